package dialogs;

import app.leaderboard.ResultListener;
import app.leaderboard.StickerWindow;

import com.renririo.freecell.solitaire.GS60_Android_Main;

/**
 * Continues the sticker window's back navigation once the exit interstitial is over, whether or
 * not it was shown. kind tells the caller's uses apart; the sticker window passes 20.
 */
public final class ExitDialog implements ResultListener {
    public final StickerWindow owner;

    public ExitDialog(StickerWindow owner, int kind) {
        this.owner = owner;
    }

    @Override
    public void onResult(Boolean result) {
        GS60_Android_Main.gameState.setCanvas(owner.currentScreen);
    }
}
