package app.leaderboard;

import com.adjust.sdk.OnAdidReadListener;
import com.renririo.freecell.solitaire.GS60_Android_Main;

import app.network.TaskThread;

public final class AdidReadListener implements OnAdidReadListener {
    @Override
    public final void onAdidRead(String adid) {
        // With a game state the adid is stored at once on the UI thread. Without one, a background
        // task waits for the game state first.
        if (GS60_Android_Main.gameState != null) {
            GS60_Android_Main.instance.runOnUiThread(new DeferredAction(new TaskThread(adid, 2), 0, 0));
        } else {
            TaskThread thread = new TaskThread(adid, 2);
            thread.start();
        }
    }
}
