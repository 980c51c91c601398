/*
 * Shows a congratulations panel over the current screen for newly earned stickers and for
 * leaderboard results. recordSticker queues sticker entries, each with an id, a score and a flag.
 * When no panel is up, drawScreen moves one group of entries into earnedStickers through
 * collectStickers and sets up an instant-sticker panel with prepareResults(1); prepareResults also
 * sets up kinds 2 and 3. drawScreen then fades, zooms and draws the panel each frame and registers
 * touch areas whose event ids handleEvent dispatches. An animated close ends in dismiss, which
 * resets the panel and frees its bitmaps; most actions also read or change state held in
 * gameState.adScheduler and gameState.adController.
 */
package app.leaderboard;

import android.os.SystemClock;

import com.renririo.freecell.solitaire.GS60_Android_Main;

/**
 * One instance keeps all panel state in public fields. mode drives the lifecycle: prepareResults
 * sets it from its kind, while dismiss or a failed best-placement search sets it back to 0, and
 * nothing is drawn while it is 0.
 */
public final class CongratsScreen
{
    public int mode;              /* 0 = hidden, 1 = instant sticker, 2 = stickers with results, 3 = leaderboard results */
    public boolean targetFlag;    /* flag that collectStickers() matches against stickerFlags[] */
    /**
     * Reset to 0 by prepareResults and advanced by gameState.eventCount on each frame the team
     * flag is drawn, so the flag animation restarts with every new panel.
     */
    public int elapsedTicks;      /* accumulated ticks for the flag animation */
    /**
     * A value of 0 means the clock has not started yet, and drawScreen stamps it with the current
     * uptime on its next frame; a close event sets it to 0 so the fade restarts in reverse.
     */
    public int animStartTime;     /* start of the dim fade */
    /**
     * While true, drawScreen runs the fade and the zoom backwards, and once the zoom has run for
     * 400 ms it calls dismiss().
     */
    public boolean dismissing;
    /**
     * Set by events 80001 and 80002 and cleared by prepareResults and dismiss; while it is set,
     * drawScreen draws the sticker window over the panel and forwardEvent passes keys on.
     */
    public boolean visible;       /* sticker overlay is showing */
    /**
     * Uptime of the previous drawn frame. frameDelta is the gap from it to the current frame, and
     * it restarts together with startTime so a new panel begins with a delta of 0.
     */
    public int lastFrameTime;
    public InactivityTimer activeScreen;   /* only drawn while the current screen is this one */
    public Object lock = new Object(); /* held while collecting stickers */
    /**
     * Ids moved in by collectStickers and counted by earnedCount. Only earnedStickers[0] is drawn,
     * and dismiss clears the count so that the next group can be collected.
     */
    public short[] earnedStickers = new short[1024];
    public int earnedCount;
    /**
     * Close events set it straight to the current uptime so the reverse zoom starts at once;
     * prepareResults sets it to 0 so drawScreen starts it on the next frame.
     */
    public int startTime;         /* start of the zoom animation */

    public int messageKind;       /* 0 = friends, 1 = best placement, 2 = team rank */
    public boolean hasLeaderboard;
    public int rankSlot;          /* 0 for the instant sticker, otherwise periodIndex + 1 */
    public int bestColumn;        /* column with the best placement */
    public int bestValue;         /* percent shown for the best placement */
    /**
     * Pending queue written by recordSticker at index stickerEntryCount. The three arrays share
     * indexes, and collectStickers removes an entry by shifting all three left together, which
     * keeps them aligned.
     */
    public short[] stickerIds = new short[1024];
    public short[] stickerScores = new short[1024];
    public boolean[] stickerFlags = new boolean[1024];  /* aligned to stickerIds */
    public int friendCount;         /* entries stored in shownValues[] */
    /**
     * Filled by prepareResults with up to three distinct foundationCards values, after first
     * setting each slot to -1. Only the first friendCount entries are meaningful, and drawScreen
     * passes them to drawAvatar.
     */
    public int[] shownValues = new int[3];

    /**
     * Each panel bitmap is created and loaded the first time it is drawn, reloaded whenever its
     * loaded flag is false, and released by releaseImages when the panel is dismissed.
     */
    public TiledBitmap wallpaperImage;
    public TiledBitmap instantTitleImage;
    public TiledBitmap closeImage;
    public TiledBitmap oneStickerImage;
    public TiledBitmap moreStickersImage;
    public TiledBitmap stickerIconImage;
    public TiledBitmap leaderboardIconImage;
    public TiledBitmap thumbnailFrameImage;

    public int stickerEntryCount;  /* entries stored in stickerIds[] */
    /**
     * Part of the duplicate key in recordSticker and the grouping key in collectStickers, so
     * stickers queued under different scores are shown in separate panels.
     */
    public int currentScore;       /* score recorded with new stickers */

    public TiledBitmap outsideFillImage;
    public TiledBitmap outsideStrokeImage;
    public TiledBitmap insideFillImage;
    public TiledBitmap insideStrokeImage;

    /**
     * Milliseconds between the last two drawn frames, handed to adScheduler for sticker drawing
     * and for the sticker window.
     */
    public int frameDelta;

    // Panel geometry
    public int width;
    /**
     * Recomputed in pixels by drawScreen on every frame. Layout constants in drawScreen are
     * written against a panel 1300 units wide, so an offset such as 324 out of 1300 is a fraction
     * of width.
     */
    public int height;
    public int originX;
    public int originY;

    /**
     * Not set in this class. prepareResults turns it into rankSlot, and both the title choice and
     * handleEvent(80004) read it.
     */
    public int periodIndex;        /* 0 = daily, otherwise weekly */

    public TiledBitmap dailyTitleImage;
    public TiledBitmap weeklyTitleImage;

    /**
     * Rebuilt by prepareResults for each panel and drawn by drawScreen as two stacked lines.
     */
    public String headline;
    public String subline;

    /**
     * Sets up a panel of the given kind and resets its animation so that the next drawScreen zooms
     * it in. It picks the screen the panel belongs to, closes a sticker or leaderboard view that
     * would cover it, gathers up to three other players and builds the headline and subline. For
     * kind 3 with no other players and no positive placement it leaves mode at 0, so nothing is
     * shown.
     */
    public void prepareResults(int kind)
    {
        StringBuffer sbuf = new StringBuffer(1024);
        GameState gameState = GS60_Android_Main.gameState;
        // Snapshot of the screen at entry; every check below compares against this value, not
        // against a screen that changes later.
        InactivityTimer current = gameState.currentScreen;

        // Pick the screen the results belong to
        activeScreen = gameState.defaultScreen;
        // With the game rules screen current, the panel attaches to the default screen unless that
        // screen's animFrame is 21, in which case it attaches to animationState. Popups also fall
        // back to the default screen, and any other screen is used as it is. isShowing draws the
        // panel only while the chosen screen is current.
        if (current == gameState.gameRules)
        {
            if (gameState.gameRules.animFrame == 21)
                activeScreen = gameState.animationState;
        }
        else if (current.isPopup)
            activeScreen = gameState.defaultScreen;
        else
            activeScreen = current;

        // All three kinds close the sticker screen; kinds 2 and 3 also close an open leaderboard
        // view. In both cases activeScreen is then read from currentCanvas after the onProgress
        // call.
        if (kind == 1 || kind == 2 || kind == 3)
        {
            // Close the sticker screen or an open leaderboard view
            if (current == gameState.adScheduler)
            {
                gameState.adScheduler.onProgress(55000);
                activeScreen = GS60_Android_Main.gameState.currentCanvas;
            }
            else if ((current == gameState.adController || current == gameState.journalStore || current == gameState.keyHandler) && (kind == 2 || kind == 3))
            {
                // The view to close is taken from adController.activeView, not from current, so
                // the view that is actually open gets the call even when current is another of the
                // three screens.
                InactivityTimer view = gameState.adController.activeView;
                if (view == gameState.keyHandler)
                    gameState.keyHandler.onProgress(70000);
                else if (view == gameState.journalStore)
                    gameState.journalStore.onProgress(70000);
                else
                    gameState.adController.onProgress(70000);

                activeScreen = GS60_Android_Main.gameState.currentCanvas;
            }
        }

        // These resets make the panel reusable. Zeroed clocks make drawScreen restart the fade and
        // zoom, and clearing dismissing stops a panel that was closing from finishing its close on
        // the new content.
        elapsedTicks = 0;
        mode = kind;

        // Reset timers
        startTime = 0;
        animStartTime = 0;
        dismissing = false;
        visible = false;

        // No selected sticker
        gameState.adScheduler.activeIndex = -1;

        // Cleared even when the search below is skipped, so without a login or a pendingUrl the
        // panel behaves as if no other players were found.
        friendCount = 0;

        // Collect up to 3 distinct other players from the leaderboards
        if (FeatureFlags2.isLoggedIn() && (gameState.pendingUrl != null))
        {
            // -1 marks an empty slot. Entries below 0 are skipped before the duplicate test, so -1
            // never matches a real player.
            for (int a = 0; a < 3; a++)
                shownValues[a] = -1;

            // Visits a, then b over 17 columns, then c over each column's entries, and keeps the
            // first three distinct values found, so earlier tables and columns take priority. The
            // inner loop bound stops adding at three, and the two breaks below end the outer
            // loops.
            for (int a = 0; a < 2; a++)
            {
                for (int b = 0; b < 17; b++)
                {
                    for (int c = 0; (c < gameState.adController.altRankCounts[a][b]) && (friendCount < 3); c++)
                    {
                        // Valid entry that isn't the player
                        if ((gameState.adController.foundationCards[a][b][c] >= 0) && (gameState.pendingUrl.compareTo(gameState.adController.foundationNames[a][b][c]) != 0))
                        {
                            // Check if it's in the list already
                            boolean present = false;
                            // Linear check against the values kept so far, at most three. Example:
                            // values 12, 12, 40, 7, 12 give shownValues 12, 40, 7.
                            for (int d = 0; d < friendCount; d++)
                            {
                                if (gameState.adController.foundationCards[a][b][c] == shownValues[d])
                                {
                                    present = true;
                                    break;
                                }
                            }

                            // If not present, add
                            if (!present)
                            {
                                shownValues[friendCount] = gameState.adController.foundationCards[a][b][c];
                                friendCount++;
                            }
                        }
                    }

                    // Done
                    if (friendCount >= 3)
                        break;
                }

                // Done
                if (friendCount >= 3)
                    break;
            }
        }

        // Establish slot
        rankSlot = (mode == 1 ? 0 : periodIndex + 1);

        // Determine message
        if ((mode == 1) || (mode == 2))
        {
            visible = false;
            sbuf.setLength(0);
            sbuf.append("You've earned");
            headline = sbuf.toString();
            sbuf.setLength(0);
            // Only exactly 1 is singular. Example: 1 gives "1 new sticker!", while 3 gives "3 new
            // stickers!" and 0 gives "0 new stickers!".
            sbuf.append(earnedCount).append(earnedCount == 1 ? " new sticker!" : " new stickers!");
            subline = sbuf.toString();
        }
        else if (mode == 3)
        {
            visible = false;
            // The player-facing messages need a leaderboard and a rankSlot other than 2, which
            // comes from periodIndex 1. Every other case, including any call without a
            // leaderboard, shows the team rank.
            if (hasLeaderboard && (rankSlot != 2))
            {
                if (friendCount == 0)
                {
                    // Find the best (lowest positive) placement
                    bestColumn = -1;
                    // Sentinel above any expected rank. Strict < keeps the earliest column on
                    // ties, and rank > 0 skips zero and negative entries. Example: ranks 0, 5, 3,
                    // 3 select column 2 with rank 3.
                    int widthLimit = 999999999;
                    for (int a = 0; a < 17; a++)
                    {
                        int rank = gameState.adController.messageKinds[0][a];
                        if ((rank < widthLimit) && (rank > 0))
                        {
                            bestColumn = a;
                            widthLimit = rank;
                        }
                    }

                    // Nothing to show
                    if (bestColumn == -1)
                    {
                        // No placement was found, so the panel is cancelled. Mode 0 makes
                        // isShowing false and drawScreen skips it, even though the timers were
                        // already reset above.
                        mode = 0;
                        return;
                    }

                    // Read from chancePercents at the same column. drawScreen passes it to
                    // blendColor against 100 for the bar colour, and to drawPercentBar.
                    bestValue = gameState.adController.chancePercents[0][bestColumn];

                    sbuf.setLength(0);
                    sbuf.append("You placed highest");
                    headline = sbuf.toString();
                    sbuf.setLength(0);

                    // Add name
                    sbuf.append(" in ");
                    // Column 0 has a fixed name; the names of other columns are appended by
                    // analyticsLog.appendString with the column shifted by 5, so column 3 passes
                    // 8.
                    if (bestColumn == 0)
                        sbuf.append("Daily 3");
                    else
                        gameState.analyticsLog.appendString(bestColumn + 5, sbuf);
                    sbuf.append("!");
                    subline = sbuf.toString();
                    messageKind = 1;
                }
                else
                {
                    // With other players found, the panel asks about friends, and drawScreen shows
                    // their avatars for messageKind 0.
                    sbuf.setLength(0);
                    sbuf.append("Did you beat");
                    headline = sbuf.toString();
                    sbuf.setLength(0);
                    sbuf.append("your friends?");
                    subline = sbuf.toString();
                    messageKind = 0;
                }
            }
            else
            {
                sbuf.setLength(0);
                sbuf.append("Your team ranked");
                headline = sbuf.toString();
                sbuf.setLength(0);
                // animCounts[1] is shown as the team's rank; drawScreen builds the same text again
                // for kind 2 panels.
                sbuf.append("#").append(gameState.adController.animCounts[1]).append(" last week!");
                subline = sbuf.toString();
                messageKind = 2;
            }
        }
    }

    /**
     * Queues a sticker under the current score for a later panel and ignores an id already queued
     * with that same score. Nothing is shown here: drawScreen picks up the queue on a frame with
     * no panel open. Ids and scores are stored as short, so the duplicate test only matches values
     * in the short range, and the arrays hold 1024 entries.
     */
    public void recordSticker(int id, boolean flag)
    {
        // Don't double-add the same sticker
        for (int a = 0; a < stickerEntryCount; a++)
        {
            // Found
            if ((stickerIds[a] == id) && (stickerScores[a] == currentScore))
                return;
        }

        // Write sticker
        stickerFlags[stickerEntryCount] = flag;
        stickerScores[stickerEntryCount] = (short) currentScore;
        stickerIds[stickerEntryCount] = (short) id;
        // The count grows only after all three arrays hold the entry, so collectStickers never
        // sees a half-written slot through the count.
        stickerEntryCount++;
    }

    /**
     * Closes the panel at once with no animation; the animated close from handleEvent(80000) ends
     * here through drawScreen. Clearing earnedCount lets collectStickers take the next queued
     * group on a later frame, and any other nonzero mode keeps its count. releaseImages frees the
     * bitmaps, which drawScreen reloads if a panel is shown again.
     */
    public void dismiss()
    {
        if (mode != 0)
        {
            // Clear sticker count
            if ((mode == 1) || (mode == 2) || (mode == 3))
                earnedCount = 0;

            // Dismissed
            mode = 0;

            // Hide, release images
            visible = false;
            releaseImages();
        }
    }

    /**
     * Moves one group of queued stickers into earnedStickers: each entry whose flag equals
     * targetFlag and whose score equals that of the first such entry. All other entries stay
     * queued in order. Example: queue (5, score 10, true), (7, 12, true), (9, 10, true) with
     * targetFlag true gives earned 5 and 9, leaving (7, 12, true). It does nothing while
     * earnedCount is nonzero, so a group on screen is never mixed with a new one.
     */
    public void collectStickers()
    {
        // Collect stickers
        synchronized (lock)
        {
            // Only when the earned collection is empty
            if (earnedCount == 0)
            {
                // -1 means no score has been chosen yet; the first match replaces it with its own
                // score.
                short match = -1;

                // Move matching to earned collection
                for (int a = 0; a < stickerEntryCount;)
                {
                    // Matching flag
                    if ((stickerFlags[a] == targetFlag) && ((match == -1) || (stickerScores[a] == match)))
                    {
                        // Note the score if 1st sticker
                        if (earnedCount == 0)
                            match = stickerScores[a];

                        // Copy, remove
                        earnedStickers[earnedCount++] = stickerIds[a];
                        // Shifts the tail left by one in all three arrays. a is not advanced, so
                        // the entry moved into slot a is tested next.
                        for (int b = a; b < stickerEntryCount - 1; b++)
                        {
                            stickerIds[b] = stickerIds[b + 1];
                            stickerFlags[b] = stickerFlags[b + 1];
                            stickerScores[b] = stickerScores[b + 1];
                        }
                        stickerEntryCount--;
                    }
                    else
                        a++;
                }
            }
        }
    }

    /**
     * True only while a panel is set up and the screen it was attached to is current. Switching
     * screens hides the panel without dismissing it, and it shows again when that screen returns.
     */
    public boolean isShowing()
    {
        return (mode != 0) && (activeScreen == GS60_Android_Main.gameState.currentScreen);
    }

    /**
     * Dispatches the event ids that drawScreen registers for its touch areas and buttons (80000 to
     * 80004 and 55201 plus a sticker id), along with ids for the sticker screen in
     * gameState.adScheduler. Ids that match no branch are ignored.
     */
    public void handleEvent(int event)
    {
        if (event == 80000)
        {
            // Start closing
            dismissing = true;
            // The dim fade restarts on the next frame while the zoom clock starts now. Both then
            // run backwards because dismissing is set, and drawScreen calls dismiss after 400 ms
            // of zoom.
            animStartTime = 0;
            startTime = (int) SystemClock.uptimeMillis();
        }
        else if ((event == 80002) || (event == 80001))
        {
            // Open the sticker overlay
            visible = true;
            // Starts the scheduler's open state: clock stamped, not dismissing, counters and
            // scroll at zero, and paused4 set. While visible stays true, drawScreen draws the
            // sticker window over the panel on every frame.
            GS60_Android_Main.gameState.adScheduler.animStartTime = (int) SystemClock.uptimeMillis();
            GS60_Android_Main.gameState.adScheduler.dismissing = false;
            GS60_Android_Main.gameState.adScheduler.animStartTime = (int) SystemClock.uptimeMillis();
            GS60_Android_Main.gameState.adScheduler.flushCount = 0;
            GS60_Android_Main.gameState.adScheduler.scrollOffset = 0;
            GS60_Android_Main.gameState.adScheduler.paused4 = true;
        }
        else if (event == 17504)
        {
            // The guard stops a repeated event from restarting the scheduler's closing clock part
            // way through.
            if (!GS60_Android_Main.gameState.adScheduler.dismissing)
            {
                GS60_Android_Main.gameState.adScheduler.animStartTime = (int) SystemClock.uptimeMillis();
                GS60_Android_Main.gameState.adScheduler.dismissing = true;
            }
        }
        else if (event == 55001)
        {
            // The same guard as above, applied to the closing flag and its animFrame clock.
            if (!GS60_Android_Main.gameState.adScheduler.closing)
            {
                GS60_Android_Main.gameState.adScheduler.closing = true;
                GS60_Android_Main.gameState.adScheduler.animFrame = (int) SystemClock.uptimeMillis();
            }
        }
        else if ((event >= 55201) && (event <= 60000))
        {
            // Select a sticker and clear its "new" bit
            GS60_Android_Main.gameState.adScheduler.animFrame = (int) SystemClock.uptimeMillis();
            // Example: event 55240 gives index 39, which clears bit 7 of activeMask[1]. drawScreen
            // registers 55201 plus the sticker id on the sticker image, and once activeIndex is 0
            // or more, drawScreen draws the panel for that sticker.
            int index = event - 55201;
            GS60_Android_Main.gameState.adScheduler.activeIndex = index;
            GS60_Android_Main.gameState.adScheduler.activeMask[index / 32] &= ~(1 << (index % 32));
        }
        else if ((event == 80003) || (event == 55003))
        {
            // Opens the stickers screen from the panel. If the sticker screen is already current,
            // it is not opened again: its close animation starts, this panel zooms out and overlay
            // is cleared.
            GameState gameState = GS60_Android_Main.gameState;

            // Go to stickers
            if (gameState.currentScreen == gameState.adScheduler)
            {
                if (!gameState.adScheduler.dismissing)
                {
                    gameState.adScheduler.animStartTime = (int) SystemClock.uptimeMillis();
                    GS60_Android_Main.gameState.adScheduler.dismissing = true;
                }
                dismissing = true;
                startTime = (int) SystemClock.uptimeMillis();
                GS60_Android_Main.gameState.adScheduler.overlay = null;
            }
            else
            {
                // After a finished game on the animation screen, the panel closes itself and
                // cardDrawer becomes the overlay. Otherwise the panel stays and the current screen
                // becomes the overlay before openStickers runs.
                if ((gameState.currentScreen == gameState.animationState) && (gameState.adState != null) && gameState.adState.gameOver)
                {
                    dismissing = true;
                    startTime = (int) SystemClock.uptimeMillis();
                    gameState.adScheduler.overlay = gameState.cardDrawer;
                }
                else
                    gameState.adScheduler.overlay = gameState.currentScreen;

                GS60_Android_Main.gameState.openStickers();
            }
        }
        else if ((event == 55004) || (event == 55005))
        {
            // The same flow as 80003 and 55003, except that it first calls setBoard, records
            // currentScreen and fadeLevel 3, and uses the closing flag instead of dismissing. It
            // also releases the scheduler before openStickers.
            GS60_Android_Main.gameState.setBoard(4, 300, 0);
            GameState gameState = GS60_Android_Main.gameState;

            // Go to stickers
            gameState.adScheduler.currentScreen = gameState.currentScreen;
            gameState.adScheduler.fadeLevel = 3;

            if (gameState.currentScreen == gameState.adScheduler)
            {
                if (!gameState.adScheduler.closing)
                {
                    gameState.adScheduler.closing = true;
                    gameState.adScheduler.animFrame = (int) SystemClock.uptimeMillis();
                }
                dismissing = true;
                startTime = (int) SystemClock.uptimeMillis();
                GS60_Android_Main.gameState.adScheduler.overlay = null;
            }
            else
            {
                if ((gameState.currentScreen == gameState.animationState) && (gameState.adState != null) && gameState.adState.gameOver)
                {
                    dismissing = true;
                    startTime = (int) SystemClock.uptimeMillis();
                    GS60_Android_Main.gameState.adScheduler.overlay = GS60_Android_Main.gameState.cardDrawer;
                }
                else
                    gameState.adScheduler.overlay = gameState.currentScreen;

                GS60_Android_Main.gameState.adScheduler.release();
                GS60_Android_Main.gameState.openStickers();
            }
        }
        else if (event == 80004)
        {
            // This is the Previous Scores button. When the check passes, the panel closes itself
            // only in the two cases below and otherwise stays open while adController.startGame
            // runs. When it fails, showLeaderboardUnavailable runs and the panel is left as it is.
            GameState gameState = GS60_Android_Main.gameState;

            // Leaderboards need a supported version
            if ((gameState.adController.gameVersion <= 73860864) && !gameState.adController.disabled2)
            {
                // Close when the current screen goes back
                if ((gameState.currentScreen == gameState.journalStore) && gameState.adController.disabled)
                {
                    dismissing = true;
                    startTime = (int) SystemClock.uptimeMillis();
                }
                else if ((gameState.currentScreen == gameState.animationState) && (gameState.adState != null) && gameState.adState.gameOver)
                {
                    dismissing = true;
                    startTime = (int) SystemClock.uptimeMillis();
                }

                // Open previous scores
                if (mode == 3)
                {
                    // startGame arguments by case: kind 3 daily with no friends (1, 0), kind 3
                    // daily with friends (2, 0), kind 3 with any other period (0, 1), and any
                    // other kind (1, periodIndex).
                    if (periodIndex == 0)
                    {
                        if (friendCount == 0)
                            GS60_Android_Main.gameState.adController.startGame(1, 0);
                        else
                            GS60_Android_Main.gameState.adController.startGame(2, 0);
                    }
                    else
                        GS60_Android_Main.gameState.adController.startGame(0, 1);
                }
                else
                    GS60_Android_Main.gameState.adController.startGame(1, periodIndex);
            }
            else
                gameState.showLeaderboardUnavailable();
        }
    }

    /**
     * Draws the dimmed backdrop and the zooming results panel. It only runs while isShowing() is
     * true. Two clocks drive it: animStartTime for the dim fade and startTime for the zoom. A
     * value of 0 on either means the clock starts on this frame. A negative elapsed time, which
     * the int cast of uptimeMillis gives after it wraps, restarts that clock instead of running
     * backwards. Screens call it once a frame at the end of their paint; with no panel up, stickers
     * recorded since the last frame are collected first and shown as instant stickers.
     */
    public void drawScreen()
    {
        // Groups are shown one after another: once dismiss clears earnedCount, the next frame with
        // mode 0 collects the next group. If no queued entry matches targetFlag, earnedCount stays
        // 0 and this check simply runs again on later frames.
        if (mode == 0 && stickerEntryCount > 0)
        {
            collectStickers();
            if (earnedCount > 0)
                prepareResults(1);
        }
        if (isShowing())
        {
            GameState gameState = GS60_Android_Main.gameState;

            // Get elapsed fade time
            int currentTime = (int) SystemClock.uptimeMillis();
            if (animStartTime == 0)
                animStartTime = currentTime;

            int elapsed = currentTime - animStartTime;
            if (elapsed < 0)
            {
                animStartTime = currentTime;
                elapsed = 0;
            }

            // Dimming
            int lerpAlpha = (dismissing ? 0 : 192);
            // Example within the first 400 ms: at 100 ms lerpPct is 48, giving alpha 48 while
            // opening and 144 while closing. From 400 ms on, the alpha holds at 192 when open and
            // 0 when closed.
            if (elapsed < 400)
            {
                int lerpPct = (192 * elapsed) / 400;
                lerpAlpha = (dismissing ? 192 - lerpPct : lerpPct);
                gameState.cardWidth2 = (gameState.cardWidth2 > 16 ? 16 : gameState.cardWidth2);
            }

            // Dim view
            gameState.canvas.alpha = lerpAlpha;
            gameState.bgColor = 0;
            // setLayoutFlags returns the previous flags, which are restored right after the
            // full-screen quad. The panel uses the same pairing with flags 15, restored at the
            // very end.
            int oldFlags = gameState.setLayoutFlags(0, false);
            gameState.drawQuad(0, 0, gameState.screenWidth2, gameState.viewHeight);
            gameState.setLayoutFlags(oldFlags, true);

            // Full bright
            gameState.canvas.alpha = 255;
            gameState.blendMode = 0;
            gameState.dialogId = 0;

            // Calculate panel geometry
            width = gameState.screenWidth2 * 1300 / 1537;
            // Width is 1300/1537 of the screen width. Height keeps a 1300 by 1440 shape, or 1300
            // by 1940 for kind 2, which adds a description and a lower button. Taller than 90% of
            // the view, height is capped and width is recomputed from it to keep the shape.
            // Example: a 1080-wide screen gives width 913 and kind 2 height 1362; with viewHeight
            // 1200 the 1080 cap applies and width becomes 723.
            height = ((mode == 2 ? 1940 : 1440) * width) / 1300;
            int maxHeight = gameState.viewHeight * 9 / 10;
            if (height > maxHeight)
            {
                height = maxHeight;
                if (mode == 2)
                    width = 1300 * maxHeight / 1940;
                else
                    width = 1300 * maxHeight / 1440;
            }

            originX = (gameState.screenWidth2 - width) / 2;
            originY = (gameState.viewHeight - height) / 2;

            oldFlags = gameState.setLayoutFlags(15, false);

            // Get elapsed zoom time
            currentTime = (int) SystemClock.uptimeMillis();
            // lastFrameTime restarts with the zoom clock, so the first frame's frameDelta is 0
            // rather than the time since an earlier panel.
            if (startTime == 0)
            {
                startTime = currentTime;
                lastFrameTime = currentTime;
            }
            elapsed = currentTime - startTime;
            if (elapsed < 0)
            {
                startTime = currentTime;
                elapsed = 0;
            }
            frameDelta = currentTime - lastFrameTime;
            lastFrameTime = currentTime;

            // Panel zoom
            int lerpScale;
            // lerpScale is 14-bit fixed point, where 16384 is 1.0. sineEase supplies the value
            // over 400 ms, with its direction flipped while dismissing, and the scale is applied
            // around the panel centre shifted to fixed point by << 14.
            if (elapsed < 400)
            {
                gameState.cardWidth2 = (gameState.cardWidth2 > 16 ? 16 : gameState.cardWidth2);
                lerpScale = GameState.sineEase(elapsed, 400, !dismissing);
            }
            else
            {
                // The close has finished. dismiss sets mode 0, so the panel branch below is
                // skipped on this frame, leaving only the dim quad and the closing pop and flag
                // restore.
                if (dismissing)
                    dismiss();
                lerpScale = 16384;
            }

            gameState.canvas.pushTransform(lerpScale, lerpScale, (originX + (width / 2)) << 14, (originY + (height / 2)) << 14, 0);

            // Draw panel to screen
            if ((mode == 1) || (mode == 2) || (mode == 3))
            {
                // Load images - outer window
                if ((outsideFillImage == null) || (!outsideFillImage.loaded))
                {
                    // Every image here loads the same way: the TiledBitmap is created once, then
                    // loaded whenever loaded is false, which also covers images freed by
                    // releaseImages.
                    if (outsideFillImage == null)
                        outsideFillImage = new TiledBitmap();

                    outsideFillImage.load("/m2_window_outside_fill_color.png");
                }
                if ((outsideStrokeImage == null) || (!outsideStrokeImage.loaded))
                {
                    if (outsideStrokeImage == null)
                        outsideStrokeImage = new TiledBitmap();

                    outsideStrokeImage.load("/m2_window_outside_stroke_color.png");
                }

                // Load images - inner window
                if ((insideFillImage == null) || (!insideFillImage.loaded))
                {
                    if (insideFillImage == null)
                        insideFillImage = new TiledBitmap();

                    insideFillImage.load("/m2_window_inside_fill_color.png");
                }
                if ((insideStrokeImage == null) || (!insideStrokeImage.loaded))
                {
                    if (insideStrokeImage == null)
                        insideStrokeImage = new TiledBitmap();

                    insideStrokeImage.load("/m2_window_inside_stroke_color.png");
                }

                // If wallpaper not loaded
                if ((wallpaperImage == null) || (!wallpaperImage.loaded))
                {
                    if (wallpaperImage == null)
                        wallpaperImage = new TiledBitmap();

                    wallpaperImage.load("/m2_wallpaper_pattern_1.png");
                }

                // Outer window, drawn at 1.2x
                int panelX = originX, panelY = originY, panelW = width, panelH = height;
                int fillW = outsideFillImage.width, fillH = outsideFillImage.height;
                // 19660/16384 is about 1.2. Dividing the panel size by that scale before drawing
                // makes the scaled nine-slice cover the panel's own size again. Example: panelW
                // 1000 gives scaledW 833, which is drawn at about 1000.
                gameState.canvas.pushTransform(19660, 19660, panelX << 14, panelY << 14, 0);
                long outerScale = 19660;
                int scaledW = (int) (((long) (panelW << 14) << 14) / outerScale) >> 14;
                int scaledH = (int) (((long) (panelH << 14) << 14) / outerScale) >> 14;
                gameState.drawNineSlice(outsideFillImage, panelX, panelY, scaledW, scaledH, fillW, fillH, fillW / 3, fillH / 3, 1, 1730427);
                int strokeW = outsideStrokeImage.width, strokeH = outsideStrokeImage.height;
                gameState.drawNineSlice(outsideStrokeImage, panelX, panelY, scaledW, scaledH, strokeW, strokeH, strokeW / 3, strokeH / 3, 1, 10404819);
                gameState.canvas.popTransform();

                // Draw inner panel
                int inset = width * 40 / 1300;
                // The inset is 40 of the 1300 design units on each side, so the inner window sits
                // inside the outer one at any panel size. Example: width 913 gives an inset of 28.
                int innerX = originX + inset;
                int innerY = originY + inset;
                int innerW = width - (inset * 2);
                int innerH = height - (inset * 2);
                int innerFillW = insideFillImage.width, innerFillH = insideFillImage.height;
                gameState.drawNineSlice(insideFillImage, innerX, innerY, innerW, innerH, innerFillW, innerFillH, innerFillW / 3, innerFillH / 3, 1, 13954278);

                // Get bezel sizes
                int panelBezelH = (innerFillW * 21) / 180;
                // Both bezels are taken from the inner fill image width, not from the panel, in
                // 180ths; an image 180 wide gives 21 and 25. panelBezelH insets the wallpaper clip
                // and panelBezelV places the close button.
                int panelBezelV = (innerFillW * 25) / 180;

                // Draw wallpaper
                gameState.canvas.setClip(innerX + panelBezelH, innerY + panelBezelH, innerW - (2 * panelBezelH), innerH - (2 * panelBezelH), 1);
                // atlasScale maps one wallpaper image width to a twelfth of the inner width, in
                // 14-bit fixed point. 268435456 is 16384 squared, so inverseScale is its
                // reciprocal in the same format, and visibleX and visibleY are the inner size in
                // unscaled units; the texture coordinates span that range. Example: innerW 1200
                // with an image 100 wide gives atlasScale 16384 and visibleX 1200, which is twelve
                // image widths.
                int atlasScale = (innerW / 12 << 14) / wallpaperImage.width;
                int wallX = innerX << 14;
                int wallY = innerY << 14;
                gameState.canvas.pushTransform(atlasScale, atlasScale, wallX, wallY, 0);
                long inverseScale = (int) (268435456L / atlasScale);
                int visibleX = (int) ((innerW << 14) * inverseScale >> 14) >> 14;
                int visibleY = (int) ((innerH << 14) * inverseScale >> 14) >> 14;
                int wallRight = (innerX + visibleX) << 14;
                int wallBottom = (innerY + visibleY) << 14;
                gameState.canvas.drawTexturedQuad(wallpaperImage, wallX, wallY, wallRight, wallY, wallX, wallBottom, wallRight, wallBottom, 0, 0, visibleX << 14, visibleY << 14, 13493213);
                gameState.canvas.popTransform();
                gameState.canvas.clearClip();

                // Draw the stroke
                int innerStrokeW = insideStrokeImage.width, innerStrokeH = insideStrokeImage.height;
                gameState.drawNineSlice(insideStrokeImage, innerX, innerY, innerW, innerH, innerStrokeW, innerStrokeH, innerStrokeW / 3, innerStrokeH / 3, 1, 16777215);

                // Touches outside close, inside are swallowed
                gameState.canvas.addTouchRegion(0, 0, gameState.screenWidth2, gameState.viewHeight, 80000, 24);
                gameState.canvas.addTouchRegion(originX, originY, width, height, 0, 280);

                // Draw close button
                if ((closeImage == null) || (!closeImage.loaded))
                {
                    if (closeImage == null)
                        closeImage = new TiledBitmap();

                    closeImage.load("/m2_x2.png");
                }

                // The close button is 182 units square. Its position comes from a_2.C applied to
                // the button size and the panel's right and top bezel edges, with a different
                // factor when the screen is wider than it is tall. Its touch area sends 80000, the
                // same close event as a tap outside the panel.
                int closeSize = width * 182 / 1300;
                int closeRight = originX + width - panelBezelV;
                int closeX = androidx.compose.ui.text.input.a_2.C(closeSize, 50, 100, closeRight);
                int closeY = androidx.compose.ui.text.input.a_2.C(closeSize, gameState.screenWidth2 < gameState.viewHeight ? 50 : 58, 100, originY + panelBezelV);
                gameState.addTouchArea(closeX, closeY, closeSize, closeSize, closeX, closeY, closeSize, closeSize, 80000, 50, closeSize / 3, 0, gameState.screenWidth2, 0, gameState.viewHeight, 280);
                gameState.canvas.drawTexturedQuad(closeImage, closeX << 14, closeY << 14, (closeX + closeSize) << 14, closeY << 14, closeX << 14, (closeY + closeSize) << 14, (closeX + closeSize) << 14, (closeY + closeSize) << 14, 0, 0, closeImage.width << 14, closeImage.height << 14, 16777215);
                gameState.canvas.popTransform();

                // Draw mode title
                TiledBitmap titleImage;
                // Kind 1 uses the instant title. Every other kind chooses by periodIndex, so any
                // periodIndex above 0 gets the weekly title.
                if (mode == 1)
                {
                    if ((instantTitleImage == null) || (!instantTitleImage.loaded))
                    {
                        if (instantTitleImage == null)
                            instantTitleImage = new TiledBitmap();

                        instantTitleImage.load("/m2_instant_sticker_title.png");
                    }
                    titleImage = instantTitleImage;
                }
                else if (periodIndex == 0)
                {
                    if ((dailyTitleImage == null) || (!dailyTitleImage.loaded))
                    {
                        if (dailyTitleImage == null)
                            dailyTitleImage = new TiledBitmap();

                        dailyTitleImage.load("/m2_return_results_dailly_title.png");
                    }
                    titleImage = dailyTitleImage;
                }
                else
                {
                    if ((weeklyTitleImage == null) || (!weeklyTitleImage.loaded))
                    {
                        if (weeklyTitleImage == null)
                            weeklyTitleImage = new TiledBitmap();

                        weeklyTitleImage.load("/m2_return_results_weekly_title.png");
                    }
                    titleImage = weeklyTitleImage;
                }

                // Title image
                int titleImageW = titleImage.width;
                int titleImageH = titleImage.height;
                // The title is 1456/1300 of the panel width, so it is wider than the panel, and
                // its height keeps the image's ratio. Example: width 913 gives titleW 1022, and a
                // 728 by 200 image then gives titleH 280.
                int titleW = width * 1456 / 1300;
                int titleH = titleW * titleImageH / titleImageW;
                int titleX = MathHelpers.scaleAndOffset(width, titleW, 2, originX);
                int titleY = androidx.compose.ui.text.input.a_2.C(width, gameState.screenWidth2 < gameState.viewHeight ? 80 : 88, 1300, originY);
                gameState.canvas.drawTexturedQuad(titleImage, titleX << 14, titleY << 14, (titleX + titleW) << 14, titleY << 14, titleX << 14, (titleY + titleH) << 14, (titleX + titleW) << 14, (titleY + titleH) << 14, 0, 0, titleImageW << 14, titleImageH << 14, 16777215);

                StringBuffer sbuf = new StringBuffer(1024);

                // Compute text container
                int textH = width * 133 / 1300;
                // This is the default text box for kinds 1 and 2. Kind 3 narrows it for the team
                // message and widens it otherwise, moving it down further when no friend avatars
                // are shown, at 450 units instead of 388.
                int textY = androidx.compose.ui.text.input.a_2.C(width, 324, 1300, originY);
                int textX = androidx.compose.ui.text.input.a_2.C(width, 229, 1300, originX);
                int textW = width * 842 / 1300;
                if (mode == 3)
                {
                    if (messageKind == 2)
                    {
                        textX = androidx.compose.ui.text.input.a_2.C(width, 239, 1300, originX);
                        textW = width * 802 / 1300;
                    }
                    else
                    {
                        textX = androidx.compose.ui.text.input.a_2.C(width, 179, 1300, originX);
                        textW = width * 962 / 1300;
                        if (friendCount == 0)
                            textY = androidx.compose.ui.text.input.a_2.C(width, 450, 1300, originY);
                        else
                            textY = androidx.compose.ui.text.input.a_2.C(width, 388, 1300, originY);
                    }
                }

                // Draw label text
                gameState.fontLarge.selectSlot(0, 4875359);
                gameState.drawText(headline, textX, textY, textW, textH, 1);
                // The subline starts 9/10 of a text height below the headline, so the two lines
                // sit slightly closer together than a full line.
                int sublineY = androidx.compose.ui.text.input.a_2.C(textH, 9, 10, textY);
                gameState.drawText(subline, textX, sublineY, textW, textH, 1);

                // Description text
                if (mode == 2)
                {
                    // Kind 2 adds a second message below the sticker. The daily slot asks about
                    // placement or about friends depending on friendCount, and other slots give
                    // the team rank built the same way as in prepareResults.
                    int descY = androidx.compose.ui.text.input.a_2.C(width, 1370, 1300, originY);
                    if (rankSlot == 1)
                    {
                        gameState.drawText(friendCount == 0 ? "How high did" : "Did you beat", textX, descY, textW, textH, 1);
                        int descY2 = androidx.compose.ui.text.input.a_2.C(textH, 8, 10, descY);
                        gameState.drawText(friendCount == 0 ? "you place?" : "your friends?", textX, descY2, textW, textH, 1);
                    }
                    else
                    {
                        gameState.drawText("Your team ranked", textX, descY, textW, textH, 1);
                        int descY2 = androidx.compose.ui.text.input.a_2.C(textH, 8, 10, descY);
                        sbuf.setLength(0);
                        sbuf.append("#").append(gameState.adController.animCounts[1]).append(" last week!");
                        gameState.drawText(sbuf.toString(), textX, descY2, textW, textH, 1);
                    }
                }

                // Center content
                if ((mode != 1) && (mode != 2))
                {
                    if (mode == 3)
                    {
                        if (messageKind == 2)
                        {
                            int spaceX = androidx.compose.ui.text.input.a_2.C(width, 372, 1300, originX);
                            int spaceY = androidx.compose.ui.text.input.a_2.C(width, 566, 1300, originY);
                            int spaceSize = width * 558 / 1300;

                            // Load one sticker image
                            if ((oneStickerImage == null) || (!oneStickerImage.loaded))
                            {
                                if (oneStickerImage == null)
                                    oneStickerImage = new TiledBitmap();

                                oneStickerImage.load("/m2_congrats_lb_one_sticker_space.png");
                            }
                            gameState.canvas.drawTexturedQuad(oneStickerImage, spaceX << 14, spaceY << 14, (spaceX + spaceSize) << 14, spaceY << 14, spaceX << 14, (spaceY + spaceSize) << 14, (spaceX + spaceSize) << 14, (spaceY + spaceSize) << 14, 0, 0, oneStickerImage.width << 14, oneStickerImage.height << 14, 16777215);

                            // Draw the team flag
                            int index = gameState.adController.loadMenuIcon(gameState.curStateId);
                            // The int from loadMenuIcon indexes flagImages. The flag is 420 units
                            // wide with its height from the image's ratio, inside the 558-unit
                            // sticker space. elapsedTicks goes to drawFlag, and the canvas alpha
                            // is set back to 255 afterwards.
                            TiledBitmap flag = gameState.adController.flagImages[index];
                            int flagW = width * 420 / 1300;
                            int flagH = flag.height * flagW / flag.width;
                            int flagX = MathHelpers.scaleAndOffset(spaceSize, flagW, 2, spaceX);
                            int flagY = MathHelpers.scaleAndOffset(spaceSize, flagH, 2, spaceY);
                            elapsedTicks += gameState.eventCount;
                            GameState.drawFlag(flag, null, flagX << 14, flagY << 14, flagW << 14, flagH << 14, gameState.screen.getColor(0, 7, true), 65, elapsedTicks, -1);
                            gameState.canvas.alpha = 255;
                        }
                        else if (messageKind == 1)
                        {
                            // Percent bar for the best placement
                            int barColor = GameState.blendColor(16538125, 11272455, bestValue, 100);
                            // bestValue feeds both the colour, through blendColor against 100, and
                            // drawPercentBar, so both change together with the placement percent.
                            int barX = androidx.compose.ui.text.input.a_2.C(width, 143, 1300, originX);
                            int barY = androidx.compose.ui.text.input.a_2.C(width, 738, 1300, originY);
                            int barW = width * 1011 / 1300;
                            int barH = width * 240 / 1300;
                            gameState.adController.drawPercentBar(barX, barY, barW, barH, bestValue, barColor, 16777215, -1);
                        }
                        else if (messageKind == 0)
                        {
                            // Active sticker image
                            if ((thumbnailFrameImage == null) || (!thumbnailFrameImage.loaded))
                            {
                                if (thumbnailFrameImage == null)
                                    thumbnailFrameImage = new TiledBitmap();

                                thumbnailFrameImage.load("/m2_congrats_lb_thumbnail_frame.png");
                            }

                            // Show entries, with the player first when there is room
                            int thumbSize = width * 310 / 1300;
                            // With fewer than three friends, the player takes an extra first slot
                            // (drawAvatar with 0) and friends are read from shownValues[a - 1];
                            // with three friends only they are shown. The row is centred: at width
                            // 1300 with two thumbs, the row is 690 wide and starts 305 right of
                            // originX.
                            int thumbGap = width * 70 / 1300;
                            int thumbY = androidx.compose.ui.text.input.a_2.C(width, 714, 1300, originY);
                            int thumbCount = friendCount;
                            int baseIndex;
                            if (thumbCount < 3)
                            {
                                thumbCount++;
                                baseIndex = 1;
                            }
                            else
                                baseIndex = 0;

                            int thumbX = width / 2 + originX - ((thumbCount - 1) * thumbGap + thumbSize * thumbCount) / 2;
                            for (int a = 0; a < thumbCount; a++)
                            {
                                if ((a == 0) && (thumbCount > friendCount))
                                    gameState.socialState.drawAvatar(thumbX, thumbY, true, thumbSize, thumbSize, 0, 0);
                                else
                                    gameState.socialState.drawAvatar(thumbX, thumbY, true, thumbSize, thumbSize, 2, shownValues[a - baseIndex]);

                                // 9-patch frame
                                int frameW = thumbnailFrameImage.width;
                                int frameH = thumbnailFrameImage.height;
                                // adj enlarges the frame past the avatar by the same amount on
                                // every side, which is why frameSize adds it twice.
                                int adj = androidx.compose.ui.text.input.a_2.C((int) ((long) (frameW << 14) * gameState.swayAngle >> 14) >> 14, 8, 160, 2);
                                int frameSize = adj * 2 + thumbSize;
                                gameState.drawNineSlice(thumbnailFrameImage, thumbX - adj, thumbY - adj, frameSize, frameSize, frameW, frameH, frameW / 3, frameH / 2, 1, 16777215, gameState.swayAngle);

                                // Next thumb
                                thumbX += thumbSize + thumbGap;
                            }
                        }
                    }
                }
                else if (earnedCount > 0)
                {
                    // Kinds 1 and 2 show the first earned sticker in the sticker space; when
                    // earnedCount is 0, nothing is drawn in the centre.
                    int spaceX = androidx.compose.ui.text.input.a_2.C(width, 372, 1300, originX);
                    int spaceY = androidx.compose.ui.text.input.a_2.C(width, 566, 1300, originY);
                    int spaceSize = width * 558 / 1300;

                    // Load one sticker image
                    if ((oneStickerImage == null) || (!oneStickerImage.loaded))
                    {
                        if (oneStickerImage == null)
                            oneStickerImage = new TiledBitmap();

                        oneStickerImage.load("/m2_congrats_lb_one_sticker_space.png");
                    }
                    gameState.canvas.drawTexturedQuad(oneStickerImage, spaceX << 14, spaceY << 14, (spaceX + spaceSize) << 14, spaceY << 14, spaceX << 14, (spaceY + spaceSize) << 14, (spaceX + spaceSize) << 14, (spaceY + spaceSize) << 14, 0, 0, oneStickerImage.width << 14, oneStickerImage.height << 14, 16777215);

                    // Draw the first earned sticker
                    int stickerSize = width * 420 / 1300;
                    int margin = (spaceSize - stickerSize) / 2;
                    int stickerX = spaceX + margin;
                    int stickerY = margin + spaceY;
                    short stickerId = earnedStickers[0];
                    gameState.adScheduler.loadSprite(stickerId, false, false);
                    gameState.adScheduler.frameDelta = frameDelta;
                    gameState.adScheduler.layoutWindow();
                    // Tapping the sticker sends 80001, which opens the sticker overlay, when
                    // several stickers were earned, or 55201 plus the id, which selects that
                    // sticker, when only one was. handleEvent decodes both.
                    int buttonId = earnedCount > 1 ? 80001 : 55201 + stickerId;
                    int half = stickerSize / 2;
                    int centerX = stickerX + half;
                    int centerY = half + stickerY;
                    int bottom = stickerY + stickerSize;
                    gameState.adScheduler.drawSticker(stickerId, false, false, centerX, centerY, stickerSize, buttonId, stickerY, bottom, 1, false);
                    gameState.adScheduler.drawSticker(stickerId, false, false, centerX, centerY, stickerSize, buttonId, stickerY, bottom, 2, false);

                    if (earnedCount > 1)
                    {
                        // Load more stickers image
                        if ((moreStickersImage == null) || (!moreStickersImage.loaded))
                        {
                            if (moreStickersImage == null)
                                moreStickersImage = new TiledBitmap();

                            moreStickersImage.load("/m2__more_stickers_button.png");
                        }

                        // Pulsing button
                        int moreSize = width * 200 / 1300;
                        int moreX = androidx.compose.ui.text.input.a_2.C(width, 820, 1300, originX);
                        int moreY = androidx.compose.ui.text.input.a_2.C(width, 544, 1300, originY);
                        // phase is 16 times the uptime in milliseconds. The pulse adds a small
                        // offset from sineScaled to 16384, the 1.0 scale, and is applied around
                        // the button's centre.
                        int phase = (int) SystemClock.uptimeMillis() * 1600 / 100;
                        int pulse = (int) (GameState.sineScaled(phase) * 5 / 100 * 6553L >> 14) + 16384;
                        int halfMore = moreSize / 2;
                        gameState.canvas.pushTransform(pulse, pulse, (moreX + halfMore) << 14, (halfMore + moreY) << 14, 0);
                        gameState.drawInView(moreX, moreY, moreSize, moreSize, moreX, moreY, moreSize, moreSize, 80001, 50, 0);
                        gameState.canvas.drawTexturedQuad(moreStickersImage, moreX << 14, moreY << 14, (moreX + moreSize) << 14, moreY << 14, moreX << 14, (moreY + moreSize) << 14, (moreX + moreSize) << 14, (moreY + moreSize) << 14, 0, 0, moreStickersImage.width << 14, moreStickersImage.height << 14, 16777215);
                        // Two pops are needed here: one for the pulse transform pushed above and
                        // one paired with the drawInView call, the same pairing the other buttons
                        // use with a single pop.
                        gameState.canvas.popTransform();
                        gameState.canvas.popTransform();
                    }
                }

                // Stickers button
                if ((mode == 1) || (mode == 2))
                {
                    // The button sends 80002, which opens the overlay, when several stickers were
                    // earned, and 80003, which goes to the stickers screen, otherwise; the label
                    // below switches on earnedCount in the same way.
                    int buttonId;
                    if (earnedCount > 1)
                        buttonId = 80002;
                    else
                        buttonId = 80003;

                    if ((stickerIconImage == null) || (!stickerIconImage.loaded))
                    {
                        if (stickerIconImage == null)
                            stickerIconImage = new TiledBitmap();

                        stickerIconImage.load("/m2_congrats_lb_sticker_icon.png");
                    }

                    // Get geometry
                    int iconW = width * 180 / 1300;
                    int iconH = iconW * 190 / 180;
                    int iconX = androidx.compose.ui.text.input.a_2.C(width, 154, 1300, originX);
                    int iconY = androidx.compose.ui.text.input.a_2.C(width, 1132, 1300, originY);
                    gameState.drawInView(iconX, iconY, iconW, iconH, iconX, iconY, iconW, iconH, buttonId, 50, 0);
                    gameState.canvas.drawTexturedQuad(stickerIconImage, iconX << 14, iconY << 14, (iconX + iconW) << 14, iconY << 14, iconX << 14, (iconY + iconH) << 14, (iconX + iconW) << 14, (iconY + iconH) << 14, 0, 0, stickerIconImage.width << 14, stickerIconImage.height << 14, 16777215);
                    gameState.canvas.popTransform();

                    // Prepare resources
                    if ((gameState.actionBtnImage == null) || (!gameState.actionBtnImage.loaded))
                    {
                        if (gameState.actionBtnImage == null)
                            gameState.actionBtnImage = new TiledBitmap();

                        gameState.actionBtnImage.load("/m2_action_btn.png");
                    }

                    // Get geometry
                    int btnPad = (int) ((long) (gameState.actionBtnImage.height * 16 / 120 << 14) * gameState.swayAngle >> 14) >> 14;
                    int btnX = androidx.compose.ui.text.input.a_2.C(width, 376, 1300, originX);
                    // btnPad is 16/120 of the button image height multiplied by swayAngle, both in
                    // 14-bit fixed point. The button top is raised by that pad less 2/74 of the
                    // icon height, and its height comes from a_2.C on the icon height plus twice
                    // the pad.
                    int btnY = iconY - (btnPad - iconH * 2 / 74);
                    int btnW = width * 788 / 1300;
                    int padding = btnPad * 2;
                    int btnH = androidx.compose.ui.text.input.a_2.C(iconH, 4, 74, iconH + padding);

                    // Draw button
                    gameState.fontLarge.selectSlot(0, 5117187);
                    gameState.drawInView(btnX, btnY, btnW, btnH, btnX, btnY, btnW, btnH, buttonId, 50, 0);
                    int btnImageW = gameState.actionBtnImage.width, btnImageH = gameState.actionBtnImage.height;
                    gameState.drawNineSlice(gameState.actionBtnImage, btnX, btnY, btnW, btnH, btnImageW, btnImageH, btnImageW / 3, btnImageH / 2, 1, 16777215, gameState.swayAngle);

                    // Draw label
                    int labelW = MathHelpers.scaleDifference(btnW, padding, 9, 10);
                    // The label box is 9/10 of the width and 7/10 of the height left by
                    // scaleDifference after the padding, then placed inside the button by
                    // scaleAndOffset.
                    int labelH = MathHelpers.scaleDifference(btnH, padding, 7, 10);
                    int labelX = MathHelpers.scaleAndOffset(btnW, labelW, 2, btnX);
                    int labelY = MathHelpers.scaleAndOffset(btnH, labelH, 2, btnY);
                    gameState.drawText(earnedCount == 1 ? "View Collection" : "Go To Stickers", labelX, labelY, labelW, labelH, 1);

                    gameState.canvas.popTransform();
                }

                // Leaderboard button
                if ((mode == 2) || (mode == 3))
                {
                    if ((leaderboardIconImage == null) || (!leaderboardIconImage.loaded))
                    {
                        if (leaderboardIconImage == null)
                            leaderboardIconImage = new TiledBitmap();

                        leaderboardIconImage.load("/m2_congrats_lb_leaderboard_icon.png");
                    }

                    // Get geometry
                    int iconW = width * 180 / 1300;
                    int iconH = iconW * 190 / 180;
                    int iconX = androidx.compose.ui.text.input.a_2.C(width, 154, 1300, originX);
                    int iconY;
                    // Kind 3 has no stickers button, so this button takes that row at 1132 units.
                    // Kind 2 puts it lower, at 1618, below the description text. The icon and the
                    // button both send 80004.
                    if (mode == 3)
                        iconY = androidx.compose.ui.text.input.a_2.C(width, 1132, 1300, originY);
                    else
                        iconY = androidx.compose.ui.text.input.a_2.C(width, 1618, 1300, originY);
                    gameState.drawInView(iconX, iconY, iconW, iconH, iconX, iconY, iconW, iconH, 80004, 50, 0);
                    gameState.canvas.drawTexturedQuad(leaderboardIconImage, iconX << 14, iconY << 14, (iconX + iconW) << 14, iconY << 14, iconX << 14, (iconY + iconH) << 14, (iconX + iconW) << 14, (iconY + iconH) << 14, 0, 0, leaderboardIconImage.width << 14, leaderboardIconImage.height << 14, 16777215);
                    gameState.canvas.popTransform();

                    // Prepare resources
                    if ((gameState.actionBtnImage == null) || (!gameState.actionBtnImage.loaded))
                    {
                        if (gameState.actionBtnImage == null)
                            gameState.actionBtnImage = new TiledBitmap();

                        gameState.actionBtnImage.load("/m2_action_btn.png");
                    }

                    // Get geometry
                    int btnPad = (int) ((long) (gameState.actionBtnImage.height * 16 / 120 << 14) * gameState.swayAngle >> 14) >> 14;
                    int btnX = androidx.compose.ui.text.input.a_2.C(width, 376, 1300, originX);
                    int btnY = iconY - (btnPad - iconH * 2 / 74);
                    int btnW = width * 788 / 1300;
                    int padding = btnPad * 2;
                    int btnH = androidx.compose.ui.text.input.a_2.C(iconH, 4, 74, iconH + padding);

                    // Draw button
                    gameState.fontLarge.selectSlot(0, 5117187);
                    gameState.drawInView(btnX, btnY, btnW, btnH, btnX, btnY, btnW, btnH, 80004, 50, 0);
                    int btnImageW = gameState.actionBtnImage.width, btnImageH = gameState.actionBtnImage.height;
                    gameState.drawNineSlice(gameState.actionBtnImage, btnX, btnY, btnW, btnH, btnImageW, btnImageH, btnImageW / 3, btnImageH / 2, 1, 16777215, gameState.swayAngle);

                    // Draw label
                    int labelW = MathHelpers.scaleDifference(btnW, padding, 9, 10);
                    int labelH = MathHelpers.scaleDifference(btnH, padding, 7, 10);
                    int labelX = MathHelpers.scaleAndOffset(btnW, labelW, 2, btnX);
                    int labelY = MathHelpers.scaleAndOffset(btnH, labelH, 2, btnY);
                    gameState.drawText("Previous Scores", labelX, labelY, labelW, labelH, 1);

                    gameState.canvas.popTransform();
                }

                // Sticker overlay on top
                if (visible)
                {
                    // Drawn after the panel so the sticker window covers it; a selected sticker's
                    // panel is drawn next and covers both.
                    GS60_Android_Main.gameState.adScheduler.layoutWindow();
                    GS60_Android_Main.gameState.adScheduler.drawStickerWindow(frameDelta);
                }

                // If there's a selected sticker, draw it
                if (GS60_Android_Main.gameState.adScheduler.activeIndex >= 0)
                {
                    GS60_Android_Main.gameState.adScheduler.layoutWindow();
                    GS60_Android_Main.gameState.adScheduler.drawStickerPanel(GS60_Android_Main.gameState.adScheduler.activeIndex);
                }
            }

            // Restore
            GS60_Android_Main.gameState.canvas.popTransform();
            GS60_Android_Main.gameState.setLayoutFlags(oldFlags, true);
        }
    }

    /**
     * Passes a key event on to the scheduler's animator only while the sticker overlay is open;
     * otherwise the event goes no further.
     */
    public void forwardEvent(int kCGpEventRev)
    {
        if (visible)
            GS60_Android_Main.gameState.adScheduler.animator.handleKey(kCGpEventRev);
    }

    /**
     * Releases every panel bitmap this class loads but keeps the objects, so the loaded checks in
     * drawScreen reload them next time. gameState.actionBtnImage is also loaded by drawScreen, but
     * it belongs to gameState and is not released here.
     */
    public void releaseImages()
    {
        if (outsideFillImage != null)
            outsideFillImage.release();
        if (outsideStrokeImage != null)
            outsideStrokeImage.release();
        if (insideFillImage != null)
            insideFillImage.release();
        if (insideStrokeImage != null)
            insideStrokeImage.release();
        if (wallpaperImage != null)
            wallpaperImage.release();
        if (instantTitleImage != null)
            instantTitleImage.release();
        if (dailyTitleImage != null)
            dailyTitleImage.release();
        if (weeklyTitleImage != null)
            weeklyTitleImage.release();
        if (closeImage != null)
            closeImage.release();
        if (oneStickerImage != null)
            oneStickerImage.release();
        if (moreStickersImage != null)
            moreStickersImage.release();
        if (stickerIconImage != null)
            stickerIconImage.release();
        if (leaderboardIconImage != null)
            leaderboardIconImage.release();
        if (thumbnailFrameImage != null)
            thumbnailFrameImage.release();
    }
}
