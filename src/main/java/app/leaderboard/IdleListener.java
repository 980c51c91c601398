/*
 * Stores an integer mode for the t_2 callback; a(u_2) reads that mode and returns with no other
 * effect.
 */
package app.leaderboard;

import com.facebook.t_2;
import com.facebook.u_2;

public final class IdleListener implements t_2 {
    public final int mode;

    public IdleListener(int i) {
        this.mode = i;
    }

    private void handleDefault(u_2 result) {

    }

    @Override
    public final void a(u_2 result) {
        int mode = this.mode;
    }

    private void handleAlternate(u_2 result) {

    }
}
