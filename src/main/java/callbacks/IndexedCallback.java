package callbacks;

import app.leaderboard.GameState;
import app.leaderboard.InactivityTimer;
import app.leaderboard.MainMenuScreen;
import app.leaderboard.ResultListener;

import com.renririo.freecell.solitaire.GS60_Android_Main;

/**
 * Kind 17: the exit interstitial that the settings screen's Back asks for is over, shown or not,
 * so the screen it was opened from (home when none) is shown.
 */
public final class IndexedCallback implements ResultListener {
    public final MainMenuScreen owner;

    public IndexedCallback(MainMenuScreen owner, int kind) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Boolean shown) {
        GameState gs = GS60_Android_Main.gameState;
        InactivityTimer screen = owner.returnScreen;
        gs.setCanvas(screen == null ? gs.homeScreen : screen);
    }
}
