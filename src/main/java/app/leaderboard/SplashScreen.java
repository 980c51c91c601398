/*
 * Draws a splash screen and decides when to leave it, driven by InactivityTimer callbacks on a
 * shared GameState and an ActionRouter. In splash mode, paint() shows the orientation-specific
 * splash images, the tip bubble and decoration, and a fitted tip text; once the tip has faded out
 * it also shows a loading spinner. Otherwise it centres a single PNG on a filled background. The
 * tip is chosen once and cached in GameState: an override tip while its show count is below its
 * limit, or else a random tip from the tips file. Level events from onLevel() mark the screen
 * dirty, so the next paint() shortens the hold and dismisses through the router.
 */
package app.leaderboard;

import android.os.SystemClock;

import com.renririo.freecell.solitaire.GS60_Android_Application;
import com.renririo.freecell.solitaire.GS60_Android_Main;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

// Splash screen
public final class SplashScreen extends InactivityTimer {

    /**
     * Receives the dismiss actions; paint() also uses it as shared storage for its splash bitmaps
     * and the last drawn orientation (busy).
     */
    public final ActionRouter router;
    public final int backgroundColor;
    /**
     * Minimum time, in milliseconds from startTime, before a level event may end the splash
     * (checked in onLevel() and in paint() via elapsed).
     */
    public final int delayMillis;
    /**
     * Hold time in milliseconds; paint() dismisses once elapsed exceeds it, and it is also the
     * amount startTime is pulled back when the screen is dirty.
     */
    public final int holdMillis;
    public final String imageName;
    /**
     * Bit 0x10000 selects splash mode (tips and bubble); without it, onStage() loads imageName and
     * paint() draws it centred.
     */
    public final int flags;
    public int imageWidth;
    public int imageHeight;
    public TiledBitmap tipImage;
    /**
     * Uptime of the first paint() in milliseconds, 0 until then; onLevel() and paint() measure
     * elapsed time from it.
     */
    public int startTime;
    public int elapsed;
    /**
     * Set by onLevel() when a level event arrives; paint() consumes it once delayMillis has
     * passed.
     */
    public boolean dirty;
    public int frameCounter;
    /**
     * Action run on a normal dismiss or on landing 1; zeroed after onLevel() acts.
     */
    public int savedFrame;
    /**
     * Action run by onLevel() for any landing other than 1 or 2, and only while nonzero.
     */
    public int pendingFrame;
    /**
     * Becomes true on the fourth unpaused paint(), after router.lastAction has been copied into
     * jumpCount; no dismiss path runs before it.
     */
    public boolean triggered;
    public boolean noImage;

    /**
     * The parameter names differ from the fields they fill: saveLayout becomes holdMillis,
     * dismissAction becomes savedFrame and gateAction becomes pendingFrame. The screen starts
     * paused, with no image and with splash mode set through flags.
     */
    public SplashScreen(ActionRouter acRouter, int duration, int saveLayout, int dismissAction, int gateAction, String img) {
        router = acRouter;
        backgroundColor = 0x00FFFFFF;
        delayMillis = duration;
        holdMillis = saveLayout;
        savedFrame = dismissAction;
        pendingFrame = gateAction;
        imageName = img;
        noImage = true;
        flags = 0x00010000;
        startTime = 0;
        elapsed = 0;
        dirty = false;
        frameCounter = 0;
        this.paused = true;
        triggered = false;
    }

    /**
     * Draws one frame and checks for dismissal. Layout flags are cleared for the frame and
     * restored at the end, and a full-screen touch region is added first. While the game is
     * unpaused, a dirty screen past delayMillis has its hold shortened. Example: with holdMillis
     * 3000 and elapsed 1200, startTime moves back 3000, so elapsed is 4200 when it is recomputed
     * below and the hold check can pass in this same frame.
     */
    @Override
    public final void paint() {
        // Keep the current layout flags so they can be restored at the end
        int oldLayout = GS60_Android_Main.gameState.setLayoutFlags(0, false);

        // Clear the splash screen
        GameState st = GS60_Android_Main.gameState;
        st.canvas.addTouchRegion(0, 0, st.screenWidth2, st.viewHeight, 1, 24);

        GameState s = GS60_Android_Main.gameState;
        if (!s.paused) {
            if (dirty && elapsed >= delayMillis) {
                startTime -= holdMillis;
                dirty = false;
            }

            // Four unpaused frames must pass before router.lastAction is copied into jumpCount;
            // the dismiss check below waits both for this and for jumpCount to come back to 0.
            frameCounter++;
            if (frameCounter >= 4 && triggered == false) {
                s.jumpCount = router.lastAction;
                triggered = true;
            }
        }

        int splashFlag = flags & 0x10000;
        if (splashFlag != 0) {
            int action = router.lastAction;
            if (action == 1) {
                // Portrait when the view is taller than wide. router.busy holds the orientation of
                // the last load, so a rotation forces both splash halves to reload.
                boolean rotated = s.viewHeight > s.screenWidth2;
                int currentLayout = s.setLayoutFlags(0, false);
                GS60_Android_Main.gameState.setLayoutFlags(currentLayout, true);

                // Reload the splash images when the orientation changed or they are missing
                if (rotated != router.busy || router.overlayScreen == null || !router.overlayScreen.loaded) {
                    // Purge old, load new
                    if (router.overlayScreen != null)
                        router.overlayScreen.release();
                    if (router.fallbackScreen != null)
                        router.fallbackScreen.release();

                    // When getCard(0x28) returns 0xFA2, the _4002 image variants are tried first.
                    // The plain names below load only if the overlay is still missing or unloaded
                    // afterwards.
                    if (GS60_Android_Main.gameState.getCard(0x28) == 0xFA2) {
                        if (router.overlayScreen == null)
                            router.overlayScreen = new TiledBitmap();
                        router.overlayScreen.load(rotated ? "m2_splashscreen_portrait_t_4002.png" : "m2_splashscreen_landscape_l_4002.png");
                        if (router.fallbackScreen == null)
                            router.fallbackScreen = new TiledBitmap();
                        router.fallbackScreen.load(rotated ? "m2_splashscreen_portrait_b_4002.png" : "m2_splashscreen_landscape_r_4002.png");
                    }

                    if (router.overlayScreen == null || !router.overlayScreen.loaded) {
                        if (router.overlayScreen == null)
                            router.overlayScreen = new TiledBitmap();
                        router.overlayScreen.load(rotated ? "m2_splashscreen_portrait_t.png" : "m2_splashscreen_landscape_l.png");

                        if (router.fallbackScreen == null)
                            router.fallbackScreen = new TiledBitmap();
                        router.fallbackScreen.load(rotated ? "m2_splashscreen_portrait_b.png" : "m2_splashscreen_landscape_r.png");
                    }
                }

                // Layout the screen
                TiledBitmap top = router.overlayScreen;
                TiledBitmap bottom = router.fallbackScreen;
                // The returned card scale is 14-bit fixed point and is used below to offset the
                // bubble by part of the board overlay's height.
                int cardScale = GameState.layoutTwoCards(top, bottom);
                router.busy = rotated;

                if (GS60_Android_Main.gameState.startTime3 == 0)
                    GS60_Android_Main.gameState.startTime3 = (int) SystemClock.uptimeMillis();

                GameState state = GS60_Android_Main.gameState;
                StringBuffer sbtext = new StringBuffer(1024);

                // Load the talk bubble if needed
                if (state.talkBubble == null || !state.talkBubble.loaded) {
                    if (state.talkBubble == null)
                        state.talkBubble = new TiledBitmap();
                    state.talkBubble.load("/m2_tips_talk_bubble.png");
                }

                // Layout Tips
                int viewHeight = GS60_Android_Main.gameState.viewHeight;
                int viewWidth = GS60_Android_Main.gameState.screenWidth2;
                // Long side over short side in 14-bit fixed point. The 0x5999 limit is about 1.40,
                // so a 2048x1536 view (21845, about 1.33) counts as docked, while 1136x640 (29081,
                // about 1.78) does not.
                int pixelRatio = viewHeight > viewWidth ? (viewHeight << 14) / viewWidth : (viewWidth << 14) / viewHeight;
                int maxSize = 0x5999;
                boolean docked = pixelRatio <= maxSize;

                int tWidth;
                // Bubble size as fractions of the view. Example: docked landscape 2048x1536 gives
                // tWidth 959 and tHeight 1536*276/1537 = 275; undocked 1136x640 gives 473 by 138.
                if (docked) {
                    tWidth = viewWidth > viewHeight ? viewWidth * 959 / 2048 : viewWidth * 936 / 1536;
                } else {
                    tWidth = viewWidth > viewHeight ? viewWidth * 473 / 1136 : viewWidth * 343 / 640;
                }
                int tHeight;
                if (docked) {
                    tHeight = viewWidth > viewHeight ? viewHeight * 276 / 1537 : viewHeight * 276 / 2048;
                } else {
                    tHeight = viewWidth > viewHeight ? viewHeight * 138 / 640 : tWidth * 173 / 372;
                }

                int sxx1 = (viewWidth - tWidth) / 2;
                int margin = tHeight * 17 / 120;
                int sxy1;
                // In landscape the bubble sits at the bottom unless the centred position plus the
                // board offset still fits. In portrait it is always centred plus the offset.
                if (viewWidth > viewHeight) {
                    sxy1 = viewHeight - tHeight;
                    // The offset is a fraction of the board overlay height, shifted into fixed
                    // point and multiplied by cardScale; the first >>14 removes the scale's
                    // fraction and the second returns to pixels.
                    int centered = sxy1 / 2 + ((int) ((long) (state.board.overlayScreen.height * 257 / 1024 << 14) * cardScale >> 14) >> 14);
                    if (centered + tHeight <= viewHeight)
                        sxy1 = centered;
                } else {
                    sxy1 = (viewHeight - tHeight) / 2 + ((int) ((long) (state.board.overlayScreen.height * 300 / 1024 << 14) * cardScale >> 14) >> 14);
                }

                // Scale = short side * 120 / bubble width / 768, in 14-bit fixed point. The shifts
                // bind after the arithmetic, so the division by the width happens before the
                // shift. It is capped at 16384 (1.0), so the bubble borders never scale up.
                int bubbleScale = (viewWidth > viewHeight ? viewHeight * 120 / state.talkBubble.width << 14 : viewWidth * 120 / state.talkBubble.width << 14) / 768;
                if (bubbleScale > 16384)
                    bubbleScale = 16384;

                // Fade the bubble out once the tip has been shown long enough
                int shown = (int) SystemClock.uptimeMillis() - state.startTime3;
                int fadeDelay = state.tipFadeDelay;
                boolean fadeDone;
                int tipShade;
                if (shown > fadeDelay) {
                    int fading = shown - fadeDelay;
                    tipShade = 255 - (fading < 500 ? fading * 255 / 500 : 255);
                    fadeDone = fading >= 500;
                } else {
                    fadeDone = false;
                    tipShade = 255;
                }
                GS60_Android_Main.gameState.canvas.alpha = tipShade;

                TiledBitmap bubble = state.talkBubble;
                int bubbleWidth = bubble.width;
                int bubbleHeight = bubble.height;
                // The bubble is drawn as a nine-slice with corners one third of the source size,
                // widened on the left by margin, under the current fade alpha.
                state.drawNineSlice(bubble, sxx1 - margin, sxy1, tWidth + margin, tHeight, bubbleWidth, bubbleHeight,
                        bubbleWidth / 3, bubbleHeight / 3, 1, 0xFFFFFF, bubbleScale);

                // Decoration left of the bubble
                if (state.decorImage == null || !state.decorImage.loaded) {
                    if (state.decorImage == null)
                        state.decorImage = new TiledBitmap();
                    state.decorImage.load("/m2_decor_17.png");
                }
                GameState decorState = GS60_Android_Main.gameState;
                // In undocked portrait the decoration is 138/173 of the bubble height; otherwise
                // it matches the bubble. Its width keeps the source aspect, and it is placed left
                // of the bubble with a gap of 15/218 of its width plus margin.
                int decorHeight = !docked && viewWidth <= viewHeight ? tHeight * 138 / 173 : tHeight;
                TiledBitmap decor = state.decorImage;
                int decorSrcWidth = decor.width;
                int decorSrcHeight = decor.height;
                int decorWidth = decorSrcWidth * decorHeight / decorSrcHeight;
                int decorX = sxx1 - decorWidth - decorWidth * 15 / 218 - margin;
                // The quad corners are given in 14-bit fixed point, the texture rectangle
                // likewise, in source pixels.
                int left = decorX << 14;
                int topY = sxy1 << 14;
                int right = decorX + decorWidth << 14;
                int bottomY = decorHeight + sxy1 << 14;
                decorState.canvas.drawTexturedQuad(decor, left, topY, right, topY, left, bottomY, right, bottomY,
                        0, 0, decorSrcWidth << 14, decorSrcHeight << 14, 0xFFFFFF);

                int textPadding = tWidth * 15 / 508;
                int textOffset = tHeight * 5 / 106;
                GameState textState = GS60_Android_Main.gameState;
                int textSize = docked ? tHeight * 71 / 276 : tHeight * 32 / 138;
                // textScale maps font pixels to view pixels in 14-bit fixed point. textAreaWidth
                // carries the padded bubble width with 28 fractional bits, so dividing it by
                // textScale and shifting by 14 gives the wrap width in unscaled font pixels.
                int textScale = (textSize << 14) / textState.fontLarge.height;
                long textAreaWidth = (long) (tWidth - textPadding * 2 << 14) << 14;
                int wrapWidth = (int) (textAreaWidth / textScale) >> 14;
                textState.fontLarge.selectSlot(2561557, 0xFFFFFF);

                // The tip is chosen only once while tipText is unset; later frames reuse the
                // cached text and index.
                if (state.tipText == null) {
                    state.startTime3 = (int) SystemClock.uptimeMillis();
                    StringBuffer text = new StringBuffer(32767);

                    // An override tip is shown a limited number of times
                    String overrideName = "SPLASH_Tip_Text" + "_override_save.sav";
                    BufferedInputStream in = null;
                    try {
                        in = new BufferedInputStream(GS60_Android_Main.instance.openFileInput(overrideName));
                    } catch (Exception e) {
                        // no saved file
                    }
                    String tip;
                    boolean overrideTip = false;
                    // Save record layout: a presence flag, UTF-16 chars written as shorts and
                    // ended by 0, then the show limit and the show count as ints.
                    if (GameState.readBoolean(in)) {
                        text.setLength(0);
                        while (true) {
                            char c = (char) GameState.readShort(in);
                            if (c == '\0') {
                                tip = text.toString();
                                break;
                            }
                            text.append(c);
                        }
                    } else {
                        tip = null;
                    }
                    int shownLimit = GameState.readIntBigEndian(in);
                    int shownCount = GameState.readIntBigEndian(in);
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception e) {
                            // ignore close failure
                        }
                    }

                    // An override tip is used only while non-empty and shown fewer times than its
                    // limit. The record is then written back with the count raised by one, so it
                    // stops after shownLimit splashes.
                    if (tip != null && "".compareTo(tip) != 0 && shownCount < shownLimit) {
                        overrideTip = true;
                        // Write the raised show count to a temp file, then move it over the save
                        File file = null;
                        BufferedOutputStream out = null;
                        try {
                            File cacheDir = GS60_Android_Main.instance.getCacheDir();
                            try {
                                // The new save is written to a temp file in the cache directory
                                // and renamed over the target afterwards, so a failed write leaves
                                // the old save in place.
                                file = File.createTempFile("gs60_loadsave__", ".tmp", cacheDir);
                            } catch (IOException e) {
                                GS60_Android_Application.logError("Failed create temp file gs60_loadsave__****.sav for: "
                                        + overrideName);
                                file = null;
                            }
                            if (file != null) {
                                out = new BufferedOutputStream(new FileOutputStream(file));
                                SaveTracker.onSaveOpened();
                            }
                        } catch (Exception e) {
                            out = null;
                            EventFactory.logException(e, MathHelpers.concatThree("Exception save opening: ", overrideName, " exception: "));
                        }
                        GameState.writeBoolean(out, true);
                        text.setLength(0);
                        text.append(tip);
                        for (int idx = 0; idx < text.length(); idx++) {
                            GameState.writeShort(out, (short) text.charAt(idx));
                        }
                        GameState.writeShort(out, 0);
                        GameState.writeInt(out, shownLimit);
                        GameState.writeInt(out, shownCount + 1);
                        if (out != null && file != null) {
                            boolean flushed = true;
                            try {
                                out.flush();
                            } catch (Exception e) {
                                flushed = false;
                                EventFactory.logException(e, MathHelpers.concatThree("Exception flush: ", overrideName, " exception: "));
                            }
                            try {
                                out.close();
                            } catch (Exception e) {
                                EventFactory.logException(e, MathHelpers.concatThree("Exception close: ", overrideName, " exception: "));
                            }
                            File target = GS60_Android_Main.instance.getFileStreamPath(overrideName);
                            boolean exists = target.exists();
                            // The save is replaced only if the flush and the rename succeed. The
                            // delete clears the temp file when either failed.
                            if (flushed && !file.renameTo(target)) {
                                GS60_Android_Application.logError("Failed rename save temp file: " + file.getPath()
                                        + " to: " + target + " exist: " + exists);
                            }
                            file.delete();
                        }
                    } else {
                        // Otherwise pick a random tip from the tips file
                        String tipsName = "SPLASH_Tip_Text" + "_save.sav";
                        BufferedInputStream tipsIn = null;
                        try {
                            tipsIn = new BufferedInputStream(GS60_Android_Main.instance.openFileInput(tipsName));
                        } catch (Exception e) {
                            // no saved file
                        }
                        // Tips file: an int that is skipped, the tip count, then records in the
                        // same flag-plus-string form as the override save.
                        GameState.readIntBigEndian(tipsIn);
                        if ((state.tipCount = GameState.readIntBigEndian(tipsIn)) > 0) {
                            // Seed with uptime in the high 32 bits plus epoch seconds, then one
                            // xorshift64* step (shifts 12, 25, 27 and the multiplier). The result
                            // is masked non-negative and taken modulo tipCount.
                            long seed = ((long) (int) SystemClock.uptimeMillis() << 32)
                                    + (int) (System.currentTimeMillis() / 1000L);
                            long mixed = seed ^ seed >> 12;
                            mixed = mixed ^ mixed << 25;
                            state.randomTip = (int) ((mixed ^ mixed >> 27) * 2685821657736338717L) & 0x7fffffff;
                            state.randomTip = state.randomTip % state.tipCount;
                            tip = null;
                            // Records 0 through randomTip are read in turn; tip keeps the last
                            // record whose flag was set. Example: count 5 and index 2 read three
                            // records and normally end on record 2.
                            for (int idx = 0; idx <= state.randomTip; idx++) {
                                if (GameState.readBoolean(tipsIn)) {
                                    text.setLength(0);
                                    while (true) {
                                        char c = (char) GameState.readShort(tipsIn);
                                        if (c == '\0') {
                                            tip = text.toString();
                                            break;
                                        }
                                        text.append(c);
                                    }
                                }
                            }
                        } else {
                            tip = null;
                        }
                        if (tipsIn != null) {
                            try {
                                tipsIn.close();
                            } catch (Exception e) {
                                // ignore close failure
                            }
                        }
                    }
                    state.tipText = tip;
                    // Missing files or an empty tip list fall back to the built-in text. tipIndex
                    // then records the source: -1 default, -2 override, otherwise the random
                    // index.
                    if (tip == null) {
                        state.tipText = "We hope you feel this is the highest quality solitaire, so if you need anything, tell us:)";
                        state.tipIndex = -1;
                    } else {
                        state.tipIndex = overrideTip ? -2 : state.randomTip;
                    }
                }

                // Shrink the text until it fits into the bubble
                while (true) {
                    int textX = tWidth / 2 + sxx1;
                    long textHeight = GS60_Android_Main.gameState.drawWrappedLine(false, state.tipText, textX, sxy1 + textOffset, wrapWidth, 99999, 0, 0, 1, -1) << 14;
                    long scale = textScale;
                    textOffset = (tHeight - ((int) (textHeight * scale >> 14) >> 14)) / 2;
                    if (textOffset > 0) {
                        int fittedWidth = (int) (textAreaWidth / scale) >> 14;
                        int textY = sxy1 + textOffset;
                        // The scale is applied about the text anchor, so the text is drawn at
                        // unscaled coordinates and scaled in place.
                        GS60_Android_Main.gameState.canvas.pushTransform(textScale, textScale, textX << 14, textY << 14, 0);
                        GS60_Android_Main.gameState.drawWrappedLine(true, state.tipText, textX, textY, fittedWidth, 99999, 0, 0, 1, -1);
                        GS60_Android_Main.gameState.canvas.popTransform();
                        // Outside release mode, a label near the bottom shows which tip is shown:
                        // Default, Override or position/count.
                        if (!GS60_Android_Main.gameState.releaseMode) {
                            state.fontLarge.selectSlot(0, 0xFFFFFF);
                            sbtext.setLength(0);
                            sbtext.append("Tip #: ");
                            if (state.tipIndex == -1) {
                                sbtext.append("Default");
                            } else if (state.tipIndex == -2) {
                                sbtext.append("Override");
                            } else {
                                sbtext.append(state.randomTip + 1);
                                sbtext.append("/");
                                sbtext.append(state.tipCount);
                            }
                            GameState labelState = GS60_Android_Main.gameState;
                            String label = sbtext.toString();
                            GameState sizeState = GS60_Android_Main.gameState;
                            int labelHeight = sizeState.viewHeight;
                            int labelWidth = sizeState.screenWidth2;
                            labelState.drawText(label, 0,
                                    MathHelpers.subtractScaled(labelHeight > labelWidth ? labelWidth : labelHeight, 5, 100, labelHeight),
                                    labelWidth, (labelHeight > labelWidth ? labelWidth : labelHeight) * 5 / 100, 2);
                        }
                        GameState spinnerState = GS60_Android_Main.gameState;
                        // Alpha is restored to full before the spinner and the rest of the frame,
                        // so only the bubble, decoration and text fade.
                        spinnerState.canvas.alpha = 255;
                        if (fadeDone) {
                            // Loading spinner in the middle of the bubble
                            int spinHeight = spinnerState.viewHeight;
                            int spinWidth = spinnerState.screenWidth2;
                            int minSide = spinHeight > spinWidth ? spinWidth : spinHeight;
                            // Spinner height is 16.67% of the short side when docked and 24.8%
                            // otherwise, centred horizontally on the view and vertically on the
                            // bubble.
                            int spinnerSize = docked ? minSide * 1667 / 10000 : minSide * 248 / 1000;
                            int spinnerX = spinWidth / 2;
                            int spinnerY = tHeight / 2 + sxy1;
                            SlotState spinner = state.spinner;
                            // The spinner is loaded and started once, then reused while its sprite
                            // group stays loaded.
                            if (!GS60_Android_Main.gameState.listener.isValid(spinner)) {
                                GS60_Android_Main.gameState.listener.loadSprite(16, "/loading_spinner.anm");
                                SlotState created = state.spinner = GS60_Android_Main.gameState.listener.create("loading_spinner");
                                GS60_Android_Main.gameState.listener.setAnimationByName(created, "lead_in");
                            }
                            GS60_Android_Main.gameState.listener.getBounds(state.spinner);
                            GS60_Android_Main.gameState.listener.getBounds(state.spinner);
                            // The spinner height is read from the upper 16 bits of the bounds; a
                            // zero height skips drawing, because it is the divisor of the scale.
                            short spinnerHeight = (short) (GS60_Android_Main.gameState.listener.getBounds(state.spinner) >> 16);
                            GS60_Android_Main.gameState.listener.getBounds(state.spinner);
                            if (spinnerHeight != 0) {
                                int spinScale = (spinnerSize << 14) / spinnerHeight;
                                GS60_Android_Main.gameState.canvas.pushTransform(spinScale, spinScale, spinnerX << 14, spinnerY << 14, 0);
                                // The animation advances by this frame's delta before drawing,
                                // under a transform that scales it to spinnerSize.
                                GS60_Android_Main.gameState.listener.update(state.spinner, state.frameDelta);
                                GS60_Android_Main.gameState.listener.draw(state.spinner, spinnerX, spinnerY, 3);
                                GS60_Android_Main.gameState.canvas.popTransform();
                            }
                        }
                        GS60_Android_Main.gameState.applyPendingLayout();
                        break;
                    }
                    // Width and scale are recomputed from the smaller size for the next measuring
                    // pass.
                    textSize = textSize * 9 / 10;
                    textScale = (textSize << 14) / GS60_Android_Main.gameState.fontLarge.height;
                    wrapWidth = (int) (textAreaWidth / textScale) >> 14;
                }
            }
            if (action == 23) {
                s.drawBoard(0);
            }
        } else {
            // Image mode: fill the view with backgroundColor and centre the image, if one was
            // loaded in onStage().
            int screenWidth = s.screenWidth2;
            int leftX = screenWidth - imageWidth >> 1;
            int viewHeight = s.viewHeight;
            int topY = viewHeight - imageHeight >> 1;
            s.bgColor = this.backgroundColor;
            s.drawQuad(0, 0, screenWidth, viewHeight);

            if (!noImage)
                GS60_Android_Main.gameState.canvas.drawImage(tipImage, leftX, topY, 0x00FFFFFF);
        }

        if (startTime == 0)
            startTime = (int) SystemClock.uptimeMillis();

        elapsed = (int) SystemClock.uptimeMillis() - startTime;

        // Dismiss once the hold has passed, the jump count has been taken and it is back to 0.
        // Otherwise frameDelay is capped at 32, or 16 in splash mode.
        if (elapsed > holdMillis && triggered && GS60_Android_Main.gameState.jumpCount == 0) {
            router.performAction(savedFrame);
        } else {
            GameState gs = GS60_Android_Main.gameState;
            if (32 < gs.frameDelay)
                gs.frameDelay = 32;
            if (splashFlag != 0 && 16 < gs.frameDelay)
                gs.frameDelay = 16;
        }

        // Restore the layout flags
        GS60_Android_Main.gameState.setLayoutFlags(oldLayout, true);
        GS60_Android_Main.gameState.applyPendingLayout();
    }

    /**
     * Handles a level event. landing 2 resets the router and runs action 0, landing 1 runs
     * savedFrame, and other values run pendingFrame while it is nonzero. Each case marks the
     * screen dirty first, so even an event that comes too early makes paint() shorten the hold. An
     * action runs only when delayMillis has passed, triggered is set and jumpCount is 0; both
     * stored actions are then zeroed.
     */
    @Override
    public final void onLevel(int landing) {

        boolean delayDone = (int) SystemClock.uptimeMillis() - startTime > delayMillis && triggered && GS60_Android_Main.gameState.jumpCount == 0;
        if (landing == 2) {
            dirty = true;
            if (delayDone) {
                router.pendingReset = true;
                router.performAction(0);
                pendingFrame = 0;
                savedFrame = 0;
            }
        } else if (landing == 1) {
            dirty = true;
            if (delayDone) {
                router.performAction(savedFrame);
                pendingFrame = 0;
                savedFrame = 0;
            }
        } else if (pendingFrame != 0) {
            dirty = true;
            if (delayDone) {
                router.performAction(pendingFrame);
                pendingFrame = 0;
                savedFrame = 0;
            }
        }
    }

    /**
     * Reloads the image from imageName when one is currently loaded; nothing happens in splash
     * mode or when no image exists.
     */
    @Override
    public final void onShow() {
        // Reload the image if it is still loaded
        if (!noImage && tipImage != null && tipImage.loaded) {
            tipImage.release();
            if (tipImage == null)
                tipImage = new TiledBitmap();
            tipImage.load(imageName);
        }
    }

    /**
     * On stage 1 outside splash mode, loads imageName when it ends in .png and records its size.
     * Any other name leaves noImage set and the size at zero, so paint() fills the background
     * only.
     */
    @Override
    public final void onStage(int waiting) {

        if (waiting == 1 && (flags & 0x10000) == 0) {
            String name = imageName;
            if (name.endsWith(".png")) {
                if (tipImage == null) {
                    tipImage = new TiledBitmap();
                }
                tipImage.load(name);
                imageWidth = tipImage.width;
                imageHeight = tipImage.height;
                noImage = false;
            } else {
                imageHeight = 0;
                imageWidth = 0;
            }
        }

    }

    /**
     * A nonzero tick count releases the loaded image; onShow() can load it again from imageName.
     */
    @Override
    public final void onTick(int ticks) {
        if (ticks != 0 && !noImage && tipImage != null)
            tipImage.release();
    }
}
