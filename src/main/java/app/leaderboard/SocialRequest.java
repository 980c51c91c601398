package app.leaderboard;

/** A Graph request of the social feature still running; cancel() makes its answer be dropped. */
public final class SocialRequest {
    public volatile boolean cancelled;

    public final void cancel() {
        cancelled = true;
    }
}
