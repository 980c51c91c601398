/*
 * Draws and runs the solitaire home menu as one screen object, with all shared game data read from
 * and written to the static GS60_Android_Main.gameState. Each frame, paint checks the auto-resume
 * and music timers and calls layoutScreen, which takes either the landscape path (layoutSidePanel,
 * the card deck and the title) or the portrait path (layoutPortrait); paint then draws the
 * what's-new popup or the autoPlayer and may raise a prompt. Drawing registers touch regions with
 * numeric command ids, and onProgress turns those ids back into actions such as changing game,
 * resuming or opening another screen. onNotice handles horizontal drags over the deck band that
 * drawCardDeck records in cardTop and cardBottom, so drags follow wherever the deck was last
 * drawn. The layout methods are also called with drawing switched off to measure sizes, and later
 * steps read fields such as newGameScreen.buttonHeight that earlier steps set.
 */
package app.leaderboard;

import android.os.SystemClock;

import com.renririo.freecell.solitaire.GS60_Android_Main;

/**
 * The static helpers (updateAutoStart, showNetworkError, startGame, layoutHomeButtons) work only
 * on gameState. The instance fields hold this screen's lazily loaded images, plus the drag, timer
 * and prompt-panel state that has to last from one frame to the next.
 */
public final class HomeScreen extends InactivityTimer {
    /**
     * Horizontal position the next drag step is measured from; set when a drag starts inside the
     * deck band and again after each level change.
     */
    public int dragStartX;
    /**
     * Number of level changes in the current drag; 0 selects the longer 175 wait before the next
     * step, anything else the 75 wait.
     */
    public int dragSteps;
    /**
     * Earliest game.depth value after which the next drag step may change the level.
     */
    public int lastMoveTime;
    /**
     * Uptime in milliseconds taken at stage 1; drawCardDeck uses it as the clock for the
     * alternating level-0 label.
     */
    public int startTime;
    /**
     * Frame countdown before the menu music starts; onStage sets it to 3 and paint counts it down.
     */
    public int musicTimer;
    /**
     * Holds the result of updateAutoStart for the current frame; while true, the music countdown
     * is refilled and the level prompt is held back.
     */
    public boolean animating;
    public TiledBitmap extraImage;
    public TiledBitmap promoImage;
    public TiledBitmap themeFrame;
    public TiledBitmap themeButton;
    public TiledBitmap facebookBox;
    public TiledBitmap facebookButton;
    public TiledBitmap unlockButton;
    public TiledBitmap titleImage;
    public TiledBitmap cardDeck;
    public TiledBitmap cardDeckDecor;
    public TiledBitmap chooseArrow;
    /**
     * Written by drawCardDeck while drawing: labelY receives the width of the game icon and name
     * column, labelX its left edge.
     */
    public int labelY;
    public int labelX;
    /**
     * Vertical band of the last drawn deck; onNotice starts a drag only for a press whose y lies
     * between these two values.
     */
    public int cardTop;
    public int cardBottom;
    /**
     * Rectangle handed to showTermsPrompt while wideLayout is set; the layout branches in
     * layoutPortrait and layoutScreen fill it in.
     */
    public int panelX;
    public int panelY;
    public int panelWidth;
    public int panelHeight;
    /**
     * True while a gdprConsent prompt is pending; onStage sets it from takePendingPrompt and
     * onTick(1) clears it. While it is set, the title is held back and the panel rectangle is laid
     * out.
     */
    public boolean wideLayout;
    /**
     * True between an accepted press in the deck band and the next action 0 or 2; while true,
     * paint caps frameDelay.
     */
    public boolean dragging;

    /**
     * Returns true only when it switches to gameRules in this frame. That needs an active session
     * with prompts enabled, no pending what's-new popup, an idle popup (phase 0) and a pending
     * resumeRequested, which it clears so the switch happens only once. paint stores the result in
     * animating.
     */
    public static boolean updateAutoStart() {
        GameState game = GS60_Android_Main.gameState;
        int shouldStart = game.sessionActive && game.promptsEnabled && !game.whatsNewPending
                && game.animationState2.phase == 0 ? 1 : 0;
        // Separately from the resume check, when deckSize is non-zero and a network is present,
        // selectCount acts as a deadline in Unix seconds. Once it is non-zero, busy2 is clear and
        // the current second has reached it, the top bit of stateFlags is set. For example,
        // selectCount 1000 with the clock at 1000 or later sets the bit; at 999 nothing changes.
        if (game.deckSize != 0 && ConfigFlags.networkType() != 0) {
            GameState current = GS60_Android_Main.gameState;
            if (current.selectCount != 0 && !current.busy2.get()
                    && GS60_Android_Main.gameState.selectCount - (int) (System.currentTimeMillis() / 1000L) <= 0) {
                GS60_Android_Main.gameState.stateFlags |= 0x80000000;
            }
        }
        if (shouldStart != 0) {
            GameState current = GS60_Android_Main.gameState;
            if (current.resumeRequested) {
                // Cleared before the switch so the next paint does not start the same resume
                // again.
                current.resumeRequested = false;
                // The target screen is set on gameRules before setCanvas hands control to it;
                // setBoard(4, 300, 0) comes before the switch, as it does in the other screen
                // changes in this class.
                current.gameRules.targetScreen = 5;
                current.setBoard(4, 300, 0);
                GameState next = GS60_Android_Main.gameState;
                next.setCanvas(next.gameRules);
                return true;
            }
        }
        return false;
    }

    public static void showNetworkError() {
        // Shows no message while there is no instance to show it on.
        if (GS60_Android_Main.instance != null) {
            GS60_Android_Main.showGameMessages("", "Please connect to a data network to use this feature!",
                "Okay", 0, 0, null, 0, 0, null, 0);
        }
    }

    /**
     * Switches to boardState for a normal game, or for the daily game when isDailyPuzzle is true
     * (that case comes from command 17104). When busy2 is set, the title message is shown instead;
     * when cardCatalog is null, nothing happens at all, with no sound and no screen change.
     */
    public static void startGame(boolean isDailyPuzzle) {
        if (GS60_Android_Main.gameState.busy2.get()) {
            GS60_Android_Main.gameState.showMessage(GS60_Android_Main.gameState.title);
            return;
        }
        if (GS60_Android_Main.gameState.cardCatalog == null) {
            return;
        }
        GS60_Android_Main.gameState.soundManager.play(GS60_Android_Main.gameState.selectSound, 1);
        // The selection is reset before the board becomes the current screen.
        GS60_Android_Main.gameState.boardState.selection = 0;
        GS60_Android_Main.gameState.setBoard(4, 300, 0);
        BoardScreen board = GS60_Android_Main.gameState.boardState;
        // returnScreen is read from currentScreen before setCanvas replaces it, so the board can
        // return to the screen that started it.
        board.returnScreen = GS60_Android_Main.gameState.currentScreen;
        // dirtyMask gets all four low bits (15) for the daily game and none of them otherwise.
        board.dirtyMask = isDailyPuzzle ? 15 : 0;
        GS60_Android_Main.gameState.setCanvas(board);
    }

    /**
     * Lays out the row of home buttons from left to right in this order: gmg, stickers (when
     * getCard(6) is positive), leaderboard, shop (when showLeaderboard is true) and settings. The
     * row is centred in x to x + width, its top edge sits 1.05 scaled button heights above startY,
     * and scale gives the wanted button height as a percentage of contentHeight. The method always
     * returns the row top and stores the highlighted height and the centre line in newGameScreen;
     * with measureOnly it stops there without drawing.
     */
    public static int layoutHomeButtons(int x, int width, int startY, int scale, boolean showLeaderboard, boolean measureOnly) {
        GameState game = GS60_Android_Main.gameState;
        int screenWidth = game.screenWidth;
        int screenHeight = game.screenHeight;
        // 22937 is 1.4 in 2.14 fixed point: the ratio of the long screen side to the short one.
        int unitSize;
        // unitSize is the unscaled button height: 130/768 of the screen height in landscape, and
        // in portrait 160/768 of the width for ratios up to 1.4 or 230/768 above that. For a
        // 1080x1920 screen the ratio is (1920 << 14) / 1080 = 29127, which is above 22937, so
        // unitSize is 1080 * 230 / 768 = 323. A 1920x1080 landscape screen gives 1080 * 130 / 768
        // = 182.
        if (screenWidth > screenHeight) {
            unitSize = screenHeight * 130 / 768;
        } else {
            unitSize = screenWidth * ((screenHeight > screenWidth ? (screenHeight << 14) / screenWidth
                : (screenWidth << 14) / screenHeight) <= 22937 ? 160 : 230) / 768;
        }

        // Each button image is created on first use and loaded again whenever its loaded flag is
        // false, so the widths read below come from loaded images.
        if (GS60_Android_Main.gameState.shopButtonImage == null || !GS60_Android_Main.gameState.shopButtonImage.loaded) {
            if (GS60_Android_Main.gameState.shopButtonImage == null) {
                GS60_Android_Main.gameState.shopButtonImage = new TiledBitmap();
            }
            GS60_Android_Main.gameState.shopButtonImage.load("/m2_home_shop_button.png");
        }
        if (GS60_Android_Main.gameState.settingsButtonImage == null || !GS60_Android_Main.gameState.settingsButtonImage.loaded) {
            if (GS60_Android_Main.gameState.settingsButtonImage == null) {
                GS60_Android_Main.gameState.settingsButtonImage = new TiledBitmap();
            }
            GS60_Android_Main.gameState.settingsButtonImage.load("/m2_home_settings_button.png");
        }

        TiledBitmap shop = GS60_Android_Main.gameState.shopButtonImage;
        // Each button width is the image width scaled to unitSize height, keeping the image's
        // aspect. shopWidth is kept separately because it is added to the row only when
        // showLeaderboard is set, and it also sizes the margin below.
        int shopWidth = shop.width * unitSize / shop.height;
        TiledBitmap settings = GS60_Android_Main.gameState.settingsButtonImage;
        // buttonsWidth starts with the settings button and collects the width of every button that
        // will be drawn.
        int buttonsWidth = settings.width * unitSize / settings.height;

        // buttonCount counts settings plus stickers when stickers are shown; slots then adds gmg
        // and leaderboard, and shop when it is shown, so slots equals the number of buttons in the
        // row.
        int buttonCount;
        // This is the same getCard(6) > 0 test that later decides whether the stickers button is
        // drawn, so the width sum and the drawing agree.
        if (GS60_Android_Main.gameState.getCard(6) > 0) {
            if (GS60_Android_Main.gameState.stickersButtonImage == null || !GS60_Android_Main.gameState.stickersButtonImage.loaded) {
                if (GS60_Android_Main.gameState.stickersButtonImage == null) {
                    GS60_Android_Main.gameState.stickersButtonImage = new TiledBitmap();
                }
                GS60_Android_Main.gameState.stickersButtonImage.load("/m2_home_stickers_button.png");
            }
            TiledBitmap stickers = GS60_Android_Main.gameState.stickersButtonImage;
            buttonsWidth += stickers.width * unitSize / stickers.height;
            buttonCount = 2;
        } else {
            buttonCount = 1;
        }
        if (GS60_Android_Main.gameState.gmgButtonImage == null || !GS60_Android_Main.gameState.gmgButtonImage.loaded) {
            if (GS60_Android_Main.gameState.gmgButtonImage == null) {
                GS60_Android_Main.gameState.gmgButtonImage = new TiledBitmap();
            }
            GS60_Android_Main.gameState.gmgButtonImage.load("/m2_home_gmg_button.png");
        }
        TiledBitmap gmg = GS60_Android_Main.gameState.gmgButtonImage;
        buttonsWidth += gmg.width * unitSize / gmg.height;
        int slots = buttonCount + 2;

        if (GS60_Android_Main.gameState.leaderboardButtonImage == null || !GS60_Android_Main.gameState.leaderboardButtonImage.loaded) {
            if (GS60_Android_Main.gameState.leaderboardButtonImage == null) {
                GS60_Android_Main.gameState.leaderboardButtonImage = new TiledBitmap();
            }
            GS60_Android_Main.gameState.leaderboardButtonImage.load("/m2_home_leaderboard_button.png");
        }
        game = GS60_Android_Main.gameState;
        TiledBitmap leaderboard = game.leaderboardButtonImage;
        buttonsWidth += leaderboard.width * unitSize / leaderboard.height;
        // showLeaderboard adds the shop button to the row: its width and one more slot.
        if (showLeaderboard) {
            buttonsWidth += shopWidth;
            slots = buttonCount + 3;
        }

        // scaleFactor, in 2.14 fixed point, maps unitSize to scale percent of contentHeight. For
        // contentHeight 400, scale 80 and unitSize 182: (320 << 14) / 182 = 28807, about 1.76.
        int scaleFactor = (game.contentHeight * scale / 100 << 14) / unitSize;
        screenWidth = game.screenWidth;
        screenHeight = game.screenHeight;
        // gap is the space between buttons before scaling: none in landscape, and in portrait 37%
        // of unitSize for ratios up to 1.4 or 25% above that.
        int gap;
        if (screenWidth > screenHeight) {
            gap = 0;
        } else {
            gap = ((screenHeight > screenWidth ? (screenHeight << 14) / screenWidth : (screenWidth << 14) / screenHeight)
                <= 22937 ? unitSize * 37 : unitSize * 25) / 100;
        }
        // From here on, slots counts gaps, one fewer than the buttons. The row always has gmg,
        // leaderboard and settings, so slots is at least 2 and the margin / slots division below
        // always has a non-zero divisor.
        slots--;
        int fullWidth = slots * gap + buttonsWidth;
        // If the row fits within width at full scale, gap takes wideGap when the a_2.a result
        // shifted down by 14 is still within width. Otherwise scaleFactor shrinks so the gapped
        // row exactly fills width: width 900 and fullWidth 1000 give (900 << 14) / 1000 = 14745,
        // about 0.9.
        if (scaleFactor * fullWidth >> 14 <= width) {
            int wideGap;
            if (screenWidth > screenHeight) {
                wideGap = 0;
            } else {
                wideGap = ((screenHeight > screenWidth ? (screenHeight << 14) / screenWidth : (screenWidth << 14) / screenHeight)
                    <= 22937 ? unitSize * 37 : unitSize * 25) / 100;
            }
            if (androidx.recyclerview.widget.a_2.a(slots, wideGap, buttonsWidth, scaleFactor) >> 14 <= width) {
                gap = wideGap;
            }
        } else {
            scaleFactor = (width << 14) / fullWidth;
        }

        // margin is a quarter (18/72) of the shop button width, scaled and rounded; adding 8192,
        // half of 16384, before the shift rounds to the nearest pixel. It is spread over the gaps
        // as margin / slots in step and added once to totalWidth for centring.
        int margin = shopWidth * 18 / 72 * scaleFactor + 8192 >> 14;
        int totalWidth = slots * gap + buttonsWidth + margin;
        int step = gap + margin / slots;
        // top puts the row's upper edge 1.05 scaled button heights above startY, which leaves a
        // band of 0.05 of a button height between the row and startY.
        int top = startY - (unitSize * 105 / 100 * scaleFactor + 8192 >> 14);
        // highlightScale, in 2.14, is how much taller the highlight area is than a button: 1.65 in
        // portrait up to ratio 1.4, 1.5 for taller portrait screens, and 1.27 in landscape.
        int highlightScale = ((screenWidth < screenHeight
            ? (screenHeight > screenWidth ? (screenHeight << 14) / screenWidth : (screenWidth << 14) / screenHeight) <= 22937 ? 165 : 150
            : 127) << 14) / 100;
        int left = width / 2 + x - (androidx.compose.ui.text.input.a_2.C(totalWidth, scaleFactor, 2, 8192) >> 14);
        int badgeOffset;
        // In portrait, badgeOffset moves the stored centre line up by 24/1536 of the screen
        // height; drawHomeButton receives the same value.
        if (screenWidth < screenHeight) {
            badgeOffset = screenHeight * -24 / 1536;
        } else {
            badgeOffset = 0;
        }
        // buttonHeight is the scaled and rounded height shared by every button in the row.
        int buttonHeight = unitSize * scaleFactor + 8192 >> 14;
        PregameScreen newGame = game.newGameScreen;
        // The long casts keep the 2.14 products from overflowing int. buttonHeight and centerY
        // are read by layoutPortrait, so they are set even when measureOnly.
        newGame.buttonHeight = (int) ((long) (buttonHeight << 14) * highlightScale >> 14) >> 14;
        newGame.centerY = buttonHeight / 2 + top + ((int) ((long) (badgeOffset << 14) * scaleFactor >> 14) >> 14);
        // measureOnly returns before any image is drawn or any touch region is registered, but
        // only after newGameScreen has been updated.
        if (measureOnly) {
            return top;
        }

        // The gmg button is drawn first, at left. Its id 17105 is the one onProgress answers by
        // opening a browser link. Each button ends with canvas.popTransform, and any button added
        // to the row has to repeat the same drawQuad, drawHomeButton, popTransform sequence.
        TiledBitmap gmgImage = game.gmgButtonImage;
        int imageWidth = gmgImage.width * unitSize / gmgImage.height;
        int drawWidth = imageWidth * scaleFactor + 8192 >> 14;
        // pad is the extra height on each side of the highlight. With buttonHeight 100 and
        // highlightScale 1.5, pad is (150 - 100) / 2 = 25, so the highlight starts at top - 25 and
        // is 150 pixels tall.
        int pad = ((buttonHeight * highlightScale + 8192 >> 14) - buttonHeight) / 2;
        int padTop = top - pad;
        int padHeight = pad * 2 + buttonHeight;
        game.drawQuad(0, 0, imageWidth, unitSize, left, top, drawWidth, buttonHeight, 17105, 150, pad, left, drawWidth,
            padTop, padHeight);
        GS60_Android_Main.gameState.drawHomeButton(1, 0, false, badgeOffset, imageWidth, unitSize, highlightScale);
        // After each button, buttonX moves right by the a_2.g result for step, that button's image
        // width and scaleFactor, shifted down by 14.
        int buttonX = left + (androidx.compose.ui.text.input.a_2.g(step, imageWidth, scaleFactor, 8192) >> 14);
        GS60_Android_Main.gameState.canvas.popTransform();

        // Stickers button, id 17106, which onProgress uses to open the sticker book.
        if (GS60_Android_Main.gameState.getCard(6) > 0) {
            GameState current = GS60_Android_Main.gameState;
            TiledBitmap stickersImage = current.stickersButtonImage;
            imageWidth = stickersImage.width * unitSize / stickersImage.height;
            drawWidth = imageWidth * scaleFactor + 8192 >> 14;
            current.drawQuad(0, 0, imageWidth, unitSize, buttonX, top, drawWidth, buttonHeight, 17106, 150, pad, buttonX,
                drawWidth, padTop, padHeight);
            GameState next = GS60_Android_Main.gameState;
            StickerWindow book;
            boolean hasNewStickers;
            // The stickers flag passed to drawHomeButton is true only when adScheduler has
            // autoPlay set, has a board and has dirty2 set.
            if (next.getCard(6) > 0 && (book = GS60_Android_Main.gameState.adScheduler).autoPlay && book.board != null
                    && book.dirty2) {
                hasNewStickers = true;
            } else {
                hasNewStickers = false;
            }
            next.drawHomeButton(2, 0, hasNewStickers, badgeOffset, imageWidth, unitSize, highlightScale);
            buttonX += androidx.compose.ui.text.input.a_2.g(step, imageWidth, scaleFactor, 8192) >> 14;
            GS60_Android_Main.gameState.canvas.popTransform();
        }

        // Leaderboard button, id 1087; its drawHomeButton flag is the inverse of mirrored.
        GameState current = GS60_Android_Main.gameState;
        TiledBitmap leaderboardImage = current.leaderboardButtonImage;
        imageWidth = leaderboardImage.width * unitSize / leaderboardImage.height;
        drawWidth = imageWidth * scaleFactor + 8192 >> 14;
        current.drawQuad(0, 0, imageWidth, unitSize, buttonX, top, drawWidth, buttonHeight, 1087, 150, pad, buttonX,
            drawWidth, padTop, padHeight);
        GameState next = GS60_Android_Main.gameState;
        next.drawHomeButton(3, 0, !next.mirrored, badgeOffset, imageWidth, unitSize, highlightScale);
        buttonX += androidx.compose.ui.text.input.a_2.g(step, imageWidth, scaleFactor, 8192) >> 14;
        GS60_Android_Main.gameState.canvas.popTransform();

        // Shop button, drawn only with showLeaderboard. Its id 17103 is sent by onProgress to
        // startGame(false). Its flag is true while seenShopVersion is behind shopVersion, for
        // example seen 3 and current 4.
        if (showLeaderboard) {
            GameState shopState = GS60_Android_Main.gameState;
            TiledBitmap shopImage = shopState.shopButtonImage;
            imageWidth = shopImage.width * unitSize / shopImage.height;
            drawWidth = imageWidth * scaleFactor + 8192 >> 14;
            shopState.drawQuad(0, 0, imageWidth, unitSize, buttonX, top, drawWidth, buttonHeight, 17103, 150, pad, buttonX,
                drawWidth, padTop, padHeight);
            GameState shopNext = GS60_Android_Main.gameState;
            shopNext.drawHomeButton(4, 0, shopNext.seenShopVersion < shopNext.shopVersion, badgeOffset, imageWidth,
                unitSize, highlightScale);
            buttonX += androidx.compose.ui.text.input.a_2.g(step, imageWidth, scaleFactor, 8192) >> 14;
            GS60_Android_Main.gameState.canvas.popTransform();
        }

        // Settings button, id 17107, always last in the row.
        GameState settingsState = GS60_Android_Main.gameState;
        TiledBitmap settingsImage = settingsState.settingsButtonImage;
        imageWidth = settingsImage.width * unitSize / settingsImage.height;
        drawWidth = scaleFactor * imageWidth + 8192 >> 14;
        settingsState.drawQuad(0, 0, imageWidth, unitSize, buttonX, top, drawWidth, buttonHeight, 17107, 150, pad, buttonX,
            drawWidth, padTop, padHeight);
        GS60_Android_Main.gameState.drawHomeButton(6, 0, false, badgeOffset, imageWidth, unitSize, highlightScale);
        GS60_Android_Main.gameState.canvas.popTransform();
        return top;
    }

    /**
     * Releases the board's overlay and fallback images and the home sprite effects, then calls
     * unloadSprites(16). The images owned by this class are released separately by releaseImages,
     * which onTick calls.
     */
    @Override
    public final void onHide() {
        TiledBitmap topImage = GS60_Android_Main.gameState.board.overlayScreen;
        if (topImage != null) {
            topImage.release();
        }
        TiledBitmap bottomImage = GS60_Android_Main.gameState.board.fallbackScreen;
        if (bottomImage != null) {
            bottomImage.release();
        }
        SpriteAnimator.releaseEffects(GS60_Android_Main.gameState.homeSprite);
        GS60_Android_Main.gameState.listener.unloadSprites(16);
    }

    /**
     * Every leave releases the home images. Any non-zero reason cancels input. Reason 1 also
     * leaves wideLayout, dismissing the consent prompt unless the rules screen is the one being
     * shown. (The leaderboards are screens of their own, journalStore and keyHandler, so there is
     * nothing to hide.)
     */
    @Override
    public final void onTick(int reason) {
        releaseImages();
        if (reason != 0) {
            GS60_Android_Main.gameState.resetDragState();
        }
        if (reason == 1) {
            if (wideLayout) {
                wideLayout = false;
                GameState game = GS60_Android_Main.gameState;
                InactivityTimer current = game.currentScreen;
                DailyBonusScreen rules = game.gameRules;
                if (current != rules || !rules.shown) {
                    game.gdprConsent.reset();
                }
            }
        }
        GS60_Android_Main.gameState.updateTimer();
    }

    @Override
    public final void onLevel(int key) {
        if (key == 2) {
            int dialog = GS60_Android_Main.gameState.dialogId;
        }
    }

    /**
     * Dispatches a command id from a touch region or key; back (2) is first replaced by dialogId.
     * A running popup takes 2, 3 and 17112, and a showing autoPlayer takes everything. An
     * animating nameState panel, or command 17128, goes to panel.handleCommand. Every home command
     * returns after its branch, and ids without a branch do nothing.
     */
    @Override
    public final void onProgress(int command) {
        if (command == 2) {
            command = GS60_Android_Main.gameState.dialogId;
        }
        GameState game = GS60_Android_Main.gameState;
        AdScreen popup = game.animationState2;
        // While the popup runs, back, 3 or the popup's own 17112 start the slide-out.
        // skipAnimation is set and lastTime restarted, so drawWhatsNew measures the 700 ms exit
        // from this moment; a second press during the exit changes nothing.
        if (popup.phase != 0 && (command == 2 || command == 3 || command == 17112)) {
            if (!popup.skipAnimation) {
                popup.skipAnimation = true;
                popup.lastTime = (int) SystemClock.uptimeMillis();
            }
            return;
        }
        if (game.autoPlayer.isShowing()) {
            if (GS60_Android_Main.gameState.autoPlayer.isShowing()) {
                GS60_Android_Main.gameState.autoPlayer.handleEvent(command);
            }
            return;
        }
        GameState current = GS60_Android_Main.gameState;
        GameStateController panel = current.nameState;
        // Home commands run only while the panel is idle (animFrame 0).
        if (panel.animFrame == 0 && command != 17128) {
            if (command == 53005) {
                panel.setState(5);
            } else if (command == 17111) {
                current.selectGame(0, current.difficultyLevel, true);
                GameState next = GS60_Android_Main.gameState;
                next.difficultyLevel = (short) ((next.difficultyLevel + 15) % 16);
            } else if (command == 17110) {
                current.selectGame(0, current.difficultyLevel, true);
                GameState next = GS60_Android_Main.gameState;
                next.difficultyLevel = (short) ((next.difficultyLevel + 1) % 16);
            } else if (command == 17107) {
                current.soundManager.play(current.selectSound, 1);
                GS60_Android_Main.gameState.setBoard(4, 300, 0);
                GameState next = GS60_Android_Main.gameState;
                MainMenuScreen settings = next.settingsScreen;
                settings.state = 0;
                settings.returnScreen = this;
                next.setCanvas(settings);
            } else if (command == 17105) {
                current.soundManager.play(current.selectSound, 1);
                if (ConfigFlags.networkType() == 0) {
                    showNetworkError();
                } else {
                    GameState next = GS60_Android_Main.gameState;
                    next.soundManager.play(next.selectSound, 1);
                    GameState linkState = GS60_Android_Main.gameState;
                    linkState.dirtyFlag = true;
                    String moreGamesUrl = linkState.moreGamesUrl;
                    if (moreGamesUrl != null && moreGamesUrl.length() > 1) {
                        GS60_Android_Main.instance.openBrowser(GS60_Android_Main.gameState.moreGamesUrl);
                    } else {
                        GS60_Android_Main.instance.openBrowser("market://search?q=pub:%22Example%20Games%22");
                    }
                }
            } else if (command == 17106) {
                current.soundManager.play(current.selectSound, 1);
                GameState next = GS60_Android_Main.gameState;
                next.adScheduler.fadeLevel = 3;
                next.adScheduler.currentScreen = this;
                next.openStickers();
            } else if (command == 1102) {
                current.tryStart(2);
            } else if (command >= 1103 && command <= 1119) {
                current.highlightIndex = command - 1103;
                current.resetDragState();
            } else if (command == 17113) {
                current.isEnabled = true;
                current.resetDragState();
            } else if (command == 17114) {
                current.tryStart(8);
            } else if (command == 1096) {
                current.zoneActive = false;
            } else if (command == 17101) {
                current.prepareNewGame(false, false);
                GameState next = GS60_Android_Main.gameState;
                next.soundManager.play(next.selectSound, 1);
                GameState screenState = GS60_Android_Main.gameState;
                screenState.newGameScreen.startKind = 5;
                screenState.setBoard(4, 300, 0);
                GameState target = GS60_Android_Main.gameState;
                target.setCanvas(target.newGameScreen);
            } else if (command == 17100) {
                current.resumeGame(true);
            } else if (command == 17102) {
                current.setBoard(4, 300, 0);
                GameState next = GS60_Android_Main.gameState;
                next.soundManager.play(next.selectSound, 1);
                GameState gameChoice = GS60_Android_Main.gameState;
                gameChoice.difficultyLevel = 2;
                gameChoice.prepareNewGame(false, false);
                GameState sound = GS60_Android_Main.gameState;
                sound.soundManager.play(sound.selectSound, 1);
                GameState target = GS60_Android_Main.gameState;
                PregameScreen newGame = target.newGameScreen;
                newGame.startKind = 5;
                target.setCanvas(newGame);
            } else if (command == 17103 || command == 17104) {
                startGame(command == 17104);
            } else if (command == 17108 || command == 17109) {
                if (current.busy2.get()) {
                    GameState next = GS60_Android_Main.gameState;
                    next.showMessage(next.title);
                    return;
                }
                if (ConfigFlags.networkType() == 0) {
                    showNetworkError();
                } else {
                    GS60_Android_Main.gameState.nameState.setState(10);
                    GS60_Android_Main.gameState.nameState.teamIndex = 1;
                }
            } else if (command == 17124) {
                if (FeatureFlags2.isLoggedIn()) {
                    GS60_Android_Main.gameState.socialState.inviteFriends();
                }
            } else if (command == 1087) {
                if (current.busy2.get()) {
                    GameState next = GS60_Android_Main.gameState;
                    next.showMessage(next.title);
                    return;
                }
                GameState next = GS60_Android_Main.gameState;
                next.soundManager.play(next.selectSound, 1);
                GS60_Android_Main.gameState.adController.open(1);
            }
            return;
        }
        // Reached when the panel is animating or the command is 17128.
        panel.handleCommand(command);
    }

    /**
     * Runs one frame. Layout flags 15 are set from the banner through the prompt check, and the
     * saved flags are restored afterwards. dialogId is set after layoutScreen, and drawWhatsNew
     * may overwrite it with 0 or 17112, so back always goes to whatever is topmost in this frame.
     */
    @Override
    public final void paint() {
        if (GS60_Android_Main.gameState.getCard(6) > 0) {
            GS60_Android_Main.gameState.adScheduler.updateSync();
        }
        GS60_Android_Main.gameState.refreshLayout();
        // animating is cleared first and then records whether updateAutoStart switched screens, so
        // the music and prompt checks below skip this frame after a switch.
        animating = false;
        boolean started = updateAutoStart();
        animating = started;
        if (!started) {
            GameState game = GS60_Android_Main.gameState;
            if (!game.whatsNewPending) {
                int phase = game.animationState2.phase;
            }
        }
        if (!started) {
            GameState game = GS60_Android_Main.gameState;
            if (!game.whatsNewPending) {
                int phase = game.animationState2.phase;
            }
        }
        // Menu music starts once musicTimer counts down to 0. With a network, the timer is
        // refilled to 3 whenever music is off, a switch happened, the game is paused or the count
        // is already spent; otherwise it drops by one each frame. Starting from onStage's 3 with
        // music on, the third frame reaches 0; unless dealCount is already 1, that frame stops the
        // current sound, plays the menu music and sets dealCount to 1 so the music is not
        // restarted.
        musicCheck: {
            if (ConfigFlags.networkType() != 0) {
                GameState game = GS60_Android_Main.gameState;
                if (!game.soundManager.musicEnabled || animating || game.paused || musicTimer <= 0) {
                    musicTimer = 3;
                    break musicCheck;
                }
            }
            if (--musicTimer == 0) {
                GameState game = GS60_Android_Main.gameState;
                if (game.dealCount != 1) {
                    game.soundManager.stop();
                    GameState next = GS60_Android_Main.gameState;
                    next.dealCount = 1;
                    next.soundManager.playMusic("/menu_music");
                }
            }
        }
        // While hasPendingDownload stays set, adManager2 is asked for a sync every frame.
        if (GS60_Android_Main.gameState.hasPendingDownload) {
            GS60_Android_Main.gameState.adManager2.requestSync(1);
        }
        GS60_Android_Main.gameState.refreshMenuBackground();
        // setLayoutFlags returns the previous flags, which are restored near the end of paint with
        // true as the second argument.
        int savedLayoutFlags = GS60_Android_Main.gameState.setLayoutFlags(15, false);
        if (GS60_Android_Main.gameState.adManager.ready) {
            GS60_Android_Main.gameState.drawBanner();
        }
        GameState screen = GS60_Android_Main.gameState;
        if (screen.screenWidth > screen.screenHeight) {
            int ratio = (screen.screenWidth << 14) / screen.screenHeight;
        } else {
            int ratio = (screen.screenHeight << 14) / screen.screenWidth;
        }
        // false makes layoutScreen draw the full home layout and its touch regions; with true,
        // layoutHomeButtons and the portrait title, deck and overlays only measure.
        layoutScreen(false);
        // Back (2) closes the overlay that layoutScreen drew, as a tap on it does: its close id is
        // the dialog id, 0 while none is up (the panel and the popup below set their own).
        GameState overlay = GS60_Android_Main.gameState;
        overlay.dialogId = overlay.highlightIndex >= 0 ? 1102 : overlay.isEnabled ? 17114 : overlay.zoneActive ? 1096 : 0;
        GS60_Android_Main.gameState.adController.update();
        // The nameState panel is updated only while it animates.
        GameStateController panel = GS60_Android_Main.gameState.nameState;
        if (panel.animFrame != 0) {
            panel.update();
        }

        GameState state = GS60_Android_Main.gameState;
        // A pending what's-new popup starts at phase 1 with its timers cleared; drawWhatsNew then
        // counts frames from zero and sets lastTime on its first full frame.
        if (state.sessionActive && state.whatsNewPending) {
            state.whatsNewPending = false;
            AdScreen popup = state.animationState2;
            popup.phase = 1;
            popup.skipAnimation = false;
            popup.lastTime = 0;
            popup.frameCount = 0;
        }
        AdScreen popup = state.animationState2;
        // The popup and the autoPlayer screen never draw in the same frame: buildMessages and
        // drawWhatsNew run for phase 1, and autoPlayer.drawScreen runs only while the popup is at
        // phase 0.
        if (popup.phase != 0) {
            if (popup.phase != 0) {
                popup.buildMessages();
                int phase = popup.phase;
                if (phase != 0) {
                    if (phase == 1) {
                        drawWhatsNew(popup);
                    } else {
                        int width = GS60_Android_Main.gameState.screenWidth;
                    }
                }
            }
        } else {
            state.autoPlayer.drawScreen();
        }

        GameState game = GS60_Android_Main.gameState;
        // nameState state 14 is raised once for each rise of promptLevel, and only when no panel,
        // autoPlayer, adController screen or popup is up, the session is active, prompts are
        // enabled and not suppressed, no switch happened this frame and a network is present. With
        // lastPromptLevel 2 and promptLevel 3 it fires once and stores 3, so the next frame sees
        // equal values.
        if (!game.paused && game.nameState.animFrame == 0 && !game.autoPlayer.isShowing()) {
            GameState current = GS60_Android_Main.gameState;
            if (current.currentScreen != current.adController && current.animationState2.phase == 0 && !current.whatsNewPending
                    && current.sessionActive && !animating && current.promptsEnabled && !current.promptsSuppressed
                    && ConfigFlags.networkType() != 0) {
                GameState prompt = GS60_Android_Main.gameState;
                int lastLevel = prompt.lastPromptLevel;
                int level = prompt.promptLevel;
                if (lastLevel < level) {
                    prompt.lastPromptLevel = level;
                    prompt.nameState.setState(14);
                }
            }
        }
        GS60_Android_Main.gameState.setLayoutFlags(savedLayoutFlags, true);
        // While dragging, frameDelay is held at 16 or less, as drawWhatsNew does during its
        // animations.
        if (dragging) {
            GameState current = GS60_Android_Main.gameState;
            if (16 < current.frameDelay) {
                current.frameDelay = 16;
            }
        }
        GameState current = GS60_Android_Main.gameState;
        // As long as boardLocked stays set, showLeaderboardUnavailable is called every frame.
        if (current.boardLocked) {
            current.showLeaderboardUnavailable();
        }
        GS60_Android_Main.gameState.socialState.tick();
        GS60_Android_Main.gameState.applyPendingLayout();
        checkInactivity();
    }

    // Draws the "what's new" popup that hangs from two ropes, with its swinging card and play button.
    private void drawWhatsNew(AdScreen popup) {
        // frameCount counts calls since the popup started. Calls 1 to 9 only dim the screen; the
        // popup itself appears from the tenth call, which is also when lastTime is first set.
        popup.frameCount++;
        // The popup images are created on first use and reloaded whenever their loaded flag is
        // false. premium selects the new-user title image and otherwise the returning-user image,
        // each kept in its own field.
        if (popup.leftPile == null || !popup.leftPile.loaded) {
            if (popup.leftPile == null) {
                popup.leftPile = new TiledBitmap();
            }
            popup.leftPile.load("/m2_whats_new_popup.png");
        }
        if (popup.rightPile == null || !popup.rightPile.loaded) {
            if (popup.rightPile == null) {
                popup.rightPile = new TiledBitmap();
            }
            popup.rightPile.load("/m2_whats_new_star.png");
        }
        if (popup.dragPile == null || !popup.dragPile.loaded) {
            if (popup.dragPile == null) {
                popup.dragPile = new TiledBitmap();
            }
            popup.dragPile.load("/m2_whats_new_rope.png");
        }
        TiledBitmap titleImg;
        if (popup.premium) {
            if (popup.bottomPile == null || !popup.bottomPile.loaded) {
                if (popup.bottomPile == null) {
                    popup.bottomPile = new TiledBitmap();
                }
                popup.bottomPile.load("/m2_whats_new_title_new_user.png");
            }
            titleImg = popup.bottomPile;
        } else {
            if (popup.topPile == null || !popup.topPile.loaded) {
                if (popup.topPile == null) {
                    popup.topPile = new TiledBitmap();
                }
                popup.topPile.load("/m2_whats_new_title_returning_user.png");
            }
            titleImg = popup.topPile;
        }
        // The youwin animation is loaded and cardLayer created once per popup object, guarded by
        // popup.loaded; the card, rope-link and frame drawing below all use frames of this one
        // sprite.
        if (!popup.loaded) {
            popup.loaded = true;
            GS60_Android_Main.gameState.listener.loadSprite(8, "/youwin.anm");
            SlotState sprite = popup.cardLayer = GS60_Android_Main.gameState.listener.create("youwin");
            GS60_Android_Main.gameState.listener.setAnimationByName(sprite, "youwin");
        }

        GameState game = GS60_Android_Main.gameState;
        // The dim layer is a full-screen quad at alpha 192, drawn with layout flags 0; alpha then
        // goes back to 255 for everything after it.
        game.canvas.alpha = 192;
        game.fadeMode = 0;
        int curFlags = game.setLayoutFlags(0, false);
        GameState fill = GS60_Android_Main.gameState;
        fill.drawQuad(0, 0, fill.screenWidth, fill.screenHeight);
        GS60_Android_Main.gameState.setLayoutFlags(curFlags, true);
        game = GS60_Android_Main.gameState;
        game.canvas.alpha = 255;
        game.pendingAction = 0;
        if (popup.frameCount < 10) {
            return;
        }

        // From here dialogId is 0 until the end of the method sets it to 17112; during the first
        // nine frames the method returns earlier, so back keeps whatever id paint set.
        game.dialogId = 0;
        int savedFlags = game.setLayoutFlags(32, false);
        GameState screen = GS60_Android_Main.gameState;
        int width = screen.screenWidth;
        int height = screen.screenHeight;
        // Landscape sizes the popup to 94% of the screen height; portrait sizes it to 98% of the
        // width for ratios up to 1.4, or the full width above that. The other side follows the
        // background image's aspect: on a 1920x1080 screen rowHeight is 1015, and cardWidth is the
        // background width times 1015 divided by its height.
        if (width > height) {
            if (height > width) {
                int ratio = (height << 14) / width;
            } else {
                int ratio = (width << 14) / height;
            }
            int popupHeight = popup.rowHeight = height * 94 / 100;
            TiledBitmap background = popup.leftPile;
            popup.cardWidth = background.width * popupHeight / background.height;
        } else {
            int popupWidth = popup.cardWidth = ((height > width ? (height << 14) / width : (width << 14) / height)
                <= 22937 ? 98 : 100) * width / 100;
            TiledBitmap background = popup.leftPile;
            popup.rowHeight = background.height * popupWidth / background.width;
        }
        // offsetX and offsetY hold the popup's left and top edge, centering it on screen. All
        // the parts below are placed as fractions of cardWidth and rowHeight from these.
        popup.offsetX = (width - popup.cardWidth) / 2;
        popup.offsetY = (height - popup.rowHeight) / 2;
        // The popup animates every frame, so frameDelay is capped at 16 whenever it is shown.
        if (16 < screen.frameDelay) {
            screen.frameDelay = 16;
        }

        int now = (int) SystemClock.uptimeMillis();
        // lastTime 0 marks a fresh popup: the clock starts here, and the swing begins in its
        // first, fast phase with lastHeight 0.
        if (popup.lastTime == 0) {
            popup.lastTime = now;
            popup.inDelay = true;
            popup.lastHeight = 0;
            popup.fastMode = true;
        }
        int elapsed = now - popup.lastTime;
        // slide is the drop-in fraction in 2.14 fixed point. Over the first 700 ms it rises from 0
        // to 16384 along a sine curve divided by sineScaled(4915), so it ends exactly at 16384 and
        // stays there afterwards. In the skip case the same curve runs backwards from the skip
        // time, and at 700 ms phase returns to 0, which ends the popup.
        int slide;
        if (popup.skipAnimation) {
            int angle = (int) ((700 - elapsed << 14) / 700 * 4915L >> 14);
            long scaled = (long) GameState.sineScaled(angle) << 14;
            slide = (int) (scaled / GameState.sineScaled(4915));
            GameState delay = GS60_Android_Main.gameState;
            if (16 < delay.frameDelay) {
                delay.frameDelay = 16;
            }
            if (elapsed >= 700) {
                popup.phase = 0;
            }
        } else if (elapsed <= 700) {
            int angle = (int) ((elapsed << 14) / 700 * 4915L >> 14);
            long scaled = (long) GameState.sineScaled(angle) << 14;
            slide = (int) (scaled / GameState.sineScaled(4915));
            GameState delay = GS60_Android_Main.gameState;
            if (16 < delay.frameDelay) {
                delay.frameDelay = 16;
            }
        } else {
            slide = 16384;
        }

        GameState slideState = GS60_Android_Main.gameState;
        int travel = (slideState.screenHeight + popup.rowHeight) / 2;
        // yOffset runs from -travel (popup entirely above the screen) to 0 (centered). For
        // example, with screenHeight 1080 and rowHeight 1015, travel is 1047, so the popup starts
        // 1047 pixels up.
        popup.yOffset = ((int) ((long) (travel << 14) * slide >> 14) >> 14) - travel;
        // The slide offset is pushed as a translation that stays on the stack for the whole popup;
        // the last popTransform in this method removes it.
        slideState.canvas.pushTransform();
        GS60_Android_Main.gameState.canvas.translate(0, popup.yOffset << 14);

        // Two ropes hang the popup. Each starts ropeOverlap, an eighth of the screen height, above
        // the top of the translated space, so it still reaches past the top while the popup slides
        // in, and ends 33/512 of the popup height below the popup's top. Each rope is 4/512 of the
        // popup width wide.
        GameState ropeState = GS60_Android_Main.gameState;
        int ropeOverlap = ropeState.screenHeight >> 3;
        int popupWidth = popup.cardWidth;
        int ropeWidth = popupWidth * 4 / 512;
        int popupY = popup.offsetY;
        int ropeBottom = popup.rowHeight * 33 / 512 + popupY + ropeOverlap;
        int leftRopeCenter = androidx.compose.ui.text.input.a_2.C(popupWidth, 105, 512, popup.offsetX);
        int halfRope = ropeWidth / 2;
        int ropeX = leftRopeCenter - halfRope;
        int ropeTop = -ropeOverlap;
        TiledBitmap rope = popup.dragPile;
        int ropeImageWidth = rope.width;
        int ropeImageHeight = rope.height;
        int ropeLeft = ropeX << 14;
        int ropeLower = ropeTop + ropeBottom << 14;
        int ropeRight = ropeX + ropeWidth << 14;
        int ropeUpper = ropeTop << 14;
        int ropeSrcWidth = ropeImageWidth << 14;
        // The source height is the image height times the rope's length-to-width ratio, so the
        // source rectangle has the same proportions as the drawn rope.
        int ropeSrcHeight = ropeImageHeight * ropeBottom / ropeWidth << 14;
        ropeState.canvas.drawTexturedQuad(rope, ropeLeft, ropeLower, ropeRight, ropeLower, ropeLeft, ropeUpper, ropeRight,
            ropeUpper, 0, 0, ropeSrcWidth, ropeSrcHeight, 16777215);
        int popupX = popup.offsetX;
        // The right rope is centred at 395/512 of the popup width and shares the left rope's
        // vertical extent and source size.
        int rightRopeX = popup.cardWidth * 395 / 512 + popupX - halfRope;
        Renderer canvas = GS60_Android_Main.gameState.canvas;
        TiledBitmap rightRope = popup.dragPile;
        int rightLeft = rightRopeX << 14;
        int rightRight = rightRopeX + ropeWidth << 14;
        canvas.drawTexturedQuad(rightRope, rightLeft, ropeLower, rightRight, ropeLower, rightLeft, ropeUpper, rightRight,
            ropeUpper, 0, 0, ropeSrcWidth, ropeSrcHeight, 16777215);

        // The background fills the popup rectangle starting at offsetX, offsetY.
        Renderer backgroundCanvas = GS60_Android_Main.gameState.canvas;
        TiledBitmap background = popup.leftPile;
        int backgroundX = popup.offsetX;
        int backgroundLeft = backgroundX << 14;
        int backgroundY = popup.offsetY;
        int backgroundTop = backgroundY << 14;
        int backgroundRight = backgroundX + popup.cardWidth << 14;
        int backgroundBottom = backgroundY + popup.rowHeight << 14;
        backgroundCanvas.drawTexturedQuad(background, backgroundLeft, backgroundTop, backgroundRight, backgroundTop,
            backgroundLeft, backgroundBottom, backgroundRight, backgroundBottom, 0, 0, background.width << 14,
            background.height << 14, 16777215);

        // The title is 52.4% of the popup width wide and 7.6% of that width tall; its height does
        // not follow the title image's aspect.
        int titleAreaWidth = popup.cardWidth;
        int titleWidth = titleAreaWidth * 524 / 1000;
        int titleHeight = titleAreaWidth * 76 / 1000;
        int titleY = androidx.compose.ui.text.input.a_2.C(titleAreaWidth, 103, 1000, popup.offsetY);
        int titleX = MathHelpers.scaleAndOffset(titleAreaWidth, titleWidth, 2, popup.offsetX);
        Renderer titleCanvas = GS60_Android_Main.gameState.canvas;
        int titleLeft = titleX << 14;
        int titleTop = titleY << 14;
        int titleRight = titleX + titleWidth << 14;
        int titleBottom = titleY + titleHeight << 14;
        titleCanvas.drawTexturedQuad(titleImg, titleLeft, titleTop, titleRight, titleTop, titleLeft, titleBottom, titleRight,
            titleBottom, 0, 0, titleImg.width << 14, titleImg.height << 14, 16777215);

        // Text is laid out in units of one thousandth of the popup width: pushTransform gets the
        // scale cardWidth / 1000 and the popup centre, so the 568 wrap width and the 283, 175 and
        // 605 offsets are measured in these units, not in pixels.
        int textAreaWidth = popup.cardWidth;
        int textScale = (textAreaWidth << 14) / 1000;
        Renderer textCanvas = GS60_Android_Main.gameState.canvas;
        int textCenterX = textAreaWidth / 2 + popup.offsetX << 14;
        int textAreaY = popup.offsetY;
        textCanvas.pushTransform(textScale, textScale, textCenterX, popup.rowHeight / 2 + textAreaY << 14, 0);
        GS60_Android_Main.gameState.fontLarge.selectSlot(16777215, 8328756);
        int textAreaX = popup.offsetX;
        int columnWidth = popup.cardWidth;
        int textLeft = columnWidth / 2 + textAreaX - 283;
        int textTopY = popup.offsetY;
        int rowHeight = popup.rowHeight;
        int textTop = rowHeight / 2 + textTopY - (rowHeight * 1000 / columnWidth / 2 - 175);
        TiledBitmap star = popup.rightPile;
        int starImageWidth = star.width;
        int starImageHeight = star.height;
        // starSize is the star's drawn width: its height in 2.14 (the bottom offset 809354 minus
        // the top offset 42614 gives 766740) times the star image's aspect.
        int starSize = 766740 * starImageWidth / starImageHeight;
        int starX = (textLeft << 14) - starSize;
        int line = 0;
        int textHeight = 0;
        int maxLineWidth = 0;
        int messageCount;
        String[] messages;
        // First pass, measuring only: with false, drawWrappedLine is used for its returned height,
        // and gameHeight is read after each call as that line's width to find the widest line.
        while (true) {
            messageCount = popup.messageCount;
            messages = popup.messages;
            if (line >= messageCount) {
                break;
            }
            textHeight += GS60_Android_Main.gameState.drawWrappedLine(false, messages[line], 0, 0, 568, 999999, -7, 0, 0, 52);
            int lineWidth = GS60_Android_Main.gameState.gameHeight;
            if (maxLineWidth < lineWidth) {
                maxLineWidth = lineWidth;
            }
            line++;
        }
        int lineGap;
        // The 605-unit text block is split into equal gaps above, between and below the messages,
        // and a single message gets no gap. For three messages with a total height of 305, lineGap
        // is (605 - 305) / 4 = 75.
        if (messageCount <= 1) {
            lineGap = 0;
        } else {
            lineGap = (605 - textHeight) / (messageCount + 1);
        }
        int textY = textTop + lineGap;
        // indent centres the widest line in the 568-unit column; every line and star shares the
        // same indent, so the block stays left aligned.
        int indent = (568 - maxLineWidth) / 2;
        int textX = textLeft + indent;
        int starLeft = starX + (indent << 14);
        // Second pass: each message is drawn at textX, textY with a star to its left, and textY
        // then moves down by the line height plus lineGap.
        for (int index = 0; index < popup.messageCount; index++) {
            int lineHeight = GS60_Android_Main.gameState.drawWrappedLine(true, messages[index], textX, textY, 568, 999999,
                -7, 0, 0, 52);
            int lineTop = textY << 14;
            int starTop = lineTop + 42614;
            Renderer starCanvas = GS60_Android_Main.gameState.canvas;
            TiledBitmap starImage = popup.rightPile;
            int starRight = starLeft + starSize;
            int starBottom = lineTop + 809354;
            starCanvas.drawTexturedQuad(starImage, starLeft, starTop, starRight, starTop, starLeft, starBottom, starRight,
                starBottom, 0, 0, starImageWidth << 14, starImageHeight << 14, 16777215);
            textY += lineHeight + lineGap;
        }
        // Ends the text scaling transform.
        GS60_Android_Main.gameState.canvas.popTransform();

        // getBounds packs the frame's bounds into one long; its low 16 bits, kept by the (short)
        // cast of the fourth call, are the frame height.
        GS60_Android_Main.gameState.listener.setFrame(popup.cardLayer, 4);
        GS60_Android_Main.gameState.listener.getBounds(popup.cardLayer);
        GS60_Android_Main.gameState.listener.getBounds(popup.cardLayer);
        GS60_Android_Main.gameState.listener.getBounds(popup.cardLayer);
        short frameHeight = (short) (int) GS60_Android_Main.gameState.listener.getBounds(popup.cardLayer);
        // cardScale, in 2.14, makes frame 4 of the sprite 30% of the popup height. For rowHeight
        // 1015 and a frame height of 200 it is (304 << 14) / 200 = 24903.
        popup.cardScale = (popup.rowHeight * 30 / 100 << 14) / frameHeight;
        GameState cardState = GS60_Android_Main.gameState;
        int cardOverlap = cardState.screenHeight >> 3;
        cardState.listener.setFrame(popup.cardLayer, 5);
        GS60_Android_Main.gameState.listener.getBounds(popup.cardLayer);
        GS60_Android_Main.gameState.listener.getBounds(popup.cardLayer);
        GS60_Android_Main.gameState.listener.getBounds(popup.cardLayer);
        // ropeStep is frame 5's height from getBounds, scaled by cardScale and cut to 700/938 of
        // that length, so consecutive rope links overlap instead of touching.
        int ropeStep = ((int) ((long) ((short) (int) GS60_Android_Main.gameState.listener.getBounds(popup.cardLayer) << 14)
            * popup.cardScale >> 14) >> 14) * 700 / 938;
        // cardX is the a_2.C result for cardWidth, 9/100 and offsetX. cardY is 379/1121 of the
        // popup height below its top, plus cardOverlap, the same eighth of the screen height that
        // the ropes use.
        int cardAreaX = popup.offsetX;
        int cardX = androidx.compose.ui.text.input.a_2.C(popup.cardWidth, 9, 100, cardAreaX);
        int cardAreaY = popup.offsetY;
        int cardY = popup.rowHeight * 379 / 1121 + cardAreaY + cardOverlap;
        // Rope links start cardOverlap above the top of the translated space.
        int ropeY = -cardOverlap;

        // The card cycle, timed in ms of elapsed, begins with a fast swing starting 500 ms after
        // the popup clock; it lasts 5500 ms and shakes during its first 2200 ms. A 3000 ms rest
        // follows, then slower 6000 ms swings that shake during their first 2400 ms, each followed
        // by another 3000 ms rest. lastHeight holds the ms at which the current phase began,
        // inDelay is true while swinging, and fastMode is true only for the first swing. During
        // the skip animation the card stays still.
        int shaking;
        int shakeAngle;
        int phaseTime;
        int swingAngle;
        if (!popup.skipAnimation) {
            if (popup.inDelay) {
                int phaseStart = popup.lastHeight;
                GameState delay = GS60_Android_Main.gameState;
                if (16 < delay.frameDelay) {
                    delay.frameDelay = 16;
                }
                int phaseLength;
                // In the fast swing nothing moves for the first 500 ms, while phaseTime is still
                // negative.
                if (popup.fastMode) {
                    phaseTime = elapsed - 500;
                    if (phaseTime >= 0) {
                        int amplitude = GameState.scaleByRange(682, phaseTime, 550, 1650, 5500);
                        int timeFixed = phaseTime << 14;
                        int cycle = timeFixed / 600;
                        swingAngle = (int) ((long) GameState.sineScaled((int) (cycle * 8192L >> 14) + 4096) * amplitude >> 14);
                        if (phaseTime < 2200) {
                            int shakeAmplitude = GameState.scaleByRange(682, phaseTime, 220, 440, 2200);
                            int shakeCycle = (int) (timeFixed / 150 * 8192L >> 14);
                            shakeAngle = (int) ((long) GameState.sineScaled(shakeCycle) * shakeAmplitude >> 14);
                            shaking = 1;
                        } else {
                            shaking = 0;
                            shakeAngle = 0;
                        }
                        phaseLength = 5500;
                    } else {
                        shaking = 0;
                        phaseLength = 5500;
                        shakeAngle = 0;
                        swingAngle = 0;
                    }
                } else {
                    phaseTime = elapsed - phaseStart;
                    int amplitude = GameState.scaleByRange(318, phaseTime, 600, 1800, 6000);
                    int timeFixed = phaseTime << 14;
                    int cycle = 8192 - (int) (timeFixed / 600 * 8192L >> 14);
                    swingAngle = (int) ((long) GameState.sineScaled(cycle) * amplitude >> 14);
                    if (phaseTime < 2400) {
                        int shakeAmplitude = GameState.scaleByRange(682, phaseTime, 240, 480, 2400);
                        int shakeCycle = (int) (timeFixed / 150 * 8192L >> 14);
                        shakeAngle = (int) ((long) GameState.sineScaled(shakeCycle) * shakeAmplitude >> 14);
                        shaking = 1;
                        phaseLength = 6000;
                    } else {
                        shaking = 0;
                        phaseLength = 6000;
                        shakeAngle = 0;
                    }
                }
                // A finished swing records its end as the start of the rest, and the rest below
                // switches back to a slow swing after 3000 ms.
                if (phaseTime > phaseLength) {
                    popup.lastHeight = elapsed;
                    popup.inDelay = false;
                }
            } else {
                phaseTime = elapsed - popup.lastHeight;
                if (phaseTime > 3000) {
                    popup.lastHeight = elapsed;
                    popup.inDelay = true;
                    popup.fastMode = false;
                }
                swingAngle = 0;
                shaking = 0;
                shakeAngle = 0;
            }
        } else {
            phaseTime = 0;
            swingAngle = 0;
            shaking = 0;
            shakeAngle = 0;
        }
        // While shaking, shakeAngle is set from a cycle counted in 200 ms steps with amplitude
        // 682.
        if (shaking != 0) {
            int shakeCycle = (int) ((phaseTime << 14) / 200 * 8192L >> 14);
            shakeAngle = (int) (GameState.sineScaled(shakeCycle) * 682L >> 14);
        }

        // The rotation pushed here, around (cardX, 0) at the top of the translated space, applies
        // to everything up to its matching pop, so the card and its rope links swing together.
        Renderer swingCanvas = GS60_Android_Main.gameState.canvas;
        int cardXFixed = cardX << 14;
        swingCanvas.pushTransform(16384, 16384, cardXFixed, 0, swingAngle);
        // Frame 9 is the card, drawn at cardScale and tilted by shakeAngle around its own
        // position.
        GS60_Android_Main.gameState.listener.setFrame(popup.cardLayer, 9);
        Renderer cardCanvas = GS60_Android_Main.gameState.canvas;
        long cardScale = popup.cardScale;
        long unit = 16384;
        int scaledCard = (int) (cardScale * unit >> 14);
        int cardYFixed = cardY << 14;
        cardCanvas.pushTransform(scaledCard, scaledCard, cardXFixed, cardYFixed, shakeAngle);
        GS60_Android_Main.gameState.listener.draw(popup.cardLayer, cardX, cardY, 3);
        GS60_Android_Main.gameState.canvas.popTransform();
        // clipBottom is cardY scaled by sineScaled(swingAngle + 4096), plus the slide offset, and
        // is clamped at 0; the rope links below are drawn only above it.
        swingAngle += 4096;
        int swingCos = GameState.sineScaled(swingAngle);
        int clipBottom = popup.yOffset + ((int) ((long) cardYFixed * swingCos >> 14) >> 14);
        GameState clipState = GS60_Android_Main.gameState;
        clipState.canvas.pushClip(0, 0, clipState.screenWidth, clipBottom < 0 ? 0 : clipBottom, 0);
        GS60_Android_Main.gameState.listener.setFrame(popup.cardLayer, 5);
        GS60_Android_Main.gameState.listener.getBounds(popup.cardLayer);
        GS60_Android_Main.gameState.listener.getBounds(popup.cardLayer);
        GS60_Android_Main.gameState.listener.getBounds(popup.cardLayer);
        // ropeOffset is frame 5's height, taken from the low 16 bits of getBounds and added to
        // each link's y; a link is drawn every ropeStep from ropeY until cardY is reached.
        short ropeOffset = (short) (int) GS60_Android_Main.gameState.listener.getBounds(popup.cardLayer);
        for (; ropeY < cardY; ropeY += ropeStep) {
            Renderer ropeCanvas = GS60_Android_Main.gameState.canvas;
            int scale = popup.cardScale;
            ropeCanvas.pushTransform(scale, scale, cardXFixed, ropeY << 14, 0);
            GS60_Android_Main.gameState.listener.draw(popup.cardLayer, cardX, ropeY + ropeOffset, 3);
            GS60_Android_Main.gameState.canvas.popTransform();
        }
        // Closes the clip pushed for the rope links.
        GS60_Android_Main.gameState.canvas.popTransform();
        // Frame 10 is drawn without shake and frame 11 with shakeAngle, both at the card position
        // and both inside the swing rotation.
        GS60_Android_Main.gameState.listener.setFrame(popup.cardLayer, 10);
        GS60_Android_Main.gameState.listener.getBounds(popup.cardLayer);
        GS60_Android_Main.gameState.listener.getBounds(popup.cardLayer);
        GS60_Android_Main.gameState.listener.getBounds(popup.cardLayer);
        GS60_Android_Main.gameState.listener.getBounds(popup.cardLayer);
        int frameScale = popup.cardScale;
        Renderer frameCanvas = GS60_Android_Main.gameState.canvas;
        int scaledFrame = (int) (frameScale * unit >> 14);
        frameCanvas.pushTransform(scaledFrame, scaledFrame, cardXFixed, cardYFixed, 0);
        GS60_Android_Main.gameState.listener.draw(popup.cardLayer, cardX, cardY, 3);
        GS60_Android_Main.gameState.canvas.popTransform();
        GS60_Android_Main.gameState.listener.setFrame(popup.cardLayer, 11);
        Renderer faceCanvas = GS60_Android_Main.gameState.canvas;
        int scaledFace = (int) (popup.cardScale * unit >> 14);
        faceCanvas.pushTransform(scaledFace, scaledFace, cardXFixed, cardYFixed, shakeAngle);
        GS60_Android_Main.gameState.listener.draw(popup.cardLayer, cardX, cardY, 3);
        GS60_Android_Main.gameState.canvas.popTransform();
        // Ends the swing rotation.
        GS60_Android_Main.gameState.canvas.popTransform();
        popup.drawFrame(elapsed);

        // A full-screen region with id 17112, together with dialogId 17112, makes any tap or back
        // press start the slide-out through onProgress, just like the Let's Play! button.
        GameState touch = GS60_Android_Main.gameState;
        touch.canvas.addTouchRegion(0, 0, touch.screenWidth, touch.screenHeight, 17112, 24);
        GameState buttonState = GS60_Android_Main.gameState;
        buttonState.dialogId = 17112;
        // The button is 32.1% by 10.6% of the popup width; buttonY is the a_2.C result for
        // 820/1000 of the popup width from offsetY, minus half the button height.
        int buttonAreaWidth = popup.cardWidth;
        int buttonWidth = buttonAreaWidth * 321 / 1000;
        int buttonHeight = buttonAreaWidth * 106 / 1000;
        int buttonX = MathHelpers.subtractScaled(buttonAreaWidth, 11, 1000,
            MathHelpers.scaleAndOffset(buttonAreaWidth, buttonWidth, 2, popup.offsetX));
        int buttonY = androidx.compose.ui.text.input.a_2.C(buttonAreaWidth, 820, 1000, popup.offsetY) - buttonHeight / 2;
        buttonState.fontLarge.selectSlot(0, 5251842);
        GS60_Android_Main.gameState.drawButton("Let's Play!", 17112, 50, buttonX, buttonY, buttonWidth,
            buttonHeight, buttonWidth * 8 / 10, buttonHeight * 6 / 10, 0);
        // Removes the slide translation pushed before the ropes; the layout flags saved when 32
        // was set are restored next.
        GS60_Android_Main.gameState.canvas.popTransform();
        GS60_Android_Main.gameState.setLayoutFlags(savedFlags, true);
        int screenWidth = GS60_Android_Main.gameState.screenWidth;
    }

    /**
     * Prepares the screen each time it becomes active: it calls reset and updateTimer, ends any
     * drag, clears tutorialMode, loads the store if needed and restarts the 3-frame music
     * countdown. Stage 1 also handles the gdprConsent prompt, sets gameType, starts the label
     * clock and folds bitFlags total 1 into total 0.
     */
    @Override
    public final void onStage(int stage) {
        reset();
        GS60_Android_Main.gameState.updateTimer();
        dragging = false;
        GameState game = GS60_Android_Main.gameState;
        SolitaireBoard adState = game.adState;
        if (adState != null) {
            adState.tutorialMode = false;
        }
        if (!game.storeLoaded2) {
            game.loadStore();
        }
        musicTimer = 3;
        if (stage == 1) {
            // wideLayout becomes true if gdprConsent had a pending prompt and stays true if it was
            // already set; showPrompt is called only when it is still false.
            if (!(wideLayout |= GS60_Android_Main.gameState.gdprConsent.takePendingPrompt())) {
                GS60_Android_Main.gameState.gdprConsent.showPrompt();
            }
            GameState current = GS60_Android_Main.gameState;
            // gameType is difficultyLevel + 1, and 3 is used when that sum is 0.
            current.gameType = current.difficultyLevel + 1;
            int screenWidth = current.screenWidth;
            int screenHeight = current.screenHeight;
            if (screenWidth > screenHeight) {
                int ratio = (screenWidth << 14) / screenHeight;
            } else {
                int ratio = (screenHeight << 14) / screenWidth;
            }
            startTime = (int) SystemClock.uptimeMillis();
            GameState next = GS60_Android_Main.gameState;
            if (next.gameType == 0) {
                next.gameType = 3;
            }
            // Moves the running total from slot 1 of bitFlags to slot 0: a total of 5 adds 5 to
            // slot 0 and subtracts 5 from slot 1. A total of 0 or less is left alone.
            long bitFlags = (int) next.bitFlags.getTotal(1);
            if (bitFlags > 0L) {
                GS60_Android_Main.gameState.bitFlags.addTotal(0, bitFlags);
                GS60_Android_Main.gameState.bitFlags.addTotal(1, -bitFlags);
            }
        }
        GameState current = GS60_Android_Main.gameState;
        // keyDown acts as a once flag. The first onStage switches to mainMenuScreen and, if a
        // popup is up, ends and releases it and clears weekCount and whatsNewPending so the popup
        // does not start again.
        if (!current.keyDown) {
            current.keyDown = true;
            current.setBoard(0, 100, 0);
            GameState next = GS60_Android_Main.gameState;
            next.setCanvas(next.mainMenuScreen);
            AdScreen popup = GS60_Android_Main.gameState.animationState2;
            if (popup.phase != 0) {
                popup.phase = 0;
                popup.skipAnimation = false;
                popup.lastTime = 0;
                popup.frameCount = 0;
                popup.release();
                GameState reset = GS60_Android_Main.gameState;
                reset.weekCount = 0;
                reset.whatsNewPending = false;
            }
        }
    }

    /**
     * Handles pointer actions: action 0 may start a drag, action 1 steps it, and actions 0 and 2
     * end any drag in progress. A showing autoPlayer gets every action, an animating panel gets
     * handleKey, and an open help page or a running popup block dragging.
     */
    @Override
    public final void onNotice(int action) {
        if (GS60_Android_Main.gameState.autoPlayer.isShowing()) {
            GS60_Android_Main.gameState.autoPlayer.forwardEvent(action);
            return;
        }
        if (action == 0 || action == 2) {
            dragging = false;
        }
        GameState game = GS60_Android_Main.gameState;
        GameStateController panel = game.nameState;
        if (panel.animFrame != 0) {
            panel.handleKey(action);
            return;
        }
        if (game.highlightIndex >= 0) {
            return;
        }
        if (game.animationState2.phase != 0) {
            return;
        }
        // A drag can start only at an x within the screen and a y inside the band from cardTop to
        // cardBottom that the last drawn deck stored.
        if (action == 0) {
            int downX = game.dayCounter;
            if (downX >= 0 && downX <= game.screenWidth) {
                int downY = game.extraLevel;
                if (downY >= cardTop && downY <= cardBottom) {
                    dragging = true;
                    dragStartX = downX;
                    lastMoveTime = game.depth;
                    dragSteps = 0;
                }
            }
        } else if (action == 1 && dragging) {
            int moveX = game.hintCount2;
            int startX = dragStartX;
            // moveY is the horizontal distance from dragStartX. A step needs both movement and
            // game.depth past lastMoveTime; a rightward move takes difficultyLevel one back and a
            // leftward move one forward, wrapping within 0 to 15.
            int moveY = moveX - startX;
            int currentTime = game.depth;
            if (currentTime - lastMoveTime > 0 && (moveY > 0 || moveY < 0)) {
                if (moveY > 0) {
                    game.difficultyLevel = (short) ((game.difficultyLevel + 15) % 16);
                    dragStartX = startX;
                } else if (moveY < 0) {
                    game.difficultyLevel = (short) ((game.difficultyLevel + 1) % 16);
                    dragStartX = startX;
                }
                // The next step is measured from the current position. A first step at depth 1000
                // sets lastMoveTime to 1175, so the second step needs a depth above 1175; each
                // later step waits 75 after the one before it.
                dragStartX = moveX;
                int steps = dragSteps;
                lastMoveTime = currentTime + (steps == 0 ? 175 : 75);
                dragSteps = steps + 1;
            }
        }
    }

    /**
     * Releases every image this screen loads for itself and leaves gameState's shared button
     * images alone. The fields stay set, and because each loader in this class checks loaded as
     * well as null, an image goes through load again on its next use whenever its loaded flag is
     * false.
     */
    public final void releaseImages() {
        if (promoImage != null) {
            promoImage.release();
        }
        if (themeFrame != null) {
            themeFrame.release();
        }
        if (themeButton != null) {
            themeButton.release();
        }
        if (facebookBox != null) {
            facebookBox.release();
        }
        if (facebookButton != null) {
            facebookButton.release();
        }
        if (unlockButton != null) {
            unlockButton.release();
        }
        if (titleImage != null) {
            titleImage.release();
        }
        if (cardDeck != null) {
            cardDeck.release();
        }
        if (cardDeckDecor != null) {
            cardDeckDecor.release();
        }
        if (chooseArrow != null) {
            chooseArrow.release();
        }
        if (extraImage != null) {
            extraImage.release();
        }
    }

    /**
     * Portrait layout from top to bottom: the title in the content area, the home button row near
     * the bottom, the card deck sized and centred between them, then any help, daily 3 or
     * ads-removed overlay. drawMode false draws everything. drawMode true only measures: the title
     * and overlays are skipped, layoutHomeButtons gets measureOnly, and drawCardDeck is called
     * with draw false.
     */
    public final void layoutPortrait(boolean drawMode) {
        GameState game = GS60_Android_Main.gameState;
        int screenHeight = game.screenHeight;
        int screenWidth = game.screenWidth;
        if (screenHeight > screenWidth) {
            int ratio = (screenHeight << 14) / screenWidth;
        } else {
            int ratio = (screenWidth << 14) / screenHeight;
        }
        boolean draw = !drawMode;
        boolean inside = true;
        if (!drawMode) {
            int titleHeight = game.contentHeight;
            int titleY = game.contentY;
            // titleX is the a_2.C result for contentHeight, 11/169 and contentY; layoutTitle takes
            // contentHeight as the title height and derives the width from it.
            int titleX = androidx.compose.ui.text.input.a_2.C(titleHeight, 11, 169, titleY);
            boolean drawTitle;
            // While wideLayout is set, the title is not drawn and the panel rectangle for
            // showTermsPrompt is stored instead. Up to ratio 1.4 the panel is 95% of contentX wide
            // and centred on contentX / 2; above that it is 95% of the screen width and centred on
            // the screen.
            if (wideLayout) {
                if ((screenHeight > screenWidth ? (screenHeight << 14) / screenWidth : (screenWidth << 14) / screenHeight)
                        <= 22937) {
                    int contentX = game.contentX;
                    int bannerWidth = panelWidth = contentX * 95 / 100;
                    panelHeight = titleHeight * 105 / 100;
                    panelX = contentX / 2 - bannerWidth / 2;
                    panelY = titleY;
                } else {
                    int bannerWidth = panelWidth = screenWidth * 95 / 100;
                    panelHeight = titleHeight * 189 / 191;
                    panelX = screenWidth / 2 - bannerWidth / 2;
                    panelY = titleY;
                }
                drawTitle = false;
            } else {
                drawTitle = true;
            }
            layoutTitle(titleX, drawTitle, false, titleY, titleHeight);
        }

        GameState buttons = GS60_Android_Main.gameState;
        int height = buttons.screenHeight;
        int width = buttons.screenWidth;
        // buttonScale is the button height as a percentage of contentHeight (95 up to ratio 1.4,
        // 110 above), and margin is the space kept on each side (17% or 5% of the width). The shop
        // button is included in this row.
        int buttonScale = (height > width ? (height << 14) / width : (width << 14) / height) <= 22937 ? 95 : 110;
        int margin;
        if ((height > width ? (height << 14) / width : (width << 14) / height) <= 22937) {
            margin = width * 170 / 1000;
        } else {
            margin = width / 20;
        }
        layoutHomeButtons(margin, width - margin * 2, MathHelpers.subtractScaled(height, 10, 2048, height - buttons.contentY),
            buttonScale, true, drawMode);

        GameState gapState = GS60_Android_Main.gameState;
        PregameScreen newGame = gapState.newGameScreen;
        TiledBitmap gmg = gapState.gmgButtonImage;
        // spareValue is 40/72 of a gmg button's width at the row's buttonHeight height. It depends
        // on the fields layoutHomeButtons just set.
        newGame.spareValue = gmg.width * newGame.buttonHeight / gmg.height * 40 / 72;
        // drawCardDeck reads actionBtnImage's width and only loads the image when the object
        // already exists, so the object is created here before the first drawCardDeck call.
        if (gapState.actionBtnImage == null || !gapState.actionBtnImage.loaded) {
            if (gapState.actionBtnImage == null) {
                gapState.actionBtnImage = new TiledBitmap();
            }
            gapState.actionBtnImage.load("/m2_action_btn.png");
        }

        GameState deckState = GS60_Android_Main.gameState;
        int deckScreenWidth = deckState.screenWidth;
        int deckScreenHeight = deckState.screenHeight;
        int actionSize;
        TiledBitmap actionImage;
        if (deckScreenWidth > deckScreenHeight) {
            actionSize = deckScreenHeight * 60;
            actionImage = deckState.actionBtnImage;
        } else {
            actionSize = deckScreenWidth * 60;
            actionImage = deckState.actionBtnImage;
        }
        int actionScale = actionSize / actionImage.width;
        int deckWidth = deckScreenWidth * 82 / 100;
        // Measuring call at 82% of the screen width; it loads the deck images, and its return
        // value is not needed because the height is computed below as 1.359 times the width.
        drawCardDeck(0, 0, deckWidth, false);

        GameState layoutState = GS60_Android_Main.gameState;
        PregameScreen newGameLayout = layoutState.newGameScreen;
        int buttonCenterX = newGameLayout.centerX;
        int halfGap = newGameLayout.spareValue / 2;
        int layoutHeight = layoutState.screenHeight;
        int buttonCenterY = newGameLayout.centerY;
        int buttonSize = newGameLayout.buttonHeight;
        // The gap above the buttons is the larger of half of spareValue and a minimum taken from
        // subtractScaled. available is the height from the title's bottom edge (contentY +
        // contentHeight) down to that gap.
        int minGap = MathHelpers.subtractScaled(buttonSize, 36, 86, layoutHeight - buttonCenterY);
        int gap = halfGap < minGap ? minGap : halfGap;
        int buttonsTop = buttonCenterY - buttonSize / 2;
        int available = buttonsTop - gap - layoutState.contentY - layoutState.contentHeight;
        int deckHeight = deckWidth * 1359 / 1000;
        // A deck taller than available is narrowed through scaleChain and measured again. On a
        // 1080-wide screen deckWidth is 885 and its height 1202, so any available height below
        // 1202 narrows the deck.
        if (deckHeight > available) {
            deckWidth = MathHelpers.scaleChain(deckWidth, available, deckHeight, 460, 487);
            drawCardDeck(0, 0, deckWidth, false);
        }
        int deckTotal = deckWidth * 1380 / 1000;

        GameState placeState = GS60_Android_Main.gameState;
        int placeWidth = placeState.screenWidth;
        int placeHeight = placeState.screenHeight;
        // unitSize repeats the button unit computed in layoutHomeButtons.
        int unitSize = (placeWidth > placeHeight ? placeHeight * 130
            : ((placeHeight > placeWidth ? (placeHeight << 14) / placeWidth : (placeWidth << 14) / placeHeight) <= 22937
                ? 160 : 230) * placeWidth) / 768;
        // deckY centres the deck's full height (1.38 times its width) between the title bottom and
        // the top of the button row, then moves it down by half of 5.8% of unitSize. With the
        // title ending at 400, the buttons starting at 1600 and deckTotal 1000: (400 + 1600 -
        // 1000) / 2 = 500, so the deck spans 500 to 1500 before that shift.
        int freeSpace = placeState.contentY + placeState.contentHeight + buttonsTop - deckTotal;
        int deckY = (unitSize * 58 / 1000 + freeSpace) / 2;
        drawCardDeck((placeWidth - deckWidth) / 2, deckY, deckWidth, draw);

        // At most one overlay is drawn, checked in this order: help page, daily 3 text,
        // ads-removed message. Each adds a full-screen touch region whose id matches the dialogId
        // that paint sets, and sets storeLoaded to whether a pointer is active (dirty) and inside
        // the screen.
        if (!drawMode) {
            GameState current = GS60_Android_Main.gameState;
            int help = current.highlightIndex;
            if (help >= 0) {
                current.drawHelpPage(help);
                GameState touch = GS60_Android_Main.gameState;
                touch.canvas.addTouchRegion(0, 0, touch.screenWidth, touch.screenHeight, 1102, 64);
                GameState pointer = GS60_Android_Main.gameState;
                int pointerX;
                int pointerY;
                if (!pointer.dirty || (pointerX = pointer.hintCount2) < 0 || pointerX > pointer.screenWidth
                        || (pointerY = pointer.infoCount) < 0 || pointerY > pointer.screenHeight) {
                    inside = false;
                }
                pointer.storeLoaded = inside;
            } else if (current.isEnabled) {
                int boardX = current.boardX;
                current.drawPreservingSettings(current.screenWidth3 / 2 + boardX, 0, 0, 17114,
                    "Daily 3 games are our most popular selections. Complete all three to compete on the special Daily 3 leaderboard.",
                    0, 0);
                GameState touch = GS60_Android_Main.gameState;
                touch.canvas.addTouchRegion(0, 0, touch.screenWidth, touch.screenHeight, 17114, 64);
                GameState pointer = GS60_Android_Main.gameState;
                int pointerX;
                int pointerY;
                if (!pointer.dirty || (pointerX = pointer.hintCount2) < 0 || pointerX > pointer.screenWidth
                        || (pointerY = pointer.infoCount) < 0 || pointerY > pointer.screenHeight) {
                    inside = false;
                }
                pointer.storeLoaded = inside;
            } else if (current.zoneActive) {
                current.showAdsRemovedMessage();
                GameState touch = GS60_Android_Main.gameState;
                touch.canvas.addTouchRegion(0, 0, touch.screenWidth, touch.screenHeight, 1096, 64);
                GameState pointer = GS60_Android_Main.gameState;
                int pointerX;
                int pointerY;
                if (!pointer.dirty || (pointerX = pointer.hintCount2) < 0 || pointerX > pointer.screenWidth
                        || (pointerY = pointer.infoCount) < 0 || pointerY > pointer.screenHeight) {
                    inside = false;
                }
                pointer.storeLoaded = inside;
            }
        }
    }

    /**
     * Sizes the social box and, with drawMode, draws it: the message, then one button whose label,
     * icon and command depend on FeatureFlags2.isLoggedIn — Invite Friends (17124) when logged in,
     * Manage Logins (17109) otherwise. It returns the box height at the given width, taken from
     * the image aspect, so it also serves as a measuring call.
     */
    public final int layoutSocialBox(int x, int y, int width, boolean drawMode) {
        GameState game = GS60_Android_Main.gameState;
        int screenHeight = game.screenHeight;
        int screenWidth = game.screenWidth;
        // Ratios up to 1.4 use the full box image and taller screens the trimmed one. Both
        // branches load only while facebookBox is not loaded, so whichever image was loaded first
        // stays until it is released.
        if ((screenHeight > screenWidth ? (screenHeight << 14) / screenWidth : (screenWidth << 14) / screenHeight) <= 22937) {
            if (facebookBox == null || !facebookBox.loaded) {
                if (facebookBox == null) {
                    facebookBox = new TiledBitmap();
                }
                facebookBox.load("/m2_facebook_box.png");
            }
        } else if (facebookBox == null || !facebookBox.loaded) {
            if (facebookBox == null) {
                facebookBox = new TiledBitmap();
            }
            facebookBox.load("/m2_facebook_box_trimmed.png");
        }

        GameState fillState = GS60_Android_Main.gameState;
        if (fillState.actionBtnFillImage == null || !fillState.actionBtnFillImage.loaded) {
            if (fillState.actionBtnFillImage == null) {
                fillState.actionBtnFillImage = new TiledBitmap();
            }
            fillState.actionBtnFillImage.load("/m2_action_btn_fill.png");
        }

        TiledBitmap box = facebookBox;
        int boxWidth = box.width;
        int boxHeight = box.height;
        // For a 512x256 box image drawn 600 wide, height is 300.
        int height = width * boxHeight / boxWidth;

        if (drawMode) {
            GS60_Android_Main.gameState.drawInView(0, 0, boxWidth, boxHeight, x, y, width, height, 0, 50, 0);
            GS60_Android_Main.gameState.canvas.drawImage(facebookBox, 0, 0, 16777215);
            GS60_Android_Main.gameState.canvas.popTransform();
            int buttonWidth = boxWidth * 196 / 256;
            int buttonHeight = boxWidth * 51 / 256;
            // scale, in 2.14, is the destination width over the image width and turns box-image
            // pixels into screen pixels below.
            int scale = (width << 14) / boxWidth;
            GS60_Android_Main.gameState.fontLarge.selectSlot(0, 1517128);

            GameState textState = GS60_Android_Main.gameState;
            int textScreenHeight = textState.screenHeight;
            int textScreenWidth = textState.screenWidth;
            // The message text sits 35/383 of the box height from the box top (35/197 for the
            // trimmed image), is 40/383 (or 40/197) of the box height tall, and is 84% of the
            // width wide, centred.
            int textHeight = height * 40 / ((textScreenHeight > textScreenWidth ? (textScreenHeight << 14) / textScreenWidth
                : (textScreenWidth << 14) / textScreenHeight) <= 22937 ? 383 : 197);
            int textWidth = width * 84 / 100;
            String message = FeatureFlags2.isLoggedIn() ? "Solitaire is better with Friends!" : "Unlock additional features!";
            GameState drawState = GS60_Android_Main.gameState;
            int textX = MathHelpers.scaleAndOffset(width, textWidth, 2, x);
            int drawHeight = drawState.screenHeight;
            int drawWidth = drawState.screenWidth;
            drawState.drawText(message, textX, height * 35 / ((drawHeight > drawWidth ? (drawHeight << 14) / drawWidth
                : (drawWidth << 14) / drawHeight) <= 22937 ? 383 : 197) + y, textWidth, textHeight, 1);

            int scaledWidth = scale * buttonWidth + 8192 >> 14;
            int scaledHeight = scale * buttonHeight + 8192 >> 14;
            // The button sits 30/256 and 34/256 of the box image width from the box's left and top
            // edges, scaled and rounded; its size is 196/256 by 51/256 of that width.
            int buttonX = x + (scale * 30 * boxWidth / 256 + 8192 >> 14);
            int buttonY = y + (scale * 34 * boxWidth / 256 + 8192 >> 14);
            int fillWidth = GS60_Android_Main.gameState.actionBtnFillImage.width;
            String label;
            int socialButton;
            int command;
            if (FeatureFlags2.isLoggedIn()) {
                label = "Invite Friends";
                socialButton = 1;
                command = 17124;
            } else {
                label = "Manage Logins";
                socialButton = 0;
                command = 17109;
            }
            TiledBitmap icon;
            if (socialButton == 0) {
                if (unlockButton == null || !unlockButton.loaded) {
                    if (unlockButton == null) {
                        unlockButton = new TiledBitmap();
                    }
                    unlockButton.load("/m2_home_generic_unlock_button.png");
                }
                icon = unlockButton;
            } else {
                if (facebookButton == null || !facebookButton.loaded) {
                    if (facebookButton == null) {
                        facebookButton = new TiledBitmap();
                    }
                    facebookButton.load("/m2_home_facebook_button2.png");
                }
                icon = facebookButton;
            }

            // drawInView registers the button's command. drawButton and the icon and label drawn
            // after it use the button's own coordinates, starting at 0,0, until the popTransform
            // at the end.
            GS60_Android_Main.gameState.drawInView(0, 0, buttonWidth, buttonHeight, buttonX, buttonY, scaledWidth,
                scaledHeight, command, 50, 0);
            int buttonScale = GS60_Android_Main.gameState.drawButton(null, 0, 50, 0, 0, buttonWidth, buttonHeight,
                buttonWidth, buttonHeight, 0, false, 3492990);
            int iconImageWidth = icon.width;
            GameState iconState = GS60_Android_Main.gameState;
            // padding is 19/120 of the fill image width scaled by buttonScale. iconSize comes from
            // scaleDifference with the button height, twice the padding and 78/100, and the icon
            // is centred vertically. The label gets the width left after the icon, its offset, two
            // paddings and a tenth of the fill image width.
            int padding = (int) ((long) (iconState.actionBtnFillImage.width * 19 / 120 << 14) * buttonScale >> 14) >> 14;
            int doublePadding = padding * 2;
            int iconSize = MathHelpers.scaleDifference(buttonHeight, doublePadding, 78, 100);
            int iconOffset = (buttonHeight - iconSize) / 2;
            Renderer canvas = iconState.canvas;
            int iconStart = iconOffset << 14;
            int iconEnd = iconStart + (iconSize << 14);
            int iconSource = iconImageWidth << 14;
            canvas.drawTexturedQuad(icon, iconStart, iconStart, iconEnd, iconStart, iconStart, iconEnd, iconEnd, iconEnd, 0, 0,
                iconSource, iconSource, 16777215);
            GS60_Android_Main.gameState.fontLarge.selectSlot(0, 16777215);
            GameState labelState = GS60_Android_Main.gameState;
            int labelWidth = buttonWidth - iconSize - iconOffset - doublePadding - labelState.actionBtnFillImage.width / 10;
            int labelHeight = MathHelpers.scaleDifference(buttonHeight, padding, 6, 10);
            labelState.drawText(label, iconOffset + iconSize + padding, (buttonHeight - labelHeight) / 2, labelWidth,
                labelHeight, 1);
            GS60_Android_Main.gameState.canvas.popTransform();
        }
        return height;
    }

    /**
     * Fits the title image to one side and returns its height. With alpha true, width is the
     * wanted width and the height follows the image aspect; with alpha false, width is used as the
     * height and the width follows. For a 600x200 image, alpha false and 150, the title is 450
     * wide and 150 tall. drawMode draws it at x, y.
     */
    public final int layoutTitle(int x, boolean drawMode, boolean alpha, int y, int width) {
        if (titleImage == null || !titleImage.loaded) {
            if (titleImage == null) {
                titleImage = new TiledBitmap();
            }
            titleImage.load("/m2_home_title.png");
        }

        int amp = titleImage.width;
        int k = titleImage.height;
        int vy;
        int sy;

        if (alpha) {
            vy = width * k / amp;
            sy = width;
        } else {
            sy = width * amp / k;
            vy = width;
        }

        if (drawMode) {
            GS60_Android_Main.gameState.drawInView(x, y, amp, k, x, y, sy, vy, 0, 0, 0);
            GS60_Android_Main.gameState.canvas.drawImage(titleImage, x, y, 16777215);
            GS60_Android_Main.gameState.canvas.popTransform();
        }
        return vy;
    }

    /**
     * Lays out the game-choice deck at x, y and width: the deck image, the corner decorations, the
     * game icon with its two choose arrows, the game name, a streak ribbon and either Resume and
     * New Game or a single Play button. It returns 96% of the deck height. Without drawMode it
     * still loads its images, reads actionBtnImage and computes sizes, but draws nothing.
     */
    public final int drawCardDeck(int x, int y, int width, boolean drawMode) {
        if (cardDeck == null || !cardDeck.loaded) {
            if (cardDeck == null) {
                cardDeck = new TiledBitmap();
            }
            cardDeck.load("/m2_card_deck.png");
        }
        if (chooseArrow == null || !chooseArrow.loaded) {
            if (chooseArrow == null) {
                chooseArrow = new TiledBitmap();
            }
            chooseArrow.load("/m2_choose_game_arrow.png");
        }
        if (cardDeckDecor == null || !cardDeckDecor.loaded) {
            if (cardDeckDecor == null) {
                cardDeckDecor = new TiledBitmap();
            }
            cardDeckDecor.load("/m2_card_deck_decor.png");
        }

        int arrowWidth = cardDeck.width;
        int arrowHeight = cardDeck.height;
        // arrowLength is the deck height at this width, taken from the deck image's aspect.
        int arrowLength = width * arrowHeight / arrowWidth;

        if (drawMode) {
            // cardTop and cardBottom record the deck band for onNotice, so drags follow the last
            // drawn deck.
            cardTop = y;
            cardBottom = y + arrowLength;
            GameState game = GS60_Android_Main.gameState;
            // The deck itself is a touch target: 17100 (resume in onProgress) when the current
            // level has cardFaceUp set, and 17101 (new game) otherwise.
            game.drawInView(x, y, arrowWidth, arrowHeight, x, y, width, arrowLength,
                game.cardFaceUp[game.difficultyLevel] ? 17100 : 17101, 0, 0);
            GS60_Android_Main.gameState.canvas.drawImage(cardDeck, x, y, 16777215);
            GS60_Android_Main.gameState.canvas.popTransform();

            // Each decoration is 15.3% of the deck width wide, with its height following the
            // decoration image. The left ones start at 15.1% of the width and the right ones at
            // the a_2.C result for 694/1000; the right ones are mirrored by giving
            // drawTexturedQuad their left and right corners swapped.
            int decorX = width * 151 / 1000 + x;
            int decorY = androidx.compose.ui.text.input.a_2.C(width, 73, 1000, y);
            TiledBitmap decor = cardDeckDecor;
            int decorImageWidth = decor.width;
            int decorImageHeight = decor.height;
            int decorWidth = width * 153 / 1000;
            int decorHeight = decorWidth * decorImageHeight / decorImageWidth;

            GameState unlockState = GS60_Android_Main.gameState;
            StickerWindow stickers = unlockState.adScheduler;
            int mask = stickers.channelMask;
            short selected = unlockState.difficultyLevel;
            int bit = selected + 1;
            int isUnlocked = (mask >> bit & 1) == 1 ? 1 : 0;
            // A level counts as available when it has an unlock time or its bit (level + 1) is set
            // in channelMask. The top decorations show only for levels with no progress that are
            // not available.
            int isAvailable = unlockState.unlockTimes[selected] == 0 && isUnlocked == 0 ? 0 : 1;
            // Compared with the bottom pair, the top pair is drawn with its top and bottom corners
            // swapped.
            if (stickers.altFoundations[bit] == 0 && isAvailable == 0) {
                Renderer canvas = unlockState.canvas;
                int left = decorX << 14;
                int bottom = decorY + decorHeight << 14;
                int right = decorX + decorWidth << 14;
                int top = decorY << 14;
                int srcWidth = decorImageWidth << 14;
                int srcHeight = decorImageHeight << 14;
                canvas.drawTexturedQuad(decor, left, bottom, right, bottom, left, top, right, top, 0, 0, srcWidth, srcHeight,
                    16777215);
                int mirrorX = androidx.compose.ui.text.input.a_2.C(width, 694, 1000, x);
                Renderer mirrorCanvas = GS60_Android_Main.gameState.canvas;
                TiledBitmap mirrorDecor = cardDeckDecor;
                int mirrorLeft = mirrorX + decorWidth << 14;
                int mirrorRight = mirrorX << 14;
                mirrorCanvas.drawTexturedQuad(mirrorDecor, mirrorLeft, bottom, mirrorRight, bottom, mirrorLeft, top, mirrorRight,
                    top, 0, 0, srcWidth, srcHeight, 16777215);
            }

            // The bottom pair is always drawn, at the a_2.C result for 1044/1000 of the width from
            // y.
            int bottomY = androidx.compose.ui.text.input.a_2.C(width, 1044, 1000, y);
            Renderer canvas = GS60_Android_Main.gameState.canvas;
            TiledBitmap bottomDecor = cardDeckDecor;
            int left = decorX << 14;
            int top = bottomY << 14;
            int right = decorX + decorWidth << 14;
            int bottom = bottomY + decorHeight << 14;
            int srcWidth = decorImageWidth << 14;
            int srcHeight = decorImageHeight << 14;
            canvas.drawTexturedQuad(bottomDecor, left, top, right, top, left, bottom, right, bottom, 0, 0, srcWidth, srcHeight,
                16777215);
            int mirrorX = androidx.compose.ui.text.input.a_2.C(width, 694, 1000, x);
            Renderer mirrorCanvas = GS60_Android_Main.gameState.canvas;
            TiledBitmap mirrorDecor = cardDeckDecor;
            int mirrorLeft = decorWidth + mirrorX << 14;
            int mirrorRight = mirrorX << 14;
            mirrorCanvas.drawTexturedQuad(mirrorDecor, mirrorLeft, top, mirrorRight, top, mirrorLeft, bottom, mirrorRight,
                bottom, 0, 0, srcWidth, srcHeight, 16777215);

            GameState highlightState = GS60_Android_Main.gameState;
            short current = highlightState.difficultyLevel;
            int isHighlighted;
            // isHighlighted decides whether level 0 alternates its label. It requires getCard(6)
            // between 1 and 99, and then progress in altFoundations, a live unlock time, or the
            // level's channelMask bit.
            if (highlightState.getCard(6) <= 0) {
                isHighlighted = 0;
            } else if (GS60_Android_Main.gameState.getCard(6) > 0 && GS60_Android_Main.gameState.getCard(6) < 100) {
                StickerWindow book = GS60_Android_Main.gameState.adScheduler;
                int[] progress = book.altFoundations;
                int currentBit = current + 1;
                if (progress[currentBit] > 0) {
                    isHighlighted = 1;
                } else {
                    int unlockedBit = (book.channelMask >> currentBit & 1) == 1 ? 1 : 0;
                    int now = (int) (System.currentTimeMillis() / 1000L);
                    int[] unlockTimes = highlightState.unlockTimes;
                    int unlockTime = unlockTimes[current];
                    int age = now - unlockTime;
                    // Drawing also expires unlock times: a time other than 0 or -1 is reset to 0
                    // once now - time is negative or reaches unlockDuration. With time 1000, now
                    // 1500 and duration 400, the age of 500 clears it; -1 never expires.
                    if (unlockTime != -1 && unlockTime != 0 && (age < 0 || age >= highlightState.unlockDuration)) {
                        unlockTimes[current] = 0;
                    }
                    if (unlockTimes[current] != 0 || unlockedBit != 0) {
                        isHighlighted = 1;
                    } else {
                        isHighlighted = 0;
                    }
                }
            } else {
                isHighlighted = 0;
            }

            // labelY is assigned the label width (67.7% of the deck width) and labelX the centred
            // left edge of that label; the icon, the arrows and the alternate name line all use
            // both values.
            labelX = MathHelpers.scaleAndOffset(width, labelY = width * 677 / 1000, 2, x);
            int iconOffset;
            int nameOffset;
            // With getCard(6) between 1 and 99, the icon moves down by 5.5% of the deck height and
            // the name by 6.7%.
            if (GS60_Android_Main.gameState.getCard(6) > 0 && GS60_Android_Main.gameState.getCard(6) < 100) {
                iconOffset = arrowLength * 55 / 1000;
                nameOffset = arrowLength * 67 / 1000;
            } else {
                iconOffset = 0;
                nameOffset = 0;
            }
            int iconY = arrowLength * 20 / 100 + y + iconOffset;
            int iconHeight = arrowLength * 28 / 100;
            GameState iconState = GS60_Android_Main.gameState;
            iconState.drawGameIcon(iconState.difficultyLevel, labelX, iconY, labelY, iconHeight);
            // The choose arrows beside the icon step the game: 17111 (left) back, 17110 (right)
            // forward. The left one is the image mirrored.
            int chooseWidth = width / 10;
            int chooseHeight = chooseWidth * chooseArrow.height / chooseArrow.width;
            int chooseY = MathHelpers.scaleAndOffset(iconHeight, chooseHeight, 2, iconY);
            // Side 0 is left of the icon and side 1 right of it. For side 0, near is the right
            // edge, so that arrow image is drawn mirrored.
            for (int side = 0; side < 2; side++) {
                int chooseX = side == 0 ? labelX - chooseWidth : labelX + labelY;
                int near = chooseX + (side == 0 ? chooseWidth : 0) << 14;
                int far = chooseX + (side == 0 ? 0 : chooseWidth) << 14;
                iconState.drawInView(chooseX, chooseY, chooseWidth, chooseHeight, chooseX, chooseY, chooseWidth,
                    chooseHeight, side == 0 ? 17111 : 17110, 50, 0);
                iconState.canvas.drawTexturedQuad(chooseArrow, near, chooseY << 14, far, chooseY << 14, near,
                    chooseY + chooseHeight << 14, far, chooseY + chooseHeight << 14, 0, 0, chooseArrow.width << 14,
                    chooseArrow.height << 14, 16777215);
                iconState.canvas.popTransform();
            }

            GameState nameState = GS60_Android_Main.gameState;
            short level = nameState.difficultyLevel;
            String classicLabel;
            // Only level 0 has the extra "(Classic)" label.
            if (level == 0) {
                classicLabel = "(Classic)";
            } else {
                classicLabel = null;
            }
            String gameName = nameState.analyticsLog.getString(level + 6);
            int nameY = arrowLength * 8 / 100 + y + nameOffset;
            int nameHeight = arrowLength * 10 / 100;
            int nameWidth = width * 65 / 100;
            int nameX = MathHelpers.scaleAndOffset(width, nameWidth, 2, x);
            GS60_Android_Main.gameState.fontLarge.selectSlot(0, 16777215);
            int elapsed = (int) SystemClock.uptimeMillis() - startTime;
            int showClassic;
            int labelAlpha;
            if (classicLabel != null) {
                if (isHighlighted != 0) {
                    // Alternate between the game name and "(Classic)", fading around each switch.
                    showClassic = (elapsed + 250) / 2000 % 2;
                    // Within each 2000 ms cycle the label switches at 1750 ms, because showClassic
                    // adds 250: it fades out from 1500 to 1750 and back in from 1750 to 2000.
                    // 4177920 is 255 << 14, so sineEase maps onto 0 to 255. At elapsed 1625 the
                    // name is fading out; at 1750 "(Classic)" starts again from alpha 0.
                    int posInCycle = elapsed % 2000;
                    if (posInCycle > 1500 && posInCycle <= 1750) {
                        labelAlpha = 255 - ((int) (GameState.sineEase(posInCycle - 1500, 250, true) * 4177920L >> 14) >> 14);
                    } else if (posInCycle > 1750 && posInCycle <= 2000) {
                        labelAlpha = (int) (GameState.sineEase(posInCycle - 1750, 250, true) * 4177920L >> 14) >> 14;
                    } else {
                        labelAlpha = 255;
                    }
                } else {
                    // Without highlighting, level 0 shows the game name at
                    // subtractScaled(nameHeight, 80, 100, nameY) and "(Classic)" at nameY.
                    GS60_Android_Main.gameState.drawText(gameName, labelX,
                        MathHelpers.subtractScaled(nameHeight, 80, 100, nameY), labelY, nameHeight, 1);
                    showClassic = 1;
                    labelAlpha = 255;
                }
            } else {
                showClassic = 0;
                labelAlpha = 255;
            }
            // Alpha applies only to the name line and goes back to 255 right after it.
            GameState textState = GS60_Android_Main.gameState;
            textState.canvas.alpha = labelAlpha;
            textState.drawText(showClassic == 0 ? gameName : classicLabel, nameX, nameY, nameWidth, nameHeight, 1);
            GameState ribbonState = GS60_Android_Main.gameState;
            ribbonState.canvas.alpha = 255;
            if (drawMode) {
                ribbonState.drawStreakRibbon(ribbonState.difficultyLevel, width / 2 + x, y, true, true, width, 0);
            }
        }

        int isContinuing = arrowLength * 960 / 1000;
        GS60_Android_Main.gameState.fontLarge.selectSlot(0, 5251842);
        GameState game = GS60_Android_Main.gameState;
        int screenWidth = game.screenWidth;
        int screenHeight = game.screenHeight;
        int actionSize;
        TiledBitmap actionImage;
        if (screenWidth > screenHeight) {
            actionSize = screenHeight * 60;
            actionImage = game.actionBtnImage;
        } else {
            actionSize = screenWidth * 60;
            actionImage = game.actionBtnImage;
        }
        // actionScale, in 2.14, is 60 times the short screen side divided by the action image
        // width, divided again by 768.
        int actionScale = (actionSize / actionImage.width << 14) / 768;
        // Buttons are 58.8% of the deck width up to ratio 1.4, or 60.2% above that, and are
        // centred. Their height is 123/893 of the width plus the action image height times
        // extraHeight / 60, scaled by actionScale.
        int buttonWidth = ((screenHeight > screenWidth ? (screenHeight << 14) / screenWidth
            : (screenWidth << 14) / screenHeight) <= 22937 ? 588 : 602) * width / 1000;
        int buttonX = MathHelpers.scaleAndOffset(width, buttonWidth, 2, x);
        int baseHeight = width * 123 / 893;
        TiledBitmap actionButton = game.actionBtnImage;
        int actionHeight = actionButton.height;
        int extraHeight;
        if (screenWidth < screenHeight) {
            if ((screenHeight > screenWidth ? (screenHeight << 14) / screenWidth : (screenWidth << 14) / screenHeight) <= 22937) {
                extraHeight = 16;
            } else {
                extraHeight = 20;
            }
        } else if ((screenHeight > screenWidth ? (screenHeight << 14) / screenWidth : (screenWidth << 14) / screenHeight)
                <= 22937) {
            extraHeight = 26;
        } else {
            extraHeight = 20;
        }
        int buttonHeight = baseHeight + ((int) ((long) (actionHeight * extraHeight / 60 << 14) * actionScale >> 14) >> 14);
        // firstCenter is the a_2.C result for 738 to 801 out of 893, depending on ratio and
        // orientation; secondY uses 901 to 945 out of 893, minus half the height. The single Play
        // button is placed at the midpoint of the two tops.
        int firstCenter = androidx.compose.ui.text.input.a_2.C(width,
            (screenHeight > screenWidth ? (screenHeight << 14) / screenWidth : (screenWidth << 14) / screenHeight) <= 22937
                ? screenWidth > screenHeight ? 738 : 767
                : screenWidth > screenHeight ? 790 : 801,
            893, y);
        int halfHeight = buttonHeight / 2;
        int firstY = firstCenter - halfHeight;
        if (screenHeight > screenWidth) {
            int ratio = (screenHeight << 14) / screenWidth;
        } else {
            int ratio = (screenWidth << 14) / screenHeight;
        }
        int textWidth = buttonWidth * 88 / 100;
        if (!actionButton.loaded) {
            actionButton.load("/m2_action_btn.png");
        }
        GameState buttonState = GS60_Android_Main.gameState;
        int buttonScreenHeight = buttonState.screenHeight;
        int buttonScreenWidth = buttonState.screenWidth;
        int secondY = ((buttonScreenHeight > buttonScreenWidth ? (buttonScreenHeight << 14) / buttonScreenWidth
            : (buttonScreenWidth << 14) / buttonScreenHeight) <= 22937
                ? buttonScreenWidth > buttonScreenHeight ? 901 : 911
                : buttonScreenWidth > buttonScreenHeight ? 945 : 943) * width / 893 + y - halfHeight;

        if (drawMode) {
            // Resume and New Game appear when the current level has cardFaceUp set, matching the
            // deck's 17100 and 17101 ids; otherwise a single Play button sends 17101.
            if (buttonState.cardFaceUp[buttonState.difficultyLevel]) {
                buttonState.drawButton("Resume", 17100, 50, buttonX, firstY, buttonWidth, buttonHeight, textWidth, 0,
                    0, true, 16115065);
                GS60_Android_Main.gameState.drawButton("New Game", 17101, 50, buttonX, secondY, buttonWidth,
                    buttonHeight, textWidth, 0, -buttonHeight * 25 / 1000, true, 16115065);
            } else {
                buttonState.drawButton("Play", 17101, 50, buttonX, (firstY + secondY) / 2, buttonWidth, buttonHeight,
                    textWidth, 0, -buttonHeight * 25 / 1000, true, 16115065);
            }
            GameState spinnerState = GS60_Android_Main.gameState;
            // dirtyFlag, set by the 17105 handler in onProgress, draws a spinner 20% of the width
            // across on the deck, centred at 48% of the deck height (half of the returned value).
            if (spinnerState.dirtyFlag) {
                int spinnerSize = width * 2 / 10;
                TiledBitmap spinner = spinnerState.spinnerImage;
                int centerX = width / 2 + x;
                int halfSpinner = spinnerSize / 2;
                GameState.drawSpriteEffect(spinner, centerX - halfSpinner, isContinuing / 2 + y - halfSpinner, spinnerSize,
                    spinnerSize, 16777215);
            }
        }
        return isContinuing;
    }

    /**
     * Sizes and draws the promo area: the downloadable dl_home_promo_area.png when AssetRegistry
     * has it, otherwise the built-in image, with a height of 0 meaning the height follows the
     * image aspect. With alpha the area becomes the daily button: touch id 17104 (startGame for
     * the daily game), a thumbnail frame drawn behind the promo image and a button drawn on top of
     * it. Returns the height used.
     */
    public final int layoutPromo(int x, int y, int width, int height, boolean drawMode, boolean alpha) {
        // As with the social box, whichever image was loaded first stays while promoImage is
        // loaded.
        if (AssetRegistry.containsAsset("/dl_home_promo_area.png")) {
            if (promoImage == null || !promoImage.loaded) {
                if (promoImage == null) {
                    promoImage = new TiledBitmap();
                }
                promoImage.load("/dl_home_promo_area.png");
            }
        } else if (promoImage == null || !promoImage.loaded) {
            if (promoImage == null) {
                promoImage = new TiledBitmap();
            }
            promoImage.load("/m2_home_promo_area.png");
        }

        int imageWidth = promoImage.width;
        int imageHeight = promoImage.height;
        if (height == 0) {
            height = width * imageHeight / imageWidth;
        }

        if (drawMode) {
            GS60_Android_Main.gameState.drawInView(x, y, imageWidth, imageHeight, x, y, width, height,
                alpha ? 17104 : 0, 50, 0);

            if (alpha) {
                if (themeFrame == null || !themeFrame.loaded) {
                    if (themeFrame == null) {
                        themeFrame = new TiledBitmap();
                    }
                    themeFrame.load("/m2_theme_thumbnail_frame.png");
                }
                TiledBitmap frame = themeFrame;
                int frameImageHeight = frame.height;
                int frameImageWidth = frame.width;
                // The frame and the button are placed in the promo image's own pixel units
                // (imageWidth), the same units drawInView receives as the source size.
                int frameScaledHeight = imageWidth * frameImageHeight / frameImageWidth;
                Renderer canvas = GS60_Android_Main.gameState.canvas;
                int left = x << 14;
                int top = y << 14;
                int right = x + imageWidth << 14;
                int bottom = frameScaledHeight + y << 14;
                canvas.drawTexturedQuad(frame, left, top, right, top, left, bottom, right, bottom, 0, 0,
                    frameImageWidth << 14, frameImageHeight << 14, 16777215);
            }

            GS60_Android_Main.gameState.canvas.drawImage(promoImage, x, y, 16777215);

            if (alpha) {
                if (themeButton == null || !themeButton.loaded) {
                    if (themeButton == null) {
                        themeButton = new TiledBitmap();
                    }
                    themeButton.load("/m2_theme_thumbnail_button.png");
                }

                // buttonX and buttonY are the a_2.C results for the image width with 289/1000 and
                // 548/1000. The button is 66.8% of the image width wide, and its height follows
                // the button image's aspect.
                int buttonX = androidx.compose.ui.text.input.a_2.C(imageWidth, 289, 1000, x);
                int buttonY = androidx.compose.ui.text.input.a_2.C(imageWidth, 548, 1000, y);
                int buttonSize = imageWidth * 668 / 1000;
                TiledBitmap button = themeButton;
                int buttonImageHeight = button.height;
                int buttonImageWidth = button.width;
                int buttonHeight = buttonSize * buttonImageHeight / buttonImageWidth;
                Renderer canvas = GS60_Android_Main.gameState.canvas;
                int left = buttonX << 14;
                int top = buttonY << 14;
                int right = buttonX + buttonSize << 14;
                int bottom = buttonY + buttonHeight << 14;
                canvas.drawTexturedQuad(button, left, top, right, top, left, bottom, right, bottom, 0, 0,
                    buttonImageWidth << 14, buttonImageHeight << 14, 16777215);
            }
            GS60_Android_Main.gameState.canvas.popTransform();
        }
        return height;
    }

    /**
     * Fills the landscape content column: the home buttons at the bottom (scale 80, no shop),
     * then, spread over the space above them, a divider, the social box, the promo area and a
     * second divider. drawMode reaches only layoutHomeButtons, as measureOnly; the social box, the
     * promo and the dividers are always drawn.
     */
    public final void layoutSidePanel(boolean drawMode) {
        GameState game = GS60_Android_Main.gameState;
        int sideWidth = game.contentWidth;
        // promoWidth comes from scaleChain on the column width. The button row uses it as its
        // width, with startY at screenHeight - contentY.
        int promoWidth = MathHelpers.scaleChain(sideWidth, 484, 512, 646, 626);
        int buttonsTop = layoutHomeButtons(MathHelpers.scaleAndOffset(sideWidth, promoWidth, 2, game.contentX), promoWidth,
            game.screenHeight - game.contentY, 80, false, drawMode);
        // Measuring calls: the promo and social box heights at their widths, without drawing.
        int promoHeight = layoutPromo(0, 0, promoWidth, 0, false, true);
        int contentHeight = layoutSocialBox(0, 0, sideWidth, false) + promoHeight;

        GameState spacingState = GS60_Android_Main.gameState;
        int top = spacingState.contentY + spacingState.contentHeight;
        // The free height is cut into fifths: two above the social box, with the first divider
        // halfway through them, one between the social box and the promo, and the rest below,
        // where the second divider sits. With 500 free, spacing is 100: the first divider sits 100
        // below top, the social box starts at 200, and the promo starts 100 below the box.
        int spacing = (buttonsTop - top - contentHeight) / 5;
        int firstGap = spacing * 2;
        int left = spacingState.contentX;
        int areaWidth = spacingState.contentWidth;
        int centerX = areaWidth / 2 + left;
        int dividerWidth = areaWidth * 90 / 100;
        int halfGap = firstGap / 2;
        spacingState.drawDivider(centerX, top + halfGap, dividerWidth, 12299158, false);

        int socialY = top + firstGap;
        GameState socialState = GS60_Android_Main.gameState;
        int socialX = socialState.contentX;
        int promoY = layoutSocialBox(MathHelpers.scaleAndOffset(socialState.contentWidth, sideWidth, 2, socialX), socialY,
            sideWidth, true) + socialY + spacing;

        GameState dividerState = GS60_Android_Main.gameState;
        if (dividerState.dividerImage == null || !dividerState.dividerImage.loaded) {
            if (dividerState.dividerImage == null) {
                dividerState.dividerImage = new TiledBitmap();
            }
            dividerState.dividerImage.load("/m2_divider.png");
        }
        GameState promoState = GS60_Android_Main.gameState;
        TiledBitmap divider = promoState.dividerImage;
        int dividerImageWidth = divider.width;
        int dividerHeight = divider.height * dividerWidth / dividerImageWidth;
        int promoX = promoState.contentX;
        int bottom = promoY + layoutPromo(MathHelpers.scaleAndOffset(promoState.contentWidth, promoWidth, 2, promoX), promoY,
            promoWidth, 0, true, true);
        // The second divider sits spacing below the promo, raised by a quarter of the divider
        // image height at dividerWidth.
        GS60_Android_Main.gameState.drawDivider(centerX, bottom + halfGap - dividerHeight / 4, dividerWidth, 12299158, true);
    }

    /**
     * The home layout entry point that paint calls. It sets up the background, then in landscape
     * places the side panel, the deck left of contentX and the title according to the aspect
     * ratio, or in portrait hands off to layoutPortrait; finally, while wideLayout is set, it
     * shows the terms prompt in the panel rectangle.
     */
    public final void layoutScreen(boolean drawMode) {
        boolean leaderboardAvailable;
        // setupBackground gets false only when wideLayout is set on a screen with a ratio above
        // 1.4.
        if (wideLayout) {
            GameState game = GS60_Android_Main.gameState;
            int screenHeight = game.screenHeight;
            int screenWidth = game.screenWidth;
            if ((screenHeight > screenWidth ? (screenHeight << 14) / screenWidth : (screenWidth << 14) / screenHeight) > 22937) {
                leaderboardAvailable = false;
            } else {
                leaderboardAvailable = true;
            }
        } else {
            leaderboardAvailable = true;
        }
        GS60_Android_Main.gameState.setupBackground(leaderboardAvailable, false);

        GameState game = GS60_Android_Main.gameState;
        if (game.screenWidth > game.screenHeight) {
            layoutSidePanel(drawMode);
            GameState deckState = GS60_Android_Main.gameState;
            int screenHeight = deckState.screenHeight;
            int screenWidth = deckState.screenWidth;
            int deckWidth;
            // The deck is 115% of contentWidth up to ratio 1.4, otherwise the scaleDifference
            // result from the screen and content widths, and in both cases at most 475/640 of the
            // screen height. deckX places it halfway across the space left of contentX, or 65% of
            // the way when the ratio is 27852 (1.7 in 2.14) or more.
            if ((screenHeight > screenWidth ? (screenHeight << 14) / screenWidth : (screenWidth << 14) / screenHeight) <= 22937) {
                deckWidth = deckState.contentWidth * 115 / 100;
            } else {
                deckWidth = MathHelpers.scaleDifference(screenWidth, deckState.contentWidth, 95, 100);
            }
            int maxDeckWidth = screenHeight * 475 / 640;
            if (deckWidth <= maxDeckWidth) {
                maxDeckWidth = deckWidth;
            }
            int deckX = (deckState.contentX - maxDeckWidth)
                * ((screenHeight > screenWidth ? (screenHeight << 14) / screenWidth : (screenWidth << 14) / screenHeight)
                    >= 27852 ? 65 : 50) / 100;
            // Measuring call; the returned 96% deck height is what the title height is added to.
            int deckHeight = drawCardDeck(0, 0, maxDeckWidth, false);

            GameState titleState = GS60_Android_Main.gameState;
            int titleScreenHeight = titleState.screenHeight;
            int titleScreenWidth = titleState.screenWidth;
            if (titleScreenHeight > titleScreenWidth) {
                int ratio = (titleScreenHeight << 14) / titleScreenWidth;
            } else {
                int ratio = (titleScreenWidth << 14) / titleScreenHeight;
            }
            if (titleScreenHeight > titleScreenWidth) {
                int ratio = (titleScreenHeight << 14) / titleScreenWidth;
            } else {
                int ratio = (titleScreenWidth << 14) / titleScreenHeight;
            }
            // Three cases by ratio. Up to 1.4, the title (70% of the deck width) stands above the
            // deck and counts in its height. Between 1.4 and 1.7, no title is drawn and deckY uses
            // the titled formula without a title height. From 1.7 up, the title goes to the
            // content area at the top, as in portrait, and the deck is placed alone.
            int titleRatio = titleScreenHeight > titleScreenWidth ? (titleScreenHeight << 14) / titleScreenWidth
                : (titleScreenWidth << 14) / titleScreenHeight;
            int titleWidth = (titleRatio <= 22937 ? 70 : 80) * maxDeckWidth / 100;
            int hasTitle;
            boolean drawTitle;
            if (titleRatio <= 22937) {
                deckHeight += layoutTitle(0, false, true, 0, titleWidth);
                hasTitle = 1;
                drawTitle = true;
            } else if (titleRatio < 27852) {
                hasTitle = 1;
                drawTitle = false;
            } else {
                hasTitle = 0;
                drawTitle = true;
            }

            GameState placeState = GS60_Android_Main.gameState;
            int placeHeight = placeState.screenHeight;
            int deckY = hasTitle != 0 ? MathHelpers.scaleDifference(placeHeight, deckHeight, 53, 271)
                : MathHelpers.scaleDifference(placeHeight, deckHeight, 46, 72);
            // titleGap is 35/53 of deckY; when there is a title, the deck starts that far below
            // the title's bottom edge.
            int titleGap = deckY * 35 / 53;
            if (drawTitle) {
                if (hasTitle != 0) {
                    int titleX = androidx.compose.ui.text.input.a_2.C(titleWidth, 11, 256,
                        MathHelpers.scaleAndOffset(maxDeckWidth, titleWidth, 2, deckX));
                    // With wideLayout the title is measured but not drawn, and the terms panel
                    // takes its place: 80% of contentX wide, centred on the title, as tall as
                    // contentHeight, with y set to 35% of deckY plus titleBottom minus the panel
                    // height.
                    int titleBottom = layoutTitle(titleX, wideLayout ? false : drawTitle, true, deckY, titleWidth) + deckY;
                    if (wideLayout) {
                        GameState bannerState = GS60_Android_Main.gameState;
                        int bannerWidth = this.panelWidth = bannerState.contentX * 80 / 100;
                        int bannerHeight = this.panelHeight = bannerState.contentHeight;
                        this.panelX = titleWidth / 2 + titleX - bannerWidth / 2;
                        this.panelY = (deckY + titleBottom - bannerHeight) * 35 / 100;
                    }
                    deckY = titleBottom + titleGap;
                } else {
                    int titleHeight = placeState.contentHeight;
                    int titleY = placeState.contentY;
                    layoutTitle(androidx.compose.ui.text.input.a_2.C(titleHeight, 11, 169, titleY), drawTitle, false, titleY,
                        titleHeight);
                    // Here the panel covers 98% of the space right of the deck, placed by
                    // subtractScaled from the screen width, at contentY and with 169/190 of
                    // contentHeight as its height.
                    if (wideLayout) {
                        GameState bannerState = GS60_Android_Main.gameState;
                        int bannerScreenWidth = bannerState.screenWidth;
                        this.panelX = MathHelpers.subtractScaled(
                            this.panelWidth = (bannerScreenWidth - deckX - maxDeckWidth) * 98 / 100, 102, 100,
                            bannerScreenWidth);
                        this.panelY = bannerState.contentY;
                        this.panelHeight = bannerState.contentHeight * 169 / 190;
                    }
                }
            }
            // The deck is always drawn in landscape, so cardTop and cardBottom stay current for
            // dragging.
            drawCardDeck(deckX, deckY, maxDeckWidth, true);

            GameState current = GS60_Android_Main.gameState;
            int help = current.highlightIndex;
            // Same single-overlay order and touch ids as in layoutPortrait.
            if (help >= 0) {
                current.drawHelpPage(help);
                GameState touch = GS60_Android_Main.gameState;
                touch.canvas.addTouchRegion(0, 0, touch.screenWidth, touch.screenHeight, 1102, 64);
                GameState pointer = GS60_Android_Main.gameState;
                int pointerX;
                int pointerY;
                boolean inside;
                if (pointer.dirty && (pointerX = pointer.hintCount2) >= 0 && pointerX <= pointer.screenWidth
                        && (pointerY = pointer.infoCount) >= 0 && pointerY <= pointer.screenHeight) {
                    inside = true;
                } else {
                    inside = false;
                }
                pointer.storeLoaded = inside;
            } else if (current.isEnabled) {
                int boardX = current.boardX;
                current.drawPreservingSettings(current.screenWidth3 / 2 + boardX, 0, 0, 17114,
                    "Daily 3 games are our most popular selections. Complete all three to compete on the special Daily 3 leaderboard.",
                    0, 0);
                GameState touch = GS60_Android_Main.gameState;
                touch.canvas.addTouchRegion(0, 0, touch.screenWidth, touch.screenHeight, 17114, 64);
                GameState pointer = GS60_Android_Main.gameState;
                int pointerX;
                int pointerY;
                boolean inside;
                if (pointer.dirty && (pointerX = pointer.hintCount2) >= 0 && pointerX <= pointer.screenWidth
                        && (pointerY = pointer.infoCount) >= 0 && pointerY <= pointer.screenHeight) {
                    inside = true;
                } else {
                    inside = false;
                }
                pointer.storeLoaded = inside;
            } else if (current.zoneActive) {
                current.showAdsRemovedMessage();
                GameState touch = GS60_Android_Main.gameState;
                touch.canvas.addTouchRegion(0, 0, touch.screenWidth, touch.screenHeight, 1096, 64);
                GameState pointer = GS60_Android_Main.gameState;
                int pointerX;
                int pointerY;
                boolean inside;
                if (pointer.dirty && (pointerX = pointer.hintCount2) >= 0 && pointerX <= pointer.screenWidth
                        && (pointerY = pointer.infoCount) >= 0 && pointerY <= pointer.screenHeight) {
                    inside = true;
                } else {
                    inside = false;
                }
                pointer.storeLoaded = inside;
            }
        } else {
            layoutPortrait(drawMode);
        }
        // The terms prompt gets the panel rectangle stored by the layout above, and as its last
        // argument 38% of the panel height up to ratio 1.4, otherwise 45% in landscape or 42% in
        // portrait.
        if (wideLayout) {
            GameState promptState = GS60_Android_Main.gameState;
            int x = this.panelX;
            int y = this.panelY;
            int width = this.panelWidth;
            int height = this.panelHeight;
            int screenHeight = promptState.screenHeight;
            int screenWidth = promptState.screenWidth;
            promptState.showTermsPrompt(x, y, width, height,
                ((screenHeight > screenWidth ? (screenHeight << 14) / screenWidth : (screenWidth << 14) / screenHeight) <= 22937
                    ? 38 : screenWidth > screenHeight ? 45 : 42) * height / 100);
        }
    }
}
