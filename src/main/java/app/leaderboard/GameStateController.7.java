/*
 * Draws a player card popup each frame: a framed panel that zooms open or shut over 300 ms and
 * shows the player's avatar, name, level progress, coin balance and action buttons. When the
 * player belongs to a team, it also shows a team section with a place ribbon, flag, score and
 * weekly contribution. render2 is the single entry point: it reads the shared State in
 * GS60_Android_Main.gameState, sizes the panel from the screen, then draws layer by layer and
 * registers touch areas as it goes. Almost every size is a per-thousand (or per-887) fraction of
 * one length, unit, so the layout scales with the screen. Positions and scales handed to the
 * renderer use 14-bit fixed point, where 16384 means 1.0.
 */
package app.leaderboard;

import android.os.SystemClock;
import com.renririo.freecell.solitaire.GS60_Android_Main;
import util.Arith;

/**
 * Holds the popup's lazily loaded images and its layout and animation state. render2 recomputes
 * the panel geometry on every call, so the panel* fields only reflect the most recent frame.
 */
public final class GameStateController {
    /**
     * Ribbon images for places 2, 3 and 4 onwards; each one is created and loaded only on a frame
     * where the team place needs it.
     */
    public TiledBitmap ribbonSecond;
    public TiledBitmap ribbonThird;
    public TiledBitmap ribbonOther;
    /**
     * Score pill images, shared by the team score pill and the weekly contribution pill, with the
     * stroke drawn before the fill.
     */
    public TiledBitmap pillFill;
    public TiledBitmap pillStroke;
    public TiledBitmap img_insideFill;
    public TiledBitmap img_insideStroke;
    public TiledBitmap img_wallpaper;
    public TiledBitmap img_outsideFill;
    public TiledBitmap img_outsideStroke;
    /**
     * Width used to centre the panel horizontally and as the x pivot of the zoom; it is kept
     * separate from the state's screenWidth2, which drives sizing and the close-button clamp.
     */
    public int canvasW;
    /**
     * Panel rectangle in screen pixels, rewritten on every render2 call and used as the origin for
     * every element inside the panel.
     */
    public int panelLeft;
    public int panelTop;
    public int panelWidth;
    public int panelHeight;
    /**
     * Set to 0 by render2 once the closing animation has run its full 300 ms.
     */
    public int showState;
    public int subState;
    /**
     * When true, the zoom runs from full size down to nothing, and the popup tears down after 300
     * ms instead of staying open.
     */
    public boolean close;
    /**
     * Start time of the zoom animation from SystemClock.uptimeMillis, truncated to int; 0 means
     * not started, and the next render2 call stamps it.
     */
    public int startTime2;
    public TiledBitmap flagStroke;
    /**
     * When null, the name line is skipped and the progress bar and coin bar move up to fill the
     * gap.
     */
    public String playerName;
    /**
     * 1, 2 and 3 pick their own ribbons, 4 and above use the generic ribbon with the number drawn
     * on it, and 0 or below draws no ribbon.
     */
    public int teamPlace;
    public long teamScore;
    public int weeklyContribution;
    public TiledBitmap closeButton;
    public TiledBitmap bankrollBar;
    public TiledBitmap auxImage;
    public TiledBitmap facebookButton;
    public TiledBitmap manageLoginsButton;
    public TiledBitmap supportButton;
    public TiledBitmap statsButton;
    public TiledBitmap ribbonFirst;

    /**
     * Draws one frame of the popup and registers its touch areas, or releases it once the closing
     * animation has finished. Nothing is drawn on the frame where the close completes, because the
     * method returns before the layout code.
     */
    public final void render2() {
        // buffer is reused for the percent, level and coin texts and is cleared with setLength(0)
        // before each one; numberBuffer holds only the ribbon place number.
        StringBuffer buffer = new StringBuffer(32767);
        StringBuffer numberBuffer = new StringBuffer(1024);
        refreshStatus();

        // Open/close zoom animation over 300 ms (14-bit fixed point scale)
        int now = (int) SystemClock.uptimeMillis();
        // The first frame after startTime2 is cleared becomes time zero, so elapsed is 0 on that
        // frame.
        if (startTime2 == 0) {
            startTime2 = now;
        }
        int elapsed = now - startTime2;
        int zoom;
        if (elapsed < 300) {
            State current = GS60_Android_Main.gameState;
            // While the animation runs, cardWidth2 in the shared state is capped at 16.
            if (16 < current.cardWidth2) {
                current.cardWidth2 = 16;
            }
            // The eased value is used as a 14-bit scale. Opening grows it towards 16384; closing
            // mirrors it as 16384 minus the value, so the panel shrinks.
            int eased = State.sineEaseIn(elapsed, 300);
            zoom = this.close ? 16384 - eased : eased;
        } else {
            if (this.close) {
                // The close has run its full 300 ms, so the popup frees its sprites, clears
                // showState and draws nothing more this frame.
                releaseSprites();
                showState = 0;
                return;
            }
            zoom = 16384;
        }

        State state = GS60_Android_Main.gameState;
        int teamId = state.curStateId;
        boolean hasTeam;
        // A positive curStateId is treated as team membership; it also serves as the team key for
        // the flag and the team name lookup further down.
        if (teamId > 0) {
            hasTeam = true;
        } else {
            hasTeam = false;
        }
        int screenWidth = state.screenWidth2;
        int screenHeight = state.viewHeight;
        boolean wideLayout;
        // The side-by-side layout needs both a landscape screen and a team. A landscape screen
        // without a team still gets the tall, single-column layout.
        if (screenWidth > screenHeight && hasTeam) {
            wideLayout = true;
        } else {
            wideLayout = false;
        }

        // Panel size; 22937 is an aspect ratio of 1.4 in 14-bit fixed point
        int unit;
        if (wideLayout) {
            // Long side over short side in 14-bit fixed point picks 700 or 900 per thousand of the
            // screen height. Example: 1920x1080 gives 1920*16384/1080 = 29127, which is above
            // 22937, so 900; panelHeight = 900*1080/1000 = 972 and panelWidth = 972*1489/1057 =
            // 1369. This is within 90% of the width (1728), so no clamp applies and unit = 972.
            int fitWidth = this.panelWidth = (this.panelHeight = ((screenHeight > screenWidth
                    ? (screenHeight << 14) / screenWidth
                    : (screenWidth << 14) / screenHeight) <= 22937 ? 700 : 900) * screenHeight / 1000) * 1489 / 1057;
            int maxWidth = screenWidth * 90 / 100;
            // If the fixed 1489:1057 shape is wider than 90% of the screen, the width is clamped
            // and the height is rederived so the shape is kept.
            if (fitWidth > maxWidth) {
                this.panelWidth = maxWidth;
                this.panelHeight = maxWidth * 1057 / 1489;
            }
            unit = this.panelHeight;
        } else {
            // The tall layout takes unit from the shorter screen side at 680 or 900 per thousand.
            // For a 1080x1920 portrait screen: 900*1080/1000 = 972, so the panel is 972 wide and
            // 972*1309/981 = 1297 tall.
            int shortSide = screenWidth > screenHeight ? screenHeight : screenWidth;
            unit = ((screenHeight > screenWidth
                    ? (screenHeight << 14) / screenWidth
                    : (screenWidth << 14) / screenHeight) <= 22937 ? 680 : 900) * shortSide / 1000;
            this.panelWidth = unit;
            int fitHeight = this.panelHeight = unit * 1309 / 981;
            // Without a team, the height comes from Arith.mulDivAdd with 521/1000 of unit. The
            // same 521/1000 of unit is subtracted from the stats and support row further down, so
            // that row tracks this height.
            if (teamId <= 0) {
                this.panelHeight = Arith.mulDivAdd(unit, 521, 1000, fitHeight);
            }
            int maxHeight = screenHeight * 90 / 100;
            // The height is capped at 90% of the screen height, and the width is rederived from
            // unit in the 981:1309 ratio. unit itself is left unchanged, so the elements inside
            // keep their size.
            if (this.panelHeight > maxHeight) {
                this.panelHeight = maxHeight;
                this.panelWidth = unit * 981 / 1309;
            }
        }
        panelLeft = (canvasW - this.panelWidth) / 2;
        this.panelTop = (screenHeight - this.panelHeight) / 2;

        // Tapping outside the panel closes it
        state.canvas.setTouchRegion(0, 0, screenWidth, screenHeight, 17129, 792);
        GS60_Android_Main.gameState.canvas.setTouchRegion(panelLeft, this.panelTop, this.panelWidth,
                this.panelHeight, 0, 792);

        // Each image is created on first use and loaded again on any frame where it is not yet
        // loaded, so drawing can start before loading completes.
        if (img_insideFill == null || !img_insideFill.isLoaded()) {
            if (img_insideFill == null) {
                img_insideFill = new TiledBitmap();
            }
            img_insideFill.load("/m2_window_inside_fill_color.png");
        }
        if (img_insideStroke == null || !img_insideStroke.isLoaded()) {
            if (img_insideStroke == null) {
                img_insideStroke = new TiledBitmap();
            }
            img_insideStroke.load("/m2_window_inside_stroke_color.png");
        }
        if (img_wallpaper == null || !img_wallpaper.isLoaded()) {
            if (img_wallpaper == null) {
                img_wallpaper = new TiledBitmap();
            }
            img_wallpaper.load("/m2_wallpaper_pattern_4.png");
        }
        if (img_outsideFill == null || !img_outsideFill.isLoaded()) {
            if (img_outsideFill == null) {
                img_outsideFill = new TiledBitmap();
            }
            img_outsideFill.load("/m2_window_outside_fill_color.png");
        }
        if (img_outsideStroke == null || !img_outsideStroke.isLoaded()) {
            if (img_outsideStroke == null) {
                img_outsideStroke = new TiledBitmap();
            }
            img_outsideStroke.load("/m2_window_outside_stroke_color.png");
        }

        State zoomState = GS60_Android_Main.gameState;
        // The zoom pivots on the centre of the canvas, so the panel grows from and shrinks to that
        // point; it stays in force until the progress bar replaces the transform.
        zoomState.canvas.setTransform(zoom, zoom, canvasW / 2 << 14, zoomState.viewHeight / 2 << 14, 0);

        // Outside frame
        int outsideFillW = img_outsideFill.getWidth();
        int outsideFillH = img_outsideFill.getHeight();
        int frameWidth = this.panelWidth;
        int frameHeight = this.panelHeight;
        int frameLeft = panelLeft;
        int frameTop = this.panelTop;
        // Scales the nine-slice corners so that the outside image's width maps to 19.6% of unit.
        // Example: unit 972 gives 190 px, and with a 96 px image, (190<<14)/96 = 32426, about
        // 1.98x.
        int sliceScale = (unit * 196 / 1000 << 14) / outsideFillW;
        GS60_Android_Main.gameState.drawNineSlice(img_outsideFill, frameLeft, frameTop, frameWidth, frameHeight,
                outsideFillW, outsideFillH, outsideFillW / 3, outsideFillH / 3, 1, 15308583, sliceScale);
        int outsideStrokeW = img_outsideStroke.getWidth();
        int outsideStrokeH = img_outsideStroke.getHeight();
        GS60_Android_Main.gameState.drawNineSlice(img_outsideStroke, frameLeft, frameTop, frameWidth, frameHeight,
                outsideStrokeW, outsideStrokeH, outsideStrokeW / 3, outsideStrokeH / 3, 1, 16102497, sliceScale);

        // Inside panel
        int insideFillW = img_insideFill.getWidth();
        int insideFillH = img_insideFill.getHeight();
        // The inside panel is inset by half a border on each side, so it loses a full border from
        // each dimension; at unit 972, border is 50 and halfBorder is 25.
        int border = unit * 52 / 1000;
        int insideW = this.panelWidth - border;
        int insideH = this.panelHeight - border;
        int halfBorder = unit * 26 / 1000;
        int insideX = panelLeft + halfBorder;
        int insideY = halfBorder + this.panelTop;
        GS60_Android_Main.gameState.drawNineSlice(img_insideFill, insideX, insideY, insideW, insideH, insideFillW,
                insideFillH, insideFillW / 3, insideFillH / 3, 1, 15776883, sliceScale);
        // Inset for the solid fill: a tenth of the inside image height, scaled by sliceScale.
        // Example: height 96 gives 9 px, and at a scale of 32426 that becomes 9*32426>>14 = 17 px.
        // scale is a long so that the fixed-point product is computed in 64 bits.
        int insetFixed = img_insideFill.getHeight() * 9 / 90 << 14;
        long scale = sliceScale;
        int inset = (int) (insetFixed * scale >> 14) >> 14;
        Renderer insideCanvas = GS60_Android_Main.gameState.canvas;
        int doubleInset = inset * 2;
        insideCanvas.fillRect(insideX + inset, insideY + inset, insideW - doubleInset, insideH - doubleInset, 0);

        // Wallpaper pattern, tiled faintly over the inside panel
        GS60_Android_Main.gameState.canvas.alpha = 32;
        int wallpaperW = img_wallpaper.getWidth();
        int wallpaperH = img_wallpaper.getHeight();
        // Tiles are unit/12 square (81 px at unit 972) and are not clipped, so the last row and
        // column can extend past the inside panel's right and bottom edges.
        int tile = unit / 12;
        for (int tileY = insideY; tileY < insideY + insideH; tileY += tile) {
            int tileX = insideX;
            while (tileX < insideX + insideW) {
                Renderer tileCanvas = GS60_Android_Main.gameState.canvas;
                TiledBitmap wallpaper = img_wallpaper;
                int x0 = tileX << 14;
                int y0 = tileY << 14;
                // tileX is advanced before x1 is computed, so each quad's right edge is the next
                // tile's left edge.
                tileX += tile;
                int x1 = tileX << 14;
                int y1 = tileY + tile << 14;
                tileCanvas.drawQuad(wallpaper, x0, y0, x1, y0, x0, y1, x1, y1, 0, 0, wallpaperW << 14,
                        wallpaperH << 14, 16777215);
            }
        }
        Renderer patternCanvas = GS60_Android_Main.gameState.canvas;
        patternCanvas.alpha = 255;
        patternCanvas.flush();
        int insideStrokeW = img_insideStroke.getWidth();
        int insideStrokeH = img_insideStroke.getHeight();
        GS60_Android_Main.gameState.drawNineSlice(img_insideStroke, insideX, insideY, insideW, insideH,
                insideStrokeW, insideStrokeH, insideStrokeW / 3, insideStrokeH / 3, 1, 16377289, sliceScale);

        // Translucent player card area
        int contentFillW = img_insideFill.getWidth();
        int contentFillH = img_insideFill.getHeight();
        // doubleBorder is twice border, and contentX starts one border in, so the player card area
        // keeps the same margin on the left and right.
        int doubleBorder = unit * 104 / 1000;
        int contentW = this.panelWidth - doubleBorder;
        int contentH;
        if (wideLayout) {
            contentH = unit * 407 / 1000;
        } else {
            contentH = unit * 361 / 1000;
        }
        int contentX = panelLeft + border;
        int contentY = this.panelTop + border;
        State contentState = GS60_Android_Main.gameState;
        // The card fill is drawn at alpha 140, and its touch region (code 17136) is registered
        // before alpha goes back to 255 for the stroke.
        contentState.canvas.alpha = 140;
        contentState.drawNineSlice(img_insideFill, contentX, contentY, contentW, contentH, contentFillW,
                contentFillH, contentFillW / 3, contentFillH / 3, 1, 16777215, sliceScale);
        GS60_Android_Main.gameState.canvas.setTouchRegion(contentX, contentY, contentW, contentH, 17136, 792);
        GS60_Android_Main.gameState.canvas.alpha = 255;
        int contentStrokeW = img_insideStroke.getWidth();
        int contentStrokeH = img_insideStroke.getHeight();
        GS60_Android_Main.gameState.drawNineSlice(img_insideStroke, contentX, contentY, contentW, contentH,
                contentStrokeW, contentStrokeH, contentStrokeW / 3, contentStrokeH / 3, 1, 16777215, sliceScale);

        // Avatar
        int avatarX = androidx.compose.ui.text.input.a_2.C(unit, wideLayout ? 103 : 99, 1000, panelLeft);
        int avatarY = androidx.compose.ui.text.input.a_2.C(unit, !wideLayout ? 99 : 103, 1000, this.panelTop);
        int avatarSize = (wideLayout ? 309 : 265) * unit / 1000;
        State avatarState = GS60_Android_Main.gameState;
        int avatarScreenW = avatarState.screenWidth2;
        int avatarScreenH = avatarState.viewHeight;
        int avatarScale;
        // The avatar frame's scale comes from the shorter screen side: 80 per 768 of that side,
        // divided by the action button image's width.
        if (avatarScreenW > avatarScreenH) {
            avatarScale = (avatarScreenH * 80 / avatarState.actionButton.getWidth() << 14) / 768;
        } else {
            avatarScale = (avatarScreenW * 80 / avatarState.actionButton.getWidth() << 14) / 768;
        }
        // The picture is inset on every side by a sixteenth of the frame image's width, scaled
        // like the frame, so it sits inside the frame's border.
        int avatarInset = (int) ((long) (GS60_Android_Main.gameState.avatarFrame.getWidth() * 2 / 32 << 14)
                * avatarScale >> 14) >> 14;
        SocialLogin socialLogin = GS60_Android_Main.gameState.socialLogin;
        int pictureSize = avatarSize - avatarInset * 2;
        // Only the picture's square is handed to SocialLogin here; the frame drawn next is the
        // nine-slice around that square.
        socialLogin.setAvatarBounds(avatarX + avatarInset, avatarY + avatarInset, pictureSize, pictureSize);
        State frameState = GS60_Android_Main.gameState;
        TiledBitmap avatarFrame = frameState.avatarFrame;
        frameState.drawNineSlice(avatarFrame, avatarX, avatarY, avatarSize, avatarSize, avatarFrame.getWidth(),
                GS60_Android_Main.gameState.avatarFrame.getHeight(),
                GS60_Android_Main.gameState.avatarFrame.getWidth() / 3,
                GS60_Android_Main.gameState.avatarFrame.getHeight() / 3, 1, 4471879, avatarScale);

        // Player name
        int infoCenterX = androidx.compose.ui.text.input.a_2.C(unit, wideLayout ? 178 : 146, 1000,
                this.panelWidth / 2 + panelLeft);
        if (SocialLogin.isLoggedIn() && playerName != null) {
            int nameW = (wideLayout ? 500 : 538) * unit / 1000;
            int nameH = (wideLayout ? 70 : 75) * unit / 1000;
            int nameX = infoCenterX - nameW / 2;
            int nameY = androidx.compose.ui.text.input.a_2.C(unit, wideLayout ? 97 : 93, 1000, this.panelTop);
            GS60_Android_Main.gameState.font.setColors(0, 4471353);
            GS60_Android_Main.gameState.drawText(playerName, nameX, nameY, nameW, nameH, 1);
        }

        // Level progress bar
        int nameShift = SocialLogin.isLoggedIn() && playerName != null ? 0
                : (wideLayout ? 55 : 60) * unit / 1000;
        int barW = (wideLayout ? 689 : 496) * unit / 1000;
        int barH = (wideLayout ? 61 : 54) * unit / 1000;
        int barX = infoCenterX - barW / 2;
        int barY = unit * (wideLayout ? 232 : 226) / 1000 + this.panelTop - nameShift;
        // The bar's padding is 12/56 of the progress image height, scaled by the same sliceScale
        // as the panel. The frame is widened by that padding on each side.
        int barPad = (int) ((GS60_Android_Main.gameState.progressBar.getHeight() * 12 / 56 << 14) * scale
                >> 14) >> 14;
        int barBottom = barY + barPad;
        int doublePad = barPad * 2;
        int frameW = barW + doublePad;
        int frameX = barX - barPad;
        int barImageH = GS60_Android_Main.gameState.progressBar.getHeight();
        // The bar image is drawn at its native height under a transform of barScale, chosen so
        // that native height fills barH plus both paddings on screen.
        int barScale = (barH + doublePad << 14) / barImageH;
        // Width in native units that appears frameW wide after scaling. Example: frameW 700 at
        // barScale 32768 (2x) gives (700<<28)/32768>>14 = 350.
        int innerW = (int) (((long) (frameW << 14) << 14) / barScale) >> 14;
        int innerY = LayoutMath.centerIn(barH, barImageH, 2, barY);
        // This transform pivots on the bar's centre and replaces the opening zoom transform.
        GS60_Android_Main.gameState.canvas.setTransform(barScale, barScale, frameW / 2 + frameX << 14,
                barH / 2 + barY << 14, 0);
        // Centres the wider native-width bar on the same centre as the frame, so that scaling
        // about the pivot lands it on the frame.
        int innerX = frameX - (innerW - frameW) / 2;
        State barState = GS60_Android_Main.gameState;
        TiledBitmap progressBar = barState.progressBar;
        barState.drawNineSliceAligned(progressBar, innerX, innerY, innerW, barImageH, progressBar.getWidth(),
                barImageH, GS60_Android_Main.gameState.progressBar.getWidth() / 3,
                GS60_Android_Main.gameState.progressBar.getHeight() / 3, 17, 16777215);
        int margin = (int) ((GS60_Android_Main.gameState.progressBar.getWidth() * 10 / 96 << 14) * scale
                >> 14) >> 14;
        // Experience is stat 6, narrowed to int, and levelProgress turns it into progress within
        // the current level.
        int experience = (int) GS60_Android_Main.gameState.stats.getValue(6);
        State progressState = GS60_Android_Main.gameState;
        int progress = progressState.levelProgress(progressState.level, experience);
        State levels = GS60_Android_Main.gameState;
        int level = levels.level;
        int[] thresholds = levels.levelThresholds;
        int levelSpan;
        // levelThresholds are cumulative, so a level's span is the difference from the previous
        // threshold; level 0 spans from zero to thresholds[0].
        if (level == 0) {
            levelSpan = thresholds[level];
        } else {
            levelSpan = thresholds[level] - thresholds[level - 1];
        }
        int filled;
        // On the last level the bar is always full. Otherwise the fill is proportional: innerW
        // 350, progress 30 and span 120 give 87.
        if (level < levels.levelCount - 1) {
            filled = innerW * progress / levelSpan;
        } else {
            filled = innerW;
        }
        if (filled >= innerW) {
            filled = innerW;
        }
        // Fills narrower than the bar image are rounded down to an even width, so 87 becomes 86.
        int fillWidth = filled < levels.progressBar.getWidth() ? filled / 2 * 2 : filled;
        GS60_Android_Main.gameState.drawProgressFill(innerX, innerY, fillWidth, barImageH, 0, 0, 0);
        GS60_Android_Main.gameState.canvas.resetTransform();
        GS60_Android_Main.gameState.font.setColors(13954795, 16777215);
        buffer.setLength(0);
        int textH = unit * 51 / 1000;
        State percentState = GS60_Android_Main.gameState;
        int percent;
        // The percent uses the same ratio as the fill: 30 of 120 shows 25%. It is capped at 100,
        // and the last level always shows 100%.
        if (percentState.level == percentState.levelCount - 1) {
            percent = 100;
        } else {
            percent = progress * 100 / levelSpan;
        }
        buffer.append(percent > 100 ? 100 : percent);
        buffer.append("%");
        GS60_Android_Main.gameState.drawText(buffer.toString(), innerX,
                LayoutMath.centerIn(barImageH, textH, 2, innerY), innerW, textH, 1);

        // Level label
        int levelW = (wideLayout ? 363 : 391) * unit / 1000;
        int levelH = (wideLayout ? 54 : 58) * unit / 1000;
        int levelX = infoCenterX - levelW / 2;
        int levelY = Arith.mulDivAdd(levelH, 116, 100, barBottom);
        buffer.setLength(0);
        buffer.append("Level ");
        // level is zero-based (level 0 reads thresholds[0]), so the label shows level + 1.
        State.appendNumber(buffer, GS60_Android_Main.gameState.level + 1);
        GS60_Android_Main.gameState.font.setColors(0, 4471879);
        GS60_Android_Main.gameState.drawText(buffer.toString(), levelX, levelY, levelW, levelH, 1);

        // Coin balance
        int coinsShift;
        // Without a name line, the coin bar moves up by 40 or 45 per thousand of unit; the coin
        // text uses the same shift.
        if (SocialLogin.isLoggedIn() && playerName != null) {
            coinsShift = 0;
        } else {
            coinsShift = (wideLayout ? 40 : 45) * unit / 1000;
        }
        TiledBitmap bankroll = this.bankrollBar;
        if (bankroll == null || !bankroll.isLoaded()) {
            if (this.bankrollBar == null) {
                this.bankrollBar = new TiledBitmap();
            }
            this.bankrollBar.load("/m__playercard_bankroll_bar.png");
        }
        int bankrollImageW = this.bankrollBar.getWidth();
        int bankrollImageH = this.bankrollBar.getHeight();
        int bankrollW = (wideLayout ? 464 : 315) * unit / 1000;
        int bankrollH = (wideLayout ? 113 : 91) * unit / 1000;
        int bankrollX = Arith.mulDivAdd(bankrollImageH, 8, 455, frameX + margin);
        int bankrollY = this.panelTop + (wideLayout ? unit * 299 / 1000 : unit * 257 / 887) - coinsShift;
        // Corners are scaled to the bar's on-screen height. This bankrollScale is also reused for
        // the team boxes and for placing the close button.
        int bankrollScale = (bankrollH << 14) / bankrollImageH;
        GS60_Android_Main.gameState.drawNineSlice(this.bankrollBar, bankrollX, bankrollY, bankrollW, bankrollH,
                bankrollImageW, bankrollImageH, bankrollImageW / 3, bankrollImageH / 3, 1, 16777215, bankrollScale);
        // The coin count is stat 0, narrowed to int before being formatted.
        int coins = (int) GS60_Android_Main.gameState.stats.getValue(0);
        int coinsX = androidx.compose.ui.text.input.a_2.C(bankrollW, 33, 455, bankrollX);
        int coinsW = bankrollW * 295 / 455;
        int coinsNumerator;
        int coinsDenominator;
        if (wideLayout) {
            coinsNumerator = unit * 333;
            coinsDenominator = 1000;
        } else {
            coinsNumerator = unit * 276;
            coinsDenominator = 887;
        }
        int coinsY = this.panelTop + coinsNumerator / coinsDenominator - coinsShift;
        buffer.setLength(0);
        State.appendNumber(buffer, coins);
        GS60_Android_Main.gameState.font.setColors(0, 16777215);
        GS60_Android_Main.gameState.drawText(buffer.toString(), coinsX, coinsY, coinsW, textH, 1);

        // Buy Coins button
        TiledBitmap actionButton = GS60_Android_Main.gameState.actionButton;
        if (actionButton == null || !actionButton.isLoaded()) {
            State buttonState = GS60_Android_Main.gameState;
            if (buttonState.actionButton == null) {
                buttonState.actionButton = new TiledBitmap();
            }
            buttonState.actionButton.load("/m2_action_btn.png");
        }
        int actionButtonW = GS60_Android_Main.gameState.actionButton.getWidth();
        // The Buy Coins button is vertically centred on the coin text's middle line.
        int coinsCenterY = textH / 2 + coinsY;
        int buyW = (wideLayout ? 247 : 200) * unit / 1000;
        int buyH = (wideLayout ? 130 : 104) * unit / 1000;
        int buyX = androidx.compose.ui.text.input.a_2.C(actionButtonW, 9, 120,
                LayoutMath.alignRight(frameX, frameW, margin, buyW));
        int buyY = coinsCenterY - buyH / 2;
        GS60_Android_Main.gameState.font.setColors(0, 5251842);
        GS60_Android_Main.gameState.drawTextButton("Buy Coins", 17135, 50, buyX, buyY, buyW, buyH, buyW * 8 / 10,
                buyH * 45 / 100, 0);

        // Manage Logins / Invite Friends buttons
        int buttonW;
        // The tall layout measures these buttons in 887ths of unit. Its height also switches
        // between 113 and 123 on the same 1.4 aspect cut used for the panel.
        if (wideLayout) {
            buttonW = unit * 452 / 1000;
        } else {
            buttonW = unit * 387 / 887;
        }
        int buttonH;
        if (wideLayout) {
            buttonH = unit * 124 / 1000;
        } else {
            State ratioState = GS60_Android_Main.gameState;
            int ratioH = ratioState.viewHeight;
            int ratioW = ratioState.screenWidth2;
            buttonH = ((ratioH > ratioW ? (ratioH << 14) / ratioW : (ratioW << 14) / ratioH) <= 22937 ? 113 : 123)
                    * unit / 887;
        }
        int buttonShift;
        if (wideLayout) {
            // In the side-by-side layout, a logged-out player's button row moves down by 44 or 50
            // per 887 of unit. The stats and support row is moved up by the same amount.
            if (!SocialLogin.isLoggedIn()) {
                State ratioState = GS60_Android_Main.gameState;
                int ratioH = ratioState.viewHeight;
                int ratioW = ratioState.screenWidth2;
                buttonShift = ((ratioH > ratioW ? (ratioH << 14) / ratioW : (ratioW << 14) / ratioH) <= 22937
                        ? 44 : 50) * unit / 887;
            } else {
                buttonShift = 0;
            }
        } else {
            buttonShift = 0;
        }
        int rowNumerator;
        int rowDenominator;
        if (wideLayout) {
            rowNumerator = unit * 479;
            rowDenominator = 1000;
        } else {
            State ratioState = GS60_Android_Main.gameState;
            int ratioH = ratioState.viewHeight;
            int ratioW = ratioState.screenWidth2;
            rowNumerator = ((ratioH > ratioW ? (ratioH << 14) / ratioW : (ratioW << 14) / ratioH) <= 22937
                    ? 361 : 356) * unit;
            rowDenominator = 887;
        }
        // Without a team, the row moves down by 15 per thousand of unit.
        int buttonY = this.panelTop + rowNumerator / rowDenominator + buttonShift
                + (hasTeam ? 0 : unit * 15 / 1000);
        int buttonX;
        // The wide layout always puts these buttons in the right column. The tall layout puts
        // Manage Logins at the left margin when Invite Friends will sit beside it, and centres it
        // otherwise.
        if (SocialLogin.isLoggedIn()) {
            if (wideLayout) {
                buttonX = androidx.compose.ui.text.input.a_2.C(unit, 881, 1000, panelLeft);
            } else {
                buttonX = androidx.compose.ui.text.input.a_2.C(unit, 56, 887, panelLeft);
            }
        } else {
            if (wideLayout) {
                buttonX = androidx.compose.ui.text.input.a_2.C(unit, 881, 1000, panelLeft);
            } else {
                buttonX = LayoutMath.centerIn(this.panelWidth, buttonW, 2, panelLeft);
            }
        }
        // The touch area (code 17130) is registered before the image is loaded, so the button
        // responds even on frames where its icon is not yet ready.
        GS60_Android_Main.gameState.addTouchArea(buttonX, buttonY, buttonW, buttonH, buttonX, buttonY, buttonW,
                buttonH, 17130, 50, 0);
        TiledBitmap loginsImage = this.manageLoginsButton;
        if (loginsImage == null || !loginsImage.isLoaded()) {
            if (this.manageLoginsButton == null) {
                this.manageLoginsButton = new TiledBitmap();
            }
            this.manageLoginsButton.load("/m2_home_generic_unlock_button.png");
        }
        GS60_Android_Main.gameState.drawButton(null, 0, 50, buttonX, buttonY, buttonW, buttonH, buttonW, buttonH,
                0, false, 3492990);
        int loginsIconW = this.manageLoginsButton.getWidth();
        // The frame border is a sixth of the button frame image's width, scaled by uiScale from
        // 14-bit fixed point.
        long frameBorderFixed = GS60_Android_Main.gameState.buttonFrame.getWidth() * 20 / 120 << 14;
        State iconState = GS60_Android_Main.gameState;
        int frameBorder = (int) (frameBorderFixed * iconState.uiScale >> 14) >> 14;
        int doubleFrameBorder = frameBorder * 2;
        int iconSize = Arith.subMulDiv(buttonH, doubleFrameBorder, 6, 10);
        // The same padding places the square icon both down from the top and in from the left, so
        // it sits centred vertically at the button's left end.
        int iconPad = (buttonH - iconSize) / 2;
        Renderer iconCanvas = iconState.canvas;
        TiledBitmap loginsIcon = this.manageLoginsButton;
        int iconX = buttonX + iconPad;
        int iconX0 = iconX << 14;
        int iconY = buttonY + iconPad;
        int iconY0 = iconY << 14;
        int iconSizeFixed = iconSize << 14;
        int iconX1 = iconX0 + iconSizeFixed;
        int iconY1 = iconY0 + iconSizeFixed;
        int iconSource = loginsIconW << 14;
        iconCanvas.drawQuad(loginsIcon, iconX0, iconY0, iconX1, iconY0, iconX0, iconY1, iconX1, iconY1, 0, 0,
                iconSource, iconSource, 16777215);
        GS60_Android_Main.gameState.font.setColors(0, 16777215);
        int labelX = frameBorder / 2 + (iconX + iconSize);
        // The label fills what remains right of the icon, less both frame borders and a tenth of
        // the frame image width.
        int labelW = buttonW - iconSize - iconPad - doubleFrameBorder
                - GS60_Android_Main.gameState.buttonFrame.getWidth() / 10;
        GS60_Android_Main.gameState.drawText("Manage Logins", labelX, iconY, labelW, iconSize, 1);
        GS60_Android_Main.gameState.canvas.resetTransform();
        // Invite Friends appears only when logged in: stacked under Manage Logins in the wide
        // layout, or mirrored to the right margin in the tall one. It reuses Manage Logins' sizes
        // and icon math.
        if (SocialLogin.isLoggedIn()) {
            if (wideLayout) {
                buttonY += buttonH;
            } else {
                // Mirrors the 56/887 left margin used by Manage Logins, so the two buttons sit
                // symmetrically.
                buttonX = panelLeft + this.panelWidth - unit * 56 / 887 - buttonW;
            }
            GS60_Android_Main.gameState.addTouchArea(buttonX, buttonY, buttonW, buttonH, buttonX, buttonY, buttonW,
                    buttonH, 17131, 50, 0);
            TiledBitmap inviteImage = this.facebookButton;
            if (inviteImage == null || !inviteImage.isLoaded()) {
                if (this.facebookButton == null) {
                    this.facebookButton = new TiledBitmap();
                }
                this.facebookButton.load("/m2_home_facebook_button2.png");
            }
            GS60_Android_Main.gameState.drawButton(null, 0, 50, buttonX, buttonY, buttonW, buttonH, buttonW,
                    buttonH, 0, false, 3492990);
            int inviteIconW = this.facebookButton.getWidth();
            long inviteBorderFixed = GS60_Android_Main.gameState.buttonFrame.getWidth() * 20 / 120 << 14;
            State inviteState = GS60_Android_Main.gameState;
            int inviteBorder = (int) (inviteBorderFixed * inviteState.uiScale >> 14) >> 14;
            int doubleInviteBorder = inviteBorder * 2;
            int inviteIconSize = Arith.subMulDiv(buttonH, doubleInviteBorder, 6, 10);
            int invitePad = (buttonH - inviteIconSize) / 2;
            Renderer inviteCanvas = inviteState.canvas;
            TiledBitmap inviteIcon = this.facebookButton;
            int inviteX = buttonX + invitePad;
            int inviteX0 = inviteX << 14;
            int inviteY = buttonY + invitePad;
            int inviteY0 = inviteY << 14;
            int inviteSizeFixed = inviteIconSize << 14;
            int inviteX1 = inviteX0 + inviteSizeFixed;
            int inviteY1 = inviteY0 + inviteSizeFixed;
            int inviteSource = inviteIconW << 14;
            inviteCanvas.drawQuad(inviteIcon, inviteX0, inviteY0, inviteX1, inviteY0, inviteX0, inviteY1, inviteX1,
                    inviteY1, 0, 0, inviteSource, inviteSource, 16777215);
            GS60_Android_Main.gameState.font.setColors(0, 16777215);
            int inviteLabelW = buttonW - inviteIconSize - invitePad - doubleInviteBorder
                    - GS60_Android_Main.gameState.buttonFrame.getWidth() / 10;
            GS60_Android_Main.gameState.drawText("Invite Friends", inviteX + inviteIconSize + inviteBorder, inviteY,
                    inviteLabelW, inviteIconSize, 1);
            GS60_Android_Main.gameState.canvas.resetTransform();
        }

        // Stats and support buttons
        int smallW = (wideLayout ? unit * 182 : unit * 229) / 1000;
        int smallH = (wideLayout ? unit * 218 : unit * 275) / 1000;
        int statsX = panelLeft + (wideLayout ? unit * 921 / 1000 : unit * 178 / 887);
        // This row moves by buttonShift opposite to the button row. Without a team it moves up by
        // the same 521/1000 of unit that sized the panel.
        int smallY = this.panelTop + (wideLayout ? unit * 747 : unit * 1056) / 1000 - buttonShift
                - (hasTeam ? 0 : unit * 521 / 1000);
        TiledBitmap statsImage = this.statsButton;
        if (statsImage == null || !statsImage.isLoaded()) {
            if (this.statsButton == null) {
                this.statsButton = new TiledBitmap();
            }
            this.statsButton.load("/m2_postgame_stats_button.png");
        }
        int statsImageW = this.statsButton.getWidth();
        int statsImageH = this.statsButton.getHeight();
        GS60_Android_Main.gameState.addTouchArea(statsX, smallY, smallW, smallH, statsX, smallY, smallW, smallH,
                17133, 50, 0);
        Renderer statsCanvas = GS60_Android_Main.gameState.canvas;
        TiledBitmap statsIcon = this.statsButton;
        int statsX0 = statsX << 14;
        // smallY0 and smallY1 are computed once here and reused for the support button, which
        // shares this row.
        int smallY0 = smallY << 14;
        int statsX1 = statsX + smallW << 14;
        int smallY1 = smallY + smallH << 14;
        statsCanvas.drawQuad(statsIcon, statsX0, smallY0, statsX1, smallY0, statsX0, smallY1, statsX1, smallY1, 0,
                0, statsImageW << 14, statsImageH << 14, 16777215);
        GS60_Android_Main.gameState.canvas.resetTransform();
        int supportNumerator;
        int supportDenominator;
        if (wideLayout) {
            supportNumerator = unit * 1109;
            supportDenominator = 1000;
        } else {
            supportNumerator = unit * 509;
            supportDenominator = 887;
        }
        int supportX = panelLeft + supportNumerator / supportDenominator;
        TiledBitmap supportImage = this.supportButton;
        if (supportImage == null || !supportImage.isLoaded()) {
            if (this.supportButton == null) {
                this.supportButton = new TiledBitmap();
            }
            this.supportButton.load("/m2_home_support_button.png");
        }
        int supportImageW = this.supportButton.getWidth();
        int supportImageH = this.supportButton.getHeight();
        GS60_Android_Main.gameState.addTouchArea(supportX, smallY, smallW, smallH, supportX, smallY, smallW, smallH,
                17134, 50, 0);
        Renderer supportCanvas = GS60_Android_Main.gameState.canvas;
        TiledBitmap supportIcon = this.supportButton;
        int supportX0 = supportX << 14;
        int supportX1 = supportX + smallW << 14;
        supportCanvas.drawQuad(supportIcon, supportX0, smallY0, supportX1, smallY0, supportX0, smallY1, supportX1,
                smallY1, 0, 0, supportImageW << 14, supportImageH << 14, 16777215);
        GS60_Android_Main.gameState.canvas.resetTransform();

        // Team section
        if (hasTeam) {
            int teamFillW = img_insideFill.getWidth();
            int teamFillH = img_insideFill.getHeight();
            int teamBoxY;
            int teamBoxW;
            int teamBoxH;
            if (wideLayout) {
                teamBoxH = unit * 504 / 1000;
                teamBoxW = unit * 813 / 1000;
                teamBoxY = androidx.compose.ui.text.input.a_2.C(unit, 441, 1000, this.panelTop);
            } else {
                teamBoxW = this.panelWidth - doubleBorder;
                teamBoxH = unit * 548 / 1000;
                teamBoxY = androidx.compose.ui.text.input.a_2.C(unit, 527, 1000, this.panelTop);
            }
            int teamBoxX = panelLeft + border;
            State teamState = GS60_Android_Main.gameState;
            // The team box is drawn the same way as the player card area, translucent fill then
            // opaque stroke, but with corners scaled by bankrollScale.
            teamState.canvas.alpha = 140;
            teamState.drawNineSlice(img_insideFill, teamBoxX, teamBoxY, teamBoxW, teamBoxH, teamFillW, teamFillH,
                    teamFillW / 3, teamFillH / 3, 1, 16777215, bankrollScale);
            GS60_Android_Main.gameState.canvas.alpha = 255;
            int teamStrokeW = img_insideStroke.getWidth();
            int teamStrokeH = img_insideStroke.getHeight();
            GS60_Android_Main.gameState.drawNineSlice(img_insideStroke, teamBoxX, teamBoxY, teamBoxW, teamBoxH,
                    teamStrokeW, teamStrokeH, teamStrokeW / 3, teamStrokeH / 3, 1, 16777215, bankrollScale);
            // The whole team box reports code 17132, the same code the See More button carries, so
            // a tap anywhere in the box acts like that button.
            GS60_Android_Main.gameState.canvas.setTouchRegion(teamBoxX, teamBoxY, teamBoxW, teamBoxH, 17132, 792);

            // Team place ribbon
            int ribbonW = (wideLayout ? unit * 103 : unit * 115) / 1000;
            int ribbonH = (wideLayout ? unit * 150 : unit * 167) / 1000;
            int ribbonX = panelLeft + (wideLayout ? unit * 85 : unit * 87) / 1000;
            int ribbonY = this.panelTop + (wideLayout ? unit * 469 : unit * 560) / 1000;
            int place = this.teamPlace;
            TiledBitmap ribbon;
            // Places 1 to 3 each have their own ribbon image. Any other place, including 0 or a
            // negative number, loads the generic ribbon, but only places above 0 draw it.
            if (place == 1) {
                TiledBitmap first = this.ribbonFirst;
                if (first == null || !first.isLoaded()) {
                    if (this.ribbonFirst == null) {
                        this.ribbonFirst = new TiledBitmap();
                    }
                    this.ribbonFirst.load("/m2_leaderboard_team_place_ribbon_1.png");
                }
                ribbon = this.ribbonFirst;
            } else if (place == 2) {
                TiledBitmap second = ribbonSecond;
                if (second == null || !second.isLoaded()) {
                    if (ribbonSecond == null) {
                        ribbonSecond = new TiledBitmap();
                    }
                    ribbonSecond.load("/m2_leaderboard_team_place_ribbon_2.png");
                }
                ribbon = ribbonSecond;
            } else if (place == 3) {
                TiledBitmap third = ribbonThird;
                if (third == null || !third.isLoaded()) {
                    if (ribbonThird == null) {
                        ribbonThird = new TiledBitmap();
                    }
                    ribbonThird.load("/m2_leaderboard_team_place_ribbon_3.png");
                }
                ribbon = ribbonThird;
            } else {
                TiledBitmap other = ribbonOther;
                if (other == null || !other.isLoaded()) {
                    if (ribbonOther == null) {
                        ribbonOther = new TiledBitmap();
                    }
                    ribbonOther.load("/m2_leaderboard_team_place_ribbon_n.png");
                }
                ribbon = ribbonOther;
            }
            if (place > 0) {
                Renderer ribbonCanvas = GS60_Android_Main.gameState.canvas;
                int ribbonX0 = ribbonX << 14;
                int ribbonY0 = ribbonY << 14;
                int ribbonX1 = ribbonX + ribbonW << 14;
                int ribbonY1 = ribbonH + ribbonY << 14;
                ribbonCanvas.drawQuad(ribbon, ribbonX0, ribbonY0, ribbonX1, ribbonY0, ribbonX0, ribbonY1, ribbonX1,
                        ribbonY1, 0, 0, ribbon.getWidth() << 14, ribbon.getHeight() << 14, 16777215);
                // Places from 4 on show their number on the generic ribbon
                if (place >= 4) {
                    GS60_Android_Main.gameState.font.setColors(0, 0);
                    numberBuffer.setLength(0);
                    StringBuffer placeText = numberBuffer.append(place);
                    GS60_Android_Main.gameState.drawText(placeText.toString(),
                            androidx.compose.ui.text.input.a_2.C(ribbonW, 36, 100, ribbonX),
                            androidx.compose.ui.text.input.a_2.C(ribbonW, 49, 100, ribbonY), ribbonW * 32 / 100,
                            ribbonW * 52 / 100, 1);
                }
            }

            // Team flag and name
            StringBuffer teamBuffer = new StringBuffer(1024);
            int flagW = (wideLayout ? unit * 170 : unit * 193) / 1000;
            int flagH = (wideLayout ? unit * 115 : unit * 131) / 1000;
            int flagX = panelLeft + (wideLayout ? unit * 205 : unit * 214) / 1000;
            int flagY = this.panelTop + (wideLayout ? unit * 492 : unit * 582) / 1000;
            State flagState = GS60_Android_Main.gameState;
            // The flag is found through teamData from the same curStateId that decides team
            // membership. The flag stroke image is passed along so it is drawn with the flag.
            int flagIndex = flagState.teamData.flagIndex(flagState.curStateId);
            TiledBitmap flagBorder = this.flagStroke;
            if (flagBorder == null || !flagBorder.isLoaded()) {
                if (this.flagStroke == null) {
                    this.flagStroke = new TiledBitmap();
                }
                this.flagStroke.load("/menu__flag_stroke_color.png");
            }
            State.drawFlag(GS60_Android_Main.gameState.teamData.flags[flagIndex], this.flagStroke, flagX << 14,
                    flagY << 14, flagW << 14, flagH << 14, 0, 0, 0, -1);
            int teamNameW = (wideLayout ? unit * 441 : unit * 494) / 1000;
            int teamNameH = (wideLayout ? unit * 70 : unit * 75) / 1000;
            int teamNameX = panelLeft + (wideLayout ? unit * 387 : unit * 419) / 1000;
            int teamNameOffset = (wideLayout ? unit * 479 : unit * 569) / 1000;
            // The team name is the curStateId entry of the TeamNames string table.
            teamBuffer.append(GS60_Android_Main.gameState.teamData.strings.getTable("TeamNames")
                    .getEntry(GS60_Android_Main.gameState.curStateId).getText());
            GS60_Android_Main.gameState.font.setColors(0, 4471353);
            GS60_Android_Main.gameState.drawText(teamBuffer.toString(), teamNameX, this.panelTop + teamNameOffset,
                    teamNameW, teamNameH, 1);

            // Team score pill
            int pillW = (wideLayout ? unit * 340 : unit * 387) / 1000;
            // The score pill is one border tall in the wide layout and 58 per thousand of unit in
            // the tall one.
            int pillH = border;
            if (!wideLayout) {
                pillH = unit * 58 / 1000;
            }
            int pillX = panelLeft + (wideLayout ? unit * 437 : unit * 474) / 1000;
            int pillY = this.panelTop + (wideLayout ? unit * 555 : unit * 655) / 1000;
            TiledBitmap fill = pillFill;
            if (fill == null || !fill.isLoaded()) {
                if (pillFill == null) {
                    pillFill = new TiledBitmap();
                }
                pillFill.load("/m2_leaderboard_rank_score_pill_fill_color.png");
            }
            TiledBitmap stroke = pillStroke;
            if (stroke == null || !stroke.isLoaded()) {
                if (pillStroke == null) {
                    pillStroke = new TiledBitmap();
                }
                pillStroke.load("/m2_leaderboard_rank_score_pill_stroke_color.png");
            }
            int pillStrokeW = pillStroke.getWidth();
            int pillStrokeH = pillStroke.getHeight();
            State pillStrokeState = GS60_Android_Main.gameState;
            // Pill corners take a third of the image width and half its height, so the ends are
            // fully rounded. The stroke goes under the fill, each tinted by a teamData colour.
            pillStrokeState.drawPill(pillStroke, pillX, pillY, pillW, pillH, pillStrokeW, pillStrokeH,
                    pillStrokeW / 3, pillStrokeH / 2, 9, pillStrokeState.teamData.color(16));
            int pillFillW = pillFill.getWidth();
            int pillFillH = pillFill.getHeight();
            State pillFillState = GS60_Android_Main.gameState;
            pillFillState.drawPill(pillFill, pillX, pillY, pillW, pillH, pillFillW, pillFillH, pillFillW / 3,
                    pillFillH / 2, 9, pillFillState.teamData.color(0));
            teamBuffer.setLength(0);
            long score = this.teamScore;
            TeamData.appendNumber(teamBuffer, score);
            GS60_Android_Main.gameState.font.setColors(0, 4471353);
            // The text is inset a quarter of the pill height on each side and drops 11% of the
            // height, so a 58 px pill gets a 14 px margin and 52 px tall text.
            GS60_Android_Main.gameState.drawText(teamBuffer.toString(), pillH / 4 + pillX,
                    androidx.compose.ui.text.input.a_2.C(pillH, 110, 1000, pillY), pillW - pillH / 2,
                    pillH * 90 / 100, 1);

            // Weekly contribution
            int captionW = (wideLayout ? unit * 738 : unit * 685) / 1000;
            int captionH = (wideLayout ? unit * 67 : unit * 62) / 1000;
            int captionX = LayoutMath.centerIn(teamBoxW, captionW, 2, teamBoxX);
            int captionOffset = (wideLayout ? unit * 636 : unit * 750) / 1000;
            GS60_Android_Main.gameState.drawText("Your Weekly Contribution:", captionX,
                    this.panelTop + captionOffset, captionW, captionH, 1);
            int contributionW = (wideLayout ? unit * 308 : unit * 333) / 1000;
            int contributionH = (wideLayout ? unit * 69 : unit * 64) / 1000;
            int contributionX = LayoutMath.centerIn(teamBoxW, contributionW, 2, teamBoxX);
            int contributionY = this.panelTop + (wideLayout ? unit * 724 : unit * 844) / 1000;
            int contributionStrokeW = pillStroke.getWidth();
            int contributionStrokeH = pillStroke.getHeight();
            State contributionStrokeState = GS60_Android_Main.gameState;
            contributionStrokeState.drawPill(pillStroke, contributionX, contributionY, contributionW,
                    contributionH, contributionStrokeW, contributionStrokeH, contributionStrokeW / 3,
                    contributionStrokeH / 2, 9, contributionStrokeState.teamData.color(16));
            int contributionFillW = pillFill.getWidth();
            int contributionFillH = pillFill.getHeight();
            State contributionFillState = GS60_Android_Main.gameState;
            contributionFillState.drawPill(pillFill, contributionX, contributionY, contributionW, contributionH,
                    contributionFillW, contributionFillH, contributionFillW / 3, contributionFillH / 2, 9,
                    contributionFillState.teamData.color(0));
            teamBuffer.setLength(0);
            // The int contribution is widened to long for the same formatter the team score uses.
            long contribution = weeklyContribution;
            TeamData.appendNumber(teamBuffer, contribution);
            GS60_Android_Main.gameState.font.setColors(0, 4471353);
            GS60_Android_Main.gameState.drawText(teamBuffer.toString(), contributionH / 4 + contributionX,
                    androidx.compose.ui.text.input.a_2.C(contributionH, 110, 1000, contributionY),
                    contributionW - contributionH / 2, contributionH * 90 / 100, 1);

            // See More button
            int seeMoreW = (wideLayout ? unit * 293 : unit * 289) / 1000;
            int seeMoreH = unit * 109 / 1000;
            int seeMoreX = LayoutMath.centerIn(teamBoxW, seeMoreW, 2, teamBoxX);
            int seeMoreOffset = (wideLayout ? unit * 798 : unit * 929) / 1000;
            GS60_Android_Main.gameState.drawButton("See More", 17132, 50, seeMoreX, this.panelTop + seeMoreOffset,
                    seeMoreW, seeMoreH, 0, 0, 0, true, 16115065);
        }

        // Close button at the top right corner, kept on screen
        TiledBitmap closeImage = this.closeButton;
        if (closeImage == null || !closeImage.isLoaded()) {
            if (this.closeButton == null) {
                this.closeButton = new TiledBitmap();
            }
            this.closeButton.load("/m2_close_x.png");
        }
        // The close button is 135 per thousand of unit and centred on a point inset from the
        // panel's top-right corner. The inset is a tenth of the inside image height, scaled by
        // bankrollScale.
        int closeSize = unit * 135 / 1000;
        int panelRight = panelLeft + this.panelWidth;
        long closeInsetFixed = img_insideFill.getHeight() * 9 / 90 << 14;
        long closeScale = bankrollScale;
        int halfClose = closeSize / 2;
        int closeX = panelRight - ((int) (closeInsetFixed * closeScale >> 14) >> 14) - halfClose;
        int screenRight = GS60_Android_Main.gameState.screenWidth2;
        // The button is pulled back left so that its right edge never passes the screen width; the
        // top edge is not clamped.
        if (closeX + closeSize > screenRight) {
            closeX = screenRight - closeSize;
        }
        int closeY = this.panelTop + ((int) ((img_insideFill.getHeight() * 9 / 90 << 14) * closeScale >> 14) >> 14)
                - halfClose;
        int closeImageW = this.closeButton.getWidth();
        int closeImageH = this.closeButton.getHeight();
        // The button's touch area uses code 17129, the same as the full-screen region, with 150 as
        // the value where the other buttons pass 50.
        GS60_Android_Main.gameState.addTouchArea(closeX, closeY, closeSize, closeSize, closeX, closeY, closeSize,
                closeSize, 17129, 150, 0);
        Renderer closeCanvas = GS60_Android_Main.gameState.canvas;
        TiledBitmap closeIcon = this.closeButton;
        int closeX0 = closeX << 14;
        int closeY0 = closeY << 14;
        int closeX1 = closeX + closeSize << 14;
        int closeY1 = closeY + closeSize << 14;
        closeCanvas.drawQuad(closeIcon, closeX0, closeY0, closeX1, closeY0, closeX0, closeY1, closeX1, closeY1, 0, 0,
                closeImageW << 14, closeImageH << 14, 16777215);
        GS60_Android_Main.gameState.canvas.resetTransform();
        GS60_Android_Main.gameState.canvas.resetTransform();
    }
}
