/*
 * Draws one frame of an animated popup that tells the player how many friends they passed and
 * replays their row climbing a leaderboard list. drawFrame keeps all its timing in instance
 * fields. A 400 ms zoom opens or closes the whole popup, and a phase counter drives two mirrored
 * bird sprites: they fly in, lift the player's row and drop it at the top of the list, and then
 * the other rows slide down one by one. All drawing goes through the shared
 * GS60_Android_Main.gameState canvas, and every transform and clip pushed here is popped before
 * drawFrame returns. The caller sets geometry, scores and sprites before the first frame and then
 * calls drawFrame once per frame.
 */
package app.leaderboard;

import android.os.SystemClock;
import com.renririo.freecell.solitaire.GS60_Android_Main;

public final class GameStateController {
    public ImageAsset baseImage; // Header image drawn above the window in portrait layout
    public ImageAsset wallpaperImage; // Wallpaper pattern tiled inside the window
    public ImageAsset insideStrokeImage; // Inside window stroke
    public ImageAsset titleRibbonImage; // Title ribbon
    public ImageAsset frameStrokeImage; // Outside window stroke
    public ImageAsset outsideFillImage; // Outside window fill
    public ImageAsset fillImage2; // Inside window fill
    /**
     * When set, the zoom runs with the reversed direction flag. Once accumulatedTime reaches 400,
     * drawFrame releases the sprites and returns without drawing.
     */
    public boolean finished;
    public String label;

    /**
     * Popup size and top-left position in screen units. The list, button and birds are laid out
     * directly in these units, mostly as fractions of panelWidth over an 872-wide design.
     */
    public int panelWidth;
    public int panelHeight;
    public int offsetX;
    public int offsetY;
    /**
     * Holds the panelScale of the last frame in 14-bit fixed point; it also multiplies the value
     * returned by drawNineSlice.
     */
    public int scale;

    public int moveCount; // Number of leaderboard rows in the list.
    public int[] pointsY; // Scores of the listed rows; the player's score comes first.
    /**
     * Row i of pointsY gets rank baseColumn+1+i, and friendsTotal minus baseColumn is the
     * passed-friends count shown in the subtitle.
     */
    public int baseColumn;
    public int friendsTotal;
    public int barWidth; // "Hooray" button width.

    public int lastRankIndex; // Rank used for the player's row, -1 when not set.
    public long lastScore; // Previous row's score while ranks are assigned.
    /**
     * The rank shown for the player's row from phase 4 on; rankStart+moveCount-1 is also measured
     * to size the rank column.
     */
    public int rankStart;
    public int barHeight; // "Hooray" button height.
    public int bottomY; // "Hooray" button top Y.
    /**
     * Left bird sprite. Both sprites start "fly_in" when phase 1 begins and are advanced and drawn
     * in every phase after 0.
     */
    public Sprite birdAnim;
    public int elapsedTotal; // Elapsed milliseconds on the intro timeline.
    /**
     * Durations in milliseconds of phases 1, 2 and 3. flyInId must be nonzero because phase 1
     * divides by it.
     */
    public int flyInId;
    public int revealRopeId;
    public int flyUpId;
    public int startTime; // Timestamp of the first update, 0 before it.
    public int finishTime; // Timestamp at which the rows start sliding, 0 before it.
    public int phaseElapsed; // Elapsed milliseconds within the current phase.
    public int phase; // Current intro animation phase.
    public int lastFrameTime; // Previous animation timestamp.

    /**
     * Bird anchor positions, recomputed each frame from the phase. The right bird mirrors the left
     * about the popup centre, rightBirdX = 2*offsetX + panelWidth - leftBirdX: with offsetX 100,
     * panelWidth 600 and leftBirdX 150 it is 650.
     */
    public int leftBirdX;
    public int leftBirdY;
    public int rightBirdY;
    public int rightBirdX;
    public int cursorIndex; // Selects the title ribbon frame.
    public int lastRankId; // Previous rank assigned while formatting rows.
    public int accumulatedTime; // Elapsed milliseconds of the 400 ms open/close zoom.
    public int animFrame;
    public int frameDelta; // Delta time since the previous animation tick.
    /**
     * Right bird sprite, drawn with a negative horizontal scale so it faces the other way.
     */
    public Sprite birdAnimAlt;

    /**
     * Renders the whole popup and advances its animation by the time since the previous call.
     * baseImage must already be loaded with a nonzero width, pointsY must hold at least moveCount
     * scores with the player's first, and birdAnim and birdAnimAlt must be set before phase 1.
     */
    public final void drawFrame() {
        // uptimeMillis is truncated to int. The first call seeds every clock from it, so the first
        // delta is 0.
        int frameTime = (int) SystemClock.uptimeMillis();
        if (startTime == 0) {
            startTime = frameTime;
            lastFrameTime = frameTime;
            phaseElapsed = 0;
            elapsedTotal = 0;
            accumulatedTime = 0;
        }
        frameDelta = frameTime - lastFrameTime;

        // A negative delta, as after the int wraps, counts as no time passed, so the timelines
        // never run backward.
        if (frameDelta < 0) {
            frameDelta = 0;
        }
        elapsedTotal += frameDelta;
        accumulatedTime += frameDelta;
        lastFrameTime = frameTime;

        // introScale is the 14-bit scale of the whole popup, where 16384 is full size. During the
        // first 400 ms of accumulatedTime, sineEase produces it; the direction flag is true while
        // opening and false once finished is set.
        int introScale;
        if (accumulatedTime < 400) {
            GameState state = GS60_Android_Main.gameState;
            if (16 < state.cardWidth2) {
                state.cardWidth2 = 16;
            }
            introScale = GameState.sineEase(accumulatedTime, 400, !finished);
        } else if (finished) {
            cursorIndex = -1;
            animFrame = 0;
            releaseSprites();
            return;
        } else {
            introScale = 16384;
        }

        // Coordinates passed to the canvas are fixed-point with 14 fractional bits.
        GS60_Android_Main.gameState.canvas.pushTransform(introScale, introScale, panelWidth / 2 + offsetX << 14,
                panelHeight / 2 + offsetY << 14, 0);
        // The popup zooms about its centre. That transform stays pushed until the final
        // popTransform, so everything drawn below scales with the open/close zoom.
        StringBuffer scoreBuffer = new StringBuffer(1024);

        // Each asset is created on first use and loaded again on any frame where it is not yet
        // loaded.
        ImageAsset overlayImage;
        if ((fillImage2 == null || !fillImage2.loaded)) {
            overlayImage = fillImage2;
            overlayImage = overlayImage == null ? new ImageAsset() : overlayImage;
            (fillImage2 = overlayImage).load("/m2_movingup_inside_window_fill_color.png");
        }
        if ((insideStrokeImage == null || !insideStrokeImage.loaded)) {
            overlayImage = insideStrokeImage;
            overlayImage = overlayImage == null ? new ImageAsset() : overlayImage;
            (insideStrokeImage = overlayImage).load("/m2_movingup_inside_window_stroke_color.png");
        }
        if ((outsideFillImage == null || !outsideFillImage.loaded)) {
            overlayImage = outsideFillImage;
            overlayImage = overlayImage == null ? new ImageAsset() : overlayImage;
            (outsideFillImage = overlayImage).load("/m2_movingup_outside_window_fill_color.png");
        }
        if ((frameStrokeImage == null || !frameStrokeImage.loaded)) {
            overlayImage = frameStrokeImage;
            overlayImage = overlayImage == null ? new ImageAsset() : overlayImage;
            (frameStrokeImage = overlayImage).load("/m2_movingup_outside_window_stroke_color.png");
        }
        if ((wallpaperImage == null || !wallpaperImage.loaded)) {
            overlayImage = wallpaperImage;
            overlayImage = overlayImage == null ? new ImageAsset() : overlayImage;
            (wallpaperImage = overlayImage).load("/m2_wallpaper_pattern_1.png");
        }

        // The panel is laid out in baseImage pixels and scaled to panelWidth. panelScale is
        // panelWidth/baseImage.width in 14-bit, and fixedWidth and fixedHeight are the panel size
        // divided by it. Example: panelWidth 600, panelHeight 900 and baseImage.width 872 give
        // panelScale 11273, fixedWidth 872 and fixedHeight 1308.
        int fixedPanelWidth = panelWidth << 14;
        int panelScale = fixedPanelWidth / baseImage.width;
        int fixedWidth = (int) (((long) fixedPanelWidth << 14) / (long) panelScale) >> 14;
        int fixedHeight = (int) (((long) (panelHeight << 14) << 14) / (long) panelScale) >> 14;
        int panelOriginX = MathHelpers.scaleAndOffset(panelWidth, fixedWidth, 2, offsetX);
        int panelOriginY = MathHelpers.scaleAndOffset(panelHeight, fixedHeight, 2, offsetY);
        // Kept for the border thickness below and left in the field after the frame.
        scale = panelScale;

        // Everything up to the popTransform after the subtitle is drawn in these panel units,
        // scaled about the panel centre.
        GS60_Android_Main.gameState.canvas.pushTransform(panelScale, panelScale, (fixedWidth / 2 + panelOriginX) << 14,
                (fixedHeight / 2 + panelOriginY) << 14, 0);
        // The window is layered: outside fill, outside stroke, inside fill, clipped wallpaper,
        // then inside stroke on top. Each nine-slice uses a third of its image as the corner size.
        int strokeWidth = outsideFillImage.width;
        int strokeHeight = outsideFillImage.height;
        GS60_Android_Main.gameState.drawSlicedImageFit(outsideFillImage, panelOriginX, panelOriginY, fixedWidth,
                fixedHeight, strokeWidth, strokeHeight, strokeWidth / 3, strokeHeight / 3, 1, 1729914);
        int scaledStrokeWidth = frameStrokeImage.width;
        int scaledStrokeHeight = frameStrokeImage.height;
        // outlineThickness is the nine-slice result times scale. borderWidth is (stroke
        // width*2/60) * outlineThickness / 16384, so a stroke width of 90 with outlineThickness
        // 16384 gives 3.
        int outlineThickness = (int) ((long) GS60_Android_Main.gameState.drawNineSlice(frameStrokeImage, panelOriginX,
                panelOriginY, fixedWidth, fixedHeight, scaledStrokeWidth, scaledStrokeHeight,
                scaledStrokeWidth / 3, scaledStrokeHeight / 3, 1, 10011342, 16384)
                * scale >> 14);
        int borderWidth = (int) ((long) ((scaledStrokeWidth * 2 / 60) << 14)
                * outlineThickness >> 14) >> 14;

        int innerX = panelOriginX + borderWidth;
        int innerY = panelOriginY + borderWidth;
        int innerWidth = fixedWidth - borderWidth * 2;
        int innerHeight = fixedHeight - borderWidth * 2;
        int fillWidth = fillImage2.width;
        int fillHeight = fillImage2.height;
        GS60_Android_Main.gameState.drawSlicedImageFit(fillImage2, panelOriginX, panelOriginY, fixedWidth, fixedHeight,
                fillWidth, fillHeight, fillWidth / 3, fillHeight / 3, 1, 14809599);
        // The wallpaper is clipped to the inner area, inset on every side by 22/96 of the fill
        // image width.
        int contentInset = fillWidth * 22 / 96;
        GS60_Android_Main.gameState.canvas.pushClip(panelOriginX + contentInset, panelOriginY + contentInset,
                fixedWidth - contentInset * 2, fixedHeight - contentInset * 2, 1);
        // patternScale makes one wallpaper image span fixedWidth*deviceDensity/18 panel units. The
        // quad is sized by the panel size divided by patternScale (inverseScale is its 14-bit
        // reciprocal), so after scaling about the panel origin it covers the panel. Its source
        // rectangle uses that same unscaled size, so the pattern keeps its scale instead of
        // stretching.
        int patternScale = (GS60_Android_Main.gameState.deviceDensity * fixedWidth / 18 << 14)
                / wallpaperImage.width;
        GS60_Android_Main.gameState.canvas.pushTransform(patternScale, patternScale,
                panelOriginX << 14, panelOriginY << 14, 0);
        long inverseScale = (int) (0x10000000L / patternScale);
        int scaledPatternWidth = (int) ((long) (fixedWidth << 14)
                * inverseScale >> 14) >> 14;
        int scaledPatternHeight = (int) ((long) (fixedHeight << 14)
                * inverseScale >> 14) >> 14;
        GS60_Android_Main.gameState.canvas.drawQuad(wallpaperImage, panelOriginX << 14, panelOriginY << 14,
                (panelOriginX + scaledPatternWidth) << 14, panelOriginY << 14,
                panelOriginX << 14, (panelOriginY + scaledPatternHeight) << 14,
                (panelOriginX + scaledPatternWidth) << 14,
                (panelOriginY + scaledPatternHeight) << 14,
                0, 0, scaledPatternWidth << 14, scaledPatternHeight << 14, 14216948);
        // Pops in reverse order of pushing: the wallpaper transform first, then the clip.
        GS60_Android_Main.gameState.canvas.popTransform();
        GS60_Android_Main.gameState.canvas.popClip();
        int insideStrokeWidth = insideStrokeImage.width;
        int insideStrokeHeight = insideStrokeImage.height;
        GS60_Android_Main.gameState.drawSlicedImageFit(insideStrokeImage, panelOriginX, panelOriginY, fixedWidth,
                fixedHeight, insideStrokeWidth, insideStrokeHeight, insideStrokeWidth / 3, insideStrokeHeight / 3, 1,
                0xffffff);

        // On portrait screens (width below height) the header image sits above the panel,
        // fixedWidth wide at its own aspect ratio, overlapping the panel top by 16/60 of the
        // outside stroke width. The inner area then grows upward to include it. Example: an
        // 872x300 header, fixedWidth 872 and a 90-wide stroke give shadowHeight 300 and
        // shadowInset 24, and raise innerY by 276 plus borderWidth.
        GameState state = GS60_Android_Main.gameState;
        if (state.screenWidth2 < state.viewHeight) {
            ImageAsset image = baseImage;
            int imageWidth = image.width;
            int imageHeight = image.height;
            int shadowHeight = imageHeight * fixedWidth / imageWidth;
            int shadowInset = frameStrokeImage.width * 16 / 60;
            int shadowTop = panelOriginY - shadowHeight + shadowInset << 14;
            int shadowBottom = panelOriginY + shadowInset << 14;
            int shadowLeft = panelOriginX << 14;
            int shadowRight = (panelOriginX + fixedWidth) << 14;
            state.canvas.drawQuad(image, shadowLeft, shadowTop, shadowRight, shadowTop,
                    shadowLeft, shadowBottom, shadowRight, shadowBottom,
                    0, 0, imageWidth << 14, imageHeight << 14, 0xffffff);
            int shadowAdjustment = shadowHeight - shadowInset + borderWidth;
            innerY -= shadowAdjustment;
            innerHeight += shadowAdjustment;
        }

        // Layout flags are cleared for this full-screen fill and then restored from the returned
        // value, so later drawing uses the earlier flags again.
        int flags = GS60_Android_Main.gameState.setLayoutFlags(0, false);
        state = GS60_Android_Main.gameState;
        state.canvas.fillRect(0, 0, state.screenWidth2, state.viewHeight,
                17506, 24);
        GS60_Android_Main.gameState.setLayoutFlags(flags, true);

        // The dark inner fill is inset by a further borderWidth inside the inner area.
        GS60_Android_Main.gameState.canvas.fillRect(innerX + borderWidth, innerY + borderWidth,
                innerWidth - borderWidth * 2, innerHeight - borderWidth * 2, 0, 280);

        boolean needsLoad = ((titleRibbonImage == null || !titleRibbonImage.loaded));
        if (needsLoad) {
            overlayImage = titleRibbonImage;
            overlayImage = overlayImage == null ? new ImageAsset() : overlayImage;
            (titleRibbonImage = overlayImage).load("/m2_movingup_title_ribbon.png");
        }
        // The ribbon image holds four frames stacked vertically. The ribbon is drawn 283/872 of
        // fixedWidth tall with the frame's aspect ratio.
        int ribbonFrameWidth = titleRibbonImage.width;
        int ribbonFrameHeight = titleRibbonImage.height / 4;
        int ribbonHeight = fixedWidth * 283 / 872;
        int ribbonWidth = ribbonHeight * ribbonFrameWidth / ribbonFrameHeight;
        int ribbonX = MathHelpers.scaleAndOffset(fixedWidth, ribbonWidth, 2, panelOriginX);
        int ribbonY = androidx.compose.ui.text.input.a_2.C(fixedWidth, 33, 872, panelOriginY);
        // frameIndex is 2 when cursorIndex/17 is 0, plus 1 when cursorIndex%17 is nonzero. So
        // cursorIndex 0 gives frame 2, 5 gives 3, 17 gives 0, and -1 (after closing) gives 3,
        // because Java division truncates toward zero.
        int cursor = cursorIndex;
        int row = cursor / 17;
        int column = cursor % 17;
        int frameIndex = 0;
        if (row == 0) {
            frameIndex = 2;
        }
        if (column != 0) {
            frameIndex += 1;
        }
        GS60_Android_Main.gameState.canvas.drawQuad(titleRibbonImage, ribbonX << 14, ribbonY << 14,
                (ribbonX + ribbonWidth) << 14, ribbonY << 14,
                ribbonX << 14, (ribbonY + ribbonHeight) << 14,
                (ribbonX + ribbonWidth) << 14, (ribbonY + ribbonHeight) << 14,
                0, (frameIndex * ribbonFrameHeight) << 14, ribbonFrameWidth << 14,
                ribbonFrameHeight << 14, 0xffffff);
        int titleHeight = fixedWidth * 83 / 872;
        int titleY = androidx.compose.ui.text.input.a_2.C(fixedWidth, 197, 872, panelOriginY);
        int titleX = androidx.compose.ui.text.input.a_2.C(fixedWidth, 63, 872, panelOriginX);
        int titleWidth = fixedWidth * 749 / 872;
        GS60_Android_Main.gameState.font.setColor(0, 4875359);
        // The count is friendsTotal minus baseColumn, and only exactly 1 takes the singular
        // "friend!".
        int newFriendCount = friendsTotal - baseColumn;
        GS60_Android_Main.gameState.drawText("You've passed", titleX, titleY, titleWidth, titleHeight, 1);
        scoreBuffer.setLength(0);
        scoreBuffer.append(newFriendCount);
        if (newFriendCount == 1) {
            scoreBuffer.append("  friend!");
        } else {
            scoreBuffer.append("  friends!");
        }
        int subtitleY = androidx.compose.ui.text.input.a_2.C(titleHeight, 9, 10, titleY);
        GS60_Android_Main.gameState.drawText(scoreBuffer.toString(), titleX, subtitleY, titleWidth, titleHeight, 1);
        // This returns to popup units: the button, list and birds below use panelWidth and
        // offsetX/offsetY directly rather than panel units.
        GS60_Android_Main.gameState.canvas.popTransform();
        // The button is placed with the same helper as panelOriginX, with barWidth in place of
        // fixedWidth, and its top at bottomY.
        int barX = MathHelpers.scaleAndOffset(panelWidth, barWidth, 2, offsetX);
        int barY = bottomY;
        GS60_Android_Main.gameState.font.setColor(0, 0x502302);
        GS60_Android_Main.gameState.drawActionButton("Hooray", 17506, 50, barX, barY, barWidth,
                barHeight, barWidth * 75 / 100, barHeight * 67 / 100, -(barHeight * 2 / 100),
                true, true);

        // Each phase runs from phaseStart to phaseDuration on the elapsed timeline.
        int currentPhase = phase;
        // On the elapsedTotal timeline, phase 0 ends at 400, phase 1 at flyInId, phase 2 at
        // flyInId+revealRopeId, phase 3 at that plus flyUpId, and phase 4 after a further 500.
        // Phase 5 is final and never advances.
        int phaseDuration = 400;
        int phaseStart = 0;
        if (currentPhase == 0) {
            phaseStart = 0;
            phaseDuration = 400;
        } else if (currentPhase == 1) {
            phaseDuration = flyInId;
            phaseStart = 0;
        } else if (currentPhase == 2) {
            phaseStart = flyInId;
            phaseDuration = phaseStart + revealRopeId;
        } else if (currentPhase == 3) {
            phaseStart = flyInId + revealRopeId;
            phaseDuration = phaseStart + flyUpId;
        } else if (currentPhase == 4) {
            phaseStart = flyInId + revealRopeId + flyUpId;
            phaseDuration = phaseStart + 500;
        } else {
            phaseDuration = 0;
        }
        // At most one phase advances per frame, and phaseElapsed keeps the overshoot: with flyInId
        // 600, an elapsedTotal of 620 in phase 1 moves to phase 2 with phaseElapsed 20. Entering
        // phase 1 starts both bird animations and restarts elapsedTotal at 0, so phase 0's 400 ms
        // are not on the later timeline. frameDelta is cleared so the sprites are not advanced by
        // this frame's time.
        if (currentPhase < 5) {
            if (elapsedTotal >= phaseDuration) {
                phase = currentPhase + 1;
                phaseElapsed = elapsedTotal - phaseDuration;
                if (phase == 1) {
                    GS60_Android_Main.gameState.listener.playAnimation(birdAnim, "fly_in");
                    GS60_Android_Main.gameState.listener.playAnimation(birdAnimAlt, "fly_in");
                    frameDelta = 0;
                    phaseElapsed = 0;
                    elapsedTotal = phaseStart;
                }
            } else {
                phaseElapsed = elapsedTotal - phaseStart;
            }
        }

        // finishTime is latched once elapsedTotal reaches 400 + flyInId + revealRopeId + flyUpId/3
        // on the restarted timeline, and it starts the row slide. With 600, 300 and 900 that is
        // 1600 ms, in the middle of phase 3 (900 to 1800).
        if (finishTime == 0) {
            int textEnd = 400 + flyInId + revealRopeId + flyUpId / 3;
            if (elapsedTotal >= textEnd) {
                finishTime = (int) SystemClock.uptimeMillis();
            }
        }

        StringBuffer rowBuffer = new StringBuffer(1024);
        int rowCount = moveCount;
        // List geometry in popup units as fractions of an 872-wide design: rows are 157 tall on a
        // 176 step, the list starts 363 down and 63 in, and it is exactly moveCount steps tall.
        // With panelWidth 872, rowSpacing is 176, rowHeight 157 and listHeight 176*moveCount.
        int listBaseHeight = panelWidth * 176;
        int listHeight = listBaseHeight * rowCount / 872;
        int listY = androidx.compose.ui.text.input.a_2.C(panelWidth, 363, 872, offsetY);
        int listX = androidx.compose.ui.text.input.a_2.C(panelWidth, 63, 872, offsetX);
        int rowWidth = panelWidth * 750 / 872;

        int rowHeight = panelWidth * 157 / 872;
        int rowSpacing = listBaseHeight / 872;
        int hiddenOffset = panelWidth * 401 / 872;
        int borderY = panelHeight * 456 / 872;
        state = GS60_Android_Main.gameState;
        // The row width is published on the leaderboard screen state, and the list is clipped so
        // rows outside it are cut off.
        state.leaderboardScreen.listRowWidth = rowWidth;
        state.canvas.pushClip(listX, listY, rowWidth, listHeight, 1);
        int rowTextHeight = rowHeight * 39 / 99;
        GS60_Android_Main.gameState.font.setColor(0, 5317632);
        rowBuffer.setLength(0);
        // The largest rank, rankStart+moveCount-1, is measured at 8/10 of the row text height.
        // This sizes one rank column shared by all rows, so the scores line up.
        rowBuffer.append("Rank: ");
        rowBuffer.append(rankStart + rowCount - 1);
        String rankLabel = rowBuffer.toString();
        int scoreTextHeight = rowTextHeight * 8 / 10;
        int rankTextWidth = GS60_Android_Main.gameState.fitTextSize(GS60_Android_Main.gameState.screenWidth2,
                scoreTextHeight, rankLabel);
        int rankColumnWidth = rowTextHeight / 2 + rankTextWidth;
        lastRankId = -1;
        lastScore = -1L;
        int lastRow = rowCount - 1;
        // The player's row starts in the last list slot and is lifted above the list top before
        // settling. raisedY is 1.5 steps above listY on portrait screens and half a step above it
        // on landscape ones.
        int playerRowY = rowSpacing * lastRow + listY;
        state = GS60_Android_Main.gameState;
        int screenHeight = state.viewHeight;
        int raisedY = listY - (state.screenWidth2 < screenHeight ? rowSpacing * 3 / 2 : rowSpacing / 2);
        int displayRank = lastRankIndex;
        // The birds start hidden, at x minus half of hiddenOffset (401/872 of panelWidth) and y
        // borderStartY. Their resting x is never less than hiddenOffset.
        int hiddenStartX = 0 - hiddenOffset / 2;
        int borderStartY = screenHeight / 2 - borderY;
        int minimumOffset = androidx.compose.ui.text.input.a_2.C(panelWidth, 63, 872, offsetX);
        if (minimumOffset < hiddenOffset) {
            minimumOffset = hiddenOffset;
        }
        if (phase == 0) {
            leftBirdX = hiddenStartX;
            leftBirdY = borderStartY;
            rightBirdY = borderStartY;
            rightBirdX = offsetX * 2 + panelWidth - hiddenStartX;
        } else if (phase == 1) {
            int easeIndex = phaseElapsed;
            int duration = flyInId;
            int easedInDuration = (int) ((long) ((easeIndex << 14) / duration) * 4096L >> 14);
            leftBirdX = MathHelpers.scaleOffsetProduct(minimumOffset, hiddenStartX, easeIndex, duration, hiddenStartX);
            int sinCurrent = GameState.sineScaled(easedInDuration + 0x1000);
            int endDelta = playerRowY - borderStartY;
            leftBirdY = playerRowY - ((int) ((long) (endDelta << 14) * sinCurrent >> 14) >> 14);
            rightBirdY = leftBirdY;
            rightBirdX = offsetX * 2 + panelWidth - leftBirdX;
        } else if (phase == 2) {
            leftBirdX = minimumOffset;
            leftBirdY = playerRowY;
            rightBirdY = playerRowY;
            rightBirdX = offsetX * 2 + panelWidth - minimumOffset;
        } else if (phase == 3) {
            int easeIndex = phaseElapsed;
            int duration = flyUpId;
            GameState.sineScaled(0x1333);
            int easedOutDuration;
            if (easeIndex <= 0) {
                easedOutDuration = 0;
            } else if (easeIndex >= duration) {
                easedOutDuration = 0x4000;
            } else {
                int easedInDuration = easeIndex * 4915 / duration;
                easedOutDuration = (int) (((long) GameState.sineScaled(easedInDuration) << 14)
                        / GameState.sineScaled(0x1333));
            }
            int sinEndDelta = raisedY - playerRowY;
            playerRowY += (int) ((long) (sinEndDelta << 14) * easedOutDuration >> 14) >> 14;
            leftBirdX = minimumOffset;
            leftBirdY = playerRowY;
            rightBirdY = playerRowY;
            rightBirdX = offsetX * 2 + panelWidth - minimumOffset;
        } else if (phase == 4) {
            int easeIndex = (int) ((long) ((phaseElapsed << 14) / 500) * 4096L >> 14);
            int sinScale = GameState.sineScaled(easeIndex + 0x1000);
            int scaledDelta = listY - raisedY;
            playerRowY = listY - ((int) ((long) (scaledDelta << 14) * sinScale >> 14) >> 14);
            displayRank = rankStart;
            leftBirdX = minimumOffset;
            leftBirdY = raisedY;
            rightBirdY = raisedY;
            rightBirdX = offsetX * 2 + panelWidth - minimumOffset;
        } else if (phase == 5) {
            displayRank = rankStart;
            leftBirdX = minimumOffset;
            leftBirdY = raisedY;
            rightBirdY = raisedY;
            rightBirdX = offsetX * 2 + panelWidth - minimumOffset;
            playerRowY = listY;
        }
        GameState listState = GS60_Android_Main.gameState;
        if (16 < listState.cardWidth2) {
            listState.cardWidth2 = 16;
        }
        // Milliseconds since the rows began sliding, or 0 until finishTime is latched.
        int flyAnimDuration = finishTime == 0 ? 0 : frameTime - finishTime;

        listState.font.setColor(0, 0);
        // The player's score is pointsY[0] and ranks count from baseColumn+1. lastScore and
        // lastRankId start from the player's row, so a row tied with the player shares its rank.
        int[] adjustedRanks = new int[rowCount];
        int[] peekScores = pointsY;
        long playerScore = peekScores[0];
        int currentRank = baseColumn + 1;
        lastScore = playerScore;
        lastRankId = currentRank;

        int currentY = listY;
        int maxNameWidth = 0;
        int visibleRowCount = 0;
        // The first pass assigns ranks and measures scores, the second draws the visible rows.
        for (int sourcePass = 0; sourcePass < 2; ++sourcePass) {
            // Only array indices 1 to moveCount-1 are visited. Index 0, the player, is drawn after
            // the list clip is removed so it can move outside the list.
            int rowIndex = baseColumn + 1;
            while (rowIndex < baseColumn + rowCount) {
                int arrayIndex = rowIndex - baseColumn;
                long score = peekScores[arrayIndex];
                // Pass 0 uses the widest "Score: " label to set the score column width. Each row's
                // rank is its position after baseColumn, copied from the previous row when the
                // score is equal: baseColumn 10 with scores 500, 480, 480, 300 gives ranks 12, 12,
                // 14 for rows 1 to 3.
                if (sourcePass == 0) {
                    rowBuffer.setLength(0);
                    rowBuffer.append("Score: ");
                    LeaderboardScreen.appendCompactCount(rowBuffer, score);
                    GameState measureState = GS60_Android_Main.gameState;
                    String scoreLabel = rowBuffer.toString();
                    int textWidth = measureState.fitTextSize(GS60_Android_Main.gameState.screenWidth2, scoreTextHeight,
                            scoreLabel);
                    if (textWidth > maxNameWidth) {
                        maxNameWidth = textWidth;
                    }
                    adjustedRanks[arrayIndex] = currentRank + arrayIndex;
                    if (score == lastScore) {
                        adjustedRanks[arrayIndex] = lastRankId;
                    }
                    lastRankId = adjustedRanks[arrayIndex];
                    lastScore = score;
                } else if (currentY + rowHeight < listY) {
                    currentY += rowSpacing;
                } else if (currentY >= listY + listHeight) {
                    break;
                } else {
                    // After finishTime, each row slides down one rowSpacing over 200 ms, delayed
                    // 50 ms for each step of moveCount-1-rowIndex; with moveCount 5 and baseColumn
                    // 0, rowIndex 1 starts 150 ms after finishTime. The offset is 0 when the sine
                    // term is 16384 and rowSpacing when it is 0, and it stays at rowSpacing after
                    // 200 ms.
                    int shiftOffset = 0;
                    if (flyAnimDuration > 0 && flyAnimDuration > (rowCount - 1 - rowIndex) * 50) {
                        int staggeredDuration = flyAnimDuration - (rowCount - 1 - rowIndex) * 50;
                        if (staggeredDuration >= 200) {
                            shiftOffset = rowSpacing;
                        } else {
                            shiftOffset = GameState.sineScaled(
                                    0x1000 + (int) ((staggeredDuration << 14) / 200 * 4096L >> 14));
                            shiftOffset = rowSpacing - ((int) ((long) (rowSpacing << 14) * shiftOffset >> 14) >> 14);
                        }
                    }

                    // Rows at or below the player's moving row keep their rank and are counted in
                    // visibleRowCount. Rows above it whose score differs from the player's show
                    // one less.
                    int rowY = currentY + shiftOffset;
                    boolean currentRankFlag = playerRowY <= rowY;
                    int legendLabelWidth = currentRankFlag ? 1 : 0;
                    int displayedRank = adjustedRanks[arrayIndex];
                    if (!currentRankFlag && playerScore != score) {
                        --displayedRank;
                    }
                    int contentWidth = androidx.compose.ui.text.input.a_2.C(rowWidth, 2, 100, listX);
                    drawRankRow(arrayIndex, contentWidth, rowY, rowWidth * 96 / 100, rowHeight, rankColumnWidth,
                            rowTextHeight, maxNameWidth, score, displayedRank);
                    visibleRowCount += legendLabelWidth;
                    currentY += rowSpacing;
                }
                ++rowIndex;
            }
        }
        GS60_Android_Main.gameState.canvas.popClip();

        // The player's rank is moveCount - visibleRowCount - 1 plus a base: lastRankIndex (or
        // currentRank when that is -1) until phase 4, and rankStart after. With moveCount 5 and
        // lastRankIndex 20 it shows 24 with no rows below the player and 22 with two.
        int rank = rowCount - visibleRowCount - 1 + (displayRank == -1 ? currentRank : displayRank);
        int centeredX = androidx.compose.ui.text.input.a_2.C(rowWidth, 2, 100, listX);
        drawRankRow(0, centeredX, playerRowY, rowWidth * 96 / 100, rowHeight, rankColumnWidth, rowTextHeight,
                maxNameWidth, playerScore, rank);
        // From phase 1 on, each bird is scaled so its "Width" property becomes 512/872 of
        // panelWidth and is advanced by frameDelta. The right bird uses a negative x scale so it
        // faces the other way.
        int animationTimestamp = frameDelta;
        if (phase != 0) {
            int flyWidth = GS60_Android_Main.gameState.listener.getIntProperty(birdAnim, "Width", 0);
            int scale2 = (panelWidth * 512 / 872 << 14) / flyWidth;
            GS60_Android_Main.gameState.canvas.pushTransform(scale2, scale2, leftBirdX << 14, leftBirdY << 14, 0);
            GS60_Android_Main.gameState.listener.advance(birdAnim, animationTimestamp);
            GS60_Android_Main.gameState.listener.draw(birdAnim, leftBirdX, leftBirdY, 3);
            GS60_Android_Main.gameState.canvas.popTransform();
            GS60_Android_Main.gameState.canvas.pushTransform(-scale2, scale2, rightBirdX << 14, rightBirdY << 14, 0);
            GS60_Android_Main.gameState.listener.advance(birdAnimAlt, animationTimestamp);
            GS60_Android_Main.gameState.listener.draw(birdAnimAlt, rightBirdX, rightBirdY, 3);
            GS60_Android_Main.gameState.canvas.popTransform();
        }
        // Pops the zoom transform pushed at the start of the frame, leaving the canvas stack as
        // drawFrame found it.
        GS60_Android_Main.gameState.canvas.popTransform();
    }

}
