package app.leaderboard;

import analytics.AnalyticsEvent;
import android.os.SystemClock;
import com.renririo.freecell.solitaire.GS60_Android_Main;
import tracking.EventTracker;

/**
 * Game-screen stage. On entry it loads its images, resets input and per-game state; afterwards it
 * routes key input and reports each board action to analytics.
 */
public final class GameKeyHandler extends InactivityTimer {
    public int animationFrame;
    public int selectedItem;
    public int scrollOffset;
    public boolean inputLocked;
    public int holdTicks;
    public boolean lockRequested;
    public boolean hintShown;
    public int idleTicks;
    public boolean holding;
    public TiledBitmap boostBadgeImage;
    public boolean longPressed;
    public boolean longPressHandled;
    public int mShowDetailHelp;
    public boolean firstEntry;
    public int enterTime;
    public int mLastKey1;
    public int mLastKey2;
    public boolean autoPlaying;
    public long lastFrameTime;
    public boolean optionEnabled;
    public int pendingAnimation;
    public boolean periodicEventDue;
    public int[] slotValues;
    public int stepIndex;
    public boolean isIdleIndicator;
    public boolean popupConfirmed;
    public TiledBitmap innerFrameImage;
    public boolean popupActive;
    public TiledBitmap popupFrameImage;
    public boolean mNeedActivationFrame;
    public TiledBitmap actionButtonImage;
    public boolean menuOpen;
    public boolean ignoreRelease;
    public TiledBitmap overlayImage;
    public boolean paused;
    public int tapCount;
    public boolean isPortrait;

    @Override
    public final void onStage(int action) {
        wake();
        if (boostBadgeImage == null) boostBadgeImage = new TiledBitmap();
        boostBadgeImage.load("g_boost_quantity_badge.png");
        if (popupFrameImage == null) popupFrameImage = new TiledBitmap();
        popupFrameImage.load("m_frame_popups.png");
        if (innerFrameImage == null) innerFrameImage = new TiledBitmap();
        innerFrameImage.load("m_innerframe_notitle.png");
        if (actionButtonImage == null) actionButtonImage = new TiledBitmap();
        actionButtonImage.load("m_action_btn.png");
        isIdleIndicator = false;
        GameEngine engine = GS60_Android_Main.gameState;
        if (engine.overlayState != 0) {
            engine.overlayState = 0;
        }
        // Sizes are packed as (width << 16) + height
        mLastKey1 = (engine.screenWidth << 16) + engine.screenHeight;
        // Example: a 480x800 view packs to (480 << 16) + 800 = 31458080. A height of 65536 or more
        // would spill into the width bits.
        mLastKey2 = (engine.viewWidth << 16) + engine.viewHeight;
        GameBoard board = engine.board;
        // The action timer restarts at stage entry, so the first action's time counts from here.
        board.lastActionTime = board.currentTime;
        lastFrameTime = 0L;
        pendingAnimation = 0;
        engine.resetInput();
        if (action == 1) {
            GameEngine counter = GS60_Android_Main.gameState;
            // The counter is incremented before the check, so the 7th, 14th, and later games raise
            // the periodic event.
            int gameCount = ++counter.gamesStarted;
            stepIndex = 0;
            if (gameCount % 7 == 0) {
                periodicEventDue = true;
            }
            // A square screen counts as landscape.
            isPortrait = counter.screenWidth < counter.screenHeight;
            updateLayout();
            autoPlaying = false;
            ignoreRelease = false;
            optionEnabled = GS60_Android_Main.gameState.options.isEnabled();
            hintShown = false;
            popupActive = false;
            GameEngine music = GS60_Android_Main.gameState;
            GameDialog dialog = music.dialog;
            dialog.state = 0;
            dialog.selection = -1;
            // In-game music is restarted only when another track is active, so re-entering keeps
            // it playing.
            if (music.currentMusic != 2) {
                music.audio.stop();
                GameEngine player = GS60_Android_Main.gameState;
                player.currentMusic = 2;
                player.audio.play("/ingame_music");
            }
        }
        GameEngine current = GS60_Android_Main.gameState;
        // A finished board keeps its lock state across re-entry.
        if (!current.board.finished) {
            lockRequested = false;
            inputLocked = false;
        }
        current.inGame = true;
        TiledBitmap flipArrow = current.flipArrowImage;
        // The image is reloaded if it is missing or was never loaded.
        if (flipArrow == null || !flipArrow.loaded) {
            if (flipArrow == null) {
                current.flipArrowImage = new TiledBitmap();
            }
            current.flipArrowImage.load("/g2_fliparrow.png");
        }
        GameEngine scoreOwner = GS60_Android_Main.gameState;
        TiledBitmap scoreBox = scoreOwner.scoreBoxImage;
        if (scoreBox == null || !scoreBox.loaded) {
            if (scoreBox == null) {
                scoreOwner.scoreBoxImage = new TiledBitmap();
            }
            scoreOwner.scoreBoxImage.load("/g2_scorebox_player.png");
        }
        prepareBoard();
        GameEngine flagsOwner = GS60_Android_Main.gameState;
        GameBoard activeBoard = flagsOwner.board;
        activeBoard.started = true;
        // The intro step runs only outside demo mode and only when bit 0 of featureFlags is set.
        if (!activeBoard.demoMode && (flagsOwner.featureFlags & 1) != 0) {
            tryMoveCard();
        }
        enterTime = (int) SystemClock.uptimeMillis();
        firstEntry = false;
        // When an activation frame is pending, entry with action 1 reloads the current deal.
        // firstEntry is true only when no activation frame was pending.
        if (mNeedActivationFrame) {
            mShowDetailHelp = -1;
            mNeedActivationFrame = false;
            if (action == 1) {
                GameBoard dealBoard = GS60_Android_Main.gameState.board;
                dealBoard.loadDeal(dealBoard.currentDeal());
            }
        } else {
            firstEntry = true;
        }
    }

    @Override
    public final void onReset() {
        GS60_Android_Main.gameState.resetInput();
    }

    @Override
    public final void onNotice(int keyCode) {
        // Any key resets the idle count, even one the overlay consumes.
        idleTicks = 0;
        // The overlay comes first and takes every key, even during a pending animation.
        if (GS60_Android_Main.gameState.overlay.isOpen()) {
            GS60_Android_Main.gameState.overlay.handleInput(keyCode);
            return;
        }
        if (pendingAnimation != 0) {
            return;
        }
        GameEngine engine = GS60_Android_Main.gameState;
        GameDialog dialog = engine.dialog;
        if (dialog.state != 0) {
            dialog.handleInput(keyCode);
            // This marks the release that follows a dialog or tutorial key, so the check below
            // skips it.
            ignoreRelease = true;
            return;
        }
        if (engine.tutorial.isShowing()) {
            ignoreRelease = true;
            return;
        }
        // Swallow the release that follows an input already consumed elsewhere
        if (ignoreRelease && keyCode == 2) {
            ignoreRelease = false;
            return;
        }
        GameEngine current = GS60_Android_Main.gameState;
        GameBoard board = current.board;
        if (!board.animating && current.dialog.state == 0) {
            if (current.busy) {
                return;
            }
            if (menuOpen) {
                return;
            }
            if (!current.inputEnabled) {
                return;
            }
            if (popupActive) {
                return;
            }
            if (inputLocked) {
                return;
            }
            // Key 0 first tries auto-finish. If it does not start, the key is consumed. If it
            // starts, the key goes on to the checks below.
            if (keyCode == 0 && board.canAutoFinish && current.popups.size() == 0) {
                GameBoard autoBoard = GS60_Android_Main.gameState.board;
                if (!autoBoard.demoMode) {
                    autoBoard.autoFinish();
                    if (!GS60_Android_Main.gameState.board.autoFinishing) {
                        return;
                    }
                }
            }
            if (GS60_Android_Main.gameState.popups.size() != 0) {
                // Only key 2 closes the first popup, but any key is consumed while popups exist.
                if (keyCode == 2) {
                    ((Popup) GS60_Android_Main.gameState.popups.firstElement()).close(1);
                }
                ignoreRelease = true;
                return;
            }
            GameEngine state = GS60_Android_Main.gameState;
            GameBoard activeBoard = state.board;
            if (activeBoard.finished) {
                return;
            }
            if (!paused && !state.suspended) {
                // A long press needs key 0 after more than 300 hold ticks while not holding.
                if (keyCode == 0 && !holding && holdTicks > 300) {
                    longPressed = true;
                }
                if (!activeBoard.demoMode) {
                    // These values are snapshots taken before handleInput, so the differences
                    // afterwards show what this one input changed.
                    int scoreBefore = activeBoard.score(false);
                    GameBoard before = GS60_Android_Main.gameState.board;
                    int lastActionTime = before.lastActionTime;
                    int flipsBefore = before.deckFlips;
                    int movesBefore = before.cardMoves;
                    int usefulTapsBefore = before.usefulTaps;
                    int uselessTapsBefore = before.uselessTaps;
                    int placedBefore = before.placedCardCount();
                    GS60_Android_Main.gameState.board.handleInput(keyCode);
                    // Cards placed by handleInput count as moves. A negative delta lowers
                    // cardMoves.
                    int placedDelta = GS60_Android_Main.gameState.board.placedCardCount() - placedBefore;
                    if (placedDelta != 0) {
                        GS60_Android_Main.gameState.board.cardMoves += placedDelta;
                    }
                    GameBoard after = GS60_Android_Main.gameState.board;
                    // One-based number of this action. actionCount only advances when an event is
                    // sent.
                    int actionNumber = after.actionCount + 1;
                    int actionTime;
                    // A lastActionTime of 0 means there is no earlier action. Otherwise integer
                    // division truncates, e.g. a gap of 4500 gives 4.
                    if (lastActionTime == 0) {
                        actionTime = 0;
                    } else {
                        actionTime = (after.currentTime - lastActionTime) / 1000;
                    }
                    int actionScore = after.score(false) - scoreBefore;
                    GameEngine reporter = GS60_Android_Main.gameState;
                    GameBoard result = reporter.board;
                    // Report which kind of action the input produced
                    if (result.cardMoves - movesBefore != 0) {
                        // The branches are checked in order move, flip, useful tap, useless tap,
                        // so one input sends at most one event. An input that changes none of
                        // these counters sends nothing and leaves actionCount unchanged.
                        AnalyticsEvent event = EventTracker.create(reporter.analyticsContext, "game_action:completed", "action_type", "move_card");
                        event.put(actionNumber, "action_num");
                        event.put(actionTime, "action_time");
                        event.put(actionScore, "action_score");
                        event.send();
                        GS60_Android_Main.gameState.board.actionCount++;
                    } else if (result.deckFlips - flipsBefore != 0) {
                        AnalyticsEvent event = EventTracker.create(reporter.analyticsContext, "game_action:completed", "action_type", "flip_card_deck");
                        event.put(actionNumber, "action_num");
                        event.put(actionTime, "action_time");
                        event.put(actionScore, "action_score");
                        event.send();
                        GS60_Android_Main.gameState.board.actionCount++;
                    } else if (result.usefulTaps - usefulTapsBefore != 0) {
                        AnalyticsEvent event = EventTracker.create(reporter.analyticsContext, "game_action:completed", "action_type", "tap_card_useful");
                        event.put(actionNumber, "action_num");
                        event.put(actionTime, "action_time");
                        event.put(actionScore, "action_score");
                        event.send();
                        GS60_Android_Main.gameState.board.actionCount++;
                    } else if (result.uselessTaps - uselessTapsBefore != 0) {
                        AnalyticsEvent event = EventTracker.create(reporter.analyticsContext, "game_action:completed", "action_type", "tap_card_useless");
                        event.put(actionNumber, "action_num");
                        event.put(actionTime, "action_time");
                        event.put(actionScore, "action_score");
                        event.send();
                        GS60_Android_Main.gameState.board.actionCount++;
                    }
                }
            }
        }
    }

    public final void tryMoveCard() {
        GameEngine engine = GS60_Android_Main.gameState;
        if (engine.introsDisabled) {
            // With intros disabled, the game starts at once and no popup is shown.
            GameBoard board = engine.board;
            board.started = true;
            engine.pendingIntro[board.gameMode] = false;
            board.startGame();
        } else {
            // Each game mode shows its popup only once, tracked as one bit per mode
            int shownMask = engine.introShownMask;
            byte mode = engine.board.gameMode;
            if ((shownMask >> mode & 1) == 0) {
                // Example: mode 2 with mask 0b001 gives 0b101. The int shift only uses the low 5
                // bits, so modes above 31 reuse lower bits.
                engine.introShownMask = shownMask | 1 << mode;
                popupConfirmed = false;
                popupActive = true;
                // The flag is cleared here, but the game is not started in this branch.
                engine.pendingIntro[mode] = false;
            }
        }
    }

    public final void resetFlags() {
        // holdTicks is cleared only while holding, but both long-press flags always reset.
        if (holding) {
            holding = false;
            holdTicks = 0;
        }
        longPressHandled = false;
        longPressed = false;
    }
}
