package app.leaderboard;

import android.os.SystemClock;
import com.renririo.freecell.solitaire.GS60_Android_Main;
import util.MathUtil;

/**
 * Sticker collection window: builds the sticker query, handles the server replies,
 * lays out the window and draws the NEW tags.
 */
public final class StickerWindow extends InactivityTimer {

    /**
     * 1024 = 32 words × 32 bits, so every bitset of 32 ints below covers every slot. A slot's bit
     * is bit slot % 32 of word slot / 32.
     */
    public static final int MAX_STICKERS = 1024;

    public int blendMode;
    public int bgCount;
    public boolean busy;
    public int cbCount;
    public int cfCount;
    public int fadeStep;             // json version sent with the query
    public int alpha;                // 0..16384 scale matched to the panel image
    public int lastWidth;            // screen height used by the last layout
    public int viewWidth;            // screen width used to lay out the window
    public int offsetX;
    public int originY;
    public int cellSize;
    public int frameTop;
    public int lastFrameWidth;       // cell size used by the last layout
    public boolean exitRequested;
    public boolean clampToWindow;
    public boolean awardPending;
    public int awardIndex;
    public int dragOffset;
    public boolean dirty2;
    public int alphaLevel;
    public boolean autoPlay;
    public boolean autoPlay2;
    public int gridIndex;
    public int topInset;
    public int holdTime;
    public boolean paused4;
    public int panelWidth;
    public int windowX;
    public int windowY;
    public TiledBitmap buttonB;
    public int idleTicks;            // time of the last failed settings fetch, in seconds
    public int headerBarWidth;
    public TiledBitmap buttonF;
    public TiledBitmap innerFrameImage;
    public TiledBitmap bottomFrameImage;
    public int awardDate;            // daily-date stamp for the daily awards

    // ---- pool data: parallel arrays indexed by sticker slot
    public final short[] cardSlot = new short[MAX_STICKERS]; // -1 = no data
    public final JsonNode[] slots = new JsonNode[MAX_STICKERS];
    public final int[] awarded = new int[32];
    public final int[] loadedBits = new int[32];
    public final int[] completedBits = new int[32];
    public final int[] pitchTable = new int[32];     // snapshot of loadedBits after a recount
    public final int[] animMask = new int[32];       // daily awards
    public final int[] awardClaimed = new int[32];
    public final int[] activeMask = new int[32];     // NEW-tag bits (bit=1 → show tag)

    public final boolean[] keyDown = new boolean[17];
    public final boolean[] flagsCleared = new boolean[17];

    public final int[] amplitudeTable = new int[32];
    public final int[] bandTable = new int[32];      // downloads in-flight bitmap
    public final int[] counterB = new int[17];       // visible count
    public final int[] counterC = new int[17];       // collected count
    public final int[] counterD = new int[17];       // snapshot of the visible count

    public final short[] downloadedStickers = new short[MAX_STICKERS];
    public final int[] bgIds = new int[10];
    public final int[] cbIds = new int[10];
    public final int[] cfIds = new int[10];

    public final int[][] levelCells;
    public final int[] counts;                       // entries used per row of levelCells

    public final CellFrame counterLeft;
    public final CellFrame bottomLayer;
    public final CellFrame animator;
    public final SlotState[] fixedImages;            // NEW-tag animations, one per tag slot

    public boolean busy2;
    public int maxRetries;
    public int currentIndex;         // time of the last query, in seconds
    public boolean pendingRefresh;
    public boolean animating2;       // the download batch is in progress
    public int activeRequests;
    public boolean visible;
    public int alphaValue;
    public int fadeLevel;
    public int maxIndex;
    public boolean active;
    public boolean dirty3;
    public byte mode;
    public int retryCount;
    public int activeIndex;
    public boolean dirtyFlag;
    public int lastCheckTime;        // time of the last failed image download, in seconds
    public boolean smoothing;        // NEW-tag animation file loaded
    public int sparkleFlags;         // bit per tag slot: sparkle sequence running
    public final Object lock;
    public JsonNode focusedSlot;
    public final Object mutex;
    public InactivityTimer overlay;

    // ---- onStage -----------------------------------------------------

    @Override
    public final void onStage(int phase) {
        markActive();
        switch (phase) {
            case 1:
                busy = false;
                blendMode = 12;
                int v = fadeLevel;
                // fadeLevel must be within 0..16 or this throws.
                keyDown[v] = false;
                for (int i = 0; i < 17; i++) flagsCleared[i] = false;
                for (int i = 0; i < 32; i++) amplitudeTable[i] = 0;
                dirty2 = false;
                recountOwned();
                exitRequested = true;
                dragOffset = 0;
                awardIndex = 0;
                clampToWindow = true;
                clearAwards();
                NameEntry widget = GS60_Android_Main.gameState.nameState;
                if (widget.animFrame != 16) widget.animFrame = 0;
                break;
        }
        GameState s = GS60_Android_Main.gameState;
        // The music restarts only when dealCount isn't 1, so re-entering this window keeps it
        // playing. This runs for every phase.
        if (s.dealCount != 1) {
            s.soundManager.stop();
            s.dealCount = 1;
            s.soundManager.play("/menu_music");
        }
    }

    // ---- onNotice ---------------------------------------------

    @Override
    public final void onNotice(int keyEvent) {
        // While the auto player runs with no overlay, it gets every key and nothing else does.
        if (GS60_Android_Main.gameState.autoPlayer.isActive() && overlay == null) {
            GS60_Android_Main.gameState.autoPlayer.handleKey(keyEvent);
            return;
        }
        GameState s = GS60_Android_Main.gameState;
        // Under these conditions keys are consumed here. Only the name entry sees them, and only
        // while it animates.
        if (s.nameState.animFrame != 0 || dirtyFlag || activeIndex >= 0
                || (s.currentScreen == s.adScheduler && !autoPlay2
                    && TiledBitmap.hasImage("/m2_whats_new_stickers_popup_land_l.png"))) {
            NameEntry w = GS60_Android_Main.gameState.nameState;
            if (w.animFrame != 0) w.handleKey(keyEvent);
            return;
        }
        if (GS60_Android_Main.gameState.currentScreen == GS60_Android_Main.gameState.adScheduler) {
            // An open popup swallows keys on this screen.
            if (GS60_Android_Main.gameState.popupIndex >= 0) return;
            counterLeft.handleKey(keyEvent);
            bottomLayer.handleKey(keyEvent);
        }
        if (GS60_Android_Main.gameState.currentScreen == GS60_Android_Main.gameState.cardDrawer
                || (GS60_Android_Main.gameState.autoPlayer.isActive() && GS60_Android_Main.gameState.autoPlayer.interactive))
            animator.handleKey(keyEvent);
    }

    //  Network calls

    /** Append the sticker query params. */
    public final void appendQuery(boolean fromPostgame, StringBuffer sb) {
        int now = (int)(System.currentTimeMillis() / 1000L);
        currentIndex = (int)(System.currentTimeMillis() / 1000L);
        sb.append("&client_now=").append(now);
        sb.append("&awarded=");
        // All 32 words are always sent, zeros included. A word with bit 31 set prints as negative.
        for (int i = 0; i < 32; i++) {
            if (i > 0) sb.append(",");
            sb.append(awarded[i]);
        }
        sb.append("&award_daily=");
        for (int i = 0; i < 32; i++) {
            if (i > 0) sb.append(",");
            sb.append(animMask[i]);
        }
        sb.append("&award_daily_date=").append(awardDate);
        sb.append("&json_ver=").append(fadeStep);
        sb.append("&sticker_ver=").append(4);
        sb.append("&app_version=").append(73860864);
        // Each list is sent only when non-empty, and each count must not exceed 10.
        if (bgCount > 0) { sb.append("&bg=");
            for (int i=0;i<bgCount;i++){if(i>0)sb.append(",");sb.append(bgIds[i]);} }
        if (cbCount > 0) { sb.append("&cb=");
            for (int i=0;i<cbCount;i++){if(i>0)sb.append(",");sb.append(cbIds[i]);} }
        if (cfCount > 0) { sb.append("&cf=");
            for (int i=0;i<cfCount;i++){if(i>0)sb.append(",");sb.append(cfIds[i]);} }
        sb.append("&win_times=");
        // Rows are joined by ';' and entries by ','. Counts {2, 0, 1} give "a,b;;c", and an empty
        // row still leaves its separator.
        for (int lvl = 0; lvl < 17; lvl++) {
            if (lvl > 0) sb.append(";");
            for (int c = 0; c < counts[lvl]; c++) {
                if (c > 0) sb.append(",");
                sb.append(levelCells[lvl][c]);
            }
        }
        if (fromPostgame) sb.append("&from_postgame=1");
    }

    /** Handles a finished server request; {@code what} selects the request kind. */
    public final void onPacket(int ok, byte[] body, int len, int what, int arg1) {
        switch (what) {
            case 21: // settings fetch
                // ok == 0 means success.
                if (ok == 0) {
                    mode = 0;
                    retryCount = 0;
                    GameState s = GS60_Android_Main.gameState;
                    // On success the leaderboard is loaded from the same body before the settings
                    // are.
                    if (s.undoFlag) {
                        s.moveId = 2; s.lastMoveId = 2;
                        s.undoFlag = false;
                        s.requestPending = false;
                        NoticeOverlay lb = s.adController;
                        GS60_Android_Main.gameState.cardDrawer.fetchFailed = false;
                        lb.active3 = true;
                        lb.loadLeaderboard(len, body);
                        GS60_Android_Main.gameState.animationState.offset = 0;
                    }
                    loadSettings(len, body);
                } else {
                    mode = 3;
                    idleTicks = (int)(System.currentTimeMillis() / 1000L);
                    GameState s = GS60_Android_Main.gameState;
                    if (s.undoFlag) {
                        s.moveId = 3; s.lastMoveId = 3;
                        s.requestPending = false;
                    }
                }
                // Cleared on success and failure alike, so a new fetch can start.
                GS60_Android_Main.gameState.cardDrawer.fetchPending = false;
                dirty3 = false;
                break;

            case 19: // sticker state update
                if (ok == 0) {
                    applyStickerUpdate(len, body);
                    // completedBits is cleared only when the last settings fetch succeeded.
                    if (mode == 0) {
                        for (int i = 0; i < 32; i++) completedBits[i] = 0;
                    }
                    active = false;
                } else {
                    active = true;
                }
                // Cleared on both outcomes.
                busy2 = false;
                break;

            case 20: // sticker-image download finished

                // arg1 packs two 16-bit values: the high half is the image index and the low half
                // is the value stored in downloadedStickers. For example, 0x00050003 gives image 5
                // and value 3. Both must stay below 1024 for the array lookups.
                int slot = arg1 & 0xFFFF;
                int gsSlotIdx  = (arg1 >> 16) & 0xFFFF;
                // The in-flight bit is cleared before the result is checked, so a failed image can
                // be requested again by a later batch.
                bandTable[gsSlotIdx / 32] &= ~(1 << (gsSlotIdx % 32));
                // This is decremented for every reply, success or failure. The batch can only end
                // once every request has answered.
                activeRequests--;
                if (ok == 0) {
                    downloadedStickers[gsSlotIdx] = (short) slot;
                    // refresh the card that shows this image
                    if ((awardClaimed[gsSlotIdx/32] >> (gsSlotIdx%32) & 1) == 1) {
                        for (int k = 0; k < MAX_STICKERS; k++) {
                            // This relies on slots[k] being non-null whenever cardSlot[k] >= 0.
                            // Only the first card showing this image is unloaded, because of the
                            // break below.
                            if (cardSlot[k] >= 0
                                    && gsSlotIdx == (int)slots[k].findChild("img").number) {
                                synchronized (mutex) {
                                    unloadCardImage(k);
                                }
                                break;
                            }
                        }
                    }
                } else {
                    // failure → retry later
                    pendingRefresh = true;
                    lastCheckTime = (int)(System.currentTimeMillis() / 1000L);
                }
                // finish-batch: when all downloads are done
                if (alphaLevel > maxIndex && activeRequests == 0) {
                    animating2 = false;
                    autoPlay = true;
                    AssetRegistry.clearCache();
                    GameState s = GS60_Android_Main.gameState;
                    if (s.currentScreen == s.adScheduler) {
                        recountOwned();
                        exitRequested = true;
                        clampToWindow = false;
                        clearAwards();
                    }
                }
                // The next batch of downloads is requested from here while the batch runs.
                if (animating2) requestStickerDownloads();
                break;

            default:
                break;
        }
    }

    // ---- layoutWindow -----------------------------------------------------

    /** Size the window and its cells from the screen and the frame images. */
    public final void layoutWindow() {
        viewWidth = GS60_Android_Main.gameState.screenWidth2;
        if (buttonB == null || !buttonB.loaded) {
            if (buttonB == null) buttonB = new TiledBitmap();
            buttonB.load("/m2_window_inside_stroke_color.png");
        }
        if (buttonF == null || !buttonF.loaded) {
            if (buttonF == null) buttonF = new TiledBitmap();
            buttonF.load("/m2_scrollbar_bg.png");
        }
        // scale from the stroke image, based on the shorter screen side
        GameState s = GS60_Android_Main.gameState;
        if (s.screenWidth2 > s.viewHeight) {
            // Shift binds looser than * and /, so this is ((shorter side * 90 / stroke width) <<
            // 14) / 768. With shorter side 768 and stroke width 90 the result is 16384, which is
            // 1.0. A zero image width would throw.
            alpha = (s.viewHeight * 90 / buttonB.width << 14) / 768;
        } else {
            alpha = (s.screenWidth2 * 90 / buttonB.width << 14) / 768;
        }
        // The cap keeps the window from ever being scaled above 1.0.
        if (alpha > 16384) alpha = 16384;
        int aspect;
        if (s.viewHeight > s.screenWidth2) {
            // aspect is the long side over the short side in 14-bit fixed point, so it is always
            // at least 16384. For 1920x1080, (1920 << 14) / 1080 = 29127, which is above the 22937
            // (about 1.4) cut.
            aspect = (s.viewHeight << 14) / s.screenWidth2;
        } else {
            aspect = (s.screenWidth2 << 14) / s.viewHeight;
        }
        if (aspect <= 22937) {
            if (s.viewHeight > s.screenWidth2) {
                gridIndex = (s.screenWidth2 * 2637) / 10000;
            } else {
                gridIndex = (s.viewHeight * 2637) / 10000;
            }
        } else if (s.viewHeight > s.screenWidth2) {
            gridIndex = (s.screenWidth2 * 334) / 1122;
        } else {
            gridIndex = (s.viewHeight * 334) / 1122;
        }

        if (aspect <= 22937) {
            if (s.screenWidth2 > s.viewHeight) {
                // In this branch the screen is landscape with aspect <= 22937, so the second
                // argument always evaluates to screenWidth2 * 300 / 1024.
                cellSize = MathUtil.interpolate(s.screenWidth2,
                        s.viewHeight > s.screenWidth2 ? 0
                                : (aspect <= 22937 ? s.screenWidth2 * 300 / 1024 : s.screenWidth2 * 300 / 1136),
                        1250, 1250);
            } else {
                cellSize = (s.screenWidth2 * 1361) / 1536;
            }
        } else if (s.screenWidth2 > s.viewHeight) {
            cellSize = (s.screenWidth2 * 660) / 960;
        } else {
            cellSize = s.screenWidth2;
        }

        frameTop = 0 + s.viewHeight - s.panelHeight - s.contentY * 2;
        originY= s.viewHeight - frameTop;

        if (s.screenWidth2 > s.viewHeight) {
            if (innerFrameImage == null || !innerFrameImage.loaded) {
                if (innerFrameImage == null) innerFrameImage = new TiledBitmap();
                innerFrameImage.load("/m2_window_sticker_inner_frame.png");
            }
            // in landscape, shrink the cells until three rows fit under the header
            long tileWidth = innerFrameImage.width * 31 / 90 << 14;
            long scale = alpha;
            // There are two shifts: one undoes the alpha multiply and one leaves fixed point. With
            // image width 900 and alpha 16384, frameWidth = 900 * 31 / 90 = 310.
            int frameWidth = (int) (tileWidth * scale >> 14) >> 14;
            int frameHeight = (int) ((innerFrameImage.height * 10 / 90 << 14) * scale >> 14) >> 14;
            int width = cellSize;
            // Three rows share 1098/1147 of the cell width, less the frame width.
            int rowHeight = (width * 1098 / 1147 - frameWidth) / 3;
            // holdTime is set again after the final cellSize is known, so this value is only used
            // for the spare-space check.
            int headerBottom = holdTime = androidx.compose.ui.text.input.a_2.C(width, 120, 1122, originY);
            int spare = GS60_Android_Main.gameState.viewHeight - headerBottom - gridIndex - frameHeight;
            if (rowHeight > spare) {
                // The cell only shrinks here, never grows. This is the inverse of rowHeight,
                // solved for rowHeight == spare.
                cellSize = ((spare * 3 + frameWidth) * 1147) / 1098;
            }
        }

        // The window is centred horizontally.
        offsetX  = (viewWidth - cellSize) / 2;
        int rightToBottom = 0 + s.contentX - offsetX - cellSize;
        // When the gap between the window's right edge and contentX is at least 7% of panelWidth,
        // the panel height is no longer subtracted from frameTop.
        if (rightToBottom >= ((s.panelWidth * 7) / 100)) {
            frameTop = s.viewHeight - s.contentY;
        }
        originY = s.viewHeight - frameTop;

        if (bottomFrameImage == null || !bottomFrameImage.loaded) {
            if (bottomFrameImage == null) bottomFrameImage = new TiledBitmap();
            bottomFrameImage.load("/m2_window_sticker_inner_frame_bottom_thin.png");
        }
        // The long multiply keeps height * alpha from overflowing int. With frame height 18 and
        // alpha 16384 this gives 20.
        int bottomOffset = (int) ((long) (bottomFrameImage.height * 20 / 18 << 14) * alpha >> 14);
        bottomOffset = bottomOffset >> 14;

        GameState st = GS60_Android_Main.gameState;
        // originY was computed before this addition and keeps that value.
        frameTop += bottomOffset;
        holdTime = androidx.compose.ui.text.input.a_2.C(cellSize, 120, 1122, originY);

        // On first open or viewHeight/cellSize change, force exit to rebuild layout.
        if (lastWidth != GS60_Android_Main.gameState.viewHeight || lastFrameWidth != cellSize) {
            exitRequested = true;
            paused4 = true;
            clampToWindow = true;
            st.drawProfile(false, false);
        }
        // These are stored after the check, so the next call compares against this layout.
        lastWidth     = GS60_Android_Main.gameState.viewHeight;
        lastFrameWidth = cellSize;
    }

    public final void clearAwards() {
        for (int i = 0; i < 32; i++) {
            GS60_Android_Main.gameState.adScheduler.awardMarks[i] = 0;
        }
        awardPending = false;
    }

    /** Recount the visible and collected stickers and rebuild the visibility bits. */
    public final void recountVisible() {
        // All bits start set, and only present stickers can clear theirs. Slots with cardSlot < 0
        // stay marked as loaded.
        for (int i = 0; i < 32; i++) loadedBits[i] = -1;
        for (int i = 0; i < 17; i++) {
            counterB[i] = 0;
            counterC[i] = 0;
        }
        for (int slot = 0; slot < MAX_STICKERS; slot++) {
            if (cardSlot[slot] >= 0) {
                int word = slot / 32;
                int previousBits = pitchTable[word];
                int bit = slot % 32;
                boolean shown;
                // Type 13 entries are never counted as shown.
                if ((int) slots[slot].findChild("type").number != 13) {
                    // a "hide" entry keeps the sticker hidden until the referenced one is collected
                    if (!isCollected(slot) && slots[slot].has("hide")) {
                        int hideTarget = (int) slots[slot].findChild("hide").number;
                        shown = !(hideTarget >= 0 && !isCollected(hideTarget));
                    } else {
                        shown = true;
                    }
                } else {
                    shown = false;
                }
                if (!isAvailable(slot)) shown = false;
                int image = (int) slots[slot].findChild("img").number;
                if (shown && isImageLoaded(image)) {
                    // Only row 3 of the counters is filled; the other 16 rows stay 0.
                    counterB[3]++;
                    if (isCollected(slot)) counterC[3]++;
                } else {
                    loadedBits[word] = ~(1 << bit) & loadedBits[word];
                }
            }
        }
        for (int i = 0; i < 17; i++) counterD[i] = counterB[i];
        for (int i = 0; i < 32; i++) pitchTable[i] = loadedBits[i];
    }

    /** Draw the animated NEW tag of a sticker, flying from (x, y) towards (targetX, targetY) once started. */
    public final void drawNewTag(int index, int x, int y, int size, int startTime, int targetX, int targetY, int tagSlot) {
        int word = index / 32;
        if ((this.activeMask[word] >> index % 32 & 1) != 0) {
            if (GS60_Android_Main.gameState.activeScreen.extraImage == null || !GS60_Android_Main.gameState.activeScreen.extraImage.loaded) {
                if (GS60_Android_Main.gameState.activeScreen.extraImage == null) {
                    GS60_Android_Main.gameState.activeScreen.extraImage = new TiledBitmap();
                }

                GS60_Android_Main.gameState.activeScreen.extraImage.load("/m2_home_new_tag.png");
            }

            GameState s = GS60_Android_Main.gameState;
            // The tag is 126/290 of size on the card drawer and 101/290 elsewhere; a size of 290
            // gives 126 or 101. The height keeps the image's aspect ratio.
            int tagWidth = (s.currentScreen == s.cardDrawer ? 126 : 101) * size / 290;
            TiledBitmap tagImage = s.activeScreen.extraImage;
            int tagHeight = tagImage.height * tagWidth / tagImage.width;
            // The animation file is loaded once, and the smoothing flag remembers that it has been
            // loaded.
            if (!this.smoothing) {
                this.smoothing = true;
                s.listener.loadAnimation(21, "/new_tag.anm");
            }

            SlotState[] tags = fixedImages;
            // Tag animations are created lazily, one per tagSlot, and start with the sparkle.
            // tagSlot must stay below 32 to keep its own bit in sparkleFlags.
            if (tags[tagSlot] == null) {
                SlotState tag = tags[tagSlot] = GS60_Android_Main.gameState.listener.create("new_tag");
                GS60_Android_Main.gameState.listener.setSequence(tag, "with_sparkle");
                this.sparkleFlags |= 1 << tagSlot;
            }

            int rotation;
            int scale;
            // A startTime of 0 draws the tag at (x, y), unscaled and unrotated.
            if (startTime != 0) {
                int dx = targetX - x;
                int dy = targetY - y;
                int elapsed = (int) SystemClock.uptimeMillis() - startTime;
                // Timeline in ms: 0–660 pops in with rotation, 660–1010 holds at 2x, 1010–1310
                // shrinks while moving, and from 1310 on the tag sits at (x, y) at 1x.
                if (elapsed < 660) {
                    // pop in
                    scale = GameState.computePitch(elapsed, 660) * 2000 / 1000;
                    rotation = (int) (GameState.computeScale(elapsed, 660, 4915) * 6144L >> 14) - 6144;
                } else if (elapsed < 1010) {
                    scale = 32768;
                    rotation = 0;
                } else if (elapsed >= 1310) {
                    scale = 16384;
                    rotation = 0;
                    dx = 0;
                    dy = 0;
                } else {
                    // shrink while flying to the target
                    int flight = elapsed - 1010;
                    // The scale runs from 2x to 1x over the flight. Flight 0 gives 32768, and
                    // flight 300 gives 16384.
                    scale = (2000 - flight * 1000 / 300) * 16384 / 1000;
                    int phase = flight * 8192 / 300;
                    int ease = GameState.sineScaled(phase + 4096);
                    int halfX = dx / 2;
                    dx = halfX + (halfX * ease >> 14);
                    int halfY = dy / 2;
                    dy = halfY + (ease * halfY >> 14);
                    rotation = 0;
                }

                x += dx;
                y += dy;
                if (!this.smoothing) {
                    this.smoothing = true;
                    GS60_Android_Main.gameState.listener.loadAnimation(21, "/new_tag.anm");
                }

                // The sparkle is off during pop-in and hold and back on from 1010 ms. The flag bit
                // makes setSequence run only on a change.
                if (elapsed < 1010) {
                    int flags = this.sparkleFlags;
                    int bit = 1 << tagSlot;
                    if ((flags & bit) != 0) {
                        GS60_Android_Main.gameState.listener.setSequence(tags[tagSlot], "no_sparkle");
                        this.sparkleFlags = ~bit & this.sparkleFlags;
                    }
                } else {
                    int flags = this.sparkleFlags;
                    int bit = 1 << tagSlot;
                    if ((flags & bit) == 0) {
                        GS60_Android_Main.gameState.listener.setSequence(tags[tagSlot], "with_sparkle");
                        this.sparkleFlags = bit | this.sparkleFlags;
                    }
                }
            } else {
                scale = 16384;
                rotation = 0;
            }

            int fixedX = x << 14;
            int fixedY = y << 14;
            GS60_Android_Main.gameState.canvas.pushTransform(scale, scale, fixedX, fixedY, rotation);
            // This scales the animation's own Width to tagWidth, so that Width must be non-zero.
            // Both transforms pushed here are popped below in reverse order and must stay
            // balanced.
            int fit = (tagWidth << 14) / GS60_Android_Main.gameState.listener.getInt(tags[tagSlot], "Width", 0);
            GS60_Android_Main.gameState.canvas.pushTransform(fit, fit, fixedX, fixedY, 0);
            GameState current = GS60_Android_Main.gameState;
            current.listener.advance(tags[tagSlot], current.eventCount);
            GS60_Android_Main.gameState.listener.draw(tags[tagSlot], x, y, 3);
            GS60_Android_Main.gameState.canvas.popTransform();
            GS60_Android_Main.gameState.canvas.popTransform();
        }
    }
}
