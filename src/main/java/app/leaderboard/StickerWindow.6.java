package app.leaderboard;

import android.os.SystemClock;
import com.renririo.freecell.solitaire.GS60_Android_Main;
import util.LayoutMath;

/**
 * Sticker collection window. It draws a header with PLAY, a title and a daily countdown, then a
 * three-column scrolling grid of stickers with progress bars.
 */
public final class StickerWindow extends Screen {
    public int refreshLimit;
    public TiledBitmap timerStickerImage;
    public TiledBitmap noNetIcon;
    public int category;
    public int uiScale;
    public int windowX;
    public int windowY;
    public int windowWidth;
    public int windowHeight;
    public Screen returnScreen;
    public boolean scrollResetPending;
    public boolean restoreScroll;
    public boolean visible;
    public int scrollOffset;
    public int scrollRatio;
    public int stickerCount;
    public int refreshCount;
    public int resetTime;
    public int gridTop;
    public int frameDelta;
    public TiledBitmap insideFillImage;
    public int lastFrameTime;
    public TiledBitmap insideStrokeImage;
    public int pageIndex;
    public TiledBitmap outsideFillImage;
    public TiledBitmap outsideStrokeImage;
    public int rowCount;
    public TiledBitmap wallpaperImage;
    public TiledBitmap iconImage;
    public TiledBitmap innerFrameImage;
    public TiledBitmap innerFrameBottomImage;
    public TiledBitmap cellStrokeImage;
    public TiledBitmap stickerWallpaperImage;
    public TiledBitmap fillBarImage;
    public TiledBitmap fillBarFillImage;
    /**
     * The id arrays hold up to 1024 entries, and each bit array is 32 words of 32 bits, one bit
     * per id from 0 to 1023.
     */
    public final short[] stickerIds = new short[1024];
    public final short[] stickerOrder = new short[1024];
    public final int[] stateBits = new int[32];
    public final int[] flagBits = new int[32];
    public final int[] markBits = new int[32];
    public final int[] seenBits = new int[32];
    public final Scroller scroller;
    public boolean requestPending;
    public boolean syncInProgress;
    public int pendingAction;
    public boolean loadInProgress;
    public byte mode;
    public int animationStep;
    public int selectedSticker;
    public boolean showInfoPopup;
    public Screen overlayScreen;

    @Override
    public final void draw() {
        GS60_Android_Main.gameState.activeLayerId = 0;
        int now = (int) SystemClock.uptimeMillis();
        int delta = now - lastFrameTime;
        frameDelta = delta;
        lastFrameTime = now;
        // uptimeMillis cast to int can wrap and give a negative delta. That case and any gap over
        // 200 ms are both set to 200, so one frame never advances the scroller by more than 200
        // ms.
        if (delta < 0 || delta > 200) {
            frameDelta = 200;
        }
        updateState();
        this.refreshCount = 0;
        GS60_Android_Main.gameState.beginFrame();
        // savedMode is passed back to setDrawMode(savedMode, true) near the end of draw; keep the
        // two calls paired.
        int savedMode = GS60_Android_Main.gameState.setDrawMode(15, false);
        GS60_Android_Main.gameState.drawBackground(true, false);
        layoutWindow();
        GameState state = GS60_Android_Main.gameState;
        // The label is "Home" only when the return target is the main screen and the navigator
        // depth is 0.
        state.drawBackButton(55000, returnScreen == state.mainScreen && state.navigator.depth == 0 ? "Home" : "Back");
        GS60_Android_Main.gameState.activeLayerId = 55000;
        StringBuffer buffer = new StringBuffer(1024);
        // Each image below is created on first use and loaded again while its loaded flag is
        // false, so the field is non-null after its block.
        TiledBitmap insideFill = this.insideFillImage;
        if (insideFill == null || !insideFill.loaded) {
            if (insideFill == null) {
                this.insideFillImage = new TiledBitmap();
            }
            this.insideFillImage.loadResource("/m2_window_inside_fill_color.png");
        }
        TiledBitmap insideStroke = this.insideStrokeImage;
        if (insideStroke == null || !insideStroke.loaded) {
            if (insideStroke == null) {
                this.insideStrokeImage = new TiledBitmap();
            }
            this.insideStrokeImage.loadResource("/m2_window_inside_stroke_color.png");
        }
        TiledBitmap outsideFill = this.outsideFillImage;
        if (outsideFill == null || !outsideFill.loaded) {
            if (outsideFill == null) {
                this.outsideFillImage = new TiledBitmap();
            }
            this.outsideFillImage.loadResource("/m2_window_outside_fill_color.png");
        }
        TiledBitmap outsideStroke = this.outsideStrokeImage;
        if (outsideStroke == null || !outsideStroke.loaded) {
            if (outsideStroke == null) {
                this.outsideStrokeImage = new TiledBitmap();
            }
            this.outsideStrokeImage.loadResource("/m2_window_outside_stroke_color.png");
        }
        TiledBitmap pattern = this.wallpaperImage;
        if (pattern == null || !pattern.loaded) {
            if (pattern == null) {
                this.wallpaperImage = new TiledBitmap();
            }
            this.wallpaperImage.loadResource("/m2_wallpaper_pattern_1.png");
        }
        TiledBitmap timerSticker = timerStickerImage;
        if (timerSticker == null || !timerSticker.loaded) {
            if (timerSticker == null) {
                timerStickerImage = new TiledBitmap();
            }
            timerStickerImage.loadResource("/m2_sticker_timer_window.png");
        }
        TiledBitmap outerFill = this.outsideFillImage;
        int outerFillW = outerFill.width;
        int outerFillH = outerFill.height;
        GameState outerState = GS60_Android_Main.gameState;
        int outerLeft = windowX;
        int outerTop = windowY;
        int outerWidth = windowWidth;
        int outerHeight = windowHeight;
        AdManager outerAds = outerState.adManager;
        // The window grows by getDelay() only while ads are enabled. The same addition is repeated
        // for the stroke, the clip, the grid bottom and the frame.
        int outerAdHeight = outerAds.enabled ? outerAds.getDelay() : 0;
        // Sizes here are Q14 fixed point: a pixel value is shifted left 14, multiplied by uiScale
        // (also Q14, with 16384 meaning 1.0), then shifted right 14 twice. Example: a bottom image
        // 36 px high gives 36*10/18 = 20, and uiScale 24576 (1.5) makes that 30 px. The multiply
        // is done in long so it does not overflow int.
        int outerBottomScaled = innerFrameBottomImage.height * 10 / 18 << 14;
        int outerScale = uiScale;
        outerState.blit9Patch(outerFill, outerLeft, outerTop, outerWidth,
                outerAdHeight + ((int) ((long) outerBottomScaled * outerScale >> 14) >> 14) + outerHeight, outerFillW,
                outerFillH, outerFillW / 3, outerFillH / 3, 1, 14019046, outerScale);
        TiledBitmap outerStroke = this.outsideStrokeImage;
        int outerStrokeW = outerStroke.width;
        int outerStrokeH = outerStroke.height;
        GameState strokeState = GS60_Android_Main.gameState;
        int strokeLeft = windowX;
        int strokeTop = windowY;
        int strokeWidth = windowWidth;
        int strokeHeight = windowHeight;
        AdManager strokeAds = strokeState.adManager;
        int strokeAdHeight = strokeAds.enabled ? strokeAds.getDelay() : 0;
        long strokeBottomScaled = innerFrameBottomImage.height * 10 / 18 << 14;
        int strokeScale = uiScale;
        strokeState.blit9Patch(outerStroke, strokeLeft, strokeTop, strokeWidth,
                strokeAdHeight + ((int) (strokeBottomScaled * strokeScale >> 14) >> 14) + strokeHeight, outerStrokeW,
                outerStrokeH, outerStrokeW / 3, outerStrokeH / 3, 1, 16577767, strokeScale);
        int border = (int) ((long) (this.outsideStrokeImage.width * 10 / 90 << 14) * uiScale >> 14) >> 14;
        GameState clipState = GS60_Android_Main.gameState;
        Renderer clipRenderer = clipState.canvas;
        int clipX = windowX + border;
        int clipY = windowY + border;
        int clipWidth = windowWidth;
        int doubleBorder = border * 2;
        int clipHeight = windowHeight - doubleBorder;
        AdManager clipAds = clipState.adManager;
        clipRenderer.setClip(clipX, clipY, clipWidth - doubleBorder,
                clipHeight + ((clipAds.enabled ? clipAds.getDelay() : 0)
                        + ((int) ((long) (innerFrameBottomImage.height * 10 / 18 << 14) * uiScale >> 14) >> 14)),
                0);
        // Tile the wallpaper pattern over the window at low alpha
        TiledBitmap patternImage = this.wallpaperImage;
        int patternW = patternImage.width;
        int patternH = patternImage.height;
        int tileY = windowY;
        // Alpha 26 of 255 applies to every tile until it is set back to 255 after the loop. Tiles
        // that run past the window are cut off by the clip set just above.
        GS60_Android_Main.gameState.canvas.alpha = 26;
        int rowWidth;
        for (; tileY < windowY + windowHeight; tileY = androidx.compose.ui.text.input.a_2.C(rowWidth, 90, 1147, tileY)) {
            int tileX = windowX;
            while (true) {
                int rowLeft = windowX;
                rowWidth = windowWidth;
                if (tileX >= rowLeft + rowWidth) {
                    break;
                }
                Renderer tileRenderer = GS60_Android_Main.gameState.canvas;
                TiledBitmap tileImage = this.wallpaperImage;
                int tileLeft = tileX << 14;
                int tileTop = tileY << 14;
                // Tiles are square and scale with the window: a window 1147 px wide gives 90 px
                // tiles.
                int tileSize = rowWidth * 90 / 1147;
                int tileRight = tileSize + tileX << 14;
                int tileBottom = tileSize + tileY << 14;
                tileRenderer.drawQuad(tileImage, tileLeft, tileTop, tileRight, tileTop, tileLeft, tileBottom, tileRight,
                        tileBottom, 0, 0, patternW << 14, patternH << 14, 7116174);
                tileX = androidx.compose.ui.text.input.a_2.C(windowWidth, 90, 1147, tileX);
            }
        }
        Renderer renderer = GS60_Android_Main.gameState.canvas;
        renderer.alpha = 255;
        renderer.resetClip();
        int headerInset = (int) ((long) (this.insideStrokeImage.height * 17 / 90 << 14) * uiScale >> 14) >> 14;
        int headerWidth = windowWidth;
        int headerScaled = headerWidth * 120;
        int headerHeight = headerScaled / 1122 - headerInset;
        // Example: a window 1147 px wide gives a PLAY button of 219 x 120 px. The timer below uses
        // the same 219 px width.
        int playWidth = headerScaled / 626;
        int playHeight = playWidth * 140 / 254;
        int playX = androidx.compose.ui.text.input.a_2.C(headerWidth, 3, 1147, windowX + headerInset);
        int playY = MathUtils.center(headerHeight, playHeight, 2, windowY + headerInset);
        GS60_Android_Main.gameState.fontLarge.setColors(0, 5251842);
        GS60_Android_Main.gameState.drawButton("PLAY", 55008, 50, playX, playY, playWidth, playHeight,
                playWidth * 9 / 10, playHeight * 6 / 10, playHeight * 2 / 100);
        int titleHeight = windowWidth * 90 / 1147;
        int titleY = MathUtils.center(headerHeight, titleHeight, 2, windowY + headerInset);
        GS60_Android_Main.gameState.fontLarge.setColors(0, 4875359);
        GS60_Android_Main.gameState.drawText("Sticker Collection", windowX, titleY, windowWidth, titleHeight, 1);
        int timerRowWidth = windowWidth;
        int timerWidth = timerRowWidth * 120 / 626;
        TiledBitmap timerImage = timerStickerImage;
        int timerHeight = timerImage.height * timerWidth / timerImage.width;
        int timerX = windowX + timerRowWidth - timerRowWidth * 3 / 1147 - headerInset - timerWidth;
        int timerY = MathUtils.center(headerHeight, timerHeight, 2, windowY + headerInset);
        GS60_Android_Main.gameState.drawButtonIcon(timerX, timerY, timerWidth, timerHeight, timerX, timerY, timerWidth,
                timerHeight, 55009, 50, 0);
        Renderer timerRenderer = GS60_Android_Main.gameState.canvas;
        TiledBitmap timerIcon = timerStickerImage;
        int timerLeft = timerX << 14;
        int timerTop = timerY << 14;
        int timerRight = timerX + timerWidth << 14;
        int timerBottom = timerY + timerHeight << 14;
        timerRenderer.drawQuad(timerIcon, timerLeft, timerTop, timerRight, timerTop, timerLeft, timerBottom, timerRight,
                timerBottom, 0, 0, timerIcon.width << 14, timerIcon.height << 14, 16777215);
        int timerTextY = androidx.compose.ui.text.input.a_2.C(timerHeight, 23, 47, timerY);
        int timerTextHeight = timerHeight * 24 / 47;
        // Seconds left until the daily reset
        int resetAt = this.resetTime;
        int secondsLeft;
        if (resetAt == 0) {
            // With no resetTime, the countdown runs to the next multiple of 86400 in
            // getTimeSeconds(); otherwise resetTime is read as epoch seconds. A time already past
            // is clamped to 0, so the clock stops at 00:00:00.
            secondsLeft = 86400 - GS60_Android_Main.getSecondsSinceMidnight() % 86400;
        } else {
            secondsLeft = resetAt - (int) (System.currentTimeMillis() / 1000L);
        }
        if (secondsLeft < 0) {
            secondsLeft = 0;
        }
        // Example: 3725 seconds left gives 01:02:05. Hours are padded to two digits but not
        // capped, so 100 or more hours print three digits.
        int hours = secondsLeft / 3600;
        int minutes = secondsLeft / 60 - hours * 60;
        int seconds = secondsLeft - hours * 3600 - minutes * 60;
        GS60_Android_Main.gameState.fontLarge.setColors(13953510, 4735026);
        buffer.setLength(0);
        if (hours < 10) {
            buffer.append(0);
        }
        buffer.append(hours);
        buffer.append(":");
        if (minutes < 10) {
            buffer.append(0);
        }
        buffer.append(minutes);
        buffer.append(":");
        if (seconds < 10) {
            buffer.append(0);
        }
        StringBuffer timeText = buffer.append(seconds);
        GameState textState = GS60_Android_Main.gameState;
        // Fixed-width digits are turned on only for the clock and switched off again before any
        // other text is drawn.
        textState.fixedWidthDigits = true;
        textState.drawText(timeText.toString(), timerX, timerTextY, timerWidth, timerTextHeight, 1);
        GameState doneState = GS60_Android_Main.gameState;
        doneState.fixedWidthDigits = false;
        doneState.canvas.flush();
        StringBuffer labelBuffer = new StringBuffer(1024);
        TiledBitmap innerFrame = this.innerFrameImage;
        if (innerFrame == null || !innerFrame.loaded) {
            if (innerFrame == null) {
                this.innerFrameImage = new TiledBitmap();
            }
            this.innerFrameImage.loadResource("/m2_window_sticker_inner_frame.png");
        }
        TiledBitmap innerFrameBottom = innerFrameBottomImage;
        if (innerFrameBottom == null || !innerFrameBottom.loaded) {
            if (innerFrameBottom == null) {
                innerFrameBottomImage = new TiledBitmap();
            }
            innerFrameBottomImage.loadResource("/m2_window_sticker_inner_frame_bottom_thin.png");
        }
        TiledBitmap cellStroke = this.cellStrokeImage;
        if (cellStroke == null || !cellStroke.loaded) {
            if (cellStroke == null) {
                this.cellStrokeImage = new TiledBitmap();
            }
            this.cellStrokeImage.loadResource("/m2_sticker_cell_stroke.png");
        }
        TiledBitmap pattern2 = this.stickerWallpaperImage;
        if (pattern2 == null || !pattern2.loaded) {
            if (pattern2 == null) {
                this.stickerWallpaperImage = new TiledBitmap();
            }
            this.stickerWallpaperImage.loadResource("/m2_wallpaper_pattern_2.png");
        }
        TiledBitmap fillBar = this.fillBarImage;
        if (fillBar == null || !fillBar.loaded) {
            if (fillBar == null) {
                this.fillBarImage = new TiledBitmap();
            }
            this.fillBarImage.loadResource("/m2_sticker_fillbar_small.png");
        }
        TiledBitmap fillBarFill = this.fillBarFillImage;
        if (fillBarFill == null || !fillBarFill.loaded) {
            if (fillBarFill == null) {
                this.fillBarFillImage = new TiledBitmap();
            }
            this.fillBarFillImage.loadResource("/m2_sticker_fillbar_small_fill.png");
        }
        int gridWindowWidth = windowWidth;
        int frameWidth = gridWindowWidth * 1098 / 1147;
        int frameX = MathUtils.center(gridWindowWidth, frameWidth, 2, windowX);
        int frameY = androidx.compose.ui.text.input.a_2.C(gridWindowWidth, 12, 1147, gridTop);
        int bottomHeight = gridWindowWidth * 36 / 1147;
        int frameHeight = windowHeight - (frameY - windowY) - bottomHeight;
        TiledBitmap innerFrameImg = this.innerFrameImage;
        int innerFrameW = innerFrameImg.width;
        long insetLeftScaled = innerFrameW * 10 / 90 << 14;
        long scale = uiScale;
        int insetLeft = (int) (insetLeftScaled * scale >> 14) >> 14;
        int insetRight = (int) ((innerFrameW * 21 / 90 << 14) * scale >> 14) >> 14;
        int insetTop = (int) ((innerFrameImg.height * 10 / 90 << 14) * scale >> 14) >> 14;
        int insetBottom = (int) ((innerFrameBottomImage.height * 10 / 18 << 14) * scale >> 14) >> 14;
        int gridX = frameX + insetLeft;
        int gridY = frameY + insetTop;
        int gridWidth = frameWidth - insetLeft - insetRight;
        // Stickers are 290/343 of a cell, so a 343 px cell holds a 290 px sticker.
        int cellSize = gridWidth / 3;
        AdManager gridAds = GS60_Android_Main.gameState.adManager;
        int gridBottom = (gridAds.enabled ? gridAds.getDelay() : 0)
                + ((int) ((long) (innerFrameBottomImage.height * 10 / 18 << 14) * uiScale >> 14) >> 14) + frameY
                + frameHeight + bottomHeight - insetBottom;
        int stickerSize = cellSize * 290 / 343;
        GameState gridState = GS60_Android_Main.gameState;
        int screenHeight = gridState.screenHeight;
        int viewHeight = screenHeight - gridY;
        // The row count rounds up, so 7 stickers give 3 rows. With stickerCount 0, (-1)/3
        // truncates to 0 in Java, so one row is still counted.
        int contentHeight = ((stickerCount - 1) / 3 + 1) * cellSize + insetTop;
        AdManager bannerAds = gridState.adManager;
        boolean bannerShown = bannerAds.enabled;
        // A negative overflow means the content is taller than the view and the grid scrolls. Zero
        // or positive means it fits.
        int overflow = -(contentHeight - viewHeight);
        // The track uses the full view height only when the screen is taller than wide and no
        // banner is shown; otherwise it is insetTop shorter.
        int trackHeight = viewHeight - (gridState.screenWidth < screenHeight && !bannerShown ? 0 : insetTop);
        int clipSpan = bannerAds.getDelay() + screenHeight;
        int thumbPos;
        int thumbSize;
        if (overflow < 0) {
            // view - overflow equals contentHeight, so the thumb is viewHeight squared over
            // contentHeight. Example: a view of 600 and content of 1500 give a 240 px thumb.
            thumbSize = viewHeight * viewHeight / (viewHeight - overflow);
            boolean resetPending = scrollResetPending;
            Scroller scroll = scroller;
            // The scroller's bounds and content are set only once per pending reset. After that,
            // only its position follows gridX and gridY, which are recomputed from the layout
            // every frame.
            if (resetPending) {
                if (restoreScroll) {
                    // Only when restoreScroll is set is the stored fraction rescaled to the
                    // current range before the scroller is rebuilt; otherwise the previous pixel
                    // offset is reused as it is.
                    scrollOffset = (int) ((long) scrollRatio * (-overflow << 14) >> 14) >> 14;
                }
                scrollResetPending = false;
                scroll.init(8);
                scroll.setBounds(gridX, gridY, gridWidth, viewHeight);
                scroll.setContent(1, contentHeight, -scrollOffset);
            }
            int[] position = scroll.position;
            position[0] = gridX;
            position[1] = gridY;
            scroll.update(frameDelta);
            int newOffset = -scroll.getOffset(1);
            scrollOffset = newOffset;
            // scrollRatio keeps the offset as a Q14 fraction of the scroll range (-overflow, which
            // is positive in this branch), so the position survives a change in content or view
            // height. Example: an offset of -450 over a range of 900 gives -8192, and the restore
            // on reset turns -8192 back into -450.
            scrollRatio = (newOffset << 14) / -overflow;
            thumbPos = LayoutMath.thumbPosition(trackHeight, thumbSize, newOffset, overflow);
        } else {
            // The content fits, so the offset is pinned to 0 and there is no thumb. The scrollbar
            // further down is skipped by the same overflow test.
            scrollOffset = 0;
            thumbSize = 0;
            thumbPos = 0;
        }
        GS60_Android_Main.gameState.canvas.setClip(gridX, gridY, gridWidth, clipSpan, 0);
        // Pass 0 draws cells, stickers and progress bars; pass 1 draws the completed-sticker overlays
        int wrapped = 0;
        int pass = 0;
        while (pass < 2) {
            // nextSlot signals a wrap by returning 65535 or more; the excess is the real slot, and
            // wrapped stays 1 for every later call. wrapped is declared outside the pass loop, so
            // a wrap seen in pass 0 still applies when pass 1 starts.
            int slot = nextSlot(-1, wrapped);
            if (slot >= 65535) {
                slot -= 65535;
                wrapped = 1;
            }
            int cell = 0;
            while (true) {
                int row = cell / 3;
                int column = cell % 3;
                int cellX = column * cellSize + gridX;
                int cellY = row * cellSize + gridY + scrollOffset;
                // A pass ends at the first cell that starts more than one cell below gridBottom.
                // Cells just outside the view are still drawn, and the frame drawn later covers
                // them.
                if (cellY > gridBottom + cellSize) {
                    pass++;
                    break;
                }
                int cellBottom = cellY + cellSize;
                // Cells more than one cell above the grid are skipped without drawing, but slot
                // still advances so it stays in step with cell.
                if (cellBottom < gridY - cellSize) {
                    cell++;
                    slot = nextSlot(slot, wrapped);
                    if (slot >= 65535) {
                        slot -= 65535;
                        wrapped = 1;
                    }
                    continue;
                }
                short stickerId;
                // Slots at or past 1024 fall outside stickerIds and give -1. That leaves an empty
                // cell with no sticker and no touch area.
                if (slot < 1024) {
                    stickerId = stickerIds[slot];
                } else {
                    stickerId = -1;
                }
                if (pass == 0) {
                    GS60_Android_Main.gameState.canvas.setClip(cellX, gridY, cellSize, gridBottom - gridY, 0);
                    // Checkerboard: the cell takes the first color when exactly one of row and
                    // column is odd.
                    drawCell(cellX, cellY, cellSize, row % 2 != column % 2 ? 13757412 : 11851469);
                }
                GS60_Android_Main.gameState.canvas.setClip(gridX, gridY, gridWidth, clipSpan, 0);
                if (stickerId >= 0 && stickerId < 1024) {
                    // The touch area and sticker drawing are limited to the part of the cell
                    // between gridY and gridBottom, so a cell partly under the frame responds only
                    // where it is visible.
                    int visibleTop;
                    if (cellY > gridY) {
                        visibleTop = cellY;
                    } else {
                        visibleTop = gridY;
                    }
                    int visibleHeight;
                    if (cellBottom < gridBottom) {
                        visibleHeight = cellBottom - visibleTop;
                    } else {
                        visibleHeight = gridBottom - visibleTop;
                    }
                    if (pass == 0) {
                        // Touch ids are stickerId + 55201, so the 1024 possible stickers use 55201
                        // through 56224.
                        GS60_Android_Main.gameState.canvas.addTouchArea(cellX, visibleTop, cellSize, visibleHeight,
                                stickerId + 55201, 24);
                        int centerX = cellSize / 2 + cellX;
                        int stickerTop = androidx.compose.ui.text.input.a_2.C(cellSize, 7, 290, cellY);
                        int halfSticker = stickerSize / 2;
                        int stickerCenterY = stickerTop + halfSticker;
                        // updateSticker runs only while refreshCount is below refreshLimit.
                        // refreshCount is zeroed at the start of each draw, and refreshLimit is
                        // set to 1 at its end.
                        if (this.refreshCount < refreshLimit) {
                            updateSticker(stickerId, !isComplete(stickerId), false);
                        }
                        isComplete(stickerId);
                        drawSticker(stickerId, true, false, centerX, stickerCenterY, stickerSize, 0, visibleTop,
                                visibleTop + visibleHeight, 1, selectedSticker >= 0);
                        // The cell background is drawn again at alpha 115 over an incomplete
                        // sticker. Afterwards alpha goes back to 255 and the grid clip is
                        // restored.
                        if (!isComplete(stickerId)) {
                            // Dim stickers that are not complete yet
                            Renderer dimRenderer = GS60_Android_Main.gameState.canvas;
                            dimRenderer.alpha = 115;
                            dimRenderer.setClip(cellX, gridY, cellSize, gridBottom - gridY, 0);
                            drawCell(cellX, cellY, cellSize, row % 2 != column % 2 ? 13757412 : 11851469);
                            GS60_Android_Main.gameState.canvas.setClip(gridX, gridY, gridWidth, clipSpan, 0);
                            GS60_Android_Main.gameState.canvas.alpha = 255;
                        }
                        int badgeSize = stickerSize * 101 / 290;
                        int badgeX = LayoutMath.scaledOffset(stickerSize, 58, 100, centerX);
                        drawBadge(stickerId, badgeSize / 2 + badgeX,
                                androidx.compose.ui.text.input.a_2.C(badgeSize, 19, 100, stickerCenterY - halfSticker),
                                stickerSize, 0, 0, 0, stickerId % 4);
                        // seenBits, like unsyncedBits, holds one bit per sticker: 32 words of 32
                        // bits cover ids 0 to 1023. Example: id 70 is bit 6 of word 2. Every
                        // sticker drawn in pass 0 is marked as seen.
                        int wordIndex = stickerId / 32;
                        int[] seen = this.seenBits;
                        int seenWord = seen[wordIndex];
                        int bitIndex = stickerId % 32;
                        seen[wordIndex] = seenWord | 1 << bitIndex;
                        GameState cellState = GS60_Android_Main.gameState;
                        int syncNeeded;
                        if ((cellState.stickerData.unsyncedBits[wordIndex] >> bitIndex & 1) == 1) {
                            syncNeeded = 1;
                        } else {
                            syncNeeded = 0;
                        }
                        int barWidth = cellSize * 309 / 343;
                        int barHeight = barWidth * 29 / 309;
                        int barX = MathUtils.center(cellSize, barWidth, 2, cellX);
                        int barY = androidx.compose.ui.text.input.a_2.C(cellSize, 310, 343, cellY);
                        TiledBitmap barImage = this.fillBarImage;
                        int barImageW = barImage.width;
                        int barImageH = barImage.height;
                        cellState.drawNinePatch(barImage, barX, barY, barWidth, barHeight, barImageW, barImageH,
                                barImageW / 3, barImageH / 3, 9,
                                syncNeeded != 0 ? 16777215 : isComplete(stickerId) ? 16773765 : 7116174);
                        int progress = getProgress(stickerId);
                        // A negative progress is handled like an unsynced sticker: a full bar, the
                        // sync color and the SYNC NEEDED label.
                        if (progress < 0) {
                            syncNeeded = 1;
                        }
                        int goal = getGoal(stickerId);
                        int fillWidth;
                        if (syncNeeded != 0 || isComplete(stickerId)) {
                            fillWidth = barWidth;
                        } else {
                            fillWidth = (progress > goal ? goal : progress) * barWidth / goal;
                        }
                        // Any non-zero fill is raised to at least 5% of the bar, while zero stays
                        // empty. Example: with a 300 px bar, progress 1 of 100 gives 3 px, which
                        // is raised to 15.
                        if (fillWidth > 0) {
                            int minFill = barWidth * 5 / 100;
                            if (fillWidth < minFill) {
                                fillWidth = minFill;
                            }
                        }
                        TiledBitmap fillImage = this.fillBarFillImage;
                        int fillImageW = fillImage.width;
                        int fillImageH = fillImage.height;
                        int barColor;
                        if (syncNeeded != 0) {
                            barColor = 13882323;
                        } else if (isComplete(stickerId)) {
                            barColor = 16114808;
                        } else {
                            barColor = 7860159;
                        }
                        // The fill is drawn as two clipped halves so both rounded ends stay visible
                        Renderer barRenderer = GS60_Android_Main.gameState.canvas;
                        // The left clip shows a full-width bar drawn at barX, which supplies the
                        // left end. The right clip shows a copy shifted so that its right end
                        // lands at barX + fillWidth. Example: bar 300, fill 100: the halves cover
                        // 0 to 50 and 50 to 100, with the second copy starting at barX - 200. With
                        // an odd fillWidth the two halves together cover fillWidth - 1 pixels.
                        int halfFill = fillWidth / 2;
                        barRenderer.setClip(barX, gridY, halfFill, clipSpan, 0);
                        GameState fillState = GS60_Android_Main.gameState;
                        TiledBitmap fillOverlay = this.fillBarFillImage;
                        int sliceW = fillImageW / 3;
                        int sliceH = fillImageH / 3;
                        fillState.drawNinePatch(fillOverlay, barX, barY, barWidth, barHeight, fillImageW, fillImageH,
                                sliceW, sliceH, 9, barColor);
                        GS60_Android_Main.gameState.canvas.setClip(barX + halfFill, gridY, halfFill, clipSpan, 0);
                        GS60_Android_Main.gameState.drawNinePatch(this.fillBarFillImage, barX - barWidth + fillWidth,
                                barY, barWidth, barHeight, fillImageW, fillImageH, sliceW, sliceH, 9, barColor);
                        GS60_Android_Main.gameState.canvas.setClip(gridX, gridY, gridWidth, clipSpan, 0);
                        labelBuffer.setLength(0);
                        if (syncNeeded != 0) {
                            labelBuffer.setLength(0);
                            labelBuffer.append("SYNC NEEDED");
                            TiledBitmap noNet = noNetIcon;
                            if (noNet == null || !noNet.loaded) {
                                if (noNet == null) {
                                    noNetIcon = new TiledBitmap();
                                }
                                noNetIcon.loadResource("/m2_sticker_small_nonet_icon.png");
                            }
                            TiledBitmap noNetImage = noNetIcon;
                            int iconW = noNetImage.width;
                            int iconH = noNetImage.height;
                            int iconHeight = barHeight * 6 / 10;
                            int iconWidth = iconW * iconHeight / iconH;
                            int iconY = MathUtils.center(barHeight, iconHeight, 2, barY);
                            GameState labelState = GS60_Android_Main.gameState;
                            String label = labelBuffer.toString();
                            int textSpace = barWidth - labelState.measureText(barWidth, barHeight * 9 / 10, label);
                            // The icon slot is 7/5 of the icon width, which leaves a gap before
                            // the text. Icon and text are centered together in the space the text
                            // leaves free.
                            int iconSpace = iconWidth * 7 / 5;
                            int iconX = MathUtils.center(textSpace, iconSpace, 2, barX);
                            Renderer iconRenderer = GS60_Android_Main.gameState.canvas;
                            TiledBitmap iconImg = noNetIcon;
                            int iconLeft = iconX << 14;
                            int iconTop = iconY << 14;
                            int iconRight = iconWidth + iconX << 14;
                            int iconBottom = iconY + iconHeight << 14;
                            iconRenderer.drawQuad(iconImg, iconLeft, iconTop, iconRight, iconTop, iconLeft, iconBottom,
                                    iconRight, iconBottom, 0, 0, iconW << 14, iconH << 14, 16777215);
                            // The label now starts right after the icon slot.
                            barX = iconX + iconSpace;
                        } else if (isComplete(stickerId)) {
                            int earned = getEarnedCount(stickerId);
                            if (earned == 0) {
                                labelBuffer.append("COMPLETE!");
                            } else {
                                labelBuffer.append("EARNED ");
                                labelBuffer.append(earned);
                                labelBuffer.append(" TIME");
                                // The plural is used only above one: 1 gives "EARNED 1 TIME" and 3
                                // gives "EARNED 3 TIMES". An earned count of 0 shows "COMPLETE!"
                                // instead.
                                if (earned > 1) {
                                    labelBuffer.append("S");
                                }
                            }
                        } else {
                            labelBuffer.append(progress);
                            labelBuffer.append("/");
                            labelBuffer.append(goal);
                        }
                        GS60_Android_Main.gameState.fontSmall.setColors(barColor, 0);
                        // The last argument is syncNeeded ^ 1: 1 for normal labels and 0 for SYNC
                        // NEEDED, whose x has been moved past the icon.
                        GS60_Android_Main.gameState.drawText(labelBuffer.toString(), barX,
                                androidx.compose.ui.text.input.a_2.C(barHeight, 10, 100, barY), barWidth,
                                barHeight * 9 / 10, syncNeeded ^ 1);
                    } else if (isComplete(stickerId)) {
                        // Pass 1 draws only completed stickers, in mode 2, after every cell of
                        // pass 0, so these layers end up on top of neighbouring cells.
                        int centerX = cellSize / 2 + cellX;
                        int stickerTop = androidx.compose.ui.text.input.a_2.C(cellSize, 7, 290, cellY);
                        int stickerCenterY = stickerSize / 2 + stickerTop;
                        int visibleBottom = visibleTop + visibleHeight;
                        drawSticker(stickerId, false, false, centerX, stickerCenterY, stickerSize, 0, visibleTop,
                                visibleBottom, 2, selectedSticker >= 0);
                    }
                }
                cell++;
                slot = nextSlot(slot, wrapped);
                if (slot >= 65535) {
                    slot -= 65535;
                    wrapped = 1;
                }
            }
        }
        // From the next frame on, the grid loop allows updateSticker only while refreshCount is
        // below 1.
        refreshLimit = 1;
        GS60_Android_Main.gameState.canvas.resetClip();
        // The inner frame is drawn after the grid, with the clip reset first, so it covers cells
        // drawn past the view edges.
        TiledBitmap frameImage = this.innerFrameImage;
        int frameImageW = frameImage.width;
        int frameImageH = frameImage.height;
        GameState frameState = GS60_Android_Main.gameState;
        AdManager frameAds = frameState.adManager;
        int frameAdHeight = frameAds.enabled ? frameAds.getDelay() : 0;
        long frameBottomScaled = innerFrameBottomImage.height * 10 / 18 << 14;
        int frameScale = uiScale;
        frameState.blit9Patch(frameImage, frameX, frameY, frameWidth,
                frameAdHeight + ((int) (frameBottomScaled * frameScale >> 14) >> 14) + frameHeight, frameImageW,
                frameImageH, frameImageW / 3, frameImageH / 3, 1, 16777215, frameScale);
        TiledBitmap bottomImage = innerFrameBottomImage;
        int bottomImageW = bottomImage.width;
        int bottomImageH = bottomImage.height;
        GameState bottomState = GS60_Android_Main.gameState;
        // The bottom strip starts one pixel above the frame's bottom edge, so the two overlap by
        // one pixel. It is also moved down by the ad height and the scaled bottom inset.
        int bottomY = frameY + frameHeight - 1;
        AdManager bottomAds = bottomState.adManager;
        int bottomAdHeight = bottomAds.enabled ? bottomAds.getDelay() : 0;
        long bottomScaledLong = innerFrameBottomImage.height * 10 / 18 << 14;
        int bottomScale = uiScale;
        bottomState.blit9Patch(bottomImage, frameX,
                bottomAdHeight + ((int) (bottomScaledLong * bottomScale >> 14) >> 14) + bottomY, frameWidth,
                bottomHeight, bottomImageW, bottomImageH, bottomImageW / 3, bottomImageH / 3, 1, 16777215,
                bottomScale);
        if (overflow < 0) {
            int scrollbarWidth = (int) ((long) (bottomImageW * 28 / 180 << 14) * uiScale >> 14) >> 14;
            int scrollbarX = MathUtils.center(insetRight, scrollbarWidth, 2, gridX + gridWidth);
            GS60_Android_Main.gameState.drawScrollbar(scrollbarX, gridY, trackHeight, thumbSize, thumbPos,
                    scrollbarWidth, 14704729, 16115065);
        }
        // The spinner is centered in the visible grid while any of the three request flags is set.
        if (syncInProgress || requestPending || loadInProgress) {
            int spinnerSize = cellSize * 3 / 10;
            TiledBitmap spinner = GS60_Android_Main.gameState.spinnerImage;
            int spinnerX = gridWidth / 2 + gridX;
            int halfSpinner = spinnerSize / 2;
            GameState.drawImage(spinner, spinnerX - halfSpinner, viewHeight / 2 + gridY - halfSpinner, spinnerSize,
                    spinnerSize, 16777215);
        }
        GameState bannerState = GS60_Android_Main.gameState;
        if (bannerState.adManager.enabled) {
            bannerState.drawBanner();
        }
        // openSticker is held back while the navigator is animating.
        if (selectedSticker >= 0 && !GS60_Android_Main.gameState.navigator.isAnimating()) {
            openSticker(selectedSticker);
        }
        MessageQueue messages = GS60_Android_Main.gameState.messageQueue;
        if (messages.pendingCount != 0) {
            messages.draw();
        }
        if (showInfoPopup) {
            GameState popupState = GS60_Android_Main.gameState;
            popupState.pressedId = 0;
            popupState.activeLayerId = 0;
            popupState.dimScreen();
            GameState tooltipState = GS60_Android_Main.gameState;
            int contentLeft = tooltipState.contentLeft;
            tooltipState.showTooltip(tooltipState.contentWidth / 2 + contentLeft, 0, 0, 55009,
                    "Info: Time remaining to complete daily sticker goals. This resets every day at midnight PT.", 0, 0);
            GameState touchState = GS60_Android_Main.gameState;
            // A full-screen touch area with the timer button's id 55009 reports any tap made while
            // the popup is open under that id. activeLayerId is then set to 55009 to match.
            touchState.canvas.addTouchArea(0, 0, touchState.screenWidth, touchState.screenHeight, 55009, 64);
            GameState hitState = GS60_Android_Main.gameState;
            int touchX;
            int touchY;
            boolean inside;
            // touchInWindow is true only for a held touch within the screen bounds, edges
            // included.
            if (hitState.touchDown && (touchX = hitState.touchX) >= 0 && touchX <= hitState.screenWidth
                    && (touchY = hitState.touchY) >= 0 && touchY <= hitState.screenHeight) {
                inside = true;
            } else {
                inside = false;
            }
            hitState.touchInWindow = inside;
            hitState.activeLayerId = 55009;
        } else if (GS60_Android_Main.gameState.tooltipId >= 0) {
            GameState.hideTooltip();
        }
        GameState endState = GS60_Android_Main.gameState;
        // frameDelay is lowered to 16 if higher; smaller values are kept.
        if (16 < endState.frameDelay) {
            endState.frameDelay = 16;
        }
        endState.setDrawMode(savedMode, true);
        // navigator.update runs only when no overlay screen is set.
        if (overlayScreen == null) {
            GS60_Android_Main.gameState.navigator.update();
        }
        GS60_Android_Main.gameState.endFrame();
        drawOverlay();
        finishDraw();
    }
}
