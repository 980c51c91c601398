package app.leaderboard;

import static com.renririo.freecell.solitaire.GS60_Android_Main.gameState;

import android.os.SystemClock;
import androidx.compose.ui.text.input.a_2;
import app.leaderboard.EventFactory;

public final class StickerWindow extends InactivityTimer {
    public static final int ANIM_DURATION_MS   = 400;  // 0x190  total open/close animation duration
    public static final int PANEL_MAX_ALPHA  = 192; // peak background alpha during open/close fade (out of 255)

    public TiledBitmap closeIcon;
    public int fadeStep;
    public int alpha;
    public int viewWidth;
    public int cellSize;
    public boolean exitRequested;
    public boolean clampToWindow;
    public int downloadIndex;
    public boolean stickersDownloaded;
    public boolean paused4;
    public int scrollOffset;
    public int flushCount;
    public TiledBitmap insideFillImage;
    public TiledBitmap insideStrokeImage;
    public int idleTicks;
    public TiledBitmap outsideFillImage;
    public TiledBitmap outsideStrokeImage;
    public TiledBitmap wallpaperPattern1;
    public int animStartTime;
    public TiledBitmap innerFrameImage;
    public TiledBitmap innerFrameBottomImage;
    public TiledBitmap cellStrokeImage;
    public TiledBitmap wallpaperPattern2;
    public TiledBitmap fillbarImage;
    public TiledBitmap fillbarFillImage;

    public final short[] stickerValues = new short[1024];
    public final JsonNode[] slots = new JsonNode[1024];

    /**
     * Each of these is a 1024-bit set over sticker indices. Index n is bit n % 32 of word n / 32.
     */
    public final int[] animMask   = new int[32];
    public final int[] markBits   = new int[32];
    public final int[] availableBits = new int[32];
    public final int[] displayedBits = new int[32];
    public final int[] loadedBits   = new int[32];

    public final short[] downloadedStickers = new short[1024];

    public final CellFrame animator;

    public boolean busy2;
    public int alphaLevel;
    public boolean pendingRefresh;
    public boolean downloading;
    public boolean hidden;
    public boolean dismissing;
    public int activeRequests;
    public boolean autoPlay;

    public int lastIndex;
    public int maxIndex;
    public int activeIndex;
    public JsonNode focusedSlot;
    public Sprite currentSprite;

    /**
     * activeIndex -1 means no sticker is picked. The sprite's effects are released before the
     * reference is dropped.
     */
    public final void release() {
        activeIndex = -1;
        if (currentSprite != null) {
            gameState.spriteAnimator.getClass();
            SpriteAnimator.releaseEffects(currentSprite);
            currentSprite = null;
        }
    }

    public final void requestStickerDownloads() {
        // Without network, pendingRefresh is set. With network but blocked by another condition,
        // hidden is set. Both paths clear downloading.
        if (HttpConnector.networkType() == 0 || lastIndex == 0 || busy2 || gameState.suspended.get()) {
            if (HttpConnector.networkType() != 0) {
                hidden = true;
            } else {
                pendingRefresh = true;
            }
            downloading = false;
            return;
        }

        // At most 4 requests are in flight. downloadIndex is kept between calls, so a later call
        // resumes where this loop stopped.
        while (downloadIndex <= maxIndex && activeRequests < 4) {
            if (HttpConnector.networkType() != 0) {
                int serverCount = (int) focusedSlot.getChildAt(downloadIndex).childCount;
                if (serverCount != 0) {
                    int word = downloadIndex / 32;
                    int bit = downloadIndex % 32;
                    if ((availableBits[word] >> bit & 1) != 0) {
                        StringBuffer url = new StringBuffer(32767);
                        StringBuffer filename = new StringBuffer(1024);
                        url.setLength(0);
                        filename.setLength(0);

                        url.append(gameState.getConfigValue("CDN_Root_Stickers", "")).append("v1/").append(gameState.cdnVersion).append("/");
                        filename.append("dl_stickers_");

                        // Pads the index to four digits: 7 gives "dl_stickers_0007.bin", 42 gives
                        // "..._0042.bin". Indices of 1000 and up get no padding.
                        if (downloadIndex < 1000) filename.append("0");
                        if (downloadIndex < 100) filename.append("0");
                        if (downloadIndex < 10) filename.append("0");
                        filename.append(downloadIndex);
                        filename.append(".bin");
                        url.append(filename.toString());

                        // The loadedBits bit is set right after enqueueing, so each index is
                        // requested at most once.
                        if ((loadedBits[word] >> bit & 1) != 1) {
                            // Short-circuit order: loadSticker runs only when the server count is
                            // not newer than the local one. A failed local load also triggers a
                            // download.
                            if (serverCount > downloadedStickers[downloadIndex] || !loadSticker(downloadIndex)) {
                                HttpRequest req = new HttpRequest();
                                activeRequests++;
                                // Flag 32 is added only until the first full download pass has set
                                // stickersDownloaded.
                                req.open(1 | (!(stickersDownloaded) ? 32 : 0), url.toString());

                                // The sticker index goes in the high 16 bits and the server count
                                // in the low 16. Example: index 5 with count 3 gives 0x00050003.
                                // Counts above 0xFFFF are truncated.
                                int tag = (downloadIndex << 16) | (serverCount & 0xFFFF);
                                req.enqueue(20, tag, filename.toString());
                                loadedBits[word] |= (1 << bit);
                            }
                        }
                    }
                }
            }
            downloadIndex++;
        }

        // Completion needs every index walked and activeRequests back at zero. Until then
        // downloading stays as it was.
        if (downloadIndex > maxIndex && activeRequests == 0) {
            downloading = false;
            stickersDownloaded = true;
            ResourceCache.clear();

            if (gameState.currentScreen == gameState.adScheduler) {
                recountOwned();
                exitRequested = true;
                clampToWindow = false;
                clearAwards();
            }
        }
    }

    public final void drawStickerWindow(int elapsed) {
        int alphaScaled = alpha;
        if (gameState.screenWidth2 < gameState.viewHeight) {
            // 24576 / 16384 = 1.5, so portrait multiplies alpha by 1.5. For example, 100 becomes
            // 150.
            alphaScaled = (int)((long)alpha * 24576L >> 14);
        }

        gameState.pendingAction = 0;
        gameState.dialogId = 0;

        // uptimeMillis is truncated to int. A negative elapsed value restarts the animation from
        // zero instead of running backwards.
        int elapsedMs = (int) SystemClock.uptimeMillis();
        elapsedMs -= animStartTime;
        if (elapsedMs < 0) {
            elapsedMs = (int) SystemClock.uptimeMillis();
            animStartTime = elapsedMs;
            elapsedMs = 0;
        }

        int dimAlphaTarget = dismissing ? 0 : PANEL_MAX_ALPHA;
        int dimAlpha;
        if (elapsedMs >= ANIM_DURATION_MS) {
            dimAlpha = dimAlphaTarget;
        } else {
            // Linear fade. At 200 ms, 200 * 192 / 400 = 96. When dismissing, this is inverted, so
            // 100 ms gives 192 - 48 = 144.
            dimAlpha = (elapsedMs * PANEL_MAX_ALPHA) / ANIM_DURATION_MS;
            if (dismissing) {
                dimAlpha = PANEL_MAX_ALPHA - dimAlpha;
            }
        }

        gameState.canvas.alpha = dimAlpha;
        gameState.bgColor = 0;
        // Layout flags are cleared only for the full-screen dim rectangle, then restored.
        int savedFlags = gameState.setLayoutFlags(0, false);
        gameState.drawDimRect(0, 0, gameState.screenWidth2, gameState.viewHeight);
        gameState.setLayoutFlags(savedFlags, true);

        // Resets to opaque so the panel is not drawn with the dim alpha.
        gameState.canvas.alpha = 0xFF;

        int screenW = gameState.screenWidth2;
        int screenH = gameState.viewHeight;
        int maxWidth;
        int maxHeight;

        if (screenW > screenH) {
            // In landscape, the width is 565/640 of the height. A 1080-pixel height gives 953.
            maxWidth = (screenH * 565) / 640;
        } else {
            // Aspect ratio in Q14. 22937 is about 1.4 * 16384. A 16:9 screen gives about 29127, so
            // it takes the 101/113 width.
            int aspect = screenH > screenW
                    ? (screenH << 14) / screenW
                    : (screenW << 14) / screenH;
            if (aspect <= 22937) {
                maxWidth = (screenW * 101) / 150;
            } else {
                maxWidth = (screenW * 101) / 113;
            }
        }

        int aspectRatio = screenH > screenW
                ? (screenH << 14) / screenW
                : (screenW << 14) / screenH;
        int sideMargin;
        if (screenH > screenW) {
            sideMargin = 0;
        } else if (aspectRatio <= 22937) {
            sideMargin = (screenW * 300) / 1024;
        } else {
            sideMargin = (screenW * 300) / 1136;
        }
        int availableWidth = screenW - sideMargin;

        int panelTop    = gameState.panelHeight;
        int panelBottom = gameState.contentY;
        int availableH  = EventFactory.scaleDifference(screenH - panelTop, panelBottom, 96, 100);

        if (maxWidth > availableWidth) maxWidth = availableWidth;

        // Width is clamped first, then height is derived from it (1180:1000 in landscape, 101:166
        // in portrait). A later height clamp can break that ratio.
        if (screenW > screenH) {
            maxHeight = (maxWidth * 1000) / 1180;
        } else {
            maxHeight = (maxWidth * 166) / 101;
        }
        if (maxHeight > availableH) maxHeight = availableH;

        int panelLeft   = (viewWidth - maxWidth) / 2;
        int panelHCenter = (screenH - maxHeight + panelTop + panelBottom) / 2;

        // Images are checked every frame and reloaded whenever their loaded flag is false.
        if (innerFrameImage == null || !innerFrameImage.loaded) {
            if (innerFrameImage == null) innerFrameImage = new TiledBitmap();
            innerFrameImage.load("/m2_window_sticker_inner_frame.png");
        }
        if (innerFrameBottomImage == null || !innerFrameBottomImage.loaded) {
            if (innerFrameBottomImage == null) innerFrameBottomImage = new TiledBitmap();
            innerFrameBottomImage.load("/m2_window_sticker_inner_frame_bottom_thick.png");
        }
        if (cellStrokeImage == null || !cellStrokeImage.loaded) {
            if (cellStrokeImage == null) cellStrokeImage = new TiledBitmap();
            cellStrokeImage.load("/m2_sticker_cell_stroke.png");
        }
        if (wallpaperPattern2 == null || !wallpaperPattern2.loaded) {
            if (wallpaperPattern2 == null) wallpaperPattern2 = new TiledBitmap();
            wallpaperPattern2.load("/m2_wallpaper_pattern_2.png");
        }
        if (fillbarImage == null || !fillbarImage.loaded) {
            if (fillbarImage == null) fillbarImage = new TiledBitmap();
            fillbarImage.load("/m2_sticker_fillbar_small.png");
        }
        if (fillbarFillImage == null || !fillbarFillImage.loaded) {
            if (fillbarFillImage == null) fillbarFillImage = new TiledBitmap();
            fillbarFillImage.load("/m2_sticker_fillbar_small_fill.png");
        }
        if (insideFillImage == null || !insideFillImage.loaded) {
            if (insideFillImage == null) insideFillImage = new TiledBitmap();
            insideFillImage.load("/m2_window_inside_fill_color.png");
        }
        if (insideStrokeImage == null || !insideStrokeImage.loaded) {
            if (insideStrokeImage == null) insideStrokeImage = new TiledBitmap();
            insideStrokeImage.load("/m2_window_inside_stroke_color.png");
        }
        if (outsideFillImage == null || !outsideFillImage.loaded) {
            if (outsideFillImage == null) outsideFillImage = new TiledBitmap();
            outsideFillImage.load("/m2_window_outside_fill_color.png");
        }
        if (outsideStrokeImage == null || !outsideStrokeImage.loaded) {
            if (outsideStrokeImage == null) outsideStrokeImage = new TiledBitmap();
            outsideStrokeImage.load("/m2_window_outside_stroke_color.png");
        }
        if (wallpaperPattern1 == null || !wallpaperPattern1.loaded) {
            if (wallpaperPattern1 == null) wallpaperPattern1 = new TiledBitmap();
            wallpaperPattern1.load("/m2_wallpaper_pattern_1.png");
        }

        int scaleQ14;
        // After 400 ms of dismissing, the window closes and returns before pushTransform. Only the
        // dim rectangle was drawn this frame, so nothing is left to pop.
        if (dismissing) {
            if (elapsedMs >= ANIM_DURATION_MS) {
                dismissing = false;
                gameState.autoPlayer.windowOpen = false;
                return;
            }
            // cardWidth2 is capped at 16 while the open or close animation runs.
            if (16 < gameState.cardWidth2) {
                gameState.cardWidth2 = 16;
            }
            scaleQ14 = GameState.sineEase(elapsedMs, 400, false);
        } else if (elapsedMs >= ANIM_DURATION_MS) {
            scaleQ14 = 0x4000;
        } else {
            if (16 < gameState.cardWidth2) {
                gameState.cardWidth2 = 16;
            }
            scaleQ14 = GameState.sineEase(elapsedMs, 400, true);
        }

        // Scales about the panel centre in Q14. 0x4000 is 1.0 at rest.
        gameState.canvas.pushTransform(scaleQ14, scaleQ14, (panelLeft + maxWidth / 2) << 14, (panelHCenter + maxHeight / 2) << 14, 0);

        TiledBitmap cBg = outsideFillImage;
        int cW = cBg.width;
        int cH = cBg.height;
        gameState.drawNineSlice(cBg, panelLeft, panelHCenter, maxWidth, maxHeight,
                cW, cH, cW / 3, cH / 3, 1, 0xD5E9E6, alphaScaled);

        TiledBitmap dBg = outsideStrokeImage;
        int dW = dBg.width;
        int dH = dBg.height;
        gameState.drawNineSlice(dBg, panelLeft, panelHCenter, maxWidth, maxHeight,
                dW, dH, dW / 3, dH / 3, 1, 0xFCF4E7, alphaScaled);

        // The full-screen region shares id 0x4460 with the close button and dialogId. The panel's
        // own region uses 0.
        gameState.canvas.addTouchRegion(0, 0, gameState.screenWidth2, gameState.viewHeight, 0x4460, 0x18);
        gameState.canvas.addTouchRegion(panelLeft, panelHCenter, maxWidth, maxHeight, 0, 0x18);

        // Keeps a tenth of the stroke image width, scaled by alphaScaled as a Q14 factor and
        // truncated to whole pixels, still in Q14. Example: width 90 and factor 16384 give 9
        // pixels.
        long borderFrac = outsideStrokeImage.width * 9 / 90 << 14;
        long scale = alphaScaled;
        int baseBottomPad = (int) (borderFrac * scale >> 14) >> 14 << 14;

        // The inset shrinks with the open/close scale, so the clip follows the animated panel.
        int inset = ((int)((long) baseBottomPad * scaleQ14 >> 14)) >> 14;
        int innerLeft  = panelLeft + inset;
        int innerTop   = panelHCenter + inset;
        int innerW     = maxWidth - inset * 2;
        int innerH     = maxHeight - inset * 2;

        gameState.canvas.setClip(innerLeft, innerTop, innerW, innerH, 1);

        TiledBitmap pat1 = wallpaperPattern1;
        int patW = pat1.width;
        int patH = pat1.height;

        // 0x1A is about 10% opacity for the wallpaper tiles.
        gameState.canvas.alpha = 0x1A;
        for (int py = panelHCenter; py < panelHCenter + maxHeight; py = a_2.C(cellSize, 90, 1147, py)) {
            for (int px = panelLeft; px < panelLeft + maxWidth; px = a_2.C(cellSize, 90, 1147, px)) {
                Renderer qc = gameState.canvas;
                TiledBitmap pat = wallpaperPattern1;
                int sp2 = cellSize * 90 / 1147;
                qc.drawQuad(pat,
                        px << 14, py << 14, (sp2 + px) << 14, py << 14,
                        px << 14, (sp2 + py) << 14, (sp2 + px) << 14, (sp2 + py) << 14,
                        0, 0, patW << 14, patH << 14, 0x6C958E);
            }
        }
        gameState.canvas.alpha = 0xFF;
        gameState.canvas.clearClip();

        if (closeIcon == null || !closeIcon.loaded) {
            if (closeIcon == null) closeIcon = new TiledBitmap();
            closeIcon.load("/m2_x2.png");
        }

        // Base button size is 120 in portrait and 90 in landscape, relative to a 985-wide panel.
        // maxWidth 985 gives 90 pixels in landscape.
        int buttonPx = (gameState.screenWidth2 < gameState.viewHeight) ? 120 : 90;

        int closeButtonSize = (buttonPx * maxWidth) / 985;

        int insetMarginRight = EventFactory.subtractScaled(closeButtonSize, 6, 10, panelLeft + maxWidth - inset);
        int insetMarginTop = EventFactory.subtractScaled(closeButtonSize, 4, 10, innerTop);
        gameState.drawInView(insetMarginRight, insetMarginTop, closeButtonSize, closeButtonSize,
                insetMarginRight, insetMarginTop, closeButtonSize, closeButtonSize, 0x4460, 0x32, 0);
        gameState.canvas.drawQuad(closeIcon,
                insetMarginRight << 14, insetMarginTop << 14, (insetMarginRight + closeButtonSize) << 14, insetMarginTop << 14,
                insetMarginRight << 14, (insetMarginTop + closeButtonSize) << 14, (insetMarginRight + closeButtonSize) << 14, (insetMarginTop + closeButtonSize) << 14,
                0, 0, closeIcon.width << 14, closeIcon.height << 14, 0xFFFFFF);
        gameState.canvas.popTransform();

        gameState.dialogId = 0x4460;

        int headerW = (1104 * maxWidth) / 1180;
        int headerH = gameState.screenWidth2 < gameState.viewHeight
                ? (760 * maxHeight) / 1000
                : (687 * maxHeight) / 1000;

        int bottomMargin = gameState.screenWidth2 < gameState.viewHeight
                ? (maxHeight * 109) / 1000
                : (int) ((innerFrameBottomImage.height << 14) * scale >> 14) >> 14;

        int headerX = panelLeft + (maxWidth - headerW) / 2;
        int headerY = (panelHCenter + maxHeight) - headerH - bottomMargin - (maxWidth - headerW) / 2;

        TiledBitmap innerFrame = innerFrameImage;
        int innerFrameW = innerFrame.width;
        int frameInsetLeft   = (int) ((innerFrameW * 10 / 90 << 14) * scale >> 14) >> 14;
        int frameInsetRight  = (int) ((innerFrameW * 21 / 90 << 14) * scale >> 14) >> 14;
        int frameInsetTop    = (int) ((innerFrame.height * 10 / 90 << 14) * scale >> 14) >> 14;
        int frameInsetBottom = (int) ((innerFrameBottomImage.height * 8 / 73 << 14) * scale >> 14) >> 14;

        int headerFontH = gameState.screenWidth2 < gameState.viewHeight
                ? (118 * maxWidth) / 985
                : (98 * maxWidth) / 985;

        gameState.textStyle.setColor(0, 0x4A645F);
        gameState.drawText("Stickers Earned", panelLeft,
                a_2.C(inset, 7, 10, (panelHCenter + headerY - headerFontH) / 2),
                maxWidth, headerFontH, 1);

        int gridX = headerX + frameInsetLeft;
        int gridY = headerY + frameInsetTop;
        int gridW = headerW - frameInsetLeft - frameInsetRight;

        // Three columns in landscape, two in portrait. The cell loop recomputes this and must stay
        // in step.
        int columnCount = gameState.screenWidth2 > gameState.viewHeight ? 3 : 2;
        int gridCellSize = gridW / columnCount;
        int frameBottomY = headerY + headerH;
        int gridBottom = frameBottomY + frameInsetBottom;
        int stickerSize = gridCellSize * 290 / 343;
        int gridFullH = gridBottom - gridY;

        // Row count is the ceiling of earnedCount / columnCount. For example, 7 stickers in 3
        // columns give 3 rows. With earnedCount 0, Java division gives (-1)/3 = 0, so one row is
        // still counted.
        int gridTotalH = ((gameState.autoPlayer.earnedCount - 1) / columnCount + 1) * gridCellSize + frameInsetTop;
        // Content that fits the view is stretched to 110% of it, so overflow is negative whenever
        // gridFullH is at least 10 and the scroll path runs even for a few stickers. Example:
        // gridFullH 500 becomes 550, giving overflow -50.
        if (gridTotalH <= gridFullH) {
            gridTotalH = (gridFullH * 110) / 100;
        }

        int overflow = -(gridTotalH - gridFullH);

        int scrollbarW = (headerW * 20) / 1098;

        scrollOffset = 0;
        int scrollBarY;
        int scrollBarH;

        if (overflow < 0) {
            // Thumb height is view squared over content: 500 * 500 / 550 = 454.
            scrollBarH = (gridFullH * gridFullH) / (gridFullH - overflow);
            boolean restoreScroll = paused4;
            CellFrame anim = animator;
            if (restoreScroll) {
                // flushCount keeps the scroll position as a Q14 fraction of the overflow, so a
                // resize keeps the same relative position. Example: flushCount 8192 (one half)
                // with overflow -50 restores an offset of 25.
                scrollOffset = (int)(((long) flushCount * (-overflow << 14)) >> 14) >> 14;

                paused4 = false;

                anim.reset(72);
                anim.setBounds(gridX, gridY, gridW, gridFullH);
                anim.setRange(1, gridTotalH, -scrollOffset);
            }

            anim.update(elapsed);

            int position = -anim.getPosition(1);
            scrollOffset = position;
            // This divides by -overflow, which is nonzero only because this branch requires
            // overflow < 0.
            flushCount = (position << 14) / -overflow;

            scrollBarY = EventFactory.scaleDifference(gridFullH, scrollBarH, position, overflow);
        } else {
            scrollOffset = 0;
            scrollBarH = 0;
            scrollBarY = 0;
        }

        gameState.canvas.setClip(gridX, gridY, gridW, gridFullH, 1);

        // The grid keeps drawing empty cells past the earned stickers until a row falls below the visible area.
        int pass = 0;
        // Pass 0 draws cell backgrounds, touch regions and every sticker in mode 1. Pass 1 redraws
        // only stickers passing isUsed in mode 2, so they land on top of all backgrounds from pass
        // 0.
        while (pass < 2) {
            int i = 0;
            while (true) {
                int id = i < gameState.autoPlayer.earnedCount ? gameState.autoPlayer.earnedStickers[i] : -1;
                int row = i / (gameState.screenWidth2 > gameState.viewHeight ? 3 : 2);
                int col = i % (gameState.screenWidth2 > gameState.viewHeight ? 3 : 2);
                int cellX = col * gridCellSize + gridX;
                int cellY = row * gridCellSize + gridY + scrollOffset;

                // A pass ends at the first cell more than one cell below the grid bottom. Cells
                // more than one cell above the top are skipped, so only rows near the viewport are
                // drawn.
                if (cellY > gridBottom + gridCellSize) {
                    pass++;
                    break;
                }
                int cellBottom = cellY + gridCellSize;
                if (cellBottom < gridY - gridCellSize) {
                    i++;
                    continue;
                }

                if (pass == 0) {
                    gameState.canvas.setClip(gridX, gridY, gridW, gridFullH, 1);
                    int cellColor = row % 2 != col % 2 ? 0xD1EBE4 : 0xB4D6CD;
                    drawBackground(cellX, cellY, gridCellSize, cellColor);
                }

                gameState.canvas.setClip(gridX, gridY, gridW, gridFullH, 1);

                // Empty cells carry id -1. Valid ids are 0..1023, matching the 1024-entry arrays.
                if (id >= 0 && id < 1024) {
                    int clipTop;
                    if (cellY > gridY) {
                        clipTop = cellY;
                    } else {
                        clipTop = gridY;
                    }

                    int clipH;
                    if (cellBottom < gridBottom) {
                        clipH = cellBottom - clipTop;
                    } else {
                        clipH = gridBottom - clipTop;
                    }

                    slots[id].getChild("img").getClass();
                    if (pass == 0) {
                        // Touch ids are id + 55201, one per sticker, covering only the visible
                        // part of the cell.
                        gameState.canvas.addTouchRegion(cellX, clipTop, gridCellSize, clipH, id + 55201, 0x18);
                        loadSprite(id, false, false);
                        int cx = cellX + gridCellSize / 2;
                        int cy = cellY + gridCellSize / 2;
                        boolean picking = activeIndex >= 0;
                        drawSticker(id, false, false, cx, cy, stickerSize, id + 55201, clipTop, clipTop + clipH, 1, picking);
                    } else if (isUsed(id)) {
                        int cx = cellX + gridCellSize / 2;
                        int cy = cellY + gridCellSize / 2;
                        drawSticker(id, false, false, cx, cy, stickerSize, id + 55201, clipTop, clipTop + clipH, 2, activeIndex >= 0);
                    }

                    displayedBits[id / 32] |= 1 << id % 32;
                }
                i++;
            }
        }

        gameState.canvas.clearClip();

        TiledBitmap frameTop = innerFrameImage;
        int acW = frameTop.width;
        int acH = frameTop.height;
        gameState.drawNineSlice(frameTop, headerX, headerY, headerW, headerH,
                acW, acH, acW / 3, acH / 3, 1, 0xFFFFFF, alphaScaled);

        TiledBitmap frameBottom = innerFrameBottomImage;
        int bcW = frameBottom.width;
        int bcH = frameBottom.height;
        // Drawn 3 pixels higher and 3 pixels taller, so it overlaps the upper frame.
        gameState.drawNineSlice(frameBottom, headerX, frameBottomY - 3, headerW, bottomMargin + 3,
                bcW, bcH, bcW / 3, bcH / 4, 1, 0xFFFFFF, alphaScaled);

        int labelBtnW = gameState.screenWidth2 < gameState.viewHeight
                ? (709 * maxWidth) / 1180
                : (449 * maxWidth) / 1180;
        // The button keeps a 539:126 width-to-height ratio.
        int labelBtnH = (126 * labelBtnW) / 539;

        int labelBtnX = LayoutMath.addDifferenceQuotient(maxWidth, labelBtnW, 2, panelLeft);
        int labelBtnY = a_2.C(bottomMargin, 40, 73, frameBottomY) - labelBtnH / 2;
        gameState.textStyle.setColor(0, 0x502302);
        gameState.drawButton("View Collection", 55003, 0x32,
                labelBtnX + labelBtnW / 2, labelBtnY, 0, labelBtnH,
                0, 0, 0);

        if (overflow < 0) {
            int scrollbarX = LayoutMath.addDifferenceQuotient(frameInsetRight, scrollbarW, 2, gridX + gridW);
            gameState.drawScrollbar(scrollbarX, gridY, gridFullH, scrollBarH, scrollBarY, scrollbarW, 0xE06059, 0xF5E579);
        }

        // Walks the rows until one falls below the grid, then restores the canvas state.
        int index = 0;
        while (true) {
            if (index < gameState.autoPlayer.earnedCount) {
                short id = gameState.autoPlayer.earnedStickers[index];
            }

            int nextCellY = a_2.F(index, 3, gridCellSize, gridY) + scrollOffset;

            if (nextCellY > gridBottom) {
                gameState.canvas.clearClip();
                gameState.canvas.popTransform();
                if (16 < gameState.cardWidth2) {
                    gameState.cardWidth2 = 16;
                }
                return;
            }
            nextCellY += gridCellSize;
            index++;
        }
    }
}
