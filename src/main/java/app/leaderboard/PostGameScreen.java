package app.leaderboard;

import android.os.SystemClock;

import com.renririo.freecell.solitaire.GS60_Android_Main;

import java.util.UUID;

/**
 * The screen shown after a round ends (gameState.cardDrawer). The round's code sets its state
 * before opening it: the win, the level-up and sign-in state, the sticker reveal, and the
 * leaderboard fetch and record flags.
 */
public final class PostGameScreen extends InactivityTimer {
    /** Home and Main Menu (and the back key). */
    static final int HOME = 150000;
    /** New Game: the pregame panel of the round's game, whose back returns here (startKind 25). */
    static final int NEW_GAME = 150001;
    /** Stickers: the sticker book on the round's game (the sticker window acts on it while this screen shows). */
    static final int STICKERS = 55007;

    public boolean isWon;
    public boolean showWin;
    /** Uptime in ms when the screen opened, 0 until its first frame. */
    public int startTime;
    public boolean pendingLevelUp;
    public boolean loggedIn;
    /** Back from the sticker screen or the board goes home instead of here. */
    public boolean exitPending;
    public boolean overlayFading;
    public int overlayStartTime;
    public int stickerIndexSelected;
    /** The round earned stickers: they are revealed here, from stickerRevealStartTime on. */
    public boolean stickerSlotsFilled;
    public boolean stickerAnimating;
    public int stickerRevealStartTime;
    public int burstCounter;
    public int scoreTextY;
    public boolean lastPopupState;
    public boolean gameOver;
    public boolean busy;
    /** An ad is due before the sticker panel shows a sticker as collected. */
    public boolean adPending;
    public boolean fetchPending;
    public boolean fetchFailed;
    public boolean recordPending;

    @Override
    public final void onStage(int how) {
        markActive();
        // Without a reveal to run, finishRound has posted the round's score itself.
        if (!stickerAnimating) {
            lastPopupState = true;
        }
    }

    /**
     * Draws the panel over the menu background: the result of the round with New Game, Main Menu
     * and Stickers, and Home. Over it, while the reveal that finishRound started runs, the round's sticker
     * list (StickerWindow.render), a sticker picked in it, and the congratulations panel.
     */
    @Override
    public final void paint() {
        GameState gs = GS60_Android_Main.gameState;
        int now = (int) SystemClock.uptimeMillis();
        if (startTime == 0) {
            startTime = now;
        }
        gs.dialogId = 0;
        gs.refreshMenuBackground();
        int flags = gs.setLayoutFlags(15, false);
        gs.drawProfile(true, false);
        gs.drawBackButton(HOME, "Home");
        gs.dialogId = HOME;
        int panelW = Math.min(gs.screenWidth2, gs.viewHeight) * 80 / 100;
        int lineH = panelW / 9;
        int panelH = lineH * 17 / 2;
        int x = (gs.screenWidth2 - panelW) / 2;
        int y = (gs.viewHeight - panelH) / 2;
        gs.canvas.fillRect(x, y, panelW, panelH, 0x6F4E30);
        gs.canvas.fillRect(x + 4, y + 4, panelW - 8, panelH - 8, 0xFFDBB0);
        gs.fontLarge.selectSlot(0, 0x502302);
        if (isWon) {
            gs.drawText("You Win!", x, y + lineH / 2, panelW, lineH, 1);
        }
        StringBuffer text = new StringBuffer(32).append("Score: ");
        GameState.appendNumberWithCommas(text, gs.lastScore);
        gs.drawText(text.toString(), x, y + lineH * 2, panelW, lineH * 7 / 10, 1);
        int buttonW = panelW * 80 / 100;
        int buttonX = x + (panelW - buttonW) / 2;
        gs.drawButton("New Game", NEW_GAME, 50, buttonX, y + lineH * 7 / 2, buttonW, lineH, 0, 0, 0);
        gs.drawButton("Main Menu", HOME, 50, buttonX, y + lineH * 5, buttonW, lineH, 0, 0, 0);
        gs.drawButton("Stickers", STICKERS, 50, buttonX, y + lineH * 13 / 2, buttonW, lineH, 0, 0, 0);

        StickerWindow book = gs.adScheduler;
        if (stickerAnimating) {
            // The reveal starts: the list opens (as CongratsScreen opens its sticker window) when
            // the round put stickers in it.
            stickerAnimating = false;
            stickerRevealStartTime = now;
            int[] counts = book.channelIndex;
            book.animating = counts[0] + counts[1] + counts[2] > 0;
            book.dismissing = false;
            book.animStartTime = now;
            book.flushCount = 0;
            book.scrollOffset = 0;
            book.paused4 = true;
        }
        if (book.animating) {
            book.layoutWindow();
            book.render(gs.frameDelta < 0 || gs.frameDelta > 200 ? 200 : gs.frameDelta,
                    Math.min(gs.screenWidth2, gs.viewHeight), book.alpha);
        } else if (stickerRevealStartTime != 0 && !lastPopupState) {
            // The reveal is over: the score that finishRound left to it is posted, once per round
            // (pregame's back replays the reveal but keeps lastPopupState).
            lastPopupState = true;
            gs.roundId = UUID.randomUUID().toString();
            gs.postRateGameScore(false);
        }
        if (book.activeIndex >= 0) {
            book.layoutWindow();
            book.drawStickerPanel(book.activeIndex);
        }
        if (gs.nameState.animFrame != 0 && gs.currentScreen == this) {
            gs.nameState.update();
        }
        gs.setLayoutFlags(flags, true);
        gs.autoPlayer.drawScreen();
        gs.applyPendingLayout();
        checkInactivity();
    }

    /** The sticker window scrolls the sticker list on this screen (StickerWindow.onNotice). */
    @Override
    public final void onNotice(int phase) {
        GameState gs = GS60_Android_Main.gameState;
        if (gs.autoPlayer.isShowing() || gs.adScheduler.animating) {
            gs.adScheduler.onNotice(phase);
        }
    }

    @Override
    public final void onProgress(int command) {
        GameState gs = GS60_Android_Main.gameState;
        // Back acts as dialogId: the close of the open sticker list or panel, else Home.
        if (command == 2) {
            command = gs.dialogId;
        }
        if (gs.autoPlayer.isShowing()) {
            gs.autoPlayer.handleEvent(command);
            return;
        }
        StickerWindow book = gs.adScheduler;
        if (command == 17504) {
            // The sticker list closes (the reveal ends with it), as the sticker window's own does.
            if (!book.dismissing) {
                book.animStartTime = (int) SystemClock.uptimeMillis();
                book.dismissing = true;
            }
        } else if (command >= 55010 && command <= 55012) {
            // A section's icon folds or unfolds its rows.
            book.channelFlags[command - 55010] = !book.channelFlags[command - 55010];
        } else if (command > 55000 && command <= 60000) {
            // The list's stickers and the sticker panel are the sticker window's.
            book.onProgress(command);
        } else if (command == NEW_GAME) {
            GameSelectScreen.showDialog(25);
        } else if (command == HOME) {
            gs.soundManager.play(gs.backSound, 1);
            gs.setBoard(5, 300, 1);
            gs.setCanvas(gs.activeScreen);
        }
    }

    /** Called when the GL context is lost; this screen keeps no images of its own. */
    public void releaseImages() {
    }
}
