package app.leaderboard;

import android.os.SystemClock;

import com.renririo.freecell.solitaire.GS60_Android_Main;

/**
 * A popup over the round summary (gameState.popupScreen). While it is the current screen the game
 * screen keeps drawing the summary behind it, scaled in over 250 ms from openTime and out again
 * once closing is set (back). The summary rows register the spots of their effects with
 * addEffect, so the popup knows where each row's effect sits.
 */
public final class PopupScreen extends InactivityTimer {
    public int openTime;
    public boolean closing;
    public final int[] effectIds = new int[8];
    public final int[] effectX = new int[8];
    public final int[] effectY = new int[8];
    public final int[] effectSize = new int[8];
    public int effectCount;

    public PopupScreen() {
        isPopup = true;
    }

    /** Keeps the latest spot (x, y, size) of effect id; at most eight effects are kept. */
    public final void addEffect(int id, int x, int y, int size) {
        int i = 0;
        while (i < effectCount && effectIds[i] != id) {
            i++;
        }
        if (i == effectIds.length) {
            return;
        }
        if (i == effectCount) {
            effectCount++;
        }
        effectIds[i] = id;
        effectX[i] = x;
        effectY[i] = y;
        effectSize[i] = size;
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
            effectCount = 0;
            g.setCanvas(below);
        }
    }
}
