package app.leaderboard;

/**
 * A Graph request of the social feature still running. Nothing sends one here (no sign-in
 * service), so cancel() has nothing to stop.
 */
public final class SocialRequest {
    public final void cancel() {
    }
}
