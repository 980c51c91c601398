package app.leaderboard;
import java.lang.reflect.Array;

/**
 * Window state for the sticker leaderboard. Most tables are fixed-size and allocated once, so
 * every index used on them must stay below their lengths: 1024, 192, 64, 32, 17, 10 or 3.
 */
public final class StickerWindow extends InactivityTimer {

    public TiledBitmap overlayLayer;
    public int gridIndex;
    public int cfCount;
    public TiledBitmap fillBarLarge;
    public boolean muted;
    public int bgCount;
    public TiledBitmap closeIcon;
    public int cellSize;
    public TiledBitmap jointLayer;
    public TiledBitmap frameFill;
    public int idleTicks;
    public TiledBitmap achievementsHeader;
    public TiledBitmap expandIcon;
    public boolean exitRequested;
    public TiledBitmap collapseIcon;
    public TiledBitmap buttonA;
    public TiledBitmap buttonB;
    public TiledBitmap buttonC;
    public int viewWidth;
    public TiledBitmap buttonD;
    public int originY;
    public TiledBitmap detailLayer;
    public int offsetX;
    public TiledBitmap handLayer;
    public int frameTop;
    public TiledBitmap keyLayer;
    public int alpha;
    public TiledBitmap buttonF;
    public int currentIndex;
    public int stepIndex;
    public InactivityTimer previous;
    public int weatherIndex;
    public boolean clampToWindow;
    public boolean active;
    public boolean animating;
    public int gainValue;
    public int amplitudeRange;
    public boolean manualUpdate;
    public int bandRange;
    public int dayIndex;
    public boolean smoothing;
    public int blendMode;
    public boolean seeking;
    public int headIndex;
    public int currentSticker;
    public int channelMask;
    public int alphaLevel;
    public int sku;
    public boolean autoPlay;
    public boolean interrupted;
    public int channelCount;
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
     * The 1024-entry arrays below share one length, so an id index valid in one is valid in all of
     * them.
     */
    public final short[] achievementIds = new short[1024];
    public final short[] cardSlot = new short[1024];
    public final SlotNode[] slots = new SlotNode[1024];
    /**
     * Each of these 32-int arrays holds 32 x 32 = 1024 bits, the same count as the 1024-entry
     * arrays.
     */
    public final int[] awarded = new int[32];
    public final int[] loadedBits = new int[32];
    public final int[] availableBits = new int[32];
    public final int[] activeMask = new int[32];
    public final int[] animMask = new int[32];
    public final int[] completedBits = new int[32];
    public final int[] pitchTable = new int[32];
    public final int[] awardClaimed = new int[32];
    public final int[] counts = new int[32];
    public final int[] gainTable = new int[32];
    public final boolean[] pageVisible = new boolean[17];
    public final boolean[] pageLocked = new boolean[17];
    public final int[] cellLimits = new int[32];
    public final int[] altFoundations = new int[32];
    public final int[] bandTable = new int[17];
    public final int[] stateTable = new int[17];
    public final int[] attemptCounts = new int[17];
    public final int[] goalCounts = new int[17];
    /**
     * These four arrays share the length 64, so one index reaches an entry in each.
     */
    public final short[] frameX = new short[64];
    public final short[] frameY = new short[64];
    public final short[] frameWidth = new short[64];
    public final short[] frameHeight = new short[64];
    public final int[] slotValues = new int[32];
    public final boolean[] tierFlags = new boolean[3];
    public final int[] tierCounts = new int[3];
    /**
     * offsets and kinds share the length 192, so one index reaches an entry in both.
     */
    public final int[] offsets = new int[192];
    public final byte[] kinds = new byte[192];
    public final short[] stickerIds = new short[1024];
    public final int[] stickerValues = new int[1024];
    public final Element[] elements = new Element[1024];
    public final int[] rowX = new int[10];
    public final int[] rowY = new int[10];
    public final int[] rowState = new int[10];
    public final int[][] levelCells;
    public final int[] columnX;
    public final int[] columnY;
    public final int[] columnState;
    public final boolean[] columnVisible;
    public final boolean[] columnLocked;
    public final Group primaryGroup;
    public final Group secondaryGroup;
    public final Group tertiaryGroup;
    public final Element[] previews;
    public SlotNode currentNode;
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
    public final Object lock;
    public SlotNode selectedNode;
    public Element selectedElement;
    public final Object mutex;
    public InactivityTimer next;

    public StickerWindow() {
        // 17 x 25 grid
        int[] dims = new int[2];
        dims[1] = 25;
        dims[0] = 17;
        // Array.newInstance builds int[dims[0]][dims[1]], so this is int[17][25]. The first index
        // runs 0..16, the same range as the 17-entry column arrays, and the second runs 0..24.
        levelCells = (int[][]) Array.newInstance(int.class, dims);
        columnX = new int[17];
        columnY = new int[17];
        columnState = new int[17];
        columnVisible = new boolean[17];
        columnLocked = new boolean[17];
        primaryGroup = new Group();
        secondaryGroup = new Group();
        tertiaryGroup = new Group();
        previews = new Element[4];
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
        // Starts at 3 each time a window is built.
        attemptsLeft = 3;
        // -1 lies outside every array range here, so it cannot be mistaken for a real index.
        pendingIndex = -1;
        enabled = true;
        ready = false;
        flags = 0;
        frameCounter = 0;
        // Uses the same -1 value as pendingIndex.
        selectedId = -1;
        closing = false;
        waiting = false;
        stateCode = 0;
        refreshPending = false;
        finished = false;
        holdTicks = 0;
        for (int index = 0; index < 4; index++) {
            previews[index] = null;
        }
        lock = new Object();
        for (int index = 0; index < 1024; index++) {
            stickerIds[index] = 0;
        }
        for (int index = 0; index < 32; index++) {
            altFoundations[index] = 0;
        }
        for (int index = 0; index < 1024; index++) {
            elements[index] = null;
            slots[index] = null;
        }
        selectedNode = null;
        selectedElement = null;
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
        // The id is zero-padded to four digits. For example, 7 gives "/stickers_0007.anm", 42
        // gives "/stickers_0042.anm", and 1234 gives "/stickers_1234.anm".
        filename.append("/stickers_");
        // Each check adds one zero, so ids of 10000 or more get five or more digits with no
        // padding. Negative ids pass all three checks, so -5 gives "/stickers_000-5.anm".
        if(id < 1000) filename.append("0");
        if(id < 100) filename.append("0");
        if(id < 10) filename.append("0");
        filename.append(id);
        filename.append(".anm");
        // Only the built path is looked up in the registry, so the result depends on how the asset
        // names are spelled there.
        return AssetRegistry.containsAsset(filename.toString());
    }
}
