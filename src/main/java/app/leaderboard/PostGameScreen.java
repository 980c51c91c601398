package app.leaderboard;

/**
 * The screen shown after a round ends (gameState.cardDrawer). The round's code sets its state
 * before opening it: the win, the level-up and sign-in state, the sticker reveal, and the
 * leaderboard fetch and record flags.
 */
public final class PostGameScreen extends InactivityTimer {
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

    /** Called when the GL context is lost; this screen keeps no images of its own. */
    public void releaseImages() {
    }
}
