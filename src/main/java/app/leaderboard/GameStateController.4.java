/*
 * Draws the leaderboard "unavailable" dialog in a single pass, and is meant to be called again on
 * every frame. It loads its images into fields the first time they are needed. It then paints the
 * layers from back to front: the background, the pattern, the outer frames, the inner panel, the
 * buttons, the message and the icon. All drawing goes through the shared
 * GS60_Android_Main.gameState and its canvas, and this code sets and resets that object's alpha,
 * fill colour and font colours. Sizes use 14-bit fixed point, where 1 << 14 is 1.0, or are
 * fractions of an 830-unit inner panel width.
 */
package app.leaderboard;

import android.os.SystemClock;
import com.renririo.freecell.solitaire.GS60_Android_Main;

// Draws the dialog shown when leaderboard data cannot be loaded: its frames,
// loading and retry buttons, the optional cancel button and the message.
public final class GameStateController {
    /**
     * Selects which request flags make the loading icon spin, and only mode 1 draws the Cancel
     * button.
     */
    public int countH;                   // active mode id
    /**
     * Subtracted from the int-cast uptime to give dt, which sets the phase of both the spin and
     * the flash.
     */
    public int startTime2;               // animation base start time
    public TiledBitmap patternImage;     // pattern_3 (background pattern)
    public TiledBitmap borderImage;      // pregame_border (outer frame border)
    public TiledBitmap frameImage;       // pregame_frame (outer frame fill)
    public TiledBitmap innerFillImage;   // leaderboard_inner_frame_fill_color
    public TiledBitmap innerStrokeImage; // leaderboard_inner_frame_stroke_color
    public TiledBitmap noNetIcon;        // large_nonet_icon
    public TiledBitmap loadingImage;     // posgame_loading
    public int animFrame;                // message variant; 8 selects "Data is not available!"
    public int countS;

    /**
     * Each call must redraw everything, because nothing drawn here is cached between frames.
     */
    public final void drawLeaderboardDialog(int x, int y, int width, int height) {
        // Ensure required images are loaded
        if (patternImage == null || !patternImage.loaded) {
            // Each image is created once and kept in its field; load is retried on every call
            // until the loaded flag turns true.
            if (patternImage == null) patternImage = new TiledBitmap();
            patternImage.load("/m2_wallpaper_pattern_3.png");
        }
        if (borderImage == null || !borderImage.loaded) {
            if (borderImage == null) borderImage = new TiledBitmap();
            borderImage.load("/m2__pregame_border.png");
        }
        if (frameImage == null || !frameImage.loaded) {
            if (frameImage == null) frameImage = new TiledBitmap();
            frameImage.load("/m2__pregame_frame.png");
        }
        if (innerFillImage == null || !innerFillImage.loaded) {
            if (innerFillImage == null) innerFillImage = new TiledBitmap();
            innerFillImage.load("/m2_leaderboard_inner_frame_fill_color.png");
        }
        if (innerStrokeImage == null || !innerStrokeImage.loaded) {
            if (innerStrokeImage == null) innerStrokeImage = new TiledBitmap();
            innerStrokeImage.load("/m2_leaderboard_inner_frame_stroke_color.png");
        }
        if (noNetIcon == null || !noNetIcon.loaded) {
            if (noNetIcon == null) noNetIcon = new TiledBitmap();
            noNetIcon.load("/m2_large_nonet_icon.png");
        }
        if (loadingImage == null || !loadingImage.loaded) {
            if (loadingImage == null) loadingImage = new TiledBitmap();
            loadingImage.load("/m2_posgame_loading.png");
        }

        // Inset of the background area inside the outer border (fixed point, 14 bits)
        long borderW = borderImage.width * 23 / 120 << 14;
        // With a 120-pixel border image at uiScale 1.0 (16384), the inset is 23 << 14, and the
        // shift below gives 23 pixels.
        long borderOff = borderW * GS60_Android_Main.gameState.uiScale >> 14;
        // The cast applies before the shift, so the long is narrowed while it still carries 14
        // fractional bits.
        int borderOff2 = (int) borderOff >> 14;

        int dx = x + borderOff2;
        int dy = y + borderOff2;
        int dw = width - borderOff2 * 2;
        int dh = height - borderOff2 * 2;

        // Background fill
        GameState gs2 = GS60_Android_Main.gameState;
        // fillColor stays set on the shared state after this draw.
        gs2.fillColor = 0xFFDBB0;
        gs2.drawQuad(dx, dy, dw, dh);

        // Pattern tiled with alpha 0.5
        int scale4 = (dw * 10 / 79 << 14) / patternImage.width;
        // Scaling the pattern so that dw*10/79 pixels cover one image width places about 7.9 tiles
        // across the area.
        GS60_Android_Main.gameState.canvas.drawScaled(scale4, scale4, dx << 14, dy << 14, 0);
        // 0x10000000 is 1.0 squared in 14-bit fixed point, so dividing it by scale4 gives the
        // inverse scale, still in 14-bit form.
        int bW4 = (int)(0x10000000L / scale4);
        // bw4S and bh4S are dw and dh divided by the scale. With dw 790 and a 100-pixel pattern,
        // scale4 is 16384 and bw4S is 790, so the texture coordinates run past the image width.
        int bw4S = (int)((long)(dw << 14) * bW4 >> 14) >> 14;
        int bh4S = (int)((long)(dh << 14) * bW4 >> 14) >> 14;
        Renderer r10 = GS60_Android_Main.gameState.canvas;
        r10.alpha = 0x7F;
        r10.drawTexturedQuad(patternImage,
            dx << 14, dy << 14, (dx + bw4S) << 14, dy << 14,
            dx << 14, (dy + bh4S) << 14, (dx + bw4S) << 14, (dy + bh4S) << 14,
            0, 0, bw4S << 14, bh4S << 14, 0xFFFFFF);
        // Alpha is restored at once, so the frames below are not drawn at half strength.
        GS60_Android_Main.gameState.canvas.alpha = 0xFF;
        GS60_Android_Main.gameState.canvas.flush();

        // Outer 9-slice frame
        GS60_Android_Main.gameState.drawNineSlice(frameImage, x, y, width, height,
            frameImage.width, frameImage.height, frameImage.width/3, frameImage.height/3, 1, 0xF5C08A,
            GS60_Android_Main.gameState.uiScale);

        // Outer border with pregame_border (pure white)
        GS60_Android_Main.gameState.drawNineSlice(borderImage, x, y, width, height,
            borderImage.width, borderImage.height, borderImage.width/3, borderImage.height/3, 1, 0xFFFFFF,
            GS60_Android_Main.gameState.uiScale);

        // Inner panel
        long innerPad = borderImage.width * 42 / 120 << 14;
        long innerOff = innerPad * GS60_Android_Main.gameState.uiScale >> 14;
        int ipx = (int)innerOff >> 14;
        int ipdx = x + ipx, ipdy = y + ipx;
        int ipdw = width - ipx * 2, ipdh = height - ipx * 2;
        // Inner fill: alpha 0.5
        GS60_Android_Main.gameState.canvas.alpha = 0x7F;
        // The alpha set just above applies to this draw only; the stroke draws at full alpha.
        GS60_Android_Main.gameState.drawNineSlice(innerFillImage, ipdx, ipdy, ipdw, ipdh,
            innerFillImage.width, innerFillImage.height, innerFillImage.width/3, innerFillImage.height/3, 1, 0xFFFFFF,
            GS60_Android_Main.gameState.uiScale);
        // Inner stroke: alpha 1.0
        GS60_Android_Main.gameState.canvas.alpha = 0xFF;
        GS60_Android_Main.gameState.drawNineSlice(innerStrokeImage, ipdx, ipdy, ipdw, ipdh,
            innerStrokeImage.width, innerStrokeImage.height, innerStrokeImage.width/3, innerStrokeImage.height/3, 1, 0xFFFFFF,
            GS60_Android_Main.gameState.uiScale);

        // Loading button in the top-right corner of the inner panel
        int s = ipdw * 60 / 830;
        // The gap is 5/120 of the border width, scaled by uiScale, and is reused as the margin
        // above the text bottom.
        int gap = (int)((long)(borderImage.width * 5 / 120 << 14) * GS60_Android_Main.gameState.uiScale >> 14) >> 14;
        // The button is right-aligned inside the panel, one gap in from the edge.
        int ldx = ipdx + ipdw - s - gap;
        int ldy = gap + ipdy;
        // p enlarges the hit box by a quarter of the button on every side; with s 60, the tested
        // square is 90 by 90.
        int p = s / 4;

        // hit test for button state (pressed buttons are drawn at 95%)
        int btnState = GS60_Android_Main.gameState.canvas.intersects(
            ldx - p, ldy - p, s + p*2, s + p*2, 1150, 792)
            ? (int)(0.95f * (1 << 14)) : (1 << 14);

        // Spin the loading icon while a request for the active mode is in progress
        int loadRot;
        int mode = countH;
        int dt = (int) SystemClock.uptimeMillis() - startTime2;
        if (mode == 1 && (GS60_Android_Main.gameState.requestFlags.mode1Busy || GS60_Android_Main.gameState.requestFlags.mode1Pending)) {
            // This maps one 2000 ms cycle onto 0..16383, since the multiply by 0x4000 and the
            // shift by 14 cancel out. At dt 500, (500 << 14) / 2000 is 4096, a quarter cycle.
            loadRot = (int)((long)((dt % 2000) << 14) / 2000 * 0x4000L >> 14);
        } else if (mode == 3 && (GS60_Android_Main.gameState.requestFlags.mode3Busy || GS60_Android_Main.gameState.requestFlags.mode3Pending)) {
            loadRot = (int)((long)((dt % 2000) << 14) / 2000 * 0x4000L >> 14);
        } else if (mode == 2 && GS60_Android_Main.gameState.cardDrawer.busy) {
            loadRot = (int)((long)((dt % 2000) << 14) / 2000 * 0x4000L >> 14);
        } else if (mode == 4 && (GS60_Android_Main.gameState.requestFlags.mode4Busy || GS60_Android_Main.gameState.requestFlags.mode4Pending)) {
            loadRot = (int)((long)((dt % 2000) << 14) / 2000 * 0x4000L >> 14);
        } else {
            // Idle modes leave the icon unrotated.
            loadRot = 0;
        }
        // The scale and rotation pivot on the button centre, so pressing it shrinks it in place.
        GS60_Android_Main.gameState.canvas.drawScaled(btnState, btnState,
            (ldx + s/2) << 14, (ldy + s/2) << 14, loadRot);
        // Draw loading image with fill=0xffffff (white tint)
        GS60_Android_Main.gameState.canvas.drawTexturedQuad(loadingImage,
            ldx<<14, ldy<<14, (ldx+s)<<14, ldy<<14,
            ldx<<14, (ldy+s)<<14, (ldx+s)<<14, (ldy+s)<<14,
            0, 0, loadingImage.width<<14, loadingImage.height<<14, 0xFFFFFF);
        // The flush closes the rotated batch before the Retry button sets its own scale.
        GS60_Android_Main.gameState.canvas.flush();

        // Retry button, left of the loading button
        GS60_Android_Main.gameState.fontLarge.setColor(0, 0x511A0A);
        // The colour is set before drawText, which draws in the large font.
        int retryW = ipdw * 173 / 830;
        // Retry ends exactly at the loading button's left edge, with no gap between them.
        int retryRx = ldx - retryW;
        int retryRy = androidx.compose.ui.text.input.a_2.C(s, 17, 100, ldy);
        int retryH = ipdw * 50 / 830;
        // Draw retry button with hit-test scale
        int retryBtnState = GS60_Android_Main.gameState.canvas.intersects(
            retryRx - p, retryRy - p, retryW + p*2, retryH + p*2, 1150, 792)
            ? (int)(0.95f * (1 << 14)) : (1 << 14);
        GS60_Android_Main.gameState.canvas.drawScaled(retryBtnState, retryBtnState,
            (retryW/2 + retryRx) << 14, (retryH/2 + retryRy) << 14, 0);
        GS60_Android_Main.gameState.drawText("Retry",
            retryRx, retryRy, retryW, retryH, 2);
        GS60_Android_Main.gameState.canvas.flush();

        // Cancel button at the bottom, horizontally centered (mode 1 only)
        int innerCy2 = ipdy + ipdh;  // default: bottom of inner panel (used if mode != 1)
        if (countH == 1) {
            int cancelW = ipdw * 330 / 830;
            int cancelH = ipdw * 110 / 830;
            int cancelX = MathHelpers.scaleAndOffset(width, cancelW, 2, x);
            // This inset divides by uiScale instead of multiplying. With a 120-pixel border at
            // scale 1.0, it is 3 pixels.
            int cancelY = ipdy + ipdh - cancelH -
                ((int)(((long)(borderImage.width * 3 / 120 << 14) << 14) / GS60_Android_Main.gameState.uiScale) >> 14);
            GS60_Android_Main.gameState.fontLarge.setColor(0, 0x502302);
            GS60_Android_Main.gameState.drawActionButton("Cancel", 1151, 50, cancelX, cancelY, cancelW, cancelH,
                cancelW * 75 / 100, cancelH * 6 / 10, 0, true, true);
            innerCy2 = cancelY;  // text area ends just above Cancel button
        }

        // Wrapped message text, centered in the inner panel
        int textX = ipdx + ipdw / 2;
        int textY = androidx.compose.ui.text.input.a_2.C(ipdw, 78, 830, ipdy);
        int textBot = innerCy2 - gap;         // just above Cancel button / panel bottom
        int textW2  = 546 * ipdw / 830;
        int lineH   = 64 * ipdw / 830;

        // Measure first, shrink if needed, then draw
        String msg = (ConfigFlags.networkType() == 0 || !GS60_Android_Main.gameState.maintenanceMode.get())
            ? (animFrame == 8
               ? "Data is not available!"
               : "Network connection is required to view leaderboards")
            : "Leaderboards are unavailable due to server maintenance";
        // The false first argument measures the text and returns its height without drawing it.
        // The letter spacing is the negated font spacing shifted right by 8, because unary minus
        // binds before >>.
        int drawnH = GS60_Android_Main.gameState.drawWrappedLine(false, msg,
            textX, textY, textW2, GS60_Android_Main.gameState.viewHeight,
            -GS60_Android_Main.gameState.defaultFont.spacing >> 8, 0, 1, lineH);

        // Shrink the line height in 5% steps until the text fits
        while (textY + drawnH >= textBot) {
            // Integer truncation shrinks lineH in steps of 64, 60, 57, 54 and so on.
            lineH = lineH * 95 / 100;
            // The message is rebuilt from live state on each pass, with the same choice as before.
            String m2 = (ConfigFlags.networkType() == 0 || !GS60_Android_Main.gameState.maintenanceMode.get())
                ? (animFrame == 8
                   ? "Data is not available!"
                   : "Network connection is required to view leaderboards")
                : "Leaderboards are unavailable due to server maintenance";
            drawnH = GS60_Android_Main.gameState.drawWrappedLine(false, m2, textX, textY, textW2, GS60_Android_Main.gameState.viewHeight,
                -GS60_Android_Main.gameState.defaultFont.spacing >> 8, 0, 1, lineH);
        }

        // Center vertically in the inner panel
        int actualCY = MathHelpers.scaleAndOffset(ipdh, drawnH, 2, ipdy);

        // Draw wrapped message centered horizontally and vertically
        String msgFinal = (ConfigFlags.networkType() == 0 || !GS60_Android_Main.gameState.maintenanceMode.get())
            ? (animFrame == 8
               ? "Data is not available!"
               : "Network connection is required to view leaderboards")
            : "Leaderboards are unavailable due to server maintenance";
        // This call draws the text with the final lineH found by the shrink loop.
        GS60_Android_Main.gameState.drawWrappedLine(true, msgFinal, textX, actualCY, textW2, GS60_Android_Main.gameState.viewHeight,
            -GS60_Android_Main.gameState.defaultFont.spacing >> 8, 0, 1, lineH);

        // Flashing no-network icon near the top-left of the inner panel, mirrored horizontally
        int iconX = androidx.compose.ui.text.input.a_2.C(ipdw, 20, 830, ipdx);
        int iconY = androidx.compose.ui.text.input.a_2.C(ipdw, 85, 830, ipdy);
        // At a panel width of 830, the icon is 110 by 80 pixels.
        int iconW = ipdw * 110 / 830;
        int iconH = ipdw * 80 / 830;
        // The flash repeats every 1500 ms.
        int iconFt = dt % 1500;
        if (GS60_Android_Main.gameState.currentScreen == GS60_Android_Main.gameState.cardDrawer) {
            // While the card drawer is the current screen, the flash follows that screen's start
            // time instead of startTime2.
            iconFt = ((int)SystemClock.uptimeMillis() - GS60_Android_Main.gameState.cardDrawer.startTime) % 1500;
        }
        // Alpha ramps 92..255 over the first half of the cycle and back down over the second
        int iconAlpha = iconFt < 750 ? androidx.compose.ui.text.input.a_2.C(iconFt, 163, 750, 92)
                                     : 255 - (iconFt - 750) * 163 / 750;
        Renderer r16 = GS60_Android_Main.gameState.canvas;
        r16.alpha = iconAlpha;
        // Listing the right edge before the left for both rows puts texture x = 0 on the right,
        // which mirrors the icon.
        r16.drawTexturedQuad(noNetIcon,
            (iconW+iconX)<<14, iconY<<14, iconX<<14, iconY<<14,
            (iconW+iconX)<<14, (iconY+iconH)<<14, iconX<<14, (iconY+iconH)<<14,
            0, 0, noNetIcon.width<<14, noNetIcon.height<<14, 0x551A0A);
        // Alpha is reset so that later drawing on the shared canvas is not left faded by the
        // flash.
        GS60_Android_Main.gameState.canvas.alpha = 0xFF;
    }

}
