package app.leaderboard;

import com.adjust.sdk.OnAdidReadListener;
import com.renririo.freecell.solitaire.GS60_Android_Main;

import app.network.TaskThread;

public final class AdidReadListener implements OnAdidReadListener {
    @Override
    public final void onAdidRead(String adid) {
        // Without a game state, the adid is handed to a background task instead of the UI thread.
        if (GS60_Android_Main.gameState != null) {
            GS60_Android_Main.instance.runOnUiThread(new K.v_2(adid, 7));
        } else {
            TaskThread thread = new TaskThread(adid, 2);
            thread.start();
        }
    }
}
