/*
 * Draws a statistics dialog for the gameState.piles entry chosen by cursorIndex2 each time
 * drawDialog runs, reading and writing the shared GS60_Android_Main.gameState. Panel size comes
 * from the view's aspect ratio, and a 300 ms eased fade and scale then opens or closes it. A tiled
 * pattern, a nine-slice frame and border, a close button, optional side arrows, and two boxes
 * drawn by drawScoreBox follow. Images load lazily into fields on first use, so later steps rely
 * on earlier loads. Pixel coordinates are shifted left 14 bits into the canvas's fixed-point form,
 * where 16384 is 1.0.
 */
package app.leaderboard;

import android.os.SystemClock;
import com.renririo.freecell.solitaire.GS60_Android_Main;

public final class GameStateController {

    /**
     * Passed to drawInView as the ids of the left and right arrows, in the slot where the close
     * button passes 53006.
     */
    private static final int ARROW_PREV_BTN_ID = 53007;
    private static final int ARROW_NEXT_BTN_ID = 53008;

    /**
     * Each TiledBitmap field is created on first need and reloaded whenever its loaded flag is
     * false, so a dropped image comes back on the next frame.
     */
    public TiledBitmap fillImage;
    public TiledBitmap patternImage;
    public int screenWidth;
    /**
     * offsetX, offsetY, panelWidth and panelHeight are recomputed at the start of every drawDialog
     * call and hold the panel's top-left corner and size in pixels.
     */
    public int offsetX;
    public int offsetY;
    public int panelWidth;
    public int panelHeight;
    public int animFrame;
    /**
     * Index into gameState.piles of the entry whose stats are shown; it must be a valid index
     * because every frame reads that entry.
     */
    public int cursorIndex2;
    /**
     * Zero means the animation has not started; the first frame stores the current uptime here.
     */
    public int animStartTime;
    public int state;
    /**
     * When true, the 300 ms animation runs backwards, and once it ends drawDialog calls
     * releaseSprites and returns without drawing.
     */
    public boolean closing;
    public int subState;
    public String caption;
    /**
     * The previous/next arrows are drawn only when this is above 1.
     */
    public int matchCount;
    public TiledBitmap frameImage;
    public TiledBitmap borderImage;
    public TiledBitmap closeImage2;
    public TiledBitmap arrowImage;
    public TiledBitmap overlayImage;

    /**
     * Draws one box as two nine-slice passes over the same rectangle: the fill at alpha 98, then
     * the stroke at full alpha, with corners sized by cornerSize. It leaves alpha at 255 and sets
     * fillImage, which drawDialog later reads for the arrow margin.
     */
    public final void drawScoreBox(int x, int y, int w, int h, int cornerSize) {
        if (fillImage == null || !fillImage.loaded) {
            if (fillImage == null) fillImage = new TiledBitmap();
            fillImage.load("/m2_scorebox_fill_color.png");
        }
        if (overlayImage == null || !overlayImage.loaded) {
            if (overlayImage == null) overlayImage = new TiledBitmap();
            overlayImage.load("/m2_scorebox_stroke_color.png");
        }
        GS60_Android_Main.gameState.canvas.alpha = 98;
        GS60_Android_Main.gameState.drawNineSlice(fillImage, x, y, w, h,
                fillImage.width, fillImage.height,
                fillImage.width / 3, fillImage.height / 3,
                1, 16777215, cornerSize);
        GS60_Android_Main.gameState.canvas.alpha = 255;
        GS60_Android_Main.gameState.drawNineSlice(overlayImage, x, y, w, h,
                overlayImage.width, overlayImage.height,
                overlayImage.width / 3, overlayImage.height / 3,
                1, 16777215, cornerSize);
    }

    /**
     * Lays out and draws the whole dialog for one frame and must be called every frame while it is
     * shown. The open/close animation is driven by uptime rather than by a frame count.
     */
    public final void drawDialog() {
        int viewWidth = GS60_Android_Main.gameState.screenWidth2;
        int viewHeight = GS60_Android_Main.gameState.viewHeight;
        // Long side over short side in 14-bit fixed point; 22937 is about 1.4
        int aspect = viewHeight > viewWidth ? (viewHeight << 14) / viewWidth : (viewWidth << 14) / viewHeight;
        // In landscape, at 1920x1080 the aspect is 29127, which is above 22937. So panelWidth =
        // 1080*1025/1000 = 1107, under the 90% cap of 1728, and panelHeight = 8846*1107/10000 =
        // 979.
        if (viewWidth > viewHeight) {
            panelWidth = (aspect <= 22937 ? viewHeight * 778 : viewHeight * 1025) / 1000;
            if (panelWidth > (viewWidth * 90) / 100) {
                panelWidth = (viewWidth * 90) / 100;
            }
        } else {
            panelWidth = (aspect <= 22937 ? viewWidth * 778 : viewWidth * 955) / 1000;
        }
        panelHeight = (aspect <= 22937 ? 9000 : 8846) * panelWidth / 10000;
        // Centres horizontally on the screenWidth field, but vertically on gameState.viewHeight.
        offsetX = (screenWidth - panelWidth) / 2;
        offsetY = (viewHeight - panelHeight) / 2;
        if (patternImage == null || !patternImage.loaded) {
            if (patternImage == null) {
                patternImage = new TiledBitmap();
            }
            patternImage.load("/m2__settings_pattern.png");
        }
        if (frameImage == null || !frameImage.loaded) {
            if (frameImage == null) {
                frameImage = new TiledBitmap();
            }
            frameImage.load("/m2__pregame_frame.png");
        }
        if (borderImage == null || !borderImage.loaded) {
            if (borderImage == null) {
                borderImage = new TiledBitmap();
            }
            borderImage.load("/m2__pregame_border.png");
        }
        int i = (int) SystemClock.uptimeMillis();
        int i2 = closing ? 0 : 192;
        int i3 = animStartTime;
        if (i3 == 0) {
            animStartTime = i;
            i3 = i;
        }
        // The uptime is truncated to int, so elapsed time can turn negative when that value wraps;
        // the animation then restarts from zero instead of using a bogus delay.
        int i4 = i - i3;
        if (i4 < 0) {
            animStartTime = i;
            i4 = 0;
        }
        int sineEase;
        // While under 300 ms, gameState.cardWidth2 is capped at 16. The backdrop alpha is
        // 192*ease>>14, so halfway through (ease 8192) it is 96. Closing mirrors the ease from
        // 16384 down to 0.
        if (i4 < 300) {
            if (16 < GS60_Android_Main.gameState.cardWidth2) {
                GS60_Android_Main.gameState.cardWidth2 = 16;
            }
            sineEase = GameState.sineEase(i4, 300, true);
            if (closing) {
                sineEase = 16384 - sineEase;
            }
            i2 = (192 * sineEase) >> 14;
        } else {
            if (closing) {
                releaseSprites();
                animFrame = 0;
                return;
            }
            sineEase = 16384;
        }
        GS60_Android_Main.gameState.canvas.alpha = i2;
        GS60_Android_Main.gameState.bgColor = 0;
        // setLayoutFlags returns the previous flags; they are cleared only for the full-view
        // backdrop quad and restored at once.
        int undoState = GS60_Android_Main.gameState.setLayoutFlags(0, false);
        GS60_Android_Main.gameState.drawQuad(0, 0, GS60_Android_Main.gameState.screenWidth2, GS60_Android_Main.gameState.viewHeight);
        GS60_Android_Main.gameState.setLayoutFlags(undoState, true);
        GS60_Android_Main.gameState.canvas.alpha = 255;
        // The eased value is passed as both scale arguments, with the panel centre in fixed point,
        // so the panel grows from or shrinks toward its middle.
        GS60_Android_Main.gameState.canvas.setTransform(sineEase, sineEase, (offsetX + (panelWidth / 2)) << 14, (offsetY + (panelHeight / 2)) << 14, 0);
        GameState gameState = GS60_Android_Main.gameState;
        // Scale is the short side of the view times 128 over the frame width, in 14-bit form,
        // divided by 768. The division by frameImage.width happens before the shift, so it
        // truncates. If the short side were 768 and the frame 128 wide, this gives 16384, i.e.
        // 1.0.
        int scaleForResolution = (gameState.screenWidth2 > gameState.viewHeight ? (gameState.viewHeight * 128) / frameImage.width << 14 : (gameState.screenWidth2 * 128) / frameImage.width << 14) / 768;
        long scale = scaleForResolution;
        // A sixth of the frame height, scaled: a 120-pixel frame at scale 16384 gives an inset of
        // 20.
        int inset = (int) (((frameImage.height * 20) / 120 << 14) * scale >> 14) >> 14;
        // The clip keeps the pattern inside the frame. That lets the column loop start at offsetX
        // instead of offsetX plus the inset.
        gameState.canvas.pushClip(offsetX + inset, offsetY + inset, panelWidth - inset * 2, panelHeight - inset * 2, 1);
        int tileWidth = patternImage.width;
        int tileHeight = patternImage.height;
        int step;
        for (int i5 = offsetY + inset; i5 < (offsetY + panelHeight) - inset; i5 = androidx.compose.ui.text.input.a_2.C(step, 175, 1130, i5)) {
            int i6 = offsetX;
            while (true) {
                step = panelWidth;
                if (i6 >= offsetX + step) {
                    break;
                }
                // Square tiles are 175/1130 of the panel width, so for 1107 each is 171 pixels.
                // The four corners go top-left, top-right, bottom-left, bottom-right.
                int tile = (step * 175) / 1130;
                GS60_Android_Main.gameState.canvas.drawTexturedQuad(patternImage, i6 << 14, i5 << 14, (i6 + tile) << 14, i5 << 14, i6 << 14, (i5 + tile) << 14, (i6 + tile) << 14, (i5 + tile) << 14, 0, 0, tileWidth << 14, tileHeight << 14, 16770510);
                i6 = androidx.compose.ui.text.input.a_2.C(panelWidth, 175, 1130, i6);
            }
        }
        GS60_Android_Main.gameState.canvas.flush();
        GS60_Android_Main.gameState.drawNineSlice(frameImage, offsetX, offsetY, panelWidth, panelHeight, frameImage.width, frameImage.height, frameImage.width / 3, frameImage.height / 3, 1, 16694658, scaleForResolution);
        // The full view is filled with the same 53006 value later stored in dialogId, then the
        // panel rectangle with 0, both with 24.
        GS60_Android_Main.gameState.canvas.fillRect(0, 0, GS60_Android_Main.gameState.screenWidth2, GS60_Android_Main.gameState.viewHeight, 53006, 24);
        GS60_Android_Main.gameState.canvas.fillRect(offsetX, offsetY, panelWidth, panelHeight, 0, 24);
        GS60_Android_Main.gameState.drawNineSlice(borderImage, offsetX, offsetY, panelWidth, panelHeight, borderImage.width, borderImage.height, borderImage.width / 3, borderImage.height / 3, 1, 16777215, scaleForResolution);
        if (closeImage2 == null || !closeImage2.loaded) {
            if (closeImage2 == null) {
                closeImage2 = new TiledBitmap();
            }
            closeImage2.load("/m2_close_x.png");
        }
        // The close button's side is 90/1130 of the panel width. Its centre sits on the frame's
        // top-right corner, moved inward by the inset.
        int i7 = (panelWidth * 90) / 1130;
        int i8 = (offsetX + panelWidth) - (i7 / 2) - inset;
        int i11 = (offsetY - (i7 / 2)) + inset;
        GS60_Android_Main.gameState.drawInView(i8, i11, i7, i7, i8, i11, i7, i7, 53006, 50, 0);
        GS60_Android_Main.gameState.dialogId = 53006;
        GS60_Android_Main.gameState.canvas.drawTexturedQuad(closeImage2, i8 << 14, i11 << 14, (i8 + i7) << 14, i11 << 14, i8 << 14, (i11 + i7) << 14, (i8 + i7) << 14, (i11 + i7) << 14, 0, 0, closeImage2.width << 14, closeImage2.height << 14, 16777215);
        GS60_Android_Main.gameState.canvas.endBatch();
        int borderHeight = borderImage.height;
        // Header band height is 153/1061 of the panel height. i13 is the side margin, two border
        // insets plus one frame inset, so boxWidth leaves i13 on each side.
        int i12 = (panelHeight * 153) / 1061;
        int borderInset = (int) (((borderHeight * 17) / 210 << 14) * scale >> 14) >> 14;
        int frameInset = (int) (((frameImage.height * 28) / 120 << 14) * scale >> 14) >> 14;
        int i13 = borderInset * 2 + frameInset;
        int i14 = offsetY + borderInset + frameInset;
        int boxWidth = panelWidth - (i13 * 2);
        int i15 = (panelWidth * 117) / 1000;
        // Left edge shared by both boxes and all their text.
        int scaleAndOffset = MathHelpers.scaleAndOffset(panelWidth, boxWidth, 2, offsetX);
        int i16 = i14 + i12;
        drawScoreBox(scaleAndOffset, i16, boxWidth, i15, scaleForResolution);
        // Clears one bit of achievementMask on every frame: a bitIndex of 3 clears bit 2, value 4.
        GS60_Android_Main.gameState.achievementMask &= ~(1 << (GS60_Android_Main.gameState.piles[cursorIndex2].bitIndex - 1));
        if (arrowImage == null || !arrowImage.loaded) {
            if (arrowImage == null) {
                arrowImage = new TiledBitmap();
            }
            arrowImage.load("/m2_stats_scren_arrow.png");
        }
        // Arrow width is 5.24% of the panel width; its height keeps the image's proportions.
        int i18 = (panelWidth * 524) / 10000;
        int i19 = (arrowImage.height * i18) / arrowImage.width;
        // Arrows bob sideways over time
        int sineScaled = GameState.sineScaled((int) SystemClock.uptimeMillis() * 700 / 100) * i18 * 5 / 100 >> 14;
        // Reads fillImage, which is loaded by the drawScoreBox call above, so that call must stay
        // before this line.
        int arrowMargin = (int) ((fillImage.width * 2) / 128 * scale >> 14);
        int arrowLeft = scaleAndOffset + arrowMargin;
        // The left arrow adds the bob offset and the right one subtracts it, so the two move in
        // opposite directions. Touch padding is 20% of the arrow width.
        int i22 = (i18 * 5) / 100 + arrowLeft + sineScaled;
        int scaleAndOffset2 = MathHelpers.scaleAndOffset(i12, i19, 2, i14);
        if (matchCount > 1) {
            int hitPadding = (i18 * 2) / 10;
            GS60_Android_Main.gameState.drawInView(i22, scaleAndOffset2, i18, i19, i22, scaleAndOffset2, i18, i19, ARROW_PREV_BTN_ID, 50, hitPadding);
            GS60_Android_Main.gameState.canvas.drawTexturedQuad(arrowImage, i22 << 14, scaleAndOffset2 << 14, (i22 + i18) << 14, scaleAndOffset2 << 14, i22 << 14, (scaleAndOffset2 + i19) << 14, (i22 + i18) << 14, (scaleAndOffset2 + i19) << 14, 0, 0, arrowImage.width << 14, arrowImage.height << 14, 16777215);
            GS60_Android_Main.gameState.canvas.endBatch();
            int i23 = scaleAndOffset + boxWidth - (i18 * 6) / 100 - arrowMargin - i18 - sineScaled;
            GS60_Android_Main.gameState.drawInView(i23, scaleAndOffset2, i18, i19, i23, scaleAndOffset2, i18, i19, ARROW_NEXT_BTN_ID, 50, hitPadding);
            // Mirrored horizontally to point the other way
            GS60_Android_Main.gameState.canvas.drawTexturedQuad(arrowImage, (i23 + i18) << 14, scaleAndOffset2 << 14, i23 << 14, scaleAndOffset2 << 14, (i23 + i18) << 14, (scaleAndOffset2 + i19) << 14, i23 << 14, (scaleAndOffset2 + i19) << 14, 0, 0, arrowImage.width << 14, arrowImage.height << 14, 16777215);
            GS60_Android_Main.gameState.canvas.endBatch();
        }
        int titleGap = (i18 * 150) / 100;
        // The title starts one and a half arrow widths past the left arrow's edge, so it clears
        // the arrow.
        int i24 = arrowLeft + titleGap;
        int i25 = androidx.recyclerview.widget.a_2.B(arrowMargin, titleGap, 2, boxWidth);
        int titleHeight = (panelWidth * 90) / 1130;
        int scaleAndOffset3 = MathHelpers.scaleAndOffset(i12, titleHeight, 2, i14);
        StringBuffer stringBuffer = new StringBuffer(1024);
        GS60_Android_Main.gameState.fontLarge.setColors(16770510, 13132047);
        stringBuffer.setLength(0);
        // A negative lastElapsed means a single value with no " - " part. The buffer is emptied
        // with setLength(0) before each new string.
        GS60_Android_Main.gameState.analyticsLog.appendTo(GS60_Android_Main.gameState.piles[cursorIndex2].elapsedTime, stringBuffer);
        if (GS60_Android_Main.gameState.piles[cursorIndex2].lastElapsed >= 0) {
            stringBuffer.append(" - ");
            GS60_Android_Main.gameState.analyticsLog.appendTo(GS60_Android_Main.gameState.piles[cursorIndex2].lastElapsed, stringBuffer);
        }
        GS60_Android_Main.gameState.drawText(stringBuffer.toString(), i24, scaleAndOffset3, i25, titleHeight, 1);
        int scoreHeight = (panelWidth * 79) / 1000;
        int scaleAndOffset4 = MathHelpers.scaleAndOffset(i15, scoreHeight, 2, i16);
        stringBuffer.setLength(0);
        stringBuffer.append("High Score  ");
        // Scores below 10000 get one more leading space.
        if (GS60_Android_Main.gameState.piles[cursorIndex2].score < 10000) {
            stringBuffer.append(" ");
        }
        GameState.appendNumberWithCommas(stringBuffer, GS60_Android_Main.gameState.piles[cursorIndex2].score);
        GS60_Android_Main.gameState.fontLarge.setColors(16770510, 7686970);
        GS60_Android_Main.gameState.drawText(stringBuffer.toString(), scaleAndOffset, scaleAndOffset4, boxWidth, scoreHeight, 1);
        int i27 = (panelWidth * 4975) / 10000;
        // The algebra reduces the box top to offsetY + panelHeight - i13 - i27. Its bottom
        // therefore sits i13 above the panel's bottom edge, the same margin as at the sides.
        int i26 = i16 + i15 + (panelHeight - i13 - (i14 - offsetY) - i12 - i15 - i27);
        int i29 = (panelWidth * 60) / 1000;
        drawScoreBox(scaleAndOffset, i26, boxWidth, i27, scaleForResolution);
        int i30 = (i29 * 35) / 100;
        // Six rows with five gaps of 35% of i29. The padding is half of whatever height is left
        // after subtracting those gaps and six times i29; the actual rows use i33 height with a
        // stride i39 of gap plus i33.
        int i31 = ((i27 - (i30 * 5)) - (i29 * 6)) / 2;
        int i32 = (panelWidth * 145) / 1130;
        int i33 = (panelWidth * 67) / 1130;
        int i34 = i30;
        int i35 = offsetX + i32;
        int i36 = i26 + i31;
        int i37 = (panelWidth * 55) / 100;
        int i38 = (panelWidth * 20) / 100;
        // Labels start 145/1130 of the panel width in and span 55% of it, with last argument 0.
        // Values use MathHelpers.rightAlign with 20% width and 2; the title and score use 1.
        GS60_Android_Main.gameState.drawText("Best Time", i35, i36, i37, i33, 0);
        int rightAlign = MathHelpers.rightAlign(offsetX, panelWidth, i32, i38);
        stringBuffer.setLength(0);
        GameState.appendTime(GS60_Android_Main.gameState.piles[cursorIndex2].bestTime, stringBuffer);
        GS60_Android_Main.gameState.drawText(stringBuffer.toString(), rightAlign, i36, i38, i33, 2);
        int i39 = i34 + i33;
        int i40 = i36 + i39;
        GS60_Android_Main.gameState.drawText("Current Winning Streak", offsetX + i32, i40, i37, i33, 0);
        int rightAlign2 = MathHelpers.rightAlign(offsetX, panelWidth, i32, i38);
        stringBuffer.setLength(0);
        stringBuffer.append(GS60_Android_Main.gameState.piles[cursorIndex2].currentStreak);
        GS60_Android_Main.gameState.drawText(stringBuffer.toString(), rightAlign2, i40, i38, i33, 2);
        int i41 = i40 + i39;
        GS60_Android_Main.gameState.drawText("Longest Winning Streak", offsetX + i32, i41, i37, i33, 0);
        int rightAlign3 = MathHelpers.rightAlign(offsetX, panelWidth, i32, i38);
        stringBuffer.setLength(0);
        stringBuffer.append(GS60_Android_Main.gameState.piles[cursorIndex2].longestStreak);
        GS60_Android_Main.gameState.drawText(stringBuffer.toString(), rightAlign3, i41, i38, i33, 2);
        int i42 = i41 + i39;
        GS60_Android_Main.gameState.drawText("Games Played", offsetX + i32, i42, i37, i33, 0);
        int rightAlign4 = MathHelpers.rightAlign(offsetX, panelWidth, i32, i38);
        stringBuffer.setLength(0);
        stringBuffer.append(GS60_Android_Main.gameState.piles[cursorIndex2].gamesPlayed);
        GS60_Android_Main.gameState.drawText(stringBuffer.toString(), rightAlign4, i42, i38, i33, 2);
        int i43 = i42 + i39;
        GS60_Android_Main.gameState.drawText("Wins", offsetX + i32, i43, i37, i33, 0);
        int rightAlign5 = MathHelpers.rightAlign(offsetX, panelWidth, i32, i38);
        stringBuffer.setLength(0);
        stringBuffer.append(GS60_Android_Main.gameState.piles[cursorIndex2].wins);
        GS60_Android_Main.gameState.drawText(stringBuffer.toString(), rightAlign5, i43, i38, i33, 2);
        int i44 = i39 + i43;
        GS60_Android_Main.gameState.drawText("Win Rate", offsetX + i32, i44, i37, i33, 0);
        stringBuffer.setLength(0);
        GameStats stats = GS60_Android_Main.gameState.piles[cursorIndex2];
        int gamesPlayed = stats.gamesPlayed;
        // The check for zero games avoids dividing by zero, showing 0%. Otherwise the percentage
        // truncates: 7 wins in 9 games gives 700/9 = 77%.
        if (gamesPlayed == 0) {
            stringBuffer.append(0);
        } else {
            stringBuffer.append((stats.wins * 100) / gamesPlayed);
        }
        stringBuffer.append("%");
        GS60_Android_Main.gameState.drawText(stringBuffer.toString(), MathHelpers.rightAlign(offsetX, panelWidth, i32, i38), i44, i38, i33, 2);
        GS60_Android_Main.gameState.canvas.endBatch();
    }

}
