/*
 * Runs the in-game solitaire screen over the shared GS60_Android_Main.gameState and its rules
 * object, adState. onStage prepares images, layout and music each time the screen is entered.
 * paint then runs every frame: it advances the gated play clock, draws the HUD, the board and its
 * overlays, and drives the out-of-moves panel, the inactivity break and the end-of-round steps
 * that call finishRound and drawRoundSummary. Board touches arrive through onNotice, while action
 * codes pass through onLevel and then onProgress; many of those codes come from touch areas this
 * class registers while drawing. updateLayout must create the HUD animations before drawScoreBox
 * or drawButton use them, and releaseCards frees them when the screen is left.
 */
package app.leaderboard;

import android.os.SystemClock;
import app.dispatch.ScratchBuffer;
import com.renririo.freecell.solitaire.GS60_Android_Main;
import particles.ParticleSystem;
import com.renririo.freecell.solitaire.GS60_Android_Application;
import java.util.UUID;
import sentinel.AnalyticsEvent;
import org.json.JSONObject;
import app.dispatch.Brush;

/**
 * Game screen input. onProgress sends each action code through a fixed order of handlers: tutorial
 * pages, open dialog, result popup, interrupted state, menu, then in-game codes.
 *
 * Drives the game screen each frame. It advances the gated play clock and draws the overlays on
 * top of the board.
 *
 * Game-screen stage. On entry it loads its images, resets input and per-game state; afterwards it
 * routes key input and reports each board action to analytics.
 *
 * Handles the end of a round: records history, grants XP and coins, and reports the result.
 *
 * Holds layout, fade state and bitmaps for the score box and its row of buttons. drawScoreBox
 * renders them each frame, and loadConfetti loads one particle effect per slot.
 *
 * Holds the round summary's sprites and reward amounts and draws the summary panel.
 */
public final class GameKeyHandler extends InactivityTimer {
    /**
     * Border image of the round summary panel. drawRoundSummary loads it from
     * /m2__pregame_border.png and releaseCards releases it. Like the other TiledBitmap fields
     * here, it is created on first use, loaded again whenever isLoaded reports false, and never
     * set back to null.
     */
    public TiledBitmap backdrop;
    public int offsetX;
    public TiledBitmap secondaryButton;
    public int offsetY;
    public int dragX;
    public int dragY;
    /**
     * Start of the round summary animation, in uptime milliseconds. drawRoundSummary treats 0 as a
     * summary not yet started: it sends the round:completed event and stamps the current time. A
     * value of -1 stops the summary from drawing at all. onProgress moves the value back 13500 or
     * 11500 ms so that the animation jumps ahead.
     */
    public int dragDelay;
    public int actionCount;
    public int frame;
    public int tapStartX;
    public boolean pressingLeft;
    /**
     * animTimer and animDuration describe a fade. resetFlags parks both at 999999, far beyond the
     * 200 ms that the score-box tap (51006) sets when it starts a fade from 0.
     */
    public int animTimer;
    public boolean dragActive;
    public int animDuration;
    public boolean hintShown;
    /**
     * Once this exceeds 10000, drawScoreBox sets blinkState and restarts nudgeCounter, which
     * starts the score box fade-in. resetFlags sets it back to 0.
     */
    public int activeTicks;
    public boolean pressingRight;
    /**
     * Direction of the HUD button fade in drawButton. When true, the buttons fade in over the
     * first 500 of fadeTime; when false, they fade out over the same span and stay hidden
     * afterwards. resetFlags and the score-box tap set it to true.
     */
    public boolean fadingIn;
    public TiledBitmap backSprite;
    public boolean cancelled;
    public int tapStartY;
    public boolean dirty;
    public int tapX;
    public boolean dealing;
    public int tapY;
    public boolean animating;
    public int cardWidth;
    public int cardHeight;
    public boolean repaintQueued;
    public int buttonIndex;
    public boolean needsRedraw;
    public int cardOffsetY;
    public int layoutMarginX;
    public int layoutMarginY;
    public int boardOffsetX;
    public int boardOffsetY;
    /**
     * Pixel size of one HUD icon area. updateLayout derives it from the screen button size and the
     * animation's Height over Icon height, and drawButton and drawScoreBox scale the animations
     * with it.
     */
    public int buttonSize;
    /**
     * Coins granted for the finished round, with dailyBonus and extraBonus already included.
     * finishRound computes it, and drawRoundSummary shows the base part on the Win page as
     * coinReward minus both bonuses.
     */
    public int coinReward;
    /**
     * Reward multiplier for the summary. finishRound sets it to 1, which keeps the X2 Reward
     * button visible. Once scoreAnimStart is set, the coin animation adds (bonus - 1) times
     * coinReward on top of coinReward.
     */
    public int bonus;
    public int scoreAnimStart;
    public int actionIndex;
    public int dailyBonus;
    public int extraBonus;
    /**
     * Label of the game and variant, built in finishRound from the first matching entry in piles
     * and shown as the Win page subtitle on the summary.
     */
    public String hintText;
    public boolean buttonsEnabled;
    /**
     * Uptime of the previous paint, used to measure frameTime for the play clock. onStage sets it
     * to 0, so the first frame after entry measures a huge gap, which paint clamps to 250 ms.
     */
    public int lastFrameTime;
    public boolean repaintPending;
    /**
     * State of the inactivity break. 0 means idle. 1 means the Commercial Break text is showing. 2
     * means the interstitial has been requested. While the value is nonzero, onLevel and
     * onProgress ignore every input and paint stops the play clock. resetTimers returns it to 0.
     */
    public int commercialState;
    public boolean cardsLoaded;
    public int[] columnCounts;
    public int buttonState;
    public int autoMoveCount;
    public boolean cardsReleased;
    public boolean gameJustStarted;
    public TiledBitmap cellPile;
    /**
     * Suspension flag. While it is set, onLevel runs its dialog-history block even when the
     * history is empty, and onHide skips its state 15 check. startNewGame, the quit dialog's first
     * button (1050) and the abandon branch (1051) clear it.
     */
    public boolean suspended;
    public TiledBitmap extraPile;
    public boolean visible;
    public TiledBitmap bonusSprite;
    /**
     * True while the pause menu is open. onProgress then sends every code to the menu handling,
     * onLevel and onNotice ignore input, paint stops the play clock and renders ratingPrompt, and
     * nameState animates only in frame 15.
     */
    public boolean menuOpen;
    public TiledBitmap bonusPile;
    public boolean firstTime;
    public TiledBitmap bonusFrame;
    /**
     * Makes sure finishRound settles a round only once; startNewGame clears it. chooseCardSpeed
     * also reads it: after the round ends, the fourth score part is counted in full only once
     * finishRound has run.
     */
    public boolean finished;
    public TiledBitmap actionButton;
    /**
     * While this is true, onLevel ignores every key, and as a result onProgress also receives no
     * codes. onHide and startNewGame clear it.
     */
    public boolean autoMoveDone;
    public TiledBitmap columnTop;
    public boolean touchActive;
    public TiledBitmap columnBottom;
    public int moves;
    public TiledBitmap columnLeft;
    /**
     * A nonzero value stops the scores button (51003) from opening ad-controller view 4.
     * startNewGame clears it.
     */
    public int exitTime;
    public TiledBitmap columnRight;
    public boolean showingDialog;
    public TiledBitmap coinSprite;
    public boolean adsVisible;
    public TiledBitmap listButton;
    public TiledBitmap hintButton;
    public TiledBitmap playButton;
    public TiledBitmap clockSprite;
    public TiledBitmap boostBadge;
	public TiledBitmap btnImageB;
	/**
	 * This screen's auto-play flag. While it is set, a back key (2) runs useUndo and clears the
	 * flag, unless the key came within 600 ms of emptyCount. The back key also cannot open the
	 * pause menu while the flag is set.
	 */
	public boolean autoPlay;
	public boolean active;
	public boolean dealing2;
	public int stepCount;
	public boolean ready;
	/**
	 * When the screen is left with key 1, a set canUndo resets gdprConsent once and is then
	 * cleared.
	 */
	public boolean canUndo;
	public int[] animIds = new int[5];
	public int lastScore;
	/**
	 * Links onLevel to onProgress. onLevel sets it only after an input has passed its tutorial,
	 * commercial, auto-move and pause checks. onProgress acts only while it is set and clears it,
	 * so each code needs a fresh onLevel call first.
	 */
	public boolean hidden;
	/**
	 * Together with bit 0 of roundFlags, lets onHide move nameState to state 15, which happens
	 * only once because hasWon is set first.
	 */
	public boolean flagJ;
	public TiledBitmap columnB;
	public boolean locked;
	public TiledBitmap columnG;
	public TiledBitmap columnH;
	public TiledBitmap columnI;
	public TiledBitmap columnJ;
	public TiledBitmap buttonPlay;
	public SlotState animUp;
	public TiledBitmap buttonHint;
	public SlotState animDown;
	public SlotState animLeft;
	public TiledBitmap actionBtnOne;
	public SlotState animRight;
	public SlotState animCenter;
    public TiledBitmap actionBtnTwo;
    public int emptyCount;
    public boolean gameActive;
    public boolean fullHeight;
    /**
     * Records whether a score-box tap has already run its 200 ms fade. After the first tap, later
     * taps set animDuration to 0, so the fade completes at once.
     */
    public boolean fadeStarted;
    /**
     * Flipped by every score-box tap (51006).
     */
    public boolean paused2;
    public int frameWidth;
    public int frameHeight;
    public int bonusY;
    public int flashTimer;
    public int bonusTimer;
    public int pendingLevel;
    public long elapsedMillis;
    /**
     * When set, the quit dialog's first button (1050) and the abandon branch (1051 or a suspended
     * back key) clear it and cancel gameState.notifier.
     */
    public boolean notifierPending;
    public boolean hintRequested;
    /**
     * Set together with boardRefreshTime when the themes button (51002) asks for the board view.
     * While it is true, onProgress drops every code. paint clears it when it switches to
     * boardState 500 ms later.
     */
    public boolean boardViewOpen;
    public SlotState cardBack;
    public TiledBitmap suitIcons;
    public TiledBitmap winBanner;
    public TiledBitmap outOfMovesButton2;
    public TiledBitmap overlayImage;
    /**
     * Copy of gameState.screenWidth2 taken on every paint. drawScoreBox positions the right-hand
     * buttons and the centre of the score box from this copy.
     */
    public int screenWidth;
    public int selection;
    /**
     * Uptime when the out-of-moves panel first appeared. paint measures the panel's 500 ms wait
     * and its 600 ms grow from this value, and sets it only while it is still 0.
     */
    public int outOfMovesStart;
    /**
     * True while the out-of-moves panel should be on screen. paint ANDs it with gameOver on every
     * frame, so reopening the round drops the panel.
     */
    public boolean outOfMovesShown;
    /**
     * Sum of frameDelta over paints. A transition start resets it to 0, so it measures time since
     * the last transition began.
     */
    public int sessionTimer;
    public boolean timerPaused;
    public int totalTime;
    /**
     * Marks a win that still has to be settled. paint waits until holdEnabled is off, then
     * switches to the win music, calls finishRound, arms the win delay and clears this flag.
     */
    public boolean winPending;
    public int playTime;
    /**
     * Tutorial flag as seen on the previous frame. When it differs from adState.tutorialMode,
     * paint calls updateTimer before storing the new value.
     */
    public boolean wasTutorialActive;
    /**
     * transitionRequested turns into transitionActive only once gameState.dirty is clear. While a
     * transition is active, a set transitionReady makes every paint call resetFlags, and an
     * unready transition discards further requests.
     */
    public boolean transitionActive;
    /**
     * Scale passed to drawNineSlice for the out-of-moves panel, in 14-bit fixed point. paint
     * derives it from the screen's short side and the width of the pregame frame image.
     */
    public int frameScale;
    public boolean transitionRequested;
    /**
     * Size of the out-of-moves panel in pixels, recomputed on every frame while the panel shows.
     */
    public int panelWidth;
    public boolean transitionReady;
    public int panelHeight;
    /**
     * Milliseconds left before the win configuration loads. paint subtracts frameDelta only while
     * adState.popups is null, and calls youWinScreen.loadWinConfig once the value reaches 0 or
     * below.
     */
    public int winDelay;
    public boolean winDelayActive;
    /**
     * Deal seed last reported through onGameStarted or onGameChanged. A different seed on an idle
     * frame counts as a new game.
     */
    public int lastGameId;
    /**
     * Makes the next idle frame report onGameStarted instead of comparing seeds.
     */
    public boolean gameStartPending;
    /**
     * Screen position of the board: boardX and dragSlot from gameState plus the offsets that
     * layoutBoard stored. paint refreshes it on every frame.
     */
    public int originX;
    public int originY;
    /**
     * Board view state the rules object (SolitaireBoard) writes: the tap-to-zoom toggle (zoomed,
     * zoomTimer ms since the last toggle, and the press that marked the gesture handled, a pan or
     * a pinch), a lost round, and a round dealt as the first-run tutorial.
     */
    public boolean zoomed;
    public int zoomTimer;
    public boolean zoomHandled;
    public boolean panning;
    public boolean pinching;
    public boolean lost;
    public boolean tutorialMode;
    /**
     * Packed screen and view sizes from the previous frame, each as (first << 16) + second. If
     * either changes while gameState.dirty is set, paint sends handleTouch(2) to the board.
     */
    public int lastScreenSize;
    public int lastViewSize;
    /**
     * Set while the quit dialog should show. paint then calls showQuitDialog on every frame and,
     * when the screen is not leaving, returns to activeScreen unless quitDialogShown is set.
     * leaveScreen clears it.
     */
    public boolean closing;
    /**
     * Wall-clock milliseconds when the Commercial Break text first showed; 0 means no break has
     * started. The dim fade and the 2000 ms wait are measured from it.
     */
    public long commercialStart;
    /**
     * When set, paint lays out the bottom panel below the board on every frame through
     * layoutBottomPanel.
     */
    public boolean bottomPanelVisible;
    /**
     * Cleared after the first ten seconds of paint, but only under the ad and setting conditions
     * that paint checks.
     */
    public boolean firstLaunch;
    public int[] stateValues;
    /**
     * Uptime of the first paint. The animation phase and the ten-second firstLaunch check are
     * measured from it.
     */
    public int startTime;
    public boolean initialized;
    /**
     * While leaving, the play clock stops, idle frames do not report game changes, and showing ads
     * turn on closing once.
     */
    public boolean leaving;
    public TiledBitmap backgroundImage;
    public boolean menuVisible;
    public TiledBitmap pregameFrame;
    public TiledBitmap panelImage;
    /**
     * When set, paint skips the block that records a won game's result.
     */
    public boolean skipWinRecord;
    public TiledBitmap iconImage;
    /**
     * Stops the play clock while set.
     */
    public boolean busy;
    public TiledBitmap buttonImage;
    public TiledBitmap frameImage;
    /**
     * Uptime at which the board view was requested; a nonzero value also stops the play clock.
     */
    public int boardRefreshTime;
    public TiledBitmap badgeImage;
    /**
     * Uptime at which an ad reload was requested. paint calls adController.reload 500 ms later and
     * then clears the value. While it is nonzero, the play clock stands still.
     */
    public int adRefreshTime;
    public TiledBitmap decorImage;
    /**
     * Orientation from the previous frame, where portrait means screenWidth2 is less than
     * viewHeight. If it flips while a card is dragged and no dialog is open, paint ends the move.
     */
    public boolean portrait;
    public TiledBitmap decorRightImage;
    public TiledBitmap decorLeftImage;
    public ParticleEffect effect;
    public TiledBitmap decorBottomImage;
    public TiledBitmap windowFill;
    public TiledBitmap windowStroke;
    public TiledBitmap outOfMovesButton1;
    public ParticleEffect overlayEffect;
    public int animationFrame;
    public int selectedItem;
    public int scrollOffset;
    /**
     * Blocks board touches in onNotice. onStage clears it, together with lockRequested, unless the
     * round is already over.
     */
    public boolean inputLocked;
    /**
     * Counts toward a long press. A touch (0) that arrives while no hold is in progress and
     * holdTicks exceeds 300 sets longPressed. resetLongPress zeroes it only when a hold was
     * active.
     */
    public int holdTicks;
    public boolean lockRequested;
    /**
     * Reset to 0 by every input that reaches onNotice.
     */
    public int idleTicks;
    public boolean holding;
    public TiledBitmap boostBadgeImage;
    public boolean longPressed;
    public boolean longPressHandled;
    public int mShowDetailHelp;
    public boolean firstEntry;
    public int enterTime;
    /**
     * Packed sizes taken by onStage from the screen (mLastKey1) and from the view (mLastKey2).
     */
    public int mLastKey1;
    public int mLastKey2;
    public boolean autoPlaying;
    public boolean optionEnabled;
    /**
     * While this is nonzero, onNotice drops every input that the auto player does not take.
     * onStage resets it to 0.
     */
    public int pendingAnimation;
    /**
     * Set on every seventh game start that onStage counts through gameStarts.
     */
    public boolean periodicEventDue;
    public int[] slotValues;
    public int stepIndex;
    public boolean isIdleIndicator;
    public boolean popupConfirmed;
    public TiledBitmap innerFrameImage;
    /**
     * Set by tryMoveCard when the intro popup of a game mode is due. onNotice ignores board
     * touches while it is set, and onStage clears it on a fresh entry.
     */
    public boolean popupActive;
    public TiledBitmap popupFrameImage;
    /**
     * When set, the next onStage deals the board from dealSeed (fresh entries only), sets
     * mShowDetailHelp to -1 and clears the flag. Otherwise onStage leaves firstEntry true.
     */
    public boolean mNeedActivationFrame;
    public TiledBitmap actionButtonImage;
    /**
     * Marks the next release (2) as already consumed, so onNotice drops it. Dialogs, the tutorial
     * and open popups set it after they take an input.
     */
    public boolean ignoreRelease;
    public int tapCount;
    public boolean isPortrait;
    public boolean animating2;
	public TiledBitmap backBitmap;
	public int playerIconHeight;
	public TiledBitmap frontBitmap;
	public int itemMarginX;
	public int itemMarginY;
	public int panelH;
	/**
	 * Time base of the score box fade in drawScoreBox: the box becomes fully opaque when this
	 * reaches 500.
	 */
	public int nudgeCounter;
	/**
	 * Time base of the score and time swap in drawScoreBox. The old text fades out over the first
	 * 350, the new text fades in until 700, and any value past 700 clears needsClear.
	 */
	public int buttonPressed;
	public boolean blinkState;
	/**
	 * Chooses what the score box shows: the score with thousands separators when true, and the
	 * play clock when false.
	 */
	public boolean boxOpen;
	public int boxWidth;
	public boolean needsClear;
	public int selectedIndex;
	public int rowCount;
	public boolean pressed;
	/**
	 * Particle ids that loadConfetti spawned, one per slot from 0 to 4. Bit i of unused marks
	 * effectIds[i] as live.
	 */
	public int[] effectIds = new int[5];
	public int mode;
	/**
	 * Bitmask of the confetti slots that have a live effect. loadConfetti sets a slot's bit, and
	 * releaseCards releases the marked effects and zeroes the mask.
	 */
	public int unused;
	public TiledBitmap iconBitmap;
	public TiledBitmap coinBitmap;
	public TiledBitmap starBitmap;
	public TiledBitmap rankBitmap;
	public TiledBitmap shadowBitmap;
	public TiledBitmap arrowBitmap;
	public TiledBitmap glowBitmap;
	public boolean buttonsHidden;
	public SlotState playerIconAnim;
	public TiledBitmap badgeBitmap;
	public SlotState rankAnim;
	public TiledBitmap frameBitmap;
	public TiledBitmap panelBitmap;
	public SlotState scoreboxAnim;
    public int buttonMarginH;
    public int buttonMarginV;
    /**
     * scoreBoxSize equals buttonSize and scales the score box animation. scoreBoxMargin is the
     * width of the score box touch area, taken from the animation's Item_Margins.
     */
    public int scoreBoxMargin;
    public int scoreBoxSize;
    /**
     * Time into the HUD button fade; drawButton turns it into an alpha value according to
     * fadingIn.
     */
    public int fadeTime;
    public boolean enabled;
    public long elapsedTime;
    public int elapsedFrames;
    public TiledBitmap backgroundBitmap;
    /**
     * True once updateLayout has loaded the HUD animation file and created the five HUD
     * animations. releaseCards releases them and clears the flag, so the next updateLayout creates
     * them again.
     */
    public boolean hudLoaded;
    public TiledBitmap overlayBitmap;
    /**
     * Makes updateLayout load the joker HUD file. Together with a JokerPile board, it also swaps
     * the scores button for the joker button.
     */
    public boolean jokerMode;
    /**
     * HUD animation handles created by updateLayout: menu (drawButton id 1), scores (7), themes
     * (6), undo (4) and the score box.
     */
    public SlotState menuButton;
    public SlotState scoresButton;
    public SlotState themesButton;
    public SlotState undoButton;
    public SlotState scoreBox;

    /**
     * Draws the bonus banner during the first five seconds of the play clock (timerMillis). From
     * 500 to 2500 ms it shows the difficulty bonus (winScore) or, when that is zero, the unchecked
     * bonus (stockScore). From 3000 to 5000 ms it shows the unchecked bonus only when both are
     * nonzero. Each nonzero bonus therefore gets one two-second slot. A finished round calls
     * restartStars instead and draws nothing.
     */
    public static void drawDifficultyBonus() {
        SolitaireBoard appState = GS60_Android_Main.gameState.adState;
        int timer = appState.timerMillis;
        int state = appState.winScore;
        int combo = appState.stockScore;
        boolean showDiff = false;
        boolean showUnchecked = false;
        int fadeTime = 0;
        if (appState.gameOver) {
            appState.restartStars();
        } else if (timer < 5000 && timer >= 500) {
            // fadeTime is the time into the first two-second slot. At a timer of 1200 it is 700,
            // in the fully opaque middle of the slot.
            if (timer < 2500) {
                fadeTime = timer - 500;
                if (state != 0) {
                    showDiff = true;
                    showUnchecked = false;
                } else if (combo != 0) {
                    showUnchecked = true;
                    showDiff = false;
                }
            } else if (timer < 3000 || timer >= 5000) {
                showUnchecked = false;
                showDiff = false;
            } else {
                // The second slot starts at 3000 ms, so fadeTime again runs from 0 to 1999.
                fadeTime = timer - 3000;
                if (state != 0 && combo != 0) {
                    showUnchecked = true;
                }
            }
        }
        if (showDiff || showUnchecked) {
            StringBuffer text = new StringBuffer(1024);
            text.append("+");
            if (showDiff) {
                text.append(state);
                text.append(" Difficulty Bonus");
            } else if (showUnchecked) {
                text.append(combo);
                text.append(" Unchecked Bonus");
            }
            // The alpha ramps up over the first 200 ms of a slot, so a fadeTime of 100 gives 127.
            // The last 200 ms are handed to MathHelpers.scaleDifference, and between the two the
            // alpha stays at 255.
            int alpha = 255;
            if (fadeTime < 200) {
                alpha = (255 * fadeTime) / 200;
            } else if (fadeTime > 1800) {
                alpha = MathHelpers.scaleDifference(2000, fadeTime, 255, 200);
            }
            GameState gameState = GS60_Android_Main.gameState;
            int width = gameState.screenWidth2;
            int height = gameState.screenHeight2;
            // Base size of the band. In landscape it comes from MathHelpers.scaleToDesign on the
            // height. Otherwise it is 66/768 of the width, or 84/768 when the long side exceeds
            // about 1.4 times the short one. A 1080 by 1920 screen gives 118.
            int posY = width > height ? MathHelpers.scaleToDesign(gameState.adManager, height, 66, 768)
                    : ((height > width ? (height << 14) / width : (width << 14) / height) <= 22937 ? width * 66 : width * 84) / 768;
            // The top of the band is 12/10 of the base and its height is 8/10 of the base, so a
            // base of 118 puts the band at 141 and makes it 94 tall.
            posY = (posY * 12) / 10;
            GameState bandState = GS60_Android_Main.gameState;
            int bandHeight = bandState.screenWidth2;
            int bandViewHeight = bandState.screenHeight2;
            bandHeight = bandHeight > bandViewHeight ? MathHelpers.scaleToDesign(bandState.adManager, bandViewHeight, 66, 768)
                    : ((bandViewHeight > bandHeight ? (bandViewHeight << 14) / bandHeight : (bandHeight << 14) / bandViewHeight) <= 22937 ? bandHeight * 66 : bandHeight * 84) / 768;
            bandHeight = (bandHeight * 8) / 10;
            GS60_Android_Main.gameState.fontLarge.selectSlot(0, 0xFFFFFF);
            // The black band (bgColor 0) is drawn at half the text alpha. The alpha is then raised
            // for the white text and finally reset to 255, so later drawing is not faded.
            GS60_Android_Main.gameState.canvas.alpha = (alpha * 50) / 100;
            GS60_Android_Main.gameState.bgColor = 0;
            GS60_Android_Main.gameState.drawQuad(0, posY, GS60_Android_Main.gameState.screenWidth2, bandHeight);
            GS60_Android_Main.gameState.canvas.alpha = alpha;
            GS60_Android_Main.gameState.drawText(text.toString(), (GS60_Android_Main.gameState.screenWidth2 / 2) - (GS60_Android_Main.gameState.screenWidth2 / 2), posY, GS60_Android_Main.gameState.screenWidth2, bandHeight, 1);
            GS60_Android_Main.gameState.canvas.alpha = 0xFF;
        }
    }

    /**
     * Dims the whole screen after a lost round, meaning gameOver without gameWon. It keeps its own
     * frame clock in adState.lastAnimTick, counts gameOverDelay down to zero, and passes the
     * remaining delay with 500 and 192 to MathHelpers.scaleDifference to get the alpha of a black
     * full-screen quad.
     */
    public static void updateAnimation() {
        SolitaireBoard appState = GS60_Android_Main.gameState.adState;
        if (appState.gameOver && !appState.gameWon) {
            int currentTime = (int) SystemClock.uptimeMillis();
            SolitaireBoard tickState = GS60_Android_Main.gameState.adState;
            int deltaTime = currentTime - tickState.lastAnimTick;
            tickState.lastAnimTick = (int) SystemClock.uptimeMillis();
            // The step is clamped. A clock that runs backwards gives 0, a gap over 5000 ms counts
            // as only 10 ms, and any other gap is capped at 60 ms, so a 200 ms stall advances the
            // delay by 60.
            if (deltaTime < 0) {
                deltaTime = 0;
            }
            if (deltaTime > 5000) {
                deltaTime = 10;
            }
            if (deltaTime > 60) {
                deltaTime = 60;
            }
            GameState gameState = GS60_Android_Main.gameState;
            SolitaireBoard fadeState = gameState.adState;
            if ((fadeState.gameOverDelay -= deltaTime) < 0) {
                fadeState.gameOverDelay = 0;
            }
            int alpha = MathHelpers.scaleDifference(500, fadeState.gameOverDelay, 192, 500);
            gameState.canvas.alpha = alpha;
            gameState.bgColor = 0;
            // The layout flags are cleared for the full-screen quad, and the returned value is put
            // back right after, so later drawing keeps its flags.
            int saved = gameState.setLayoutFlags(0, false);
            GS60_Android_Main.gameState.drawQuad(0, 0, GS60_Android_Main.gameState.screenWidth2, GS60_Android_Main.gameState.screenHeight2);
            GS60_Android_Main.gameState.setLayoutFlags(saved, true);
            GS60_Android_Main.gameState.canvas.alpha = 0xFF;
        }
    }

    /**
     * Draws the restart prompt with buttons 1068 and 1069. dialogId is set to 1069 first, so a
     * back key (2) acts as 1069, because onLevel and onProgress replace code 2 with dialogId.
     * paint calls this on every frame while adState.autoCompleteAsked is set.
     */
    public static void showRestartDialog() {
        GameState gameState = GS60_Android_Main.gameState;
        gameState.dialogId = 1069;
        gameState.drawPreservingSettings(gameState.screenWidth3 / 2 + gameState.boardX, 0, 0, 1068, gameState.analyticsLog.decodeString(124), 1069, 0);
    }

    /**
     * Draws the quit prompt with buttons 1050 and 1051, and maps back to 1051 through dialogId.
     * paint calls it on every frame while closing is set, in preference to the restart prompt.
     */
    public static void showQuitDialog() {
        GameState gameState = GS60_Android_Main.gameState;
        gameState.dialogId = 1051;
        gameState.drawPreservingSettings(gameState.screenWidth3 / 2 + gameState.boardX, 0, 0, 1050, gameState.analyticsLog.decodeString(125), 1051, 0);
    }

    /**
     * Used by the summary's Continue code (140003) when no interstitial plays first. It calls
     * setBoard(4, 300, 0) and then the board's performAction(40).
     */
    public static void playWinSound() {
        GS60_Android_Main.gameState.setBoard(4, 300, 0);
        GS60_Android_Main.gameState.board.performAction(40);
    }

    /**
     * Returns the score shown in the HUD: paint passes the result to drawScoreBox. computeScore
     * takes 14-bit weights, where 16384 is a full share. Under five seconds of play clock, the
     * second and third weights ramp in step with the banners of drawDifficultyBonus, so the
     * displayed score climbs as each bonus is announced. After the round ends, the fourth weight
     * is full only once finishRound has set finished.
     */
    public final int chooseCardSpeed() {
        GameState gameState = GS60_Android_Main.gameState;
        SolitaireBoard appState = gameState.adState;
        if (appState.gameOver) {
            return appState.computeScore(16384, 16384, 16384, finished ? 16384 : 0, 16384, 16384, 16384, 16384, true);
        }

        int t = appState.timerMillis;
        int transA = 16384;
        int transB = 0;

        if (t < 5000) {
            // While the score animates, gameState.cardWidth2 is capped at 16, the same cap the
            // out-of-moves panel applies while it grows.
            if (gameState.cardWidth2 > 16) {
                gameState.cardWidth2 = 16;
            }
            int state = appState.winScore;
            if (t >= 700) {
                if (t < 2300) {
                    // Between 700 and 2300 ms the weight ramps from 0 to 16384. At 1500 ms it is
                    // (800 << 14) / 1600 = 8192, which is half. With a difficulty bonus the ramp
                    // goes to the second weight; otherwise it goes to the third.
                    int value = ((t - 700) << 14) / 1600;
                    if (state != 0) {
                        transA = value;
                        transB = 0;
                    } else {
                        transB = value;
                    }
                } else if (t < 3200) {
                    if (state == 0) {
                        transB = 16384;
                    }
                } else if (t < 4800) {
                    if (state != 0) {
                        transB = ((t - 3200) << 14) / 1600;
                    } else {
                        transB = 16384;
                    }
                } else {
                    transB = 16384;
                }
            } else {
                // Under 700 ms both weights are 0, so neither bonus is counted in the displayed
                // score yet.
                transA = 0;
            }
        } else {
            transB = 16384;
        }
        return appState.computeScore(16384, transA, transB, 0, 16384, 16384, 16384, 16384, true);
    }

    /**
     * Puts back the saved width and height tiers, re-lays the cards and runs layoutBoard. paint
     * calls it whenever startLeft, cardWidth, startRight or startBottom no longer match boardX,
     * dragSlot, screenWidth3 or fadeDelay. It does nothing while there is no board.
     */
    public final void restoreState() {
        SolitaireBoard appState = GS60_Android_Main.gameState.adState;
        if (appState != null) {
            appState.widthTier = appState.savedWidthTier;
            appState.heightTier = appState.savedHeightTier;
            appState.layoutCards();
            layoutBoard();
        }
    }

    /**
     * Restarts from the current deal. It sets the table flag for the game type, empties the dialog
     * history, deals again from the unchanged dealSeed and resets the fade flags. onLevel uses it
     * for the back keys of an interrupted tutorial, and onProgress uses it for the menu button
     * during a tutorial.
     */
    public final void restartGame() {
        GameState gameState = GS60_Android_Main.gameState;
        // With tableFlags[gameType] true, onLevel treats 51001 and 1050 as handled (an undo)
        // rather than as a confirm, and onTick saves the game when the screen is left.
        gameState.tableFlags[gameState.adState.gameType] = true;
        if (gameState.history.size() != 0) {
            while (GS60_Android_Main.gameState.history.size() != 0) {
                // Each removal from the front of the history sets cacheValid, and the loop ends
                // only when the history is empty.
                if (GS60_Android_Main.gameState.history.size() != 0) {
                    GS60_Android_Main.gameState.cacheValid = true;
                    GS60_Android_Main.gameState.history.removeElementAt(0);
                }
            }
        }
        // newDeal receives the current dealSeed rather than a new one.
        GS60_Android_Main.gameState.adState.newDeal(GS60_Android_Main.gameState.adState.dealSeed, true);
        resetFlags();
        firstTime = true;
    }

    /**
     * Clears this screen's fade and animation flags. animTimer and animDuration are parked at
     * 999999, far past the 200 ms fade that the score-box tap starts. paint calls this on every
     * frame while a transition is active and ready.
     */
    public final void resetFlags() {
        animTimer = 999999;
        animDuration = 999999;
        activeTicks = 0;
        fadingIn = true;
        dirty = false;
        dealing = false;
        animating = false;
    }

    /**
     * Undoes moves through cardHistory.undo(true). When that returns 1, the undone steps are
     * counted as the drop in cardHistory.position and each is charged a score penalty; the round
     * is reopened, dialogs are dropped and the move is closed. Otherwise nameState goes to state 6
     * and a sound plays unless the round is won. A won round is left untouched.
     */
    public final void useUndo() {
        SolitaireBoard appState = GS60_Android_Main.gameState.adState;
        if (appState.gameOver && appState.gameWon) {
            return;
        }
        dragActive = false;
        int i = appState.cardHistory.position;
        int before = appState.cardHistory.position;
        int queued = GS60_Android_Main.gameState.adState.cardHistory.undo(true) == 1 ? 1 : 0;
        if (queued == 1) {
            // Sets the shared gameState.autoPlay, not the autoPlay field of this screen.
            GS60_Android_Main.gameState.autoPlay = true;
            int steps = before - GS60_Android_Main.gameState.adState.cardHistory.position;
            // Each undone step costs pointsPerUndo (a negative score) times a falling index that never goes below 0.
            // With a size of 4, two steps and a penalty of 5, the cost is 5*3 + 5*2 = 25.
            for (int c = 0; c < steps; c++) {
                if (i < 0) {
                    i = 0;
                }
                SolitaireBoard scoreState = GS60_Android_Main.gameState.adState;
                scoreState.startingScore += scoreState.pointsPerUndo * i;
                i--;
            }
            // An undo reopens the round. gameOver and pendingMoves are cleared, so paint drops the
            // out-of-moves panel on the next frame.
            SolitaireBoard undoState = GS60_Android_Main.gameState.adState;
            undoState.gameOver = false;
            undoState.pendingMoves = 0;
            while (GS60_Android_Main.gameState.history.size() != 0) {
                if (GS60_Android_Main.gameState.history.size() != 0) {
                    GS60_Android_Main.gameState.cacheValid = true;
                    GS60_Android_Main.gameState.history.removeElementAt(0);
                }
            }
            // endMove closes any move in progress, then the selected pile follows the board's
            // active pile.
            GS60_Android_Main.gameState.adState.endMove();
            SolitaireBoard indexState = GS60_Android_Main.gameState.adState;
            indexState.setPileIndex(indexState.board.activePile);
        } else {
            // Nothing to undo: nameState shows state 6, the drag state is reset and bufferB plays
            // unless the round is won.
            GS60_Android_Main.gameState.nameState.setState(6);
            GS60_Android_Main.gameState.resetDragState();
            GameState gameState = GS60_Android_Main.gameState;
            SolitaireBoard current = gameState.adState;
            if (current == null || !current.gameWon) {
                gameState.soundManager.play(gameState.bufferB, 40);
            }
        }
        // Animation timing is refreshed on every path except the early return for a won round.
        GS60_Android_Main.gameState.updateAnimationTiming(0);
    }

    /**
     * Sizes the cards to fit the screen. It starts from the design card size (rewardCardWidth by
     * rewardCardHeight), seeds the height from the free space, and then adjusts cardHeight one
     * pixel at a time until the board just fits with margins of layoutSpacing per thousand of the
     * card width. It then widens the margins and positions every CardPile in adState.layouts. If
     * the design height or the screen height is 0, it returns and leaves the previous layout.
     */
    public final void layoutBoard() {
        GS60_Android_Main.gameState.refreshLayout();
        GameState gameState = GS60_Android_Main.gameState;
        int designHeight = gameState.rewardCardHeight;
        if (designHeight == 0) {
            return;
        }
        int screenHeight = gameState.screenHeight3;
        if (screenHeight == 0) {
            return;
        }
        int designWidth = gameState.rewardCardWidth;
        long designWidthLong = designWidth;
        // aspectRatio is width over height in 14-bit fixed point: a 500 by 700 card gives (500 <<
        // 14) / 700 = 11702. Each candidate width below is rebuilt from the height with this
        // ratio.
        int aspectRatio = (int) ((designWidthLong << 14) / designHeight);
        int index = 0;
        layoutMarginY = 0;
        layoutMarginX = 0;
        SolitaireBoard appState = gameState.adState;
        appState.cardWidth = designWidth;
        appState.cardHeight = designHeight;
        appState.widthTier = appState.heightTier = (int) (designWidthLong * appState.layoutSpacing / 1000L) >> 14;
        int screenWidth = gameState.screenWidth3;
        int insetX = appState.horizontalInset();
        int insetY = GS60_Android_Main.gameState.adState.verticalInset();
        int freeWidth = screenWidth - insetX;
        int freeHeight = screenHeight - insetY;
        // scale is one plus the free fraction of the tighter axis, in 14-bit: 800 free out of 1000
        // gives (1800 << 14) / 1000 = 29491, about 1.8. It only seeds the search below, which
        // settles the exact size.
        int scale = freeWidth < freeHeight ? (freeWidth + screenWidth << 14) / screenWidth : (freeHeight + screenHeight << 14) / screenHeight;
        GameState scaledState = GS60_Android_Main.gameState;
        scaledState.adState.cardHeight = (int) ((long) scaledState.rewardCardHeight * scale >> 14);

        // Grow the board until it no longer fits, then shrink it until it fits again.
        boolean growing = true;
        while (true) {
            SolitaireBoard sizeState = GS60_Android_Main.gameState.adState;
            // Width is rebuilt from height and the fixed ratio. The margin is layoutSpacing per
            // thousand of that width: 500 wide at 50 gives 25.
            int margin = (sizeState.cardWidth = (int) ((long) sizeState.cardHeight * aspectRatio >> 14)) * sizeState.layoutSpacing / 1000;
            sizeState.heightTier = margin;
            sizeState.widthTier = margin;
            layoutMarginY = margin;
            layoutMarginX = margin;
            // In portrait the margin is subtracted from the height twice, for top and bottom. In
            // landscape layoutMarginY is 0, so the height loses nothing to it.
            if (sizeState.isLandscape()) {
                layoutMarginY = 0;
            }
            int usedInsetX = GS60_Android_Main.gameState.adState.horizontalInset();
            int usedInsetY = GS60_Android_Main.gameState.adState.verticalInset();
            int spareWidth = screenWidth - usedInsetX - layoutMarginX * 2;
            int spareHeight = screenHeight - usedInsetY - layoutMarginY;
            if (!GS60_Android_Main.gameState.adState.isLandscape()) {
                spareHeight -= layoutMarginY;
            }
            // While growing, the first overflow clears growing but still raises cardHeight once.
            // The following passes take the shrinking path and lower it until both spare values
            // are zero or more.
            if (growing) {
                if (spareWidth < 0 || spareHeight < 0) {
                    growing = false;
                }
                GS60_Android_Main.gameState.adState.cardHeight++;
                continue;
            }
            if (spareWidth >= 0 && spareHeight >= 0) {
                // Widen the horizontal margin up to 30% of the board width, then center.
                boolean widthDone = false;
                while (true) {
                    SolitaireBoard widthState = GS60_Android_Main.gameState.adState;
                    // Each pass raises widthTier by one and tests it as a margin on both sides.
                    // Once it overflows or exceeds 30% of cardWidth, it is lowered by 2, and the
                    // next pass raises it once more before finishing, so it ends one below the
                    // failing value: a failure at 31 leaves 30.
                    layoutMarginX = ++widthState.widthTier;
                    int availableWidth = screenWidth - widthState.horizontalInset();
                    int leftoverWidth = availableWidth - layoutMarginX * 2;
                    // layoutMarginX is replaced by half the usable width; the fit test above used
                    // the tier value.
                    layoutMarginX = availableWidth / 2;
                    if (widthDone) {
                        if (!GS60_Android_Main.gameState.adState.isLandscape()) {
                            boolean heightDone = false;
                            while (true) {
                                SolitaireBoard heightState = GS60_Android_Main.gameState.adState;
                                // Portrait only: heightTier is raised in the same way and ends one
                                // below the first value that overflows or passes 30% of
                                // cardHeight.
                                layoutMarginY = ++heightState.heightTier;
                                int availableHeight = screenHeight - heightState.verticalInset();
                                int leftoverHeight = availableHeight - layoutMarginY * 2;
                                int halfHeight = layoutMarginY = availableHeight / 2;
                                if (!GS60_Android_Main.gameState.adState.isLandscape()) {
                                    int topOffset = GS60_Android_Main.gameState.adState.layoutOffset;
                                    layoutMarginY = halfHeight;
                                }
                                if (heightDone) {
                                    break;
                                }
                                if (leftoverHeight >= 0) {
                                    SolitaireBoard limitState = GS60_Android_Main.gameState.adState;
                                    if (limitState.heightTier <= limitState.cardHeight * 30 / 100) {
                                        continue;
                                    }
                                }
                                GS60_Android_Main.gameState.adState.heightTier -= 2;
                                heightDone = true;
                            }
                        }
                        if (!GS60_Android_Main.gameState.adState.isLandscape()) {
                            int marginY = layoutMarginY;
                            // In portrait, the final vertical margin comes from a_2.C with boardY,
                            // 100 and 1024, and is clamped at 0.
                            if ((layoutMarginY = androidx.compose.ui.text.input.a_2.C(GS60_Android_Main.gameState.boardY, 100, 1024, marginY)) < 0) {
                                layoutMarginY = 0;
                            }
                        }
                        int newOffsetX = boardOffsetX = layoutMarginX;
                        int newOffsetY = boardOffsetY = layoutMarginY;
                        SolitaireBoard boardState = GS60_Android_Main.gameState.adState;
                        int boardWidth = boardState.cardWidth;
                        int boardHeight = boardState.cardHeight;
                        // Fixed layout constants: 4096 and 6553 are a quarter and about 0.4 of
                        // 16384. stepSize is a fifteenth of the card width with a floor of 1, and
                        // stepCap is one and a half times that, so a 150-wide card gives 10 and
                        // 15.
                        boardState.stackOffset = 4096;
                        boardState.layoutOffset = 6553;
                        if ((boardState.stepSize = boardWidth / 15) < 1) {
                            boardState.stepSize = 1;
                        }
                        boardState.stepCap = boardState.stepSize * 3 / 2;
                        ScratchBuffer scratch = boardState.layouts;
                        int scrollX = boardState.widthTier;
                        int scrollY = boardState.heightTier;
                        // index starts at 0, and this loop runs only once, because the method
                        // returns right after it. Each pile gets its currentX and currentY from
                        // startX and startY through a_2.g, unless a marker value pins it to a
                        // screen edge.
                        for (; index < scratch.size; index++) {
                            CardPile[] items = (CardPile[]) scratch.storage;
                            CardPile item = items[index];
                            int kindA = item.startX;
                            // Marker values anchor the item to the screen edges instead of the board grid.
                            if (kindA == 732805820) {
                                item.currentX = androidx.compose.ui.text.input.a_2.C(-boardWidth, 5, 4, -GS60_Android_Main.gameState.boardX - newOffsetX);
                            } else {
                                item.currentX = androidx.compose.ui.text.input.a_2.g(boardWidth, scrollX, kindA, 8192) >> 14;
                            }
                            int kindB = item.startY;
                            if (kindB == 732805821) {
                                GameState edgeState = GS60_Android_Main.gameState;
                                // A pile with the bottom marker is placed at the screen height
                                // minus the vertical offset, plus adManager.getDelay().
                                int lengthY = edgeState.screenHeight3 - newOffsetY;
                                int valueY = edgeState.adManager.getDelay() + lengthY;
                                item.currentY = valueY;
                            } else {
                                item.currentY = androidx.compose.ui.text.input.a_2.g(boardHeight, scrollY, kindB, 8192) >> 14;
                            }
                        }
                        return;
                    }
                    if (leftoverWidth >= 0) {
                        SolitaireBoard limitState = GS60_Android_Main.gameState.adState;
                        if (limitState.widthTier <= limitState.cardWidth * 30 / 100) {
                            continue;
                        }
                    }
                    GS60_Android_Main.gameState.adState.widthTier -= 2;
                    widthDone = true;
                }
            }
            // Reached when the candidate still overflows during shrinking; the outer loop then
            // tries again one pixel shorter.
            GS60_Android_Main.gameState.adState.cardHeight--;
        }
    }

    /**
     * Deals a new game from adState.dealSeed and resets this screen's per-game flags. First it
     * counts the games played across the 23 piles entries and sends a milestone event for games 1
     * to 10 and for games 25, 50, 75 and 100. A plain New_Game event follows every time. The pause
     * menu's confirmation (1101) calls it.
     */
    public final void startNewGame() {
        int flag = 1;
        int count = 0;

        // flag starts at 1 and adds gamesPlayed for piles[0] through piles[22], so with 4 games
        // already played it is 5 and New_Game_5 is sent. i limits the loop while count indexes
        // piles, and both rise together.
        for (int i = 0; i < 23; count++) {
            flag += GS60_Android_Main.gameState.piles[count].gamesPlayed;
            i++;
        }
        // Milestone events by number of games played.
        switch (flag) {
            case 1:
                GS60_Android_Main.instance.logAnalyticsEvent("New_Game_1", "ek4gyk"); break;
            case 2:
                GS60_Android_Main.instance.logAnalyticsEvent("New_Game_2", "c0gfla"); break;
            case 3:
                GS60_Android_Main.instance.logAnalyticsEvent("New_Game_3", "vvaqp6"); break;
            case 4:
                GS60_Android_Main.instance.logAnalyticsEvent("New_Game_4", "h10fab"); break;
            case 5:
                GS60_Android_Main.instance.logAnalyticsEvent("New_Game_5", "ir7iyl"); break;
            case 6:
                GS60_Android_Main.instance.logAnalyticsEvent("New_Game_6", "4xy0av"); break;
            case 7:
                GS60_Android_Main.instance.logAnalyticsEvent("New_Game_7", "hshdbn"); break;
            case 8:
                GS60_Android_Main.instance.logAnalyticsEvent("New_Game_8", "mh8pgg"); break;
            case 9:
                GS60_Android_Main.instance.logAnalyticsEvent("New_Game_9", "20zvl4"); break;
            case 10:
                GS60_Android_Main.instance.logAnalyticsEvent("New_Game_10", "azm94a");
                break;
        }

        switch (flag) {
            case 25:
                GS60_Android_Main.instance.logAnalyticsEvent("New_Game_25", "ovr2w8"); break;
            case 50:
                GS60_Android_Main.instance.logAnalyticsEvent("New_Game_50", "99owgj"); break;
            case 75:
                GS60_Android_Main.instance.logAnalyticsEvent("New_Game_75", "ofjdxa"); break;
            case 100:
                GS60_Android_Main.instance.logAnalyticsEvent("New_Game_100", "ohkcm8");
                break;
        }

        GS60_Android_Main.instance.logAnalyticsEvent("New_Game", "tu9l6v");
        finished = false;
        GameState gameState = GS60_Android_Main.gameState;
        // Clearing quickRedo resets the number of jokers used, so drawScoreBox offers the joker
        // button again until jokerLimit is reached.
        gameState.tutorialPending = false;
        gameState.tutorialSkipped = false;
        gameState.quickRedo = 0;
        SolitaireBoard appState = gameState.adState;
        appState.newDeal(appState.dealSeed, true);
        GameState current = GS60_Android_Main.gameState;
        // started set to false keeps finishRound from settling this round until onStage sets it to
        // true on the next entry.
        current.adState.started = false;
        current.nameState.state = 0;
        menuOpen = false;
        // winMode and gameState.resetFlags belong to the shared state; the assignments that follow
        // reset this screen's own fields.
        current.winMode = true;
        current.resetFlags();
        hintShown = false;
        suspended = false;
        // cardOffsetY holds the uptime at which the new game started.
        cardOffsetY = (int) SystemClock.uptimeMillis();
        autoMoveDone = false;
        moves = 0;
        exitTime = 0;
        gameJustStarted = true;
        // Image group 2 (the combined pause menu's, as PauseMenu.dismiss clears it) is cleared
        // only when setting 34 equals 2.
        if (GS60_Android_Main.gameState.getCard(34) == 2) {
            GS60_Android_Main.gameState.clearColumn(2);
        }
    }

	// Release every image, animation and effect this screen holds.

	public final void releaseCards()
	{
		// Each image is released only if it exists. The fields are not set to null, so the draw
		// code reuses the same objects and calls load again when they report not loaded.
		TiledBitmap img = this.boostBadge;
		if (img != null)
		{
			img.release();
		}

		img = this.columnB;
		if (img != null)
		{
			img.release();
		}

		img = this.backSprite;
		if (img != null)
		{
			img.release();
		}

		img = this.actionButton;
		if (img != null)
		{
			img.release();
		}

		img = this.cellPile;
		if (img != null)
		{
			img.release();
		}

		img = this.backdrop;
		if (img != null)
		{
			img.release();
		}

		img = this.buttonPlay;
		if (img != null)
		{
			img.release();
		}

		img = this.bonusPile;
		if (img != null)
		{
			img.release();
		}

		img = this.buttonHint;
		if (img != null)
		{
			img.release();
		}

		img = this.bonusFrame;
		if (img != null)
		{
			img.release();
		}

		img = this.actionBtnOne;
		if (img != null)
		{
			img.release();
		}

		img = this.extraPile;
		if (img != null)
		{
			img.release();
		}

		img = this.bonusSprite;
		if (img != null)
		{
			img.release();
		}

		img = this.coinSprite;
		if (img != null)
		{
			img.release();
		}

		img = this.clockSprite;
		if (img != null)
		{
			img.release();
		}

		img = this.columnI;
		if (img != null)
		{
			img.release();
		}

		img = this.columnJ;
		if (img != null)
		{
			img.release();
		}

		img = this.columnG;
		if (img != null)
		{
			img.release();
		}

		img = this.columnH;
		if (img != null)
		{
			img.release();
		}

		img = this.btnImageB;
		if (img != null)
		{
			img.release();
		}

		// Release the five animations, if they were loaded.

		if (this.hudLoaded)
		{
			SpriteAnimator.releaseEffects(this.menuButton);
			SpriteAnimator.releaseEffects(this.scoreBox);
			SpriteAnimator.releaseEffects(this.undoButton);
			SpriteAnimator.releaseEffects(this.themesButton);
			SpriteAnimator.releaseEffects(this.scoresButton);

			this.menuButton = null;
			this.scoreBox = null;
			this.undoButton = null;
			this.themesButton = null;
			this.scoresButton = null;

			// Slot 17 is the one updateLayout loads the HUD animation file into, so the file goes
			// together with its five animations.
			GS60_Android_Main.gameState.listener.unloadSprites(17);

			// Cleared last, so the five animations are released at most once per load, and
			// updateLayout loads them again.
			this.hudLoaded = false;
		}

		// Release the particles whose bits are set in unused.

		int index = 0;

		while (index < 5)
		{
			// Bit i of unused marks effectIds[i] as holding a live particle. For example,
			// unused 5 (binary 101) releases effectIds[0] and effectIds[2]. effectIds needs an entry
			// for every set bit below 5.
			if ((this.unused >> index & 0x1) == 1)
			{
				ParticleSystem effect = GS60_Android_Main.gameState.effectManager;
				ParticleEffect effects = effect.findParticle(this.effectIds[index]);
				if (effects != null)
				{
					effect.release(effects);
				}
			}

			++index;
		}

		// Clearing the mask means a second call releases nothing from it, and loadConfetti loads
		// the slots again.
		this.unused = 0;

		// Release every particle on layer 11.

		ParticleSystem effect = GS60_Android_Main.gameState.effectManager;

		// Walks the whole particle list. next is read before release, so the walk goes on even if
		// release unlinks the current entry. Layer 11 is the layer loadConfetti spawns on, so this
		// also catches confetti whose slot bit was already cleared.
		ParticleEffect anim = (ParticleEffect) effect.particles;

		while (anim != null)
		{
			ParticleEffect next = anim.next;

			int layer = anim.layer;
			if ((layer >= 11) && (layer <= 11))
			{
				effect.release(anim);
			}

			anim = next;
		}

		// markActive, releaseSprites on nameState and saveState on adManager end the teardown;
		// onTick calls this whole method on every exit.
		markActive();

		GS60_Android_Main.gameState.nameState.releaseSprites();

		GS60_Android_Main.gameState.adManager.saveState();
	}

	/**
	 * Switches to the in-game music unless it is already playing (dealCount 2) or a card is still
	 * held without having been released. It then clears autoMoveDone, may show nameState state 15
	 * once, and updates the timer.
	 */
	@Override
	public final void onHide()
	{
		// Switch to the in-game music.

		if ((!GS60_Android_Main.gameState.adState.dragging || (GS60_Android_Main.gameState.adState.dragReleased)) && (GS60_Android_Main.gameState.dealCount != 2))
		{
			// dealCount records the track that is playing: 2 for the in-game music started here,
			// and 3 for the win music that paint starts.
			GS60_Android_Main.gameState.soundManager.stopMusic();

			GS60_Android_Main.gameState.dealCount = 2;
			GS60_Android_Main.gameState.soundManager.playMusic("/ingame_music");
		}

		this.autoMoveDone = false;

		// No state 15 is shown after a win, during the tutorial or while suspended; it also needs
		// flagJ, bit 0 of roundFlags and an idle nameState (animFrame 0).
		if (!GS60_Android_Main.gameState.hasWon && !GS60_Android_Main.gameState.adState.tutorialMode && !this.suspended)
		{
			if (this.flagJ && ((GS60_Android_Main.gameState.roundFlags & 0x1) == 1))
			{
				if (GS60_Android_Main.gameState.nameState.animFrame == 0)
				{
					// hasWon is set before the state change, so the guard above lets setState(15)
					// run only once. Bit 0 of roundFlags must be set for it to run at all.
					GS60_Android_Main.gameState.hasWon = true;
					GS60_Android_Main.gameState.nameState.setState(15);
				}
			}
		}

		GS60_Android_Main.gameState.updateTimer();
	}

	// Leave the screen; key 1 and key 2 also close dialogs and ads.

	@Override
	public final void onTick(int key)
	{
		// On key 1, clear the consent state and show the interstitial if it is ready.

		if ((key == 1) || (key == 2))
		{
			// Only key 1 resets consent and offers the exit interstitial. Keys 1 and 2 both update
			// the timer and clear image groups 0 and 3. Key 2 also abandons the round, and key 0
			// only releases resources, skips scripts and saves when the table is flagged.
			if (key == 1)
			{
				if (this.canUndo)
				{
					this.canUndo = false;
					GS60_Android_Main.gameState.gdprConsent.reset();
				}

				// When the game_exit ad point can show, its interstitial is requested. The
				// callbacks are empty, so leaving does not wait for the ad.
				if ((GS60_Android_Main.gameState.adState.gameOver) && (GS60_Android_Main.gameState.adManager.canShow("game_exit")))
				{
					GS60_Android_Main.gameState.adManager.showInterstitial("game_exit", result -> { });
				}

				if ((GS60_Android_Main.gameState.adManager.canShow("game_exit")))
				{
					GS60_Android_Main.gameState.adManager.showInterstitial("game_exit", result -> { });
				}
			}
		}

		// releaseCards runs for every key, before the table flags are read and the game is saved.
		releaseCards();
		GS60_Android_Main.gameState.adState.skipScript(true);

		if (key != 0)
		{
			GS60_Android_Main.gameState.updateTimer();

			GS60_Android_Main.gameState.clearColumn(0);
			GS60_Android_Main.gameState.clearColumn(3);
		}

		if (key == 2)
		{
			// Empty the history.

			while (GS60_Android_Main.gameState.history.size() != 0)
			{
				if (GS60_Android_Main.gameState.history.size() != 0)
				{
					GS60_Android_Main.gameState.cacheValid = true;

					GS60_Android_Main.gameState.history.removeElementAt(0);
				}
			}

			// Flag the current game mode.

			GS60_Android_Main.gameState.jokerBits = (GS60_Android_Main.gameState.jokerBits | (1 << (GS60_Android_Main.gameState.adState.gameType)));
			// The table flag set here makes the check below save the game, and makes onLevel treat
			// 51001 and 1050 on this table as an undo.
			GS60_Android_Main.gameState.tableFlags[GS60_Android_Main.gameState.adState.gameType] = true;
		}

		if (GS60_Android_Main.gameState.tableFlags[GS60_Android_Main.gameState.adState.gameType])
		{
			GS60_Android_Main.gameState.saveGame();
		}

		if (key == 1)
		{
			// With key 1, a replay drops adState entirely and clears isReplaying. A normal game
			// instead copies difficultyLevel into lastDifficulty. Both paths end with reset.
			if (GS60_Android_Main.gameState.isReplaying)
			{
				if (GS60_Android_Main.gameState.adState != null)
				{
					GS60_Android_Main.gameState.adState = null;
				}

				GS60_Android_Main.gameState.isReplaying = false;
			}

			else
			{
				GS60_Android_Main.gameState.lastDifficulty = GS60_Android_Main.gameState.difficultyLevel;
			}

			reset();
		}
	}

	// Handle a screen input.

	@Override
	public final void onLevel(int key)
	{
		// Ignore input while the tutorial runs or a commercial is pending.

		if (GS60_Android_Main.gameState.adState.tutorialMode)
		{
			return;
		}

		if (this.commercialState != 0)
		{
			return;
		}

		if (key == 2)
		{
			if (!this.menuOpen)
			{
				// Back (2) outside the menu becomes dialogId, the code that the previous paint
				// wrote last: 51000 from the menu button, 1079 from the out-of-moves panel, or
				// 1069 or 1051 from a dialog.
				key = GS60_Android_Main.gameState.dialogId;
			}
		}

		if (this.autoMoveDone)
		{
			return;
		}

		if (GS60_Android_Main.gameState.paused)
		{
			return;
		}

		// Marks that onLevel accepted this input after the tutorial, commercial, auto-move and
		// pause checks, which allows the next onProgress call to act.
		this.hidden = true;

		// 51000 is never handled here: during a drag it stops at this point, and otherwise it
		// stops after the menu check below. onProgress opens the menu for it.
		if (key == 51000)
		{
			if (GS60_Android_Main.gameState.adState.dragging)
			{
				return;
			}
		}

		if (GS60_Android_Main.gameState.holdEnabled)
		{
			return;
		}

		if (this.menuOpen)
		{
			return;
		}

		if (key == 51000)
		{
			return;
		}

		// Key 6 is handled exactly as key 4.
		if (key == 6)
		{
			key = 4;
		}

		boolean handled = false;
		boolean confirmed = false;

		// Keys 51001 and 1050 confirm on an unflagged table. On a flagged one they count as
		// handled and lead to useUndo.
		if ((key == 51001) || (key == 1050))
		{
			if (!GS60_Android_Main.gameState.tableFlags[GS60_Android_Main.gameState.adState.gameType])
			{
				confirmed = true;
			}
			else
			{
				handled = true;
			}
		}

		// Codes 1072 to 1074 are not handled here at all.
		if ((key >= 1072) && (key <= 1074))
		{
			return;
		}

		// An undo request is key 3 or the quit dialog's second button (1051).
		boolean undoReq = ((key == 3) || (key == 1051)) ? true : false;

		if (key == 1)
		{
			confirmed = true;
		}

		if (GS60_Android_Main.gameState.adState.tutorialMode)
		{
			if (GS60_Android_Main.gameState.adState.wasInterrupted)
			{
				if ((key == 1) || (key == 56) || (key == 53) || (key == 51001) || (key == 1050))
				{
					if (GS60_Android_Main.gameState.history.size() != 0)
					{
						final TutorialBox item = (TutorialBox) GS60_Android_Main.gameState.history.firstElement();
						item.handleKey(key);
					}

					else
					{
						GS60_Android_Main.gameState.adState.handleKey(4);
					}
				}

				else if ((key == 2) || (key == 3) || (key == 1051))
				{
					this.restartGame();
				}

				else if ((key == 10) || (key == 50))
				{
					if (GS60_Android_Main.gameState.history.size() != 0)
					{
						final TutorialBox item = (TutorialBox) GS60_Android_Main.gameState.history.firstElement();
						item.handleKey(key);
					}
				}

				return;
			}
		}

		// While a card is dragged, with no dialog open or with the drop already released, any key
		// ends the move and is consumed, except during the tutorial.
		if (GS60_Android_Main.gameState.adState.dragging)
		{
			if ((GS60_Android_Main.gameState.history.size() == 0) || (GS60_Android_Main.gameState.adState.dragReleased))
			{
				if (!GS60_Android_Main.gameState.adState.tutorialMode)
				{
					GS60_Android_Main.gameState.adState.endMove();
					return;
				}
			}
		}

		// During a scripted sequence, any key skips the script and is consumed.
		if (GS60_Android_Main.gameState.adState.isScripted())
		{
			GS60_Android_Main.gameState.adState.skipScript(false);
			return;
		}

		// Let the top dialog of the history handle the key first.

		if ((GS60_Android_Main.gameState.history.size() != 0) || (this.suspended))
		{
			int flag2;

			// The frameCount of the top TutorialBox decides how keys are shared with it; -1 stands
			// for the suspended case when no dialog is open.
			if (GS60_Android_Main.gameState.history.size() != 0)
			{
				flag2 = ((TutorialBox) GS60_Android_Main.gameState.history.firstElement()).frameCount;
			}

			else
			{
				flag2 = -1;
			}

			// On a finished round that shows a hint, the handled flag (an undo) is turned into a
			// plain undo request.
			if (handled)
			{
				if (GS60_Android_Main.gameState.adState.gameOver && GS60_Android_Main.gameState.adState.showingHint)
				{
					handled = false;
					undoReq = true;
				}
			}

			if (flag2 != -1)
			{
				// A kind 1 dialog with an undo request passes only the back key (2) to the box and
				// then empties the whole history.
				if ((flag2 == 1) && undoReq)
				{
					if (key == 2)
					{
						final TutorialBox item = (TutorialBox) GS60_Android_Main.gameState.history.firstElement();
						item.handleKey(key);

						while (GS60_Android_Main.gameState.history.size() != 0)
						{
							if (GS60_Android_Main.gameState.history.size() != 0)
							{
								GS60_Android_Main.gameState.cacheValid = true;

								GS60_Android_Main.gameState.history.removeElementAt(0);
							}
						}
					}
				}

				else if ((flag2 != 2) || ((key != 11) && (key != 56)))
				{
					// Every other dialog receives the key, except that a kind 2 dialog ignores
					// keys 11 and 56.
					final TutorialBox item = (TutorialBox) GS60_Android_Main.gameState.history.firstElement();
					item.handleKey(key);
				}

				// A kind 5 dialog ends the hint flow. If the key emptied the history, the bonus
				// from computeHintBonus is applied through applyFlags; otherwise the new top box
				// is set to kind 5, so the next key continues the flow.
				if (flag2 == 5)
				{
					if (GS60_Android_Main.gameState.history.size() == 0)
					{
						while (GS60_Android_Main.gameState.history.size() != 0)
						{
							if (GS60_Android_Main.gameState.history.size() != 0)
							{
								GS60_Android_Main.gameState.cacheValid = true;

								GS60_Android_Main.gameState.history.removeElementAt(0);
							}
						}

						GS60_Android_Main.gameState.adState.applyFlags(GS60_Android_Main.gameState.adState.computeHintBonus());
					}

					else
					{
						final TutorialBox item = (TutorialBox) GS60_Android_Main.gameState.history.firstElement();
						item.frameCount = 5;
					}
				}
			}

			// Removing dialogs sets cacheValid, which makes this request fresh animation timing.
			if (GS60_Android_Main.gameState.cacheValid)
			{
				GS60_Android_Main.gameState.updateAnimationTiming(0);
			}

			// As long as a dialog remains, the key does not reach the board.
			if (GS60_Android_Main.gameState.history.size() != 0)
			{
				return;
			}

			boolean savedState = GS60_Android_Main.gameState.adState.gameOver;

			// On a finished round, a key with no other intent counts as a confirm.
			if (savedState && !handled && !undoReq && !confirmed)
			{
				confirmed = true;
			}

			// The key goes on only if it is an undo (handled) or, on a finished round, a confirm
			// or an undo request; anything else ends here.
			if (!handled && ((!undoReq && !confirmed) || !savedState))
			{
				return;
			}
		}

		// On a finished round, only a handled undo passes, and not while a hint is showing.
		if (GS60_Android_Main.gameState.adState.gameOver && (!handled || GS60_Android_Main.gameState.adState.showingHint))
		{
			return;
		}

		// Handled keys and undo requests end the move instead while adState.gameMode is nonzero.
		if (handled || undoReq)
		{
			// While gameMode (the drag) is nonzero, handled and undo keys end the move instead.
			if (GS60_Android_Main.gameState.adState.gameMode != 0)
			{
				GS60_Android_Main.gameState.adState.endMove();
				return;
			}

			if (handled)
			{
				// handled means 51001 or 1050 on a flagged table. It runs useUndo and sets
				// animating.
				this.useUndo();

				this.animating = true;
				this.dealing2 = false;

				return;
			}
		}

		// Keys 10 to 13 move the selection; a confirmation plays the move.

		int result;

		// Keys 10, 11, 12 and 13 become board keys 2, 3, 0 and 1 and always give a result of 0.
		// Any other key reaches the board as key 4 only when confirmed, and the board's return
		// value selects the feedback below.
		switch (key)
		{
			case 10:
			{
				GS60_Android_Main.gameState.adState.handleKey(2);
				result = 0;

				break;
			}

			case 11:
			{
				GS60_Android_Main.gameState.adState.handleKey(3);
				result = 0;

				break;
			}

			case 12:
			{
				GS60_Android_Main.gameState.adState.handleKey(0);
				result = 0;

				break;
			}

			case 13:
			{
				GS60_Android_Main.gameState.adState.handleKey(1);
				result = 0;

				break;
			}

			default:
			{
				if (confirmed)
				{
					result = GS60_Android_Main.gameState.adState.handleKey(4);
				}

				else
				{
					result = 0;
				}

				break;
			}
		}

		// Play the sound or effect that the result flags ask for.

		if ((result & 0x10) == 0)
		{
			// Bits 0x10, 0x2 and 0x40 suppress all feedback. Otherwise 0x80 without 0x1 plays
			// moveBadSound unless the board is simulating, and a result without 0x80 but with 0x20
			// plays a random effect. A result of 0 plays nothing.
			if ((result & 0x2) == 0)
			{
				if ((result & 0x40) == 0)
				{
					if ((result & 0x80) != 0)
					{
						if ((result & 0x1) == 0)
						{
							try
							{
								if ((GS60_Android_Main.gameState.adState == null) || !GS60_Android_Main.gameState.adState.simulating)
								{
									GS60_Android_Main.gameState.soundManager.play(GS60_Android_Main.gameState.moveBadSound, 40);
								}
							}

							catch (Exception exception)
							{
								// Ignored; input handling goes on.
							}
						}
					}

					else
					{
						try
						{
							if ((result & 0x20) != 0)
							{
								GS60_Android_Main.gameState.playRandomEffectL();
							}
						}

						catch (Exception exception)
						{
							// Ignored; input handling goes on.
						}
					}
				}
			}
		}

		// Runs for every key that reaches the board, even when no move was made.
		GS60_Android_Main.gameState.updateAnimationTiming(0);
	}

    /**
     * Code ranges by source: 140100 to 140103 page the tutorial, 140002 to 140005 come from the
     * round summary, 50000 to 50036 and 1093 to 1101 from the pause menu, 51000 to 51007 from the
     * HUD, 1079 to 1082 from the out-of-moves panel, 1050 and 1051 from the quit dialog, and 1068
     * and 1069 from the restart dialog. Nothing happens while paused or during a commercial break.
     */
    @Override
    public final void onProgress(int steps) {
        GameState state = GS60_Android_Main.gameState;
        if (state.paused) {
            return;
        }
        if (commercialState != 0) {
            return;
        }
        if (state.adState.tutorialMode) {
            // Tutorial page navigation
            ScreenController layout = state.tutorial;
            switch (steps) {
                // Previous page, if there is one.
                case 140100:
                    {
                        int page = layout.pageIndex;
                        if (page > 0) {
                            layout.showPage(page - 1);
                        }
                        break;
                    }
                // Next page. On the last page it closes the tutorial instead: it releases the
                // layers, plays backSound, ends the tutorial on adState, reloads the game at
                // difficultyLevel unless a tutorial was pending, updates the timer and empties the
                // history.
                case 140101:
                    {
                        int page = layout.pageIndex;
                        if (page == layout.pageCount - 1) {
                            layout.effectsHidden = false;
                            layout.releaseLayers();
                            layout.currentPage = null;
                            GS60_Android_Main.gameState.soundManager.play(GS60_Android_Main.gameState.backSound, 16);
                            GameState game = GS60_Android_Main.gameState;
                            boolean wasTutorial = game.tutorialPending;
                            game.adState.endTutorial();
                            GameState afterFinish = GS60_Android_Main.gameState;
                            afterFinish.adState.tutorialMode = false;
                            if (!wasTutorial) {
                                afterFinish.loadGame(afterFinish.difficultyLevel);
                            }
                            GS60_Android_Main.gameState.updateTimer();
                            // Drains the history from the front and sets cacheValid once per
                            // removed element. Every element must be a TutorialBox, or the cast
                            // throws ClassCastException with the rest still queued. An empty
                            // history skips the loop.
                            while (GS60_Android_Main.gameState.history.size() != 0) {
                                if (GS60_Android_Main.gameState.history.size() != 0) {
                                    GameState pending = GS60_Android_Main.gameState;
                                    pending.cacheValid = true;
                                    ((TutorialBox) pending.history.firstElement()).getClass();
                                    GS60_Android_Main.gameState.history.removeElementAt(0);
                                }
                            }
                            layout.active = false;
                            break;
                        }
                        layout.showPage(page + 1);
                        break;
                    }
                // Jumps to the first page; 140103 jumps to the last.
                case 140102:
                    if (layout.pageIndex > 0) {
                        layout.showPage(0);
                    }
                    break;
                case 140103:
                    {
                        int page = layout.pageIndex;
                        int lastPage = layout.pageCount - 1;
                        if (page < lastPage) {
                            layout.showPage(lastPage);
                        }
                        break;
                    }
                default:
                    {
                        layout.getClass();
                        break;
                    }
            }
            return;
        }
        // Back (2) takes dialogId only when no menu, dialog or won summary is up, so the won
        // summary gets the raw back key; the menu maps it itself further down.
        if (steps == 2 && !menuOpen && !state.dialog.isShown() && !(GS60_Android_Main.gameState.adState.gameWon && GS60_Android_Main.gameState.adState.gameOver)) {
            steps = GS60_Android_Main.gameState.dialogId;
        }
        // While the board view is opening, every code is dropped until paint switches screens.
        if (!boardViewOpen) {
            GameState current = GS60_Android_Main.gameState;
            if (!current.paused) {
                if (!hidden) {
                    return;
                }
                hidden = false;
                if (current.dialog.isShown()) {
                    if (GS60_Android_Main.gameState.dialog.isShown()) {
                        GS60_Android_Main.gameState.dialog.onKey(steps);
                    }
                    return;
                }
                if (GS60_Android_Main.gameState.adState.gameWon && GS60_Android_Main.gameState.adState.gameOver) {
                    // Won round with the summary showing. 140004 moves the summary 13500 ms into
                    // its animation, past the count-up and pop steps, so one tap shows it
                    // complete.
                    if (steps == 140004) {
                        dragDelay = (int) SystemClock.uptimeMillis() - 13500;
                    } else if (steps == 140003) {
                        // Continue (140003). After a level-up (gameVariant above 0), the level_up
                        // interstitial shows first with Callback(12), unless quickMode is on or
                        // setting 7 equals 1. In every other case playWinSound runs at once.
                        GameState game = GS60_Android_Main.gameState;
                        if (game.gameVariant > 0) {
                            if (!game.quickMode && game.getCard(7) != 1) {
                                GS60_Android_Main.gameState.adManager.showInterstitial("level_up", new Callback(12));
                            } else {
                                GS60_Android_Main.gameState.gameScreen.getClass();
                                playWinSound();
                            }
                        } else {
                            game.gameScreen.getClass();
                            playWinSound();
                        }
                    } else if (steps == 140002) {
                        // The X2 reward: the round's coins once more, paid (reward kind 4) when the
                        // rewarded ad has run.
                        GS60_Android_Main.gameState.pushHistoryEntry(coinReward, 4, "rewarded_PG_double");
                    } else if (steps == 140005) {
                        // 140005 is the summary's All-Time Stats button, which shows nameState
                        // state 5.
                        GS60_Android_Main.gameState.nameState.setState(5);
                    } else {
                        // Any other code goes to nameState, but only while it has a mode.
                        GameStateController nameState = GS60_Android_Main.gameState.nameState;
                        if (nameState.mode != 0) {
                            nameState.handleCommand(steps);
                        }
                    }
                    return;
                }
                // 51004, 140000 and 140001, and any code while nameState has a mode, skip this
                // block and go straight to nameState.handleCommand at the end.
                if (steps != 51004 && steps != 140000 && steps != 140001 && GS60_Android_Main.gameState.nameState.mode == 0) {
                    // Set when this key follows the previous one within 600 ms
                    int quickTap;
                    if (autoPlay && (int) SystemClock.uptimeMillis() - emptyCount <= 600) {
                        quickTap = 1;
                    } else {
                        quickTap = 0;
                    }
                    GameState game = GS60_Android_Main.gameState;
                    SolitaireBoard session = game.adState;
                    // 51000 during a drag ends the move instead of opening the menu.
                    if (!session.tutorialMode && steps == 51000 && session.dragging) {
                        session.endMove();
                        return;
                    }
                    // An interrupted round that is over uses the shorter skip of 11500 ms and
                    // accepts only the skip and Continue codes.
                    if (session.wasInterrupted && session.gameOver) {
                        if (steps == 140004) {
                            dragDelay = (int) SystemClock.uptimeMillis() - 11500;
                        } else if (steps == 140003) {
                            game.gameScreen.getClass();
                            playWinSound();
                        }
                        return;
                    }
                    // While the menu is open it takes every code and returns. A paused state or a
                    // prompt still animating drops the code entirely, including the nameState call at the
                    // end of this branch.
                    if (menuOpen) {
                        PauseMenu prompt = game.ratingPrompt;
                        prompt.getClass();
                        GameState live = GS60_Android_Main.gameState;
                        if (!live.paused && !prompt.animating) {
                            if (steps == 2) {
                                steps = live.dialogId;
                            }
                            // 50021 to 50036 select one of 16 entries. An entry marked in
                            // cardFaceUp becomes activeIndex; otherwise the prompt switches to
                            // that entry's screen.
                            if (steps >= 50021 && steps <= 50036) {
                                short index = (short) (steps - 50021);
                                if (live.cardFaceUp[index]) {
                                    live.activeIndex = index;
                                    live.resetDragState();
                                } else {
                                    prompt.switchScreen(index);
                                }
                            } else if (steps == 1094) {
                                // 1094 closes the menu and the dialog and resumes the game with
                                // the chosen activeIndex as the new difficultyLevel, then sets
                                // activeIndex back to -1.
                                PauseMenu.dismiss();
                                GS60_Android_Main.gameState.dialog.close();
                                GameState latest = GS60_Android_Main.gameState;
                                latest.difficultyLevel = latest.activeIndex;
                                latest.activeIndex = -1;
                                latest.resumeGame(false);
                            } else if (steps == 1095) {
                                // 1095 switches the prompt to the current index only if
                                // tryStart(5) succeeds; 1093 just calls tryStart(5).
                                if (live.tryStart(5)) {
                                    prompt.switchScreen((short) GS60_Android_Main.gameState.activeIndex);
                                }
                            } else if (steps == 1093) {
                                live.tryStart(5);
                            } else if (steps == 50004) {
                                // 50004 leaves for the home screen, through the game_exit
                                // interstitial with Callback(11) when ads are allowed, and
                                // directly otherwise.
                                PauseMenu.dismiss();
                                GS60_Android_Main.gameState.setBoard(5, 300, 1);
                                GameState latest = GS60_Android_Main.gameState;
                                if (!latest.quickMode && latest.getCard(7) != 1) {
                                    GS60_Android_Main.gameState.adManager.showInterstitial("game_exit", new Callback(11));
                                } else {
                                    GameState target = GS60_Android_Main.gameState;
                                    target.setCanvas(target.activeScreen);
                                }
                            } else {
                                Brush selectSound = live.selectSound;
                                // 50000, 50001 and back close the menu by reversing the prompt,
                                // and show the game_resume interstitial when ads are allowed.
                                if (steps != 50000 && steps != 2 && steps != 50001) {
                                    if (steps == 50002) {
                                        // The reversing guard keeps a repeated press from replaying
                                        // the sound and restarting the transition while the prompt
                                        // is already closing.
                                        if (!prompt.reversing) {
                                            live.soundManager.play(selectSound, 1);
                                            GameState latest = GS60_Android_Main.gameState;
                                            SolitaireBoard latestSession = latest.adState;
                                            latestSession.wasInterrupted = false;
                                            latestSession.gameOver = true;
                                            latest.showGameOver(4, true);
                                            GameState target = GS60_Android_Main.gameState;
                                            target.cardCatalog.skipStart = true;
                                            target.hidden = true;
                                            target.restartPending = true;
                                            target.setBoard(0, 100, 0);
                                            GameState shown = GS60_Android_Main.gameState;
                                            shown.setCanvas(shown.cardCatalog);
                                        }
                                    } else if (steps == 1100) {
                                        // 1100 cancels the new-game confirmation. 1101 accepts it:
                                        // the round ends as over, the menu closes, the catalog
                                        // starts a game at difficultyLevel, and then startNewGame,
                                        // saveGame and showGameOver(1, true) run in that order.
                                        prompt.confirmNewGame = false;
                                    } else if (steps == 1101) {
                                        prompt.confirmNewGame = false;
                                        SolitaireBoard liveSession = live.adState;
                                        liveSession.wasInterrupted = false;
                                        liveSession.gameOver = true;
                                        byte[] savedRanks = liveSession.variantChoices;
                                        if (savedRanks != null) {
                                            byte firstRank = savedRanks[0];
                                        }
                                        PauseMenu.dismiss();
                                        GameState latest = GS60_Android_Main.gameState;
                                        latest.cardCatalog.startGame(true, false, latest.difficultyLevel);
                                        GS60_Android_Main.gameState.gameScreen.startNewGame();
                                        GS60_Android_Main.gameState.saveGame();
                                        GS60_Android_Main.gameState.showGameOver(1, true);
                                    } else if (steps == 50003) {
                                        // 50003 starts a new game through the catalog screen with
                                        // startKind 20, unless the streak check below asks for
                                        // confirmation first.
                                        live.soundManager.play(selectSound, 1);
                                        GameState latest = GS60_Android_Main.gameState;
                                        // A streak of five or more days on the current game asks
                                        // for confirmation first. gameType must be a valid index
                                        // into altFoundations.
                                        if (latest.adScheduler.altFoundations[latest.adState.gameType] >= 5) {
                                            latest.resetDragState();
                                            prompt.confirmNewGame = true;
                                        } else {
                                            latest.dialog.close();
                                            GS60_Android_Main.gameState.setBoard(4, 300, 0);
                                            GameState target = GS60_Android_Main.gameState;
                                            target.soundManager.play(target.selectSound, 1);
                                            GameState shown = GS60_Android_Main.gameState;
                                            PregameScreen catalog = shown.cardCatalog;
                                            catalog.startKind = 20;
                                            shown.setCanvas(catalog);
                                        }
                                    } else if (steps == 50005) {
                                        // 50005 opens the options screen with this screen as its
                                        // return target. 50011 does the same but opens the rules
                                        // page of the current game (rulesIndex gameType - 1, state
                                        // 6).
                                        live.setBoard(4, 300, 0);
                                        GameState latest = GS60_Android_Main.gameState;
                                        MainMenuScreen options = latest.optionsScreen;
                                        options.returnScreen = latest.currentScreen;
                                        options.state = 0;
                                        latest.setCanvas(options);
                                    } else if (steps == 50006) {
                                        // 50006 opens the board screen, marked as opened from a
                                        // game.
                                        live.setBoard(4, 300, 0);
                                        GameState latest = GS60_Android_Main.gameState;
                                        BoardScreen board = latest.boardState;
                                        board.returnScreen = latest.currentScreen;
                                        board.fromGame = true;
                                        latest.setCanvas(board);
                                    } else if (steps == 50010) {
                                        if (!prompt.reversing) {
                                            // 50010 starts the tutorial and closes the menu, at
                                            // most once per closing.
                                            live.tutorialRequested = true;
                                            live.adState.startTutorial();
                                            prompt.startTime = 0;
                                            prompt.reversing = true;
                                        }
                                    } else if (steps == 50011) {
                                        live.setBoard(4, 300, 0);
                                        GameState latest = GS60_Android_Main.gameState;
                                        MainMenuScreen options = latest.optionsScreen;
                                        options.returnScreen = latest.currentScreen;
                                        latest.setCanvas(options);
                                        GameState target = GS60_Android_Main.gameState;
                                        MainMenuScreen targetOptions = target.optionsScreen;
                                        targetOptions.rulesIndex = target.adState.gameType - 1;
                                        targetOptions.scrollFraction = 0;
                                        targetOptions.state = 6;
                                        targetOptions.returnToAnimation = true;
                                    } else if (steps == 50008) {
                                        // 50008 shows nameState state 5, the same state as the
                                        // summary's All-Time Stats button; 50009 shows
                                        // ad-controller view 3.
                                        live.nameState.setState(5);
                                    } else if (steps == 50009) {
                                        live.adController.show(3);
                                    } else if (steps == 50007) {
                                        PauseMenu.dismiss();
                                        StickerWindow scheduler = GS60_Android_Main.gameState.adScheduler;
                                        scheduler.seeking = true;
                                        scheduler.release();
                                        GS60_Android_Main.gameState.setBoard(4, 300, 0);
                                        GameState latest = GS60_Android_Main.gameState;
                                        latest.adScheduler.fadeLevel = latest.adState.gameType;
                                        // The sticker window opens at once, so its tab and return
                                        // flag are set first.
                                        live.openStickers();
                                    }
                                } else {
                                    if (!prompt.reversing) {
                                        live.soundManager.play(selectSound, 1);
                                        prompt.startTime = 0;
                                        prompt.reversing = true;
                                    }
                                    GameState latest = GS60_Android_Main.gameState;
                                    if (!latest.quickMode && latest.getCard(7) != 1) {
                                        GS60_Android_Main.gameState.adManager.showInterstitial("game_resume", new Callback(6));
                                    }
                                }
                            }
                            // Every code the menu receives also reaches nameState, after the
                            // handling above.
                            GS60_Android_Main.gameState.nameState.handleCommand(steps);
                        }
                        return;
                    }
                    // Score box tap: the HUD fades in again and paused2 flips. The first tap fades
                    // over 200 ms; later taps use a duration of 0.
                    if (steps == 51006) {
                        fadingIn = true;
                        if (!fadeStarted) {
                            animDuration = 200;
                            animTimer = 0;
                        } else {
                            animDuration = 0;
                        }
                        fadeStarted = true;
                        dealing2 = false;
                        animating = false;
                        paused2 ^= true;
                    } else if (steps == 51000 || steps == 2 && !autoPlay && !suspended && game.nameState.mode == 0 && game.history.size() == 0) {
                        // Reached for the menu button (51000), or for back when no auto play,
                        // suspension, nameState mode or dialog is in the way. Because && binds
                        // tighter than ||, 51000 itself needs none of those conditions. In the
                        // tutorial it restarts the deal; otherwise it ends the move, saves, plays
                        // pauseSound and opens the pause menu with its transition reset.
                        GameState live = GS60_Android_Main.gameState;
                        if (live.adState.tutorialMode) {
                            restartGame();
                        } else {
                            live.getCard(34);
                            GameState latest = GS60_Android_Main.gameState;
                            PauseMenu prompt = latest.ratingPrompt;
                            prompt.reversing = false;
                            prompt.startTime = 0;
                            latest.adState.endMove();
                            GS60_Android_Main.gameState.saveGame();
                            GameState target = GS60_Android_Main.gameState;
                            target.soundManager.play(target.pauseSound, 50);
                            menuOpen = true;
                            GameState shown = GS60_Android_Main.gameState;
                            shown.ratingPrompt.savedIndex = shown.difficultyLevel;
                        }
                        return;
                    }
                    // 51002 is the themes button. While the server is busy it only shows the title
                    // message.
                    if (steps == 51002) {
                        if (GS60_Android_Main.gameState.busy2.get()) {
                            GameState live = GS60_Android_Main.gameState;
                            live.showMessage(live.title);
                            return;
                        }
                        // boardRefreshTime holds the (int) uptime at which the board view opened. A nonzero
                        // value blocks a second open.
                        if (boardRefreshTime == 0) {
                            GS60_Android_Main.gameState.adState.endMove();
                            GS60_Android_Main.gameState.setBoard(4, 300, 0);
                            GameState live = GS60_Android_Main.gameState;
                            live.boardState.returnScreen = live.currentScreen;
                            live.saveGame();
                            boardRefreshTime = (int) SystemClock.uptimeMillis();
                            boardViewOpen = true;
                        }
                        return;
                    }
                    // 51003 is the scores button.
                    if (steps == 51003) {
                        if (exitTime == 0) {
                            GS60_Android_Main.gameState.adController.show(4);
                        }
                        return;
                    }
                    // 51007 is the joker button, which drawScoreBox draws only while buttonsHidden
                    // is set. The code then continues through the checks below.
                    if (steps == 51007) {
                        GS60_Android_Main.gameState.adState.onJokerTapped();
                    }
                    // 1079 (Undo on the out-of-moves panel), and back during auto play unless it
                    // was a quick tap, go to the else branch, which undoes.
                    if (steps != 1079 && (!autoPlay || steps != 2 || quickTap != 0)) {
                        // 1082 is Main Menu on the out-of-moves panel. The statistics are reset,
                        // the game selection becomes this game type and the home screen is shown.
                        // Like 1080 and 1081, it is ignored on a quick tap.
                        if (steps == 1082 && quickTap == 0) {
                            GameState live = GS60_Android_Main.gameState;
                            int score = live.currentEntry.score;
                            live.resetStats();
                            gameActive = false;
                            GameState latest = GS60_Android_Main.gameState;
                            // The selected game index is gameType - 1, so game 4 selects 3.
                            latest.difficultyLevel = (short) (latest.adState.gameType - 1);
                            GameState target = GS60_Android_Main.gameState;
                            GameKeyHandler screen = target.gameScreen;
                            HomeScreen menu = target.activeScreen;
                            screen.getClass();
                            GS60_Android_Main.gameState.setBoard(5, 300, 1);
                            GS60_Android_Main.gameState.setCanvas(menu);
                        } else if (steps == 1081 && quickTap == 0) {
                            // 1081 is New Game. After the same reset, the round is marked as over
                            // and the catalog screen is shown.
                            GameState live = GS60_Android_Main.gameState;
                            int score = live.currentEntry.score;
                            live.resetStats();
                            gameActive = false;
                            GameState latest = GS60_Android_Main.gameState;
                            latest.difficultyLevel = (short) (latest.adState.gameType - 1);
                            GameState target = GS60_Android_Main.gameState;
                            SolitaireBoard targetSession = target.adState;
                            targetSession.wasInterrupted = false;
                            targetSession.gameOver = true;
                            target.hidden = true;
                            target.setBoard(0, 100, 0);
                            GameState shown = GS60_Android_Main.gameState;
                            shown.setCanvas(shown.cardCatalog);
                        } else if (steps == 1050) {
                            // 1050 is the quit dialog's first button. It saves, cancels the
                            // notifier, marks the round as over, clears its table flag and calls
                            // startTutorial on the board.
                            suspended = false;
                            GS60_Android_Main.gameState.saveGame();
                            if (notifierPending) {
                                notifierPending = false;
                                GS60_Android_Main.gameState.notifier.cancel();
                            }
                            GameState live = GS60_Android_Main.gameState;
                            SolitaireBoard liveSession = live.adState;
                            liveSession.gameOver = true;
                            live.tableFlags[liveSession.gameType] = false;
                            liveSession.startTutorial();
                        } else if (steps != 1051 && (!suspended || steps != 2)) {
                            // 1080 is Restart Game on the out-of-moves panel. Auto play stops, the
                            // round ends as over, and the catalog screen opens with skipStart set.
                            if (steps == 1080 && quickTap == 0) {
                                gameActive = false;
                                autoPlay = false;
                                GameState live = GS60_Android_Main.gameState;
                                live.soundManager.play(live.selectSound, 1);
                                GameState latest = GS60_Android_Main.gameState;
                                SolitaireBoard latestSession = latest.adState;
                                latestSession.wasInterrupted = false;
                                latestSession.gameOver = true;
                                latest.showGameOver(4, false);
                                GameState target = GS60_Android_Main.gameState;
                                target.cardCatalog.skipStart = true;
                                target.hidden = true;
                                target.setBoard(0, 100, 0);
                                GameState shown = GS60_Android_Main.gameState;
                                shown.setCanvas(shown.cardCatalog);
                            }
                        } else {
                            // Reached for 1051 and for back while suspended. The round is
                            // abandoned as over with its table flag set, and any dialogs are
                            // removed.
                            if (notifierPending) {
                                notifierPending = false;
                                GS60_Android_Main.gameState.notifier.cancel();
                            }
                            GameState live = GS60_Android_Main.gameState;
                            boolean[] tableFlags = live.tableFlags;
                            SolitaireBoard liveSession = live.adState;
                            tableFlags[liveSession.gameType] = true;
                            liveSession.gameOver = true;
                            suspended = false;
                            if (live.history.size() != 0) {
                                // Same front-to-back drain as when the tutorial closes, with the
                                // same TutorialBox requirement on every element.
                                while (GS60_Android_Main.gameState.history.size() != 0) {
                                    if (GS60_Android_Main.gameState.history.size() != 0) {
                                        GameState pending = GS60_Android_Main.gameState;
                                        pending.cacheValid = true;
                                        ((TutorialBox) pending.history.firstElement()).getClass();
                                        GS60_Android_Main.gameState.history.removeElementAt(0);
                                    }
                                }
                            }
                        }
                    } else {
                        // Music is reset and dealCount set to 2 only when auto play was on.
                        // useUndo runs either way.
                        if (autoPlay) {
                            GameState live = GS60_Android_Main.gameState;
                            int previousDealCount = live.dealCount;
                            live.soundManager.stop();
                            GameState latest = GS60_Android_Main.gameState;
                            latest.dealCount = 2;
                            latest.soundManager.playMusic("/ingame_music");
                        }
                        useUndo();
                        autoPlay = false;
                    }
                    GameState live = GS60_Android_Main.gameState;
                    // While a hold is active, the restart dialog codes below are ignored.
                    if (live.holdEnabled) {
                        return;
                    }
                    if (steps >= 1072 && steps <= 1074) {
                        boolean tableFlag = live.tableFlags[live.adState.gameType];
                    }
                    // 1069 and 1068 are the restart dialog's buttons, and both need tryStart(7).
                    // 1069 starts a random deal without undo. 1068 allows undo, marks
                    // auto-complete as used, clears the idle state and recomputes the hint bonus.
                    // It sets hintRequested even when tryStart fails.
                    if (steps == 1069) {
                        if (live.tryStart(7)) {
                            GameState latest = GS60_Android_Main.gameState;
                            latest.adState.autoCompleteAsked = false;
                            latest.undoAllowed = false;
                            latest.randomDeal = true;
                        }
                    } else if (steps == 1068) {
                        if (live.tryStart(7)) {
                            GameState latest = GS60_Android_Main.gameState;
                            SolitaireBoard latestSession = latest.adState;
                            latestSession.autoCompleteAsked = false;
                            latest.randomDeal = true;
                            latest.undoAllowed = true;
                            latestSession.usedAutoComplete = true;
                            latestSession.idleFlag = false;
                            latestSession.clickTicks = 0;
                            latestSession.computeHintBonus();
                        }
                        hintRequested = true;
                    }
                    return;
                }
                // Codes skipped above: 51004, 140000, 140001, or any code while nameState has a
                // mode.
                GS60_Android_Main.gameState.nameState.handleCommand(steps);
            }
        }
    }

    // Per-frame update: timers, layout changes, the out-of-moves panel,
    // the inactivity commercial break and the end-of-game bookkeeping.
    @Override
    public final void paint() {
        // now is read once and drives the frame time and the panel timers; several checks read the
        // clock again.
        int now = (int) SystemClock.uptimeMillis();
        if (startTime == 0) {
            startTime = now;
        }
        GameState state = GS60_Android_Main.gameState;
        SolitaireBoard board;
        boolean adsRemoved = state.adsRemoved;
        int versionCode = state.versionCode;
        int noAdsSetting = state.getCard(7);
        int featureSetting = GS60_Android_Main.gameState.getCard(51);
        // firstLaunch is cleared after ten seconds, but only when ads are not removed, versionCode
        // is at least 71827456, setting 7 is not 1 and setting 51 is 1.
        if (now - startTime > 10000 && firstLaunch && !adsRemoved && versionCode >= 71827456 && noAdsSetting != 1 && featureSetting == 1) {
            firstLaunch = false;
        }
        state = GS60_Android_Main.gameState;
        if (state.adState.tutorialMode) {
            state.tutorial.checkOrientation();
        }
        // The board view opens 500 ms after its button (51002) was pressed; boardViewOpen blocks
        // input until then.
        if (boardRefreshTime != 0 && (int) SystemClock.uptimeMillis() - boardRefreshTime >= 500) {
            boardRefreshTime = 0;
            boardViewOpen = false;
            state = GS60_Android_Main.gameState;
            state.setCanvas(state.boardState);
        }
        if (adRefreshTime != 0 && (int) SystemClock.uptimeMillis() - adRefreshTime >= 500) {
            adRefreshTime = 0;
            GS60_Android_Main.gameState.adController.reload();
        }
        state = GS60_Android_Main.gameState;
        // dialogId is cleared on every frame. drawScoreBox, the out-of-moves panel and the two
        // dialogs set it again later in the frame, and the last one to write it decides what back
        // does.
        state.dialogId = 0;
        state.refreshLayout();
        state = GS60_Android_Main.gameState;
        // When the board's recorded edges no longer match the current layout values, the saved
        // tiers are restored and the board is laid out again.
        if (state.startLeft != state.boardX || state.cardWidth != state.dragSlot || state.startRight != state.screenWidth3 || state.startBottom != state.fadeDelay) {
            restoreState();
        }
        boolean wasPortrait = this.portrait;
        state = GS60_Android_Main.gameState;
        // An orientation flip during a drag with no dialog open ends the move, except during the
        // tutorial.
        if (wasPortrait != state.screenWidth2 < state.viewHeight && state.adState.dragging && state.history.size() == 0) {
            board = GS60_Android_Main.gameState.adState;
            if (!board.tutorialMode) {
                board.endMove();
            }
        }
        state = GS60_Android_Main.gameState;
        int currentWidth = state.screenWidth2;
        int currentHeight = state.viewHeight;
        this.portrait = currentWidth < currentHeight;
        screenWidth = currentWidth;
        if (!leaving) {
            boolean tutorialFlag = state.adState.tutorialMode;
        }
        // Width and height are packed as (width << 16) + height, so 1080 by 1920 gives 70780800,
        // and a change in either part changes the key.
        int screenSize = (currentWidth << 16) + currentHeight;
        int viewSize = (state.screenWidth3 << 16) + state.boardX;
        if (lastScreenSize != screenSize || lastViewSize != viewSize) {
            lastScreenSize = screenSize;
            lastViewSize = viewSize;
            if (state.dirty) {
                state.adState.handleTouch(2);
            }
        }
        // While setting 6 is above 0, the sticker scheduler is synced on every frame.
        if (GS60_Android_Main.gameState.getCard(6) > 0) {
            GS60_Android_Main.gameState.adScheduler.updateSync();
        }
        state = GS60_Android_Main.gameState;
        // selectCount is compared with the current epoch second. Once that time is reached, with
        // deckSize and selectCount nonzero, a network present and the server not busy, the top bit
        // of stateFlags is set.
        if (state.deckSize != 0 && state.selectCount != 0 && ConfigFlags.networkType() != 0 && !GS60_Android_Main.gameState.busy2.get()
                && GS60_Android_Main.gameState.selectCount - (int) (System.currentTimeMillis() / 1000L) <= 0) {
            GS60_Android_Main.gameState.stateFlags |= 0x80000000;
        }
        state = GS60_Android_Main.gameState;
        // A pending download asks adManager2 for sync 2 on every frame until the flag is cleared.
        if (state.hasPendingDownload) {
            state.adManager2.requestSync(2);
        }
        // The animation phase is the time since the first paint, shifted left by 5, plus 4096.
        int phase = ((int) SystemClock.uptimeMillis() - startTime << 5) + 4096;
        GameState.setAnimationPhase(phase);
        state = GS60_Android_Main.gameState;
        // originX and originY place the board at the view's left and top plus the offsets that
        // layoutBoard stored.
        originX = state.boardX + boardOffsetX;
        originY = state.dragSlot + boardOffsetY;
        int frameTime = now - lastFrameTime;
        lastFrameTime = now;
        // A frame gap below 0 or above 250 ms counts as exactly 250, so a long stall adds a
        // quarter of a second rather than the whole gap.
        if (frameTime < 0 || frameTime > 250) {
            frameTime = 250;
        }
        // The play clock only runs while nothing blocks the board.
        if (state.history.size() == 0) {
            state = GS60_Android_Main.gameState;
            board = state.adState;
            // Bit 0 of roundFlags is set once the game has started (further down), so the clock
            // stays stopped until then.
            if (!board.autoCompleteAsked && (!board.dragging || board.dropPending) && !board.tutorialMode && !leaving && (state.roundFlags & 1) != 0 && !state.holdEnabled && !state.adManager.showing
                    && !GS60_Android_Main.gameState.autoPlayer.isShowing()) {
                state = GS60_Android_Main.gameState;
                if (!state.paused && !menuOpen && state.nameState.animFrame == 0 && !timerPaused) {
                    board = state.adState;
                    // Even with the board open, any board animation, finished round, pending board
                    // view or ad reload, busy flag or commercial break sets the frame time to 0.
                    if (board.animating || board.gameOver || boardRefreshTime != 0 || adRefreshTime != 0 || busy || this.commercialState != 0) {
                        frameTime = 0;
                    }
                } else {
                    frameTime = 0;
                }
            } else {
                frameTime = 0;
            }
        } else {
            frameTime = 0;
        }
        board = GS60_Android_Main.gameState.adState;
        // The same gated frameTime feeds the round clock shown in the HUD (timerMillis), the
        // board's playTime used for inactivity, and this screen's own playTime.
        board.timerMillis += frameTime;
        board.playTime += frameTime;
        playTime += frameTime;
        // An active transition that is ready resets the fade flags on every frame; one that is not
        // ready discards further requests.
        if (transitionActive) {
            if (transitionReady) {
                resetFlags();
            } else {
                transitionRequested = false;
            }
        }
        // A requested transition starts only once gameState.dirty is clear, and sessionTimer
        // restarts with it.
        if (!transitionActive && transitionRequested && !GS60_Android_Main.gameState.dirty) {
            transitionActive = true;
            sessionTimer = 0;
            transitionRequested = false;
            transitionReady = false;
        }
        // The HUD score for this frame. drawScoreBox receives it before the board in a normal
        // game, and after all overlays in the tutorial, so that it appears above them.
        int cardSpeed = chooseCardSpeed();
        GS60_Android_Main.gameState.setLayoutFlags(0, false);
        boolean wasTutorial = wasTutorialActive;
        state = GS60_Android_Main.gameState;
        if (wasTutorial != state.adState.tutorialMode) {
            state.updateTimer();
        }
        state = GS60_Android_Main.gameState;
        wasTutorialActive = state.adState.tutorialMode;
        // The ad banner is drawn first, under the board, when ads are neither removed nor
        // disabled.
        if (!state.adsRemoved && state.adManager.isEnabled()) {
            GS60_Android_Main.gameState.drawBanner();
        }
        if (!GS60_Android_Main.gameState.adState.tutorialMode) {
            drawScoreBox(cardSpeed);
        }
        GS60_Android_Main.gameState.adState.draw();
        // Overlay order: the board, the loss dim, the bonus banner, then the top dialog, unless a
        // script is running or a drag has a drop pending.
        updateAnimation();
        drawDifficultyBonus();
        if (GS60_Android_Main.gameState.history.size() != 0 && !GS60_Android_Main.gameState.adState.isScripted()) {
            state = GS60_Android_Main.gameState;
            board = state.adState;
            if ((!board.dragging || !board.dropPending) && !board.tutorialMode) {
                ((TutorialBox) state.history.firstElement()).render();
            }
        }
        // The panel shows only while its round is over: an undo (1079), a restart, a new deal or
        // another round (1080-1082) ends it.
        outOfMovesShown &= GS60_Android_Main.gameState.adState.gameOver;
        // Out-of-moves panel. Any dialogs are removed, then the panel shows a Keep This Game box
        // with Undo and Restart buttons and an End This Game box with New Game and Main Menu
        // buttons.
        if (outOfMovesShown) {
            if (GS60_Android_Main.gameState.history.size() != 0) {
                // These removals set moveDirty, unlike the other history drains, which set
                // cacheValid.
                while (GS60_Android_Main.gameState.history.size() != 0) {
                    if (GS60_Android_Main.gameState.history.size() != 0) {
                        state = GS60_Android_Main.gameState;
                        state.moveDirty = true;
                        GS60_Android_Main.gameState.history.removeElementAt(0);
                    }
                }
            }
            state = GS60_Android_Main.gameState;
            int screenW = state.screenWidth2;
            int screenH = state.viewHeight;
            int tallLayout;
            // Panel size. On screens up to about 1.4:1, the width is 1138/1537 of the short side
            // in portrait (1338/1537 in landscape) and the height is 0.712 of the width. Taller
            // portrait screens use 558/640 of screenWidth3 and 1.602 times as tall, with the boxes
            // stacked (tallLayout 1). Wider landscape screens use 520/640 of the height.
            if ((screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937) {
                if (screenW < screenH) {
                    panelHeight = (panelWidth = screenW * 1138 / 1537) * 712 / 1000;
                } else {
                    panelHeight = (panelWidth = screenH * 1338 / 1537) * 712 / 1000;
                }
                tallLayout = 0;
            } else if (screenW < screenH) {
                panelHeight = (panelWidth = state.screenWidth3 * 558 / 640) * 1602 / 1000;
                tallLayout = 1;
            } else {
                panelWidth = (panelHeight = screenH * 520 / 640) * 1000 / 712;
                tallLayout = 0;
            }
            // A panel side over 90% of the screen scales the panel down while keeping its shape:
            // 1100 wide on a 1080 screen becomes 972, and the height shrinks by the same ratio.
            int maxWidth = screenW * 90 / 100;
            int maxHeight = screenH * 90 / 100;
            int oversizeWidth = panelWidth;
            if (oversizeWidth > maxWidth) {
                panelHeight = panelHeight * maxWidth / oversizeWidth;
                panelWidth = maxWidth;
            }
            int oversizeHeight = panelHeight;
            if (oversizeHeight > maxHeight) {
                panelWidth = panelWidth * maxHeight / oversizeHeight;
                panelHeight = maxHeight;
            }
            // The frame image loads on first use; its width drives frameScale below.
            TiledBitmap pregame = pregameFrame;
            if (pregame == null || !pregame.isLoaded()) {
                if (pregameFrame == null) {
                    pregameFrame = new TiledBitmap();
                }
                pregameFrame.load("/m2__pregame_frame.png");
            }
            state = GS60_Android_Main.gameState;
            int currentW = state.screenWidth2;
            int currentH = state.viewHeight;
            // frameScale is 14-bit: 128/768 of the short side over the frame image width. A
            // 1080-wide portrait screen and a 180-wide image give (768 << 14) / 768 = 16384, which
            // is 1.0.
            frameScale = (currentW > currentH ? currentH * 128 / pregameFrame.getWidth() << 14 : currentW * 128 / pregameFrame.getWidth() << 14) / 768;
            state = GS60_Android_Main.gameState;
            // While the panel is up, back maps to 1079, the Undo button, and pendingAction is
            // cleared.
            state.dialogId = 1079;
            state.pendingAction = 0;
            if (outOfMovesStart == 0) {
                outOfMovesStart = now;
            }
            int elapsed = now - outOfMovesStart;
            int scale;
            // The panel waits 500 ms at scale 0, grows with sineEase over the next 600 ms, and
            // stays full size from 1100 ms on.
            if (elapsed <= 1100) {
                state = GS60_Android_Main.gameState;
                if (16 < state.cardWidth2) {
                    state.cardWidth2 = 16;
                }
                if (elapsed > 500) {
                    scale = GameState.sineEase(elapsed - 500, 600, true);
                } else {
                    scale = 0;
                }
            } else {
                scale = 16384;
            }
            int panelW = panelWidth;
            int panelH = panelHeight;
            state = GS60_Android_Main.gameState;
            int centerX = state.screenWidth3 / 2 + state.boardX;
            int fullHeight = state.viewHeight;
            int panelTop = (fullHeight - panelH) / 2;
            int panelLeft = centerX - panelW / 2;
            // Everything up to the last popTransform of the panel is scaled about the screen
            // centre. Each addTouchArea below is paired with a popTransform after its button is
            // drawn.
            state.canvas.pushTransform(scale, scale, centerX << 14, fullHeight / 2 << 14, 0);
            GS60_Android_Main.gameState.drawNineSlice(pregameFrame, panelLeft, panelTop, panelW, panelH, pregameFrame.getWidth(), pregameFrame.getHeight(), pregameFrame.getWidth() / 3, pregameFrame.getHeight() / 3, 1, 16777215, frameScale);
            GS60_Android_Main.gameState.fontLarge.selectSlot(13954795, 2505047);
            // Title size: in the tall layout 60/558 of the panel width in height and 55/558 from
            // the top; otherwise 110/1338 and 131/1338.
            int titleHeight = tallLayout != 0 ? panelW * 60 / 558 : panelW * 110 / 1338;
            int titleWidth = (tallLayout != 0 ? panelW * 900 : panelW * 1211) / 1338;
            int titleY = panelTop + (tallLayout != 0 ? panelW * 55 / 558 : panelW * 131 / 1338);
            state = GS60_Android_Main.gameState;
            state.drawWrappedLine(true, "You're Out of Moves", centerX, titleY, titleWidth, 99999, -state.getFontHeight() * 10 / 100, 0, 1, titleHeight);
            TiledBitmap fillImage = this.windowFill;
            if (fillImage == null || !fillImage.isLoaded()) {
                if (this.windowFill == null) {
                    this.windowFill = new TiledBitmap();
                }
                this.windowFill.load("/m2_window_inside_fill_color.png");
            }
            TiledBitmap strokeImage = this.windowStroke;
            if (strokeImage == null || !strokeImage.isLoaded()) {
                if (this.windowStroke == null) {
                    this.windowStroke = new TiledBitmap();
                }
                this.windowStroke.load("/m2_window_inside_stroke_color.png");
            }
            TiledBitmap firstButtonImage = this.outOfMovesButton1;
            if (firstButtonImage == null || !firstButtonImage.isLoaded()) {
                if (this.outOfMovesButton1 == null) {
                    this.outOfMovesButton1 = new TiledBitmap();
                }
                this.outOfMovesButton1.load("/m2_action_btn_out_of_moves1.png");
            }
            TiledBitmap secondButtonImage = outOfMovesButton2;
            if (secondButtonImage == null || !secondButtonImage.isLoaded()) {
                if (outOfMovesButton2 == null) {
                    outOfMovesButton2 = new TiledBitmap();
                }
                outOfMovesButton2.load("/m2_action_btn_out_of_moves2.png");
            }
            // Two inner boxes, side by side or stacked. Each gets the stroke image first and then
            // the fill image at alpha 105.
            int boxWidth = (tallLayout != 0 ? panelW * 866 : panelW * 450) / 1000;
            int boxHeight = (tallLayout != 0 ? panelW * 565 : panelW * 379) / 1000;
            int keepBoxX = (tallLayout != 0 ? panelW * 70 : panelW * 55) / 1000 + panelLeft;
            int keepBoxY = (tallLayout != 0 ? panelW * 340 : panelW * 247) / 1000 + panelTop;
            int strokeW = this.windowStroke.getWidth();
            int strokeH = this.windowStroke.getHeight();
            GS60_Android_Main.gameState.drawNineSlice(this.windowStroke, keepBoxX, keepBoxY, boxWidth, boxHeight, strokeW, strokeH, strokeW / 3, strokeH / 3, 1, 16777215, frameScale);
            int fillW = this.windowFill.getWidth();
            int fillH = this.windowFill.getHeight();
            state = GS60_Android_Main.gameState;
            state.canvas.alpha = 105;
            state.drawNineSlice(this.windowFill, keepBoxX, keepBoxY, boxWidth, boxHeight, fillW, fillH, fillW / 3, fillH / 3, 1, 16777215, frameScale);
            GS60_Android_Main.gameState.canvas.alpha = 255;
            int endBoxX = (tallLayout != 0 ? panelW * 66 : panelW * 498) / 1000 + panelLeft;
            int endBoxY = (tallLayout != 0 ? panelW * 933 : panelW * 247) / 1000 + panelTop;
            strokeW = this.windowStroke.getWidth();
            strokeH = this.windowStroke.getHeight();
            GS60_Android_Main.gameState.drawNineSlice(this.windowStroke, endBoxX, endBoxY, boxWidth, boxHeight, strokeW, strokeH, strokeW / 3, strokeH / 3, 1, 16777215, frameScale);
            fillW = this.windowFill.getWidth();
            fillH = this.windowFill.getHeight();
            state = GS60_Android_Main.gameState;
            state.canvas.alpha = 105;
            state.drawNineSlice(this.windowFill, endBoxX, endBoxY, boxWidth, boxHeight, fillW, fillH, fillW / 3, fillH / 3, 1, 16777215, frameScale);
            state = GS60_Android_Main.gameState;
            state.canvas.alpha = 255;
            // Buttons are 455/490 of the box width (445/490 when stacked), with heights in the
            // image proportions, and are centred in their box.
            int buttonWidth = (tallLayout != 0 ? boxWidth * 445 : boxWidth * 455) / 490;
            int buttonHeight;
            if (tallLayout != 0) {
                buttonHeight = buttonWidth * 99 / 445;
            } else {
                buttonHeight = buttonWidth * 126 / 455;
            }
            state.fontLarge.selectSlot(2505047, 16777215);
            int buttonMargin = (boxWidth - buttonWidth) / 2;
            int keepButtonX = keepBoxX + buttonMargin;
            int undoY;
            if (tallLayout != 0) {
                undoY = androidx.compose.ui.text.input.a_2.C(boxWidth, 92, 481, keepBoxY);
            } else {
                undoY = androidx.compose.ui.text.input.a_2.C(panelW, 354, 1000, panelTop);
            }
            int buttonImageW = this.outOfMovesButton1.getWidth();
            int buttonImageH = this.outOfMovesButton1.getHeight();
            int textInset = androidx.compose.ui.text.input.a_2.C(buttonHeight, 10, 100,
                    (int) ((long) (buttonImageH * 10 / 60 << 14) * frameScale >> 14) >> 14);
            state = GS60_Android_Main.gameState;
            // Touch codes 1079, 1080, 1081 and 1082 go to onProgress: undo, restart, new game and
            // main menu.
            state.addTouchArea(keepButtonX, undoY, buttonWidth, buttonHeight, keepButtonX, undoY, buttonWidth, buttonHeight, 1079, 50, 0, 0, state.screenWidth2, 0, state.viewHeight, 792);
            state = GS60_Android_Main.gameState;
            TiledBitmap button = this.outOfMovesButton1;
            int sliceW = buttonImageW / 3;
            int sliceH = buttonImageH / 3;
            state.drawNineSlice(button, keepButtonX, undoY, buttonWidth, buttonHeight, buttonImageW, buttonImageH, sliceW, sliceH, 1, 16777215, frameScale);
            state = GS60_Android_Main.gameState;
            int keepTextX = keepButtonX + textInset;
            int doubleInset = textInset * 2;
            int textWidth = buttonWidth - doubleInset;
            int textHeight = buttonHeight - doubleInset;
            state.drawText("Undo Last Move", keepTextX, undoY + textInset, textWidth, textHeight, 1);
            // Closes the transform opened by the Undo touch area.
            GS60_Android_Main.gameState.canvas.popTransform();
            int restartY;
            if (tallLayout != 0) {
                restartY = androidx.compose.ui.text.input.a_2.C(boxWidth, 191, 481, keepBoxY);
            } else {
                restartY = androidx.compose.ui.text.input.a_2.C(panelW, 479, 1000, panelTop);
            }
            state = GS60_Android_Main.gameState;
            state.addTouchArea(keepButtonX, restartY, buttonWidth, buttonHeight, keepButtonX, restartY, buttonWidth, buttonHeight, 1080, 50, 0, 0, state.screenWidth2, 0, state.viewHeight, 792);
            GS60_Android_Main.gameState.drawNineSlice(this.outOfMovesButton1, keepButtonX, restartY, buttonWidth, buttonHeight, buttonImageW, buttonImageH, sliceW, sliceH, 1, 16777215, frameScale);
            GS60_Android_Main.gameState.drawText("Restart Game", keepTextX, restartY + textInset, textWidth, textHeight, 1);
            GS60_Android_Main.gameState.canvas.popTransform();
            int endButtonX = (tallLayout != 0 ? keepBoxX : endBoxX) + buttonMargin;
            int newGameY;
            if (tallLayout != 0) {
                newGameY = androidx.compose.ui.text.input.a_2.C(boxWidth, 92, 481, endBoxY);
            } else {
                newGameY = androidx.compose.ui.text.input.a_2.C(panelW, 354, 1000, panelTop);
            }
            int endImageW = outOfMovesButton2.getWidth();
            int endImageH = outOfMovesButton2.getHeight();
            state = GS60_Android_Main.gameState;
            state.addTouchArea(endButtonX, newGameY, buttonWidth, buttonHeight, endButtonX, newGameY, buttonWidth, buttonHeight, 1081, 50, 0, 0, state.screenWidth2, 0, state.viewHeight, 792);
            state = GS60_Android_Main.gameState;
            TiledBitmap endButton = outOfMovesButton2;
            int endSliceW = endImageW / 3;
            int endSliceH = endImageH / 3;
            state.drawNineSlice(endButton, endButtonX, newGameY, buttonWidth, buttonHeight, endImageW, endImageH, endSliceW, endSliceH, 1, 16777215, frameScale);
            state = GS60_Android_Main.gameState;
            int endTextX = endButtonX + textInset;
            state.drawText("New Game", endTextX, newGameY + textInset, textWidth, textHeight, 1);
            GS60_Android_Main.gameState.canvas.popTransform();
            int menuY;
            if (tallLayout != 0) {
                menuY = androidx.compose.ui.text.input.a_2.C(boxWidth, 191, 481, endBoxY);
            } else {
                menuY = androidx.compose.ui.text.input.a_2.C(panelW, 479, 1000, panelTop);
            }
            state = GS60_Android_Main.gameState;
            state.addTouchArea(endButtonX, menuY, buttonWidth, buttonHeight, endButtonX, menuY, buttonWidth, buttonHeight, 1082, 50, 0, 0, state.screenWidth2, 0, state.viewHeight, 792);
            GS60_Android_Main.gameState.drawNineSlice(outOfMovesButton2, endButtonX, menuY, buttonWidth, buttonHeight, endImageW, endImageH, endSliceW, endSliceH, 1, 16777215, frameScale);
            GS60_Android_Main.gameState.drawText("Main Menu", endTextX, menuY + textInset, textWidth, textHeight, 1);
            GS60_Android_Main.gameState.canvas.popTransform();
            GS60_Android_Main.gameState.fontLarge.selectSlot(13954795, 6848138);
            int labelWidth;
            if (tallLayout != 0) {
                labelWidth = panelW * 357 / 558;
            } else {
                labelWidth = panelW * 545 / 1338;
            }
            int labelHeight;
            if (tallLayout != 0) {
                labelHeight = panelW * 59 / 558;
            } else {
                labelHeight = panelW * 81 / 1338;
            }
            int labelMargin = (boxWidth - labelWidth) / 2;
            int keepLabelX = keepBoxX + labelMargin;
            int keepLabelY;
            if (tallLayout != 0) {
                keepLabelY = androidx.compose.ui.text.input.a_2.C(boxWidth, 26, 481, keepBoxY);
            } else {
                keepLabelY = androidx.compose.ui.text.input.a_2.C(panelW, 387, 1338, panelTop);
            }
            // The two box captions are centred over their boxes in a smaller font colour slot.
            GS60_Android_Main.gameState.drawText("Keep This Game:", keepLabelX, keepLabelY, labelWidth, labelHeight, 1);
            int endLabelX = (tallLayout != 0 ? keepBoxX : endBoxX) + labelMargin;
            int endLabelY = tallLayout != 0 ? androidx.compose.ui.text.input.a_2.C(boxWidth, 26, 481, endBoxY)
                    : androidx.compose.ui.text.input.a_2.C(panelW, 387, 1338, panelTop);
            GS60_Android_Main.gameState.drawText("End This Game:", endLabelX, endLabelY, labelWidth, labelHeight, 1);
            TiledBitmap rightDecor = this.decorRightImage;
            if (rightDecor == null || !rightDecor.isLoaded()) {
                if (this.decorRightImage == null) {
                    this.decorRightImage = new TiledBitmap();
                }
                this.decorRightImage.load("/m2_decor_31.png");
            }
            TiledBitmap leftDecor = this.decorLeftImage;
            if (leftDecor == null || !leftDecor.isLoaded()) {
                if (this.decorLeftImage == null) {
                    this.decorLeftImage = new TiledBitmap();
                }
                this.decorLeftImage.load("/m2_decor_33.png");
            }
            TiledBitmap bottomDecor = this.decorBottomImage;
            if (bottomDecor == null || !bottomDecor.isLoaded()) {
                if (this.decorBottomImage == null) {
                    this.decorBottomImage = new TiledBitmap();
                }
                this.decorBottomImage.load("/m2_decor_34.png");
            }
            // Three decorations at fixed fractions of the panel width. The left one is lowered by
            // 10/90 of the stroke image height, scaled by frameScale, so it overlaps the box edge.
            int leftDecorW = (tallLayout != 0 ? panelW * 185 : panelW * 114) / 1000;
            int leftDecorH = (tallLayout != 0 ? panelW * 143 : panelW * 87) / 1000;
            int leftDecorX = panelLeft + (tallLayout != 0 ? panelW * 36 : panelW * 100) / 1000;
            int leftDecorY = keepBoxY - leftDecorH + ((int) ((long) (this.windowStroke.getHeight() * 10 / 90 << 14) * frameScale >> 14) >> 14);
            Renderer renderer = GS60_Android_Main.gameState.canvas;
            TiledBitmap decor = this.decorLeftImage;
            int x0 = leftDecorX << 14;
            int y0 = leftDecorY << 14;
            int x1 = leftDecorX + leftDecorW << 14;
            int y1 = leftDecorY + leftDecorH << 14;
            renderer.drawTexturedQuad(decor, x0, y0, x1, y0, x0, y1, x1, y1, 0, 0, decor.getWidth() << 14, this.decorLeftImage.getHeight() << 14, 2505047);
            int rightDecorW = (tallLayout != 0 ? panelW * 133 : panelW * 81) / 1000;
            int rightDecorH = (tallLayout != 0 ? panelW * 142 : panelW * 87) / 1000;
            int rightDecorX = panelLeft + (tallLayout != 0 ? panelW * 734 : panelW * 814) / 1000;
            int rightDecorY = keepBoxY - rightDecorH;
            renderer = GS60_Android_Main.gameState.canvas;
            decor = this.decorRightImage;
            x0 = rightDecorX << 14;
            y0 = rightDecorY << 14;
            x1 = rightDecorX + rightDecorW << 14;
            y1 = rightDecorY + rightDecorH << 14;
            renderer.drawTexturedQuad(decor, x0, y0, x1, y0, x0, y1, x1, y1, 0, 0, decor.getWidth() << 14, this.decorRightImage.getHeight() << 14, 2505047);
            int bottomDecorW = (tallLayout != 0 ? panelW * 148 : panelW * 85) / 1000;
            int bottomDecorH = (tallLayout != 0 ? panelW * 72 : panelW * 57) / 1000;
            int bottomDecorX = panelLeft + (tallLayout != 0 ? panelW * 700 : panelW * 800) / 1000;
            int bottomDecorY = panelTop + (tallLayout != 0 ? panelW * 1495 : panelW * 623) / 1000;
            renderer = GS60_Android_Main.gameState.canvas;
            decor = this.decorBottomImage;
            x0 = bottomDecorX << 14;
            y0 = bottomDecorY << 14;
            x1 = bottomDecorX + bottomDecorW << 14;
            y1 = bottomDecorY + bottomDecorH << 14;
            renderer.drawTexturedQuad(decor, x0, y0, x1, y0, x0, y1, x1, y1, 0, 0, decor.getWidth() << 14, this.decorBottomImage.getHeight() << 14, 16777215);
            GS60_Android_Main.gameState.canvas.popTransform();
        }
        // Commercial break after a period of inactivity.
        state = GS60_Android_Main.gameState;
        board = state.adState;
        int actionTime = board.playTime;
        int lastAction = board.actionStartTime;
        AdPointConfig feature = GS60_Android_Application.instance.getAdsPointConfig("inactive_in_game");
        boolean inactivityEnabled = feature == null ? false : feature.enabled;
        AdPointConfig intervalFeature = GS60_Android_Application.instance.getAdsPointConfig("inactive_in_game");
        int interval = intervalFeature == null ? 30 : intervalFeature.cooldown;
        // Inactivity is playTime minus actionStartTime, and playTime only grows by the
        // gated frame time, so paused, animating or blocked time never counts. Once
        // commercialState is 1 the play clock freezes, and this branch runs every frame until the
        // state reaches 2, even when a draw or tap has restarted the gap. A missing feature disables the
        // break, and the interval defaults to 30 seconds.
        if (inactivityEnabled && (actionTime - lastAction > interval * 1000 || this.commercialState == 1) && this.commercialState != 2) {
            AdPointConfig countdownFeature = GS60_Android_Application.instance.getAdsPointConfig("inactive_in_game");
            // A missing feature yields -1 here, not 0, so it falls through to the ad check. A next
            // ad type of 0 restarts the inactivity wait and advances the sequence without showing
            // a break.
            if ((countdownFeature == null ? -1 : countdownFeature.nextType()) == 0) {
                state = GS60_Android_Main.gameState;
                board = state.adState;
                board.actionStartTime = board.playTime;
                AdPointConfig resetFeature = GS60_Android_Application.instance.getAdsPointConfig("inactive_in_game");
                if (resetFeature != null) {
                    resetFeature.advance();
                }
            } else {
                state = GS60_Android_Main.gameState;
                int adReady;
                // An ad counts as ready only when ads are not removed, setting 7 is not 1, and the
                // primary ad is loaded (adState 2) with a displayCount of 0. When no ad is ready,
                // the inactivity wait simply restarts.
                if (!state.adsRemoved && state.getCard(7) != 1) {
                    AdLoader status = GS60_Android_Main.gameState.adManager.primaryAd;
                    int statusState = status.adState;
                    int errorCode = status.displayCount;
                    if ((statusState == 2 && errorCode == 0 ? 1 : 0) != 0) {
                        adReady = 1;
                    } else {
                        adReady = 0;
                    }
                } else {
                    adReady = 0;
                }
                if (adReady == 0) {
                    board = GS60_Android_Main.gameState.adState;
                    board.actionStartTime = board.playTime;
                } else {
                    // Break in progress. The screen dims up to 192 over 500 ms (250 ms gives 96)
                    // and Commercial Break is drawn. After 2000 ms the interstitial is shown with
                    // resetTimers as its callback, or resetTimers runs at once when ads are off.
                    this.commercialState = 1;
                    if (commercialStart == 0L) {
                        commercialStart = System.currentTimeMillis();
                    }
                    long shownFor = System.currentTimeMillis() - commercialStart;
                    int fade = shownFor < 500L ? (int) shownFor : 500;
                    GS60_Android_Main.gameState.dimScreen(fade * 192 / 500);
                    state = GS60_Android_Main.gameState;
                    int areaW = state.screenWidth2;
                    int areaH = state.viewHeight;
                    int textX;
                    int textY;
                    if (areaW < areaH) {
                        textX = areaW / 2;
                        textY = areaH * 2 / 3;
                    } else {
                        textX = areaH / 2;
                        textY = areaW / 2;
                        areaW = areaH;
                    }
                    state.fontLarge.selectSlot(0, 11051179);
                    int fontHeight = GS60_Android_Main.gameState.getFontHeight();
                    GS60_Android_Main.gameState.drawText("Commercial Break", textX / 2, textY / 2, areaW / 2, fontHeight, 1);
                    GS60_Android_Main.gameState.pendingAction = 0;
                    if (shownFor > 2000L) {
                        this.commercialState = 2;
                        state = GS60_Android_Main.gameState;
                        if (!state.adsRemoved && state.getCard(7) != 1) {
                            GS60_Android_Main.gameState.adManager.showInterstitial("inactive_in_game", result -> resetTimers());
                        } else {
                            resetTimers();
                        }
                    }
                }
            }
        }
        // Record the result of a won game once.
        state = GS60_Android_Main.gameState;
        board = state.adState;
        boolean finished = board.gameOver;
        if (finished) {
            // cardDrawer.showWin follows gameWon on every frame of a finished round.
            state.cardDrawer.showWin = board.gameWon;
        }
        if (finished && board.gameWon && !skipWinRecord) {
            state.lastGameNumber = board.dealSeed;
            byte[] dealInfo = board.variantChoices;
            // The deal type is the first byte of variantChoices, or 0 when none are saved.
            state.lastDealType = dealInfo == null ? 0 : (int) dealInfo[0];
            state.lastMoveCount = board.moveCount;
            // totalScore(false) is stored as lastScore before computeScore runs with full weights.
            int score = board.totalScore(false);
            state = GS60_Android_Main.gameState;
            state.lastScore = score;
            state.adState.computeScore(16384, 16384, 16384, 0, 16384, 16384, 16384, 16384, false);
            state = GS60_Android_Main.gameState;
            board = state.adState;
            state.lastGameSeed = board.dealSeed;
            state.lastGameTime = board.playTime;
            state.lastRating = 0;
            // The finish time is recorded as 180 seconds before the current epoch second.
            state.lastFinishTime = (int) (System.currentTimeMillis() / 1000L) - 180;
            state = GS60_Android_Main.gameState;
            state.resultPending = true;
            // A new random resultId tags this result, and recordPending is cleared.
            state.resultId = UUID.randomUUID().toString();
            GS60_Android_Main.gameState.cardDrawer.recordPending = false;
        }
        // Settling a win waits until holdEnabled is off. It starts the win music once (dealCount
        // 3), runs finishRound and arms winDelay.
        if (winPending) {
            state = GS60_Android_Main.gameState;
            if (!state.holdEnabled) {
                selection = -1;
                winPending = false;
                if (state.dealCount != 3) {
                    state.soundManager.stop();
                    state = GS60_Android_Main.gameState;
                    state.dealCount = 3;
                    state.soundManager.playMusic("/win_music");
                }
                finishRound();
                winDelayActive = true;
                state = GS60_Android_Main.gameState;
                int winScreenWidth = state.screenWidth2;
                state.updateTimer();
            }
        }
        if (winDelayActive) {
            state = GS60_Android_Main.gameState;
            // winDelay counts down by frameDelta only while popups is null, because the && skips
            // the subtraction otherwise.
            if (state.adState.popups == null && (winDelay -= state.frameDelta) <= 0) {
                winDelayActive = false;
                state.youWinScreen.loadWinConfig();
            }
        }
        int hasHistory = GS60_Android_Main.gameState.history.size() != 0 ? 1 : 0;
        state = GS60_Android_Main.gameState;
        boolean tutorial = state.adState.tutorialMode;
        int tips = state.roundFlags;
        // Runs once per game, because setting bit 0 of roundFlags blocks re-entry. The same bit lets
        // the play clock run.
        if (hasHistory == 0 && !tutorial && (tips & 1) == 0) {
            state.roundFlags = tips | 1;
            BannerAdHelper.pauseBannerAd();
            GS60_Android_Main.gameState.onGameStarted();
            tryMoveCard();
        }
        // When closing without leaving, the screen returns to activeScreen unless quitDialogShown
        // is set.
        if (this.closing && !leaving) {
            state = GS60_Android_Main.gameState;
            if (!state.quitDialogShown) {
                state.setBoard(4, 300, 0);
                state.setCanvas(state.activeScreen);
            }
        }
        // While leaving, showing ads set closing once and reset the drag state.
        if (leaving) {
            state = GS60_Android_Main.gameState;
            if (state.adsShowing && !this.closing) {
                state.resetDragState();
                this.closing = true;
            }
        }
        // The quit dialog takes priority over the restart dialog when both are due.
        if (this.closing) {
            showQuitDialog();
        } else if (GS60_Android_Main.gameState.adState.autoCompleteAsked) {
            showRestartDialog();
        }
        boolean panelVisible = bottomPanelVisible;
        // Bottom panel layout. In portrait the width is 98% of the screen (72% when compact), and
        // the board height of 1.5912 widths is capped at 95% (80%) of the screen height. In
        // landscape the height is 84% (81%), and the width of 1.354 heights is capped at 95% (80%)
        // of the screen width.
        if (panelVisible) {
            state = GS60_Android_Main.gameState;
            int screenW = state.screenWidth2;
            int screenH = state.viewHeight;
            int defaultPercent = 95;
            int panelW;
            int panelH;
            int panelX;
            int panelY;
            if (screenW < screenH) {
                boolean compact = state.animating4;
                panelW = (compact ? 72 : 98) * screenW / 100;
                int boardHeight = panelW * 15912 / 10000;
                int maxHeight = (compact ? 80 : defaultPercent) * screenH / 100;
                if (boardHeight > maxHeight) {
                    panelW = panelW * maxHeight / boardHeight;
                    boardHeight = maxHeight;
                }
                panelH = panelW * 14712 / 10000;
                panelX = (screenW - panelW) / 2;
                panelY = androidx.compose.ui.text.input.a_2.C(panelW, 120, 1000, (screenH - boardHeight) / 2);
                if (panelVisible) {
                    panelY = androidx.compose.ui.text.input.a_2.C(panelW, 50, 1000, panelY);
                    if (panelY < 0) {
                        panelY = 0;
                    }
                }
            } else {
                boolean compact = state.animating4;
                panelH = (compact ? 81 : 84) * screenH / 100;
                int boardHeight = panelH * 1094 / 1000;
                panelW = panelH * 1354 / 1000;
                int maxWidth = (compact ? 80 : defaultPercent) * screenW / 100;
                if (panelW > maxWidth) {
                    panelH = panelH * maxWidth / panelW;
                    boardHeight = panelH * 1094 / 1000;
                    panelW = maxWidth;
                }
                panelX = (screenW - panelW) / 2;
                panelY = androidx.compose.ui.text.input.a_2.C(panelW, 94, 1000, (screenH - boardHeight) / 2);
                if (panelVisible) {
                    panelY = androidx.compose.ui.text.input.a_2.C(panelW, 67, 1000, panelY);
                    if (panelY < 0) {
                        panelY = 0;
                    }
                }
            }
            int areaWidth;
            int areaTop;
            int fontSize;
            if (screenW < screenH) {
                boolean compact = state.animating4;
                areaWidth = (compact ? 120 : 100) * panelW / 100;
                areaTop = androidx.compose.ui.text.input.a_2.C(panelW, 22, 1000, panelY + panelH);
                fontSize = (compact ? 57 : 68) * panelW / 1000;
            } else {
                int wideWidth = panelW * 1375 / 1000;
                areaWidth = screenW * 95 / 100;
                if (wideWidth <= areaWidth) {
                    areaWidth = wideWidth;
                }
                areaTop = androidx.compose.ui.text.input.a_2.C(panelW, 10, 1000, panelY + panelH);
                fontSize = panelW * 53 / 1000;
            }
            // The text area starts below the panel at areaTop and is at most the screen width.
            state.layoutBottomPanel(MathHelpers.scaleAndOffset(panelW, areaWidth, 2, panelX), areaTop, areaWidth > screenW ? screenW : areaWidth, screenH - areaTop, fontSize);
        }
        // The pause menu is drawn above the HUD and the board.
        if (menuOpen) {
            state = GS60_Android_Main.gameState;
            state.ratingPrompt.render();
        }
        // The ad controller and the win screen update after the menu, so they draw above it.
        GS60_Android_Main.gameState.adController.update();
        if (GS60_Android_Main.gameState.youWinScreen.isPlaying()) {
            GS60_Android_Main.gameState.youWinScreen.render();
        }
        GameStateController nameState = GS60_Android_Main.gameState.nameState;
        int frame = nameState.animFrame;
        // nameState animates here unless it is idle (frame 0) or in frame 5, which is updated
        // later above the summary. While the menu is open, only frame 15 runs.
        if (frame != 0 && frame != 5 && (!menuOpen || frame == 15)) {
            nameState.update();
        }
        if (GS60_Android_Main.gameState.adState.tutorialMode) {
            drawScoreBox(cardSpeed);
        }
        state = GS60_Android_Main.gameState;
        board = state.adState;
        if (board.gameWon && board.gameOver) {
            // The summary is drawn with layout flags 15 when the ad manager is enabled and 0
            // otherwise, and the old flags are restored afterwards.
            int savedFlags = state.setLayoutFlags(state.adManager.isEnabled() ? 15 : 0, false);
            drawRoundSummary();
            GameStateController currentNameState = GS60_Android_Main.gameState.nameState;
            if (currentNameState.animFrame == 5) {
                currentNameState.update();
            }
            GS60_Android_Main.gameState.setLayoutFlags(savedFlags, true);
        }
        GS60_Android_Main.gameState.autoPlayer.drawScreen();
        state = GS60_Android_Main.gameState;
        ConnectionNotice notice = state.connectionNotice;
        // The connection notice waits until no card is dragged, nothing is paused and no
        // interstitial is current. Its text depends on whether a network is present and the server
        // is busy.
        if (notice.pending && !state.adState.dragging && !state.paused && (state.adManager.currentInterstitial != null ? 1 : 0) == 0) {
            notice.pending = false;
            if (GS60_Android_Main.instance != null) {
                GS60_Android_Main.showGameMessages("",
                        ConfigFlags.networkType() != 0 && GS60_Android_Main.gameState.busy2.get()
                        ? "Winnable deals are unavailable due to server maintenance."
                        : "Only random games are available without an internet connection. Please connect to the internet to play guaranteed deals.",
                        "Okay", 8, 0, null, 0, 0, null, 0);
            }
        }
        // sessionTimer and totalTime gain frameDelta on every frame, independently of the gated
        // play clock.
        int timer = sessionTimer;
        state = GS60_Android_Main.gameState;
        int delta = state.frameDelta;
        sessionTimer = timer + delta;
        totalTime += delta;
        board = state.adState;
        boolean dragging = board.dragging;
        // On an idle board (no drag, tutorial, leaving or auto move, and a negative dealStep), a
        // pending start is reported through onGameStarted, and a change of dealSeed through
        // onGameChanged. lastGameId keeps the reported seed.
        if (!dragging && !dragging && !board.tutorialMode && !leaving && board.dealStep < 0 && (!board.autoMoving || !board.autoMoveQueued)) {
            if (gameStartPending) {
                state.onGameStarted();
                lastGameId = GS60_Android_Main.gameState.adState.dealSeed;
                gameStartPending = false;
            } else if (lastGameId != board.dealSeed) {
                state.onGameChanged();
                lastGameId = GS60_Android_Main.gameState.adState.dealSeed;
            }
        }
        // The board's joker tutorial check and any pending layout run last, after everything is
        // drawn.
        GS60_Android_Main.gameState.adState.showJokerTutorial();
        GS60_Android_Main.gameState.applyPendingLayout();
    }

    /**
     * Prepares the screen on every entry. Action 1 marks a fresh entry: it counts game starts,
     * rebuilds the HUD sizes, clears the dialog and switches the music. Every entry loads the
     * popup and score box images, resets input and the inactivity base, lays out the board, marks
     * the round as started and may deal from dealSeed.
     */
    @Override
    public final void onStage(int action) {
        markActive();
        if (boostBadgeImage == null) boostBadgeImage = new TiledBitmap();
        boostBadgeImage.load("g_boost_quantity_badge.png");
        if (popupFrameImage == null) popupFrameImage = new TiledBitmap();
        popupFrameImage.load("m_frame_popups.png");
        if (innerFrameImage == null) innerFrameImage = new TiledBitmap();
        innerFrameImage.load("m_innerframe_notitle.png");
        if (actionButtonImage == null) actionButtonImage = new TiledBitmap();
        actionButtonImage.load("m_action_btn.png");
        isIdleIndicator = false;
        GameState engine = GS60_Android_Main.gameState;
        if (engine.overlayState != 0) {
            engine.overlayState = 0;
        }
        // Sizes are packed as (width << 16) + height
        mLastKey1 = (engine.screenWidth << 16) + engine.screenHeight;
        mLastKey2 = (engine.viewWidth << 16) + engine.viewHeight;
        SolitaireBoard board = engine.adState;
        // The joker button (51007) takes the leaderboard button's place while the joker is
        // switched on (jokerMode) and the rules deal a joker (Spider).
        buttonsHidden = jokerMode && board instanceof JokerPile;
        // actionStartTime = playTime restarts the inactivity wait from this entry.
        board.actionStartTime = board.playTime;
        // With lastFrameTime at 0, the first paint's gap is clamped to 250 ms.
        lastFrameTime = 0;
        pendingAnimation = 0;
        engine.resetInput();
        if (action == 1) {
            GameState counter = GS60_Android_Main.gameState;
            int gameCount = ++counter.gameStarts;
            stepIndex = 0;
            // Every seventh start sets periodicEventDue, for example the 7th, 14th and 21st.
            if (gameCount % 7 == 0) {
                periodicEventDue = true;
            }
            isPortrait = counter.screenWidth < counter.screenHeight;
            updateLayout();
            autoPlaying = false;
            ignoreRelease = false;
            optionEnabled = GS60_Android_Main.gameState.adManager.isEnabled();
            hintShown = false;
            popupActive = false;
            GameState music = GS60_Android_Main.gameState;
            GameDialog dialog = music.dialog;
            dialog.state = 0;
            dialog.selection = -1;
            // currentMusic 2 is the in-game track; the music is restarted only when something else
            // is playing.
            if (music.currentMusic != 2) {
                music.soundManager.stop();
                GameState player = GS60_Android_Main.gameState;
                player.currentMusic = 2;
                player.soundManager.playMusic("/ingame_music");
            }
        }
        GameState current = GS60_Android_Main.gameState;
        // A finished round keeps its input locks.
        if (!current.adState.gameOver) {
            lockRequested = false;
            inputLocked = false;
        }
        current.inGame = true;
        TiledBitmap flipArrow = current.flipArrowImage;
        if (flipArrow == null || !flipArrow.loaded) {
            if (flipArrow == null) {
                current.flipArrowImage = new TiledBitmap();
            }
            current.flipArrowImage.load("/g2_fliparrow.png");
        }
        GameState scoreOwner = GS60_Android_Main.gameState;
        TiledBitmap scoreBox = scoreOwner.scoreBoxImage;
        if (scoreBox == null || !scoreBox.loaded) {
            if (scoreBox == null) {
                scoreOwner.scoreBoxImage = new TiledBitmap();
            }
            scoreOwner.scoreBoxImage.load("/g2_scorebox_player.png");
        }
        layoutBoard();
        GameState flagsOwner = GS60_Android_Main.gameState;
        SolitaireBoard activeBoard = flagsOwner.adState;
        // started must be true before finishRound will settle the round.
        activeBoard.started = true;
        // Bit 0 of featureFlags lets the intro popup check run on entry, unless a script is
        // running.
        if (!activeBoard.isScripted() && (flagsOwner.featureFlags & 1) != 0) {
            tryMoveCard();
        }
        enterTime = (int) SystemClock.uptimeMillis();
        firstEntry = false;
        // A pending activation frame deals from dealSeed on a fresh entry and sets mShowDetailHelp
        // to -1; otherwise firstEntry stays true.
        if (mNeedActivationFrame) {
            mShowDetailHelp = -1;
            mNeedActivationFrame = false;
            if (action == 1) {
                SolitaireBoard dealBoard = GS60_Android_Main.gameState.adState;
                dealBoard.deal(dealBoard.dealSeed);
            }
        } else {
            firstEntry = true;
        }
    }

    @Override
    public final void onReset() {
        GS60_Android_Main.gameState.resetInput();
    }

    /**
     * Handles board touches. Input goes first to the auto player, then to an open dialog or the
     * tutorial, then to popups. Only when none of them takes it, no board animation runs and no
     * lock, menu or popup flag is set does it reach adState.handleTouch. The change in the board's
     * counters caused by that call is reported as one analytics action.
     */
    @Override
    public final void onNotice(int keyCode) {
        // Any input resets idleTicks.
        idleTicks = 0;
        if (GS60_Android_Main.gameState.autoPlayer.isShowing()) {
            GS60_Android_Main.gameState.autoPlayer.forwardEvent(keyCode);
            return;
        }
        if (pendingAnimation != 0) {
            return;
        }
        GameState engine = GS60_Android_Main.gameState;
        GameDialog dialog = engine.dialog;
        if (dialog.state != 0) {
            dialog.handleInput(keyCode);
            // This marks the release that follows a dialog or tutorial key, so the check below
            // skips it.
            // That release (2) reaches this screen before its area's command, so it marks nothing.
            ignoreRelease = keyCode != 2;
            return;
        }
        if (engine.tutorial.active) {
            ignoreRelease = keyCode != 2;
            return;
        }
        // Swallow the release that follows an input already consumed elsewhere
        if (ignoreRelease && keyCode == 2) {
            ignoreRelease = false;
            return;
        }
        GameState current = GS60_Android_Main.gameState;
        SolitaireBoard board = current.adState;
        if (!board.animating && current.dialog.state == 0) {
            if (current.busy) {
                return;
            }
            if (menuOpen) {
                return;
            }
            if (!current.inGame) {
                return;
            }
            if (popupActive) {
                return;
            }
            if (inputLocked) {
                return;
            }
            // A touch (0) after auto-complete, with no popup open, recomputes the hint bonus, and
            // is consumed unless that started an animation.
            if (keyCode == 0 && board.usedAutoComplete && current.popups.size() == 0) {
                SolitaireBoard autoBoard = GS60_Android_Main.gameState.adState;
                if (!autoBoard.isScripted()) {
                    autoBoard.computeHintBonus();
                    if (!GS60_Android_Main.gameState.adState.animationRunning) {
                        return;
                    }
                }
            }
            // An open popup takes the input: a release (2) closes the first popup with 1, and the
            // release that follows is ignored.
            if (GS60_Android_Main.gameState.popups.size() != 0) {
                if (keyCode == 2) {
                    ((Popup) GS60_Android_Main.gameState.popups.firstElement()).close(1);
                }
                ignoreRelease = true;
                return;
            }
            GameState state = GS60_Android_Main.gameState;
            SolitaireBoard activeBoard = state.adState;
            if (activeBoard.gameOver) {
                return;
            }
            if (!paused && !state.suspended.get()) {
                // A touch (0) while no hold is in progress and holdTicks is above 300 marks a long
                // press.
                if (keyCode == 0 && !holding && holdTicks > 300) {
                    longPressed = true;
                }
                if (!activeBoard.isScripted()) {
                    // These values are snapshots taken before handleTouch, so the differences
                    // afterwards show what this one input changed.
                    int scoreBefore = activeBoard.totalScore(false);
                    SolitaireBoard before = GS60_Android_Main.gameState.adState;
                    int lastActionTime = before.actionStartTime;
                    int flipsBefore = before.flipCount;
                    int movesBefore = before.moveCount;
                    int usefulTapsBefore = before.usefulTaps;
                    int uselessTapsBefore = before.uselessTaps;
                    // Each move that handleTouch commits counts itself (markMoved).
                    GS60_Android_Main.gameState.adState.handleTouch(keyCode);
                    SolitaireBoard after = GS60_Android_Main.gameState.adState;
                    int actionNumber = after.actionCount + 1;
                    int actionTime;
                    // An actionStartTime of 0 means there is no earlier action. Otherwise integer
                    // division truncates, e.g. a gap of 4500 gives 4.
                    if (lastActionTime == 0) {
                        actionTime = 0;
                    } else {
                        actionTime = (after.playTime - lastActionTime) / 1000;
                    }
                    // actionScore is the change in score caused by this input alone, measured
                    // against the snapshot taken before handleTouch.
                    int actionScore = after.totalScore(false) - scoreBefore;
                    // Only one action type is reported per input, checked in the order move, deck
                    // flip, useful tap, useless tap. The first nonzero counter difference wins,
                    // and actionCount rises only when an action was reported.
                    GameState reporter = GS60_Android_Main.gameState;
                    SolitaireBoard result = reporter.adState;
                    // Report which kind of action the input produced
                    if (result.moveCount - movesBefore != 0) {
                        AnalyticsEvent event = EventFactory.createEvent(reporter.analyticsContext, "game_action:completed", "action_type", "move_card");
                        event.putLong(actionNumber, "action_num");
                        event.putLong(actionTime, "action_time");
                        event.putLong(actionScore, "action_score");
                        event.send();
                        GS60_Android_Main.gameState.adState.actionCount++;
                    } else if (result.flipCount - flipsBefore != 0) {
                        AnalyticsEvent event = EventFactory.createEvent(reporter.analyticsContext, "game_action:completed", "action_type", "flip_card_deck");
                        event.putLong(actionNumber, "action_num");
                        event.putLong(actionTime, "action_time");
                        event.putLong(actionScore, "action_score");
                        event.send();
                        GS60_Android_Main.gameState.adState.actionCount++;
                    } else if (result.usefulTaps - usefulTapsBefore != 0) {
                        AnalyticsEvent event = EventFactory.createEvent(reporter.analyticsContext, "game_action:completed", "action_type", "tap_card_useful");
                        event.putLong(actionNumber, "action_num");
                        event.putLong(actionTime, "action_time");
                        event.putLong(actionScore, "action_score");
                        event.send();
                        GS60_Android_Main.gameState.adState.actionCount++;
                    } else if (result.uselessTaps - uselessTapsBefore != 0) {
                        AnalyticsEvent event = EventFactory.createEvent(reporter.analyticsContext, "game_action:completed", "action_type", "tap_card_useless");
                        event.putLong(actionNumber, "action_num");
                        event.putLong(actionTime, "action_time");
                        event.putLong(actionScore, "action_score");
                        event.send();
                        GS60_Android_Main.gameState.adState.actionCount++;
                    }
                }
            }
        }
    }

    /**
     * Decides the intro popup for the current game mode on entry and at the first game start. With
     * intros disabled it marks the game as introduced at once; otherwise it sets popupActive the
     * first time each mode is played.
     */
    public final void tryMoveCard() {
        GameState engine = GS60_Android_Main.gameState;
        if (engine.introsDisabled) {
            SolitaireBoard board = engine.adState;
            board.started = true;
            engine.pendingIntro[board.gameType] = false;
            // With no intro popup to answer, the game counts as introduced, as the popup's "no"
            // (1051) leaves it: its undo button undoes (onLevel) and its round scores in full.
            engine.tableFlags[board.gameType] = true;
            board.showJokerTutorial();
        } else {
            // Each game mode shows its popup only once, tracked as one bit per mode
            int shownMask = engine.introShownMask;
            byte mode = engine.adState.gameType;
            // gameType 3 tests bit 8 of introShownMask. Once that bit is set, later games of that
            // mode show no popup.
            if ((shownMask >> mode & 1) == 0) {
                engine.introShownMask = shownMask | 1 << mode;
                popupConfirmed = false;
                popupActive = true;
                engine.pendingIntro[mode] = false;
            }
        }
    }

    /**
     * Clears the long-press state. holdTicks is zeroed only when a hold was active.
     */
    public final void resetLongPress() {
        if (holding) {
            holding = false;
            holdTicks = 0;
        }
        longPressHandled = false;
        longPressed = false;
    }

    /**
     * Settles a finished, started round once. When sticker slots are active, it records the round
     * in adScheduler (round flag bit, recent ids, timestamps and play counts) and calls
     * applyRules. It then grants XP and coins, stores the summary label, sends the reward event
     * and starts either the sticker reveal or the score post. Finally it saves and, with a
     * network, reports the result over HTTP.
     */
    public final void finishRound() {
        GameState gameState = GS60_Android_Main.gameState;
        if (gameState.adState.gameOver && gameState.adState.started && !finished) {
            PostGameScreen postGame = gameState.cardDrawer;

            // Sticker slots count only when setting 6 is above 0 and the scheduler has both
            // autoPlay and a board.
            postGame.stickerSlotsFilled = gameState.getCard(6) > 0
                    && gameState.adScheduler.autoPlay && gameState.adScheduler.board != null;

            if (gameState.cardDrawer.stickerSlotsFilled) {
                // Per-game conditions that set the round's flag bit
                byte kind = gameState.adState.gameType;
                int totalCards = gameState.navCount;
                // Each game type sets bit 0 of the round flags on its own condition. For example,
                // type 5 needs at least 5 cards on pile 28, and type 7 needs piles 0 to 11 to form
                // four columns of three whose top card codes match.
                if (kind == 1 && totalCards <= 2 && (gameState.adState.variantChoices[0] == 0 || gameState.adState.variantChoices[0] == 1)) {
                    gameState.adState.flags |= 1;
                }
                if (kind == 3 && gameState.bonusPoints2 != 0xF) {
                    gameState.adState.flags |= 1;
                }
                if (kind == 4 && !gameState.adState.isPileEmpty(28)) {
                    gameState.adState.flags |= 1;
                }
                if (kind == 5 && gameState.adState.pileSize(28) >= 5) {
                    gameState.adState.flags |= 1;
                }
                if (kind == 6 && gameState.isFast) {
                    gameState.adState.flags |= 1;
                }
                if (kind == 7) {
                    if (!gameState.adState.isPileEmpty(8)
                            && !gameState.adState.isPileEmpty(9)
                            && !gameState.adState.isPileEmpty(10)
                            && !gameState.adState.isPileEmpty(11)
                            && gameState.adState.topCard(0).code == gameState.adState.topCard(4).code
                            && gameState.adState.topCard(4).code == gameState.adState.topCard(8).code
                            && gameState.adState.topCard(1).code == gameState.adState.topCard(5).code
                            && gameState.adState.topCard(5).code == gameState.adState.topCard(9).code
                            && gameState.adState.topCard(2).code == gameState.adState.topCard(6).code
                            && gameState.adState.topCard(6).code == gameState.adState.topCard(10).code
                            && gameState.adState.topCard(3).code == gameState.adState.topCard(7).code
                            && gameState.adState.topCard(7).code == gameState.adState.topCard(11).code) {
                        gameState.adState.flags |= 1;
                    }
                }
                if (kind == 8 && gameState.isFast) {
                    gameState.adState.flags |= 1;
                }
                if (kind == 10 && gameState.adState.pileSize(7) >= 5) {
                    gameState.adState.flags |= 1;
                }
                if (kind == 16 && gameState.resumed2) {
                    gameState.adState.flags |= 1;
                }
                if (kind == 2 && gameState.adState.variantChoices[0] == 2) {
                    gameState.adState.flags |= 1;
                }

                // Attempt counts are refreshed before applyRules so the stored round sees current
                // values.
                for (int i = 0; i < 1024; i++) {
                    if (gameState.adScheduler.cardSlot[i] >= 0 && gameState.adScheduler.allowsWrap(i)) {
                        gameState.adScheduler.attemptCounts[i] = gameState.adScheduler.getTypeValue(i);
                    }
                }

                // Record the finished round in the history
                StickerWindow history = gameState.adScheduler;
                SolitaireBoard round = gameState.adState;
                int playSeconds = round.timerMillis / 1000;
                int score = gameState.score;
                int moveCount = round.moveCount;
                int undoCount = round.undoCount;
                int deviceId = gameState.deviceId;
                int appVersion = gameState.appVersion;
                int sessionId = gameState.sessionId;
                boolean solved = round.gameWon;
                int hintsUsed = gameState.hintsUsed;
                int roundFlags = round.flags;
                int now = (int) (System.currentTimeMillis() / 1000L);

                // Each list keeps up to 10 distinct values
                int pos = 0;
                // Each id list is scanned for the value, which is appended when it is absent and
                // the list has fewer than 10 entries; a full list ignores new ids.
                while (pos < history.bgCount && history.bgIds[pos] != sessionId) {
                    pos++;
                }
                if (pos == history.bgCount && history.bgCount < 10) {
                    history.bgIds[history.bgCount++] = sessionId;
                }
                pos = 0;
                while (pos < history.cbCount && history.cbIds[pos] != deviceId) {
                    pos++;
                }
                if (pos == history.cbCount && history.cbCount < 10) {
                    history.cbIds[history.cbCount++] = deviceId;
                }
                pos = 0;
                while (pos < history.cfCount && history.cfIds[pos] != appVersion) {
                    pos++;
                }
                if (pos == history.cfCount && history.cfCount < 10) {
                    history.cfIds[history.cfCount++] = appVersion;
                }

                // Up to 25 timestamps overall and per kind; when full the oldest is replaced
                int[] timestampCounts = history.counts;
                int[][] timestamps = history.levelCells;
                // Timestamp lists hold 25 entries for all games (row 0) and for each kind. A full
                // list overwrites its smallest value, which is the oldest time: with 25 entries
                // and the smallest at index 7, index 7 receives now.
                if (timestampCounts[0] < 25) {
                    timestamps[0][timestampCounts[0]] = now;
                    timestampCounts[0]++;
                } else {
                    int oldest = 0;
                    for (int j = 1; j < 25; j++) {
                        if (timestamps[0][oldest] > timestamps[0][j]) {
                            oldest = j;
                        }
                    }
                    timestamps[0][oldest] = now;
                }
                if (timestampCounts[kind] < 25) {
                    timestamps[kind][timestampCounts[kind]] = now;
                    timestampCounts[kind]++;
                } else {
                    int oldest = 0;
                    for (int j = 1; j < 25; j++) {
                        if (timestamps[kind][oldest] > timestamps[kind][j]) {
                            oldest = j;
                        }
                    }
                    timestamps[kind][oldest] = now;
                }

                int[] gamesPlayed = history.gainTable;
                // Play counts rise both in the overall row and for this kind.
                gamesPlayed[0]++;
                gamesPlayed[kind]++;
                // Per-round counters and kind flags are cleared before applyRules is called.
                history.gainValue = 0;
                int[] roundCounters = history.channelIndex;
                roundCounters[0] = 0;
                roundCounters[1] = 0;
                roundCounters[2] = 0;
                for (int k = 1; k < 17; k++) {
                    history.activeFlags[k] = false;
                }
                // applyRules receives the round's seconds, score, moves, undos, win flag, hints
                // used and round flags.
                history.applyRules(true, true, kind, playSeconds, score, moveCount, undoCount, solved, hintsUsed, roundFlags, false);
                boolean[] kindsPlayed = history.enabledFlags;
                kindsPlayed[0] = true;
                kindsPlayed[kind] = true;
                history.mode = 1;
                history.currentIndex = 0;
                // channelMask gains bit 0 and the bit for this kind: kind 3 adds 9 (binary 1001).
                history.channelMask = history.channelMask | 1 << kind | 1;
            }

            // finished is set before the XP step, so a second call returns at once.
            finished = true;
            StringBuffer buf = new StringBuffer(1024);

            for (int i = 0; i < gameState.currentEntry.playerSlot - 1; i++) {
                int bestTime = gameState.gamePayoutCounts[i];
            }
            byte rank = gameState.adState.variantCount > 0 ? gameState.adState.variantChoices[0] : 0;

            if (gameState.adState.started) {
                // XP for the finished game, by kind and variant rank
                int xpThreshold;
                // XP for each kind, with some kinds split by the first variant choice (rank).
                // Unknown kinds give 0, and lastGameKind records the kind.
                switch (gameState.lastGameKind = gameState.adState.gameType) {
                    case 1:  xpThreshold = rank == 0 ? gameState.klondikeXp1 : rank == 1 ? gameState.klondikeXp2 : rank == 2 ? gameState.klondikeXp3 : gameState.klondikeXp4; break;
                    case 2:  xpThreshold = rank == 0 ? gameState.presetSizeC : rank == 1 ? gameState.presetSizeD : gameState.presetSizeE; break;
                    case 3:  xpThreshold = gameState.freecellXp; break;
                    case 4:  xpThreshold = gameState.presetSizeG; break;
                    case 5:  xpThreshold = rank == 0 ? gameState.presetSizeH : gameState.presetSizeI; break;
                    case 6:  xpThreshold = gameState.chineseXp; break;
                    case 7:  xpThreshold = gameState.kingsCornerXp; break;
                    case 8:  xpThreshold = gameState.presetSizeL; break;
                    case 9:  xpThreshold = gameState.presetSizeM; break;
                    case 10: xpThreshold = rank == 0 ? gameState.golfXp1 : gameState.golfXp2; break;
                    case 11: xpThreshold = gameState.canfieldXp; break;
                    case 12: xpThreshold = gameState.checkpoint; break;
                    case 13: xpThreshold = gameState.presetSizeT; break;
                    case 14: xpThreshold = gameState.harpXp; break;
                    case 15: xpThreshold = gameState.presetSizeO; break;
                    case 16: xpThreshold = gameState.pokerXp; break;
                    default: xpThreshold = 0; break;
                }
                gameState.gameVariant = 0;
                gameState.gameXp = xpThreshold;
                gameState.roundXp = xpThreshold;

                // networkElapsed is the span of the current key index: keyTimes[0] for index 0,
                // and otherwise the difference from the previous entry. It divides the XP
                // animation length below, so a value of 0 would throw ArithmeticException.
                int networkElapsed = gameState.currentKeyIndex == 0
                        ? gameState.keyTimes[gameState.currentKeyIndex]
                        : gameState.keyTimes[gameState.currentKeyIndex] - gameState.keyTimes[gameState.currentKeyIndex - 1];
                int basePoints = gameState.getCard(6);
                int totalBase = gameState.xpRemaining(gameState.currentKeyIndex, basePoints);

                // XP is accumulated in 14-bit fixed point
                int idx = gameState.currentKeyIndex;
                // xpBonus previews the whole XP of this round, including the fraction carried in
                // cellCount, because the addition happens before the shift by 14.
                if (idx < gameState.levelCount) {
                    gameState.xpBonus = gameState.cellCount
                            + (int) ((long) (gameState.roundXp << 14) * gameState.rankCurrentXp[idx] / 1000L) >> 14;
                } else {
                    gameState.xpBonus = 0;
                }
                // xpAnimDuration scales 1500 by the XP amount over networkElapsed: a total of 300
                // with 600 elapsed gives 750.
                gameState.xpAnimDuration = (totalBase + gameState.xpBonus) * 1500 / networkElapsed;

                // XP is added in 14-bit fixed point as the threshold times rankCurrentXp per
                // thousand. 50 XP at 1500 adds 75 << 14, stat 6 grows by the whole part, and
                // cellCount keeps only the low 14 bits for the next round.
                if (xpThreshold != 0) {
                    if (idx < gameState.levelCount) {
                        gameState.cellCount += (int) ((long) (xpThreshold << 14) * gameState.rankCurrentXp[idx] / 1000L);
                        int bonus = gameState.cellCount >> 14;
                        gameState.incrementStat(6, bonus);
                        gameState.cellCount &= 0x3fff;
                    }
                    gameState.checkLevelUp(true);
                }

                coinReward = 0;
                if (gameState.adState.started) {
                    coinReward = gameState.coinWonPerGame;
                }
                dailyBonus = 0;
                extraBonus = 0;
                if (gameState.dailyBonusGiven) {
                    if (gameState.drBonusPct > 0) {
                        // The daily bonus is (undoLimit + 1) times drBonusPct percent of the
                        // coins: 100 coins at 10% with undoLimit 2 give 30, for 130 in all.
                        coinReward += dailyBonus = (gameState.undoLimit + 1) * (gameState.drBonusPct * coinReward) / 100;
                    }
                    // Friend coins need a login, and without one scrollOffset is zeroed. Three
                    // friends at 20 coins each add 60.
                    if (!FeatureFlags2.isLoggedIn()) {
                        gameState.scrollOffset = 0;
                    }
                    if (gameState.scrollOffset > 0) {
                        extraBonus = gameState.scrollOffset * gameState.dailyCoinsPerFriend;
                        coinReward += extraBonus;
                    }
                }

                // bonus 1 keeps the X2 Reward offer on the summary, and scoreAnimStart 0 means no
                // doubling animation has run yet.
                bonus = 1;
                scoreAnimStart = 0;
                // The summary label comes from the first of the 23 piles entries that matches this
                // game type and variant. It is the entry's label, followed by " - " and a
                // sub-label when subLabelKey is not negative.
                for (int i = 0; i < 23; i++) {
                    PlayerStats pg = gameState.piles[i];
                    if (pg.playerSlot == gameState.adState.gameType
                            && pg.variant == gameState.currentEntry.variant) {
                        buf.setLength(0);
                        gameState.analyticsLog.appendString(gameState.piles[i].labelKey, buf);
                        if (gameState.piles[i].subLabelKey >= 0) {
                            buf.append(" - ");
                            gameState.analyticsLog.appendString(gameState.piles[i].subLabelKey, buf);
                        }
                        hintText = buf.toString();
                        break;
                    }
                }

                int prodSeconds;

                gameState.adScheduler.channelFlags[2] = false;
                gameState.adScheduler.channelFlags[1] = false;
                gameState.adScheduler.channelFlags[0] = false;

                prodSeconds = coinReward;
                // Stat 0 gains the coins. The amount is also added to foundationScores when
                // positive and to bestTimes otherwise, both indexed by gameState.gameType - 1.
                gameState.incrementStat(0, prodSeconds);

                if (prodSeconds > 0) {
                    gameState.foundationScores[gameState.gameType - 1] += prodSeconds;
                } else {
                    gameState.bestTimes[gameState.gameType - 1] += prodSeconds;
                }

                int dailyTimer = prodSeconds;
                if (dailyTimer != 0) {
                    // A nonzero reward is reported as reward:collected, with the coins as a small
                    // JSON object such as {"coins":130}.
                    buf = new StringBuffer(1024).append("{\"coins\":").append(dailyTimer).append("}");
                    AnalyticsEvent eventBuilder = EventFactory.createEvent(gameState.analytics, "reward:collected", "feature", "round_completed");
                    eventBuilder.putLong(0L, "is_for_ads");
                    eventBuilder.putString("reward_reason", "");
                    eventBuilder.putString("reward", buf.toString());
                    eventBuilder.send();
                }

                // With stickers active, the post-game screen starts its sticker reveal from zero;
                // otherwise a new roundId is created and the score is posted.
                if (gameState.getCard(6) > 0 && gameState.adScheduler.autoPlay && gameState.adScheduler.board != null) {
                    gameState.cardDrawer.stickerAnimating = true;
                    gameState.cardDrawer.stickerRevealStartTime = 0;
                    gameState.cardDrawer.burstCounter = 0;
                    gameState.cardDrawer.scoreTextY = 0;
                    gameState.adScheduler.animating = false;
                    gameState.cardDrawer.lastPopupState = false;
                } else {
                    gameState.roundId = UUID.randomUUID().toString();
                    gameState.postRateGameScore(false);
                }
            }
            gameState.saveGame();

            SolitaireBoard board = gameState.adState;
            // With a network, the game, variant, seed and score are posted as form data to the URL
            // taken from the PROJ_REPORT_WINNABLE_URL config value.
            if (ConfigFlags.networkType() != 0) {
                StringBuffer sb = new StringBuffer(32767);
                sb.append(gameState.getConfigValue("PROJ_REPORT_WINNABLE_URL", ""));
                sb.append("?ortGEiE39FajF=PkFglkgfD2943");
                String u = sb.toString();
                String body = sb.append("&game=").append(board.gameType)
                        .append("&variant=").append(gameState.currentEntry.variant)
                        .append("&seed=").append(board.dealSeed)
                        .append("&score=").append(gameState.score).toString();
                HttpRequest httpClient = new HttpRequest();
                httpClient.open(2, u);
                httpClient.setHeader("Content-Type", "application/x-www-form-urlencoded");
                httpClient.setHeader("Content-Language", "en-US");
                httpClient.setHeader("User-Agent", "Profile/MIDP-1.0 Configuration/CLDC-1.0");
                httpClient.setHeader("Connection", "close");
                httpClient.setBody(body);
                httpClient.send(22, 0, null);
            }
        }
    }

	/**
	 * Draws the HUD: the button row (menu, themes, joker or scores, undo) with their touch codes,
	 * and the score box at the top centre showing the score or the time. score is
	 * chooseCardSpeed's result, shown as its absolute value. Nothing is drawn until updateLayout
	 * has sizes or while gameState.hidden is set, and without servicesReady only the score box
	 * appears.
	 */
	public final void drawScoreBox(int score) {
		if (!updateLayout()) {
			return;
		}
		if (activeTicks > 10000 && !blinkState) {
			blinkState = true;
			nudgeCounter = 0;
		}
		// Screen aspect ratio is compared in 14-bit fixed point; 22937 is about 1.4.
		GameState game = GS60_Android_Main.gameState;
		int width = game.screenWidth;
		int height = game.screenHeight;
		int margin;
		// margin is the edge gap: 10/768 of the height on wide landscape screens, and a fifth of
		// itemMarginX otherwise.
		if ((width > height ? (width << 14) / height : (height << 14) / width) > 22937 && width > height) {
			margin = height * 10 / 768;
		} else {
			margin = itemMarginX / 5;
		}
		if ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937 || width <= height
				|| (width > height ? (width << 14) / height : (height << 14) / width) <= 22937 || width <= height) {
			int defaultMargin = itemMarginX;
		}
		// Converts the animation's "Icon" y into on-screen pixels. With source height 200, icon y
		// 40 and buttonSize 100, iconOffset is 20. A zero "Height" would throw
		// ArithmeticException.
		int iconSourceHeight = game.listener.getCoord(menuButton, "Height", 0);
		int iconOffset = GS60_Android_Main.gameState.listener.getCoord(menuButton, "Icon", 1) * buttonSize
				/ iconSourceHeight;
		game = GS60_Android_Main.gameState;
		TiledBitmap playerImage = game.scoreboxPlayerImage;
		if (playerImage == null || !playerImage.loaded) {
			if (playerImage == null) {
				game.scoreboxPlayerImage = new TiledBitmap();
			}
			game.scoreboxPlayerImage.load("/g2_scorebox_player.png");
		}
		game = GS60_Android_Main.gameState;
		width = game.screenWidth;
		height = game.screenHeight;
		int boxSize;
		// boxSize is the top offset of the score box. On wide landscape screens it comes from
		// a_2.C with the button size and the margin; otherwise it is a fifth of itemMarginX.
		if ((width > height ? (width << 14) / height : (height << 14) / width) > 22937 && width > height) {
			int boxMargin = (width > height ? (width << 14) / height : (height << 14) / width) > 22937 && width > height
					? height * 10 / 768 : itemMarginX / 5;
			boxSize = androidx.compose.ui.text.input.a_2.C(height > width
					? MathHelpers.scaleToDesign(game.adManager, width, 66, 768)
					: ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937 ? height * 66
							: height * 84) / 768, 5, 72, boxMargin);
		} else if ((width > height ? (width << 14) / height : (height << 14) / width) > 22937 && width > height) {
			boxSize = height * 10 / 768;
		} else {
			boxSize = itemMarginX / 5;
		}
		boxWidth = boxSize;
		game = GS60_Android_Main.gameState;
		if (!game.hidden) {
			int startX;
			int startMargin;
			int startY;
			int endX;
			GameKeyHandler handler;
			if (game.servicesReady) {
				// The left-side buttons are skipped while the top dialog is of kind 1, but the
				// undo button on the right still shows.
				if (game.history.size() == 0
						|| ((TutorialBox) GS60_Android_Main.gameState.history.firstElement()).frameCount != 1) {
					game = GS60_Android_Main.gameState;
					height = game.screenHeight;
					width = game.screenWidth;
					startX = MathHelpers.scaleAndOffset(height > width
							? MathHelpers.scaleToDesign(game.adManager, width, 66, 768)
							: ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937 ? height * 66
									: height * 84) / 768, itemMarginX, 2, margin);
					game = GS60_Android_Main.gameState;
					handler = this;
					startMargin = handler.itemMarginX;
					startY = handler.itemMarginY + boxSize - iconOffset;
					height = game.screenHeight;
					width = game.screenWidth;
					endX = MathHelpers.scaleAndOffset(height > width
							? MathHelpers.scaleToDesign(game.adManager, width, 66, 768)
							: ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937 ? height * 66
									: height * 84) / 768, itemMarginX, 2, margin);
					handler = this;
					// drawInView registers the menu button's touch area (51000), and dialogId
					// takes the same code, so back opens the menu unless something drawn later
					// sets dialogId again.
					game.drawInView(startX, 0, startMargin, startY, endX, 0, handler.itemMarginX,
							handler.itemMarginY + boxSize - iconOffset, 51000, 50, 0);
					GS60_Android_Main.gameState.dialogId = 51000;
					drawButton(margin, boxSize, 1);
					// Each button ends with popTransform before the next is laid out, so draw order matches
					// the order of the code.
					GS60_Android_Main.gameState.canvas.popTransform();
					game = GS60_Android_Main.gameState;
					width = game.screenWidth;
					height = game.screenHeight;
					int secondX;
					// On wide landscape screens, the second button sits one button size and two
					// margins from the left; otherwise its position comes from a_2.C with the
					// button size.
					if ((width > height ? (width << 14) / height : (height << 14) / width) > 22937 && width > height) {
						int offset = ((width > height ? (width << 14) / height : (height << 14) / width) > 22937
								&& width > height ? height * 10 / 768 : itemMarginX / 5)
								+ (height > width ? MathHelpers.scaleToDesign(game.adManager, width, 66, 768)
										: ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937
												? height * 66 : height * 84) / 768);
						game = GS60_Android_Main.gameState;
						width = game.screenWidth;
						height = game.screenHeight;
						secondX = offset + ((width > height ? (width << 14) / height : (height << 14) / width) > 22937
								&& width > height ? height * 10 / 768 : itemMarginX / 5);
					} else {
						int offset = (width > height ? (width << 14) / height : (height << 14) / width) > 22937
								&& width > height ? height * 10 / 768 : itemMarginX / 5;
						secondX = androidx.compose.ui.text.input.a_2.C(height > width
								? MathHelpers.scaleToDesign(game.adManager, width, 66, 768)
								: ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937
										? height * 66 : height * 84) / 768, 3, 2, offset);
					}
					game = GS60_Android_Main.gameState;
					height = game.screenHeight;
					width = game.screenWidth;
					startX = MathHelpers.scaleAndOffset(height > width
							? MathHelpers.scaleToDesign(game.adManager, width, 66, 768)
							: ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937 ? height * 66
									: height * 84) / 768, itemMarginX, 2, secondX);
					game = GS60_Android_Main.gameState;
					handler = this;
					startMargin = handler.itemMarginX;
					startY = handler.itemMarginY + boxSize - iconOffset;
					height = game.screenHeight;
					width = game.screenWidth;
					endX = MathHelpers.scaleAndOffset(height > width
							? MathHelpers.scaleToDesign(game.adManager, width, 66, 768)
							: ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937 ? height * 66
									: height * 84) / 768, itemMarginX, 2, secondX);
					handler = this;
					game.drawInView(startX, 0, startMargin, startY, endX, 0, handler.itemMarginX,
							handler.itemMarginY + boxSize - iconOffset, 51002, 50, 0);
					drawButton(secondX, boxSize, 6);
					GS60_Android_Main.gameState.canvas.popTransform();
					game = GS60_Android_Main.gameState;
					int jokersUsed = game.quickRedo;
					// With the joker in play, the third slot is the joker button (51007). It shows
					// while the jokers used this game (quickRedo) are below joker_limit from the
					// joker_params_config split config, which defaults to 1. The config map is
					// read under the application lock.
					if (buttonsHidden) {
						GS60_Android_Application application = GS60_Android_Application.instance;
						Object lock;
						lock = application.lock;
						int jokerLimit;
						synchronized (lock) {
							if (!application.splitConfigs.containsKey("joker_params_config")) {
								jokerLimit = 1;
							} else {
								jokerLimit = ((JSONObject) application.splitConfigs.get("joker_params_config"))
										.optInt("joker_limit", 1);
							}
						}
						if (jokersUsed < jokerLimit) {
							game = GS60_Android_Main.gameState;
							width = game.screenWidth;
							height = game.screenHeight;
							int jokerX;
							if ((width > height ? (width << 14) / height : (height << 14) / width) > 22937
									&& width > height) {
								int right = screenWidth;
								jokerX = androidx.recyclerview.widget.a_2.B((width > height ? (width << 14) / height
										: (height << 14) / width) > 22937 && width > height ? height * 10 / 768
												: itemMarginX / 5,
										height > width ? MathHelpers.scaleToDesign(game.adManager, width, 66, 768)
												: ((width > height ? (width << 14) / height : (height << 14) / width)
														<= 22937 ? height * 66 : height * 84) / 768,
										2, right);
							} else {
								int right = screenWidth - ((width > height ? (width << 14) / height
										: (height << 14) / width) > 22937 && width > height ? height * 10 / 768
												: itemMarginX / 5);
								jokerX = MathHelpers.subtractScaled(height > width
										? MathHelpers.scaleToDesign(game.adManager, width, 66, 768)
										: ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937
												? height * 66 : height * 84) / 768, 5, 2, right);
							}
							game = GS60_Android_Main.gameState;
							height = game.screenHeight;
							width = game.screenWidth;
							startX = MathHelpers.scaleAndOffset(height > width
									? MathHelpers.scaleToDesign(game.adManager, width, 66, 768)
									: ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937
											? height * 66 : height * 84) / 768, itemMarginX, 2, jokerX);
							game = GS60_Android_Main.gameState;
							handler = this;
							startMargin = handler.itemMarginX;
							startY = handler.itemMarginY + boxSize - iconOffset;
							height = game.screenHeight;
							width = game.screenWidth;
							endX = MathHelpers.scaleAndOffset(height > width
									? MathHelpers.scaleToDesign(game.adManager, width, 66, 768)
									: ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937
											? height * 66 : height * 84) / 768, itemMarginX, 2, jokerX);
							handler = this;
							game.drawInView(startX, 0, startMargin, startY, endX, 0, handler.itemMarginX,
									handler.itemMarginY + boxSize - iconOffset, 51007, 50, 0);
							drawButton(jokerX, boxSize, 7);
							GS60_Android_Main.gameState.canvas.popTransform();
						}
					} else {
						// Without the joker, the third slot holds the scores button (51003).
						width = game.screenWidth;
						height = game.screenHeight;
						int thirdX;
						if ((width > height ? (width << 14) / height : (height << 14) / width) > 22937
								&& width > height) {
							int right = screenWidth;
							thirdX = androidx.recyclerview.widget.a_2.B((width > height ? (width << 14) / height
									: (height << 14) / width) > 22937 && width > height ? height * 10 / 768
											: itemMarginX / 5,
									height > width ? MathHelpers.scaleToDesign(game.adManager, width, 66, 768)
											: ((width > height ? (width << 14) / height : (height << 14) / width)
													<= 22937 ? height * 66 : height * 84) / 768,
									2, right);
						} else {
							int right = screenWidth - ((width > height ? (width << 14) / height
									: (height << 14) / width) > 22937 && width > height ? height * 10 / 768
											: itemMarginX / 5);
							thirdX = MathHelpers.subtractScaled(height > width
									? MathHelpers.scaleToDesign(game.adManager, width, 66, 768)
									: ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937
											? height * 66 : height * 84) / 768, 5, 2, right);
						}
						game = GS60_Android_Main.gameState;
						height = game.screenHeight;
						width = game.screenWidth;
						startX = MathHelpers.scaleAndOffset(height > width
								? MathHelpers.scaleToDesign(game.adManager, width, 66, 768)
								: ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937
										? height * 66 : height * 84) / 768, itemMarginX, 2, thirdX);
						game = GS60_Android_Main.gameState;
						handler = this;
						startMargin = handler.itemMarginX;
						startY = handler.itemMarginY + boxSize - iconOffset;
						height = game.screenHeight;
						width = game.screenWidth;
						endX = MathHelpers.scaleAndOffset(height > width
								? MathHelpers.scaleToDesign(game.adManager, width, 66, 768)
								: ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937
										? height * 66 : height * 84) / 768, itemMarginX, 2, thirdX);
						handler = this;
						game.drawInView(startX, 0, startMargin, startY, endX, 0, handler.itemMarginX,
								handler.itemMarginY + boxSize - iconOffset, 51003, 50, 0);
						drawButton(thirdX, boxSize, 7);
						GS60_Android_Main.gameState.canvas.popTransform();
					}
				}
				int right = screenWidth;
				game = GS60_Android_Main.gameState;
				width = game.screenWidth;
				height = game.screenHeight;
				// The rightmost button is screenWidth minus one margin minus one button size. With
				// 1920, 14 and 118 that is 1788. It is drawn whenever services are ready, even
				// during the tutorial frame.
				int leftX = right - ((width > height ? (width << 14) / height : (height << 14) / width) > 22937
						&& width > height ? height * 10 / 768 : itemMarginX / 5)
						- (height > width ? MathHelpers.scaleToDesign(game.adManager, width, 66, 768)
								: ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937
										? height * 66 : height * 84) / 768);
				game = GS60_Android_Main.gameState;
				height = game.screenHeight;
				width = game.screenWidth;
				startX = MathHelpers.scaleAndOffset(height > width
						? MathHelpers.scaleToDesign(game.adManager, width, 66, 768)
						: ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937 ? height * 66
								: height * 84) / 768, itemMarginX, 2, leftX);
				game = GS60_Android_Main.gameState;
				handler = this;
				startMargin = handler.itemMarginX;
				startY = handler.itemMarginY + boxSize - iconOffset;
				height = game.screenHeight;
				width = game.screenWidth;
				endX = MathHelpers.scaleAndOffset(height > width
						? MathHelpers.scaleToDesign(game.adManager, width, 66, 768)
						: ((width > height ? (width << 14) / height : (height << 14) / width) <= 22937 ? height * 66
								: height * 84) / 768, itemMarginX, 2, leftX);
				handler = this;
				game.drawInView(startX, 0, startMargin, startY, endX, 0, handler.itemMarginX,
						handler.itemMarginY + boxSize - iconOffset, 51001, 50, 0);
				drawButton(leftX, boxSize, 4);
				GS60_Android_Main.gameState.canvas.popTransform();
			}
			game = GS60_Android_Main.gameState;
			int centerX = screenWidth / 2;
			handler = this;
			int cardWidth = scoreBoxMargin;
			// Centres a card scoreBoxMargin wide on the panel. cardX and cardY are passed for both ends of
			// the animation, so it does not move.
			int cardX = centerX - cardWidth / 2;
			int cardY = handler.itemMarginY + boxSize - iconOffset;
			// The centred area, scoreBoxMargin wide, sends 51006, which onProgress handles as the
			// score box tap.
			game.addTouchArea(cardX, 0, cardWidth, cardY, cardX, 0, cardWidth, cardY, 51006, 50, 0, 0, 0, 0, 0,
					280);
			int boxTop = boxWidth;
			StringBuffer buffer = new StringBuffer(32767);
			// Negative scores are shown without their sign.
			if (score < 0) {
				score = -score;
			}
			int digits = score;
			do {
				digits /= 10;
			} while (digits != 0);
			int textCenterX = screenWidth / 2;
			game = GS60_Android_Main.gameState;
			int handlerTop = itemMarginY;
			boolean fadingIn = blinkState;
			int boxAlpha;
			// Once blinkState is set, the box fades in as nudgeCounter goes from 0 to 500;
			// otherwise it fades out through MathHelpers.subtractScaled and stays hidden.
			if (fadingIn) {
				int counter = nudgeCounter;
				if (counter < 500) {
					boxAlpha = counter * 255 / 500;
				} else {
					boxAlpha = 255;
				}
			} else {
				int counter = nudgeCounter;
				if (counter < 500) {
					boxAlpha = MathHelpers.subtractScaled(counter, 255, 500, 255);
				} else {
					boxAlpha = 0;
				}
			}
			// The text chosen by boxOpen is opaque and the other is hidden, except during a swap.
			boolean showScore = boxOpen;
			int timeAlpha;
			int scoreAlpha;
			if (showScore) {
				scoreAlpha = 255;
				timeAlpha = 0;
			} else {
				scoreAlpha = 0;
				timeAlpha = 255;
			}
			if (boxAlpha > 0 && boxAlpha < 255) {
				if (showScore) {
					scoreAlpha = 255;
				} else {
					timeAlpha = 255;
				}
			} else {
				// Swap cross-fade: buttonPressed from 0 to 350 fades out the old text, and from
				// 350 to 700 fades in the new one.
				if (needsClear && fadingIn) {
					int elapsed = buttonPressed;
					if (elapsed < 700) {
						if (showScore) {
							if (elapsed < 350) {
								timeAlpha = MathHelpers.subtractScaled(elapsed, 255, 350, 255);
								scoreAlpha = 0;
							} else {
								scoreAlpha = MathHelpers.scaleDifference(elapsed, 350, 255, 350);
								timeAlpha = 0;
							}
						} else if (elapsed >= 350) {
							timeAlpha = MathHelpers.scaleDifference(elapsed, 350, 255, 350);
							scoreAlpha = 0;
						} else {
							scoreAlpha = MathHelpers.subtractScaled(elapsed, 255, 350, 255);
							timeAlpha = 0;
						}
					}
				}
				if (buttonPressed > 700) {
					needsClear = false;
				}
			}
			// Layers 1, 2 and 3 of the score box animation take the box, score and time alphas.
			// Any partial alpha then caps frameDelay at 16.
			SpriteAnimator.setAlphaAt(scoreBox, 1, boxAlpha);
			SpriteAnimator.setAlphaAt(scoreBox, 2, scoreAlpha);
			SpriteAnimator.setAlphaAt(scoreBox, 3, timeAlpha);
			if (boxAlpha > 0 && boxAlpha < 255 || scoreAlpha > 0 && scoreAlpha < 255
					|| timeAlpha > 0 && timeAlpha < 255) {
				game = GS60_Android_Main.gameState;
				if (16 < game.frameDelay) {
					game.frameDelay = 16;
				}
			}
			int boxSourceHeight = GS60_Android_Main.gameState.listener.getCoord(scoreBox, "Height", 0);
			int boxOffset = GS60_Android_Main.gameState.listener.getCoord(scoreBox, "Box", 1);
			int panelHeight = scoreBoxSize;
			// The scale is 14-bit fixed point: scoreBoxSize 120 over a source height of 240 gives 8192,
			// which is 0.5. A zero "Height" would throw.
			int boxShift = boxOffset * panelHeight / boxSourceHeight;
			int scale = (panelHeight << 14) / boxSourceHeight;
			int boxY = boxTop - boxShift;
			GS60_Android_Main.gameState.canvas.pushTransform(scale, scale, textCenterX << 14, boxY << 14, 0);
			game = GS60_Android_Main.gameState;
			game.listener.update(scoreBox, game.eventCount);
			GS60_Android_Main.gameState.listener.draw(scoreBox, textCenterX, boxY, 3);
			GS60_Android_Main.gameState.canvas.popTransform();
			// The text box coordinates are in animation units, so they are scaled by
			// scoreBoxSize/boxSourceHeight and offset from the box centre and top.
			int textX = androidx.compose.ui.text.input.a_2.C(
					GS60_Android_Main.gameState.listener.getCoord(scoreBox, "Score_Time_Textbox", 0), scoreBoxSize,
					boxSourceHeight, textCenterX);
			int textY = androidx.compose.ui.text.input.a_2.C(
					GS60_Android_Main.gameState.listener.getCoord(scoreBox, "Score_Time_Textbox", 1), scoreBoxSize,
					boxSourceHeight, boxY);
			int textWidth = GS60_Android_Main.gameState.listener.getCoord(scoreBox, "Score_Time_Textbox", 2)
					* scoreBoxSize / boxSourceHeight;
			int textHeight = GS60_Android_Main.gameState.listener.getCoord(scoreBox, "Score_Time_Textbox", 3)
					* scoreBoxSize / boxSourceHeight;
			// adState.popupY receives the vertical centre of the text box.
			GS60_Android_Main.gameState.adState.popupY = textHeight / 2 + textY;
			buffer.setLength(0);
			if (boxOpen) {
				// With the box open it shows the score with thousands separators; with the box
				// closed it shows timerMillis in whole seconds through appendTime.
				GameState.appendNumberWithCommas(buffer, score);
			} else {
				game = GS60_Android_Main.gameState;
				int elapsedMillis = game.adState.timerMillis;
				int seconds = elapsedMillis / 1000;
				GameState.appendTime(seconds, buffer);
			}
			GS60_Android_Main.gameState.fontLarge.selectSlot(0, 16777215);
			GS60_Android_Main.gameState.drawText(buffer.toString(), textX, textY, textWidth, textHeight, 1);
			// Closes the transform opened together with the score box touch area.
			GS60_Android_Main.gameState.canvas.popTransform();
		}
	}

	/**
	 * Spawns one confetti effect on particle layer 11 for a slot (0 to 4) unless that slot's bit
	 * is already set in unused. Types 0 to 3 select daily, weekly, monthly or all-time best
	 * confetti, and any other type selects coins. The id goes to effectIds[slot], and releaseCards
	 * frees it.
	 */
	public final void loadConfetti(int slot, int type, int x, int y) {
		StringBuffer buffer = new StringBuffer(1024);
		if ((unused >> slot & 1) == 0) {
			buffer.setLength(0);
			if (type == 0) {
				buffer.append("pe_type__daily_best_confetti__uber.json");
			} else if (type == 3) {
				buffer.append("pe_type__alltime_best_confetti__uber.json");
			} else if (type == 1) {
				buffer.append("pe_type__weekly_best_confetti__uber.json");
			} else if (type == 2) {
				buffer.append("pe_type__monthly_best_confetti__uber.json");
			} else {
				buffer.append("pe_type__coins_confetti__uber.json");
			}
			String fileName = buffer.toString();
			int effectId = GS60_Android_Main.gameState.effectManager.spawn(11, fileName);
			effectIds[slot] = effectId;
			ParticleEffect effect = GS60_Android_Main.gameState.effectManager.findParticle(effectId);
			effect.setRotation(0, 0, 1);
			effect.setPosition(x, y);
			// Setting the bit makes later calls skip this slot, so calling this on every frame
			// spawns only once; slot 2 adds 4 to the mask.
			unused = 1 << slot | unused;
		}
	}

    /**
     * Draws the round summary panel and animates it from dragDelay: the stat rows with their
     * best-result effects, the coin breakdown pages, the counted-up coin total, and the X2 Reward,
     * All-Time Stats and Continue buttons. The first call of a round sends round:completed.
     * Portrait stacks the parts, and landscape places them side by side.
     */
    public final void drawRoundSummary() {
        StringBuffer statLabel = new StringBuffer(32767);
        StringBuffer statValue = new StringBuffer(1024);
        int now = (int) SystemClock.uptimeMillis();
        int startTime = this.dragDelay;
        if (startTime == -1) {
            return;
        }
        GameState game = GS60_Android_Main.gameState;
        // dragDelay 0 marks a new summary. The event reports the result, score, time, actions,
        // break actions, half of breakTriggers and whether the round was autocompleted; dragDelay
        // then holds now as the animation start.
        if (startTime == 0) {
            SolitaireBoard round = game.adState;
            boolean isWin = round.gameWon;
            int score = round.totalScore(true);
            int durationSec = round.timerMillis / 1000;
            int actions = round.actionCount;
            int autoMoves = round.breakActions;
            int autoTriggers = round.breakTriggers / 2;
            boolean autoCompleted = game.autoCompleted;
            AnalyticsEvent event = EventFactory.event("round:completed");
            event.putString("round_result", isWin ? "win" : "loss");
            event.putLong(score, "round_score");
            event.putLong(durationSec, "round_time");
            event.putLong(actions, "round_actions");
            event.putLong(autoMoves, "round_break_actions");
            event.putLong(autoTriggers, "round_break_triggers");
            event.putLong(autoCompleted ? 1 : 0, "is_autocompleted");
            event.send();
            this.dragDelay = now;
        }
        if (this.cellPile == null || !this.cellPile.isLoaded()) {
            if (this.cellPile == null) {
                this.cellPile = new TiledBitmap();
            }
            this.cellPile.load("/m2__pregame_frame.png");
        }
        if (this.backdrop == null || !this.backdrop.isLoaded()) {
            if (this.backdrop == null) {
                this.backdrop = new TiledBitmap();
            }
            this.backdrop.load("/m2__pregame_border.png");
        }
        if (this.bonusSprite == null || !this.bonusSprite.isLoaded()) {
            if (this.bonusSprite == null) {
                this.bonusSprite = new TiledBitmap();
            }
            this.bonusSprite.load("/m2_window_game_summary.png");
        }
        if (this.columnI == null || !this.columnI.isLoaded()) {
            if (this.columnI == null) {
                this.columnI = new TiledBitmap();
            }
            this.columnI.load("/m2_leaderboard_row_stroke_color.png");
        }
        if (this.columnJ == null || !this.columnJ.isLoaded()) {
            if (this.columnJ == null) {
                this.columnJ = new TiledBitmap();
            }
            this.columnJ.load("/m2_leaderboard_row_fill_color.png");
        }
        // panelScale is 14-bit: 128/768 of the short side over the frame image width. The spacings
        // below are 15/120, 43/120 and 15/120 of that width, scaled by it.
        int screenW = game.screenWidth;
        int screenH = game.screenHeight;
        // sizes below are 14-bit fixed point
        int panelScale = (screenW > screenH ? screenH * 128 / this.cellPile.getWidth() << 14 : screenW * 128 / this.cellPile.getWidth() << 14) / 768;
        long frameStep = this.cellPile.getWidth() * 15 / 120 << 14;
        long scaleFixed = panelScale;
        int summarySpacing = (int) (frameStep * scaleFixed >> 14) >> 14;
        int summaryTitleSp = (int) ((this.cellPile.getWidth() * 43 / 120 << 14) * scaleFixed >> 14) >> 14;
        int summaryPadding = (int) ((this.cellPile.getWidth() * 15 / 120 << 14) * scaleFixed >> 14) >> 14;
        int panelHeight;
        int headerGap;
        int footerGap;
        int panelWidth;
        int baseSize;
        if (screenW < screenH) {
            // Portrait: the width is 93% of the screen (75% compact), and the height follows from
            // the content ratio 1373/1009 plus spacings and headerGap. It is capped at 85% of the
            // screen height, with the width scaled down to match.
            panelWidth = (game.compactLayout ? 75 : 93) * screenW / 100;
            headerGap = panelWidth * 155 / 1000;
            panelHeight = androidx.recyclerview.widget.a_2.C(summarySpacing, 2, (panelWidth - summaryTitleSp * 2) * 1373 / 1009 + summaryTitleSp, headerGap);
            int maxHeight = screenH * 85 / 100;
            if (panelHeight > maxHeight) {
                panelWidth = panelWidth * maxHeight / panelHeight;
                panelHeight = maxHeight;
            }
            footerGap = 0;
            baseSize = panelWidth;
        } else {
            // Landscape: the height is 77% of the screen and the width follows from 1805/725. It
            // is capped at 97% of the screen width, and footerGap adds 6.6% below.
            panelHeight = screenH * 77 / 100;
            int sideMargins = summaryTitleSp * 2;
            panelWidth = (panelHeight - sideMargins - summarySpacing * 2) * 1805 / 725 + sideMargins;
            int maxWidth = screenW * 97 / 100;
            if (panelWidth > maxWidth) {
                panelHeight = panelHeight * maxWidth / panelWidth;
                panelWidth = maxWidth;
            }
            footerGap = panelHeight * 66 / 1000;
            headerGap = 0;
            baseSize = panelHeight;
        }
        int panelX = (screenW - panelWidth) / 2;
        int panelY = (screenH - panelHeight - footerGap + headerGap) / 2;
        int outerH = screenW < screenH ? panelHeight - summaryTitleSp - summarySpacing * 2 - headerGap : panelHeight - summaryTitleSp * 2 - summarySpacing * 2;
        // Without the X2 offer (bonus not 1), the portrait panel is shorter by 162/1373 of the
        // content height, the same share that buttonsAreaH uses.
        if (screenW < screenH && this.bonus != 1) {
            panelHeight = androidx.compose.ui.text.input.a_2.C(outerH, 162, 1373, panelHeight);
        }
        // roundTime is the age of the summary in ms; a clock that runs backwards restarts it at 0.
        int roundTime = now - this.dragDelay;
        if (roundTime < 0) {
            this.dragDelay = now;
            roundTime = 0;
        }
        InactivityTimer screen = game.currentScreen;
        PopupScreen popup = game.popupScreen;
        int fullScale = 16384;
        int progress;
        // Panel scale: with the popup screen on top, it follows the popup's 250 ms open or close
        // ease; otherwise it grows over the first 500 ms.
        if (screen == popup) {
            int sinceOpen = now - popup.openTime;
            if (sinceOpen <= 250) {
                progress = GameState.sineEaseIn(sinceOpen, 250);
                if (GS60_Android_Main.gameState.popupScreen.closing) {
                    progress = 16384 - progress;
                }
            } else if (popup.closing) {
                progress = 0;
            } else {
                progress = 16384;
            }
        } else if (roundTime <= 500) {
            progress = GameState.sineEase(roundTime, 500, true);
        } else {
            progress = 16384;
        }
        int centerX = panelWidth / 2 + panelX;
        // Everything drawn until the next popTransform is scaled around the panel centre, with
        // the centre given in 14-bit.
        game.canvas.pushTransform(progress, progress, centerX << 14, panelHeight / 2 + panelY << 14, 0);
        int bgMinW = this.bonusSprite.getWidth();
        int bgMinH = this.bonusSprite.getHeight();
        int contentMargin = (int) ((this.backdrop.getHeight() * 62 / 240 << 14) * scaleFixed >> 14) >> 14;
        int contentMargin2 = contentMargin * 2;
        int bgInset = contentMargin2 / 10;
        int bgInset2 = bgInset * 2;
        int totalHeight = panelHeight + footerGap;
        game.drawNineSlice(this.bonusSprite, panelX + bgInset, panelY + bgInset, panelWidth - bgInset2, totalHeight - bgInset2, bgMinW, bgMinH, bgMinW / 3, bgMinH / 3, 1, 16694658, panelScale);
        game.setLineColor(16770510);
        game.drawRect(panelX + contentMargin, contentMargin + panelY, panelWidth - contentMargin2, totalHeight - contentMargin2);
        int frameMinW = this.backdrop.getWidth();
        int frameMinH = this.backdrop.getHeight();
        game.drawNineSlice(this.backdrop, panelX, panelY, panelWidth, totalHeight, frameMinW, frameMinH, frameMinW / 3, frameMinH / 3, 1, 16777215, panelScale);
        // A full-screen touch region with 140003 lets a tap around the panel continue, and the
        // panel itself gets its own region with code 0.
        game.canvas.addTouchRegion(0, 0, game.screenWidth, game.screenHeight, 140003, 24);
        game.canvas.addTouchRegion(panelX, panelY, panelWidth, panelHeight, 0, 280);
        if (this.columnG == null || !this.columnG.isLoaded()) {
            if (this.columnG == null) {
                this.columnG = new TiledBitmap();
            }
            this.columnG.load("/m2_leaderboard_outer_frame_stroke_color.png");
        }
        if (this.clockSprite == null || !this.clockSprite.isLoaded()) {
            if (this.clockSprite == null) {
                this.clockSprite = new TiledBitmap();
            }
            this.clockSprite.load("/m2_leaderboard_outer_frame_fill_color.png");
        }
        int boxX = panelX + summaryTitleSp;
        int boxY = footerGap + panelY + summaryTitleSp;
        int boxW = panelWidth - summaryTitleSp * 2;
        int boxH;
        // The top box for the five stats takes 598/1373 of the content height in portrait and
        // 301/725 in landscape. It is drawn as a fill at alpha 96 under the frame stroke.
        if (game.screenWidth < game.screenHeight) {
            boxH = outerH * 598 / 1373;
        } else {
            boxH = outerH * 301 / 725;
        }
        game.canvas.alpha = 96;
        int minU = this.clockSprite.getWidth();
        int minV = this.clockSprite.getHeight();
        game.drawNineSlice(this.clockSprite, boxX, boxY, boxW, boxH, minU, minV, minU / 3, minV / 3, 1, 16777215, panelScale);
        game.canvas.alpha = 255;
        int minU2 = this.columnG.getWidth();
        int minV2 = this.columnG.getHeight();
        game.drawNineSlice(this.columnG, boxX, boxY, boxW, boxH, minU2, minV2, minU2 / 3, minV2 / 3, 1, 16777215, panelScale);
        int paddingTwice = summaryPadding * 2;
        int innerW2 = boxW - paddingTwice;
        int availableH;
        if (game.screenWidth < game.screenHeight) {
            // Row layout: portrait stacks five rows with stripes on the even rows; landscape lays
            // out five columns with stripes on the odd ones, and labelWidth alternates between the
            // stripe width and the value width.
            availableH = MathHelpers.scaleDifference(boxH, paddingTwice, 111, 540);
        } else {
            availableH = boxH - paddingTwice;
        }
        int rowH;
        if (game.screenWidth < game.screenHeight) {
            rowH = (boxH - paddingTwice - availableH * 3) / 2;
        } else {
            rowH = availableH;
        }
        int labelH2;
        if (game.screenWidth < game.screenHeight) {
            labelH2 = availableH * 88 / 111;
        } else {
            labelH2 = availableH * 80 / 269;
        }
        int valueH2;
        if (game.screenWidth < game.screenHeight) {
            valueH2 = availableH * 83 / 111;
        } else {
            valueH2 = availableH * 112 / 269;
        }
        int labelWidth;
        if (game.screenWidth < game.screenHeight) {
            labelWidth = innerW2;
        } else {
            labelWidth = innerW2 * 365 / 1770;
        }
        int valueWidth = game.screenWidth < game.screenHeight ? innerW2 : (boxW - labelWidth * 2) / 3;
        int currentRowH = 0;
        int maxLabelW = 0;
        int maxValueW = 0;
        int statIndex = 0;
        // first pass measures the texts, second pass draws them
        for (int pass = 0; pass < 2; pass++) {
            int statX = game.screenWidth < game.screenHeight ? boxX + summaryPadding : boxX;
            int statY = boxY + summaryPadding;
            boolean isPass2 = pass == 1;
            int i = 0;
            int previousWidth = 0;
            // Pass 0 only measures. maxLabelW keeps the largest label right edge and maxValueW the
            // largest value left edge, and pass 1 uses them to centre the portrait effects between
            // the two.
            while (i < 5) {
                int savedWidth;
                if (isPass2) {
                    if (game.screenWidth < game.screenHeight ? i % 2 == 0 : i % 2 == 1) {
                        int barMinU = this.columnI.getWidth();
                        int barMinV = this.columnI.getHeight();
                        game.drawNineSlice(this.columnI, statX, statY, labelWidth, availableH, barMinU, barMinV, barMinU / 3, barMinV / 3, 1, 16777215);
                        int minU3 = this.columnJ.getWidth();
                        int minV3 = this.columnJ.getHeight();
                        game.drawNineSlice(this.columnJ, statX, statY, labelWidth, availableH, minU3, minV3, minU3 / 3, minV3 / 3, 1, 16777215);
                        savedWidth = labelWidth;
                        currentRowH = availableH;
                    } else {
                        savedWidth = labelWidth;
                        currentRowH = rowH;
                        labelWidth = valueWidth;
                    }
                } else {
                    savedWidth = labelWidth;
                    labelWidth = previousWidth;
                }
                statLabel.setLength(0);
                statValue.setLength(0);
                switch (i) {
                    case 0:
                        statLabel.append("Score");
                        int score = GS60_Android_Main.gameState.adState.totalScore(false);
                        GameState.appendNumberWithCommas(statValue, score);
                        break;
                    case 1:
                        statLabel.append("Time");
                        int elapsedSeconds = GS60_Android_Main.gameState.adState.timerMillis / 1000;
                        GameState.appendTime(elapsedSeconds, statValue);
                        break;
                    case 2:
                        statLabel.append("Moves");
                        statValue.append(GS60_Android_Main.gameState.adState.moveCount);
                        break;
                    case 3:
                        statLabel.append("Undos");
                        statValue.append(GS60_Android_Main.gameState.adState.undoCount);
                        break;
                    case 4:
                        statLabel.append("Win Streak");
                        statValue.append(GS60_Android_Main.gameState.currentEntry.currentStreak);
                        break;
                }
                game.fontMedium.selectSlot(0, 7686970);
                int textW;
                int labelY;
                int textX;
                if (game.screenWidth < game.screenHeight) {
                    textX = androidx.compose.ui.text.input.a_2.C(innerW2, 35, 954, statX);
                    textW = innerW2 * 435 / 954;
                    labelY = MathHelpers.scaleAndOffset(currentRowH, labelH2, 2, statY);
                } else {
                    textX = androidx.compose.ui.text.input.a_2.C(labelWidth, 3, 100, statX);
                    textW = labelWidth * 94 / 100;
                    labelY = androidx.compose.ui.text.input.a_2.C(currentRowH, 26, 269, statY);
                }
                if (isPass2) {
                    game.drawText(statLabel.toString(), textX, labelY, textW, labelH2, game.screenWidth < game.screenHeight ? 0 : 1);
                } else {
                    int labelTextW = game.measureText(textW, labelH2, statLabel.toString()) + textX;
                    if (maxLabelW < labelTextW) {
                        maxLabelW = labelTextW;
                    }
                }
                game.fontMedium.selectSlot(0, 15487060);
                int valueY;
                if (game.screenWidth < game.screenHeight) {
                    textW = innerW2 * 270 / 954;
                    textX = statX + innerW2 - innerW2 * 32 / 954 - textW;
                    valueY = MathHelpers.scaleAndOffset(currentRowH, valueH2, 2, statY);
                } else {
                    valueY = androidx.compose.ui.text.input.a_2.C(currentRowH, 106, 269, statY);
                }
                if (isPass2) {
                    game.drawText(statValue.toString(), textX, valueY, textW, valueH2, game.screenWidth < game.screenHeight ? 2 : 1);
                    int effectSize;
                    int effectX;
                    int effectY;
                    if (game.screenWidth < game.screenHeight) {
                        effectSize = innerW2 * 367 / 954;
                        effectX = (maxLabelW + maxValueW - effectSize) / 2;
                        effectY = currentRowH / 2 + statY;
                    } else {
                        effectX = textX + textW / 2;
                        effectY = androidx.compose.ui.text.input.a_2.C(currentRowH, 223, 269, statY);
                        effectSize = savedWidth;
                    }
                    game.canvas.alpha = 255;
                    // Effects appear one after another. The n-th stat that has an effect starts at
                    // n*800 + 500 ms and pops in over 400 ms, so with two effects the second
                    // starts at 1300 ms. Until its start, nothing is drawn for it.
                    int effectStart = statIndex * 800;
                    int scaleStart = effectStart + 500;
                    int scale;
                    int alpha;
                    if (roundTime >= scaleStart) {
                        effectStart += 900;
                        if (roundTime < effectStart) {
                            scale = GameState.computeScale(roundTime - scaleStart, 400, 2457);
                            alpha = 255;
                        } else {
                            alpha = 255;
                            scale = 16384;
                        }
                    } else {
                        alpha = 0;
                        scale = 16384;
                    }
                    if (alpha > 0) {
                        game.canvas.pushTransform(scale, scale, effectX << 14, effectY << 14, 0);
                        int particleType;
                        findEffect: {
                            // Stats 0 to 3 (score, time, moves and undos) each have an effect
                            // index in gameState, where a negative index means none; the win
                            // streak has no effect.
                            if (i == 0) {
                                int scoreEffect = game.scoreEffect;
                                if (scoreEffect >= 0) {
                                    statIndex++;
                                    game.popupScreen.addEffect(scoreEffect, effectX, effectY, effectSize);
                                    particleType = GS60_Android_Main.gameState.scoreEffect;
                                    break findEffect;
                                }
                            }
                            if (i == 1) {
                                int timeEffect = game.timeEffect;
                                if (timeEffect >= 0) {
                                    statIndex++;
                                    game.popupScreen.addEffect(timeEffect, effectX, effectY, effectSize);
                                    particleType = GS60_Android_Main.gameState.timeEffect;
                                    break findEffect;
                                }
                            }
                            if (i == 2) {
                                int movesEffect = game.movesEffect;
                                if (movesEffect >= 0) {
                                    statIndex++;
                                    game.popupScreen.addEffect(movesEffect, effectX, effectY, effectSize);
                                    particleType = GS60_Android_Main.gameState.movesEffect;
                                    break findEffect;
                                }
                            }
                            if (i == 3) {
                                int undosEffect = game.undosEffect;
                                if (undosEffect >= 0) {
                                    statIndex++;
                                    game.popupScreen.addEffect(undosEffect, effectX, effectY, effectSize);
                                    particleType = GS60_Android_Main.gameState.undosEffect;
                                } else {
                                    particleType = -1;
                                }
                            } else {
                                particleType = -1;
                            }
                        }
                        // Confetti loads only while the summary screen is current, one effect per
                        // stat slot.
                        if (game.currentScreen == game.summaryScreen && particleType >= 0) {
                            loadConfetti(i, particleType, effectX, effectY);
                        }
                        game.canvas.popTransform();
                    }
                    if (game.screenWidth < game.screenHeight) {
                        statY += currentRowH;
                    } else {
                        statX += labelWidth;
                    }
                } else {
                    int valueTextLeft = textX + textW - game.measureText(textW, labelH2, statValue.toString());
                    if (maxValueW < valueTextLeft) {
                        maxValueW = valueTextLeft;
                    }
                }
                i++;
                previousWidth = labelWidth;
                labelWidth = savedWidth;
            }
        }
        // During the first 2000 ms a full-screen region (140004) covers the panel, so any tap
        // fast-forwards. touchInside is true when gameState.dirty is set and the point
        // (hintCount2, infoCount) lies on the screen.
        boolean isBonusAnimDone = roundTime >= 2000;
        if (!isBonusAnimDone) {
            game.canvas.addTouchRegion(0, 0, game.screenWidth, game.screenHeight, 140004, 64);
            game.touchInside = game.dirty && game.hintCount2 >= 0 && game.hintCount2 <= game.screenWidth && game.infoCount >= 0 && game.infoCount <= game.screenHeight;
        }
        if (game.actionBtnStroke == null || !game.actionBtnStroke.isLoaded()) {
            if (game.actionBtnStroke == null) {
                game.actionBtnStroke = new TiledBitmap();
            }
            game.actionBtnStroke.load("/m2_action_btn_stroke.png");
        }
        if (game.actionBtnFill == null || !game.actionBtnFill.isLoaded()) {
            if (game.actionBtnFill == null) {
                game.actionBtnFill = new TiledBitmap();
            }
            game.actionBtnFill.load("/m2_action_btn_fill.png");
        }
        int sPadding = game.actionBtnStroke.getHeight() * 11 / 120;
        int statsBoxY;
        if (game.screenWidth < game.screenHeight) {
            int statsGap = panelWidth * 155 / 1000;
            summarySpacing = outerH * 39 / 1373;
            int statsW = baseSize * 489 / 1000;
            int statsH = baseSize * 153 / 1000;
            int statsX = MathHelpers.scaleAndOffset(panelWidth, statsW, 2, panelX);
            int boxBottom = boxY + boxH;
            int statsY = androidx.compose.ui.text.input.a_2.C(baseSize, 77, 1000, boxBottom) - statsH / 2;
            game.fontMedium.selectSlot(0, 3354155);
            game.drawButton("All-Time Stats", 140005, 50, statsX, statsY, statsW, statsH, (statsW - sPadding * 2) * 94 / 100,
                    statsH * 58 / 100, -statsH * 2 / 100, true, 13560808);
            statsBoxY = boxBottom + statsGap;
        } else {
            statsBoxY = boxY + boxH + summarySpacing;
        }
        int statsBoxH;
        if (game.screenWidth < game.screenHeight) {
            statsBoxH = outerH * 365 / 1373;
        } else {
            statsBoxH = outerH * 267 / 725;
        }
        game.canvas.alpha = 96;
        int minU4 = this.clockSprite.getWidth();
        int minV4 = this.clockSprite.getHeight();
        game.drawNineSlice(this.clockSprite, boxX, statsBoxY, boxW, statsBoxH, minU4, minV4, minU4 / 3, minV4 / 4, 1, 16777215, panelScale);
        game.canvas.alpha = 255;
        int minU5 = this.columnG.getWidth();
        int minV5 = this.columnG.getHeight();
        game.drawNineSlice(this.columnG, boxX, statsBoxY, boxW, statsBoxH, minU5, minV5, minU5 / 3, minV5 / 4, 1, 16777215, panelScale);
        int dailyBonusPadding = (int) ((this.cellPile.getWidth() * (game.screenWidth < game.screenHeight ? 15 : 10) / 120 << 14) * scaleFixed >> 14) >> 14;
        int dailyContentX = boxX + dailyBonusPadding;
        int dailyContentY = statsBoxY + dailyBonusPadding;
        int dailyContentH;
        if (game.screenWidth < game.screenHeight) {
            dailyContentH = boxW * 183 / 1008;
        } else {
            dailyContentH = statsBoxH - dailyBonusPadding * 2;
        }
        int dailyContentW;
        if (game.screenWidth < game.screenHeight) {
            dailyContentW = innerW2;
        } else {
            dailyContentW = boxW * 1247 / 1807;
        }
        int minU6 = this.columnI.getWidth();
        int minV6 = this.columnI.getHeight();
        game.drawNineSlice(this.columnI, dailyContentX, dailyContentY, dailyContentW, dailyContentH, minU6, minV6, minU6 / 3, minV6 / 3, 1, 16777215);
        int minU7 = this.columnJ.getWidth();
        int minV7 = this.columnJ.getHeight();
        game.drawNineSlice(this.columnJ, dailyContentX, dailyContentY, dailyContentW, dailyContentH, minU7, minV7, minU7 / 3, minV7 / 3, 1, 16777215);
        // Bonus box. With bonusesActive, the three-column Win, Bonus and Friend view stays until
        // 4000 ms, fading out from 3700; then the pages Win, Daily Bonus, Friend Bonus and the
        // columns repeat. Without bonuses, only the Win page shows.
        int dailyFrameType = game.bonusesActive ? 1 : 0;
        int dailyHeaderType = dailyFrameType ^ 1;
        int dailyHeaderAlpha;
        if (roundTime >= 2000) {
            if (dailyFrameType != 0) {
                int fadeOut;
                if (roundTime >= 4000) {
                    // cycle through the bonus pages, 3 seconds each
                    int elapsed = roundTime - 4000;
                    // An elapsed time of 6500 gives page (2 + 1) % 4 = 3, Friend Bonus. Each page
                    // fades in over 300 ms and fades out over its last 300.
                    dailyHeaderType = (elapsed / 3000 + 1) % 4;
                    int elapsed2 = elapsed % 3000;
                    if (elapsed2 < 300) {
                        dailyHeaderAlpha = elapsed2 * 255 / 300;
                    } else if (elapsed2 < 2700) {
                        dailyHeaderAlpha = 255;
                    } else {
                        elapsed2 -= 2700;
                        fadeOut = elapsed2 * 255 / 300;
                        dailyHeaderAlpha = 255 - fadeOut;
                    }
                } else if (roundTime < 3700) {
                    dailyHeaderAlpha = 255;
                } else {
                    fadeOut = (roundTime - 3700) * 255 / 300;
                    dailyHeaderAlpha = 255 - fadeOut;
                }
            } else {
                dailyHeaderType = 1;
                dailyHeaderAlpha = 255;
            }
        } else {
            dailyHeaderAlpha = 255;
        }
        game.canvas.alpha = dailyHeaderAlpha;
        if (dailyHeaderType != 0) {
            game.fontMedium.selectSlot(0, 7686970);
            int dailyHeaderX = dailyContentW * 35 / 954 + dailyContentX;
            int dailyHeaderW = dailyContentW * 560 / 954;
            int dailyHeaderY = androidx.compose.ui.text.input.a_2.C(dailyContentH, game.screenWidth < game.screenHeight ? 14 : 25, 183, dailyContentY);
            int dailyHeaderH = game.screenWidth < game.screenHeight ? labelH2 : statsBoxH * 92 / 273;
            statValue.setLength(0);
            if (dailyHeaderType == 1) {
                statValue.append("Win");
            } else if (dailyHeaderType == 2) {
                statValue.append("Daily Bonus");
            } else if (dailyHeaderType == 3) {
                statValue.append("Friend Bonus");
            }
            game.drawText(statValue.toString(), dailyHeaderX, dailyHeaderY, dailyHeaderW, dailyHeaderH, 0);
            game.fontMedium.selectSlot(0, 12870731);
            int dailySubHeaderY = androidx.compose.ui.text.input.a_2.C(dailyContentH, game.screenWidth < game.screenHeight ? 100 : 95, 183, dailyContentY);
            int dailySubHeaderH = game.screenWidth < game.screenHeight ? availableH * 60 / 111 : statsBoxH * 86 / 273;
            statValue.setLength(0);
            int dailyAmount;
            if (dailyHeaderType == 1) {
                statValue.append(this.hintText);
                // The Win page shows the coins without the two bonuses.
                dailyAmount = this.coinReward - this.dailyBonus - this.extraBonus;
            } else if (dailyHeaderType == 2) {
                statValue.append("+");
                int percent = game.dailyBonusPercent;
                // The daily percentage is (dailyBonusLevel + 1) times dailyBonusPercent, so level
                // 1 at 10 shows +20% per Win.
                statValue.append((game.dailyBonusLevel + 1) * percent);
                statValue.append("% per Win");
                dailyAmount = this.dailyBonus;
            } else if (dailyHeaderType == 3) {
                statValue.append(game.friendCount);
                statValue.append(" Friend");
                // The Friend page reads as the count, Friend or Friends, times the per-friend
                // bonus.
                if (game.friendCount > 1) {
                    statValue.append("s ");
                }
                dailyAmount = this.extraBonus;
                statValue.append(" x ");
                GameState.appendNumberWithCommas(statValue, game.friendBonus);
                statValue.append(" ");
                game.analyticsLog.appendString(40, statValue);
            } else {
                dailyAmount = 0;
            }
            game.drawText(statValue.toString(), dailyHeaderX, dailySubHeaderY, dailyHeaderW, dailySubHeaderH, 0);
            game.fontMedium.selectSlot(0, 15487060);
            int dailyValueW = dailyContentW * 300 / 954;
            int dailyValueX = dailyContentX + dailyContentW - dailyContentW * 32 / 954 - dailyValueW;
            int dailyValueH;
            if (game.screenWidth < game.screenHeight) {
                dailyValueH = valueH2 * 60 / 50;
            } else {
                dailyValueH = valueH2 * 84 / 67;
            }
            int dailyValueY = MathHelpers.scaleAndOffset(dailyContentH, dailyValueH, 2, dailyContentY);
            statValue.setLength(0);
            GameState.appendNumberWithCommas(statValue, dailyAmount);
            game.analyticsLog.appendString(40, statValue);
            game.drawText(statValue.toString(), dailyValueX, dailyValueY, dailyValueW, dailyValueH, 2);
        } else {
            int dailyLabelH;
            if (game.screenWidth < game.screenHeight) {
                dailyLabelH = availableH * 88 / 111;
            } else {
                dailyLabelH = availableH * 80 / 269;
            }
            int dailyLabelW;
            if (game.screenWidth < game.screenHeight) {
                dailyLabelW = availableH * 97 / 111;
            } else {
                dailyLabelW = availableH * 112 / 269;
            }
            game.fontMedium.selectSlot(0, 7686970);
            int columnWidth = dailyContentW * 280 / 954;
            int columnCenter = dailyContentW * 145 / 980;
            int halfColumn = columnWidth / 2;
            int winLabelX = dailyContentX + columnCenter - halfColumn;
            game.drawText("Win", winLabelX, androidx.compose.ui.text.input.a_2.C(dailyContentH, game.screenWidth < game.screenHeight ? 14 : 25, 183, dailyContentY), columnWidth,
                    dailyLabelH, 1);
            int winValueY = androidx.compose.ui.text.input.a_2.C(dailyContentH, game.screenWidth < game.screenHeight ? 90 : 86, 183, dailyContentY);
            game.fontMedium.selectSlot(0, 15487060);
            statValue.setLength(0);
            GameState.appendNumberWithCommas(statValue, game.winCoins);
            game.analyticsLog.appendString(40, statValue);
            game.drawText(statValue.toString(), winLabelX, winValueY, columnWidth, dailyLabelW, 1);
            game.fontMedium.selectSlot(0, 7686970);
            int bonusLabelX = (dailyContentW - columnWidth) / 2 + dailyContentX;
            game.drawText("Bonus", bonusLabelX, androidx.compose.ui.text.input.a_2.C(dailyContentH, game.screenWidth < game.screenHeight ? 14 : 25, 183, dailyContentY), columnWidth,
                    dailyLabelH, 1);
            int bonusValueY = androidx.compose.ui.text.input.a_2.C(dailyContentH, game.screenWidth < game.screenHeight ? 90 : 86, 183, dailyContentY);
            statValue.setLength(0);
            statValue.append("+");
            GameState.appendNumberWithCommas(statValue, this.dailyBonus);
            game.analyticsLog.appendString(40, statValue);
            game.fontMedium.selectSlot(0, 15487060);
            game.drawText(statValue.toString(), bonusLabelX, bonusValueY, columnWidth, dailyLabelW, 1);
            int friendLabelX = MathHelpers.sumMinusTwo(dailyContentX, dailyContentW, columnCenter, halfColumn);
            int friendLabelY = androidx.compose.ui.text.input.a_2.C(dailyContentH, game.screenWidth < game.screenHeight ? 14 : 25, 183, dailyContentY);
            game.fontMedium.selectSlot(0, 7686970);
            game.drawText("Friend", friendLabelX, friendLabelY, columnWidth, dailyLabelH, 1);
            int friendValueY = androidx.compose.ui.text.input.a_2.C(dailyContentH, game.screenWidth < game.screenHeight ? 90 : 86, 183, dailyContentY);
            statValue.setLength(0);
            statValue.append("+");
            long friendAmount = this.extraBonus;
            GameState.appendNumberWithCommas(statValue, friendAmount);
            game.analyticsLog.appendString(40, statValue);
            game.fontMedium.selectSlot(0, 15487060);
            game.drawText(statValue.toString(), friendLabelX, friendValueY, columnWidth, dailyLabelW, 1);
        }
        game.canvas.alpha = 255;
        int coinAmount = this.coinReward;
        // Coin total: hidden before 500 ms, counted up to coinReward by 2000 ms, then confetti in
        // slot 4 and a 400 ms pop. After X2 (scoreAnimStart set), it counts from coinReward to
        // bonus times coinReward over 1500 ms: with bonus 2 and 100 coins it shows 150 at 750 ms.
        if (roundTime >= 500) {
            game.fontLarge.selectSlot(0, 16777215);
            int numH;
            int numY;
            if (game.screenWidth >= game.screenHeight) {
                numH = statsBoxH * 192 / 362;
                numY = MathHelpers.scaleAndOffset(statsBoxH, numH, 2, statsBoxY);
                dailyContentX = androidx.compose.ui.text.input.a_2.C(boxW, 1285, 1807, boxX);
                innerW2 = boxW * 501 / 1807;
            } else {
                numH = statsBoxH * 128 / 362;
                numY = androidx.compose.ui.text.input.a_2.C(statsBoxH, 290, 362, statsBoxY) - numH / 2;
            }
            int animStart = this.scoreAnimStart;
            int extraCoins;
            int animScale;
            if (animStart != 0) {
                extraCoins = this.coinReward;
                coinAmount = (this.bonus - 1) * extraCoins;
                int time = now - animStart;
                if (time <= 1500) {
                    coinAmount = coinAmount * time / 1500;
                }
                animScale = time < 1900 ? GameState.computeScale(time, 400, 2457) : fullScale;
            } else if (roundTime <= 2000) {
                coinAmount = MathHelpers.scaleDifference(roundTime, 500, coinAmount, 1500);
                extraCoins = 0;
                animScale = 16384;
            } else {
                if (game.currentScreen == game.summaryScreen) {
                    loadConfetti(4, 4, innerW2 / 2 + dailyContentX, numH / 2 + numY);
                }
                if (roundTime < 2400) {
                    animScale = GameState.computeScale(roundTime - 2000, 400, 2457);
                    extraCoins = 0;
                } else {
                    extraCoins = 0;
                    animScale = 16384;
                }
            }
            int totalCoins = extraCoins + coinAmount;
            statValue.setLength(0);
            GameState.appendNumberWithCommas(statValue, totalCoins);
            game.analyticsLog.appendString(40, statValue);
            game.canvas.pushTransform(animScale, animScale, innerW2 / 2 + dailyContentX << 14, numH / 2 + numY << 14, 0);
            game.drawText(statValue.toString(), dailyContentX, numY, innerW2, numH, game.screenWidth < game.screenHeight ? 1 : 2);
            game.canvas.popTransform();
        }
        int buttonsY = statsBoxY + statsBoxH + summarySpacing;
        int buttonsAreaH;
        if (game.screenWidth < game.screenHeight) {
            buttonsAreaH = outerH * 162 / 1373;
        } else {
            buttonsAreaH = outerH * 159 / 725;
        }
        int reservedW;
        if (game.screenWidth < game.screenHeight) {
            reservedW = baseSize * 400 / 1000;
        } else {
            reservedW = panelWidth * 536 / 1353;
        }
        int statsButtonW = (sPadding * 3 + (boxW - reservedW - summarySpacing * 2)) / 2;
        int sImgW = game.actionBtnFill.getWidth();
        int sImgH = game.actionBtnFill.getHeight();
        int continueW;
        if (game.screenWidth < game.screenHeight) {
            continueW = baseSize * 389 / 1000;
        } else {
            continueW = statsButtonW;
        }
        int portraitButtonH = 153;
        int continueH = baseSize * (game.screenWidth < game.screenHeight ? 153 : 163) / 1000;
        int rewardW;
        if (game.screenWidth < game.screenHeight) {
            rewardW = baseSize * 389 / 1000;
        } else {
            rewardW = statsButtonW;
        }
        int rewardH = baseSize * (game.screenWidth >= game.screenHeight ? 163 : portraitButtonH) / 1000;
        int statsButtonH = baseSize * 163 / 1000;
        int buttonGap = sPadding * 2;
        int buttonRowHalfW = (sPadding * 4 + (continueW + rewardW + statsButtonW)) / 2;
        int rewardX;
        int rewardY;
        if (game.screenWidth < game.screenHeight) {
            rewardY = androidx.compose.ui.text.input.a_2.C(baseSize, 1200, 1000, panelY) - rewardH / 2;
            rewardX = centerX;
        } else {
            rewardX = centerX - buttonRowHalfW + continueW + buttonGap + statsButtonW + buttonGap;
            rewardY = buttonsAreaH / 2 + buttonsY - continueH / 2;
        }
        // The X2 Reward button shows while bonus is 1. Its touch code is 140002 only when
        // rewarded_PG_double can show; otherwise it is 0 and the fill is drawn in the grey colour.
        if (this.bonus == 1) {
            boolean availableReward = game.adManager.canShow("rewarded_PG_double");
            game.drawInView(rewardX, rewardY, rewardW, rewardH, rewardX, rewardY, rewardW, rewardH, availableReward ? 140002 : 0, 50, 0);
            int cornerW = sImgW / 3;
            int cornerH = sImgH / 3;
            game.drawNineSlice(game.actionBtnFill, rewardX, rewardY, rewardW, rewardH, sImgW, sImgH, cornerW, cornerH, 1, availableReward ? 5479499 : 9212811);
            game.drawNineSlice(game.actionBtnStroke, rewardX, rewardY, rewardW, rewardH, sImgW, sImgH, cornerW, cornerH, 1, 16777215);
            if (this.btnImageB == null || !this.btnImageB.isLoaded()) {
                if (this.btnImageB == null) {
                    this.btnImageB = new TiledBitmap();
                }
                this.btnImageB.load("/m2_home_video_button.png");
            }
            int sImgW2 = this.btnImageB.getWidth();
            int sImgH2 = this.btnImageB.getHeight();
            int innerButtonH = rewardH - buttonGap;
            int videoImgH = innerButtonH * 83 / 145;
            int videoImgW = videoImgH * sImgW2 / sImgH2;
            int videoImgY = MathHelpers.scaleAndOffset(rewardH, videoImgH, 2, rewardY);
            int halfPadding = sPadding / 2;
            int videoImgX = androidx.compose.ui.text.input.a_2.C(innerButtonH, 21, 145, rewardX + halfPadding);
            int left = videoImgX << 14;
            int top = videoImgY << 14;
            int videoImgRight = videoImgX + videoImgW;
            int right = videoImgRight << 14;
            int bottom = videoImgY + videoImgH << 14;
            game.canvas.drawTexturedQuad(this.btnImageB, left, top, right, top, left, bottom, right, bottom, 0, 0, sImgW2 << 14, sImgH2 << 14, 16777215);
            game.fontMedium.selectSlot(0, 16777215);
            int captionX = innerButtonH * 8 / 145 + videoImgRight;
            int captionY = androidx.compose.ui.text.input.a_2.C(rewardH, 21, 100, rewardY + sPadding);
            int captionW = rewardX + rewardW - halfPadding - innerButtonH * 18 / 145 - captionX;
            int captionH = rewardH * 50 / 100;
            game.drawText("X2 Reward", captionX, captionY, captionW, captionH, 1);
            game.canvas.popTransform();
            game.canvas.alpha = 255;
        }
        if (game.screenWidth >= game.screenHeight) {
            int statsY = buttonsAreaH / 2 + buttonsY - statsButtonH / 2;
            game.fontMedium.selectSlot(0, 3354155);
            game.drawButton("All-Time Stats", 140005, 50, centerX - buttonRowHalfW + continueW + buttonGap, statsY, statsButtonW, statsButtonH,
                    MathHelpers.scaleDifference(statsButtonW, buttonGap, 94, 100), statsButtonH * 58 / 100, -statsButtonH * 2 / 100, true, 13560808);
        }
        int continueY;
        int continueX;
        if (this.bonus == 1) {
            if (game.screenWidth < game.screenHeight) {
                continueX = androidx.compose.ui.text.input.a_2.C(baseSize, 200, 1000, MathHelpers.scaleAndOffset(panelWidth, continueW, 2, panelX));
            } else {
                continueX = centerX - buttonRowHalfW;
            }
            if (game.screenWidth < game.screenHeight) {
                continueY = androidx.compose.ui.text.input.a_2.C(baseSize, 1200, 1000, panelY) - rewardH / 2;
            } else {
                continueY = buttonsAreaH / 2 + buttonsY - continueH / 2;
            }
        } else {
            continueX = game.screenWidth < game.screenHeight ? centerX - continueW / 2 : centerX - buttonRowHalfW;
            continueY = game.screenWidth < game.screenHeight
                    ? androidx.compose.ui.text.input.a_2.C(outerH, 81, 1373, androidx.compose.ui.text.input.a_2.C(baseSize, 1200, 1000, panelY) - rewardH / 2)
                    : buttonsAreaH / 2 + buttonsY - continueH / 2;
        }
        game.fontMedium.selectSlot(0, 5251842);
        // Continue sends 140004 (fast-forward) during the first 2000 ms and 140003 after that.
        int continueArea = isBonusAnimDone ? 140003 : 140004;
        game.drawButton("Continue", continueArea, 50, continueX, continueY, continueW, continueH, continueW * 90 / 100, continueH * 58 / 100, -continueH * 2 / 100, true, 16115065);
        int promoW = baseSize * (game.screenWidth < game.screenHeight ? 1080 : 1380) / 1000;
        int promoX = androidx.compose.ui.text.input.a_2.C(baseSize, game.screenWidth < game.screenHeight ? 42 : 457, 1000, centerX);
        int promoY = androidx.compose.ui.text.input.a_2.C(baseSize, game.screenWidth < game.screenHeight ? 162 : 112, 1000, panelY);
        // The coin badge starts animating at 700 ms.
        game.drawBadge(game.coinBadge, promoX, promoY, true, roundTime >= 700, promoW, 3);
        // Matches the pushTransform of the panel.
        game.canvas.popTransform();
    }

    // Part of the class GameKeyHandler. This part holds the HUD button drawing, the layout
    // update, the timer reset and the leave-screen code.
    // The button size below is screen-relative: 66/768 of the width, or 84/768 when the
    // aspect ratio is above 1.4 (22937 / 16384); landscape screens use their own scaling.
    public final void drawButton(int x, int y, int buttonId) {
        GameState game = GS60_Android_Main.gameState;
        // buttonId 1, 4, 6 and 7 select the menu, undo, themes and scores animations. Any other id
        // draws the softButtonsImage square at (x, y) instead.
        SlotState list = (buttonId == 1 ? menuButton : null);
        if (buttonId == 4) {
            list = undoButton;
        }
        if (buttonId == 6) {
            list = themesButton;
        }
        if (buttonId == 7) {
            list = scoresButton;
        }
        if (list == null) {
            Renderer graphic = GS60_Android_Main.gameState.canvas;
            TiledBitmap image = GS60_Android_Main.gameState.softButtonsImage;
            // Coordinates are 14-bit fixed point, so 16384 * x is x pixels.
            int fixedX = 16384 * x;
            int fixedY = 16384 * y;
            int right = x + (game.screenWidth > game.screenHeight
                    ? MathHelpers.scaleToDesign(game.adManager, game.screenHeight, 66, 768)
                    : ((game.screenHeight > game.screenWidth ? (game.screenHeight << 14) / game.screenWidth : (game.screenWidth << 14) / game.screenHeight) <= 22937 ? game.screenWidth * 66 : game.screenWidth * 84) / 768);
            int bottom = (game.screenWidth > game.screenHeight
                    ? MathHelpers.scaleToDesign(game.adManager, game.screenHeight, 66, 768)
                    : ((game.screenHeight > game.screenWidth ? (game.screenHeight << 14) / game.screenWidth : (game.screenWidth << 14) / game.screenHeight) <= 22937 ? game.screenWidth * 66 : game.screenWidth * 84) / 768) + y;
            graphic.drawTexturedQuad(image, fixedX, fixedY, right * 16384, fixedY, fixedX, bottom * 16384,
                    (x + (game.screenWidth > game.screenHeight
                            ? MathHelpers.scaleToDesign(game.adManager, game.screenHeight, 66, 768)
                            : ((game.screenHeight > game.screenWidth ? (game.screenHeight << 14) / game.screenWidth : (game.screenWidth << 14) / game.screenHeight) <= 22937 ? game.screenWidth * 66 : game.screenWidth * 84) / 768)) * 16384,
                    (y + (game.screenWidth > game.screenHeight
                            ? MathHelpers.scaleToDesign(game.adManager, game.screenHeight, 66, 768)
                            : ((game.screenHeight > game.screenWidth ? (game.screenHeight << 14) / game.screenWidth : (game.screenWidth << 14) / game.screenHeight) <= 22937 ? game.screenWidth * 66 : game.screenWidth * 84) / 768)) * 16384,
                    0, 0, GS60_Android_Main.gameState.softButtonsImage.width * 16384, GS60_Android_Main.gameState.softButtonsImage.height * 16384, 16777215);
            return;
        }
        // Animated buttons fade in over fadeTime 0 to 500 while fadingIn is set, and fade out
        // otherwise.
        int alpha = 255;
        if (fadingIn) {
            if (fadeTime < 500) {
                alpha = (fadeTime * 255) / 500;
            }
        } else if (fadeTime < 500) {
            alpha = MathHelpers.subtractScaled(fadeTime, 255, 500, 255);
        } else {
            alpha = 0;
        }
        // iconY offsets y by the animation's Icon y scaled to buttonSize. iconScale is buttonSize
        // over Height in 14-bit, so 118 over 200 gives 9666. A zero Height would throw
        // ArithmeticException.
        int height = GS60_Android_Main.gameState.listener.getCoord(list, "Height", 0);
        int iconY = androidx.compose.ui.text.input.a_2.C(GS60_Android_Main.gameState.listener.getCoord(list, "Icon", 1), buttonSize, height, y);
        int iconScale = (buttonSize * 16384) / height;
        Renderer renderer = GS60_Android_Main.gameState.canvas;
        int centerX = (((game.screenWidth > game.screenHeight
                ? MathHelpers.scaleToDesign(game.adManager, game.screenHeight, 66, 768)
                : ((game.screenHeight > game.screenWidth ? (game.screenHeight << 14) / game.screenWidth : (game.screenWidth << 14) / game.screenHeight) <= 22937 ? game.screenWidth * 66 : game.screenWidth * 84) / 768) / 2) + x) * 16384;
        renderer.pushTransform(iconScale, iconScale, centerX, iconY * 16384, 0);
        GS60_Android_Main.gameState.listener.update(list, GS60_Android_Main.gameState.eventCount);
        SpriteAnimator.setAlphaAt(list, 1, alpha);
        // While the button fades, cap the frame delay at 16
        if (alpha > 0 && alpha < 255) {
            if (16 < GS60_Android_Main.gameState.frameDelay) {
                GS60_Android_Main.gameState.frameDelay = 16;
            }
        }
        // The animation is drawn centred in the square, and the transform is then popped.
        GS60_Android_Main.gameState.listener.draw(list, ((game.screenWidth > game.screenHeight
                ? MathHelpers.scaleToDesign(game.adManager, game.screenHeight, 66, 768)
                : ((game.screenHeight > game.screenWidth ? (game.screenHeight << 14) / game.screenWidth : (game.screenWidth << 14) / game.screenHeight) <= 22937 ? game.screenWidth * 66 : game.screenWidth * 84) / 768) / 2) + x, iconY, 3);
        GS60_Android_Main.gameState.canvas.popTransform();
    }

    /**
     * Ends a commercial break. It runs as the callback of the inactive_in_game interstitial, or
     * directly when ads are off.
     */
    public final void resetTimers() {
        this.commercialState = 0;
        this.commercialStart = 0L;
        // Setting actionStartTime to playTime restarts the action count from this point, along with
        // the commercial break's state and start time.
        GS60_Android_Main.gameState.adState.actionStartTime = GS60_Android_Main.gameState.adState.playTime;
    }

    /**
     * Loads the HUD animation file (the joker file when jokerMode is set) and creates the five HUD
     * animations once per load, with setting 36 choosing the pause, play or menu icon. It then
     * sizes the HUD from the animations. It returns false, and the HUD is not drawn, while those
     * coordinates are 0.
     */
    public final boolean updateLayout() {
        if (!hudLoaded) {
            if (!jokerMode) {
                GS60_Android_Main.gameState.listener.loadSprite(17, "/ingame_hud.anm");
            } else {
                GS60_Android_Main.gameState.listener.loadSprite(17, "/ingame_hud_joker.anm");
            }
            if (GS60_Android_Main.gameState.getCard(36) == 1) {
                menuButton = GS60_Android_Main.gameState.listener.create("ingame_hud_pause");
            } else if (GS60_Android_Main.gameState.getCard(36) == 2) {
                menuButton = GS60_Android_Main.gameState.listener.create("ingame_hud_play");
            } else {
                menuButton = GS60_Android_Main.gameState.listener.create("ingame_hud_menu");
            }
            GS60_Android_Main.gameState.listener.setAnimationByName(menuButton, "icon_button");
            themesButton = GS60_Android_Main.gameState.listener.create("ingame_hud_themes");
            GS60_Android_Main.gameState.listener.setAnimationByName(themesButton, "icon_button");
            scoresButton = GS60_Android_Main.gameState.listener.create("ingame_hud_scores");
            GS60_Android_Main.gameState.listener.setAnimationByName(scoresButton, "icon_button");
            undoButton = GS60_Android_Main.gameState.listener.create("ingame_hud_undo");
            GS60_Android_Main.gameState.listener.setAnimationByName(undoButton, "icon_button");
            scoreBox = GS60_Android_Main.gameState.listener.create("ingame_hud_scorebox");
            GS60_Android_Main.gameState.listener.setAnimationByName(scoreBox, "score_time_box");
            hudLoaded = true;
        }
        int height = GS60_Android_Main.gameState.listener.getCoord(menuButton, "Height", 0);
        int w0 = GS60_Android_Main.gameState.listener.getCoord(menuButton, "Item_Margins", 2);
        int h0 = GS60_Android_Main.gameState.listener.getCoord(menuButton, "Item_Margins", 3);
        int h = GS60_Android_Main.gameState.listener.getCoord(menuButton, "Icon", 3);
        if (height == 0) {
            return false;
        }
        if (h == 0) {
            return false;
        }
        GameState game = GS60_Android_Main.gameState;
        // buttonSize scales the screen button size by Height over Icon height, so a 118 button
        // with Height 200 and an Icon height of 100 gives 236, making the icon part itself 118.
        int scale = ((game.screenWidth > game.screenHeight
                ? MathHelpers.scaleToDesign(game.adManager, game.screenHeight, 66, 768)
                : ((game.screenHeight > game.screenWidth ? (game.screenHeight << 14) / game.screenWidth : (game.screenWidth << 14) / game.screenHeight) <= 22937 ? game.screenWidth * 66 : game.screenWidth * 84) / 768) * height) / h;
        buttonSize = scale;
        this.scoreBoxSize = scale;
        // The margins are the animation's Item_Margins scaled by the same ratio. A zero Height on
        // the score box animation would throw ArithmeticException in scoreBoxMargin.
        this.itemMarginX = (w0 * buttonSize) / height;
        this.itemMarginY = (h0 * this.scoreBoxSize) / height;
        int h2 = GS60_Android_Main.gameState.listener.getCoord(scoreBox, "Height", 0);
        this.scoreBoxMargin = (GS60_Android_Main.gameState.listener.getCoord(scoreBox, "Item_Margins", 2) * this.scoreBoxSize) / h2;
        return true;
    }

    /**
     * Returns to the pending difficulty: it loads that game, clears closing, applies the card
     * selections and stores calledByKey in ready.
     */
    public final void leaveScreen(boolean calledByKey) {
        GS60_Android_Main.gameState.difficultyLevel = GS60_Android_Main.gameState.pendingDifficulty;
        GS60_Android_Main.gameState.loadGame(GS60_Android_Main.gameState.difficultyLevel);
        this.closing = false;
        GS60_Android_Main.gameState.applyCardSelections(false, false);
        this.ready = calledByKey;
        // Only the front dialog, if there is one, is removed.
        if (GS60_Android_Main.gameState.history.size() != 0) {
            if (GS60_Android_Main.gameState.history.size() != 0) {
                GS60_Android_Main.gameState.cacheValid = true;
                ((TutorialBox) GS60_Android_Main.gameState.history.firstElement()).getClass();
                GS60_Android_Main.gameState.history.removeElementAt(0);
            }
        }
    }
}
