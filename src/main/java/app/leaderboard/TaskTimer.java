/*
 * Holds a pending MaxBannerAd and finishes it through completePending, which reports success and
 * then drops the reference.
 */
package app.leaderboard;

import android.os.SystemClock;

/**
 * Holds the pending task and completes it depending on how long ago it was pressed.
 */
public final class TaskTimer {
    public int delay;
    public AdManager game;
    public int holdTime;
    public MaxBannerAd pending;
    public MaxBannerAd current;
    public int timeout;

    public final void completePending() {
        boolean withinTimeout = false;
        if (pending != null) {
            int value = pending.state;
            if (value == StateTask.STATE_INACTIVE || value == StateTask.STATE_LOADING) {
                value = (int)SystemClock.uptimeMillis() - pending.pressTime;
                if (value >= 0 && value < timeout) withinTimeout = true;
            }

            // Flag bit 2 forces success. Otherwise success needs an inactive or loading state and
            // a press less than timeout ms ago; for example, a press 300 ms ago passes with
            // timeout 500.
            pending.postUpdate(((pending.flags & 2) == 0) ? withinTimeout : true);
            pending = null;
        }
    }
}
