/*
 * Draws an animated modal login panel each frame: it scales the panel in or out over 300 ms, sizes
 * it from the screen shape and the login state, loads its bitmaps on first use, then draws the
 * frame, wallpaper, title, close button, three benefit rows and either a login button or a success
 * bar with a log-out button. Nearly every measure is a fraction of one length, unit, so the whole
 * panel scales together. Geometry and animation state live in the public fields, while drawing,
 * touch areas and text go through the shared GS60_Android_Main.gameState and its canvas.
 * drawLoginPanel is called once per frame; with closing set, it scales the panel out and, once 300
 * ms have passed, releases sprites and stops drawing.
 */
package app.leaderboard;

import android.os.SystemClock;
import com.renririo.freecell.solitaire.GS60_Android_Main;
import util.Scaling;

public final class GameStateController {
    // Login panel layers
    public TiledBitmap insideFillImage;
    public TiledBitmap insideStrokeImage;
    public TiledBitmap wallpaperImage;
    public TiledBitmap outsideFillImage2;
    public TiledBitmap outsideStrokeImage;
    public TiledBitmap benefitsTitleImage;
    public TiledBitmap manageLoginsTitleImage;
    /**
     * Horizontal extent used to centre the panel (offsetX) and as the horizontal centre of the
     * scale transform; it is read here but not set here, whereas layout sizes come from
     * gameState.screenWidth2.
     */
    public int screenWidth;
    public TiledBitmap facebookSuccessTextImage;
    /**
     * Together with offsetY, the panel's top-left corner in pixels, recomputed every frame so the
     * panel stays centred when the view size changes.
     */
    public int offsetX;
    public TiledBitmap coinsIconImage;
    public int offsetY;
    public TiledBitmap scoresIconImage;
    /**
     * Panel size in pixels; drawLoginPanel rewrites it every frame from the screen size before
     * anything else reads it.
     */
    public int panelWidth;
    public TiledBitmap securityIconImage;
    public int panelHeight;
    public TiledBitmap successBarImage;
    /**
     * Reset to 0 when the closing animation has finished.
     */
    public int animFrame;
    public TiledBitmap facebookButtonImage;
    /**
     * When true, the scale runs from full size down toward zero, and the end of the 300 ms span
     * releases sprites instead of holding the panel at full size.
     */
    public boolean closing;
    /**
     * Uptime in milliseconds when the current animation began; 0 means not started, so the next
     * draw stamps the current time.
     */
    public int startTime2;
    public String label;
    public TiledBitmap closeImage;
    public TiledBitmap backImage;

    /**
     * Draws one frame of the panel and registers its touch areas; it returns early, drawing
     * nothing, once a closing animation has run past 300 ms.
     */
    public final void drawLoginPanel() {
        // Monotonic uptime, so clock changes don't disturb the animation; the int cast can wrap,
        // but elapsed is a difference, and two's-complement subtraction still gives the right
        // span.
        int now = (int) SystemClock.uptimeMillis();
        if (startTime2 == 0) {
            startTime2 = now;
        }
        int elapsed = now - startTime2;
        // Panel scale in 14-bit fixed point, 16384 being full size
        int scale;
        // Opening uses the eased value directly and closing uses 16384 minus it, so the two
        // animations mirror each other over the same 300 ms.
        if (elapsed < 300) {
            GameState animState = GS60_Android_Main.gameState;
            // Caps the shared cardWidth2 at 16 on every animating frame; after 300 ms this method
            // no longer touches it.
            if (16 < animState.cardWidth2) {
                animState.cardWidth2 = 16;
            }
            int eased = GameState.sineEase(elapsed, 300, true);
            scale = this.closing ? 16384 - eased : eased;
        } else {
            // A finished close releases sprites and returns before any drawing, so no touch areas
            // are registered on that frame either.
            if (this.closing) {
                releaseSprites();
                animFrame = 0;
                return;
            }
            scale = 16384;
        }
        GameState state = GS60_Android_Main.gameState;
        int screenW = state.screenWidth2;
        int screenH = state.viewHeight;
        // Layout unit: panel height in landscape, panel width in portrait
        int unit;
        if (screenW > screenH) {
            // The aspect ratio is taken in 14-bit fixed point, and 22937/16384 is about 1.4. For
            // example, at 1920x1080, (1920<<14)/1080 = 29127 is above the limit, so height =
            // 1080*960/1000 = 1036 and width = 1036*1102/1000 = 1141, well under the cap of 1824.
            int height = screenH * ((screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937 ? 705 : 960) / 1000;
            this.panelHeight = height;
            int width = height * 1102 / 1000;
            this.panelWidth = width;
            // If the panel would be wider than 95% of the screen, the width is capped and the
            // height is shrunk by the same ratio to keep the 1102:1000 shape.
            int maxWidth = screenW * 95 / 100;
            if (width > maxWidth) {
                this.panelHeight = height * maxWidth / width;
                this.panelWidth = maxWidth;
            }
            unit = this.panelHeight;
        } else {
            // Portrait sizes by width. For example, at 1080x1920 the ratio is again 29127, so
            // panelWidth = 1080*900/1000 = 972, giving a height of 1103 logged out (655/577) or
            // 1177 logged in (699/577).
            this.panelWidth = screenW * ((screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937 ? 680 : 900) / 1000;
            // getClass() dereferences socialState, so a null socialState throws
            // NullPointerException here before the login state is read.
            state.socialState.getClass();
            if (FeatureFlags2.isLoggedIn()) {
                this.panelHeight = this.panelWidth * 699 / 577;
            } else {
                this.panelHeight = this.panelWidth * 655 / 577;
            }
            // The height is capped at 90% of the view height, with the width reduced by the same
            // ratio so the proportions hold.
            int maxHeight = GS60_Android_Main.gameState.viewHeight * 90 / 100;
            int height = this.panelHeight;
            if (height > maxHeight) {
                this.panelWidth = this.panelWidth * maxHeight / height;
                this.panelHeight = maxHeight;
            }
            unit = this.panelWidth;
        }
        // Centring uses the screenWidth field horizontally but gameState.viewHeight vertically.
        offsetX = (screenWidth - this.panelWidth) / 2;
        state = GS60_Android_Main.gameState;
        int viewHeight = state.viewHeight;
        this.offsetY = (viewHeight - this.panelHeight) / 2;
        // The backdrop is filled before setTransform, so it covers the whole view at full size
        // while only the panel drawn afterward grows and shrinks.
        state.canvas.fillRect(0, 0, state.screenWidth2, viewHeight, 17115, 792);
        TiledBitmap image = insideFillImage;
        // Each image is created on first use, and load is retried on every frame while loaded is
        // false; every other image in this method follows the same pattern.
        if (image == null || !image.loaded) {
            if (image == null) {
                insideFillImage = new TiledBitmap();
            }
            insideFillImage.load("/m2_window_inside_fill_color.png");
        }
        image = insideStrokeImage;
        if (image == null || !image.loaded) {
            if (image == null) {
                insideStrokeImage = new TiledBitmap();
            }
            insideStrokeImage.load("/m2_window_inside_stroke_color.png");
        }
        image = wallpaperImage;
        if (image == null || !image.loaded) {
            if (image == null) {
                wallpaperImage = new TiledBitmap();
            }
            wallpaperImage.load("/m2_wallpaper_pattern_4.png");
        }
        image = outsideFillImage2;
        if (image == null || !image.loaded) {
            if (image == null) {
                outsideFillImage2 = new TiledBitmap();
            }
            outsideFillImage2.load("/m2_window_outside_fill_color.png");
        }
        image = outsideStrokeImage;
        if (image == null || !image.loaded) {
            if (image == null) {
                outsideStrokeImage = new TiledBitmap();
            }
            outsideStrokeImage.load("/m2_window_outside_stroke_color.png");
        }
        state = GS60_Android_Main.gameState;
        // Scales about the centre point in 14-bit fixed point, so at 16384 drawing is full size;
        // "/" binds tighter than "<<", so the centre is (screenWidth/2)<<14.
        state.canvas.setTransform(scale, scale, screenWidth / 2 << 14, state.viewHeight / 2 << 14, 0);

        // Outer window frame
        image = outsideFillImage2;
        int imageWidth = image.width;
        int imageHeight = image.height;
        int panelW = this.panelWidth;
        int panelH = this.panelHeight;
        state = GS60_Android_Main.gameState;
        screenW = state.screenWidth2;
        screenH = state.viewHeight;
        // The outer frame reaches past the panel edges by a unit-relative amount, using a factor
        // of 35 in portrait and 34 in landscape.
        int outsideHeight = Scaling.scaleAdd(unit, screenW < screenH ? 35 : 34, 1000, panelH);
        int panelX = offsetX;
        int outsideY = androidx.compose.ui.text.input.a_2.C(unit, screenW < screenH ? 35 : 34, 1000, this.offsetY);
        // 14-bit factor that draws the nine-slice image width as 19.6% of unit. For example, with
        // unit 1036 that is 203 px, so a 100 px wide image gives (203<<14)/100 = 33259, about
        // 2.03x; the same factor is reused for every frame piece.
        int sliceScale = (unit * 196 / 1000 << 14) / imageWidth;
        // Corners are taken as a third of the source image on each axis.
        state.drawNineSlice(image, panelX, outsideY, panelW, outsideHeight, imageWidth, imageHeight, imageWidth / 3, imageHeight / 3, 1, 15308583, sliceScale);
        image = outsideStrokeImage;
        imageWidth = image.width;
        imageHeight = image.height;
        GS60_Android_Main.gameState.drawNineSlice(image, panelX, outsideY, panelW, outsideHeight, imageWidth, imageHeight, imageWidth / 3, imageHeight / 3, 1, 16102497, sliceScale);

        // Inner window area
        image = insideFillImage;
        imageWidth = image.width;
        imageHeight = image.height;
        panelW = this.panelWidth;
        state = GS60_Android_Main.gameState;
        screenW = state.screenWidth2;
        screenH = state.viewHeight;
        int innerWidth = Scaling.scaleAdd(unit, screenW < screenH ? 52 : 50, 1000, panelW);
        int innerHeight = Scaling.scaleAdd(unit, screenW < screenH ? 87 : 84, 1000, this.panelHeight);
        int innerX = androidx.compose.ui.text.input.a_2.C(unit, screenW < screenH ? 26 : 25, 1000, offsetX);
        int innerY = androidx.compose.ui.text.input.a_2.C(unit, screenW < screenH ? 61 : 59, 1000, this.offsetY);
        state.drawNineSlice(image, innerX, innerY, innerWidth, innerHeight, imageWidth, imageHeight, imageWidth / 3, imageHeight / 3, 1, 15776883, sliceScale);
        // The border is one tenth of the inside image height, scaled by sliceScale. For example, a
        // height of 90 gives 9, and 9*33259>>14 = 18 px. The multiply runs in long because
        // (9<<14)*33259, about 4.9e9, would overflow int.
        long borderBase = insideFillImage.height * 9 / 90 << 14;
        long sliceScaleLong = sliceScale;
        int border = (int) (borderBase * sliceScaleLong >> 14) >> 14;
        Renderer canvas = GS60_Android_Main.gameState.canvas;
        int doubleBorder = border * 2;
        // The clip sits border pixels inside the inner rectangle on every side, so the wallpaper
        // tiles never paint over the stroke drawn later.
        canvas.setClip(innerX + border, innerY + border, innerWidth - doubleBorder, innerHeight - doubleBorder, 0);

        // Faint wallpaper tiles inside the clip
        state = GS60_Android_Main.gameState;
        // Tiles are drawn nearly transparent at alpha 32 out of 255.
        state.canvas.alpha = 32;
        image = wallpaperImage;
        imageWidth = image.width;
        imageHeight = image.height;
        // Tiles are square and sized from the inner width. For example, 1100/12 = 91 px in
        // landscape; 13 columns are needed to pass 1100, and the clip trims the last one, which
        // reaches 1183.
        int tileSize = innerWidth / (state.screenWidth2 < state.viewHeight ? 11 : 12);
        for (int tileY = innerY; tileY < innerY + innerHeight; tileY += tileSize) {
            int tileX = innerX;
            while (tileX < innerX + innerWidth) {
                Renderer tileCanvas = GS60_Android_Main.gameState.canvas;
                TiledBitmap wallpaper = wallpaperImage;
                // drawTexturedQuad takes the corners as top-left, top-right, bottom-left and
                // bottom-right in 14-bit fixed point, followed by the full source rectangle.
                int tileLeft = tileX << 14;
                int tileTop = tileY << 14;
                tileX += tileSize;
                int tileRight = tileX << 14;
                int tileBottom = tileY + tileSize << 14;
                tileCanvas.drawTexturedQuad(wallpaper, tileLeft, tileTop, tileRight, tileTop, tileLeft, tileBottom, tileRight, tileBottom, 0, 0, imageWidth << 14, imageHeight << 14, 16777215);
            }
        }
        canvas = GS60_Android_Main.gameState.canvas;
        // Alpha goes back to 255 before the stroke, so only the wallpaper is faint.
        canvas.alpha = 255;
        canvas.flush();
        image = insideStrokeImage;
        imageWidth = image.width;
        imageHeight = image.height;
        // The inner stroke is drawn after the tiles so it lies on top of them.
        GS60_Android_Main.gameState.drawNineSlice(image, innerX, innerY, innerWidth, innerHeight, imageWidth, imageHeight, imageWidth / 3, imageHeight / 3, 1, 16377289, sliceScale);

        // Title
        GS60_Android_Main.gameState.socialState.getClass();
        TiledBitmap title;
        // The title image follows the login state, the same test that chose the taller panel.
        if (FeatureFlags2.isLoggedIn()) {
            image = manageLoginsTitleImage;
            if (image == null || !image.loaded) {
                if (image == null) {
                    manageLoginsTitleImage = new TiledBitmap();
                }
                manageLoginsTitleImage.load("/m__login_title_managelogins.png");
            }
            title = manageLoginsTitleImage;
        } else {
            image = benefitsTitleImage;
            if (image == null || !image.loaded) {
                if (image == null) {
                    benefitsTitleImage = new TiledBitmap();
                }
                benefitsTitleImage.load("/m__login_title_loginbenefits.png");
            }
            title = benefitsTitleImage;
        }
        imageWidth = title.width;
        imageHeight = title.height;
        state = GS60_Android_Main.gameState;
        // The title width is a fraction of unit and its height keeps the image aspect ratio; for
        // example, with unit 1000 in portrait, a 400x100 image becomes 777x194.
        int titleWidth = (state.screenWidth2 < state.viewHeight ? 777 : 750) * unit / 1000;
        int titleHeight = titleWidth * imageHeight / imageWidth;
        panelX = offsetX;
        int titleX = MathHelpers.scaleAndOffset(this.panelWidth, titleWidth, 2, panelX);
        // The title's top edge sits on the panel's top edge.
        int titleY = this.offsetY;
        canvas = state.canvas;
        int left = titleX << 14;
        int top = titleY << 14;
        int right = titleX + titleWidth << 14;
        int bottom = titleY + titleHeight << 14;
        canvas.drawTexturedQuad(title, left, top, right, top, left, bottom, right, bottom, 0, 0, imageWidth << 14, imageHeight << 14, 16777215);

        // Close button
        image = closeImage;
        if (image == null || !image.loaded) {
            if (image == null) {
                closeImage = new TiledBitmap();
            }
            closeImage.load("/m2_close_x.png");
        }
        int closeSize = unit * 135 / 1000;
        // The close button is placed so its centre lies border pixels in from the panel's right
        // edge, using the same border formula as the clip.
        int closeX = offsetX + this.panelWidth - ((int) ((insideFillImage.height * 9 / 90 << 14) * sliceScaleLong >> 14) >> 14) - closeSize / 2;
        state = GS60_Android_Main.gameState;
        screenW = state.screenWidth2;
        // The button is pushed left so it never runs past the right edge of the screen.
        if (closeX + closeSize > screenW) {
            closeX = screenW - closeSize;
        }
        int closeY = this.offsetY;
        image = closeImage;
        imageWidth = image.width;
        imageHeight = image.height;
        // The touch rectangle is registered with exactly the bounds of the drawn close image, so
        // taps line up with the button.
        state.addTouchArea(closeX, closeY, closeSize, closeSize, closeX, closeY, closeSize, closeSize, 17115, 150, 0);
        canvas = GS60_Android_Main.gameState.canvas;
        image = closeImage;
        left = closeX << 14;
        top = closeY << 14;
        right = closeX + closeSize << 14;
        bottom = closeY + closeSize << 14;
        canvas.drawTexturedQuad(image, left, top, right, top, left, bottom, right, bottom, 0, 0, imageWidth << 14, imageHeight << 14, 16777215);
        GS60_Android_Main.gameState.canvas.endDraw();

        // Content box behind the benefit list
        image = insideFillImage;
        imageWidth = image.width;
        imageHeight = image.height;
        state = GS60_Android_Main.gameState;
        screenW = state.screenWidth2;
        screenH = state.viewHeight;
        int boxHeight;
        int boxWidth;
        if (screenW > screenH) {
            // In landscape the box is just over one unit wide and its height derives from
            // panelHeight; in portrait the width derives from panelWidth, and the height follows a
            // 544:517 ratio.
            boxWidth = unit * 1001 / 1000;
            boxHeight = Scaling.scaleAdd(unit, 185, 1000, this.panelHeight);
        } else {
            boxWidth = Scaling.scaleAdd(unit, screenW < screenH ? 104 : 100, 1000, this.panelWidth);
            boxHeight = boxWidth * 544 / 517;
            state.socialState.getClass();
            if (FeatureFlags2.isLoggedIn()) {
                // When logged in on portrait, the box height is adjusted by 46/577 of panelWidth.
                boxHeight = androidx.compose.ui.text.input.a_2.C(this.panelWidth, 46, 577, boxHeight);
            }
        }
        panelX = offsetX;
        state = GS60_Android_Main.gameState;
        screenW = state.screenWidth2;
        screenH = state.viewHeight;
        int boxX = androidx.compose.ui.text.input.a_2.C(unit, screenW < screenH ? 52 : 50, 1000, panelX);
        int boxY = androidx.compose.ui.text.input.a_2.C(unit, screenW < screenH ? 139 : 135, 1000, this.offsetY);
        // The box fill is drawn half transparent at alpha 140, then alpha is restored so its
        // stroke is drawn opaque.
        state.canvas.alpha = 140;
        state.drawNineSlice(insideFillImage, boxX, boxY, boxWidth, boxHeight, imageWidth, imageHeight, imageWidth / 3, imageHeight / 3, 1, 16777215, sliceScale);
        state = GS60_Android_Main.gameState;
        state.canvas.alpha = 255;
        image = insideStrokeImage;
        imageWidth = image.width;
        imageHeight = image.height;
        state.drawNineSlice(image, boxX, boxY, boxWidth, boxHeight, imageWidth, imageHeight, imageWidth / 3, imageHeight / 3, 1, 16777215, sliceScale);

        // First benefit: security
        image = securityIconImage;
        if (image == null || !image.loaded) {
            if (image == null) {
                securityIconImage = new TiledBitmap();
            }
            securityIconImage.load("/m__login_icon_security.png");
        }
        image = securityIconImage;
        imageWidth = image.width;
        imageHeight = image.height;
        state = GS60_Android_Main.gameState;
        screenW = state.screenWidth2;
        screenH = state.viewHeight;
        int iconWidth;
        if (screenW < screenH) {
            // Portrait measures are per-thousand or per-577 of unit, and landscape measures are
            // per-599; the three rows repeat these icon sizes.
            iconWidth = unit * 174 / 1000;
        } else {
            iconWidth = unit * 99 / 599;
        }
        // The icon height keeps the image aspect ratio.
        int iconHeight = iconWidth * imageHeight / imageWidth;
        panelX = offsetX;
        int iconInset;
        if (screenW < screenH) {
            iconInset = unit * 14 / 577;
        } else {
            iconInset = unit * 15 / 599;
        }
        int iconX = panelX + iconInset;
        // The first row's icon is offset down from the panel top by 125/577 of unit in portrait or
        // 110/599 in landscape.
        int iconY = this.offsetY + (screenW < screenH ? unit * 125 / 577 : unit * 110 / 599);
        canvas = state.canvas;
        left = iconX << 14;
        top = iconY << 14;
        right = iconX + iconWidth << 14;
        bottom = iconY + iconHeight << 14;
        canvas.drawTexturedQuad(image, left, top, right, top, left, bottom, right, bottom, 0, 0, imageWidth << 14, imageHeight << 14, 16777215);
        GS60_Android_Main.gameState.fontLarge.selectSlot(0, 0);
        state = GS60_Android_Main.gameState;
        screenW = state.screenWidth2;
        screenH = state.viewHeight;
        // Text starts right of the icon column and wraps within textWidth.
        int textWidth = screenW < screenH ? unit * 676 / 1000 : unit * 430 / 599;
        // fontSize is computed once here and reused by all three rows.
        int fontSize = (screenW < screenH ? unit * 72 : unit * 58) / 1000;
        int textX = offsetX + (screenW < screenH ? unit * 218 / 1000 : unit * 123 / 599);
        int textY = (screenW < screenH ? unit * 175 / 577 : unit * 169 / 599) + this.offsetY;
        // Measure first, then draw vertically centred on the icon row
        int textHeight = state.drawWrappedLine(false, "Keep your coins, cards, stickers, and rank on any device you use!", 0, 0, textWidth, screenH,
                -state.defaultFont.height >> 8, 0, 0, fontSize);
        state = GS60_Android_Main.gameState;
        // Negation binds before ">> 8". The block starts half its measured height above textY, so
        // it is centred there; for example, a height of 120 starts 60 px above.
        state.drawWrappedLine(true, "Keep your coins, cards, stickers, and rank on any device you use!", textX, textY - textHeight / 2, textWidth,
                state.viewHeight, -state.defaultFont.height >> 8, 0, 0, fontSize);

        // Second benefit: leaderboards
        image = scoresIconImage;
        if (image == null || !image.loaded) {
            if (image == null) {
                scoresIconImage = new TiledBitmap();
            }
            scoresIconImage.load("/m__login_icon_scores.png");
        }
        image = scoresIconImage;
        imageWidth = image.width;
        imageHeight = image.height;
        state = GS60_Android_Main.gameState;
        screenW = state.screenWidth2;
        screenH = state.viewHeight;
        if (screenW < screenH) {
            iconWidth = unit * 174 / 1000;
        } else {
            iconWidth = unit * 99 / 599;
        }
        iconHeight = iconWidth * imageHeight / imageWidth;
        panelX = offsetX;
        if (screenW < screenH) {
            iconInset = unit * 14 / 577;
        } else {
            iconInset = unit * 15 / 599;
        }
        iconX = panelX + iconInset;
        // The second row sits 136/577 of unit below the first in portrait (261 vs 125), or 118/599
        // in landscape (228 vs 110).
        iconY = this.offsetY + (screenW < screenH ? unit * 261 / 577 : unit * 228 / 599);
        canvas = state.canvas;
        left = iconX << 14;
        top = iconY << 14;
        right = iconX + iconWidth << 14;
        bottom = iconY + iconHeight << 14;
        canvas.drawTexturedQuad(image, left, top, right, top, left, bottom, right, bottom, 0, 0, imageWidth << 14, imageHeight << 14, 16777215);
        GS60_Android_Main.gameState.fontLarge.selectSlot(0, 0);
        state = GS60_Android_Main.gameState;
        screenW = state.screenWidth2;
        screenH = state.viewHeight;
        textWidth = screenW < screenH ? unit * 676 / 1000 : unit * 430 / 599;
        textX = offsetX + (screenW < screenH ? unit * 218 / 1000 : unit * 123 / 599);
        // The text centre moves down by the same portrait step, 311 vs 175.
        textY = (screenW < screenH ? unit * 311 / 577 : unit * 278 / 599) + this.offsetY;
        textHeight = state.drawWrappedLine(false, "Play on the World and Friend Leaderboards!", 0, 0, textWidth, screenH, -state.defaultFont.height >> 8, 0, 0,
                fontSize);
        state = GS60_Android_Main.gameState;
        state.drawWrappedLine(true, "Play on the World and Friend Leaderboards!", textX, textY - textHeight / 2, textWidth, state.viewHeight, -state.defaultFont.height >> 8,
                0, 0, fontSize);

        // Third benefit: coins
        image = coinsIconImage;
        if (image == null || !image.loaded) {
            if (image == null) {
                coinsIconImage = new TiledBitmap();
            }
            coinsIconImage.load("/m__login_icon_coins.png");
        }
        image = coinsIconImage;
        imageWidth = image.width;
        imageHeight = image.height;
        state = GS60_Android_Main.gameState;
        screenW = state.screenWidth2;
        screenH = state.viewHeight;
        if (screenW < screenH) {
            iconWidth = unit * 174 / 1000;
        } else {
            iconWidth = unit * 99 / 599;
        }
        iconHeight = iconWidth * imageHeight / imageWidth;
        // The third row computes its icon inset inline, with the same values as the earlier rows.
        iconX = offsetX + (screenW < screenH ? unit * 14 / 577 : unit * 15 / 599);
        iconY = this.offsetY + (screenW < screenH ? unit * 397 / 577 : unit * 343 / 599);
        canvas = state.canvas;
        left = iconX << 14;
        top = iconY << 14;
        right = iconX + iconWidth << 14;
        bottom = iconY + iconHeight << 14;
        canvas.drawTexturedQuad(image, left, top, right, top, left, bottom, right, bottom, 0, 0, imageWidth << 14, imageHeight << 14, 16777215);
        TextFont fontLarge = GS60_Android_Main.gameState.fontLarge;
        // A zero vertical gap, used below so the landscape log-out button sits directly under the
        // success bar.
        int noGap = 0;
        fontLarge.selectSlot(0, 0);
        state = GS60_Android_Main.gameState;
        screenW = state.screenWidth2;
        screenH = state.viewHeight;
        // The third row's landscape text is wider than the first two, 477/599 against 430/599.
        textWidth = screenW < screenH ? unit * 676 / 1000 : unit * 477 / 599;
        textX = offsetX + (screenW < screenH ? unit * 218 / 1000 : unit * 123 / 599);
        textY = this.offsetY + (screenW < screenH ? unit * 444 / 577 : unit * 393 / 599);
        textHeight = state.drawWrappedLine(false, "Earn more COINS everyday when you and your friends play!", 0, 0, textWidth, screenH,
                -state.defaultFont.height >> 8, 0, 0, fontSize);
        state = GS60_Android_Main.gameState;
        state.drawWrappedLine(true, "Earn more COINS everyday when you and your friends play!", textX, textY - textHeight / 2, textWidth, state.viewHeight,
                -state.defaultFont.height >> 8, 0, 0, fontSize);

        // Bottom: success bar with log out when logged in, otherwise the login button
        GS60_Android_Main.gameState.socialState.getClass();
        // The login state picks the bottom section, matching the taller panel chosen for logged-in
        // portrait.
        if (FeatureFlags2.isLoggedIn()) {
            image = facebookSuccessTextImage;
            if (image == null || !image.loaded) {
                if (image == null) {
                    facebookSuccessTextImage = new TiledBitmap();
                }
                facebookSuccessTextImage.load("/m__login_successtext_facebook.png");
            }
            image = successBarImage;
            if (image == null || !image.loaded) {
                if (image == null) {
                    successBarImage = new TiledBitmap();
                }
                successBarImage.load("/m__login_successbar.png");
            }
            // The bar is inset into the box by 7/90 of the inside image height, scaled by
            // sliceScale. For example, a height of 90 gives 7, and 7*33259>>14 = 14 px on each
            // side.
            int barInset = (int) ((insideFillImage.height * 7 / 90 << 14) * sliceScaleLong >> 14) >> 14;
            image = successBarImage;
            imageWidth = image.width;
            imageHeight = image.height;
            state = GS60_Android_Main.gameState;
            screenW = state.screenWidth2;
            screenH = state.viewHeight;
            int barHeight;
            if (screenW < screenH) {
                barHeight = unit * 55 / 577;
            } else {
                barHeight = unit * 50 / 599;
            }
            int barWidth = boxWidth - barInset * 2;
            int barX = boxX + barInset;
            int barY = this.offsetY + (screenW < screenH ? unit * 527 / 577 : unit * 447 / 599);
            // This nine-slice uses its own factor, mapping the source image height exactly onto
            // barHeight, rather than the frame's sliceScale.
            state.drawNineSlice(image, barX, barY, barWidth, barHeight, imageWidth, imageHeight, imageWidth / 3, imageHeight / 3, 1, 16777215, (barHeight << 14) / imageHeight);
            image = facebookSuccessTextImage;
            imageWidth = image.width;
            imageHeight = image.height;
            // The success text is drawn at the bar's full height with its width kept in aspect
            // ratio.
            int successWidth = barHeight * imageWidth / imageHeight;
            int successX = MathHelpers.scaleAndOffset(boxWidth, successWidth, 2, boxX);
            canvas = GS60_Android_Main.gameState.canvas;
            left = successX << 14;
            top = barY << 14;
            right = successX + successWidth << 14;
            bottom = barY + barHeight << 14;
            canvas.drawTexturedQuad(image, left, top, right, top, left, bottom, right, bottom, 0, 0, imageWidth << 14, imageHeight << 14, 16777215);
            state = GS60_Android_Main.gameState;
            screenW = state.screenWidth2;
            screenH = state.viewHeight;
            // In portrait a gap of 11/1000 of unit separates the bar from the button; in landscape
            // the button sits directly under the bar.
            int buttonY = barHeight + (screenW < screenH ? unit * 11 / 1000 : noGap) + barY;
            int buttonWidth = (screenW < screenH ? unit * 306 : unit * 295) / 1000;
            int buttonHeight = (screenW < screenH ? unit * 94 : unit * 90) / 1000;
            // The last size arguments pass 80% of the button width and 60% of its height.
            state.drawTextButton("Log Out", 17126, 50, MathHelpers.scaleAndOffset(boxWidth, buttonWidth, 2, boxX), buttonY, buttonWidth, buttonHeight, buttonWidth * 8 / 10, buttonHeight * 6 / 10, 0);
        } else {
            image = facebookButtonImage;
            if (image == null || !image.loaded) {
                if (image == null) {
                    facebookButtonImage = new TiledBitmap();
                }
                facebookButtonImage.load("/m__login_bakedbutton_facebook.png");
            }
            image = facebookButtonImage;
            imageWidth = image.width;
            imageHeight = image.height;
            state = GS60_Android_Main.gameState;
            screenW = state.screenWidth2;
            screenH = state.viewHeight;
            int buttonHeight;
            if (screenW < screenH) {
                buttonHeight = unit * 69 / 577;
            } else {
                buttonHeight = unit * 71 / 599;
            }
            // The button width follows the image aspect ratio at the chosen height.
            int buttonWidth = buttonHeight * imageWidth / imageHeight;
            int buttonX = MathHelpers.scaleAndOffset(boxWidth, buttonWidth, 2, boxX);
            int buttonY = this.offsetY + (screenW < screenH ? unit * 527 / 577 : unit * 463 / 599);
            // The touch rectangle matches the drawn login button exactly.
            state.addTouchArea(buttonX, buttonY, buttonWidth, buttonHeight, buttonX, buttonY, buttonWidth, buttonHeight, 17124, 70, 0);
            canvas = GS60_Android_Main.gameState.canvas;
            image = facebookButtonImage;
            left = buttonX << 14;
            top = buttonY << 14;
            right = buttonX + buttonWidth << 14;
            bottom = buttonY + buttonHeight << 14;
            canvas.drawTexturedQuad(image, left, top, right, top, left, bottom, right, bottom, 0, 0, imageWidth << 14, imageHeight << 14, 16777215);
            GS60_Android_Main.gameState.canvas.endDraw();
        }
        // This closing endDraw runs on both branches, after the bottom section has been drawn.
        GS60_Android_Main.gameState.canvas.endDraw();
    }
}
