package app.leaderboard;

import android.os.SystemClock;

import com.renririo.freecell.solitaire.GS60_Android_Application;
import com.renririo.freecell.solitaire.GS60_Android_Main;

import java.io.BufferedInputStream;

/**
 * Sticker screen state. Per-sticker flags live in 32-int bit sets, one bit per id, covering ids 0
 * to 1023.
 */
public final class StickerWindow extends Screen {
    public int awardCount;
    public int bgCount;
    public boolean busy;
    public int cbCount;
    public int cfCount;
    public int animStartTime;
    public boolean dirty;
    public TiledBitmap overlayLayer;
    public TiledBitmap pivotLayer;
    public boolean dirty2;
    public boolean autoPlay;
    public int cellCursor;
    public boolean dirtyFlag;
    public int deadline;
    public boolean paused;
    public int dayIndex;
    public int pivotTime;
    public int flushCount;
    public TiledBitmap buttonImage;
    public int awardDate;
    public final short[] achievementIds = new short[1024];
    public final short[] cardSlot = new short[1024];
    public final JsonNode[] slots = new JsonNode[1024];
    // Bit sets indexed by sticker id, 32 ids per int.
    public final int[] awarded = new int[32];
    public final int[] loadedBits = new int[32];
    public final int[] completedBits = new int[32];
    public final int[] pitchTable = new int[32];
    public final int[] animMask = new int[32];
    public final int[] loadedSpriteMask = new int[32];
    public final int[] goalCounts = new int[32];
    public final int[] activeMask = new int[32];
    public final boolean[] keyDown = new boolean[17];
    public final int[] counterD = new int[17];
    public final short[] downloadedStickers = new short[1024];
    public final SlotState[] cardImages = new SlotState[1024];
    public final int[] bgIds = new int[10];
    public final int[] cbIds = new int[10];
    public final int[] cfIds = new int[10];
    public final int[][] levelCells;
    public final int[] counts;
    public final int[] gainTable;
    public final int[] altFoundations;
    public final boolean[] enabledFlags;
    public JsonNode currentNode;
    public int currentIndex;
    public byte mode;
    public int frame;
    public boolean awardClaimed;
    public SlotState currentSprite;

    // Draws the "+1" tag, fading it in over 500 ms from startTime.
    public final void drawFadingPlus(int screenX, int screenY, int iconHeight, int startTime) {
        if (pivotLayer == null || !pivotLayer.loaded) {
            if (pivotLayer == null) {
                pivotLayer = new TiledBitmap();
            }
            pivotLayer.load("/m2_+1_tag.png");
        }
        // Width keeps the tag's aspect ratio, so an 80x40 bitmap drawn 40 high is 80 wide.
        int plusIconWidth = (iconHeight * pivotLayer.width) / pivotLayer.height;
        int elapsed = (int) SystemClock.uptimeMillis() - startTime;
        // Alpha ramps linearly over 500 ms, so 250 ms elapsed gives (250 * 255) / 500 = 127, and
        // it holds at 255 after that.
        int fixedAlpha_6_8 = elapsed < 500 ? (elapsed * 255) / 500 : 255;
        GS60_Android_Main.gameState.canvas.alpha = fixedAlpha_6_8;
        Renderer gl2 = GS60_Android_Main.gameState.canvas;
        TiledBitmap pivotLayer = this.pivotLayer;
        int x0 = screenX << 14;
        int y0 = screenY << 14;
        // Corners are in fixed point with 14 fractional bits, so screenX 10 becomes 163840.
        int x1 = (screenX + plusIconWidth) << 14;
        int x2 = screenX << 14;
        int y2 = (screenY + iconHeight) << 14;
        int x3 = (screenX + plusIconWidth) << 14;
        int y3 = (screenY + iconHeight) << 14;
        int width_10_14 = pivotLayer.width << 14;
        int height_10_14 = pivotLayer.height << 14;
        gl2.drawTexture(pivotLayer, x0, y0, x1, y0, x2, y2, x3, y3, 0, 0, width_10_14, height_10_14, 16777215);
        // Restores full alpha so later draws on the shared canvas are not faded.
        GS60_Android_Main.gameState.canvas.alpha = 255;
    }

    // Draws the progress tag over a bar that grows to the tag's width within 500 ms.
    public final void drawProgress(int screenX, int screenY, int elapsed2, int timerStart) {
        if (overlayLayer == null || !this.overlayLayer.loaded) {
            if (overlayLayer == null) {
                this.overlayLayer = new TiledBitmap();
            }
            overlayLayer.load("/m2_progress_tag.png");
        }
        // The third argument is the drawn height, and the width follows the tag's aspect ratio.
        int iconWidth = (this.overlayLayer.width * elapsed2) / this.overlayLayer.height;
        int pro = (int) SystemClock.uptimeMillis() - timerStart;
        // The bar grows in proportion to time, so 250 ms with a 100-pixel tag gives a 50-pixel
        // bar.
        int barWidth = pro < 500 ? (pro * iconWidth) / 500 : iconWidth;
        GS60_Android_Main.gameState.canvas.drawRect(screenX, screenY, barWidth, elapsed2, 1);
        Renderer gl2 = GS60_Android_Main.gameState.canvas;
        TiledBitmap progressIcon = this.overlayLayer;
        int x0 = screenX << 14;
        int y0 = screenY << 14;
        int x1 = (screenX + iconWidth) << 14;
        int x2 = screenX << 14;
        int y2 = (screenY + elapsed2) << 14;
        int x3 = (screenX + iconWidth) << 14;
        int y3 = (screenY + elapsed2) << 14;
        int width_10_14 = progressIcon.width << 14;
        int height_10_14 = progressIcon.height << 14;
        gl2.drawTexture(progressIcon, x0, y0, x1, y0, x2, y2, x3, y3, 0, 0, width_10_14, height_10_14, 16777215);
        GS60_Android_Main.gameState.canvas.flush();
    }

    public final boolean allowsWrap(int i) {
        short type = this.cardSlot[i];
        // Only types 0 and 3 can wrap, and a slot whose node has "nobr" never does.
        if (type != 0 && type != 3) {
            return false;
        }
        JsonNode layoutStyle = this.slots[i];
        return layoutStyle == null || !layoutStyle.containsKey("nobr");
    }

    public final boolean isUsed(int i) {
        // Id 37 maps to word 1, bit 5.
        return (this.awarded[i / 32] & (1 << (i % 32))) != 0;
    }

    public final boolean isReady(int i) {
        return (this.loadedBits[i / 32] & (1 << (i % 32))) != 0;
    }

    // Reads the sticker manager state from sticker_mgr.sav; any failure is logged.
    public final void loadSave() {
        BufferedInputStream gis = null;
        try {
            BufferedInputStream opened = new BufferedInputStream(GS60_Android_Main.instance.openFileInput("sticker_mgr.sav"));
            if (GameState.readByte(opened) != 1) {
                opened.close();
            } else {
                gis = opened;
            }
        } catch (Exception ignored) {
        }
        // Fields must be read in exactly the order they were written. If a count exceeds its
        // array, the exception is logged and the fields read so far keep their new values.
        try {
            int readVersion = GameState.readIntBigEndian(gis);
            this.animStartTime = GameState.readIntBigEndian(gis);
            this.bgCount = GameState.readIntBigEndian(gis);
            for (int i2 = 0; i2 < this.bgCount; i2++) {
                this.bgIds[i2] = GameState.readIntBigEndian(gis);
            }
            this.cbCount = GameState.readIntBigEndian(gis);
            for (int i2 = 0; i2 < this.cbCount; i2++) {
                this.cbIds[i2] = GameState.readIntBigEndian(gis);
            }
            this.cfCount = GameState.readIntBigEndian(gis);
            for (int i2 = 0; i2 < this.cfCount; i2++) {
                this.cfIds[i2] = GameState.readIntBigEndian(gis);
            }
            for (int i2 = 0; i2 < 17; i2++) {
                int readCount = GameState.readIntBigEndian(gis);
                this.counts[i2] = readCount;
                for (int i3 = 0; i3 < readCount; i3++) {
                    this.levelCells[i2][i3] = GameState.readIntBigEndian(gis);
                }
                this.gainTable[i2] = GameState.readIntBigEndian(gis);
                this.altFoundations[i2] = GameState.readIntBigEndian(gis);
                this.enabledFlags[i2] = GameState.readBoolean(gis);
            }
            for (int i2 = 0; i2 < 32; i2++) {
                this.awarded[i2] = GameState.readIntBigEndian(gis);
                this.completedBits[i2] = GameState.readIntBigEndian(gis);
                this.animMask[i2] = GameState.readIntBigEndian(gis);
            }
            this.awardDate = GameState.readIntBigEndian(gis);
            this.mode = (byte) GameState.readByte(gis);
            this.frame = GameState.readIntBigEndian(gis);
            // Read and discarded to keep the following fields aligned.
            GameState.readIntBigEndian(gis);
            int stickerCount = GameState.readIntBigEndian(gis);
            // Sticker entries are stored from index 1, so index 0 is not set here.
            for (int i2 = 1; i2 <= stickerCount; i2++) {
                this.downloadedStickers[i2] = (short) GameState.readIntBigEndian(gis);
            }
            this.autoPlay = GameState.readBoolean(gis);
            this.deadline = GameState.readIntBigEndian(gis);
            this.dayIndex = GameState.readIntBigEndian(gis);
            // Zero means no deadline, so it is set to the next multiple of 86400 seconds. At
            // 1000000 s that gives (11 + 1) * 86400 = 1036800.
            if (this.deadline == 0) {
                this.deadline = (((int) (System.currentTimeMillis() / 1000)) / 86400 + 1) * 86400;
            }
            // Read and discarded to keep the following fields aligned.
            GameState.readBoolean(gis);
            this.dirtyFlag = true;
            for (int i2 = 0; i2 < 32; i2++) {
                this.activeMask[i2] = GameState.readIntBigEndian(gis);
                this.pitchTable[i2] = GameState.readIntBigEndian(gis);
            }
            for (int i2 = 0; i2 < 17; i2++) {
                this.keyDown[i2] = GameState.readBoolean(gis);
                this.counterD[i2] = GameState.readIntBigEndian(gis);
            }
            this.dirty2 = GameState.readBoolean(gis);
            // Read and discarded to keep the following fields aligned.
            GameState.readIntBigEndian(gis);
            // Version 0 forces dirty2. Versions 1 and 2 drop sticker.bin and reset animStartTime.
            if (readVersion == 0) {
                this.dirty2 = true;
            } else if (readVersion < 3) {
                try {
                    GS60_Android_Main.instance.deleteFile("sticker.bin");
                } catch (Exception ignored) {
                }
                this.animStartTime = 0;
            }
            this.dirty = GameState.readBoolean(gis);
            if (this.dirty) {
                try {
                    GS60_Android_Main.instance.deleteFile("sticker.bin");
                } catch (Exception ignored) {
                }
                this.animStartTime = 0;
            }
        } catch (Exception e) {
            GS60_Android_Application.logError("Sticker: Save File Exception: " + e.getMessage());
            e.printStackTrace();
        }
        if (gis != null) {
            try {
                gis.close();
            } catch (Exception ignored) {
            }
        }
    }

    // Creates the sprite for a slot's sticker once its animation asset is present.
    public final void loadSprite(int slotIndex, boolean unlocked, boolean useCurrentSlot) {
        StringBuffer nameBuffer = new StringBuffer(32767);
        StringBuffer stickerNameBuffer = new StringBuffer(1024);
        SlotState slotState = useCurrentSlot ? currentSprite : cardImages[slotIndex];
        int img = (int) slots[slotIndex].findChild("img").number;
        boolean imageVisible = ((loadedSpriteMask[img / 32] >> (img % 32)) & 1) == 1;
        if (!imageVisible || slotState == null) {
            if (downloadedStickers[img] != 0) {
                if (slotState == null) {
                    stickerNameBuffer.setLength(0);
                    stickerNameBuffer.append("stickers_");
                    // Pads the id to four digits, so 7 becomes stickers_0007. Ids of 1000 or more
                    // get no padding.
                    if (img < 1000) {
                        stickerNameBuffer.append("0");
                    }
                    if (img < 100) {
                        stickerNameBuffer.append("0");
                    }
                    if (img < 10) {
                        stickerNameBuffer.append("0");
                    }
                    stickerNameBuffer.append(img);
                    nameBuffer.setLength(0);
                    nameBuffer.append("/").append(stickerNameBuffer.toString()).append(".anm");
                    String animationName = nameBuffer.toString();
                    nameBuffer.setLength(0);
                    nameBuffer.append("/dl_").append(stickerNameBuffer.toString()).append(".bin");
                    // The "multi" suffix is appended after both file names are built, so it
                    // changes only the sprite key and not the asset paths.
                    if (slots[slotIndex].containsKey("multi")) {
                        int multiIndex = (int) slots[slotIndex].findChild("multi").number;
                        stickerNameBuffer.append("_").append(multiIndex);
                    }
                    String stickerKey = stickerNameBuffer.toString();
                    if (AssetRegistry.containsAsset(animationName)) {
                        if (!imageVisible) {
                            // The animation is registered under img + 1000 and loaded only once,
                            // because loadedSpriteMask records it.
                            GS60_Android_Main.gameState.listener.loadAnimation(img + 1000, animationName);
                        }
                        slotState = GS60_Android_Main.gameState.listener.createSprite(stickerKey);
                        int unlockWord = img / 32;
                        int unlockBit = 1 << (img % 32);
                        if (unlocked) {
                            goalCounts[unlockWord] = goalCounts[unlockWord] | unlockBit;
                            GS60_Android_Main.gameState.listener.setAnimationMode(slotState, "static");
                        } else {
                            goalCounts[unlockWord] = goalCounts[unlockWord] & (~unlockBit);
                            GS60_Android_Main.gameState.listener.setAnimationMode(slotState, "dynamic");
                        }
                        cellCursor++;
                        // Caps cardWidth2 at 16 whenever a sprite is created.
                        if (16 < GS60_Android_Main.gameState.cardWidth2) {
                            GS60_Android_Main.gameState.cardWidth2 = 16;
                        }
                        loadedSpriteMask[unlockWord] = loadedSpriteMask[unlockWord] | unlockBit;
                    }
                }
                // The slot's sprite is stored back even if it is still null because the asset was
                // absent. Nothing is stored when the sticker was never downloaded or is already
                // loaded with a sprite.
                if (useCurrentSlot) {
                    currentSprite = slotState;
                    return;
                } else {
                    cardImages[slotIndex] = slotState;
                    return;
                }
            }
        }
    }

    // Looks for the next ready entry of type 3, then of type 0 from the start;
    // entries found on the second pass are offset by 65535, and 536870911 means none.
    public final int findNextLink(int startIndex, int pass) {
        // Search begins after startIndex. The second pass restarts from 0, so it can return
        // entries before startIndex.
        int i = startIndex + 1;
        while (pass < 2) {
            int targetType = pass == 0 ? 3 : 0;
            while (i < 1024) {
                // The id is range-checked before it indexes cardSlot, and entries that are not
                // ready are skipped.
                if (this.achievementIds[i] >= 0 && this.achievementIds[i] < 1024 && cardSlot[this.achievementIds[i]] == targetType && isReady(this.achievementIds[i])) {
                    // The 65535 offset lets callers tell a second-pass (type 0) result from a
                    // first-pass one. A pass argument of 2 or more returns 536870911 without
                    // searching.
                    return i + (pass != 0 ? 65535 : 0);
                }
                i++;
            }
            pass++;
            i = 0;
        }
        return 536870911;
    }

    public final int countActive() {
        int count = 0;
        for (int j = 0; j < 1024; j++) {
            // Counts slots that can wrap, are awarded and are loaded.
            if (cardSlot[j] >= 0 && allowsWrap(j) && isUsed(j) && isReady(j)) {
                count++;
            }
        }
        return count;
    }
}
