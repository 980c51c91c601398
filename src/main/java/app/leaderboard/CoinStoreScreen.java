/*
 * Draws and runs a coin store screen. paint lays out an orientation-specific background, a
 * bankroll box with the coin total, purchase and rewarded-ad buttons, text labels and overlay
 * graphics from layout arrays held in the shared GameState. onProgress turns taps on those buttons
 * into purchase flows or ad-reward requests. paint computes the fixed-point scales that
 * scaleScreenX, scaleScreenY, drawItemBox and drawLabel use, so those helpers give current
 * positions only after paint has run for the present screen size. onStage prepares the layout and
 * reward and logs the opening, onTick logs the closing, and events go to the autoPlayer overlay
 * whenever it is showing.
 */
package app.leaderboard;

import android.os.SystemClock;

import com.renririo.freecell.solitaire.GS60_Android_Main;

import sentinel.AnalyticsEvent;

/**
 * Extends InactivityTimer: onStage marks the screen active and paint calls checkInactivity after
 * each frame.
 */
public final class CoinStoreScreen extends InactivityTimer {

    /**
     * Screen switched to on back taps and when product details are unavailable; when it equals the
     * active screen, the back button reads Home instead of Back.
     */
    public InactivityTimer returnScreen;
    /**
     * Horizontal layout scale, recomputed on every paint from mapScale and the background width
     * relative to refSize; scaleY always copies it, so layouts scale uniformly.
     */
    public int scaleX;
    public int scaleY;
    /**
     * Scale returned by layoutTwoCards for the current pair of background sprites; drawItemBox
     * sizes sprites with it and scaleScreenX/Y use it to measure how far the background overflows
     * the screen.
     */
    public int mapScale;
    /**
     * Set equal to mapScale on each paint and used for the height of item boxes.
     */
    public int mapScaleCopy;
    /**
     * Coins offered for watching a rewarded ad, read from getCard(47) in onStage with 100 as the
     * fallback; shown in flagged labels and passed to pushHistoryEntry.
     */
    public int rewardCoins;
    /**
     * Selects the analytics reason not_enough_coins over by_user in the opened, clicked and closed
     * events; onTick clears it.
     */
    public boolean notEnoughCoins;
    public TiledBitmap bankrollBox;
    /**
     * Uptime in milliseconds of the last launched purchase, truncated to int; 0 means none yet and
     * turns off the 5-second repeat guard.
     */
    public int lastPurchaseTime;

    /**
     * Hides the autoPlayer overlay when this screen is hidden; onProgress and onNotice only route
     * events to it while it is showing.
     */
    @Override
    public final void onHide() {
        GS60_Android_Main.gameState.autoPlayer.visible = false;
    }

    /**
     * Redraws the whole store each frame in a fixed order: background pair, profile and back
     * button, bankroll box with coin count, buttons, labels, overlays, optional banner, then the
     * autoPlayer overlay. The layout scales are recomputed before any helper call, so every later
     * call in the frame sees the current screen size.
     */
    @Override
    public final void paint() {
        TiledBitmap tiledBitmap;

        GameState g = GS60_Android_Main.gameState;
        // Layout flags are cleared for the background pass; the returned value is restored near
        // the end of paint.
        int savedFlags = g.setLayoutFlags(0, false);
        GameState gs1;
        // Frees the background pair of the other orientation before the current pair is loaded, so
        // only one pair stays loaded as the device rotates.
        if (g.screenWidth2 > g.viewHeight) {
            if (g.footerSprite != null) {
                g.footerSprite.release();
            }
            if (g.panelSprite != null) {
                g.panelSprite.release();
            }
        } else {
            tiledBitmap = g.backgroundSprite;
            if (tiledBitmap != null) {
                tiledBitmap.release();
            }
            if (g.titleSprite != null) {
                g.titleSprite.release();
            }
        }
        // The bundled backgrounds are used unless the registry holds the dl_-prefixed landscape
        // asset as PNG or JPG, in which case the dl_ variants are loaded. Each sprite is created
        // on first use and loaded again only while its loaded flag is false.
        if (!AssetRegistry.containsAsset("/dl_coin_store_bg_landscape_l.png") && !AssetRegistry.containsAsset("/dl_coin_store_bg_landscape_l.jpg")) {
            gs1 = g;
            if (gs1.screenWidth2 > gs1.viewHeight) {
                if (gs1.backgroundSprite == null || !gs1.backgroundSprite.loaded) {
                    if (gs1.backgroundSprite == null) {
                        gs1.backgroundSprite = new TiledBitmap();
                    }
                    gs1.backgroundSprite.load("/coin_store_bg_landscape_l.png");
                }
                if (g.titleSprite == null || !g.titleSprite.loaded) {
                    if (g.titleSprite == null) {
                        g.titleSprite = new TiledBitmap();
                    }
                    g.titleSprite.load("/coin_store_bg_landscape_r.png");
                }
            } else {
                if (gs1.footerSprite == null || !gs1.footerSprite.loaded) {
                    if (gs1.footerSprite == null) gs1.footerSprite = new TiledBitmap();
                    gs1.footerSprite.load("/coin_store_bg_portrait_b.png");
                }
                if (g.panelSprite == null || !g.panelSprite.loaded) {
                    if (g.panelSprite == null) g.panelSprite = new TiledBitmap();
                    g.panelSprite.load("/coin_store_bg_portrait_t.png");
                }
            }
        } else {
            gs1 = g;
            if (gs1.screenWidth2 > gs1.viewHeight) {
                if (gs1.backgroundSprite == null || !gs1.backgroundSprite.loaded) {
                    if (gs1.backgroundSprite == null) {
                        gs1.backgroundSprite = new TiledBitmap();
                    }
                    gs1.backgroundSprite.load("/dl_coin_store_bg_landscape_l.png");
                }
                if (g.titleSprite == null || !g.titleSprite.loaded) {
                    if (g.titleSprite == null) {
                        g.titleSprite = new TiledBitmap();
                    }
                    g.titleSprite.load("/dl_coin_store_bg_landscape_r.png");
                }
            } else {
                if (gs1.footerSprite == null || !gs1.footerSprite.loaded) {
                    if (gs1.footerSprite == null) gs1.footerSprite = new TiledBitmap();
                    gs1.footerSprite.load("/dl_coin_store_bg_portrait_b.png");
                }
                if (g.panelSprite == null || !g.panelSprite.loaded) {
                    if (g.panelSprite == null) g.panelSprite = new TiledBitmap();
                    g.panelSprite.load("/dl_coin_store_bg_portrait_t.png");
                }
            }
        }

        // Clears the whole view with colour 0 before the background pair is laid out.
        g.bgColor = 0;
        g.drawQuad(0, 0, g.screenWidth2, g.viewHeight);
        g.pendingAction = 0;
        int bgWidth;
        // Landscape pairs backgroundSprite with titleSprite and portrait pairs panelSprite with
        // footerSprite; bgWidth is the width of the first sprite of the pair.
        if (g.screenWidth2 > g.viewHeight) {
            tiledBitmap = g.backgroundSprite;
            bgWidth = tiledBitmap.width;
            this.mapScale = GameState.layoutTwoCards(tiledBitmap, g.titleSprite);
        } else {
            bgWidth = g.panelSprite.width;
            this.mapScale = GameState.layoutTwoCards(g.panelSprite, g.footerSprite);
        }
        this.mapScaleCopy = this.mapScale;
        // scales are 14-bit fixed-point values
        this.scaleX = (int) ((long) this.mapScaleCopy * ((bgWidth << 14) / g.refSize) >> 14);
        // With mapScale 16384 (1.0), bgWidth 1024 and refSize 512, (1024 << 14) / 512 = 32768, so
        // scaleX becomes 32768, a factor of 2.
        this.scaleY = this.scaleX;
        // Switches to layout flags 60 for the profile, back button and bankroll box; the previous
        // flags are restored before the buttons are drawn.
        int layoutFlags = g.setLayoutFlags(60, false);
        g.drawProfile(false, false);
        // Back button uses id 17400, which onProgress handles together with event 2.
        g.drawBackButton(17400, returnScreen == g.activeScreen ? "Home" : "Back");

        if (bankrollBox == null || !bankrollBox.loaded) {
            if (bankrollBox == null) {
                bankrollBox = new TiledBitmap();
            }
            bankrollBox.load("/m2_shop_bankroll_box.png");
        }
        tiledBitmap = this.bankrollBox;
        int boxWidth = tiledBitmap.width;
        int boxHeight = tiledBitmap.height;
        int panelHeight = g.panelHeight;
        int viewHeight = g.viewHeight;
        int screenWidth = g.screenWidth2;
        // aspect is the long side over the short side in 14-bit fixed point. For 1080 by 1920,
        // (1920 << 14) / 1080 = 29127, which exceeds 22937, so the box takes 70 percent of
        // panelHeight instead of 84.
        int aspect = viewHeight > screenWidth ? (viewHeight << 14) / screenWidth : (screenWidth << 14) / viewHeight;
        int boxH = (aspect <= 22937 ? 84 : 70) * panelHeight / 100;
        // Width follows the image's own aspect ratio at the chosen height.
        int boxW = boxWidth * boxH / boxHeight;
        int boxY = MathHelpers.scaleAndOffset(panelHeight, boxH, 2, g.contentY);
        // Right-aligns the box with a margin proportional to its height, 277/1000 of boxH in
        // portrait and 658/1000 in landscape, then keeps it no further left than minX. A 1080-wide
        // screen with scaleX 32768 gives minX = (1080 + 2) / 2 = 541.
        int boxX = screenWidth - (screenWidth < viewHeight ? 277 : 658) * boxH / 1000 - boxW;
        int minX = (screenWidth + (this.scaleX >> 14)) / 2;
        if (boxX < minX) {
            boxX = minX;
        }
        g.canvas.drawTexturedQuad(tiledBitmap, boxX << 14, boxY << 14, (boxX + boxW) << 14, boxY << 14, boxX << 14, (boxY + boxH) << 14, (boxX + boxW) << 14, (boxY + boxH) << 14, 0, 0, boxWidth << 14, boxHeight << 14, 16777215);

        // Real coin total from counter 0 of bitFlags; it is lowered below while a coin animation
        // is running.
        int coins = (int) g.bitFlags.getTotal(0);
        if (g.coinAnimationAmount != 0) {
            // During the animation the frame delay is capped at 16; once elapsed reaches the
            // duration the amount is cleared and the real total is shown from then on.
            if (16 < g.frameDelay) {
                g.frameDelay = 16;
            }
            int uptimeMillis = (int) SystemClock.uptimeMillis();
            int elapsed = uptimeMillis - g.coinAnimationStart;
            int duration = g.coinAnimationDuration;
            if (elapsed >= duration) {
                g.coinAnimationAmount = 0;
            } else {
                // While the animation runs, the shown count trails the real one by the remaining
                // fraction of coinAnimationAmount. For example, amount 500, duration 1000 and
                // elapsed 250 show 375 fewer coins.
                coins -= (duration - elapsed) * g.coinAnimationAmount / duration;
            }
        }
        StringBuffer stringBuffer = new StringBuffer(1024);
        GameState.appendNumberWithCommas(stringBuffer, coins);
        // The count text fills 224/340 of the box width and 439/1000 of its height.
        int textW = boxW * 224 / 340;
        int textH = boxH * 439 / 1000;
        int textX = androidx.compose.ui.text.input.a_2.C(boxW, 17, 340, boxX);
        int textY = MathHelpers.scaleOffsetProduct(boxH, textH, 55, 100, boxY);
        g.fontLarge.selectSlot(0, 2826530);
        g.drawText(stringBuffer.toString(), textX, textY, textW, textH, 2);
        // Restores the flags saved before the profile was drawn.
        g.setLayoutFlags(layoutFlags, true);

        // Label colour packed as 0xRRGGBB from the GameState colour parts and passed to every
        // price label.
        int color = (g.colorR << 16) + (g.colorG << 8) + g.colorB;
        boolean storeUnavailable = false;
        // Each layout button is a product when its extraProductIds entry is non-null, else a
        // rewarded-ad button; its id is 17410 plus its index, which onProgress maps back to the
        // same arrays.
        for (int button = 0; button < g.buttonCount; button++) {
            String productId = g.extraProductIds[button];
            boolean isProduct = productId != null;
            // products are hidden while their details or the network are missing
            if (isProduct && (g.inputHandler.getTitle(productId) == null || ConfigFlags.networkType() == 0)) {
                // One hidden product marks the whole store unavailable, which makes paint switch
                // to returnScreen at the end of this frame.
                storeUnavailable = true;
                continue;
            }
            int x;
            int y;
            int w;
            int h;
            // The hit area comes from the landscape or portrait arrays, and both its width and
            // height are scaled by scaleX.
            if (g.screenWidth2 > g.viewHeight) {
                x = scaleScreenX(g.touchDrawX[button]);
                y = scaleScreenY(g.touchDrawY[button]);
                w = (int) ((long) (g.scoreBreakdown[button] << 14) * this.scaleX >> 14) >> 14;
                h = (int) ((long) (g.openCounts[button] << 14) * this.scaleX >> 14) >> 14;
            } else {
                x = scaleScreenX(g.columnOffsets[button]);
                y = scaleScreenY(g.columnHeights[button]);
                w = (int) ((long) (g.faceUpCounts[button] << 14) * this.scaleX >> 14) >> 14;
                h = (int) ((long) (g.faceDownCounts[button] << 14) * this.scaleX >> 14) >> 14;
            }
            int buttonId = button + 17410;
            // Each drawInView in this loop is paired with a popTransform: one after the hit area
            // and one after the sprite and price label.
            g.drawInView(x, y, w, h, x, y, w, h, buttonId, 50, 0);
            g.canvas.popTransform();

            int graphicX;
            int graphicY;
            int graphic;
            if (g.screenWidth2 < g.viewHeight) {
                graphicX = g.normalX[button];
                graphicY = g.normalY[button];
                graphic = g.normalGraphic[button];
            } else {
                graphicX = g.extraIndexes[button];
                graphicY = g.pressedY[button];
                graphic = g.pressedGraphic[button];
            }
            // Graphic numbers in the layout are 1-based indexes into buttonSprites. A rewarded-ad
            // button switches to its dimmedButton graphic when the ad manager cannot show its
            // placement.
            int sprite = graphic - 1;
            if (!isProduct && !g.adManager.canShow(g.rvPlacementIds[button])) {
                sprite = g.dimmedButton[button] - 1;
            }
            TiledBitmap tiledBitmap2 = g.buttonSprites[sprite];
            int spriteW = tiledBitmap2.width;
            int spriteH = tiledBitmap2.height;
            int scaleScreenX = scaleScreenX(graphicX);
            int scaleScreenY = scaleScreenY(graphicY);
            // Uses the same button id as the hit area above, with the sprite's unscaled size.
            g.drawInView(scaleScreenX, scaleScreenY, spriteW, spriteH, scaleScreenX, scaleScreenY, spriteW, spriteH, buttonId, 50, 0);
            drawItemBox(sprite, graphicX, graphicY);
            if (isProduct) {
                int labelX;
                int labelY;
                int labelW;
                int labelH;
                if (g.screenWidth2 < g.viewHeight) {
                    labelX = g.hitCounts[button];
                    labelY = g.priceY[button];
                    labelW = g.columnIndexes[button];
                    labelH = g.priceHeight[button];
                } else {
                    labelX = g.pileSizes[button];
                    labelY = g.priceDrawY[button];
                    labelW = g.priceDrawWidth[button];
                    labelH = g.priceDrawHeight[button];
                }
                // Price text comes from inputHandler.getTitle, which was checked non-null for this
                // product earlier in the loop.
                drawLabel(2, color, 1, labelX, labelY, labelW, labelH, g.inputHandler.getTitle(g.extraProductIds[button]));
            }
            g.canvas.popTransform();
        }

        // Depth 0 and 1 map to alignments 0 and 1, and any other depth maps to 2. Labels flagged
        // in listFlagsBool show rewardCoins instead of their stored text.
        for (int label = 0; label < g.listSize; label++) {
            int depth = g.layerDepths[label];
            int alignment;
            if (depth == 0) {
                alignment = 0;
            } else if (depth == 1) {
                alignment = 1;
            } else {
                alignment = 2;
            }
            int x;
            int y;
            int w;
            int h;
            if (g.screenWidth2 < g.viewHeight) {
                x = g.listLeft[label];
                y = g.listTop[label];
                w = g.foundationCards[label];
                h = g.listBottom[label];
            } else {
                x = g.freeCellCards[label];
                y = g.listAux2[label];
                w = g.cardFlags2[label];
                h = g.cardIcons[label];
            }
            if (g.listFlagsBool[label]) {
                StringBuffer stringBuffer2 = new StringBuffer(1024).append(rewardCoins);
                drawLabel(g.cardRanks[label], g.listOrigins[label], alignment, x, y, w, h, stringBuffer2.toString());
            } else {
                drawLabel(g.cardRanks[label], g.listOrigins[label], alignment, x, y, w, h, g.cardNames2[label]);
            }
        }

        for (int overlay = 0; overlay < g.overlayCount; overlay++) {
            int x;
            int y;
            int graphic;
            if (g.screenWidth2 < g.viewHeight) {
                x = g.dealDepths[overlay];
                y = g.overlayY[overlay];
                graphic = g.autoDeal[overlay];
            } else {
                x = g.boardDepths[overlay];
                y = g.cycleDepths[overlay];
                graphic = g.overlayPressedGraphic[overlay];
            }
            // Overlay graphic numbers are 1-based, like the button graphics.
            drawItemBox(graphic - 1, x, y);
        }

        if (g.adManager.ready) {
            g.drawBanner();
        }
        // When a product was hidden, showMessage with the title is used while busy2 is set;
        // otherwise a network error dialog is shown if the main instance exists. In both cases the
        // screen then switches to returnScreen.
        if (storeUnavailable) {
            if (g.busy2.get()) {
                g.showMessage(g.title);
            } else if (GS60_Android_Main.instance != null) {
                GS60_Android_Main.showGameMessages("Coin Store", "Failed to load coin store data. Please check your network connection and try again.", "Okay", 0, 0, null, 0, 0, null, 0);
            }
            g.setCanvas(returnScreen);
        }
        // The autoPlayer overlay is drawn on top of everything, then the flags saved at the start
        // of paint are restored.
        g.autoPlayer.drawScreen();
        g.setLayoutFlags(savedFlags, true);
        g.applyPendingLayout();
        checkInactivity();
    }

    /**
     * Draws a buttonSprites entry with its top-left at the layout point mapped through
     * scaleScreenX/Y. The size uses mapScale for width and mapScaleCopy for height rather than
     * scaleX, so a 200-pixel sprite with mapScale 8192 (0.5) is drawn 100 pixels wide. All corners
     * and the source rectangle are passed in 14-bit fixed point.
     */
    public final void drawItemBox(int boxIndex, int x, int y) {
        TiledBitmap tiledBitmap;
        GameState g = GS60_Android_Main.gameState;
        tiledBitmap = g.buttonSprites[boxIndex];
        int width = tiledBitmap.width;
        int height = tiledBitmap.height;
        int sx = scaleScreenX(x);
        int sy = scaleScreenY(y);
        int scaledW = (int) ((long) (width << 14) * this.mapScale >> 14) >> 14;
        int scaledH = (int) ((long) (height << 14) * this.mapScaleCopy >> 14) >> 14;
        Renderer renderer = g.canvas;
        tiledBitmap = g.buttonSprites[boxIndex];
        renderer.drawTexturedQuad(tiledBitmap,
                sx << 14, sy << 14,
                (sx + scaledW) << 14, sy << 14,
                sx << 14, (sy + scaledH) << 14,
                (sx + scaledW) << 14, (sy + scaledH) << 14,
                0, 0, width << 14, height << 14, 0xFFFFFF);
    }

    /**
     * Passes align and state to GameState.playSfx, then draws text in a box given in layout units.
     * The position goes through scaleScreenX/Y, the size is multiplied by scaleX, and isPressed is
     * passed as the last drawText argument.
     */
    public final void drawLabel(int align, int state, int isPressed, int x, int y, int w, int h, String text) {
        GameState.playSfx(align, state);
        int cx = scaleScreenX(x);
        int cy = scaleScreenY(y);
        int cw = (int) ((long) (w << 14) * this.scaleX >> 14) >> 14;
        int ch = (int) ((long) (h << 14) * this.scaleX >> 14) >> 14;

        GS60_Android_Main.gameState.drawText(text, cx, cy, cw, ch, isPressed);
    }

    /**
     * Maps a layout x to screen pixels. In landscape, refSize lands at mid-screen: with refSize
     * 512, scaleX 32768 and a 2000-pixel screen, x = 612 maps to 1000 + 200 = 1200. Otherwise x is
     * scaled from the left and shifted left by half the amount the scaled panelSprite is wider
     * than the screen, which centres the panel.
     */
    public final int scaleScreenX(int x) {
        GameState gs = GS60_Android_Main.gameState;

        if (gs.screenWidth2 > gs.viewHeight) {
            int scaledX = (int) ((long) ((x - gs.refSize) << 14) * this.scaleX >> 14) >> 14;
            return (gs.screenWidth2 / 2) + scaledX;
        }

        int adjustedX = (int) ((long) (x << 14) * this.scaleX >> 14) >> 14;
        int bgScaled = (int) ((long) (gs.panelSprite.width << 14) * this.mapScale >> 14) >> 14;
        return adjustedX - ((bgScaled - gs.screenWidth2) / 2);
    }

    /**
     * Mirrors scaleScreenX for y. In portrait, refSize lands at mid-height; in landscape, y is
     * scaled from the top and shifted up by half the amount the scaled backgroundSprite is taller
     * than the view.
     */
    public final int scaleScreenY(int y) {
        GameState gs = GS60_Android_Main.gameState;

        if (gs.screenWidth2 < gs.viewHeight) {
            int scaledY = (int) ((long) ((y - gs.refSize) << 14) * this.scaleY >> 14) >> 14;
            return (gs.viewHeight / 2) + scaledY;
        }

        int adjustedY = (int) ((long) (y << 14) * this.scaleY >> 14) >> 14;
        int bgScaled = (int) ((long) (gs.backgroundSprite.height << 14) * this.mapScale >> 14) >> 14;
        return adjustedY - ((bgScaled - gs.viewHeight) / 2);
    }

    /**
     * Releases the four shared background sprites, the bankroll box and the first imageCount
     * button sprites, skipping nulls. paint loads the backgrounds and the box again on demand
     * because it checks their loaded flags.
     */
    public final void releaseSprites() {
        TiledBitmap bg = GS60_Android_Main.gameState.backgroundSprite;
        if (bg != null) bg.release();

        TiledBitmap title = GS60_Android_Main.gameState.titleSprite;
        if (title != null) title.release();

        TiledBitmap footer = GS60_Android_Main.gameState.footerSprite;
        if (footer != null) footer.release();

        TiledBitmap panel = GS60_Android_Main.gameState.panelSprite;
        if (panel != null) panel.release();

        if (this.bankrollBox != null) {
            this.bankrollBox.release();
        }

        if (GS60_Android_Main.gameState.buttonSprites != null) {
            for (int i = 0; i < GS60_Android_Main.gameState.imageCount; i++) {
                TiledBitmap sprite = GS60_Android_Main.gameState.buttonSprites[i];
                if (sprite != null && sprite != null) {
                    sprite.release();
                }
            }
        }
    }

    /**
     * Logs payment:closed with the current reason, then clears notEnoughCoins so the next opening
     * reports by_user unless the flag is set again. A result of 1 also frees this screen's
     * sprites.
     */
    @Override
    public final void onTick(int result) {
        String reason = this.notEnoughCoins ? "not_enough_coins" : "by_user";
        AnalyticsEvent event = EventFactory.createEvent(GS60_Android_Main.gameState.analytics, "payment:closed", "feature", "store");
        event.putString("reason", reason);
        event.putString("sale_mechanic", "buy_menu");
        event.send();

        this.notEnoughCoins = false;

        if (result == 1) {
            releaseSprites();
        }

        GS60_Android_Main.gameState.updateTimer();
    }

    @Override
    public final void onLevel(int y) { /* no-op */ }

    /**
     * While the autoPlayer is showing it gets every event and nothing else runs. Id 17400 or 2
     * plays the back sound and returns to returnScreen; ids 17410 to 17499 map to button index id
     * minus 17410.
     */
    @Override
    public final void onProgress(int x) {
        GameState gs = GS60_Android_Main.gameState;

        if (gs.autoPlayer.isShowing()) {
            if (gs.autoPlayer.isShowing()) {
                gs.autoPlayer.handleEvent(x);
            }
            return;
        }

        // Back button
        if (x == 17400 || x == 2) {
            GameState gs2 = GS60_Android_Main.gameState;
            gs2.soundManager.play(gs2.backSound, 1);
            GS60_Android_Main.gameState.setBoard(5, 300, 1);
            GS60_Android_Main.gameState.setCanvas(this.returnScreen);
            return;
        }

        // Coin purchase buttons
        if (x >= 17410 && x <= 17499) {
            int index = x - 17410;
            GameState gs3 = GS60_Android_Main.gameState;
            String productId = gs3.extraProductIds[index];

            // A null product id marks a rewarded-ad button: the click is logged with its
            // placement, and pushHistoryEntry gets rewardCoins, 3 and the placement id.
            if (productId == null) {
                String placementId = gs3.rvPlacementIds[index];

                AnalyticsEvent event = EventFactory.createEvent(gs3.analytics, "button:clicked", "feature", "game");
                event.putString("popup_type", placementId);
                event.putString("action", "watch_ad");
                event.send();

                GS60_Android_Main.gameState.pushHistoryEntry(this.rewardCoins, 3, placementId);
                return;
            }

            // Purchases are ignored while the input handler is busy, when there is no network, or
            // before product details exist.
            if (gs3.inputHandler.isBusy() || ConfigFlags.networkType() == 0) return;
            if (GS60_Android_Main.gameState.inputHandler.productDetails == null) return;

            int currentTime = (int) SystemClock.uptimeMillis();
            int diff = currentTime - this.lastPurchaseTime;
            // Taps within 5000 ms of the last launched purchase are dropped. After a purchase at
            // 10000 ms, a tap at 13000 gives diff 3000 and is ignored, while one at 16000
            // proceeds. A negative diff from the int clock wrapping also proceeds.
            if (this.lastPurchaseTime != 0 && diff >= 0 && diff <= 5000) return;

            // The time is recorded before the flow launches, so any later tap within 5 seconds is
            // dropped whatever the flow's outcome.
            this.lastPurchaseTime = currentTime;

            String sku = new StringBuffer(1024).append(productId).toString();
            int coinAmount = 0;

            // the coin amount is written in the product id after its prefix
            // "com.renririo.freecell.solitaire.coin_" (37 characters)
            for (int i = 37; i < productId.length(); i++) {
                // Digits are read from index 37 up to the first non-digit, so a suffix 1200_pack
                // yields 1200 and a suffix with no leading digit yields 0.
                char c = productId.charAt(i);
                if (c < '0' || c > '9') break;
                coinAmount = (coinAmount * 10) + (c - '0');
            }

            // The reward is logged as a JSON object, for example {"coins":1200}.
            String rewardPayload = new StringBuffer(1024).append("{\"coins\":").append(coinAmount).append("}").toString();
            String formattedPrice = GS60_Android_Main.gameState.inputHandler.getFormattedPrice(productId);
            String currencyCode = GS60_Android_Main.gameState.inputHandler.getCurrencyCode(productId);

            String reason = this.notEnoughCoins ? "not_enough_coins" : "by_user";
            AnalyticsEvent event = EventFactory.createEvent(GS60_Android_Main.gameState.analytics, "payment:clicked", "feature", "store");
            event.putString("reason", reason);
            event.putString("reward", rewardPayload);
            event.putString("price", formattedPrice);
            event.putString("currency", currencyCode);
            event.putString("sale_mechanic", "coins");
            event.putString("sku", sku);
            event.send();

            // The purchase flow starts only after the payment:clicked event has been sent.
            GS60_Android_Main.gameState.inputHandler.launchPurchaseFlow(productId);
        }
    }

    /**
     * Marks the screen active and updates the timer on every call. When alpha is 1, it loads the
     * buy-coin layout, reads the ad reward from getCard(47) with 100 for values of 0 or below, and
     * logs the store and rewarded-offer openings, taking ads_ready from the ad manager.
     */
    @Override
    public final void onStage(int alpha) {
        markActive();
        GS60_Android_Main.gameState.updateTimer();

        if (alpha == 1) {
            GS60_Android_Main.gameState.loadBuyCoinLayout();

            int reward = GS60_Android_Main.gameState.getCard(47);
            if (reward <= 0) reward = 100;
            this.rewardCoins = reward;

            String reason = this.notEnoughCoins ? "not_enough_coins" : "by_user";
            AnalyticsEvent event = EventFactory.createEvent(GS60_Android_Main.gameState.analytics, "payment:opened", "feature", "store");
            event.putString("reason", reason);
            event.putString("sale_mechanic", "buy_menu");
            event.send();

            AnalyticsEvent popupEvent = EventFactory.createEvent(GS60_Android_Main.gameState.analytics, "pop-up:opened", "feature", "game");
            popupEvent.putString("popup_type", "rewarded_CS_offer");
            popupEvent.putFlag(GS60_Android_Main.gameState.adManager.isReady(), "ads_ready");
            popupEvent.send();
        }

        GameState g = GS60_Android_Main.gameState;
        // dealCount is set to 1 when menu music starts, so entering again while it is already 1
        // leaves the track playing instead of restarting it.
        if (g.dealCount != 1) {
            g.soundManager.stopMusic();
            GS60_Android_Main.gameState.dealCount = 1;
            GS60_Android_Main.gameState.soundManager.playMusic("/menu_music");
        }
    }

    /**
     * Forwards the event to the autoPlayer only while it is showing; otherwise the event is
     * dropped.
     */
    @Override
    public final void onNotice(int x) {
        GameState gs = GS60_Android_Main.gameState;

        if (gs.autoPlayer.isShowing()) {
            gs.autoPlayer.forwardEvent(x);
        }
    }
}
