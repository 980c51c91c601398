package app.leaderboard;

import android.os.SystemClock;
import com.renririo.freecell.solitaire.GS60_Android_Main;

public final class StickerWindow extends InactivityTimer {
    public TiledBitmap fillBarLarge;
    public TiledBitmap bodyLayer;
    public TiledBitmap closeIcon;
    public TiledBitmap edgeLayer;
    public int fixedWidth;
    public int alpha;
    public int viewWidth;
    public boolean visible;
    public TiledBitmap innerFill;
    public TiledBitmap innerStroke;
    public TiledBitmap outerFill;
    public TiledBitmap outerStroke;
    public int animFrame;
    public TiledBitmap wallpaperPattern1;
    public TiledBitmap wallpaperPattern2;
    public final short[] achievementIds = new short[1024];
    public final DataNode[] slots = new DataNode[1024];
    public final int[] flagWords = new int[32];
    public final int[] maskWords = new int[32];
    public boolean busy;
    public boolean animating;
    public int activeRequests;
    public boolean closing;
    public int fadeLevel;

    /**
     * Draws the sticker panel: a dimmed fullscreen overlay, the window frame with its
     * wallpaper, the title, the close button, the sticker, its description, the progress
     * bar and the bottom action button. Animates opening and closing over 400 ms.
     */
    public final void drawStickerPanel(int index) {
        StringBuffer s = new StringBuffer(1024);
        GS60_Android_Main.gameState.pendingAction = 0;
        GS60_Android_Main.gameState.dialogId = 0;
        boolean notUsed = !isUsed(index);
        GameState screenState = GS60_Android_Main.gameState;
        loadSprite(index, screenState.currentScreen == screenState.cardDrawer ? screenState.cardDrawer.adPending : notUsed, true);

        // Animation
        int a = (int) SystemClock.uptimeMillis() - animFrame;
        // The millisecond clock is truncated to int, so elapsed time can come out negative. Then
        // the animation restarts from now instead of running with a negative time.
        if (a < 0) {
            animFrame = (int) SystemClock.uptimeMillis();
            a = 0;
        }
        // The fade runs from 0 to 192 over 400 ms, and in reverse while closing. For example, a =
        // 200 gives 96 both ways. After 400 ms it holds at 192 when open and 0 when closing.
        boolean wasClosing = closing;
        int fade;
        if (wasClosing) {
            fade = 0;
        } else {
            fade = 192;
        }
        if (a < 400) {
            fade = a * 192 / 400;
            if (wasClosing) {
                fade = 192 - fade;
            }
        }
        GS60_Android_Main.gameState.canvas.alpha = fade;
        GS60_Android_Main.gameState.bgColor = 0;
        // The returned flags are passed back once the fullscreen dimming quad is drawn, so the
        // quad alone uses flags 0.
        int flags = GS60_Android_Main.gameState.setLayoutFlags(0, false);
        GS60_Android_Main.gameState.drawQuad(0, 0, GS60_Android_Main.gameState.screenWidth2, GS60_Android_Main.gameState.viewHeight);
        GS60_Android_Main.gameState.setLayoutFlags(flags, true);

        // Draw modal container
        GameState state = GS60_Android_Main.gameState;
        state.canvas.alpha = 255;
        int screenW = state.screenWidth2;
        int screenH = state.viewHeight;
        int rw;
        // The aspect ratio is long side over short side in 14-bit fixed point, and 22937 is about
        // 1.4. For 1280x800 the ratio is 26214, so rw = 615 * 800 / 640 = 768.
        if (screenW > screenH) {
            rw = ((screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937 ? 565 : 615) * screenH / 640;
        } else {
            int ratio = screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH;
            rw = screenW * 585 / 640;
        }
        // In portrait there is no margin. Otherwise the margin is screenW * 300 / 1024 or / 1136
        // by aspect. For 1280x800 that is 1280 - 338 = 942, which is then capped by rw at 768.
        int rh = screenW - (screenH > screenW ? 0
                : (screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937 ? screenW * 300 / 1024 : screenW * 300 / 1136);
        if (rw <= rh) {
            rh = rw;
        }
        // The panel height is 0.5906 of its width. For example, 768 gives 453.
        int ph = rh * 5906 / 10000;
        int px = (viewWidth - rh) / 2;
        int py = (screenH - ph) / 2;
        boolean closingNow = closing;
        int inTransition;
        // When the closing animation ends, the panel is released and nothing past the dimming quad
        // is drawn this frame.
        if (closingNow) {
            if (a >= 400) {
                closing = false;
                release();
                return;
            }
            inTransition = 1;
        } else if (a >= 400) {
            inTransition = 0;
        } else {
            inTransition = 1;
        }
        int scale;
        if (inTransition != 0) {
            // cardWidth2 is never left above 16 while animating or at the end of a frame.
            if (16 < state.cardWidth2) {
                state.cardWidth2 = 16;
            }
            // The scale is 14-bit fixed point, and 16384 is full size. It is applied about the
            // panel's centre.
            scale = GameState.sineEase(a, 400, !closingNow);
        } else {
            scale = 16384;
        }
        int centerX = rh / 2 + px;
        GS60_Android_Main.gameState.canvas.setScale(scale, scale, centerX << 14, (ph / 2 + py) << 14, 0);
        // Each bitmap is created once and loaded again whenever it is not loaded, so a dropped
        // texture is restored on the next frame.
        if (innerFill == null || !innerFill.loaded) {
            if (innerFill == null) {
                innerFill = new TiledBitmap();
            }
            innerFill.load("/m2_window_inside_fill_color.png");
        }
        if (innerStroke == null || !innerStroke.loaded) {
            if (innerStroke == null) {
                innerStroke = new TiledBitmap();
            }
            innerStroke.load("/m2_window_inside_stroke_color.png");
        }
        if (outerFill == null || !outerFill.loaded) {
            if (outerFill == null) {
                outerFill = new TiledBitmap();
            }
            outerFill.load("/m2_window_outside_fill_color.png");
        }
        if (outerStroke == null || !outerStroke.loaded) {
            if (outerStroke == null) {
                outerStroke = new TiledBitmap();
            }
            outerStroke.load("/m2_window_outside_stroke_color.png");
        }
        if (wallpaperPattern1 == null || !wallpaperPattern1.loaded) {
            if (wallpaperPattern1 == null) {
                wallpaperPattern1 = new TiledBitmap();
            }
            wallpaperPattern1.load("/m2_wallpaper_pattern_1.png");
        }
        GS60_Android_Main.gameState.drawNineSlice(outerFill, px, py, rh, ph, outerFill.width, outerFill.height, outerFill.width / 3, outerFill.height / 3, 1, 14020331, alpha);
        GS60_Android_Main.gameState.drawNineSlice(outerStroke, px, py, rh, ph, outerStroke.width, outerStroke.height, outerStroke.width / 3, outerStroke.height / 3, 1, 16577767, alpha);
        // The fullscreen region carries 55001, the close button's id. The panel's own region is
        // added after it with id 0.
        GS60_Android_Main.gameState.canvas.addRegion(0, 0, GS60_Android_Main.gameState.screenWidth2, GS60_Android_Main.gameState.viewHeight, 55001, 24);
        GS60_Android_Main.gameState.canvas.addRegion(px, py, rh, ph, 0, 24);

        // Frame border width and scaled panel size in fixed point (14 fractional bits)
        long border = (int) ((long) ((outerStroke.width * 10 / 90) << 14) * alpha >> 14) >> 14 << 14;
        long scaleL = scale;
        int inset = (int) (border * scaleL >> 14) >> 14;
        int scaledH = (int) ((ph << 14) * scaleL >> 14) >> 14;
        int scaledW = (int) ((rh << 14) * scaleL >> 14) >> 14;
        int insetY = py + inset;
        // The clip follows the panel as scaled about its centre. At half scale and rh = 768,
        // scaledW is 384 and the clip starts 192 px further right.
        GS60_Android_Main.gameState.canvas.setClip(px + inset - (scaledW - rh) / 2, insetY - (scaledH - ph) / 2, scaledW - inset * 2, scaledH - inset * 2, 0);

        // Tile the outer wallpaper
        int patW = wallpaperPattern1.width;
        int patH = wallpaperPattern1.height;
        GS60_Android_Main.gameState.canvas.alpha = 10;
        for (int ty = py; ty < py + ph; ty = androidx.compose.ui.text.input.a_2.C(rh, 90, 1186, ty)) {
            int tx = px;
            while (tx < px + rh) {
                int x0 = tx << 14;
                int y0 = ty << 14;
                // Tiles are square and 90/1186 of the panel width. For example, 768 gives 58 px.
                int step = rh * 90 / 1186;
                tx += step;
                int x1 = tx << 14;
                int y1 = (step + ty) << 14;
                GS60_Android_Main.gameState.canvas.drawTexturedQuad(wallpaperPattern1, x0, y0, x1, y0, x0, y1, x1, y1, 0, 0, patW << 14, patH << 14, 4011833);
            }
        }
        GS60_Android_Main.gameState.canvas.alpha = 255;
        GS60_Android_Main.gameState.canvas.resetClip();

        // Title
        int titleH = ph * 90 / 702;
        GS60_Android_Main.gameState.textPaint.setColors(0, 4875359);
        s.setLength(0);
        s.append(slots[index].get("name").text);
        int titlePad = rh * 65 / 1186;
        GS60_Android_Main.gameState.drawText(s.toString(), px + titlePad, androidx.compose.ui.text.input.a_2.C(ph, 40, 702, py),
                rh - titlePad * 2, titleH, 1);

        // Close button
        if (closeIcon == null || !closeIcon.loaded) {
            if (closeIcon == null) {
                closeIcon = new TiledBitmap();
            }
            closeIcon.load("/m2_x2.png");
        }
        int closeSize = rh * 90 / 985;
        int closeHalf = closeSize / 2;
        int closeX = px + rh - inset - closeHalf;
        int closeY = insetY - closeHalf;
        GS60_Android_Main.gameState.drawInView(closeX, closeY, closeSize, closeSize, closeX, closeY, closeSize, closeSize, 55001, 50, 0);
        // This is set only after the close button is drawn. If the panel returns early, the id
        // stays 0 from the reset at the top.
        GS60_Android_Main.gameState.dialogId = 55001;
        GS60_Android_Main.gameState.canvas.drawTexturedQuad(closeIcon, closeX << 14, closeY << 14, (closeX + closeSize) << 14, closeY << 14, closeX << 14, (closeY + closeSize) << 14, (closeX + closeSize) << 14, (closeY + closeSize) << 14, 0, 0, closeIcon.width << 14, closeIcon.height << 14, 16777215);
        GS60_Android_Main.gameState.canvas.flush();

        // Sticker area
        int innerW = rh * 1157 / 1186;
        int innerH = ph * 449 / 702;
        int stickerSize = innerH * 2300 / 3414;
        int innerX = MathUtil.diffDivAdd(rh, innerW, 2, px);
        int innerY = androidx.compose.ui.text.input.a_2.C(ph, 127, 702, py);
        int stickerLeft = androidx.compose.ui.text.input.a_2.C(stickerSize, 27, 260, innerX);
        int stickerHalf = stickerSize / 2;
        int stickerX = stickerLeft + stickerHalf;
        int stickerY = stickerHalf + ((innerH - stickerSize) / 2 + innerY);
        int passes;
        // A sticker that is not yet used is drawn first and then covered by the inner fill at
        // alpha 115. A used sticker gets a single fill pass and is drawn on top at the end.
        if (isUsed(index)) {
            passes = 1;
        } else {
            passes = 2;
        }
        for (int pass = 0; pass < passes; pass++) {
            if (pass == 1) {
                isUsed(index);
                drawSticker(index, false, true, stickerX, stickerY, stickerSize, 0, 0, GS60_Android_Main.gameState.viewHeight, 1, false);
                GS60_Android_Main.gameState.canvas.alpha = 115;
            }
            GS60_Android_Main.gameState.drawNineSlice(innerFill, innerX, innerY, innerW, innerH, innerFill.width, innerFill.height, innerFill.width / 3, innerFill.height / 3, 1, 10929348, alpha);
            GS60_Android_Main.gameState.canvas.alpha = 255;
        }
        if (wallpaperPattern2 == null || !wallpaperPattern2.loaded) {
            if (wallpaperPattern2 == null) {
                wallpaperPattern2 = new TiledBitmap();
            }
            wallpaperPattern2.load("/m2_wallpaper_pattern_2.png");
        }
        int scaledInnerH = (int) ((innerH << 14) * scaleL >> 14) >> 14;
        int scaledInnerW = (int) ((innerW << 14) * scaleL >> 14) >> 14;
        GS60_Android_Main.gameState.canvas.setClip(innerX - (scaledInnerW - innerW) / 2, innerY - (scaledInnerH - innerH) / 2, scaledInnerW, scaledInnerH, 0);
        int pat2W = wallpaperPattern2.width;
        int pat2H = wallpaperPattern2.height;
        GS60_Android_Main.gameState.canvas.alpha = 33;
        int xStep = innerW * 87 / 1157;
        // The row height keeps the pattern's aspect ratio at the chosen column width.
        int yStep = pat2H * xStep / pat2W;
        for (int ty = innerY; ty < innerY + innerH; ty += yStep) {
            int tx = innerX;
            while (tx < innerX + innerW) {
                int x0 = tx << 14;
                int y0 = ty << 14;
                tx += xStep;
                int x1 = tx << 14;
                int y1 = (ty + yStep) << 14;
                GS60_Android_Main.gameState.canvas.drawTexturedQuad(wallpaperPattern2, x0, y0, x1, y0, x0, y1, x1, y1, 0, 0, pat2W << 14, pat2H << 14, 16777215);
            }
        }
        GS60_Android_Main.gameState.canvas.alpha = 255;
        GS60_Android_Main.gameState.canvas.resetClip();
        GS60_Android_Main.gameState.drawNineSlice(innerStroke, innerX, innerY, innerW, innerH, innerStroke.width, innerStroke.height, innerStroke.width / 3, innerStroke.height / 3, 1, 16577767, alpha);

        // Description box
        int descW = rh * 6800 / 10000;
        int descH = ph * 3414 / 5906;
        int descX = androidx.compose.ui.text.input.a_2.C(rh, 172, 617, innerX);
        int descY = androidx.compose.ui.text.input.a_2.C(ph, 23, 702, innerY);
        GS60_Android_Main.gameState.drawNineSlice(innerFill, descX, descY, descW, descH, innerFill.width, innerFill.height, innerFill.width / 3, innerFill.height / 3, 1, 16777215, alpha);
        GS60_Android_Main.gameState.drawNineSlice(innerStroke, descX, descY, descW, descH, innerStroke.width, innerStroke.height, innerStroke.width / 3, innerStroke.height / 3, 1, 14151917, alpha);
        int textW = descW * 800 / 861;
        int lineH = ph * 60 / 702;
        int textX = descW / 2 + descX;
        int textY = androidx.compose.ui.text.input.a_2.C(ph, 157, 702, descY);
        // Type 13 has no progress bar, so its text sits 45/702 of the panel height lower.
        if ((int) slots[index].get("type").number == 13) {
            textY = androidx.compose.ui.text.input.a_2.C(ph, 45, 702, textY);
        }
        GS60_Android_Main.gameState.textPaint.setColors(16777215, 550245);
        s.setLength(0);
        s.append(slots[index].get("desc").text);
        // First pass measures the text height, second pass draws it vertically centered
        int textHeight = GS60_Android_Main.gameState.drawWrappedLine(false, s.toString(), textX, textY, textW, GS60_Android_Main.gameState.viewHeight, 0, GS60_Android_Main.gameState.defaultFont.size >> 1, 1, lineH);
        GS60_Android_Main.gameState.drawWrappedLine(true, s.toString(), textX, textY - textHeight / 2, textW, GS60_Android_Main.gameState.viewHeight, 0, GS60_Android_Main.gameState.defaultFont.size >> 1, 1, lineH);

        // Progress bar
        if ((int) slots[index].get("type").number != 13) {
            if (fillBarLarge == null || !fillBarLarge.loaded) {
                if (fillBarLarge == null) {
                    fillBarLarge = new TiledBitmap();
                }
                fillBarLarge.load("/m2_sticker_fillbar_large.png");
            }
            if (bodyLayer == null || !bodyLayer.loaded) {
                if (bodyLayer == null) {
                    bodyLayer = new TiledBitmap();
                }
                bodyLayer.load("/m2_sticker_fillbar_large_fill.png");
            }
            int barW = rh * 601 / 1186;
            int barH = ph * 80 / 702;
            GameState barState = GS60_Android_Main.gameState;
            int syncNeeded;
            // There is one sync bit per index, 32 to each int: word index / 32, bit index % 32.
            if ((barState.adScheduler.syncFlags[index / 32] >> index % 32 & 1) == 1) {
                syncNeeded = 1;
            } else {
                syncNeeded = 0;
            }
            int barX = MathUtil.diffDivAdd(descW, barW, 2, descX);
            int barY = androidx.compose.ui.text.input.a_2.C(descH, 285, 407, descY);
            barState.drawSlicedImage(fillBarLarge, barX, barY, barW, barH, fillBarLarge.width, fillBarLarge.height, fillBarLarge.width / 3, fillBarLarge.height / 3, 9, syncNeeded != 0 ? 16777215 : isUsed(index) ? 16359458 : 7116174);
            int progress = getTypeValue(index);
            // A negative progress value is shown the same as a set sync bit.
            if (progress < 0) {
                syncNeeded = 1;
            }
            int totalGoal = getCardCount(index);
            int fillW;
            if (syncNeeded != 0 || isUsed(index)) {
                fillW = barW;
            } else {
                // Progress is capped at the goal. For example, 3 of 10 on a 300 px bar fills 90
                // px.
                fillW = (progress > totalGoal ? totalGoal : progress) * barW / totalGoal;
            }
            // Any nonzero fill is at least 5% of the bar, so 4 px on a 300 px bar becomes 15. Zero
            // progress stays empty.
            if (fillW > 0) {
                int minFill = barW * 5 / 100;
                if (fillW < minFill) {
                    fillW = minFill;
                }
            }
            int fillTexW = bodyLayer.width;
            int fillTexH = bodyLayer.height;
            int fillColor;
            if (syncNeeded != 0) {
                fillColor = 13882323;
            } else if (isUsed(index)) {
                fillColor = 16114808;
            } else {
                fillColor = 7860159;
            }
            // The fill is drawn in two clipped halves so its rounded ends stay intact
            int fillHalf = fillW / 2;
            int fromCenter = centerX - barX;
            GS60_Android_Main.gameState.canvas.setClip(centerX - ((int) ((fromCenter << 14) * scaleL >> 14) >> 14), 0, ((int) ((fillHalf << 14) * scaleL >> 14) >> 14) + 1, GS60_Android_Main.gameState.viewHeight, 0);
            int sliceW = fillTexW / 3;
            int sliceH = fillTexH / 3;
            GS60_Android_Main.gameState.drawSlicedImage(bodyLayer, barX, barY, barW, barH, fillTexW, fillTexH, sliceW, sliceH, 9, fillColor);
            GS60_Android_Main.gameState.canvas.setClip(centerX - ((int) (((fromCenter - fillHalf) << 14) * scaleL >> 14) >> 14), 0, GS60_Android_Main.gameState.screenWidth2, GS60_Android_Main.gameState.viewHeight, 0);
            GS60_Android_Main.gameState.drawSlicedImage(bodyLayer, barX - barW + fillW, barY, barW, barH, fillTexW, fillTexH, sliceW, sliceH, 9, fillColor);
            GS60_Android_Main.gameState.canvas.resetClip();
            GS60_Android_Main.gameState.barTextPaint.setColors(fillColor, 0);
            int labelH = barH * 75 / 100;
            s.setLength(0);
            int labelX;
            if (syncNeeded != 0) {
                s.setLength(0);
                s.append("SYNC NEEDED");
                if (edgeLayer == null || !edgeLayer.loaded) {
                    if (edgeLayer == null) {
                        edgeLayer = new TiledBitmap();
                    }
                    edgeLayer.load("/m2_sticker_small_nonet_icon.png");
                }
                int iconTexW = edgeLayer.width;
                int iconTexH = edgeLayer.height;
                int iconH = barH * 6 / 10;
                int iconW = iconTexW * iconH / iconTexH;
                int iconY = MathUtil.diffDivAdd(barH, iconH, 2, barY);
                // spare is the bar width left after the fitted label and the icon.
                int spare = barW - GS60_Android_Main.gameState.fitTextSize(barW - barH, labelH, s.toString()) - iconW;
                int gap = labelH / 2;
                int iconX = MathUtil.diffDivAdd(spare, gap, 2, barX);
                GS60_Android_Main.gameState.canvas.drawTexturedQuad(edgeLayer, iconX << 14, iconY << 14, (iconX + iconW) << 14, iconY << 14, iconX << 14, (iconY + iconH) << 14, (iconX + iconW) << 14, (iconY + iconH) << 14, 0, 0, iconTexW << 14, iconTexH << 14, 16777215);
                labelX = iconW + gap + iconX;
            } else {
                if (isUsed(index)) {
                    int earned = getRepeatCount(index);
                    // A repeat count of 0 shows "COMPLETE!". For example, 1 gives "EARNED 1 TIME"
                    // and 2 gives "EARNED 2 TIMES".
                    if (earned == 0) {
                        s.append("COMPLETE!");
                    } else {
                        s.append("EARNED ");
                        s.append(earned);
                        s.append(" TIME");
                        if (earned > 1) {
                            s.append("S");
                        }
                    }
                } else {
                    s.append(progress);
                    s.append("/");
                    s.append(totalGoal);
                }
                labelX = barH / 2 + barX;
            }
            // The last argument is 0 for the sync label and 1 for every other label.
            GS60_Android_Main.gameState.drawText(s.toString(), labelX, MathUtil.diffScaleAdd(barH, labelH, 55, 100, barY), barW - barH, labelH, syncNeeded ^ 1);
        }

        // Bottom action button
        int buttonCenterY = (descY + descH + py + ph) / 2;
        int buttonW = rh * 539 / 1180;
        int buttonH = ph * 131 / 702;
        int buttonY = buttonCenterY - (inset * 65 / 100 + buttonH) / 2;
        GS60_Android_Main.gameState.textPaint.setColors(0, 5251842);
        int buttonX = (rh - buttonW) / 2 + px;
        GameState buttonState = GS60_Android_Main.gameState;
        // The label depends on whether the card drawer is the current screen. Both buttons use id
        // 55004.
        if (buttonState.currentScreen == buttonState.cardDrawer) {
            buttonState.drawButtonCentered("View Collection", 55004, 50, buttonW / 2 + buttonX, buttonY, 0, buttonH, 0, 0, 0);
        } else {
            buttonState.drawButtonCentered("Let's Go!", 55004, 50, buttonW / 2 + buttonX, buttonY, 0, buttonH, 0, 0, -buttonH * 2 / 100);
        }
        // A used sticker is drawn last, in passes 1 and 2, so it sits above the inner fill and the
        // wallpaper.
        if (isUsed(index)) {
            isUsed(index);
            drawSticker(index, false, true, stickerX, stickerY, stickerSize, 0, 0, GS60_Android_Main.gameState.viewHeight, 1, false);
            isUsed(index);
            drawSticker(index, false, true, stickerX, stickerY, stickerSize, 0, 0, GS60_Android_Main.gameState.viewHeight, 2, false);
        }
        GS60_Android_Main.gameState.canvas.flush();
        GameState endState = GS60_Android_Main.gameState;
        if (16 < endState.cardWidth2) {
            endState.cardWidth2 = 16;
        }
    }
}
