package app.leaderboard;

import android.app.AlertDialog;
import android.os.Message;
import android.os.SystemClock;
import android.util.SparseIntArray;
import app.concurrent.TaskRunnable;
import app.dispatch.Brush;
import app.dispatch.DispatchRunnable;
import com.renririo.freecell.solitaire.GS60_Android_Application;
import com.renririo.freecell.solitaire.GS60_Android_Main;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.CRC32;
import particles.BitReader;
import particles.ParticleSystem;

/**
 * The game's state: one object, reached as GS60_Android_Main.gameState. It holds the screens, the
 * canvas, fonts, sounds and player data, and runs the frame loop, input and screen changes.
 */
public final class GameState {
    public boolean abPending;
    public int abRequestTime;
    public int abValueCount;
    public int[] abValues;
    public TiledBitmap accountBoxImage;
    public int[] achievementLevels;
    public MainMenuScreen achievementManager;
    public int achievementMask;  // bit n: game level n has new stats (a best set by a win); the pause menu's stats button shows it, the stats page clears it
    public TiledBitmap actionBtnFill;  // the tintable button face (/m2_action_btn_fill.png)
    public TiledBitmap actionBtnFillImage;
    public TiledBitmap actionBtnImage;  // the action button face (/m2_action_btn.png)
    public TiledBitmap actionBtnStroke;  // the outline drawn over actionBtnFill (/m2_action_btn_stroke.png)
    public TiledBitmap actionButton;
    public TiledBitmap actionButtonFill;
    public TiledBitmap actionButtonStroke;
    public int actionCount2;
    public TiledBitmap actionFillImage;
    public TiledBitmap actionStrokeImage;
    public boolean active;
    public int activeGameId;
    public short activeIndex = -1;  // game level whose resume prompt is up; -1 for none
    public int activeRegionId;  // touch id of the message panel the update pass registered
    public HomeScreen activeScreen;
    public LeaderboardScreen adController;
    public int adCounter;
    public AdManager adManager;
    public SyncRequest adManager2;
    public TiledBitmap[] adRewardImages;
    public StickerWindow adScheduler;
    public TiledBitmap[] adSlots = new TiledBitmap[64];  // the image of each asset slot (BoardScreen.requestLoad)
    public SolitaireBoard adState;
    public int adTrigger;  // interstitial placement for the next round start (1..6, see ActionRouter.showPlacementAd)
    public String adjustAdId;  // the Adjust attribution id (analytics tracking_id)
    public boolean adsDisabled;
    public boolean adsLoaded;
    public boolean adsReady;
    public boolean adsRemoved;
    public boolean adsShowing;
    public int[] altCardIds;
    public TiledBitmap altDecorRight;
    public TiledBitmap altWallpaper;
    public AnalyticsReporter analytics;
    public int analyticsContext;
    public StringTable analyticsLog;
    public int animFrame;
    public boolean animating4;
    public boolean animating5;  // settings toggle 1059 (read by the rule classes' layouts)
    public boolean animating7;
    public boolean animating8;  // cleared when the flip-cards offer opens
    public GameKeyHandler animationState;
    public AdScreen animationState2;
    public int appLaunchCount;
    public int appVersion;  // app version, recorded with each round
    public Brush applySound;
    public int assetCount;  // asset slots in use
    public int[] assetIds = new int[64];  // theme asset id of each asset slot (findPendingIndex)
    public int[] assetSizes;
    public boolean autoComplete;
    public boolean autoCompleted;
    public int[] autoDeal;
    public boolean autoMove;
    public boolean autoMoveEnabled;  // set after a purchase is delivered
    public boolean autoPlay;
    public CongratsScreen autoPlayer;
    public long autoSaveCount;
    public int autoSaveInterval;
    public int[] autoStack = new int[12];  // daily bonus percent per bonus tile (12), shown by SpriteAnimator's "bonus_percent" text
    public TiledBitmap avatarFrame;  // frame image around avatar pictures
    public TiledBitmap backButtonImage;
    public TiledBitmap backButtonImage2;
    public int backCardId = 2000;  // chosen card back (theme asset id)
    public int backCardSaved;  // applied card back id
    public TiledBitmap backImage;  // the card back of the applied card theme
    public InactivityTimer backRenderer;
    public Brush backSound;
    public TiledBitmap backgroundImage;
    public TiledBitmap backgroundSprite;
    public String[] bannerTexts;
    public int barX;  // number of queued rewarded-ad rewards (colorTable / fanOffsets, at most 8)
    public int baseScale = 16384;  // the card offset scale a pile starts with (Q14 1.0); other pile scales multiply the offsets
    public int batchIndex;
    public int bestIndex = -1;  // rules page opened from the catalog for this game; -1 for none
    public int[] bestTimes;
    public int bgCardId = 1000;  // chosen table (theme asset id)
    public int bgColor;
    public int[] bgIds;
    public int bgSaved;  // applied table id, 0 for none
    public String bidUrl;
    public MicrotransactionService billingManager;
    public SaveData bitFlags;
    public long[] bitFlags2;
    public TiledBitmap[] bitmapCache;
    public TiledBitmap[] bitmapCache2;
    public int[] bitmask;
    public int[] bitmaskB;
    public int blendMode;
    public ActionRouter board;
    public int[] boardDepths;
    public TiledBitmap boardImage;  // the table of the applied card theme
    public boolean boardLayoutDirty;
    public boolean boardLocked;  // the leaderboard could not be shown; the next screen says so
    public boolean boardLocked2;
    public BoardScreen boardState;
    public int boardX;  // left of the board area (refreshLayout)
    public int boardY;
    public byte[] bodyBytes;
    public int bodyEnd;
    public int bodyStart;
    public int bonusAmount;
    public int bonusDay = -1;  // the day (DailyBonusScreen.today) on which the daily bonus was last offered, kept in the save (version 8); -1 for none
    public int bonusCount;
    public boolean bonusEnabled;
    public int[] bonusIds;
    public int bonusPoints2;  // FreeCell sticker rule mask (kind 3)
    public int[] bonusThresholds;
    public boolean bonusesActive;  // the round summary shows the daily and friend bonus pages
    public Brush boostOffSound;
    public Brush boostOnSound;
    public String bootMessage;
    public TiledBitmap borderImage;
    public TiledBitmap bottomBackground;
    public TiledBitmap bottomBarImage;
    public int[] bottomPos;
    public int bounceOffset;
    public TiledBitmap btnFillImage;
    public Brush bufferB;  // sound of an undo that has nothing to undo
    public int bufferEnd;
    public boolean busy;
    public AtomicBoolean busy2 = new AtomicBoolean();  // set while the player's data is being reset or synced; network actions wait
    public int buttonCount;
    public TiledBitmap buttonFrame;  // frame image of the sign-in panel's buttons
    public TiledBitmap[] buttonSprites;  // coin store: button and item images
    public Brush buySound;
    public boolean cacheValid;  // the message popup's layout is measured
    public int cacheVersion;
    public byte[] cameraBytes;
    public boolean canUndo;
    public int canfieldXp;
    public int[][] cardBitmaps;
    public int[] cardBuffer;
    public PregameScreen cardCatalog;
    public int[] cardCounts2;
    public SparseIntArray cardCounts3;
    public PostGameScreen cardDrawer;
    public boolean[] cardFaceUp;
    public int[] cardFlags;
    public int[] cardFlags2;
    public SlotState[][] cardGrid;
    public int[] cardIcons;
    public int[] cardIds;
    public int[] cardIds2 = new int[0];  // card id of each offer
    public TiledBitmap cardImage;  // the card fronts of the applied card theme (13 ranks across, 4 suits and the joker down)
    public String[] cardNames2;  // coin store: text of each label
    public int[] cardOrder;
    public int[] cardOrder2;
    public int[] cardRanks;
    public TiledBitmap cardShadowImage;
    public int[] cardSlots;
    public SlotState[][] cardSlots2;
    public int cardSpacing;
    public int[] cardStack;
    public int[] cardStates;
    public int[] cardValues;
    public int cardWidth;
    public int cardWidth2;
    public int cardsLeft;  // lastweek_ver from the userdata sync
    public int cdnVersion;
    public int cellCount;  // XP carry in 14-bit fixed point between rounds
    public int cellCount2;
    public int[] cellFlags;
    public CellFrame cellFrame;
    public int cellSlotC = 3000;  // chosen card fronts (theme asset id)
    public int cellSlotD;
    public EventQueue challengeState;
    public int checkpoint;
    public int chineseXp;
    public int coinAnimationAmount;  // coins the purchased-coins animation shows
    public int coinAnimationDuration;  // length of the purchased-coins animation in ms
    public int coinAnimationStart;  // uptime when the purchased-coins animation started
    public int coinBadge;  // coins shown on the round summary's badge (drawBadge); 0 shows none
    public boolean coinPackagesLoading;  // the coin store's offers are still loading
    public int coinWonPerGame;
    public TiledBitmap coinsBarImage;
    public int colorB;
    public int colorG;
    public int colorR;
    public int[] colorTable;
    public int[] columnBuffer;
    public int[] columnHeights;
    public int[] columnHeights2;
    public int[] columnIndexes;
    public boolean[] columnLocked;
    public int[] columnOffsets;
    public boolean compactLayout;  // the round summary uses the narrower portrait panel
    public int configCount;
    public String[] configKeys;
    public String[] configValues;
    public ConnectionNotice connectionNotice = new ConnectionNotice();  // guaranteed-deal notice shown by the game screen
    public int contentHeight;  // height of the menu title area
    public int[] contentInsets = new int[2];  // top insets of the game select strip (index 1)
    public int contentLeft;
    public int contentWidth;  // width of the menu side panel in landscape, the view width in portrait
    public int contentX;  // left of the menu side panel in landscape, 0 in portrait
    public int contentY;  // top margin of the view; the profile bar starts here
    public int[] counters;
    public int curStateId;  // the player's team id, 0 for none
    public InactivityTimer currentCanvas;
    public PlayerStats currentEntry;  // stats record of the game being played (the stats page opens on it)
    public int currentKeyIndex;  // the player's level, 0-based (checkLevelUp raises it as XP, stat 6, grows)
    public int currentLevel;
    public int currentMusic;
    public int currentSkin;
    public int cursorIndex;  // analytics rnd (PlayerInfoSupplier 3)
    public int[] cycleDepths;
    public boolean dailyBonusGiven;  // the daily bonus applies to this round's coins
    public int dailyBonusLevel;
    public int dailyBonusPercent;
    public int dailyCoinsPerFriend;  // coins per friend in the daily bonus
    public TiledBitmap darkButtonImage;
    public int dayCounter;
    public int dealCount;
    public int[] dealDepths;
    public int[] dealOrder;
    public int deckSize;
    public TiledBitmap decorImage;  // the splash screen's decoration left of the tip
    public TiledBitmap decorImageLeft;
    public TiledBitmap decorImageRight;
    public TiledBitmap decorMiddle;
    public Font2 defaultFont;  // the font that Font2.selectSlot (setColors) made current; the text helpers draw with it
    public GameSelectScreen defaultScreen;
    public int delayTicks;
    public int deletionRequested;  // an account deletion is pending (settings page 8)
    public int depth;
    public int deviceDensity;
    public int deviceId;  // id of this device, recorded with each round
    public GameDialog dialog = new GameDialog();  // the game screen's modal dialog (GameKeyHandler reads it through local GameState variables)
    public int dialogId;
    public PregameScreen dialogScreen;
    public TiledBitmap dialogView;
    public short difficultyLevel;  // the selected game level (0..15)
    public int[] dimmedButton;
    public boolean dirty;
    public boolean dirty2;
    public boolean dirtyFlag;
    public boolean dirtyFlag3;
    public TiledBitmap dividerImage;  // the divider ornament (/m2_divider.png)
    public TiledBitmap dividerSprite;
    public int drBonusPct;  // daily-reward coin bonus percent per level
    public Brush drMove1Sound;
    public Brush drMove2Sound;
    public Brush drMove3Sound;
    public Brush drMove4Sound;
    public Brush drStartSound;
    public Brush drStopSound;
    public Brush drUpgradeSound;
    public int dragIndex;  // install time in epoch seconds (interstitials wait installOffset after it)
    public int dragOffset;
    public int dragSlot;  // top of the board area on the game screen (TutorialBox, GameKeyHandler)
    public Brush dropSound;
    public ParticleSystem effectManager;
    public Brush[] effectsL;
    public Brush[] effectsM;
    public TiledBitmap emptyPileImage;
    public int eventCount;
    public SessionState eventTracker;
    public boolean exitFlag;
    public TiledBitmap extraButtonImageA;
    public TiledBitmap extraButtonImageB;
    public int[] extraIndexes;
    public int extraLevel;
    public String[] extraProductIds;  // coin store: product id of each button, null for a watch-ad button
    public int[] faceDownCounts;
    public int[] faceUpCounts;
    public int fadeDelay;  // height of the board area on the game screen (TutorialBox, GameKeyHandler)
    public int fadeMode;
    public int[] fanOffsets;
    public int featureFlags;
    public TiledBitmap fillColorImage;
    public boolean firstLaunch;  // no tutorial was finished yet: the game screen's menu is hidden until one is
    public boolean fixedWidthDigits;
    public TiledBitmap flipArrowImage;
    public int fltrParamA;
    public int[] focusOffsetsX;  // theme picker: horizontal focus of each table image (per mille of 1024)
    public TiledBitmap fontCaption;
    public Font2 fontDailyBonus;
    public Font2 fontExtra;
    public Font2 fontLarge;
    public Font2 fontMedium;
    public Font2 fontScoreSummary;
    public Font2 fontSmall;
    public TiledBitmap footerSprite;
    public int[] foundationCards;
    public int[][] foundationMap;
    public int foundationMask;  // bits 0-3: which of piles 4-7 a card reached (game type 3)
    public int[] foundationScores;
    public int frame;
    public int[] frameCounter;
    public int frameDelay;
    public int frameDelta;
    public TiledBitmap frameImage;
    public int frameTime;
    public int[] freeCellCards;
    public int freeCellCount;  // applied card fronts id
    public int freecellXp;
    public int friendBonus;
    public int friendCount;
    public int[] frontCandidates;
    public FtueFlipCardsScreen ftueScreen;
    public TiledBitmap gameButtonImage;
    public int gameHeight;
    public TiledBitmap[] gameIconImages = new TiledBitmap[17];  // game preview icons by game number (drawSpriteFrame)
    public ThemePickerScreen gameLogic;
    public ScreenController gameMessages;
    public int[] gameMoves = new int[16];  // per game type (index gameType-1): moves of the round in play, cleared on a new deal
    public int[] gamePayoutCounts;
    public DailyBonusScreen gameRules;
    public int[] gameScores = new int[16];  // per game type (index gameType-1): score of the round in play, cleared on a new deal
    public GameKeyHandler gameScreen;
    public SlotState gameSelection;
    public int gameStarts;  // how many times a round screen was entered (GameKeyHandler.onStage); every 7th raises the periodic event
    public String gameTitle;
    public int gameType;
    public int gameVariant;  // levels the round just finished gained (its summary offers the level-up ad)
    public int gameXp;  // XP the finished round earns (as shown)
    public boolean[] gamesStarted = new boolean[16];  // per game type (index gameType-1): a round of it was dealt outside the first-run tutorial
    public int gapWidth;
    public GdprConsent gdprConsent;
    public TiledBitmap gmgButtonImage;  // home button of kind 1, more games (/m2_home_gmg_button.png)
    public int golfXp1;
    public int golfXp2;
    public int gridOffset;
    public boolean[] groupCleared;
    public int harpXp;
    public boolean hasDoubleBoost;  // double_boost_given from the userdata sync
    public boolean hasPendingDownload;  // a userdata sync was asked for while none could run
    public boolean hasScoreBonus;  // settings, Card Speed fast (1066)
    public boolean hasSelection;
    public boolean hasWinnableGiven;  // winnable_given from the userdata sync
    public boolean hasWon;
    public boolean hasWon2;
    public boolean hasWon3;  // the theme picker was shown (action 23 shows it before the first resumed round)
    public int hexColors;
    public boolean hidden;
    public int highlightIndex = -1;  // game level whose streak message is up; -1 for none
    public int highlightInset;  // half of highlightSize
    public int highlightSize;  // drag highlight growth in pixels (quarter card height at most)
    public int hintCount;  // hints bought; reset after every full sync
    public int hintCount2;
    public CoinStoreScreen hintHelper;
    public boolean hintsEnabled;  // settings, Notifications off (1062, shown inverted)
    public int hintsUsed;  // hints used this round
    public int[] hitCounts;
    public boolean holdEnabled;
    public HomeScreen homeScreen;
    public SlotState homeSprite;  // home screen sprite whose effects onHide releases
    public TiledBitmap homeTitleImage;
    public TiledBitmap hudImage;
    public TiledBitmap hudPanelImage;
    public boolean idle;  // no scripted card flight ran this frame
    public int imageCount;
    public String imageSet;
    public boolean inGame;
    public int[] indexBuffer;
    public int infoCount;
    public boolean inputEnabled;
    public MicrotransactionService inputHandler;  // the billing service (its stand-in answers unpaid)
    public TiledBitmap insideStrokeImage;
    public String installId;
    public int introShownMask;
    public boolean introsDisabled = true;  // the game screen starts a round at once (tryMoveCard): nothing in the tree draws or closes the per-game intro popup that popupActive waits for
    public boolean inverted;
    public boolean isAnimating;
    public boolean isDragging;
    public boolean isEnabled;
    public boolean isFast;
    public boolean isReplaying;
    public int jokerBits;  // bit gameType set once that game's tutorial was seen (SolitaireBoard.endTutorial, GameKeyHandler)
    public int[] jokerStacks;  // theme picker: vertical focus of each table image
    public int jokerTutorialShown;
    public int jokerTutorialStage;
    public GameCommandHandler journalStore;
    public int jumpCount;
    public boolean keyDown;
    public GameScreen keyHandler;
    public int[] keyTimes;  // total XP at which each level ends
    public String killSwitchMsg;
    public int kingsCornerXp;
    public int klondikeXp1;  // XP per won round by game and variant (Klondike ranks 0-3)
    public int klondikeXp2;
    public int klondikeXp3;
    public int klondikeXp4;
    public String label;
    public int largeFontSize;
    public int largeSkin;
    public int lastCommand;
    public int lastDealType;
    public int lastDifficulty;
    public long lastFinishTime;
    public int lastFrameTime;
    public int lastGameKind;  // game type of the finished round
    public int lastGameNumber;
    public int lastGameSeed;
    public int lastGameTime;
    public int lastMoveCount;
    public int lastMoveId;
    public int lastPromptLevel;
    public int lastRating;
    public int lastSaveTime;
    public int lastScore;
    public int lastTouchIndex;
    public Brush launchSound;
    public int[] layerDepths;
    public String layoutSize;
    public TiledBitmap leaderboardButton;
    public TiledBitmap leaderboardButtonImage;  // home button of kind 3 (/m2_home_leaderboard_button.png)
    public ConfigFlags leaderboardManager;
    public TiledBitmap leftPile;
    public int levelCount;  // number of levels in keyTimes / rankCurrentXp
    public InactivityTimer levelManager;
    public int[] listAux2;
    public int[] listBottom;
    public boolean[] listFlagsBool;  // coin store: labels that show the reward coins
    public int[] listLeft;
    public int[] listOrigins;
    public int listSize;
    public int[] listTop;
    public SpriteAnimator listener;
    public int loadedLength;  // byte count of the asset read last (trackLoading)
    public Thread loaderThread;  // runs DispatchRunnable mode 9
    public int loginState;
    public TiledBitmap logoSprite;
    public int[] lossCoinPct;
    public int[] lossVipPct;
    public FtueFlipCardsScreen mainMenuScreen;
    public HomeScreen mainScreen;
    public AtomicBoolean maintenanceMode = new AtomicBoolean();  // the server reports leaderboard maintenance
    public int mediumFontSize;
    public boolean[] menuFlags;
    public int menuIndex;
    public HomeScreen menuScreen;
    public String message;
    public MessageQueue messageQueue = new MessageQueue();  // messages over a screen (StickerWindow draws it)
    public double minScreenInches;
    public boolean mirrored;
    public String moreGamesUrl;
    public Brush moveBadSound;
    public boolean moveDirty;
    public Brush moveGood1Sound;
    public Brush moveGood2Sound;
    public int moveId;
    public int moveLimit;
    public int[] moveLimits;
    public Brush moveScoreSound;
    public Brush moveUndoSound;
    public int movesEffect;
    public int musicTrack;
    public boolean mustRedraw;
    public GameStateController nameState;
    public TiledBitmap navButtonsImage;
    public int navCount;
    public boolean needsRebuild;
    public PregameScreen newGameScreen;
    public TiledBitmap newTagImage;  // the "new" badge on home buttons (/m2_home_new_tag.png)
    public boolean noAdsPurchased;  // the remove-ads product was bought (not just restored)
    public int[] normalGraphic;
    public int[] normalX;
    public int[] normalY;
    public String notes;
    public ReminderNotifier notifier = new ReminderNotifier();  // the reminder notification (updateTimer reschedules it)
    public int offerCount;  // number of offers in offerTypes / offerProductIds
    public String[] offerProductIds = new String[0];  // product id of each offer
    public int[] offerTypes = new int[0];  // kind of each offer (3 = an in-app product)
    public int offsetX2;  // focus column a popup command (22-24) selects
    public int offsetY2;  // focus row a popup command (22-24) selects
    public int[] offsets;
    public boolean onlineMode;
    public int[] openCounts;
    public MainMenuScreen optionsScreen;
    public Brush outOfMovesSound;
    public TiledBitmap outsideFillImage;
    public TiledBitmap outsideStrokeImage;
    public int overlayCount;
    public int[] overlayPressedGraphic;
    public int overlayState;
    public int[] overlayY;
    public int[][] ownedMaskByGroup;
    public int pageIndex;
    public int panelHeight;  // height of the profile bar (drawProfile)
    public TiledBitmap panelSprite;
    public int panelWidth;  // width of the menu side panel (as contentWidth)
    public int panelWidth2;
    public TiledBitmap patternImage;
    public PauseMenu pauseMenu;
    public Brush pauseSound;
    public boolean paused;
    public int pendingAction;
    public Object pendingData;
    public short pendingDifficulty;  // game index to switch to when the game screen is left
    public boolean[] pendingIntro = new boolean[17];  // per game type, the intro popup is still to be shown
    public volatile int pendingSoundId;  // a sound for DispatchRunnable mode 9 to play
    public String pendingUrl;
    public int[] pileFlags;
    public TiledBitmap pileNumbersImage;
    public int[] pileSizes;
    public boolean[] pileVisible;
    public PlayerStats[] piles = newStatsRecords();  // the 23 game variants' stats records, by game type then variant (newStatsRecords)
    public PlatformContext platformContext;
    public TiledBitmap playButton;
    public GameKeyHandler playScreen;
    public int[] pointValues;
    public TiledBitmap pointerHandImage;  // the pointing hand of drawPointerHint (/m2_tutorial_hand.png)
    public boolean pointerInRegion;  // the pointer is down inside the view while a message panel shows
    public int pokerXp;
    public boolean popupAnimating;  // the message popup at the front of history is sliding in
    public int popupFromX;  // message popup slide start (14-bit fraction of the view)
    public int popupFromY;
    public PopupScreen popupScreen;
    public int popupToX;
    public int popupToY;
    public Vector<Object> popups = new Vector<>();  // popups over the board, front first (Popup items)
    public boolean postScoreSent;  // the due score post went out with a sync
    public int presetSizeC;  // XP per won round, game 2 rank 0
    public int presetSizeD;
    public int presetSizeE;
    public int presetSizeG;
    public int presetSizeH;
    public int presetSizeI;
    public int presetSizeL;
    public int presetSizeM;
    public int presetSizeO;
    public int presetSizeT;
    public int[] pressedGraphic;
    public int pressedId;
    public int[] pressedY;
    public Brush previewSound;
    public int previousGameId;
    public int[] priceDrawHeight;
    public int[] priceDrawWidth;
    public int[] priceDrawY;
    public int[] priceHeight;
    public int[] priceY;
    public TiledBitmap profileFrameImage;  // frame around the player's avatar in the logged-in panel
    public TiledBitmap progressBar;  // the level progress bar image of the sign-in panel
    public String promoMessage;  // text of the theme store promo panel
    public ThemePickerScreen promoScreen;
    public int promptCloseTime;  // uptime when the resume prompt began shrinking away (tryStart(5)); 0 = not closing
    public int promptLevel;
    public int promptOpenTime;  // uptime when the resume prompt began growing in; 0 = it starts on its next frame
    public int promptState;  // cleared by the panels' update pass each frame
    public boolean promptsEnabled;  // home may prompt (daily bonus): the first-launch choice was made in an earlier run
    public boolean promptsSuppressed;
    public boolean purchasePending;  // a purchase flow is running
    public boolean quickMode;
    public int quickRedo;
    public boolean quitDialogShown;
    public boolean quitRequested;
    public boolean randomDeal;  // set by the Auto-Complete toggle
    public int randomTip;  // the tip index drawn at random
    public int[] rankCurrentXp;  // XP multiplier per mille for each level
    public PauseMenu ratingPrompt;
    public int[] rbCounters;
    public int refSize;
    public boolean releaseMode = true;  // hides the splash's debug tip label
    public boolean reloadPending;
    public AtomicBoolean renderFlag;
    public boolean replayDeal;  // redeal the current seed on the next board frame
    public int requestFlags;
    public boolean requestPending;
    public boolean restartPending;
    public String resultId;  // id of the won round's result record
    public boolean resultPending;
    public boolean resumeRequested;  // the activity resumed on a day whose daily bonus was not yet offered (resetResumedFlag); home opens the daily bonus once for it
    public boolean resumed2;  // Poker sticker rule flag (kind 16)
    public int rewardCardHeight;
    public int rewardCardWidth;  // board design width that the game screen lays the board out for
    public int[] ribbonAlphaA;
    public ParticleEffect[][] ribbonEffects;
    public int[] ribbonLevelsA;
    public int[] ribbonRefWidths;
    public int[] ribbonSpriteScale;
    public int[] ribbonTextAnchors;
    public int[] ribbonTextSizes;
    public int[] ribbonTextXs;
    public int[] ribbonTextYs;
    public int[] ribbonTransXEnd;
    public int[] ribbonTransXFade;
    public int[] ribbonTransXMid;
    public int[] ribbonTransXStart;
    public int[] ribbonTransXStop;
    public int[] ribbonTransYEnd;
    public int[] ribbonTransYStart;
    public TiledBitmap rightPile;
    public boolean rightToLeft;  // settings toggle 1060
    public int roundFlags;  // bit 0: the round has started (its first playable frame); the play clock runs only then. resetFlags clears it
    public String roundId;  // id of the round's score post
    public int roundXp;  // XP the finished round earns
    public TiledBitmap rulesButton;  // home button of kind 10 (/m2_home_rules_button.png)
    public MainMenuScreen rulesScreen;
    public String[] rvPlacementIds;  // coin store: ad placement of each watch-ad button
    public boolean saveSuppressed;  // do not save after a deal settles
    public int[] sbCounters;
    public int score;  // the finished round's score, reported with it (GameKeyHandler.finishRound)
    public GameSelectScreen scoreBoard;
    public TiledBitmap scoreBoxImage;
    public int[] scoreBreakdown;
    public int scoreEffect;
    public int[] scorePostedVipPct;
    public int scoreValue;
    public TiledBitmap scoreboxPlayerImage;
    public ThemeColors screen;
    public int screenHeight;
    public int screenHeight2;
    public int screenHeight3;
    public int screenWidth;
    public int screenWidth2;
    public int screenWidth3;
    public int scrollOffset;
    public TiledBitmap scrollThumb;
    public TiledBitmap scrollTrack;  // the scroll bar image (/m2_scrollbar_bg.png)
    public TiledBitmap secondaryButtonImage;
    public int seenShopVersion;
    public int selectCount;
    public Brush selectSound;
    public int selectedStateId;
    public boolean servicesReady = true;  // the game screen draws its buttons (menu 51000, whose id the back key takes as dialogId) only while set, and nothing in the tree sets it: the services initServices starts are ready once the state is built
    public boolean sessionActive;  // the activity is in the foreground: from the resume hand-off to onPause
    public int sessionCount;
    public int sessionId;  // id of this session, recorded with each round
    public TiledBitmap sessionLog;
    public TiledBitmap settingsButton;
    public TiledBitmap settingsButtonImage;  // home button of kind 6 (/m2_home_settings_button.png)
    public MainMenuScreen settingsScreen;
    public TiledBitmap shopButton;
    public TiledBitmap shopButtonImage;  // home button of kind 4 (/m2_home_shop_button.png)
    public int shopVersion;
    public Brush shuffleSound;
    public TiledBitmap[] slotImagesA = new TiledBitmap[16];
    public TiledBitmap[] slotImagesB = new TiledBitmap[6];
    public int[] slotIndexes;
    public int[] slotOrder;
    public int[] slotScores;
    public TiledBitmap smallClubImage;
    public TiledBitmap smallDiamondImage;
    public TiledBitmap smallHeartImage;
    public TiledBitmap smallSpadeImage;
    public FeatureFlags2 socialState;
    public TiledBitmap softButtonsImage;
    public SoundManager soundManager = new SoundManager();  // made with the state, so that the save can set its switches
    public Brush soundPopupFly = new Brush();  // played when a score popup flies to the score
    public Brush soundScoreDown = new Brush();  // played when a move loses points
    public SlotState spinner;  // the splash screen's loading spinner
    public TiledBitmap spinnerImage;  // the loading spinner (/m2_spinner.png)
    public TiledBitmap spriteX2;
    public TiledBitmap spriteY2;
    public TiledBitmap starImageA;
    public TiledBitmap starImageB;
    public int startBottom;
    public int startLeft;
    public int startRight;
    public long startTime;
    public long startTime2;
    public int startTime3;  // uptime when the splash tip was chosen
    public long startTime4;
    public int stateFlags;
    public boolean stateOverflow;  // cleared when the sync reports team_updated
    public TiledBitmap statsButton;  // home button of kind 7, the stats (/m2_postgame_stats_button.png)
    public TiledBitmap stickersButton;
    public TiledBitmap stickersButtonImage;  // home button of kind 2 (/m2_home_stickers_button.png)
    public volatile boolean stopRequested;  // ends DispatchRunnable mode 9 (destroyGame)
    public boolean storeLoaded;
    public boolean storeLoaded2;  // loadStore has run (the home screen runs it once)
    public String suitSymbols = "A23456789TJQK";  // rank labels by card code - 1, shown on empty piles that take one rank (Canfield and VanishingCross foundations, FreeCellGame's J/Q/K groups)
    public GameKeyHandler summaryScreen;
    public AtomicBoolean suspended = new AtomicBoolean();  // sticker downloads wait while set
    public int swayAngle = 16384;  // 14-bit scale of frames and their insets, read as uiScale is (nothing sets either)
    public boolean[] tableFlags;
    public TiledBitmap talkBubble;  // the splash screen's tip bubble
    public boolean teamChosen;  // the player has picked a team
    public byte[] textData;
    public BitReader textReader;
    public TiledBitmap thirdBtnImage;
    public int timeEffect;
    public int tipCount;
    public int tipFadeDelay = 5000;  // ms the splash tip shows before it fades
    public int tipIndex;  // index of tipText among the saved tips; -1 for the built-in one
    public String tipText;  // the splash tip chosen this run
    public String title;  // message shown while busy2 is set
    public TiledBitmap titleSprite;
    public int tooltipId = -1;  // touch id of the info popup shown by showTooltip; -1 for none
    public TiledBitmap topBackground;
    public TiledBitmap topBarImage;
    public int[] touchDrawX;
    public int[] touchDrawY;
    public boolean touchInside;  // the pointer is down inside the view (round summary)
    public int triggerCount;  // daily requests sent since the team changed
    public ScreenController tutorial;
    public TiledBitmap tutorialButton;  // home button of kind 9 (/m2_home_tutorial_button.png)
    public boolean tutorialFinished;  // the first-run tutorial was closed
    public boolean tutorialPending;  // the round being dealt is the first-run tutorial; endTutorial then returns to the menu
    public boolean tutorialRequested;
    public boolean tutorialSkipped;  // the tutorial was skipped this round
    public int uiScale = 16384;  // 14-bit scale of the leaderboard dialog's frames
    public boolean undoAllowed = true;  // settings, Auto-Complete on (1061); a new player's is on and not yet asked (randomDeal off)
    public boolean undoFlag;  // a score post is due with the next sticker sync, whose reply carries the leaderboard
    public int undoLimit;  // daily bonus reward tier reached with a rewarded ad
    public int undosEffect;
    public int unlockDuration;
    public int[] unlockTimes = new int[16];  // Unix seconds each game level was unlocked until; -1 never expires
    public AtomicBoolean updateFlag;
    public GameStateController updater;  // DispatchRunnable mode 9
    public SessionState upsellPopup;
    public boolean useAutoHint;
    public int[] vbCounters;
    public int versionCode;
    public String versionText;
    public boolean vibrationEnabled;  // vibrate on foundation moves and undo
    public GameKeyHandler view;
    public int viewHeight;
    public int viewWidth;
    public TiledBitmap wallpaperPattern;  // the menu background's tiled pattern (/m2_wallpaper_pattern_1.png)
    public int weekCount;
    public boolean whatsNewPending;
    public int winCoins;
    public boolean winMode;
    public Brush winSound;
    public int[] winnableDealCounts = new int[68];  // seeds left in each winnableDeals list
    public boolean winnableDealTaken;  // a Winnable Deal was taken for the round being started
    public int[][] winnableDeals = new int[68][];  // Winnable Deal seeds by game type (1-based) * 4 + play style (popPileCard)
    public int[] xRows;
    public int xpAnimDuration;  // length of the XP bar animation, ms
    public TiledBitmap xpBarBgImage;
    public int xpBonus;  // bonus XP of the finished round
    public int[] yValues;
    public YouWinScreen youWinScreen;
    public boolean zoneActive;  // the ads-removed message is up over a touch area (1096)
    public int zoneCount;

    /** The screen that gets each frame, the pointer and the commands. */
    public InactivityTimer currentScreen;
    /** Overlays drawn over the screen, front first (TutorialBox items). */
    public Vector history;
    public Renderer canvas;
    /** Set once the current screen's entry transition has ended and onHide has told it so. */
    public boolean screenShown;
    /** setBoard's transition: kind, start time and length in ms, and direction. */
    public int transitionKind;
    public int transitionStart;
    public int transitionDuration;
    public int transitionDir;
    /** The id of the touch area that the pointer went down on; 0 for none. */
    public int pressedArea;

    // ---------------------------------------------------------------------------------------
    // Save file streams. Numbers are big-endian; strings are 16-bit character codes. A null
    // stream, the end of the data or a read error reads as 0, so a string ends there too; writes
    // to a null stream or after an error are dropped.

    public static int readByte(InputStream in) {
        if (in == null) {
            return 0;
        }
        try {
            int b = in.read();
            return b < 0 ? 0 : b;
        } catch (IOException ex) {
            return 0;
        }
    }

    public static int readIntBigEndian(InputStream in) {
        return readByte(in) << 24 | readByte(in) << 16 | readByte(in) << 8 | readByte(in);
    }

    public static int readShort(InputStream in) {
        return (short) (readByte(in) << 8 | readByte(in));
    }

    public static int readCharCode(InputStream in) {
        return readByte(in) << 8 | readByte(in);
    }

    public static boolean readBoolean(InputStream in) {
        return readByte(in) != 0;
    }

    public static long readLong(InputStream in) {
        return (long) readIntBigEndian(in) << 32 | readIntBigEndian(in) & 0xFFFFFFFFL;
    }

    public static void writeByte(OutputStream out, int value) {
        if (out != null) {
            try {
                out.write(value);
            } catch (IOException ex) {
            }
        }
    }

    public static void writeInt(OutputStream out, int value) {
        writeByte(out, value >>> 24);
        writeByte(out, value >>> 16);
        writeByte(out, value >>> 8);
        writeByte(out, value);
    }

    public static void writeShort(OutputStream out, int value) {
        writeByte(out, value >>> 8);
        writeByte(out, value);
    }

    public static void writeBoolean(OutputStream out, boolean value) {
        writeByte(out, value ? 1 : 0);
    }

    public static void writeLong(OutputStream out, long value) {
        writeInt(out, (int) (value >>> 32));
        writeInt(out, (int) value);
    }

    /** A null string is written as false; otherwise true, its characters and a NUL. */
    public static void writeString(OutputStream out, String text) {
        writeBoolean(out, text != null);
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                writeShort(out, text.charAt(i));
            }
            writeShort(out, 0);
        }
    }

    /**
     * Writes gs60applet.sav in the format initGame reads: marker byte 1, version 8, then the fields
     * of each version in order (6 adds the player data, 7 the settings, 8 bonusDay). The data goes to a temp file that is renamed over the save. The
     * round in progress goes to its own file first (saveRound).
     */
    public final void saveGame() {
        saveRound();
        File temp;
        try {
            temp = File.createTempFile("gs60_loadsave__", ".tmp", GS60_Android_Main.instance.getCacheDir());
        } catch (IOException ex) {
            GS60_Android_Application.logError("Failed create temp file gs60_loadsave__****.sav for: gs60applet.sav");
            return;
        }
        try {
            OutputStream out = new BufferedOutputStream(new FileOutputStream(temp));
            try {
                writeByte(out, 1);
                writeInt(out, 8);
                writeInt(out, deckSize);
                writeString(out, label);
                writeInt(out, sessionCount);
                writeLong(out, startTime);
                writeString(out, message);
                writeString(out, notes);
                writeLong(out, startTime2);
                writeInt(out, frame);
                writeString(out, installId);
                writeString(out, gameTitle);
                writeString(out, bidUrl);
                writeInt(out, currentKeyIndex);
                writePlayerData(out);
                writeSettings(out);
                writeInt(out, bonusDay);
            } finally {
                out.close();
            }
        } catch (IOException ex) {
            GS60_Android_Application.logError("Exception save: gs60applet.sav exception: " + ex.getMessage());
            temp.delete();
            return;
        }
        File dest = GS60_Android_Main.instance.getFileStreamPath("gs60applet.sav");
        if (!temp.renameTo(dest)) {
            GS60_Android_Application.logError("Failed rename save temp file: " + temp.getPath() + " to: " + dest);
            temp.delete();
        }
    }

    // ---------------------------------------------------------------------------------------
    // Screens and the frame loop.

    /**
     * Makes screen the current one: the old screen leaves (onTick(1)), the new one enters
     * (onStage(1)), and once its transition has run it is told it is shown (onHide).
     */
    public final void setCanvas(InactivityTimer screen) {
        if (screen == null) {
            return;
        }
        InactivityTimer old = currentScreen;
        if (old != null && old != screen) {
            old.onTick(1);
        }
        currentScreen = screen;
        screenShown = false;
        pressedArea = 0;
        dirty = false;
        screen.onStage(1);
        GS60_Android_Main.sendDebugEvent("cur_canvas", screen.getClass().getSimpleName());
        requestRedraw(1);
    }

    /**
     * Starts the transition that the next setCanvas shows: kind 0 is a cut, 1 a fade, 4 and 5
     * slides (dir 0 from the right, 1 from the left); duration is in ms.
     */
    public final void setBoard(int kind, int duration, int dir) {
        transitionKind = kind;
        transitionDuration = duration;
        transitionDir = dir;
        transitionStart = (int) SystemClock.uptimeMillis();
    }

    /** Progress of the transition in Q14, 16384 when none runs. */
    public final int transitionProgress(int now) {
        if (transitionKind == 0 || transitionDuration <= 0) {
            return 16384;
        }
        int elapsed = now - transitionStart;
        if (elapsed >= transitionDuration) {
            transitionKind = 0;
            return 16384;
        }
        return (elapsed << 14) / transitionDuration;
    }

    /**
     * Runs one frame: the current screen paints under the transition's offset or alpha, then the
     * front overlay of history. The screen's onHide runs once its transition has ended. The next
     * frame is due after frameDelay ms (100 unless a screen asks for less while it animates).
     */
    public final void updateFrame() {
        int now = (int) SystemClock.uptimeMillis();
        frameDelta = lastFrameTime == 0 ? 0 : now - lastFrameTime;
        lastFrameTime = now;
        frameTime = now;
        // the clock that the network check (ConfigFlags.networkType) and the home deck's drag read
        depth = now;
        frameDelay = 100;
        canvas.beginFrame();
        InactivityTimer screen = currentScreen;
        if (screen != null) {
            int progress = transitionProgress(now);
            boolean moving = progress < 16384;
            if (moving) {
                int left = screenWidth2 * (16384 - progress) >> 14;
                canvas.pushTransform();
                if (transitionKind == 1) {
                    canvas.alpha = progress * 255 >> 14;
                } else {
                    canvas.translate((transitionDir == 1 ? -left : left) << 14, 0);
                }
                frameDelay = 16;
            }
            // the round is played on the applied table
            if (screen == animationState) {
                drawTable();
            }
            screen.paint();
            if (moving) {
                canvas.alpha = 255;
                canvas.popTransform();
            }
            if (!moving && !screenShown && screen == currentScreen) {
                screenShown = true;
                screen.onHide();
            }
        }
        // A screen that asked for resources (the splash hands over the router's action) has
        // them loaded once its frame is drawn.
        if (jumpCount != 0) {
            int action = jumpCount;
            jumpCount = 0;
            board.loadResources(action);
        }
        if (delayTicks > 0) {
            delayTicks--;
        }
        // Server work flagged in stateFlags: bit 31 (with bit 3, counters still unsent) asks for
        // the player's data sync; bit 30, set by the sticker book once the day has rolled over,
        // for a full sticker sync (mode 1), which brings the new day's deadline.
        if (stateFlags < 0) {
            stateFlags &= ~0x80000008;
            adManager2.requestSync(1);
        }
        if ((stateFlags & 0x40000000) != 0) {
            stateFlags &= ~0x40000000;
            adScheduler.mode = 1;
        }
        analytics.update();
        // the popup queue (initGame makes it): its active entry over the screen
        if (challengeState != null) {
            challengeState.update();
        }
        // The game screen draws the front message box itself, between its layers.
        if (history.size() != 0 && currentScreen != animationState) {
            ((TutorialBox) history.firstElement()).render();
        }
        drawDialogs();
        bonusCount = now + frameDelay;
    }

    /** Asks for the next frame at once. */
    public final void requestRedraw(int frames) {
        bonusCount = (int) SystemClock.uptimeMillis();
    }

    /** Reads the surface size into the game's screen fields, and lets the screen lay out again. */
    public final void updateLayout() {
        GS60_Android_Main main = GS60_Android_Main.instance;
        screenWidth = screenWidth2 = screenWidth3 = viewWidth = main.getWidth();
        screenHeight = screenHeight2 = screenHeight3 = viewHeight = main.getHeight();
        canvas.viewWidth = main.getWidth();
        canvas.viewHeight = main.getHeight();
        if (currentScreen != null) {
            currentScreen.onShow();
        }
    }

    /** Clears the rectangle to bgColor. */
    public final void fillBackground(int x, int y, int width, int height) {
        drawQuad(x, y, width, height);
    }

    // ---------------------------------------------------------------------------------------
    // Input. The pointer is down while dirty is set, at (hintCount2, infoCount); it went down at
    // (dayCounter, extraLevel). Touch areas that the screen registered while painting are hit
    // from the last registered back, so the topmost wins.

    public final void startDrag(int x, int y) {
        dirty = true;
        hintCount2 = dayCounter = x;
        infoCount = extraLevel = y;
        pressedArea = canvas.hitTest(x, y);
        onPointerEvent(0);
        requestRedraw(1);
    }

    public final void recordTouch(int x, int y) {
        hintCount2 = x;
        infoCount = y;
        onPointerEvent(1);
    }

    /**
     * A release on the area the pointer went down on sends that area's id as a command. A text
     * link's area (a negative id, from "{push …;menu=N;hs=…}" markup) runs its menu action N on the
     * router instead.
     */
    public final void finishDrag(int x, int y) {
        hintCount2 = x;
        infoCount = y;
        int pressed = pressedArea;
        pressedArea = 0;
        onPointerEvent(2);
        dirty = false;
        if (pressed != 0 && canvas.hitTest(x, y) == pressed) {
            if (pressed <= -9002) {
                // a popup button (EventQueue.addRequest's ids -9999 to -9002)
                challengeState.press(pressed);
            } else if (pressed < 0) {
                board.performAction(cardStack[pressed + 8999]);
            } else {
                onCommand(pressed);
            }
        }
        requestRedraw(1);
    }

    /** Pointer phase 0 down, 1 move, 2 up (the back key also sends 2). */
    public final void onPointerEvent(int phase) {
        if (currentScreen != null) {
            currentScreen.markActive();
            currentScreen.onNotice(phase);
        }
    }

    /** A command: a touch area's id, or 2 for back. The screen sees it pressed, then released. */
    public final void onCommand(int command) {
        InactivityTimer screen = currentScreen;
        if (screen != null) {
            screen.onLevel(command);
            if (screen == currentScreen) {
                screen.onProgress(command);
            }
        }
    }

    /** Numbered player values (entitlements and settings) kept in bitFlags. */
    public final int getCard(int key) {
        return (int) bitFlags.getTotal(key);
    }

    public final void incrementStat(int key, int delta) {
        bitFlags.addTotal(key, delta);
    }

    // ---------------------------------------------------------------------------------------
    // Start, pause and stop.

    /**
     * Called once the state is built and the save read: loads the sounds, starts the sound worker
     * (DispatchRunnable mode 9, which destroyGame stops), creates the services the splash needs
     * and starts the splash screen (router action 1), which has the rest loaded.
     */
    public final void initServices() {
        loadSounds();
        loaderThread = new Thread(new DispatchRunnable(this, 9));
        loaderThread.start();
        listener = new SpriteAnimator();
        effectManager = new ParticleSystem();
        effectManager.setScale(GS60_Android_Main.instance.getWidth());
        startServices();
        loadStrings();
        loadFonts();
        adManager2 = new SyncRequest();
        board = new ActionRouter();
        board.performAction(1);
    }

    /**
     * Loads each sound handle that initGame made (and the two that the state makes) from the
     * asset named after it: backSound from back_sound.wav, effectsL[0] from effects_l_0.wav.
     */
    public final void loadSounds() {
        SoundManager sounds = soundManager;
        sounds.load(backSound, "back_sound");
        sounds.load(launchSound, "launch_sound");
        sounds.load(selectSound, "select_sound");
        sounds.load(boostOnSound, "boost_on_sound");
        sounds.load(applySound, "apply_sound");
        sounds.load(moveBadSound, "move_bad_sound");
        sounds.load(buySound, "buy_sound");
        sounds.load(pauseSound, "pause_sound");
        sounds.load(outOfMovesSound, "out_of_moves_sound");
        sounds.load(drStartSound, "dr_start_sound");
        sounds.load(previewSound, "preview_sound");
        sounds.load(moveGood2Sound, "move_good2_sound");
        sounds.load(moveGood1Sound, "move_good1_sound");
        sounds.load(moveUndoSound, "move_undo_sound");
        sounds.load(shuffleSound, "shuffle_sound");
        sounds.load(winSound, "win_sound");
        for (int i = 0; i < effectsL.length; i++) {
            sounds.load(effectsL[i], "effects_l_" + i);
        }
        for (int i = 0; i < effectsM.length; i++) {
            sounds.load(effectsM[i], "effects_m_" + i);
        }
        sounds.load(drStopSound, "dr_stop_sound");
        sounds.load(drUpgradeSound, "dr_upgrade_sound");
        sounds.load(drMove1Sound, "dr_move1_sound");
        sounds.load(drMove2Sound, "dr_move2_sound");
        sounds.load(drMove3Sound, "dr_move3_sound");
        sounds.load(drMove4Sound, "dr_move4_sound");
        sounds.load(soundPopupFly, "sound_popup_fly");
        sounds.load(soundScoreDown, "sound_score_down");
    }

    /** The app goes to the background: the player's progress and counters are written. */
    public final void save() {
        saveGame();
        bitFlags.saveToFile();
    }

    /** The app is being destroyed with a round in progress: the round is written. */
    public final void saveGameState() {
        saveGame();
    }

    // ---------------------------------------------------------------------------------------
    // Fixed-point math. Values are Q14 (16384 is 1.0); angles run 16384 to a full turn, so 4096 is
    // a quarter turn and sineScaled(a + 4096) is the cosine of a.

    /** The sine of angle as a Q14 fraction: 0 at 0, 16384 at 4096, -16384 at 12288. */
    public static int sineScaled(int angle) {
        return (int) Math.round(Math.sin(angle * (Math.PI / 8192)) * 16384);
    }

    /**
     * Eases from 0 to 16384 over duration ms, fast at first and slowing to the end (a quarter
     * sine). With grow false it runs the other way, 16384 - the eased value.
     */
    public static int sineEase(int elapsed, int duration, boolean grow) {
        int eased = sineScaled((int) (((long) elapsed << 12) / duration));
        return grow ? eased : 16384 - eased;
    }

    /** Eases from 0 to 16384 over duration ms, slow at first and speeding up (1 - cosine). */
    public static int sineEaseIn(int elapsed, int duration) {
        return 16384 - sineScaled((int) (((long) elapsed << 12) / duration) + 4096);
    }

    /**
     * Goes from from to to as progress runs 0 to 16384, with the keyframe easing of SpriteAnimator:
     * easeEnd slows the end, easeStart slows the start, both give an S curve.
     */
    public static int interpolate(int from, boolean easeEnd, boolean easeStart, int to, int progress) {
        int eased;
        if (easeStart) {
            eased = easeEnd ? (16384 - sineScaled(progress / 2 + 4096)) / 2 : 16384 - sineScaled(progress / 4 + 4096);
        } else {
            eased = easeEnd ? sineScaled(progress / 4) : progress;
        }
        return from + (int) ((long) (to - from) * eased >> 14);
    }

    /**
     * A pulse: the scale rises from 16384 by up to amplitude and comes back over duration ms (half
     * a sine wave); from duration on it stays at 16384.
     */
    public static int computeScale(int elapsed, int duration, int amplitude) {
        if (elapsed >= duration) {
            return 16384;
        }
        return 16384 + (int) ((long) sineScaled((int) (((long) elapsed << 13) / duration)) * amplitude >> 14);
    }

    /**
     * An envelope over time: rises from 0 to max until rampEnd, holds max until holdEnd, falls back
     * to 0 at end and stays 0 after.
     */
    public static int scaleByRange(int max, int time, int rampEnd, int holdEnd, int end) {
        if (time < rampEnd) {
            return max * time / rampEnd;
        }
        if (time < holdEnd) {
            return max;
        }
        if (time < end) {
            return max * (end - time) / (end - holdEnd);
        }
        return 0;
    }

    /** The square root of a Q14 value, in Q14. */
    public static int sqrt(int value) {
        return (int) Math.sqrt((double) ((long) value << 14));
    }

    /** The colour step of the way from color to target, step out of steps, channel by channel. */
    public static int blendColor(int color, int target, int step, int steps) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int from = color >>> shift & 0xFF;
            int to = target >>> shift & 0xFF;
            result |= (from + (to - from) * step / steps & 0xFF) << shift;
        }
        return result;
    }

    // ---------------------------------------------------------------------------------------
    // Text and numbers.

    /** Appends value in decimal with a comma between each group of three digits: 1234567 as 1,234,567. */
    public static void appendNumberWithCommas(StringBuffer out, long value) {
        String digits = Long.toString(value);
        int first = value < 0 ? 1 : 0;
        out.append(digits, 0, first);
        for (int i = first; i < digits.length(); i++) {
            if (i > first && (digits.length() - i) % 3 == 0) {
                out.append(',');
            }
            out.append(digits.charAt(i));
        }
    }

    /** Appends a time given in seconds as m:ss, or h:mm:ss from an hour on. */
    public static void appendTime(int seconds, StringBuffer out) {
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        if (hours > 0) {
            out.append(hours).append(':');
            if (minutes < 10) {
                out.append('0');
            }
        }
        out.append(minutes).append(':');
        if (seconds % 60 < 10) {
            out.append('0');
        }
        out.append(seconds % 60);
    }

    /** The decimal number in text, or def when the text is empty or not a number. */
    public static int parseIntOr(int def, CharSequence text) {
        try {
            return Integer.parseInt(text.toString().trim());
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    public static long parseLongOr(CharSequence text, long def) {
        try {
            return Long.parseLong(text.toString().trim());
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Server replies: JSON text in the first len bytes of a buffer. A key's value is found by its
    // quoted name followed by ':'; findJsonKey leaves the value's bounds in bodyStart and bodyEnd
    // (inside the quotes for a string, the whole text for an object or array).

    public final boolean findJsonKey(String key, byte[] buf, int len) {
        return findJsonKey(key, buf, 0, len);
    }

    private boolean findJsonKey(String key, byte[] buf, int from, int to) {
        int n = key.length();
        for (int i = from; i + n + 2 <= to; i++) {
            if (buf[i] != '"' || buf[i + n + 1] != '"') {
                continue;
            }
            int k = 0;
            while (k < n && (buf[i + 1 + k] & 0xFF) == key.charAt(k)) {
                k++;
            }
            if (k < n) {
                continue;
            }
            int pos = skipSpaces(buf, i + n + 2, to);
            if (pos < to && buf[pos] == ':') {
                findJsonValue(buf, skipSpaces(buf, pos + 1, to), to);
                return true;
            }
        }
        return false;
    }

    private static int skipSpaces(byte[] buf, int pos, int to) {
        while (pos < to && (buf[pos] == ' ' || buf[pos] == '\t' || buf[pos] == '\r' || buf[pos] == '\n')) {
            pos++;
        }
        return pos;
    }

    /** Sets bodyStart and bodyEnd to the value that starts at pos, and returns the position after it. */
    private int findJsonValue(byte[] buf, int pos, int to) {
        int end = pos;
        if (pos < to && buf[pos] == '"') {
            end = pos + 1;
            while (end < to && buf[end] != '"') {
                end += buf[end] == '\\' ? 2 : 1;
            }
            end = Math.min(end, to);
            this.bodyStart = pos + 1;
            this.bodyEnd = end;
            return Math.min(end + 1, to);
        }
        if (pos < to && (buf[pos] == '{' || buf[pos] == '[')) {
            int nesting = 0;
            boolean quoted = false;
            for (; end < to; end++) {
                byte b = buf[end];
                if (quoted) {
                    if (b == '\\') {
                        end++;
                    } else if (b == '"') {
                        quoted = false;
                    }
                } else if (b == '"') {
                    quoted = true;
                } else if (b == '{' || b == '[') {
                    nesting++;
                } else if ((b == '}' || b == ']') && --nesting == 0) {
                    end++;
                    break;
                }
            }
        } else {
            while (end < to && buf[end] != ',' && buf[end] != '}' && buf[end] != ']' && buf[end] > ' ') {
                end++;
            }
        }
        this.bodyStart = pos;
        this.bodyEnd = Math.min(end, to);
        return this.bodyEnd;
    }

    private void appendBody(byte[] buf, StringBuffer out) {
        out.append(new String(buf, bodyStart, bodyEnd - bodyStart, StandardCharsets.UTF_8));
    }

    /** Appends the value of key to out; false when the reply has no such key. */
    public final boolean readJsonValue(String key, byte[] buf, int len, StringBuffer out) {
        if (!findJsonKey(key, buf, 0, len)) {
            return false;
        }
        appendBody(buf, out);
        return true;
    }

    /** Appends element index of the array that is key's value; false when there is none. */
    public final boolean readJsonArrayValue(String key, int index, byte[] buf, int len, StringBuffer out) {
        if (!findJsonKey(key, buf, 0, len) || buf[bodyStart] != '[') {
            return false;
        }
        int to = bodyEnd - 1;
        int pos = bodyStart + 1;
        for (int i = 0; ; i++) {
            pos = skipSpaces(buf, pos, to);
            if (pos >= to) {
                return false;
            }
            pos = skipSpaces(buf, findJsonValue(buf, pos, to), to);
            if (i == index) {
                appendBody(buf, out);
                return true;
            }
            if (pos >= to || buf[pos] != ',') {
                return false;
            }
            pos++;
        }
    }

    /** Appends the entry numbered key in the object that is tag's value; false when there is none. */
    public final boolean readTaggedSection(String tag, int key, byte[] buf, int len, StringBuffer out) {
        if (!findJsonKey(tag, buf, 0, len) || buf[bodyStart] != '{') {
            return false;
        }
        if (!findJsonKey(Integer.toString(key), buf, bodyStart + 1, bodyEnd - 1)) {
            return false;
        }
        appendBody(buf, out);
        return true;
    }

    // ---------------------------------------------------------------------------------------
    // Config, assets and PNG chunks.

    /** The value of a config key (configKeys/configValues, loaded on first use), or def. */
    public final String getConfigValue(String key, String def) {
        if (configKeys == null) {
            loadConfig();
        }
        for (int i = 0; i < configCount; i++) {
            if (key.compareTo(configKeys[i]) == 0) {
                return configValues[i];
            }
        }
        return def;
    }

    /** AssetRegistry reports the byte count of each asset read: 0 before the read, then its length. */
    public final void trackLoading(int length) {
        this.loadedLength = length;
    }

    /** The byte count of the asset that AssetRegistry.loadAsset read last. */
    public final int loadedLength() {
        return this.loadedLength;
    }

    /** The CRC-32 of buf[start, end), as a PNG chunk stores it. */
    public final int updateCrc32(int end, int start, byte[] buf) {
        CRC32 crc = new CRC32();
        crc.update(buf, start, end - start);
        return (int) crc.getValue();
    }

    // ---------------------------------------------------------------------------------------
    // Drawing helpers over the canvas. Coordinates are pixels; colours 0xRRGGBB; scales Q14.

    /** The layout flags in force: which screen edges the drawing keeps clear of (15 = all). */
    public int layoutFlags;

    /** Sets the layout flags and returns the previous ones; restore passes saved flags back. */
    public final int setLayoutFlags(int flags, boolean restore) {
        int old = layoutFlags;
        layoutFlags = flags;
        return old;
    }

    /** Fills the rectangle with the current colour, bgColor. */
    public final void drawQuad(int x, int y, int width, int height) {
        canvas.fillRect(x, y, width, height, bgColor);
    }

    /** Darkens the whole view: alpha 0 leaves it, 255 makes it black. */
    public final void dimScreen(int alpha) {
        drawDimRect(0, 0, screenWidth2, viewHeight, alpha);
    }

    public final void drawDimRect(int x, int y, int width, int height) {
        drawDimRect(x, y, width, height, 192);
    }

    /**
     * The shadow under cards the player lifts: the card shadow image stretched over the
     * rectangle, or a dimmed rectangle while it isn't loaded.
     */
    public final void drawHighlight(int x, int y, int width, int height) {
        TiledBitmap shadow = cardShadowImage;
        if (shadow == null || !shadow.loaded) {
            drawDimRect(x, y, width, height, 96);
            return;
        }
        drawImage(shadow, x, y, width, height, 0xFFFFFF);
    }

    private void drawDimRect(int x, int y, int width, int height, int alpha) {
        int saved = canvas.alpha;
        canvas.alpha = saved * alpha / 255;
        canvas.fillRect(x, y, width, height, 0);
        canvas.alpha = saved;
    }

    /**
     * Draws the image as nine slices stretched over the rectangle: corners of cornerWidth by
     * cornerHeight source pixels stay unstretched (scaled by scale), edges stretch along one
     * axis and the centre along both. The source is the image's top-left srcWidth by srcHeight
     * pixels. mode 1 draws all nine parts; with bit 8 the centre column is left out, so a bar can
     * be drawn in parts. The colour tints the image. Returns the scale it drew with.
     */
    public final int drawNineSlice(TiledBitmap image, int x, int y, int width, int height, int srcWidth, int srcHeight,
            int cornerWidth, int cornerHeight, int mode, int color, int scale) {
        if (image == null || !image.loaded) {
            return scale;
        }
        int cw = (int) ((long) cornerWidth * scale >> 14);
        int ch = (int) ((long) cornerHeight * scale >> 14);
        if (cw * 2 > width) {
            cw = width / 2;
        }
        if (ch * 2 > height) {
            ch = height / 2;
        }
        int[] dx = {x, x + cw, x + width - cw, x + width};
        int[] dy = {y, y + ch, y + height - ch, y + height};
        int[] sx = {0, cornerWidth, srcWidth - cornerWidth, srcWidth};
        int[] sy = {0, cornerHeight, srcHeight - cornerHeight, srcHeight};
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                if (col == 1 && (mode & 8) != 0) {
                    continue;
                }
                int w = dx[col + 1] - dx[col];
                int h = dy[row + 1] - dy[row];
                if (w <= 0 || h <= 0) {
                    continue;
                }
                int left = dx[col] << 14;
                int top = dy[row] << 14;
                int right = dx[col + 1] << 14;
                int bottom = dy[row + 1] << 14;
                canvas.drawTexturedQuad(image, left, top, right, top, left, bottom, right, bottom, sx[col] << 14,
                        sy[row] << 14, sx[col + 1] - sx[col] << 14, sy[row + 1] - sy[row] << 14, color);
            }
        }
        return scale;
    }

    public final void drawNineSlice(TiledBitmap image, int x, int y, int width, int height, int srcWidth, int srcHeight,
            int cornerWidth, int cornerHeight, int mode, int color) {
        drawNineSlice(image, x, y, width, height, srcWidth, srcHeight, cornerWidth, cornerHeight, mode, color, 16384);
    }

    /**
     * Draws the source rectangle of image scaled into the rectangle, tinted by color and turned by
     * angle (Q14 turns) about its centre.
     */
    public static void drawCardImage(TiledBitmap image, int x, int y, int width, int height, int srcX, int srcY,
            int srcWidth, int srcHeight, int color, int angle) {
        if (image == null || !image.loaded) {
            return;
        }
        Renderer canvas = GS60_Android_Main.gameState.canvas;
        canvas.pushTransform(16384, 16384, (x << 14) + (width << 13), (y << 14) + (height << 13), angle);
        int left = x << 14;
        int top = y << 14;
        int right = x + width << 14;
        int bottom = y + height << 14;
        canvas.drawTexturedQuad(image, left, top, right, top, left, bottom, right, bottom, srcX << 14, srcY << 14,
                srcWidth << 14, srcHeight << 14, color);
        canvas.popTransform();
    }

    /**
     * Registers a button: a touch area over the hit rectangle that sends id when tapped, and a
     * canvas level that maps the draw rectangle (the caller's own units) onto the hit rectangle,
     * which the caller pops after drawing the button. While the pointer is down on the button the
     * level is shrunk about the rectangle's centre by press per mille. flags go to the touch region.
     */
    public final boolean drawInView(int x, int y, int width, int height, int hitX, int hitY, int hitWidth, int hitHeight,
            int id, int press, int flags) {
        return drawQuad(x, y, width, height, hitX, hitY, hitWidth, hitHeight, id, press, flags, hitX, hitWidth, hitY,
                hitHeight);
    }

    /**
     * drawInView with a touch area (touchX, touchY, touchWidth, touchHeight) of its own, apart
     * from the rectangle (toX, toY, toWidth, toHeight) that the draw rectangle is mapped onto.
     */
    public final boolean drawQuad(int x, int y, int width, int height, int toX, int toY, int toWidth, int toHeight,
            int id, int press, int flags, int touchX, int touchWidth, int touchY, int touchHeight) {
        boolean down = canvas.addTouchRegion(touchX, touchY, touchWidth, touchHeight, id, flags) && pressedArea == id;
        int shrink = down ? 16384 - (press << 14) / 1000 : 16384;
        int scaleX = width > 0 ? (int) (((long) toWidth << 14) / width * shrink >> 14) : shrink;
        int scaleY = height > 0 ? (int) (((long) toHeight << 14) / height * shrink >> 14) : shrink;
        int centerX = (toX << 14) + (toWidth << 13);
        int centerY = (toY << 14) + (toHeight << 13);
        canvas.pushTransform(scaleX, scaleY, centerX, centerY, 0);
        canvas.translate(centerX - (x << 14) - (width << 13), centerY - (y << 14) - (height << 13));
        return down;
    }

    /**
     * drawInView with the touch area cut to the bounds (minX..maxX, minY..maxY), for buttons in a
     * scrolling area. Bounds of 0..0 on an axis leave it uncut.
     */
    public final boolean addTouchArea(int x, int y, int width, int height, int hitX, int hitY, int hitWidth, int hitHeight,
            int id, int press, int flags, int minX, int maxX, int minY, int maxY, int regionFlags) {
        if (minX == 0 && maxX == 0) {
            maxX = Integer.MAX_VALUE;
        }
        if (minY == 0 && maxY == 0) {
            maxY = Integer.MAX_VALUE;
        }
        int left = Math.max(hitX, minX);
        int top = Math.max(hitY, minY);
        int right = Math.min(hitX + hitWidth, maxX);
        int bottom = Math.min(hitY + hitHeight, maxY);
        return drawQuad(x, y, width, height, hitX, hitY, hitWidth, hitHeight, id, press, regionFlags | flags, left,
                Math.max(0, right - left), top, Math.max(0, bottom - top));
    }

    // ---------------------------------------------------------------------------------------
    // Text, drawn with defaultFont (the font that Font2.selectSlot made current) in its colour,
    // scaled so that the font's height becomes the given text height. "{push …}" and "{pop}"
    // markup is handled by the font; a '\\' breaks the line in wrapped text.

    /** Width in pixels of text[start, end) at the given height, with extra spacing per gap. */
    public final int textWidth(String text, int start, int end, int height, int spacing) {
        Font2 font = defaultFont;
        if (font == null || font.height == 0 || end <= start) {
            return 0;
        }
        int gaps = 0;
        for (int i = start; i < end; i++) {
            if (text.charAt(i) == '{') {
                while (i < end && text.charAt(i) != '}') {
                    i++;
                }
            } else {
                gaps++;
            }
        }
        int width = font.measureWidth(start, end - start, text) * height / font.height;
        return gaps > 1 ? width + spacing * (gaps - 1) : width;
    }

    /** The text height, at most height, at which text fits in width. */
    public final int fitTextSize(int width, int height, String text) {
        int full = textWidth(text, 0, text.length(), height, 0);
        if (full <= width || full == 0) {
            return height;
        }
        return height * width / full;
    }

    /** Width of text at the height that fits it in width. */
    public final int measureText(int width, int height, String text) {
        return textWidth(text, 0, text.length(), fitTextSize(width, height, text), 0);
    }

    public final int getFontHeight() {
        return defaultFont == null ? 0 : defaultFont.height;
    }

    /**
     * Draws text in the box (x, y, width, height): shrunk to fit the width, centred vertically,
     * and placed left (align 0), centred (1) or right (2).
     */
    public final void drawText(String text, int x, int y, int width, int height, int align) {
        if (text == null || defaultFont == null) {
            return;
        }
        int size = fitTextSize(width, height, text);
        int lineWidth = textWidth(text, 0, text.length(), size, 0);
        int left = align == 1 ? x + (width - lineWidth) / 2 : align == 2 ? x + width - lineWidth : x;
        drawTextRun(text, 0, text.length(), left, y + (height - size) / 2, size, 0);
    }

    /**
     * Wraps text into lines no wider than width and draws them when draw is set, each line of
     * lineHeight pixels plus lineGap, with spacing extra pixels between letters. x is the left
     * edge (align 0), the centre (1) or the right edge (2) of the lines. Drawing stops at maxHeight.
     * Returns the height the lines take.
     */
    public final int drawWrappedLine(boolean draw, String text, int x, int y, int width, int maxHeight, int spacing,
            int lineGap, int align, int lineHeight) {
        wrapLines(draw, text, 0, x, y, width, maxHeight, spacing, lineGap, align, lineHeight);
        return wrappedHeight;
    }

    /**
     * A tutorial step's text: wraps text from index start in lines of the current font's height
     * with lineGap between them, as many as fit in height (see drawWrappedLine), and returns where
     * the text that did not fit starts, or -1 when all of it fit. With start -1 the whole text is
     * wrapped and its height is returned. Leaves the number of lines in requestFlags and the
     * number of words that had to be cut, being wider than a line, in animFrame.
     */
    public final int wrapText(boolean draw, String text, int x, int y, int width, int height, int spacing, int lineGap,
            int align, int start) {
        if (defaultFont == null) {
            return -1;
        }
        int lineHeight = defaultFont.height;
        if (start < 0) {
            wrapLines(draw, text, 0, x, y, width, Integer.MAX_VALUE, spacing, lineGap, align, lineHeight);
            return wrappedHeight;
        }
        int end = wrapLines(draw, text, start, x, y, width, height, spacing, lineGap, align, lineHeight);
        return text == null || end >= text.length() ? -1 : end;
    }

    // What the last wrapLines took: its height, lines and cut words.
    private int wrappedHeight;

    // Wraps and draws text from start; returns the index after the last line that fit.
    private int wrapLines(boolean draw, String text, int start, int x, int y, int width, int maxHeight, int spacing,
            int lineGap, int align, int lineHeight) {
        wrappedHeight = 0;
        requestFlags = 0;
        animFrame = 0;
        if (text == null || defaultFont == null) {
            return 0;
        }
        int top = y;
        int length = text.length();
        while (start < length && (long) top - y + lineHeight <= maxHeight) {
            // the longest run of whole words that fits
            int end = start;
            int lastBreak = -1;
            while (end < length && text.charAt(end) != '\\') {
                if (text.charAt(end) == ' ') {
                    lastBreak = end;
                }
                if (textWidth(text, start, end + 1, lineHeight, spacing) > width && end > start) {
                    break;
                }
                end++;
            }
            if (end < length && text.charAt(end) != '\\') {
                if (lastBreak > start) {
                    end = lastBreak;
                } else if (text.charAt(end) != ' ') {
                    animFrame++;
                }
            }
            if (draw) {
                int lineWidth = textWidth(text, start, end, lineHeight, spacing);
                int left = align == 1 ? x - lineWidth / 2 : align == 2 ? x - lineWidth : x;
                drawTextRun(text, start, end, left, top, lineHeight, spacing);
            }
            top += lineHeight + lineGap;
            requestFlags++;
            start = end;
            while (start < length && (text.charAt(start) == ' ' || text.charAt(start) == '\\')) {
                start++;
            }
        }
        wrappedHeight = top - y - (top > y ? lineGap : 0);
        return start;
    }

    // Draws text[start, end) with its top-left at (x, y), at the given height.
    private void drawTextRun(String text, int start, int end, int x, int y, int height, int spacing) {
        Font2 font = defaultFont;
        if (font.glyphs == null || font.height == 0) {
            return;
        }
        int scale = (height << 14) / font.height;
        int penX = x << 14;
        int top = y << 14;
        for (int i = start; i < end; i++) {
            char ch = text.charAt(i);
            if (ch == '{') {
                i = font.parseTag(i, penX >> 14, text, y, false) - 1;
                continue;
            }
            int index = ch >= font.firstChar && ch <= font.lastChar ? ch - font.firstChar : '?' - font.firstChar;
            if (index < 0 || index >= font.charCount) {
                continue;
            }
            TiledBitmap glyph = font.glyphs[font.widthBits[index]];
            if (font.advances[index] != 0 && glyph != null && glyph.loaded) {
                int left = penX + font.heightBits[index] * scale;
                int glyphTop = top + font.xBits[index] * scale;
                int right = left + glyph.width * scale;
                int bottom = glyphTop + glyph.height * scale;
                int color = font.dirty ? font.renderColor : font.tintColor;
                canvas.drawTexturedQuad(glyph, left, glyphTop, right, glyphTop, left, bottom, right, bottom, 0, 0,
                        glyph.width << 14, glyph.height << 14, color);
            }
            penX += (font.advances[index] + font.letterSpacing) * scale + (spacing << 14);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Loading: the splash screen hands the router's action to jumpCount; the frame loop runs
    // board.loadResources for it, which releases and reloads resources, builds the game once
    // (initGame) and ends with finishLoading.

    /** Set once initGame has built the screens (the router sets it). */
    public boolean initialized;

    /** Builds the screens and the services the screens share. Runs once per game state. */
    public final void initGame() {
        homeScreen = new HomeScreen();
        activeScreen = mainScreen = menuScreen = homeScreen;
        animationState = new GameKeyHandler();
        gameScreen = playScreen = summaryScreen = view = animationState;
        cardCatalog = new PregameScreen();
        newGameScreen = dialogScreen = cardCatalog;
        achievementManager = new MainMenuScreen();
        optionsScreen = settingsScreen = rulesScreen = achievementManager;
        scoreBoard = new GameSelectScreen();
        defaultScreen = scoreBoard;
        ftueScreen = new FtueFlipCardsScreen();
        mainMenuScreen = ftueScreen;
        pauseMenu = new PauseMenu();
        ratingPrompt = pauseMenu;
        gameLogic = new ThemePickerScreen();
        promoScreen = gameLogic;
        // The starter themes, which the picker offers and the theme store lists: three tables, three
        // card backs for each table, three card fronts (the first of each is the default theme).
        gameLogic.cardAssetIds = new int[] {1000, 1001, 1002};
        gameLogic.thumbnailAssetIds = new int[] {2000, 2001, 2002, 2003, 2004, 2005, 2006, 2007, 2008};
        gameLogic.backAssetIds = new int[] {3000, 3001, 3002};
        keyHandler = new GameScreen();
        journalStore = new GameCommandHandler();
        hintHelper = new CoinStoreScreen();
        adScheduler = new StickerWindow();
        autoPlayer = new CongratsScreen();
        animationState2 = new AdScreen();
        youWinScreen = new YouWinScreen();
        adController = new LeaderboardScreen();
        socialState = new FeatureFlags2();
        gdprConsent = new GdprConsent();
        challengeState = new EventQueue();
        screen = new ThemeColors();
        boardState = new BoardScreen();
        cardDrawer = new PostGameScreen();
        gameRules = new DailyBonusScreen();
        popupScreen = new PopupScreen();
        nameState = new GameStateController();
        gameMessages = new ScreenController();
        tutorial = gameMessages;
        // the sticker book's saved progress, then its list (which saves it back)
        adScheduler.loadSave();
        adScheduler.loadStickerJson();
        // a sticker list update is due once online (updateSync sends it, and again after a failure)
        adScheduler.active = true;
    }

    /**
     * Loading for the splash is done: the saved counters and ad state are read, the chosen card
     * theme is loaded (a resumed round is drawn with it), and the router shows the home screen
     * (action 5).
     */
    public final void finishLoading() {
        loadFonts();
        loadAssets();
        applyCardSelections(false, false);
        if (!bitFlags.loaded) {
            bitFlags.loadFromFile();
        }
        board.performAction(5);
    }

    /**
     * Sets up the string table: the dictionary "dict" and block 0 "menu" in English
     * (dicteng.dat, menueng.dat).
     */
    public final void loadStrings() {
        StringTable table = analyticsLog;
        table.language = "eng";
        table.entries = new byte[1][];
        table.currentName = new String[1];
        table.blockData = new byte[2][];
        table.names = new String[2];
        table.indices = new short[2];
        table.counts = new short[2];
        table.offsets = new int[2][];
        table.lengths = new short[2][];
        table.strings = new String[2][];
        table.loadDictionary("dict");
        table.loadBlock(0, 0, "menu");
    }

    /** Loads the six fonts and builds their glyphs; the large font becomes current. */
    public final void loadFonts() {
        String[] names = {"font_large.fnt", "font_medium.fnt", "font_small.fnt", "font_daily_bonus.fnt",
                "font_score_summary.fnt", "font_extra.fnt"};
        Font2[] fonts = {fontLarge, fontMedium, fontSmall, fontDailyBonus, fontScoreSummary, fontExtra};
        for (int i = 0; i < fonts.length; i++) {
            fonts[i].loadFont(names[i]);
            fonts[i].decodeGlyphs();
        }
        defaultFont = fontLarge;
    }

    public final void releaseFonts() {
        fontLarge.release();
        fontMedium.release();
        fontSmall.release();
        fontDailyBonus.release();
        fontScoreSummary.release();
        fontExtra.release();
    }

    /** Loads the images that several screens draw and none loads: bars, frames and spinner. */
    public final void loadAssets() {
        progressBar = loadImage(progressBar, "/m2_progress_bar.png");
        spinnerImage = loadImage(spinnerImage, "/m2_spinner.png");
        avatarFrame = loadImage(avatarFrame, "/m2_avatar_frame.png");
        profileFrameImage = loadImage(profileFrameImage, "/m2_profile_frame.png");
        // the profile panel's action button (Buy Coins, sign-in buttons): the avatar frame and the
        // buttons' borders are scaled by its width
        buttonFrame = actionButton = loadImage(actionButton, "/m2_action_btn.png");
    }

    private static TiledBitmap loadImage(TiledBitmap image, String name) {
        if (image == null) {
            image = new TiledBitmap();
        }
        if (!image.loaded) {
            image.load(name);
        }
        return image;
    }

    /** Releases the images loadAssets loads. */
    public final void releaseImages() {
        TiledBitmap[] images = {progressBar, spinnerImage, avatarFrame, profileFrameImage, actionButton};
        for (TiledBitmap image : images) {
            if (image != null) {
                image.release();
            }
        }
    }

    /** Unloads the sprite animations of the menus (group 1) and the game (group 2). */
    public final void releaseSprites() {
        listener.unloadSprites(1);
        listener.unloadSprites(2);
    }

    /** Releases the tutorial's layer images (the layouts), as a GL context loss does. */
    public final void releaseLayouts() {
        if (gameMessages != null && gameMessages.initialized) {
            gameMessages.releaseLayers();
        }
    }

    /**
     * Starts what needs the network: a player without a user id logs in (SyncRequest mode 1, a
     * POST whose answer's uid becomes deckSize), and the player's data sync with the leaderboard
     * server is marked pending: the home screen sends it once the saved counters it carries are
     * read (finishLoading) and the player has a user id.
     */
    public final void startOnlineServices() {
        // the sync service is ready once started: its first request is sent, not only built
        adManager2.ready = true;
        if (deckSize == 0) {
            adManager2.sendRequest(1, 0, "&cmd=cq_login");
        }
        hasPendingDownload = true;
    }

    /** Loads the fonts and the shared images again. */
    public final void reload() {
        loadFonts();
        loadAssets();
    }

    // ---------------------------------------------------------------------------------------
    // Pause and resume.

    /** The game comes back after a pause: the music and effects go on where they stopped. */
    public final void onResume2() {
        soundManager.resume();
    }

    /** Restarts animation timing so the next frame does not count the time spent away. */
    public final void updateAnimationTiming(int frames) {
        lastFrameTime = 0;
        requestRedraw(frames);
    }

    /**
     * After a pause the screen starts clean: no pointer held (the screen resets its input), no
     * transition running.
     */
    public final void swapCanvas(boolean reset) {
        if (reset) {
            dirty = false;
            pressedArea = 0;
            transitionKind = 0;
            if (currentScreen != null) {
                currentScreen.onReset();
            }
        }
        requestRedraw(1);
    }

    /**
     * The router has installed a round in adState and saved: kind 1 starts it as the game screen's
     * new round (startNewGame deals it with the seed the router stored as its dealSeed, 0 for a
     * random one, and resets the screen's round state) and kind 6 takes it as already dealt, a
     * tutorial round (the router's 4xx starts), whose tutorial then begins. Either way the game
     * screen is shown.
     */
    public final void changeState(int kind, boolean keep) {
        if (kind == 1) {
            animationState.startNewGame();
        }
        setBoard(1, 300, 0);
        setCanvas(animationState);
        if (kind == 6) {
            adState.startTutorial();
        }
    }

    // ---------------------------------------------------------------------------------------
    // The card theme: table (bgCardId), card back (backCardId) and card fronts (cellSlotC) are
    // theme asset ids; their images are the store's assets "rs_asset__<id>.png" (downloaded ones
    // as "dl_rs_asset__<id>.png"). The applied ids are bgSaved, backCardSaved and
    // freeCellCount; 0 means none is loaded.

    /**
     * Loads the images of the chosen theme parts that differ from the applied ones, or all of
     * them when reload is set (after the GL context was rebuilt).
     */
    public final void applyCardSelections(boolean fromSync, boolean reload) {
        if (reload || bgSaved != bgCardId || boardImage == null || !boardImage.loaded) {
            boardImage = loadThemeImage(boardImage, bgCardId);
            bgSaved = bgCardId;
        }
        if (reload || backCardSaved != backCardId || backImage == null || !backImage.loaded) {
            backImage = loadThemeImage(backImage, backCardId);
            backCardSaved = backCardId;
            // The card back's size is the card size the game screen's layout scales (layoutBoard).
            rewardCardWidth = backImage.width;
            rewardCardHeight = backImage.height;
        }
        if (reload || freeCellCount != cellSlotC || cardImage == null || !cardImage.loaded) {
            cardImage = loadThemeImage(cardImage, cellSlotC);
            freeCellCount = cellSlotC;
        }
        cardShadowImage = loadImage(cardShadowImage, "/g2_card_shadow.png");
    }

    private static TiledBitmap loadThemeImage(TiledBitmap image, int assetId) {
        if (image != null) {
            image.release();
        } else {
            image = new TiledBitmap();
        }
        String name = "dl_rs_asset__" + assetId + ".png";
        image.load(AssetRegistry.containsAsset(name) ? name : "rs_asset__" + assetId + ".png");
        return image;
    }

    /**
     * Draws a card of the round with its top-left corner at board point (x, y) (the board's origin
     * on screen is view.originX/originY), the round's card size. flip
     * is its turn in Q14 angle units: 0 shows the back, 8192 the face, and in between the card
     * narrows to its edge and widens again. The fronts image holds 13 ranks across and the suits
     * (kinds 1 to 4, then the joker) down; the back image is one card. With shadow set, the card
     * shadow is drawn under it.
     */
    public final void drawCard(Card card, int x, int y, int flip, boolean shadow) {
        SolitaireBoard rules = adState;
        x += view.originX;
        y += view.originY;
        int width = rules.cardWidth;
        int height = rules.cardHeight;
        int turn = sineScaled(flip + 4096);
        int half = (width * Math.abs(turn) >> 14) / 2;
        if (half <= 0) {
            return;
        }
        int centre = x + width / 2;
        int left = centre - half << 14;
        int right = centre + half << 14;
        int top = y << 14;
        int bottom = y + height << 14;
        if (shadow) {
            int drop = width / 20;
            drawImage(cardShadowImage, centre - half + drop, y + drop, half * 2, height, 0xFFFFFF);
        }
        boolean face = turn < 0;
        TiledBitmap image = face ? cardImage : backImage;
        if (image == null || !image.loaded) {
            canvas.fillRect(centre - half, y, half * 2, height, face ? 0xFFFFFF : 0x3050A0);
            return;
        }
        int srcX = 0;
        int srcY = 0;
        int srcWidth = image.width;
        int srcHeight = image.height;
        if (face) {
            srcWidth = image.width / 13;
            srcHeight = image.height / 5;
            boolean joker = card.isJoker();
            srcX = (joker ? 0 : card.code - 1) * srcWidth;
            srcY = (joker ? 4 : card.kind - 1) * srcHeight;
        }
        canvas.drawTexturedQuad(image, left, top, right, top, left, bottom, right, bottom, srcX << 14, srcY << 14,
                srcWidth << 14, srcHeight << 14, 0xFFFFFF);
    }

    // ---------------------------------------------------------------------------------------
    // Game screen (GameKeyHandler) helpers.

    /** Input reset: the pointer counts as up and no touch area as pressed. */
    public final void resetInput() {
        dirty = false;
        pressedArea = -1;
    }

    /** Plays one of the large-move sounds; the clock picks which. */
    public final void playRandomEffectL() {
        Brush[] sounds = effectsL;
        if (sounds != null && sounds.length != 0) {
            soundManager.play(sounds[(int) (SystemClock.uptimeMillis() % sounds.length)], 40);
        }
    }

    /**
     * XP earned inside the current level: xp less the total at which the previous level ended
     * (keyTimes[level - 1]); level 0 starts at 0.
     */
    public final int xpRemaining(int level, int xp) {
        return level == 0 ? xp : xp - keyTimes[level - 1];
    }

    // ---------------------------------------------------------------------------------------
    // Stickers.

    /** Opens the sticker window; the caller sets its game tab (fadeLevel) and return screen. */
    public final void openStickers() {
        setCanvas(adScheduler);
    }

    /**
     * Writes the first length bytes of data to the app's file name, replacing it, and returns
     * whether that worked; label names the data in the error log. The asset index is dropped so
     * the next AssetRegistry.loadAsset finds the new file.
     */
    public final boolean writeSaveFile(int length, String label, byte[] data, String name) {
        try (FileOutputStream out = GS60_Android_Main.instance.openFileOutput(name, 0)) {
            out.write(data, 0, length);
        } catch (Exception e) {
            GS60_Android_Application.logError(label + ": writing " + name + " failed: " + e.getMessage());
            return false;
        }
        AssetRegistry.clearCache();
        return true;
    }

    /** Appends the result that the last won round recorded (see GameKeyHandler) to a sync query. */
    public final void appendScoreParams(StringBuffer query) {
        query.append("&result_id=").append(resultId);
        query.append("&game_number=").append(lastGameNumber);
        query.append("&deal_type=").append(lastDealType);
        query.append("&seed=").append(lastGameSeed);
        query.append("&score=").append(lastScore);
        query.append("&moves=").append(lastMoveCount);
        query.append("&time=").append(lastGameTime);
        query.append("&rating=").append(lastRating);
        query.append("&finished=").append(lastFinishTime);
        query.append("&game_type=").append(difficultyLevel + 1);
    }

    // ---------------------------------------------------------------------------------------
    // Settings, game select and leaderboard screens, and the social feature.

    /** Shows the game screen (the round it holds) with its pause menu open or closed. */
    public final void showMenu(boolean open) {
        animationState.menuOpen = open;
        setCanvas(animationState);
    }

    /** The leaderboards need a newer app than this one. */
    public final void showUpdateRequired() {
        GS60_Android_Main.showGameMessages("Update Required", "Please update the game to view the leaderboards.", "OK", 0, 0,
                null, 0, 0, null, 0);
    }

    /**
     * Reports player value key as value, an analytics user property ("value_" + key): the theme
     * picker's table (2), card fronts (0) and card back (1), the settings' card speed (50). Nothing
     * in the game reads it back, and the counters of bitFlags (0 and 1 are the coins) stay as they
     * are; the game keeps the values where they are set.
     */
    public final void redrawSilently(int key, int value) {
        GS60_Android_Main.setAnalyticsLong(value, "value_" + key);
    }

    /** Starts the Facebook sign-in; team is the place it was asked for from (the team panel's index). */
    public final void startFacebookLogin(int team) {
        socialState.startLogin(team);
    }

    // ---------------------------------------------------------------------------------------
    // Home, pregame, theme and coin store screens.

    /**
     * The asset slot of theme asset id (a table, card back or card front): its index in assetIds,
     * whose image is adSlots at the same index. An id not seen yet gets the next free slot.
     */
    public final int findPendingIndex(int assetId) {
        for (int i = 0; i < assetCount; i++) {
            if (assetIds[i] == assetId) {
                return i;
            }
        }
        if (assetCount == assetIds.length) {
            assetIds = Arrays.copyOf(assetIds, assetCount * 2);
            adSlots = Arrays.copyOf(adSlots, assetCount * 2);
        }
        assetIds[assetCount] = assetId;
        return assetCount++;
    }

    /**
     * Draws a background made of two images over the whole view and returns their scale (Q14):
     * in landscape first sits left and second right of the vertical centre line, in portrait
     * first above and second below the horizontal one. Both keep their aspect, are scaled by
     * first's size to cover the view and are centred along the seam.
     */
    public static int layoutTwoCards(TiledBitmap first, TiledBitmap second) {
        GameState g = GS60_Android_Main.gameState;
        int width = g.screenWidth2;
        int height = g.viewHeight;
        if (first == null || first.width == 0 || first.height == 0) {
            return 16384;
        }
        boolean landscape = width > height;
        int scale = landscape ? Math.max((height << 14) / first.height, (width / 2 << 14) / first.width)
                : Math.max((width << 14) / first.width, (height / 2 << 14) / first.height);
        int firstWidth = (int) ((long) first.width * scale >> 14);
        int firstHeight = (int) ((long) first.height * scale >> 14);
        int x = landscape ? width / 2 - firstWidth : (width - firstWidth) / 2;
        int y = landscape ? (height - firstHeight) / 2 : height / 2 - firstHeight;
        drawImage(first, x, y, firstWidth, firstHeight, 0xFFFFFF);
        if (second != null && second.width > 0) {
            int secondWidth = (int) ((long) second.width * scale >> 14);
            int secondHeight = (int) ((long) second.height * scale >> 14);
            x = landscape ? width / 2 : (width - secondWidth) / 2;
            y = landscape ? (height - secondHeight) / 2 : height / 2;
            drawImage(second, x, y, secondWidth, secondHeight, 0xFFFFFF);
        }
        return scale;
    }

    /**
     * Makes font (0 large, 1 medium, 2 small, 3 daily bonus, 4 score summary, 5 extra) the one
     * text is drawn with next, in colour color (the coin store's labels).
     */
    public static void playSfx(int font, int color) {
        GameState g = GS60_Android_Main.gameState;
        Font2[] fonts = {g.fontLarge, g.fontMedium, g.fontSmall, g.fontDailyBonus, g.fontScoreSummary, g.fontExtra};
        Font2 chosen = font >= 0 && font < fonts.length ? fonts[font] : g.fontLarge;
        if (chosen != null) {
            chosen.selectSlot(0, color);
        }
    }

    /**
     * Takes a Winnable Deal for game type gameType (1-based) and play style style: its seed, or -1
     * when none is left. The taken deal is marked as given by postWinnableDeals.
     */
    public final int popPileCard(int gameType, int style) {
        int pile = gameType * 4 + style;
        if (pile < 0 || pile >= winnableDealCounts.length || winnableDealCounts[pile] == 0) {
            return -1;
        }
        winnableDealTaken = true;
        return winnableDeals[pile][--winnableDealCounts[pile]];
    }

    /** After a round started: a Winnable Deal taken for it counts as the one granted being used. */
    public final void postWinnableDeals() {
        if (winnableDealTaken) {
            winnableDealTaken = false;
            cardCatalog.winnableApplied = true;
        }
    }

    /**
     * A new round will be chosen on the pregame panel: the interstitial shown before it starts is
     * the new deal one (restart: the restart one; tutorial: the tutorial one).
     */
    public final void prepareNewGame(boolean restart, boolean tutorial) {
        adTrigger = tutorial ? 6 : restart ? 4 : 3;
    }

    /**
     * Resumes the saved round of the selected game (difficultyLevel) from the home screen: it is
     * loaded, then the router shows it after the resume interstitial (action 23).
     */
    public final void resumeGame(boolean fromHome) {
        loadGame(difficultyLevel);
        // The card theme's images and size, as a round's start loads them (after a restart none is).
        applyCardSelections(false, false);
        adTrigger = fromHome ? 2 : 5;
        board.performAction(23);
    }

    /** The home deck's arrows leave game level; the click sounds when sound is set. */
    public final void selectGame(int kind, short level, boolean sound) {
        if (sound) {
            soundManager.play(selectSound, 1);
        }
    }

    /**
     * Watch-an-ad offer (coin store, Spider's joker, the round's doubled coins): the placement's
     * ad is asked for. A rewarded ad that starts has put a reward in front of the pending rewards
     * (AdManager.showInterstitial: colorTable, fanOffsets, barX); it becomes coins of kind, which
     * AdLoader.grantPendingReward pays (and hands the rules object as onAction(kind)) once the ad
     * has run.
     */
    public final void pushHistoryEntry(int coins, int kind, String placement) {
        ResultListener shown = result -> { };
        adManager.showInterstitial(placement, shown);
        if (adManager.showCallback == shown && adManager.currentInterstitial == adManager.secondaryAd) {
            colorTable[0] = coins;
            fanOffsets[0] = kind;
        }
    }

    /**
     * Draws the table with the round on it as the backdrop of an overlay screen (theme picker,
     * flip-cards offer, the splash before a round), darkened by dim (0 none, 255 black).
     */
    public final void drawBoard(int dim) {
        drawTable();
        if (adState != null) {
            adState.draw();
        }
        if (dim > 0) {
            dimScreen(dim);
        }
    }

    /**
     * The applied table (boardImage) over the whole view, scaled to cover it and centred; black
     * until its image is loaded.
     */
    public final void drawTable() {
        canvas.fillRect(0, 0, screenWidth2, viewHeight, 0);
        TiledBitmap table = boardImage;
        if (table == null || !table.loaded || table.width <= 0 || table.height <= 0) {
            return;
        }
        int scale = Math.max((screenWidth2 << 14) / table.width, (viewHeight << 14) / table.height);
        int width = table.width * scale >> 14;
        int height = table.height * scale >> 14;
        drawImage(table, (screenWidth2 - width) / 2, (viewHeight - height) / 2, width, height, 0xFFFFFF);
    }

    /**
     * Lays out the coin store in its design space: refSize is 1024 units, the width of the left
     * background half in landscape and of the panel in portrait (see CoinStoreScreen.scaleScreenX).
     * There is one button per coin package the billing service has details for (skus
     * com.renririo.freecell.solitaire.coin_N, fewest coins first), then the watch-an-ad offer
     * (placement rewarded_CS_offer) with the reward coins as its label; all use the action button
     * image, with the price inside the button. Run when the store opens and after its images were
     * released.
     */
    public final void loadBuyCoinLayout() {
        if (actionBtnImage == null || !actionBtnImage.loaded) {
            if (actionBtnImage == null) {
                actionBtnImage = new TiledBitmap();
            }
            actionBtnImage.load("/m2_action_btn.png");
        }
        buttonSprites = new TiledBitmap[] {actionBtnImage};
        imageCount = 1;
        refSize = 1024;
        colorR = colorG = colorB = 255;
        Vector<String> skus = new Vector<>();
        if (inputHandler != null && inputHandler.productDetails != null) {
            for (Object key : inputHandler.productDetails.keySet()) {
                String sku = (String) key;
                if (sku.startsWith("com.renririo.freecell.solitaire.coin_")) {
                    int at = 0;
                    while (at < skus.size() && GameState.parseIntOr(0, skus.elementAt(at).substring(37))
                            <= GameState.parseIntOr(0, sku.substring(37))) {
                        at++;
                    }
                    skus.insertElementAt(sku, at);
                }
            }
        }
        int count = buttonCount = skus.size() + 1;
        extraProductIds = new String[count];
        rvPlacementIds = new String[count];
        int[][] columns = new int[23][count];
        touchDrawX = columns[0]; touchDrawY = columns[1]; scoreBreakdown = columns[2]; openCounts = columns[3];
        columnOffsets = columns[4]; columnHeights = columns[5]; faceUpCounts = columns[6]; faceDownCounts = columns[7];
        extraIndexes = columns[8]; pressedY = columns[9]; pressedGraphic = columns[10];
        normalX = columns[11]; normalY = columns[12]; normalGraphic = columns[13]; dimmedButton = columns[14];
        pileSizes = columns[15]; priceDrawY = columns[16]; priceDrawWidth = columns[17]; priceDrawHeight = columns[18];
        hitCounts = columns[19]; priceY = columns[20]; columnIndexes = columns[21]; priceHeight = columns[22];
        // Buttons are 600 by 130 units, 40 apart, in a column centred on the right half (landscape)
        // or on the panel (portrait) and around the middle of the view.
        int step = 170;
        int landscapeTop = (screenWidth2 > 0 ? 512 * viewHeight / (screenWidth2 / 2 + 1) : 512) - count * step / 2;
        int portraitTop = 1024 - count * step / 2;
        for (int i = 0; i < count; i++) {
            extraProductIds[i] = i < skus.size() ? skus.elementAt(i) : null;
            rvPlacementIds[i] = i < skus.size() ? null : "rewarded_CS_offer";
            touchDrawX[i] = extraIndexes[i] = pileSizes[i] = 1536 - 300;
            touchDrawY[i] = pressedY[i] = landscapeTop + i * step;
            columnOffsets[i] = normalX[i] = hitCounts[i] = 512 - 300;
            columnHeights[i] = normalY[i] = portraitTop + i * step;
            scoreBreakdown[i] = faceUpCounts[i] = priceDrawWidth[i] = columnIndexes[i] = 600;
            openCounts[i] = faceDownCounts[i] = 130;
            normalGraphic[i] = pressedGraphic[i] = dimmedButton[i] = 1;
            priceDrawY[i] = touchDrawY[i] + 25;
            priceY[i] = columnHeights[i] + 25;
            priceDrawHeight[i] = priceHeight[i] = 80;
        }
        // One label, on the ad offer: the reward coins.
        listSize = 1;
        layerDepths = new int[] {1};
        listFlagsBool = new boolean[] {true};
        cardRanks = new int[] {0};
        listOrigins = new int[] {0xFFFFFF};
        cardNames2 = new String[] {null};
        freeCellCards = new int[] {touchDrawX[count - 1]};
        listAux2 = new int[] {touchDrawY[count - 1] + 25};
        cardFlags2 = new int[] {600};
        cardIcons = new int[] {80};
        listLeft = new int[] {columnOffsets[count - 1]};
        listTop = new int[] {columnHeights[count - 1] + 25};
        foundationCards = new int[] {600};
        listBottom = new int[] {80};
        overlayCount = 0;
    }

    // ---------------------------------------------------------------------------------------
    // The round: calls the rules object (adState, SolitaireBoard) makes on the state.

    /**
     * A deal or load of game type gameType settled with variant (what getScoreAt returned): the
     * variant becomes that game's current choice, which the next fresh round starts with.
     */
    public final void registerDeal(byte gameType, int variant) {
        if (dealOrder != null && gameType >= 1 && gameType <= dealOrder.length) {
            dealOrder[gameType - 1] = variant;
        }
    }

    /**
     * Turns the points a landed card still holds into a score popup at its centre, starting
     * after delay ms. x and y are the card's drawn place on the board.
     */
    public final void spawnScorePopup(Card card, int x, int y, int delay) {
        SolitaireBoard board = adState;
        int points = card.pendingPoints;
        card.pendingPoints = 0;
        board.addScorePopup(points, x + view.originX + board.cardWidth / 2, y + view.originY + board.cardHeight / 2, delay);
    }

    // ---------------------------------------------------------------------------------------
    // Network replies and the game's config.

    /**
     * An HttpRequest finished (TaskThread, under the activity's stateLock). status 0 is success;
     * data holds length bytes, or is null. id names the request: 19-21 the sticker service (20
     * passes its packed image slot in callback), 41-43 the leaderboard screen's standings, team and
     * friends requests, 4-6 and 27-29 the leaderboard sync GETs, 30 the analytics upload, 31 and 32
     * the account deletion and its cancelling (the settings page shows how they went). 22 (winnable
     * report) is sent and forgotten: the game reads nothing back from it.
     */
    public final void handleResponse(int status, byte[] data, int length, int id, int callback, Object userData) {
        switch (id) {
            case 19:
            case 20:
            case 21:
                adScheduler.onPacket(status, data, length, id, callback);
                return;
            case 41:
            case 42:
            case 43:
                adController.onPacket(status, data, length, id, callback);
                return;
            case 4:
            case 5:
            case 6:
            case 27:
            case 28:
            case 29: {
                SyncRequest sync = adManager2;
                sync.onResponse(status, length, data);
                sync.syncing = false;
                // The userdata syncs and the override answer with the player's data; the login
                // swap (27) only reports its status.
                if (sync.status == 0 && id != 27) {
                    SyncRequest.applyUserData(sync.responseLength, sync.response);
                }
                return;
            }
            case 30:
                if (analytics != null) {
                    analytics.onSent(status);
                }
                return;
            case 31:
            case 32:
                // 803 the deletion is scheduled, 807 it was cancelled, 804 something went wrong
                settingsScreen.purchasing = false;
                settingsScreen.dialogCode = status != 0 ? 804 : id == 31 ? 803 : 807;
                if (status == 0) {
                    deletionRequested = id == 31 ? 1 : 0;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Reads the game's config, the asset config.txt of KEY=VALUE lines (blank lines and lines
     * starting with # are skipped), into configKeys/configValues. With no such asset both stay
     * empty, so every getConfigValue gives its default.
     */
    public final void loadConfig() {
        Vector<String> keys = new Vector<>();
        Vector<String> values = new Vector<>();
        byte[] data = AssetRegistry.loadAsset("config.txt", false);
        if (data != null) {
            for (String line : new String(data).split("\n")) {
                line = line.trim();
                int eq = line.indexOf('=');
                if (line.length() == 0 || line.charAt(0) == '#' || eq <= 0) {
                    continue;
                }
                keys.addElement(line.substring(0, eq).trim());
                values.addElement(line.substring(eq + 1).trim());
            }
        }
        configCount = keys.size();
        configKeys = keys.toArray(new String[0]);
        configValues = values.toArray(new String[0]);
    }

    /**
     * One half of the install key (label, a UUID) as a number for the Gs60-Swid header: part 0 is
     * its high 64 bits, 1 the low; 0 when there is no such key.
     */
    public final long getSwidPart(int part) {
        try {
            UUID key = UUID.fromString(label);
            return part == 0 ? key.getMostSignificantBits() : key.getLeastSignificantBits();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The in-app products: ad removal (MicrotransactionService grants getCard(7)) and the coin
     * packs of the coin store, com.renririo.freecell.solitaire.coin_N giving N coins.
     */
    static final String[] PRODUCT_IDS = {"com.renririo.freecell.solitaire.removeads",
            "com.renririo.freecell.solitaire.coin_1000", "com.renririo.freecell.solitaire.coin_3000",
            "com.renririo.freecell.solitaire.coin_8000"};

    /**
     * Starts the services of the ad, billing and analytics classes: the analytics reporter, the
     * billing service (its stand-in answers unpaid), and the ad manager with its saved state and
     * its interstitial (16) and rewarded (17) loaders (the ad stand-ins load at once). Called
     * once, from initServices.
     */
    public final void startServices() {
        analytics = new AnalyticsReporter();
        inputHandler = new MicrotransactionService();
        // BillingCallbacks queries these products once the billing service has connected
        inputHandler.productIds = new java.util.ArrayList(Arrays.asList(PRODUCT_IDS));
        inputHandler.productQueryPending = true;
        inputHandler.startConnection();
        AdManager ads = new AdManager();
        ads.loadState();
        adManager = ads;
        ads.primaryAd = AdLoader.create(16);
        ads.secondaryAd = AdLoader.create(17);
        if (getCard(7) != 1) {
            startBanner(ads);
        }
    }

    /**
     * The banner at the bottom of the view (AdManager.activeLoader's current MaxBannerAd): its
     * strip (getDelay, 50 dp) is kept free while ads are enabled. The Amazon bid comes first and
     * then starts the MAX load (AmazonBannerCallback); state 1 asks for the banner to be shown
     * once it has loaded, and BannerTask 1 puts its view on the screen.
     */
    private void startBanner(AdManager ads) {
        TaskTimer loader = new TaskTimer();
        loader.game = ads;
        MaxBannerAd banner = new MaxBannerAd();
        banner.adView = new com.applovin.mediation.ads.MaxAdView("YOUR_MAX_BANNER_AD_UNIT_ID", GS60_Android_Main.instance);
        banner.adView.setListener(banner);
        banner.adView.setRevenueListener(banner);
        banner.state = 1;
        loader.current = banner;
        ads.activeLoader = loader;
        ads.delaySmall = ads.delayLarge = (int) (50 * GS60_Android_Main.instance.getResources().getDisplayMetrics().density + 0.5f);
        ads.enabled = true;
        com.amazon.device.ads.DTBAdRequest bid = new com.amazon.device.ads.DTBAdRequest();
        bid.setSizes(new com.amazon.device.ads.DTBAdSize(320, 50, "YOUR_AMAZON_BANNER_SLOT_ID"));
        bid.loadAd(new AmazonBannerCallback(banner));
        GS60_Android_Main.instance.runOnUiThread(new BannerTask(banner, 1));
    }

    /**
     * The server's kill switch in a leaderboard reply: "kill_switch" 1 stops the network features
     * (busy2; requests without the priority flag are not sent) and "kill_switch_msg" is the
     * message shown instead (title); 0 lifts it. A reply without the key changes nothing.
     */
    public final void handleKillSwitch(int length, byte[] data) {
        StringBuffer value = new StringBuffer(1024);
        if (readJsonValue("kill_switch", data, length, value)) {
            busy2.set(parseIntOr(0, value) != 0);
            value.setLength(0);
            if (readJsonValue("kill_switch_msg", data, length, value)) {
                title = value.toString();
            }
        }
    }

    /** Adds the applied card front, card back and background to a userdata sync request. */
    public final void appendGameParams(StringBuffer buf) {
        buf.append("&applied_card_front=").append(freeCellCount);
        buf.append("&applied_card_back=").append(backCardSaved);
        buf.append("&applied_bg=").append(bgSaved);
    }

    /**
     * Marks store item id as owned in the store words the userdata sync sends (bitFlags2 slots 93
     * to 281, 64 items a word), and saves.
     */
    public final void setBitFlag(int id) {
        bitFlags2[93 + id / 64] |= 1L << (id % 64);
        saveGame();
    }

    /**
     * Opens the support chat (the Helpshift conversation, TaskRunnable 15 on the UI thread). entry
     * names the place it was opened from, sent as a custom issue field.
     */
    public static void showHelpshiftConversion(int entry) {
        GS60_Android_Main main = GS60_Android_Main.instance;
        HashMap config = new HashMap();
        HashMap fields = new HashMap();
        fields.put("entry", Integer.toString(entry));
        config.put("customIssueFields", fields);
        main.runOnUiThread(new TaskRunnable(main, false, config, 15));
    }

    // ---------------------------------------------------------------------------------------
    // Round support: levels, the round's flags and stats record, the resume prompt and the
    // popups the screens close with tryStart, and the reminder notification.

    /** How long the resume prompt takes to grow in or shrink away, in ms. */
    private static final int PROMPT_MS = 300;

    /** The reminder notification's text and how long after the player was last seen it comes. */
    private static final String REMINDER_TEXT = "Your cards are waiting! Come back for another game.";
    private static final int REMINDER_DELAY = 86400;

    /**
     * The game screen passes the phase of its animations each frame (the ms since it opened times
     * 32, plus 4096); nothing in the tree reads a phase, so it is not kept.
     */
    public static void setAnimationPhase(int phase) {
    }

    /**
     * Raises the level (currentKeyIndex) while the XP (stat 6) has reached the total at which the
     * current level ends (keyTimes); the last level (levelCount - 1) is kept. Returns whether a
     * level was gained: the new level is then saved here (callers save otherwise). fromRound: the
     * XP came with a finished round, whose summary offers the level-up (gameVariant counts the
     * levels it gained).
     */
    public final boolean checkLevelUp(boolean fromRound) {
        int xp = getCard(6);
        int gained = 0;
        while (currentKeyIndex < levelCount - 1 && xp >= keyTimes[currentKeyIndex]) {
            currentKeyIndex++;
            gained++;
        }
        if (gained == 0) {
            return false;
        }
        if (fromRound) {
            gameVariant += gained;
        }
        saveGame();
        return true;
    }

    /**
     * Before a deal: clears what the last round collected (its start, the sticker rules' counts
     * and flags, jokers received, hints) and takes the stats record of the game being dealt.
     */
    public final void resetFlags() {
        roundFlags = 0;
        navCount = 0;
        isFast = false;
        bonusPoints2 = 0;
        resumed2 = false;
        quickRedo = 0;
        hintsUsed = 0;
        currentEntry = statsFor(adState);
    }

    /** The round has started (its first playable frame): its game's stats record becomes current. */
    public final void onGameStarted() {
        currentEntry = statsFor(adState);
    }

    /** The board holds another deal: the stats record follows it (the game or variant may differ). */
    public final void onGameChanged() {
        currentEntry = statsFor(adState);
    }

    /**
     * The stats record (piles) of round's game type and variant (variantChoices[0], 0 when the
     * game has none), or the game's first record; null when there is none.
     */
    private PlayerStats statsFor(SolitaireBoard round) {
        return round == null ? null : statsFor(round.gameType, round.variantCount > 0 ? round.variantChoices[0] : 0);
    }

    /** The stats record of game type game in variant, or the game's first record; null when there is none. */
    private PlayerStats statsFor(int game, int variant) {
        if (piles == null) {
            return null;
        }
        PlayerStats first = null;
        for (PlayerStats stats : piles) {
            if (stats != null && stats.playerSlot == game) {
                if (stats.variant == variant) {
                    return stats;
                }
                if (first == null) {
                    first = stats;
                }
            }
        }
        return first;
    }

    /**
     * The player leaves a lost round (out of moves: New Game or Main Menu): it counts as played
     * and ends the game's winning streak.
     */
    public final void resetStats() {
        PlayerStats stats = currentEntry;
        if (stats != null) {
            stats.gamesPlayed++;
            stats.currentStreak = 0;
        }
    }

    /**
     * The player gives up the round, from the pause menu while it was still going (abandoned) or
     * from the out-of-moves panel: it counts as lost, and trigger picks the interstitial shown
     * before the next round starts (adTrigger: 4 restart_deal, 1 arcade_start; see
     * ActionRouter.showPlacementAd).
     */
    public final void showGameOver(int trigger, boolean abandoned) {
        resetStats();
        adTrigger = trigger;
    }

    /**
     * Posts the finished round's score (appendScoreParams) with the next sticker sync; its reply
     * brings the leaderboard back (StickerWindow.onPacket). full asks for a full sync.
     */
    public final void postRateGameScore(boolean full) {
        undoFlag = true;
        postScoreSent = false;
        cardDrawer.fetchPending = true;
        adScheduler.mode = (byte) (full ? 1 : 2);
        adScheduler.currentIndex = 0;
    }

    /**
     * Forgets the images group (0-3) holds. The pause menu's combined layout clears group 2 when
     * it closes; the game screen clears groups 0 and 3 when it is left. The per-group slots that
     * the activity creates (cardBitmaps, ownedMaskByGroup, groupCleared) have no reader in the
     * tree, so there is nothing to clear.
     */
    public final void clearColumn(int group) {
    }

    /**
     * A popup opens over the screen (the caller has set what it shows: activeIndex for the resume
     * prompt, highlightIndex for a streak, ...) or the screen is left: the press in progress is
     * dropped, so it does not act on what the popup covers, and the resume prompt grows in from its
     * next frame.
     */
    public final void resetDragState() {
        resetInput();
        promptOpenTime = 0;
        promptCloseTime = 0;
    }

    /**
     * Closes popup kind: 1 the team card's action (adController.elapsedSeconds), 2 a streak's help
     * page (highlightIndex), 5 the resume prompt (activeIndex), 6 the sticker timer info
     * (adScheduler.dirtyFlag), 7 the auto-complete question (the caller clears it), 8 the Daily 3
     * note (isEnabled). Returns whether it closes. The resume prompt shrinks away first and keeps
     * activeIndex until it has (callers read it after this); while it is still growing in or
     * already closing, the tap is ignored and false returned.
     */
    public final boolean tryStart(int kind) {
        switch (kind) {
            case 1:
                adController.elapsedSeconds = 0;
                break;
            case 2:
                highlightIndex = -1;
                break;
            case 5: {
                int now = (int) SystemClock.uptimeMillis();
                if (promptCloseTime != 0 || promptOpenTime == 0 || now - promptOpenTime < PROMPT_MS) {
                    return false;
                }
                promptCloseTime = now;
                break;
            }
            case 6:
                adScheduler.dirtyFlag = false;
                break;
            case 8:
                isEnabled = false;
                break;
        }
        return true;
    }

    /**
     * Draws the resume prompt of game level activeIndex (the screens call it each frame while
     * activeIndex >= 0): the game's name and Resume (1094), New Game (1095) and Cancel (1093, also
     * back and a tap beside the box) buttons. It grows in, and once tryStart(5) has begun its
     * close it shrinks away and then clears activeIndex.
     */
    public static void showResumePrompt() {
        GameState gs = GS60_Android_Main.gameState;
        int now = (int) SystemClock.uptimeMillis();
        int scale;
        if (gs.promptCloseTime != 0) {
            int elapsed = now - gs.promptCloseTime;
            if (elapsed >= PROMPT_MS) {
                gs.activeIndex = -1;
                gs.promptOpenTime = gs.promptCloseTime = 0;
                return;
            }
            scale = sineEase(elapsed, PROMPT_MS, false);
        } else {
            if (gs.promptOpenTime == 0) {
                gs.promptOpenTime = now;
            }
            int elapsed = now - gs.promptOpenTime;
            scale = elapsed < PROMPT_MS ? sineEase(elapsed, PROMPT_MS, true) : 16384;
        }
        if (scale < 16384 && gs.frameDelay > 16) {
            gs.frameDelay = 16;
        }
        gs.dialogId = 1093;
        int shortSide = Math.min(gs.screenWidth2, gs.viewHeight);
        int centerX = gs.screenWidth2 / 2;
        String text = gs.analyticsLog.decodeString(932 + gs.activeIndex)
                + "\\You have a game in progress. Resume it, or start a new one?";
        int[] box = GameDialog.drawBox(gs, text, centerX, shortSide * 85 / 100, shortSide * 5 / 100, 128 * scale >> 14,
                scale, 1093);
        int buttonY = box[1];
        int innerW = box[2];
        int pad = box[3];
        int buttonH = box[4];
        Renderer canvas = gs.canvas;
        int gap = pad / 2;
        int buttonW = (innerW - gap * 2) / 3;
        int x = box[0] + pad;
        gs.drawButton("Resume", 1094, 50, x, buttonY, buttonW, buttonH, 0, 0, 0, true, 16115065);
        x += buttonW + gap;
        gs.drawButton("New Game", 1095, 50, x, buttonY, buttonW, buttonH, 0, 0, 0, true, 16115065);
        x += buttonW + gap;
        gs.drawButton("Cancel", 1093, 50, x, buttonY, buttonW, buttonH, 0, 0, 0, true, 13560808);
        canvas.popTransform();
    }

    /**
     * Reschedules the reminder notification for a day from now. It runs as the player plays and
     * moves between screens, so the reminder comes a day after the player was last seen. With
     * notifications off in the settings (hintsEnabled, shown inverted) the pending one is taken
     * back instead.
     */
    public final void updateTimer() {
        if (hintsEnabled) {
            notifier.cancel();
        } else {
            notifier.schedule(REMINDER_TEXT, REMINDER_DELAY);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Buttons, the profile bar, menu backgrounds, small ornaments and the overlays that the
    // screens draw. A button registers its touch area (drawInView, which shrinks it
    // while pressed) and draws its frame and label; a missing image is drawn as a filled
    // rectangle in its colour so the button still shows. Labels use the font the caller selected.

    // ---------------------------------------------------------------------------------------
    // Layout.

    /** Height of the profile bar: 96/768 of the short side of the view. */
    private int profileBarHeight() {
        return Math.min(screenWidth2, viewHeight) * 96 / 768;
    }

    /**
     * Lays out the screen from the view size. The profile bar runs from contentY (the view's top
     * margin) and is panelHeight tall. The board area has its top-left at (boardX, dragSlot) and
     * is screenWidth3 by fadeDelay (also screenHeight3). In landscape the menus keep a side panel
     * on the right, from contentX and contentWidth (panelWidth) wide; in portrait it spans the
     * view. contentHeight is the height of the menu title.
     */
    public final void refreshLayout() {
        int width = screenWidth2;
        int height = viewHeight;
        contentY = 0;
        panelHeight = profileBarHeight();
        boardX = 0;
        dragSlot = contentY;
        screenWidth3 = width;
        fadeDelay = screenHeight3 = height - dragSlot;
        if (width > height) {
            contentWidth = width * 40 / 100;
            contentX = width - contentWidth;
        } else {
            contentWidth = width;
            contentX = 0;
        }
        panelWidth = contentWidth;
        contentHeight = Math.min(width, height) * 190 / 768;
    }

    /**
     * The end of a screen's frame: a view size that changed while the frame was drawn is read
     * again (updateLayout), so the next frame is laid out for it.
     */
    public final void applyPendingLayout() {
        GS60_Android_Main main = GS60_Android_Main.instance;
        if (main != null && main.getWidth() > 0 && main.getHeight() > 0
                && (main.getWidth() != viewWidth || main.getHeight() != viewHeight)) {
            updateLayout();
        }
    }

    /** The start of a screen's frame: its drawing goes on one canvas level of its own, opaque. */
    public final void beginFrame() {
        canvas.pushTransform();
        canvas.alpha = 255;
    }

    /** The end of a frame begun with beginFrame: its level is popped and the layout applied. */
    public final void endFrame() {
        canvas.popTransform();
        applyPendingLayout();
    }

    // ---------------------------------------------------------------------------------------
    // Frames and buttons.

    /**
     * Draws image over the rectangle as a nine-slice tinted by color: corners of a third of its
     * width and half its height, at the scale that makes the image as tall as the rectangle.
     * Returns that scale (Q14). Without the image the rectangle is filled with color.
     */
    private int drawFrameOrFill(TiledBitmap image, int x, int y, int width, int height, int color) {
        if (image == null || !image.loaded || image.height == 0) {
            canvas.fillRect(x, y, width, height, color);
            return 16384;
        }
        int scale = (height << 14) / image.height;
        drawNineSlice(image, x, y, width, height, image.width, image.height, image.width / 3, image.height / 2, 1, color,
                scale);
        return scale;
    }

    // Label height for a button height: textHeight, or when 0 55% of the button, or when negative
    // that per cent of the 55%.
    private static int labelHeight(int height, int textHeight) {
        int standard = height * 55 / 100;
        return textHeight > 0 ? textHeight : textHeight < 0 ? standard * -textHeight / 100 : standard;
    }

    /**
     * Draws a button: its face (the face image, tinted by color), the stroke image over it when
     * given, and the label centred in a box of textWidth by textHeight (0: 80% of the width, and
     * labelHeight) moved down by textDy. A width of 0 makes x the button's centre and the button
     * as wide as the label plus its height. id 0 registers no touch area. Returns the frame scale.
     */
    private int drawButtonFace(String label, int id, int press, int x, int y, int width, int height, int textWidth,
            int textHeight, int textDy, TiledBitmap face, TiledBitmap stroke, int color) {
        int labelH = labelHeight(height, textHeight);
        if (width == 0) {
            int labelW = label == null ? 0 : textWidth(label, 0, label.length(), labelH, 0);
            width = labelW + height;
            x -= width / 2;
            if (textWidth == 0) {
                textWidth = labelW;
            }
        }
        if (id != 0) {
            drawInView(x, y, width, height, x, y, width, height, id, press, 0);
        }
        int scale = drawFrameOrFill(face, x, y, width, height, color);
        if (stroke != null && stroke.loaded && stroke.height > 0) {
            drawNineSlice(stroke, x, y, width, height, stroke.width, stroke.height, stroke.width / 3, stroke.height / 2, 1,
                    0xFFFFFF, (height << 14) / stroke.height);
        }
        if (label != null) {
            int labelW = textWidth > 0 ? textWidth : width * 80 / 100;
            drawText(label, x + (width - labelW) / 2, y + (height - labelH) / 2 + textDy, labelW, labelH, 1);
        }
        if (id != 0) {
            canvas.popTransform();
        }
        return scale;
    }

    /**
     * The action button (/m2_action_btn.png) with a label; see drawButtonFace for the sizes.
     * Returns the frame scale.
     */
    public final int drawButton(String label, int id, int press, int x, int y, int width, int height, int textWidth,
            int textHeight, int textDy) {
        actionBtnImage = loadImage(actionBtnImage, "/m2_action_btn.png");
        return drawButtonFace(label, id, press, x, y, width, height, textWidth, textHeight, textDy, actionBtnImage, null,
                0xFFFFFF);
    }

    /**
     * A button of the tintable face (/m2_action_btn_fill.png) in color, outlined with the stroke
     * image (/m2_action_btn_stroke.png) when outlined is set. Returns the frame scale.
     */
    public final int drawButton(String label, int id, int press, int x, int y, int width, int height, int textWidth,
            int textHeight, int textDy, boolean outlined, int color) {
        actionBtnFill = loadImage(actionBtnFill, "/m2_action_btn_fill.png");
        if (outlined) {
            actionBtnStroke = loadImage(actionBtnStroke, "/m2_action_btn_stroke.png");
        }
        return drawButtonFace(label, id, press, x, y, width, height, textWidth, textHeight, textDy, actionBtnFill,
                outlined ? actionBtnStroke : null, color);
    }

    /**
     * The action button of drawButton in a popup or panel; returns the frame scale. Both flags
     * are passed by every caller and change nothing in how it is drawn.
     */
    public final int drawActionButton(String label, int id, int press, int x, int y, int width, int height,
            int textWidth, int textHeight, int textDy, boolean framed, boolean shaded) {
        return drawButton(label, id, press, x, y, width, height, textWidth, textHeight, textDy);
    }

    /** A row of a menu: an outlined button in the plain face colour. */
    public final void drawMenuButton(int id, int x, int y, int width, int height, int textWidth, int textHeight,
            String label) {
        drawButton(label, id, 50, x, y, width, height, textWidth, textHeight, 0, true, 0xFFFFFF);
    }

    /**
     * The back (or home) button of a screen, in the top-left corner of the profile bar: it sends
     * id and shows an arrow and the label in white.
     */
    public final void drawBackButton(int id, String label) {
        int bar = profileBarHeight();
        int margin = bar / 8;
        int height = bar - margin * 2;
        int x = margin;
        int y = contentY + margin;
        int textH = height / 2;
        fontLarge.selectSlot(0, 0xFFFFFF);
        int labelW = label == null ? 0 : textWidth(label, 0, label.length(), textH, 0);
        int width = height + labelW + height / 3;
        drawInView(x, y, width, height, x, y, width, height, id, 50, 0);
        actionBtnFill = loadImage(actionBtnFill, "/m2_action_btn_fill.png");
        drawFrameOrFill(actionBtnFill, x, y, width, height, 0x3C6E91);
        // The arrow: two bars turned 45 degrees either way from its point, in the left square.
        int length = height * 30 / 100;
        int thickness = Math.max(2, height / 10);
        int tipX = x + height / 2 - length / 2;
        int tipY = y + height / 2;
        for (int turn = -2048; turn <= 2048; turn += 4096) {
            canvas.pushTransform(16384, 16384, tipX << 14, tipY << 14, turn);
            canvas.fillRect(tipX, tipY - thickness / 2, length, thickness, 0xFFFFFF);
            canvas.popTransform();
        }
        if (label != null) {
            drawText(label, x + height, y + (height - textH) / 2, labelW, textH, 0);
        }
        canvas.popTransform();
    }

    /**
     * A home screen button of the given kind (1 more games, 2 stickers, 3 leaderboard, 4 shop,
     * 6 settings, 7 stats, 9 tutorial, 10 rules) stretched over the rectangle, with the "new"
     * badge on its top-right corner, scaled by badgeScale (Q14), when badge is set. The caller
     * registers the touch area.
     */
    public final void drawHomeButton(int kind, int x, boolean badge, int y, int width, int height, int badgeScale) {
        TiledBitmap image = homeButtonImage(kind);
        if (image != null && image.loaded) {
            drawImage(image, x, y, width, height, 0xFFFFFF);
        } else {
            canvas.fillRect(x, y, width, height, 0x3C6E91);
        }
        if (badge) {
            newTagImage = loadImage(newTagImage, "/m2_home_new_tag.png");
            TiledBitmap tag = newTagImage;
            int size = (int) ((long) (height * 40 / 100) * badgeScale >> 14);
            int tagW = tag.loaded && tag.height > 0 ? tag.width * size / tag.height : size;
            int tagX = x + width - tagW * 3 / 4;
            int tagY = y - size / 4;
            if (tag.loaded) {
                drawImage(tag, tagX, tagY, tagW, size, 0xFFFFFF);
            } else {
                canvas.fillRect(tagX, tagY, tagW, size, 0xE03C31);
            }
        }
    }

    private TiledBitmap homeButtonImage(int kind) {
        switch (kind) {
            case 1:
                return gmgButtonImage = loadImage(gmgButtonImage, "/m2_home_gmg_button.png");
            case 2:
                return stickersButtonImage = loadImage(stickersButtonImage, "/m2_home_stickers_button.png");
            case 3:
                return leaderboardButtonImage = loadImage(leaderboardButtonImage, "/m2_home_leaderboard_button.png");
            case 4:
                return shopButtonImage = loadImage(shopButtonImage, "/m2_home_shop_button.png");
            case 6:
                return settingsButtonImage = loadImage(settingsButtonImage, "/m2_home_settings_button.png");
            case 7:
                return statsButton = loadImage(statsButton, "/m2_postgame_stats_button.png");
            case 9:
                return tutorialButton = loadImage(tutorialButton, "/m2_home_tutorial_button.png");
            case 10:
                return rulesButton = loadImage(rulesButton, "/m2_home_rules_button.png");
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------------------------------
    // The profile bar and the menu background.

    /**
     * Lays out the profile bar (panelHeight) and, when draw is set, draws it: the player's level
     * (currentKeyIndex + 1) in a badge with the progress through the level beside it, centred, and
     * the coins (bitFlags total 0, counting up while coinAnimationAmount runs) on the right, both a
     * touch area 17128 (the profile panel). The back button takes the left. Every caller passes
     * plain false; it changes nothing.
     */
    public final void drawProfile(boolean draw, boolean plain) {
        panelHeight = profileBarHeight();
        if (!draw) {
            return;
        }
        int bar = panelHeight;
        int margin = bar / 8;
        int height = bar - margin * 2;
        int y = contentY + margin;
        fontLarge.selectSlot(0, 0xFFFFFF);
        // level badge and progress bar
        int level = currentKeyIndex;
        int barW = Math.min(screenWidth2, viewHeight) * 30 / 100;
        int left = (screenWidth2 - (height + margin + barW)) / 2;
        avatarFrame = loadImage(avatarFrame, "/m2_avatar_frame.png");
        drawFrameOrFill(avatarFrame, left, y, height, height, 0x3C6E91);
        drawText(String.valueOf(level + 1), left, y + height / 6, height, height * 2 / 3, 1);
        // The last level shows a full bar, the others the XP (total 6) gained within the level.
        int fillW = 0;
        int[] thresholds = keyTimes;
        if (thresholds != null && level < thresholds.length) {
            int span = level == 0 ? thresholds[0] : thresholds[level] - thresholds[level - 1];
            int progress = xpRemaining(level, (int) bitFlags.getTotal(6));
            fillW = level >= levelCount - 1 || span <= 0 ? barW
                    : Math.max(0, Math.min(barW, (int) ((long) barW * progress / span)));
        }
        int barX = left + height + margin;
        int barH = height / 2;
        int barY = y + (height - barH) / 2;
        progressBar = loadImage(progressBar, "/m2_progress_bar.png");
        drawFrameOrFill(progressBar, barX, barY, barW, barH, 0x1E3A52);
        drawProgressFill(barX, barY, fillW, barH, 0, 0, 0);
        // coins
        int coins = (int) bitFlags.getTotal(0);
        if (coinAnimationAmount != 0) {
            int elapsed = (int) SystemClock.uptimeMillis() - coinAnimationStart;
            if (elapsed >= coinAnimationDuration) {
                coinAnimationAmount = 0;
            } else {
                coins -= (coinAnimationDuration - elapsed) * coinAnimationAmount / coinAnimationDuration;
                if (frameDelay > 16) {
                    frameDelay = 16;
                }
            }
        }
        StringBuffer text = new StringBuffer(16);
        appendNumberWithCommas(text, coins);
        int boxW = height * 3;
        int boxX = screenWidth2 - margin - boxW;
        drawFrameOrFill(profileFrameImage = loadImage(profileFrameImage, "/m2_profile_frame.png"), boxX, y, boxW, height,
                0x1E3A52);
        int coinSize = height * 60 / 100;
        int coinPad = (height - coinSize) / 2;
        canvas.fillRect(boxX + coinPad, y + coinPad, coinSize, coinSize, 0xF5C542);
        int textX = boxX + coinPad * 2 + coinSize;
        fontLarge.selectSlot(0, 0xFFFFFF);
        drawText(text.toString(), textX, y + height / 4, boxX + boxW - coinPad - textX, height / 2, 2);        // A tap on the level or the coins opens the profile panel (nameState state 16, with Buy Coins).
        canvas.addTouchRegion(Math.min(left, boxX), y, boxX + boxW - Math.min(left, boxX), height, 17128, 24);
    }

    /**
     * Draws the progress part of a bar over (x, y): width pixels of the bar's height, inset a
     * sixth of it, in green. The last three are passed 0 by every caller and change nothing.
     */
    public final void drawProgressFill(int x, int y, int width, int height, int reserved1, int reserved2,
            int reserved3) {
        int inset = height / 6;
        if (width <= inset * 2) {
            return;
        }
        canvas.fillRect(x + inset, y + inset, width - inset * 2, height - inset * 2, 0x7ACB3C);
    }

    /**
     * Draws the menu background over the whole view after laying the screen out: a felt green
     * with the wallpaper pattern (/m2_wallpaper_pattern_1.png) tiled over it.
     */
    public final void refreshMenuBackground() {
        refreshLayout();
        int width = screenWidth2;
        int height = viewHeight;
        canvas.fillRect(0, 0, width, height, 0x1F5F3A);
        wallpaperPattern = loadImage(wallpaperPattern, "/m2_wallpaper_pattern_1.png");
        TiledBitmap tile = wallpaperPattern;
        int size = Math.min(width, height) / 6;
        if (!tile.loaded || size <= 0) {
            return;
        }
        int saved = canvas.alpha;
        canvas.alpha = saved * 64 / 255;
        for (int y = 0; y < height; y += size) {
            for (int x = 0; x < width; x += size) {
                drawImage(tile, x, y, size, size, 0xFFFFFF);
            }
        }
        canvas.alpha = saved;
    }

    /**
     * Lays the menu screen out (refreshLayout) and, in landscape with sidePanel set, darkens the
     * side panel from contentX. Every caller passes plain false; it changes nothing.
     */
    public final void setupBackground(boolean sidePanel, boolean plain) {
        refreshLayout();
        if (sidePanel && screenWidth2 > viewHeight) {
            int saved = canvas.alpha;
            canvas.alpha = saved * 72 / 255;
            canvas.fillRect(contentX, 0, contentWidth, viewHeight, 0);
            canvas.alpha = saved;
        }
    }

    /** The menu background (refreshMenuBackground) with its side panel (setupBackground). */
    public final void drawBackground(boolean sidePanel, boolean plain) {
        refreshMenuBackground();
        setupBackground(sidePanel, plain);
    }

    /** The banner ad's place at the bottom of the view (adManager.getDelay() pixels), in black. */
    public final void drawBanner() {
        int height = adManager.getDelay();
        if (height > 0) {
            canvas.fillRect(0, viewHeight - height, screenWidth2, height, 0);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Ornaments and small parts.

    /** The current colour for drawRect (bgColor). */
    public final void setLineColor(int color) {
        bgColor = color;
    }

    /** Outlines the rectangle in bgColor, with lines of 1/360 of the view's short side. */
    public final void drawRect(int x, int y, int width, int height) {
        int line = Math.max(2, Math.min(screenWidth2, viewHeight) / 360);
        drawQuad(x, y, width, line);
        drawQuad(x, y + height - line, width, line);
        drawQuad(x, y + line, line, height - line * 2);
        drawQuad(x + width - line, y + line, line, height - line * 2);
    }

    /**
     * The divider ornament (/m2_divider.png) width wide, centred on centerX and tinted by color.
     * It hangs down from y, or with flip set stands up from y, mirrored.
     */
    public final void drawDivider(int centerX, int y, int width, int color, boolean flip) {
        dividerImage = loadImage(dividerImage, "/m2_divider.png");
        TiledBitmap image = dividerImage;
        int left = centerX - width / 2;
        if (!image.loaded || image.width == 0) {
            int line = Math.max(2, width / 150);
            canvas.fillRect(left, flip ? y - line : y, width, line, color);
            return;
        }
        int height = image.height * width / image.width;
        int top = flip ? y - height : y + height;
        int bottom = y;
        // the image's top row goes to y, so flipped it is drawn upside down above y
        canvas.drawTexturedQuad(image, left << 14, bottom << 14, left + width << 14, bottom << 14, left << 14, top << 14,
                left + width << 14, top << 14, 0, 0, image.width << 14, image.height << 14, color);
    }

    /**
     * A vertical scroll bar: the track trackHeight tall from y and the thumb thumbHeight tall at
     * thumbPos below y, both width wide, in the scroll bar image (/m2_scrollbar_bg.png) tinted by
     * their colours.
     */
    public final void drawScrollbar(int x, int y, int trackHeight, int thumbHeight, int thumbPos, int width,
            int trackColor, int thumbColor) {
        scrollTrack = loadImage(scrollTrack, "/m2_scrollbar_bg.png");
        drawVerticalBar(scrollTrack, x, y, width, trackHeight, trackColor);
        drawVerticalBar(scrollTrack, x, y + thumbPos, width, thumbHeight, thumbColor);
    }

    // The image's rounded ends keep their shape at the bar's width; its middle stretches.
    private void drawVerticalBar(TiledBitmap image, int x, int y, int width, int height, int color) {
        if (image == null || !image.loaded || image.width == 0) {
            canvas.fillRect(x, y, width, height, color);
            return;
        }
        drawNineSlice(image, x, y, width, height, image.width, image.height, image.width / 3,
                Math.min(image.width / 2, image.height / 2), 1, color, (width << 14) / image.width);
    }

    /**
     * The pointing hand (/m2_tutorial_hand.png) size pixels tall at (x, y), bobbing a little to
     * draw the eye.
     */
    public final void drawPointerHint(int x, int y, int size) {
        pointerHandImage = loadImage(pointerHandImage, "/m2_tutorial_hand.png");
        TiledBitmap hand = pointerHandImage;
        int bob = size / 10 * sineScaled((int) SystemClock.uptimeMillis() * 16) >> 14;
        int width = hand.loaded && hand.height > 0 ? hand.width * size / hand.height : size * 3 / 4;
        if (hand.loaded) {
            drawImage(hand, x, y + bob, width, size, 0xFFFFFF);
        } else {
            canvas.fillRect(x, y + bob, width, size, 0xFFFFFF);
        }
        if (frameDelay > 32) {
            frameDelay = 32;
        }
    }

    /**
     * The day-streak ribbon of game level (0-based), width wide and centred on centerX with its
     * top at y: "N Day Streak" from adScheduler.altFoundations[level + 1]. With link set a tap on
     * it opens its help page (command 1103 + level + 1, see drawHelpPage). Nothing is drawn
     * unless visible is set; mode 0 is the only one callers use.
     */
    public final void drawStreakRibbon(short level, int centerX, int y, boolean visible, boolean link, int width,
            int mode) {
        if (!visible) {
            return;
        }
        int index = level + 1;
        int[] streaks = adScheduler.altFoundations;
        int days = index >= 0 && index < streaks.length ? streaks[index] : 0;
        StringBuffer text = new StringBuffer(32);
        appendNumberWithCommas(text, days);
        text.append(" Day Streak");
        drawRibbon(text.toString(), centerX, y, width, link ? 1103 + index : 0);
    }

    /**
     * The round summary's badge: value (coins) on a ribbon width wide, centred on centerX with its
     * top at y, shown when visible is set; the number appears once reveal is set. A value of 0
     * shows nothing. mode 3 is the only one callers use.
     */
    public final void drawBadge(int value, int centerX, int y, boolean visible, boolean reveal, int width, int mode) {
        if (!visible || value == 0) {
            return;
        }
        StringBuffer text = new StringBuffer(16);
        if (reveal) {
            text.append('+');
            appendNumberWithCommas(text, value);
        }
        drawRibbon(text.toString(), centerX, y, width, 0);
    }

    // A ribbon: a red band a sixth of its width tall with the text in white; id 0 makes it inert.
    private void drawRibbon(String text, int centerX, int y, int width, int id) {
        int height = width / 6;
        int left = centerX - width / 2;
        if (id != 0) {
            drawInView(left, y, width, height, left, y, width, height, id, 50, 0);
        }
        canvas.fillRect(left, y, width, height, 0xC8352B);
        fontLarge.selectSlot(0, 0xFFFFFF);
        drawText(text, left + height / 2, y + height / 5, width - height, height * 3 / 5, 1);
        if (id != 0) {
            canvas.popTransform();
        }
    }

    /**
     * The help page of a day streak (index 0..16, the same index as the streak arrays): the game's
     * name, the current streak and what it is for, in a box over the screen whose button sends
     * 1102, the command the screens close it with.
     */
    public final void drawHelpPage(int index) {
        String name = analyticsLog.getString(index + 1005);
        int[] streaks = adScheduler.altFoundations;
        int days = index >= 0 && index < streaks.length ? streaks[index] : 0;
        StringBuffer text = new StringBuffer(256);
        if (name != null) {
            text.append(name).append('\\');
        }
        text.append("Current streak: ").append(days).append(days == 1 ? " day" : " days").append('\\');
        text.append("Play every day to keep your streak going. Ribbons are earned at 5, 10 and 25 days.");
        drawPreservingSettings(screenWidth2 / 2, 0, 0, 1102, text.toString(), 0, 0);
    }

    /** The lower panel of the game screen over (x, y, width, height): a dark strip. */
    public final void layoutBottomPanel(int x, int y, int width, int height, int textHeight) {
        drawDimRect(x, y, width, height);
    }

    // ---------------------------------------------------------------------------------------
    // Game icons.

    /** The icon of game level (0-based) in the box. */
    public final void drawGameIcon(short level, int x, int y, int width, int height) {
        drawSpriteFrame(level + 1, x, y, width, height, 0, 0, 0, 0, screenWidth2, 0, viewHeight, 2);
    }

    /**
     * The icon of game number game (1..16; its preview /m_preview_NN.png, NN = game - 1) in the
     * box. Mode 1 draws a game select tile: the tile frame (the game select screen's button image)
     * with the icon iconSize square, inset from the top, and the game's label under it; mode 2
     * the icon alone over the box. A non-zero id registers the box as a button pressed by press
     * per mille, its touch area cut to x below maxX and y between minY and maxY.
     */
    public final void drawSpriteFrame(int game, int x, int y, int width, int height, int id, int press, int inset,
            int iconSize, int maxX, int minY, int maxY, int mode) {
        if (id != 0) {
            addTouchArea(x, y, width, height, x, y, width, height, id, press, 0, 0, maxX, minY, maxY, 0);
        }
        TiledBitmap icon = gameIcon(game);
        int iconX = x;
        int iconY = y;
        int iconW = width;
        int iconH = height;
        GameSelectScreen select = scoreBoard;
        if (mode == 1) {
            drawFrameOrFill(select != null ? select.gameButtonImage : null, x, y, width, height, 0xE8D9B5);
            iconW = iconH = iconSize > 0 ? iconSize : width;
            iconX = x + (width - iconW) / 2;
            iconY = y + inset;
        }
        if (icon != null && icon.loaded) {
            drawImage(icon, iconX, iconY, iconW, iconH, 0xFFFFFF);
        } else {
            canvas.fillRect(iconX, iconY, iconW, iconH, 0x2E7D4F + (game & 7) * 0x0F0B05);
        }
        String[] labels = select != null ? select.labels : null;
        if (mode == 1 && labels != null && game >= 1 && game <= labels.length && labels[game - 1] != null) {
            int top = iconY + iconH;
            int rest = y + height - top;
            fontLarge.selectSlot(0, 0x502302);
            drawText(labels[game - 1], x + inset, top + rest / 8, width - inset * 2, rest * 3 / 4, 1);
        }
        if (id != 0) {
            canvas.popTransform();
        }
    }

    private TiledBitmap gameIcon(int game) {
        if (game < 1 || game > 16) {
            return null;
        }
        int number = game - 1;
        return gameIconImages[game] = loadImage(gameIconImages[game],
                new StringBuffer("/m_preview_").append(number < 10 ? "0" : "").append(number).append(".png").toString());
    }

    // ---------------------------------------------------------------------------------------
    // Images.

    /** Draws the whole image scaled into the box, tinted by color. */
    public static void drawImage(TiledBitmap image, int x, int y, int width, int height, int color) {
        if (image == null || !image.loaded) {
            return;
        }
        GS60_Android_Main.gameState.canvas.drawTexturedQuad(image, x << 14, y << 14, x + width << 14, y << 14, x << 14,
                y + height << 14, x + width << 14, y + height << 14, 0, 0, image.width << 14, image.height << 14, color);
    }

    /** The loading spinner: the image scaled into the box, turning once a second about its centre. */
    public static void drawSpriteEffect(TiledBitmap image, int x, int y, int width, int height, int color) {
        GameState state = GS60_Android_Main.gameState;
        int angle = (int) SystemClock.uptimeMillis() * 16 & 16383;
        state.canvas.pushTransform(16384, 16384, x + width / 2 << 14, y + height / 2 << 14, angle);
        drawImage(image, x, y, width, height, color);
        state.canvas.popTransform();
        if (state.frameDelay > 32) {
            state.frameDelay = 32;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Messages and the confirm box.

    /**
     * Shows text in a system message box with an OK button (the activity's messageHandler shows
     * it on the main thread).
     */
    public final void showMessage(String text) {
        GS60_Android_Main main = GS60_Android_Main.instance;
        if (main == null || text == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(main).setMessage(text).setPositiveButton("OK", null);
        Message.obtain(main.getMessageHandler(), 1, builder).sendToTarget();
    }

    /** Says once that the leaderboard could not be opened (boardLocked is cleared). */
    public final void showLeaderboardUnavailable() {
        boardLocked = false;
        showMessage("The leaderboard is not available right now. Please try again later.");
    }

    /**
     * Asks for the confirm box over the screen this frame: text centred on centerX in a box width
     * wide (0: 85% of the view's short side) with text textHeight tall (0: 5% of the short side),
     * and a button that sends okId, and a second that sends cancelId unless it is 0. The button
     * whose id is the back command (dialogId) reads "No", the other "Yes"; a single one "OK".
     * scale (Q14, 0 for 1.0) scales the box about its centre. The screen calls it every frame the
     * box is up; drawDialogs draws it after the screen.
     */
    public final void drawPreservingSettings(int centerX, int width, int textHeight, int okId, String text,
            int cancelId, int scale) {
        dialog.request(centerX, width, textHeight, okId, text, cancelId, scale);
    }

    /** Draws the overlays asked for during the frame (the confirm box); the frame loop calls it after the screen. */
    public final void drawDialogs() {
        dialog.render();
    }

    /** The info popup over the screen: drawPreservingSettings, remembering id in tooltipId. */
    public final void showTooltip(int centerX, int width, int textHeight, int id, String text, int cancelId, int scale) {
        tooltipId = id;
        drawPreservingSettings(centerX, width, textHeight, id, text, cancelId, scale);
    }

    /** Takes the info popup away. */
    public static void hideTooltip() {
        GameState state = GS60_Android_Main.gameState;
        if (state.dialog.requested && state.dialog.okId == state.tooltipId) {
            state.dialog.requested = false;
        }
        state.tooltipId = -1;
    }

    // ---------------------------------------------------------------------------------------
    // The team flag, the ads-removed message and the home screen's terms notice.

    /** The terms notice's text; its links open the terms (menu -33) and the privacy policy (-34). */
    private static final String TERMS_NOTICE = "By continuing, you accept the {push c=109,141,230;cf=186,202,248;menu=-33;hs=999}Terms of Service{pop} and acknowledge that the {push c=109,141,230;cf=186,202,248;menu=-34;hs=998}Privacy Policy{pop} applies.";

    /**
     * A team flag over the box (x, y, width, height, in Q14 pixels): the flag image tinted by
     * color (0xRRGGBB; -1 leaves it untinted) and over it, when stroke is given, the stroke image
     * (the flag's outline, /menu__flag_stroke_color.png) tinted by strokeColor. wave above 0 makes
     * the flag wave: it is drawn in vertical strips that rise and fall with a sine of time (ms)
     * along the flag, by up to wave per mille of its height at the free (right) edge and not at
     * all at the pole (left) edge.
     */
    public static void drawFlag(TiledBitmap flag, TiledBitmap stroke, int x, int y, int width, int height,
            int strokeColor, int wave, int time, int color) {
        if (flag == null || !flag.loaded) {
            return;
        }
        Renderer canvas = GS60_Android_Main.gameState.canvas;
        boolean outlined = stroke != null && stroke.loaded;
        int strips = wave > 0 ? 12 : 1;
        long amplitude = (long) height * wave / 1000;
        int left = x;
        int leftShift = 0;
        for (int k = 1; k <= strips; k++) {
            int right = x + (int) ((long) width * k / strips);
            int rightShift = wave > 0 ? (int) (amplitude * sineScaled(time * 8 - k * 2048) * k / strips >> 14) : 0;
            int srcX = (int) (((long) flag.width << 14) * (k - 1) / strips);
            int srcW = (int) (((long) flag.width << 14) * k / strips) - srcX;
            canvas.drawTexturedQuad(flag, left, y + leftShift, right, y + rightShift, left, y + height + leftShift, right,
                    y + height + rightShift, srcX, 0, srcW, flag.height << 14, color & 0xFFFFFF);
            if (outlined) {
                int strokeX = (int) (((long) stroke.width << 14) * (k - 1) / strips);
                int strokeW = (int) (((long) stroke.width << 14) * k / strips) - strokeX;
                canvas.drawTexturedQuad(stroke, left, y + leftShift, right, y + rightShift, left, y + height + leftShift,
                        right, y + height + rightShift, strokeX, 0, strokeW, stroke.height << 14, strokeColor & 0xFFFFFF);
            }
            left = right;
            leftShift = rightShift;
        }
    }

    /**
     * The note that the ads are already removed (restore purchases pressed after the remove-ads
     * purchase), in the confirm box; the screens ask for it every frame while zoneActive is set,
     * and its OK button sends 1096, which clears zoneActive.
     */
    public final void showAdsRemovedMessage() {
        drawPreservingSettings(screenWidth2 / 2, 0, 0, 1096, "Ads have already been removed. Thank you for your support!",
                0, 0);
    }

    /**
     * The terms notice that the home screen draws in the title's place while a first-time consent
     * is pending (HomeScreen.wideLayout): a light panel over (x, y, width, height) with the terms
     * text and its two links, wrapped and centred in it, in lines made smaller until the text is
     * at most textHeight tall. Leaving home accepts it (HomeScreen.onTick: gdprConsent.reset()).
     */
    public final void showTermsPrompt(int x, int y, int width, int height, int textHeight) {
        canvas.fillRect(x, y, width, height, 0xF7EEDC);
        int savedColor = bgColor;
        setLineColor(0x8C5A2B);
        drawRect(x, y, width, height);
        bgColor = savedColor;
        fontLarge.selectSlot(0, 0x502302);
        int innerWidth = width * 9 / 10;
        int lineHeight = Math.max(1, textHeight / 3);
        int textBlock = drawWrappedLine(false, TERMS_NOTICE, x + width / 2, 0, innerWidth, 1 << 20, 0, lineHeight / 4, 1,
                lineHeight);
        while (textBlock > textHeight && lineHeight > 8) {
            lineHeight = lineHeight * 9 / 10;
            textBlock = drawWrappedLine(false, TERMS_NOTICE, x + width / 2, 0, innerWidth, 1 << 20, 0, lineHeight / 4, 1,
                    lineHeight);
        }
        drawWrappedLine(true, TERMS_NOTICE, x + width / 2, y + (height - textBlock) / 2, innerWidth, textBlock, 0,
                lineHeight / 4, 1, lineHeight);
    }

    /**
     * Makes the stats record (piles) of game (game type 1..16) in variant its current one
     * (currentEntry), or the game's first record when it has none in that variant; with no record
     * of the game currentEntry stays. The stats page (GameStateController.setState(5)) opens on it.
     */
    public final void loadLevel(int game, int variant) {
        PlayerStats stats = statsFor(game, variant);
        if (stats != null) {
            currentEntry = stats;
        }
    }

    // ---------------------------------------------------------------------------------------
    // The player's stats records, levels, the saved round of each game and the theme store's
    // owned items.

    /**
     * Variants of each game type (1 to 16, in order): Klondike has four play styles, Spider three,
     * games 5 and 10 two, the rest one. They are the variants the round summary's XP table names
     * (klondikeXp1..4, presetSizeC..E, ...), 23 in all; the stats records follow this order.
     */
    private static final int[] VARIANT_COUNTS = {4, 3, 1, 1, 2, 1, 1, 1, 1, 2, 1, 1, 1, 1, 1, 1};

    /**
     * The 23 stats records (piles), by game type and then variant. A record is named by its game's
     * name (string 932 + game index, as the game select screen names games) and is a stats page of
     * its own (kind 3); its bitIndex is the game's bit in achievementMask (the pause menu reads bit
     * game index, the stats page clears bit bitIndex - 1).
     */
    public static PlayerStats[] newStatsRecords() {
        PlayerStats[] records = new PlayerStats[23];
        int index = 0;
        for (int game = 1; game <= VARIANT_COUNTS.length; game++) {
            for (int variant = 0; variant < VARIANT_COUNTS[game - 1]; variant++) {
                PlayerStats stats = new PlayerStats();
                stats.labelKey = 932 + game - 1;
                stats.playerSlot = game;
                stats.variant = variant;
                stats.kind = 3;
                stats.bitIndex = game;
                records[index++] = stats;
            }
        }
        return records;
    }

    /**
     * Writes the player data that save version 6 of gs60applet.sav adds after the level: the
     * chosen table, card back and card fronts and whether the theme picker was shown (hasWon3),
     * the tutorials seen (jokerBits, tableFlags), the theme store's owned items (bitFlags2 words 93 to
     * 281), each stats record's results, whether the first-launch choice was made (keyDown), the
     * selected game (difficultyLevel, which home shows and resumes) and each game's chosen style
     * (dealOrder).
     */
    public final void writePlayerData(OutputStream out) {
        writeInt(out, bgCardId);
        writeInt(out, backCardId);
        writeInt(out, cellSlotC);
        writeBoolean(out, hasWon3);
        writeInt(out, jokerBits);
        writeInt(out, tableFlags.length);
        for (boolean seen : tableFlags) {
            writeBoolean(out, seen);
        }
        for (int word = 93; word < 282; word++) {
            writeLong(out, bitFlags2[word]);
        }
        writeInt(out, piles.length);
        for (PlayerStats stats : piles) {
            writeInt(out, stats.gamesPlayed);
            writeInt(out, stats.wins);
            writeInt(out, stats.currentStreak);
            writeInt(out, stats.longestStreak);
            writeInt(out, stats.bestTime);
            writeInt(out, stats.score);
            writeInt(out, stats.count);
            writeInt(out, stats.consecutive);
        }
        writeBoolean(out, keyDown);
        writeShort(out, difficultyLevel);
        for (int variant : dealOrder) {
            writeInt(out, variant);
        }
    }

    /**
     * Writes the values that the settings page toggles (save version 7): Music, Sound Effects,
     * toggles 1059 and 1060, Auto-Complete with the flag it sets, Notifications and Card Speed.
     */
    public final void writeSettings(OutputStream out) {
        writeBoolean(out, soundManager.musicEnabled);
        writeBoolean(out, soundManager.effectsEnabled);
        writeBoolean(out, animating5);
        writeBoolean(out, rightToLeft);
        writeBoolean(out, undoAllowed);
        writeBoolean(out, randomDeal);
        writeBoolean(out, hintsEnabled);
        writeBoolean(out, hasScoreBonus);
    }

    /** Reads what writeSettings wrote. */
    public final void readSettings(InputStream in) {
        soundManager.musicEnabled = readBoolean(in);
        soundManager.effectsEnabled = readBoolean(in);
        animating5 = readBoolean(in);
        rightToLeft = readBoolean(in);
        undoAllowed = readBoolean(in);
        randomDeal = readBoolean(in);
        hintsEnabled = readBoolean(in);
        hasScoreBonus = readBoolean(in);
    }

    /**
     * Reads what writePlayerData wrote when the save is of version 6 or later, the settings from
     * version 7 on and bonusDay from 8 on (in may be null: no save), and sets up what follows from it: the games' variant counts (gamePayoutCounts), the
     * level table, the games with a saved round (cardFaceUp) and firstLaunch (no tutorial was
     * finished yet: none is marked seen in tableFlags).
     */
    public final void loadPlayerData(InputStream in, int version) {
        if (version >= 6) {
            bgCardId = readIntBigEndian(in);
            backCardId = readIntBigEndian(in);
            cellSlotC = readIntBigEndian(in);
            hasWon3 = readBoolean(in);
            jokerBits = readIntBigEndian(in);
            int flags = readIntBigEndian(in);
            for (int i = 0; i < flags && i < tableFlags.length; i++) {
                tableFlags[i] = readBoolean(in);
            }
            for (int word = 93; word < 282; word++) {
                bitFlags2[word] = readLong(in);
            }
            int records = readIntBigEndian(in);
            for (int i = 0; i < records && i < piles.length; i++) {
                PlayerStats stats = piles[i];
                stats.gamesPlayed = readIntBigEndian(in);
                stats.wins = readIntBigEndian(in);
                stats.currentStreak = readIntBigEndian(in);
                stats.longestStreak = readIntBigEndian(in);
                stats.bestTime = readIntBigEndian(in);
                stats.score = readIntBigEndian(in);
                stats.count = readIntBigEndian(in);
                stats.consecutive = readIntBigEndian(in);
            }
            keyDown = readBoolean(in);
            difficultyLevel = (short) readShort(in);
            // A player who made the first-launch choice in an earlier run gets home's prompts
            // (the daily bonus for a resume, HomeScreen.updateAutoStart).
            promptsEnabled = keyDown;
            for (int game = 0; game < dealOrder.length; game++) {
                dealOrder[game] = readIntBigEndian(in);
            }
        }
        if (version >= 7) {
            readSettings(in);
        }
        if (version >= 8) {
            bonusDay = readIntBigEndian(in);
        }
        for (int game = 0; game < VARIANT_COUNTS.length; game++) {
            gamePayoutCounts[game] = VARIANT_COUNTS[game];
            cardFaceUp[game] = roundFile(game).exists();
        }
        firstLaunch = true;
        for (boolean seen : tableFlags) {
            if (seen) {
                firstLaunch = false;
            }
        }
        loadLevels();
    }

    /**
     * Reads the level table, the asset levels.json: "level_xp" holds the total XP (stat 6) at
     * which each level ends (keyTimes), "level_bonus" the XP multiplier per mille of each level
     * (rankCurrentXp) and "win_xp" the XP of a won round in each of the 23 variants, in the stats
     * records' order.
     */
    private void loadLevels() {
        byte[] data = AssetRegistry.loadAsset("levels.json", false);
        int length = data == null ? 0 : data.length;
        StringBuffer value = new StringBuffer(64);
        int count = 0;
        while (data != null && readJsonArrayValue("level_xp", count, data, length, value)) {
            value.setLength(0);
            count++;
        }
        levelCount = count;
        keyTimes = new int[count];
        rankCurrentXp = new int[count];
        for (int i = 0; i < count; i++) {
            value.setLength(0);
            readJsonArrayValue("level_xp", i, data, length, value);
            keyTimes[i] = parseIntOr(0, value);
            value.setLength(0);
            rankCurrentXp[i] = readJsonArrayValue("level_bonus", i, data, length, value) ? parseIntOr(1000, value) : 1000;
        }
        int[] xp = new int[23];
        for (int i = 0; i < xp.length && data != null; i++) {
            value.setLength(0);
            if (readJsonArrayValue("win_xp", i, data, length, value)) {
                xp[i] = parseIntOr(0, value);
            }
        }
        klondikeXp1 = xp[0];
        klondikeXp2 = xp[1];
        klondikeXp3 = xp[2];
        klondikeXp4 = xp[3];
        presetSizeC = xp[4];
        presetSizeD = xp[5];
        presetSizeE = xp[6];
        freecellXp = xp[7];
        presetSizeG = xp[8];
        presetSizeH = xp[9];
        presetSizeI = xp[10];
        chineseXp = xp[11];
        kingsCornerXp = xp[12];
        presetSizeL = xp[13];
        presetSizeM = xp[14];
        golfXp1 = xp[15];
        golfXp2 = xp[16];
        canfieldXp = xp[17];
        checkpoint = xp[18];
        presetSizeT = xp[19];
        harpXp = xp[20];
        presetSizeO = xp[21];
        pokerXp = xp[22];
    }

    // ---------------------------------------------------------------------------------------
    // Stats.

    /**
     * The round of game index gameIndex (gameType - 1) was won: it is over, so its saved round is
     * dropped and the game offers a new round instead of Resume (cardFaceUp).
     */
    public final void recordWin(int gameIndex) {
        cardFaceUp[gameIndex] = false;
        roundFile(gameIndex).delete();
    }

    /**
     * The won round counts in its stats record (currentEntry): played, won, the winning streak,
     * and the best time and score. A new best marks the game's stats as new (its achievementMask
     * bit, shown on the pause menu's stats button until its stats page is seen). score keeps the
     * round's final score for the round's report.
     */
    public final void onGameWon() {
        SolitaireBoard round = adState;
        score = round.totalScore(true);
        PlayerStats stats = currentEntry;
        if (stats == null) {
            return;
        }
        stats.gamesPlayed++;
        stats.wins++;
        if (++stats.currentStreak > stats.longestStreak) {
            stats.longestStreak = stats.currentStreak;
        }
        int seconds = round.timerMillis / 1000;
        boolean best = false;
        if (stats.bestTime == 0 || seconds < stats.bestTime) {
            stats.bestTime = seconds;
            best = true;
        }
        if (score > stats.score) {
            stats.score = score;
            best = true;
        }
        if (best) {
            achievementMask |= 1 << stats.bitIndex - 1;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Saved rounds: the round in progress of each game level (gameType - 1) is kept in
    // gs60_game_<level>.sav: marker byte 1, version 1, the game type, then the rules object's own
    // save (SolitaireBoard.save, with its move history). cardFaceUp[level] is set while it exists.

    private static File roundFile(int level) {
        return GS60_Android_Main.instance.getFileStreamPath("gs60_game_" + level + ".sav");
    }

    /**
     * Writes the round in play (saveGame calls it). A round that is not dealt yet, a tutorial round
     * and a won round are not written; a won round's file was already dropped by recordWin.
     */
    public final void saveRound() {
        SolitaireBoard round = adState;
        if (round == null || round.cardHistory == null || round.board == null || round.gameType < 1
                || tutorialPending || view != null && view.tutorialMode || round.gameOver && round.gameWon) {
            return;
        }
        int level = round.gameType - 1;
        File temp;
        try {
            temp = File.createTempFile("gs60_loadsave__", ".tmp", GS60_Android_Main.instance.getCacheDir());
        } catch (IOException ex) {
            GS60_Android_Application.logError("Failed create temp file gs60_loadsave__****.sav for: gs60_game_" + level + ".sav");
            return;
        }
        try {
            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(temp));
            try {
                writeByte(out, 1);
                writeInt(out, 1);
                writeByte(out, round.gameType);
                round.save(out, true);
            } finally {
                out.close();
            }
        } catch (IOException | IllegalStateException ex) {
            GS60_Android_Application.logError("Exception save: gs60_game_" + level + ".sav exception: " + ex.getMessage());
            temp.delete();
            return;
        }
        File dest = roundFile(level);
        if (!temp.renameTo(dest)) {
            GS60_Android_Application.logError("Failed rename save temp file: " + temp.getPath() + " to: " + dest);
            temp.delete();
            return;
        }
        cardFaceUp[level] = true;
    }

    /**
     * Installs the round of game level (0 to 15) in adState: the rules object of its game, with the
     * saved round when there is one, else a fresh random deal. activeGameId follows the level as
     * the router's round starts keep it.
     */
    public final void loadGame(short level) {
        int gameType = level + 1;
        activeGameId = gameType;
        adState = null;
        adState = newRules(gameType);
        BufferedInputStream in = null;
        File file = roundFile(level);
        if (file.exists()) {
            try {
                in = new BufferedInputStream(new FileInputStream(file));
                if (readByte(in) != 1 || readIntBigEndian(in) < 1 || readByte(in) != gameType) {
                    in.close();
                    in = null;
                }
            } catch (IOException ex) {
                in = null;
            }
        }
        if (in != null) {
            adState.load(in, false);
            try {
                in.close();
            } catch (IOException ex) {
            }
            cardFaceUp[level] = true;
        } else {
            adState.load(null, true);
        }
    }

    /** The rules object of game type gameType (1 to 16), built as the router's round starts build it. */
    private static SolitaireBoard newRules(int gameType) {
        switch (gameType) {
            case 1: return new FreeCellLayout(5);
            case 2: return new JokerPile();
            case 3: return new FreeCellLayout(2);
            case 4: return new PyramidGame(0);
            case 5: return new PyramidGame(1);
            case 6: return new FreeCellLayout(1);
            case 7: return new FreeCellGame();
            case 8: return new FreeCellLayout(6);
            case 9: return new YukonGame(1);
            case 10: return new FreeCellLayout(3);
            case 11: return new FreeCellLayout(0);
            case 12: return new FreeCellLayout(7);
            case 13: return new TableLayout();
            case 14: return new FreeCellLayout(4);
            case 15: return new YukonGame(0);
            default: return new FreeCellGame2();
        }
    }

    // ---------------------------------------------------------------------------------------
    // The theme store: items are theme asset ids (tables, card backs, card fronts); an owned item
    // is bit id of the store words bitFlags2[93..281] (setBitFlag). An item's image is the asset
    // "rs_asset__<id>" shipped with the game, or "dl_rs_asset__<id>" downloaded to the files
    // directory (both .png or .jpg).

    /** Request id of an item image download; its reply is the file itself, nothing is read back. */
    private static final int ASSET_DOWNLOAD_REQUEST = 45;

    /**
     * Makes the owned items usable: each gets its asset slot (findPendingIndex), and its image is
     * fetched when the game does not have it. Runs once the home screen shows (storeLoaded2) and
     * again when a sync brings items bought on another device.
     */
    public final void loadStore() {
        storeLoaded2 = true;
        for (int word = 93; word < 282; word++) {
            long bits = bitFlags2[word];
            for (int bit = 0; bits != 0 && bit < 64; bit++) {
                if ((bits >> bit & 1) != 0) {
                    queueAssetDownload((word - 93) * 64 + bit);
                }
            }
        }
    }

    /**
     * An item (theme asset id) was bought or is owned: it gets its asset slot, and unless its image
     * is already there it is downloaded from the store's CDN (config CDN_Root_Store) to
     * dl_rs_asset__<id>.png in the files directory, where the asset registry finds it once the
     * download ends. Without a network connection nothing is asked; the next loadStore asks again.
     */
    public final void queueAssetDownload(int assetId) {
        findPendingIndex(assetId);
        if (hasImage("rs_asset__" + assetId) || hasImage("dl_rs_asset__" + assetId) || ConfigFlags.networkType() == 0) {
            return;
        }
        String name = "dl_rs_asset__" + assetId + ".png";
        HttpRequest request = new HttpRequest();
        request.open(1, getConfigValue("CDN_Root_Store", "") + name);
        request.enqueue(ASSET_DOWNLOAD_REQUEST, assetId, name);
    }

    private static boolean hasImage(String name) {
        return AssetRegistry.containsAsset(name + ".png") || AssetRegistry.containsAsset(name + ".jpg");
    }
}
