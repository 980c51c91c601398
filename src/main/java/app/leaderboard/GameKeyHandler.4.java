package app.leaderboard;

import android.os.SystemClock;

import com.renririo.freecell.solitaire.GS60_Android_Application;
import com.renririo.freecell.solitaire.GS60_Android_Main;

import java.util.UUID;

import layout.LayoutMath;

/**
 * Drives the game screen each frame. It advances the gated play clock and draws the overlays on
 * top of the board.
 */
public final class GameKeyHandler extends InactivityTimer {
    public TiledBitmap outOfMovesButton2;
    public TiledBitmap overlayImage;
    public int screenWidth;
    public int selection;
    public int outOfMovesStart;
    public boolean outOfMovesShown;
    public int sessionTimer;
    public boolean timerPaused;
    public int totalTime;
    public boolean winPending;
    public int playTime;
    public boolean wasTutorialActive;
    public boolean transitionActive;
    public int frameScale;
    public boolean transitionRequested;
    public int panelWidth;
    public boolean transitionReady;
    public int panelHeight;
    public int winDelay;
    public boolean winDelayActive;
    public int lastGameId;
    public boolean gameStartPending;
    public int lastFrameTime;
    public int originX;
    public int originY;
    public int offsetX;
    public int offsetY;
    public int lastScreenSize;
    public int lastViewSize;
    public boolean closing;
    public long commercialStart;
    public boolean bottomPanelVisible;
    public int commercialState;
    public boolean firstLaunch;
    public int[] stateValues;
    public int startTime;
    public boolean initialized;
    public boolean leaving;
    public TiledBitmap backgroundImage;
    public boolean menuVisible;
    public TiledBitmap pregameFrame;
    public TiledBitmap panelImage;
    public boolean skipWinRecord;
    public TiledBitmap iconImage;
    public boolean busy;
    public TiledBitmap buttonImage;
    public TiledBitmap frameImage;
    public int boardRefreshTime;
    public TiledBitmap badgeImage;
    public int adRefreshTime;
    public TiledBitmap decorImage;
    public boolean portrait;
    public TiledBitmap decorRightImage;
    public TiledBitmap decorLeftImage;
    public Effect effect;
    public TiledBitmap decorBottomImage;
    public TiledBitmap windowFill;
    public TiledBitmap windowStroke;
    public TiledBitmap outOfMovesButton1;
    public Effect overlayEffect;

    // Per-frame update: timers, layout changes, the out-of-moves panel,
    // the inactivity commercial break and the end-of-game bookkeeping.
    @Override
    public final void update() {
        int now = (int) SystemClock.uptimeMillis();
        // Zero means "not started". The first frame stamps uptime, and later timers measure from
        // it.
        if (startTime == 0) {
            startTime = now;
        }
        GameState state = GS60_Android_Main.gameState;
        SolitaireBoard board;
        boolean adsRemoved = state.adsRemoved;
        int versionCode = state.versionCode;
        int noAdsSetting = state.getSetting(7);
        int featureSetting = GS60_Android_Main.gameState.getSetting(51);
        // firstLaunch is cleared only after 10 seconds since the first update, and only when every
        // one of these setting checks holds.
        if (now - startTime > 10000 && firstLaunch && !adsRemoved && versionCode >= 71827456 && noAdsSetting != 1 && featureSetting == 1) {
            firstLaunch = false;
        }
        state = GS60_Android_Main.gameState;
        if (state.adState.tutorialActive) {
            state.gameMessages.refresh();
        }
        // A nonzero stamp schedules a canvas reset 500 ms later and is cleared when it fires.
        // While it is nonzero it also stops the play clock. The ad reload below works the same
        // way.
        if (boardRefreshTime != 0 && (int) SystemClock.uptimeMillis() - boardRefreshTime >= 500) {
            boardRefreshTime = 0;
            state = GS60_Android_Main.gameState;
            state.setCanvas(state.boardState);
        }
        if (adRefreshTime != 0 && (int) SystemClock.uptimeMillis() - adRefreshTime >= 500) {
            adRefreshTime = 0;
            GS60_Android_Main.gameState.adController.reload();
        }
        state = GS60_Android_Main.gameState;
        // dialogId is cleared every frame. Only the out-of-moves panel sets it back to 1079, and
        // only while it is drawn.
        state.dialogId = 0;
        state.refreshLayout();
        state = GS60_Android_Main.gameState;
        // Any difference in these four pairs of layout values triggers restoreState this frame.
        if (state.startLeft != state.boardX || state.cardWidth != state.dragSlot || state.startRight != state.screenWidth3 || state.startBottom != state.fadeDelay) {
            restoreState();
        }
        boolean wasPortrait = this.portrait;
        state = GS60_Android_Main.gameState;
        // By precedence this compares the stored orientation with the current one. It fires on a
        // rotation while a drag is active and no history is queued, and outside the tutorial the
        // game is finished.
        if (wasPortrait != state.screenWidth2 < state.viewHeight && state.adState.isDragging && state.history.size() == 0) {
            board = GS60_Android_Main.gameState.adState;
            if (!board.tutorialActive) {
                board.finishGame();
            }
        }
        state = GS60_Android_Main.gameState;
        int currentWidth = state.screenWidth2;
        int currentHeight = state.viewHeight;
        this.portrait = currentWidth < currentHeight;
        screenWidth = currentWidth;
        if (!leaving) {
            boolean tutorialFlag = state.adState.tutorialActive;
        }
        // Width and height are packed into one int so a size change is caught by one compare.
        // 1080x1920 gives (1080 << 16) + 1920 = 70780800. Heights of 65536 or more would spill
        // into the width bits.
        int screenSize = (currentWidth << 16) + currentHeight;
        int viewSize = (state.screenWidth3 << 16) + state.boardX;
        if (lastScreenSize != screenSize || lastViewSize != viewSize) {
            lastScreenSize = screenSize;
            lastViewSize = viewSize;
            if (state.dirty) {
                state.adState.handleTouch(2);
            }
        }
        if (GS60_Android_Main.gameState.getSetting(6) > 0) {
            GS60_Android_Main.gameState.adScheduler.poll();
        }
        state = GS60_Android_Main.gameState;
        // Sets the top bit of stateFlags once the stored selectCount, read as epoch seconds, has
        // been reached. This needs a network, nonzero deckSize and selectCount, and busy2 clear.
        if (state.deckSize != 0 && state.selectCount != 0 && HttpConnector.networkType() != 0 && !GS60_Android_Main.gameState.busy2.get()
                && GS60_Android_Main.gameState.selectCount - (int) (System.currentTimeMillis() / 1000L) <= 0) {
            GS60_Android_Main.gameState.stateFlags |= 0x80000000;
        }
        state = GS60_Android_Main.gameState;
        if (state.hasPendingDownload) {
            state.adManager2.dispatch(2);
        }
        // This is elapsed milliseconds times 32, offset by 4096. One second in gives 32000 + 4096
        // = 36096. The shift overflows int after about 67 million ms, roughly 18.6 hours after the
        // first update.
        int phase = ((int) SystemClock.uptimeMillis() - startTime << 5) + 4096;
        GameState.setAnimationPhase(phase);
        state = GS60_Android_Main.gameState;
        originX = state.boardX + offsetX;
        originY = state.dragSlot + offsetY;
        int frameTime = now - lastFrameTime;
        lastFrameTime = now;
        // A negative step or a stall longer than 250 ms counts as 250 ms, so one long gap adds at
        // most a quarter second.
        if (frameTime < 0 || frameTime > 250) {
            frameTime = 250;
        }
        // The play clock only runs while nothing blocks the board.
        if (state.history.size() == 0) {
            state = GS60_Android_Main.gameState;
            board = state.adState;
            // Bit 0 of tipCount is set once the game has started (further down), so the clock
            // stays stopped until then.
            if (!board.autoBlocked && (!board.isDragging || board.dropPending) && !board.tutorialActive && !leaving && (state.tipCount & 1) != 0 && !state.holdEnabled && !state.adManager.isShowingAd()
                    && !GS60_Android_Main.gameState.autoPlayer.isRunning()) {
                state = GS60_Android_Main.gameState;
                if (!state.paused && !menuVisible && state.nameState.animFrame == 0 && !timerPaused) {
                    board = state.adState;
                    // Pending board or ad refreshes, busy and any nonzero commercialState also
                    // stop the clock for this frame.
                    if (board.animating || board.finished || boardRefreshTime != 0 || adRefreshTime != 0 || busy || this.commercialState != 0) {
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
        // Both board counters advance only by the gated step, so they measure active play time.
        board.elapsedTicks += frameTime;
        board.actionCounter += frameTime;
        playTime += frameTime;
        // While a transition is active, a ready transition resets the flags and any new request is
        // dropped. A new transition starts only when the state is not dirty, and it restarts
        // sessionTimer from 0.
        if (transitionActive) {
            if (transitionReady) {
                resetFlags();
            } else {
                transitionRequested = false;
            }
        }
        if (!transitionActive && transitionRequested && !GS60_Android_Main.gameState.dirty) {
            transitionActive = true;
            sessionTimer = 0;
            transitionRequested = false;
            transitionReady = false;
        }
        int cardSpeed = chooseCardSpeed();
        GS60_Android_Main.gameState.selectLayer(0);
        boolean wasTutorial = wasTutorialActive;
        state = GS60_Android_Main.gameState;
        if (wasTutorial != state.adState.tutorialActive) {
            state.updateTimer();
        }
        state = GS60_Android_Main.gameState;
        wasTutorialActive = state.adState.tutorialActive;
        if (!state.adsRemoved && state.adManager.hasInterstitial()) {
            GS60_Android_Main.gameState.showPendingAd();
        }
        // Outside the tutorial the score box is drawn before board animations. In the tutorial it
        // is drawn near the end of the frame instead.
        if (!GS60_Android_Main.gameState.adState.tutorialActive) {
            drawScoreBox(cardSpeed);
        }
        GS60_Android_Main.gameState.adState.updateAnimations();
        updateAnimation();
        drawDifficultyBonus();
        // The oldest queued history entry renders only when the board is not animating, not in the
        // tutorial, and not dragging with a drop pending.
        if (GS60_Android_Main.gameState.history.size() != 0 && !GS60_Android_Main.gameState.adState.isAnimating()) {
            state = GS60_Android_Main.gameState;
            board = state.adState;
            if ((!board.isDragging || !board.dropPending) && !board.tutorialActive) {
                ((HistoryEntry) state.history.firstElement()).render();
            }
        }
        // While the panel is shown, the whole history queue is drained every frame and moveDirty
        // is raised, so no queued entry renders with it.
        if (outOfMovesShown) {
            if (GS60_Android_Main.gameState.history.size() != 0) {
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
            // This is the long side over the short side in 14-bit fixed point, and 22937 is about
            // 1.4. For example, 1536x2048 gives 21845 and the near-square layout, while 1080x1920
            // gives 29127.
            if ((screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937) {
                if (screenW < screenH) {
                    panelHeight = (panelWidth = screenW * 1138 / 1537) * 712 / 1000;
                } else {
                    panelHeight = (panelWidth = screenH * 1338 / 1537) * 712 / 1000;
                }
                tallLayout = 0;
            } else if (screenW < screenH) {
                // In tall portrait the panel is 558/640 of screenWidth3 wide and 1.602 times that
                // high. With screenWidth3 at 1080 that is 941 by 1507.
                panelHeight = (panelWidth = state.screenWidth3 * 558 / 640) * 1602 / 1000;
                tallLayout = 1;
            } else {
                panelWidth = (panelHeight = screenH * 520 / 640) * 1000 / 712;
                tallLayout = 0;
            }
            // Both clamps keep the panel's aspect ratio while fitting it into 90% of the screen in
            // each direction.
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
            // This is a fixed-point scale (16384 = 1.0) that makes the frame image span one sixth
            // of the short side. A 180 px frame on a 1080 px short side gives (768 << 14) / 768 =
            // 16384.
            frameScale = (currentW > currentH ? currentH * 128 / pregameFrame.getWidth() << 14 : currentW * 128 / pregameFrame.getWidth() << 14) / 768;
            state = GS60_Android_Main.gameState;
            state.dialogId = 1079;
            state.clearPendingAction();
            // The panel's start time is stamped on the first frame it shows, and nothing here
            // clears it.
            if (outOfMovesStart == 0) {
                outOfMovesStart = now;
            }
            int elapsed = now - outOfMovesStart;
            int scale;
            // The panel stays at scale 0 for 500 ms, eases in over the next 600 ms, and holds at
            // 16384 after 1100 ms. cardWidth2 is capped at 16 during that time.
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
            // Everything drawn after this is scaled around the screen center, with the center
            // given in 14-bit fixed point.
            state.renderer.setTransform(scale, scale, centerX << 14, fullHeight / 2 << 14, 0);
            GS60_Android_Main.gameState.drawPregameFrame(panelLeft, panelTop, panelW, panelH);
            GS60_Android_Main.gameState.fontLarge.setColors(13954795, 2505047);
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
            // The fill goes over the stroke at alpha 105, then alpha goes back to 255 so later
            // drawing is opaque.
            state.renderer.alpha = 105;
            state.drawNineSlice(this.windowFill, keepBoxX, keepBoxY, boxWidth, boxHeight, fillW, fillH, fillW / 3, fillH / 3, 1, 16777215, frameScale);
            GS60_Android_Main.gameState.renderer.alpha = 255;
            // In the tall layout the second box sits below the first. Otherwise the two boxes are
            // side by side at the same height.
            int endBoxX = (tallLayout != 0 ? panelW * 66 : panelW * 498) / 1000 + panelLeft;
            int endBoxY = (tallLayout != 0 ? panelW * 933 : panelW * 247) / 1000 + panelTop;
            strokeW = this.windowStroke.getWidth();
            strokeH = this.windowStroke.getHeight();
            GS60_Android_Main.gameState.drawNineSlice(this.windowStroke, endBoxX, endBoxY, boxWidth, boxHeight, strokeW, strokeH, strokeW / 3, strokeH / 3, 1, 16777215, frameScale);
            fillW = this.windowFill.getWidth();
            fillH = this.windowFill.getHeight();
            state = GS60_Android_Main.gameState;
            state.renderer.alpha = 105;
            state.drawNineSlice(this.windowFill, endBoxX, endBoxY, boxWidth, boxHeight, fillW, fillH, fillW / 3, fillH / 3, 1, 16777215, frameScale);
            state = GS60_Android_Main.gameState;
            state.renderer.alpha = 255;
            int buttonWidth = (tallLayout != 0 ? boxWidth * 445 : boxWidth * 455) / 490;
            int buttonHeight;
            if (tallLayout != 0) {
                buttonHeight = buttonWidth * 99 / 445;
            } else {
                buttonHeight = buttonWidth * 126 / 455;
            }
            state.fontLarge.setColors(2505047, 16777215);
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
            // The four touch areas use ids 1079 to 1082, in the order Undo, Restart, New Game,
            // Main Menu.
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
            GS60_Android_Main.gameState.renderer.flush();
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
            GS60_Android_Main.gameState.renderer.flush();
            // In the tall layout both button columns share the first box's x position.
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
            GS60_Android_Main.gameState.renderer.flush();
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
            GS60_Android_Main.gameState.renderer.flush();
            GS60_Android_Main.gameState.fontLarge.setColors(13954795, 6848138);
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
            int leftDecorW = (tallLayout != 0 ? panelW * 185 : panelW * 114) / 1000;
            int leftDecorH = (tallLayout != 0 ? panelW * 143 : panelW * 87) / 1000;
            int leftDecorX = panelLeft + (tallLayout != 0 ? panelW * 36 : panelW * 100) / 1000;
            // Lowers the left decoration by one ninth of the stroke image height, scaled by
            // frameScale. A 90 px stroke at scale 16384 gives 10 px.
            int leftDecorY = keepBoxY - leftDecorH + ((int) ((long) (this.windowStroke.getHeight() * 10 / 90 << 14) * frameScale >> 14) >> 14);
            Renderer renderer = GS60_Android_Main.gameState.renderer;
            TiledBitmap decor = this.decorLeftImage;
            int x0 = leftDecorX << 14;
            int y0 = leftDecorY << 14;
            int x1 = leftDecorX + leftDecorW << 14;
            int y1 = leftDecorY + leftDecorH << 14;
            // The corners and the full source rectangle are given in 14-bit fixed point.
            renderer.drawQuad(decor, x0, y0, x1, y0, x0, y1, x1, y1, 0, 0, decor.getWidth() << 14, this.decorLeftImage.getHeight() << 14, 2505047);
            int rightDecorW = (tallLayout != 0 ? panelW * 133 : panelW * 81) / 1000;
            int rightDecorH = (tallLayout != 0 ? panelW * 142 : panelW * 87) / 1000;
            int rightDecorX = panelLeft + (tallLayout != 0 ? panelW * 734 : panelW * 814) / 1000;
            int rightDecorY = keepBoxY - rightDecorH;
            renderer = GS60_Android_Main.gameState.renderer;
            decor = this.decorRightImage;
            x0 = rightDecorX << 14;
            y0 = rightDecorY << 14;
            x1 = rightDecorX + rightDecorW << 14;
            y1 = rightDecorY + rightDecorH << 14;
            renderer.drawQuad(decor, x0, y0, x1, y0, x0, y1, x1, y1, 0, 0, decor.getWidth() << 14, this.decorRightImage.getHeight() << 14, 2505047);
            int bottomDecorW = (tallLayout != 0 ? panelW * 148 : panelW * 85) / 1000;
            int bottomDecorH = (tallLayout != 0 ? panelW * 72 : panelW * 57) / 1000;
            int bottomDecorX = panelLeft + (tallLayout != 0 ? panelW * 700 : panelW * 800) / 1000;
            int bottomDecorY = panelTop + (tallLayout != 0 ? panelW * 1495 : panelW * 623) / 1000;
            renderer = GS60_Android_Main.gameState.renderer;
            decor = this.decorBottomImage;
            x0 = bottomDecorX << 14;
            y0 = bottomDecorY << 14;
            x1 = bottomDecorX + bottomDecorW << 14;
            y1 = bottomDecorY + bottomDecorH << 14;
            renderer.drawQuad(decor, x0, y0, x1, y0, x0, y1, x1, y1, 0, 0, decor.getWidth() << 14, this.decorBottomImage.getHeight() << 14, 16777215);
            GS60_Android_Main.gameState.renderer.flush();
        }
        // Commercial break after a period of inactivity.
        state = GS60_Android_Main.gameState;
        board = state.adState;
        int actionTime = board.actionCounter;
        int lastAction = board.lastActionTime;
        FeatureConfig feature = GS60_Android_Application.remoteConfig.getFeature("inactive_in_game");
        boolean inactivityEnabled = feature == null ? false : feature.enabled;
        FeatureConfig intervalFeature = GS60_Android_Application.remoteConfig.getFeature("inactive_in_game");
        int interval = intervalFeature == null ? 30 : intervalFeature.intervalSeconds;
        // Inactivity is actionCounter minus lastActionTime, and actionCounter only grows by the
        // gated frame time, so paused, animating or blocked time never counts. Once
        // commercialState is 1 the play clock freezes. The gap then stays above the interval, and
        // this branch runs every frame until the state reaches 2. A missing feature disables the
        // break, and the interval defaults to 30 seconds.
        if (inactivityEnabled && actionTime - lastAction > interval * 1000 && this.commercialState != 2) {
            FeatureConfig countdownFeature = GS60_Android_Application.remoteConfig.getFeature("inactive_in_game");
            // A missing feature yields -1 here, not 0, so it falls through to the ad check. A
            // countdown of exactly 0 restarts the inactivity wait and resets the countdown without
            // showing a break.
            if ((countdownFeature == null ? -1 : countdownFeature.getCountdown()) == 0) {
                state = GS60_Android_Main.gameState;
                board = state.adState;
                board.lastActionTime = board.actionCounter;
                FeatureConfig resetFeature = GS60_Android_Application.remoteConfig.getFeature("inactive_in_game");
                if (resetFeature != null) {
                    resetFeature.resetCountdown();
                }
            } else {
                state = GS60_Android_Main.gameState;
                int adReady;
                if (!state.adsRemoved && state.getSetting(7) != 1) {
                    AdStatus status = GS60_Android_Main.gameState.adManager.status;
                    int statusState = status.state;
                    int errorCode = status.errorCode;
                    if ((statusState == 2 && errorCode == 0 ? 1 : 0) != 0) {
                        adReady = 1;
                    } else {
                        adReady = 0;
                    }
                } else {
                    adReady = 0;
                }
                // The wait restarts when no ad is loaded (loaded means state 2 with error 0), when
                // ads are removed, or when setting 7 is 1.
                if (adReady == 0) {
                    board = GS60_Android_Main.gameState.adState;
                    board.lastActionTime = board.actionCounter;
                } else {
                    this.commercialState = 1;
                    if (commercialStart == 0L) {
                        commercialStart = System.currentTimeMillis();
                    }
                    // The screen dims linearly for the first 500 ms and then holds. For example,
                    // 250 ms gives 250 * 192 / 500 = 96, and 500 ms or more gives 192.
                    long shownFor = System.currentTimeMillis() - commercialStart;
                    int fade = shownFor < 500L ? (int) shownFor : 500;
                    GS60_Android_Main.gameState.dimScreen(fade * 192 / 500);
                    state = GS60_Android_Main.gameState;
                    int areaW = state.screenWidth2;
                    int areaH = state.viewHeight;
                    int textX;
                    int textY;
                    // In landscape the text is placed from the short side and the width is
                    // narrowed to the height. Both coordinates and the width are halved when
                    // drawn.
                    if (areaW < areaH) {
                        textX = areaW / 2;
                        textY = areaH * 2 / 3;
                    } else {
                        textX = areaH / 2;
                        textY = areaW / 2;
                        areaW = areaH;
                    }
                    state.fontLarge.setColors(0, 11051179);
                    int fontHeight = GS60_Android_Main.gameState.getFontHeight();
                    GS60_Android_Main.gameState.drawText("Commercial Break", textX / 2, textY / 2, areaW / 2, fontHeight, 1);
                    GS60_Android_Main.gameState.clearPendingAction();
                    // After 2 seconds the state moves to 2, which keeps this block from
                    // re-entering. resetTimers runs as the interstitial's callback, or directly
                    // when ads are off.
                    if (shownFor > 2000L) {
                        this.commercialState = 2;
                        state = GS60_Android_Main.gameState;
                        if (!state.adsRemoved && state.getSetting(7) != 1) {
                            GS60_Android_Main.gameState.adManager.showInterstitial("inactive_in_game", this::resetTimers);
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
        boolean finished = board.finished;
        if (finished) {
            state.cardDrawer.showWin = board.won;
        }
        // This runs on every frame where the board is finished and won, unless skipWinRecord is
        // set. Each run stores a fresh random resultId.
        if (finished && board.won && !skipWinRecord) {
            state.lastGameNumber = board.gameNumber;
            byte[] dealInfo = board.savedRanks;
            // The deal type is the first byte of savedRanks, or 0 when none are saved.
            state.lastDealType = dealInfo == null ? 0 : (int) dealInfo[0];
            state.lastMoveCount = board.moveCount;
            int score = board.computeElapsed(false);
            state = GS60_Android_Main.gameState;
            state.lastScore = score;
            state.adState.computeMoveScore(16384, 16384, 16384, 0, 16384, 16384, 16384, 16384, false);
            state = GS60_Android_Main.gameState;
            board = state.adState;
            state.lastGameSeed = board.gameSeed;
            state.lastGameTime = board.actionCounter;
            state.lastRating = 0;
            // Stored as the current epoch second minus 180.
            state.lastFinishTime = (int) (System.currentTimeMillis() / 1000L) - 180;
            state = GS60_Android_Main.gameState;
            state.resultPending = true;
            state.resultId = UUID.randomUUID().toString();
            GS60_Android_Main.gameState.cardDrawer.recordPending = false;
        }
        // The win sequence waits until holdEnabled is off. dealCount 3 marks the win music as
        // already playing, so it is not restarted.
        if (winPending) {
            state = GS60_Android_Main.gameState;
            if (!state.holdEnabled) {
                selection = -1;
                winPending = false;
                if (state.dealCount != 3) {
                    state.soundManager.stop();
                    state = GS60_Android_Main.gameState;
                    state.dealCount = 3;
                    state.soundManager.play("/win_music");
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
            // winDelay counts down by eventCount only while textHead is null, because the && skips
            // the subtraction otherwise.
            if (state.adState.textHead == null && (winDelay -= state.eventCount) <= 0) {
                winDelayActive = false;
                state.winAnimation.start();
            }
        }
        int hasHistory = GS60_Android_Main.gameState.history.size() != 0 ? 1 : 0;
        state = GS60_Android_Main.gameState;
        boolean tutorial = state.adState.tutorialActive;
        int tips = state.tipCount;
        // Runs once per game, because setting bit 0 of tipCount blocks re-entry. The same bit lets
        // the play clock run.
        if (hasHistory == 0 && !tutorial && (tips & 1) == 0) {
            state.tipCount = tips | 1;
            BannerAdHelper.pauseBannerAd();
            GS60_Android_Main.gameState.onGameStarted();
            tryMoveCard();
        }
        if (this.closing && !leaving) {
            state = GS60_Android_Main.gameState;
            if (!state.quitDialogShown) {
                state.openScreen(4);
            }
        }
        // When ads are showing while leaving, drag state is reset and closing is set once. From
        // then on the quit dialog is drawn every frame.
        if (leaving) {
            state = GS60_Android_Main.gameState;
            if (state.adsShowing && !this.closing) {
                state.resetDragState();
                this.closing = true;
            }
        }
        // The quit dialog takes priority over the restart dialog.
        if (this.closing) {
            showQuitDialog();
        } else if (GS60_Android_Main.gameState.adState.autoBlocked) {
            showRestartDialog();
        }
        boolean panelVisible = bottomPanelVisible;
        if (panelVisible) {
            state = GS60_Android_Main.gameState;
            int screenW = state.screenWidth2;
            int screenH = state.viewHeight;
            int defaultPercent = 95;
            int panelW;
            int panelH;
            int panelX;
            int panelY;
            // Portrait example, 1080x1920, not compact: width 98% = 1058 and board height 1058 *
            // 1.5912 = 1683. That is under the 95% cap of 1824, so there is no shrink. Panel
            // height is 1058 * 1.4712 = 1556, and x = 11.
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
                    panelY = LayoutMath.shift(panelW, 50, 1000, panelY);
                    // The panel is never placed above the top edge.
                    if (panelY < 0) {
                        panelY = 0;
                    }
                }
            } else {
                boolean compact = state.animating4;
                // Landscape example, 1920x1080, not compact: height 84% = 907 and width 907 *
                // 1.354 = 1228. That is under 95% of 1920, so it is kept.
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
                    panelY = LayoutMath.shift(panelW, 67, 1000, panelY);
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
                areaTop = LayoutMath.shift(panelW, 22, 1000, panelY + panelH);
                fontSize = (compact ? 57 : 68) * panelW / 1000;
            } else {
                int wideWidth = panelW * 1375 / 1000;
                areaWidth = screenW * 95 / 100;
                if (wideWidth <= areaWidth) {
                    areaWidth = wideWidth;
                }
                areaTop = LayoutMath.shift(panelW, 10, 1000, panelY + panelH);
                fontSize = panelW * 53 / 1000;
            }
            // The area is centered on the panel and never wider than the screen, and it runs from
            // areaTop to the bottom edge.
            state.layoutBottomPanel(MathUtils.centerOffset(panelW, areaWidth, 2, panelX), areaTop, areaWidth > screenW ? screenW : areaWidth, screenH - areaTop, fontSize);
        }
        if (menuVisible) {
            state = GS60_Android_Main.gameState;
            state.menu.draw();
        }
        GS60_Android_Main.gameState.adController.update();
        if (GS60_Android_Main.gameState.winAnimation.isRunning()) {
            GS60_Android_Main.gameState.winAnimation.update();
        }
        AnimationState nameState = GS60_Android_Main.gameState.nameState;
        int frame = nameState.animFrame;
        // Frames 0 and 5 are not stepped here, and while the menu is visible only frame 15
        // advances. Frame 5 is stepped below, and only on the win summary.
        if (frame != 0 && frame != 5 && (!menuVisible || frame == 15)) {
            nameState.step();
        }
        if (GS60_Android_Main.gameState.adState.tutorialActive) {
            drawScoreBox(cardSpeed);
        }
        state = GS60_Android_Main.gameState;
        board = state.adState;
        if (board.won && board.finished) {
            // Layout flags are swapped for the summary and restored afterward, so they do not
            // carry into later drawing.
            int savedFlags = state.setLayoutFlags(state.adManager.hasInterstitial() ? 15 : 0, false);
            drawRoundSummary();
            AnimationState currentNameState = GS60_Android_Main.gameState.nameState;
            if (currentNameState.animFrame == 5) {
                currentNameState.step();
            }
            GS60_Android_Main.gameState.setLayoutFlags(savedFlags, true);
        }
        GS60_Android_Main.gameState.autoPlayer.update();
        state = GS60_Android_Main.gameState;
        ConnectionNotice notice = state.connectionNotice;
        // The notice is cleared even when no activity instance exists, so it is not shown later.
        // The message depends on whether there is a network and busy2 is set.
        if (notice.pending && !state.adState.isDragging && !state.paused && (state.adManager.currentAd != null ? 1 : 0) == 0) {
            notice.pending = false;
            if (GS60_Android_Main.instance != null) {
                GS60_Android_Main.showGameMessages("",
                        HttpConnector.networkType() != 0 && GS60_Android_Main.gameState.busy2.get()
                        ? "Winnable deals are unavailable due to server maintenance."
                        : "Only random games are available without an internet connection. Please connect to the internet to play guaranteed deals.",
                        "Okay", 8, 0, null, 0, 0, null, 0);
            }
        }
        int timer = sessionTimer;
        state = GS60_Android_Main.gameState;
        int delta = state.eventCount;
        sessionTimer = timer + delta;
        // sessionTimer counts events since the last transition started, while totalTime is never
        // reset here.
        totalTime += delta;
        board = state.adState;
        boolean dragging = board.isDragging;
        // Game starts and deal changes are reported only on an idle board. A change during a drag
        // or deal is reported on the first idle frame after it.
        if (!dragging && !dragging && !board.tutorialActive && !leaving && board.dealingState == 0 && (!board.autoMoving || !board.autoMoveQueued)) {
            if (gameStartPending) {
                state.onGameStarted();
                lastGameId = GS60_Android_Main.gameState.adState.currentDeal.id;
                gameStartPending = false;
            } else if (lastGameId != board.currentDeal.id) {
                state.onGameChanged();
                // lastGameId follows the reported deal, so onGameChanged fires once per change.
                lastGameId = GS60_Android_Main.gameState.adState.currentDeal.id;
            }
        }
        GS60_Android_Main.gameState.adState.endFrame();
        GS60_Android_Main.gameState.finishFrame();
    }
}
