package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Main;

/**
 * The theme store (gameState.boardState): one tab per theme part, table (bgCardId), card back
 * (cellSlotC), card front (backCardId) and the fourth part (cellSlotD), each showing the chosen
 * item's preview from its asset slot. Back (18300, or 2) returns to returnScreen; the tabs are
 * 18301 to 18304. dirtyMask holds one bit per tab whose grid must be laid out again.
 */
public final class BoardScreen extends InactivityTimer {
    public InactivityTimer returnScreen;
    public int selection;          // item picked in the current tab
    public int dirtyMask;          // tabs to lay out again, bit n for tab n (15 = all four)
    public boolean fromGame;       // opened from a round in progress
    public int currentTab;
    public boolean rewardPopupOpen;
    public int gridX;
    public int gridY;
    public int cellSize;

    /** Loads the preview of asset slot slot (see GameState.findPendingIndex) unless it is loaded. */
    public final void requestLoad(int slot) {
        GameState g = GS60_Android_Main.gameState;
        if (slot < 0 || slot >= g.assetCount) {
            return;
        }
        TiledBitmap image = g.adSlots[slot];
        if (image == null || !image.loaded) {
            if (image == null) {
                image = g.adSlots[slot] = new TiledBitmap();
            }
            String name = "dl_rs_asset__" + g.assetIds[slot] + ".png";
            image.load(AssetRegistry.containsAsset(name) ? name : "rs_asset__" + g.assetIds[slot] + ".png");
        }
    }

    /** Lays out the current tab's grid from the screen size (the grid does not scroll). */
    public final void layoutGrid(int scroll) {
        GameState g = GS60_Android_Main.gameState;
        int width = g.screenWidth2;
        int height = g.viewHeight;
        cellSize = (width < height ? width : height) * 40 / 100;
        gridX = (width - cellSize) / 2;
        gridY = (height - cellSize) / 2;
        dirtyMask &= ~(1 << currentTab);
    }

    /** The asset id chosen for tab. */
    public static int chosenAsset(int tab) {
        GameState g = GS60_Android_Main.gameState;
        return tab == 0 ? g.bgCardId : tab == 1 ? g.cellSlotC : tab == 2 ? g.backCardId : g.cellSlotD;
    }

    /** The previews live in gameState.adSlots, which GameRenderer releases; the layout is redone. */
    public final void releaseImages() {
        dirtyMask = 15;
    }

    @Override
    public final void onStage(int stage) {
        markActive();
        if (stage == 1) {
            rewardPopupOpen = false;
            for (int tab = 0; tab < 4; tab++) {
                if (chosenAsset(tab) > 0) {
                    requestLoad(GS60_Android_Main.gameState.findPendingIndex(chosenAsset(tab)));
                }
            }
        }
    }

    @Override
    public final void paint() {
        GameState g = GS60_Android_Main.gameState;
        int savedFlags = g.setLayoutFlags(15, false);
        if ((dirtyMask >> currentTab & 1) != 0 || cellSize == 0) {
            layoutGrid(0);
        }
        g.refreshMenuBackground();
        g.drawBackButton(18300, returnScreen == g.activeScreen ? "Home" : "Back");
        // The tab row shows each part's chosen item small; the current tab's is shown large below.
        int tabSize = cellSize / 3;
        int tabX = (g.screenWidth2 - tabSize * 4) / 2;
        int tabY = gridY - tabSize * 3 / 2;
        for (int tab = 0; tab < 4; tab++) {
            g.canvas.addTouchRegion(tabX + tab * tabSize, tabY, tabSize, tabSize, 18301 + tab, 24);
            g.canvas.alpha = tab == currentTab ? 255 : 128;
            drawPreview(chosenAsset(tab), tabX + tab * tabSize, tabY, tabSize);
        }
        g.canvas.alpha = 255;
        drawPreview(chosenAsset(currentTab), gridX, gridY, cellSize);
        g.setLayoutFlags(savedFlags, true);
        g.applyPendingLayout();
        checkInactivity();
    }

    // Draws the preview of asset assetId size pixels wide at (x, y), keeping its aspect; ids of 0
    // or below (nothing chosen) draw nothing.
    private void drawPreview(int assetId, int x, int y, int size) {
        GameState g = GS60_Android_Main.gameState;
        if (assetId <= 0) {
            return;
        }
        int slot = g.findPendingIndex(assetId);
        requestLoad(slot);
        TiledBitmap preview = g.adSlots[slot];
        if (preview != null && preview.loaded && preview.width > 0) {
            int left = x << 14;
            int top = y << 14;
            int right = x + size << 14;
            int bottom = y + preview.height * size / preview.width << 14;
            g.canvas.drawTexturedQuad(preview, left, top, right, top, left, bottom, right, bottom, 0, 0,
                    preview.width << 14, preview.height << 14, 0xFFFFFF);
        }
    }

    @Override
    public final void onProgress(int command) {
        GameState g = GS60_Android_Main.gameState;
        if (command == 18300 || command == 2) {
            g.soundManager.play(g.backSound, 1);
            g.setBoard(5, 300, 1);
            g.setCanvas(returnScreen != null ? returnScreen : g.activeScreen);
        } else if (command >= 18301 && command <= 18304) {
            currentTab = command - 18301;
            layoutGrid(0);
        }
    }
}
