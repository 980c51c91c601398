/*
 * Runnable carrying a kind, a payload and an int. run picks the job by kind; the int is the delay
 * quoted in the log for kind 0 and the target position for any other kind.
 */
package app.leaderboard;

import android.util.Log;

import app.network.TaskThread;

import com.renririo.freecell.solitaire.GS60_Android_Application;
import com.renririo.freecell.solitaire.GS60_Android_Main;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object payload;
    public final int delaySeconds;

    public DeferredAction(Object payload, int delaySeconds, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.delaySeconds = delaySeconds;
    }

    /**
     * Kind 0 stores the Adjust attribution id and logs it; any other kind
     * scrolls the date picker list to the given position.
     */
    @Override
    public final void run() {
        int value = this.delaySeconds;
        Object payload = this.payload;
        switch (this.kind) {
            case 0: {
                GameState gameState = GS60_Android_Main.gameState;
                TaskThread task = (TaskThread)payload;
                // Kind 0 expects a TaskThread whose target is a String; any other payload type
                // fails the cast.
                gameState.adjustAdId = (String)task.target;
                String message = androidx.compose.ui.text.input.a_2.p(new StringBuilder("Adjust: attribution adid (")
                        .append((String)task.target).append(") assigned after "), value, " second delay.");
                GS60_Android_Application application = GS60_Android_Application.instance;
                Log.i("GS60", message);
                return;
            }
            default:
                ((com.google.android.material.datepicker.n_2)payload).j.smoothScrollToPosition(value);
                return;
        }
    }

}
