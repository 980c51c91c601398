package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Main;

/**
 * The theme store (gameState.boardState): one tab per theme part, table (bgCardId), card back
 * (backCardId), card front (cellSlotC) and the fourth part (cellSlotD), each showing the chosen
 * item's preview from its asset slot. Below the tabs the current tab's items (the starter themes
 * of the theme picker) form a grid, 18310 + n for item n; a tap on one chooses it, and the board
 * shows it. Back (18300, or 2) returns to returnScreen; the tabs are 18301 to 18304. dirtyMask
 * holds one bit per tab whose grid must be laid out again.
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

    /**
     * Lays out the current tab's grid, three items a row, centred on the screen (the grid does not
     * scroll).
     */
    public final void layoutGrid(int scroll) {
        GameState g = GS60_Android_Main.gameState;
        int width = g.screenWidth2;
        int height = g.viewHeight;
        cellSize = (width < height ? width : height) * 22 / 100;
        int rows = (items(currentTab).length + 2) / 3;
        gridX = (width - cellSize * 3 - cellSize / 4) / 2;
        gridY = (height - rows * cellSize - (rows - 1) * cellSize / 8) / 2;
        dirtyMask &= ~(1 << currentTab);
    }

    /** The asset id chosen for tab. */
    public static int chosenAsset(int tab) {
        GameState g = GS60_Android_Main.gameState;
        return tab == 0 ? g.bgCardId : tab == 1 ? g.backCardId : tab == 2 ? g.cellSlotC : g.cellSlotD;
    }

    /** The items of tab: the theme picker's starter tables, card backs and card fronts; none for the fourth part. */
    public static int[] items(int tab) {
        ThemePickerScreen picker = GS60_Android_Main.gameState.promoScreen;
        return tab == 0 ? picker.cardAssetIds : tab == 1 ? picker.thumbnailAssetIds : tab == 2 ? picker.backAssetIds : new int[0];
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
        // The tab row shows each part's chosen item small, the current tab's brighter; the current
        // tab's items are below it, the chosen one brighter.
        int tabSize = cellSize * 2 / 3;
        int tabX = (g.screenWidth2 - tabSize * 4) / 2;
        int tabY = gridY - tabSize * 3 / 2;
        for (int tab = 0; tab < 4; tab++) {
            g.canvas.addTouchRegion(tabX + tab * tabSize, tabY, tabSize, tabSize, 18301 + tab, 24);
            g.canvas.alpha = tab == currentTab ? 255 : 128;
            drawPreview(chosenAsset(tab), tabX + tab * tabSize, tabY, tabSize);
        }
        int[] items = items(currentTab);
        for (int i = 0; i < items.length; i++) {
            int x = gridX + i % 3 * (cellSize + cellSize / 8);
            int y = gridY + i / 3 * (cellSize + cellSize / 8);
            g.canvas.addTouchRegion(x, y, cellSize, cellSize, 18310 + i, 24);
            g.canvas.alpha = items[i] == chosenAsset(currentTab) ? 255 : 128;
            drawPreview(items[i], x, y, cellSize);
        }
        g.canvas.alpha = 255;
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
        } else if (command >= 18310 && command < 18310 + items(currentTab).length) {
            // the item becomes the chosen one of its part, the board loads it, and it is kept
            selection = command - 18310;
            int item = items(currentTab)[selection];
            if (currentTab == 0) {
                g.bgCardId = item;
            } else if (currentTab == 1) {
                g.backCardId = item;
            } else {
                g.cellSlotC = item;
            }
            g.soundManager.play(g.selectSound, 1);
            g.applyCardSelections(false, false);
            g.saveGame();
        }
    }
}
