package app.leaderboard;

import android.os.SystemClock;
import app.dispatch.ScratchBuffer;
import app.util.MathUtil;
import com.renririo.freecell.solitaire.GS60_Android_Main;

public final class GameKeyHandler extends Screen {
    public ImageAsset backdrop;
    public int offsetX;
    public ImageAsset secondaryButton;
    public int offsetY;
    public int dragX;
    public int dragY;
    public int dragDelay;
    public int actionCount;
    public int frame;
    public int tapStartX;
    public boolean pressingLeft;
    public int animTimer;
    public boolean dragActive;
    public int animDuration;
    public boolean hintShown;
    public int activeTicks;
    public boolean pressingRight;
    public boolean fadingIn;
    public ImageAsset backSprite;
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
    public int buttonSize;
    public int coinReward;
    public int bonus;
    public int scoreAnimStart;
    public int actionIndex;
    public int dailyBonus;
    public int extraBonus;
    public String hintText;
    public boolean buttonsEnabled;
    public long lastFrameTime;
    public boolean repaintPending;
    public int commercialState;
    public boolean cardsLoaded;
    public int[] columnCounts;
    public int buttonState;
    public int autoMoveCount;
    public boolean cardsReleased;
    public boolean gameJustStarted;
    public ImageAsset cellPile;
    public boolean suspended;
    public ImageAsset extraPile;
    public boolean visible;
    public ImageAsset bonusSprite;
    public boolean menuOpen;
    public ImageAsset bonusPile;
    public boolean firstTime;
    public ImageAsset bonusFrame;
    public boolean finished;
    public ImageAsset actionButton;
    public boolean autoMoveDone;
    public ImageAsset columnTop;
    public boolean touchActive;
    public ImageAsset columnBottom;
    public int moves;
    public ImageAsset columnLeft;
    public int exitTime;
    public ImageAsset columnRight;
    public boolean showingDialog;
    public ImageAsset coinSprite;
    public boolean adsVisible;
    public ImageAsset listButton;
    public Panel topPanel;
    public ImageAsset hintButton;
    public Panel bottomPanel;
    public ImageAsset playButton;
    public Panel leftPanel;
    public ImageAsset clockSprite;
    public Panel rightPanel;
    public ImageAsset boostBadge;
    public Panel centerPanel;

    public static void drawDifficultyBonus() {
        AdState appState = GS60_Android_Main.gameState.appState;
        int timer = appState.timer;
        int state = appState.difficultyCount;
        int combo = appState.uncheckedBonus;
        boolean showDiff = false;
        boolean showUnchecked = false;
        int fadeTime = 0;
        if (appState.paused) {
            appState.restartStars();
        } else if (timer < 5000 && timer >= 500) {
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
                // The second slot, from 3000 to 5000 ms, shows the unchecked bonus only when both
                // bonuses are nonzero, after the difficulty one.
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
            int alpha = 255;
            // fadeTime runs from 0 to 2000. The first 200 ms fade in, so 100 ms gives 127, and the
            // last 200 ms fade out.
            if (fadeTime < 200) {
                alpha = (255 * fadeTime) / 200;
            } else if (fadeTime > 1800) {
                alpha = MathUtil.scaleDifference(2000, fadeTime, 255, 200);
            }
            GameState gameState = GS60_Android_Main.gameState;
            int width = gameState.screenWidth2;
            int height = gameState.screenHeight2;
            // Portrait compares the long side over the short side, with 14 fraction bits, against
            // 22937, about 1.4. For 720 by 1280 the ratio is 29127, so the base is 720 * 84 / 768
            // = 78.
            int posY = width > height ? MathUtil.scaleForScreen(gameState.adManager, height, 66, 768)
                    : ((height > width ? (height << 14) / width : (width << 14) / height) <= 22937 ? width * 66 : width * 84) / 768;
            // The band starts at 120% of the base and is 80% tall, so a base of 78 gives 93 and
            // 62.
            posY = (posY * 12) / 10;
            GameState bandState = GS60_Android_Main.gameState;
            int bandHeight = bandState.screenWidth2;
            int bandViewHeight = bandState.screenHeight2;
            bandHeight = bandHeight > bandViewHeight ? MathUtil.scaleForScreen(bandState.adManager, bandViewHeight, 66, 768)
                    : ((bandViewHeight > bandHeight ? (bandViewHeight << 14) / bandHeight : (bandHeight << 14) / bandViewHeight) <= 22937 ? bandHeight * 66 : bandHeight * 84) / 768;
            bandHeight = (bandHeight * 8) / 10;
            GS60_Android_Main.gameState.fontLarge.setColors(0, 0xFFFFFF);
            // The dark band is drawn at half the text alpha.
            GS60_Android_Main.gameState.canvas.alpha = (alpha * 50) / 100;
            GS60_Android_Main.gameState.bgColor = 0;
            GS60_Android_Main.gameState.drawQuad(0, posY, GS60_Android_Main.gameState.screenWidth2, bandHeight);
            GS60_Android_Main.gameState.canvas.alpha = alpha;
            // The x value is always 0, so the text box spans the full screen width.
            GS60_Android_Main.gameState.drawText(text.toString(), (GS60_Android_Main.gameState.screenWidth2 / 2) - (GS60_Android_Main.gameState.screenWidth2 / 2), posY, GS60_Android_Main.gameState.screenWidth2, bandHeight, 1);
            // Alpha is put back to opaque so later draws are unaffected.
            GS60_Android_Main.gameState.canvas.alpha = 0xFF;
        }
    }

    public static void updateAnimation() {
        AdState appState = GS60_Android_Main.gameState.appState;
        if (appState.paused && !appState.locked) {
            int currentTime = (int) SystemClock.uptimeMillis();
            AdState tickState = GS60_Android_Main.gameState.appState;
            int deltaTime = currentTime - tickState.lastTick;
            tickState.lastTick = (int) SystemClock.uptimeMillis();
            // The ms value cast to int can wrap, so a negative step counts as no time.
            if (deltaTime < 0) {
                deltaTime = 0;
            }
            // This check must come before the cap of 60. A gap over five seconds counts as one 10
            // ms step, not a full 60.
            if (deltaTime > 5000) {
                deltaTime = 10;
            }
            if (deltaTime > 60) {
                deltaTime = 60;
            }
            GameState gameState = GS60_Android_Main.gameState;
            AdState fadeState = gameState.appState;
            if ((fadeState.fadeRemaining -= deltaTime) < 0) {
                // The fade counter stops at zero.
                fadeState.fadeRemaining = 0;
            }
            int alpha = MathUtil.scaleDifference(500, fadeState.fadeRemaining, 192, 500);
            gameState.canvas.alpha = alpha;
            gameState.bgColor = 0;
            // The layout flags are saved and restored around the full-screen quad.
            int saved = gameState.setLayoutFlags(0, false);
            GS60_Android_Main.gameState.drawQuad(0, 0, GS60_Android_Main.gameState.screenWidth2, GS60_Android_Main.gameState.screenHeight2);
            GS60_Android_Main.gameState.setLayoutFlags(saved, true);
            GS60_Android_Main.gameState.canvas.alpha = 0xFF;
        }
    }

    public static void showRestartDialog() {
        GameState gameState = GS60_Android_Main.gameState;
        // The dialog id is set before drawing, and the same id is passed in the call.
        gameState.dialogId = 1069;
        gameState.drawPreservingSettings(gameState.screenWidth3 / 2 + gameState.boardX, 0, 0, 1068, gameState.texts.get(124), 1069, 0);
    }

    public static void showQuitDialog() {
        GameState gameState = GS60_Android_Main.gameState;
        gameState.dialogId = 1051;
        gameState.drawPreservingSettings(gameState.screenWidth3 / 2 + gameState.boardX, 0, 0, 1050, gameState.texts.get(125), 1051, 0);
    }

    public static void playWinSound() {
        GS60_Android_Main.gameState.setBoard(4, 300, 0);
        GS60_Android_Main.gameState.board.play(40);
    }

    public final int chooseCardSpeed() {
        GameState gameState = GS60_Android_Main.gameState;
        AdState appState = gameState.appState;
        // When paused, every channel is full. The fourth one is full only once the game is
        // finished.
        if (appState.paused) {
            return appState.computeScore(16384, 16384, 16384, finished ? 16384 : 0, 16384, 16384, 16384, 16384, true);
        }

        int t = appState.timer;
        int transA = 16384;
        int transB = 0;

        if (t < 5000) {
            // cardWidth2 is capped at 16 only during the first 5000 ms of the timer.
            if (gameState.cardWidth2 > 16) {
                gameState.cardWidth2 = 16;
            }
            int state = appState.difficultyCount;
            if (t >= 700) {
                if (t < 2300) {
                    // A ramp with 14 fraction bits from 700 to 2300 ms. At 1500 ms it gives (800
                    // << 14) / 1600 = 8192, which is half.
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
                        // The second ramp runs from 3200 to 4800 ms and is used only when a
                        // difficulty bonus showed first.
                        transB = ((t - 3200) << 14) / 1600;
                    } else {
                        transB = 16384;
                    }
                } else {
                    transB = 16384;
                }
            } else {
                // Before 700 ms both transitions stay at zero.
                transA = 0;
            }
        } else {
            transB = 16384;
        }
        return appState.computeScore(16384, transA, transB, 0, 16384, 16384, 16384, 16384, true);
    }

    public final void restoreState() {
        AdState appState = GS60_Android_Main.gameState.appState;
        // Does nothing when there is no state. The saved scroll is put back before the view
        // refresh and the layout.
        if (appState != null) {
            appState.scrollX = appState.savedScrollX;
            appState.scrollY = appState.savedScrollY;
            appState.refreshView();
            layoutBoard();
        }
    }

    public final void restartGame() {
        GameState gameState = GS60_Android_Main.gameState;
        gameState.tableFlags[gameState.appState.tableIndex] = true;
        // Every pending dialog is dropped, and the cache is marked valid after each removal.
        if (gameState.dialogQueue.size() != 0) {
            while (GS60_Android_Main.gameState.dialogQueue.size() != 0) {
                if (GS60_Android_Main.gameState.dialogQueue.size() != 0) {
                    GS60_Android_Main.gameState.cacheValid = true;
                    GS60_Android_Main.gameState.dialogQueue.removeElementAt(0);
                }
            }
        }
        // The phase is set before the local flags are reset.
        GS60_Android_Main.gameState.appState.setPhase(5);
        resetFlags();
        firstTime = true;
    }

    public final void resetFlags() {
        animTimer = 999999;
        animDuration = 999999;
        activeTicks = 0;
        fadingIn = true;
        dirty = false;
        dealing = false;
        animating = false;
    }

    public final void useUndo() {
        AdState appState = GS60_Android_Main.gameState.appState;
        // Undo does nothing while paused and locked.
        if (appState.paused && appState.locked) {
            return;
        }
        dragActive = false;
        // Read before undoing, since the penalty uses the history size from before the undo.
        int i = appState.history.size - 1;
        int before = appState.getRemaining();
        int queued = GS60_Android_Main.gameState.appState.deck.undo(true) == 1 ? 1 : 0;
        if (queued == 1) {
            GS60_Android_Main.gameState.autoPlay = true;
            int steps = before - GS60_Android_Main.gameState.appState.getRemaining();
            // Each undone step costs penaltyStep times a falling index that never goes below 0.
            // With a size of 4, two steps and a penalty of 5, the cost is 5*3 + 5*2 = 25.
            for (int c = 0; c < steps; c++) {
                if (i < 0) {
                    i = 0;
                }
                AdState scoreState = GS60_Android_Main.gameState.appState;
                scoreState.score -= scoreState.penaltyStep * i;
                i--;
            }
            AdState undoState = GS60_Android_Main.gameState.appState;
            undoState.paused = false;
            undoState.pendingMoves = 0;
            while (GS60_Android_Main.gameState.dialogQueue.size() != 0) {
                if (GS60_Android_Main.gameState.dialogQueue.size() != 0) {
                    GS60_Android_Main.gameState.cacheValid = true;
                    GS60_Android_Main.gameState.dialogQueue.removeElementAt(0);
                }
            }
            GS60_Android_Main.gameState.appState.resetBoard();
            AdState indexState = GS60_Android_Main.gameState.appState;
            indexState.setIndex(indexState.history.cursor);
        } else {
            GS60_Android_Main.gameState.nameState.show(6);
            GS60_Android_Main.gameState.resetDragState();
            GameState gameState = GS60_Android_Main.gameState;
            AdState current = gameState.appState;
            if (current == null || !current.won) {
                gameState.audio.playWave(gameState.bufferB, 40);
            }
        }
        // This runs whether the undo succeeded or not.
        GS60_Android_Main.gameState.updateAnimationTiming(0);
    }

    public final void layoutBoard() {
        GS60_Android_Main.gameState.checkLayout2();
        GameState gameState = GS60_Android_Main.gameState;
        int designHeight = gameState.rewardCardHeight;
        // A zero height would divide by zero in the aspect ratio below.
        if (designHeight == 0) {
            return;
        }
        int screenHeight = gameState.screenHeight3;
        // A zero height would divide by zero in the scale.
        if (screenHeight == 0) {
            return;
        }
        int designWidth = gameState.rewardCardWidth;
        long designWidthLong = designWidth;
        // Width over height with 14 fraction bits, widened to long first so the shift cannot
        // overflow. For example, 600 by 800 gives 12288, which is 0.75.
        int aspectRatio = (int) ((designWidthLong << 14) / designHeight);
        int index = 0;
        layoutMarginY = 0;
        layoutMarginX = 0;
        AdState appState = gameState.appState;
        appState.boardWidth = designWidth;
        appState.boardHeight = designHeight;
        appState.scrollX = appState.scrollY = (int) (designWidthLong * appState.durationScale / 1000L) >> 14;
        int screenWidth = gameState.screenWidth3;
        int insetX = appState.horizontalInset();
        int insetY = GS60_Android_Main.gameState.appState.verticalInset();
        int freeWidth = screenWidth - insetX;
        int freeHeight = screenHeight - insetY;
        // Fixed point with 14 fraction bits, where 16384 is 1.0. Shift binds looser than plus, so
        // the sum is shifted. For example, a width of 1000 with 800 free gives (1800 << 14) / 1000
        // = 29491, about 1.8.
        int scale = freeWidth < freeHeight ? (freeWidth + screenWidth << 14) / screenWidth : (freeHeight + screenHeight << 14) / screenHeight;
        GameState scaledState = GS60_Android_Main.gameState;
        scaledState.appState.boardHeight = (int) ((long) scaledState.rewardCardHeight * scale >> 14);

        // Grow the board until it no longer fits, then shrink it until it fits again.
        boolean growing = true;
        // The board grows by one until a margin side goes negative, then shrinks by one until both
        // fit. The row that overflowed is still counted once before the shrinking starts.
        while (true) {
            AdState sizeState = GS60_Android_Main.gameState.appState;
            // Width is rebuilt from height and the fixed ratio. The margin is durationScale per
            // thousand of that width: 500 wide at 50 gives 25.
            int margin = (sizeState.boardWidth = (int) ((long) sizeState.boardHeight * aspectRatio >> 14)) * sizeState.durationScale / 1000;
            sizeState.scrollY = margin;
            sizeState.scrollX = margin;
            layoutMarginY = margin;
            layoutMarginX = margin;
            // Landscape has no vertical margin. Portrait subtracts the margin again below, once
            // for the top and once for the bottom.
            if (sizeState.isLandscape()) {
                layoutMarginY = 0;
            }
            int usedInsetX = GS60_Android_Main.gameState.appState.horizontalInset();
            int usedInsetY = GS60_Android_Main.gameState.appState.verticalInset();
            int spareWidth = screenWidth - usedInsetX - layoutMarginX * 2;
            int spareHeight = screenHeight - usedInsetY - layoutMarginY;
            if (!GS60_Android_Main.gameState.appState.isLandscape()) {
                spareHeight -= layoutMarginY;
            }
            if (growing) {
                if (spareWidth < 0 || spareHeight < 0) {
                    growing = false;
                }
                GS60_Android_Main.gameState.appState.boardHeight++;
                continue;
            }
            if (spareWidth >= 0 && spareHeight >= 0) {
                // Widen the horizontal margin up to 30% of the board width, then center.
                boolean widthDone = false;
                while (true) {
                    AdState widthState = GS60_Android_Main.gameState.appState;
                    layoutMarginX = ++widthState.scrollX;
                    int availableWidth = screenWidth - widthState.horizontalInset();
                    int leftoverWidth = availableWidth - layoutMarginX * 2;
                    layoutMarginX = availableWidth / 2;
                    if (widthDone) {
                        if (!GS60_Android_Main.gameState.appState.isLandscape()) {
                            boolean heightDone = false;
                            while (true) {
                                AdState heightState = GS60_Android_Main.gameState.appState;
                                layoutMarginY = ++heightState.scrollY;
                                int availableHeight = screenHeight - heightState.verticalInset();
                                int leftoverHeight = availableHeight - layoutMarginY * 2;
                                int halfHeight = layoutMarginY = availableHeight / 2;
                                if (!GS60_Android_Main.gameState.appState.isLandscape()) {
                                    int topOffset = GS60_Android_Main.gameState.appState.topOffset;
                                    layoutMarginY = halfHeight;
                                }
                                if (heightDone) {
                                    break;
                                }
                                // Same rule as the horizontal margin: stepping back by 2 and
                                // adding 1 on the last pass leaves the value one below where it
                                // stopped.
                                if (leftoverHeight >= 0) {
                                    AdState limitState = GS60_Android_Main.gameState.appState;
                                    if (limitState.scrollY <= limitState.boardHeight * 30 / 100) {
                                        continue;
                                    }
                                }
                                GS60_Android_Main.gameState.appState.scrollY -= 2;
                                heightDone = true;
                            }
                        }
                        if (!GS60_Android_Main.gameState.appState.isLandscape()) {
                            int marginY = layoutMarginY;
                            // The scaled result is clamped so the vertical margin is never
                            // negative.
                            if ((layoutMarginY = MathUtil.scaleValue(GS60_Android_Main.gameState.boardY, 100, 1024, marginY)) < 0) {
                                layoutMarginY = 0;
                            }
                        }
                        int newOffsetX = boardOffsetX = layoutMarginX;
                        int newOffsetY = boardOffsetY = layoutMarginY;
                        AdState boardState = GS60_Android_Main.gameState.appState;
                        int boardWidth = boardState.boardWidth;
                        int boardHeight = boardState.boardHeight;
                        boardState.springStiffness = 4096;
                        boardState.springDamping = 6553;
                        // One fifteenth of the board width, never below 1. The cap is one and a
                        // half steps: 90 wide gives 6 and 9, while 10 wide gives 1 and 1.
                        if ((boardState.stepSize = boardWidth / 15) < 1) {
                            boardState.stepSize = 1;
                        }
                        boardState.stepCap = boardState.stepSize * 3 / 2;
                        ScratchBuffer scratch = boardState.animValues;
                        int scrollX = boardState.scrollX;
                        int scrollY = boardState.scrollY;
                        // The layout returns right after this loop, so every animated item is
                        // placed once per layout.
                        for (; index < scratch.size; index++) {
                            Animation2[] items = (Animation2[]) scratch.storage;
                            Animation2 item = items[index];
                            int kindA = item.kindA;
                            // Marker values anchor the item to the screen edges instead of the board grid.
                            if (kindA == 732805820) {
                                item.valueX = MathUtil.scaleValue(boardWidth, 5, 4, -GS60_Android_Main.gameState.boardX - newOffsetX);
                            } else {
                                item.valueX = androidx.compose.ui.text.input.a_2.g(boardWidth, scrollX, kindA, 8192) >> 14;
                            }
                            int kindB = item.kindB;
                            if (kindB == 732805821) {
                                GameState edgeState = GS60_Android_Main.gameState;
                                int lengthY = edgeState.screenHeight3 - newOffsetY;
                                int valueY = edgeState.adManager.getOffsetY() + lengthY;
                                item.valueY = valueY;
                            } else {
                                item.valueY = androidx.compose.ui.text.input.a_2.g(boardHeight, scrollY, kindB, 8192) >> 14;
                            }
                        }
                        return;
                    }
                    // The horizontal margin keeps growing while it leaves room and stays within
                    // 30% of the board width. The first pass past either limit steps back by 2,
                    // and the next pass adds 1. So a stop at 31 ends at 30.
                    if (leftoverWidth >= 0) {
                        AdState limitState = GS60_Android_Main.gameState.appState;
                        if (limitState.scrollX <= limitState.boardWidth * 30 / 100) {
                            continue;
                        }
                    }
                    GS60_Android_Main.gameState.appState.scrollX -= 2;
                    widthDone = true;
                }
            }
            GS60_Android_Main.gameState.appState.boardHeight--;
        }
    }

    public final void startNewGame() {
        // Starting at 1 counts the game being started on top of the games played in all 23 piles.
        int flag = 1;
        int count = 0;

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
        gameState.tutorial = false;
        gameState.tutorialSkipped = false;
        gameState.quickRedo = 0;
        AdState appState = gameState.appState;
        // Reseeds with the current seed.
        appState.setSeed(appState.seed, true);
        GameState current = GS60_Android_Main.gameState;
        current.appState.turnStarted = false;
        current.nameState.state = 0;
        menuOpen = false;
        current.winMode = true;
        current.resetFlags();
        hintShown = false;
        suspended = false;
        // The start time is kept as int milliseconds of uptime.
        cardOffsetY = (int) SystemClock.uptimeMillis();
        autoMoveDone = false;
        moves = 0;
        exitTime = 0;
        gameJustStarted = true;
        // The score log is cleared only when setting 34 equals 2.
        if (GS60_Android_Main.gameState.getSetting(34) == 2) {
            GS60_Android_Main.gameState.scoreLog.reset();
        }
    }
}
