package callbacks;

import app.leaderboard.InactivityTimer;
import app.leaderboard.ResultListener;

/** Kind 14: the inactivity break's ad has closed, so the screen's idle clock starts again. */
public final class TimerCallback implements ResultListener {
    public final InactivityTimer timer;

    public TimerCallback(InactivityTimer timer, int kind) {
        this.timer = timer;
    }

    @Override
    public final void onResult(Boolean shown) {
        timer.reset();
    }
}
