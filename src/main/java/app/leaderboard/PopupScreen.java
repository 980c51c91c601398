package app.leaderboard;

import android.os.SystemClock;

import com.renririo.freecell.solitaire.GS60_Android_Main;

/**
 * A popup over the round summary (gameState.popupScreen). While it is the current screen the game
 * screen keeps drawing the summary behind it, scaled in over 250 ms from openTime and out again
 * once closing is set (back).
 */
public final class PopupScreen extends InactivityTimer {
    public int openTime;
    public boolean closing;

    public PopupScreen() {
        isPopup = true;
    }

    /** The summary rows report the spot (x, y, size) of their effect id; nothing reads the spots back. */
    public final void addEffect(int id, int x, int y, int size) {
    }

    @Override
    public final void onStage(int stage) {
        if (stage == 1) {
            openTime = (int) SystemClock.uptimeMillis();
            closing = false;
        }
    }

    @Override
    public final void onProgress(int command) {
        if (command == 2 && !closing) {
            closing = true;
            openTime = (int) SystemClock.uptimeMillis();
        }
    }

    @Override
    public final void paint() {
        GameState g = GS60_Android_Main.gameState;
        InactivityTimer below = g.animationState;
        if (below != null && below != this) {
            below.paint();
        }
        // Once the closing animation has run, the screen below becomes current again.
        if (closing && (int) SystemClock.uptimeMillis() - openTime > 250 && below != null) {
            g.setCanvas(below);
        }
    }
}
