/*
 * Draws the overlay panel chosen by animFrame over the game screen, once per frame. It fades a dim
 * tint in or out, works out the panel size and position from the screen size and aspect ratio, and
 * then either calls a per-state draw method or draws the theme promo and the undo message itself.
 * All shared data lives on GS60_Android_Main.gameState: its canvas, layout flags, touch regions and
 * buttons are changed here. This object keeps the panel geometry, the timers and the lazily loaded
 * images from one frame to the next. Layout flags are saved before drawing and put back at the
 * end, and also on the early closing return. A timer value of zero means the timer has not started
 * yet.
 */
package game;

import android.os.SystemClock;
import com.renririo.freecell.solitaire.GS60_Android_Main;
import util.MathUtil;

public final class MenuController {

    /**
     * Both sprites are created from the bird animation on the first state 9 frame. moveAnim is
     * also used to measure the three clip durations and is left set to fly_up.
     */
    public Sprite moveAnim;
    public Sprite restartAnim;
    public int[] pointsX;
    public int[] pointsY;
    /**
     * Set once the bird animation has been loaded and measured, so the state 9 branch does that
     * work only on its first frame.
     */
    public boolean dealActive;
    /**
     * In state 9 each unit adds panelWidth*176/872 to the panel height. A value above 2 also
     * raises the landscape height cap from 70% to 76% of the view height.
     */
    public int countN;
    public int countS;
    /**
     * Panel geometry in pixels, recomputed every frame by the branch for the current state before
     * anything is drawn with it.
     */
    public int panelWidth;
    public int panelHeight;
    public int barWidth;
    public int barHeight;
    public int offsetX;
    public int offsetY;
    public int screenWidth;
    /**
     * Uptime in milliseconds when the fade began. While it is 0 the fade holds at its starting
     * value.
     */
    public int startTime2;
    /**
     * Uptime when the state 14 zoom began. 0 means not started, and the state 14 branch sets it on
     * its first frame.
     */
    public int zoomStartTime;
    /**
     * Selects the panel drawn by update(). Values 14 and 15 also get a 250 ms fade instead of 500
     * ms and may draw while the game is paused.
     */
    public int animFrame;
    public int bottomY;
    /**
     * Runs the fade and the state 14 zoom backwards. In state 14 the end of the zoom calls
     * finishClose() and sets animFrame to 0.
     */
    public boolean closing;
    /**
     * Lengths of the fly_in, reveal_rope and fly_up clips, read once when the bird sprite is set
     * up.
     */
    public int flyInDuration;
    public int revealRopeDuration;
    public int flyUpDuration;
    public int auxIndex;
    public int auxCount;
    public int auxState;
    public int auxFlags;
    public String text;

    /**
     * Each image is created on first use, and load() is called again on every frame while loaded
     * is false.
     */
    public ImageAsset baseImage;
    public ImageAsset frameStrokeImage;
    public ImageAsset backdropImage;
    public ImageAsset borderImage;
    public ImageAsset cardImage;
    public ImageAsset closeImage;
    public ImageAsset overlayImage;
    public ImageAsset themePortraitTop;
    public ImageAsset themePortraitBottom;
    public ImageAsset themeLandscape;

    public final void update() {
        // 1. Pause and transition gates.
        if (GS60_Android_Main.gameState.paused && (GS60_Android_Main.gameState.backRenderer != GS60_Android_Main.gameState.activeScreen || this.animFrame != 14) && this.animFrame != 15) {
            return;
        }
        // 2. Scene-specific update gates.
        if (GS60_Android_Main.gameState.currentScreen == GS60_Android_Main.gameState.boardState && GS60_Android_Main.gameState.boardState.rewardPopupOpen) {
            return;
        }

        // 3. Animation timing and alpha.
        int curTime = (int) SystemClock.uptimeMillis();
        // Start the open timer once the autoplayer is idle.
        if (this.startTime2 == 0 && !GS60_Android_Main.gameState.autoPlayer.isActive()) {
            this.startTime2 = curTime;
        }
        // Calculate elapsed time or reset if clock skew.
        int elapsed = this.startTime2 == 0 ? 0 : curTime - this.startTime2;
        if (elapsed < 0) {
            this.startTime2 = curTime;
            elapsed = 0;
        }
        // Reset the zoom start time if the clock ran backward.
        if (this.zoomStartTime != 0 && curTime - this.zoomStartTime < 0) {
            this.zoomStartTime = curTime;
        }
        // Calculate alpha for close/open.
        int closeAlpha = this.closing ? 0 : 192;
        int fadeDuration = this.animFrame != 14 && this.animFrame != 15 ? 500 : 250;
        if (elapsed < fadeDuration) {
            closeAlpha = elapsed * 192 / fadeDuration;
            // While the fade runs, cardWidth2 is capped at 16 on every frame.
            if (16 < GS60_Android_Main.gameState.cardWidth2) {
                GS60_Android_Main.gameState.cardWidth2 = 16;
            }
            if (this.closing) {
                closeAlpha = 192 - closeAlpha;
            }
        }
        // 4. Overlay tint.
        if (this.animFrame != 6 && this.animFrame != 5) {
            GS60_Android_Main.gameState.canvas.alpha = closeAlpha;
            GS60_Android_Main.gameState.blendMode = 0;
            // The value returned by saveLayoutFlags is passed back with true afterwards to restore
            // the earlier flags. savedLayoutFlags and messageFlags follow the same pairing.
            int overlayFlags = GS60_Android_Main.gameState.saveLayoutFlags(0, false);
            GS60_Android_Main.gameState.applyLayoutState(0, 0, GS60_Android_Main.gameState.screenWidth2, GS60_Android_Main.gameState.viewHeight);
            GS60_Android_Main.gameState.saveLayoutFlags(overlayFlags, true);
            GS60_Android_Main.gameState.canvas.alpha = 255;
        }
        // 5. Reset prompt and touch region state.
        GS60_Android_Main.gameState.promptState = 0;
        GS60_Android_Main.gameState.activeRegionId = 0;
        // Flags 15 stay in force for all drawing below. They are restored at step 10, or on the
        // closing return in state 14.
        int savedLayoutFlags = GS60_Android_Main.gameState.saveLayoutFlags(15, false);
        // 6. Layout offset and sizing.
        int width = this.screenWidth = GS60_Android_Main.gameState.screenWidth2;
        // State 9 builds a panel whose height grows with countN. It is shrunk first to fit
        // maxHeight, then again so that 1626/950 of its width fits the screen.
        if (this.animFrame == 9) {
            int viewHeight = GS60_Android_Main.gameState.viewHeight;
            int maxHeight;
            // Portrait caps the panel at 60% of the view height; landscape caps it at 70%, or 76%
            // when countN exceeds 2.
            if (width < viewHeight) {
                maxHeight = viewHeight * 6 / 10;
            } else {
                maxHeight = viewHeight * (this.countN > 2 ? 76 : 70) / 100;
            }
            // 7. Load layout assets.
            if (this.baseImage == null || !this.baseImage.loaded) {
                if (this.baseImage == null) {
                    this.baseImage = new ImageAsset();
                }
                this.baseImage.load("/m2_movingup_portrait_frame_top.png");
            }
            if (this.frameStrokeImage == null || !this.frameStrokeImage.loaded) {
                if (this.frameStrokeImage == null) {
                    this.frameStrokeImage = new ImageAsset();
                }
                this.frameStrokeImage.load("/m2_movingup_outside_window_stroke_color.png");
            }
            int screenW = GS60_Android_Main.gameState.screenWidth2;
            int screenH = GS60_Android_Main.gameState.viewHeight;
            // Long side / short side in 2.14 fixed point is at most about 1.4.
            boolean lowAspect = (screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937;
            int frameOffset;
            // Landscape uses no frame offset. Portrait derives frameOffset from the top frame
            // image's height scaled to the panel width, which divides by baseImage.width.
            if (screenW > screenH) {
                this.panelWidth = (lowAspect ? 872 : 900) * width / 1450;
                frameOffset = 0;
            } else {
                int portraitWidth = this.panelWidth = (lowAspect ? 805 : 1000) * width / 1339;
                int frameHeight = this.baseImage.height * portraitWidth / this.baseImage.width;
                frameOffset = MathUtil.scaledOffset(this.frameStrokeImage.width, 16, 60, frameHeight);
            }

            int panelW = this.panelWidth;
            // For a 1080x1920 screen with countN 2: panelWidth is 1000*1080/1339 = 806, and height
            // is 325 + 384 = 709, under the 1152 cap. But 806*1626/950 = 1379 exceeds 1080, so the
            // width becomes 1080*950/1626 = 630 and the height becomes 709*630/806 = 554.
            int contentHeight = this.countN * panelW * 176 / 872 + panelW * 416 / 872;
            this.panelHeight = contentHeight;
            if (contentHeight > maxHeight) {
                // Shrinking keeps the aspect ratio by scaling the width by the same factor as the
                // height.
                this.panelWidth = panelW * maxHeight / contentHeight;
                this.panelHeight = maxHeight;
            }
            int fittedWidth = this.panelWidth;
            if (fittedWidth * 1626 / 950 > width) {
                this.panelWidth = width * 950 / 1626;
                this.panelHeight = this.panelHeight * this.panelWidth / fittedWidth;
            }
            // 8. Compute offsets.
            int finalWidth = this.panelWidth;
            // All pieces are proportional to the final width on an 872-unit grid. With width 630
            // the gap is 8, the bar is 288 by 93, and offsetX is (1080-630)/2 = 225.
            int buttonGapPx = finalWidth * 12 / 872;
            this.barWidth = finalWidth * 400 / 872;
            this.barHeight = finalWidth * 129 / 872;
            this.offsetX = (this.screenWidth - finalWidth) / 2;
            int panelH = this.panelHeight;
            int top = androidx.compose.ui.text.input.a_2.C(this.frameStrokeImage.height, 6, 60, (screenH - panelH + frameOffset - this.barHeight - buttonGapPx) / 2);
            this.offsetY = top;
            // In landscape the panel is moved down by half the bar height.
            if (screenW > screenH) {
                this.offsetY = this.barHeight / 2 + top;
            }
            // bottomY is the row just below the panel plus one gap.
            this.bottomY = this.offsetY + panelH + buttonGapPx;
            // The three durations are read by switching moveAnim through the clips in turn, so it
            // ends on fly_up. restartAnim is created from the same loaded sprite.
            if (!this.dealActive) {
                // Bird animation setup.
                GS60_Android_Main.gameState.animPlayer.loadSprite(10, "/passing_friends__bird.anm");
                this.moveAnim = GS60_Android_Main.gameState.animPlayer.create("passing_friends__bird");
                this.restartAnim = GS60_Android_Main.gameState.animPlayer.create("passing_friends__bird");
                GS60_Android_Main.gameState.animPlayer.setAnimationByName(this.moveAnim, "fly_in");
                this.flyInDuration = GS60_Android_Main.gameState.animPlayer.getDuration(this.moveAnim, this.moveAnim.animationIndex);
                GS60_Android_Main.gameState.animPlayer.setAnimationByName(this.moveAnim, "reveal_rope");
                this.revealRopeDuration = GS60_Android_Main.gameState.animPlayer.getDuration(this.moveAnim, this.moveAnim.animationIndex);
                GS60_Android_Main.gameState.animPlayer.setAnimationByName(this.moveAnim, "fly_up");
                this.flyUpDuration = GS60_Android_Main.gameState.animPlayer.getDuration(this.moveAnim, this.moveAnim.animationIndex);
                this.dealActive = true;
            }
        } else if (this.animFrame == 6) {
            int messageFlags = GS60_Android_Main.gameState.saveLayoutFlags(15, false);
            int screenW = GS60_Android_Main.gameState.screenWidth2;
            int screenH = GS60_Android_Main.gameState.viewHeight;
            boolean lowAspect = (screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937;
            // The message sits at a fraction of the short side (80 or 95% of the height in
            // landscape, 75 or 95% of the width in portrait), capped at screenWidth3. For example,
            // 1920x1080 gives 95*1080/100 = 1026.
            int messageOffset = (screenW > screenH ? (lowAspect ? 80 : 95) * screenH : (lowAspect ? 75 : 95) * screenW) / 100;
            int boardWidth = GS60_Android_Main.gameState.screenWidth3;
            if (messageOffset > boardWidth) {
                messageOffset = boardWidth;
            }
            int centerX = boardWidth / 2 + GS60_Android_Main.gameState.boardX;
            int textScale = lowAspect ? 18 : 23;
            // The text size chains integer divisions that truncate at each step. For a short side
            // of 1080 and textScale 23 the steps give 1005, 326, 134 and finally 71.
            GS60_Android_Main.gameState.drawPreservingSettings(centerX, messageOffset, (screenH <= screenW ? screenH : screenW) * 1430 / 1536 * 464 / 1430 * 192 / 464 * textScale / 43, 1084, "Cannot undo any further!", 0, 0);
            GS60_Android_Main.gameState.canvas.addTouchRegion(0, 0, GS60_Android_Main.gameState.screenWidth2, GS60_Android_Main.gameState.viewHeight, 1083, 64);
            // pointerInRegion is true only when dirty is set and hintCount2 and infoCount lie
            // inside the screen, both ends included.
            GS60_Android_Main.gameState.pointerInRegion = GS60_Android_Main.gameState.dirty && GS60_Android_Main.gameState.hintCount2 >= 0 && GS60_Android_Main.gameState.hintCount2 <= GS60_Android_Main.gameState.screenWidth2 && GS60_Android_Main.gameState.infoCount >= 0 && GS60_Android_Main.gameState.infoCount <= GS60_Android_Main.gameState.viewHeight;
            GS60_Android_Main.gameState.activeRegionId = 1083;
            GS60_Android_Main.gameState.saveLayoutFlags(messageFlags, true);
        }
        // 9. Mode-specific rendering.
        int state = this.animFrame;
        // States 7 and 8 share the boxed dialog in the last branch, and 12 and 13 share
        // drawScreen(). Any state not listed draws nothing here but still gets the tint.
        if (state != 7 && state != 8) {
            if (state == 9) {
                drawFrame();
            } else if (state == 5) {
                drawDialog();
            } else if (state == 10) {
                drawLoginPanel();
            } else if (state == 16) {
                drawPopup();
            } else if (state == 11) {
                drawSelectPanel();
            } else if (state != 12 && state != 13) {
                if (state == 14) {
                    int screenH = GS60_Android_Main.gameState.viewHeight;
                    int screenW = GS60_Android_Main.gameState.screenWidth2;
                    boolean lowAspect = (screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937;
                    // Portrait makes the panel 80.5% or 98.7% of the screen width and 1.54 times
                    // as tall; a 1080-wide screen gives 1065 by 1640. Landscape makes a square of
                    // the same fraction of the view height.
                    if (screenH > screenW) {
                        this.panelHeight = (this.panelWidth = this.screenWidth * (lowAspect ? 805 : 987) / 1000) * 1540 / 1000;
                    } else {
                        this.panelWidth = this.panelHeight = (lowAspect ? 805 : 987) * screenH / 1000;
                    }
                    this.offsetX = (this.screenWidth - this.panelWidth) / 2;
                    this.offsetY = (screenH - this.panelHeight) / 2;
                    int now = (int) SystemClock.uptimeMillis();
                    if (this.zoomStartTime == 0) {
                        this.zoomStartTime = now;
                    }
                    // The Game.ease result is used as a 2.14 scale where 16384 means full size.
                    // The panel grows over 420 ms when opening and shrinks when closing.
                    int zoomElapsed = now - this.zoomStartTime;
                    int scale;
                    if (zoomElapsed < 420) {
                        if (16 < GS60_Android_Main.gameState.cardWidth2) {
                            GS60_Android_Main.gameState.cardWidth2 = 16;
                        }
                        int eased = Game.ease(zoomElapsed, 420, true);
                        scale = this.closing ? 16384 - eased : eased;
                    } else {
                        // When the closing zoom ends, the panel is finished and cleared here. The
                        // flags are restored by hand because this return skips step 10.
                        if (this.closing) {
                            finishClose();
                            this.animFrame = 0;
                            GS60_Android_Main.gameState.saveLayoutFlags(savedLayoutFlags, true);
                            return;
                        }
                        scale = 16384;
                    }
                    // The scale is centred on the panel's middle horizontally and on the view's
                    // middle vertically, both given in 2.14 fixed point.
                    GS60_Android_Main.gameState.canvas.pushScale(scale, scale, this.panelWidth / 2 + this.offsetX << 14, GS60_Android_Main.gameState.viewHeight / 2 << 14, 0);
                    if (GS60_Android_Main.gameState.viewHeight > GS60_Android_Main.gameState.screenWidth2) {
                        if (this.themePortraitTop == null || !this.themePortraitTop.loaded) {
                            if (this.themePortraitTop == null) {
                                this.themePortraitTop = new ImageAsset();
                            }
                            this.themePortraitTop.load("/m2_new_theme_portrait_t.png");
                        }
                        if (this.themePortraitBottom == null || !this.themePortraitBottom.loaded) {
                            if (this.themePortraitBottom == null) {
                                this.themePortraitBottom = new ImageAsset();
                            }
                            this.themePortraitBottom.load("/m2_new_theme_portrait_b.png");
                        }
                        // The portrait art is two images stacked, each scaled to the panel width
                        // at its own aspect ratio. The bottom image starts where the top one ends.
                        ImageAsset topImage = this.themePortraitTop;
                        int topImageW = topImage.width;
                        int topImageH = topImage.height;
                        int left = this.offsetX;
                        int top = this.offsetY;
                        int panelW = this.panelWidth;
                        int topHeight = panelW * topImageH / topImageW;
                        int x0 = left << 14;
                        int y0 = top << 14;
                        int x1 = left + panelW << 14;
                        int topEnd = top + topHeight;
                        int y1 = topEnd << 14;
                        GS60_Android_Main.gameState.canvas.drawImageQuad(topImage, x0, y0, x1, y0, x0, y1, x1, y1, 0, 0, topImageW << 14, topImageH << 14, 16777215);
                        ImageAsset bottomImage = this.themePortraitBottom;
                        int bottomImageW = bottomImage.width;
                        int bottomImageH = bottomImage.height;
                        int bottomHeight = panelW * bottomImageH / bottomImageW;
                        int y2 = topEnd + bottomHeight << 14;
                        GS60_Android_Main.gameState.canvas.drawImageQuad(bottomImage, x0, y1, x1, y1, x0, y2, x1, y2, 0, 0, bottomImageW << 14, bottomImageH << 14, 16777215);
                    } else {
                        if (this.themeLandscape == null || !this.themeLandscape.loaded) {
                            if (this.themeLandscape == null) {
                                this.themeLandscape = new ImageAsset();
                            }
                            this.themeLandscape.load("/m2_new_theme_landscape.png");
                        }
                        ImageAsset landscapeImage = this.themeLandscape;
                        int imageW = landscapeImage.width;
                        int imageH = landscapeImage.height;
                        int left = this.offsetX;
                        int top = this.offsetY;
                        int panelW = this.panelWidth;
                        // The landscape art is one image scaled to the panel width; its drawn
                        // height follows the image ratio, not panelHeight.
                        int imageHeight = panelW * imageH / imageW;
                        int x0 = left << 14;
                        int y0 = top << 14;
                        int x1 = left + panelW << 14;
                        int y1 = top + imageHeight << 14;
                        GS60_Android_Main.gameState.canvas.drawImageQuad(landscapeImage, x0, y0, x1, y0, x0, y1, x1, y1, 0, 0, imageW << 14, imageH << 14, 16777215);
                    }
                    // Preview area of the active screen inside the panel.
                    int insetTop;
                    int areaX;
                    int areaY;
                    int areaW;
                    int areaH;
                    // The active screen is fitted into a window of the art. In portrait the window
                    // is 80.9% of the panel width at a 636:809 ratio; in landscape it is 60.5% at
                    // 474:605. insetTop is non-zero only in portrait.
                    if (GS60_Android_Main.gameState.viewHeight > GS60_Android_Main.gameState.screenWidth2) {
                        areaX = androidx.compose.ui.text.input.a_2.C(this.panelWidth, 101, 1000, this.offsetX);
                        areaY = androidx.compose.ui.text.input.a_2.C(this.panelWidth, 639, 1000, this.offsetY);
                        areaW = this.panelWidth * 809 / 1000;
                        areaH = areaW * 636 / 809;
                        insetTop = areaW * 289 / 1024;
                    } else {
                        areaX = androidx.compose.ui.text.input.a_2.C(this.panelWidth, 199, 1000, this.offsetX);
                        areaY = androidx.compose.ui.text.input.a_2.C(this.panelWidth, 219, 1000, this.offsetY);
                        areaW = this.panelWidth * 605 / 1000;
                        areaH = areaW * 474 / 605;
                        insetTop = 0;
                    }
                    GS60_Android_Main.gameState.activeScreen.setBounds(areaX, areaY, areaW, areaH, true, false);
                    // The full-screen region and the close button both use id 17122, so a tap
                    // outside the panel reports the same id as the close button. The panel region
                    // below insetTop and the action button share 17123.
                    GS60_Android_Main.gameState.canvas.addTouchRegion(0, 0, GS60_Android_Main.gameState.screenWidth2, GS60_Android_Main.gameState.viewHeight, 17122, 792);
                    GS60_Android_Main.gameState.canvas.addTouchRegion(this.offsetX, this.offsetY + insetTop, this.panelWidth, this.panelHeight - insetTop, 17123, 792);
                    // Close button.
                    if (this.closeImage == null || !this.closeImage.loaded) {
                        if (this.closeImage == null) {
                            this.closeImage = new ImageAsset();
                        }
                        this.closeImage.load("/m2_x2.png");
                    }
                    int closeImageW = this.closeImage.width;
                    int closeImageH = this.closeImage.height;
                    int closeW;
                    int closeH;
                    int closeX;
                    int closeCenterY;
                    if (GS60_Android_Main.gameState.viewHeight > GS60_Android_Main.gameState.screenWidth2) {
                        // The close button is 13.4% of the panel width wide and keeps its image
                        // ratio. Its centre is computed from panelWidth and the panel offset, with
                        // fractions that differ by orientation.
                        closeW = this.panelWidth * 134 / 1000;
                        closeH = closeW * closeImageH / closeImageW;
                        closeX = androidx.compose.ui.text.input.a_2.C(this.panelWidth, 1079, 1103, this.offsetX) - closeW / 2;
                        closeCenterY = androidx.compose.ui.text.input.a_2.C(this.panelWidth, 295, 1000, this.offsetY);
                    } else {
                        closeW = this.panelWidth * 134 / 1000;
                        closeH = closeW * closeImageH / closeImageW;
                        closeX = androidx.compose.ui.text.input.a_2.C(this.panelWidth, 978, 1000, this.offsetX) - closeW / 2;
                        closeCenterY = androidx.compose.ui.text.input.a_2.C(this.panelWidth, 21, 1000, this.offsetY);
                    }
                    int closeY = closeCenterY - closeH / 2;
                    // A button that would start above the screen is placed 5/96 of its image
                    // height above the top edge. One that passes the right edge is repositioned
                    // from screenWidth.
                    if (closeY < 0) {
                        closeY = -closeImageH * 5 / 96;
                    }
                    if (closeX + closeW > this.screenWidth) {
                        closeX = MathUtil.scaledOffset(closeW, 91, 96, this.screenWidth);
                    }
                    GS60_Android_Main.gameState.registerButton(closeX, closeY, closeW, closeH, closeX, closeY, closeW, closeH, 17122, 70, 0);
                    int closeX0 = closeX << 14;
                    int closeY0 = closeY << 14;
                    int closeX1 = closeX + closeW << 14;
                    int closeY1 = closeY + closeH << 14;
                    GS60_Android_Main.gameState.canvas.drawImageQuad(this.closeImage, closeX0, closeY0, closeX1, closeY0, closeX0, closeY1, closeX1, closeY1, 0, 0, closeImageW << 14, closeImageH << 14, 16777215);
                    // The art, preview window and close button are drawn before this restore, and
                    // the promo text and action button after it.
                    GS60_Android_Main.gameState.canvas.restore();
                    // Promo text.
                    GS60_Android_Main.gameState.fontLarge.setColor(0, 5317637);
                    int textY;
                    int textW;
                    int textH;
                    // Text size follows the panel width on a 1000-unit grid, with its height in a
                    // fixed ratio to its width, such as 74:807 in portrait.
                    if (GS60_Android_Main.gameState.viewHeight > GS60_Android_Main.gameState.screenWidth2) {
                        textW = this.panelWidth * 807 / 1000;
                        textH = textW * 74 / 807;
                        textY = androidx.compose.ui.text.input.a_2.C(this.panelWidth, 560, 1000, this.offsetY);
                    } else {
                        textW = this.panelWidth * 792 / 1000;
                        textH = textW * 72 / 792;
                        textY = androidx.compose.ui.text.input.a_2.C(this.panelWidth, 700, 1000, this.offsetY);
                    }
                    int textX = LayoutMath.centered(this.panelWidth, textW, 2, this.offsetX);
                    GS60_Android_Main.gameState.drawText(GS60_Android_Main.gameState.promoMessage, textX, textY, textW, textH, 1);
                    // Action button.
                    if (GS60_Android_Main.gameState.actionButtonFill == null || !GS60_Android_Main.gameState.actionButtonFill.loaded) {
                        if (GS60_Android_Main.gameState.actionButtonFill == null) {
                            GS60_Android_Main.gameState.actionButtonFill = new ImageAsset();
                        }
                        GS60_Android_Main.gameState.actionButtonFill.load("/m2_action_btn_fill_lg.png");
                    }
                    if (GS60_Android_Main.gameState.actionButtonStroke == null || !GS60_Android_Main.gameState.actionButtonStroke.loaded) {
                        if (GS60_Android_Main.gameState.actionButtonStroke == null) {
                            GS60_Android_Main.gameState.actionButtonStroke = new ImageAsset();
                        }
                        GS60_Android_Main.gameState.actionButtonStroke.load("/m2_action_btn_stroke_lg.png");
                    }
                    GS60_Android_Main.gameState.fontLarge.setColor(0, 5251842);
                    int buttonW;
                    int buttonH;
                    int buttonY;
                    if (GS60_Android_Main.gameState.viewHeight > GS60_Android_Main.gameState.screenWidth2) {
                        buttonW = this.panelWidth * 753 / 1000;
                        buttonH = buttonW * 168 / 753;
                        buttonY = androidx.compose.ui.text.input.a_2.C(this.panelWidth, 1293, 1000, this.offsetY);
                    } else {
                        buttonW = this.panelWidth * 785 / 1000;
                        buttonH = buttonW * 158 / 785;
                        buttonY = androidx.compose.ui.text.input.a_2.C(this.panelWidth, 789, 1000, this.offsetY);
                    }
                    int buttonX = LayoutMath.centered(this.panelWidth, buttonW, 2, this.offsetX);
                    int fillW = GS60_Android_Main.gameState.actionButtonFill.width;
                    int fillH = GS60_Android_Main.gameState.actionButtonFill.height;
                    // The button is registered before it is drawn, with the same rectangle used
                    // for its hit area and its bounds.
                    GS60_Android_Main.gameState.registerButton(buttonX, buttonY, buttonW, buttonH, buttonX, buttonY, buttonW, buttonH, 17123, 70, 0);
                    int sliceW = fillW / 3;
                    int sliceH = fillH / 3;
                    // The fill is drawn first and the stroke over it, with the same geometry and
                    // slices of one third of the fill image. The scale returned for the fill also
                    // sizes the label inset below.
                    int drawScale = GS60_Android_Main.gameState.drawNinePatch(GS60_Android_Main.gameState.actionButtonFill, buttonX, buttonY, buttonW, buttonH, fillW, fillH, sliceW, sliceH, 1, 16772732, 16384);
                    GS60_Android_Main.gameState.drawNinePatch(GS60_Android_Main.gameState.actionButtonStroke, buttonX, buttonY, buttonW, buttonH, fillW, fillH, sliceW, sliceH, 1, 16777215, 16384);
                    // Stroke thickness on both sides, scaled like the nine-patch.
                    int strokeWidth = ((int) ((long) (fillH * 8 / 111 << 14) * drawScale >> 14) >> 14) * 2;
                    int labelW = MathUtil.insetScale(buttonW, strokeWidth, 9, 10);
                    int labelH = MathUtil.insetScale(buttonH, strokeWidth, 58, 100);
                    int labelX = LayoutMath.centered(this.panelWidth, labelW, 2, this.offsetX);
                    // The label is centred vertically in the button, then lifted by one percent of
                    // the button height.
                    int labelY = -buttonH / 100 + LayoutMath.centered(buttonH, labelH, 2, buttonY);
                    GS60_Android_Main.gameState.drawText("Explore the Theme Store!", labelX, labelY, labelW, labelH, 1);
                    GS60_Android_Main.gameState.canvas.restore();
                    GS60_Android_Main.gameState.canvas.restore();
                } else if (state == 15) {
                    drawTitlePanel();
                } else if (state == 17 || state == 18) {
                    drawInfoPanel();
                }
            } else {
                drawScreen();
            }
        } else {
            // States 7 and 8 size the dialog from the short side on a 1536-unit grid and make it
            // 1000/560 times as wide as it is tall. A 1080-wide portrait screen gives height
            // 1080*680/1536 = 478 and width 853.
            int screenW = GS60_Android_Main.gameState.screenWidth2;
            int screenH = GS60_Android_Main.gameState.viewHeight;
            boolean lowAspect = (screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937;
            if (screenW > screenH) {
                this.panelWidth = (this.panelHeight = (lowAspect ? 535 : 680) * screenH / 1536) * 1000 / 560;
            } else {
                this.panelWidth = (this.panelHeight = screenW * (lowAspect ? 535 : 680) / 1536) * 1000 / 560;
            }
            int panelW = this.panelWidth;
            int left = this.offsetX = (this.screenWidth - panelW) / 2;
            int panelH = this.panelHeight;
            // The dialog is centred on both axes, and offsetY is stored before drawBoxedDialog
            // receives it.
            drawBoxedDialog(left, this.offsetY = (screenH - panelH) / 2, panelW, panelH);
        }
        // 10. Restore layout flags.
        GS60_Android_Main.gameState.saveLayoutFlags(savedLayoutFlags, true);
    }

}
