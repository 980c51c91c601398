/*
 * Lays out and draws a pause panel and picks three suggested game variants for it, using 14-bit
 * fixed point throughout (16384 is a scale of 1.0). render is the per-frame entry point: it dims
 * the screen and runs a 300 ms zoom-in or zoom-out by scaling about the panel centre. It then
 * draws one of two layouts, chosen by getCard(34). One is drawn inline with a leaderboard frame
 * and suggestion icons; the other calls drawBackground, drawPauseMenu and drawBottomBar in that
 * order, each reading geometry fields the earlier ones set. Overlays follow, and the transform and
 * layout flags are restored at the end.
 */
package app.leaderboard;

import static com.renririo.freecell.solitaire.GS60_Android_Main.gameState;

import android.os.SystemClock;

import java.util.Arrays;

/**
 * Pause menu screen. Draws the framed panel with the title, the Resume, Restart, New Game and Main Menu
 * buttons, the suggested variants and the bottom icon bar, and animates the panel in and out
 * ({@link #render}, {@link #dismiss}).
 */
public final class PauseMenu {
    /**
     * Each image field stays null until the draw code that needs it creates it, and it is loaded
     * again whenever its loaded flag reads false, so the draw paths need no separate setup step.
     */
    public TiledBitmap decor1;
    public TiledBitmap decor2;
    public TiledBitmap settingsButton;
    public TiledBitmap shopButton;
    public TiledBitmap wallpaper;
    public TiledBitmap frame;
    public TiledBitmap border;
    public TiledBitmap leaderboardFill;
    public TiledBitmap leaderboardStroke;

    /**
     * These geometry fields are written by the layout code during a frame and read by the later
     * drawing steps of that same frame; the zoom in render reads the values left by the previous
     * frame.
     */
    public int menuCenterX;     // x center of the left menu column
    public int rightColumnX;    // x center of the right column
    public int originX;         // content area left edge
    public int screenWidth;     // full screen width
    public int originY;         // content area top edge
    public int boardWidth;      // content area width
    public int boardHeight;     // content area height
    /**
     * Written by drawPauseMenu or by render's inline layout before any bottom bar is placed, so
     * the bar must be drawn after the menu layout.
     */
    public int buttonHeight;    // bottom bar button height
    public int rowHeight;       // single pause menu row height
    public int panelHeight;     // height of the title and option block (landscape)
    /**
     * In portrait the bottom buttons are centred between the last option row and the frame's lower
     * inner edge, so this must be set before the bar is placed.
     */
    public int bottomGap;       // remaining space below the last menu row
    public boolean animating;       // open/close transition in progress
    /**
     * Zero means no transition has started; render stores the uptime here on the first frame and
     * measures elapsed time against it.
     */
    public int startTime;           // animation start timestamp (ms)
    /**
     * While set, render runs the zoom from full size down to zero and calls dismiss once the 300
     * ms are over.
     */
    public boolean reversing;       // close animation in progress (shrink)
    /**
     * Set on the first frame of a transition and cleared when an opening finishes, so the consent
     * prompt shows once per opening.
     */
    public boolean animStarted;     // open animation just started
    /**
     * render draws this confirmation only while gameState.activeIndex is negative; a resume prompt
     * takes precedence.
     */
    public boolean confirmNewGame;  // show "new game" confirmation overlay
    /**
     * Converts frame image pixels to screen pixels in 1/16384 units, based on the shorter screen
     * side measured against 768.
     */
    public int scale;               // frame 9-slice scale factor
    /**
     * pickRandomTiles fills all three slots with distinct variant indices in 0–15, none equal to
     * the current variant.
     */
    public int[] picks;             // 3 suggested variants, button ids 50021 + variant
    /**
     * Only the third suggestion slot uses these, as relative odds in a random draw, so a weight of
     * 0 keeps that variant out of that draw.
     */
    public byte[][] weights;        // current variant -> suggestion weight per variant
    /**
     * The bottom bars test this bit of achievementMask to decide the state passed for the third
     * icon.
     */
    public int savedIndex;          // variant index before the last switch

    /** picks has the three suggestion slots; every variant gets the same suggestion weight. */
    public PauseMenu() {
        picks = new int[3];
        // 16 by 16 because a variant index in 0–15 selects both the row (current variant) and the
        // column (candidate); difficultyLevel must stay in that range for pickRandomTiles to find
        // a row.
        weights = new byte[16][16];
        for (byte[] row : weights) {
            Arrays.fill(row, (byte) 1);
        }
    }

    // ==============================================================
    // Pick 3 suggested variants other than the current one.
    // ==============================================================
    public final void pickRandomTiles() {
        // The seed puts uptime milliseconds in the high 32 bits and whole seconds since the epoch
        // in the low 32. Every random draw below uses the same xorshift step (right 12, left 25,
        // right 27) followed by a 64-bit multiply, keeping the low 32 bits.
        long t = ((long) (int) SystemClock.uptimeMillis() << 32) + (int) (System.currentTimeMillis() / 1000L);
        // perm starts as the identity 0–15 and is changed only by swaps, so it stays a permutation
        // of all 16 variants; it sets the scan order for every pass below.
        int[] perm = new int[16];
        for (int i = 0; i < perm.length; i++) perm[i] = i;
        for (int i = 0; i < 16; i++) {
            t ^= (t >> 12);
            t ^= (t << 25);
            t ^= (t >> 27);
            // Clearing the sign bit before the remainder keeps the index in 0–15 even when the
            // truncated product is negative.
            int idx = (int) (t * 2685821657736338717L);
            idx = (idx & Integer.MAX_VALUE) % 16;
            int tmp = perm[idx];
            perm[idx] = perm[i];
            perm[i] = tmp;
        }
        // One bit per variant already placed in picks; every pass tests it, which keeps the three
        // suggestions distinct.
        int chosenBits = 0;
        for (int k = 0; k < 3; k++) {
            t ^= (t >> 12);
            t ^= (t << 25);
            t ^= (t >> 27);
            // Each slot scans perm circularly from its own random start, so first-match passes and
            // ties do not always favour the same variants.
            int start = ((int) (t * 2685821657736338717L) & Integer.MAX_VALUE) % 16;
            // start is a position in perm, not a variant, so this bump only moves where the scan
            // begins; the current variant is still excluded by the checks inside each loop.
            if (start == gameState.difficultyLevel) {
                start = (start + 1) % 16;
            }
            // Prefer the variant with the highest value
            int best = -1;
            // Pass one looks at unchosen variants other than the current one whose enabledFlags
            // entry is false. It takes the one with the largest altFoundations value; because
            // bestVal starts at 0 only positive values count, and the strict comparison keeps the
            // first one met in scan order on a tie. Both arrays are indexed by 1 + variant, so
            // they need at least 17 entries.
            int bestVal = 0;
            for (int j = start; j < start + 16; j++) {
                int cand = perm[j % 16];
                if ((chosenBits >> cand & 1) != 0
                        || cand == gameState.difficultyLevel
                        || gameState.adScheduler.enabledFlags[1 + cand]) {
                    continue;
                }
                int v = gameState.adScheduler.altFoundations[1 + cand];
                if (v > bestVal) {
                    best = cand;
                    bestVal = v;
                }
            }
            // A slot filled here skips the later passes and moves on to the next slot.
            if (best >= 0) {
                chosenBits |= 1 << best;
                picks[k] = best;
                continue;
            }

            // Pass two runs for the first two slots only. It takes the first variant in scan order
            // that is flagged in enabledFlags, or else is unflagged with an altFoundations value
            // of exactly 0 and an offsets entry that is neither -1 nor 0 and lies less than
            // adCounter seconds before now.
            if (k < 2) {
                for (int j = start; j < start + 16; j++) {
                    int cand = perm[j % 16];
                    if (cand == gameState.difficultyLevel
                            || (chosenBits >> cand & 1) != 0) {
                        continue;
                    }
                    if (!gameState.adScheduler.enabledFlags[1 + cand]) {
                        if (gameState.adScheduler.altFoundations[1 + cand] != 0) {
                            continue;
                        }
                        if (gameState.offsets[cand] == -1) {
                            continue;
                        }
                        if (gameState.offsets[cand] == 0) {
                            continue;
                        }
                        // The comparison is in whole seconds; with adCounter at 3600, a variant
                        // whose offsets entry is 1200 seconds old qualifies and one 4000 seconds
                        // old is skipped.
                        if ((int) (System.currentTimeMillis() / 1000L) - gameState.offsets[cand] >= gameState.adCounter) {
                            continue;
                        }
                    }
                    best = cand;
                    break;
                }
            }

            if (best >= 0) {
                chosenBits |= 1 << best;
                picks[k] = best;
                continue;
            }

            // Pass three, again for the first two slots, takes the first unchosen variant other
            // than the current one in scan order; with at most one already chosen, at least 14 of
            // 16 remain, so this always fills the slot.
            if (k < 2) {
                for (int j = start; j < start + 16; j++) {
                    int cand = perm[j % 16];
                    if (cand == gameState.difficultyLevel) {
                        continue;
                    }
                    if ((chosenBits >> cand & 1) != 0) {
                        continue;
                    }
                    chosenBits |= 1 << cand;
                    picks[k] = cand;
                    break;
                }
            } else {
                // Weighted random pick among the remaining variants
                int total = 0;
                // When pass one finds nothing for the third slot, passes two and three are skipped
                // and the slot is drawn at random, weighted by the current variant's row of
                // weights. With the constructor's all-ones weights, total is 13 (16 variants minus
                // the current one and the two chosen), giving each remaining variant a 1 in 13
                // chance. total must be above zero, as it is the divisor of the remainder below.
                for (int i = 0; i < perm.length; i++) {
                    int cand = perm[i];
                    if (cand == gameState.difficultyLevel
                            || (chosenBits >> cand & 1) != 0) {
                        continue;
                    }
                    total += weights[gameState.difficultyLevel][cand];
                }
                t ^= (t >> 12);
                t ^= (t << 25);
                t ^= (t >> 27);
                // pick lies in 0 to total - 1, and acc reaches total at the last eligible variant,
                // so the loop below always fills the slot.
                int pick = ((int) (t * 2685821657736338717L) & Integer.MAX_VALUE) % total;
                int acc = 0;
                for (int i = 0; i < perm.length; i++) {
                    int cand = perm[i];
                    if (cand == gameState.difficultyLevel
                            || (chosenBits >> cand & 1) != 0) {
                        continue;
                    }
                    acc += weights[gameState.difficultyLevel][cand];
                    // The test is acc > pick, so a candidate whose weight is 0 is never chosen.
                    // Example: weights 2, 3, 5 (total 10). Pick 0–1 chooses the first, 2–4 the
                    // second and 5–9 the third.
                    if (acc > pick) {
                        chosenBits |= 1 << cand;
                        picks[k] = cand;
                        break;
                    }
                }
            }
        }
    }

    // ===============================================
    // Draw the centered framed pause background
    // ===============================================
    public final void drawBackground() {
        // Landscape panels keep an 850:540 shape at 540/640 of the view height. If that width
        // exceeds 850/960 of the screen width, it is capped and the height is recomputed to keep
        // the shape. For a 1920x1080 view, the height is 1080*540/640 = 911 and the width
        // 911*850/540 = 1433, under the 1700 cap. Square views fall to the other branch.
        if (gameState.screenWidth2 > gameState.viewHeight) {
            boardHeight = gameState.viewHeight * 540 / 640;
            boardWidth = boardHeight * 850 / 540;
            if (boardWidth > gameState.screenWidth2 * 850 / 960) {
                boardWidth = gameState.screenWidth2 * 850 / 960;
                boardHeight = boardWidth * 540 / 850;
            }
        } else {
            // badge is the long-to-short side ratio in 1/16384 units. Up to 22937 (about 1.4) the
            // panel takes 490/768 of the screen width, above it 691/768, and the height follows a
            // 490:643 shape. For 1080x1920 the ratio is 29127, so the width is 1080*691/768 = 971
            // and the height 971*643/490 = 1274.
            int badge;
            if (gameState.viewHeight > gameState.screenWidth2) {
                badge = (gameState.viewHeight << 14) / gameState.screenWidth2;
            } else {
                badge = (gameState.screenWidth2 << 14) / gameState.viewHeight;
            }
            if (badge <= 22937) {
                boardWidth = gameState.screenWidth2 * 490 / 768;
            } else {
                boardWidth = gameState.screenWidth2 * 691 / 768;
            }
            boardHeight = boardWidth * 643 / 490;
        }
        // Horizontal centring uses the screenWidth field, which render copies from screenWidth2
        // every frame, so this method depends on render having set it first.
        originX = (screenWidth - boardWidth) / 2;
        originY = (gameState.viewHeight - boardHeight) / 2;

        // Wallpaper tile background
        if (wallpaper == null || !wallpaper.loaded) {
            if (wallpaper == null) {
                wallpaper = new TiledBitmap();
            }
            // The load runs only when the image is new or its loaded flag is false, so in the
            // usual case each image is read once rather than every frame.
            wallpaper.load("/m2_wallpaper_pattern_1.png");
        }
        // Pause/pregame frame border
        if (frame == null || !frame.loaded) {
            if (frame == null) {
                frame = new TiledBitmap();
            }
            frame.load("/m2__pregame_frame.png");
        }
        // Pregame inner border
        if (border == null || !border.loaded) {
            if (border == null) {
                border = new TiledBitmap();
            }
            border.load("/m2__pregame_border.png");
        }
        // Scale factor for 9-slice frame drawing
        if (gameState.screenWidth2 > gameState.viewHeight) {
            // Both branches use the shorter screen side. For a 1080-pixel short side and a
            // 384-pixel-wide frame image: 1080*128/384 = 360, shifted to 5898240, divided by 768
            // gives 7680, about 0.47.
            scale = gameState.viewHeight * 128 / frame.width << 14;
        } else {
            scale = gameState.screenWidth2 * 128 / frame.width << 14;
        }
        scale /= 768;

        // Clip to the area inside the frame
        int inset = (int) ((long) (frame.height * 20 / 120 << 14) * scale >> 14) >> 14;
        // inset is a sixth of the frame image height converted by scale; shifting x left by 14,
        // multiplying by scale and shifting right twice by 14 equals x*scale/16384. The clip keeps
        // the fill and wallpaper inside the frame's inner edge on all four sides.
        gameState.canvas.pushClip(originX + inset, originY + inset, boardWidth - inset * 2, boardHeight - inset * 2, 1);
        gameState.bgColor = 16767157;
        gameState.fillBackground(originX, originY, boardWidth, boardHeight);

        // Tile the wallpaper behind everything using affine texture mapping
        int tileScale = ((boardWidth - 1) / 12 << 14) / wallpaper.width;
        // tileScale makes one wallpaper image a twelfth of the panel width (less one pixel), in
        // 1/16384 units. invScale is its reciprocal in the same units (2^28 / tileScale), and
        // tilePixW and tilePixH are the panel size in unscaled image pixels, so tilePixW times
        // tileScale comes back to boardWidth. For a 1433-pixel panel and a 128-pixel-wide image:
        // tileScale = 119*16384/128 = 15232, invScale = 17623, tilePixW = 1541, and
        // 1541*15232/16384 ≈ 1432.
        gameState.canvas.pushTransform(tileScale, tileScale, originX << 14, originY << 14, 0);
        long invScale = (int) (268435456L / tileScale);
        int tilePixW = (int) ((long) (boardWidth << 14) * invScale >> 14) >> 14;
        int tilePixH = (int) ((long) (boardHeight << 14) * invScale >> 14) >> 14;
        gameState.canvas.drawTexturedQuad(wallpaper, originX << 14, originY << 14, originX + tilePixW << 14, originY << 14, originX << 14, originY + tilePixH << 14, originX + tilePixW << 14, originY + tilePixH << 14, 0, 0, tilePixW << 14, tilePixH << 14, 16572619);
        gameState.canvas.popTransform();

        // 9-slice draw: outer ornamental frame border
        gameState.canvas.popTransform();
        // Frame and border both cover the full panel rectangle with their images cut into thirds
        // for the 9-slice corners and edges, using the same scale so the border lines up with the
        // frame.
        gameState.drawNineSlice(frame, originX, originY, boardWidth, boardHeight, frame.width, frame.height, frame.width / 3, frame.height / 3, 1, 16552822, scale);
        gameState.drawNineSlice(border, originX, originY, boardWidth, boardHeight, border.width, border.height, border.width / 3, border.height / 3, 1, 16777215, scale);

        // Registered every time the background is drawn: a full-screen region with id 50001, then
        // the panel rectangle with id 0, so the panel area is covered by both.
        gameState.canvas.addTouchRegion(0, 0, gameState.screenWidth2, gameState.viewHeight, 50001, 24);
        gameState.canvas.addTouchRegion(originX, originY, boardWidth, boardHeight, 0, 24);
    }

    // ======================================================================
    // Draw the row of icon buttons along the bottom of the panel
    // ======================================================================
    public final void drawBottomBar() {
        // Settings icon image
        if (settingsButton == null || !settingsButton.loaded) {
            if (settingsButton == null) {
                settingsButton = new TiledBitmap();
            }
            settingsButton.load("/m2_home_settings_button.png");
        }
        // Shop icon image
        if (shopButton == null || !shopButton.loaded) {
            if (shopButton == null) {
                shopButton = new TiledBitmap();
            }
            shopButton.load("/m2_home_shop_button.png");
        }

        // 5 icons when the extra button is available, else 4
        int numButtons = gameState.getCard(6) > 0 && gameState.adScheduler.autoPlay && gameState.adScheduler.board != null ? 5 : 4;

        // Horizontal padding of the pause panel
        int panelPad;
        // Both branches start from 11/10 of the frame's inner inset. Landscape then passes it
        // through a_2.C together with rowHeight, which drawPauseMenu sets, so this method must run
        // after drawPauseMenu in the same frame. numButtons is at least 4, so the gap divisor
        // below is never zero.
        if (gameState.screenWidth2 > gameState.viewHeight) {
            panelPad = ((int) ((long) (frame.height * 20 / 120 << 14) * scale >> 14) >> 14) * 11 / 10;
            panelPad = androidx.compose.ui.text.input.a_2.C(rowHeight, 7, 98, panelPad);
        } else {
            panelPad = ((int) ((long) (frame.height * 20 / 120 << 14) * scale >> 14) >> 14) * 11 / 10;
        }
        // Each button is as wide as the settings image scaled to buttonHeight, and the leftover
        // space splits into numButtons - 1 equal gaps. With 900 pixels of space, 150-pixel buttons
        // and 4 buttons, the gap is (900 - 600) / 3 = 100, and the buttons start at 0, 250, 500
        // and 750, the last ending at 900.
        int totalButtonSpace = boardWidth - panelPad * 2;
        int btnW = settingsButton.width * buttonHeight / settingsButton.height;
        int gap = (totalButtonSpace - btnW * numButtons) / (numButtons - 1);
        int btnStartX = originX + panelPad;
        int btnY;
        // The vertical position reads panelHeight in landscape and bottomGap in portrait, both
        // written by drawPauseMenu.
        if (gameState.screenWidth2 >= gameState.viewHeight) {
            btnY = originY + panelHeight;
        } else {
            // portrait: centered in the space left below the options column
            int gapCenterY = originY + boardHeight - (bottomGap + buttonHeight + ((int) ((long) (frame.height * 28 / 120 << 14) * scale >> 14) >> 14)) / 2;
            // gapCenterY is where a button's top sits when the button is centred between the last
            // option row (bottomGap above the panel bottom) and the frame's lower inner edge
            // (28/120 of the frame image height, scaled); the result then goes through a_2.C with
            // buttonHeight.
            btnY = androidx.compose.ui.text.input.a_2.C(buttonHeight, 5, 86, gapCenterY);
        }

        // Every icon follows the same sequence: drawInView with the button's id, then the image,
        // then one popTransform before the next icon. The ids run 50010, 50011, 50008, 50007 when
        // the extra icon is present, and 50005.
        gameState.drawInView(btnStartX, btnY, btnW, buttonHeight, btnStartX, btnY, btnW, buttonHeight, 50010, 200, 0);
        gameState.drawHomeButton(9, btnStartX, false, btnY, btnW, buttonHeight, 16384);
        gameState.canvas.popTransform();

        int shopX = btnStartX + btnW + gap;
        gameState.drawInView(shopX, btnY, btnW, buttonHeight, shopX, btnY, btnW, buttonHeight, 50011, 200, 0);
        gameState.drawHomeButton(10, shopX, false, btnY, btnW, buttonHeight, 16384);
        gameState.canvas.popTransform();

        int achX = shopX + btnW + gap;
        gameState.drawInView(achX, btnY, btnW, buttonHeight, achX, btnY, btnW, buttonHeight, 50008, 200, 0);
        // The flag argument is true when achievementMask has the bit for savedIndex, the variant
        // that was current before the last switchScreen.
        gameState.drawHomeButton(7, achX, (gameState.achievementMask >> savedIndex & 1) == 1, btnY, btnW, buttonHeight, 16384);
        gameState.canvas.popTransform();

        // Optional extra button (only when there's an active board)
        if (gameState.getCard(6) > 0 && gameState.adScheduler.autoPlay && gameState.adScheduler.board != null) {
            int autoX = achX + btnW + gap;
            gameState.drawInView(autoX, btnY, btnW, buttonHeight, autoX, btnY, btnW, buttonHeight, 50007, 200, 0);
            gameState.drawHomeButton(2, autoX, gameState.adScheduler.dirty2, btnY, btnW, buttonHeight, 16384);
            gameState.canvas.popTransform();
            achX = autoX;
        }

        // Final button, drawn with the settings image
        int lastX = achX + btnW + gap;
        // The last icon, id 50005, draws the settings image directly as a textured quad rather
        // than through drawHomeButton.
        gameState.drawInView(lastX, btnY, btnW, buttonHeight, lastX, btnY, btnW, buttonHeight, 50005, 200, 0);
        gameState.canvas.drawTexturedQuad(settingsButton, lastX << 14, btnY << 14, lastX + btnW << 14, btnY << 14, lastX << 14, btnY + buttonHeight << 14, lastX + btnW << 14, btnY + buttonHeight << 14, 0, 0, settingsButton.width << 14, settingsButton.height << 14, 16777215);
        gameState.canvas.popTransform();
    }

    // =======================================================================
    // Draw the title and the Resume / Restart / New Game / Main Menu buttons
    // =======================================================================
    public final void drawPauseMenu() {
        if (settingsButton == null || !settingsButton.loaded) {
            if (settingsButton == null) {
                settingsButton = new TiledBitmap();
            }
            settingsButton.load("/m2_home_settings_button.png");
        }

        int titleX;
        int titleY;
        int titleH;
        int titleGap;
        int resumeW;
        int resumeH;
        int optionW;
        int optionGap;
        int optionTopPad;
        int panelOffset;

        // Landscape sizes come from boardHeight on a 540-unit scale. For boardHeight 911: resumeH
        // 168, resumeW 504, rowHeight 161, optionW 436, optionGap 483/96 = 5 and buttonHeight 273.
        if (gameState.screenWidth2 > gameState.viewHeight) {
            // Landscape: title and Resume on the left, options on the right
            resumeH = boardHeight * 100 / 540;
            resumeW = resumeH * 300 / 100;
            rowHeight = boardHeight * 96 / 540;
            optionW = rowHeight * 260 / 96;
            int aspect = gameState.viewHeight > gameState.screenWidth2
                    ? (gameState.viewHeight << 14) / gameState.screenWidth2
                    : (gameState.screenWidth2 << 14) / gameState.viewHeight;
            int rowsHeight = rowHeight * 3;
            optionGap = rowsHeight / 96;
            titleGap = rowHeight * 74 / 96;
            titleH = rowHeight * 75 / 96;
            buttonHeight = rowHeight * 163 / 96;
            // A ratio above 22937 (about 1.4) gives the option block 357/540 of the panel height
            // instead of 347/540; for boardHeight 911 that is 602.
            panelHeight = boardHeight * (aspect <= 22937 ? 347 : 357) / 540;
            panelOffset = buttonHeight * 24 / 172;
            int optionMargin = buttonHeight * 31 / 172;
            // menuCenterX comes from a_2.C with boardWidth, 266/850 and originX. rightColumnX
            // centres the options column so that its right edge sits optionMargin plus 11/10 of
            // the frame inset inside the panel's right edge.
            menuCenterX = androidx.compose.ui.text.input.a_2.C(boardWidth, 266, 850, originX);
            int inset = (int) ((long) (frame.height * 20 / 120 << 14) * scale >> 14) >> 14;
            rightColumnX = originX + boardWidth - inset * 11 / 10 - optionMargin - optionW / 2;
            // The title box starts half a panel width left of menuCenterX and is boardWidth wide,
            // so it is centred on the left column.
            titleX = menuCenterX - boardWidth / 2;
            // The block of three rows and two gaps is centred on originY + (panelHeight +
            // panelOffset + inset) / 2, and the title is then centred vertically on the first
            // row's height.
            int rowsTop = (panelHeight - rowsHeight - optionGap * 2 + panelOffset + inset) / 2 + originY;
            titleY = rowHeight / 2 + rowsTop - titleH / 2;
            optionTopPad = 0;
        } else {
            // Portrait: title above, Resume in the center, options column below
            resumeH = boardHeight * 85 / 643;
            // Portrait sizes use a 643-unit panel height, matching drawBackground's 490:643 shape.
            // For boardHeight 1274: resumeH 168, resumeW 456, rowHeight 144 and optionW 414.
            resumeW = resumeH * 231 / 85;
            rowHeight = boardHeight * 73 / 643;
            optionW = rowHeight * 210 / 73;
            optionGap = rowHeight * 8 / 73;
            optionTopPad = rowHeight * 29 / 73;
            titleGap = rowHeight * 40 / 73;
            titleH = rowHeight * 57 / 73;
            int aspect = gameState.viewHeight > gameState.screenWidth2
                    ? (gameState.viewHeight << 14) / gameState.screenWidth2
                    : (gameState.screenWidth2 << 14) / gameState.viewHeight;
            buttonHeight = rowHeight * 230 / 134;
            titleX = originX;
            // freeSpace is the height left after the two option gaps, the title gap, the pad above
            // the options, the title, three rows and Resume. titleY is computed from it by a_2.C
            // with 35/100 and originY, then lifted by a third of the title height.
            int freeSpace = boardHeight - optionGap * 2 - titleGap - optionTopPad - titleH - rowHeight * 3 - resumeH;
            titleY = androidx.compose.ui.text.input.a_2.C(freeSpace, 35, 100, originY) - titleH / 3;
            panelOffset = 0;
        }

        // Title
        gameState.fontLarge.selectSlot(6179377, 6244151);
        String titleText;
        // "Play Menu" appears only when getCard(36) returns exactly 2; every other value, 1
        // included, gives "Pause Menu".
        if (gameState.getCard(36) == 1 || gameState.getCard(36) != 2) {
            titleText = "Pause Menu";
        } else {
            titleText = "Play Menu";
        }
        gameState.drawText(titleText, titleX, titleY, boardWidth, titleH, 1);

        // Resume button
        int resumeX;
        int resumeY;
        if (gameState.screenWidth2 > gameState.viewHeight) {
            resumeY = MathHelpers.scaleOffsetProduct(boardHeight, resumeH, 44, 100, originY);
            resumeX = menuCenterX - resumeW / 2;
        } else {
            resumeY = titleH + titleGap + titleY;
            resumeX = MathHelpers.scaleAndOffset(boardWidth, resumeW, 2, originX);
        }
        // The dividers sit a sixth of the button height above and below Resume, centred on its
        // middle, and are 10/9 of the button width in portrait. The upper divider passes true as
        // the last argument and the lower one false.
        int ornamentGap = resumeH / 6;
        int ornamentX = resumeW / 2 + resumeX;
        gameState.drawDivider(ornamentX, resumeY - ornamentGap, gameState.screenWidth2 > gameState.viewHeight ? resumeW : resumeW * 10 / 9, 16552822, true);
        gameState.drawDivider(ornamentX, resumeY + resumeH + ornamentGap, gameState.screenWidth2 > gameState.viewHeight ? resumeW : resumeW * 10 / 9, 16552822, false);
        gameState.fontLarge.selectSlot(0, 6178615);
        gameState.drawButton("Resume", 50000, 100, resumeX, resumeY, resumeW, resumeH, resumeW * 9 / 10, resumeH * 55 / 100, 0);
        // render clears dialogId at the start of every frame, so it holds 50000 only on frames
        // that draw this button, unless the confirmation overlay later sets 1100.
        gameState.dialogId = 50000;
        if (decor1 == null || !decor1.loaded) {
            if (decor1 == null) {
                decor1 = new TiledBitmap();
            }
            decor1.load("/m2_decor_1.png");
        }
        if (decor2 == null || !decor2.loaded) {
            if (decor2 == null) {
                decor2 = new TiledBitmap();
            }
            decor2.load("/m2_decor_2.png");
        }

        // Decorations on both sides of the Resume button
        int decorW = (gameState.screenWidth2 > gameState.viewHeight ? resumeW * 56 : resumeW * 66) / 231;
        // decorW is 56/231 of the Resume width in landscape and 66/231 in portrait; each
        // decoration's height keeps its own image's aspect at that width.
        int decorH = decor1.height * decorW / decor1.width;
        // decor1 is centred between the frame's inner left edge (originX plus 28/120 of the frame
        // image height, scaled) and Resume's left edge; its centre is the average of those two x
        // values.
        int decorX = (originX + resumeX - decorW + ((int) ((long) (frame.height * 28 / 120 << 14) * scale >> 14) >> 14)) / 2;
        int decorY = MathHelpers.scaleAndOffset(resumeH, decorH, 2, resumeY);
        gameState.canvas.drawTexturedQuad(decor1, decorX << 14, decorY << 14, decorX + decorW << 14, decorY << 14, decorX << 14, decorY + decorH << 14, decorX + decorW << 14, decorY + decorH << 14, 0, 0, decor1.width << 14, decor1.height << 14, 4598553);
        int decor2H = decor2.height * decorW / decor2.width;
        int decor2Y = MathHelpers.scaleAndOffset(resumeH, decor2H, 2, resumeY);
        int decor2X;
        if (gameState.screenWidth2 > gameState.viewHeight) {
            // In landscape decor2 mirrors decor1 about menuCenterX: its right edge lies as far
            // right of menuCenterX as decor1's left edge lies left of it. In portrait it is
            // centred between Resume's right edge and the frame's inner right edge.
            decor2X = menuCenterX - decorX + menuCenterX - decorW;
        } else {
            decor2X = (originX + boardWidth + resumeX + resumeW - decorW - ((int) ((long) (frame.height * 28 / 120 << 14) * scale >> 14) >> 14)) / 2;
        }
        gameState.canvas.drawTexturedQuad(decor2, decor2X << 14, decor2Y << 14, decor2X + decorW << 14, decor2Y << 14, decor2X << 14, decor2Y + decor2H << 14, decor2X + decorW << 14, decor2Y + decor2H << 14, 0, 0, decor2.width << 14, decor2.height << 14, 4598553);

        // Option buttons column (Restart, New Game, Main Menu)
        int optionX;
        int optionY;
        if (gameState.screenWidth2 > gameState.viewHeight) {
            optionX = rightColumnX - optionW / 2;
            // This is the same centring formula as rowsTop in the landscape layout, so the first
            // option row lines up with the title, which was centred on that row.
            optionY = (panelHeight - rowHeight * 3 - optionGap * 2 + panelOffset + ((int) ((long) (frame.height * 20 / 120 << 14) * scale >> 14) >> 14)) / 2 + originY;
        } else {
            // Portrait centres the column on screenWidth rather than on the panel; drawBackground
            // centres the panel on that same width, so both give the same middle.
            optionX = (screenWidth - optionW) / 2;
            optionY = resumeH + optionTopPad + resumeY;
        }
        int optionTextH = (gameState.screenWidth2 < gameState.viewHeight ? rowHeight * 58 : rowHeight * 58) / 100;
        int optionTextW = optionW * 85 / 100;
        gameState.drawMenuButton(50002, optionX, optionY, optionW, rowHeight, optionTextW, optionTextH, "Restart");
        optionY = rowHeight + optionGap + optionY;
        gameState.drawMenuButton(50003, optionX, optionY, optionW, rowHeight, optionTextW, optionTextH, "New Game");
        optionY = rowHeight + optionGap + optionY;
        gameState.drawMenuButton(50004, optionX, optionY, optionW, rowHeight, optionTextW, optionTextH, "Main Menu");
        // bottomGap is the space from the bottom of the Main Menu row to the panel's bottom edge;
        // drawBottomBar centres its portrait buttons in it.
        bottomGap = originY + boardHeight - optionY - rowHeight;
    }

    // =================================================================
    // Switch to another variant with a transition
    // =================================================================
    public final void switchScreen(short index) {
        gameState.setBoard(4, 300, 0);
        // savedIndex must be taken before difficultyLevel is overwritten, because it keeps the
        // variant being left. index must be in 0–15 for the next pickRandomTiles, which indexes
        // weights and offsets by difficultyLevel.
        savedIndex = gameState.difficultyLevel;
        gameState.difficultyLevel = index;
        gameState.cardCatalog.startKind = 20;
        gameState.getCard(34);
        gameState.setCanvas(gameState.cardCatalog);
    }

    public static void dismiss() {
        // Being static, this runs without a menu instance. It clears the play screen's menuOpen
        // flag, and also clears column 2 when getCard(34) reports 2, the same value that makes
        // render draw the inline layout.
        gameState.playScreen.menuOpen = false;
        if (gameState.getCard(34) == 2) {
            gameState.clearColumn(2);
        }
    }

    // ===================================================
    // Render the pause menu panel and its overlays
    // ===================================================
    public final void render() {
        // Each frame starts by dimming the screen and clearing pendingAction and dialogId, so
        // those hold only what this frame's buttons and dialogs set.
        gameState.dimScreen(128);
        gameState.pendingAction = 0;
        gameState.dialogId = 0;
        // Uptime is truncated to int milliseconds. A startTime of 0 marks a fresh open or close:
        // this records the start, and for an opening only it picks the suggestions, so they stay
        // fixed while the menu is shown.
        int curTime = (int) SystemClock.uptimeMillis();
        animating = false;
        short duration = 300;
        if (startTime == 0) {
            animStarted = true;
            startTime = curTime;
            // An opening picks the suggested variants for the game being paused.
            if (!reversing) {
                pickRandomTiles();
            }
        }
        int elapsed = curTime - startTime;
        // A negative elapsed time, as when the truncated uptime wraps around, restarts the
        // transition from this frame instead of scaling by a negative progress.
        if (elapsed < 0) {
            startTime = curTime;
            elapsed = 0;
        }
        int zoom;
        if (elapsed < duration) {
            // frameDelay is lowered only when it is above 16; a smaller value set elsewhere is
            // left as it is.
            if (16 < gameState.frameDelay) {
                gameState.frameDelay = 16;
            }
            // zoom is in 1/16384 units: an opening uses the eased value directly and a closing
            // uses its complement, so the same curve runs backwards.
            int eased = GameState.sineEase(elapsed, duration, true);
            zoom = reversing ? 16384 - eased : eased;
            animating = true;
        } else {
            // A finished close dismisses the menu and returns before any transform or layout flag
            // is pushed, so nothing needs restoring on that path.
            if (reversing) {
                dismiss();
                return;
            }
            // A finished opening shows the consent prompt on its first frame after the transition,
            // then leaves zoom at 16384, full size.
            if (animStarted) {
                animStarted = false;
                gameState.gdprConsent.showPrompt();
            }
            zoom = 16384;
        }

        // The previous layout flags are kept here and restored with setLayoutFlags(savedFlags,
        // true) as the very last step.
        int savedFlags = gameState.setLayoutFlags(15, false);
        screenWidth = gameState.screenWidth2;
        // Scale the whole panel around its center for the open/close animation
        gameState.canvas.pushTransform(zoom, zoom, boardWidth / 2 + originX << 14, boardHeight / 2 + originY << 14, 0);

        // The zoom above is centred on boardWidth, boardHeight, originX and originY as the
        // previous frame left them, because both branches below recompute those fields afterwards.
        // A getCard(34) value of 2 selects the inline layout; any other value runs the three draw
        // methods.
        if (gameState.getCard(34) == 2) {
            // Fit pause frame within the screen ratio
            if (gameState.screenWidth2 > gameState.viewHeight) {
                // The inline landscape panel keeps a 1226:778 shape, with the same 540/640 height
                // and 850/960 width cap as drawBackground.
                boardHeight = gameState.viewHeight * 540 / 640;
                boardWidth = boardHeight * 1226 / 778;
                if (boardWidth > gameState.screenWidth2 * 850 / 960) {
                    boardWidth = gameState.screenWidth2 * 850 / 960;
                    boardHeight = boardWidth * 778 / 1226;
                }
            } else {
                int panelRatio;
                if (gameState.viewHeight > gameState.screenWidth2) {
                    panelRatio = (gameState.viewHeight << 14) / gameState.screenWidth2;
                } else {
                    panelRatio = (gameState.screenWidth2 << 14) / gameState.viewHeight;
                }
                if (panelRatio <= 22937) {
                    boardWidth = gameState.screenWidth2 * 490 / 768;
                } else {
                    boardWidth = gameState.screenWidth2 * 691 / 768;
                }
                // The inline portrait panel uses a 530:705 shape, a little taller for the same
                // width than drawBackground's 490:643.
                boardHeight = boardWidth * 705 / 530;
            }
            originX = (screenWidth - boardWidth) / 2;
            originY = (gameState.viewHeight - boardHeight) / 2;

            // Wallpaper tile background
            if (wallpaper == null || !wallpaper.loaded) {
                if (wallpaper == null) {
                    wallpaper = new TiledBitmap();
                }
                wallpaper.load("/m2_wallpaper_pattern_1.png");
            }
            // Pause/pregame frame border
            if (frame == null || !frame.loaded) {
                if (frame == null) {
                    frame = new TiledBitmap();
                }
                frame.load("/m2__pregame_frame.png");
            }
            // Pregame inner border
            if (border == null || !border.loaded) {
                if (border == null) {
                    border = new TiledBitmap();
                }
                border.load("/m2__pregame_border.png");
            }
            // Scale factor for 9-slice frame drawing
            if (gameState.screenWidth2 > gameState.viewHeight) {
                scale = gameState.viewHeight * 128 / frame.width << 14;
            } else {
                scale = gameState.screenWidth2 * 128 / frame.width << 14;
            }
            scale /= 768;

            // Clip to the area inside the frame
            int inset = (int) ((long) (frame.height * 20 / 120 << 14) * scale >> 14) >> 14;
            gameState.canvas.pushClip(originX + inset, originY + inset, boardWidth - inset * 2, boardHeight - inset * 2, 1);
            gameState.bgColor = 16767157;
            gameState.fillBackground(originX, originY, boardWidth, boardHeight);

            // Tile the wallpaper behind everything using affine texture mapping
            int tileScale = ((boardWidth - 1) / (gameState.screenWidth2 > gameState.viewHeight ? 12 : 10) << 14) / wallpaper.width;
            gameState.canvas.pushTransform(tileScale, tileScale, originX << 14, originY << 14, 0);
            long invScale = (int) (268435456L / tileScale);
            int tilePixW = (int) ((long) (boardWidth << 14) * invScale >> 14) >> 14;
            int tilePixH = (int) ((long) (boardHeight << 14) * invScale >> 14) >> 14;
            gameState.canvas.drawTexturedQuad(wallpaper, originX << 14, originY << 14, originX + tilePixW << 14, originY << 14, originX << 14, originY + tilePixH << 14, originX + tilePixW << 14, originY + tilePixH << 14, 0, 0, tilePixW << 14, tilePixH << 14, 16572619);
            gameState.canvas.popTransform();

            // 9-slice draw: outer ornamental frame border
            gameState.canvas.popTransform();
            gameState.drawNineSlice(frame, originX, originY, boardWidth, boardHeight, frame.width, frame.height, frame.width / 3, frame.height / 3, 1, 16552822, scale);
            gameState.drawNineSlice(border, originX, originY, boardWidth, boardHeight, border.width, border.height, border.width / 3, border.height / 3, 1, 16777215, scale);

            gameState.canvas.addTouchRegion(0, 0, gameState.screenWidth2, gameState.viewHeight, 50001, 24);
            gameState.canvas.addTouchRegion(originX, originY, boardWidth, boardHeight, 0, 24);

            if (settingsButton == null || !settingsButton.loaded) {
                if (settingsButton == null) {
                    settingsButton = new TiledBitmap();
                }
                settingsButton.load("/m2_home_settings_button.png");
            }

            String titleText;
            int menuItemH;
            int menuItemW;
            int itemGap;

            // In inline landscape, items are 92/1000 of the panel width tall with a 265:92 shape,
            // and the two column centres come from a_2.C with boardHeight, 240/775 and 794/775,
            // and originX.
            if (gameState.screenWidth2 > gameState.viewHeight) {
                // Landscape: menu on the left, suggestions on the right
                menuItemH = boardWidth * 92 / 1000;
                menuItemW = menuItemH * 265 / 92;
                rowHeight = menuItemH;
                itemGap = boardHeight * 8 / 705;
                menuCenterX = androidx.compose.ui.text.input.a_2.C(boardHeight, 240, 775, originX);
                rightColumnX = androidx.compose.ui.text.input.a_2.C(boardHeight, 794, 775, originX);
            } else {
                // Portrait: two columns of buttons
                menuItemH = boardWidth * 143 / 1000;
                menuItemW = menuItemH * 413 / 143;
                rowHeight = menuItemH;
                itemGap = boardHeight * 4 / 705;
                // Portrait splits the width left after four insets and two item widths into three
                // equal gaps, so each column sits one gap inside twice the inset and the columns
                // are one gap apart; rightColumnX mirrors menuCenterX about the panel centre.
                int colStart = (boardWidth - inset * 4 - menuItemW * 2) / 3 + inset * 2;
                int colCenter = menuItemW / 2 + colStart;
                menuCenterX = originX + colCenter;
                rightColumnX = originX + boardWidth - colCenter;
            }

            // Option button text height
            int textH = rowHeight * 58 / 100;
            if (gameState.screenWidth2 > gameState.viewHeight) {
                // === Leaderboard frame: fill + stroke ===
                if (leaderboardStroke == null || !leaderboardStroke.loaded) {
                    if (leaderboardStroke == null) {
                        leaderboardStroke = new TiledBitmap();
                    }
                    leaderboardStroke.load("/m2_leaderboard_outer_frame_stroke_color.png");
                }
                if (leaderboardFill == null || !leaderboardFill.loaded) {
                    if (leaderboardFill == null) {
                        leaderboardFill = new TiledBitmap();
                    }
                    leaderboardFill.load("/m2_leaderboard_outer_frame_fill_color.png");
                }

                // Leaderboard alpha
                gameState.canvas.alpha = 96;
                // The leaderboard frame is 350/775 by 644/775 of the panel height, centred on the
                // left column; the alpha is set back to 255 between the two layers, so drawing
                // after it is opaque again.
                int leaderboardW = boardHeight * 350 / 775;
                int leaderboardH = boardHeight * 644 / 775;
                int leaderboardX = menuCenterX - leaderboardW / 2;
                int leaderboardY = androidx.compose.ui.text.input.a_2.C(boardHeight, 65, 775, originY);

                // Draw the translucent fill first, then the opaque stroke on top
                gameState.drawNineSlice(leaderboardFill, leaderboardX, leaderboardY, leaderboardW, leaderboardH, leaderboardFill.width, leaderboardFill.height, leaderboardFill.width / 3, leaderboardFill.height / 3, 1, 16777215, scale);
                gameState.canvas.alpha = 255;
                gameState.drawNineSlice(leaderboardStroke, leaderboardX, leaderboardY, leaderboardW, leaderboardH, leaderboardStroke.width, leaderboardStroke.height, leaderboardStroke.width / 3, leaderboardStroke.height / 3, 1, 16777215, scale);
            }

            // === Title and "You may also enjoy:" text items ===
            gameState.fontLarge.selectSlot(0, 6244151);
            // The same title rule as drawPauseMenu: "Play Menu" only when getCard(36) is 2.
            if (gameState.getCard(36) == 1 || gameState.getCard(36) != 2) {
                titleText = "Pause Menu";
            } else {
                titleText = "Play Menu";
            }

            if (gameState.screenWidth2 > gameState.viewHeight) {
                // Landscape puts the title over the left column at the item width and the "You may
                // also enjoy:" heading over the right column, both 60/775 of the panel height
                // below the inner top edge; titleItemH is 50/76 of a row.
                int titleItemH = rowHeight * 50 / 76;
                int titleX = menuCenterX - menuItemW / 2;
                int titleTop = originY + inset;
                gameState.drawText(titleText, titleX, androidx.compose.ui.text.input.a_2.C(boardHeight, 60, 775, titleTop), menuItemW, titleItemH, 1);
                gameState.fontLarge.selectSlot(0, 10183750);

                int secondTitleW = boardHeight * 800 / 775;
                gameState.drawText("You may also enjoy:", MathHelpers.subtractScaled(boardHeight, 400, 775, rightColumnX), androidx.compose.ui.text.input.a_2.C(boardHeight, 60, 775, originY + inset), secondTitleW, titleItemH, 1);
            } else {
                // Portrait stretches the title across the panel width less 20/705 of the panel
                // height. The heading goes at 312/705, below the two button rows that start at
                // 111/705 and above the icons at 369/705.
                int firstTitleX = androidx.compose.ui.text.input.a_2.C(boardHeight, 10, 705, originX);
                int firstTitleY = androidx.compose.ui.text.input.a_2.C(boardHeight, 25, 705, originY + inset);
                int firstTitleW = MathHelpers.subtractScaled(boardHeight, 20, 705, boardWidth);
                int titleItemH = boardWidth * 104 / 1000;
                gameState.drawText(titleText, firstTitleX, firstTitleY, firstTitleW, titleItemH, 1);
                gameState.fontLarge.selectSlot(0, 10183750);

                gameState.drawText("You may also enjoy:", originX, androidx.compose.ui.text.input.a_2.C(boardHeight, 312, 705, originY), boardWidth, boardHeight * 41 / 705, 1);
            }

            // === Buttons: Resume, Restart, New Game, Main Menu ===
            int itemX;
            int itemY;
            // Landscape stacks all four buttons down the left column, each a row plus itemGap
            // lower. Portrait forms a 2x2 grid, because itemY advances only once, before New Game:
            // Resume and Restart share the first row in the left and right columns, and New Game
            // and Main Menu the second.
            if (gameState.screenWidth2 > gameState.viewHeight) {
                itemY = androidx.compose.ui.text.input.a_2.C(boardHeight, 192, 775, originY);
                itemX = menuCenterX - menuItemW / 2;
            } else {
                itemX = menuCenterX - menuItemW / 2;
                itemY = androidx.compose.ui.text.input.a_2.C(boardHeight, 111, 705, originY);
            }
            gameState.fontLarge.selectSlot(0, 6178615);
            int textW = menuItemW * 85 / 100;
            gameState.drawButton("Resume", 50000, 100, itemX, itemY, menuItemW, menuItemH, textW, textH, 0);
            // As in drawPauseMenu, dialogId marks Resume for this frame unless the confirmation
            // overlay replaces it with 1100.
            gameState.dialogId = 50000;

            if (gameState.screenWidth2 > gameState.viewHeight) {
                itemY += rowHeight + itemGap;
            } else {
                itemX = rightColumnX - menuItemW / 2;
            }
            gameState.drawMenuButton(50002, itemX, itemY, menuItemW, rowHeight, textW, textH, "Restart");

            itemX = menuCenterX - menuItemW / 2;
            itemY = itemGap + rowHeight + itemY;
            gameState.drawMenuButton(50003, itemX, itemY, menuItemW, rowHeight, textW, textH, "New Game");

            if (gameState.screenWidth2 > gameState.viewHeight) {
                itemY = itemGap + rowHeight + itemY;
            } else {
                itemX = rightColumnX - menuItemW / 2;
            }
            gameState.drawMenuButton(50004, itemX, itemY, menuItemW, rowHeight, textW, textH, "Main Menu");

            int ornamentX;
            if (gameState.screenWidth2 > gameState.viewHeight) {
                ornamentX = rightColumnX;
            } else {
                ornamentX = originX + boardWidth / 2;
            }
            // One divider is drawn in both orientations. In landscape it is centred on the right
            // column at 493/775 of the panel height and is 404/775 wide; in portrait it is centred
            // on the panel at 295/705, just above the heading, and is 287/705 wide.
            gameState.drawDivider(ornamentX, originY + (gameState.screenWidth2 > gameState.viewHeight ? boardHeight * 493 / 775 : boardHeight * 295 / 705), gameState.screenWidth2 > gameState.viewHeight ? boardHeight * 404 / 775 : boardHeight * 287 / 705, 16552822, false);

            // Portrait adds a second divider at 545/705, below the icon row, which ends at 369/705
            // + 144/705 = 513/705.
            if (gameState.viewHeight > gameState.screenWidth2) {
                int lowerOrnamentX;
                if (gameState.screenWidth2 > gameState.viewHeight) {
                    lowerOrnamentX = rightColumnX;
                } else {
                    lowerOrnamentX = originX + boardWidth / 2;
                }
                gameState.drawDivider(lowerOrnamentX, originY + (gameState.screenWidth2 > gameState.viewHeight ? menuItemW : boardHeight * 545 / 705), gameState.screenWidth2 <= gameState.viewHeight ? boardHeight * 287 / 705 : menuItemW, 16552822, true);
            }
            // Here bottomGap is a fixed share of the panel height instead of a measured gap; the
            // portrait bar placement below reads it.
            bottomGap = (gameState.screenWidth2 > gameState.viewHeight ? boardHeight * 36 : boardHeight * 150) / 705;

            // Suggested variant icons
            int iconSize;
            int iconX;
            int iconY;
            // Icons are square and step by a little more than their size: 233 with a 242 step in
            // 775ths of the height in landscape, and 144 with a 153 step in 705ths in portrait. In
            // portrait the three icons span 3*144 + 2*9 = 450/705 and start 225/705 left of the
            // panel centre, so the row is centred.
            if (gameState.screenWidth2 > gameState.viewHeight) {
                iconSize = boardHeight * 233 / 775;
                iconX = MathHelpers.subtractScaled(boardHeight, 354, 775, rightColumnX);
                iconY = androidx.compose.ui.text.input.a_2.C(boardHeight, 203, 775, originY);
            } else {
                iconSize = boardHeight * 144 / 705;
                iconX = MathHelpers.subtractScaled(boardHeight, 225, 705, originX + boardWidth / 2);
                iconY = androidx.compose.ui.text.input.a_2.C(boardHeight, 369, 705, originY);
            }

            for (int i = 0; i < 3; ++i) {
                int idx = picks[i];
                // The touch id is 50021 plus the variant and the sprite frame is the variant plus
                // one; picks was filled by pickRandomTiles on the opening frame, before the first
                // draw.
                gameState.drawInView(iconX, iconY, iconSize, iconSize, iconX, iconY, iconSize, iconSize, idx + 50021, 100, 0);
                gameState.drawSpriteFrame(idx + 1, iconX, iconY, iconSize, iconSize, 0, 0, 0, 0, gameState.screenWidth2, 0, gameState.viewHeight, 2);
                gameState.canvas.popTransform();
                iconX += gameState.screenWidth2 > gameState.viewHeight ? boardHeight * 242 / 775 : boardHeight * 153 / 705;
            }

            // Bottom icon bar
            if (settingsButton == null || !settingsButton.loaded) {
                if (settingsButton == null) {
                    settingsButton = new TiledBitmap();
                }
                settingsButton.load("/m2_home_settings_button.png");
            }
            if (shopButton == null || !shopButton.loaded) {
                if (shopButton == null) {
                    shopButton = new TiledBitmap();
                }
                shopButton.load("/m2_home_shop_button.png");
            }

            // 5 icons when the extra button is available, else 4
            int numButtons = gameState.getCard(6) > 0 && gameState.adScheduler.autoPlay && gameState.adScheduler.board != null ? 5 : 4;

            int barWidth;
            int barPadX;
            // Landscape fits the bar into 837/1226 of the panel width, less the inset and two
            // edges of 30/1226, with buttons 207/775 of the panel height tall. Portrait keeps
            // 11/10 of the inset as padding on each side and sizes the buttons from rowHeight.
            if (gameState.screenWidth2 > gameState.viewHeight) {
                int edge = boardWidth * 30 / 1226;
                barWidth = boardWidth * 837 / 1226 - inset - edge * 2;
                barPadX = androidx.compose.ui.text.input.a_2.C(boardWidth, 393, 1226, edge);
                buttonHeight = boardHeight * 207 / 775;
            } else {
                barPadX = inset * 11 / 10;
                barWidth = boardWidth - barPadX * 2;
                int aspect = gameState.viewHeight > gameState.screenWidth2
                        ? (gameState.viewHeight << 14) / gameState.screenWidth2
                        : (gameState.screenWidth2 << 14) / gameState.viewHeight;
                buttonHeight = rowHeight * 240 / 134;
            }
            int btnHeight = buttonHeight;
            int btnWidth = settingsButton.width * btnHeight / settingsButton.height;

            // Distribute buttons evenly across
            int btnGap = (barWidth - btnWidth * numButtons) / (numButtons - 1);
            int btnX = originX + barPadX;

            int btnY;
            if (gameState.screenWidth2 > gameState.viewHeight) {
                btnY = androidx.compose.ui.text.input.a_2.C(boardHeight, 540, 775, originY);
            } else {
                int gapCenterY = originY + boardHeight - (bottomGap + btnHeight + ((int) ((long) (frame.height * 28 / 120 << 14) * scale >> 14) >> 14)) / 2;
                // This is the same centring as drawBottomBar, using the fixed bottomGap set just
                // above.
                btnY = androidx.compose.ui.text.input.a_2.C(btnHeight, 5, 86, gapCenterY);
            }

            gameState.drawInView(btnX, btnY, btnWidth, btnHeight, btnX, btnY, btnWidth, btnHeight, 50010, 200, 0);
            gameState.drawHomeButton(9, btnX, false, btnY, btnWidth, btnHeight, 16384);
            gameState.canvas.popTransform();

            btnX += btnWidth + btnGap;
            gameState.drawInView(btnX, btnY, btnWidth, btnHeight, btnX, btnY, btnWidth, btnHeight, 50011, 200, 0);
            gameState.drawHomeButton(10, btnX, false, btnY, btnWidth, btnHeight, 16384);
            gameState.canvas.popTransform();

            btnX += btnWidth + btnGap;
            gameState.drawInView(btnX, btnY, btnWidth, btnHeight, btnX, btnY, btnWidth, btnHeight, 50008, 200, 0);
            gameState.drawHomeButton(7, btnX, (gameState.achievementMask >> savedIndex & 1) == 1, btnY, btnWidth, btnHeight, 16384);
            gameState.canvas.popTransform();

            // Optional extra button
            if (gameState.getCard(6) > 0) {
                // Together the nested checks are the condition that set numButtons, so the spacing
                // and the icons drawn stay in step.
                if (gameState.adScheduler.autoPlay && gameState.adScheduler.board != null) {
                    btnX += btnWidth + btnGap;
                    gameState.drawInView(btnX, btnY, btnWidth, btnHeight, btnX, btnY, btnWidth, btnHeight, 50007, 200, 0);
                    gameState.drawHomeButton(2, btnX, gameState.adScheduler.dirty2, btnY, btnWidth, btnHeight, 16384);
                    gameState.canvas.popTransform();
                }
            }

            // Final button, drawn with the settings image
            btnX += btnWidth + btnGap;
            gameState.drawInView(btnX, btnY, btnWidth, btnHeight, btnX, btnY, btnWidth, btnHeight, 50005, 200, 0);
            gameState.canvas.drawTexturedQuad(settingsButton, btnX << 14, btnY << 14, btnX + btnWidth << 14, btnY << 14, btnX << 14, btnY + btnHeight << 14, btnX + btnWidth << 14, btnY + btnHeight << 14, 0, 0, settingsButton.width << 14, settingsButton.height << 14, 16777215);
            gameState.canvas.popTransform();

        } else {
            // The order matters. drawBackground sets originX, originY, the panel size, frame and
            // scale. drawPauseMenu then uses those and sets rowHeight, buttonHeight, panelHeight
            // and bottomGap, which drawBottomBar reads.
            drawBackground();
            drawPauseMenu();
            drawBottomBar();
        }

        // Modal overlays and progress indicators
        if (gameState.activeIndex >= 0) {
            // A pending resume prompt takes precedence; the new-game confirmation is drawn only
            // when activeIndex is negative and confirmNewGame is set.
            GameState.showResumePrompt();
        } else if (confirmNewGame) {
            // "Are you sure?" confirmation before starting a new game
            int dialogX = originX + (boardWidth / 2);
            // The message is rebuilt in a new buffer every frame the dialog shows. The prompt
            // height is 7% of the panel width in portrait and 6% otherwise.
            StringBuffer msg = new StringBuffer(32767);
            gameState.pendingAction = 0;
            msg.setLength(0);
            String newGameText = msg.append("Are you sure you would like to start a new game? Starting a new game will reset your current win streak.").toString();
            int promptHeight = (gameState.screenWidth2 < gameState.viewHeight ? 7 : 6) * boardWidth / 100;
            gameState.drawPreservingSettings(dialogX, boardWidth, promptHeight, 1100, newGameText, 1101, 16384);
            // This replaces the 50000 that the Resume button set earlier in this frame.
            gameState.dialogId = 1100;
        }
        // The name state is advanced only while its animFrame is non-zero.
        if (gameState.nameState.animFrame != 0) {
            gameState.nameState.update();
        }
        // Loading spinner in the center of the board
        if (gameState.dirtyFlag) {
            // The spinner is square, an eighth of the panel height, and centred on the panel.
            int spinnerSize = boardHeight / 8;
            TiledBitmap spinner = gameState.spinnerImage;
            int spinnerX = originX + boardWidth / 2 - spinnerSize / 2;
            int spinnerY = originY + boardHeight / 2 - spinnerSize / 2;
            GameState.drawSpriteEffect(spinner, spinnerX, spinnerY, spinnerSize, spinnerSize, 0xFFFFFF);
        }
        if (gameState.boardLocked) {
            gameState.showLeaderboardUnavailable();
        }
        // This pop balances the zoom pushed before the layout, so every overlay above scales with
        // the panel during a transition; the layout flags are restored after it.
        gameState.canvas.popTransform();
        gameState.setLayoutFlags(savedFlags, true);
    }

    // Release all images held by the menu
    public final void releaseImages() {
        // Each image is released only if its field was ever created; the leaderboard frames, for
        // example, exist only after an inline landscape render. The fields keep their objects, and
        // the draw code loads any whose loaded flag reads false.
        if (decor1 != null) {
            decor1.release();
        }
        if (decor2 != null) {
            decor2.release();
        }
        if (settingsButton != null) {
            settingsButton.release();
        }
        if (shopButton != null) {
            shopButton.release();
        }
        if (wallpaper != null) {
            wallpaper.release();
        }
        if (frame != null) {
            frame.release();
        }
        if (border != null) {
            border.release();
        }
        if (leaderboardFill != null) {
            leaderboardFill.release();
        }
        if (leaderboardStroke != null) {
            leaderboardStroke.release();
        }
    }
}
