package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Main;

/**
 * A popup over the board, queued front first in gameState.popups. While any is queued the board
 * gets no pointer input, and a release closes the front one.
 */
public final class Popup {
    /** Takes the popup off the queue. */
    public final void close(int reason) {
        GameState game = GS60_Android_Main.gameState;
        game.popups.removeElement(this);
        game.requestRedraw(1);
    }
}
