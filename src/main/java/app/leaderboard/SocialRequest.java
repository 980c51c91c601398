package app.leaderboard;

import java.util.concurrent.Future;

/** A Graph request of the social feature still running: cancel() stops it if its answer hasn't come. */
public final class SocialRequest {
    private final Future<?> answer;

    public SocialRequest(Future<?> answer) {
        this.answer = answer;
    }

    public final void cancel() {
        answer.cancel(false);
    }
}
