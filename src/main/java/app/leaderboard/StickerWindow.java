/*
 * Runs the sticker collection screen. It keeps the sticker list parsed from sticker.bin, or from
 * the built-in JSON, and tracks each sticker in 32-word bit sets indexed by sticker id. It awards
 * stickers through applyRules and saves its state to sticker_mgr.sav. paint drives each frame: it
 * calls updateSync, which sends the update and sync requests and starts image downloads whose
 * replies return through onPacket, then calls layoutWindow and draws the three-column grid, the
 * detail panel for the picked sticker and the timer info popup. Input arrives in onProgress and
 * onNotice as numeric ids that the draw code registered, such as 55000 for Back and stickerId +
 * 55201 for a cell, while drawStickerWindow and render draw two further popups that share the
 * image fields and scroll state.
 */
package app.leaderboard;
import java.lang.reflect.Array;
import android.os.SystemClock;
import com.renririo.freecell.solitaire.GS60_Android_Main;
import com.renririo.freecell.solitaire.GS60_Android_Application;
import java.io.BufferedInputStream;
import dialogs.ExitDialog;
import static com.renririo.freecell.solitaire.GS60_Android_Main.gameState;
import androidx.compose.ui.text.input.a_2;
import app.leaderboard.EventFactory;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Objects;

/**
 * Sticker collection window: builds the sticker query, handles the server replies,
 * lays out the window and draws the NEW tags.
 */
// Sticker album screen: draws the sticker cards, their fill bars and the tiled background,
// and writes the sticker progress to sticker_mgr.sav.
public final class StickerWindow extends InactivityTimer {

    /**
     * Image of the progress tag that drawProgress reveals from left to right; it is created and
     * loaded on first use.
     */
    public TiledBitmap overlayLayer;
    /**
     * Height layoutWindow reserves below the header in landscape. It is 2637/10000 of the shorter
     * screen side when the long/short ratio is at most 22937 (about 1.4 in 14-bit fixed point),
     * and otherwise 334/1122 of it.
     */
    public int gridIndex;
    /**
     * Number of valid entries in cfIds, taken from cf_count and capped at 10, the array size.
     */
    public int cfCount;
    /**
     * Frame image of the large progress bar in the sticker detail panel; bodyLayer is its fill.
     */
    public TiledBitmap fillBarLarge;
    /**
     * Online state seen by the previous updateSync. A change from offline to online moves
     * downloadCount back 30 seconds, so the update request is not held by its wait.
     */
    public boolean muted;
    /**
     * Number of valid entries in bgIds, capped at 10 like cbCount and cfCount.
     */
    public int bgCount;
    /**
     * Close-button image shared by the detail panel and both popups.
     */
    public TiledBitmap closeIcon;
    /**
     * layoutWindow stores the window's width here. drawBackground and drawStickerWindow also size
     * their wallpaper tiles from it.
     */
    public int cellSize;
    public TiledBitmap jointLayer;
    public TiledBitmap frameFill;
    public TiledBitmap achievementsHeader;
    public TiledBitmap expandIcon;
    /**
     * When set, the next paint rebuilds the grid scroller from scrollOffset and clears the flag.
     * Layout changes, onPause, onStage, settings replies and finished download passes set it.
     */
    public boolean exitRequested;
    public TiledBitmap collapseIcon;
    public TiledBitmap buttonA;
    public TiledBitmap buttonB;
    public TiledBitmap buttonC;
    public TiledBitmap buttonD;
    /**
     * Top edge of the window, viewHeight minus frameTop; layoutWindow copies it to windowY.
     */
    public int originY;
    public TiledBitmap detailLayer;
    /**
     * Left edge that centres the cellSize-wide window in viewWidth; copied to windowX.
     */
    public int offsetX;
    public TiledBitmap handLayer;
    /**
     * Window height, copied to windowHeight. layoutWindow starts it at the view height less the
     * panel height and twice contentY, then may enlarge it.
     */
    public int frameTop;
    public TiledBitmap keyLayer;
    public TiledBitmap buttonF;
    public int stepIndex;
    public InactivityTimer previous;
    public int weatherIndex;
    /**
     * When a scroller rebuild is requested, tells paint to rescale the saved scroll fraction to
     * the new scroll range instead of reusing the old pixel offset.
     */
    public boolean clampToWindow;
    /**
     * Set when a sticker update request is due. updateSync clears it when it sends one, and
     * onPacket sets it again after a failure so the request is retried after the 30-second wait.
     */
    public boolean active;
    /**
     * Cleared together with dismissing when render's 400 ms close animation ends.
     */
    public boolean animating;
    /**
     * Number of entries in earnedAgainIds; every append first checks that it is below 64.
     */
    public int gainValue;
    public int amplitudeRange;
    public boolean manualUpdate;
    public int bandRange;
    /**
     * Day number from the server's today value, moved forward by advanceDay and saved with the
     * state.
     */
    public int dayIndex;
    public int blendMode;
    /**
     * Passed to animationState.leaveScreen when the Back command leaves that screen.
     */
    public boolean seeking;
    /**
     * Content height that render measured on its previous frame; a different height forces its
     * scroller to be rebuilt.
     */
    public int headIndex;
    public int currentSticker;
    public int channelMask;
    /**
     * Next image index that requestStickerDownloads examines. It is reset to 0 to start a new
     * download pass and kept between calls, so a pass resumes where the last call stopped.
     */
    public int alphaLevel;
    public int sku;
    /**
     * Set when a download pass completes and by commands 55006 and 55007. While it is clear,
     * download requests are opened with the extra flag 32; it is saved with the state.
     */
    public boolean autoPlay;
    /**
     * Whether render last drew in portrait; render compares it with the current orientation to
     * detect a rotation.
     */
    public boolean interrupted;
    public int channelCount;
    /**
     * Vertical scroll in pixels of whichever list is drawn, added to every row's y position.
     */
    public int scrollOffset;
    public int scrollLimit;
    public int rowCount;
    public boolean fakeSeek;
    public int columnCount;
    public TiledBitmap innerFrameImage;
    public int cursorX;
    public TiledBitmap bottomFrameImage;
    public int cursorY;
    public TiledBitmap buttonI;
    public TiledBitmap buttonJ;
    public int pageIndex;
    public TiledBitmap pivotLayer;
    public int pageCount;
    public int itemCount;
    public TiledBitmap buttonL;
    public TiledBitmap buttonM;
    public TiledBitmap body;
    public TiledBitmap edgeLayer;
    public TiledBitmap leftLayer;
    public int selectionIndex;
    public TiledBitmap faceLayer;
    public TiledBitmap wallpaperPattern1;
    public TiledBitmap wallpaperPattern2;
    /**
     * Sticker ids in the order they appear in sticker_info. loadStickerJson fills indexes 0 to
     * lastIndex - 1 and sets the rest to -1.
     */
    public final short[] achievementIds = new short[1024];
    /**
     * Parsed JSON entry of each sticker, indexed by sticker id and null when the id is not listed;
     * img, type, count and the optional keys are read from here.
     */
    public final JsonNode[] slots = new JsonNode[1024];
    /**
     * Each of these 32-int arrays holds 32 x 32 = 1024 bits, the same count as the 1024-entry
     * arrays.
     */
    // Bit sets indexed by sticker id, 32 ids per int.
    public final int[] awarded = new int[32];
    /**
     * Bit per sticker id that isReady reads. recountVisible starts every bit set and clears it
     * only for listed stickers that are hidden, unavailable or lack an animation asset.
     */
    public final int[] loadedBits = new int[32];
    /**
     * Bit per image index used by a listed collectable sticker; requestStickerDownloads only
     * fetches images marked here.
     */
    public final int[] availableBits = new int[32];
    /**
     * applyRules sets a sticker's bit when load is set. A successful sync reply, or an update
     * reply while mode is 0, clears every word; save and loadSave keep it.
     */
    public final int[] completedBits = new int[32];
    /**
     * Filled from award_daily in a sync reply and cleared by advanceDay. The unload methods also
     * clear an image's bit. A finished download reloads the matching card only when its image bit
     * is set.
     */
    public final int[] awardClaimed = new int[32];
    /**
     * Number of win times stored per level, capped at 25 to fit a levelCells row; advanceDay
     * clears it and type 2 and 3 goals read it.
     */
    public final int[] counts = new int[32];
    /**
     * Per-group value that type 5 goals compare with their count; it is saved with the state.
     */
    public final int[] gainTable = new int[32];
    public final boolean[] pageVisible = new boolean[17];
    public final boolean[] pageLocked = new boolean[17];
    public final int[] cellLimits = new int[32];
    /**
     * Per-level streak read from the streak array of a sync reply. Type 4 goals and type 13 labels
     * read it, and advanceDay resets it.
     */
    public final int[] altFoundations = new int[32];
    public final int[] stateTable = new int[17];
    public final short[] frameX = new short[64];
    public final short[] frameY = new short[64];
    public final short[] frameWidth = new short[64];
    public final short[] frameHeight = new short[64];
    public final int[] slotValues = new int[32];
    public final boolean[] tierFlags = new boolean[3];
    public final int[] tierCounts = new int[3];
    public final int[] offsets = new int[192];
    public final byte[] kinds = new byte[192];
    public final short[] stickerIds = new short[1024];
    public final int[] stickerValues = new int[1024];
    public final int[] rowX = new int[10];
    public final int[] rowY = new int[10];
    public final int[] rowState = new int[10];
    /**
     * Win times per level, up to 25 per row, echoed back in the win_times query field.
     */
    public final int[][] levelCells;
    public final int[] columnX;
    public final int[] columnY;
    public final int[] columnState;
    public final boolean[] columnVisible;
    public final boolean[] columnLocked;
    public final Group primaryGroup;
    public final Group secondaryGroup;
    public final Group tertiaryGroup;
    public JsonNode currentNode;
    public boolean loading;
    public int timer;
    public int delay;
    public boolean visible;
    public boolean dirty;
    public boolean locked;
    public boolean scrolling;
    public int phase;
    public boolean pressed;
    public int tick;
    public int attemptsLeft;
    public int pendingIndex;
    public boolean enabled;
    public boolean ready;
    public byte flags;
    public int frameCounter;
    public int selectedId;
    public boolean closing;
    public boolean waiting;
    public int stateCode;
    public boolean refreshPending;
    public boolean finished;
    public int holdTicks;
    /**
     * Held while applyStickerUpdate writes sticker.bin and while loadStickerJson reads and parses
     * it.
     */
    public final Object lock;
    public JsonNode selectedNode;
    /**
     * Held while drawSticker uses a sprite and while onPacket unloads a card image after a
     * download.
     */
    public final Object mutex;
    public InactivityTimer next;
    public TiledBitmap bodyLayer;
    public int fixedWidth;
    public TiledBitmap innerFill;
    public TiledBitmap innerStroke;
    public TiledBitmap outerFill;
    public TiledBitmap outerStroke;
    /**
     * Uptime in ms when the detail panel began to open or close; drawStickerPanel times its 400 ms
     * animation from it.
     */
    public int animFrame;
    public final int[] flagWords = new int[32];
    public final int[] maskWords = new int[32];
    public boolean busy;
    /**
     * Download requests in flight, at most 4; onPacket decrements it for each finished image.
     */
    public int activeRequests;
    /**
     * PLAY button choice: 0 opens the score board and any other value selects difficulty fadeLevel
     * - 1. onStage also clears keyDown at this index.
     */
    public int fadeLevel;
    public int awardCount;
    public int cbCount;
    /**
     * Uptime in ms when drawStickerWindow or render began its open or close animation.
     */
    public int animStartTime;
    /**
     * Set when a first award adds a NEW tag; onTick and onStage clear it, and it is saved.
     */
    public boolean dirty2;
    /**
     * Counts the sprite instances loadSprite has created.
     */
    public int cellCursor;
    /**
     * True while the daily-timer info popup is open. The first tap on the timer sets it, and
     * loadSave sets it after a successful read.
     */
    public boolean dirtyFlag;
    /**
     * Unix time in seconds of the next daily reset. updateSync calls advanceDay once this time has
     * passed and no request is in flight.
     */
    public int deadline;
    public int pivotTime;
    /**
     * Scroll position of the popups as a 14-bit fraction of their overflow, used to restore the
     * scroll after a rebuild or a rotation.
     */
    public int flushCount;
    public TiledBitmap buttonImage;
    /**
     * Bit per image index whose animation file is registered with the sprite listener under id
     * image + 1000.
     */
    public final int[] loadedSpriteMask = new int[32];
    /**
     * Bit per image index whose sprite was created with the static animation instead of the
     * dynamic one.
     */
    public final int[] goalCounts = new int[32];
    /**
     * Per-group flag set when a sticker of that group is newly awarded; it is saved with the
     * state.
     */
    public final boolean[] keyDown = new boolean[17];
    /**
     * Downloaded version of each image file, 0 when there is none. It is compared with the img_ver
     * version to decide whether to download the image again.
     */
    public final short[] downloadedStickers = new short[1024];
    /**
     * Sprite instance of each sticker's grid card. loadSprite creates it and the unload and reset
     * methods release it.
     */
    public final SlotState[] cardImages = new SlotState[1024];
    /**
     * Ids from the bg array of a sync reply, sent back in the bg query field; cbIds and cfIds
     * below work the same way.
     */
    public final int[] bgIds = new int[10];
    public final int[] cbIds = new int[10];
    public final int[] cfIds = new int[10];
    /**
     * Per-level streak_ext flag. advanceDay keeps a streak only when this is set and a single day
     * passed, then clears it.
     */
    public final boolean[] enabledFlags = new boolean[17];
    /**
     * Sync state. Values 1 and 2 make updateSync send a sync, and 1 adds from_postgame. Value 3
     * means the last sync failed and waits 30 seconds. A successful reply sets 0.
     */
    public byte mode;
    public int frame;
    /**
     * Sprite of the sticker shown in the detail panel. release, refreshSlot and the unload methods
     * free it.
     */
    public SlotState currentSprite;
   /**
    * Set during loadStickerJson's rebuild, and by requestStickerDownloads when a pass is blocked
    * while a network is present.
    */
   public boolean hidden;
   /**
    * Number of listed, ready stickers of groups 0 and 3. paint derives the grid's row count from
    * it.
    */
   public int cellRows;
   public boolean opened;
   public int selectedIndex;
   /**
    * Time in seconds when a sync failed; mode 3 lasts 30 seconds from this time.
    */
   public int modeChangeTime;
   public TiledBitmap headerWidget;
   public TiledBitmap footerWidget;
   /**
    * Per-level copy of countActive, refreshed by recountOwned and applyRules. Type 11 progress
    * reads the sticker's group and type 10 reads element 0.
    */
   public final int[] counterA = new int[17];
   /**
    * Root of the parsed sticker JSON. It is null until a list loads, which blocks syncs, unloads
    * and applyRules.
    */
   public JsonNode board;
   /**
    * True while a sticker update request (kind 19) is in flight. It also holds back syncs,
    * download passes and the day rollover.
    */
   public boolean busy2;
   /**
    * Time in seconds of the last update request; the next request waits 30 seconds from it.
    */
   public int downloadCount;
   /**
    * Set when a download failed or a pass could not start offline; updateSync turns it into a new
    * pass once the network is back.
    */
   public boolean pendingRefresh;
   public boolean updatePending;
   /**
    * Number of stickers in the loaded list, which is the filled length of achievementIds.
    */
   public int lastIndex;
   /**
    * Highest image index whose img_ver version is positive, or -1 if none; a download pass walks
    * image indexes 0 to this value.
    */
   public int maxIndex;
   /**
    * True while a sync request (kind 21) is in flight.
    */
   public boolean dirty3;
   /**
    * The img_ver array of the loaded list, holding the current version of each image index.
    */
   public JsonNode focusedSlot;
    /**
     * Set when the Back command leaves from cardDrawer; onTick then skips releaseAll.
     */
    public boolean gameOver;
    public int bgBlinkState;
    /**
     * Screen the Back command returns to.
     */
    public InactivityTimer currentScreen;
    public boolean dragging;
    public int screenIndex;
    /**
     * Bit per sticker that has passed through refreshSlot.
     */
    public final int[] updatedMask = new int[32];
    public final boolean[] flagsCleared = new boolean[17];
    /**
     * Bit per sticker drawn in the grid since the window was staged; onTick(1) clears the NEW tag
     * of each such sticker.
     */
    public final int[] amplitudeTable = new int[32];
    /**
     * Sticker ids of the Earned Again list; its length is channelIndex[1].
     */
    public final short[] highShorts = new short[64];
    /**
     * Sticker ids of the Progress Made list; its length is channelIndex[2].
     */
    public final short[] orderedSlots = new short[64];
    /**
     * Bit per sticker that isVisible checks along a hide chain.
     */
    public final int[] hideMask = new int[32];
    // sizes of queuedIds, highShorts and orderedSlots, in that order
    public final int[] channelIndex = new int[3];
    public boolean animRunning;
    public int pendingState;
    public int activeIndex;
    public int levelNumber;
    public boolean extraImageLoaded;
    /**
     * Screen opened over this window. While it is set, the Back command returns to it instead of
     * to currentScreen.
     */
    public InactivityTimer overlay;
    public int refreshLimit;
    public TiledBitmap timerStickerImage;
    public TiledBitmap noNetIcon;
    public int category;
    /**
     * Scale of the frame images, 16384 meaning 1.0, copied from alpha by layoutWindow.
     */
    public int uiScale;
    /**
     * Window left, top, width and height in pixels as laid out by layoutWindow; paint reads all
     * four.
     */
    public int windowX;
    public int windowY;
    public int windowWidth;
    public int windowHeight;
    public boolean scrollResetPending;
    public boolean restoreScroll;
    /**
     * Scroll position of the grid as a 14-bit fraction of its overflow.
     */
    public int scrollRatio;
    public int stickerCount;
    public int refreshCount;
    /**
     * Unix time of the next reset shown by the timer. At 0 the timer counts down to the end of the
     * day as getSecondsSinceMidnight measures it.
     */
    public int resetTime;
    /**
     * Y position where the grid frame starts, below the header.
     */
    public int gridTop;
    /**
     * Milliseconds since the previous frame, limited to 200; the grid scroller advances by it.
     */
    public int frameDelta;
    public TiledBitmap insideFillImage;
    public int lastFrameTime;
    public TiledBitmap insideStrokeImage;
    public TiledBitmap outsideFillImage;
    public TiledBitmap outsideStrokeImage;
    public TiledBitmap wallpaperImage;
    public TiledBitmap iconImage;
    public TiledBitmap innerFrameBottomImage;
    public TiledBitmap cellStrokeImage;
    public TiledBitmap stickerWallpaperImage;
    public TiledBitmap fillBarImage;
    public TiledBitmap fillBarFillImage;
    public final short[] stickerOrder = new short[1024];
    public final int[] stateBits = new int[32];
    public final int[] flagBits = new int[32];
    public final int[] markBits = new int[32];
    /**
     * Scroller of the grid. paint rebuilds it when exitRequested is set and advances it by
     * frameDelta every frame.
     */
    public final CellFrame scroller = new CellFrame();
    public boolean requestPending;
    public boolean syncInProgress;
    public int pendingAction;
    public boolean loadInProgress;
    public int animationStep;
    public boolean showInfoPopup;

    public static final int MAX_STICKERS = 1024;
    public int fadeStep;             // json version sent with the query
    public int alpha;                // 0..16384 scale matched to the panel image
    public int lastWidth;            // screen height used by the last layout
    public int viewWidth;            // screen width used to lay out the window
    public int lastFrameWidth;       // cell size used by the last layout
    public boolean awardPending;
    public int awardIndex;
    public int dragOffset;
    public boolean autoPlay2;
    public int topInset;
    public int holdTime;
    public boolean paused4;
    public int panelWidth;
    public int idleTicks;            // time of the last failed settings fetch, in seconds
    public int headerBarWidth;
    public int awardDate;            // daily-date stamp for the daily awards

    // ---- pool data: parallel arrays indexed by sticker slot
    public final short[] cardSlot = new short[MAX_STICKERS]; // -1 = no data
    public final int[] pitchTable = new int[32];     // snapshot of loadedBits after a recount
    public final int[] animMask = new int[32];       // daily awards
    public final int[] activeMask = new int[32];     // NEW-tag bits (bit=1 → show tag)
    public final int[] bandTable = new int[32];      // downloads in-flight bitmap
    public final int[] counterB = new int[17];       // visible count
    public final int[] counterC = new int[17];       // collected count
    public final int[] counterD = new int[17];       // snapshot of the visible count

    /**
     * Scroll helper that receives keys on the collection screen together with scroller.
     */
    public final CellFrame bottomLayer = new CellFrame();
    /**
     * Scroller shared by drawStickerWindow and render.
     */
    public final CellFrame animator = new CellFrame();
    public final SlotState[] fixedImages = new SlotState[4];            // NEW-tag animations, one per tag slot
    public int maxRetries;
    public int currentIndex;         // time of the last query, in seconds
    public boolean animating2;       // the download batch is in progress
    public int alphaValue;
    public int retryCount;
    public int lastCheckTime;        // time of the last failed image download, in seconds
    public boolean smoothing;        // NEW-tag animation file loaded
    public int sparkleFlags;         // bit per tag slot: sparkle sequence running
    public static final int ANIM_DURATION_MS   = 400;  // 0x190  total open/close animation duration
    public static final int PANEL_MAX_ALPHA  = 192; // peak background alpha during open/close fade (out of 255)
    public TiledBitmap fillbarImage;
    public TiledBitmap fillbarFillImage;
    /**
     * Bit per sticker drawn in drawStickerWindow.
     */
    public final int[] displayedBits = new int[32];
    /**
     * True while drawStickerWindow or render is playing its close animation.
     */
    public boolean dismissing;

    /**
     * Set once the panel sprite's animation has started, so drawSticker starts it only once.
     */
    public boolean animationFinished;

    public TiledBitmap overlayImage;

    public int scrollTarget;

    // one bit per sticker: its animation has already been started once
    public final int drawnMask[] = new int[32];

    public final int claimedMask[] = new int[32];

    public final int seenMask[] = new int[32];

    public final int pendingMask[] = new int[32];

    /**
     * Per-sticker value compared with progress. applyRules lists progress only above it, type 3
     * goals stop checking once it reaches count, and drawFillBar shows it for completed entries.
     */
    public final int attemptCounts[] = new int[1024];

    public boolean loaded;
    /**
     * Bit per sticker whose repeat reward was already counted for type 2 and 3 goals, so each is
     * added only once.
     */
    public final int[] rewardedBits = new int[32];
    public final int[] repeatTable = new int[32];
    /**
     * Stickers earned in the current award pass, shown in render's New Stickers section; length
     * gainValue, at most 64.
     */
    public final short[] earnedAgainIds = new short[64];
    /**
     * Newly awarded stickers queued by applyRules; its length is channelIndex[0].
     */
    public final short[] queuedIds = new short[64];
    /**
     * Bit per sticker that stayed in the Progress Made list after applyRules filtered it.
     */
    public final int[] visibleBits = new int[32];
    /**
     * Per-group flag set by a type 4 award or a type 13 entry of that group, so a group adds at
     * most one type 13 entry.
     */
    public final boolean[] activeFlags = new boolean[17];
	/**
	 * Per-section collapsed flag for render; a collapsed section shows its header and no items.
	 */
	public final boolean[] channelFlags = new boolean[3];

	/**
	 * Last pixel scroll offset of render, restored when its scroller is rebuilt without a
	 * rotation.
	 */
	public int kernelIndex;

    /**
     * Starts with no sticker listed or picked and no sprites, creates both lock objects and allows
     * 3 attempts.
     */
    public StickerWindow() {
        // 17 x 25 grid
        int[] dims = new int[2];
        dims[1] = 25;
        dims[0] = 17;
        // Same shape as new int[17][25]: one row per level, with room for the 25 win times a reply
        // is capped at.
        levelCells = (int[][]) Array.newInstance(int.class, dims);
        columnX = new int[17];
        columnY = new int[17];
        columnState = new int[17];
        columnVisible = new boolean[17];
        columnLocked = new boolean[17];
        primaryGroup = new Group();
        secondaryGroup = new Group();
        tertiaryGroup = new Group();
        currentNode = null;
        loading = false;
        timer = 0;
        delay = 0;
        visible = false;
        dirty = false;
        locked = false;
        scrolling = false;
        phase = 0;
        pressed = false;
        tick = 0;
        attemptsLeft = 3;
        pendingIndex = -1;
        enabled = true;
        ready = false;
        flags = 0;
        frameCounter = 0;
        selectedId = -1;
        closing = false;
        waiting = false;
        stateCode = 0;
        refreshPending = false;
        finished = false;
        holdTicks = 0;
        for (int index = 0; index < 4; index++) {
            fixedImages[index] = null;
        }
        lock = new Object();
        for (int index = 0; index < 1024; index++) {
            stickerIds[index] = 0;
        }
        for (int index = 0; index < 32; index++) {
            altFoundations[index] = 0;
        }
        for (int index = 0; index < 1024; index++) {
            cardImages[index] = null;
            slots[index] = null;
        }
        selectedNode = null;
        currentSprite = null;
        // No sticker is picked (its panel shows while activeIndex is 0 or more).
        activeIndex = -1;
        for (int index = 0; index < 32; index++) {
            pitchTable[index] = 0;
            awardClaimed[index] = 0;
        }
        for (int index = 0; index <= 2; index++) {
            tierCounts[index] = 0;
        }
        mutex = new Object();
        next = null;
    }

    // Checks whether the animation asset for the given sticker id exists.
    public static boolean loadSticker(int id) {
        StringBuffer filename = new StringBuffer(1024);
        filename.setLength(0);
        filename.append("/stickers_");
        // The id is padded to four digits: 7 gives /stickers_0007.anm, 42 gives
        // /stickers_0042.anm, and ids of 1000 or more get no padding.
        if(id < 1000) filename.append("0");
        if(id < 100) filename.append("0");
        if(id < 10) filename.append("0");
        filename.append(id);
        filename.append(".anm");
        // recountVisible, applyRules and requestStickerDownloads pass image indexes, so this tells
        // whether an image's animation asset is present.
        return AssetRegistry.containsAsset(filename.toString());
    }

    /**
     * Draws the sticker panel: a dimmed fullscreen overlay, the window frame with its
     * wallpaper, the title, the close button, the sticker, its description, the progress
     * bar and the bottom action button. Animates opening and closing over 400 ms.
     */
    public final void drawStickerPanel(int index) {
        StringBuffer s = new StringBuffer(1024);
        // Clears the pending action and dialog id at the start; the close button sets dialogId to
        // 55001 further down.
        GS60_Android_Main.gameState.pendingAction = 0;
        GS60_Android_Main.gameState.dialogId = 0;
        // loadSprite creates the panel sprite into currentSprite. It gets the static animation
        // when the sticker is not collected, or on the card drawer screen whenever
        // cardDrawer.adPending is set.
        boolean notUsed = !isUsed(index);
        GameState screenState = GS60_Android_Main.gameState;
        loadSprite(index, screenState.currentScreen == screenState.cardDrawer ? screenState.cardDrawer.adPending : notUsed, true);

        // Animation
        int a = (int) SystemClock.uptimeMillis() - animFrame;
        if (a < 0) {
            animFrame = (int) SystemClock.uptimeMillis();
            a = 0;
        }
        boolean wasClosing = closing;
        int fade;
        if (wasClosing) {
            fade = 0;
        } else {
            fade = 192;
        }
        // During the first 400 ms the dim fades: opening rises from 0 to 192 and closing falls
        // back, e.g. 200 ms gives 200 * 192 / 400 = 96 either way. Afterwards it rests at 192
        // while open or 0 while closing.
        if (a < 400) {
            fade = a * 192 / 400;
            if (wasClosing) {
                fade = 192 - fade;
            }
        }
        GS60_Android_Main.gameState.canvas.alpha = fade;
        GS60_Android_Main.gameState.bgColor = 0;
        // Layout flags are set to 0 only for the full-screen dim quad and restored right after.
        int flags = GS60_Android_Main.gameState.setLayoutFlags(0, false);
        GS60_Android_Main.gameState.drawQuad(0, 0, GS60_Android_Main.gameState.screenWidth2, GS60_Android_Main.gameState.viewHeight);
        GS60_Android_Main.gameState.setLayoutFlags(flags, true);

        // Draw modal container
        GameState state = GS60_Android_Main.gameState;
        state.canvas.alpha = 255;
        int screenW = state.screenWidth2;
        int screenH = state.viewHeight;
        int rw;
        // rw is the width limit from the screen's proportions. Landscape uses 565/640 or 615/640
        // of the height, depending on whether the long/short ratio is at most 22937 (about 1.4);
        // portrait uses 585/640 of the width.
        if (screenW > screenH) {
            rw = ((screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937 ? 565 : 615) * screenH / 640;
        } else {
            int ratio = screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH;
            rw = screenW * 585 / 640;
        }
        // rh is the screen width less a side margin in landscape, and the smaller of rh and rw
        // becomes the panel width. At 1280 x 720 the ratio is 29127, so rw = 615 * 720 / 640 = 691
        // and rh = 1280 - 338 = 942; the panel is 691 wide and 691 * 5906 / 10000 = 408 high.
        int rh = screenW - (screenH > screenW ? 0
                : (screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937 ? screenW * 300 / 1024 : screenW * 300 / 1136);
        if (rw <= rh) {
            rh = rw;
        }
        int ph = rh * 5906 / 10000;
        // Centred in viewWidth, which layoutWindow sets each frame before paint calls this method.
        int px = (viewWidth - rh) / 2;
        int py = (screenH - ph) / 2;
        boolean closingNow = closing;
        int inTransition;
        // Once the close animation has run 400 ms, the panel is released and nothing more is
        // drawn. release sets activeIndex to -1, so paint stops calling this method.
        if (closingNow) {
            if (a >= 400) {
                closing = false;
                release();
                return;
            }
            inTransition = 1;
        } else if (a >= 400) {
            inTransition = 0;
        } else {
            inTransition = 1;
        }
        int scale;
        // While opening or closing, the panel scale comes from GameState.sineEase, growing when
        // opening and shrinking when closing; at rest it is 16384, i.e. 1.0.
        if (inTransition != 0) {
            if (16 < state.cardWidth2) {
                state.cardWidth2 = 16;
            }
            scale = GameState.sineEase(a, 400, !closingNow);
        } else {
            scale = 16384;
        }
        int centerX = rh / 2 + px;
        // Scales everything that follows about the panel centre; the last popTransform of the
        // method ends it.
        GS60_Android_Main.gameState.canvas.pushTransform(scale, scale, centerX << 14, (ph / 2 + py) << 14, 0);
        // Each image is created on first use and loaded again whenever it reports not loaded.
        if (innerFill == null || !innerFill.loaded) {
            if (innerFill == null) {
                innerFill = new TiledBitmap();
            }
            innerFill.load("/m2_window_inside_fill_color.png");
        }
        if (innerStroke == null || !innerStroke.loaded) {
            if (innerStroke == null) {
                innerStroke = new TiledBitmap();
            }
            innerStroke.load("/m2_window_inside_stroke_color.png");
        }
        if (outerFill == null || !outerFill.loaded) {
            if (outerFill == null) {
                outerFill = new TiledBitmap();
            }
            outerFill.load("/m2_window_outside_fill_color.png");
        }
        if (outerStroke == null || !outerStroke.loaded) {
            if (outerStroke == null) {
                outerStroke = new TiledBitmap();
            }
            outerStroke.load("/m2_window_outside_stroke_color.png");
        }
        if (wallpaperPattern1 == null || !wallpaperPattern1.loaded) {
            if (wallpaperPattern1 == null) {
                wallpaperPattern1 = new TiledBitmap();
            }
            wallpaperPattern1.load("/m2_wallpaper_pattern_1.png");
        }
        // The outer fill and stroke are nine-sliced with corners a third of the image, scaled by
        // alpha, the layout scale.
        GS60_Android_Main.gameState.drawNineSlice(outerFill, px, py, rh, ph, outerFill.width, outerFill.height, outerFill.width / 3, outerFill.height / 3, 1, 14020331, alpha);
        GS60_Android_Main.gameState.drawNineSlice(outerStroke, px, py, rh, ph, outerStroke.width, outerStroke.height, outerStroke.width / 3, outerStroke.height / 3, 1, 16577767, alpha);
        // The whole screen reports 55001, the close command, and the panel rectangle is registered
        // afterwards with id 0.
        GS60_Android_Main.gameState.canvas.addTouchRegion(0, 0, GS60_Android_Main.gameState.screenWidth2, GS60_Android_Main.gameState.viewHeight, 55001, 24);
        GS60_Android_Main.gameState.canvas.addTouchRegion(px, py, rh, ph, 0, 24);

        // Frame border width and scaled panel size in fixed point (14 fractional bits)
        long border = (int) ((long) ((outerStroke.width * 10 / 90) << 14) * alpha >> 14) >> 14 << 14;
        long scaleL = scale;
        // inset is that border shrunk by the open scale. A 90 px stroke image gives a 10 px border
        // at layout scale 1.0, which becomes 5 px at open scale 8192.
        int inset = (int) (border * scaleL >> 14) >> 14;
        int scaledH = (int) ((ph << 14) * scaleL >> 14) >> 14;
        int scaledW = (int) ((rh << 14) * scaleL >> 14) >> 14;
        int insetY = py + inset;
        // The clip uses the scaled panel size, shifted out by half the size change on each side,
        // so it follows the panel as it grows about its centre.
        GS60_Android_Main.gameState.canvas.setClip(px + inset - (scaledW - rh) / 2, insetY - (scaledH - ph) / 2, scaledW - inset * 2, scaledH - inset * 2, 0);

        // Tile the outer wallpaper
        int patW = wallpaperPattern1.width;
        int patH = wallpaperPattern1.height;
        GS60_Android_Main.gameState.canvas.alpha = 10;
        // Wallpaper tiles are rh * 90 / 1186 px wide and drawn at alpha 10, faint behind the
        // content.
        for (int ty = py; ty < py + ph; ty = androidx.compose.ui.text.input.a_2.C(rh, 90, 1186, ty)) {
            int tx = px;
            while (tx < px + rh) {
                int x0 = tx << 14;
                int y0 = ty << 14;
                int step = rh * 90 / 1186;
                tx += step;
                int x1 = tx << 14;
                int y1 = (step + ty) << 14;
                GS60_Android_Main.gameState.canvas.drawTexturedQuad(wallpaperPattern1, x0, y0, x1, y0, x0, y1, x1, y1, 0, 0, patW << 14, patH << 14, 4011833);
            }
        }
        GS60_Android_Main.gameState.canvas.alpha = 255;
        GS60_Android_Main.gameState.canvas.clearClip();

        // Title
        int titleH = ph * 90 / 702;
        GS60_Android_Main.gameState.fontLarge.selectSlot(0, 4875359);
        s.setLength(0);
        s.append(slots[index].getChild("name").text);
        int titlePad = rh * 65 / 1186;
        GS60_Android_Main.gameState.drawText(s.toString(), px + titlePad, androidx.compose.ui.text.input.a_2.C(ph, 40, 702, py),
                rh - titlePad * 2, titleH, 1);

        // Close button
        if (closeIcon == null || !closeIcon.loaded) {
            if (closeIcon == null) {
                closeIcon = new TiledBitmap();
            }
            closeIcon.load("/m2_x2.png");
        }
        // The close button is 90/985 of the panel width and centred on the inner top-right corner
        // of the frame.
        int closeSize = rh * 90 / 985;
        int closeHalf = closeSize / 2;
        int closeX = px + rh - inset - closeHalf;
        int closeY = insetY - closeHalf;
        // Registers the button under 55001. onProgress starts the close animation for 55001, as it
        // does for 55004 and 55005.
        GS60_Android_Main.gameState.drawInView(closeX, closeY, closeSize, closeSize, closeX, closeY, closeSize, closeSize, 55001, 50, 0);
        GS60_Android_Main.gameState.dialogId = 55001;
        GS60_Android_Main.gameState.canvas.drawTexturedQuad(closeIcon, closeX << 14, closeY << 14, (closeX + closeSize) << 14, closeY << 14, closeX << 14, (closeY + closeSize) << 14, (closeX + closeSize) << 14, (closeY + closeSize) << 14, 0, 0, closeIcon.width << 14, closeIcon.height << 14, 16777215);
        GS60_Android_Main.gameState.canvas.popTransform();

        // Sticker area
        int innerW = rh * 1157 / 1186;
        int innerH = ph * 449 / 702;
        int stickerSize = innerH * 2300 / 3414;
        int innerX = MathHelpers.scaleAndOffset(rh, innerW, 2, px);
        int innerY = androidx.compose.ui.text.input.a_2.C(ph, 127, 702, py);
        int stickerLeft = androidx.compose.ui.text.input.a_2.C(stickerSize, 27, 260, innerX);
        int stickerHalf = stickerSize / 2;
        int stickerX = stickerLeft + stickerHalf;
        int stickerY = stickerHalf + ((innerH - stickerSize) / 2 + innerY);
        // An uncollected sticker needs a second pass: the sticker is drawn, then the inner fill is
        // drawn again over it at alpha 115 of 255, so it shows faded. A collected one is drawn
        // near the end at full strength.
        int passes;
        if (isUsed(index)) {
            passes = 1;
        } else {
            passes = 2;
        }
        for (int pass = 0; pass < passes; pass++) {
            if (pass == 1) {
                isUsed(index);
                drawSticker(index, false, true, stickerX, stickerY, stickerSize, 0, 0, GS60_Android_Main.gameState.viewHeight, 1, false);
                GS60_Android_Main.gameState.canvas.alpha = 115;
            }
            GS60_Android_Main.gameState.drawNineSlice(innerFill, innerX, innerY, innerW, innerH, innerFill.width, innerFill.height, innerFill.width / 3, innerFill.height / 3, 1, 10929348, alpha);
            GS60_Android_Main.gameState.canvas.alpha = 255;
        }
        if (wallpaperPattern2 == null || !wallpaperPattern2.loaded) {
            if (wallpaperPattern2 == null) {
                wallpaperPattern2 = new TiledBitmap();
            }
            wallpaperPattern2.load("/m2_wallpaper_pattern_2.png");
        }
        // Like the frame clip, the wallpaper clip is computed for the box scaled by the open
        // animation.
        int scaledInnerH = (int) ((innerH << 14) * scaleL >> 14) >> 14;
        int scaledInnerW = (int) ((innerW << 14) * scaleL >> 14) >> 14;
        GS60_Android_Main.gameState.canvas.setClip(innerX - (scaledInnerW - innerW) / 2, innerY - (scaledInnerH - innerH) / 2, scaledInnerW, scaledInnerH, 0);
        int pat2W = wallpaperPattern2.width;
        int pat2H = wallpaperPattern2.height;
        GS60_Android_Main.gameState.canvas.alpha = 33;
        // Tiles are 87/1157 of the box width wide and keep the pattern's proportions, e.g. a 64 x
        // 32 pattern in 87 px columns gives 43 px rows.
        int xStep = innerW * 87 / 1157;
        int yStep = pat2H * xStep / pat2W;
        for (int ty = innerY; ty < innerY + innerH; ty += yStep) {
            int tx = innerX;
            while (tx < innerX + innerW) {
                int x0 = tx << 14;
                int y0 = ty << 14;
                tx += xStep;
                int x1 = tx << 14;
                int y1 = (ty + yStep) << 14;
                GS60_Android_Main.gameState.canvas.drawTexturedQuad(wallpaperPattern2, x0, y0, x1, y0, x0, y1, x1, y1, 0, 0, pat2W << 14, pat2H << 14, 16777215);
            }
        }
        GS60_Android_Main.gameState.canvas.alpha = 255;
        GS60_Android_Main.gameState.canvas.clearClip();
        GS60_Android_Main.gameState.drawNineSlice(innerStroke, innerX, innerY, innerW, innerH, innerStroke.width, innerStroke.height, innerStroke.width / 3, innerStroke.height / 3, 1, 16577767, alpha);

        // Description box
        int descW = rh * 6800 / 10000;
        int descH = ph * 3414 / 5906;
        int descX = androidx.compose.ui.text.input.a_2.C(rh, 172, 617, innerX);
        int descY = androidx.compose.ui.text.input.a_2.C(ph, 23, 702, innerY);
        GS60_Android_Main.gameState.drawNineSlice(innerFill, descX, descY, descW, descH, innerFill.width, innerFill.height, innerFill.width / 3, innerFill.height / 3, 1, 16777215, alpha);
        GS60_Android_Main.gameState.drawNineSlice(innerStroke, descX, descY, descW, descH, innerStroke.width, innerStroke.height, innerStroke.width / 3, innerStroke.height / 3, 1, 14151917, alpha);
        int textW = descW * 800 / 861;
        int lineH = ph * 60 / 702;
        int textX = descW / 2 + descX;
        int textY = androidx.compose.ui.text.input.a_2.C(ph, 157, 702, descY);
        // Type 13 entries have no progress bar, so their text moves further down.
        if ((int) slots[index].getChild("type").childCount == 13) {
            textY = androidx.compose.ui.text.input.a_2.C(ph, 45, 702, textY);
        }
        GS60_Android_Main.gameState.fontLarge.selectSlot(16777215, 550245);
        s.setLength(0);
        s.append(slots[index].getChild("desc").text);
        // First pass measures the text height, second pass draws it vertically centered
        int textHeight = GS60_Android_Main.gameState.drawWrappedLine(false, s.toString(), textX, textY, textW, GS60_Android_Main.gameState.viewHeight, 0, GS60_Android_Main.gameState.defaultFont.height >> 1, 1, lineH);
        GS60_Android_Main.gameState.drawWrappedLine(true, s.toString(), textX, textY - textHeight / 2, textW, GS60_Android_Main.gameState.viewHeight, 0, GS60_Android_Main.gameState.defaultFont.height >> 1, 1, lineH);

        // Progress bar
        if ((int) slots[index].getChild("type").childCount != 13) {
            if (fillBarLarge == null || !fillBarLarge.loaded) {
                if (fillBarLarge == null) {
                    fillBarLarge = new TiledBitmap();
                }
                fillBarLarge.load("/m2_sticker_fillbar_large.png");
            }
            if (bodyLayer == null || !bodyLayer.loaded) {
                if (bodyLayer == null) {
                    bodyLayer = new TiledBitmap();
                }
                bodyLayer.load("/m2_sticker_fillbar_large_fill.png");
            }
            int barW = rh * 601 / 1186;
            int barH = ph * 80 / 702;
            GameState barState = GS60_Android_Main.gameState;
            int syncNeeded;
            // syncNeeded is 1 when gameState.adScheduler.completedBits has the sticker's bit; a
            // negative progress value from getTypeValue sets it as well.
            if ((barState.adScheduler.completedBits[index / 32] >> index % 32 & 1) == 1) {
                syncNeeded = 1;
            } else {
                syncNeeded = 0;
            }
            int barX = MathHelpers.scaleAndOffset(descW, barW, 2, descX);
            int barY = androidx.compose.ui.text.input.a_2.C(descH, 285, 407, descY);
            barState.drawNineSlice(fillBarLarge, barX, barY, barW, barH, fillBarLarge.width, fillBarLarge.height, fillBarLarge.width / 3, fillBarLarge.height / 3, 9, syncNeeded != 0 ? 16777215 : isUsed(index) ? 16359458 : 7116174);
            int progress = getTypeValue(index);
            if (progress < 0) {
                syncNeeded = 1;
            }
            // getCardCount gives the goal, and the fill is the capped progress share of the bar,
            // e.g. 3 of 10 on a 300 px bar fills 90 px. SYNC NEEDED and collected stickers fill
            // the whole bar.
            int totalGoal = getCardCount(index);
            int fillW;
            if (syncNeeded != 0 || isUsed(index)) {
                fillW = barW;
            } else {
                fillW = (progress > totalGoal ? totalGoal : progress) * barW / totalGoal;
            }
            // A started bar is never thinner than 5% of its width: 1 of 100 on 300 px would be 3
            // px and becomes 15 px. An empty bar stays empty.
            if (fillW > 0) {
                int minFill = barW * 5 / 100;
                if (fillW < minFill) {
                    fillW = minFill;
                }
            }
            int fillTexW = bodyLayer.width;
            int fillTexH = bodyLayer.height;
            int fillColor;
            if (syncNeeded != 0) {
                fillColor = 13882323;
            } else if (isUsed(index)) {
                fillColor = 16114808;
            } else {
                fillColor = 7860159;
            }
            // The fill is drawn in two clipped halves so its rounded ends stay intact
            int fillHalf = fillW / 2;
            // The first clip runs from the bar's left for half the fill. The second copy is
            // shifted so its right end lands at barX + fillW and is clipped from the midpoint on;
            // with barW 300 and fillW 90 it spans barX - 210 to barX + 90. Clip x values are
            // scaled about centerX by the open scale to match the transformed bar.
            int fromCenter = centerX - barX;
            GS60_Android_Main.gameState.canvas.setClip(centerX - ((int) ((fromCenter << 14) * scaleL >> 14) >> 14), 0, ((int) ((fillHalf << 14) * scaleL >> 14) >> 14) + 1, GS60_Android_Main.gameState.viewHeight, 0);
            int sliceW = fillTexW / 3;
            int sliceH = fillTexH / 3;
            GS60_Android_Main.gameState.drawNineSlice(bodyLayer, barX, barY, barW, barH, fillTexW, fillTexH, sliceW, sliceH, 9, fillColor);
            GS60_Android_Main.gameState.canvas.setClip(centerX - ((int) (((fromCenter - fillHalf) << 14) * scaleL >> 14) >> 14), 0, GS60_Android_Main.gameState.screenWidth2, GS60_Android_Main.gameState.viewHeight, 0);
            GS60_Android_Main.gameState.drawNineSlice(bodyLayer, barX - barW + fillW, barY, barW, barH, fillTexW, fillTexH, sliceW, sliceH, 9, fillColor);
            GS60_Android_Main.gameState.canvas.clearClip();
            GS60_Android_Main.gameState.fontLarge.selectSlot(fillColor, 0);
            int labelH = barH * 75 / 100;
            s.setLength(0);
            int labelX;
            // For SYNC NEEDED a no-network icon comes before the text, placed from the space
            // fitTextSize leaves, and the text starts half a label height after the icon.
            if (syncNeeded != 0) {
                s.setLength(0);
                s.append("SYNC NEEDED");
                if (edgeLayer == null || !edgeLayer.loaded) {
                    if (edgeLayer == null) {
                        edgeLayer = new TiledBitmap();
                    }
                    edgeLayer.load("/m2_sticker_small_nonet_icon.png");
                }
                int iconTexW = edgeLayer.width;
                int iconTexH = edgeLayer.height;
                int iconH = barH * 6 / 10;
                int iconW = iconTexW * iconH / iconTexH;
                int iconY = MathHelpers.scaleAndOffset(barH, iconH, 2, barY);
                int spare = barW - GS60_Android_Main.gameState.fitTextSize(barW - barH, labelH, s.toString()) - iconW;
                int gap = labelH / 2;
                int iconX = MathHelpers.scaleAndOffset(spare, gap, 2, barX);
                GS60_Android_Main.gameState.canvas.drawTexturedQuad(edgeLayer, iconX << 14, iconY << 14, (iconX + iconW) << 14, iconY << 14, iconX << 14, (iconY + iconH) << 14, (iconX + iconW) << 14, (iconY + iconH) << 14, 0, 0, iconTexW << 14, iconTexH << 14, 16777215);
                labelX = iconW + gap + iconX;
            } else {
                // A collected sticker shows COMPLETE! or its repeat count, e.g. 1 gives EARNED 1
                // TIME and 3 gives EARNED 3 TIMES; any other sticker shows progress/goal, such as
                // 3/10.
                if (isUsed(index)) {
                    int earned = getRepeatCount(index);
                    if (earned == 0) {
                        s.append("COMPLETE!");
                    } else {
                        s.append("EARNED ");
                        s.append(earned);
                        s.append(" TIME");
                        if (earned > 1) {
                            s.append("S");
                        }
                    }
                } else {
                    s.append(progress);
                    s.append("/");
                    s.append(totalGoal);
                }
                labelX = barH / 2 + barX;
            }
            // The last argument is 1 for normal labels and 0 for SYNC NEEDED, whose x position
            // already follows the icon.
            GS60_Android_Main.gameState.drawText(s.toString(), labelX, MathHelpers.scaleOffsetProduct(barH, labelH, 55, 100, barY), barW - barH, labelH, syncNeeded ^ 1);
        }

        // Bottom action button
        int buttonCenterY = (descY + descH + py + ph) / 2;
        int buttonW = rh * 539 / 1180;
        int buttonH = ph * 131 / 702;
        int buttonY = buttonCenterY - (inset * 65 / 100 + buttonH) / 2;
        GS60_Android_Main.gameState.fontLarge.selectSlot(0, 5251842);
        int buttonX = (rh - buttonW) / 2 + px;
        GameState buttonState = GS60_Android_Main.gameState;
        // Both labels use command 55004, which closes the panel; only the text depends on whether
        // the window was opened from the card drawer.
        if (buttonState.currentScreen == buttonState.cardDrawer) {
            buttonState.drawButton("View Collection", 55004, 50, buttonW / 2 + buttonX, buttonY, 0, buttonH, 0, 0, 0);
        } else {
            buttonState.drawButton("Let's Go!", 55004, 50, buttonW / 2 + buttonX, buttonY, 0, buttonH, 0, 0, -buttonH * 2 / 100);
        }
        // A collected sticker is drawn last, with drawSticker's layer values 1 and then 2, so it
        // sits on top of the panel content.
        if (isUsed(index)) {
            isUsed(index);
            drawSticker(index, false, true, stickerX, stickerY, stickerSize, 0, 0, GS60_Android_Main.gameState.viewHeight, 1, false);
            isUsed(index);
            drawSticker(index, false, true, stickerX, stickerY, stickerSize, 0, 0, GS60_Android_Main.gameState.viewHeight, 2, false);
        }
        GS60_Android_Main.gameState.canvas.popTransform();
        GameState endState = GS60_Android_Main.gameState;
        if (16 < endState.cardWidth2) {
            endState.cardWidth2 = 16;
        }
    }

    // Draws the "+1" tag, fading it in over 500 ms from startTime.
    public final void drawFadingPlus(int screenX, int screenY, int iconHeight, int startTime) {
        if (pivotLayer == null || !pivotLayer.loaded) {
            if (pivotLayer == null) {
                pivotLayer = new TiledBitmap();
            }
            pivotLayer.load("/m2_+1_tag.png");
        }
        // The tag keeps its image proportions: width = iconHeight * image width / image height.
        int plusIconWidth = (iconHeight * pivotLayer.width) / pivotLayer.height;
        int elapsed = (int) SystemClock.uptimeMillis() - startTime;
        // Alpha rises linearly over 500 ms, e.g. 250 ms gives 127, then stays at 255; canvas alpha
        // is set back to 255 after the draw.
        int fixedAlpha_6_8 = elapsed < 500 ? (elapsed * 255) / 500 : 255;
        GS60_Android_Main.gameState.canvas.alpha = fixedAlpha_6_8;
        Renderer gl2 = GS60_Android_Main.gameState.canvas;
        TiledBitmap pivotLayer = this.pivotLayer;
        int x0 = screenX << 14;
        int y0 = screenY << 14;
        int x1 = (screenX + plusIconWidth) << 14;
        int x2 = screenX << 14;
        int y2 = (screenY + iconHeight) << 14;
        int x3 = (screenX + plusIconWidth) << 14;
        int y3 = (screenY + iconHeight) << 14;
        int width_10_14 = pivotLayer.width << 14;
        int height_10_14 = pivotLayer.height << 14;
        gl2.drawTexturedQuad(pivotLayer, x0, y0, x1, y0, x2, y2, x3, y3, 0, 0, width_10_14, height_10_14, 16777215);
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
        // elapsed2 is used as the tag's height, and the width follows the image proportions.
        int iconWidth = (this.overlayLayer.width * elapsed2) / this.overlayLayer.height;
        int pro = (int) SystemClock.uptimeMillis() - timerStart;
        // The clip widens linearly over 500 ms, e.g. 250 ms on a 120 px tag shows 60 px, so the
        // tag appears from left to right.
        int barWidth = pro < 500 ? (pro * iconWidth) / 500 : iconWidth;
        GS60_Android_Main.gameState.canvas.pushClip(screenX, screenY, barWidth, elapsed2, 1);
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
        gl2.drawTexturedQuad(progressIcon, x0, y0, x1, y0, x2, y2, x3, y3, 0, 0, width_10_14, height_10_14, 16777215);
        GS60_Android_Main.gameState.canvas.popTransform();
    }

    /**
     * True for stickers of sticker_info groups 0 and 3 unless their entry has a nobr key. An
     * unlisted sticker has group -1 and gives false; a null entry with group 0 or 3 gives true.
     */
    public final boolean allowsWrap(int i) {
        short type = this.cardSlot[i];
        if (type != 0 && type != 3) {
            return false;
        }
        JsonNode layoutStyle = this.slots[i];
        return layoutStyle == null || !layoutStyle.containsKey("nobr");
    }

    /**
     * Tests the sticker's bit in awarded, 32 ids per word, e.g. id 70 is bit 6 of word 2.
     */
    public final boolean isUsed(int i) {
        return (this.awarded[i / 32] & (1 << (i % 32))) != 0;
    }

    /**
     * Tests the bit recountVisible keeps in loadedBits. Unlisted ids keep their bit set, so
     * callers also check cardSlot.
     */
    public final boolean isReady(int i) {
        return (this.loadedBits[i / 32] & (1 << (i % 32))) != 0;
    }

    /** Whether index names a sticker of the loaded list that can be collected. */
    public final boolean hasSlot(int index) {
        // The range check comes first, so slots is only indexed with a valid id.
        return index >= 0 && index < 1024 && slots[index] != null && allowsWrap(index);
    }

    /** Whether the sticker's image is one of the images the list offers for download. */
    public final boolean isAvailable(int index) {
        // The sticker's img value indexes availableBits, which loadStickerJson fills; an image
        // outside 0 to 1023 gives false, and slots[index] must not be null.
        int image = (int) slots[index].findChild("img").childCount;
        return image >= 0 && image < 1024 && (availableBits[image / 32] >> image % 32 & 1) != 0;
    }

    /**
     * Awards the sticker: refreshSlot gives a first award its NEW tag and reloads its images as
     * collected, then the sticker counts as used.
     */
    public final void activate(int index) {
        refreshSlot(index);
        // refreshSlot has to see the sticker still unset to give it a NEW tag, so the awarded bit
        // is set after it.
        if (hasSlot(index)) {
            awarded[index / 32] |= 1 << index % 32;
        }
    }

    // Reads the sticker manager state from sticker_mgr.sav; any failure is logged.
    public final void loadSave() {
        // opened is the raw stream; it becomes gis only when the leading byte is 1, the header
        // byte save writes first.
        BufferedInputStream gis = null;
        BufferedInputStream opened = null;
        try {
            opened = new BufferedInputStream(GS60_Android_Main.instance.openFileInput("sticker_mgr.sav"));
            if (GameState.readByte(opened) != 1) {
                opened.close();
            } else {
                gis = opened;
            }
        } catch (Exception ignored) {
            if (opened != null) {
                try {
                    opened.close();
                } catch (Exception ignoredClose) {
                }
            }
        }
        try {
            // Fields are read in the exact order save writes them, and readVersion is kept for the
            // checks at the end.
            int readVersion = GameState.readIntBigEndian(gis);
            this.fadeStep = GameState.readIntBigEndian(gis);
            this.bgCount = GameState.readIntBigEndian(gis);
            // Each count is followed by that many ids, matching save; cb and cf follow the same
            // pattern.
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
            // Per level: the win-time count, that many win times, then the type 5 value, the
            // streak and the streak_ext flag.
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
            // Then three ints per bit-set word: awarded, completedBits and animMask.
            for (int i2 = 0; i2 < 32; i2++) {
                this.awarded[i2] = GameState.readIntBigEndian(gis);
                this.completedBits[i2] = GameState.readIntBigEndian(gis);
                this.animMask[i2] = GameState.readIntBigEndian(gis);
            }
            this.awardDate = GameState.readIntBigEndian(gis);
            this.mode = (byte) GameState.readByte(gis);
            this.frame = GameState.readIntBigEndian(gis);
            // This int is the lastIndex that save writes; it is skipped because loadStickerJson
            // sets lastIndex from the list.
            GameState.readIntBigEndian(gis);
            // The next int is maxIndex, followed by the downloaded versions of images 1 to
            // maxIndex; index 0 is neither written nor read.
            int stickerCount = GameState.readIntBigEndian(gis);
            for (int i2 = 1; i2 <= stickerCount; i2++) {
                this.downloadedStickers[i2] = (short) GameState.readIntBigEndian(gis);
            }
            this.autoPlay = GameState.readBoolean(gis);
            this.deadline = GameState.readIntBigEndian(gis);
            this.dayIndex = GameState.readIntBigEndian(gis);
            // A zero deadline becomes the next multiple of 86400 epoch seconds, which is the next
            // UTC midnight; e.g. now = 100000 gives 172800.
            if (this.deadline == 0) {
                this.deadline = (((int) (System.currentTimeMillis() / 1000)) / 86400 + 1) * 86400;
            }
            // This boolean is the autoPlay2 value save writes, skipped here; dirtyFlag is then
            // set.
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
            // This int is the 0x123456 marker save writes before the final flag; its value is not
            // checked.
            GameState.readIntBigEndian(gis);
            // Version 0 forces dirty2. Versions 1 and 2 drop sticker.bin and reset fadeStep.
            if (readVersion == 0) {
                this.dirty2 = true;
            } else if (readVersion < 3) {
                try {
                    GS60_Android_Main.instance.deleteFile("sticker.bin");
                } catch (Exception ignored) {
                }
                this.fadeStep = 0;
            }
            // A saved dirty flag also discards sticker.bin and resets fadeStep, so the next update
            // request sends json_ver=0.
            this.dirty = GameState.readBoolean(gis);
            if (this.dirty) {
                try {
                    GS60_Android_Main.instance.deleteFile("sticker.bin");
                } catch (Exception ignored) {
                }
                this.fadeStep = 0;
            }
        } catch (Exception e) {
            GS60_Android_Application.logError("Sticker: Save File Exception: " + e.getMessage());
            e.printStackTrace();
        }
        // gis is set only after a valid header; when the header was wrong, opened was closed above
        // already.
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
        // useCurrentSlot selects the detail panel's sprite instead of the grid card's.
        SlotState slotState = useCurrentSlot ? currentSprite : cardImages[slotIndex];
        // Sprites are keyed by the sticker's image index from img, so stickers that share an image
        // share its registered animation.
        int img = (int) slots[slotIndex].findChild("img").childCount;
        boolean imageVisible = ((loadedSpriteMask[img / 32] >> (img % 32)) & 1) == 1;
        // Work is done only when the image's animation is not registered or this slot has no
        // sprite, and only after the image has been downloaded.
        if (!imageVisible || slotState == null) {
            if (downloadedStickers[img] != 0) {
                if (slotState == null) {
                    stickerNameBuffer.setLength(0);
                    // Names pad the image index to four digits, e.g. 42 gives /stickers_0042.anm.
                    // A multi entry appends its number to the sprite key, as in stickers_0042_2.
                    stickerNameBuffer.append("stickers_");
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
                    if (slots[slotIndex].containsKey("multi")) {
                        int multiIndex = (int) slots[slotIndex].findChild("multi").childCount;
                        stickerNameBuffer.append("_").append(multiIndex);
                    }
                    String stickerKey = stickerNameBuffer.toString();
                    // Nothing is created until the asset exists; the slot is then stored
                    // unchanged, and a later call tries again.
                    if (AssetRegistry.containsAsset(animationName)) {
                        // The animation file is registered once per image, under id image + 1000,
                        // which resetCache and the unload methods free.
                        if (!imageVisible) {
                            GS60_Android_Main.gameState.listener.loadSprite(img + 1000, animationName);
                        }
                        slotState = GS60_Android_Main.gameState.listener.create(stickerKey);
                        int unlockWord = img / 32;
                        int unlockBit = 1 << (img % 32);
                        // unlocked chooses the static animation and records it in goalCounts;
                        // otherwise the dynamic animation is used and the bit is cleared.
                        if (unlocked) {
                            goalCounts[unlockWord] = goalCounts[unlockWord] | unlockBit;
                            GS60_Android_Main.gameState.listener.setAnimationByName(slotState, "static");
                        } else {
                            goalCounts[unlockWord] = goalCounts[unlockWord] & (~unlockBit);
                            GS60_Android_Main.gameState.listener.setAnimationByName(slotState, "dynamic");
                        }
                        cellCursor++;
                        if (16 < GS60_Android_Main.gameState.cardWidth2) {
                            GS60_Android_Main.gameState.cardWidth2 = 16;
                        }
                        // Marks the image's animation as registered, so later calls skip loading
                        // it.
                        loadedSpriteMask[unlockWord] = loadedSpriteMask[unlockWord] | unlockBit;
                    }
                }
                // The sprite, new or existing, is stored back into the slot chosen at the top.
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
        int i = startIndex + 1;
        while (pass < 2) {
            // Pass 0 looks for group 3 stickers and pass 1 for group 0, both in list order and
            // among ready ones only. From -1 with pass 0, a group 3 sticker at list index 4 gives
            // 4. Once none remain, the scan restarts at 0 with pass 1, and a group 0 sticker at
            // index 2 gives 2 + 65535 = 65537.
            int targetType = pass == 0 ? 3 : 0;
            while (i < 1024) {
                if (this.achievementIds[i] >= 0 && this.achievementIds[i] < 1024 && cardSlot[this.achievementIds[i]] == targetType && isReady(this.achievementIds[i])) {
                    return i + (pass != 0 ? 65535 : 0);
                }
                i++;
            }
            pass++;
            i = 0;
        }
        // 536870911 minus the 65535 that callers subtract is still far above 1023, so callers draw
        // empty cells once the list is used up.
        return 536870911;
    }

    /**
     * Counts collected, ready stickers of groups 0 and 3, which are the filled grid cells; type 10
     * and 11 goals compare their count with this value.
     */
    public final int countActive() {
        int count = 0;
        for (int j = 0; j < 1024; j++) {
            if (cardSlot[j] >= 0 && allowsWrap(j) && isUsed(j) && isReady(j)) {
                count++;
            }
        }
        return count;
    }

   /**
    * Applies a successful sync reply (kind 21): win times, the cb, cf and bg id lists, award bits,
    * streaks, the reset time and the day, then checks goals and saves the game.
    */
   public final void applyStickerListResponse(int size, byte[] data) {
      StringBuffer value = new StringBuffer(32767);
      StringBuffer key = new StringBuffer(1024);
      value.setLength(0);
      // A reply that carries fm_overwrite_local triggers a short vibration.
      if (GS60_Android_Main.gameState.readJsonValue("fm_overwrite_local", data, size, value)) {
         GS60_Android_Main.vibrateBriefly();
      }

      int count;
      for(int level = 0; level < 17; ++level) {
         key.setLength(0);
         value.setLength(0);
         // Keys are numbered per level, e.g. level 3 reads winning_times3_count and then the
         // entries of winning_times3.
         key.append("winning_times");
         key.append(level);
         key.append("_count");
         GS60_Android_Main.gameState.readJsonValue(key.toString(), data, size, value);
         this.counts[level] = GameState.parseIntOr(0, value);
         // The count is capped at 25, the row length of levelCells.
         if (this.counts[level] > 25) {
            this.counts[level] = 25;
         }

         for(int entry = 0; entry < this.counts[level]; ++entry) {
            key.setLength(0);
            value.setLength(0);
            key.append("winning_times");
            key.append(level);
            GS60_Android_Main.gameState.readJsonArrayValue(key.toString(), entry, data, size, value);
            this.levelCells[level][entry] = GameState.parseIntOr(0, value);
         }
      }

      value.setLength(0);
      GS60_Android_Main.gameState.readJsonValue("cb_count", data, size, value);
      count = GameState.parseIntOr(0, value);
      // Capped at 10, the size of cbIds; cf and bg are capped the same way below.
      if (count > 10) {
         count = 10;
      }

      this.cbCount = count;

      int index;
      for(index = 0; index < this.cbCount; ++index) {
         value.setLength(0);
         GS60_Android_Main.gameState.readJsonArrayValue("cb", index, data, size, value);
         this.cbIds[index] = GameState.parseIntOr(0, value);
      }

      value.setLength(0);
      GS60_Android_Main.gameState.readJsonValue("cf_count", data, size, value);
      count = GameState.parseIntOr(0, value);
      if (count > 10) {
         count = 10;
      }

      this.cfCount = count;

      for(index = 0; index < this.cfCount; ++index) {
         value.setLength(0);
         GS60_Android_Main.gameState.readJsonArrayValue("cf", index, data, size, value);
         this.cfIds[index] = GameState.parseIntOr(0, value);
      }

      value.setLength(0);
      GS60_Android_Main.gameState.readJsonValue("bg_count", data, size, value);
      count = GameState.parseIntOr(0, value);
      if (count > 10) {
         count = 10;
      }

      this.bgCount = count;

      for(index = 0; index < this.bgCount; ++index) {
         value.setLength(0);
         GS60_Android_Main.gameState.readJsonArrayValue("bg", index, data, size, value);
         this.bgIds[index] = GameState.parseIntOr(0, value);
      }

      value.setLength(0);
      GS60_Android_Main.gameState.readJsonValue("sticker_count", data, size, value);
      count = GameState.parseIntOr(0, value);

      // Reads up to 32 words of the sticker bit set, as many as sticker_count gives.
      for(index = 0; index < count && index < 32; ++index) {
         value.setLength(0);
         GS60_Android_Main.gameState.readJsonArrayValue("sticker", index, data, size, value);
         int bits = GameState.parseIntOr(0, value);

         // stickers newly set in this word of the bit mask
         for(int bit = 0; bit < 32; ++bit) {
            int stickerId = index * 32 + bit;
            // A bit the server sets that was clear locally unloads that sticker's images, so they
            // reload as collected; word 2 bit 6 is sticker 70.
            if (stickerId < 1024 && (this.awarded[index] >> bit & 1) == 0 && (bits >> bit & 1) == 1) {
               this.unloadCardImage(stickerId);
            }
         }

         // The server word replaces the local one, so bits the server clears are cleared locally
         // too.
         this.awarded[index] = bits;
      }

      // award_daily reads as many words as sticker_count gives.
      for(index = 0; index < count && index < 32; ++index) {
         value.setLength(0);
         GS60_Android_Main.gameState.readJsonArrayValue("award_daily", index, data, size, value);
         int claimed = GameState.parseIntOr(0, value);
         this.awardClaimed[index] = claimed;
      }

      value.setLength(0);
      GS60_Android_Main.gameState.readJsonValue("postgame", data, size, value);
      // postgame is non-zero when the reply follows a finished game; only then are ribbon events
      // logged and goals awarded with display.
      boolean postGame = GameState.parseIntOr(0, value) != 0;

      for(index = 0; index < 17; ++index) {
         value.setLength(0);
         GS60_Android_Main.gameState.readJsonArrayValue("streak", index, data, size, value);
         int previous = this.altFoundations[index];
         this.altFoundations[index] = GameState.parseIntOr(0, value);
         if (postGame) {
            // An analytics event is logged when the streak crosses 5, 10 or 25, comparing its old
            // and new values.
            if (previous < 5 && this.altFoundations[index] >= 5) {
               GS60_Android_Main.instance.logAnalyticsEvent("Earn_5_Day_Ribbon", "2s2ln0");
            }

            if (previous < 10 && this.altFoundations[index] >= 10) {
               GS60_Android_Main.instance.logAnalyticsEvent("Earn_10_Day_Ribbon", "d1plw1");
            }

            if (previous < 25 && this.altFoundations[index] >= 25) {
               GS60_Android_Main.instance.logAnalyticsEvent("Earn_25_Day_Ribbon", "fjh5lk");
            }
         }

         // For levels above 0, a streak that is now zero stamps gameState.offsets[index - 1] with
         // the current time when it was positive before or the stamp is still -1.
         if (index > 0 && this.altFoundations[index] == 0 && (previous > 0 || GS60_Android_Main.gameState.offsets[index - 1] == -1)) {
            GS60_Android_Main.gameState.offsets[index - 1] = (int)(System.currentTimeMillis() / 1000L);
         }
      }

      for(index = 0; index < 17; ++index) {
         value.setLength(0);
         GS60_Android_Main.gameState.readJsonArrayValue("streak_ext", index, data, size, value);
         this.enabledFlags[index] = GameState.parseIntOr(0, value) == 1;
      }

      if (postGame) {
         // After a game, user data is applied and applyRules runs with animate and support set,
         // for the level in gameState.fltrParamA. Any award sets mode 2 with currentIndex 0, so
         // the 30-second wait does not hold back the next sync.
         SyncRequest.applyUserData(size, data);
         if (this.applyRules(true, false, GS60_Android_Main.gameState.fltrParamA, 0, 0, 0, 0, false, 0, 0, true)) {
            this.currentIndex = 0;
            this.mode = 2;
         }
      } else {
         // Without postgame, applyRules only re-checks goals; nothing is queued for display or
         // added to the progress list.
         this.applyRules(false, false, 0, 0, 0, 0, 0, false, 0, 0, false);
      }

      value.setLength(0);
      GS60_Android_Main.gameState.readJsonValue("sec_to_reset", data, size, value);
      // sec_to_reset, when present and not negative, sets the deadline relative to now; e.g. 3600
      // puts the next reset an hour away.
      count = GameState.parseIntOr(-1, value);
      if (count >= 0) {
         this.deadline = (int)(System.currentTimeMillis() / 1000L) + count;
      }

      value.setLength(0);
      GS60_Android_Main.gameState.readJsonValue("today", data, size, value);
      int today = GameState.parseIntOr(-1, value);
      // today sets both dayIndex and the daily-award date.
      if (today != -1) {
         this.dayIndex = today;
         this.awardDate = today;
      }

      // Requests a grid scroller rebuild that rescales the old scroll fraction.
      this.exitRequested = true;
      this.clampToWindow = true;
      if (GS60_Android_Main.gameState.currentScreen == GS60_Android_Main.gameState.adScheduler) {
         this.recountOwned();
      }

      // Every completedBits word is cleared before the game is saved.
      for(int word = 0; word < 32; ++word) {
         this.completedBits[word] = 0;
      }

      GS60_Android_Main.gameState.saveGame();
   }

   /**
    * Handles a successful update reply (kind 19): a newer StickerVer is saved as sticker.bin and
    * reloaded, and images whose version dropped to 0 are deleted.
    */
   public final void applyStickerUpdate(int size, byte[] data) {
      StringBuffer value = new StringBuffer(32767);
      value.setLength(0);
      GS60_Android_Main.gameState.readJsonValue("StickerVer", data, size, value);
      int version = GameState.parseIntOr(-1, value);
      // fadeStep holds the list version in use; only a higher version is written.
      if (version > this.fadeStep) {
         synchronized(this.lock) {
            // The write runs under lock, the lock loadStickerJson parses under, and fadeStep
            // advances only when it succeeds.
            if (GS60_Android_Main.gameState.writeSaveFile(size, "StickerJSON", data, "sticker.bin")) {
               this.fadeStep = version;
            }
         }

         // The list is reloaded after the attempt either way, from whichever file is present.
         this.loadStickerJson();
         StringBuffer fileName = new StringBuffer(1024);

         // drop downloaded images whose version is now 0
         for(int image = 0; this.focusedSlot != null && image < (int)this.focusedSlot.childCount && image < 1024; ++image) {
            // img_ver was just rebuilt by loadStickerJson. Every listed image is checked,
            // including those above the new maxIndex.
            if ((int)this.focusedSlot.getChildAt(image).childCount == 0 && this.downloadedStickers[image] != 0) {
               // Image 42 becomes dl_stickers_0042.bin, the same name requestStickerDownloads
               // uses.
               fileName.setLength(0);
               fileName.append("dl_stickers_");
               if (image < 1000) {
                  fileName.append("0");
               }

               if (image < 100) {
                  fileName.append("0");
               }

               if (image < 10) {
                  fileName.append("0");
               }

               fileName.append(image);
               fileName.append(".bin");
               String name = fileName.toString();

               try {
                  GS60_Android_Main.instance.deleteFile(name);
               } catch (Exception ignored) {
               }

               // A zero version marks the image as not downloaded, so a later pass can fetch it
               // again.
               this.downloadedStickers[image] = 0;
            }
         }
      }

      value.setLength(0);
      GS60_Android_Main.gameState.readJsonValue("sec_to_reset", data, size, value);
      int secondsToReset = GameState.parseIntOr(-1, value);
      // The reset time is handled as in a sync reply, but today here updates dayIndex only.
      if (secondsToReset >= 0) {
         this.deadline = (int)(System.currentTimeMillis() / 1000L) + secondsToReset;
      }

      value.setLength(0);
      GS60_Android_Main.gameState.readJsonValue("today", data, size, value);
      int today = GameState.parseIntOr(-1, value);
      if (today != -1) {
         this.dayIndex = today;
      }

   }

   /**
    * Refreshes visibility, the per-level collected counts and cellRows, the number of grid cells.
    */
   public final void recountOwned() {
      this.cellRows = 0;
      // recountVisible runs first because countActive and the ready test below read loadedBits.
      this.recountVisible();

      int sticker;
      for(int level = 0; level < 17; ++level) {
         // Every level gets the same countActive value.
         this.counterA[level] = this.countActive();
      }

      for(sticker = 0; sticker < 1024; ++sticker) {
         // Counts the ready stickers of groups 0 and 3, the stickers findNextLink walks.
         if ((this.cardSlot[sticker] == 0 || this.cardSlot[sticker] == 3) && this.isReady(sticker)) {
            ++this.cellRows;
         }
      }

   }

   /**
    * Runs every frame from paint: flags the daily reset, sends update and sync requests when their
    * 30-second waits allow, starts image downloads and rolls the day over.
    */
   public final void updateSync() {
      boolean online = ConfigFlags.networkType() != 0;
      int now = (int)(System.currentTimeMillis() / 1000L);
      // Past the deadline, with no sync in flight, 30 seconds after the last query and mode not 1,
      // bit 30 (1073741824) of gameState.stateFlags is set.
      if (now - this.deadline > 0 && !this.dirty3 && (this.currentIndex == 0 || now - this.currentIndex >= 30) && this.mode != 1) {
         GS60_Android_Main.gameState.stateFlags |= 1073741824;
      }

      // On the first online frame after being offline, downloadCount moves 30 seconds back, so the
      // update request goes out at once.
      if (online && !this.muted) {
         this.downloadCount = now - 30;
      }

      this.muted = online;
      // An update request goes out when one is due, none is in flight and 30 seconds have passed;
      // after a failed request at t = 1000, the next one goes at t = 1030.
      if (this.active && !this.busy2 && (this.downloadCount == 0 || now - this.downloadCount >= 30)) {
         StringBuffer request = new StringBuffer(32767);
         if (ConfigFlags.networkType() != 0) {
            this.active = false;
            request.setLength(0);
            // The URL comes from the PROJ_STICKER_UPDATE_URL config value; the body carries fixed
            // parameters, the list version as json_ver and sticker_ver 4.
            request.append(GS60_Android_Main.gameState.getConfigValue("PROJ_STICKER_UPDATE_URL", ""));
            request.append("?appid=");
            request.append("APP_ID");
            String updateUrl = request.toString();
            request.setLength(0);
            request.append("&");
            request.append("zdlkmgp23wl94h=alkjbires4o5j");
            request.append("&json_ver=");
            request.append(this.fadeStep);
            request.append("&sticker_ver=");
            request.append(4);
            String updateBody = request.toString();
            HttpRequest updateRequest = new HttpRequest();
            updateRequest.open(2, updateUrl);
            updateRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
            updateRequest.setHeader("Content-Language", "en-US");
            updateRequest.setHeader("User-Agent", "Profile/MIDP-1.0 Configuration/CLDC-1.0");
            updateRequest.setHeader("Connection", "close");
            updateRequest.setBody(updateBody);
            // Kind 19 routes the reply to onPacket's update case, which clears busy2.
            updateRequest.send(19, 0, (String)null);
            this.busy2 = true;
            this.downloadCount = (int)(System.currentTimeMillis() / 1000L);
         }
      }

      boolean fullSync;
      String syncUrl;
      // Modes 1 and 2 ask for a sync. None is sent while a sync or update is in flight or within
      // 30 seconds of the last query time that appendQuery stamps.
      if (this.mode != 0 && this.mode != 3 && !this.dirty3 && !this.busy2 && (this.currentIndex == 0 || now - this.currentIndex >= 30)) {
         fullSync = this.mode == 1;
         // A sync also needs a network, a positive deckSize, which is sent as uid, and a loaded
         // list.
         if (ConfigFlags.networkType() != 0 && GS60_Android_Main.gameState.deckSize > 0 && this.board != null) {
            StringBuffer query = new StringBuffer(32767);
            query.setLength(0);
            query.append(GS60_Android_Main.gameState.getConfigValue("PROJ_STICKER_SYNC_URL", ""));
            syncUrl = query.toString();
            query.setLength(0);
            query.append("zdlkmgp23wl94h=alkjbires4o5j");
            query.append("&uid=");
            query.append(GS60_Android_Main.gameState.deckSize);
            query.append("&app_version=");
            query.append(73860864);
            query.append("&prod=");
            query.append("APP_ID");
            query.append("&pid=");
            query.append(23001);
            // pendingUrl is added as an extra id only when it is longer than one character.
            if (GS60_Android_Main.gameState.pendingUrl != null && GS60_Android_Main.gameState.pendingUrl.length() > 1) {
               query.append("&facebook_id=");
               query.append(GS60_Android_Main.gameState.pendingUrl);
            }

            this.appendQuery(fullSync, query);
            // When gameState.undoFlag is set, the score is posted once, guarded by postScoreSent.
            if (GS60_Android_Main.gameState.undoFlag && !GS60_Android_Main.gameState.postScoreSent) {
               GS60_Android_Main.gameState.postScoreSent = true;
               query.append("&postscore=1");
               GS60_Android_Main.gameState.appendScoreParams(query);
            }

            // The body is the query followed by the request part that gameState.bitFlags builds.
            CharSequence[] parts = new CharSequence[]{query.toString(), GS60_Android_Main.gameState.bitFlags.buildRequest(true)};
            String syncBody = "" + parts[0] + parts[1];
            HttpRequest syncRequest = new HttpRequest();
            syncRequest.open(2, syncUrl);
            syncRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
            syncRequest.setHeader("Content-Language", "en-US");
            syncRequest.setHeader("User-Agent", "Profile/MIDP-1.0 Configuration/CLDC-1.0");
            syncRequest.setHeader("Connection", "close");
            syncRequest.setBody(syncBody);
            // Kind 21 routes the reply to onPacket's sync case; dirty3 blocks further syncs until
            // it arrives.
            syncRequest.send(21, 0, (String)null);
            this.dirty3 = true;
         }
      } else if (this.mode == 3 && now - this.modeChangeTime > 30) {
         // After a failed sync (mode 3) and 30 seconds, mode becomes 1 on the card drawer screen
         // or 2 elsewhere, and the query time is cleared so the sync goes out at once.
         if (GS60_Android_Main.gameState.currentScreen == GS60_Android_Main.gameState.cardDrawer) {
            this.mode = 1;
         } else {
            this.mode = 2;
         }

         this.currentIndex = 0;
      }

      // A pending retry turns into a download request once the network is back.
      if (this.pendingRefresh && online) {
         this.dirty = true;
         this.pendingRefresh = false;
      }

      // A download pass starts when one is requested and none is running, the network is up, no
      // update is in flight, gameState.busy2 is clear and 60 seconds have passed since the last
      // failed download.
      if (!GS60_Android_Main.gameState.busy2.get() && this.dirty && !this.animating2 && online && !this.busy2 && (this.lastCheckTime == 0 || now - this.lastCheckTime > 60)) {
         // alphaLevel 0 restarts the walk over image indexes.
         this.alphaLevel = 0;
         this.dirty = false;
         this.animating2 = true;
         this.requestStickerDownloads();
      }

      // The day rolls over only when neither an update nor a sync is in flight.
      if (!this.busy2 && !this.dirty3 && now - this.deadline > 0) {
         this.advanceDay();
      }

   }

   /**
    * Rebuilds the sticker list from sticker.bin, or from the built-in JSON when that is missing,
    * while holding lock.
    */
   public final void loadStickerJson() {
      synchronized(this.lock) {
         JsonParser parser = new JsonParser();
         byte[] json = AssetRegistry.loadAsset("sticker.bin", false);
         if (json == null) {
            json = AssetRegistry.loadAsset("builtin_sticker_json.json", false);
         }

         if (json != null) {
            // The state is saved before the parse and again after the list is rebuilt.
            this.hidden = true;
            this.save();
            JsonNode previousBoard = this.board;
            // lastIndex and maxIndex are reset before the parse result is checked.
            this.board = parser.parseInput(0, GS60_Android_Main.gameState.loadedLength(), json);
            this.lastIndex = 0;
            this.maxIndex = -1;
            int i;
            if (this.board != null) {
               // Group and list order are cleared so that ids missing from the new list read as
               // unlisted.
               for(i = 0; i < 1024; ++i) {
                  this.cardSlot[i] = -1;
                  this.achievementIds[i] = -1;
               }

               JsonNode info = this.board.getChild("sticker_info");
               i = (int)info.childCount;

               int group;
               for(group = 0; group < 1024; ++group) {
                  this.slots[group] = null;
               }

               for(group = 0; group < 32; ++group) {
                  this.availableBits[group] = 0;
               }

               // Each child of sticker_info is a group, and its index becomes the group number of
               // its stickers.
               for(group = 0; group < i; ++group) {
                  JsonNode groupNode = info.getChildAt((long)group);
                  int stickerCount = (int)groupNode.childCount;

                  for(int entry = 0; entry < stickerCount; ++entry) {
                     long entryIndex = (long)entry;
                     int stickerId = (int)groupNode.getChildAt(entryIndex).getChild("id").childCount;
                     int image = (int)groupNode.getChildAt(entryIndex).getChild("img").childCount;
                     // Entries with an id outside 0 to 1023 are skipped, as are all entries once
                     // 1024 have been listed.
                     if (stickerId < 0 || stickerId >= 1024 || this.lastIndex >= 1024) {
                        continue;
                     }

                     // slots and cardSlot are set before allowsWrap is called, because it reads
                     // both.
                     this.slots[stickerId] = groupNode.getChildAt(entryIndex);
                     this.cardSlot[stickerId] = (short)group;
                     this.achievementIds[this.lastIndex] = (short)stickerId;
                     // Only collectable stickers mark their image for download.
                     if (image >= 0 && image < 1024 && this.allowsWrap(stickerId)) {
                        int word = image / 32;
                        this.availableBits[word] |= 1 << image % 32;
                     }

                     ++this.lastIndex;
                  }
               }

               // All sprites are released because the sticker-to-image assignments may have
               // changed.
               this.resetCache();
               this.focusedSlot = this.board.getChild("img_ver");

               // highest image index with a positive version
               for(i = 0; i < (int)this.focusedSlot.childCount && i < 1024; ++i) {
                  if ((int)this.focusedSlot.getChildAt((long)i).childCount > 0) {
                     this.maxIndex = i;
                  }
               }
            } else {
               this.board = previousBoard;
            }

            // Resetting alphaLevel and setting dirty makes updateSync start a fresh download pass
            // against the new versions.
            this.alphaLevel = 0;
            this.dirty = true;
            this.recountVisible();
            this.hidden = false;
            this.save();
         }
      }

      // When logged in, sticker 476 is awarded and recorded, under autoPlayer's lock, once it is
      // listed and not yet collected.
      if (FeatureFlags2.isLoggedIn() && !this.isUsed(476) && GS60_Android_Main.gameState.adScheduler.hasSlot(476)) {
         Object itemLock = GS60_Android_Main.gameState.autoPlayer.lock;
         synchronized(itemLock) {
            GS60_Android_Main.gameState.adScheduler.activate(476);
            GS60_Android_Main.gameState.autoPlayer.recordSticker(476, false);
         }
      }

   }

   /**
    * Moves the day forward after the deadline: a streak survives only with streak_ext set and a
    * one-day step, and the per-day counts and claims are cleared.
    */
   public final void advanceDay() {
      int now = (int)(System.currentTimeMillis() / 1000L);
      // days comes from MathHelpers.scaleAndOffset with now, the deadline, 86400 and 1, and the
      // deadline moves by that many whole days.
      int days = MathHelpers.scaleAndOffset(now, this.deadline, 86400, 1);
      this.dayIndex += days;
      this.deadline += days * 86400;

      for(int level = 0; level < 17; ++level) {
         // A streak is reset when its streak_ext flag is clear or more than one day is counted;
         // for levels above 0, a positive streak stamps its reset time in gameState.offsets.
         if (!this.enabledFlags[level] || days > 1) {
            if (level > 0 && this.altFoundations[level] > 0) {
               GS60_Android_Main.gameState.offsets[level - 1] = (int)(System.currentTimeMillis() / 1000L);
            }

            this.altFoundations[level] = 0;
         }

         // Win times and streak_ext flags are cleared for every level.
         this.counts[level] = 0;
         this.enabledFlags[level] = false;
      }

      for(int word = 0; word < 32; ++word) {
         this.awardClaimed[word] = 0;
      }

      // Saved so the new deadline and the cleared values persist.
      this.save();
   }

    // -------------------------------------------------------------------------
    // refreshSlot()
    // -------------------------------------------------------------------------
    public final void refreshSlot(int index) {
        // Only listed collectable stickers are refreshed.
        if (!hasSlot(index)) {
            return;
        }
        short slot = cardSlot[index];
        boolean active = isUsed(index);
        // A sticker not yet collected gets a NEW tag (its activeMask bit) and marks its group in
        // keyDown; one already collected loses its tag.
        if (!active) {
            keyDown[slot] = true;
            activeMask[index / 32] |= 1 << index % 32;
            dirty2 = true;
        } else {
            activeMask[index / 32] &= ~(1 << index % 32);
        }
        // Every refreshed sticker is marked in updatedMask.
        updatedMask[index / 32] |= 1 << index % 32;
        int imgIndex = (int) slots[index].findChild("img").childCount;
        // For a new award, the card sprite is freed and, unless the entry has multi, so is the
        // shared image animation, so both reload as collected.
        if (!active) {
            if (cardImages[index] != null) {
                SpriteAnimator.releaseEffects(cardImages[index]);
                cardImages[index] = null;
            }
            if (!slots[index].containsKey("multi")) {
                GS60_Android_Main.gameState.listener.unloadSprites(imgIndex + 1000);
                int word = imgIndex / 32;
                // Clears the image's static-animation and claim bits, keyed by image index.
                goalCounts[word] = goalCounts[word] & ~(1 << (imgIndex % 32));
                awardClaimed[word] = awardClaimed[word] & ~(1 << (imgIndex % 32));
            }
            if (activeIndex == index && currentSprite != null) {
                SpriteAnimator.releaseEffects(currentSprite);
                currentSprite = null;
                // For the selected slot, loadSprite runs twice, first with (false, true) after
                // the sprite is dropped and then with (false, false) below.
                loadSprite(index, false, true);
            }
            // Reloads the grid sprite with the dynamic animation.
            loadSprite(index, false, false);
        }
    }

    // -------------------------------------------------------------------------
    // getTypeValue() / getRepeatCount() / getCardCount()
    // -------------------------------------------------------------------------
    public final int getTypeValue(int index) {
        // Returns a sticker's current progress, chosen by its type. FM_prog overrides the type and
        // reads a bitFlags total; a negative id reads the same total.
        int type = (int) slots[index].findChild("type").childCount;
        if (slots[index].containsKey("FM_prog")) {
            int id = (int) slots[index].findChild("FM_prog").childCount;
            if (id < 0) id = -id;
            return (int) GS60_Android_Main.gameState.bitFlags.getTotal(id);
        }
        // Types 11 and 10 read the collected counts, 2 the level's win count, 4 the streak, 5 the
        // gainTable value, 6 to 8 the id list sizes and 9 gameState.cacheVersion.
        if      (type == 11) return counterA[cardSlot[index]];
        else if (type == 10) return counterA[0];
        else if (type ==  2) return counts[cardSlot[index]];
        else if (type ==  3) {
            // Type 3 counts levels 1 to 16 with at least one win; level 0 is not counted.
            int c = 0;
            for (int n = 1; n < 17; n++)
                if (counts[n] > 0) c++;
            return c;
        }
        else if (type ==  4) return altFoundations[cardSlot[index]];
        else if (type ==  5) return gainTable[cardSlot[index]];
        else if (type ==  6) return cbCount;
        else if (type ==  7) return cfCount;
        else if (type ==  8) return bgCount;
        else if (type ==  9) return GS60_Android_Main.gameState.cacheVersion;
        else if (type == 16) {
            // Type 16 reads row 1 of the adController's cellFlags at the selected state id minus
            // 1, or 0 when no state is selected.
            int stateId = GS60_Android_Main.gameState.selectedStateId;
            return stateId != 0
                ? GS60_Android_Main.gameState.adController.cellFlags[1][stateId - 1]
                : 0;
        }
        else if (type == 18) {
            // Type 18 returns -1 while the adController is not active, which the progress bars
            // show as SYNC NEEDED.
            LeaderboardScreen ia = GS60_Android_Main.gameState.adController;
            return ia.active ? ia.ghostTotal : -1;
        }
        // All other types have progress 0.
        return 0;
    }

    public final int getRepeatCount(int index) {
        // Times a repeatable sticker was earned, read from the bitFlags total that FM_rep names; 0
        // for stickers without FM_rep.
        if (slots[index].containsKey("FM_rep")) {
            int flagId = (int) slots[index].findChild("FM_rep").childCount;
            return (int) GS60_Android_Main.gameState.bitFlags.getTotal(flagId);
        }
        return 0;
    }

    public final int getCardCount(int index) {
        // Goal of a sticker: 3 for type 18, contrib for type 16, otherwise count, with 1 as the
        // default.
        int type = (int) slots[index].findChild("type").childCount;
        int width;
        if      (type == 18) width = 3;
        else if (type == 16) width = (int) slots[index].findChild("contrib").childCount;
        else if (slots[index].containsKey("count"))
            width = (int) slots[index].findChild("count").childCount;
        else
            width = 1;
        return width;
    }

    // -------------------------------------------------------------------------
    // unloadCardImage()
    // -------------------------------------------------------------------------
    public final void unloadCardImage(int index) {
        // Frees a sticker's sprites so they load again; ids above 1023, no list or an unlisted id
        // make this do nothing.
        if (index >= 1024 || board == null || slots[index] == null) return;
        int imgIndex = (int) slots[index].findChild("img").childCount;
        if (cardImages[index] != null) {
            SpriteAnimator.releaseEffects(cardImages[index]);
            cardImages[index] = null;
        }
        // As in refreshSlot, the shared image animation is kept for multi entries.
        if (!slots[index].containsKey("multi")) {
            GS60_Android_Main.gameState.listener.unloadSprites(imgIndex + 1000);
            int teamIdx = imgIndex / 32;
            goalCounts[teamIdx] = goalCounts[teamIdx] & ~(1 << (imgIndex % 32));
            teamIdx = imgIndex / 32;
            awardClaimed[teamIdx] = awardClaimed[teamIdx] & ~(1 << (imgIndex % 32));
        }
        // The panel sprite is freed too when this sticker is on show; drawStickerPanel reloads it
        // on its next frame.
        if (activeIndex == index && currentSprite != null) {
            SpriteAnimator.releaseEffects(currentSprite);
            currentSprite = null;
        }
    }

    // -------------------------------------------------------------------------
    // releaseAll()
    // -------------------------------------------------------------------------
    public final void releaseAll() {
        // Frees every sprite and image this window loaded. The images load again on their next
        // draw through the loaded checks.
        resetCache();
        if (buttonA  != null) buttonA.release();
        if (buttonB  != null) buttonB.release();
        if (buttonC  != null) buttonC.release();
        if (buttonD  != null) buttonD.release();
        if (wallpaperPattern1 != null) wallpaperPattern1.release();
        if (buttonF  != null) buttonF.release();
        if (innerFrameImage  != null) innerFrameImage.release();
        if (bottomFrameImage  != null) bottomFrameImage.release();
        if (buttonJ  != null) buttonJ.release();
        if (wallpaperPattern2 != null) wallpaperPattern2.release();
        if (edgeLayer != null) edgeLayer.release();
        if (buttonI != null) buttonI.release();
        if (buttonL != null) buttonL.release();
        if (buttonM != null) buttonM.release();
        if (fillBarLarge != null) fillBarLarge.release();
        if (bodyLayer   != null) bodyLayer.release();
        if (closeIcon != null) closeIcon.release();
        if (detailLayer != null) detailLayer.release();
        if (jointLayer != null) jointLayer.release();
        if (keyLayer != null) keyLayer.release();
        if (leftLayer   != null) leftLayer.release();
        if (expandIcon != null) expandIcon.release();
        if (collapseIcon != null) collapseIcon.release();
        if (faceLayer  != null) faceLayer.release();
        if (frameFill  != null) frameFill.release();
        if (handLayer  != null) handLayer.release();
        if (achievementsHeader != null) achievementsHeader.release();
        // Frees the four NEW-tag sprites.
        for (int i = 0; i < 4; i++) {
            if (fixedImages[i] != null) {
                SpriteAnimator.releaseEffects(fixedImages[i]);
                fixedImages[i] = null;
            }
        }
        // Sprite id 21 is unloaded only when extraImageLoaded is set.
        if (extraImageLoaded) {
            extraImageLoaded = false;
            GS60_Android_Main.gameState.listener.unloadSprites(21);
        }
    }

    // -------------------------------------------------------------------------
    // resetCache()
    // -------------------------------------------------------------------------
    public final void resetCache() {
        // Frees every card sprite, unregisters all image animation ids 1000 to 2023, clears the
        // per-image static and claim bits and frees the panel sprite.
        for (int idx = 0; idx < 1024; idx++) {
            if (cardImages[idx] != null) {
                SpriteAnimator.releaseEffects(cardImages[idx]);
                cardImages[idx] = null;
            }
        }
        for (int idx = 0; idx < 1024; idx++)
            GS60_Android_Main.gameState.listener.unloadSprites(idx + 1000);
        for (int w2 = 0; w2 < 32; w2++) { goalCounts[w2] = 0; awardClaimed[w2] = 0; }
        if (currentSprite != null) {
            SpriteAnimator.releaseEffects(currentSprite);
            currentSprite = null;
        }
    }

    // -------------------------------------------------------------------------
    // isVisible()
    // -------------------------------------------------------------------------
    public final boolean isVisible(int index) {
        int type = getTypeValue(index);
        int width = getCardCount(index);
        // Follow the "hide" chain (at most 32 links); hidden if any linked slot is masked
        for (int step = 0; step < 32; ++step) {
            if (!GS60_Android_Main.gameState.adScheduler.slots[index].containsKey("hide")) break;
            // Example: sticker 10 hides on 20 and 20 hides on 30, so bits 20 and then 30 of
            // hideMask are checked. The chain is read from gameState.adScheduler's entries.
            index = (int) GS60_Android_Main.gameState.adScheduler.slots[index].findChild("hide").childCount;
            int w = index / 32;
            if ((hideMask[w] >> index % 32 & 1) == 1) return false;
        }
        return true;
    }

    // -------------------------------------------------------------------------
    // addToPile()  /  removeFromPile()
    // -------------------------------------------------------------------------
    public final void addToPile(int pileType, int index) {
        // Only ready stickers join a list. pileType 2 appends to Progress Made and 1 to Earned
        // Again; duplicates are ignored and each list stops at 64. Any other pileType, 0 included,
        // adds nothing.
        if (!isReady(index)) return;
        slots[index].containsKey("show_prog");
        if (pileType == 2) {
            for (int n = 0; n < channelIndex[2]; n++)
                if (orderedSlots[n] == index) return;
            if (channelIndex[2] < 64)
                orderedSlots[channelIndex[2]++] = (short) index;
        } else if (pileType == 1) {
            getRepeatCount(index);
            for (int n = 0; n < channelIndex[1]; n++)
                if (highShorts[n] == index) return;
            if (channelIndex[1] < 64)
                highShorts[channelIndex[1]++] = (short) index;
        }
    }

    public final void removeFromPile(int index) {
        // Removes the Progress Made entry at position index by shifting later entries left, e.g.
        // [5, 8, 9] without position 1 becomes [5, 9].
        if (channelIndex[2] > 0) {
            int n = index;
            while (true) {
                if (n >= channelIndex[2] - 1) break;
                orderedSlots[n] = orderedSlots[n + 1];
                n++;
            }
            channelIndex[2]--;
        }
    }

    public final void onPause() {
        // Makes the next paint rebuild the grid scroller.
        exitRequested = true;
    }

    @Override
    public final void onTick(int gameStateType) {
        // State 1 leaves the window: NEW tags of stickers drawn in the grid are cleared, dirty2 is
        // reset, resources are freed unless gameOver is set, and the return screen becomes home
        // unless it is animationState.
        if (gameStateType == 1) {
            for (int i = 0; i < 32; i++) {
                activeMask[i] = activeMask[i] & ~amplitudeTable[i];
            }
            dirty2 = false;
            if (!gameOver) {
                releaseAll();
            }
            if (this.currentScreen != GS60_Android_Main.gameState.animationState) {
                this.currentScreen = GS60_Android_Main.gameState.homeScreen;
            }
        }
    }

    @Override
    public final void onLevel(int gameStateType) {
        if (gameStateType == 2) {
            int aaType = GS60_Android_Main.gameState.lastCommand;
        }
    }

    @Override
    public final void onProgress(int commandId) {
        // Command 2 is replaced by gameState.dialogId, the last id the draw code stored: 55000 for
        // the window, 55001 with the panel open and 55009 with the info popup.
        if (commandId == 2) {
            commandId = GS60_Android_Main.gameState.dialogId;
        }
        // While the congratulations panel (autoPlayer) shows, no overlay is open and this window
        // is on screen, every command goes to the panel and nothing below runs.
        if (GS60_Android_Main.gameState.autoPlayer.isShowing() &&
                this.overlay == null &&
                GS60_Android_Main.gameState.currentScreen == this) {
            if (GS60_Android_Main.gameState.autoPlayer.isShowing()) {
                GS60_Android_Main.gameState.autoPlayer.handleEvent(commandId);
            }
            return;
        }
        // 55000 is the Back button. With an overlay screen set, it returns to that screen;
        // otherwise it leaves to currentScreen, possibly through an exit interstitial.
        if (commandId == 55000) {
            GS60_Android_Main.gameState.soundManager.play(GS60_Android_Main.gameState.backSound, 1);
            GS60_Android_Main.gameState.setBoard(5, 300, 1);
            if (overlay != null) {
                if (overlay == GS60_Android_Main.gameState.animationState) {
                    GS60_Android_Main.gameState.animationState.leaveScreen(seeking);
                }
                if (overlay != GS60_Android_Main.gameState.activeScreen) {
                    GS60_Android_Main.gameState.setCanvas(this.overlay);
                }
                this.overlay = null;
            } else {
                if (this.currentScreen == GS60_Android_Main.gameState.animationState) {
                    GS60_Android_Main.gameState.animationState.leaveScreen(seeking);
                    seeking = false;
                }
                if (this.currentScreen == GS60_Android_Main.gameState.cardDrawer) {
                    gameOver = true;
                    if (GS60_Android_Main.gameState.cardDrawer.exitPending) {
                        GS60_Android_Main.gameState.cardDrawer.exitPending = false;
                        this.currentScreen = GS60_Android_Main.gameState.homeScreen;
                    }
                }
                if (GS60_Android_Main.gameState.adController.mode == 0) {
                    // The exit interstitial shows only when adController.mode is 0, quick mode is
                    // off and getCard(7) is not 1; it gets an ExitDialog that refers to this
                    // window.
                    if (!GS60_Android_Main.gameState.quickMode && GS60_Android_Main.gameState.getCard(7) != 1) {
                        GS60_Android_Main.gameState.adManager.showInterstitial("popup_exit", new ExitDialog(this, 20));
                    } else {
                        GS60_Android_Main.gameState.setCanvas(this.currentScreen);
                    }
                } else {
                    GS60_Android_Main.gameState.setCanvas(this.currentScreen);
                }
            }
            // Any open detail panel is dropped when leaving.
            activeIndex = -1;
        } else if (commandId >= 55201 && commandId <= 60000) {
            // Commands 55201..60000 select a slot by offset
            animFrame = (int) SystemClock.uptimeMillis();
            // Cells and list items register stickerId + 55201, so 55243 opens the panel for
            // sticker 42, restarts its open animation and clears its NEW tag.
            activeIndex = commandId - 55201;
            int word = activeIndex / 32;
            int shift = activeIndex % 32;
            activeMask[word] = activeMask[word] & ~(1 << shift);
        } else if (commandId != 55001 && commandId != 55004 && commandId != 55005) {
            if (commandId != 55006 && commandId != 55007) {
                if (commandId != 17128 && commandId != 53005) {
                    // While nameState.state is non-zero, every command here goes to nameState;
                    // 17128 and 53005 always go there.
                    if (GS60_Android_Main.gameState.nameState.state == 0) {
                        // 55008 is PLAY. fadeLevel 0 opens the score board; any other value
                        // selects difficulty fadeLevel - 1, which starts when its card is face up
                        // and shows dialog 8 otherwise.
                        if (commandId == 55008) {
                            if (fadeLevel == 0) {
                                GS60_Android_Main.gameState.adController.reset();
                                GS60_Android_Main.gameState.setBoard(4, 300, 0);
                                GS60_Android_Main.gameState.soundManager.play(GS60_Android_Main.gameState.selectSound, 1);
                                GS60_Android_Main.gameState.scoreBoard.returnScreen = GS60_Android_Main.gameState.activeScreen;
                                GS60_Android_Main.gameState.setCanvas(GS60_Android_Main.gameState.scoreBoard);
                            } else {
                                short idx = (short) (fadeLevel - 1);
                                GS60_Android_Main.gameState.difficultyLevel = idx;
                                GS60_Android_Main.gameState.scoreBoard.selectedIndex = fadeLevel - 1;
                                if (GS60_Android_Main.gameState.cardFaceUp[idx]) {
                                    GS60_Android_Main.gameState.activeIndex = idx;
                                    GS60_Android_Main.gameState.resetDragState();
                                } else {
                                    GameSelectScreen.showDialog(8);
                                }
                            }
                        } else if (commandId == 1094) {
                            if (GS60_Android_Main.gameState.tryStart(5)) {
                                GameSelectScreen.openMenu();
                            }
                        } else if (commandId == 1095) {
                            if (GS60_Android_Main.gameState.tryStart(5)) {
                                GameSelectScreen.showDialog(8);
                            }
                        } else if (commandId == 1093) {
                            GS60_Android_Main.gameState.tryStart(5);
                        } else if (commandId == 55009) {
                            // 55009 is the daily timer. The first tap opens the info popup by
                            // setting dirtyFlag; a tap while it is open calls tryStart(6).
                            if (!dirtyFlag) {
                                GS60_Android_Main.gameState.resetDragState();
                                dirtyFlag = true;
                            } else {
                                GS60_Android_Main.gameState.tryStart(6);
                            }
                        }
                        return;
                    }
                }
                GS60_Android_Main.gameState.nameState.handleCommand(commandId);
            } else {
                // 55006 and 55007 set autoPlay and save. 55007 on the card drawer also stores
                // adState.gameType in fadeLevel, closes the panel and switches to adScheduler.
                autoPlay = true;
                GS60_Android_Main.gameState.saveGame();
                if (GS60_Android_Main.gameState.currentScreen == GS60_Android_Main.gameState.cardDrawer &&
                        commandId == 55007) {
                    GS60_Android_Main.gameState.setBoard(4, 300, 0);
                    currentScreen = GS60_Android_Main.gameState.cardDrawer;
                    fadeLevel = GS60_Android_Main.gameState.adState.gameType;
                    release();
                    GS60_Android_Main.gameState.cardDrawer.gameOver = true;
                    GS60_Android_Main.gameState.setCanvas(GS60_Android_Main.gameState.adScheduler);
                }
                if (commandId == 55006) {
                    GS60_Android_Main.gameState.adController.bestMoves = (int) SystemClock.uptimeMillis();
                }
            }
        } else if (!closing) {
            // Starts the 400 ms close animation from now.
            closing = true;
            animFrame = (int) SystemClock.uptimeMillis();
        }
    }

    @Override
    public final void paint() {
        // dialogId is cleared first, and each dialog drawn later stores its own id.
        GS60_Android_Main.gameState.dialogId = 0;
        int now = (int) SystemClock.uptimeMillis();
        int delta = now - lastFrameTime;
        frameDelta = delta;
        lastFrameTime = now;
        // A negative gap, or one over 200 ms, is treated as 200 ms.
        if (delta < 0 || delta > 200) {
            frameDelta = 200;
        }
        // Network work runs from the frame loop, before layout and drawing.
        updateSync();
        this.refreshCount = 0;
        GS60_Android_Main.gameState.beginFrame();
        // Layout flags 15 apply for the frame; the saved value is restored near the end.
        int savedMode = GS60_Android_Main.gameState.setLayoutFlags(15, false);
        GS60_Android_Main.gameState.drawBackground(true, false);
        // layoutWindow must run before anything reads windowX, windowY, windowWidth, windowHeight,
        // uiScale or gridTop.
        layoutWindow();
        GameState state = GS60_Android_Main.gameState;
        // The label is "Home" only when the return target is the main screen and no nameState
        // animation is running.
        state.drawBackButton(55000, currentScreen == state.mainScreen && state.nameState.animFrame == 0 ? "Home" : "Back");
        GS60_Android_Main.gameState.dialogId = 55000;
        StringBuffer buffer = new StringBuffer(1024);
        TiledBitmap insideFill = this.insideFillImage;
        if (insideFill == null || !insideFill.loaded) {
            if (insideFill == null) {
                this.insideFillImage = new TiledBitmap();
            }
            this.insideFillImage.load("/m2_window_inside_fill_color.png");
        }
        TiledBitmap insideStroke = this.insideStrokeImage;
        if (insideStroke == null || !insideStroke.loaded) {
            if (insideStroke == null) {
                this.insideStrokeImage = new TiledBitmap();
            }
            this.insideStrokeImage.load("/m2_window_inside_stroke_color.png");
        }
        TiledBitmap outsideFill = this.outsideFillImage;
        if (outsideFill == null || !outsideFill.loaded) {
            if (outsideFill == null) {
                this.outsideFillImage = new TiledBitmap();
            }
            this.outsideFillImage.load("/m2_window_outside_fill_color.png");
        }
        TiledBitmap outsideStroke = this.outsideStrokeImage;
        if (outsideStroke == null || !outsideStroke.loaded) {
            if (outsideStroke == null) {
                this.outsideStrokeImage = new TiledBitmap();
            }
            this.outsideStrokeImage.load("/m2_window_outside_stroke_color.png");
        }
        TiledBitmap pattern = this.wallpaperImage;
        if (pattern == null || !pattern.loaded) {
            if (pattern == null) {
                this.wallpaperImage = new TiledBitmap();
            }
            this.wallpaperImage.load("/m2_wallpaper_pattern_1.png");
        }
        TiledBitmap timerSticker = timerStickerImage;
        if (timerSticker == null || !timerSticker.loaded) {
            if (timerSticker == null) {
                timerStickerImage = new TiledBitmap();
            }
            timerStickerImage.load("/m2_sticker_timer_window.png");
        }
        // The bottom frame is measured below before the frame is drawn, so it is loaded first.
        if (innerFrameBottomImage == null) {
            innerFrameBottomImage = new TiledBitmap();
            innerFrameBottomImage.load("/m2_window_sticker_inner_frame_bottom_thin.png");
        }
        TiledBitmap outerFill = this.outsideFillImage;
        int outerFillW = outerFill.width;
        int outerFillH = outerFill.height;
        GameState outerState = GS60_Android_Main.gameState;
        int outerLeft = windowX;
        int outerTop = windowY;
        int outerWidth = windowWidth;
        int outerHeight = windowHeight;
        AdManager outerAds = outerState.adManager;
        // The window extends below windowHeight by the ad banner height, when ads are on, plus the
        // bottom frame height scaled by uiScale; a 36 px bottom image adds 20 px at scale 1.0.
        int outerAdHeight = outerAds.enabled ? outerAds.getDelay() : 0;
        int outerBottomScaled = innerFrameBottomImage.height * 10 / 18 << 14;
        int outerScale = uiScale;
        outerState.drawNineSlice(outerFill, outerLeft, outerTop, outerWidth,
                outerAdHeight + ((int) ((long) outerBottomScaled * outerScale >> 14) >> 14) + outerHeight, outerFillW,
                outerFillH, outerFillW / 3, outerFillH / 3, 1, 14019046, outerScale);
        TiledBitmap outerStroke = this.outsideStrokeImage;
        int outerStrokeW = outerStroke.width;
        int outerStrokeH = outerStroke.height;
        GameState strokeState = GS60_Android_Main.gameState;
        int strokeLeft = windowX;
        int strokeTop = windowY;
        int strokeWidth = windowWidth;
        int strokeHeight = windowHeight;
        AdManager strokeAds = strokeState.adManager;
        int strokeAdHeight = strokeAds.enabled ? strokeAds.getDelay() : 0;
        long strokeBottomScaled = innerFrameBottomImage.height * 10 / 18 << 14;
        int strokeScale = uiScale;
        strokeState.drawNineSlice(outerStroke, strokeLeft, strokeTop, strokeWidth,
                strokeAdHeight + ((int) (strokeBottomScaled * strokeScale >> 14) >> 14) + strokeHeight, outerStrokeW,
                outerStrokeH, outerStrokeW / 3, outerStrokeH / 3, 1, 16577767, strokeScale);
        // border is a ninth of the stroke image width, scaled by uiScale; the clip covers the
        // window inside it, down to the same extended bottom.
        int border = (int) ((long) (this.outsideStrokeImage.width * 10 / 90 << 14) * uiScale >> 14) >> 14;
        GameState clipState = GS60_Android_Main.gameState;
        Renderer clipRenderer = clipState.canvas;
        int clipX = windowX + border;
        int clipY = windowY + border;
        int clipWidth = windowWidth;
        int doubleBorder = border * 2;
        int clipHeight = windowHeight - doubleBorder;
        AdManager clipAds = clipState.adManager;
        clipRenderer.setClip(clipX, clipY, clipWidth - doubleBorder,
                clipHeight + ((clipAds.enabled ? clipAds.getDelay() : 0)
                        + ((int) ((long) (innerFrameBottomImage.height * 10 / 18 << 14) * uiScale >> 14) >> 14)),
                0);
        // Tile the wallpaper pattern over the window at low alpha
        TiledBitmap patternImage = this.wallpaperImage;
        int patternW = patternImage.width;
        int patternH = patternImage.height;
        int tileY = windowY;
        // Wallpaper tiles are windowWidth * 90 / 1147 px square at alpha 26, e.g. 90 px in a 1147
        // px window.
        GS60_Android_Main.gameState.canvas.alpha = 26;
        int rowWidth;
        for (; tileY < windowY + windowHeight; tileY = androidx.compose.ui.text.input.a_2.C(rowWidth, 90, 1147, tileY)) {
            int tileX = windowX;
            while (true) {
                int rowLeft = windowX;
                rowWidth = windowWidth;
                if (tileX >= rowLeft + rowWidth) {
                    break;
                }
                Renderer tileRenderer = GS60_Android_Main.gameState.canvas;
                TiledBitmap tileImage = this.wallpaperImage;
                int tileLeft = tileX << 14;
                int tileTop = tileY << 14;
                int tileSize = rowWidth * 90 / 1147;
                int tileRight = tileSize + tileX << 14;
                int tileBottom = tileSize + tileY << 14;
                tileRenderer.drawTexturedQuad(tileImage, tileLeft, tileTop, tileRight, tileTop, tileLeft, tileBottom, tileRight,
                        tileBottom, 0, 0, patternW << 14, patternH << 14, 7116174);
                tileX = androidx.compose.ui.text.input.a_2.C(windowWidth, 90, 1147, tileX);
            }
        }
        Renderer renderer = GS60_Android_Main.gameState.canvas;
        renderer.alpha = 255;
        renderer.clearClip();
        // The header band is 120/1122 of the window width less the inner stroke inset; the PLAY
        // button, the title and the timer are centred vertically in it.
        int headerInset = (int) ((long) (this.insideStrokeImage.height * 17 / 90 << 14) * uiScale >> 14) >> 14;
        int headerWidth = windowWidth;
        int headerScaled = headerWidth * 120;
        int headerHeight = headerScaled / 1122 - headerInset;
        int playWidth = headerScaled / 626;
        int playHeight = playWidth * 140 / 254;
        int playX = androidx.compose.ui.text.input.a_2.C(headerWidth, 3, 1147, windowX + headerInset);
        int playY = MathHelpers.scaleAndOffset(headerHeight, playHeight, 2, windowY + headerInset);
        GS60_Android_Main.gameState.fontLarge.selectSlot(0, 5251842);
        // PLAY reports command 55008.
        GS60_Android_Main.gameState.drawButton("PLAY", 55008, 50, playX, playY, playWidth, playHeight,
                playWidth * 9 / 10, playHeight * 6 / 10, playHeight * 2 / 100);
        int titleHeight = windowWidth * 90 / 1147;
        int titleY = MathHelpers.scaleAndOffset(headerHeight, titleHeight, 2, windowY + headerInset);
        GS60_Android_Main.gameState.fontLarge.selectSlot(0, 4875359);
        GS60_Android_Main.gameState.drawText("Sticker Collection", windowX, titleY, windowWidth, titleHeight, 1);
        int timerRowWidth = windowWidth;
        int timerWidth = timerRowWidth * 120 / 626;
        TiledBitmap timerImage = timerStickerImage;
        int timerHeight = timerImage.height * timerWidth / timerImage.width;
        int timerX = windowX + timerRowWidth - timerRowWidth * 3 / 1147 - headerInset - timerWidth;
        int timerY = MathHelpers.scaleAndOffset(headerHeight, timerHeight, 2, windowY + headerInset);
        // The timer image is a touch target with id 55009, which opens the info popup.
        GS60_Android_Main.gameState.drawInView(timerX, timerY, timerWidth, timerHeight, timerX, timerY, timerWidth,
                timerHeight, 55009, 50, 0);
        Renderer timerRenderer = GS60_Android_Main.gameState.canvas;
        TiledBitmap timerIcon = timerStickerImage;
        int timerLeft = timerX << 14;
        int timerTop = timerY << 14;
        int timerRight = timerX + timerWidth << 14;
        int timerBottom = timerY + timerHeight << 14;
        timerRenderer.drawTexturedQuad(timerIcon, timerLeft, timerTop, timerRight, timerTop, timerLeft, timerBottom, timerRight,
                timerBottom, 0, 0, timerIcon.width << 14, timerIcon.height << 14, 16777215);
        int timerTextY = androidx.compose.ui.text.input.a_2.C(timerHeight, 23, 47, timerY);
        int timerTextHeight = timerHeight * 24 / 47;
        // Seconds left until the daily reset
        int resetAt = this.resetTime;
        int secondsLeft;
        if (resetAt == 0) {
            // Without a stored reset time, the countdown runs to the end of the day as
            // getSecondsSinceMidnight counts it.
            secondsLeft = 86400 - GS60_Android_Main.getSecondsSinceMidnight() % 86400;
        } else {
            secondsLeft = resetAt - (int) (System.currentTimeMillis() / 1000L);
        }
        if (secondsLeft < 0) {
            secondsLeft = 0;
        }
        // Splits the seconds into h:mm:ss with zero padding, e.g. 3725 seconds gives 01:02:05.
        int hours = secondsLeft / 3600;
        int minutes = secondsLeft / 60 - hours * 60;
        int seconds = secondsLeft - hours * 3600 - minutes * 60;
        GS60_Android_Main.gameState.fontLarge.selectSlot(13953510, 4735026);
        buffer.setLength(0);
        if (hours < 10) {
            buffer.append(0);
        }
        buffer.append(hours);
        buffer.append(":");
        if (minutes < 10) {
            buffer.append(0);
        }
        buffer.append(minutes);
        buffer.append(":");
        if (seconds < 10) {
            buffer.append(0);
        }
        StringBuffer timeText = buffer.append(seconds);
        GameState textState = GS60_Android_Main.gameState;
        // fixedWidthDigits is on only while the timer text is drawn.
        textState.fixedWidthDigits = true;
        textState.drawText(timeText.toString(), timerX, timerTextY, timerWidth, timerTextHeight, 1);
        GameState doneState = GS60_Android_Main.gameState;
        doneState.fixedWidthDigits = false;
        doneState.canvas.popTransform();
        StringBuffer labelBuffer = new StringBuffer(1024);
        TiledBitmap innerFrame = this.innerFrameImage;
        if (innerFrame == null || !innerFrame.loaded) {
            if (innerFrame == null) {
                this.innerFrameImage = new TiledBitmap();
            }
            this.innerFrameImage.load("/m2_window_sticker_inner_frame.png");
        }
        TiledBitmap innerFrameBottom = innerFrameBottomImage;
        if (innerFrameBottom == null || !innerFrameBottom.loaded) {
            if (innerFrameBottom == null) {
                innerFrameBottomImage = new TiledBitmap();
            }
            innerFrameBottomImage.load("/m2_window_sticker_inner_frame_bottom_thin.png");
        }
        TiledBitmap cellStroke = this.cellStrokeImage;
        if (cellStroke == null || !cellStroke.loaded) {
            if (cellStroke == null) {
                this.cellStrokeImage = new TiledBitmap();
            }
            this.cellStrokeImage.load("/m2_sticker_cell_stroke.png");
        }
        TiledBitmap pattern2 = this.wallpaperPattern2;
        if (pattern2 == null || !pattern2.loaded) {
            if (pattern2 == null) {
                this.wallpaperPattern2 = new TiledBitmap();
            }
            this.wallpaperPattern2.load("/m2_wallpaper_pattern_2.png");
        }
        TiledBitmap fillBar = this.fillBarImage;
        if (fillBar == null || !fillBar.loaded) {
            if (fillBar == null) {
                this.fillBarImage = new TiledBitmap();
            }
            this.fillBarImage.load("/m2_sticker_fillbar_small.png");
        }
        TiledBitmap fillBarFill = this.fillBarFillImage;
        if (fillBarFill == null || !fillBarFill.loaded) {
            if (fillBarFill == null) {
                this.fillBarFillImage = new TiledBitmap();
            }
            this.fillBarFillImage.load("/m2_sticker_fillbar_small_fill.png");
        }
        int gridWindowWidth = windowWidth;
        // The grid frame is 1098/1147 of the window width. Its insets come from the inner frame
        // images scaled by uiScale, and a third of the remaining width is the cell size.
        int frameWidth = gridWindowWidth * 1098 / 1147;
        int frameX = MathHelpers.scaleAndOffset(gridWindowWidth, frameWidth, 2, windowX);
        int frameY = androidx.compose.ui.text.input.a_2.C(gridWindowWidth, 12, 1147, gridTop);
        int bottomHeight = gridWindowWidth * 36 / 1147;
        int frameHeight = windowHeight - (frameY - windowY) - bottomHeight;
        TiledBitmap innerFrameImg = this.innerFrameImage;
        int innerFrameW = innerFrameImg.width;
        long insetLeftScaled = innerFrameW * 10 / 90 << 14;
        long scale = uiScale;
        int insetLeft = (int) (insetLeftScaled * scale >> 14) >> 14;
        int insetRight = (int) ((innerFrameW * 21 / 90 << 14) * scale >> 14) >> 14;
        int insetTop = (int) ((innerFrameImg.height * 10 / 90 << 14) * scale >> 14) >> 14;
        int insetBottom = (int) ((innerFrameBottomImage.height * 10 / 18 << 14) * scale >> 14) >> 14;
        int gridX = frameX + insetLeft;
        int gridY = frameY + insetTop;
        int gridWidth = frameWidth - insetLeft - insetRight;
        int cellSize = gridWidth / 3;
        AdManager gridAds = GS60_Android_Main.gameState.adManager;
        // gridBottom extends below the frame by the banner and bottom-frame height, like the
        // window itself.
        int gridBottom = (gridAds.enabled ? gridAds.getDelay() : 0)
                + ((int) ((long) (innerFrameBottomImage.height * 10 / 18 << 14) * uiScale >> 14) >> 14) + frameY
                + frameHeight + bottomHeight - insetBottom;
        // A sticker takes 290/343 of a cell.
        int stickerSize = cellSize * 290 / 343;
        GameState gridState = GS60_Android_Main.gameState;
        int screenHeight = gridState.screenHeight;
        int viewHeight = screenHeight - gridY;
        // The row count rounds up, so 7 stickers give 3 rows. With cellRows 0, (-1)/3
        // truncates to 0 in Java, so one row is still counted.
        int contentHeight = ((cellRows - 1) / 3 + 1) * cellSize + insetTop;
        AdManager bannerAds = gridState.adManager;
        boolean bannerShown = bannerAds.enabled;
        // overflow is negative when the content is taller than the view; 900 px of content in a
        // 600 px view gives -300 and a thumb of 600 * 600 / 900 = 400 px.
        int overflow = -(contentHeight - viewHeight);
        // The scrollbar track loses the top inset except in portrait without a banner.
        int trackHeight = viewHeight - (gridState.screenWidth < screenHeight && !bannerShown ? 0 : insetTop);
        int clipSpan = bannerAds.getDelay() + screenHeight;
        int thumbPos;
        int thumbSize;
        if (overflow < 0) {
            thumbSize = viewHeight * viewHeight / (viewHeight - overflow);
            boolean resetPending = exitRequested;
            CellFrame scroll = scroller;
            if (resetPending) {
                if (clampToWindow) {
                    // Only when clampToWindow is set is the stored fraction rescaled to the
                    // current range before the scroller is rebuilt; otherwise the previous pixel
                    // offset is reused as it is.
                    scrollOffset = (int) ((long) scrollRatio * (-overflow << 14) >> 14) >> 14;
                }
                exitRequested = false;
                // The rebuilt scroller gets the grid rectangle and content height and starts at
                // the current offset.
                scroll.reset(8);
                scroll.setBounds(gridX, gridY, gridWidth, viewHeight);
                scroll.setContent(1, contentHeight, -scrollOffset);
            }
            // The scroller's position follows the grid origin every frame.
            int[] position = scroll.position;
            position[0] = gridX;
            position[1] = gridY;
            scroll.update(frameDelta);
            int newOffset = -scroll.getOffset(1);
            scrollOffset = newOffset;
            // scrollRatio keeps the position as a 14-bit fraction: offset -150 with 300 px of
            // overflow gives -8192, half way, and a rebuild with 600 px of overflow turns that
            // back into -300.
            scrollRatio = (newOffset << 14) / -overflow;
            thumbPos = MathHelpers.scaleDifference(trackHeight, thumbSize, newOffset, overflow);
        } else {
            scrollOffset = 0;
            thumbSize = 0;
            thumbPos = 0;
        }
        // Everything in the grid is clipped to the grid width, down to the extended bottom.
        GS60_Android_Main.gameState.canvas.setClip(gridX, gridY, gridWidth, clipSpan, 0);
        // Pass 0 draws cells, stickers and progress bars; pass 1 draws the completed-sticker overlays
        int wrapped = 0;
        int pass = 0;
        while (pass < 2) {
            // findNextLink signals a wrap by returning 65535 or more; the excess is the real slot, and
            // wrapped stays 1 for every later call. wrapped is declared outside the pass loop, so
            // a wrap seen in pass 0 still applies when pass 1 starts.
            int slot = findNextLink(-1, wrapped);
            if (slot >= 65535) {
                slot -= 65535;
                wrapped = 1;
            }
            int cell = 0;
            while (true) {
                // Cells fill three columns from left to right, e.g. cell 4 is row 1, column 1.
                int row = cell / 3;
                int column = cell % 3;
                int cellX = column * cellSize + gridX;
                int cellY = row * cellSize + gridY + scrollOffset;
                // A pass ends at the first cell that starts more than one cell below the grid
                // bottom, so partly visible rows are still drawn.
                if (cellY > gridBottom + cellSize) {
                    pass++;
                    break;
                }
                int cellBottom = cellY + cellSize;
                // Cells more than one cell above the grid are skipped, but the slot walk still
                // advances so ids stay in order.
                if (cellBottom < gridY - cellSize) {
                    cell++;
                    slot = findNextLink(slot, wrapped);
                    if (slot >= 65535) {
                        slot -= 65535;
                        wrapped = 1;
                    }
                    continue;
                }
                short stickerId;
                // Slots at or past 1024 fall outside achievementIds and give -1. That leaves an empty
                // cell with no sticker and no touch area.
                if (slot < 1024) {
                    stickerId = achievementIds[slot];
                } else {
                    stickerId = -1;
                }
                if (pass == 0) {
                    GS60_Android_Main.gameState.canvas.setClip(cellX, gridY, cellSize, gridBottom - gridY, 0);
                    // Cell colours alternate like a checkerboard, chosen by whether the row and
                    // column parities differ.
                    drawBackground(cellX, cellY, cellSize, row % 2 != column % 2 ? 13757412 : 11851469);
                }
                GS60_Android_Main.gameState.canvas.setClip(gridX, gridY, gridWidth, clipSpan, 0);
                if (stickerId >= 0 && stickerId < 1024) {
                    // visibleTop and visibleHeight limit the touch area and the sticker to the
                    // part of the cell inside the grid.
                    int visibleTop;
                    if (cellY > gridY) {
                        visibleTop = cellY;
                    } else {
                        visibleTop = gridY;
                    }
                    int visibleHeight;
                    if (cellBottom < gridBottom) {
                        visibleHeight = cellBottom - visibleTop;
                    } else {
                        visibleHeight = gridBottom - visibleTop;
                    }
                    if (pass == 0) {
                        // Tapping the cell reports stickerId + 55201, which onProgress turns into
                        // activeIndex.
                        GS60_Android_Main.gameState.canvas.addTouchRegion(cellX, visibleTop, cellSize, visibleHeight,
                                stickerId + 55201, 24);
                        int centerX = cellSize / 2 + cellX;
                        int stickerTop = androidx.compose.ui.text.input.a_2.C(cellSize, 7, 290, cellY);
                        int halfSticker = stickerSize / 2;
                        int stickerCenterY = stickerTop + halfSticker;
                        // loadSprite runs only while refreshCount is below refreshLimit.
                        // refreshCount is zeroed at the start of each draw, and refreshLimit is
                        // set to 1 at its end.
                        if (this.refreshCount < refreshLimit) {
                            loadSprite(stickerId, !isUsed(stickerId), false);
                        }
                        isUsed(stickerId);
                        // The grid passes useDownloadedImg as true, so drawSticker does not draw
                        // its own NEW tag, and skipAnimFlag holds animation starts while the panel
                        // is open.
                        drawSticker(stickerId, true, false, centerX, stickerCenterY, stickerSize, 0, visibleTop,
                                visibleTop + visibleHeight, 1, activeIndex >= 0);
                        if (!isUsed(stickerId)) {
                            // Dim stickers that are not complete yet
                            Renderer dimRenderer = GS60_Android_Main.gameState.canvas;
                            dimRenderer.alpha = 115;
                            dimRenderer.setClip(cellX, gridY, cellSize, gridBottom - gridY, 0);
                            drawBackground(cellX, cellY, cellSize, row % 2 != column % 2 ? 13757412 : 11851469);
                            GS60_Android_Main.gameState.canvas.setClip(gridX, gridY, gridWidth, clipSpan, 0);
                            GS60_Android_Main.gameState.canvas.alpha = 255;
                        }
                        int badgeSize = stickerSize * 101 / 290;
                        int badgeX = MathHelpers.subtractScaled(stickerSize, 58, 100, centerX);
                        // The NEW tag sits over the sticker's top area; each sticker uses tag
                        // sprite stickerId % 4.
                        drawNewTag(stickerId, badgeSize / 2 + badgeX,
                                androidx.compose.ui.text.input.a_2.C(badgeSize, 19, 100, stickerCenterY - halfSticker),
                                stickerSize, 0, 0, 0, stickerId % 4);
                        // amplitudeTable, like completedBits, holds one bit per sticker: 32 words of 32
                        // bits cover ids 0 to 1023. Example: id 70 is bit 6 of word 2. Every
                        // sticker drawn in pass 0 is marked as seen.
                        int wordIndex = stickerId / 32;
                        int[] seen = this.amplitudeTable;
                        int seenWord = seen[wordIndex];
                        int bitIndex = stickerId % 32;
                        seen[wordIndex] = seenWord | 1 << bitIndex;
                        GameState cellState = GS60_Android_Main.gameState;
                        int syncNeeded;
                        if ((cellState.adScheduler.completedBits[wordIndex] >> bitIndex & 1) == 1) {
                            syncNeeded = 1;
                        } else {
                            syncNeeded = 0;
                        }
                        // The small bar is 309/343 of the cell wide, with the image's 29/309
                        // height ratio, near the cell bottom.
                        int barWidth = cellSize * 309 / 343;
                        int barHeight = barWidth * 29 / 309;
                        int barX = MathHelpers.scaleAndOffset(cellSize, barWidth, 2, cellX);
                        int barY = androidx.compose.ui.text.input.a_2.C(cellSize, 310, 343, cellY);
                        TiledBitmap barImage = this.fillBarImage;
                        int barImageW = barImage.width;
                        int barImageH = barImage.height;
                        cellState.drawNineSlice(barImage, barX, barY, barWidth, barHeight, barImageW, barImageH,
                                barImageW / 3, barImageH / 3, 9,
                                syncNeeded != 0 ? 16777215 : isUsed(stickerId) ? 16773765 : 7116174);
                        int progress = getTypeValue(stickerId);
                        if (progress < 0) {
                            syncNeeded = 1;
                        }
                        int goal = getCardCount(stickerId);
                        int fillWidth;
                        // Same fill rules as the panel bar: full for SYNC NEEDED or collected,
                        // otherwise capped progress over goal with a 5% minimum once started.
                        if (syncNeeded != 0 || isUsed(stickerId)) {
                            fillWidth = barWidth;
                        } else {
                            fillWidth = (progress > goal ? goal : progress) * barWidth / goal;
                        }
                        if (fillWidth > 0) {
                            int minFill = barWidth * 5 / 100;
                            if (fillWidth < minFill) {
                                fillWidth = minFill;
                            }
                        }
                        TiledBitmap fillImage = this.fillBarFillImage;
                        int fillImageW = fillImage.width;
                        int fillImageH = fillImage.height;
                        int barColor;
                        if (syncNeeded != 0) {
                            barColor = 13882323;
                        } else if (isUsed(stickerId)) {
                            barColor = 16114808;
                        } else {
                            barColor = 7860159;
                        }
                        // The fill is drawn as two clipped halves so both rounded ends stay visible
                        Renderer barRenderer = GS60_Android_Main.gameState.canvas;
                        int halfFill = fillWidth / 2;
                        // Same two-half drawing as the panel bar, here clipped without any scale
                        // transform.
                        barRenderer.setClip(barX, gridY, halfFill, clipSpan, 0);
                        GameState fillState = GS60_Android_Main.gameState;
                        TiledBitmap fillOverlay = this.fillBarFillImage;
                        int sliceW = fillImageW / 3;
                        int sliceH = fillImageH / 3;
                        fillState.drawNineSlice(fillOverlay, barX, barY, barWidth, barHeight, fillImageW, fillImageH,
                                sliceW, sliceH, 9, barColor);
                        GS60_Android_Main.gameState.canvas.setClip(barX + halfFill, gridY, halfFill, clipSpan, 0);
                        GS60_Android_Main.gameState.drawNineSlice(this.fillBarFillImage, barX - barWidth + fillWidth,
                                barY, barWidth, barHeight, fillImageW, fillImageH, sliceW, sliceH, 9, barColor);
                        GS60_Android_Main.gameState.canvas.setClip(gridX, gridY, gridWidth, clipSpan, 0);
                        labelBuffer.setLength(0);
                        if (syncNeeded != 0) {
                            labelBuffer.setLength(0);
                            labelBuffer.append("SYNC NEEDED");
                            TiledBitmap noNet = noNetIcon;
                            if (noNet == null || !noNet.loaded) {
                                if (noNet == null) {
                                    noNetIcon = new TiledBitmap();
                                }
                                noNetIcon.load("/m2_sticker_small_nonet_icon.png");
                            }
                            TiledBitmap noNetImage = noNetIcon;
                            int iconW = noNetImage.width;
                            int iconH = noNetImage.height;
                            int iconHeight = barHeight * 6 / 10;
                            int iconWidth = iconW * iconHeight / iconH;
                            int iconY = MathHelpers.scaleAndOffset(barHeight, iconHeight, 2, barY);
                            GameState labelState = GS60_Android_Main.gameState;
                            String label = labelBuffer.toString();
                            int textSpace = barWidth - labelState.measureText(barWidth, barHeight * 9 / 10, label);
                            int iconSpace = iconWidth * 7 / 5;
                            int iconX = MathHelpers.scaleAndOffset(textSpace, iconSpace, 2, barX);
                            Renderer iconRenderer = GS60_Android_Main.gameState.canvas;
                            TiledBitmap iconImg = noNetIcon;
                            int iconLeft = iconX << 14;
                            int iconTop = iconY << 14;
                            int iconRight = iconWidth + iconX << 14;
                            int iconBottom = iconY + iconHeight << 14;
                            iconRenderer.drawTexturedQuad(iconImg, iconLeft, iconTop, iconRight, iconTop, iconLeft, iconBottom,
                                    iconRight, iconBottom, 0, 0, iconW << 14, iconH << 14, 16777215);
                            // barX moves past the icon so the label starts to its right.
                            barX = iconX + iconSpace;
                        } else if (isUsed(stickerId)) {
                            int earned = getRepeatCount(stickerId);
                            if (earned == 0) {
                                labelBuffer.append("COMPLETE!");
                            } else {
                                labelBuffer.append("EARNED ");
                                labelBuffer.append(earned);
                                labelBuffer.append(" TIME");
                                if (earned > 1) {
                                    labelBuffer.append("S");
                                }
                            }
                        } else {
                            labelBuffer.append(progress);
                            labelBuffer.append("/");
                            labelBuffer.append(goal);
                        }
                        GS60_Android_Main.gameState.fontSmall.selectSlot(barColor, 0);
                        GS60_Android_Main.gameState.drawText(labelBuffer.toString(), barX,
                                androidx.compose.ui.text.input.a_2.C(barHeight, 10, 100, barY), barWidth,
                                barHeight * 9 / 10, syncNeeded ^ 1);
                    } else if (isUsed(stickerId)) {
                        int centerX = cellSize / 2 + cellX;
                        int stickerTop = androidx.compose.ui.text.input.a_2.C(cellSize, 7, 290, cellY);
                        int stickerCenterY = stickerSize / 2 + stickerTop;
                        int visibleBottom = visibleTop + visibleHeight;
                        // Pass 1 draws the second layer of collected stickers after every cell of
                        // pass 0, so no later cell background is drawn over it.
                        drawSticker(stickerId, false, false, centerX, stickerCenterY, stickerSize, 0, visibleTop,
                                visibleBottom, 2, activeIndex >= 0);
                    }
                }
                cell++;
                slot = findNextLink(slot, wrapped);
                if (slot >= 65535) {
                    slot -= 65535;
                    wrapped = 1;
                }
            }
        }
        // From the next frame on, the grid loop allows loadSprite only while refreshCount is
        // below 1.
        refreshLimit = 1;
        GS60_Android_Main.gameState.canvas.clearClip();
        TiledBitmap frameImage = this.innerFrameImage;
        int frameImageW = frameImage.width;
        int frameImageH = frameImage.height;
        GameState frameState = GS60_Android_Main.gameState;
        AdManager frameAds = frameState.adManager;
        int frameAdHeight = frameAds.enabled ? frameAds.getDelay() : 0;
        long frameBottomScaled = innerFrameBottomImage.height * 10 / 18 << 14;
        int frameScale = uiScale;
        frameState.drawNineSlice(frameImage, frameX, frameY, frameWidth,
                frameAdHeight + ((int) (frameBottomScaled * frameScale >> 14) >> 14) + frameHeight, frameImageW,
                frameImageH, frameImageW / 3, frameImageH / 3, 1, 16777215, frameScale);
        TiledBitmap bottomImage = innerFrameBottomImage;
        int bottomImageW = bottomImage.width;
        int bottomImageH = bottomImage.height;
        GameState bottomState = GS60_Android_Main.gameState;
        int bottomY = frameY + frameHeight - 1;
        AdManager bottomAds = bottomState.adManager;
        int bottomAdHeight = bottomAds.enabled ? bottomAds.getDelay() : 0;
        long bottomScaledLong = innerFrameBottomImage.height * 10 / 18 << 14;
        int bottomScale = uiScale;
        bottomState.drawNineSlice(bottomImage, frameX,
                bottomAdHeight + ((int) (bottomScaledLong * bottomScale >> 14) >> 14) + bottomY, frameWidth,
                bottomHeight, bottomImageW, bottomImageH, bottomImageW / 3, bottomImageH / 3, 1, 16777215,
                bottomScale);
        // A scrollbar is drawn only when the content overflows, centred in the frame's right
        // inset.
        if (overflow < 0) {
            int scrollbarWidth = (int) ((long) (bottomImageW * 28 / 180 << 14) * uiScale >> 14) >> 14;
            int scrollbarX = MathHelpers.scaleAndOffset(insetRight, scrollbarWidth, 2, gridX + gridWidth);
            GS60_Android_Main.gameState.drawScrollbar(scrollbarX, gridY, trackHeight, thumbSize, thumbPos,
                    scrollbarWidth, 14704729, 16115065);
        }
        // A spinner shows in the middle of the grid while any of the three loading flags is set.
        if (syncInProgress || requestPending || loadInProgress) {
            int spinnerSize = cellSize * 3 / 10;
            TiledBitmap spinner = GS60_Android_Main.gameState.spinnerImage;
            int spinnerX = gridWidth / 2 + gridX;
            int halfSpinner = spinnerSize / 2;
            GameState.drawImage(spinner, spinnerX - halfSpinner, viewHeight / 2 + gridY - halfSpinner, spinnerSize,
                    spinnerSize, 16777215);
        }
        GameState bannerState = GS60_Android_Main.gameState;
        if (bannerState.adManager.enabled) {
            bannerState.drawBanner();
        }
        // drawStickerPanel is held back while nameState is animating.
        if (activeIndex >= 0 && GS60_Android_Main.gameState.nameState.animFrame == 0) {
            drawStickerPanel(activeIndex);
        }
        MessageQueue messages = GS60_Android_Main.gameState.messageQueue;
        if (messages.pendingCount != 0) {
            messages.draw();
        }
        // While the info popup is open, the screen is dimmed and a tooltip explains the daily
        // timer.
        if (dirtyFlag) {
            GameState popupState = GS60_Android_Main.gameState;
            popupState.pressedId = 0;
            popupState.dialogId = 0;
            popupState.dimScreen(192);
            GameState tooltipState = GS60_Android_Main.gameState;
            int contentLeft = tooltipState.contentLeft;
            tooltipState.showTooltip(tooltipState.contentWidth / 2 + contentLeft, 0, 0, 55009,
                    "Info: Time remaining to complete daily sticker goals. This resets every day at midnight PT.", 0, 0);
            GameState touchState = GS60_Android_Main.gameState;
            // A full-screen touch area with the timer button's id 55009 reports any tap made while
            // the popup is open under that id. dialogId is then set to 55009 to match.
            touchState.canvas.addTouchRegion(0, 0, touchState.screenWidth2, touchState.viewHeight, 55009, 64);
            GameState hitState = GS60_Android_Main.gameState;
            int touchX;
            int touchY;
            boolean inside;
            // storeLoaded is true only for a held touch within the screen bounds, edges
            // included.
            if (hitState.dirty && (touchX = hitState.hintCount2) >= 0 && touchX <= hitState.screenWidth2
                    && (touchY = hitState.infoCount) >= 0 && touchY <= hitState.viewHeight) {
                inside = true;
            } else {
                inside = false;
            }
            hitState.storeLoaded = inside;
            hitState.dialogId = 55009;
        } else if (GS60_Android_Main.gameState.tooltipId >= 0) {
            GameState.hideTooltip();
        }
        // gameState.frameDelay is capped at 16 for this frame.
        GameState endState = GS60_Android_Main.gameState;
        if (16 < endState.frameDelay) {
            endState.frameDelay = 16;
        }
        endState.setLayoutFlags(savedMode, true);
        // nameState.update runs only when no overlay screen is set.
        if (overlay == null && GS60_Android_Main.gameState.nameState.animFrame != 0) {
            GS60_Android_Main.gameState.nameState.update();
        }
        GS60_Android_Main.gameState.endFrame();
        // autoPlayer's screen is drawn after endFrame.
        GS60_Android_Main.gameState.autoPlayer.drawScreen();
        checkInactivity();
    }

    // ---- onStage -----------------------------------------------------

    @Override
    public final void onStage(int phase) {
        // markActive runs for every phase; phase 1 resets the window for a fresh visit.
        markActive();
        switch (phase) {
            case 1:
                busy = false;
                blendMode = 12;
                // fadeLevel indexes keyDown here, clearing that group's new-award flag.
                int v = fadeLevel;
                keyDown[v] = false;
                for (int i = 0; i < 17; i++) flagsCleared[i] = false;
                // Clears the seen bits, so onTick only clears NEW tags of stickers drawn during
                // this visit.
                for (int i = 0; i < 32; i++) amplitudeTable[i] = 0;
                dirty2 = false;
                recountOwned();
                // Forces a scroller rebuild that rescales the saved scroll fraction.
                exitRequested = true;
                dragOffset = 0;
                awardIndex = 0;
                clampToWindow = true;
                clearAwards();
                GameStateController widget = GS60_Android_Main.gameState.nameState;
                // nameState.animFrame is reset unless it is 16.
                if (widget.animFrame != 16) widget.animFrame = 0;
                break;
        }
        GameState s = GS60_Android_Main.gameState;
        // Menu music starts only when dealCount is not 1; setting it to 1 prevents a restart on
        // the next call.
        if (s.dealCount != 1) {
            s.soundManager.stop();
            s.dealCount = 1;
            s.soundManager.playMusic("/menu_music");
        }
    }

    // ---- onNotice ---------------------------------------------

    @Override
    public final void onNotice(int keyEvent) {
        // Keys go to the autoPlayer panel first when it shows and no overlay is set.
        if (GS60_Android_Main.gameState.autoPlayer.isShowing() && overlay == null) {
            GS60_Android_Main.gameState.autoPlayer.forwardEvent(keyEvent);
            return;
        }
        GameState s = GS60_Android_Main.gameState;
        // With a nameState animation, the info popup, the detail panel, or the what's-new popup
        // image present on adScheduler before autoPlay2, keys go only to nameState and only while
        // it animates.
        if (s.nameState.animFrame != 0 || dirtyFlag || activeIndex >= 0
                || (s.currentScreen == s.adScheduler && !autoPlay2
                    && TiledBitmap.hasImage("/m2_whats_new_stickers_popup_land_l.png"))) {
            GameStateController w = GS60_Android_Main.gameState.nameState;
            if (w.animFrame != 0) w.handleKey(keyEvent);
            return;
        }
        if (GS60_Android_Main.gameState.currentScreen == GS60_Android_Main.gameState.adScheduler) {
            // An open resume prompt (activeIndex) swallows keys on this screen.
            if (GS60_Android_Main.gameState.activeIndex >= 0) return;
            // On the collection screen, keys scroll the grid and the bottom layer.
            scroller.handleKey(keyEvent);
            bottomLayer.handleKey(keyEvent);
        }
        // animator, shared by the popups, gets keys on the card drawer screen or while the
        // autoPlayer is visible.
        if (GS60_Android_Main.gameState.currentScreen == GS60_Android_Main.gameState.cardDrawer
                || (GS60_Android_Main.gameState.autoPlayer.isShowing() && GS60_Android_Main.gameState.autoPlayer.visible))
            animator.handleKey(keyEvent);
    }

    //  Network calls

    /** Append the sticker query params. */
    public final void appendQuery(boolean fromPostgame, StringBuffer sb) {
        // Stamps currentIndex with the query time, which starts updateSync's 30-second wait.
        int now = (int)(System.currentTimeMillis() / 1000L);
        currentIndex = (int)(System.currentTimeMillis() / 1000L);
        sb.append("&client_now=").append(now);
        sb.append("&awarded=");
        // awarded and animMask go out as 32 comma-separated decimal words each.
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
        // Id lists are sent only when they are not empty.
        if (bgCount > 0) { sb.append("&bg=");
            for (int i=0;i<bgCount;i++){if(i>0)sb.append(",");sb.append(bgIds[i]);} }
        if (cbCount > 0) { sb.append("&cb=");
            for (int i=0;i<cbCount;i++){if(i>0)sb.append(",");sb.append(cbIds[i]);} }
        if (cfCount > 0) { sb.append("&cf=");
            for (int i=0;i<cfCount;i++){if(i>0)sb.append(",");sb.append(cfIds[i]);} }
        // Win times are grouped by level, with ';' between levels and ',' between entries. Level 0
        // with 30 and 45, level 1 empty and level 2 with 12 start as 30,45;;12, and the field
        // always holds 16 semicolons.
        sb.append("&win_times=");
        for (int lvl = 0; lvl < 17; lvl++) {
            if (lvl > 0) sb.append(";");
            for (int c = 0; c < counts[lvl]; c++) {
                if (c > 0) sb.append(",");
                sb.append(levelCells[lvl][c]);
            }
        }
        // mode 1 syncs add from_postgame=1.
        if (fromPostgame) sb.append("&from_postgame=1");
    }

    /** Handles a finished server request; {@code what} selects the request kind. */
    public final void onPacket(int ok, byte[] body, int len, int what, int arg1) {
        // what is the kind given when the request was sent: 21 for sync, 19 for update and 20 for
        // image downloads.
        switch (what) {
            case 21: // settings fetch
                // ok 0 means success: mode returns to 0, a pending score post is completed and the
                // leaderboard loaded from the same body, and then the sticker data is applied.
                if (ok == 0) {
                    mode = 0;
                    retryCount = 0;
                    GameState s = GS60_Android_Main.gameState;
                    if (s.undoFlag) {
                        s.moveId = 2; s.lastMoveId = 2;
                        s.undoFlag = false;
                        s.requestPending = false;
                        LeaderboardScreen lb = s.adController;
                        GS60_Android_Main.gameState.cardDrawer.fetchFailed = false;
                        lb.active3 = true;
                        lb.loadLeaderboard(len, body);
                        GS60_Android_Main.gameState.animationState.scrollOffset = 0;
                    }
                    applyStickerListResponse(len, body);
                } else {
                    // On failure, mode 3 starts a 30-second wait before updateSync retries, and a
                    // pending score post is marked as failed.
                    mode = 3;
                    modeChangeTime = (int)(System.currentTimeMillis() / 1000L);
                    GameState s = GS60_Android_Main.gameState;
                    if (s.undoFlag) {
                        s.moveId = 3; s.lastMoveId = 3;
                        s.requestPending = false;
                    }
                }
                // Either way the sync is over, so dirty3 is cleared.
                GS60_Android_Main.gameState.cardDrawer.fetchPending = false;
                dirty3 = false;
                break;

            case 19: // sticker state update
                // A successful update clears completedBits when mode is 0. active goes back on
                // after a failure, so updateSync retries after its wait.
                if (ok == 0) {
                    applyStickerUpdate(len, body);
                    if (mode == 0) {
                        for (int i = 0; i < 32; i++) completedBits[i] = 0;
                    }
                    active = false;
                } else {
                    active = true;
                }
                busy2 = false;
                break;

            case 20: // sticker-image download finished

                // arg1 is the tag requestStickerDownloads packed: the image index in the high 16
                // bits and its server version in the low 16. Image 42 at version 3 gives (42 <<
                // 16) | 3 = 2752515.
                int slot = arg1 & 0xFFFF;
                int gsSlotIdx  = (arg1 >> 16) & 0xFFFF;
                // The image is no longer in flight, whatever the result.
                bandTable[gsSlotIdx / 32] &= ~(1 << (gsSlotIdx % 32));
                activeRequests--;
                if (ok == 0) {
                    // The stored version is the one requested, so later passes skip the image
                    // until the server version rises.
                    downloadedStickers[gsSlotIdx] = (short) slot;
                    // refresh the card that shows this image
                    if ((awardClaimed[gsSlotIdx/32] >> (gsSlotIdx%32) & 1) == 1) {
                        // Only the first listed sticker using this image is reloaded.
                        for (int k = 0; k < MAX_STICKERS; k++) {
                            if (cardSlot[k] >= 0
                                    && gsSlotIdx == (int)slots[k].findChild("img").childCount) {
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
                    // A failure requests another pass and starts the 60-second wait before it.
                    lastCheckTime = (int)(System.currentTimeMillis() / 1000L);
                }
                // finish-batch: when all downloads are done
                if (alphaLevel > maxIndex && activeRequests == 0) {
                    // Same completion step as requestStickerDownloads: the pass ends, autoPlay is
                    // set, the asset cache is cleared and the grid is recounted if it is the
                    // current screen.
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
                // Continues the pass to fill the freed request slot.
                if (animating2) requestStickerDownloads();
                break;

            default:
                break;
        }
    }

    // ---- layoutWindow -----------------------------------------------------

    /** Size the window and its cells from the screen and the frame images. */
    public final void layoutWindow() {
        // viewWidth is the width the window and the panel are centred in.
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
        // alpha, the layout scale, is the shorter screen side times 90 over the stroke image
        // width, in 14-bit fixed point relative to 768; 720 with a 90 px stroke gives 720 * 16384
        // / 768 = 15360. It is capped at 16384, i.e. 1.0.
        if (s.screenWidth2 > s.viewHeight) {
            alpha = (s.viewHeight * 90 / buttonB.width << 14) / 768;
        } else {
            alpha = (s.screenWidth2 * 90 / buttonB.width << 14) / 768;
        }
        if (alpha > 16384) alpha = 16384;
        int aspect;
        // aspect is long side over short side in 14-bit fixed point; 22937 is about 1.4.
        if (s.viewHeight > s.screenWidth2) {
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

        // cellSize here is the window width: a share of the screen width chosen by orientation and
        // aspect, with the full width on tall portrait screens.
        if (aspect <= 22937) {
            if (s.screenWidth2 > s.viewHeight) {
                cellSize = MathHelpers.scaleDifference(s.screenWidth2,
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

        // frameTop starts as the window height: the view height less the panel height and twice
        // contentY.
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
            int frameWidth = (int) (tileWidth * scale >> 14) >> 14;
            int frameHeight = (int) ((innerFrameImage.height * 10 / 90 << 14) * scale >> 14) >> 14;
            int width = cellSize;
            int rowHeight = (width * 1098 / 1147 - frameWidth) / 3;
            int headerBottom = holdTime = androidx.compose.ui.text.input.a_2.C(width, 120, 1122, originY);
            int spare = GS60_Android_Main.gameState.viewHeight - headerBottom - gridIndex - frameHeight;
            if (rowHeight > spare) {
                cellSize = ((spare * 3 + frameWidth) * 1147) / 1098;
            }
        }

        offsetX  = (viewWidth - cellSize) / 2;
        int rightToBottom = 0 + s.contentX - offsetX - cellSize;
        if (rightToBottom >= ((s.panelWidth * 7) / 100)) {
            frameTop = s.viewHeight - s.contentY;
        }
        originY = s.viewHeight - frameTop;

        if (bottomFrameImage == null || !bottomFrameImage.loaded) {
            if (bottomFrameImage == null) bottomFrameImage = new TiledBitmap();
            bottomFrameImage.load("/m2_window_sticker_inner_frame_bottom_thin.png");
        }
        int bottomOffset = (int) ((long) (bottomFrameImage.height * 20 / 18 << 14) * alpha >> 14);
        bottomOffset = bottomOffset >> 14;

        GameState st = GS60_Android_Main.gameState;
        frameTop += bottomOffset;
        holdTime = androidx.compose.ui.text.input.a_2.C(cellSize, 120, 1122, originY);

        // On first open or viewHeight/cellSize change, force exit to rebuild layout.
        if (lastWidth != GS60_Android_Main.gameState.viewHeight || lastFrameWidth != cellSize) {
            exitRequested = true;
            paused4 = true;
            clampToWindow = true;
            st.drawProfile(false, false);
        }
        lastWidth     = GS60_Android_Main.gameState.viewHeight;
        lastFrameWidth = cellSize;
        // paint reads the window under these names: its left, top, width, height, scale and the
        // header's bottom.
        windowX = offsetX;
        windowY = originY;
        windowWidth = cellSize;
        windowHeight = frameTop;
        uiScale = alpha;
        gridTop = holdTime;
    }

    public final void clearAwards() {
        for (int i = 0; i < 32; i++) {
            GS60_Android_Main.gameState.adScheduler.drawnMask[i] = 0;
        }
        awardPending = false;
    }

    /** Recount the visible and collected stickers and rebuild the visibility bits. */
    public final void recountVisible() {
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
                if ((int) slots[slot].findChild("type").childCount != 13) {
                    // a "hide" entry keeps the sticker hidden until the referenced one is collected
                    if (!isUsed(slot) && slots[slot].containsKey("hide")) {
                        int hideTarget = (int) slots[slot].findChild("hide").childCount;
                        shown = !(hideTarget >= 0 && !isUsed(hideTarget));
                    } else {
                        shown = true;
                    }
                } else {
                    shown = false;
                }
                if (!isAvailable(slot)) shown = false;
                int image = (int) slots[slot].findChild("img").childCount;
                if (shown && loadSticker(image)) {
                    counterB[3]++;
                    if (isUsed(slot)) counterC[3]++;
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
            int tagWidth = (s.currentScreen == s.cardDrawer ? 126 : 101) * size / 290;
            TiledBitmap tagImage = s.activeScreen.extraImage;
            int tagHeight = tagImage.height * tagWidth / tagImage.width;
            if (!this.smoothing) {
                this.smoothing = true;
                s.listener.loadSprite(21, "/new_tag.anm");
            }

            SlotState[] tags = fixedImages;
            if (tags[tagSlot] == null) {
                SlotState tag = tags[tagSlot] = GS60_Android_Main.gameState.listener.create("new_tag");
                GS60_Android_Main.gameState.listener.setAnimationByName(tag, "with_sparkle");
                this.sparkleFlags |= 1 << tagSlot;
            }

            int rotation;
            int scale;
            if (startTime != 0) {
                int dx = targetX - x;
                int dy = targetY - y;
                int elapsed = (int) SystemClock.uptimeMillis() - startTime;
                if (elapsed < 660) {
                    // pop in
                    scale = GameState.sineEase(elapsed, 660, true) * 2000 / 1000;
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
                    GS60_Android_Main.gameState.listener.loadSprite(21, "/new_tag.anm");
                }

                if (elapsed < 1010) {
                    int flags = this.sparkleFlags;
                    int bit = 1 << tagSlot;
                    if ((flags & bit) != 0) {
                        GS60_Android_Main.gameState.listener.setAnimationByName(tags[tagSlot], "no_sparkle");
                        this.sparkleFlags = ~bit & this.sparkleFlags;
                    }
                } else {
                    int flags = this.sparkleFlags;
                    int bit = 1 << tagSlot;
                    if ((flags & bit) == 0) {
                        GS60_Android_Main.gameState.listener.setAnimationByName(tags[tagSlot], "with_sparkle");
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
            int fit = (tagWidth << 14) / GS60_Android_Main.gameState.listener.getCoord(tags[tagSlot], "Width", 0);
            GS60_Android_Main.gameState.canvas.pushTransform(fit, fit, fixedX, fixedY, 0);
            GameState current = GS60_Android_Main.gameState;
            current.listener.update(tags[tagSlot], current.eventCount);
            GS60_Android_Main.gameState.listener.draw(tags[tagSlot], x, y, 3);
            GS60_Android_Main.gameState.canvas.popTransform();
            GS60_Android_Main.gameState.canvas.popTransform();
        }
    }

    public final void release() {
        activeIndex = -1;
        if (currentSprite != null) {
            SpriteAnimator.releaseEffects(currentSprite);
            currentSprite = null;
        }
    }

    public final void requestStickerDownloads() {
        // Without network, pendingRefresh is set. With network but blocked by another condition,
        // hidden is set. Both paths clear animating2.
        if (ConfigFlags.networkType() == 0 || lastIndex == 0 || busy2 || gameState.suspended.get()) {
            if (ConfigFlags.networkType() != 0) {
                hidden = true;
            } else {
                pendingRefresh = true;
            }
            animating2 = false;
            return;
        }

        // At most 4 requests are in flight. alphaLevel is kept between calls, so a later call
        // resumes where this loop stopped.
        while (alphaLevel <= maxIndex && activeRequests < 4) {
            if (ConfigFlags.networkType() != 0) {
                int serverCount = (int) focusedSlot.getChildAt(alphaLevel).childCount;
                if (serverCount != 0) {
                    int word = alphaLevel / 32;
                    int bit = alphaLevel % 32;
                    if ((availableBits[word] >> bit & 1) != 0) {
                        StringBuffer url = new StringBuffer(32767);
                        StringBuffer filename = new StringBuffer(1024);
                        url.setLength(0);
                        filename.setLength(0);

                        url.append(gameState.getConfigValue("CDN_Root_Stickers", "")).append("v1/").append(gameState.cdnVersion).append("/");
                        filename.append("dl_stickers_");

                        if (alphaLevel < 1000) filename.append("0");
                        if (alphaLevel < 100) filename.append("0");
                        if (alphaLevel < 10) filename.append("0");
                        filename.append(alphaLevel);
                        filename.append(".bin");
                        url.append(filename.toString());

                        // The bandTable bit is set right after enqueueing, so each index is
                        // requested at most once.
                        if ((bandTable[word] >> bit & 1) != 1) {
                            if (serverCount > downloadedStickers[alphaLevel] || !loadSticker(alphaLevel)) {
                                HttpRequest req = new HttpRequest();
                                activeRequests++;
                                // Flag 32 is added only until the first full download pass has set
                                // autoPlay.
                                req.open(1 | (!(autoPlay) ? 32 : 0), url.toString());

                                int tag = (alphaLevel << 16) | (serverCount & 0xFFFF);
                                req.enqueue(20, tag, filename.toString());
                                bandTable[word] |= (1 << bit);
                            }
                        }
                    }
                }
            }
            alphaLevel++;
        }

        // Completion needs every index walked and activeRequests back at zero. Until then
        // animating2 stays as it was.
        if (alphaLevel > maxIndex && activeRequests == 0) {
            animating2 = false;
            autoPlay = true;
            AssetRegistry.clearCache();

            if (gameState.currentScreen == gameState.adScheduler) {
                recountOwned();
                exitRequested = true;
                clampToWindow = false;
                clearAwards();
            }
        }
    }

    public final void drawStickerWindow(int elapsed) {
        int alphaScaled = alpha;
        if (gameState.screenWidth2 < gameState.viewHeight) {
            alphaScaled = (int)((long)alpha * 24576L >> 14);
        }

        gameState.pendingAction = 0;
        gameState.dialogId = 0;

        int elapsedMs = (int) SystemClock.uptimeMillis();
        elapsedMs -= animStartTime;
        if (elapsedMs < 0) {
            elapsedMs = (int) SystemClock.uptimeMillis();
            animStartTime = elapsedMs;
            elapsedMs = 0;
        }

        int dimAlphaTarget = dismissing ? 0 : PANEL_MAX_ALPHA;
        int dimAlpha;
        if (elapsedMs >= ANIM_DURATION_MS) {
            dimAlpha = dimAlphaTarget;
        } else {
            dimAlpha = (elapsedMs * PANEL_MAX_ALPHA) / ANIM_DURATION_MS;
            if (dismissing) {
                dimAlpha = PANEL_MAX_ALPHA - dimAlpha;
            }
        }

        gameState.canvas.alpha = dimAlpha;
        gameState.bgColor = 0;
        int savedFlags = gameState.setLayoutFlags(0, false);
        gameState.drawDimRect(0, 0, gameState.screenWidth2, gameState.viewHeight);
        gameState.setLayoutFlags(savedFlags, true);

        gameState.canvas.alpha = 0xFF;

        int screenW = gameState.screenWidth2;
        int screenH = gameState.viewHeight;
        int maxWidth;
        int maxHeight;

        if (screenW > screenH) {
            maxWidth = (screenH * 565) / 640;
        } else {
            int aspect = screenH > screenW
                    ? (screenH << 14) / screenW
                    : (screenW << 14) / screenH;
            if (aspect <= 22937) {
                maxWidth = (screenW * 101) / 150;
            } else {
                maxWidth = (screenW * 101) / 113;
            }
        }

        int aspectRatio = screenH > screenW
                ? (screenH << 14) / screenW
                : (screenW << 14) / screenH;
        int sideMargin;
        if (screenH > screenW) {
            sideMargin = 0;
        } else if (aspectRatio <= 22937) {
            sideMargin = (screenW * 300) / 1024;
        } else {
            sideMargin = (screenW * 300) / 1136;
        }
        int availableWidth = screenW - sideMargin;

        int panelTop    = gameState.panelHeight;
        int panelBottom = gameState.contentY;
        int availableH  = MathHelpers.scaleDifference(screenH - panelTop, panelBottom, 96, 100);

        if (maxWidth > availableWidth) maxWidth = availableWidth;

        if (screenW > screenH) {
            maxHeight = (maxWidth * 1000) / 1180;
        } else {
            maxHeight = (maxWidth * 166) / 101;
        }
        if (maxHeight > availableH) maxHeight = availableH;

        int panelLeft   = (viewWidth - maxWidth) / 2;
        int panelHCenter = (screenH - maxHeight + panelTop + panelBottom) / 2;

        if (innerFrameImage == null || !innerFrameImage.loaded) {
            if (innerFrameImage == null) innerFrameImage = new TiledBitmap();
            innerFrameImage.load("/m2_window_sticker_inner_frame.png");
        }
        if (innerFrameBottomImage == null || !innerFrameBottomImage.loaded) {
            if (innerFrameBottomImage == null) innerFrameBottomImage = new TiledBitmap();
            innerFrameBottomImage.load("/m2_window_sticker_inner_frame_bottom_thick.png");
        }
        if (cellStrokeImage == null || !cellStrokeImage.loaded) {
            if (cellStrokeImage == null) cellStrokeImage = new TiledBitmap();
            cellStrokeImage.load("/m2_sticker_cell_stroke.png");
        }
        if (wallpaperPattern2 == null || !wallpaperPattern2.loaded) {
            if (wallpaperPattern2 == null) wallpaperPattern2 = new TiledBitmap();
            wallpaperPattern2.load("/m2_wallpaper_pattern_2.png");
        }
        if (fillbarImage == null || !fillbarImage.loaded) {
            if (fillbarImage == null) fillbarImage = new TiledBitmap();
            fillbarImage.load("/m2_sticker_fillbar_small.png");
        }
        if (fillbarFillImage == null || !fillbarFillImage.loaded) {
            if (fillbarFillImage == null) fillbarFillImage = new TiledBitmap();
            fillbarFillImage.load("/m2_sticker_fillbar_small_fill.png");
        }
        if (insideFillImage == null || !insideFillImage.loaded) {
            if (insideFillImage == null) insideFillImage = new TiledBitmap();
            insideFillImage.load("/m2_window_inside_fill_color.png");
        }
        if (insideStrokeImage == null || !insideStrokeImage.loaded) {
            if (insideStrokeImage == null) insideStrokeImage = new TiledBitmap();
            insideStrokeImage.load("/m2_window_inside_stroke_color.png");
        }
        if (outsideFillImage == null || !outsideFillImage.loaded) {
            if (outsideFillImage == null) outsideFillImage = new TiledBitmap();
            outsideFillImage.load("/m2_window_outside_fill_color.png");
        }
        if (outsideStrokeImage == null || !outsideStrokeImage.loaded) {
            if (outsideStrokeImage == null) outsideStrokeImage = new TiledBitmap();
            outsideStrokeImage.load("/m2_window_outside_stroke_color.png");
        }
        if (wallpaperPattern1 == null || !wallpaperPattern1.loaded) {
            if (wallpaperPattern1 == null) wallpaperPattern1 = new TiledBitmap();
            wallpaperPattern1.load("/m2_wallpaper_pattern_1.png");
        }

        int scaleQ14;
        if (dismissing) {
            if (elapsedMs >= ANIM_DURATION_MS) {
                dismissing = false;
                gameState.autoPlayer.visible = false;
                return;
            }
            if (16 < gameState.cardWidth2) {
                gameState.cardWidth2 = 16;
            }
            scaleQ14 = GameState.sineEase(elapsedMs, 400, false);
        } else if (elapsedMs >= ANIM_DURATION_MS) {
            scaleQ14 = 0x4000;
        } else {
            if (16 < gameState.cardWidth2) {
                gameState.cardWidth2 = 16;
            }
            scaleQ14 = GameState.sineEase(elapsedMs, 400, true);
        }

        gameState.canvas.pushTransform(scaleQ14, scaleQ14, (panelLeft + maxWidth / 2) << 14, (panelHCenter + maxHeight / 2) << 14, 0);

        TiledBitmap cBg = outsideFillImage;
        int cW = cBg.width;
        int cH = cBg.height;
        gameState.drawNineSlice(cBg, panelLeft, panelHCenter, maxWidth, maxHeight,
                cW, cH, cW / 3, cH / 3, 1, 0xD5E9E6, alphaScaled);

        TiledBitmap dBg = outsideStrokeImage;
        int dW = dBg.width;
        int dH = dBg.height;
        gameState.drawNineSlice(dBg, panelLeft, panelHCenter, maxWidth, maxHeight,
                dW, dH, dW / 3, dH / 3, 1, 0xFCF4E7, alphaScaled);

        gameState.canvas.addTouchRegion(0, 0, gameState.screenWidth2, gameState.viewHeight, 0x4460, 0x18);
        gameState.canvas.addTouchRegion(panelLeft, panelHCenter, maxWidth, maxHeight, 0, 0x18);

        long borderFrac = outsideStrokeImage.width * 9 / 90 << 14;
        long scale = alphaScaled;
        int baseBottomPad = (int) (borderFrac * scale >> 14) >> 14 << 14;

        int inset = ((int)((long) baseBottomPad * scaleQ14 >> 14)) >> 14;
        int innerLeft  = panelLeft + inset;
        int innerTop   = panelHCenter + inset;
        int innerW     = maxWidth - inset * 2;
        int innerH     = maxHeight - inset * 2;

        gameState.canvas.setClip(innerLeft, innerTop, innerW, innerH, 1);

        TiledBitmap pat1 = wallpaperPattern1;
        int patW = pat1.width;
        int patH = pat1.height;

        gameState.canvas.alpha = 0x1A;
        for (int py = panelHCenter; py < panelHCenter + maxHeight; py = a_2.C(cellSize, 90, 1147, py)) {
            for (int px = panelLeft; px < panelLeft + maxWidth; px = a_2.C(cellSize, 90, 1147, px)) {
                Renderer qc = gameState.canvas;
                TiledBitmap pat = wallpaperPattern1;
                int sp2 = cellSize * 90 / 1147;
                qc.drawTexturedQuad(pat,
                        px << 14, py << 14, (sp2 + px) << 14, py << 14,
                        px << 14, (sp2 + py) << 14, (sp2 + px) << 14, (sp2 + py) << 14,
                        0, 0, patW << 14, patH << 14, 0x6C958E);
            }
        }
        gameState.canvas.alpha = 0xFF;
        gameState.canvas.clearClip();

        if (closeIcon == null || !closeIcon.loaded) {
            if (closeIcon == null) closeIcon = new TiledBitmap();
            closeIcon.load("/m2_x2.png");
        }

        int buttonPx = (gameState.screenWidth2 < gameState.viewHeight) ? 120 : 90;

        int closeButtonSize = (buttonPx * maxWidth) / 985;

        int insetMarginRight = MathHelpers.subtractScaled(closeButtonSize, 6, 10, panelLeft + maxWidth - inset);
        int insetMarginTop = MathHelpers.subtractScaled(closeButtonSize, 4, 10, innerTop);
        gameState.drawInView(insetMarginRight, insetMarginTop, closeButtonSize, closeButtonSize,
                insetMarginRight, insetMarginTop, closeButtonSize, closeButtonSize, 0x4460, 0x32, 0);
        gameState.canvas.drawTexturedQuad(closeIcon,
                insetMarginRight << 14, insetMarginTop << 14, (insetMarginRight + closeButtonSize) << 14, insetMarginTop << 14,
                insetMarginRight << 14, (insetMarginTop + closeButtonSize) << 14, (insetMarginRight + closeButtonSize) << 14, (insetMarginTop + closeButtonSize) << 14,
                0, 0, closeIcon.width << 14, closeIcon.height << 14, 0xFFFFFF);
        gameState.canvas.popTransform();

        gameState.dialogId = 0x4460;

        int headerW = (1104 * maxWidth) / 1180;
        int headerH = gameState.screenWidth2 < gameState.viewHeight
                ? (760 * maxHeight) / 1000
                : (687 * maxHeight) / 1000;

        int bottomMargin = gameState.screenWidth2 < gameState.viewHeight
                ? (maxHeight * 109) / 1000
                : (int) ((innerFrameBottomImage.height << 14) * scale >> 14) >> 14;

        int headerX = panelLeft + (maxWidth - headerW) / 2;
        int headerY = (panelHCenter + maxHeight) - headerH - bottomMargin - (maxWidth - headerW) / 2;

        TiledBitmap innerFrame = innerFrameImage;
        int innerFrameW = innerFrame.width;
        int frameInsetLeft   = (int) ((innerFrameW * 10 / 90 << 14) * scale >> 14) >> 14;
        int frameInsetRight  = (int) ((innerFrameW * 21 / 90 << 14) * scale >> 14) >> 14;
        int frameInsetTop    = (int) ((innerFrame.height * 10 / 90 << 14) * scale >> 14) >> 14;
        int frameInsetBottom = (int) ((innerFrameBottomImage.height * 8 / 73 << 14) * scale >> 14) >> 14;

        int headerFontH = gameState.screenWidth2 < gameState.viewHeight
                ? (118 * maxWidth) / 985
                : (98 * maxWidth) / 985;

        gameState.fontLarge.selectSlot(0, 0x4A645F);
        gameState.drawText("Stickers Earned", panelLeft,
                a_2.C(inset, 7, 10, (panelHCenter + headerY - headerFontH) / 2),
                maxWidth, headerFontH, 1);

        int gridX = headerX + frameInsetLeft;
        int gridY = headerY + frameInsetTop;
        int gridW = headerW - frameInsetLeft - frameInsetRight;

        int columnCount = gameState.screenWidth2 > gameState.viewHeight ? 3 : 2;
        int gridCellSize = gridW / columnCount;
        int frameBottomY = headerY + headerH;
        int gridBottom = frameBottomY + frameInsetBottom;
        int stickerSize = gridCellSize * 290 / 343;
        int gridFullH = gridBottom - gridY;

        int gridTotalH = ((gameState.autoPlayer.earnedCount - 1) / columnCount + 1) * gridCellSize + frameInsetTop;
        if (gridTotalH <= gridFullH) {
            gridTotalH = (gridFullH * 110) / 100;
        }

        int overflow = -(gridTotalH - gridFullH);

        int scrollbarW = (headerW * 20) / 1098;

        scrollOffset = 0;
        int scrollBarY;
        int scrollBarH;

        if (overflow < 0) {
            scrollBarH = (gridFullH * gridFullH) / (gridFullH - overflow);
            boolean restoreScroll = paused4;
            CellFrame anim = animator;
            if (restoreScroll) {
                scrollOffset = (int)(((long) flushCount * (-overflow << 14)) >> 14) >> 14;

                paused4 = false;

                anim.reset(72);
                anim.setBounds(gridX, gridY, gridW, gridFullH);
                anim.setContent(1, gridTotalH, -scrollOffset);
            }

            anim.update(elapsed);

            int position = -anim.getOffset(1);
            scrollOffset = position;
            flushCount = (position << 14) / -overflow;

            scrollBarY = MathHelpers.scaleDifference(gridFullH, scrollBarH, position, overflow);
        } else {
            scrollOffset = 0;
            scrollBarH = 0;
            scrollBarY = 0;
        }

        gameState.canvas.setClip(gridX, gridY, gridW, gridFullH, 1);

        // The grid keeps drawing empty cells past the earned stickers until a row falls below the visible area.
        int pass = 0;
        while (pass < 2) {
            int i = 0;
            while (true) {
                int id = i < gameState.autoPlayer.earnedCount ? gameState.autoPlayer.earnedStickers[i] : -1;
                int row = i / (gameState.screenWidth2 > gameState.viewHeight ? 3 : 2);
                int col = i % (gameState.screenWidth2 > gameState.viewHeight ? 3 : 2);
                int cellX = col * gridCellSize + gridX;
                int cellY = row * gridCellSize + gridY + scrollOffset;

                if (cellY > gridBottom + gridCellSize) {
                    pass++;
                    break;
                }
                int cellBottom = cellY + gridCellSize;
                if (cellBottom < gridY - gridCellSize) {
                    i++;
                    continue;
                }

                if (pass == 0) {
                    gameState.canvas.setClip(gridX, gridY, gridW, gridFullH, 1);
                    int cellColor = row % 2 != col % 2 ? 0xD1EBE4 : 0xB4D6CD;
                    drawBackground(cellX, cellY, gridCellSize, cellColor);
                }

                gameState.canvas.setClip(gridX, gridY, gridW, gridFullH, 1);

                if (id >= 0 && id < 1024) {
                    int clipTop;
                    if (cellY > gridY) {
                        clipTop = cellY;
                    } else {
                        clipTop = gridY;
                    }

                    int clipH;
                    if (cellBottom < gridBottom) {
                        clipH = cellBottom - clipTop;
                    } else {
                        clipH = gridBottom - clipTop;
                    }

                    slots[id].getChild("img").getClass();
                    if (pass == 0) {
                        gameState.canvas.addTouchRegion(cellX, clipTop, gridCellSize, clipH, id + 55201, 0x18);
                        loadSprite(id, false, false);
                        int cx = cellX + gridCellSize / 2;
                        int cy = cellY + gridCellSize / 2;
                        boolean picking = activeIndex >= 0;
                        drawSticker(id, false, false, cx, cy, stickerSize, id + 55201, clipTop, clipTop + clipH, 1, picking);
                    } else if (isUsed(id)) {
                        int cx = cellX + gridCellSize / 2;
                        int cy = cellY + gridCellSize / 2;
                        drawSticker(id, false, false, cx, cy, stickerSize, id + 55201, clipTop, clipTop + clipH, 2, activeIndex >= 0);
                    }

                    displayedBits[id / 32] |= 1 << id % 32;
                }
                i++;
            }
        }

        gameState.canvas.clearClip();

        TiledBitmap frameTop = innerFrameImage;
        int acW = frameTop.width;
        int acH = frameTop.height;
        gameState.drawNineSlice(frameTop, headerX, headerY, headerW, headerH,
                acW, acH, acW / 3, acH / 3, 1, 0xFFFFFF, alphaScaled);

        TiledBitmap frameBottom = innerFrameBottomImage;
        int bcW = frameBottom.width;
        int bcH = frameBottom.height;
        gameState.drawNineSlice(frameBottom, headerX, frameBottomY - 3, headerW, bottomMargin + 3,
                bcW, bcH, bcW / 3, bcH / 4, 1, 0xFFFFFF, alphaScaled);

        int labelBtnW = gameState.screenWidth2 < gameState.viewHeight
                ? (709 * maxWidth) / 1180
                : (449 * maxWidth) / 1180;
        int labelBtnH = (126 * labelBtnW) / 539;

        int labelBtnX = MathHelpers.scaleAndOffset(maxWidth, labelBtnW, 2, panelLeft);
        int labelBtnY = a_2.C(bottomMargin, 40, 73, frameBottomY) - labelBtnH / 2;
        gameState.fontLarge.selectSlot(0, 0x502302);
        gameState.drawButton("View Collection", 55003, 0x32,
                labelBtnX + labelBtnW / 2, labelBtnY, 0, labelBtnH,
                0, 0, 0);

        if (overflow < 0) {
            int scrollbarX = MathHelpers.scaleAndOffset(frameInsetRight, scrollbarW, 2, gridX + gridW);
            gameState.drawScrollbar(scrollbarX, gridY, gridFullH, scrollBarH, scrollBarY, scrollbarW, 0xE06059, 0xF5E579);
        }

        // Walks the rows until one falls below the grid, then restores the canvas state.
        int index = 0;
        while (true) {
            if (index < gameState.autoPlayer.earnedCount) {
                short id = gameState.autoPlayer.earnedStickers[index];
            }

            int nextCellY = a_2.F(index, 3, gridCellSize, gridY) + scrollOffset;

            if (nextCellY > gridBottom) {
                gameState.canvas.clearClip();
                gameState.canvas.popTransform();
                if (16 < gameState.cardWidth2) {
                    gameState.cardWidth2 = 16;
                }
                return;
            }
            nextCellY += gridCellSize;
            index++;
        }
    }


    public final void drawFillBar(int x, int y, int widthPx, int heightPx, int stickerIdx,
            int fillColor, int bgColor, int textColor, int textDrawY, int textDrawH,
            boolean complete, int someFlag)
    {
        GameState gs = GS60_Android_Main.gameState;
        StringBuffer sb = new StringBuffer(1024);

        if (buttonL == null || !buttonL.loaded) {
            if (buttonL == null) buttonL = new TiledBitmap();
            buttonL.load("/m2_sticker_fillbar_small.png");
        }
        if (buttonM == null || !buttonM.loaded) {
            if (buttonM == null) buttonM = new TiledBitmap();
            buttonM.load("/m2_sticker_fillbar_small_fill.png");
        }

        int count = getRepeatCount(stickerIdx);
        int total = getCardCount(stickerIdx);
        int typ = getTypeValue(stickerIdx);

        int fill;
        if (isUsed(stickerIdx) && !complete) {
            fill  = widthPx;
        } else {
            int t = typ < total ? typ : total;
            fill  = widthPx * t / total;
        }

        // a started bar is always at least 5% wide
        if (fill > 0 && fill < widthPx * 5 / 100) {
            fill = widthPx * 5 / 100;
        }

        int[] unlocked = attemptCounts;
        if (complete && someFlag == 0) {
            typ  = unlocked[stickerIdx];
            fill = 0;
        }

        if (fill > 0 && someFlag != 0 && someFlag != -1) {
            int maxS40 = fill * 990 / widthPx;
            if (typ > 0 && someFlag < maxS40) {
                fill = fill * someFlag / maxS40;
                int uv = unlocked[stickerIdx];
                typ = MathHelpers.scaleOffsetProduct(typ, uv, someFlag, maxS40, uv);
            }
        }

        // Bar frame
        GS60_Android_Main.gameState.drawNineSlice(buttonL, x, y, widthPx, heightPx,
                buttonL.width, buttonL.height, buttonL.width / 3, buttonL.height / 3, 9,
                fillColor);
        // Fill portion
        gs.canvas.setClip(x, textDrawY, fill / 2, textDrawH, 1);
        GS60_Android_Main.gameState.drawNineSlice(buttonM, x, y, widthPx, heightPx,
                buttonM.width, buttonM.height, buttonM.width / 3, buttonM.height / 3, 9,
                bgColor);
        // Remainder
        gs.canvas.setClip(x + fill / 2, textDrawY, fill / 2, textDrawH, 1);
        GS60_Android_Main.gameState.drawNineSlice(buttonM, x - widthPx + fill, y,
                widthPx, heightPx, buttonM.width, buttonM.height, buttonM.width / 3,
                buttonM.height / 3, 9, bgColor);

        gs = GS60_Android_Main.gameState;
        gs.canvas.setClip(0, textDrawY, gs.screenWidth2, textDrawH, 1);

        sb.setLength(0);
        if (!complete && isUsed(stickerIdx)) {
            if (count == 0) {
                sb.append("Complete!");
            } else {
                sb.append("Earned "); sb.append(count); sb.append(" time");
                if (count > 1) sb.append("s");
            }
        } else {
            sb.append(typ); sb.append("/"); sb.append(total);
        }

        gs.fontLarge.selectSlot(bgColor, textColor);
        gs.drawText(sb.toString(), x, androidx.compose.ui.text.input.a_2.C(heightPx, 11, 100, y),
                widthPx, heightPx * 83 / 100, 1);
        gs.canvas.clearClip();
    }


    public final void drawSticker(int idx, boolean useDownloadedImg, boolean dimmed,
            int cx, int cy, int side, int bgColor, int y_offset, int x_offset,
            int flags_newLabel, boolean skipAnimFlag)
    {
        StringBuffer sb = new StringBuffer(1024);

        synchronized (mutex) {
            SlotState img = null;
            if (dimmed) img = currentSprite;
            else        img = cardImages[idx];

            JsonNode imgObj = slots[idx];
            imgObj.findChild("img");

            if (img != null) {
                int fb_w = GS60_Android_Main.gameState.listener.getCoord(img, "Width", 0);
                if (fb_w > 0) {
                    int dx = cx - side / 2;
                    int dy = cy - side / 2;

                    int scaleFixed = (side << 14) / fb_w;

                    GS60_Android_Main.gameState.addTouchArea(
                            dx, dy, side, side,
                            dx, dy, side, side,
                            bgColor, 50, 0,
                            cx - side / 2, cx - side / 2 + side, y_offset, x_offset, 0);

                    // Draw the image scaled about the card centre (14-bit fixed point).
                    GS60_Android_Main.gameState.canvas.pushTransform(scaleFixed, scaleFixed,
                            cx << 14, cy << 14, 0);

                    // start the animation only the first time the sticker is drawn
                    if ((dimmed && !animationFinished
                            || !dimmed && (drawnMask[idx / 32] >> idx % 32 & 1) == 0)
                            && !skipAnimFlag) {
                        if (dimmed) animationFinished = true;
                        else        drawnMask[idx / 32] |= 1 << idx % 32; // mark as drawn
                        GameState gs = GS60_Android_Main.gameState;
                        gs.listener.setAnimation(img, img.animationIndex);
                    }

                    if (flags_newLabel == 0) {
                        GS60_Android_Main.gameState.listener.draw(img, cx, cy, 3);
                    } else {
                        GS60_Android_Main.gameState.listener.draw(img, cx, cy, flags_newLabel);
                    }

                    GS60_Android_Main.gameState.canvas.popTransform();

                    int left = cx - side * 55 / 100;
                    int top = cy - side / 2;

                    if (flags_newLabel == 1 && !useDownloadedImg) {
                        GameState gs = GS60_Android_Main.gameState;
                        int labelSize = (gs.currentSkin == gs.largeSkin ? 126 : 101) * side / 290;
                        drawNewTag(idx, left + labelSize * 57 / 100, top - labelSize * 10 / 100,
                                side, 0, 0, 0, idx % 4);
                    }

                    if ((int) slots[idx].findChild("type").childCount == 13) {
                        short category = cardSlot[idx];
                        sb.setLength(0);
                        StringBuffer label = sb.append(altFoundations[category]);
                        GS60_Android_Main.gameState.fontLarge.selectSlot(0xFFFFFF, 0x9347D9);
                        if (slots[idx].containsKey("text_pos")) {
                            // text rectangle given in 1/256ths of the card side
                            JsonNode textPos = slots[idx].findChild("text_pos");
                            int posX = (int) textPos.getChildAt(0L).childCount;
                            int posY = (int) textPos.getChildAt(1L).childCount;
                            int posW = (int) textPos.getChildAt(2L).childCount;
                            int textH = (int) textPos.getChildAt(3L).childCount * side / 256;
                            int textW = side * posW / 256;
                            int textY = posY * side / 256;
                            int textX = posX * side / 256;
                            GS60_Android_Main.gameState.drawText(label.toString(),
                                    left + textX, textY + top, textW, textH, 0);
                        }
                    }

                    GS60_Android_Main.gameState.canvas.popTransform();
                }
            } else  { // we are still loading this image

                // spinner is a quarter of the card size
                int s3_64 = side >> 2;

                // Draw the spinner centered on the card
                GameState.drawSpriteEffect(GS60_Android_Main.gameState.spinnerImage,
                        cx - s3_64 / 2, cy - s3_64 / 2, s3_64, s3_64, 0x00ffffff);
            }
        }
    }


    public final void drawBackground(int x, int y, int size, int bgColor)
    {
        GameState gs = GS60_Android_Main.gameState;

        // make sure the colour is set, so it works in corners where the image is not drawn
        gs.bgColor = bgColor;

        gs.drawQuad(x, y, size, size);

        // draw the tiled pattern in the back, translucent

        int im_w = wallpaperPattern2.width, im_h = wallpaperPattern2.height;
        gs.canvas.alpha = 0x33;

        int pattW = (cellSize * 87) / 1147;

        int pattH = (im_h * pattW) / im_w;

        for (int yy = y; yy < (y + size); yy += pattH)
        {
            int xx = x;
            while (xx < (x + size))
            {
                int left = xx << 14;
                int top = yy << 14;
                xx += pattW;
                int right = xx << 14;
                int bottom = (yy + pattH) << 14;
                gs.canvas.drawTexturedQuad(wallpaperPattern2,
                        left, top, right, top,
                        left, bottom, right, bottom,
                        0, 0, im_w << 14, im_h << 14, 0x00ffffff);
            }
        }

        // done with translucent
        gs.canvas.alpha = 0xff;

        // nine-sliced border in front of the pattern
        im_w = cellStrokeImage.width; im_h = cellStrokeImage.height;

        gs.drawNineSlice(cellStrokeImage, x, y, size, size,
                im_w, im_h, im_w / 3, im_h / 3, 1, 0x00ffffff, alpha);
    }


    public final void save()
    {
        GameState gs = GS60_Android_Main.gameState;

        BufferedOutputStream os = null;
        File existingFile = null;
        boolean writeFailed = false;

        try
        {
            File cacheDir = GS60_Android_Main.instance.getCacheDir();
            try
            {
                // create the temp file in the phones internal storage area
                existingFile = File.createTempFile("gs60_loadsave__", ".tmp", cacheDir);
            }
            catch (IOException e)
            {
                GS60_Android_Application.logError("Failed create temp file gs60_loadsave__****.sav for: sticker_mgr.sav");
                existingFile = null;
            }

            if (existingFile != null)
            {
                BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(existingFile));
                gs.writeByte(out, 1); // leading header byte
                os = out;
            }
        }
        catch (Exception e)
        {
            EventFactory.logException(e, new StringBuilder("Exception save opening: sticker_mgr.sav exception: "));
        }

        try
        {
            gs.writeInt(os, 4); // format version

            gs.writeInt(os, fadeStep);
            gs.writeInt(os, bgCount);

            for (int i = 0; i < bgCount; i++)
            {
                gs.writeInt(os, bgIds[i]);
            }

            gs.writeInt(os, cbCount);

            for (int i = 0; i < cbCount; i++)
            {
                gs.writeInt(os, cbIds[i]);
            }

            gs.writeInt(os, cfCount);

            for (int i = 0; i < cfCount; i++)
            {
                gs.writeInt(os, cfIds[i]);
            }

            for (int i = 0; i < 17; i++)
            {
                int c = counts[i];
                gs.writeInt(os, c); // count
                for (int e2 = 0; e2 < counts[i]; e2++)
                {
                    gs.writeInt(os, levelCells[i][e2]);
                }

                gs.writeInt(os, gainTable[i]);
                gs.writeInt(os, altFoundations[i]);
                gs.writeBoolean(os, enabledFlags[i]);
            }

            for (int i = 0; i < 32; i++)
            {
                gs.writeInt(os, awarded[i]);
                gs.writeInt(os, completedBits[i]);
                gs.writeInt(os, animMask[i]);
            }

            gs.writeInt(os, awardDate);
            gs.writeByte(os, mode);
            gs.writeInt(os, frame);
            gs.writeInt(os, lastIndex);
            gs.writeInt(os, maxIndex);

            for (int i = 1; i <= maxIndex; i++)
            {
                gs.writeInt(os, downloadedStickers[i]);
            }

            gs.writeBoolean(os, autoPlay);
            gs.writeInt(os, deadline);
            gs.writeInt(os, dayIndex);
            gs.writeBoolean(os, autoPlay2);

            for (int i = 0; i < 32; i++)
            {
                gs.writeInt(os, activeMask[i]);
                gs.writeInt(os, pitchTable[i]);
            }

            for (int i = 0; i < 17; i++)
            {
                gs.writeBoolean(os, keyDown[i]);
                gs.writeInt(os, counterD[i]);
            }

            gs.writeBoolean(os, dirty2);

            gs.writeInt(os, 0x123456); // canary
            gs.writeBoolean(os, dirty);
        }
        catch (Exception e)
        {
            writeFailed = true;
            StringWriter writer = new StringWriter();
            EventFactory.logException(e,
                    EventFactory.formatException(writer, e, "--- Exception, file: ./PROJ_StickerMgr.cpp, line: 3737 error: "),
                    " stack: ", writer);
        }

        if ((os != null) && (existingFile != null))
        {
            try
            {
                os.flush();
            }
            catch (Exception e)
            {
                writeFailed = true;
                EventFactory.logException(e, new StringBuilder("Exception flush: sticker_mgr.sav exception: "));
            }

            try
            {
                os.close();
            }
            catch (Exception e)
            {
                EventFactory.logException(e, new StringBuilder("Exception close: sticker_mgr.sav exception: "));
            }

            File mainTrackFile = GS60_Android_Main.instance.getFileStreamPath("sticker_mgr.sav");
            boolean prevExist = mainTrackFile.exists();
            if (!writeFailed && !existingFile.renameTo(mainTrackFile))
            {
                GS60_Android_Application.logError("Failed rename save temp file: " + existingFile.getPath() + " to: " + mainTrackFile + " exist: " + prevExist);
            }
            // we now always remove the temp file
            existingFile.delete();
        }
    }

    public final boolean applyRules(final boolean animate, final boolean load, final int srcSlot, final int dstSlot, final int replay, final int strategy, final int top, final boolean shuffle, final int restart, final int cardback, final boolean support) {
        if (board == null) {
            return false;
        }
        boolean flag = false;
        boolean flag2 = false;
        for (int i = 0; i < 1024; ++i) {
            if (cardSlot[i] >= 0 && allowsWrap(i)) {
                final int type = (int) slots[i].findChild("type").childCount;
                final int count = slots[i].containsKey("count") ? (int) slots[i].findChild("count").childCount : 0;
                final int progressStat = slots[i].containsKey("FM_prog") ? (int) slots[i].findChild("FM_prog").childCount : 0;
                final int repeatStat = slots[i].containsKey("FM_rep") ? (int) slots[i].findChild("FM_rep").childCount : 0;
                final boolean showProgress = slots[i].containsKey("show_prog");
                boolean award = false;
                // only the known entry types can have their progress shown
                boolean progressTracked = true;
                if (type != 18) {
                    switch (type) {
                        case 1:
                        {
                            boolean conditionsMet = true;
                            if (load) {
                                final short slot = cardSlot[i];
                                if (slot != 0 && slot != srcSlot) {
                                    break;
                                }
                                if (slots[i].containsKey("time") && dstSlot > (int) slots[i].findChild("time").childCount) {
                                    conditionsMet = false;
                                }
                                if (slots[i].containsKey("time_min") && dstSlot < (int) slots[i].findChild("time_min").childCount) {
                                    conditionsMet = false;
                                }
                                if (slots[i].containsKey("score") && replay < (int) slots[i].findChild("score").childCount) {
                                    conditionsMet = false;
                                }
                                if (slots[i].containsKey("undo") && strategy > (int) slots[i].findChild("undo").childCount) {
                                    conditionsMet = false;
                                }
                                if (slots[i].containsKey("illegal") && top > (int) slots[i].findChild("illegal").childCount) {
                                    conditionsMet = false;
                                }
                                if (slots[i].containsKey("begin_tod")) {
                                    final int beginTime = (int) slots[i].findChild("begin_tod").childCount;
                                    final int now = GS60_Android_Main.getSecondsSinceMidnight();
                                    final int endTime = slots[i].containsKey("end_tod") ? (int) slots[i].findChild("end_tod").childCount : 86400;
                                    if ((endTime > beginTime) ? (now < beginTime || now > endTime) : (now < beginTime && now > endTime)) {
                                        conditionsMet = false;
                                    }
                                }
                                if (slots[i].containsKey("max_restart") && restart > (int) slots[i].findChild("max_restart").childCount) {
                                    conditionsMet = false;
                                }
                                if (slots[i].containsKey("custom_logic") && ((int) slots[i].findChild("custom_logic").childCount & cardback) == 0) {
                                    conditionsMet = false;
                                }
                                if (slots[i].containsKey("no_winnable") && shuffle) {
                                    conditionsMet = false;
                                }
                            }
                            if (conditionsMet) {
                                if (progressStat != 0) {
                                    long progress;
                                    if (progressStat > 0) {
                                        if (load) {
                                            GS60_Android_Main.gameState.bitFlags.addTotal(progressStat, 1L);
                                        }
                                        progress = GS60_Android_Main.gameState.bitFlags.getTotal(progressStat);
                                    } else {
                                        progress = GS60_Android_Main.gameState.bitFlags.getTotal(-progressStat);
                                    }
                                    if (!isUsed(i) && (int) progress >= count) {
                                        award = true;
                                    }
                                } else if (repeatStat != 0 && load) {
                                    GS60_Android_Main.gameState.bitFlags.addTotal(repeatStat, 1L);
                                    award = true;
                                } else if (cardSlot[i] == srcSlot && load) {
                                    award = true;
                                }
                            }
                            break;
                        }
                        case 2:
                        {
                            final short slot = cardSlot[i];
                            final int required = (int) slots[i].findChild("count").childCount;
                            if (load) {
                                if (slot == srcSlot || slot == 0) {
                                    completedBits[i / 32] |= 1 << i % 32;
                                }
                            } else if (counts[slot] >= required && repeatStat != 0 && (rewardedBits[i / 32] >> i % 32 & 0x1) == 0x0) {
                                rewardedBits[i / 32] |= 1 << i % 32;
                                GS60_Android_Main.gameState.bitFlags.addTotal(repeatStat, 1L);
                                award = true;
                            }
                            break;
                        }
                        case 3:
                        {
                            final int required = (int) slots[i].findChild("count").childCount;
                            if (attemptCounts[i] < required) {
                                int filled = 0;
                                for (int j = 1; j < 17; ++j) {
                                    if (counts[j] > 0) {
                                        ++filled;
                                    }
                                }
                                if (load) {
                                    completedBits[i / 32] |= 1 << i % 32;
                                } else if (filled >= required && repeatStat != 0 && (rewardedBits[i / 32] >> i % 32 & 0x1) == 0x0) {
                                    rewardedBits[i / 32] |= 1 << i % 32;
                                    GS60_Android_Main.gameState.bitFlags.addTotal(repeatStat, 1L);
                                    award = true;
                                }
                            }
                            break;
                        }
                        case 4:
                        {
                            if (isUsed(i)) {
                                break;
                            }
                            final short slot = cardSlot[i];
                            if (load) {
                                if (slot == srcSlot || slot == 0) {
                                    completedBits[i / 32] |= 1 << i % 32;
                                }
                            } else {
                                final int required = (int) slots[i].findChild("count").childCount;
                                if (altFoundations[slot] >= required) {
                                    activeFlags[slot] = true;
                                    award = true;
                                    flag = true;
                                }
                            }
                            break;
                        }
                        case 5:
                        {
                            final short slot = cardSlot[i];
                            if (isUsed(i)) {
                                break;
                            }
                            final int required = (int) slots[i].findChild("count").childCount;
                            if (load) {
                                if (slot == srcSlot || slot == 0) {
                                    completedBits[i / 32] |= 1 << i % 32;
                                }
                            } else if (gainTable[slot] >= required) {
                                award = true;
                            }
                            break;
                        }
                        case 6:
                        {
                            if (isUsed(i)) {
                                break;
                            }
                            final int required = (int) slots[i].findChild("count").childCount;
                            if (load) {
                                completedBits[i / 32] |= 1 << i % 32;
                                break;
                            }
                            if (cbCount >= required) {
                                award = true;
                            }
                            break;
                        }
                        case 7:
                        {
                            if (isUsed(i)) {
                                break;
                            }
                            final int required = (int) slots[i].findChild("count").childCount;
                            if (load) {
                                completedBits[i / 32] |= 1 << i % 32;
                                break;
                            }
                            if (cfCount >= required) {
                                award = true;
                            }
                            break;
                        }
                        case 8:
                        {
                            if (isUsed(i)) {
                                break;
                            }
                            final int required = (int) slots[i].findChild("count").childCount;
                            if (load) {
                                completedBits[i / 32] |= 1 << i % 32;
                                break;
                            }
                            if (bgCount >= required) {
                                award = true;
                            }
                            break;
                        }
                        case 9:
                        {
                            if (isUsed(i)) {
                                break;
                            }
                            final int required = (int) slots[i].findChild("count").childCount;
                            if (GS60_Android_Main.gameState.cacheVersion >= required) {
                                award = true;
                            }
                            break;
                        }
                        default:
                            progressTracked = false;
                            break;
                    }
                }
                Objects.requireNonNull(slots[i].findChild("img"));
                if (award) {
                    activate(i);
                    if (animate) {
                        if (gainValue < 64) {
                            earnedAgainIds[gainValue++] = (short) i;
                        }
                        if (getRepeatCount(i) > 1) {
                            addToPile(1, i);
                        } else if (channelIndex[0] < 64) {
                            queuedIds[channelIndex[0]++] = (short) i;
                        }
                    }
                    flag2 = true;
                } else if (support && isReady(i) && (showProgress && (rewardedBits[i / 32] >> i % 32 & 0x1) == 0x0 || !isUsed(i))) {
                    final int typeValue = getTypeValue(i);
                    final short slot = cardSlot[i];
                    if (progressTracked && (slot == 0 || slot == srcSlot) && attemptCounts[i] < typeValue && typeValue > 0) {
                        addToPile(2, i);
                    }
                }
            }
        }
        recountVisible();
        boolean flag3 = false;
        for (int k = 0; k < 1024; ++k) {
            if (cardSlot[k] >= 0 && allowsWrap(k)) {
                final int type = (int) slots[k].findChild("type").childCount;
                final boolean showProgress = slots[k].containsKey("show_prog");
                final int image = (int) slots[k].findChild("img").childCount;
                boolean award = false;
                boolean progressTracked = true;
                switch (type) {
                    case 10:
                    {
                        if (isUsed(k)) {
                            break;
                        }
                        final int required = (int) slots[k].findChild("count").childCount;
                        final int active = countActive();
                        if (load) {
                            completedBits[k / 32] |= 1 << k % 32;
                            break;
                        }
                        if (active >= required) {
                            award = true;
                        }
                        break;
                    }
                    case 11:
                    {
                        if (isUsed(k)) {
                            break;
                        }
                        final short slot = cardSlot[k];
                        final int required = (int) slots[k].findChild("count").childCount;
                        final int active = countActive();
                        if (load) {
                            completedBits[k / 32] |= 1 << k % 32;
                            break;
                        }
                        if (active >= required) {
                            award = true;
                        }
                        break;
                    }
                    case 13:
                    {
                        if (animate && loadSticker(image)) {
                            final short slot = cardSlot[k];
                            if (!enabledFlags[slot] && (slot == 0 || slot == srcSlot) && !activeFlags[slot] && gainValue < 64) {
                                activeFlags[slot] = true;
                                earnedAgainIds[gainValue++] = (short) k;
                                awarded[k / 32] |= 1 << k % 32;
                            }
                        }
                        break;
                    }
                    default:
                        progressTracked = false;
                        break;
                }
                if (award) {
                    activate(k);
                    if (gainValue < 64 && animate) {
                        earnedAgainIds[gainValue++] = (short) k;
                    }
                    flag3 = true;
                    flag2 = true;
                } else if (support && isReady(k) && (showProgress && (rewardedBits[k / 32] >> k % 32 & 0x1) == 0x0 || !isUsed(k))) {
                    final int typeValue = getTypeValue(k);
                    final short slot = cardSlot[k];
                    if (progressTracked && (slot == 0 || slot == srcSlot) && attemptCounts[k] < typeValue && typeValue > 0) {
                        addToPile(2, k);
                    }
                }
            }
        }
        if (flag3) {
            recountVisible();
        }
        // drop the first sticker entry once a type 4 goal has been reached
        if (flag2 && animate && flag) {
            for (int l = 0; l < gainValue; ++l) {
                if ((int) slots[earnedAgainIds[l]].findChild("type").childCount == 13) {
                    for (int pos = l; pos < gainValue - 1; ++pos) {
                        earnedAgainIds[pos] = earnedAgainIds[pos + 1];
                    }
                    --gainValue;
                    break;
                }
            }
        }
        for (int word = 0; word < 32; ++word) {
            visibleBits[word] = 0;
        }
        int index = 0;
        while (index < channelIndex[2]) {
            final short id = orderedSlots[index];
            final boolean showProgress = slots[id].containsKey("show_prog");
            if (isUsed(id)) {
                if (!showProgress) {
                    addToPile((getRepeatCount(id) > 1) ? 1 : 0, id);
                    removeFromPile(index);
                    continue;
                }
                final int typeValue = getTypeValue(id);
                final int cardCount = getCardCount(id);
                if (typeValue >= cardCount) {
                    if (typeValue <= cardCount) {
                        addToPile((getRepeatCount(id) > 1) ? 1 : 0, id);
                    }
                    removeFromPile(index);
                    continue;
                }
            }
            if (!isVisible(id)) {
                removeFromPile(index);
                continue;
            }
            visibleBits[id / 32] |= 1 << id % 32;
            ++index;
        }
        int queued = 0;
        while (queued < channelIndex[0]) {
            final short id = queuedIds[queued];
            if (getRepeatCount(id) > 1) {
                addToPile(1, id);
                for (int pos = queued; pos < channelIndex[0] - 1; ++pos) {
                    queuedIds[pos] = queuedIds[pos + 1];
                }
                --channelIndex[0];
                continue;
            }
            ++queued;
        }
        if (animate) {
            for (int first = 0; first < channelIndex[2] - 1; ++first) {
                for (int second = first + 1; second < channelIndex[2]; ++second) {
                    final short firstId = orderedSlots[first];
                    final int firstType = getTypeValue(firstId);
                    final int firstCount = getCardCount(firstId);
                    final short secondId = orderedSlots[second];
                    final int secondType = getTypeValue(secondId);
                    final int secondCount = getCardCount(secondId);
                    final int secondRatio = secondType * firstCount;
                    final int firstRatio = firstType * secondCount;
                    boolean swap = secondRatio > firstRatio;
                    if (!swap && secondRatio == firstRatio) {
                        final boolean firstShows = slots[firstId].containsKey("show_prog");
                        final boolean secondShows = slots[secondId].containsKey("show_prog");
                        if (firstShows
                                ? secondShows && (slots[firstId].containsKey("pri") ? (int) slots[firstId].findChild("pri").childCount : 0)
                                        > (slots[secondId].containsKey("pri") ? (int) slots[secondId].findChild("pri").childCount : 0)
                                : secondShows) {
                            swap = true;
                        }
                    }
                    if (swap) {
                        final short swapped = orderedSlots[second];
                        orderedSlots[second] = orderedSlots[first];
                        orderedSlots[first] = swapped;
                    }
                }
            }
            // In highShorts, show_prog entries come first. Entries without show_prog are ordered by
            // ascending repeat count, then ascending pri, then slot-bound entries before slot 0.
            for (int first = 0; first < channelIndex[1] - 1; ++first) {
                for (int second = first + 1; second < channelIndex[1]; ++second) {
                    final short firstId = highShorts[first];
                    final int firstRepeat = getRepeatCount(firstId);
                    final boolean firstShows = slots[firstId].containsKey("show_prog");
                    final short secondId = highShorts[second];
                    final int secondRepeat = getRepeatCount(secondId);
                    getCardCount(secondId);
                    final int firstPriority = slots[firstId].containsKey("pri") ? (int) slots[firstId].findChild("pri").childCount : 0;
                    final int secondPriority = slots[secondId].containsKey("pri") ? (int) slots[secondId].findChild("pri").childCount : 0;
                    final short firstSlot = cardSlot[firstId];
                    final short secondSlot = cardSlot[secondId];
                    boolean swap = slots[secondId].containsKey("show_prog") && !firstShows;
                    if (!swap && !firstShows && (secondRepeat < firstRepeat || secondRepeat == firstRepeat
                            && (firstPriority > secondPriority || firstPriority == secondPriority && firstSlot == 0 && secondSlot != 0))) {
                        swap = true;
                    }
                    if (!swap && (int) slots[firstId].findChild("type").childCount > (int) slots[secondId].findChild("type").childCount) {
                        swap = true;
                    }
                    if (swap) {
                        final short swapped = highShorts[second];
                        highShorts[second] = highShorts[first];
                        highShorts[first] = swapped;
                    }
                }
            }
            // In queuedIds, lower pri comes first, and on equal pri a slot-bound entry goes before
            // a slot 0 entry. The type comparison then applies as in highShorts.
            for (int first = 0; first < channelIndex[0] - 1; ++first) {
                for (int second = first + 1; second < channelIndex[0]; ++second) {
                    final short firstId = queuedIds[first];
                    final short secondId = queuedIds[second];
                    final int firstPriority = slots[firstId].containsKey("pri") ? (int) slots[firstId].findChild("pri").childCount : 0;
                    final int secondPriority = slots[secondId].containsKey("pri") ? (int) slots[secondId].findChild("pri").childCount : 0;
                    final short firstSlot = cardSlot[firstId];
                    final short secondSlot = cardSlot[secondId];
                    boolean swap = firstPriority > secondPriority || firstPriority == secondPriority && firstSlot == 0 && secondSlot != 0;
                    if (!swap && (int) slots[firstId].findChild("type").childCount > (int) slots[secondId].findChild("type").childCount) {
                        swap = true;
                    }
                    if (swap) {
                        final short swapped = queuedIds[second];
                        queuedIds[second] = queuedIds[first];
                        queuedIds[first] = swapped;
                    }
                }
            }
        }
        for (int n = 0; n < 17; ++n) {
            counterA[n] = countActive();
        }
        return flag2;
    }

	public final void render(int frameTime, int baseSize, int scale) {
		StringBuffer text = new StringBuffer(1024);
		int screenW = GS60_Android_Main.gameState.screenWidth2;
		int screenH = GS60_Android_Main.gameState.viewHeight;
		int dlgW;
		int dlgH;
		if (screenW < screenH) {
			int aspect = screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH;
			dlgW = (aspect <= 22937 ? 113 : 96) * baseSize / 100;
			dlgH = baseSize * 1872 / 1000;
			int maxH = screenH * 95 / 100;
			if (dlgH > maxH) {
				dlgW = dlgW * maxH / dlgH;
				dlgH = maxH;
			}
		} else {
			dlgW = baseSize * 1032 / 1000;
			dlgH = screenH * 90 / 100;
		}

		int dlgX = (GS60_Android_Main.gameState.screenWidth2 - dlgW) / 2;
		int dlgY = (GS60_Android_Main.gameState.viewHeight - dlgH) / 2;
		if (faceLayer == null || !faceLayer.loaded) {
			if (faceLayer == null) {
				faceLayer = new TiledBitmap();
			}
			faceLayer.load("/m2_leaderboard_frame_outline_stroke_color.png");
		}
		if (frameFill == null || !frameFill.loaded) {
			if (frameFill == null) {
				frameFill = new TiledBitmap();
			}
			frameFill.load("/m2_leaderboard_frame_outline_fill_color.png");
		}
		if (wallpaperPattern1 == null || !wallpaperPattern1.loaded) {
			if (wallpaperPattern1 == null) {
				wallpaperPattern1 = new TiledBitmap();
			}
			wallpaperPattern1.load("/m2_wallpaper_pattern_1.png");
		}
		if (handLayer == null || !handLayer.loaded) {
			if (handLayer == null) {
				handLayer = new TiledBitmap();
			}
			handLayer.load("/m2_post_game_header_banner.png");
		}
		if (achievementsHeader == null || !achievementsHeader.loaded) {
			if (achievementsHeader == null) {
				achievementsHeader = new TiledBitmap();
			}
			achievementsHeader.load("/m2_post_game_achievements_header.png");
		}
		GS60_Android_Main.gameState.pendingAction = 0;
		GS60_Android_Main.gameState.dialogId = 0;
		int elapsed = (int) SystemClock.uptimeMillis() - animStartTime;
		if (elapsed < 0) {
			animStartTime = (int) SystemClock.uptimeMillis();
			elapsed = 0;
		}

		int shade;
		if (dismissing) {
			shade = 0;
		} else {
			shade = 192;
		}

		if (elapsed < 400) {
			shade = elapsed * 192 / 400;
			if (dismissing) {
				shade = 192 - shade;
			}
		}

		// dim the whole screen behind the dialog
		GS60_Android_Main.gameState.canvas.alpha = shade;
		GS60_Android_Main.gameState.bgColor = 0;
		int savedFlags = GS60_Android_Main.gameState.setLayoutFlags(0, false);
		GS60_Android_Main.gameState.drawQuad(0, 0, GS60_Android_Main.gameState.screenWidth2, GS60_Android_Main.gameState.viewHeight);
		GS60_Android_Main.gameState.setLayoutFlags(savedFlags, true);
		GS60_Android_Main.gameState.canvas.alpha = 255;
		int zoom;
		if (dismissing) {
			if (elapsed >= 400) {
				dismissing = false;
				animating = false;
				return;
			}

			if (16 < GS60_Android_Main.gameState.cardWidth2) {
				GS60_Android_Main.gameState.cardWidth2 = 16;
			}

			zoom = GameState.sineEase(elapsed, 400, false);
		} else if (elapsed < 400) {
			if (16 < GS60_Android_Main.gameState.cardWidth2) {
				GS60_Android_Main.gameState.cardWidth2 = 16;
			}

			zoom = GameState.sineEase(elapsed, 400, true);
		} else {
			zoom = 16384;
		}

		GS60_Android_Main.gameState.canvas.pushTransform(zoom, zoom, dlgW / 2 + dlgX << 14, dlgH / 2 + dlgY << 14, 0);
		GS60_Android_Main.gameState.canvas.addTouchRegion(0, 0, GS60_Android_Main.gameState.screenWidth2, GS60_Android_Main.gameState.viewHeight, 17504, 24);
		GS60_Android_Main.gameState.canvas.addTouchRegion(dlgX, dlgY, dlgW, dlgH, 0, 792);
		int border = MathHelpers.scaleProduct(faceLayer.width, 12, 128, scale) >> 14;
		int border2 = border * 2;
		GS60_Android_Main.gameState.canvas.setClip(dlgX + border, dlgY + border, dlgW - border2, dlgH - border2, 1);
		GS60_Android_Main.gameState.bgColor = 15518130;
		GS60_Android_Main.gameState.drawQuad(dlgX, dlgY, dlgW, dlgH);
		GS60_Android_Main.gameState.canvas.alpha = 255;
		// wallpaper tiles, in 18.14 fixed point
		int tileScale = ((GS60_Android_Main.gameState.screenWidth2 < GS60_Android_Main.gameState.viewHeight ? dlgW * 10 / 65 : dlgW / 9) << 14) / wallpaperPattern1.width;
		int tileLeft = dlgX << 14;
		int tileTop = dlgY << 14;
		GS60_Android_Main.gameState.canvas.pushTransform(tileScale, tileScale, tileLeft, tileTop, 0);
		long inverseScale = (int) (268435456L / tileScale);
		int tilesW = (int) ((dlgW << 14) * inverseScale >> 14) >> 14;
		int tilesH = (int) ((dlgH << 14) * inverseScale >> 14) >> 14;
		int tileRight = dlgX + tilesW << 14;
		int tileBottom = dlgY + tilesH << 14;
		GS60_Android_Main.gameState.canvas.drawTexturedQuad(wallpaperPattern1, tileLeft, tileTop, tileRight, tileTop, tileLeft, tileBottom, tileRight, tileBottom, 0, 0, tilesW << 14, tilesH << 14, 15057323);
		GS60_Android_Main.gameState.canvas.popTransform();
		GS60_Android_Main.gameState.canvas.alpha = 255;
		GS60_Android_Main.gameState.canvas.clearClip();
		int strokeW = faceLayer.width;
		int strokeH = faceLayer.height;
		GS60_Android_Main.gameState.drawNineSlice(faceLayer, dlgX, dlgY, dlgW, dlgH, strokeW, strokeH, strokeW / 3, strokeH / 3, 1, 13913155, scale);
		int fillW = frameFill.width;
		int fillH = frameFill.height;
		GS60_Android_Main.gameState.drawNineSlice(frameFill, dlgX, dlgY, dlgW, dlgH, fillW, fillH, fillW / 3, fillH / 3, 1, 12204336, scale);
		if (jointLayer == null || !jointLayer.loaded) {
			if (jointLayer == null) {
				jointLayer = new TiledBitmap();
			}
			jointLayer.load("/m2_sticker_list_item_1.png");
		}
		if (keyLayer == null || !keyLayer.loaded) {
			if (keyLayer == null) {
				keyLayer = new TiledBitmap();
			}
			keyLayer.load("/m2_sticker_list_item_2.png");
		}
		if (leftLayer == null || !leftLayer.loaded) {
			if (leftLayer == null) {
				leftLayer = new TiledBitmap();
			}
			leftLayer.load("/m2_sticker_list_header.png");
		}
		int inset = MathHelpers.scaleProduct(faceLayer.width, 22, 128, scale) >> 14;
		int listW;
		if (GS60_Android_Main.gameState.screenWidth2 < GS60_Android_Main.gameState.viewHeight) {
			listW = dlgW * 1011 / 1130;
		} else {
			listW = dlgW * 918 / 1032;
		}

		int itemH = jointLayer.height * listW / jointLayer.width;
		int itemStep = listW * 260 / 1000;
		int headerH = listW * 95 / 1000;
		int overlap = listW * 9 / 1000;
		int listX = (dlgW - listW) / 2 + dlgX;
		int listTop = dlgY + baseSize * 87 / 1000;
		int listBottom = dlgY + dlgH - inset;
		int stickerSize = itemH * 228 / 328;
		int clipTop = dlgY + inset;
		int clipH = listBottom - clipTop;
		int[] visibleCounts = new int[3];

		for (int channel = 0; channel <= 2; ++channel) {
			visibleCounts[channel] = channelFlags[channel] ? 0 : channelIndex[channel];
		}

		GS60_Android_Main.gameState.canvas.setClip(listX, clipTop, listW, clipH, 1);
		int lastChannel = 2;
		while (true) {
			if (lastChannel < 0) {
				lastChannel = -1;
				break;
			}

			if (channelIndex[lastChannel] > 0) {
				break;
			}

			--lastChannel;
		}

		int titleH = MathHelpers.scaleProduct(baseSize, GS60_Android_Main.gameState.screenWidth2 < GS60_Android_Main.gameState.viewHeight ? 390 : 449, 1000, achievementsHeader.height) / achievementsHeader.width;

		// pass 0 measures the list height, pass 1 draws it
		for (int pass = 0; pass < 2; ++pass) {
			int y;
			if (pass == 0) {
				y = 0;
			} else {
				y = listTop + scrollOffset;
			}

			int slotType = -1;

			for (int idx = 0; idx < 3; ++idx) {
				if (channelIndex[idx] != 0) {
					if (slotType != -1) {
						y -= overlap;
					}

					if (pass == 1 && y > listBottom) {
						break;
					}

					int itemY = y + headerH;
					if (itemY > clipTop && pass == 1) {
						int headerLeft = listX << 14;
						int headerTop = y << 14;
						int headerRight = listX + listW << 14;
						int headerBottom = itemY << 14;
						GS60_Android_Main.gameState.canvas.drawTexturedQuad(leftLayer, headerLeft, headerTop, headerRight, headerTop, headerLeft, headerBottom, headerRight, headerBottom, 0, 0, leftLayer.width << 14, leftLayer.height << 14, idx == 0 ? 4170375 : (idx == 1 ? 3310449 : 488822));
						GS60_Android_Main.gameState.canvas.addTouchRegion(listX, y, listW, headerH, 0, 792);
						text.setLength(0);
						if (idx == 1) {
							text.append("Earned Again (");
							text.append(channelIndex[1]);
							text.append(")");
						} else if (idx == 2) {
							text.append("Progress Made (");
							text.append(channelIndex[2]);
							text.append(")");
						} else {
							text.append("New Stickers (");
							text.append(channelIndex[0]);
							text.append(")");
						}

						GS60_Android_Main.gameState.fontLarge.selectSlot(0, 16777215);
						int labelH = titleH * 118 / 100;
						GS60_Android_Main.gameState.drawText(text.toString(), androidx.compose.ui.text.input.a_2.C(listW, 5, 100, listX), MathHelpers.scaleAndOffset(headerH, labelH, 2, y), listW * 90 / 100, labelH, 1);
						TiledBitmap toggleIcon;
						if (channelFlags[idx]) {
							if (expandIcon == null || !expandIcon.loaded) {
								if (expandIcon == null) {
									expandIcon = new TiledBitmap();
								}
								expandIcon.load("/m__list_expand.png");
							}
							toggleIcon = expandIcon;
						} else {
							if (collapseIcon == null || !collapseIcon.loaded) {
								if (collapseIcon == null) {
									collapseIcon = new TiledBitmap();
								}
								collapseIcon.load("/m__list_collapse.png");
							}
							toggleIcon = collapseIcon;
						}

						int iconSize = headerH * 7 / 10;
						int iconPad = (headerH - iconSize) / 2;
						int iconX = iconPad * 3 + listX;
						int iconY = y + iconPad;
						GS60_Android_Main.gameState.addTouchArea(iconX, iconY, iconSize, iconSize, iconX, iconY, iconSize, iconSize, idx + 55010, 50, iconPad, 0, GS60_Android_Main.gameState.screenWidth2, clipTop, clipH, 280);
						int iconLeft = iconX << 14;
						int iconTop = iconY << 14;
						int iconRight = iconX + iconSize << 14;
						int iconBottom = iconY + iconSize << 14;
						GS60_Android_Main.gameState.canvas.drawTexturedQuad(toggleIcon, iconLeft, iconTop, iconRight, iconTop, iconLeft, iconBottom, iconRight, iconBottom, 0, 0, toggleIcon.width << 14, toggleIcon.height << 14, 16777215);
						GS60_Android_Main.gameState.canvas.popTransform();
					}

					if (visibleCounts[idx] != 0) {
						int item = 0;
						while (item < visibleCounts[idx]) {
							int itemBottom = itemY + itemH;
							if (itemBottom < clipTop) {
								itemY += itemStep;
								++item;
								continue;
							}

							if (pass == 1 && itemY > listBottom) {
								break;
							}

							short stickerId;
							if (idx == 0) {
								stickerId = earnedAgainIds[item];
							} else if (idx == 2) {
								stickerId = orderedSlots[item];
							} else {
								stickerId = highShorts[item];
							}

							if (pass == 1) {
								TiledBitmap background;
								if (item % 2 == 0) {
									background = jointLayer;
								} else {
									background = keyLayer;
								}

								int itemLeft = listX << 14;
								int itemTop = itemY << 14;
								int itemRight = listX + listW << 14;
								int itemBottomFixed = itemBottom << 14;
								GS60_Android_Main.gameState.canvas.drawTexturedQuad(background, itemLeft, itemTop, itemRight, itemTop, itemLeft, itemBottomFixed, itemRight, itemBottomFixed, 0, 0, background.width << 14, background.height << 14, 16777215);
								int regionH;
								if (idx == lastChannel && item == visibleCounts[idx] - 1) {
									regionH = itemH;
								} else {
									regionH = itemStep;
								}

								int regionId = stickerId + 55201;
								GS60_Android_Main.gameState.canvas.addTouchRegion(listX, itemY, listW, regionH, regionId, 792);
								int stickerX = androidx.compose.ui.text.input.a_2.C(listW, 169, 1000, listX);
								int stickerY = androidx.compose.ui.text.input.a_2.C(listW, 136, 1000, itemY);
								loadSprite(stickerId, idx == 2, false);
								int clipBottom = clipTop + clipH;
								drawSticker(stickerId, true, false, stickerX, stickerY, stickerSize, regionId, clipTop, clipBottom, 1, false);
								if (idx != 2) {
									drawSticker(stickerId, true, false, stickerX, stickerY, stickerSize, 0, clipTop, clipBottom, 2, false);
									int tagSize = stickerSize * 126 / 290;
									int halfSticker = stickerSize / 2;
									drawNewTag(stickerId, androidx.compose.ui.text.input.a_2.C(tagSize, 7, 100, stickerX + halfSticker), androidx.compose.ui.text.input.a_2.C(tagSize, 10, 100, stickerY - halfSticker), stickerSize, 0, 0, 0, stickerId % 4);
								}

								if (idx == 2) {
									// grey out stickers that are only in progress
									Renderer renderer = GS60_Android_Main.gameState.canvas;
									renderer.alpha = 115;
									renderer.drawTexturedQuad(background, itemLeft, itemTop, itemRight, itemTop, itemLeft, itemBottomFixed, itemRight, itemBottomFixed, 0, 0, background.width << 14, background.height << 14, 16777215);
									GS60_Android_Main.gameState.canvas.alpha = 255;
								}

								int descW = listW * 596 / 1028;
								int fontSize = listW * 48 / 1028;
								int maxDescH = listW * 130 / 1028;
								int descX = androidx.compose.ui.text.input.a_2.C(listW, 652, 1000, listX);
								int descY = androidx.compose.ui.text.input.a_2.C(listW, 107, 1000, itemY);
								GS60_Android_Main.gameState.fontLarge.selectSlot(0, 5269395);
								text.setLength(0);
								text.append(slots[stickerId].findChild("desc").text);

								// shrink the font until the description fits
								while (true) {
									int descH = GS60_Android_Main.gameState.drawWrappedLine(false, text.toString(), descX, descY, descW, GS60_Android_Main.gameState.viewHeight, 0, GS60_Android_Main.gameState.defaultFont.height >> 1, 1, fontSize);
									if (descH <= maxDescH) {
										GS60_Android_Main.gameState.drawWrappedLine(true, text.toString(), descX, descY - descH / 2, descW, GS60_Android_Main.gameState.viewHeight, 0, GS60_Android_Main.gameState.defaultFont.height >> 1, 1, fontSize);
										int barW = listW * 466 / 1028;
										int barH = listW * 44 / 1028;
										drawFillBar(descX - barW / 2, androidx.compose.ui.text.input.a_2.C(listW, 189, 1000, itemY) - barH / 2, barW, barH, stickerId, idx != 2 ? 16773765 : 9206124, idx != 2 ? 16114808 : 9551242, idx != 2 ? 0 : 16777215, clipTop, clipH, idx == 2, -1);
										GS60_Android_Main.gameState.canvas.setClip(listX, clipTop, listW, clipH, 1);
										break;
									}

									fontSize = fontSize * 8 / 10;
								}
							}

							itemY += itemStep;
							++item;
						}

						slotType = idx;
						y = itemY;
						continue;
					}

					if (pass == 1) {
						int top;
						if (itemY > clipTop) {
							top = itemY;
						} else {
							top = clipTop;
						}

						GS60_Android_Main.gameState.canvas.setClip(listX, top, listW, clipTop + clipH - top, 1);
						int placeholderY = androidx.compose.ui.text.input.a_2.C(itemH, 262, 330, itemY);
						int placeLeft = listX << 14;
						int placeTop = placeholderY << 14;
						int placeRight = listX + listW << 14;
						int placeBottom = placeholderY + itemH << 14;
						GS60_Android_Main.gameState.canvas.drawTexturedQuad(jointLayer, placeLeft, placeTop, placeRight, placeTop, placeLeft, placeBottom, placeRight, placeBottom, 0, 0, jointLayer.width << 14, jointLayer.height << 14, 16777215);
						GS60_Android_Main.gameState.canvas.setClip(listX, clipTop, listW, clipH, 1);
					}

					y = androidx.compose.ui.text.input.a_2.C(headerH, 5, 100, itemY);
				}
			}

			if (pass == 0) {
				int contentH = y + itemH - itemStep;
				if (headIndex != contentH) {
					paused4 = true;
				}

				boolean rotated;
				if (interrupted != GS60_Android_Main.gameState.screenWidth2 < GS60_Android_Main.gameState.viewHeight) {
					rotated = true;
				} else {
					rotated = false;
				}

				headIndex = contentH;
				int overflow = -(contentH - clipH);
				if (overflow < 0) {
					if (paused4 || rotated) {
						if (rotated) {
							// keep the relative scroll position after a rotation
							scrollOffset = (int) ((long) flushCount * (-overflow << 14) >> 14) >> 14;
						} else {
							scrollOffset = kernelIndex;
						}

						paused4 = false;
						animator.reset(72);
						animator.setBounds(listX, clipTop, listW, clipH);
						animator.setContent(1, contentH, -scrollOffset);
					}

					animator.update(frameTime);
					int offset = -animator.getOffset(1);
					scrollOffset = offset;
					flushCount = (offset << 14) / -overflow;
					kernelIndex = offset;
				} else {
					scrollOffset = 0;
					kernelIndex = 0;
					flushCount = 0;
				}
			}
		}

		GS60_Android_Main.gameState.canvas.clearClip();
		int bannerImgW = handLayer.width;
		int bannerImgH = handLayer.height;
		int bannerW = (GS60_Android_Main.gameState.screenWidth2 < GS60_Android_Main.gameState.viewHeight ? 565 : 547) * baseSize / 1000;
		int bannerH = (GS60_Android_Main.gameState.screenWidth2 < GS60_Android_Main.gameState.viewHeight ? 117 : 135) * baseSize / 1000;
		int bannerX = MathHelpers.scaleAndOffset(dlgW, bannerW, 2, dlgX);
		int bannerCenterY = dlgY + (MathHelpers.scaleProduct(faceLayer.width, 8, 128, scale) >> 14);
		int halfBanner = bannerH / 2;
		int bannerY = bannerCenterY - halfBanner;
		GS60_Android_Main.gameState.drawNineSlice(handLayer, bannerX, bannerY, bannerW, bannerH, bannerImgW, bannerImgH, bannerImgW / 3, bannerImgH / 3, 1, 16777215, (bannerH << 14) / bannerImgH);
		int bannerMidY = bannerY + halfBanner;
		int titleImgW = achievementsHeader.width;
		int titleImgH = achievementsHeader.height;
		int titleW = baseSize * (GS60_Android_Main.gameState.screenWidth2 < GS60_Android_Main.gameState.viewHeight ? 390 : 449) / 1000;
		int titleX = MathHelpers.scaleAndOffset(dlgW, titleW, 2, dlgX);
		int titleY = bannerMidY - titleH / 2;
		int titleLeft = titleX << 14;
		int titleTop = titleY << 14;
		int titleRight = titleX + titleW << 14;
		int titleBottom = titleY + titleH << 14;
		GS60_Android_Main.gameState.canvas.drawTexturedQuad(achievementsHeader, titleLeft, titleTop, titleRight, titleTop, titleLeft, titleBottom, titleRight, titleBottom, 0, 0, titleImgW << 14, titleImgH << 14, 16777215);
		if (closeIcon == null || !closeIcon.loaded) {
			if (closeIcon == null) {
				closeIcon = new TiledBitmap();
			}
			closeIcon.load("/m2_x2.png");
		}
		int closeSize = (GS60_Android_Main.gameState.screenWidth2 < GS60_Android_Main.gameState.viewHeight ? 130 : 140) * baseSize / 1000;
		int frameW = faceLayer.width;
		int closeInsetX = MathHelpers.scaleProduct(frameW, 15, 128, scale) >> 14;
		int closeInsetY = MathHelpers.scaleProduct(frameW, 12, 128, scale) >> 14;
		int halfClose = closeSize / 2;
		int closeX = dlgW + dlgX - closeInsetX - halfClose;
		int closeY = dlgY + closeInsetY - halfClose;
		GS60_Android_Main.gameState.drawInView(closeX, closeY, closeSize, closeSize, closeX, closeY, closeSize, closeSize, 17504, 50, 0);
		int closeLeft = closeX << 14;
		int closeTop = closeY << 14;
		int closeRight = closeX + closeSize << 14;
		int closeBottom = closeY + closeSize << 14;
		GS60_Android_Main.gameState.canvas.drawTexturedQuad(closeIcon, closeLeft, closeTop, closeRight, closeTop, closeLeft, closeBottom, closeRight, closeBottom, 0, 0, closeIcon.width << 14, closeIcon.height << 14, 16777215);
		GS60_Android_Main.gameState.canvas.popTransform();
		GS60_Android_Main.gameState.dialogId = 17504;
		GS60_Android_Main.gameState.canvas.popTransform();
		interrupted = GS60_Android_Main.gameState.screenWidth2 < GS60_Android_Main.gameState.viewHeight;
	}
}
