/*
 * Draws and drives the game selection screen: 16 game buttons shown as a fixed 4x4 grid or, when
 * the grid is not chosen, as a strip that scrolls horizontally in landscape and vertically in
 * portrait. onStage loads images and labels and starts the menu music, and onTick releases the
 * images when the screen is left. paint rebuilds the layout each frame from the shared GameState
 * and tags buttons with command ids i + 52000 and the back button with 52016. onProgress turns
 * those ids back into actions, and onNotice passes raw input to whichever owner is active. The
 * scroll position is stored as a fraction, so it survives a change of screen size.
 */
package app.leaderboard;

import android.os.SystemClock;

import com.renririo.freecell.solitaire.GS60_Android_Main;

// Game select screen.
// Either a fixed 4x4 grid or a scrolling two-row strip of 16 game buttons, with a title.
public final class GameSelectScreen extends InactivityTimer {
    public String[] labels;
    /**
     * cachedKeyA to cachedKeyD hold the screenWidth3, boardX, fadeDelay and dragSlot values seen
     * in the last frame; paint compares them to decide whether menuLayout must be rebuilt.
     */
    public int cachedKeyA;
    public int cachedKeyB;
    public int cachedKeyD;
    public int cachedKeyC;
    /**
     * Set during paint when any cached key changed; only then are the scroller's bounds and
     * content reset, so scrolling motion carries on between ordinary frames.
     */
    public boolean layoutDirty;
    /**
     * Scroll position as a 14-bit fixed-point fraction of the scroll range: 0 is the start and
     * 16384 the far end, so after a resize it maps back to the same relative place.
     */
    public int scrollOffset;
    /**
     * cardSize is the button side in pixels; cardSpacing is the gap as a fraction of cardSize, so
     * the pixel gap is cardSize * cardSpacing.
     */
    public int cardSize;
    public float cardSpacing;
    /**
     * Scroller for the strip layouts; it is reset with new bounds only when layoutDirty is set and
     * is advanced by frameDelta on every frame.
     */
    public CellFrame menuLayout = new CellFrame();
    public int lastUptime;
    public TiledBitmap gameButtonImage;
    public TiledBitmap[] previewImages;
    public TiledBitmap starRanksImage;
    public TiledBitmap infoButtonImage;
    public TiledBitmap topDecorImage;
    public TiledBitmap popupFrameImage;
    public TiledBitmap infoTableImage;
    public TiledBitmap actionButtonImage;
    public TiledBitmap gameButtonGlare;
    public boolean initialized;
    /**
     * Set to -1 by onStage and set by onProgress from the pressed command id; the popup's left
     * button passes selectedIndex + 384 to the board.
     */
    public int selectedIndex;
    public int frameDelta;
    /**
     * Updated only while a strip layout is drawn, so the first delta after a stretch in the fixed
     * grid is large and gets clamped to 200 ms.
     */
    public int lastFrameTime;
    /**
     * Screen the back button (id 52016) returns to; when it is the active screen the button reads
     * "Home" instead of "Back".
     */
    public InactivityTimer returnScreen;

    /**
     * Both arrays have one slot per button; labels are filled in onStage and the bitmaps are
     * created by loadImages.
     */
    public GameSelectScreen() {
        labels = new String[16];
        previewImages = new TiledBitmap[16];
    }

    /**
     * Reached through command 1094 once tryStart(5) succeeds; the auto player is dismissed before
     * the game state shows its menu.
     */
    public static void openMenu() {
        GS60_Android_Main.gameState.autoPlayer.dismiss();
        GS60_Android_Main.gameState.showMenu(true);
    }

    /**
     * Stops the auto player, plays the select sound and switches to the dialog screen. messageId
     * becomes its startKind (the screen its back returns to) before setCanvas, so the dialog
     * already holds it when it is staged.
     */
    public static void showDialog(int messageId) {
        GS60_Android_Main.gameState.autoPlayer.dismiss();
        GS60_Android_Main.gameState.setBoard(4, 300, 0);
        GameState gs = GS60_Android_Main.gameState;
        gs.soundManager.play(gs.selectSound, 1);
        gs = GS60_Android_Main.gameState;
        gs.dialogScreen.startKind = messageId;
        gs.setCanvas(gs.dialogScreen);
    }

    /**
     * Images are released on every leave and reloaded in onStage. Sprite group 1 is unloaded
     * only when nextScreenId is not 0.
     */
    @Override
    public final void onTick(int nextScreenId) {
        releaseImages();
        if (nextScreenId != 0) {
            GS60_Android_Main.gameState.listener.unloadSprites(1);
        }
    }

    @Override
    public final void onStage(int previousScreenId) {
        // Resets per-visit state: initialized is cleared, which turns off the popup hit test in
        // onNotice, and selectedIndex goes back to -1.
        markActive();
        initialized = false;
        selectedIndex = -1;
        // Images are loaded on every stage because onTick releases them on every leave.
        loadImages();
        for (int i = 0; i < 16; i++) {
            // Labels come from consecutive string ids, so button i uses id 932 + i and button 15
            // uses 947.
            this.labels[i] = GS60_Android_Main.gameState.analyticsLog.decodeString(i + 932);
        }
        int imgW = gameButtonImage.width;
        GameState gs = GS60_Android_Main.gameState;
        // Music restarts only when another track is playing; arriving while track 1 is already set
        // lets it continue.
        if (gs.musicTrack != 1) {
            gs.soundManager.stopMusic();
            gs = GS60_Android_Main.gameState;
            gs.musicTrack = 1;
            gs.soundManager.playMusic("/menu_music");
        }
    }

    @Override
    public final void paint() {
        GameState gs = GS60_Android_Main.gameState;
        // dialogId is cleared here and set to 52016 after the back button is drawn, so onProgress
        // can map key 2 to the back command.
        gs.dialogId = 0;
        if (gs.getCard(6) > 0) {
            GS60_Android_Main.gameState.adScheduler.updateSync();
        }
        int ms = (int) SystemClock.uptimeMillis();
        int delta = ms - lastUptime;
        lastUptime = ms;
        GameState.sineScaled((ms << 5) + 4096);
        GS60_Android_Main.gameState.refreshMenuBackground();
        // The previous flags are kept in batteryFlag and restored at the end of paint, so flag
        // value 15 holds only while this screen draws.
        int batteryFlag = GS60_Android_Main.gameState.setLayoutFlags(15, false);
        GS60_Android_Main.gameState.drawProfile(true, false);
        GS60_Android_Main.gameState.refreshLayout();
        layoutDirty = false;
        gs = GS60_Android_Main.gameState;
        // Any difference in the four cached values marks the layout dirty; the caches are then
        // overwritten so the next frame compares against this one.
        if (cachedKeyA != gs.screenWidth3 || cachedKeyB != gs.boardX || cachedKeyD != gs.fadeDelay || cachedKeyC != gs.dragSlot) {
            layoutDirty = true;
        }
        cachedKeyB = gs.boardX;
        cachedKeyA = gs.screenWidth3;
        cachedKeyC = gs.dragSlot;
        cachedKeyD = gs.fadeDelay;

        int vw = gs.viewHeight;
        int hb = gs.screenWidth2;
        // Buttons start below the top panel, so usableH is the height between contentY +
        // panelHeight and the view bottom.
        int topY = gs.contentY + gs.panelHeight;
        int usableH = vw - topY;
        int cols = 4;
        int cellSize;

        cardSpacing = 0f;
        cardSize = 0;
        // while a popup is shown the buttons get no command id
        int needsRestore;
        if (gs.nameState.animFrame == 4) {
            needsRestore = 1;
        } else {
            needsRestore = 0;
        }
        // The fixed grid needs animating4 set and minScreenInches of at least 4.0 on a screen
        // taller than wide, or 4.5 otherwise. Any other case draws the scrolling strip.
        boolean loaded = gs.animating4;
        boolean ready = loaded;
        if (loaded) {
            ready = !(gs.minScreenInches < (vw > hb ? 4.0 : 4.5));
        }

        if (ready) {
            int startY;
            int startX;
            int colsMinus1 = cols - 1;
            int spacingPx;
            // Landscape grid: 4.5014925 equals 4 cells + 3 gaps of 0.07164179 + 2 margins of
            // 0.14328358, so the grid exactly fills usableH. Example: usableH 900 gives cellSize
            // 199, gap total int(199 * 0.0716 * 3) = 42 and grid width 838; on a 1600-wide screen
            // startX = (1600 - 838) / 2 = 381.
            if (hb > vw) {
                cardSpacing = 0.07164179f;
                cellSize = (int) (usableH / 4.5014925f);
                cardSize = cellSize;
                startY = topY + (int) ((float) cellSize * 0.14328358f);
                spacingPx = (int) ((float) cellSize * cardSpacing * colsMinus1);
                startX = (int) ((long) ((int) ((long) (hb - (cellSize * cols + spacingPx)) * 1) / 2));
            } else {
                // Portrait grid: 4.513986 equals 4 cells + 3 gaps of 0.073426574 + 2 margins of
                // 0.14685315, so the grid fills hb with a 0.147-cell left margin; the vertical
                // start comes from usableH and the grid height through scaleAndOffset.
                cardSpacing = 0.073426574f;
                cellSize = (int) ((float) hb / 4.513986f);
                cardSize = cellSize;
                startX = (int) ((float) cellSize * 0.14685315f);
                spacingPx = (int) ((float) cellSize * cardSpacing * colsMinus1);
                startY = MathHelpers.scaleAndOffset(usableH, cellSize * cols + spacingPx, 2, topY);
            }
            int count = 0;
            // Buttons fill row by row: index i goes to row i / 4, column i % 4. With the landscape
            // example, column 2 starts at 381 + 2 * 199 + int(2 * 199 * 0.0716) = 807.
            for (int i = 0; i < 16; i++) {
                int row = count / cols;
                int col = count % cols;
                int cx = startX + cardSize * col + (int) ((float) col * (float) cardSize * cardSpacing);
                int cy = startY + cardSize * row + (int) ((float) row * (float) cardSize * cardSpacing);
                // Each button carries command id 52000 + i, which onProgress maps back to slot i;
                // the frame index passed is i + 1.
                int hi = (needsRestore != 0) ? 0 : (i + 52000);
                int cs = cardSize;
                // Both insets scale with the button: a 199-pixel button gives 199 * 23 / 289 = 15
                // and 199 * 225 / 289 = 154.
                int minMargin = cs * 23 / 289;
                int rowSpan = cs * 225 / 289;
                gs = GS60_Android_Main.gameState;
                gs.drawSpriteFrame(i + 1, cx, cy, cs, cs, hi, 50, minMargin, rowSpan, gs.screenWidth2, 0, gs.viewHeight, 1);
                count++;
            }
        } else {
            int ms2 = (int) SystemClock.uptimeMillis();
            this.frameDelta = ms2 - lastFrameTime;
            lastFrameTime = ms2;
            // A negative delta or one over 200 ms becomes 200, so the scroller never advances more
            // than 200 ms in one frame.
            if (frameDelta < 0 || frameDelta > 200) {
                frameDelta = 200;
            }
            gs = GS60_Android_Main.gameState;
            // Landscape strip of 8 columns by 2 rows: 2.3636365 equals 2 cells + one gap of
            // 0.09090909 + 2 margins of 0.13636364, so the rows fill usableH.
            if (hb > vw) {
                gs.contentInsets[1] = 0;
                cardSpacing = 0.09090909f;
                cellSize = (int) ((float) usableH / 2.3636365f);
                cardSize = cellSize;
                int startY = topY + (int) ((float) cardSize * 0.13636364f);
                // Scroll range is the strip width (8 buttons, 7 gaps and a pad of 7% of screen
                // width at each end) minus the screen width. Example: hb 1600 and usableH 700 give
                // cardSize 296, pad 112, gridW 2368 + 224 + 188 = 2780 and scrollMax 1180.
                int gridPad = hb * 70 / 1000;
                int gridW = cardSize * 8 + gridPad * 2 + (int) (cardSize * 0.09090909f * 7.0f);
                int gridRem = hb - gridW;
                int scrollMax = -gridRem;
                if (layoutDirty) {
                    CellFrame lay = menuLayout;
                    int t = 4;
                    lay.reset(t);
                    int scrollPos = scrollOffset;
                    lay.setBounds(0, startY, hb, usableH - (int) ((float) cardSize * 0.27272728f));
                    // Turns the stored fraction back into pixels, scrollOffset * scrollMax / 16384
                    // after the two 14-bit shifts: 8192 with scrollMax 1180 restores offset 590.
                    lay.setContent(0, gridW, (int) ((long) scrollPos * (scrollMax << 14) >> 14) >> 14);
                    layoutDirty = false;
                }
                CellFrame lay = menuLayout;
                // Axis 0 matches setContent(0, ...) above, so this strip scrolls horizontally.
                lay.update(frameDelta);
                int scroll = lay.getOffset(0);
                // Inverse of the conversion above, stored every frame: offset 590 with scrollMax
                // 1180 gives 590 * 16384 / 1180 = 8192.
                scrollOffset = (scroll << 14) / scrollMax;
                gs = GS60_Android_Main.gameState;
                int sw = gs.screenWidth2;
                int sh = gs.viewHeight;
                // aspect ratio above 1.4 (14-bit fixed point): center the strip vertically
                if (sw > sh) {
                    int scaled = (sw << 14) / sh;
                    if (scaled > 22937) {
                        // On wide screens the two rows are recentred within the height they leave
                        // free, pad = usableH - 2 * cardSize.
                        int pad = usableH - cardSize * 2;
                        startY = MathHelpers.scaleAndOffset(pad, (int) (cardSize * cardSpacing), 2, startY);
                    }
                }
                int finalY = startY + (int) (cardSize * cardSpacing) + cardSize * 2;
                // Keeps both rows and their gap on screen: if they would end below sh, the strip
                // is moved up so its bottom meets sh.
                if (finalY > sh) {
                    startY = sh - (int) (cardSize * cardSpacing) - cardSize * 2;
                }
                int count = 0;
                for (int i = 0; i < 16; i++) {
                    // Order is column-major: even indices go in the top row and odd ones in the
                    // bottom row, and index i sits in column i / 2, shifted left by the current
                    // scroll.
                    int row = count / 2;
                    int col = count % 2;
                    int cx = row * cardSize + (gridPad - scroll) + (int) (row * (float) cardSize * cardSpacing);
                    int cy = 0;
                    if (col % 2 != 0) {
                        cy = startY + cardSize + (int) ((float) cardSize * cardSpacing);
                    } else {
                        cy = startY;
                    }
                    int hi = (needsRestore != 0) ? 0 : (i + 52000);
                    int cs = cardSize;
                    int minMargin = cs * 23 / 289;
                    int rowSpan = cs * 225 / 289;
                    gs = GS60_Android_Main.gameState;
                    gs.drawSpriteFrame(i + 1, cx, cy, cs, cs, hi, 50, minMargin, rowSpan, gs.screenWidth2, 0, gs.viewHeight, 1);
                    count++;
                }
                // Title size is 32% of the button side. It is drawn only on screens no wider than
                // about 1.4 times their height, and only when the gap between panel and strip is
                // at least two thirds of the size (a 296 button gives 94 and threshold 62).
                int fontIdx = cardSize * 32 / 100;
                gs = GS60_Android_Main.gameState;
                int sw2 = gs.screenWidth2;
                int sh2 = gs.viewHeight;
                if (sw2 <= sh2 || (sh2 > sw2 ? (sh2 << 14) / sw2 : (sw2 << 14) / sh2) <= 22937) {
                    int clipY = gs.contentY;
                    int panel = gs.panelHeight;
                    int gap = startY - clipY - panel;
                    int threshold = fontIdx * 2 / 3;
                    if (gap >= threshold) {
                        int titleY = androidx.compose.ui.text.input.a_2.C(fontIdx, 7, 10, (panel * 9 / 10 + (startY + clipY)) / 2);
                        gs.fontLarge.selectSlot(0xFFFFFF, 0xEDEDC2);
                        GS60_Android_Main.gameState.drawText("Game Select", 0, titleY, hb, fontIdx, 1);
                    }
                }
            } else {
                // Portrait strip of 2 columns by 8 rows: 2.3466666 equals 2 cells + one gap of
                // 0.086666666 + 2 margins of 0.13, so two columns fill hb. The panel takes hb *
                // 247 / 640, and bottomMargin is the height left below it.
                cardSpacing = 0.086666666f;
                cellSize = (int) ((float) hb / 2.3466666f);
                cardSize = cellSize;
                int margin = (int) (cardSize * 0.13f);
                int panelH = hb * 247 / 640;
                int bottomMargin = vw - panelH;
                // Scroll range is the strip height (8 buttons, 7 gaps and a margin at each end)
                // minus the visible height below the panel.
                int gridW = cardSize * 8 + margin * 2 + (int) (cardSize * 0.086666666f * 7.0f);
                int gridRem = bottomMargin - gridW;
                int scrollMax = -gridRem;
                if (layoutDirty) {
                    CellFrame lay = menuLayout;
                    int t = 8;
                    lay.reset(t);
                    long scrollPos = scrollOffset;
                    int hbRight = GS60_Android_Main.gameState.screenWidth2;
                    lay.setBounds(margin, panelH, hbRight, bottomMargin);
                    lay.setContent(1, gridW, (int) (scrollPos * (scrollMax << 14) >> 14) >> 14);
                    layoutDirty = false;
                }
                CellFrame lay = menuLayout;
                lay.update(frameDelta);
                // Axis 1 matches setContent(1, ...), so this strip scrolls vertically.
                int scroll = lay.getOffset(1);
                scrollOffset = (scroll << 14) / scrollMax;
                int colStart = panelH + margin;
                // The top decoration is loaded here on first use, not in loadImages, but
                // releaseImages still releases it on leave.
                if (topDecorImage == null || !topDecorImage.loaded) {
                    if (topDecorImage == null) {
                        topDecorImage = new TiledBitmap();
                    }
                    topDecorImage.load("m2_game_select_menu_top_decor.png");
                }
                gs = GS60_Android_Main.gameState;
                int screenW = gs.screenWidth2;
                // The decoration keeps its aspect ratio at full screen width; a 640 x 200 image on
                // a 1080-wide screen is 337 high. decorY puts its top a third of that height above
                // the panel edge, so it covers the top of the strip.
                int decorH = topDecorImage.height * screenW / topDecorImage.width;
                int decorY = panelH - decorH / 3;
                int decorOffset = androidx.compose.ui.text.input.a_2.C(decorH, 4, 26, panelH);
                // contentInsets[1] is the panel height in this layout and 0 in the landscape
                // strip.
                gs.contentInsets[1] = panelH;
                int vw2 = gs.viewHeight;
                int clipBottom = gs.adManager.getDelay() + vw2;
                // Buttons are clipped from the panel edge down, so rows scrolled upward vanish
                // under the panel; the clip extends adManager.getDelay() pixels past the view
                // height.
                gs.canvas.setClip(0, panelH, screenW, clipBottom, 0);
                int count = 0;
                for (int i = 0; i < 16; i++) {
                    int row = count / 2;
                    int col = count % 2;
                    // Here cx is the vertical position and cy the horizontal one, and the two are
                    // passed swapped to drawSpriteFrame: even indices fill the left column and odd
                    // ones the right, going downward.
                    int cx = row * cardSize + (colStart - scroll) + (int) (row * (float) cardSize * cardSpacing);
                    if (cx - cardSize < panelH) {
                        int viewHeight = GS60_Android_Main.gameState.viewHeight;
                    }
                    int cy = 0;
                    if (col % 2 != 0) {
                        cy = cardSize + margin + (int) (cardSpacing * cardSize);
                    } else {
                        cy = margin;
                    }
                    int hi = (needsRestore != 0) ? 0 : (i + 52000);
                    gs = GS60_Android_Main.gameState;
                    int vw3 = gs.screenWidth2;
                    int vh3 = gs.viewHeight;
                    int bottom = gs.adManager.getDelay() + vh3;
                    int bx = cardSize;
                    int minMargin = bx * 23 / 289;
                    int rowSpan = bx * 225 / 289;
                    gs.drawSpriteFrame(i + 1, cy, cx, bx, bx, hi, 50, minMargin, rowSpan, vw3, decorOffset, bottom, 1);
                    count++;
                }
                // The clip is cleared before the decoration and title, so these can draw across
                // the panel edge.
                GS60_Android_Main.gameState.canvas.clearClip();
                if (topDecorImage == null || !topDecorImage.loaded) {
                    if (topDecorImage == null) {
                        topDecorImage = new TiledBitmap();
                    }
                    topDecorImage.load("m2_game_select_menu_top_decor.png");
                }
                gs = GS60_Android_Main.gameState;
                Renderer canvas = gs.canvas;
                TiledBitmap tiledBitmap = topDecorImage;
                // Quad corners are in 14-bit fixed point: the top edge runs from x 0 to the screen
                // width at decorY and the bottom edge sits at decorY + decorH. The whole bitmap is
                // sampled with a white tint.
                int dx1 = gs.screenWidth2 << 14;
                int dy1 = decorY << 14;
                int dx2 = gs.screenWidth2 << 14;
                int dy2 = decorY + decorH << 14;
                int color = 0xFFFFFF;
                canvas.drawTexturedQuad(tiledBitmap, 0, dy1, dx1, dy1, 0, dy2, dx2, dy2, 0, 0, tiledBitmap.width << 14, tiledBitmap.height << 14, color);
                GS60_Android_Main.gameState.fontLarge.selectSlot(color, 0xEDEDC2);
                int fontIdx = cardSize * 25 / 100;
                gs = GS60_Android_Main.gameState;
                // Title size is 25% of the button side, and the title is drawn one font size above
                // the top of the decoration.
                gs.drawText("Game Select", 0, decorY - fontIdx, gs.screenWidth2, fontIdx, 1);
            }
        }
        gs = GS60_Android_Main.gameState;
        gs.drawBackButton(52016, returnScreen == gs.activeScreen ? "Home" : "Back");
        gs = GS60_Android_Main.gameState;
        if (gs.adManager.ready) {
            gs.drawBanner();
        }
        gs = GS60_Android_Main.gameState;
        gs.dialogId = 52016;
        // While a help page is open, a full-screen touch region sends 1102, which onProgress turns
        // into tryStart(2). Otherwise, when a slot is active, the resume prompt is shown.
        int highlight = gs.highlightIndex;
        if (highlight >= 0) {
            gs.drawHelpPage(highlight);
            gs = GS60_Android_Main.gameState;
            gs.canvas.addTouchRegion(0, 0, gs.screenWidth2, gs.viewHeight, 1102, 64);
            gs = GS60_Android_Main.gameState;
            int hx;
            int hy;
            boolean inside;
            // storeLoaded becomes true only when dirty is set and the point (hintCount2,
            // infoCount) lies within the screen.
            if (gs.dirty && (hx = gs.hintCount2) >= 0 && hx <= gs.screenWidth2 && (hy = gs.infoCount) >= 0 && hy <= gs.viewHeight) {
                inside = true;
            } else {
                inside = false;
            }
            gs.storeLoaded = inside;
        } else if (gs.activeIndex >= 0) {
            GameState.showResumePrompt();
        }
        gs = GS60_Android_Main.gameState;
        GameStateController ps = gs.nameState;
        // The name state controller advances only while animFrame is non-zero and this screen is
        // current.
        if (ps.animFrame != 0 && gs.currentScreen == this) {
            ps.update();
        }
        GS60_Android_Main.gameState.autoPlayer.drawScreen();
        // Restores the flags saved at the start of the frame before pending layout changes are
        // applied.
        GS60_Android_Main.gameState.setLayoutFlags(batteryFlag, true);
        GS60_Android_Main.gameState.applyPendingLayout();
        checkInactivity();
    }

    @Override
    public final void onNotice(int key) {
        // Input goes to the first owner that wants it: the showing auto player, then the animating
        // name controller; nothing happens while a slot is active, and otherwise the scroller gets
        // it. The popup hit test runs only when the scroller is still, initialized is set and the
        // key is 2.
        if (GS60_Android_Main.gameState.autoPlayer.isShowing()) {
            GS60_Android_Main.gameState.autoPlayer.forwardEvent(key);
            return;
        }
        GameState s = GS60_Android_Main.gameState;
        GameStateController ps = s.nameState;
        if (ps.animFrame != 0) {
            ps.handleKey(key);
            return;
        }
        if (s.activeIndex >= 0) {
            return;
        }
        CellFrame lay = menuLayout;
        lay.handleKey(key);
        if (lay.motion != 0) {
            return;
        }
        if (!initialized || 2 != key) {
            return;
        }
        s = GS60_Android_Main.gameState;
        int x = s.hintCount2;
        int w = s.screenWidth2;
        int midX = w / 2;
        // The popup buttons sit on either side of the screen centre, separated by panelWidth2 * 15
        // / 464 pixels; x and y are read from hintCount2 and infoCount.
        int halfGap = s.panelWidth2 * 15 / 464 / 2;
        int midL = midX - halfGap;
        int vw = s.viewHeight;
        // popup size derived from the shorter screen side
        int popupSize = (vw > w ? w : vw) * 1430 / 1536 * 464 / 1430;
        // Each button is popupSize * 684 / 464 wide (480 for 326). Vertically it spans from
        // popupSize * 220 / 464 below the popup top to 192 / 464 further (154 to 288 for 326),
        // with the popup centred at fadeDelay / 2 + dragSlot.
        if (x >= midL - popupSize * 684 / 464 && x <= midL) {
            int y = s.infoCount;
            int hh = s.fadeDelay / 2 + s.dragSlot;
            int top = hh - popupSize / 2;
            if (y >= popupSize * 220 / 464 + top) {
                int bottom = popupSize * 220 / 464 + top;
                if (y <= popupSize * 192 / 464 + bottom) {
                    // The left button ends the current round (gameOver), selects selectedIndex +
                    // 384 on the board and closes the popup.
                    s.adState.gameOver = true;
                    s.board.performAction(selectedIndex + 384);
                    initialized = false;
                    return;
                }
            }
        }
        // The right button uses the same band mirrored past the centre gap and only closes the
        // popup.
        int midR = halfGap + midX;
        if (x >= midR && x <= popupSize * 684 / 464 + midR) {
            int y = s.infoCount;
            int hh = s.fadeDelay / 2 + s.dragSlot;
            int top = hh - popupSize / 2;
            if (y >= popupSize * 220 / 464 + top) {
                int bottom = popupSize * 220 / 464 + top;
                if (y <= popupSize * 192 / 464 + bottom) {
                    initialized = false;
                }
            }
        }
    }

    @Override
    public final void onLevel(int cmd) {
        if (cmd == 2) {
            int focusedId = GS60_Android_Main.gameState.dialogId;
        }
    }

    @Override
    public final void onProgress(int val) {
        // Key 2 is replaced by dialogId, which paint leaves at 52016, so after a full frame it
        // acts as the back button.
        if (val == 2) {
            val = GS60_Android_Main.gameState.dialogId;
        }
        if (GS60_Android_Main.gameState.autoPlayer.isShowing()) {
            if (GS60_Android_Main.gameState.autoPlayer.isShowing()) {
                GS60_Android_Main.gameState.autoPlayer.handleEvent(val);
            }
            return;
        }
        // Back plays the back sound, calls setBoard(5, 300, 1) and switches to returnScreen.
        if (val == 52016 || (val == 2 && GS60_Android_Main.gameState.nameState.animFrame == 0)) {
            GameState gs = GS60_Android_Main.gameState;
            gs.soundManager.play(gs.backSound, 1);
            GS60_Android_Main.gameState.setBoard(5, 300, 1);
            GS60_Android_Main.gameState.setCanvas(returnScreen);
        }
        // Ids 1300 to 1315 map to 17 to 32; for example, 1300 gives selectedIndex 17.
        if (val >= 1300 && val <= 1315) {
            val -= 1283;
            selectedIndex = val;
            GameState gs = GS60_Android_Main.gameState;
            gs.soundManager.play(gs.selectSound, 1);
        } else if (val >= 52000 && val <= 52015) {
            // Ids 52000 to 52015 pick slot val - 52000 as difficultyLevel, and selectedIndex is
            // set one higher: 52003 gives slot 3 and selectedIndex 4. A face-up slot becomes
            // activeIndex, which makes paint show the resume prompt; otherwise dialog 7 opens.
            selectedIndex = val - 51999;
            GameState s = GS60_Android_Main.gameState;
            short si = (short) (val - 52000);
            s.difficultyLevel = si;
            if (s.cardFaceUp[si]) {
                s.activeIndex = si;
                s.resetDragState();
            } else {
                showDialog(7);
            }
        } else {
            // Other ids are handled here only while the name controller is idle and the id is not
            // 17128. 1103 to 1119 open help pages 0 to 16, 1094 and 1095 open the menu or dialog 7
            // when tryStart(5) succeeds, and unmatched ids are dropped. Everything else goes to
            // handleCommand.
            if (val != 17128) {
                GameState s = GS60_Android_Main.gameState;
                if (s.nameState.animFrame == 0) {
                    if (val == 1102) {
                        s.tryStart(2);
                    } else if (val >= 1103 && val <= 1119) {
                        s.highlightIndex = val - 1103;
                        s.resetDragState();
                    } else if (val == 1094) {
                        if (s.tryStart(5)) {
                            openMenu();
                        }
                    } else if (val == 1095) {
                        if (s.tryStart(5)) {
                            showDialog(7);
                        }
                    } else if (val == 1093) {
                        s.tryStart(5);
                    }
                    return;
                }
            }
            GS60_Android_Main.gameState.nameState.handleCommand(val);
        }
    }

    /**
     * Each bitmap object is created once and kept, and load runs on every call, so onStage reloads
     * whatever releaseImages freed.
     */
    public final void loadImages() {
        if (gameButtonImage == null) {
            gameButtonImage = new TiledBitmap();
        }
        gameButtonImage.load("/m_game_btn.png");
        if (gameButtonGlare == null) {
            gameButtonGlare = new TiledBitmap();
        }
        gameButtonGlare.load("/m_game_btn_glare.png");
        if (previewImages[0] == null) {
            previewImages[0] = new TiledBitmap();
        }
        previewImages[0].load("/m_preview_00.png");
        if (previewImages[1] == null) {
            previewImages[1] = new TiledBitmap();
        }
        previewImages[1].load("/m_preview_01.png");
        if (previewImages[2] == null) {
            previewImages[2] = new TiledBitmap();
        }
        previewImages[2].load("/m_preview_02.png");
        if (previewImages[3] == null) {
            previewImages[3] = new TiledBitmap();
        }
        previewImages[3].load("/m_preview_03.png");
        if (previewImages[4] == null) {
            previewImages[4] = new TiledBitmap();
        }
        previewImages[4].load("/m_preview_04.png");
        if (previewImages[5] == null) {
            previewImages[5] = new TiledBitmap();
        }
        previewImages[5].load("/m_preview_05.png");
        if (previewImages[6] == null) {
            previewImages[6] = new TiledBitmap();
        }
        previewImages[6].load("/m_preview_06.png");
        if (previewImages[7] == null) {
            previewImages[7] = new TiledBitmap();
        }
        previewImages[7].load("/m_preview_07.png");
        if (previewImages[8] == null) {
            previewImages[8] = new TiledBitmap();
        }
        previewImages[8].load("/m_preview_08.png");
        if (previewImages[9] == null) {
            previewImages[9] = new TiledBitmap();
        }
        previewImages[9].load("/m_preview_09.png");
        if (previewImages[10] == null) {
            previewImages[10] = new TiledBitmap();
        }
        previewImages[10].load("/m_preview_10.png");
        if (previewImages[11] == null) {
            previewImages[11] = new TiledBitmap();
        }
        previewImages[11].load("/m_preview_11.png");
        if (previewImages[12] == null) {
            previewImages[12] = new TiledBitmap();
        }
        previewImages[12].load("/m_preview_12.png");
        if (previewImages[13] == null) {
            previewImages[13] = new TiledBitmap();
        }
        previewImages[13].load("/m_preview_13.png");
        if (previewImages[14] == null) {
            previewImages[14] = new TiledBitmap();
        }
        previewImages[14].load("/m_preview_14.png");
        if (previewImages[15] == null) {
            previewImages[15] = new TiledBitmap();
        }
        previewImages[15].load("/m_preview_15.png");
        if (starRanksImage == null) {
            starRanksImage = new TiledBitmap();
        }
        starRanksImage.load("/m_star_ranks.png");
        if (infoButtonImage == null) {
            infoButtonImage = new TiledBitmap();
        }
        infoButtonImage.load("/m_info_btn.png");
        if (popupFrameImage == null) {
            popupFrameImage = new TiledBitmap();
        }
        popupFrameImage.load("/m_frame_popups.png");
        if (infoTableImage == null) {
            infoTableImage = new TiledBitmap();
        }
        infoTableImage.load("/m_info_table.png");
        if (actionButtonImage == null) {
            actionButtonImage = new TiledBitmap();
        }
        actionButtonImage.load("/m_action_btn.png");
    }

    /**
     * Releases every bitmap that exists, including the lazily loaded top decoration. The objects
     * are kept so loadImages can reuse them.
     */
    public final void releaseImages() {
        TiledBitmap gameButton = gameButtonImage;
        if (gameButton != null) {
            gameButton.release();
        }
        TiledBitmap gameGlare = gameButtonGlare;
        if (gameGlare != null) {
            gameGlare.release();
        }
        TiledBitmap previewImage0 = previewImages[0];
        if (previewImage0 != null) {
            previewImage0.release();
        }
        TiledBitmap previewImage1 = previewImages[1];
        if (previewImage1 != null) {
            previewImage1.release();
        }
        TiledBitmap previewImage2 = previewImages[2];
        if (previewImage2 != null) {
            previewImage2.release();
        }
        TiledBitmap previewImage3 = previewImages[3];
        if (previewImage3 != null) {
            previewImage3.release();
        }
        TiledBitmap previewImage4 = previewImages[4];
        if (previewImage4 != null) {
            previewImage4.release();
        }
        TiledBitmap previewImage5 = previewImages[5];
        if (previewImage5 != null) {
            previewImage5.release();
        }
        TiledBitmap previewImage6 = previewImages[6];
        if (previewImage6 != null) {
            previewImage6.release();
        }
        TiledBitmap previewImage7 = previewImages[7];
        if (previewImage7 != null) {
            previewImage7.release();
        }
        TiledBitmap previewImage8 = previewImages[8];
        if (previewImage8 != null) {
            previewImage8.release();
        }
        TiledBitmap previewImage9 = previewImages[9];
        if (previewImage9 != null) {
            previewImage9.release();
        }
        TiledBitmap previewImage10 = previewImages[10];
        if (previewImage10 != null) {
            previewImage10.release();
        }
        TiledBitmap previewImage11 = previewImages[11];
        if (previewImage11 != null) {
            previewImage11.release();
        }
        TiledBitmap previewImage12 = previewImages[12];
        if (previewImage12 != null) {
            previewImage12.release();
        }
        TiledBitmap previewImage13 = previewImages[13];
        if (previewImage13 != null) {
            previewImage13.release();
        }
        TiledBitmap previewImage14 = previewImages[14];
        if (previewImage14 != null) {
            previewImage14.release();
        }
        TiledBitmap previewImage15 = previewImages[15];
        if (previewImage15 != null) {
            previewImage15.release();
        }
        TiledBitmap starRanks = starRanksImage;
        if (starRanks != null) {
            starRanks.release();
        }
        TiledBitmap infoButton = infoButtonImage;
        if (infoButton != null) {
            infoButton.release();
        }
        TiledBitmap topDecor = topDecorImage;
        if (topDecor != null) {
            topDecor.release();
        }
        TiledBitmap popups = popupFrameImage;
        if (popups != null) {
            popups.release();
        }
        TiledBitmap infoTable = infoTableImage;
        if (infoTable != null) {
            infoTable.release();
        }
        TiledBitmap actionButton = actionButtonImage;
        if (actionButton != null) {
            actionButton.release();
        }
    }
}
