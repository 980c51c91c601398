/*
 * Shows the pregame panel for one game type and starts or leaves a game from it. onStage sets
 * playerIndex from the state's difficultyLevel, resets the fling, animation and layout fields, and
 * loads the frame, tab and per-style images and names; onTick releases them through releaseImages.
 * Each paint lays out the panel and Start button for landscape or portrait, draws the pulsing
 * Start, tutorial and rules buttons, and calls paintBoard for the framed panel with its coin
 * reward, Winnable Deal toggle, style icons and a font-fitted description. onHide starts the style
 * animation, paintBoard advances it and taps end it; onProgress turns tap ids into navigation,
 * style changes or startGame, which picks a deal seed and hands it to the board.
 */
package app.leaderboard;

import android.os.SystemClock;

import com.renririo.freecell.solitaire.GS60_Android_Main;

/**
 * Extends InactivityTimer: onStage calls markActive and paint ends with checkInactivity, so the
 * idle tracking restarts on entry and is checked once per frame.
 */
public final class PregameScreen extends InactivityTimer {
    /**
     * Chooses the back target in onProgress and the Home or Back label in paint; 0 and 5 go to
     * activeScreen, 8 adScheduler, 9 journalStore, 10 keyHandler, 20 animationState, 25
     * cardDrawer, and any other value defaultScreen.
     */
    public int startKind;              // screen to return to on back
    public boolean pressed;
    /**
     * Indexes the state's per-type arrays such as dealOrder, gamePayoutCounts, slotScores and
     * cardFaceUp, and picks the bit of zoneCount that onHide tests.
     */
    public short playerIndex;          // game type index
    public int screenWidthCopy;        // screen width at the last layout
    /**
     * Read and cleared by the next startGame, so it affects one start only.
     */
    public boolean skipStart;          // reuse the seed stored in adState
    /**
     * Its dragging flag, velocity, motion and momentum are zeroed in onStage when n is 1.
     */
    public CellFrame flingState;
    /**
     * Set by startGame when the Winnable Deal toggle is on but popPileCard has no deal left for
     * the type and style; nothing in this class clears it.
     */
    public boolean adPending;
    public int lastScreenHeight;       // view height of the last layout
    /**
     * Set by onStage when n is 1 and by paint when viewHeight differs from lastScreenHeight;
     * cleared once the home layout has been recomputed.
     */
    public boolean layoutPending;      // layout must be recomputed
    public int lastFrameTime;          // last frame time ms
    public int lastPanelH;             // description image width the font size was fitted for
    public int scrollLimit;            // 14-bit fixed-point scale of the frames
    public boolean dirty;
    public int spareValue;             // gap between the home buttons, set by HomeScreen.layoutPortrait
    public int centerX;                // horizontal center of the panel
    public int centerY;                // vertical center of the corner buttons
    public int panelX;                 // outer frame X
    public int panelY;                 // outer frame Y
    public int panelWidth;             // outer frame width
    public int panelHeight;            // outer frame height
    public int contentY;               // Start button Y
    public int buttonY;                // derived from the Start button height
    public int descriptionHeight;      // font size fitted for the style descriptions
    public int buttonHeight;           // rules / tutorial button height
    /**
     * Each holds a findPendingIndex result from onStage and is handed to boardState.requestLoad at
     * the end of onStage.
     */
    public int tabWidthA, tabCenterX, tabWidthB, tabWidthC; // resource handles requested on stage
    /**
     * Set from uptimeMillis when onStage runs with n equal to 1; the Start button pulse measures
     * its phase from it.
     */
    public int startTime;              // animation start time
    /**
     * Advanced by the state's frameDelta in paintBoard while animState is above 0; reset to 0 at
     * each state change, and set to 1000 when a tap ends the animation.
     */
    public int animTimer;              // animation timer ms
    /**
     * 0 after a fresh onStage and idle until onHide, 1 the staggered intro of all style icons, 2
     * the pulse of the chosen style, 3 finished.
     */
    public int animState;              // animation phase, 3 when finished
    public TiledBitmap fillColor;        // m2_window_inside_fill_color
    public TiledBitmap strokeColor;      // m2_window_inside_stroke_color
    public TiledBitmap wallpaperPattern; // m2_wallpaper_pattern_1
    public TiledBitmap[] styleIcons;     // m2__settings_<name>_NN
    public String[] styleNames;          // play style descriptions
    public TiledBitmap innerFrameTitle;  // m_innerframe_title
    public TiledBitmap actionButtonAlt;  // m_action_btn
    public TiledBitmap[] frameTabs;        // m_frame_tab_0..4
    public TiledBitmap framePanel;         // m_frame_main
    public TiledBitmap framePopups;        // m_frame_popups
    public TiledBitmap tabSelected;        // m_tab_btn_selected / m_tabbtn_selected
    public TiledBitmap tabButton;          // m_tab_btn
    public TiledBitmap tabDimmed;          // m_tabbtn_dimmed
    public TiledBitmap selectionButton;    // m_selection_button
    public TiledBitmap selectionLit;       // m_selection_button_lit
    public TiledBitmap innerFrameNoTitle;  // m_innerframe_notitle
    public TiledBitmap infoButton;         // m_info_btn
    public TiledBitmap birdTalk;     // m__pregame_birdtalk_phone
    public TiledBitmap greenBoxes;   // m2__pregame_greenboxes
    public TiledBitmap checkOff;     // m__pregame_check_off
    public TiledBitmap checkOn;      // m__pregame_check_on
    public TiledBitmap crownOff;     // m__pregame_crown_off
    public TiledBitmap crownOn;      // m__pregame_crown_on
    public TiledBitmap actionButton;
    public TiledBitmap rulesButton;
    public TiledBitmap tutorialButton;
    public String[] styleNamesA;
    public String[] styleNamesB;
    public String[] styleNamesC;
    public boolean winnableApplied;    // cleared when the server grants a Winnable Deal
    public boolean doubleBoostApplied; // cleared when the server grants a double boost

    /** The style and tab arrays have a slot per style (ids 17204..17207) and per frame tab. */
    public PregameScreen() {
        // releaseImages walks exactly 4 style icons and 5 frame tabs, so these sizes and its loop
        // bounds must change together.
        styleIcons = new TiledBitmap[4];
        styleNames = new String[4];
        frameTabs = new TiledBitmap[5];
        flingState = new CellFrame();
    }

    @Override
    public final void onHide() {
        GameState t = GS60_Android_Main.gameState;
        int sca = t.zoneCount;
        int n = playerIndex;
        // Bit playerIndex of zoneCount records that the intro already ran for that type. With
        // playerIndex 3 and zoneCount 5 (binary 0101) bit 3 is clear, so zoneCount becomes 13
        // (1101) and the staggered intro (state 1) plays; a later visit finds the bit set and only
        // pulses the chosen style (state 2).
        if ((sca >> n & 1) == 0) {
            animTimer = 0;
            animState = 1;
            t.zoneCount = sca | (1 << n);
        } else {
            animTimer = 0;
            animState = 2;
        }
    }

    @Override
    public final void onLevel(int n) {
    }

    @Override
    public final void onTick(int n) {
        // Images are released on every call, even for n equal to 0; the sprite unload and the rest
        // run only for a nonzero n.
        releaseImages();
        if (n == 0) {
            return;
        }
        GS60_Android_Main.gameState.listener.unloadSprites(2);
        // Setting inverted for type 0 when n is 1 stops paintBoard from drawing the pointer hint
        // over style 3 on later visits, the same effect as choosing that style in onProgress.
        if (n == 1 && playerIndex == 0) {
            GameState t = GS60_Android_Main.gameState;
            if (!t.inverted) {
                t.inverted = true;
            }
        }
    }

    /**
     * Only image data is dropped: the TiledBitmap objects stay in their fields, and onStage and
     * paint call load on these same objects again. Each field is checked for null because paint
     * creates several of them lazily.
     */
    public final void releaseImages() {
        if (framePopups != null) {
            framePopups.release();
        }
        if (actionButtonAlt != null) {
            actionButtonAlt.release();
        }
        if (tabSelected != null) {
            tabSelected.release();
        }
        if (tabButton != null) {
            tabButton.release();
        }
        if (tabDimmed != null) {
            tabDimmed.release();
        }
        if (selectionButton != null) {
            selectionButton.release();
        }
        if (selectionLit != null) {
            selectionLit.release();
        }
        if (innerFrameTitle != null) {
            innerFrameTitle.release();
        }
        if (innerFrameNoTitle != null) {
            innerFrameNoTitle.release();
        }
        if (infoButton != null) {
            infoButton.release();
        }
        if (framePanel != null) {
            framePanel.release();
        }
        if (actionButton != null) {
            actionButton.release();
        }
        if (rulesButton != null) {
            rulesButton.release();
        }
        if (tutorialButton != null) {
            tutorialButton.release();
        }
        if (actionButton != null) {
            actionButton.release();
        }
        // Null slots, such as style icons for a type with a single style, are skipped.
        for (int i = 0; i < 4; ++i) {
            if (styleIcons[i] != null) {
                styleIcons[i].release();
            }
        }
        for (int i = 0; i < 5; ++i) {
            if (frameTabs[i] != null) {
                frameTabs[i].release();
            }
        }
        if (fillColor != null) {
            fillColor.release();
        }
        if (strokeColor != null) {
            strokeColor.release();
        }
        if (wallpaperPattern != null) {
            wallpaperPattern.release();
        }
        if (greenBoxes != null) {
            greenBoxes.release();
        }
        if (checkOff != null) {
            checkOff.release();
        }
        if (checkOn != null) {
            checkOn.release();
        }
        if (birdTalk != null) {
            birdTalk.release();
        }
        if (crownOff != null) {
            crownOff.release();
        }
        if (crownOn != null) {
            crownOn.release();
        }
    }

    @Override
    public final void paint() {
        // The previous flags returned here are kept in sca and restored by setLayoutFlags(sca,
        // true) near the end, so the value 15 applies only while this screen paints.
        int sca = GS60_Android_Main.gameState.setLayoutFlags(15, false);
        if (GS60_Android_Main.gameState.getCard(6) > 0) {
            GS60_Android_Main.gameState.adScheduler.updateSync();
        }
        GameState t = GS60_Android_Main.gameState;
        // When the state is marked hidden nothing of the panel is drawn this frame: the board is
        // drawn and tap id 17201, the Start id, is fed to the state's pointer and command handlers
        // instead.
        if (t.hidden) {
            t.animating7 = true;
            t.hidden = false;
            t.drawBoard(0);
            GS60_Android_Main.gameState.setBoard(0, 100, 0);
            t = GS60_Android_Main.gameState;
            t.onPointerEvent(17201);
            t.onCommand(17201);
        } else {
            // A changed view height, or layoutPending from onStage, makes the home screen
            // recompute its layout before the state's contentX, contentY and panelHeight are read
            // below.
            if (lastScreenHeight != t.viewHeight) {
                layoutPending = true;
            }
            if (layoutPending) {
                t.drawProfile(false, false);
                GameState t1 = GS60_Android_Main.gameState;
                // A viewHeight below screenWidth2 is landscape and takes the side-panel layout;
                // equal or taller views take the portrait layout.
                if (t1.viewHeight < t1.screenWidth2) {
                    t1.activeScreen.layoutSidePanel(true);
                } else {
                    t1.activeScreen.layoutPortrait(true);
                }
                layoutPending = false;
            }
            // Each image here follows one pattern: create the TiledBitmap once, then call load
            // whenever its loaded flag is false.
            if (fillColor == null || !fillColor.loaded) {
                if (fillColor == null) {
                    fillColor = new TiledBitmap();
                }
                fillColor.load("/m2_window_inside_fill_color.png");
            }
            if (strokeColor == null || !strokeColor.loaded) {
                if (strokeColor == null) {
                    strokeColor = new TiledBitmap();
                }
                strokeColor.load("/m2_window_inside_stroke_color.png");
            }
            if (wallpaperPattern == null || !wallpaperPattern.loaded) {
                if (wallpaperPattern == null) {
                    wallpaperPattern = new TiledBitmap();
                }
                wallpaperPattern.load("/m2_wallpaper_pattern_1.png");
            }
            t = GS60_Android_Main.gameState;
            // screenWidthCopy keeps this width for the rules button, whose x is mirrored from it
            // later in the same paint.
            int viewW = t.screenWidth2;
            screenWidthCopy = viewW;
            int half = centerX = viewW / 2;
            int viewH = t.viewHeight;
            // scrollLimit scales the nine-slice frames to the shorter side: shorter side × 90 /
            // fillColor.width, moved into 14-bit fixed point and divided by 768. For a 1080×1920
            // view and a 90-pixel fill image: 97200 / 90 = 1080, 1080 << 14 = 17694720, / 768 =
            // 23040, about 1.41. fillColor must have a nonzero width here.
            int n3 = viewW > viewH ? viewH * 90 : viewW * 90;
            int n4 = viewW > viewH ? fillColor.width : fillColor.width;
            scrollLimit = (n3 / n4 << 14) / 768;
            // Landscape: the panel width is 79.4% of the view height, halfSpan is 53.85% of that
            // width, and room is the distance from the screen center to the state's contentX.
            if (viewW > viewH) {
                int margin = viewW * 5 / 100;
                int halfSpan = (panelWidth = viewH * 794 / 1000) * 5385 / 10000;
                int contentX = t.contentX;
                int room = contentX - half;
                boolean stacked;
                // When the panel would cross contentX, an overshoot beyond 5% of the width shrinks
                // it to 66.5% of the height and stacks it; a smaller overshoot only moves centerX
                // left. At 1920×1080 panelWidth is 857 and halfSpan 461; with contentX 1300 room
                // is 340 and the overshoot of 121 exceeds the 96 margin, so it stacks; with
                // contentX 1400 the overshoot of 21 moves centerX to 939.
                if (room < halfSpan) {
                    if (halfSpan - room > margin) {
                        panelWidth = viewH * 665 / 1000;
                        stacked = true;
                    } else {
                        centerX = contentX - halfSpan;
                        stacked = false;
                    }
                } else {
                    stacked = false;
                }
                int panelW = panelWidth;
                // The panel height is always 1.0033 times its width; the portrait cap below
                // divides by the same 10033/10000 to keep this ratio.
                int panelH = panelW * 10033 / 10000;
                panelHeight = panelH;
                // Stacked: the height left under the state's contentY and panelHeight, minus the
                // Start button and the panel, is split into three equal gaps, one above the panel,
                // one between panel and button, one below.
                if (stacked) {
                    int top = t.contentY;
                    int bar = t.panelHeight;
                    // The nested expression is the Start button height, chosen by orientation and
                    // by whether the long-to-short side ratio in 14-bit fixed point is at most
                    // 22937 (about 1.4); paint computes the same value as btnH further down, so
                    // all copies must change together.
                    int gap = (viewH - top - bar - (viewW > viewH
                            ? androidx.recyclerview.widget.a_2.D(viewH,
                            (viewH > viewW ? (viewH << 14) / viewW : (viewW << 14) / viewH) <= 22937 ? 55 : 70, 164, 100000)
                            : androidx.recyclerview.widget.a_2.D(viewW,
                            (viewH > viewW ? (viewH << 14) / viewW : (viewW << 14) / viewH) <= 22937 ? 70 : 94, 164, 100000)) - panelH) / 3;
                    contentY = (panelY = top + bar + gap) + panelH + gap;
                } else {
                    // Side by side: the full height minus button and panel is split into three
                    // gaps, panelY is one gap, and the button's top sits a second gap below the
                    // panel. For viewH 1080, a 100-pixel button and an 860-pixel panel: gap 40,
                    // panelY 40, contentY 940.
                    contentY = (panelY = (viewH - (viewW > viewH
                            ? androidx.recyclerview.widget.a_2.D(viewH,
                            (viewH > viewW ? (viewH << 14) / viewW : (viewW << 14) / viewH) <= 22937 ? 55 : 70, 164, 100000)
                            : androidx.recyclerview.widget.a_2.D(viewW,
                            (viewH > viewW ? (viewH << 14) / viewW : (viewW << 14) / viewH) <= 22937 ? 70 : 94, 164, 100000)) - panelH) / 3)
                            * 2 + panelH;
                }
                // Centers the panel on centerX, which the overshoot case above may have moved left
                // of the screen center.
                panelX = centerX - panelW / 2;
            } else {
                // Portrait: the panel is 89% of the width, but its height may not pass 60% of the
                // view height; when capped, the width is recomputed from the height. At 1080×1920
                // the panel is 961 by 964, under the 1152 cap; at 1080×1440 the cap of 864 gives a
                // width of 861.
                int maxHeight = viewH * 60 / 100;
                if ((panelHeight = (panelWidth = viewW * 89 / 100) * 10033 / 10000) > maxHeight) {
                    panelHeight = maxHeight;
                    panelWidth = maxHeight * 10000 / 10033;
                }
                panelX = (viewW - panelWidth) / 2;
                // inset is 20/90 of the fill image height scaled by scrollLimit: the value goes
                // into 14-bit fixed point, is multiplied in a long so it cannot overflow an int,
                // and is shifted back twice. With a 90-pixel image and scrollLimit 23040: 20 << 14
                // = 327680, × 23040 >> 14 = 460800, >> 14 = 28 pixels.
                int inset = (int) ((long) (fillColor.height * 20 / 90 << 14) * scrollLimit >> 14) >> 14;
                // space combines this screen's centerY and buttonHeight with the state's contentY
                // and panelHeight; the panel is centered vertically within it, and below, the
                // panel bottom minus the inset, feeds the Start button position.
                int space = centerY - buttonHeight / 2 + t.contentY + t.panelHeight;
                int panelH = panelHeight;
                int below = (panelY = (space - panelH) / 2) + panelH - inset;
                contentY = androidx.compose.ui.text.input.a_2.C(viewW > viewH
                        ? androidx.recyclerview.widget.a_2.D(viewH,
                        (viewH > viewW ? (viewH << 14) / viewW : (viewW << 14) / viewH) <= 22937 ? 55 : 70, 164, 100000)
                        : androidx.recyclerview.widget.a_2.D(viewW,
                        (viewH > viewW ? (viewH << 14) / viewW : (viewW << 14) / viewH) <= 22937 ? 70 : 94, 164, 100000), 2, 3, below);
            }
            // Storing the height just used keeps the layout check at the top quiet until the view
            // height changes again.
            lastScreenHeight = viewH;
            // uptimeMillis is truncated to int; lastFrameTime keeps this frame's value for the
            // next paint.
            int now = (int) SystemClock.uptimeMillis();
            int elapsed = now - lastFrameTime;
            lastFrameTime = now;
            t = GS60_Android_Main.gameState;
            // The whole view is first covered by a solid quad in bgColor, then the menu
            // background, back button and profile bar are drawn over it.
            t.bgColor = 3287240;
            t.drawQuad(0, 0, t.screenWidth2, t.viewHeight);
            GS60_Android_Main.gameState.refreshMenuBackground();
            // the label must stay in step with onProgress, where startKind 5 and 0 return to
            // activeScreen.
            GS60_Android_Main.gameState.drawBackButton(17200, startKind != 5 && startKind != 0 ? "Back" : "Home");
            GS60_Android_Main.gameState.drawProfile(true, false);
            t = GS60_Android_Main.gameState;
            // frameDelay is held at 32 or less while this screen paints; paintBoard lowers it to
            // 16 during the style animation.
            if (32 < t.frameDelay) {
                t.frameDelay = 32;
            }
            int w = t.screenWidth2;
            int h = t.viewHeight;
            int btnH;
            // btnH repeats the layout's button-height expression for this width and height so the
            // Start button matches the space the layout reserved.
            if (w > h) {
                btnH = androidx.recyclerview.widget.a_2.D(h,
                        (h > w ? (h << 14) / w : (w << 14) / h) <= 22937 ? 55 : 70, 164, 100000);
            } else {
                btnH = androidx.recyclerview.widget.a_2.D(w,
                        (h > w ? (h << 14) / w : (w << 14) / h) <= 22937 ? 70 : 94, 164, 100000);
            }
            // The Start button width keeps a 332:159 ratio to its height; a 100-pixel height gives
            // 208.
            int btnW = btnH * 332 / 159;
            // phase is the time since startTime in 14-bit fixed-point seconds, so 500 ms gives
            // 8192; sineScaled is sampled a quarter of 16384 ahead, and 16384 minus it is scaled
            // by 409/16384 into a small size increase.
            int phase = ((int) SystemClock.uptimeMillis() - startTime << 14) / 1000;
            int pulse = (int) ((16384 - GameState.sineScaled(phase + 4096)) * 409L >> 14);
            // the Start button pulses once the play style animation has finished
            int scale = (animState != 3 || animTimer < 1000 ? 0 : pulse) + 16384;
            Renderer renderer = GS60_Android_Main.gameState.canvas;
            // The scale pivots on the button's center, half the panel across and half the button
            // down; popTransform after the button ends it before the side buttons are drawn.
            renderer.pushTransform(scale, scale, panelWidth / 2 + panelX << 14, btnH / 2 + contentY << 14, 0);
            GS60_Android_Main.gameState.fontLarge.selectSlot(0, 5251842);
            t = GS60_Android_Main.gameState;
            // actionBtnImage belongs to the state rather than this screen and is loaded lazily
            // here because its height is read after drawActionButton.
            if (t.actionBtnImage == null || !t.actionBtnImage.loaded) {
                if (t.actionBtnImage == null) {
                    t.actionBtnImage = new TiledBitmap();
                }
                t.actionBtnImage.load("/m2_action_btn.png");
            }
            t = GS60_Android_Main.gameState;
            // 17201 is the tap id that onProgress turns into startGame for the current playerIndex.
            int btnScale = t.drawActionButton("Start", 17201, 50, centerX - btnW / 2, contentY, btnW, btnH, 0,
                    t.screenWidth2 > t.viewHeight ? -100 : 0, 0, true, false);
            t = GS60_Android_Main.gameState;
            // buttonY is the button height minus a third of the action button image height, scaled
            // by the factor drawActionButton returns with the same fixed-point multiply as the
            // inset.
            buttonY = btnH - ((int) ((long) (t.actionBtnImage.height * 20 / 60 << 14) * btnScale >> 14) >> 14);
            t.canvas.popTransform();
            if (rulesButton == null || !rulesButton.loaded) {
                if (rulesButton == null) {
                    rulesButton = new TiledBitmap();
                }
                rulesButton.load("/m2_home_rules_button.png");
            }
            if (tutorialButton == null || !tutorialButton.loaded) {
                if (tutorialButton == null) {
                    tutorialButton = new TiledBitmap();
                }
                tutorialButton.load("/m2_home_tutorial_button.png");
            }
            t = GS60_Android_Main.gameState;
            int screenH = t.viewHeight;
            int screenW = t.screenWidth2;
            // In landscape the side buttons' height comes from buttonY through scaleChain and the
            // rules image's aspect ratio; in portrait buttonHeight keeps whatever value it already
            // holds.
            if (screenH < screenW) {
                int iconSize = MathHelpers.scaleChain(buttonY, 120, 88, 72, 40);
                buttonHeight = rulesButton.height * iconSize / rulesButton.width;
            }
            int iconH = buttonHeight;
            // iconW follows the rules image's aspect ratio; the two side buttons are skipped while
            // either size is 0, for example before buttonHeight has any value.
            int iconW = rulesButton.width * iconH / rulesButton.height;
            if (iconW != 0 && iconH != 0) {
                int top = centerY - iconH / 2;
                int left;
                if (screenW > screenH) {
                    // Landscape places the tutorial button a quarter of its width from the left
                    // edge; portrait passes the icon width and the space under the buttons to
                    // a_2.C for the offset.
                    left = iconW / 4;
                } else {
                    left = androidx.compose.ui.text.input.a_2.C(iconW, 10, 247, screenH - top - iconH);
                }
                // 18006 is the tap id for the left (tutorial image) button. onProgress sends it to
                // board.performAction(playerIndex + 401).
                t.drawInView(left, top, iconW, iconH, left, top, iconW, iconH, 18006, 50, 0);
                Renderer canvas = GS60_Android_Main.gameState.canvas;
                // Quad corners are given in 14-bit fixed point as top-left, top-right,
                // bottom-left, bottom-right, followed by a source rectangle covering the whole
                // image.
                int x0 = left << 14;
                int y0 = top << 14;
                int x1 = left + iconW << 14;
                int y1 = top + iconH << 14;
                canvas.drawTexturedQuad(tutorialButton, x0, y0, x1, y0, x0, y1, x1, y1, 0, 0, tutorialButton.width << 14,
                        tutorialButton.height << 14, 0xFFFFFF);
                GS60_Android_Main.gameState.canvas.popTransform();
                // The rules button mirrors the tutorial button: its right edge is as far from
                // screenWidthCopy as the tutorial's left edge is from 0, and it reuses the same
                // top and y coordinates.
                int right = screenWidthCopy - left - iconW;
                // 17233 is the tap id for the right (rules image) button. onProgress opens rulesScreen
                // for this playerIndex.
                GS60_Android_Main.gameState.drawInView(right, top, iconW, iconH, right, top, iconW, iconH, 17233, 50, 0);
                Renderer canvas2 = GS60_Android_Main.gameState.canvas;
                int rx0 = right << 14;
                int rx1 = right + iconW << 14;
                canvas2.drawTexturedQuad(rulesButton, rx0, y0, rx1, y0, rx0, y1, rx1, y1, 0, 0, rulesButton.width << 14,
                        rulesButton.height << 14, 0xFFFFFF);
                GS60_Android_Main.gameState.canvas.popTransform();
            }
            // paintBoard draws the panel after the buttons and before the banner and the name
            // entry overlay.
            paintBoard();
            t = GS60_Android_Main.gameState;
            if (t.adManager.ready) {
                t.drawBanner();
            }
            t = GS60_Android_Main.gameState;
            // The name entry animation advances here only while this screen is the state's current
            // screen.
            if (t.nameState.animFrame != 0 && t.currentScreen == this) {
                t.nameState.update();
            }
        }
        t = GS60_Android_Main.gameState;
        // onProgress sets highlightIndex to 0..16 from tap ids 1103..1119; while it is not
        // negative, its help page is drawn over everything painted so far.
        int highlight = t.highlightIndex;
        // a highlighted streak covers the whole screen with hit id 1102, which onProgress turns into
        // tryStart(2).
        if (highlight >= 0) {
            t.drawHelpPage(highlight);
            t = GS60_Android_Main.gameState;
            t.canvas.addTouchRegion(0, 0, t.screenWidth2, t.viewHeight, 1102, 64);
            t = GS60_Android_Main.gameState;
            // storeLoaded is true only when dirty is set, hintCount2 lies in 0..screenWidth2 and
            // infoCount in 0..viewHeight.
            t.storeLoaded = t.dirty && t.hintCount2 >= 0 && t.hintCount2 <= t.screenWidth2
                    && t.infoCount >= 0 && t.infoCount <= t.viewHeight;
        }
        if (GS60_Android_Main.gameState.activeIndex >= 0) {
            GameState.showResumePrompt();
        }
        // Restores the flags saved at the top before the auto player screen, the pending layout
        // and the inactivity check run.
        GS60_Android_Main.gameState.setLayoutFlags(sca, true);
        GS60_Android_Main.gameState.autoPlayer.drawScreen();
        GS60_Android_Main.gameState.applyPendingLayout();
        checkInactivity();
    }

    /**
     * Draws everything inside the panel rectangle paint computed, so it needs panelX, panelY,
     * panelWidth, panelHeight and scrollLimit from the same frame, and fillColor, strokeColor and
     * wallpaperPattern already created. Positions are fractions of panelWidth, mostly in
     * thousandths, so the contents keep their proportions as the panel resizes.
     */
    public final void paintBoard() {
        int fillW = fillColor.width;
        int fillH = fillColor.height;
        // The outer frame is a nine-slice of the fill image with one of the stroke image over it,
        // each with corners a third of the image and scaled by scrollLimit, each with its own
        // tint.
        GS60_Android_Main.gameState.drawNineSlice(fillColor, panelX, panelY, panelWidth, panelHeight, fillW, fillH, fillW / 3, fillH / 3, 1, 8430750, scrollLimit);
        int strokeW = strokeColor.width;
        int strokeH = strokeColor.height;
        GS60_Android_Main.gameState.drawNineSlice(strokeColor, panelX, panelY, panelWidth, panelHeight, strokeW, strokeH, strokeW / 3, strokeH / 3, 1, 7055492, scrollLimit);
        int innerX = androidx.compose.ui.text.input.a_2.C(panelWidth, 29, 1000, panelX);
        int innerY = androidx.compose.ui.text.input.a_2.C(panelWidth, 32, 1000, panelY);
        // The inner frame is 94.2% of panelWidth wide, 942 for a 1000-pixel panel; its x, y and
        // height come from the same panelWidth through a_2.C and subtractScaled.
        int innerW = panelWidth * 942 / 1000;
        int innerH = MathHelpers.subtractScaled(panelWidth, 64, 1000, panelHeight);
        fillW = fillColor.width;
        fillH = fillColor.height;
        GS60_Android_Main.gameState.drawNineSlice(fillColor, innerX, innerY, innerW, innerH, fillW, fillH, fillW / 3, fillH / 3, 1, 14283760, scrollLimit);
        // border is 9/90 of the fill image height with the same fixed-point scaling as the inset
        // in paint; the wallpaper is clipped to the inner frame shrunk by it on every side.
        int border = (int) ((long) (fillColor.height * 9 / 90 << 14) * scrollLimit >> 14) >> 14;
        GS60_Android_Main.gameState.canvas.pushClip(innerX + border, innerY + border, innerW - border * 2, innerH - border * 2, 0);
        // Alpha 10 makes the tiled pattern faint; it goes back to 255 after the loops so the inner
        // stroke and all later drawing are opaque.
        GS60_Android_Main.gameState.canvas.alpha = 10;
        int patternW = wallpaperPattern.width;
        int patternH = wallpaperPattern.height;
        // tile the wallpaper pattern faintly over the inner frame
        for (int y = panelY; y < panelHeight + innerY; y = androidx.compose.ui.text.input.a_2.C(panelWidth, 10, 100, y)) {
            for (int x = panelX; x < panelX + panelWidth; x = androidx.compose.ui.text.input.a_2.C(panelWidth, 10, 100, x)) {
                Renderer renderer = GS60_Android_Main.gameState.canvas;
                // Each tile is a square 10% of panelWidth on a side; a tile that starts inside the
                // loop bounds can reach past them, and the clip trims it.
                int tile = panelWidth * 10 / 100;
                int x0 = x << 14;
                int y0 = y << 14;
                int x1 = tile + x << 14;
                int y1 = tile + y << 14;
                renderer.drawTexturedQuad(wallpaperPattern, x0, y0, x1, y0, x0, y1, x1, y1, 0, 0, patternW << 14, patternH << 14, 5913129);
            }
        }
        Renderer canvas = GS60_Android_Main.gameState.canvas;
        canvas.alpha = 255;
        canvas.popTransform();
        strokeW = strokeColor.width;
        strokeH = strokeColor.height;
        GS60_Android_Main.gameState.drawNineSlice(strokeColor, innerX, innerY, innerW, innerH, strokeW, strokeH, strokeW / 3, strokeH / 3, 1, 0xFFFFFF, scrollLimit);
        // The game type sprite (frame playerIndex + 1) sits 10% of panelWidth in from the panel's
        // top-left corner and is a square 38.1% of it, 381 pixels on a 1000-pixel panel.
        int iconOffset = panelWidth * 10 / 100;
        int iconY = iconOffset + panelY;
        int iconSize = panelWidth * 381 / 1000;
        GameState t = GS60_Android_Main.gameState;
        t.drawSpriteFrame(playerIndex + 1, iconOffset + panelX, iconY, iconSize, iconSize, 0, 0, 0, 0, GS60_Android_Main.gameState.screenWidth2, 0, GS60_Android_Main.gameState.viewHeight, 2);
        int titleX = androidx.compose.ui.text.input.a_2.C(panelWidth, 710, 1000, panelX);
        int titleY = androidx.compose.ui.text.input.a_2.C(panelWidth, 101, 1000, panelY);
        GS60_Android_Main.gameState.fontLarge.selectSlot(13954795, 1715795);
        t = GS60_Android_Main.gameState;
        // The text box spans a whole screen width with titleX at its middle and is 5.6% of
        // panelWidth high.
        t.drawText("Win and Earn", titleX - t.screenWidth2 / 2, titleY, t.screenWidth2, panelWidth * 56 / 1000, 1);
        if (greenBoxes == null || !greenBoxes.loaded) {
            if (greenBoxes == null) {
                greenBoxes = new TiledBitmap();
            }
            greenBoxes.load("/m2__pregame_greenboxes.png");
        }
        int boxX = androidx.compose.ui.text.input.a_2.C(panelWidth, 557, 1000, panelX);
        int boxY = androidx.compose.ui.text.input.a_2.C(panelWidth, 159, 1000, panelY);
        TiledBitmap tiledBitmap = greenBoxes;
        int boxW = tiledBitmap.width;
        int boxH = tiledBitmap.height;
        GS60_Android_Main.gameState.drawNineSlice(tiledBitmap, boxX, boxY, panelWidth * 307 / 1000, panelWidth * 105 / 1000, boxW, boxH, boxW / 3, boxH / 3, 1, 0xFFFFFF, scrollLimit);
        // The amount is coinWonPerGame with thousands separators followed by string 40 from
        // analyticsLog, drawn inside the green box inset by half the text size on each side and
        // centered vertically in it.
        int textSize = MathHelpers.scaleChain(panelWidth, 105, 1000, 840, 1000);
        StringBuffer stringBuffer = new StringBuffer(1024);
        GameState.appendNumberWithCommas(stringBuffer, GS60_Android_Main.gameState.coinWonPerGame);
        GS60_Android_Main.gameState.analyticsLog.appendString(40, stringBuffer);
        GS60_Android_Main.gameState.drawText(stringBuffer.toString(), boxX + textSize / 2, panelWidth * 105 / 1000 / 2 + boxY - textSize / 2, panelWidth * 307 / 1000 - textSize, textSize, 1);
        int dealX = androidx.compose.ui.text.input.a_2.C(panelWidth, 710, 1000, panelX);
        int dealY = androidx.compose.ui.text.input.a_2.C(panelWidth, 293, 1000, panelY);
        t = GS60_Android_Main.gameState;
        t.drawText("Winnable Deal", dealX - t.screenWidth2 / 2, dealY, t.screenWidth2, panelWidth * 56 / 1000, 1);
        int toggleX = androidx.compose.ui.text.input.a_2.C(panelWidth, 557, 1000, panelX);
        int toggleY = androidx.compose.ui.text.input.a_2.C(panelWidth, 347, 1000, panelY);
        // The toggle box has the coin box's size, 30.7% by 10.5% of panelWidth, one row lower, and
        // its whole area is the tap region.
        int toggleW = panelWidth * 307 / 1000;
        int toggleH = panelWidth * 105 / 1000;
        // 17203 is the toggle tap id; onProgress flips autoComplete and plays the on or off sound.
        GS60_Android_Main.gameState.drawInView(toggleX, toggleY, toggleW, toggleH, toggleX, toggleY, toggleW, toggleH, 17203, 100, 0);
        tiledBitmap = greenBoxes;
        boxW = tiledBitmap.width;
        boxH = tiledBitmap.height;
        GS60_Android_Main.gameState.drawNineSlice(tiledBitmap, toggleX, toggleY, panelWidth * 307 / 1000, panelWidth * 105 / 1000, boxW, boxH, boxW / 3, boxH / 3, 1, 0xFFFFFF, scrollLimit);
        if (checkOff == null || !checkOff.loaded) {
            if (checkOff == null) {
                checkOff = new TiledBitmap();
            }
            checkOff.load("/m__pregame_check_off.png");
        }
        if (checkOn == null || !checkOn.loaded) {
            if (checkOn == null) {
                checkOn = new TiledBitmap();
            }
            checkOn.load("/m__pregame_check_on.png");
        }
        if (crownOff == null || !crownOff.loaded) {
            if (crownOff == null) {
                crownOff = new TiledBitmap();
            }
            crownOff.load("/m__pregame_crown_off.png");
        }
        if (crownOn == null || !crownOn.loaded) {
            if (crownOn == null) {
                crownOn = new TiledBitmap();
            }
            crownOn.load("/m__pregame_crown_on.png");
        }
        int checkX = androidx.compose.ui.text.input.a_2.C(panelWidth, 598, 1000, panelX);
        int checkY = androidx.compose.ui.text.input.a_2.C(panelWidth, 369, 1000, panelY);
        TiledBitmap checkOnBitmap = checkOn;
        int checkW = checkOnBitmap.width;
        int checkH = checkOnBitmap.height;
        t = GS60_Android_Main.gameState;
        // Both the check mark and the crown follow autoComplete, the flag onProgress flips for
        // this toggle; the check is a square 6.9% of panelWidth.
        TiledBitmap check = !t.autoComplete ? checkOff : checkOnBitmap;
        int checkSize = panelWidth * 69 / 1000;
        int cx0 = checkX << 14;
        int cy0 = checkY << 14;
        int cx1 = checkX + checkSize << 14;
        int cy1 = checkSize + checkY << 14;
        t.canvas.drawTexturedQuad(check, cx0, cy0, cx1, cy0, cx0, cy1, cx1, cy1, 0, 0, checkW << 14, checkH << 14, 0xFFFFFF);
        int crownX = androidx.compose.ui.text.input.a_2.C(panelWidth, 705, 1000, panelX);
        int rowH = panelWidth * 105 / 1000;
        int crownSize = panelWidth * 97 / 1000;
        // The crown is 9.7% of panelWidth high, its width follows the crownOff image's aspect
        // ratio, and its top is placed in the toggle row from the row height and crown size.
        int crownY = androidx.compose.ui.text.input.a_2.C(crownSize, 5, 100, MathHelpers.scaleAndOffset(rowH, crownSize, 2, toggleY));
        TiledBitmap crownOffBitmap = crownOff;
        int crownW = crownOffBitmap.width;
        int crownH = crownOffBitmap.height;
        t = GS60_Android_Main.gameState;
        TiledBitmap crown = t.autoComplete ? crownOn : crownOffBitmap;
        int kx0 = crownX << 14;
        int ky0 = crownY << 14;
        int kx1 = panelWidth * 97 / 1000 * crownW / crownH + crownX << 14;
        int ky1 = androidx.compose.ui.text.input.a_2.C(panelWidth, 97, 1000, crownY) << 14;
        t.canvas.drawTexturedQuad(crown, kx0, ky0, kx1, ky0, kx0, ky1, kx1, ky1, 0, 0, crownW << 14, crownH << 14, 0xFFFFFF);
        GS60_Android_Main.gameState.canvas.popTransform();
        t = GS60_Android_Main.gameState;
        // True only when the type has more than one play style; a single style gets no style box,
        // label or icons.
        boolean hasStyles = t.gamePayoutCounts[playerIndex] > 1;
        if (hasStyles) {
            int boxLeft = androidx.compose.ui.text.input.a_2.C(panelWidth, 62, 1000, panelX);
            int boxTop = androidx.compose.ui.text.input.a_2.C(panelWidth, 471, 1000, panelY);
            TiledBitmap tiledBitmap3 = fillColor;
            int n6 = tiledBitmap3.width;
            int n5 = tiledBitmap3.height;
            t.canvas.alpha = 87;
            // The style box is a faint fill at alpha 87 with an opaque stroke over it, 87.6% by
            // 46.9% of panelWidth.
            t.drawNineSlice(tiledBitmap3, boxLeft, boxTop, panelWidth * 876 / 1000, panelWidth * 469 / 1000, n6, n5, n6 / 3, n5 / 3, 1, 0xFFFFFF, scrollLimit);
            GameState t2 = GS60_Android_Main.gameState;
            t2.canvas.alpha = 255;
            int n14 = strokeColor.width;
            int n15 = strokeColor.height;
            t2.drawNineSlice(strokeColor, boxLeft, boxTop, panelWidth * 876 / 1000, panelWidth * 469 / 1000, n14, n15, n14 / 3, n15 / 3, 1, 0xFFFFFF, scrollLimit);
        }
        if (birdTalk == null || !birdTalk.loaded) {
            if (birdTalk == null) {
                birdTalk = new TiledBitmap();
            }
            birdTalk.load("/m__pregame_birdtalk_phone.png");
        }
        int birdW = panelWidth * 853 / 1000;
        // birdW is 85.3% of panelWidth and birdH keeps the bird image's aspect ratio; descriptions
        // wrap to 760/1024 of birdW.
        int birdH = birdTalk.height * birdW / birdTalk.width;
        t = GS60_Android_Main.gameState;
        int styleTotal = t.gamePayoutCounts[playerIndex];
        // descriptionHeight, the fitted font size, is cleared when birdW changes, which reruns the
        // fit below; onStage also clears it when n is 1.
        if (lastPanelH != birdW) {
            descriptionHeight = 0;
        }
        lastPanelH = birdW;
        String string = "This game type does not have any alternate play styles.";
        if (descriptionHeight == 0) {
            // binary search for the largest font size at which every description fits
            t.fontLarge.selectSlot(13954795, 1715795);
            GameState t1 = GS60_Android_Main.gameState;
            int viewH = t1.viewHeight;
            int viewW = t1.screenWidth2;
            // The starting size is 41 or 47, by the same 22937 aspect test, scaled by panelHeight
            // / 490, and text may take up to 90% of birdH. descriptionHeight starts at viewH so
            // the first fitted size replaces it.
            int size = ((viewH > viewW ? (viewH << 14) / viewW : (viewW << 14) / viewH) <= 22937 ? 41 : 47) * panelHeight / 490;
            int maxTextHeight = birdH * 90 / 100;
            descriptionHeight = viewH;
            int low = 0;
            // With a count of 1, hasStyles is false and the loop measures the fallback sentence
            // once; with styles it measures each name and keeps the smallest size that fits them
            // all.
            for (int i = 0; i < styleTotal; ++i) {
                String text = hasStyles ? styleNames[i] : string;
                int high = size;
                // Up to eight halving steps per text: a fit moves low up, an overflow moves high
                // down, and the next size is their midpoint. With size 40 and a 100-pixel limit:
                // 130 overflows (high 40, size 20), 60 fits (low 20, size 30), 95 fits (low 30,
                // size 35), and so on.
                for (int attempt = 0; attempt < 8; attempt++) {
                    GameState t2 = GS60_Android_Main.gameState;
                    int textHeight = t2.drawWrappedLine(false, text, 0, 0, birdW * 760 / 1024, t2.viewHeight, 0, 0, 1, size);
                    // A fit on the first try or an exact match ends the search early, but only
                    // while requestFlags is below 3; the result of drawWrappedLine with false is
                    // used as the wrapped height.
                    if ((attempt == 0 && textHeight <= maxTextHeight || textHeight == maxTextHeight) && GS60_Android_Main.gameState.requestFlags < 3) {
                        break;
                    }
                    if (textHeight <= maxTextHeight && GS60_Android_Main.gameState.requestFlags < 3) {
                        low = size;
                    } else {
                        high = size;
                    }
                    size = (high + low) / 2;
                }
                if (size < descriptionHeight) {
                    descriptionHeight = size;
                }
                // Each following text starts its search from this text's upper bound, and the
                // smallest size seen so far is what descriptionHeight holds.
                size = high;
            }
        }
        int textTop;
        int textLeft;
        String description;
        int textAlpha;
        if (hasStyles) {
            int labelY = androidx.compose.ui.text.input.a_2.C(panelWidth, 494, 1000, panelY);
            GS60_Android_Main.gameState.drawText("Pick your play style:", panelX, labelY, panelWidth, panelWidth * 56 / 1000, 1);
            int rowY = androidx.compose.ui.text.input.a_2.C(panelWidth, 560, 1000, panelY);
            // x is the left edge of a centered row of styleTotal cells, each 16% of panelWidth
            // with 5.2% gaps: four styles on a 1000-pixel panel need 4 × 160 + 3 × 52 = 796, so x
            // is panelX + 102.
            int x = (panelWidth - panelWidth * 160 / 1000 * styleTotal - panelWidth * 52 / 1000 * (styleTotal - 1)) / 2 + panelX;
            // While the intro or pulse runs, frameDelay is held at 16 or less, below the 32 paint
            // allows.
            if (animState == 1 || animState == 2) {
                GameState t1 = GS60_Android_Main.gameState;
                if (16 < t1.frameDelay) {
                    t1.frameDelay = 16;
                }
            }
            for (int slot = 0; slot < styleTotal; slot++) {
                int duration = 500;
                int style;
                // For type 0, slots 2 and 3 show styles 3 and 2; every other type shows style n in
                // slot n. Tap ids, icons and dealOrder all use the style number, not the slot.
                if (playerIndex == 0) {
                    if (slot == 2) {
                        style = 3;
                    } else if (slot == 3) {
                        style = 2;
                    } else {
                        style = slot;
                    }
                } else {
                    style = slot;
                }
                int timer = animTimer;
                int scale = 16384;
                int glow;
                // animTimer counts milliseconds since the current state began; each branch picks
                // the phase, duration and amplitude for computeScale and whether the glow is held.
                if (timer >= 0) {
                    int phase;
                    boolean holdGlow;
                    int amplitude;
                    // State 2 lasts 1000 ms, so the style stored in dealOrder bounces twice with a
                    // 500 ms period and its glow held fully on after 250 ms; other icons stay at
                    // normal scale without glow.
                    if (animState == 2) {
                        if (GS60_Android_Main.gameState.dealOrder[playerIndex] == style) {
                            phase = timer % 500;
                            holdGlow = timer > 250;
                            amplitude = 3276;
                        } else {
                            amplitude = 16384;
                            duration = 1;
                            phase = 0;
                            holdGlow = false;
                        }
                    } else {
                        // State 1 starts each slot 375 ms after the previous one with a 500 ms
                        // bounce: slot 2 bounces from 750 to 1250 ms; outside its window phase is
                        // 0 and the icon is drawn plain.
                        if (animState == 1) {
                            int start = slot * 375;
                            if (timer >= start && timer < start + 500) {
                                phase = timer - start;
                            } else {
                                phase = 0;
                            }
                            amplitude = 1638;
                        } else {
                            amplitude = 16384;
                            duration = 1;
                            phase = 0;
                        }
                        holdGlow = false;
                    }
                    // Phase 0 means no bounce and no glow; otherwise the glow is 255 minus the
                    // absolute value scaleDifference gives for the phase against half the
                    // duration.
                    if (phase > 0) {
                        scale = GameState.computeScale(phase, duration, amplitude);
                        int halfDuration = duration / 2;
                        int fade = MathHelpers.scaleDifference(phase, halfDuration, 255, halfDuration);
                        if (fade < 0) {
                            fade = -fade;
                        }
                        glow = 255 - fade;
                    } else {
                        glow = 0;
                    }
                    if (holdGlow) {
                        glow = 255;
                    }
                } else {
                    glow = 0;
                }
                int cellW = panelWidth * 160 / 1000;
                int cellH = panelWidth * 173 / 1000;
                // The cell's tap id is style + 17204, which onProgress turns back into the style
                // number.
                GS60_Android_Main.gameState.drawInView(x, rowY, cellW, cellH, x, rowY, cellW, cellH, style + 17204, 200, 0);
                // Only once the animation is finished (state 3) is the dealOrder style drawn from
                // the icon's selected left half.
                boolean chosen = animState == 3 && GS60_Android_Main.gameState.dealOrder[playerIndex] == style;
                TiledBitmap icon = styleIcons[style];
                int halfW = icon.width / 2;
                int iconH = icon.height;
                GS60_Android_Main.gameState.canvas.pushTransform(scale, scale, panelWidth * 160 / 1000 / 2 + x << 14, panelWidth * 173 / 1000 / 2 + rowY << 14, 0);
                int x0 = x << 14;
                int y0 = rowY << 14;
                int x1 = androidx.compose.ui.text.input.a_2.C(panelWidth, 160, 1000, x) << 14;
                int y1 = androidx.compose.ui.text.input.a_2.C(panelWidth, 173, 1000, rowY) << 14;
                int srcW = halfW << 14;
                int srcH = iconH << 14;
                // the left half of the icon is the selected look, the right half the normal one
                GS60_Android_Main.gameState.canvas.drawTexturedQuad(styleIcons[style], x0, y0, x1, y0, x0, y1, x1, y1, (chosen ? 0 : halfW) << 14, 0, srcW, srcH, 0xFFFFFF);
                if (glow > 0) {
                    Renderer glowCanvas = GS60_Android_Main.gameState.canvas;
                    // The glow overlay draws the icon's left half on top at alpha glow, so a
                    // bouncing icon fades toward its selected look.
                    glowCanvas.alpha = glow;
                    glowCanvas.drawTexturedQuad(styleIcons[style], x0, y0, x1, y0, x0, y1, x1, y1, 0, 0, srcW, srcH, 0xFFFFFF);
                    GS60_Android_Main.gameState.canvas.alpha = 255;
                }
                GS60_Android_Main.gameState.canvas.popTransform();
                // The pointer hint over style 3 of type 0 shows until inverted is set, by choosing
                // that style or by onTick with n equal to 1.
                if (playerIndex == 0 && style == 3) {
                    GameState t1 = GS60_Android_Main.gameState;
                    if (!t1.inverted) {
                        int hintSize = MathHelpers.scaleChain(panelWidth, 160, 1000, 56, 100);
                        t1.drawPointerHint(MathHelpers.subtractScaled(hintSize, 25, 100, x), MathHelpers.subtractScaled(hintSize, 38, 100, rowY), hintSize);
                    }
                }
                // x advances by one cell plus one gap; the second popTransform follows the slot's
                // drawInView, as after each drawInView in paint.
                x += panelWidth * 52 / 1000 + panelWidth * 160 / 1000;
                GS60_Android_Main.gameState.canvas.popTransform();
            }
            int state = animState;
            int fadeIn;
            if (state > 0) {
                GameState t1 = GS60_Android_Main.gameState;
                // To time the end of the intro the chosen style is turned back into its slot by
                // undoing the type 0 swap; last is the final slot, and choosing it adds 125 ms.
                int selected = t1.dealOrder[playerIndex];
                if (playerIndex == 0) {
                    if (selected == 3) {
                        selected = 2;
                    } else if (selected == 2) {
                        selected = 3;
                    }
                }
                int last = t1.gamePayoutCounts[playerIndex] - 1;
                int extra = selected == last ? 125 : 0;
                // The timer advances in states 1, 2 and 3 but not 0; in state 3 it keeps counting,
                // which lets paint start the Start button pulse once it reaches 1000.
                int timer = animTimer + t1.frameDelta;
                animTimer = timer;
                if (state == 1) {
                    if (timer >= androidx.recyclerview.widget.a_2.C(last, 375, 500, extra)) {
                        animState = 2;
                        animTimer = 0;
                    }
                    fadeIn = 0;
                } else if (state == 2) {
                    if (timer >= 1000) {
                        animState = 3;
                        animTimer = 0;
                        fadeIn = 0;
                    } else if (timer >= 500) {
                        fadeIn = MathHelpers.scaleDifference(timer, 500, 255, 500);
                    } else {
                        fadeIn = 0;
                    }
                } else {
                    fadeIn = 0;
                }
            } else {
                fadeIn = 0;
            }
            // The description is fully opaque only in state 3 and stays invisible in states 0 and
            // 1.
            textAlpha = animState == 3 ? 255 : fadeIn;
            textLeft = androidx.compose.ui.text.input.a_2.C(panelWidth, 50, 1000, panelX);
            textTop = androidx.compose.ui.text.input.a_2.C(panelWidth, 747, 1000, panelY);
            TiledBitmap bird = birdTalk;
            int bx0 = textLeft << 14;
            int by0 = textTop << 14;
            int bx1 = textLeft + birdW << 14;
            int by1 = textTop + birdH << 14;
            GS60_Android_Main.gameState.canvas.drawTexturedQuad(bird, bx0, by0, bx1, by0, bx0, by1, bx1, by1, 0, 0, bird.width << 14, bird.height << 14, 0xFFFFFF);
            // styleNames is indexed by style number, so the description follows dealOrder directly
            // without the slot swap.
            description = styleNames[GS60_Android_Main.gameState.dealOrder[playerIndex]];
        } else {
            int boxTop = androidx.compose.ui.text.input.a_2.C(panelWidth, 471, 1000, panelY);
            textTop = (panelWidth * 469 / 1000 - birdH) / 2 + boxTop;
            textLeft = androidx.compose.ui.text.input.a_2.C(panelWidth, 50, 1000, panelX);
            TiledBitmap bird = birdTalk;
            int bx0 = textLeft << 14;
            int by0 = textTop << 14;
            int bx1 = textLeft + birdW << 14;
            int by1 = textTop + birdH << 14;
            GS60_Android_Main.gameState.canvas.drawTexturedQuad(bird, bx0, by0, bx1, by0, bx0, by1, bx1, by1, 0, 0, bird.width << 14, bird.height << 14, 0xFFFFFF);
            // With no alternate styles there is nothing to animate, so the state is forced to
            // finished with animTimer 1000, which lets the Start button pulse at once.
            animState = 3;
            animTimer = 1000;
            description = string;
            textAlpha = 255;
        }
        int textX = androidx.compose.ui.text.input.a_2.C(birdW, 262, 430, textLeft);
        int fontSize = descriptionHeight;
        t = GS60_Android_Main.gameState;
        if (fontSize > t.largeFontSize * 85 / 100) {
            t.fontLarge.selectSlot(13954795, 1715795);
        } else if (fontSize > t.mediumFontSize * 85 / 100) {
            t.fontLarge.selectSlot(13954795, 1715795);
        } else {
            t.fontLarge.selectSlot(13954795, 1715795);
        }
        t = GS60_Android_Main.gameState;
        int wrapWidth = birdW * 760 / 1024;
        // The first call, with false, supplies the wrapped height used to center the text
        // vertically in the bird image; the second, with true, draws it at alpha textAlpha with
        // the fitted size.
        int textHeight = t.drawWrappedLine(false, description, 0, 0, wrapWidth, t.viewHeight, 0, 0, 1, descriptionHeight);
        // Game type 1 lifts the text by 7% of the font size.
        int shift = playerIndex == 1 ? -descriptionHeight * 7 / 100 : 0;
        t = GS60_Android_Main.gameState;
        t.canvas.alpha = textAlpha;
        t.drawWrappedLine(true, description, textX, (birdH - textHeight) / 2 + textTop + shift, wrapWidth, t.viewHeight, 0, 0, 1, descriptionHeight);
        GS60_Android_Main.gameState.canvas.alpha = 255;
    }

    @Override
    public final void onStage(int n) {
        markActive();
        GameState tg = GS60_Android_Main.gameState;
        // adState may be null, so tutorialMode is cleared only when it exists.
        if (tg.adState != null) {
            tg.adState.tutorialMode = false;
        }
        // playerIndex is set to the selected game type on every entry, before the style assets
        // below are loaded for it.
        playerIndex = tg.difficultyLevel;
        tg.applyCardSelections(false, false);
        // n equal to 1 is a fresh entry: the fit is redone, fling motion cleared, the pulse clock
        // restarted and the animation set to 0, idle until onHide picks state 1 or 2;
        // layoutPending forces the first paint to lay out again.
        if (n == 1) {
            descriptionHeight = 0;
            CellFrame fling = flingState;
            fling.dragging = false;
            fling.velocity[0] = 0.0;
            fling.velocity[1] = 0.0;
            fling.motion = 0;
            fling.momentum = 0.0f;
            startTime = (int) SystemClock.uptimeMillis();
            animState = 0;
            layoutPending = true;
            int zones = GS60_Android_Main.gameState.zoneCount;
        }
        // dealCount 1 marks that the menu music is already playing, so the music restarts only
        // when coming from another value.
        if (GS60_Android_Main.gameState.dealCount != 1) {
            GS60_Android_Main.gameState.soundManager.stopMusic();
            tg = GS60_Android_Main.gameState;
            tg.dealCount = 1;
            tg.soundManager.playMusic("/menu_music");
        }
        int wrappedWidth = GS60_Android_Main.gameState.screenWidth2;
        // The four handles come from findPendingIndex on the state's ids and are passed to
        // boardState.requestLoad only after all images below are loaded.
        tabWidthA = GS60_Android_Main.gameState.findPendingIndex(GS60_Android_Main.gameState.backCardId);
        tabCenterX = GS60_Android_Main.gameState.findPendingIndex(GS60_Android_Main.gameState.cellSlotC);
        tabWidthB = GS60_Android_Main.gameState.findPendingIndex(GS60_Android_Main.gameState.bgCardId);
        tabWidthC = GS60_Android_Main.gameState.findPendingIndex(GS60_Android_Main.gameState.cellSlotD);
        StringBuffer stringBuffer = new StringBuffer(32767);
        if (innerFrameTitle == null) {
            innerFrameTitle = new TiledBitmap();
        }
        innerFrameTitle.load("m_innerframe_title.png");
        if (innerFrameNoTitle == null) {
            innerFrameNoTitle = new TiledBitmap();
        }
        innerFrameNoTitle.load("m_innerframe_notitle.png");
        if (actionButtonAlt == null) {
            actionButtonAlt = new TiledBitmap();
        }
        actionButtonAlt.load("m_action_btn.png");
        if (frameTabs[0] == null) {
            frameTabs[0] = new TiledBitmap();
        }
        frameTabs[0].load("m_frame_tab_0.png");
        if (frameTabs[1] == null) {
            frameTabs[1] = new TiledBitmap();
        }
        frameTabs[1].load("m_frame_tab_1.png");
        if (frameTabs[2] == null) {
            frameTabs[2] = new TiledBitmap();
        }
        frameTabs[2].load("m_frame_tab_2.png");
        if (frameTabs[3] == null) {
            frameTabs[3] = new TiledBitmap();
        }
        frameTabs[3].load("m_frame_tab_3.png");
        if (frameTabs[4] == null) {
            frameTabs[4] = new TiledBitmap();
        }
        frameTabs[4].load("m_frame_tab_4.png");
        if (framePanel == null) {
            framePanel = new TiledBitmap();
        }
        framePanel.load("m_frame_main.png");
        if (framePopups == null) {
            framePopups = new TiledBitmap();
        }
        framePopups.load("m_frame_popups.png");
        tg = GS60_Android_Main.gameState;
        int viewH = tg.viewHeight;
        int viewW = tg.screenWidth2;
        // The selected-tab image is chosen by the same long-to-short side ratio test the layout
        // uses: 22937 or below versus above.
        if ((viewH > viewW ? (viewH << 14) / viewW : (viewW << 14) / viewH) <= 22937) {
            if (tabSelected == null) {
                tabSelected = new TiledBitmap();
            }
            tabSelected.load("m_tabbtn_selected.png");
        } else {
            if (tabSelected == null) {
                tabSelected = new TiledBitmap();
            }
            tabSelected.load("m_tab_btn_selected.png");
        }
        if (tabButton == null) {
            tabButton = new TiledBitmap();
        }
        tabButton.load("m_tab_btn.png");
        if (tabDimmed == null) {
            tabDimmed = new TiledBitmap();
        }
        tabDimmed.load("m_tabbtn_dimmed.png");
        if (selectionButton == null) {
            selectionButton = new TiledBitmap();
        }
        selectionButton.load("m_selection_button.png");
        if (selectionLit == null) {
            selectionLit = new TiledBitmap();
        }
        selectionLit.load("m_selection_button_lit.png");
        if (innerFrameTitle == null) {
            innerFrameTitle = new TiledBitmap();
        }
        innerFrameTitle.load("m_innerframe_title.png");
        if (infoButton == null) {
            infoButton = new TiledBitmap();
        }
        infoButton.load("m_info_btn.png");
        if (actionButton == null || !actionButton.loaded) {
            if (actionButton == null) {
                actionButton = new TiledBitmap();
            }
            actionButton.load("/m_action_btn.png");
        }
        // Style assets load only for types whose style count is not 1; that count must not exceed
        // 4, the size of styleIcons and styleNames.
        if (GS60_Android_Main.gameState.gamePayoutCounts[playerIndex] != 1) {
            for (int styleIndex = 0; styleIndex < GS60_Android_Main.gameState.gamePayoutCounts[playerIndex]; ++styleIndex) {
                stringBuffer.setLength(0);
                stringBuffer.append(GS60_Android_Main.gameState.analyticsLog.getString(playerIndex + 898));
                // File names are m2__settings_, the string with id playerIndex + 898, an
                // underscore and a two-digit style index, so style 3 gives
                // m2__settings_<name>_03.png.
                String string = "m2__settings_" + stringBuffer.toString() + "_";
                if (styleIndex < 10) {
                    string = string + "0";
                }
                String fileName = string + String.valueOf(styleIndex) + ".png";
                if (styleIcons[styleIndex] == null) {
                    styleIcons[styleIndex] = new TiledBitmap();
                }
                styleIcons[styleIndex].load(fileName);
                tg = GS60_Android_Main.gameState;
                // Style names come from consecutive string ids starting at
                // slotScores[playerIndex], one per style.
                styleNames[styleIndex] = tg.analyticsLog.getString(tg.slotScores[playerIndex] + styleIndex);
            }
        }
        GS60_Android_Main.gameState.boardState.requestLoad(tabWidthA);
        GS60_Android_Main.gameState.boardState.requestLoad(tabCenterX);
        GS60_Android_Main.gameState.boardState.requestLoad(tabWidthB);
        GS60_Android_Main.gameState.boardState.requestLoad(tabWidthC);
    }

    @Override
    public final void onNotice(int n) {
        // Key input goes to the auto player overlay while it shows, otherwise to name entry only
        // while its animation frame is nonzero; the screen itself takes no keys.
        if (GS60_Android_Main.gameState.autoPlayer.isShowing()) {
            GS60_Android_Main.gameState.autoPlayer.forwardEvent(n);
            return;
        }
        GameState t = GS60_Android_Main.gameState;
        if (t.nameState.animFrame != 0) {
            t.nameState.handleKey(n);
        }
    }

    @Override
    public final void onProgress(int n) {
        // While the auto player overlay shows it takes every tap and nothing below runs.
        if (GS60_Android_Main.gameState.autoPlayer.isShowing()) {
            if (GS60_Android_Main.gameState.autoPlayer.isShowing()) {
                GS60_Android_Main.gameState.autoPlayer.handleEvent(n);
            }
            return;
        }
        // Back is tap id 17200, or id 2 while name entry is idle; every other id goes through the
        // branches inside.
        if (n != 17200 && (n != 2 || GS60_Android_Main.gameState.nameState.animFrame != 0)) {
            if (n == 17203) {
                GameState t9 = GS60_Android_Main.gameState;
                int n2 = t9.currentKeyIndex;
                // The toggle acts only while currentKeyIndex is 0 or more; the sound follows the
                // new value, the on sound when autoComplete was false before the flip.
                if (n2 >= 2 || n2 >= 0) {
                    boolean a4 = t9.autoComplete;
                    t9.autoComplete = !a4;
                    if (!a4) {
                        t9.soundManager.play(t9.boostOnSound, 1);
                    } else {
                        t9.soundManager.play(t9.boostOffSound, 1);
                    }
                }
            } else if (n != 17201 && n != 17202 && n != 17232) {
                // Style taps 17204..17207 give styles 0..3; the select sound plays only for a
                // change, and the style is stored per type in dealOrder.
                if (n >= 17204 && n <= 17207) {
                    int style = n - 17204;
                    GameState t = GS60_Android_Main.gameState;
                    if (style != t.dealOrder[playerIndex]) {
                        t.soundManager.play(t.selectSound, 1);
                    }
                    GameState t1 = GS60_Android_Main.gameState;
                    t1.dealOrder[playerIndex] = style;
                    // Choosing style 3 of type 0 sets inverted, which hides the pointer hint
                    // paintBoard draws over it.
                    if (playerIndex == 0 && style == 3 && !t1.inverted) {
                        t1.inverted = true;
                    }
                    // Any choice ends the animation as finished with the timer at 1000, so the
                    // chosen icon shows selected and the Start button pulses right away.
                    animState = 3;
                    animTimer = 1000;
                } else if (n != 17230 && (n != 2 || GS60_Android_Main.gameState.nameState.animFrame != 4)) {
                    if (n == 17233) {
                        GameState t = GS60_Android_Main.gameState;
                        // bestIndex tells the rules screen which game type to show.
                        t.bestIndex = playerIndex;
                        t.setCanvas(t.rulesScreen);
                    } else if (n != 17231 && n != 18006) {
                        // 17128 always goes to name entry; other ids are handled here only while
                        // name entry is idle, and go to name entry otherwise.
                        if (n != 17128) {
                            GameState t = GS60_Android_Main.gameState;
                            if (t.nameState.animFrame == 0) {
                                // 1102 comes from the full-screen help region in paint; 1103..1119
                                // select help page 0..16 and reset drag state, and any other id is
                                // dropped while name entry is idle.
                                if (n == 1102) {
                                    t.tryStart(2);
                                    return;
                                }
                                if (n >= 1103 && n <= 1119) {
                                    t.highlightIndex = n - 1103;
                                    t.resetDragState();
                                }
                                return;
                            }
                        }
                        GS60_Android_Main.gameState.nameState.handleCommand(n);
                    } else {
                        GameState t = GS60_Android_Main.gameState;
                        // For the tutorial (17231 or 18006) this screen becomes the state's
                        // levelManager, hidden and animating7 are cleared, and the board runs
                        // action 401 + playerIndex.
                        t.levelManager = this;
                        t.animating7 = false;
                        t.hidden = false;
                        t.board.performAction(playerIndex + 401);
                    }
                } else {
                    GS60_Android_Main.gameState.nameState.animFrame = 0;
                }
            } else {
                // 17201, 17202 and 17232 all start the current type with both flags false, then
                // mark the animation finished.
                startGame(false, false, playerIndex);
                animState = 3;
                animTimer = 1000;
            }
        } else {
            GameState t1 = GS60_Android_Main.gameState;
            // The back sound and setBoard(5, 300, 1) run before startKind picks the screen to
            // show.
            t1.soundManager.play(t1.backSound, 1);
            GS60_Android_Main.gameState.setBoard(5, 300, 1);
            int i3 = startKind;
            if (i3 == 5 || i3 == 0) {
                GameState t2 = GS60_Android_Main.gameState;
                t2.setCanvas(t2.activeScreen);
            } else if (i3 == 8) {
                GameState t3 = GS60_Android_Main.gameState;
                t3.setCanvas(t3.adScheduler);
            } else if (i3 == 9) {
                GameState t4 = GS60_Android_Main.gameState;
                t4.setCanvas(t4.journalStore);
            } else if (i3 == 10) {
                GameState t5 = GS60_Android_Main.gameState;
                t5.setCanvas(t5.keyHandler);
            } else if (i3 == 20) {
                GameState t6 = GS60_Android_Main.gameState;
                // Case 20 reloads the game with id activeGameId - 1, stores that id as
                // difficultyLevel, and opens animationState with its menu open.
                t6.loadGame(t6.difficultyLevel = (short) (t6.activeGameId - 1));
                GameState t7 = GS60_Android_Main.gameState;
                t7.animationState.menuOpen = true;
                t7.setCanvas(t7.animationState);
            } else if (i3 == 25) {
                GameState t7 = GS60_Android_Main.gameState;
                // Case 25 resets the card drawer's sticker reveal fields so its reveal starts from
                // time 0 when shown.
                t7.cardDrawer.stickerAnimating = true;
                t7.cardDrawer.stickerRevealStartTime = 0;
                t7.cardDrawer.burstCounter = 0;
                t7.cardDrawer.scoreTextY = 0;
                t7.setCanvas(t7.cardDrawer);
            } else {
                GameState t8 = GS60_Android_Main.gameState;
                t8.setCanvas(t8.defaultScreen);
            }
        }
    }

    /**
     * Sets playerIndex to slotIndex, picks a deal seed and sends it to the board or, when flag is
     * true, only stores it in adState.dealSeed. flag1 true suppresses the launch sound. Seed 0
     * runs action 201 + slotIndex; any other seed becomes board.resumeFlag with action 301 +
     * slotIndex.
     */
    public final void startGame(boolean flag, boolean flag1, short slotIndex) {
        playerIndex = slotIndex;
        GameState t = GS60_Android_Main.gameState;
        boolean flag2 = t.cardFaceUp[slotIndex];
        if (!flag1) {
            t.soundManager.play(t.launchSound, 1);
        }
        int n2 = 0;
        // n2 totals the counts of the piles whose playerSlot is slotIndex + 1 across the 23 piles.
        for (int n3 = 0; n3 < 23; ++n3) {
            if (GS60_Android_Main.gameState.piles[n3].playerSlot == slotIndex + 1) {
                n2 += GS60_Android_Main.gameState.piles[n3].count;
            }
        }
        t = GS60_Android_Main.gameState;
        int seed;
        // A preset seed is used only when appLaunchCount is 1, this type's piles total zero,
        // cardFaceUp is false for it and flag is false; otherwise seed is -1 for the choice below.
        if (t.appLaunchCount == 1 && n2 == 0 && !flag2 && !flag) {
            seed = t.popPileCard(slotIndex + 1, t.dealOrder[slotIndex]);
            // popPileCard looks up a deal for this type and its chosen style; -1 falls back to a
            // fixed seed per type. Type 0 takes getCard(32) and uses its fixed value only when
            // that gives -99, and types above 15 keep -1.
            if (seed == -1) {
                // default deal per game type
                switch (slotIndex) {
                    case 0:
                        seed = GS60_Android_Main.gameState.getCard(32);
                        if (seed == -99) {
                            seed = 195045;
                        }
                        break;
                    case 1:
                        seed = 638049;
                        break;
                    case 2:
                        seed = 4929;
                        break;
                    case 3:
                        seed = 933803;
                        break;
                    case 4:
                        seed = 180823;
                        break;
                    case 5:
                        seed = 800845;
                        break;
                    case 6:
                        seed = 656048;
                        break;
                    case 7:
                        seed = 641120;
                        break;
                    case 8:
                        seed = 324126;
                        break;
                    case 9:
                        seed = 796800;
                        break;
                    case 10:
                        seed = 934654;
                        break;
                    case 11:
                        seed = 18007;
                        break;
                    case 12:
                        seed = 768559;
                        break;
                    case 13:
                        seed = 273032;
                        break;
                    case 14:
                        seed = 176138;
                        break;
                    case 15:
                        seed = 401311;
                        break;
                    default:
                        break;
                }
            }
        } else {
            seed = -1;
        }
        boolean flag4;
        // skipStart replays adState.dealSeed once and increments gapWidth instead of resetting it.
        if (skipStart) {
            // Clearing the flag first makes only this start replay the stored seed; this path
            // leaves cardSpacing unchanged.
            skipStart = false;
            GameState t2 = GS60_Android_Main.gameState;
            seed = t2.adState.dealSeed;
            t2.gapWidth++;
            flag4 = false;
        } else {
            // Without a preset or replayed seed, an enabled Winnable Deal toggle (autoComplete)
            // pops a deal for this type and style; if none is left the seed is 0 and flag4 marks
            // adPending. With the toggle off the seed is 0.
            if (seed == -1) {
                GameState t2 = GS60_Android_Main.gameState;
                if (t2.autoComplete) {
                    seed = t2.popPileCard(slotIndex + 1, t2.dealOrder[slotIndex]);
                    if (seed == -1) {
                        seed = 0;
                        flag4 = true;
                    } else {
                        flag4 = false;
                    }
                } else {
                    seed = 0;
                    flag4 = false;
                }
            } else {
                flag4 = false;
            }
            // Every start not taken through skipStart increments cardSpacing and resets gapWidth
            // to 0.
            GameState t2 = GS60_Android_Main.gameState;
            t2.cardSpacing++;
            t2.gapWidth = 0;
        }
        // When cardFaceUp is set for the type or flag is true, the pile
        // achievementLevels[slotIndex] places past the type's first pile gets its count raised and
        // consecutive cleared, and the ad scheduler's gain and channel entries are zeroed. With
        // the first pile at 6 and level 2 that is pile 8; the search needs one of the 23 piles to
        // carry this playerSlot.
        if (flag2 || flag) {
            GameState t2 = GS60_Android_Main.gameState;
            int n4 = slotIndex + 1;
            int n3 = t2.achievementLevels[slotIndex];
            int pile = 0;
            while (pile < 23 && GS60_Android_Main.gameState.piles[pile].playerSlot != n4) {
                pile++;
            }
            int target = pile + n3;
            GS60_Android_Main.gameState.piles[target].consecutive = 0;
            GS60_Android_Main.gameState.piles[target].count++;
            t2.adScheduler.gainTable[0] = 0;
            t2.adScheduler.gainTable[n4] = 0;
            t2.adScheduler.gainValue = 0;
            t2.adScheduler.channelIndex[0] = 0;
            t2.adScheduler.channelIndex[1] = 0;
            t2.adScheduler.channelIndex[2] = 0;
        }
        // after this point seed is never -1 unless it came from adState.dealSeed.
        if (flag) {
            // Stores the seed in adState.dealSeed, the value a start with skipStart set replays,
            // and runs no board action.
            GS60_Android_Main.gameState.adState.dealSeed = seed;
        } else if (seed == 0) {
            GS60_Android_Main.gameState.board.resumeFlag = 0;
            GS60_Android_Main.gameState.board.performAction(slotIndex + 201);
        } else {
            // Example: type 2 on a first launch with empty piles and no popped deal gets seed
            // 4929, so resumeFlag becomes 4929 and action 303 runs.
            GS60_Android_Main.gameState.board.resumeFlag = seed;
            GS60_Android_Main.gameState.board.performAction(slotIndex + 301);
        }
        if (flag4) {
            adPending = true;
        }
        // postWinnableDeals runs on every start, including one that only stores a seed, and hidden
        // and animating7 are cleared afterwards.
        GS60_Android_Main.gameState.postWinnableDeals();
        GameState t3 = GS60_Android_Main.gameState;
        t3.hidden = false;
        t3.animating7 = false;
    }
}
