/*
 * Draws a three-choice team menu over the game each frame and runs its open and close animation.
 * drawFrame2 times a 300 ms scale ease from startTime2. It then lays out a background panel and
 * stores its size and origin in panelWidth, panelHeight, offsetX and offsetY. Three text blocks
 * and three buttons are placed at fixed thousandths of panelWidth from that origin. Bitmaps load
 * lazily into fields on first use and are reused on later frames, and when a closing animation
 * finishes the method draws nothing and instead fires whichever pending action the flags request.
 */
package app.leaderboard;
import android.os.SystemClock;
import androidx.compose.ui.text.input.a_2;
import com.renririo.freecell.solitaire.GS60_Android_Main;

/**
 * Keeps per-menu state between frames: callers set closing, clickPending and pendingTeamScreen,
 * and drawFrame2 reads them and clears the two pending flags after acting on them.
 */
public final class MenuController {
    /**
     * When set, the end of the closing animation reconfigures adController and hands control to
     * keyHandler; it is cleared on use, so the switch happens once per close.
     */
    public boolean pendingTeamScreen;
    /**
     * When set, the end of the closing animation posts event 12 on the game's event bus; it is
     * cleared on use, so the event is posted once per close.
     */
    public boolean clickPending;
    /**
     * Used to center the panel horizontally and as the horizontal transform pivot, while the
     * orientation test and size limits use gameState.screenWidth2.
     */
    public int screenWidth;
    /**
     * Top-left corner of the background panel in pixels, rewritten every frame and used as the
     * origin for every text and button position.
     */
    public int offsetX;
    public int offsetY;
    public int[] indexTable;
    /**
     * Panel size in pixels from the last drawn frame; in portrait panelHeight is the height of one
     * of the two stacked halves, not of both.
     */
    public int panelWidth;
    public int panelHeight;
    /**
     * Reset to 0 when the closing animation ends.
     */
    public int animFrame;
    /**
     * Background bitmaps are created on first use, and one whose loaded flag is still false is
     * loaded again on the next frame.
     */
    public TiledBitmap landscapeBg;
    public TiledBitmap portraitBottomBg;
    public TiledBitmap portraitTopBg;
    /**
     * Sets the direction of the 300 ms scale animation: false grows the menu in, true shrinks it
     * out and, once finished, runs the close actions instead of drawing.
     */
    public boolean closing;
    /**
     * Shared by all three buttons, as are actionStroke and flagStroke.
     */
    public TiledBitmap actionFill;
    /**
     * Uptime in milliseconds when the current animation began; 0 means not started, so the next
     * frame stores the current time, and setting it back to 0 restarts the timing.
     */
    public int startTime2;
    public int mode;
    public TiledBitmap actionStroke;
    public TiledBitmap flagStroke;
    public String label;
    public TiledBitmap extraImage;

    /**
     * Draws one frame of the menu, or finishes the close, in a fixed order: animation scale,
     * background, then text and button blocks from top to bottom.
     */
    public final void drawFrame2() {

        // Read once per frame; it feeds the team-screen setup on close and is the icon index
        // requested for the second button.
        int sliderValue = GS60_Android_Main.gameState.curStateId;
        // Uptime is truncated to int, and elapsed time is the difference from startTime2.
        int now = (int) SystemClock.uptimeMillis();

        if (this.startTime2 == 0) {
            this.startTime2 = now;
        }

        int elapsed = now - this.startTime2;
        int scale;

        // For the first 300 ms the scale comes from sineEase, and the code treats 16384 as full
        // size, which is 1.0 in the 14-bit fixed point used throughout. Closing subtracts the
        // eased value from 16384 to run the curve backwards: an eased 12000 becomes a closing
        // scale of 4384.
        if (elapsed < 300) {

            // While the animation runs, gameState.cardWidth2 is capped at 16.
            if (16 < GS60_Android_Main.gameState.cardWidth2) {
                GS60_Android_Main.gameState.cardWidth2 = 16;
            }

            scale = GameState.sineEase(elapsed, 300, true);

            if (this.closing) {
                scale = 16384 - scale;
            }

        } else {

            // Once the closing animation is over, the menu is torn down and the method returns
            // before any drawing, so the fully shrunk menu is never shown.
            if (this.closing) {

                this.releaseSprites();
                this.animFrame = 0;

                if (this.clickPending) {
                    this.clickPending = false;
                    GS60_Android_Main.gameState.eventBus.post(12);
                }

                if (this.pendingTeamScreen) {
                    this.pendingTeamScreen = false;

                    // The slot is set before the adController fields below are configured.
                    GS60_Android_Main.gameState.keyHandler.screenSlot = 1;

                    // Both fields get the zero-based form of curStateId: for a curStateId of 3
                    // both become 2, while findRankIndex below receives the unadjusted 3.
                    GS60_Android_Main.gameState.adController.hintValue =
                            GS60_Android_Main.gameState.adController.frameHeight = sliderValue - 1;

                    // findRankIndex runs before disabled is cleared two lines below, so it sees
                    // the flag's previous value.
                    GS60_Android_Main.gameState.adController.rank =
                            GS60_Android_Main.gameState.adController.findRankIndex(
                                    sliderValue,
                                    GS60_Android_Main.gameState.adController.periodIndex,
                                    GS60_Android_Main.gameState.adController.disabled);

                    GS60_Android_Main.gameState.adController.layoutChanged = true;
                    GS60_Android_Main.gameState.adController.disabled = false;

                    GS60_Android_Main.gameState.setBoard(4, 300, 0);

                    // The current screen is stored as keyHandler's home screen before setCanvas is
                    // called with keyHandler, so it records the screen that was showing while this
                    // menu closed.
                    GS60_Android_Main.gameState.keyHandler.homeScreen =
                            GS60_Android_Main.gameState.currentScreen;

                    GS60_Android_Main.gameState.setCanvas(
                            GS60_Android_Main.gameState.keyHandler);
                }

                return;
            }

            // After the opening animation the menu stays at full size until closing is set.
            scale = 16384;
        }

        // Transform
        GS60_Android_Main.gameState.canvas.transform(
                scale, scale,
                (this.screenWidth / 2) << 14,
                (GS60_Android_Main.gameState.viewHeight / 2) << 14,
                0
        );

        // ==========================
        // Background
        // ==========================

        int q = GS60_Android_Main.gameState.screenWidth2;
        int r = GS60_Android_Main.gameState.viewHeight;

        // A view wider than tall draws one landscape image; otherwise two portrait halves are
        // stacked vertically.
        if (q > r) {

            // ---- Landscape Mode ----

            if (this.landscapeBg == null || !this.landscapeBg.loaded) {
                // The instance is created only once, but load is called again whenever loaded is
                // false.
                if (this.landscapeBg == null) {
                    this.landscapeBg = new TiledBitmap();
                }
                this.landscapeBg.load("/m2_pick_your_team_bg_landscape.png");
            }

            TiledBitmap bmp = this.landscapeBg;
            int bw = bmp.width;
            int bh = bmp.height;

            int s = GS60_Android_Main.gameState.viewHeight;

            // Aspect ratio of the view as long side over short side, in 14-bit fixed point and
            // independent of orientation: 1920x1080 gives 1920*16384/1080 = 29127.
            int factor = (s > GS60_Android_Main.gameState.screenWidth2)
                    ? (s * 16384) / GS60_Android_Main.gameState.screenWidth2
                    : (GS60_Android_Main.gameState.screenWidth2 * 16384) / s;

            // A ratio up to 22937 (about 1.4 in this fixed point) gives a panel 80% of the view
            // height; longer views get 95%, so the 29127 example gets 95.
            int scalePercent = (factor <= 22937) ? 80 : 95;

            // Height is chosen first and width follows the bitmap's aspect: 1080*95/100 = 1026,
            // and a 1000x600 bitmap gives a width of 1000*1026/600 = 1710.
            int height = (s * scalePercent) / 100;
            int width = (bw * height) / bh;

            int screenLimit = (GS60_Android_Main.gameState.screenWidth2 * 98) / 100;

            // A width above 98% of the view width is capped and the height is recomputed from the
            // aspect; 1710 is below 1920*98/100 = 1881, so the example keeps its size.
            if (width > screenLimit) {
                width = screenLimit;
                height = (bh * width) / bw;
            }

            this.panelWidth = width;
            this.panelHeight = height;

            // Centered on screenWidth and the view height, and integer division drops an odd
            // leftover pixel.
            int x = (this.screenWidth - width) / 2;
            int y = (s - height) / 2;

            this.offsetX = x;
            this.offsetY = y;

            // Corners are passed as four 14-bit fixed-point points in the order (x,y), (x+w,y),
            // (x,y+h), (x+w,y+h), followed by the whole bitmap as the source rectangle.
            GS60_Android_Main.gameState.canvas.drawQuad(
                    bmp,
                    x << 14,
                    y << 14,
                    (x + this.panelWidth) << 14,
                    y << 14,
                    x << 14,
                    (y + height) << 14,
                    (x + this.panelWidth) << 14,
                    (y + height) << 14,
                    0,
                    0,
                    bw << 14,
                    bh << 14,
                    16777215);

        } else {

            // ---- Portrait Mode ----

            if (this.portraitBottomBg == null || !this.portraitBottomBg.loaded) {
                // Both halves are loaded independently, so one can be ready while the other is
                // retried.
                if (this.portraitBottomBg == null) {
                    this.portraitBottomBg = new TiledBitmap();
                }
                this.portraitBottomBg.load("/m2_pick_your_team_bg_portrait_b.png");
            }

            if (this.portraitTopBg == null || !this.portraitTopBg.loaded) {
                if (this.portraitTopBg == null) {
                    this.portraitTopBg = new TiledBitmap();
                }
                this.portraitTopBg.load("/m2_pick_your_team_bg_portrait_t.png");
            }

            // The aspect ratio uses the bottom half's width and the top half's height, and both
            // halves are drawn from that same bw by bh source rectangle.
            int bw = this.portraitBottomBg.width;
            int bh = this.portraitTopBg.height;

            int s2 = GS60_Android_Main.gameState.viewHeight;

            int factor1 = (s2 > GS60_Android_Main.gameState.screenWidth2)
                    ? (s2 * 16384) / GS60_Android_Main.gameState.screenWidth2
                    : (GS60_Android_Main.gameState.screenWidth2 * 16384) / s2;

            int scalePercent1 = (factor1 <= 22937) ? 80 : 95;

            // In portrait the width is chosen first, as 80% or 95% of the view width by the same
            // aspect test as landscape, and the height of one half follows from bw and bh.
            int width = (GS60_Android_Main.gameState.screenWidth2 * scalePercent1) / 100;
            int height = (bh * width) / bw;

            // Each half is capped at 45% of the view height, so the pair takes at most 90%. For a
            // 1080x1920 view with bw 1000 and bh 700, the width is 1026 and the height is
            // 1026*700/1000 = 718, under the cap of 864.
            int screenLimit2 = (s2 * 45) / 100;

            if (height > screenLimit2) {
                height = screenLimit2;
                width = (bw * height) / bh;
            }

            this.panelWidth = width;
            this.panelHeight = height;

            int x = (this.screenWidth - width) / 2;

            // vertically center both halves
            int y = (s2 - (height * 2)) / 2;

            // offsetY is the top of the upper half, so portrait positions below measure from the
            // top of the stacked pair: in the 718 example y = (1920 - 1436)/2 = 242.
            this.offsetX = x;
            this.offsetY = y;

            // ---- Draw TOP part ----
            GS60_Android_Main.gameState.canvas.drawQuad(
                    this.portraitTopBg,
                    x << 14,
                    y << 14,
                    (x + width) << 14,
                    y << 14,
                    x << 14,
                    (y + height) << 14,
                    (x + width) << 14,
                    (y + height) << 14,
                    0,
                    0,
                    bw << 14,
                    bh << 14,
                    16777215);

            // ---- Draw BOTTOM part ----
            GS60_Android_Main.gameState.canvas.drawQuad(
                    this.portraitBottomBg,
                    x << 14,
                    (y + height) << 14,
                    (x + width) << 14,
                    (y + height) << 14,
                    x << 14,
                    (y + (height * 2)) << 14,
                    (x + width) << 14,
                    (y + (height * 2)) << 14,
                    0,
                    0,
                    bw << 14,
                    bh << 14,
                    16777215);
        }

        // ==========================
        // TEXT 1 (Suggested)
        // ==========================

        int textWidth;
        int textHeight;
        int textX;
        int textY;

        int qq = GS60_Android_Main.gameState.screenWidth2;
        int rr = GS60_Android_Main.gameState.viewHeight;

        // Text sizes are thousandths of panelWidth, with different fractions per orientation;
        // portrait y fractions go above 1000 because the stacked panel is taller than it is wide.
        if (qq > rr) {
            textWidth = (this.panelWidth * 457) / 1000;
            textHeight = (this.panelWidth * 118) / 1000;
            textX = a_2.C(this.panelWidth, 486, 1000, this.offsetX);
            textY = a_2.C(this.panelWidth, 54, 1000, this.offsetY);
        } else {
            textWidth = (this.panelWidth * 773) / 1000;
            textHeight = (this.panelWidth * 204) / 1000;
            textX = MathHelpers.scaleAndOffset(this.panelWidth, textWidth, 2, this.offsetX);
            textY = a_2.C(this.panelWidth, 424, 1000, this.offsetY);
        }

        // Each text block is three equal lines: a 1710-wide landscape panel gives textHeight
        // 1710*118/1000 = 201, so each line is 67 pixels tall.
        int lineHeight = textHeight / 3;

        // The brown color stays in effect for all three lines until the white button label changes
        // it.
        GS60_Android_Main.gameState.fontLarge.setColor(0, 0x6D4B2D);
        GS60_Android_Main.gameState.drawText(
                "Suggested:",
                textX,
                textY,
                textWidth,
                lineHeight,
                1);

        int line2Y = textY + lineHeight;

        GS60_Android_Main.gameState.drawText(
                "'I would like to switch to",
                textX,
                line2Y,
                textWidth,
                lineHeight,
                1);

        int line3Y = line2Y + lineHeight;

        // One buffer holds every composed string in the frame and is emptied with setLength(0)
        // before each reuse.
        StringBuffer buffer = new StringBuffer(1024);
        buffer.append("Team ");

        // The first entry under TeamNames names the suggested team, both here and on the first
        // button's label.
        JsonNode teamNames = GS60_Android_Main.gameState.adController.strings.findChild("TeamNames");

        buffer.append(teamNames.getChildAt(0L).text);

        buffer.append("'");

        GS60_Android_Main.gameState.drawText(
                buffer.toString(),
                textX,
                line3Y,
                textWidth,
                lineHeight,
                1);

        // ==========================
        // ACTION BUTTON 1
        // ==========================

        int q2 = GS60_Android_Main.gameState.screenWidth2;
        int r2 = GS60_Android_Main.gameState.viewHeight;

        int h;
        int y_btn;

        // Button width h and height y_btn are thousandths of panelWidth; the 1710 landscape panel
        // gives 813 by 182.
        if (q2 > r2) {
            h = (this.panelWidth * 476) / 1000;
            y_btn = (this.panelWidth * 107) / 1000;
        } else {
            h = (this.panelWidth * 773) / 1000;
            y_btn = (this.panelWidth * 167) / 1000;
        }

        int x_btn;
        int ay;

        if (q2 > r2) {
            x_btn = a_2.C(this.panelWidth, 477, 1000, this.offsetX);
            ay = a_2.C(this.panelWidth, 163, 1000, this.offsetY);
        } else {
            x_btn = MathHelpers.scaleAndOffset(this.panelWidth, h, 2, this.offsetX);
            ay = a_2.C(this.panelWidth, 618, 1000, this.offsetY);
        }

        // The lazy-load check is repeated before each button, so every button block loads what it
        // draws on its own.
        if (this.actionFill == null || !this.actionFill.loaded) {
            if (this.actionFill == null) {
                this.actionFill = new TiledBitmap();
            }
            this.actionFill.load("/m2_action_btn_fill.png");
        }

        if (this.actionStroke == null || !this.actionStroke.loaded) {
            if (this.actionStroke == null) {
                this.actionStroke = new TiledBitmap();
            }
            this.actionStroke.load("/m2_action_btn_stroke.png");
        }

        // The button rectangle is passed twice, along with a value that differs per button (0x42dd
        // here, 0x42de and 0x42df for the others).
        GS60_Android_Main.gameState.drawInView(
                x_btn,
                ay,
                h,
                y_btn,
                x_btn,
                ay,
                h,
                y_btn,
                0x42dd,
                70,
                0);

        TiledBitmap fillBmp = this.actionFill;
        int fillWidth = fillBmp.width;
        int fillHeight = fillBmp.height;

        // Fill and then stroke are drawn over the same rectangle, each with edge regions a third
        // of its bitmap's size; the fill color changes per button, while the stroke always uses
        // 0xFFFFFF.
        GS60_Android_Main.gameState.drawNineSlice(
                fillBmp,
                x_btn,
                ay,
                h,
                y_btn,
                fillWidth,
                fillHeight,
                fillWidth / 3,
                fillHeight / 3,
                1,
                0xFFAE2E,
                GS60_Android_Main.gameState.swayAngle);

        GS60_Android_Main.gameState.drawNineSlice(
                this.actionStroke,
                x_btn,
                ay,
                h,
                y_btn,
                this.actionStroke.width,
                this.actionStroke.height,
                this.actionStroke.width / 3,
                this.actionStroke.height / 3,
                1,
                0xFFFFFF,
                GS60_Android_Main.gameState.swayAngle);

        // loadMenuIcon returns an index into flagImages; the first and third buttons request 0,
        // and the second requests curStateId.
        int iconIndex = GS60_Android_Main.gameState.adController.loadMenuIcon(0);

        // stroke insets scaled by the sway factor (fixed point, 14 bits)
        int insetYFixed = ((this.actionStroke.width * 8) / 60) << 14;
        // The inset is actionStroke.width*8/60 scaled by swayAngle in 14-bit fixed point, and the
        // two shifts remove both fixed-point factors. A 60-pixel stroke with swayAngle 16384 gives
        // 8<<14 = 131072, times 16384 then >>14 is 131072, then >>14 is 8.
        int insetY = (int) ((insetYFixed * GS60_Android_Main.gameState.swayAngle) >> 14) >> 14;

        int insetXFixed = ((this.actionStroke.width * 4) / 60) << 14;
        // The horizontal inset is half as large: 4 for the same numbers.
        int insetX = (int) ((insetXFixed * GS60_Android_Main.gameState.swayAngle) >> 14) >> 14;

        // Flag height is the button height minus both insets, less 10% padding on each side: a
        // 182-pixel button with inset 8 gives 166, padding 16, and flag height 134.
        int flagHeight = (y_btn - insetY * 2);
        int padding = (flagHeight * 10) / 100;
        flagHeight -= padding * 2;

        int flagX = insetX + padding + x_btn;
        int flagY = insetY + padding + ay;

        // Flag width keeps the flag image's aspect ratio at that height: a 60x40 image at 134 high
        // becomes 201 wide.
        int flagWidth = ((GS60_Android_Main.gameState.adController.flagImages[iconIndex].width * flagHeight)
                / GS60_Android_Main.gameState.adController.flagImages[iconIndex].height);

        if (this.flagStroke == null || !this.flagStroke.loaded) {
            if (this.flagStroke == null) {
                this.flagStroke = new TiledBitmap();
            }
            this.flagStroke.load("/menu__flag_stroke_color.png");
        }

        // The flag and its stroke are drawn in 14-bit fixed point with a color value that differs
        // per button.
        GameState.drawLayeredCards(
                GS60_Android_Main.gameState.adController.flagImages[iconIndex],
                this.flagStroke,
                flagX << 14,
                flagY << 14,
                flagWidth << 14,
                flagHeight << 14,
                0xC3B556,
                0,
                0,
                -1);

        GS60_Android_Main.gameState.fontLarge.setColor(0, 0xFFFFFF);

        buffer.setLength(0);
        buffer.append("Team ");

        teamNames = GS60_Android_Main.gameState.adController.strings.findChild("TeamNames");

        buffer.append(teamNames.getChildAt(0L).text);

        // Label height is 80% of the flag's, so 107 for a 134-pixel flag.
        int labelHeight = ((flagHeight * 8) / 10);
        int labelY = MathHelpers.scaleAndOffset(flagHeight, labelHeight, 2, flagY);

        // Label width is the button width minus both insets, the flag and three paddings: before
        // the flag, between flag and label, and after the label.
        GS60_Android_Main.gameState.drawText(
                buffer.toString(),
                flagX + flagWidth + padding,
                labelY,
                h - insetX * 2 - flagWidth - padding * 3,
                labelHeight,
                1);

        // endFrame is called once after each button block.
        GS60_Android_Main.gameState.canvas.endFrame();

        // ==========================
        // TEXT 2 (Current)
        // ==========================

        int q3 = GS60_Android_Main.gameState.screenWidth2;
        int r3 = GS60_Android_Main.gameState.viewHeight;

        // The second text block uses the same sizes as the first and sits lower: 302 instead of 54
        // in landscape, 845 instead of 424 in portrait.
        if (q3 > r3) {
            textWidth = (this.panelWidth * 457) / 1000;
            textHeight = (this.panelWidth * 118) / 1000;
            textX = a_2.C(this.panelWidth, 486, 1000, this.offsetX);
            textY = a_2.C(this.panelWidth, 302, 1000, this.offsetY);
        } else {
            textWidth = (this.panelWidth * 773) / 1000;
            textHeight = (this.panelWidth * 204) / 1000;
            textX = MathHelpers.scaleAndOffset(this.panelWidth, textWidth, 2, this.offsetX);
            textY = a_2.C(this.panelWidth, 845, 1000, this.offsetY);
        }

        lineHeight = textHeight / 3;

        GS60_Android_Main.gameState.fontLarge.setColor(0, 0x6D4B2D);

        GS60_Android_Main.gameState.drawText(
                "Current:",
                textX,
                textY,
                textWidth,
                lineHeight,
                1);

        line2Y = textY + lineHeight;

        GS60_Android_Main.gameState.drawText(
                "'I would like to remain on",
                textX,
                line2Y,
                textWidth,
                lineHeight,
                1);

        line3Y = line2Y + lineHeight;

        buffer.setLength(0);

        // The current team line is a fixed string, not a TeamNames entry.
        buffer.append("Team World!'");

        GS60_Android_Main.gameState.drawText(
                buffer.toString(),
                textX,
                line3Y,
                textWidth,
                lineHeight,
                1);

        // ==========================
        // ACTION BUTTON 2
        // ==========================

        int qb = GS60_Android_Main.gameState.screenWidth2;
        int rb = GS60_Android_Main.gameState.viewHeight;

        // Button sizes match the first button; only the vertical fraction changes, to 411 in
        // landscape and 1041 in portrait.
        if (qb > rb) {
            h = (this.panelWidth * 476) / 1000;
            y_btn = (this.panelWidth * 107) / 1000;
        } else {
            h = (this.panelWidth * 773) / 1000;
            y_btn = (this.panelWidth * 167) / 1000;
        }

        if (qb > rb) {
            x_btn = a_2.C(this.panelWidth, 477, 1000, this.offsetX);
            ay = a_2.C(this.panelWidth, 411, 1000, this.offsetY);
        } else {
            x_btn = MathHelpers.scaleAndOffset(this.panelWidth, h, 2, this.offsetX);
            ay = a_2.C(this.panelWidth, 1041, 1000, this.offsetY);
        }

        if (this.actionFill == null || !this.actionFill.loaded) {
            if (this.actionFill == null) {
                this.actionFill = new TiledBitmap();
            }
            this.actionFill.load("/m2_action_btn_fill.png");
        }

        if (this.actionStroke == null || !this.actionStroke.loaded) {
            if (this.actionStroke == null) {
                this.actionStroke = new TiledBitmap();
            }
            this.actionStroke.load("/m2_action_btn_stroke.png");
        }

        GS60_Android_Main.gameState.drawInView(
                x_btn,
                ay,
                h,
                y_btn,
                x_btn,
                ay,
                h,
                y_btn,
                0x42de,
                70,
                0);

        fillBmp = this.actionFill;
        fillWidth = fillBmp.width;
        fillHeight = fillBmp.height;

        // Same geometry as the first button, with a different fill color value.
        GS60_Android_Main.gameState.drawNineSlice(
                fillBmp,
                x_btn,
                ay,
                h,
                y_btn,
                fillWidth,
                fillHeight,
                fillWidth / 3,
                fillHeight / 3,
                1,
                0xF18640,
                GS60_Android_Main.gameState.swayAngle);

        GS60_Android_Main.gameState.drawNineSlice(
                this.actionStroke,
                x_btn,
                ay,
                h,
                y_btn,
                this.actionStroke.width,
                this.actionStroke.height,
                this.actionStroke.width / 3,
                this.actionStroke.height / 3,
                1,
                0xFFFFFF,
                GS60_Android_Main.gameState.swayAngle);

        // The icon index comes from curStateId read at the start of the frame, so this button's
        // flag follows the current state.
        int iconIndex2 = GS60_Android_Main.gameState.adController.loadMenuIcon(sliderValue);

        insetYFixed = ((this.actionStroke.width * 8) / 60) << 14;
        insetY = (int) ((insetYFixed * GS60_Android_Main.gameState.swayAngle) >> 14) >> 14;

        insetXFixed = ((this.actionStroke.width * 4) / 60) << 14;
        insetX = (int) ((insetXFixed * GS60_Android_Main.gameState.swayAngle) >> 14) >> 14;

        // Flag geometry repeats the first button's arithmetic, using this button's position.
        flagHeight = (y_btn - insetY * 2);
        padding = (flagHeight * 10) / 100;
        flagHeight -= padding * 2;

        flagX = insetX + padding + x_btn;
        flagY = insetY + padding + ay;

        flagWidth = ((GS60_Android_Main.gameState.adController.flagImages[iconIndex2].width * flagHeight)
                / GS60_Android_Main.gameState.adController.flagImages[iconIndex2].height);

        if (this.flagStroke == null || !this.flagStroke.loaded) {
            if (this.flagStroke == null) {
                this.flagStroke = new TiledBitmap();
            }
            this.flagStroke.load("/menu__flag_stroke_color.png");
        }

        GameState.drawLayeredCards(
                GS60_Android_Main.gameState.adController.flagImages[iconIndex2],
                this.flagStroke,
                flagX << 14,
                flagY << 14,
                flagWidth << 14,
                flagHeight << 14,
                0xFFB528,
                0,
                0,
                -1);

        GS60_Android_Main.gameState.fontLarge.setColor(0, 0xFFFFFF);

        buffer.setLength(0);
        // The label is fixed text, unlike the first button's TeamNames entry.
        buffer.append("Team World");

        labelHeight = ((flagHeight * 8) / 10);
        labelY = MathHelpers.scaleAndOffset(flagHeight, labelHeight, 2, flagY);

        GS60_Android_Main.gameState.drawText(
                buffer.toString(),
                flagX + flagWidth + padding,
                labelY,
                h - insetX * 2 - flagWidth - padding * 3,
                labelHeight,
                1);

        // Closes the second button block the same way as the first.
        GS60_Android_Main.gameState.canvas.endFrame();

        // ==========================
        // TEXT 3 (Change team)
        // ==========================

        int qc = GS60_Android_Main.gameState.screenWidth2;
        int rc = GS60_Android_Main.gameState.viewHeight;

        // This block is a single line, so its whole textHeight (39 or 69 thousandths) is passed as
        // the line height rather than a third of it.
        if (qc > rc) {
            textWidth = (this.panelWidth * 457) / 1000;
            textHeight = (this.panelWidth * 39) / 1000;
            textX = a_2.C(this.panelWidth, 486, 1000, this.offsetX);
            textY = a_2.C(this.panelWidth, 548, 1000, this.offsetY);
        } else {
            textWidth = (this.panelWidth * 773) / 1000;
            textHeight = (this.panelWidth * 69) / 1000;
            textX = MathHelpers.scaleAndOffset(this.panelWidth, textWidth, 2, this.offsetX);
            textY = a_2.C(this.panelWidth, 1267, 1000, this.offsetY);
        }

        GS60_Android_Main.gameState.fontLarge.setColor(0, 0x6D4B2D);

        GS60_Android_Main.gameState.drawText(
                "Pick a new Team entirely!",
                textX,
                textY,
                textWidth,
                textHeight,
                1);

        // ==========================
        // ACTION BUTTON 3
        // ==========================

        int qd = GS60_Android_Main.gameState.screenWidth2;
        int rd = GS60_Android_Main.gameState.viewHeight;

        if (qd > rd) {
            h = (this.panelWidth * 476) / 1000;
            y_btn = (this.panelWidth * 107) / 1000;
        } else {
            h = (this.panelWidth * 773) / 1000;
            y_btn = (this.panelWidth * 167) / 1000;
        }

        // Third button position: 580 thousandths in landscape, 1330 in portrait.
        if (qd > rd) {
            x_btn = a_2.C(this.panelWidth, 477, 1000, this.offsetX);
            ay = a_2.C(this.panelWidth, 580, 1000, this.offsetY);
        } else {
            x_btn = MathHelpers.scaleAndOffset(this.panelWidth, h, 2, this.offsetX);
            ay = a_2.C(this.panelWidth, 1330, 1000, this.offsetY);
        }

        if (this.actionFill == null || !this.actionFill.loaded) {
            if (this.actionFill == null) {
                this.actionFill = new TiledBitmap();
            }
            this.actionFill.load("/m2_action_btn_fill.png");
        }

        if (this.actionStroke == null || !this.actionStroke.loaded) {
            if (this.actionStroke == null) {
                this.actionStroke = new TiledBitmap();
            }
            this.actionStroke.load("/m2_action_btn_stroke.png");
        }

        GS60_Android_Main.gameState.drawInView(
                x_btn,
                ay,
                h,
                y_btn,
                x_btn,
                ay,
                h,
                y_btn,
                0x42df,
                70,
                0);

        fillBmp = this.actionFill;
        fillWidth = fillBmp.width;
        fillHeight = fillBmp.height;

        GS60_Android_Main.gameState.drawNineSlice(
                fillBmp,
                x_btn,
                ay,
                h,
                y_btn,
                fillWidth,
                fillHeight,
                fillWidth / 3,
                fillHeight / 3,
                1,
                0xCF5D43,
                GS60_Android_Main.gameState.swayAngle);

        GS60_Android_Main.gameState.drawNineSlice(
                this.actionStroke,
                x_btn,
                ay,
                h,
                y_btn,
                this.actionStroke.width,
                this.actionStroke.height,
                this.actionStroke.width / 3,
                this.actionStroke.height / 3,
                1,
                0xFFFFFF,
                GS60_Android_Main.gameState.swayAngle);

        // The third button requests icon 0, the same as the first.
        int iconIndex3 = GS60_Android_Main.gameState.adController.loadMenuIcon(0);

        insetYFixed = ((this.actionStroke.width * 8) / 60) << 14;
        insetY = (int) ((insetYFixed * GS60_Android_Main.gameState.swayAngle) >> 14) >> 14;

        insetXFixed = ((this.actionStroke.width * 4) / 60) << 14;
        insetX = (int) ((insetXFixed * GS60_Android_Main.gameState.swayAngle) >> 14) >> 14;

        flagHeight = (y_btn - insetY * 2);
        padding = (flagHeight * 10) / 100;
        flagHeight -= padding * 2;

        flagX = insetX + padding + x_btn;
        flagY = insetY + padding + ay;

        flagWidth = ((GS60_Android_Main.gameState.adController.flagImages[iconIndex3].width * flagHeight)
                / GS60_Android_Main.gameState.adController.flagImages[iconIndex3].height);

        if (this.flagStroke == null || !this.flagStroke.loaded) {
            if (this.flagStroke == null) {
                this.flagStroke = new TiledBitmap();
            }
            this.flagStroke.load("/menu__flag_stroke_color.png");
        }

        GameState.drawLayeredCards(
                GS60_Android_Main.gameState.adController.flagImages[iconIndex3],
                this.flagStroke,
                flagX << 14,
                flagY << 14,
                flagWidth << 14,
                flagHeight << 14,
                0xF5A141,
                0,
                0,
                -1);

        GS60_Android_Main.gameState.fontLarge.setColor(0, 0xFFFFFF);

        buffer.setLength(0);
        // The label is fixed text, with no team name appended.
        buffer.append("Change Team");

        labelHeight = ((flagHeight * 8) / 10);
        labelY = MathHelpers.scaleAndOffset(flagHeight, labelHeight, 2, flagY);

        GS60_Android_Main.gameState.drawText(
                buffer.toString(),
                flagX + flagWidth + padding,
                labelY,
                h - insetX * 2 - flagWidth - padding * 3,
                labelHeight,
                1);

        // endFrame runs once for the third button block and once more as the frame's last call.
        GS60_Android_Main.gameState.canvas.endFrame();
        GS60_Android_Main.gameState.canvas.endFrame();
    }

}
