/*
 * Picks one configured win screen at random and draws it frame by frame over the game.
 * loadWinConfig must run first: it reads you_win_master.json, picks currentIndex so that a screen
 * is not shown twice in a row, and for templated screens copies each object's keyframes, flags and
 * colours into fixed arrays; isPlaying stays false until it picks. render is then called once per
 * frame: it dims the view, loads the screen's sprites, effects or template on first use, and
 * either lays out the type-1 variant chosen by youWinType and hands off to the variant drawers, or
 * calls playSpriteAnimation. Every drawer draws through the shared GS60_Android_Main.gameState
 * canvas and listener and reads layout fields such as scaleFactor, unitSize, offsetY and bannerY,
 * which render writes earlier in the same frame. reset, reached from playSpriteAnimation once its
 * out-transition ends, stops playback and frees what render loaded through releaseResources.
 */
package app.leaderboard;

import android.os.SystemClock;

import com.renririo.freecell.solitaire.GS60_Android_Main;

import particles.ParticleSystem;

/**
 * Draws the win celebration over the game. Config entries of type 1 use built-in variants chosen
 * by youWinType: hanging banners, a falling panel, star bursts and glows drawn from the youwin
 * sprite groups. Other types play templated animated objects whose keyframes come from the config.
 * Values shifted left by 14 are fixed point, where 16384 means 1.0. Angles use 8192 for 180
 * degrees, as the degree conversions below show. sineScaled results are 14-bit fractions, as the >> 14
 * after each product shows.
 */
public final class YouWinScreen
{
    /**
     * Large star, small star and spark bitmaps for the type-5 bursts. drawTitleText creates each
     * one on first use and loads it again whenever its loaded flag is false. releaseResources
     * calls release on them but keeps the objects.
     */
    public TiledBitmap starImageLarge;
    public TiledBitmap starImageSmall;
    public TiledBitmap sparkImage;
    /**
     * Glow bitmaps for the type-6 variant. Glow slots 0 and 3 draw glowBlackImage and slots 1 and
     * 2 draw glowRedImage. render loads them on demand once the effect clock reaches 500 ms.
     */
    public TiledBitmap glowRedImage;
    public TiledBitmap glowBlackImage;
    /**
     * 14-bit scale applied to every type-1 sprite. render recomputes it each frame from the size
     * of mainAnim frame 4, so a rotation or resize takes effect on the next frame.
     */
    public int scaleFactor;
    /**
     * Layout unit in pixels for the type-1 variants, set together with scaleFactor: 30% of the
     * view height in landscape, or from MathHelpers.scaleChain in portrait.
     */
    public int unitSize;
    /**
     * Resting y of the type-1 board or the type-2 panel. render writes it before any drawer reads
     * it in the same frame.
     */
    public int bannerY;
    /**
     * Value of the layout clock at which the type-2 panel finished tipping; 0 means it is still
     * tipping. loadWinConfig clears it for type 2, and drawWinPanel times the sign fade-in from
     * it.
     */
    public int exitTime;
    /**
     * Vertical anchor for the particle effects. render sets it for types 1 and 2, while
     * drawCenterGlow rewrites it for type 3, so the type-3 updateParticles call reads the value
     * left by the previous frame.
     */
    public int targetY;
    /**
     * Extra downward shift added to hang lengths and title positions. render resets it to 0 every
     * type-1 frame and then sets it per variant and orientation.
     */
    public int offsetY;
    /**
     * Start of the layout clock (n9 in render); 0 means not yet started. loadWinConfig zeroes it
     * so each show restarts the clock.
     */
    public int introStartTime;
    /**
     * Uptime of the first render call of a show, from which the 400 ms dim fade-in is measured.
     */
    public int dimStartTime;
    /**
     * Uptime of the previous type-1 frame, used to derive frameDelta. It starts at 0, so the first
     * difference is large and gets clamped to 100.
     */
    public int lastFrameTime;
    /**
     * Start of the effect clock (n10 in render). It equals introStartTime except for the 500 ms
     * offset described in render.
     */
    public int effectStartTime;
    /**
     * Start of the template clock in playSpriteAnimation; 0 means the next call starts the clock
     * and launches lead_in.
     */
    public int displayStart;
    /**
     * Milliseconds since the previous type-1 frame, clamped to 0..100. It counts down burst timers
     * and is passed to the particle calls.
     */
    public int frameDelta;
    /**
     * Bursts spawned so far in the type-5 variant. While it is 0 the next burst is centred instead
     * of placed at random.
     */
    public int burstCount;
    /**
     * Panel position that drawWinPanel computes each frame; the three decoration frames are placed
     * relative to it.
     */
    public int panelX;
    public int panelY;
    /**
     * Set by playSpriteAnimation in the stage-2 frame where elapsed reaches transitionOutMsec. The
     * next call clears it and calls reset instead of drawing.
     */
    public boolean finished;
    /**
     * Value of low_fps_msec; loadWinConfig sets -1 when a screen has no such key.
     */
    public int lowFpsMsec;
    /**
     * id of the chosen screen. For type-1 screens it picks the variant that render draws (ids 1 to
     * 3 have their own secondary sprites and every other id uses youwin4). For templated screens
     * it forms the .anm file name.
     */
    public int youWinType;
    /**
     * Lengths in ms of stage 0 and stage 2 of a templated screen. playSpriteAnimation divides by
     * them, so the config must give nonzero values.
     */
    public int transitionInMsec;
    public int transitionOutMsec;
    /**
     * Vertical placement value for the "You Win!" text of templated screens, passed to
     * MathHelpers.scaleDifference with 100. hoorayYLand is used when the view is wider than tall
     * and defaults to hoorayY.
     */
    public int hoorayY;
    public int hoorayYLand;
    /**
     * Number of template objects; it must not exceed 16, the length of the per-object arrays.
     */
    public int animatedCount;
    /**
     * Template stage: 0 transition in, 1 hold, 2 transition out. loadWinConfig sets 0, and
     * playSpriteAnimation moves 0 to 1 once transitionInMsec has passed.
     */
    public int stage;
    /**
     * Slot (0 to 3) of the most recent type-6 glow; glowIndex + 1 also picks which suit effect
     * file (1 to 4) is spawned.
     */
    public int glowIndex;
    /**
     * Frames left before render starts drawing content. loadWinConfig sets 2, so the first render
     * call only dims and loads.
     */
    public int fadeFrames;
    /**
     * Uptime at or after which the next type-6 glow spawns. Setup sets it to the current time, so
     * the first glow is due as soon as glows start.
     */
    public int glowNextTime;
    /**
     * Copy of gameState.screenWidth2, refreshed every drawing frame before any drawer runs; the
     * drawers use it for horizontal layout.
     */
    public int screenWidth;
    /**
     * Set once a hanging swing has settled, meaning n is past its window and the angle is exactly
     * 0; later frames then skip that swing. Cleared when the layout clock starts.
     */
    public boolean spawnDone;
    /**
     * Sprite instances of the templated screen, one per animated object. render creates them and
     * releaseResources releases them.
     */
    public final SlotState[] animObjects = new SlotState[16];
    /**
     * Keyframes per template object. Index 0 is where the in-transition starts, 1 the hold value
     * and 2 where the out-transition ends; index 3 holds easing flags. Positions are percentages
     * of the screen width or view height.
     */
    public final short[][] portraitX;
    public final short[][] portraitY;
    public final short[][] landscapeX;
    public final short[][] landscapeY;
    /**
     * Scales are 14-bit fixed values, converted from thousandths in loadWinConfig; alphas are
     * 0..255.
     */
    public final int[][] portraitScale;
    public final short[][] portraitAlpha;
    public final int[][] landscapeScale;
    public final short[][] landscapeAlpha;
    /**
     * Per-object visibility: 3 draws in any orientation, 1 only when the view is taller than wide,
     * 2 only when it is wider than tall. Other values are never drawn.
     */
    public final byte[] orientation;
    /**
     * Number of colour overrides per template object; colorIds and colorRgbs hold that many
     * entries each.
     */
    public final int[] colorCounts;
    /**
     * Handles of the two particle effects spawned for type-1 screens whose id is not 6.
     * updateParticles looks them up each frame and releaseResources releases them.
     */
    public final int[] particleIds;
    /**
     * Per-burst piece data indexed [burst slot][piece]: pieces 0-7 are large stars, 8-15 small
     * stars and 16-27 sparks. Positions and offsets are in pixels, pieceSize is the amount passed
     * to MathHelpers.easeOut, and pieceScale and pieceAngle are 14-bit fixed values.
     */
    public final int[][] pieceX;
    public final int[][] pieceY;
    public final int[][] pieceOffsetA;
    public final int[][] pieceOffsetB;
    public final int[][] pieceSize;
    public final int[][] pieceScale;
    public final int[][] pieceAngle;
    public final boolean[][] pieceFlip;
    /**
     * Uptime when a burst started moving outward; its eased outward travel is measured from this
     * time.
     */
    public final int[] fadeStartTime;
    /**
     * Uptime when a burst switched to falling; fall motion, spin and spark fade are measured from
     * this time.
     */
    public final int[] fallStartTime;
    /**
     * Burst life cycle: 2 waiting for burstTimer, 0 flying outward, 1 falling. drawTitleText moves
     * a slot from 2 to 0 to 1 and back to 2.
     */
    public final int[] burstState;
    /**
     * Spawn point of each burst: x within the middle half of the width, y at 40% of the view
     * height.
     */
    public final int[] burstCenterX;
    public final int[] burstCenterY;
    /**
     * How long a burst falls before it returns to waiting, 3000 to 3499 ms.
     */
    public final int[] burstDuration;
    /**
     * Countdown in ms until a waiting burst spawns. It is decreased by frameDelta only while that
     * burst is in state 2.
     */
    public final int[] burstTimer;
    /**
     * Per glow slot: spawn time (0 means the slot was never used) and centre. A slot is drawn for
     * 750 ms after its time.
     */
    public final int[] glowTimes;
    public final int[] glowXs;
    public final int[] glowYs;
    /**
     * Per burst: uptime of the last movement step, and the milliseconds not yet used by the 62 ms
     * stepping.
     */
    public final int[] lastUpdateTime;
    public final int[] timeRemainder;
    /**
     * Number of entries in you_win_screens; the five arrays below are indexed by screen.
     */
    public int winScreenCount;
    /**
     * Per-screen flags and values from the config. types and ids are read only for screens marked
     * release, so the others keep 0.
     */
    public boolean[] rankUp;
    public int[] types;
    public int[] ids;
    public boolean[] release;
    public boolean[] neverRandomlyChoose;
    /**
     * Index of the screen being shown; -1 means nothing is playing, and render then returns at
     * once.
     */
    public int currentIndex;
    /**
     * Index of the previous pick. reset leaves it unchanged, so the next loadWinConfig picks a
     * different screen.
     */
    public int lastIndex;
    /**
     * True once render has loaded the type-1 sprites and effects; releaseResources clears it.
     */
    public boolean initialized;
    public int delayedLeadOutIndex;
    /**
     * True once render has created the template sprites; releaseResources clears it.
     */
    public boolean templateLoaded;
    /**
     * Parsed master config, and the animated_objects node of the chosen templated screen, which
     * render reads for each anim_obj_name.
     */
    public JsonNode config;
    public JsonNode animatedObjectsConfig;
    /**
     * Colour overrides per template object: ids, and 0xRRGGBB values packed by loadWinConfig,
     * applied with SpriteAnimator.setColorAt.
     */
    public final int[][] colorRgbs;
    public final int[][] colorIds;
    /**
     * Sprites of the type-1 variants. mainAnim, from youwin.anm, supplies frames 4 to 14 used by
     * the hanging drawers. secondaryAnim, from youwin1 to youwin4, supplies frames 0 to 3.
     */
    public SlotState mainAnim;
    public SlotState secondaryAnim;

    /**
     * Allocates fixed capacity: 16 template-object slots of four entries (three keyframes and a
     * flag word), two burst slots of 28 pieces and four glow slots. currentIndex -1 keeps
     * isPlaying false until loadWinConfig picks a screen.
     */
    public YouWinScreen() {
        this.portraitX = new short[16][4];
        this.portraitY = new short[16][4];
        this.landscapeX = new short[16][4];
        this.landscapeY = new short[16][4];
        this.portraitScale = new int[16][4];
        this.portraitAlpha = new short[16][4];
        this.landscapeScale = new int[16][4];
        this.landscapeAlpha = new short[16][4];
        this.orientation = new byte[16];
        this.colorCounts = new int[16];
        this.particleIds = new int[2];
        this.pieceX = new int[2][28];
        this.pieceY = new int[2][28];
        this.pieceOffsetA = new int[2][28];
        this.pieceOffsetB = new int[2][28];
        this.pieceSize = new int[2][28];
        this.pieceScale = new int[2][28];
        this.pieceAngle = new int[2][28];
        this.pieceFlip = new boolean[2][28];
        this.fadeStartTime = new int[2];
        this.fallStartTime = new int[2];
        this.burstState = new int[2];
        this.burstCenterX = new int[2];
        this.burstCenterY = new int[2];
        this.burstDuration = new int[2];
        this.burstTimer = new int[2];
        this.glowTimes = new int[4];
        this.glowXs = new int[4];
        this.glowYs = new int[4];
        this.lastUpdateTime = new int[2];
        this.timeRemainder = new int[2];
        this.winScreenCount = 0;
        this.rankUp = null;
        this.types = null;
        this.ids = null;
        this.release = null;
        this.neverRandomlyChoose = null;
        this.currentIndex = -1;
        this.lastIndex = -1;
        this.initialized = false;
        this.delayedLeadOutIndex = 1;
        this.templateLoaded = false;
        this.config = null;
        this.animatedObjectsConfig = null;
        this.colorRgbs = new int[16][];
        for (int i = 0; i < 16; ++i) {
            this.colorRgbs[i] = null;
        }
        this.colorIds = new int[16][];
        for (int i = 0; i < 16; ++i) {
            this.colorIds[i] = null;
        }
        for (int i = 0; i < 16; ++i) {
            this.animObjects[i] = null;
            this.colorCounts[i] = 0;
            this.colorRgbs[i] = null;
            this.colorIds[i] = null;
        }
        this.mainAnim = null;
        this.secondaryAnim = null;
    }

    /**
     * Draws one frame of a templated screen on a clock started at its first call. Each object gets
     * a position, scale and alpha from its keyframes (interpolated in stages 0 and 2, held in
     * stage 1), scaled to fit the view, advanced by the game's frame delta and drawn if its
     * orientation allows; the "You Win!" text goes on top. After stage 2 completes, the next call
     * resets the whole screen instead of drawing.
     */
    public final void playSpriteAnimation() {
        // finished was set by the last frame of the out-transition, so this frame draws nothing
        // and reset sets currentIndex to -1, ending playback.
        if (this.finished) {
            this.finished = false;
            this.reset();
            return;
        }
        final SlotState[] animObjects = this.animObjects;
        // First call of a show: the clock starts here, and only a screen still in stage 0 switches
        // its objects to the lead_in animation.
        if (this.displayStart == 0) {
            this.displayStart = (int) SystemClock.uptimeMillis();
            if (this.stage == 0) {
                for (int i = 0; i < this.animatedCount; ++i) {
                    GS60_Android_Main.gameState.listener.setAnimationByName(animObjects[i], "lead_in");
                }
            }
        }
        int elapsed = (int) SystemClock.uptimeMillis() - this.displayStart;
        final GameState gameState = GS60_Android_Main.gameState;
        // The game's frame delta becomes the advance passed to listener.update below. Values below
        // 0 or above 200 are treated as 0, so a stall or a clock jump does not make the sprites
        // leap.
        int eventCount = gameState.frameDelta;
        if (eventCount < 0 || eventCount > 200) {
            eventCount = 0;
        }
        // The 0 to 1 switch happens before layout, so the first frame past transitionInMsec
        // already uses the hold keyframes and progress stays below 1.0 in stage 0. In stage 2,
        // elapsed is clamped on the last frame so progress ends at exactly 16384.
        final int previousStage = this.stage;
        if (previousStage == 0 && elapsed >= this.transitionInMsec) {
            this.stage = 1;
        } else if (previousStage == 2) {
            final int transitionOut = this.transitionOutMsec;
            if (elapsed >= transitionOut) {
                this.finished = true;
                elapsed = transitionOut;
            }
        }
        final int currentStage = this.stage;
        // background is drawn with drawInView and stored in dialogId: 53001 in stages 0 and 1, and
        // 0 (no backdrop) in any later stage.
        int background;
        if (currentStage != 0 && currentStage != 1) {
            if (16 < gameState.frameDelay) {
                gameState.frameDelay = 16;
            }
            background = 0;
        } else {
            final int lowFps = this.lowFpsMsec;
            // A lowFpsMsec of -1 applies the frameDelay cap through the whole intro and hold. Any
            // other value applies it only for that many milliseconds.
            if ((lowFps == -1 || elapsed <= lowFps) && 16 < gameState.frameDelay) {
                gameState.frameDelay = 16;
            }
            // After 3000 ms, a game screen summary state (dragDelay) still at -1 is moved to 0,
            // which starts the round summary. render does the same for type-1 screens, measured
            // from its intro clock.
            if (elapsed >= 3000) {
                final GameKeyHandler animationState = gameState.animationState;
                if (animationState.dragDelay == -1) {
                    animationState.dragDelay = 0;
                }
            }
            background = 53001;
        }
        if (background != 0) {
            final int width = this.screenWidth;
            final int height = gameState.viewHeight;
            gameState.drawInView(0, 0, width, height, 0, 0, width, height, background, 50, 0);
            GS60_Android_Main.gameState.canvas.popTransform();
        }
        int drawX = 0;
        int drawY = 0;
        for (int j = 0; j < this.animatedCount; ++j) {
            final int spriteWidth = GS60_Android_Main.gameState.listener.getCoord(animObjects[j], "Size", 0);
            final int spriteHeight = GS60_Android_Main.gameState.listener.getCoord(animObjects[j], "Size", 1);
            final GameState current = GS60_Android_Main.gameState;
            final int width = current.screenWidth2;
            // fitScale is the largest 14-bit scale at which the sprite's Size fits the view on
            // both axes. Example: a 540x540 sprite in a 1080x1920 view gives 32768 across and
            // 58254 down, so 32768 (2.0) is kept.
            int fitScale = (width << 14) / spriteWidth;
            final int height = current.viewHeight;
            final int fitScaleY = (height << 14) / spriteHeight;
            if (fitScale > fitScaleY) {
                fitScale = fitScaleY;
            }
            final int objectStage = this.stage;
            // Orientation is tested every frame, so after a rotation the _land keyframes apply on
            // the next frame.
            final boolean landscape = width > height;
            int scale;
            int alpha;
            // Hold stage: keyframe 1 is placed directly. Positions are percentages; for example x
            // 50 on a 1080-pixel width gives 540.
            if (objectStage == 1) {
                final short posX = landscape ? this.landscapeX[j][objectStage] : this.portraitX[j][objectStage];
                final short posY = landscape ? this.landscapeY[j][objectStage] : this.portraitY[j][objectStage];
                drawX = this.screenWidth * posX / 100;
                drawY = posY * height / 100;
                scale = landscape ? this.landscapeScale[j][objectStage] : this.portraitScale[j][objectStage];
                alpha = landscape ? (int) this.landscapeAlpha[j][objectStage] : (int) this.portraitAlpha[j][objectStage];
            } else if (objectStage == 0) {
                // progress is the part of the in-transition already done, in 14-bit fixed; for
                // example 250 ms of a 500 ms transition gives 8192.
                final int progress = (elapsed << 14) / this.transitionInMsec;
                final short startX = landscape ? this.landscapeX[j][0] : this.portraitX[j][0];
                final int screenW = this.screenWidth;
                final int fromX = startX * screenW / 100;
                final int toX = screenW * (landscape ? this.landscapeX[j][1] : this.portraitX[j][1]) / 100;
                // The x and y easing flags come from the portrait arrays in both orientations,
                // because loadWinConfig stores no landscape flags for position. Bits 0 and 1 give
                // the two options that GameState.interpolate receives for the in-transition; bits
                // 2 and 3 are used in stage 2.
                final short flagsX = this.portraitX[j][3];
                // Endpoints are shifted to 14-bit fixed before interpolation and shifted back
                // afterwards, so interpolate works at sub-pixel precision.
                drawX = GameState.interpolate(fromX << 14, (flagsX & 1) == 1, (flagsX >> 1 & 1) == 1, toX << 14, progress) >> 14;
                final short startY = landscape ? this.landscapeY[j][0] : this.portraitY[j][0];
                final short endY = landscape ? this.landscapeY[j][1] : this.portraitY[j][1];
                final int fromY = startY * height / 100;
                final int toY = height * endY / 100;
                final short flagsY = this.portraitY[j][3];
                drawY = GameState.interpolate(fromY << 14, (flagsY & 1) == 1, (flagsY >> 1 & 1) == 1, toY << 14, progress) >> 14;
                final int fromScale = landscape ? this.landscapeScale[j][0] : this.portraitScale[j][0];
                final int toScale = landscape ? this.landscapeScale[j][1] : this.portraitScale[j][1];
                final int scaleFlags = landscape ? this.landscapeScale[j][3] : this.portraitScale[j][3];
                // Scale keyframes are already 14-bit fixed, so they are interpolated without
                // shifting; alpha is shifted the same way as the positions.
                scale = GameState.interpolate(fromScale, (scaleFlags & 1) == 1, (scaleFlags >> 1 & 1) == 1, toScale, progress);
                final short fromAlpha = landscape ? this.landscapeAlpha[j][0] : this.portraitAlpha[j][0];
                final short toAlpha = landscape ? this.landscapeAlpha[j][1] : this.portraitAlpha[j][1];
                final short alphaFlags = landscape ? this.landscapeAlpha[j][3] : this.portraitAlpha[j][3];
                alpha = GameState.interpolate(fromAlpha << 14, (alphaFlags & 1) == 1, (alphaFlags >> 1 & 1) == 1, toAlpha << 14, progress) >> 14;
            } else if (objectStage == 2) {
                // Out-transition from keyframe 1 to keyframe 2 with flag bits 2 and 3. progress
                // divides the same elapsed value, measured from displayStart, by
                // transitionOutMsec.
                final int progress = (elapsed << 14) / this.transitionOutMsec;
                final short startX = landscape ? this.landscapeX[j][1] : this.portraitX[j][1];
                final int screenW = this.screenWidth;
                final int fromX = startX * screenW / 100;
                final int toX = screenW * (landscape ? this.landscapeX[j][2] : this.portraitX[j][2]) / 100;
                final short flagsX = this.portraitX[j][3];
                drawX = GameState.interpolate(fromX << 14, (flagsX >> 2 & 1) == 1, (flagsX >> 3 & 1) == 1, toX << 14, progress) >> 14;
                final short startY = landscape ? this.landscapeY[j][1] : this.portraitY[j][1];
                final short endY = landscape ? this.landscapeY[j][2] : this.portraitY[j][2];
                final int fromY = startY * height / 100;
                final int toY = height * endY / 100;
                final short flagsY = this.portraitY[j][3];
                drawY = GameState.interpolate(fromY << 14, (flagsY >> 2 & 1) == 1, (flagsY >> 3 & 1) == 1, toY << 14, progress) >> 14;
                final int fromScale = landscape ? this.landscapeScale[j][1] : this.portraitScale[j][1];
                final int toScale = landscape ? this.landscapeScale[j][2] : this.portraitScale[j][2];
                final int scaleFlags = landscape ? this.landscapeScale[j][3] : this.portraitScale[j][3];
                scale = GameState.interpolate(fromScale, (scaleFlags >> 2 & 1) == 1, (scaleFlags >> 3 & 1) == 1, toScale, progress);
                final short fromAlpha = landscape ? this.landscapeAlpha[j][1] : this.portraitAlpha[j][1];
                final short toAlpha = landscape ? this.landscapeAlpha[j][2] : this.portraitAlpha[j][2];
                final short alphaFlags = landscape ? this.landscapeAlpha[j][3] : this.portraitAlpha[j][3];
                alpha = GameState.interpolate(fromAlpha << 14, (alphaFlags >> 2 & 1) == 1, (alphaFlags >> 3 & 1) == 1, toAlpha << 14, progress) >> 14;
            } else {
                // Any other stage value draws at full opacity and scale 1.0.
                alpha = 255;
                scale = 16384;
            }
            // Combines the fit and keyframe scales; for example fitScale 32768 and a keyframe of
            // 0.5 (8192) give 16384. The product is taken as a long so it cannot overflow before
            // the shift.
            final int finalScale = (int) ((long) fitScale * scale >> 14);
            GS60_Android_Main.gameState.canvas.pushTransform(finalScale, finalScale, drawX << 14, drawY << 14, 0);
            final GameState drawState = GS60_Android_Main.gameState;
            drawState.canvas.alpha = alpha;
            // listener.update runs for every object, including ones the orientation test below
            // leaves undrawn, so hidden objects stay in step with visible ones.
            drawState.listener.update(animObjects[j], eventCount);
            // A square view matches neither 1 nor 2, so only orientation-3 objects draw there.
            final byte objectOrientation = this.orientation[j];
            if (objectOrientation != 3) {
                if (objectOrientation == 1 && GS60_Android_Main.gameState.screenWidth2 < GS60_Android_Main.gameState.viewHeight) {
                    GS60_Android_Main.gameState.listener.draw(animObjects[j], drawX, drawY, 3);
                } else if (objectOrientation == 2) {
                    if (GS60_Android_Main.gameState.screenWidth2 > GS60_Android_Main.gameState.viewHeight) {
                        GS60_Android_Main.gameState.listener.draw(animObjects[j], drawX, drawY, 3);
                    }
                }
            } else {
                GS60_Android_Main.gameState.listener.draw(animObjects[j], drawX, drawY, 3);
            }
            // Alpha is restored before the pop so later drawing is not left translucent.
            final Renderer canvas = GS60_Android_Main.gameState.canvas;
            canvas.alpha = 255;
            canvas.popTransform();
        }
        final GameState gameState6 = GS60_Android_Main.gameState;
        final int width = gameState6.screenWidth2;
        final int viewHeight = gameState6.viewHeight;
        // textWidth is 70% of the width when the long-to-short side ratio is at most 22937/16384
        // (about 1.4), else the full width. Example: 1080x1920 has a ratio of about 1.78, so
        // textWidth is 1080, and in portrait textHeight is 175/1000 of it, 189.
        final int textWidth = (viewHeight > width ? (viewHeight << 14) / width : (width << 14) / viewHeight) <= 22937 ? width * 7 / 10 : width;
        int textHeight;
        if (width > viewHeight) {
            textHeight = viewHeight * 129 / 1000;
        } else {
            textHeight = textWidth * 175 / 1000;
        }
        final int centerX = this.screenWidth / 2;
        // top comes from hooray_y, or hooray_y_land when the view is wider than tall, through
        // MathHelpers.scaleDifference with the view height and text height.
        final int top = MathHelpers.scaleDifference(viewHeight, textHeight, width > viewHeight ? this.hoorayYLand : this.hoorayY, 100);
        gameState6.fontLarge.selectSlot(0, 5251842);
        int textScale;
        // Pop-in over the first 400 ms: the angle sweeps 0 to 4915 units (about 108 degrees) and
        // the sine is divided by sin(4915). The scale therefore rises past 1.0 to about 1.05 near
        // 333 ms and settles at exactly 1.0 at 400 ms.
        if (elapsed <= 400) {
            final int angle = (int) ((elapsed << 14) / 400 * 4915L >> 14);
            final long scaled = (long) GameState.sineScaled(angle) << 14;
            textScale = (int) (scaled / GameState.sineScaled(4915));
            final GameState current = GS60_Android_Main.gameState;
            if (16 < current.frameDelay) {
                current.frameDelay = 16;
            }
        } else {
            textScale = 16384;
        }
        // The scale is centred on the text box at (centerX, top + textHeight/2), so the pop grows
        // from its middle.
        GS60_Android_Main.gameState.canvas.pushTransform(textScale, textScale, centerX << 14, textHeight / 2 + top << 14, 0);
        GS60_Android_Main.gameState.drawText("You Win!", centerX - textWidth / 2, top, textWidth, textHeight, 1);
        GS60_Android_Main.gameState.canvas.popTransform();
        // dialogId matches the backdrop: 53001 while it is drawn, 0 from stage 2 on.
        GS60_Android_Main.gameState.dialogId = background;
    }

    /**
     * Picks the next win screen and prepares its state. It reads every screen's flags, draws a
     * random start index that skips lastIndex, then walks forward to the first screen that is
     * released, allowed in random choice and not the previous pick. Templated screens (type above
     * 1) have their timings and per-object keyframes, flags, orientation and colours copied into
     * the fixed arrays; type-1 screens only get start state for their variant. The walk ends only
     * if some screen other than lastIndex qualifies, and a null parse leaves currentIndex
     * unchanged.
     */
    public final void loadWinConfig() {
        // Clears all clocks so the next render restarts dimming, layout and template timing from
        // zero.
        this.introStartTime = 0;
        this.dimStartTime = 0;
        this.displayStart = 0;
        this.winScreenCount = 0;
        this.delayedLeadOutIndex = -1;
        this.lowFpsMsec = -1;
        // Two frames of fade: the first render call only dims and loads (see render).
        this.fadeFrames = 2;
        final JsonNode master = new JsonParser().parseString("you_win_master.json");
        this.config = master;
        if (master != null) {
            // Numbers are read from each node's childCount field, which also gives array lengths
            // further down. For flags, any nonzero value counts as true.
            final long earlyExitFadeMsec = master.findChild("early_exit_fade_msec").childCount;
            final JsonNode screens = this.config.findChild("you_win_screens");
            final int count = (int) screens.childCount;
            this.winScreenCount = count;
            if (this.rankUp != null) {
                this.rankUp = null;
            }
            if (this.types != null) {
                this.types = null;
            }
            if (this.ids != null) {
                this.ids = null;
            }
            if (this.release != null) {
                this.release = null;
            }
            if (this.neverRandomlyChoose != null) {
                this.neverRandomlyChoose = null;
            }
            // Per-screen arrays are rebuilt on every call to match the current screen count.
            this.rankUp = new boolean[count];
            this.types = new int[count];
            this.ids = new int[count];
            this.release = new boolean[count];
            this.neverRandomlyChoose = new boolean[count];
            for (int i = 0; i < this.winScreenCount; ++i) {
                final JsonNode screen = screens.getChildAt(i);
                // A screen without release counts as unreleased and is never picked, and its type
                // and id are not read.
                this.release[i] = screen.containsKey("release") && (int) screen.findChild("release").childCount != 0;
                this.neverRandomlyChoose[i] = screen.containsKey("never_randomly_choose") && (int) screen.findChild("never_randomly_choose").childCount != 0;
                if (this.release[i]) {
                    if (screen.containsKey("rank_up")) {
                        this.rankUp[i] = (int) screen.findChild("rank_up").childCount != 0;
                    } else {
                        this.rankUp[i] = false;
                    }
                    final boolean isRankUp = this.rankUp[i];
                    this.types[i] = (int) screen.findChild("type").childCount;
                    this.ids[i] = (int) screen.findChild("id").childCount;
                }
            }
            // xorshift-mixed seed from uptime and wall clock
            final long seed = ((long) (int) SystemClock.uptimeMillis() << 32) + (int) (System.currentTimeMillis() / 1000L);
            // range leaves out one slot when there is a previous pick. Example: 5 screens with
            // lastIndex 2 give range 4; r % 4 is 0..3, adding 3 gives 3..6, and % 5 yields 3, 4, 0
            // or 1, never 2. With no previous pick, range is the full count and the offset is 0.
            // range is a divisor, so at least two screens are needed once one has been shown.
            final int previous = this.lastIndex;
            final int range = previous == -1 ? this.winScreenCount : this.winScreenCount - 1;
            // Three xorshift steps with shifts 12, 25 and 27, then a 64-bit multiply. Only the low
            // 31 bits of the product are kept, masked so the value is not negative before the
            // modulo.
            final long mixed = seed ^ seed >> 12;
            final long shifted = mixed ^ mixed << 25;
            this.currentIndex = ((0x7fffffff & (int) ((shifted ^ shifted >> 27) * 2685821657736338717L)) % range + previous + 1) % this.winScreenCount;
            // Walks forward from the random index, wrapping at winScreenCount, until a screen
            // passes all three checks. The random start only spreads the picks; this walk decides
            // which screens qualify.
            while (true) {
                int selected = this.currentIndex;
                final boolean selectedRankUp = this.rankUp[selected];
                if (!this.neverRandomlyChoose[selected] && selected != this.lastIndex && this.release[selected]) {
                    this.lastIndex = selected;
                    this.youWinType = this.ids[selected];
                    // Templated screens: timings and object data are copied now, so
                    // playSpriteAnimation can run without reading the JSON.
                    if (this.types[selected] > 1) {
                        this.finished = false;
                        final JsonNode screen = screens.getChildAt(selected);
                        if (screen.containsKey("early_exit_strategy")) {
                            final long earlyExitStrategy = screen.findChild("early_exit_strategy").childCount;
                        }
                        this.transitionInMsec = (int) screen.findChild("transition_in_msec").childCount;
                        this.transitionOutMsec = (int) screen.findChild("transition_out_msec").childCount;
                        final long earlyExitPeriod = screen.findChild("early_exit_period").childCount;
                        // hooray_y_land falls back to hooray_y when the key is absent.
                        this.hoorayYLand = this.hoorayY = (int) screen.findChild("hooray_y").childCount;
                        if (screen.containsKey("hooray_y_land")) {
                            this.hoorayYLand = (int) screen.findChild("hooray_y_land").childCount;
                        }
                        if (screen.containsKey("low_fps_msec")) {
                            this.lowFpsMsec = (int) screen.findChild("low_fps_msec").childCount;
                        }
                        if (screen.containsKey("delayed_lead_out_index")) {
                            this.delayedLeadOutIndex = (int) screen.findChild("delayed_lead_out_index").childCount;
                        }
                        // Keeps the animated_objects node for render, which reads each object's
                        // anim_obj_name when it creates the sprites.
                        this.animatedCount = (int) (this.animatedObjectsConfig = screen.findChild("animated_objects")).childCount;
                        // Drops colour data left by the previous screen, so objects without a
                        // colors key get no stale overrides.
                        for (int i = 0; i < 16; ++i) {
                            if (this.colorCounts[i] > 0) {
                                this.colorRgbs[i] = null;
                                this.colorIds[i] = null;
                                this.colorCounts[i] = 0;
                            }
                        }
                        for (int i = 0; i < this.animatedCount; ++i) {
                            final JsonNode object = this.animatedObjectsConfig.getChildAt(i);
                            // Reads keyframes 0, 1 and 2 of each channel. The landscape channels
                            // start as copies of the portrait ones and are replaced only when
                            // their _land key exists.
                            for (int j = 0; j < 3; ++j) {
                                final long key = j;
                                this.portraitX[i][j] = (short) (int) object.findChild("x_pos").getChildAt(key).childCount;
                                this.portraitY[i][j] = (short) (int) object.findChild("y_pos").getChildAt(key).childCount;
                                this.landscapeX[i][j] = this.portraitX[i][j];
                                this.landscapeY[i][j] = this.portraitY[i][j];
                                if (object.containsKey("x_pos_land")) {
                                    this.landscapeX[i][j] = (short) (int) object.findChild("x_pos_land").getChildAt(key).childCount;
                                }
                                if (object.containsKey("y_pos_land")) {
                                    this.landscapeY[i][j] = (short) (int) object.findChild("y_pos_land").getChildAt(key).childCount;
                                }
                                this.portraitScale[i][j] = 16384;
                                if (object.containsKey("scale")) {
                                    final int value = (int) object.findChild("scale").getChildAt(key).childCount;
                                    // Config scale is in thousandths; for example 500 becomes (500
                                    // << 14) / 1000 = 8192, which is 0.5.
                                    this.portraitScale[i][j] = (value << 14) / 1000;
                                }
                                this.landscapeScale[i][j] = this.portraitScale[i][j];
                                if (object.containsKey("scale_land")) {
                                    final int value = (int) object.findChild("scale_land").getChildAt(key).childCount;
                                    this.landscapeScale[i][j] = (value << 14) / 1000;
                                }
                                // Alpha defaults to 255 when the object has no alpha key.
                                this.portraitAlpha[i][j] = 255;
                                if (object.containsKey("alpha")) {
                                    this.portraitAlpha[i][j] = (short) (int) object.findChild("alpha").getChildAt(key).childCount;
                                }
                                this.landscapeAlpha[i][j] = this.portraitAlpha[i][j];
                                if (object.containsKey("alpha_land")) {
                                    this.landscapeAlpha[i][j] = (short) (int) object.findChild("alpha_land").getChildAt(key).childCount;
                                }
                            }
                            // index 3 holds the easing flags
                            this.portraitX[i][3] = 0;
                            this.portraitY[i][3] = 0;
                            this.portraitScale[i][3] = 0;
                            this.portraitAlpha[i][3] = 0;
                            // A fourth array element supplies the flags, and arrays of three leave
                            // them 0. x and y have no _land flags, which is why playback reads
                            // them from the portrait arrays in both orientations.
                            if ((int) object.findChild("x_pos").childCount == 4) {
                                this.portraitX[i][3] = (short) (int) object.findChild("x_pos").getChildAt(3L).childCount;
                            }
                            if ((int) object.findChild("y_pos").childCount == 4) {
                                this.portraitY[i][3] = (short) (int) object.findChild("y_pos").getChildAt(3L).childCount;
                            }
                            if (object.containsKey("scale") && (int) object.findChild("scale").childCount == 4) {
                                this.portraitScale[i][3] = (short) (int) object.findChild("scale").getChildAt(3L).childCount;
                            }
                            this.landscapeScale[i][3] = this.portraitScale[i][3];
                            if (object.containsKey("scale_land") && (int) object.findChild("scale_land").childCount == 4) {
                                this.landscapeScale[i][3] = (short) (int) object.findChild("scale_land").getChildAt(3L).childCount;
                            }
                            if (object.containsKey("alpha") && (int) object.findChild("alpha").childCount == 4) {
                                this.portraitAlpha[i][3] = (short) (int) object.findChild("alpha").getChildAt(3L).childCount;
                            }
                            this.landscapeAlpha[i][3] = this.portraitAlpha[i][3];
                            if (object.containsKey("alpha_land") && (int) object.findChild("alpha_land").childCount == 4) {
                                this.landscapeAlpha[i][3] = (short) (int) object.findChild("alpha_land").getChildAt(3L).childCount;
                            }
                            // Objects without an orientation key are drawn in both orientations.
                            this.orientation[i] = 3;
                            if (object.containsKey("orientation")) {
                                this.orientation[i] = (byte) (int) object.findChild("orientation").childCount;
                            }
                            // Each colors entry is [id, [red, green, blue]], packed as red << 16 +
                            // green << 8 + blue; for example (255, 128, 0) gives 16744448.
                            if (object.containsKey("colors")) {
                                final int colorCount = (int) object.findChild("colors").childCount;
                                this.colorCounts[i] = colorCount;
                                this.colorIds[i] = new int[colorCount];
                                this.colorRgbs[i] = new int[colorCount];
                                for (int j = 0; j < this.colorCounts[i]; ++j) {
                                    final long key = j;
                                    this.colorIds[i][j] = (int) object.findChild("colors").getChildAt(key).getChildAt(0L).childCount;
                                    final int red = (int) object.findChild("colors").getChildAt(key).getChildAt(1L).getChildAt(0L).childCount;
                                    final int green = (int) object.findChild("colors").getChildAt(key).getChildAt(1L).getChildAt(1L).childCount;
                                    final int blue = (int) object.findChild("colors").getChildAt(key).getChildAt(1L).getChildAt(2L).childCount;
                                    this.colorRgbs[i][j] = (red << 16) + (green << 8) + blue;
                                }
                            }
                        }
                    }
                    // Type-1 screens: id 2 clears exitTime so drawWinPanel starts the panel from
                    // its tipped state. Id 5 arms the bursts: slot 0 is due at once, and slot 1
                    // stays idle in practice until the first burst reschedules it.
                    if (this.types[this.currentIndex] == 1) {
                        final int type = this.youWinType;
                        if (type == 2) {
                            this.exitTime = 0;
                            break;
                        }
                        if (type == 5) {
                            SystemClock.uptimeMillis();
                            this.burstTimer[0] = 0;
                            this.burstTimer[1] = 9999999;
                            this.burstState[0] = 2;
                            this.burstState[1] = 2;
                            this.burstCount = 0;
                        }
                        break;
                    }
                    // Templated screens start in stage 0, the transition in.
                    this.stage = 0;
                    break;
                }
                // The screen does not qualify: try the next index, wrapping to 0 after the last.
                ++selected;
                this.currentIndex = selected % this.winScreenCount;
            }
        }
        this.introStartTime = 0;
    }

    /**
     * Ends playback: currentIndex -1 makes isPlaying false and render a no-op, releaseResources
     * frees sprites, particles and bitmaps, and the per-screen arrays and config are dropped.
     * lastIndex is kept, so the next loadWinConfig avoids showing this screen again.
     */
    public final void reset() {
        this.currentIndex = -1;
        this.releaseResources();
        if (this.rankUp != null) {
            this.rankUp = null;
        }
        if (this.types != null) {
            this.types = null;
        }
        if (this.ids != null) {
            this.ids = null;
        }
        if (this.release != null) {
            this.release = null;
        }
        if (this.neverRandomlyChoose != null) {
            this.neverRandomlyChoose = null;
        }
        this.config = null;
    }

    /**
     * Draws a hanging assembly that drops in from above, swings with a shrinking amplitude and
     * later wobbles its parts: mainAnim frames 9, 10 and 11 at the lower end of a rope of frame-5
     * tiles topped by a frame-8 knot. n is the layout clock from render. Every piece is drawn
     * inside one outer transform that carries the swing angle.
     */
    public final void drawBottomBanner(final int n) {
        final int kind = this.youWinType;
        int n2;
        // Drop start: 650 ms for type 1, 0 for type 2, 325 otherwise. The drop then takes 325 ms,
        // and n3 is its 14-bit progress.
        if (kind == 1) {
            n2 = (kind == 2 ? 0 : 325) + 325;
        } else if (kind == 2 || kind == 2) {
            n2 = 0;
        } else {
            n2 = 325;
        }
        if (n < n2) {
            return;
        }
        final int n3 = (n < n2 + 325) ? ((n - n2 << 14) / 325) : 16384;
        // n4 is 58/136 of frame 8's height (the low 16 bits of getBounds) and raises the knot. n5
        // is frame 5's scaled height times 930/938, the step between rope tiles, so neighbouring
        // tiles overlap slightly; a 40-pixel tile at scale 1.0 steps 39 pixels. The tile loop
        // below needs n5 of at least 1.
        GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 8);
        GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
        GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
        GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
        // getBounds packs the frame's x, y, width and height (16 bits each, x highest); the low
        // 16 bits are the height.
        final int n4 = (short) (int) GS60_Android_Main.gameState.listener.getBounds(this.mainAnim) * 58 / 136;
        GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 5);
        GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
        GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
        GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
        final int n5 = ((int) ((long) ((short) (int) GS60_Android_Main.gameState.listener.getBounds(this.mainAnim) << 14) * this.scaleFactor >> 14) >> 14) * 930 / 938;
        final GameState gameState = GS60_Android_Main.gameState;
        final int viewHeight = gameState.viewHeight;
        final int halfHeight = viewHeight / 2;
        final int unit = this.unitSize;
        final int width = gameState.screenWidth2;
        // n6 is the rope length: a_2.C of unitSize, 40 in landscape or 60 in portrait, 100 and
        // half the view height, plus offsetY. a is the rope's x: a_2.C with 112 and half the width
        // in landscape, a seventh of the width in portrait.
        final int n6 = androidx.compose.ui.text.input.a_2.C(unit, width > viewHeight ? 40 : 60, 100, halfHeight) + this.offsetY;
        int a;
        if (width > viewHeight) {
            a = androidx.compose.ui.text.input.a_2.C(unit, 112, 100, this.screenWidth / 2);
        } else {
            a = this.screenWidth / 7;
        }
        // n8 is the lower end of the rope and n9 its top. n8 grows from 0 to n6 with the drop, so
        // the top starts n6 above the view and ends at 0. Example: n6 600 at half progress gives
        // n8 300 and n9 -300.
        final int n8 = (int) ((long) (n6 << 14) * n3 >> 14) >> 14;
        final int n9 = n8 - n6;
        final int kind1 = this.youWinType;
        int wobbleDuration = 20000;
        int wobbleBase = 4000;
        int swingAngle;
        // Swing window: for type 1 it starts at 975 ms and lasts 1500 ms; for other types it
        // starts at 0 and lasts 4000 ms (type 2) or 20000 ms.
        if (n > (kind1 == 1 ? (kind1 == 1 ? (kind1 == 2 ? 0 : 325) + 325 : kind1 == 2 || kind1 == 2 ? 0 : 325) + 325 : 0) && n <= (kind1
                == 1 ? (kind1 == 1 ? (kind1 == 2 ? 0 : 325) + 325 : kind1 == 2 || kind1 == 2 ? 0 : 325) + 325 : 0)
                + (kind1 == 1 ? 1500 : kind1 == 2 ? 4000 : 20000)) {
            if (16 < gameState.frameDelay) {
                gameState.frameDelay = 16;
            }
            // Damped swing: half a cycle every 400 ms, with an amplitude of 7/damping degrees
            // converted to angle units, where damping rises by 1 every 400 ms (7, 3, 2, 1
            // degrees). Example: swingTime 500 gives damping 2, amplitude 3 degrees (136 units)
            // and phase 225 degrees, so about -96 units.
            final int swingTime = n - (kind1 == 1 ? (kind1 == 1 ? (kind1 == 2 ? 0 : 325) + 325 : kind1 == 2 || kind1 == 2 ? 0 : 325) + 325 : 0);
            final int damping = swingTime / 400 + 1;
            swingAngle = (int) ((long) GameState.sineScaled((int) ((swingTime << 14) / 400 * 8192L >> 14)) * ((7 / damping << 14) / 360) >> 14);
        } else {
            swingAngle = 0;
        }
        // Part wobble for type 1 runs for 3000 ms from 3150 ms; other types start at 0 and run
        // 5000 ms, or 20000 ms for type 3. It swings ±682 units (about 15 degrees) with a full
        // cycle every 400 ms, phased from 650 ms, or from 325 ms for type 2.
        final int kind2 = this.youWinType;
        int wobbleStart;
        if (kind2 == 1) {
            int base;
            if (kind2 == 1) {
                if (kind2 == 2) {
                    base = 0;
                } else {
                    base = 325;
                }
                base += 2325;
            } else {
                base = 4000;
            }
            wobbleStart = base + 500;
        } else {
            wobbleStart = 0;
        }
        int n10;
        if (n > wobbleStart) {
            int wobbleFrom;
            if (kind2 == 1) {
                if (kind2 == 1) {
                    if (kind2 == 2) {
                        wobbleBase = 0;
                    } else {
                        wobbleBase = 325;
                    }
                    wobbleBase += 2325;
                }
                wobbleFrom = 500 + wobbleBase;
            } else {
                wobbleFrom = 0;
            }
            if (kind2 == 1) {
                wobbleDuration = 3000;
            } else if (kind2 != 3) {
                wobbleDuration = 5000;
            }
            if (n <= wobbleFrom + wobbleDuration) {
                final GameState current = GS60_Android_Main.gameState;
                if (16 < current.frameDelay) {
                    current.frameDelay = 16;
                }
                n10 = (int) (GameState.sineScaled((int) ((n - ((kind2 == 2 ? 0 : 325) + 325) << 14) / 200 * 8192L >> 14)) * 682L >> 14);
            } else {
                n10 = 0;
            }
        } else {
            n10 = 0;
        }
        // Outer transform: scale 1.0 with swingAngle about the rope top (a, n9). Everything below
        // is drawn inside it, and the final popTransform closes it.
        final Renderer canvas = GS60_Android_Main.gameState.canvas;
        final int fixedX = a << 14;
        final int fixedTop = n9 << 14;
        canvas.pushTransform(16384, 16384, fixedX, fixedTop, swingAngle);
        final Renderer canvas1 = GS60_Android_Main.gameState.canvas;
        final int scale = this.scaleFactor;
        final int fixedY = n8 << 14;
        // Frame 9 is drawn first, turned by the wobble, so the rope and the other frames overlay
        // it.
        canvas1.pushTransform(scale, scale, fixedX, fixedY, n10);
        GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 9);
        GS60_Android_Main.gameState.listener.draw(this.mainAnim, a, n8, 3);
        GS60_Android_Main.gameState.canvas.popTransform();
        // Rope tiles run from the top n9 toward n8 in steps of n5, and the clip to y < n8 trims
        // the last tile at the lower end. This is skipped while n8 is still 0 at the very start of
        // the drop.
        if (n8 > 0) {
            final GameState current = GS60_Android_Main.gameState;
            current.canvas.setClip(0, 0, current.screenWidth2, n8, 0);
            GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 5);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            final short n11 = (short) (int) GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            for (int n12 = n9; n12 < n8; n12 += n5) {
                final Renderer ropeCanvas = GS60_Android_Main.gameState.canvas;
                final int ropeScale = this.scaleFactor;
                ropeCanvas.pushTransform(ropeScale, ropeScale, fixedX, n12 << 14, 0);
                GS60_Android_Main.gameState.listener.draw(this.mainAnim, a, n12 + n11, 3);
                GS60_Android_Main.gameState.canvas.popTransform();
            }
            GS60_Android_Main.gameState.canvas.clearClip();
            GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 8);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            final short n14 = (short) (int) GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            final Renderer knotCanvas = GS60_Android_Main.gameState.canvas;
            final int knotScale = this.scaleFactor;
            knotCanvas.pushTransform(knotScale, knotScale, fixedX, fixedTop, 0);
            // The knot is centred half its height below the rope top and raised by n4.
            GS60_Android_Main.gameState.listener.draw(this.mainAnim, a, n14 / 2 + n9 - n4, 3);
            GS60_Android_Main.gameState.canvas.popTransform();
        }
        // Frame 10 gets no wobble of its own; frame 11 then gets the same wobble as frame 9.
        final Renderer canvas2 = GS60_Android_Main.gameState.canvas;
        final int scale2 = this.scaleFactor;
        canvas2.pushTransform(scale2, scale2, fixedX, fixedY, 0);
        GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 10);
        GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
        GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
        GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
        GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
        GS60_Android_Main.gameState.listener.draw(this.mainAnim, a, n8, 3);
        GS60_Android_Main.gameState.canvas.popTransform();
        final Renderer canvas3 = GS60_Android_Main.gameState.canvas;
        final int scale3 = this.scaleFactor;
        canvas3.pushTransform(scale3, scale3, fixedX, fixedY, n10);
        GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 11);
        GS60_Android_Main.gameState.listener.draw(this.mainAnim, a, n8, 3);
        GS60_Android_Main.gameState.canvas.popTransform();
        GS60_Android_Main.gameState.canvas.popTransform();
    }

    /**
     * Same construction as drawBottomBanner with its own placement: a longer rope, x at 85% of the
     * width in portrait, a 10-degree damped swing and mainAnim frames 12, 13 and 14, with 12 and
     * 14 wobbling in opposite directions.
     */
    public final void drawTopBanner(final int n) {
        int n2;
        // Drop starts at 0 for type 2 and at 325 ms otherwise, which for type 1 is 325 ms before
        // drawBottomBanner's drop, and lasts 325 ms.
        if (this.youWinType == 2) {
            n2 = 0;
        } else {
            n2 = 325;
        }
        if (n < n2) {
            return;
        }
        final int n3 = (n < n2 + 325) ? ((n - n2 << 14) / 325) : 16384;
        GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 8);
        GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
        GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
        GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
        final int n4 = (short) (int) GS60_Android_Main.gameState.listener.getBounds(this.mainAnim) * 58 / 136;
        GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 5);
        GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
        GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
        GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
        final int n5 = ((int) ((long) ((short) (int) GS60_Android_Main.gameState.listener.getBounds(this.mainAnim) << 14) * this.scaleFactor >> 14) >> 14) * 930 / 938;
        final GameState gameState = GS60_Android_Main.gameState;
        final int viewHeight = gameState.viewHeight;
        final int halfHeight = viewHeight / 2;
        final int unit = this.unitSize;
        final int width = gameState.screenWidth2;
        // Rope length uses 104 in landscape and 124 in portrait. x uses a_2.C with 104 in
        // landscape, or 17/20 of the width in portrait.
        final int n6 = androidx.compose.ui.text.input.a_2.C(unit, width > viewHeight ? 104 : 124, 100, halfHeight) + this.offsetY;
        int a;
        if (width > viewHeight) {
            a = androidx.compose.ui.text.input.a_2.C(unit, 104, 100, this.screenWidth / 2);
        } else {
            a = this.screenWidth * 17 / 20;
        }
        final int n8 = (int) ((long) (n6 << 14) * n3 >> 14) >> 14;
        final int n9 = n8 - n6;
        final int kind = this.youWinType;
        int n10;
        // Swing runs from 650 to 2150 ms (325 to 1825 ms for type 2), with an amplitude of
        // 10/damping degrees: 10, 5, 3 and 2 as damping rises every 400 ms.
        if (n > (kind == 2 ? 0 : 325) + 325) {
            int swingEnd;
            if (kind == 2) {
                swingEnd = 0;
            } else {
                swingEnd = 325;
            }
            swingEnd += 1825;
            if (n <= swingEnd) {
                if (16 < gameState.frameDelay) {
                    gameState.frameDelay = 16;
                }
                final int swingTime = n - ((kind == 2 ? 0 : 325) + 325);
                final int damping = swingTime / 400 + 1;
                n10 = (int) ((long) GameState.sineScaled((int) ((swingTime << 14) / 400 * 8192L >> 14)) * ((10 / damping << 14) / 360) >> 14);
            } else {
                n10 = 0;
            }
        } else {
            n10 = 0;
        }
        // Wobble window: type 1 from 2650 to 5650 ms, other types from 4000 to 7000 ms, ±15
        // degrees with a 400 ms cycle.
        final int kind1 = this.youWinType;
        int wobbleEnd = 4000;
        int wobbleStart;
        if (kind1 == 1) {
            if (kind1 == 2) {
                wobbleStart = 0;
            } else {
                wobbleStart = 325;
            }
            wobbleStart += 2325;
        } else {
            wobbleStart = 4000;
        }
        int n11;
        if (n > wobbleStart) {
            if (kind1 == 1) {
                if (kind1 == 2) {
                    wobbleEnd = 0;
                } else {
                    wobbleEnd = 325;
                }
                wobbleEnd += 2325;
            }
            wobbleEnd += 3000;
            if (n <= wobbleEnd) {
                final GameState current = GS60_Android_Main.gameState;
                if (16 < current.frameDelay) {
                    current.frameDelay = 16;
                }
                n11 = (int) (GameState.sineScaled((int) ((n - ((kind1 == 2 ? 0 : 325) + 325) << 14) / 200 * 8192L >> 14)) * 682L >> 14);
            } else {
                n11 = 0;
            }
        } else {
            n11 = 0;
        }
        final Renderer canvas = GS60_Android_Main.gameState.canvas;
        final int fixedX = a << 14;
        final int fixedTop = n9 << 14;
        canvas.pushTransform(16384, 16384, fixedX, fixedTop, n10);
        final Renderer canvas1 = GS60_Android_Main.gameState.canvas;
        final int scale = this.scaleFactor;
        final int fixedY = n8 << 14;
        canvas1.pushTransform(scale, scale, fixedX, fixedY, n11);
        GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 12);
        GS60_Android_Main.gameState.listener.draw(this.mainAnim, a, n8, 3);
        GS60_Android_Main.gameState.canvas.popTransform();
        if (n8 > 0) {
            final GameState current = GS60_Android_Main.gameState;
            current.canvas.setClip(0, 0, current.screenWidth2, n8, 0);
            GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 5);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            final short n13 = (short) (int) GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            int n14 = n9;
            while (n14 < n8) {
                final Renderer ropeCanvas = GS60_Android_Main.gameState.canvas;
                final int ropeScale = this.scaleFactor;
                ropeCanvas.pushTransform(ropeScale, ropeScale, fixedX, n14 << 14, 0);
                GS60_Android_Main.gameState.listener.draw(this.mainAnim, a, n14 + n13, 3);
                n14 += n5;
                GS60_Android_Main.gameState.canvas.popTransform();
            }
            GS60_Android_Main.gameState.canvas.clearClip();
            GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 8);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            final short n15 = (short) (int) GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            final Renderer knotCanvas = GS60_Android_Main.gameState.canvas;
            final int knotScale = this.scaleFactor;
            knotCanvas.pushTransform(knotScale, knotScale, fixedX, fixedTop, 0);
            GS60_Android_Main.gameState.listener.draw(this.mainAnim, a, n15 / 2 + n9 - n4, 3);
            GS60_Android_Main.gameState.canvas.popTransform();
        }
        final Renderer canvas2 = GS60_Android_Main.gameState.canvas;
        final int scale2 = this.scaleFactor;
        canvas2.pushTransform(scale2, scale2, fixedX, fixedY, 0);
        GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 13);
        GS60_Android_Main.gameState.listener.draw(this.mainAnim, a, n8, 3);
        GS60_Android_Main.gameState.canvas.popTransform();
        final Renderer canvas3 = GS60_Android_Main.gameState.canvas;
        final int scale3 = this.scaleFactor;
        // Frame 14 turns opposite to frame 12, so the two wobble as mirror images while frame 13
        // stays still.
        canvas3.pushTransform(scale3, scale3, fixedX, fixedY, -n11);
        GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 14);
        GS60_Android_Main.gameState.listener.draw(this.mainAnim, a, n8, 3);
        GS60_Android_Main.gameState.canvas.popTransform();
        GS60_Android_Main.gameState.canvas.popTransform();
    }

    /**
     * Draws the type-2 layout. A panel (secondaryAnim frame 2) tips from 90 degrees to upright
     * about a fixed point, a sign (frame 3) fades in once it lands, and mainAnim frames 12 to 14
     * wobble on the panel. A hanging assembly at the left then swings in, settles and sways gently
     * until spawnDone. n is the layout clock.
     */
    public final void drawWinPanel(final int n) {
        final int kind = this.youWinType;
        // Panel part starts at 325 ms for type 2 (975 ms for type 1, 650 ms for others, 0 for type
        // 3).
        if (n >= (kind == 3 ? 0 : (kind == 1 ? (kind == 2 ? 0 : 325) + 325 : kind == 2 || kind == 2 ? 0 : 325) + 325)) {
            GS60_Android_Main.gameState.listener.setFrame(this.secondaryAnim, 0);
            GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim);
            GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim);
            GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim);
            GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim);
            final GameState gameState = GS60_Android_Main.gameState;
            final int width = gameState.screenWidth2;
            final int height = gameState.viewHeight;
            int panelLeft;
            // Panel x comes from a_2.C with 81 in landscape, or 58 or 56 in portrait depending on
            // whether the side ratio is at most about 1.4; y is bannerY from render.
            if (width > height) {
                final int halfWidth = this.screenWidth / 2;
                panelLeft = androidx.compose.ui.text.input.a_2.C(this.unitSize, 81, 100, halfWidth);
            } else {
                final int halfWidth = this.screenWidth / 2;
                panelLeft = androidx.compose.ui.text.input.a_2.C(this.unitSize,
                        (height > width ? (height << 14) / width : (width << 14) / height) <= 22937 ? 58 : 56, 100, halfWidth);
            }
            this.panelX = panelLeft;
            this.panelY = this.bannerY;
            int tilt;
            // Tilt is 90 degrees times the cosine of fallTime, scaled so 1000 ms is a quarter
            // turn: 4096 units until 325 ms, then falling to 0 at fallTime 1000. Example: fallTime
            // 500 gives sin(135 degrees), about 2896 units. The first frame with a negative value
            // or past 1000 ms records exitTime, and the tilt stays 0 from then on.
            if (this.exitTime == 0) {
                if (n <= 325) {
                    tilt = 4096;
                } else {
                    if (16 < gameState.frameDelay) {
                        gameState.frameDelay = 16;
                    }
                    final int fallTime = n - 325;
                    tilt = (int) ((long) GameState.sineScaled((int) ((fallTime << 14) / 2000 * 8192L >> 14) + 4096) * 4096 >> 14);
                    if (tilt < 0 || fallTime > 1000) {
                        this.exitTime = n;
                        tilt = 0;
                    }
                }
            } else {
                tilt = 0;
            }
            // Tilt point (c, c2): a_2.C with 29 and half the width, and with 447 (landscape) or
            // 417 and half the height.
            final int halfWidth = this.screenWidth / 2;
            final int unit = this.unitSize;
            final int c = androidx.compose.ui.text.input.a_2.C(unit, 29, 100, halfWidth);
            final GameState current = GS60_Android_Main.gameState;
            final int currentHeight = current.viewHeight;
            final int halfHeight = currentHeight / 2;
            final int c2 = androidx.compose.ui.text.input.a_2.C(unit, current.screenWidth2 > currentHeight ? 447 : 417, 100, halfHeight);
            // Saves the transform; translate, rotate and translate back then turn everything until
            // the matching pop about (c, c2). That pop is the last one in this block, so the
            // panel, the sign and frames 12 to 14 all tilt together.
            current.canvas.pushTransform();
            GS60_Android_Main.gameState.canvas.translate(c << 14, c2 << 14);
            GS60_Android_Main.gameState.canvas.rotate(tilt);
            GS60_Android_Main.gameState.canvas.translate(-c << 14, -c2 << 14);
            final Renderer panelCanvas = GS60_Android_Main.gameState.canvas;
            final int panelScale = this.scaleFactor;
            panelCanvas.pushTransform(panelScale, panelScale, this.panelX << 14, this.panelY << 14, 0);
            GS60_Android_Main.gameState.listener.setFrame(this.secondaryAnim, 2);
            GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim);
            // n4 is the y field of frame 2's bounds (bits 32-47) and n5 its height (the low 16
            // bits).
            final short n4 = (short) (int) (GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim) >> 32);
            GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim);
            final short n5 = (short) (int) GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim);
            GS60_Android_Main.gameState.listener.draw(this.secondaryAnim, this.panelX, this.panelY, 3);
            GS60_Android_Main.gameState.canvas.popTransform();
            // Sign alpha ramps from 0 to 255 over 500 ms after exitTime; for example 250 ms later
            // it is 127. Until the panel lands it stays 0 and the sign is skipped.
            final int exit = this.exitTime;
            int fadeAlpha;
            if (exit != 0 && n >= exit) {
                final int sinceExit = n - exit;
                if (sinceExit >= 500) {
                    fadeAlpha = 255;
                } else {
                    fadeAlpha = sinceExit * 255 / 500;
                }
            } else {
                fadeAlpha = 0;
            }
            if (fadeAlpha != 0) {
                final int n6 = this.screenWidth / 2;
                final int signUnit = this.unitSize;
                final GameState signState = GS60_Android_Main.gameState;
                final int signWidth = signState.screenWidth2;
                final int signHeight = signState.viewHeight;
                final int c3 = androidx.compose.ui.text.input.a_2.C(signUnit, 10, 100, n6);
                // Sign y is panelY plus a_2.C of the panel's height, 78 or 79, 100 and its y
                // field, scaled by scaleFactor.
                final int n7 = this.panelY + ((int) ((long) (androidx.compose.ui.text.input.a_2.C(n5, signWidth > signHeight ? 78 : 79, 100, n4)
                        << 14) * this.scaleFactor >> 14) >> 14);
                signState.canvas.alpha = fadeAlpha;
                signState.listener.setFrame(this.secondaryAnim, 3);
                // The inner transform's point is frame 3's x field (bits 48-63) and y field (bits
                // 32-47), offset by the sign position, with a fixed angle of 16247 units.
                final short n8 = (short) (int) (GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim) >> 48);
                final short n9 = (short) (int) (GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim) >> 32);
                GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim);
                GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim);
                final Renderer signCanvas = GS60_Android_Main.gameState.canvas;
                final int signScale = this.scaleFactor;
                signCanvas.pushTransform(signScale, signScale, c3 << 14, n7 << 14, 0);
                GS60_Android_Main.gameState.canvas.pushTransform(16384, 16384, n8 + c3 << 14, n9 + n7 << 14, 16247);
                GS60_Android_Main.gameState.listener.draw(this.secondaryAnim, c3, n7, 3);
                GS60_Android_Main.gameState.canvas.popTransform();
                GS60_Android_Main.gameState.canvas.popTransform();
                GS60_Android_Main.gameState.canvas.alpha = 255;
            }
            // Decoration wobble starts after 2650 ms for type 1 and 4000 ms otherwise and has no
            // end: ±15 degrees with a 400 ms cycle, phased from 325 ms for type 2.
            final int kind1 = this.youWinType;
            int n10;
            if (kind1 == 1) {
                if (kind1 == 2) {
                    n10 = 0;
                } else {
                    n10 = 325;
                }
                n10 += 2325;
            } else {
                n10 = 4000;
            }
            int wobbleAngle;
            if (n > n10) {
                final GameState wobbleState = GS60_Android_Main.gameState;
                if (16 < wobbleState.frameDelay) {
                    wobbleState.frameDelay = 16;
                }
                wobbleAngle = (int) (GameState.sineScaled((int) ((n - ((kind1 == 2 ? 0 : 325) + 325) << 14) / 200 * 8192L >> 14)) * 682L >> 14);
            } else {
                wobbleAngle = 0;
            }
            GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 13);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            // Decorations are placed from the scaled height of frame 13 (n12): a and a2 come from
            // a_2.C with 48 and 23 and the panel position. Frame 12 turns with the wobble, 13
            // stays still and 14 turns the other way.
            final long partSize = (short) (int) GS60_Android_Main.gameState.listener.getBounds(this.mainAnim) << 14;
            final int scale = this.scaleFactor;
            final int n12 = (int) (partSize * scale >> 14) >> 14;
            final int a = androidx.compose.ui.text.input.a_2.C(n12, 48, 100, this.panelX);
            final int a2 = androidx.compose.ui.text.input.a_2.C(n12, 23, 100, this.panelY);
            final Renderer canvas = GS60_Android_Main.gameState.canvas;
            final int fixedX = a << 14;
            final int fixedY = a2 << 14;
            canvas.pushTransform(scale, scale, fixedX, fixedY, wobbleAngle);
            GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 12);
            GS60_Android_Main.gameState.listener.draw(this.mainAnim, a, a2, 3);
            GS60_Android_Main.gameState.canvas.popTransform();
            final Renderer canvas1 = GS60_Android_Main.gameState.canvas;
            final int scale1 = this.scaleFactor;
            canvas1.pushTransform(scale1, scale1, fixedX, fixedY, 0);
            GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 13);
            GS60_Android_Main.gameState.listener.draw(this.mainAnim, a, a2, 3);
            GS60_Android_Main.gameState.canvas.popTransform();
            final Renderer canvas2 = GS60_Android_Main.gameState.canvas;
            final int scale2 = this.scaleFactor;
            canvas2.pushTransform(scale2, scale2, fixedX, fixedY, -wobbleAngle);
            GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 14);
            GS60_Android_Main.gameState.listener.draw(this.mainAnim, a, a2, 3);
            GS60_Android_Main.gameState.canvas.popTransform();
            GS60_Android_Main.gameState.canvas.popTransform();
        }
        final int kind1 = this.youWinType;
        // Hanging assembly: starts at 0 for type 2 (650 ms for type 1, 325 otherwise). For type 2
        // its frames are drawn at 14090/16384 (about 0.86) of scaleFactor.
        if (n >= (kind1 == 1 ? (kind1 == 2 ? 0 : 325) + 325 : kind1 == 2 || kind1 == 2 ? 0 : 325)) {
            final int n14 = kind1 == 2 ? 14090 : 16384;
            GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 8);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            final int n15 = (short) (int) GS60_Android_Main.gameState.listener.getBounds(this.mainAnim) * 58 / 136;
            GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 5);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            final int n16 = ((int) ((long) ((short) (int) GS60_Android_Main.gameState.listener.getBounds(this.mainAnim) << 14) * this.scaleFactor >> 14) >> 14) * 930 / 938;
            final GameState gameState = GS60_Android_Main.gameState;
            final int height = gameState.viewHeight;
            final int width = gameState.screenWidth2;
            // The rope hangs from y 0 at x n18 (a quarter of the width in landscape, a fifth in
            // portrait) down to n17, which is 60% of the view height when the side ratio is at
            // most about 1.4 and 55% otherwise.
            final int n17 = ((height > width ? (height << 14) / width : (width << 14) / height) <= 22937 ? 60 : 55) * height / 100;
            final int screenWidth2 = this.screenWidth;
            int n18;
            if (width > height) {
                n18 = screenWidth2 / 4;
            } else {
                n18 = screenWidth2 / 5;
            }
            final int kind2 = this.youWinType;
            final int shortSwing = 1500;
            // n20 is the end of the first swing: start 975 ms for type 1 or 0 otherwise, plus
            // 1500, 4000 (type 2) or 20000 ms. n21, 1000 ms later, is when the gentle swing
            // begins.
            int n20 = (kind2 == 1 ? 325 + (kind2 == 1 ? (kind2 == 2 ? 0 : 325) + 325 : kind2 == 2 || kind2 == 2 ? 0 : 325) : 0)
                    + (kind2 == 1 ? 1500 : kind2 == 2 ? 4000 : 20000);
            final int n21 = n20 + 1000;
            int swingAngle;
            int my;
            // First swing: the 90-degree phase offset makes it start at full amplitude, with a
            // half cycle every 600 ms while the amplitude shrinks in a straight line from 45
            // degrees to 0 across the window. Example for type 2 at n22 1000: amplitude 33 degrees
            // (1501 units), phase 390 degrees, so about 750 units.
            if (n > (kind2 == 1 ? 325 + (kind2 == 1 ? (kind2 == 2 ? 0 : 325) + 325 : kind2 == 2 || kind2 == 2 ? 0 : 325) : 0) && n
                    <= (kind2 == 1 ? 325 + (kind2 == 1 ? (kind2 == 2 ? 0 : 325) + 325 : kind2 == 2 || kind2 == 2 ? 0 : 325) : 0)
                    + (kind2 == 1 ? 1500 : kind2 == 2 ? 4000 : 20000)) {
                if (16 < gameState.frameDelay) {
                    gameState.frameDelay = 16;
                }
                final int n22 = n
                        - (kind2 == 1 ? 325 + (kind2 == 1 ? (kind2 == 2 ? 0 : 325) + 325 : kind2 == 2 || kind2 == 2 ? 0 : 325) : 0);
                final int amplitude = ((kind2 == 1 ? 1500 : kind2 == 2 ? 4000 : 20000) - n22) * 45
                        / (kind2 == 1 ? 1500 : kind2 == 2 ? 4000 : 20000);
                swingAngle = (int) ((long) GameState.sineScaled((int) ((n22 << 14) / 600 * 8192L >> 14) + 4096) * ((amplitude << 14) / 360) >> 14);
                my = 0;
            } else if (n > n21 && !this.spawnDone) {
                if (16 < gameState.frameDelay) {
                    gameState.frameDelay = 16;
                }
                final int n24 = n - n21;
                final int fixedTime = n24 << 14;
                my = (int) (GameState.sineScaled((int) (fixedTime / 150 * 8192L >> 14)) * 682L >> 14);
                final int amplitude = 5 - n24 / 1200;
                final int phase = fixedTime / 600;
                swingAngle = (int) ((long) GameState.sineScaled(8192 - (int) (phase * 8192L >> 14)) * ((amplitude << 14) / 360) >> 14);
                n20 += 5000;
                if (n >= n20 && swingAngle == 0) {
                    this.spawnDone = true;
                }
            } else {
                swingAngle = 0;
                my = 0;
            }
            final int kind3 = this.youWinType;
            // From the start until 1000 ms after the first swing ends (5000 ms for type 2), my is
            // replaced by a ±15 degree wobble with a 400 ms cycle. For type 2, between 4000 and
            // 5000 ms this wobble is the only motion.
            if (n > (kind3 == 1 ? 325 + (kind3 == 1 ? (kind3 == 2 ? 0 : 325) + 325 : kind3 == 2 || kind3 == 2 ? 0 : 325) : 0) && n
                    <= (kind3 == 1 ? 325 + (kind3 == 1 ? (kind3 == 2 ? 0 : 325) + 325 : kind3 == 2 || kind3 == 2 ? 0 : 325) : 0)
                    + (kind3 != 1 ? kind3 == 2 ? 4000 : 20000 : shortSwing) + 1000) {
                final GameState current = GS60_Android_Main.gameState;
                if (16 < current.frameDelay) {
                    current.frameDelay = 16;
                }
                my = (int) (GameState.sineScaled((int) ((n
                        - (kind3 == 1 ? (kind3 == 1 ? (kind3 == 2 ? 0 : 325) + 325 : kind3 == 2 || kind3 == 2 ? 0 : 325) + 325 : 0)
                        << 14) / 200 * 8192L >> 14)) * 682L >> 14);
            }
            final Renderer canvas = GS60_Android_Main.gameState.canvas;
            final int fixedX = n18 << 14;
            // The outer transform uses (n18, 0), the top of the rope, as its point with
            // swingAngle; everything drawn until the last pop shares it.
            canvas.pushTransform(16384, 16384, fixedX, 0, swingAngle);
            GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 9);
            final Renderer canvas1 = GS60_Android_Main.gameState.canvas;
            final long scale = this.scaleFactor;
            final long bannerScale = n14;
            final int scaled = (int) (scale * bannerScale >> 14);
            final int fixedY = n17 << 14;
            canvas1.pushTransform(scaled, scaled, fixedX, fixedY, my);
            GS60_Android_Main.gameState.listener.draw(this.mainAnim, n18, n17, 3);
            GS60_Android_Main.gameState.canvas.popTransform();
            if (n17 > 0) {
                final GameState current = GS60_Android_Main.gameState;
                // Clip height is n17 times the cosine of swingAngle (the sine of the angle plus 90
                // degrees); at 45 degrees it is about 0.707 of n17. The rope tiles still run from
                // 0 to n17 in steps of n16 at plain scaleFactor.
                current.canvas.setClip(0, 0, current.screenWidth2, (int) ((long) fixedY * GameState.sineScaled(swingAngle + 4096) >> 14) >> 14, 0);
                GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 5);
                GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                final short n25 = (short) (int) GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                for (int n26 = 0; n26 < n17; n26 += n16) {
                    final Renderer ropeCanvas = GS60_Android_Main.gameState.canvas;
                    final int ropeScale = this.scaleFactor;
                    ropeCanvas.pushTransform(ropeScale, ropeScale, fixedX, n26 << 14, 0);
                    GS60_Android_Main.gameState.listener.draw(this.mainAnim, n18, n26 + n25, 3);
                    GS60_Android_Main.gameState.canvas.popTransform();
                }
                GS60_Android_Main.gameState.canvas.clearClip();
                GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 8);
                GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                final short n27 = (short) (int) GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                final Renderer knotCanvas = GS60_Android_Main.gameState.canvas;
                final int knotScale = this.scaleFactor;
                knotCanvas.pushTransform(knotScale, knotScale, fixedX, 0, 0);
                // The knot is centred half its height below y 0, the top of the rope, and raised
                // by n15.
                GS60_Android_Main.gameState.listener.draw(this.mainAnim, n18, n27 / 2 - n15, 3);
                GS60_Android_Main.gameState.canvas.popTransform();
            }
            // Frames 10 and 11 use the reduced type-2 scale as well; 10 stays still and 11 wobbles
            // with my like frame 9.
            GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 10);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            final int currentScale = this.scaleFactor;
            final Renderer canvas2 = GS60_Android_Main.gameState.canvas;
            final int panelScale = (int) (currentScale * bannerScale >> 14);
            canvas2.pushTransform(panelScale, panelScale, fixedX, fixedY, 0);
            GS60_Android_Main.gameState.listener.draw(this.mainAnim, n18, n17, 3);
            GS60_Android_Main.gameState.canvas.popTransform();
            GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 11);
            final Renderer canvas3 = GS60_Android_Main.gameState.canvas;
            final int wobbleScale = (int) (this.scaleFactor * bannerScale >> 14);
            canvas3.pushTransform(wobbleScale, wobbleScale, fixedX, fixedY, my);
            GS60_Android_Main.gameState.listener.draw(this.mainAnim, n18, n17, 3);
            GS60_Android_Main.gameState.canvas.popTransform();
            GS60_Android_Main.gameState.canvas.popTransform();
        }
    }

    /**
     * Draws the type-3 layout: two hanging assemblies that drop in together and swing as mirror
     * images, the left one with frames 9 to 11 and the right one with frames 12 to 14. It then
     * draws a title twice as it slides down from above, frame 3 (the crown) below it, and frame 0
     * fading in late. It also stores targetY, which render uses to place the particles. n is the
     * layout clock.
     */
    public final void drawCenterGlow(final int n) {
        final int kind = this.youWinType;
        int n2;
        // Drop start: 325 ms for type 3 (650 ms for type 1, 0 for type 2), lasting 325 ms.
        if (kind == 1) {
            n2 = (kind == 2 ? 0 : 325) + 325;
        } else if (kind == 2 || kind == 2) {
            n2 = 0;
        } else {
            n2 = 325;
        }
        if (n >= n2) {
            final int n3 = (n < n2 + 325) ? ((n - n2 << 14) / 325) : 16384;
            GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 8);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            final int n4 = (short) (int) GS60_Android_Main.gameState.listener.getBounds(this.mainAnim) * 58 / 136;
            GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 5);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            final int n5 = ((int) ((long) ((short) (int) GS60_Android_Main.gameState.listener.getBounds(this.mainAnim) << 14) * this.scaleFactor >> 14) >> 14) * 930 / 938;
            final GameState gameState = GS60_Android_Main.gameState;
            final int width = gameState.screenWidth2;
            final int height = gameState.viewHeight;
            int leftHang;
            // Left hang length: a_2.C with 28 and half the height in landscape. In portrait it is
            // half the height minus 40% of unitSize when the side ratio is at most about 1.4, else
            // minus 20%; portrait then passes it through a_2.C with 20, and offsetY is added.
            if (width > height) {
                final int halfHeight = height / 2;
                leftHang = androidx.compose.ui.text.input.a_2.C(this.unitSize, 28, 100, halfHeight);
            } else {
                leftHang = height / 2 - ((height > width ? (height << 14) / width : (width << 14) / height) <= 22937 ? this.unitSize * 40 : this.unitSize * 20) / 100;
            }
            final int n6 = (height > width ? androidx.compose.ui.text.input.a_2.C(this.unitSize, 20, 100, leftHang) : leftHang) + this.offsetY;
            // Left x: a_2.C with 53 and half the width in landscape, 33% of the width in portrait.
            int a;
            if (width > height) {
                final int halfWidth = this.screenWidth / 2;
                a = androidx.compose.ui.text.input.a_2.C(this.unitSize, 53, 100, halfWidth);
            } else {
                a = this.screenWidth * 33 / 100;
            }
            final long progress = n3;
            final int n8 = (int) ((n6 << 14) * progress >> 14) >> 14;
            final int n9 = n8 - n6;
            final int kind1 = this.youWinType;
            int n10;
            // Damped swing from 0 ms for type 3 (975 ms for type 1) until spawnDone: a half cycle
            // every 400 ms, with an amplitude of 8/damping degrees where damping rises every 800
            // ms, so 8, 4, 2, 2, 1 degrees and 0 from 6400 ms on. spawnDone is set once the window
            // (20000 ms for type 3) has passed and the angle is exactly 0.
            if (n > (kind1 == 1 ? 325 + (kind1 == 1 ? (kind1 == 2 ? 0 : 325) + 325 : kind1 == 2 || kind1 == 2 ? 0 : 325) : 0) && !this.spawnDone) {
                if (16 < gameState.frameDelay) {
                    gameState.frameDelay = 16;
                }
                final int swingTime = n
                        - (kind1 == 1 ? 325 + (kind1 == 1 ? (kind1 == 2 ? 0 : 325) + 325 : kind1 == 2 || kind1 == 2 ? 0 : 325) : 0);
                final int damping = swingTime / 800 + 1;
                n10 = (int) ((long) GameState.sineScaled((int) ((swingTime << 14) / 400 * 8192L >> 14)) * ((8 / damping << 14) / 360) >> 14);
                final int kind2 = this.youWinType;
                if (n >= (kind2 == 1 ? 325 + (kind2 == 1 ? (kind2 == 2 ? 0 : 325) + 325 : kind2 == 2 || kind2 == 2 ? 0 : 325) : 0)
                        + (kind2 == 1 ? 1500 : kind2 == 2 ? 4000 : 20000) && n10 == 0) {
                    this.spawnDone = true;
                }
            } else {
                n10 = 0;
            }
            final int kind2 = this.youWinType;
            int n11;
            // The frames wobble for 20000 ms for type 3 (3000 ms for type 1, 5000 ms for others),
            // ±15 degrees with a 400 ms cycle.
            if (n > (kind2 == 1 ? 325 + (kind2 == 1 ? (kind2 == 2 ? 0 : 325) + 325 : kind2 == 2 || kind2 == 2 ? 0 : 325) : 0) && n
                    <= (kind2 == 1 ? 325 + (kind2 == 1 ? (kind2 == 2 ? 0 : 325) + 325 : kind2 == 2 || kind2 == 2 ? 0 : 325) : 0)
                    + (kind2 == 1 ? 3000 : kind2 == 3 ? 20000 : 5000)) {
                final GameState current = GS60_Android_Main.gameState;
                if (16 < current.frameDelay) {
                    current.frameDelay = 16;
                }
                n11 = (int) (GameState.sineScaled((int) ((n
                        - (kind2 == 1 ? (kind2 == 1 ? (kind2 == 2 ? 0 : 325) + 325 : kind2 == 2 || kind2 == 2 ? 0 : 325) + 325 : 0)
                        << 14) / 200 * 8192L >> 14)) * 682L >> 14);
            } else {
                n11 = 0;
            }
            final Renderer canvas = GS60_Android_Main.gameState.canvas;
            final int fixedX = a << 14;
            final int fixedTop = n9 << 14;
            canvas.pushTransform(16384, 16384, fixedX, fixedTop, n10);
            final Renderer canvas1 = GS60_Android_Main.gameState.canvas;
            final int scale = this.scaleFactor;
            final int fixedY = n8 << 14;
            canvas1.pushTransform(scale, scale, fixedX, fixedY, n11);
            GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 9);
            GS60_Android_Main.gameState.listener.draw(this.mainAnim, a, n8, 3);
            GS60_Android_Main.gameState.canvas.popTransform();
            if (n8 > 0) {
                final GameState current = GS60_Android_Main.gameState;
                current.canvas.setClip(0, 0, current.screenWidth2, n8, 0);
                GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 5);
                GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                final short n14 = (short) (int) GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                int n15 = n9;
                while (n15 < n8) {
                    final Renderer ropeCanvas = GS60_Android_Main.gameState.canvas;
                    final int ropeScale = this.scaleFactor;
                    ropeCanvas.pushTransform(ropeScale, ropeScale, fixedX, n15 << 14, 0);
                    GS60_Android_Main.gameState.listener.draw(this.mainAnim, a, n15 + n14, 3);
                    n15 += n5;
                    GS60_Android_Main.gameState.canvas.popTransform();
                }
                GS60_Android_Main.gameState.canvas.clearClip();
                GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 8);
                GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                final short n16 = (short) (int) GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                final Renderer knotCanvas = GS60_Android_Main.gameState.canvas;
                final int knotScale = this.scaleFactor;
                knotCanvas.pushTransform(knotScale, knotScale, fixedX, fixedTop, 0);
                GS60_Android_Main.gameState.listener.draw(this.mainAnim, a, n16 / 2 + n9 - n4, 3);
                GS60_Android_Main.gameState.canvas.popTransform();
            }
            final Renderer canvas2 = GS60_Android_Main.gameState.canvas;
            final int scale2 = this.scaleFactor;
            canvas2.pushTransform(scale2, scale2, fixedX, fixedY, 0);
            GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 10);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            GS60_Android_Main.gameState.listener.draw(this.mainAnim, a, n8, 3);
            GS60_Android_Main.gameState.canvas.popTransform();
            final Renderer canvas3 = GS60_Android_Main.gameState.canvas;
            final int scale3 = this.scaleFactor;
            final int reverseWobble = -n11;
            canvas3.pushTransform(scale3, scale3, fixedX, fixedY, reverseWobble);
            GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 11);
            GS60_Android_Main.gameState.listener.draw(this.mainAnim, a, n8, 3);
            GS60_Android_Main.gameState.canvas.popTransform();
            GS60_Android_Main.gameState.canvas.popTransform();
            // The right assembly repeats the left one with its own placement and the opposite
            // swing. It shares the drop progress, the rope step n5 and the knot offset n4.
            final GameState rightState = GS60_Android_Main.gameState;
            final int rightWidth = rightState.screenWidth2;
            final int rightHeight = rightState.viewHeight;
            int rightHang;
            // Right hang: a_2.C with 50 in landscape, or 57 or 37 by side ratio in portrait;
            // portrait again passes the length through a_2.C with 20. x uses a_2.C with 42 in
            // landscape, 64% of the width in portrait.
            if (rightWidth > rightHeight) {
                final int halfHeight = rightHeight / 2;
                rightHang = androidx.compose.ui.text.input.a_2.C(this.unitSize, 50, 100, halfHeight);
            } else {
                final int halfHeight = rightHeight / 2;
                rightHang = androidx.compose.ui.text.input.a_2.C(this.unitSize, (rightHeight > rightWidth ? (rightHeight << 14) / rightWidth : (rightWidth << 14) / rightHeight) <= 22937 ? 57 : 37, 100, halfHeight);
            }
            int rightLength = rightHang + this.offsetY;
            if (rightHeight > rightWidth) {
                rightLength = androidx.compose.ui.text.input.a_2.C(this.unitSize, 20, 100, rightLength);
            }
            int rightX;
            if (rightWidth > rightHeight) {
                final int halfWidth = this.screenWidth / 2;
                rightX = androidx.compose.ui.text.input.a_2.C(this.unitSize, 42, 100, halfWidth);
            } else {
                rightX = this.screenWidth * 64 / 100;
            }
            final int rightY = (int) ((rightLength << 14) * progress >> 14) >> 14;
            final int rightTop = rightY - rightLength;
            final int fixedRightX = rightX << 14;
            final int fixedRightTop = rightTop << 14;
            final int reverseSwing = -n10;
            rightState.canvas.pushTransform(16384, 16384, fixedRightX, fixedRightTop, reverseSwing);
            final Renderer canvas4 = GS60_Android_Main.gameState.canvas;
            final int scale4 = this.scaleFactor;
            final int fixedRightY = rightY << 14;
            canvas4.pushTransform(scale4, scale4, fixedRightX, fixedRightY, n11);
            GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 12);
            GS60_Android_Main.gameState.listener.draw(this.mainAnim, rightX, rightY, 3);
            GS60_Android_Main.gameState.canvas.popTransform();
            if (rightY > 0) {
                final GameState current = GS60_Android_Main.gameState;
                current.canvas.setClip(0, 0, current.screenWidth2, rightY, 0);
                GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 5);
                GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                final short ropeHeight = (short) (int) GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                int ropeY = rightTop;
                while (ropeY < rightY) {
                    final Renderer ropeCanvas = GS60_Android_Main.gameState.canvas;
                    final int ropeScale = this.scaleFactor;
                    ropeCanvas.pushTransform(ropeScale, ropeScale, fixedRightX, ropeY << 14, 0);
                    GS60_Android_Main.gameState.listener.draw(this.mainAnim, rightX, ropeY + ropeHeight, 3);
                    ropeY += n5;
                    GS60_Android_Main.gameState.canvas.popTransform();
                }
                GS60_Android_Main.gameState.canvas.clearClip();
                GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 8);
                GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                final short knotHeight = (short) (int) GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                final Renderer knotCanvas = GS60_Android_Main.gameState.canvas;
                final int knotScale = this.scaleFactor;
                knotCanvas.pushTransform(knotScale, knotScale, fixedRightX, fixedRightTop, 0);
                GS60_Android_Main.gameState.listener.draw(this.mainAnim, rightX, knotHeight / 2 + rightTop - n4, 3);
                GS60_Android_Main.gameState.canvas.popTransform();
            }
            final Renderer canvas5 = GS60_Android_Main.gameState.canvas;
            final int scale5 = this.scaleFactor;
            canvas5.pushTransform(scale5, scale5, fixedRightX, fixedRightY, 0);
            GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 13);
            GS60_Android_Main.gameState.listener.draw(this.mainAnim, rightX, rightY, 3);
            GS60_Android_Main.gameState.canvas.popTransform();
            final Renderer canvas6 = GS60_Android_Main.gameState.canvas;
            final int scale6 = this.scaleFactor;
            canvas6.pushTransform(scale6, scale6, fixedRightX, fixedRightY, reverseWobble);
            GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 14);
            GS60_Android_Main.gameState.listener.draw(this.mainAnim, rightX, rightY, 3);
            GS60_Android_Main.gameState.canvas.popTransform();
            GS60_Android_Main.gameState.canvas.popTransform();
        }
        // The title block below runs every frame, including before the drop starts.
        final GameState gameState = GS60_Android_Main.gameState;
        final int height = gameState.viewHeight;
        final int width = gameState.screenWidth2;
        int titleScale;
        // Tall portrait views (side ratio above about 1.4) draw the title at 80% of scaleFactor,
        // since (80 << 14) / 100 = 13107.
        if ((height > width ? (height << 14) / width : (width << 14) / height) > 22937 && height > width) {
            titleScale = (int) ((long) this.scaleFactor * (((width > height ? 107 : 80) << 14) / 100) >> 14);
        } else {
            titleScale = this.scaleFactor;
        }
        // The title slides over 400 ms from startY, which is about 52% (983/1880) of its scaled
        // height above the top, down to targetTop. partWidth is bits 16-31 of frame 2's bounds and
        // partHeight the low 16 bits.
        final int dropProgress = n < 400 ? (n << 14) / 400 : 16384;
        gameState.listener.setFrame(this.secondaryAnim, 2);
        GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim);
        GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim);
        final short partWidth = (short) (int) (GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim) >> 16);
        final short partHeight = (short) (int) GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim);
        final long scale = titleScale;
        final int startY = -((int) ((partHeight << 14) * scale >> 14) >> 14) * 983 / 1880;
        // The left copy sits 2.2 scaled widths left of centre, but no nearer the left edge than
        // half a scaled width. Example: width 1080 and scaled width 200 give spacing 440 and leftX
        // 100, which equals the minimum of 100.
        final int spacing = ((int) ((partWidth << 14) * scale >> 14) >> 14) * 220 / 100;
        final int leftX = this.screenWidth / 2 - spacing;
        int titleX = (int) ((partWidth / 2 << 14) * scale >> 14) >> 14;
        if (leftX >= titleX) {
            titleX = leftX;
        }
        final GameState titleState = GS60_Android_Main.gameState;
        final int titleWidth = titleState.screenWidth2;
        final int titleHeight = titleState.viewHeight;
        int titleTop;
        // Title target y: a_2.C with 180 and half the height in landscape; in portrait 20% of
        // unitSize when the side ratio is at most about 1.4, else 50%; offsetY is then added.
        if (titleWidth > titleHeight) {
            final int halfHeight = titleHeight / 2;
            titleTop = androidx.compose.ui.text.input.a_2.C(this.unitSize, 180, 100, halfHeight);
        } else {
            titleTop = this.unitSize * ((titleHeight > titleWidth ? (titleHeight << 14) / titleWidth : (titleWidth << 14) / titleHeight) <= 22937 ? 20 : 50) / 100;
        }
        final int targetTop = titleTop + this.offsetY;
        int titleY = startY + ((int) ((long) (targetTop - startY << 14) * dropProgress >> 14) >> 14);
        final Renderer canvas = titleState.canvas;
        final int fixedTitleY = titleY << 14;
        canvas.pushTransform(titleScale, titleScale, titleX << 14, fixedTitleY, 0);
        GS60_Android_Main.gameState.listener.draw(this.secondaryAnim, titleX, titleY, 3);
        GS60_Android_Main.gameState.canvas.popTransform();
        // Second copy at the x from a_2.C(titleX, 109, 106, screenWidth), with the same y and
        // scale.
        final int rightTitleX = androidx.compose.ui.text.input.a_2.C(titleX, 109, 106, this.screenWidth);
        GS60_Android_Main.gameState.canvas.pushTransform(titleScale, titleScale, rightTitleX << 14, fixedTitleY, 0);
        GS60_Android_Main.gameState.listener.draw(this.secondaryAnim, rightTitleX, titleY, 3);
        GS60_Android_Main.gameState.canvas.popTransform();
        final int halfWidth = this.screenWidth / 2;
        final int unit = this.unitSize;
        final int crownX = androidx.compose.ui.text.input.a_2.C(unit, 7, 100, halfWidth);
        final GameState crownState = GS60_Android_Main.gameState;
        final int crownWidthScreen = crownState.screenWidth2;
        final int crownHeightScreen = crownState.viewHeight;
        // Frame 3 follows titleY but goes no lower than maxY (a_2.C with 35 or 27 and targetTop,
        // minus half of offsetY). targetY comes from that clamped y and sets render's particle
        // position.
        final int maxY = (crownWidthScreen > crownHeightScreen ? androidx.compose.ui.text.input.a_2.C(unit, 35, 100, targetTop) : androidx.compose.ui.text.input.a_2.C(unit, 27, 100, targetTop)) - this.offsetY / 2;
        if (titleY > maxY) {
            titleY = maxY;
        }
        this.targetY = androidx.compose.ui.text.input.a_2.C(unit, crownWidthScreen > crownHeightScreen ? 100 : 55, 100, titleY);
        crownState.listener.setFrame(this.secondaryAnim, 3);
        GS60_Android_Main.gameState.canvas.pushTransform(titleScale, titleScale, crownX << 14, titleY << 14, 0);
        GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim);
        // crownWidth takes bits 32-47 of the bounds and crownHeight the low 16 bits; both feed the
        // offset of frame 0 below.
        final short crownWidth = (short) (int) (GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim) >> 32);
        GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim);
        final short crownHeight = (short) (int) GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim);
        GS60_Android_Main.gameState.listener.draw(this.secondaryAnim, crownX, titleY, 3);
        GS60_Android_Main.gameState.canvas.popTransform();
        // Frame 0 fades in from 400 ms to 900 ms, after the title has landed; at 650 ms its alpha
        // is 127.
        int fadeAlpha;
        if (n >= 400) {
            final int sinceDrop = n - 400;
            if (sinceDrop >= 500) {
                fadeAlpha = 255;
            } else {
                fadeAlpha = sinceDrop * 255 / 500;
            }
        } else {
            fadeAlpha = 0;
        }
        if (fadeAlpha != 0) {
            final int half = this.screenWidth / 2;
            final int sparkleX = androidx.compose.ui.text.input.a_2.C(this.unitSize, 12, 100, half);
            // Frame 0 sits above titleY by a_2.C of the crown values scaled by titleScale, with a
            // fixed angle of 91 units.
            final int sparkleY = titleY - ((int) ((androidx.compose.ui.text.input.a_2.C(crownHeight, 13, 100, crownWidth) << 14) * scale >> 14) >> 14);
            final GameState sparkleState = GS60_Android_Main.gameState;
            sparkleState.canvas.alpha = fadeAlpha;
            sparkleState.listener.setFrame(this.secondaryAnim, 0);
            final Renderer sparkleCanvas = GS60_Android_Main.gameState.canvas;
            final int sparkleScale = this.scaleFactor;
            sparkleCanvas.pushTransform(sparkleScale, sparkleScale, sparkleX << 14, sparkleY << 14, 91);
            GS60_Android_Main.gameState.listener.draw(this.secondaryAnim, sparkleX, sparkleY, 3);
            GS60_Android_Main.gameState.canvas.popTransform();
            GS60_Android_Main.gameState.canvas.alpha = 255;
        }
    }

    /**
     * Draws only the "You Win!" text, centred on a horizontal band, and pops it in over 500 ms.
     */
    public final void drawStars(final int n) {
        // render can pass a negative layout clock during the first 500 ms when introStartTime was
        // moved forward, so nothing is drawn then.
        if (n < 0) {
            return;
        }
        int scaler;
        // Overshooting pop: the angle sweeps to 5734 units (about 126 degrees) and is divided by
        // sin(5734), so the size peaks near 1.24 at about 357 ms and ends at 1.0. At n 0 the scale
        // is 0 and the text is skipped.
        if (n < 500) {
            final int angle = (int) ((n << 14) / 500 * 5734L >> 14);
            final long scaled = (long) GameState.sineScaled(angle) << 14;
            scaler = (int) (scaled / GameState.sineScaled(5734));
        } else {
            scaler = 16384;
        }
        if (scaler != 0) {
            final int unit = this.unitSize;
            final GameState gameState = GS60_Android_Main.gameState;
            final int width = gameState.screenWidth2;
            final int height = gameState.viewHeight;
            // Text height is 50% (landscape) or 45% of unitSize times the pop scale. The top keeps
            // the band centred at 40% of the view height in portrait, or 45% otherwise, while it
            // grows.
            final int n3 = (int) ((long) (unit * (width > height ? 50 : 45) / 100 << 14) * scaler >> 14) >> 14;
            final int n4 = height * (height > width ? 40 : 45) / 100 - n3 / 2;
            gameState.fontLarge.selectSlot(0, 16777215);
            GS60_Android_Main.gameState.drawText("You Win!", 0, n4, this.screenWidth, n3, 1);
        }
    }

    /**
     * Type-5 animation: the text from drawStars plus two bursts of 28 pieces that take turns. A
     * burst waits on its timer, spawns at a random point and flies outward; it switches to falling
     * once any piece passes its radius, and returns to waiting after its fall time or once no
     * piece is left in the visible region. Spawning one burst also schedules the other, and each
     * burst moves in 62 ms steps.
     */
    public final void drawTitleText(final int n) {
        final GameState gameState = GS60_Android_Main.gameState;
        // The frame cap holds for the whole variant, since the bursts keep moving.
        if (16 < gameState.frameDelay) {
            gameState.frameDelay = 16;
        }
        this.drawStars(n);
        // Bitmaps are loaded on first use, and loaded again whenever their loaded flag is false.
        final TiledBitmap large = this.starImageLarge;
        if (large == null || !large.loaded) {
            if (large == null) {
                this.starImageLarge = new TiledBitmap();
            }
            this.starImageLarge.load("/pe_img__youwin_star_lg.png");
        }
        final TiledBitmap small = this.starImageSmall;
        if (small == null || !small.loaded) {
            if (small == null) {
                this.starImageSmall = new TiledBitmap();
            }
            this.starImageSmall.load("/pe_img__youwin_star_sm.png");
        }
        final TiledBitmap spark = this.sparkImage;
        if (spark == null || !spark.loaded) {
            if (spark == null) {
                this.sparkImage = new TiledBitmap();
            }
            this.sparkImage.load("/pe_img__youwin_spark.png");
        }
        // Bursts begin 500 ms into the layout clock.
        if (n > 500) {
            for (int i = 0; i < 2; ++i) {
                if (this.burstState[i] == 2) {
                    // Waiting bursts count down by frameDelta. With the timers set by
                    // loadWinConfig, slot 0 fires on its first frame and slot 1 waits until slot 0
                    // reschedules it.
                    this.burstTimer[i] -= this.frameDelta;
                    final int n2 = (int) SystemClock.uptimeMillis();
                    if (this.burstTimer[i] <= 0) {
                        // xorshift sequence seeded from uptime and wall clock
                        final long seed = ((long) (int) SystemClock.uptimeMillis() << 32)
                                + (int) (System.currentTimeMillis() / 1000L);
                        // Burst x lies in the middle half of the width: n3 is half the width and
                        // the random offset adds 0 to n3-1 to n3/2. Example: width 1080 gives x
                        // from 270 to 809, and the first burst exactly 540.
                        final int n3 = this.screenWidth / 2;
                        final long mix1 = seed ^ seed >> 12;
                        final long mix2 = mix1 ^ mix1 << 25;
                        long random = mix2 ^ mix2 >> 27;
                        int n6 = ((int) (random * 2685821657736338717L) & 0x7fffffff) % n3;
                        if (this.burstCount == 0) {
                            n6 = n3 / 2;
                        }
                        this.burstCenterY[i] = GS60_Android_Main.gameState.viewHeight * 40 / 100;
                        this.burstCenterX[i] = n3 - n3 / 2 + n6;
                        // Every piece starts at the centre; each of its direction, spin side, size
                        // and scale comes from the next xorshift step.
                        for (int j = 0; j < 28; ++j) {
                            this.pieceX[i][j] = this.burstCenterX[i];
                            this.pieceY[i][j] = this.burstCenterY[i];
                            long n7;
                            int degrees;
                            // Sparks (16-27) point in 30-degree steps from -4 degrees plus 0..7
                            // jitter, spanning 0 to 210 degrees. Stars (0-15) are 45 degrees
                            // apart, with 8-15 turned 22 degrees further, minus 5 plus 0..9
                            // jitter; piece 9, for example, gets 62 to 71 degrees.
                            if (j >= 16) {
                                final long n8 = random ^ random >> 12;
                                final long n9 = n8 ^ n8 << 25;
                                n7 = n9 ^ n9 >> 27;
                                final int jitter = ((int) (n7 * 2685821657736338717L) & 0x7fffffff) % 8;
                                degrees = j % 8 * 30 - 4 + jitter;
                            } else {
                                final long n10 = random ^ random >> 12;
                                final long n11 = n10 ^ n10 << 25;
                                n7 = n11 ^ n11 >> 27;
                                final int jitter = ((int) (n7 * 2685821657736338717L) & 0x7fffffff) % 10;
                                final int base = j % 8 * 45;
                                degrees = j / 8 * 22 + base - 5 + jitter;
                            }
                            // Degrees to angle units; for example 90 gives (90 << 14) / 180 * 8192
                            // >> 14 = 4096.
                            this.pieceAngle[i][j] = (int) ((degrees << 14) / 180 * 8192L >> 14);
                            final long n12 = n7 ^ n7 >> 12;
                            final long n13 = n12 ^ n12 << 25;
                            final long flipRandom = n13 ^ n13 >> 27;
                            final int flip = ((int) (flipRandom * 2685821657736338717L) & 0x7fffffff) % 2;
                            this.pieceFlip[i][j] = flip == 1;
                            final long n14 = flipRandom ^ flipRandom >> 12;
                            final long n15 = n14 ^ n14 << 25;
                            final long n16 = n15 ^ n15 >> 27;
                            // pieceSize is the longer screen side divided by 50..99, for example
                            // 19 to 38 for 1920, and is the amount later passed to
                            // MathHelpers.easeOut.
                            final int n17 = ((int) (n16 * 2685821657736338717L) & 0x7fffffff) % 50 + 50;
                            final GameState current = GS60_Android_Main.gameState;
                            int n18 = current.screenWidth2;
                            final int height = current.viewHeight;
                            if (n18 <= height) {
                                n18 = height;
                            }
                            final int speed = n18 / n17;
                            this.pieceSize[i][j] = speed;
                            final long n19 = n16 ^ n16 >> 12;
                            final long n20 = n19 ^ n19 << 25;
                            random = n20 ^ n20 >> 27;
                            // Piece scale is 100% to 199%; for example 150 becomes 24576.
                            final int percent = ((int) (random * 2685821657736338717L) & 0x7fffffff) % 100 + 100;
                            this.pieceScale[i][j] = (percent << 14) / 100;
                        }
                        final long n21 = random ^ random >> 12;
                        final long n22 = n21 ^ n21 << 25;
                        final long n23 = n22 ^ n22 >> 27;
                        // The fall lasts 3000..3499 ms, and the other slot is due 1001..1999 ms
                        // from now (n24 + 1500 minus 0..499). Its timer only counts down while
                        // that slot is waiting.
                        final int n24 = ((int) (n23 * 2685821657736338717L) & 0x7fffffff) % 500;
                        this.burstDuration[i] = n24 + 3000;
                        final long n25 = n23 ^ n23 >> 12;
                        final long n26 = n25 ^ n25 << 25;
                        this.burstTimer[1 - i] = n24 + 1500 - ((int) ((n26 ^ n26 >> 27) * 2685821657736338717L) & 0x7fffffff) % 500;
                        this.burstState[i] = 0;
                        this.fadeStartTime[i] = n2;
                        this.lastUpdateTime[i] = n2;
                        this.timeRemainder[i] = 0;
                        ++this.burstCount;
                    }
                }
                // Active burst: elapsed time is used in whole 62 ms steps.
                if (this.burstState[i] != 2) {
                    final int uptimeMillis2 = (int) SystemClock.uptimeMillis();
                    final int sinceUpdate = uptimeMillis2 - this.lastUpdateTime[i];
                    this.lastUpdateTime[i] = uptimeMillis2;
                    final int n27 = sinceUpdate + this.timeRemainder[i];
                    // advance in 62 ms steps, carrying the remainder
                    int n28 = n27 / 62 * 62;
                    // Example: 100 ms since the last update plus a 30 ms remainder gives a 124 ms
                    // step with 6 ms carried.
                    this.timeRemainder[i] = n27 - n28;
                    // outOfRange becomes 1 when any piece is past the burst radius; n30 stays 1
                    // only if every piece is outside the visible region tested below; spin is set
                    // only by the fall branch.
                    int outOfRange = 0;
                    int spin = 0;
                    int n30 = 1;
                    for (int k = 0; k < 28; ++k) {
                        // Falling stars (0-15) get offsetB, their y offset, from
                        // MathHelpers.easeOut measured from the fall start toward a value built
                        // from the cosine of piece 7's angle, while offsetA stays 0 from the
                        // switch. spin grows with time since the fall through
                        // MathHelpers.scaleDifference, and sparks keep the spin left by the last
                        // star.
                        if (this.burstState[i] == 1 && k < 16) {
                            final int[] offsets = this.pieceOffsetB[i];
                            final int fixedUnit = GS60_Android_Main.gameState.screenWidth2 / 500 << 14;
                            final int cosine = GameState.sineScaled(this.pieceAngle[i][7] + 4096);
                            offsets[k] = MathHelpers.easeOut(uptimeMillis2, this.fallStartTime[i], 50, 10000, (int) ((long) fixedUnit * cosine >> 14) >> 14);
                            spin = (int) ((MathHelpers.scaleDifference(uptimeMillis2, this.fallStartTime[i], 360, 5000) << 14) / 180 * 8192L >> 14);
                        } else if (k == 7) {
                            this.pieceOffsetA[i][k] = (int) ((long) (GS60_Android_Main.gameState.screenWidth2 / 500 << 14) * GameState.sineScaled(this.pieceAngle[i][7] + 4096)
                                    >> 14) >> 14;
                            this.pieceOffsetB[i][k] = (int) ((long) (GS60_Android_Main.gameState.screenWidth2 / 500 << 14) * GameState.sineScaled(this.pieceAngle[i][7]) >> 14)
                                    >> 14;
                        } else {
                            // Other pieces, and sparks in any state, travel along their angle by
                            // the MathHelpers.easeOut distance measured from the burst start: the
                            // cosine goes into offsetA (x) and the sine into offsetB (y).
                            final int speed = this.pieceSize[i][k];
                            final int distance = MathHelpers.easeOut(uptimeMillis2, this.fadeStartTime[i], 400, 10000, speed);
                            final long fixedDistance = distance << 14;
                            this.pieceOffsetA[i][k] = (int) (GameState.sineScaled(this.pieceAngle[i][k] + 4096) * fixedDistance >> 14) >> 14;
                            this.pieceOffsetB[i][k] = (int) (fixedDistance * GameState.sineScaled(this.pieceAngle[i][k]) >> 14) >> 14;
                        }
                        // Each position moves on from the previous one through a_2.C with the step
                        // length, the offset and 1000; while flying out, y gets a further a_2.C
                        // step with 20.
                        final int[] xs = this.pieceX[i];
                        final int previousX = xs[k];
                        xs[k] = androidx.compose.ui.text.input.a_2.C(n28, this.pieceOffsetA[i][k], 1000, previousX);
                        final int[] ys = this.pieceY[i];
                        final int previousY = ys[k];
                        final int movedY = ys[k] = androidx.compose.ui.text.input.a_2.C(n28, this.pieceOffsetB[i][k], 1000, previousY);
                        if (this.burstState[i] == 0) {
                            ys[k] = androidx.compose.ui.text.input.a_2.C(n28, 20, 1000, movedY);
                        }
                        final GameState current = GS60_Android_Main.gameState;
                        final int width = current.screenWidth2;
                        final int height = current.viewHeight;
                        // Range tests: the squared distance from the burst centre is compared with
                        // androidx.recyclerview.widget.a_2.D of unitSize with 350 (landscape) or
                        // 250. The visible region is the whole view in landscape and its top three
                        // quarters in portrait.
                        if (width > height) {
                            final int x = xs[k];
                            final int dx = x - this.burstCenterX[i];
                            final int y = ys[k];
                            final int dy = y - this.burstCenterY[i];
                            final int unit = this.unitSize;
                            if (dy * dy + dx * dx >= androidx.recyclerview.widget.a_2.D(unit, unit, 350, 100)) {
                                outOfRange = 1;
                            }
                            if (y < height && y > 0 && x > 0 && x < width) {
                                n30 = 0;
                            }
                        } else {
                            final int x = xs[k];
                            final int dx = x - this.burstCenterX[i];
                            final int y = ys[k];
                            final int dy = y - this.burstCenterY[i];
                            final int unit = this.unitSize;
                            if (dy * dy + dx * dx >= androidx.recyclerview.widget.a_2.D(unit, unit, 250, 100)) {
                                outOfRange = 1;
                            }
                            if (y < height * 3 / 4 && y > 0 && x > 0 && x < width) {
                                n30 = 0;
                            }
                        }
                        final int pieceScaleValue = this.pieceScale[i][k];
                        // Flipped pieces spin in the opposite direction.
                        current.canvas.pushTransform(pieceScaleValue, pieceScaleValue, xs[k] << 14, ys[k] << 14, this.pieceFlip[i][k] ? spin : -spin);
                        final GameState gameState2 = GS60_Android_Main.gameState;
                        final int drawWidth = gameState2.screenWidth2;
                        final int drawHeight = gameState2.viewHeight;
                        // Large stars are n31 across (20% of unitSize in landscape, 15% in
                        // portrait); small stars and sparks are 60% of that. Each is centred on
                        // its piece position.
                        final int n31 = (drawWidth > drawHeight ? this.unitSize * 20 : this.unitSize * 15) / 100;
                        if (k < 8) {
                            final int half = n31 / 2;
                            final int n32 = this.pieceX[i][k] - half;
                            final int n33 = this.pieceY[i][k] - half;
                            final TiledBitmap image = this.starImageLarge;
                            final int imageWidth = image.width;
                            final int imageHeight = image.height;
                            int alpha;
                            // While falling, star alpha comes from MathHelpers.scaleDifference of
                            // the view height and the star's top, clamped at 0; it stays 255 while
                            // the star's top is above the view.
                            if (this.burstState[i] == 1) {
                                if (n33 >= 0) {
                                    alpha = MathHelpers.scaleDifference(drawHeight, n33, 255, drawHeight);
                                } else {
                                    alpha = 255;
                                }
                                if (alpha < 0) {
                                    alpha = 0;
                                }
                            } else {
                                alpha = 255;
                            }
                            final Renderer canvas = gameState2.canvas;
                            canvas.alpha = alpha;
                            final int left = n32 << 14;
                            final int top = n33 << 14;
                            final int right = n32 + n31 << 14;
                            final int bottom = n33 + n31 << 14;
                            // Corners are top-left, top-right, bottom-left and bottom-right,
                            // mapped to the whole texture in 14-bit units.
                            canvas.drawTexturedQuad(image, left, top, right, top, left, bottom, right, bottom, 0, 0, imageWidth << 14, imageHeight << 14, 16777215);
                            GS60_Android_Main.gameState.canvas.alpha = 255;
                        } else if (k < 16) {
                            final int n34 = n31 * 60 / 100;
                            final int half = n34 / 2;
                            final int n35 = this.pieceX[i][k] - half;
                            final int n36 = this.pieceY[i][k] - half;
                            final TiledBitmap image = this.starImageSmall;
                            final int imageWidth = image.width;
                            final int imageHeight = image.height;
                            int alpha;
                            if (this.burstState[i] == 1) {
                                if (n36 >= 0) {
                                    alpha = MathHelpers.scaleDifference(drawHeight, n36, 255, drawHeight);
                                } else {
                                    alpha = 255;
                                }
                                if (alpha < 0) {
                                    alpha = 0;
                                }
                            } else {
                                alpha = 255;
                            }
                            final Renderer canvas = gameState2.canvas;
                            canvas.alpha = alpha;
                            final int left = n35 << 14;
                            final int top = n36 << 14;
                            final int right = n35 + n34 << 14;
                            final int bottom = n36 + n34 << 14;
                            canvas.drawTexturedQuad(image, left, top, right, top, left, bottom, right, bottom, 0, 0, imageWidth << 14, imageHeight << 14, 16777215);
                            GS60_Android_Main.gameState.canvas.alpha = 255;
                        } else {
                            final int n37 = n31 * 60 / 100;
                            final int half = n37 / 2;
                            final int n38 = this.pieceX[i][k] - half;
                            final int n39 = this.pieceY[i][k] - half;
                            final TiledBitmap image = this.sparkImage;
                            final int imageWidth = image.width;
                            final int imageHeight = image.height;
                            int alpha;
                            // Sparks fade through MathHelpers.scaleDifference over the first 300
                            // ms of the fall and are invisible after that.
                            if (this.burstState[i] == 1) {
                                final int sinceFall = uptimeMillis2 - this.fallStartTime[i];
                                alpha = sinceFall < 300 ? MathHelpers.scaleDifference(300, sinceFall, 255, 300) : 0;
                            } else {
                                alpha = 255;
                            }
                            final Renderer canvas = gameState2.canvas;
                            canvas.alpha = alpha;
                            final int left = n38 << 14;
                            final int top = n39 << 14;
                            final int right = n38 + n37 << 14;
                            final int bottom = n39 + n37 << 14;
                            canvas.drawTexturedQuad(image, left, top, right, top, left, bottom, right, bottom, 0, 0, imageWidth << 14, imageHeight << 14, 16777215);
                            GS60_Android_Main.gameState.canvas.alpha = 255;
                        }
                        GS60_Android_Main.gameState.canvas.popTransform();
                    }
                    // Switch to falling: the offsets of stars 0-15 are zeroed so their outward
                    // travel stops, and the fall clock starts now.
                    if (this.burstState[i] == 0 && outOfRange != 0) {
                        this.burstState[i] = 1;
                        this.fallStartTime[i] = uptimeMillis2;
                        for (int k = 0; k < 16; ++k) {
                            final int[] offsetsA = this.pieceOffsetA[i];
                            this.pieceOffsetB[i][k] = 0;
                            offsetsA[k] = 0;
                        }
                    }
                    // Back to waiting once the fall time has passed, or in either active state
                    // once no piece is inside the visible region.
                    if ((this.burstState[i] == 1 && uptimeMillis2 - this.fallStartTime[i] > this.burstDuration[i] ? 1 : n30) != 0) {
                        this.burstState[i] = 2;
                    }
                }
            }
        }
    }

    /**
     * Type-4 effect: secondaryAnim frame 0 at twice scaleFactor, centred at (width/2, height/3)
     * and swept around a pivot on a circle around that centre. Every 5500 ms the pivot moves to
     * the next of four positions, alternating left and right of centre, and within each period the
     * rotation changes by 90 degrees. n is the effect clock from render.
     */
    public final void drawCenterGlowPrimary(final int n) {
        // 32768 is 2.0 in 14-bit fixed.
        final int scale = (int) (this.scaleFactor * 32768L >> 14);
        final int kind = this.youWinType;
        int startTime;
        // Start time: 750 ms for types 4, 5 and 6, 1325 ms for type 1, 1000 ms otherwise. The
        // sweep begins 400 ms after it.
        if (kind != 4 && kind != 5 && kind != 6) {
            if (kind == 1) {
                startTime = 1325;
            } else {
                startTime = 1000;
            }
        } else {
            if (kind != 4 && kind != 5 && kind != 6) {
                int base;
                if (kind == 3) {
                    base = 3000;
                } else {
                    if (kind == 3) {
                        base = 0;
                    } else {
                        base = (kind == 1 ? (kind == 2 ? 0 : 325) + 325 : kind == 2 || kind == 2 ? 0 : 325) + 325;
                    }
                    base += 825;
                }
                startTime = base + 300;
            } else {
                startTime = 600;
            }
            startTime += 150;
        }
        if (n > startTime + 400) {
            final int cycleTime = n - 400 - (kind != 4 && kind != 5 && kind != 6 ? kind == 1 ? 1325 : 1000
                    : (kind != 4 && kind != 5 && kind != 6
                    ? 300 + (kind == 3 ? 3000
                    : (kind == 3 ? 0 : 325 + (kind == 1 ? (kind == 2 ? 0 : 325) + 325 : kind == 2 || kind == 2 ? 0 : 325)) + 825) : 600)
                    + 150);
            // Example: cycleTime 12000 gives period 2 (12000 / 5500 = 2) and a phase of 1000/5500
            // of 4096, or 744 units (about 16 degrees).
            final int quarter = cycleTime / 5500 % 4;
            final int phase = (int) ((cycleTime % 5500 << 14) / 5500 * 4096L >> 14);
            final int centerX = this.screenWidth / 2;
            final GameState gameState = GS60_Android_Main.gameState;
            final int height = gameState.viewHeight;
            final int centerY = height / 3;
            final int width = gameState.screenWidth2;
            // The radius comes from GameState.sqrt of the squared view diagonal divided by 100,
            // then is multiplied by 10 (163840 is 10 in 14-bit fixed).
            final int radius = (int) (GameState.sqrt((height * height + width * width) / 100 << 14) * 163840L >> 14);
            final int wideDegrees = 63;
            int pivotX;
            int pivotY;
            int rotation;
            int spriteAngle;
            // Each period has a base angle: 53 degrees in landscape or 63 in portrait for periods
            // 0 and 1, 28 or 36 for periods 2 and 3. The pivot lies on the circle at that angle
            // from straight up, left of centre in even periods and right in odd ones, and the
            // sprite is turned to match. Example: period 0 in portrait has base 2867 units,
            // spriteAngle -1229, and rotation going from -1229 to 2867.
            if (quarter != 0) {
                if (quarter == 1) {
                    final GameState current = GS60_Android_Main.gameState;
                    spriteAngle = (int) (((current.screenWidth2 > current.viewHeight ? 53 : wideDegrees) << 14) / 180 * 8192L >> 14);
                    final long fixedRadius = radius;
                    pivotX = ((int) (GameState.sineScaled(spriteAngle) * fixedRadius >> 14) >> 14) + centerX;
                    final int cosine = GameState.sineScaled(spriteAngle + 4096);
                    rotation = 4096 - phase - spriteAngle;
                    pivotY = centerY - ((int) (fixedRadius * cosine >> 14) >> 14);
                } else {
                    final int narrowDegrees = 36;
                    if (quarter == 2) {
                        final GameState current = GS60_Android_Main.gameState;
                        final int baseAngle = (int) (((current.screenWidth2 > current.viewHeight ? 28 : narrowDegrees) << 14) / 180 * 8192L >> 14);
                        spriteAngle = -(4096 - baseAngle);
                        final long fixedRadius = radius;
                        pivotX = centerX - ((int) (GameState.sineScaled(baseAngle) * fixedRadius >> 14) >> 14);
                        final int cosine = GameState.sineScaled(baseAngle + 4096);
                        pivotY = centerY - ((int) (fixedRadius * cosine >> 14) >> 14);
                        rotation = phase + baseAngle - 4096;
                    } else {
                        final GameState current = GS60_Android_Main.gameState;
                        spriteAngle = (int) (((current.screenWidth2 > current.viewHeight ? 28 : narrowDegrees) << 14) / 180 * 8192L >> 14);
                        final long fixedRadius = radius;
                        pivotX = ((int) (GameState.sineScaled(spriteAngle) * fixedRadius >> 14) >> 14) + centerX;
                        final int cosine = GameState.sineScaled(spriteAngle + 4096);
                        rotation = 4096 - phase - spriteAngle;
                        pivotY = centerY - ((int) (fixedRadius * cosine >> 14) >> 14);
                    }
                }
            } else {
                final GameState current = GS60_Android_Main.gameState;
                final int baseAngle = (int) (((current.screenWidth2 > current.viewHeight ? 53 : wideDegrees) << 14) / 180 * 8192L >> 14);
                spriteAngle = -(4096 - baseAngle);
                final long fixedRadius = radius;
                pivotX = centerX - ((int) (GameState.sineScaled(baseAngle) * fixedRadius >> 14) >> 14);
                final int cosine = GameState.sineScaled(baseAngle + 4096);
                pivotY = centerY - ((int) (fixedRadius * cosine >> 14) >> 14);
                rotation = phase + baseAngle - 4096;
            }
            // Rotates the canvas about the pivot, then draws the sprite at the centre with its own
            // scale and angle inside that rotation; both pushes are popped here.
            GS60_Android_Main.gameState.canvas.pushTransform();
            GS60_Android_Main.gameState.canvas.translate(pivotX << 14, pivotY << 14);
            GS60_Android_Main.gameState.canvas.rotate(rotation);
            GS60_Android_Main.gameState.canvas.translate(-pivotX << 14, -pivotY << 14);
            GS60_Android_Main.gameState.canvas.pushTransform(scale, scale, centerX << 14, centerY << 14, spriteAngle);
            GS60_Android_Main.gameState.listener.setFrame(this.secondaryAnim, 0);
            GS60_Android_Main.gameState.listener.draw(this.secondaryAnim, centerX, centerY, 3);
            GS60_Android_Main.gameState.canvas.popTransform();
            GS60_Android_Main.gameState.canvas.popTransform();
        }
    }

    /**
     * From startTime on (elapsed is on the effect clock), each of the two effects in particleIds
     * that still exists gets recycleIfDone with frameDelta and is moved to (x, y). Missing effects
     * are skipped.
     */
    public final void updateParticles(final int elapsed, final int startTime, final int x, final int y) {
        if (elapsed >= startTime) {
            for (int i = 0; i < 2; ++i) {
                final ParticleEffect effect = GS60_Android_Main.gameState.effectManager.findParticle(this.particleIds[i]);
                if (effect != null) {
                    // Type 4 on its first drawn frame (elapsed 0 with startTime 0): recycleIfDone
                    // is called 15 extra times in landscape or 10 in portrait with frameDelta,
                    // plus once more with 100 for the first effect, before the regular call.
                    if (this.youWinType == 4 && elapsed <= 0) {
                        int step = 0;
                        GameState gameState;
                        while (true) {
                            gameState = GS60_Android_Main.gameState;
                            if (step >= (gameState.screenWidth2 > gameState.viewHeight ? 15 : 10)) {
                                break;
                            }
                            gameState.effectManager.recycleIfDone(effect, this.frameDelta);
                            ++step;
                        }
                        if (i == 0) {
                            gameState.effectManager.recycleIfDone(effect, 100);
                        }
                    }
                    GS60_Android_Main.gameState.effectManager.recycleIfDone(effect, this.frameDelta);
                    effect.setPosition(x, y);
                }
            }
        }
    }

    /**
     * True from the moment loadWinConfig picks a screen until reset.
     */
    public final boolean isPlaying() {
        return this.currentIndex >= 0;
    }

    /**
     * Per-frame entry point. It does nothing unless a screen is playing; otherwise it fades in a
     * dark quad over the view, loads the screen's sprites, effects or template once, and waits out
     * fadeFrames. It then either lays out the type-1 variant chosen by youWinType and draws it on
     * two clocks, or calls playSpriteAnimation.
     */
    public final void render() {
        if (!this.isPlaying()) {
            return;
        }
        // fadeFrames counts down once per call; see the early return below.
        final int frames = this.fadeFrames;
        if (frames > 0) {
            this.fadeFrames = frames - 1;
        }
        final int uptimeMillis = (int) SystemClock.uptimeMillis();
        if (this.dimStartTime == 0) {
            this.dimStartTime = uptimeMillis;
        }
        final int n = uptimeMillis - this.dimStartTime;
        // Dim alpha rises from 0 to 192 over 400 ms; for example 100 ms gives 48.
        int n2 = 192;
        if (n < 400) {
            n2 = n * 192 / 400;
            final GameState current = GS60_Android_Main.gameState;
            if (16 < current.frameDelay) {
                current.frameDelay = 16;
            }
        }
        final GameState gameState = GS60_Android_Main.gameState;
        gameState.canvas.alpha = n2;
        gameState.bgColor = 0;
        // The value returned by setLayoutFlags is passed back after the quad. The same pattern
        // wraps the rest of the method through s2.
        final int s = gameState.setLayoutFlags(0, false);
        final GameState quadState = GS60_Android_Main.gameState;
        quadState.drawQuad(0, 0, quadState.screenWidth2, quadState.viewHeight);
        GS60_Android_Main.gameState.setLayoutFlags(s, true);
        final GameState afterState = GS60_Android_Main.gameState;
        afterState.canvas.alpha = 255;
        // Cleared every frame; the type-1 path and playSpriteAnimation set dialogId again when
        // they draw a backdrop.
        afterState.pendingAction = 0;
        afterState.dialogId = 0;
        // One-time type-1 setup: youwin.anm in sprite slot 4 for mainAnim, plus youwin1, youwin2
        // or youwin3 for those ids and youwin4 for every other id.
        if (this.types[this.currentIndex] == 1) {
            if (!this.initialized) {
                afterState.listener.loadSprite(4, "/youwin.anm");
                final SlotState main = this.mainAnim = GS60_Android_Main.gameState.listener.create("youwin");
                GS60_Android_Main.gameState.listener.setAnimationByName(main, "youwin");
                final int kind = this.youWinType;
                if (kind == 1) {
                    GS60_Android_Main.gameState.listener.loadSprite(4, "/youwin1.anm");
                    final SlotState secondary = this.secondaryAnim = GS60_Android_Main.gameState.listener.create("youwin1");
                    GS60_Android_Main.gameState.listener.setAnimationByName(secondary, "youwin1");
                } else if (kind == 2) {
                    GS60_Android_Main.gameState.listener.loadSprite(4, "/youwin2.anm");
                    final SlotState secondary = this.secondaryAnim = GS60_Android_Main.gameState.listener.create("youwin2");
                    GS60_Android_Main.gameState.listener.setAnimationByName(secondary, "youwin2");
                } else if (kind == 3) {
                    GS60_Android_Main.gameState.listener.loadSprite(4, "/youwin3.anm");
                    final SlotState secondary = this.secondaryAnim = GS60_Android_Main.gameState.listener.create("youwin3");
                    GS60_Android_Main.gameState.listener.setAnimationByName(secondary, "youwin3");
                } else {
                    GS60_Android_Main.gameState.listener.loadSprite(4, "/youwin4.anm");
                    final SlotState secondary = this.secondaryAnim = GS60_Android_Main.gameState.listener.create("youwin4");
                    GS60_Android_Main.gameState.listener.setAnimationByName(secondary, "youwin4");
                }
                final int kind1 = this.youWinType;
                // Type 6 uses glows instead of the two particle effects; its glow timer starts
                // now, so the first glow is due as soon as glows begin.
                if (kind1 == 6) {
                    this.glowNextTime = (int) SystemClock.uptimeMillis();
                    this.glowIndex = 0;
                    for (int i = 0; i < 4; ++i) {
                        this.glowTimes[i] = 0;
                    }
                } else {
                    // Other ids spawn two particle effects: falling stars for type 4, dots and
                    // stars for the rest.
                    final int[] ids = this.particleIds;
                    if (kind1 == 4) {
                        ids[0] = GS60_Android_Main.gameState.effectManager.spawn(2147483392,
                                "/pe_type__you_win_popup__particle_falling_star_big.json");
                        ids[1] = GS60_Android_Main.gameState.effectManager.spawn(2147483392,
                                "/pe_type__you_win_popup__particle_falling_star_small.json");
                    } else {
                        ids[0] = GS60_Android_Main.gameState.effectManager.spawn(2147483392,
                                "/pe_type__you_win_popup__particle_filled_dot_all_directions.json");
                        ids[1] = GS60_Android_Main.gameState.effectManager.spawn(2147483392,
                                "/pe_type__you_win_popup__particle_star_all_directions.json");
                    }
                    // Variant 4's falling stars point down (direction y +1); all other variants
                    // point up (-1).
                    GS60_Android_Main.gameState.effectManager.findParticle(ids[0]).setRotation(0, this.youWinType == 4 ? 1 : -1, 0);
                    GS60_Android_Main.gameState.effectManager.findParticle(ids[1]).setRotation(0, this.youWinType == 4 ? 1 : -1, 0);
                }
                this.initialized = true;
            }
        } else if (!this.templateLoaded) {
            // Template setup: loads /you_win__templatized_<id>.anm into sprite slot 15, creates
            // one sprite per animated object from its anim_obj_name, and applies that object's
            // colour overrides.
            final String string = new StringBuffer(1024).append("/you_win__templatized_").append(this.youWinType).append(".anm")
                    .toString();
            GS60_Android_Main.gameState.listener.loadSprite(15, string);
            for (int n3 = 0; n3 < this.animatedCount; ++n3) {
                final SlotState sprite = GS60_Android_Main.gameState.listener.create(this.animatedObjectsConfig.getChildAt(n3).findChild("anim_obj_name").text);
                this.animObjects[n3] = sprite;
                for (int j = 0; j < this.colorCounts[n3]; ++j) {
                    SpriteAnimator.setColorAt(this.animObjects[n3], this.colorIds[n3][j], this.colorRgbs[n3][j]);
                }
            }
            this.templateLoaded = true;
        }
        // While fadeFrames is positive only the dim quad is drawn. loadWinConfig sets 2, so the
        // first call returns here and drawing starts on the second.
        if (this.fadeFrames > 0) {
            final GameState gameState2 = GS60_Android_Main.gameState;
            if (16 < gameState2.frameDelay) {
                gameState2.frameDelay = 16;
            }
            return;
        }
        final int s2 = GS60_Android_Main.gameState.setLayoutFlags(0, false);
        final GameState gameState3 = GS60_Android_Main.gameState;
        int width = gameState3.screenWidth2;
        // screenWidth is refreshed here, before any drawer runs.
        this.screenWidth = width;
        if (this.types[this.currentIndex] == 1) {
            final int viewHeight = gameState3.viewHeight;
            final int n5 = width > viewHeight ? (width << 14) / viewHeight : (viewHeight << 14) / width;
            final int layoutMode = gameState3.adController.layoutMode;
            int narrow;
            if (n5 <= 22937) {
                narrow = 1;
            } else {
                narrow = 0;
            }
            // Layout base: n6 and n7 are the width (bits 16-31) and height (low bits) of mainAnim
            // frame 4. In landscape, unitSize is 30% of the height and scaleFactor is unitSize /
            // n7; height 1080 and n7 200 give unitSize 324 and scaleFactor 26542 (about 1.62). In
            // portrait the width counts at 70% when the side ratio is at most about 1.4, and
            // scaleFactor fits 72% of it to n6.
            gameState3.listener.setFrame(this.mainAnim, 4);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            final short n6 = (short) (int) (GS60_Android_Main.gameState.listener.getBounds(this.mainAnim) >> 16);
            final short n7 = (short) (int) GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
            final GameState gameState4 = GS60_Android_Main.gameState;
            final int width4 = gameState4.screenWidth2;
            final int height4 = gameState4.viewHeight;
            if (width4 > height4) {
                this.scaleFactor = ((this.unitSize = height4 * 30 / 100) << 14) / n7;
            } else {
                if (narrow != 0) {
                    width = width * 7 / 10;
                }
                this.scaleFactor = (width * 72 / 100 << 14) / n6;
                this.unitSize = MathHelpers.scaleChain(width, narrow != 0 ? 90 : 95, 100, n7, n6);
                final int maxScale = (width * 95 / 100 << 14) / n6;
            }
            final int uptimeMillis2 = (int) SystemClock.uptimeMillis();
            // The intro clock starts once per show. When ConfigFlags.networkType() is nonzero (a
            // network is connected), n9 (banners, background, timings) runs 500 ms behind n10
            // (effects and particles).
            if (this.introStartTime == 0) {
                this.introStartTime = uptimeMillis2;
                this.effectStartTime = uptimeMillis2;
                if (ConfigFlags.networkType() != 0) {
                    this.introStartTime += 500;
                }
                this.spawnDone = false;
            }
            final int n9 = uptimeMillis2 - this.introStartTime;
            final int n10 = uptimeMillis2 - this.effectStartTime;
            // frameDelta is clamped to 0..100: a negative difference counts as 100, and so does
            // the first frame, whose difference from lastFrameTime 0 is large.
            int frameDelta = uptimeMillis2 - this.lastFrameTime;
            if (frameDelta < 0) {
                frameDelta = 100;
            }
            this.frameDelta = frameDelta > 100 ? 100 : frameDelta;
            this.lastFrameTime = uptimeMillis2;
            // Backdrop switch time n11: 750 ms for types 4 to 6, 1325 ms for type 1, 1000 ms
            // otherwise. Before it the 53001 backdrop is drawn under the frame cap, after it the
            // 53002 backdrop, and dialogId records which one.
            final int kind = this.youWinType;
            int n11;
            if (kind != 4 && kind != 5 && kind != 6) {
                if (kind == 1) {
                    n11 = 1325;
                } else {
                    n11 = 1000;
                }
            } else {
                if (kind != 4 && kind != 5 && kind != 6) {
                    int n12;
                    if (kind == 3) {
                        n12 = 3000;
                    } else {
                        if (kind == 3) {
                            n12 = 0;
                        } else {
                            n12 = (kind == 1 ? (kind == 2 ? 0 : 325) + 325 : kind == 2 || kind == 2 ? 0 : 325) + 325;
                        }
                        n12 += 825;
                    }
                    n11 = 300 + n12;
                } else {
                    n11 = 600;
                }
                n11 += 150;
            }
            if (n9 < n11) {
                final GameState gameState5 = GS60_Android_Main.gameState;
                if (16 < gameState5.frameDelay) {
                    gameState5.frameDelay = 16;
                }
                final int drawWidth = this.screenWidth;
                final int drawHeight = gameState5.viewHeight;
                gameState5.drawInView(0, 0, drawWidth, drawHeight, 0, 0, drawWidth, drawHeight, 53001, 50, 0);
                GS60_Android_Main.gameState.canvas.popTransform();
                GS60_Android_Main.gameState.dialogId = 53001;
            } else {
                final GameState gameState5 = GS60_Android_Main.gameState;
                final int drawWidth = this.screenWidth;
                final int drawHeight = gameState5.viewHeight;
                gameState5.drawInView(0, 0, drawWidth, drawHeight, 0, 0, drawWidth, drawHeight, 53002, 50, 0);
                GS60_Android_Main.gameState.canvas.popTransform();
                GS60_Android_Main.gameState.dialogId = 53002;
            }
            // offsetY is recomputed from 0 every frame by the variant branches.
            this.offsetY = 0;
            final int kind1 = this.youWinType;
            // Type 1: a board on two ropes drops in at 975 ms, its frame 2 fades in from 1300 to
            // 1800 ms, and the two hanging assemblies are drawn over it. Particles start at 1800
            // ms on the effect clock at (width/2, n13).
            if (kind1 == 1) {
                final GameState gameState5 = GS60_Android_Main.gameState;
                final int height5 = gameState5.viewHeight;
                final int width5 = gameState5.screenWidth2;
                if (height5 > width5) {
                    this.offsetY = this.unitSize * 50 / 100;
                }
                final int halfHeight = height5 / 2;
                // n13 is the board's hang length: a_2.C with 75 in landscape or 95 in portrait and
                // half the height, plus offsetY. bannerY is n13 minus 240/373 of frame 0's y field
                // (bits 32-47), scaled.
                final int n13 = androidx.compose.ui.text.input.a_2.C(this.unitSize, width5 > height5 ? 75 : 95, 100, halfHeight) + this.offsetY;
                gameState5.listener.setFrame(this.secondaryAnim, 0);
                GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim);
                final short n14 = (short) (int) (GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim) >> 32);
                GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim);
                GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim);
                this.bannerY = n13 - ((int) ((long) (n14 * 240 / 373 << 14) * this.scaleFactor >> 14) >> 14);
                this.targetY = n13;
                final int kind2 = this.youWinType;
                int n16;
                if (kind2 == 3) {
                    n16 = 0;
                } else {
                    n16 = (kind2 == 1 ? (kind2 == 2 ? 0 : 325) + 325 : kind2 == 2 || kind2 == 2 ? 0 : 325) + 325;
                }
                n16 += 825;
                this.updateParticles(n10, n16, this.screenWidth / 2, n13);
                final int kind3 = this.youWinType;
                // Board drop: starts at 975 ms and lasts 325 ms, with n19 as its progress.
                int boardStart;
                if (kind3 == 3) {
                    boardStart = 0;
                } else {
                    boardStart = (kind3 == 1 ? (kind3 == 2 ? 0 : 325) + 325 : kind3 == 2 || kind3 == 2 ? 0 : 325) + 325;
                }
                if (n9 >= boardStart) {
                    final int n19 = n9 < boardStart + 325 ? (n9 - boardStart << 14) / 325 : 16384;
                    GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 7);
                    GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                    GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                    GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                    // n20 is 58/136 of the frame-7 knot height. n21 is the scaled frame-6 rope
                    // height, used as the tile step with no overlap. c and a2 are the two rope x
                    // positions from a_2.C with the scaled frame-1 width (bits 16-31), 185 or 268,
                    // 797 and the centre.
                    final int n20 = (short) (int) GS60_Android_Main.gameState.listener.getBounds(this.mainAnim) * 58 / 136;
                    GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 6);
                    GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                    GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                    GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                    final int n21 = (int) ((long) ((short) (int) GS60_Android_Main.gameState.listener.getBounds(this.mainAnim) << 14) * this.scaleFactor >> 14) >> 14;
                    final GameState gameState6 = GS60_Android_Main.gameState;
                    final int height6 = gameState6.viewHeight;
                    final int halfHeight6 = height6 / 2;
                    final int hang = androidx.compose.ui.text.input.a_2.C(this.unitSize, gameState6.screenWidth2 > height6 ? 75 : 95, 100, halfHeight6);
                    final int n22 = this.offsetY + hang;
                    gameState6.listener.setFrame(this.secondaryAnim, 1);
                    GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim);
                    GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim);
                    final short n23 = (short) (int) (GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim) >> 16);
                    GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim);
                    final int n24 = (int) ((long) (n23 << 14) * this.scaleFactor >> 14) >> 14;
                    final int halfScreen = this.screenWidth / 2;
                    final int c = androidx.compose.ui.text.input.a_2.C(n24, 185, 797, halfScreen);
                    final int a2 = androidx.compose.ui.text.input.a_2.C(n24, 268, 797, halfScreen);
                    final int n25 = (int) ((long) (n22 << 14) * n19 >> 14) >> 14;
                    final int n26 = n25 - n22;
                    GS60_Android_Main.gameState.listener.setFrame(this.secondaryAnim, 0);
                    GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim);
                    GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim);
                    GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim);
                    GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim);
                    // boardY slides from bannerY - n22 down to bannerY as n25 grows to n22.
                    final int boardY = this.bannerY - (n22 - n25);
                    final Renderer canvas = GS60_Android_Main.gameState.canvas;
                    final int scale = this.scaleFactor;
                    final int fixedCenterX = this.screenWidth / 2 << 14;
                    final int fixedBoardY = boardY << 14;
                    canvas.pushTransform(scale, scale, fixedCenterX, fixedBoardY, 0);
                    // Draw order: frame 0 first, then both ropes clipped to y < n25 and their
                    // knots, then frame 1 on top, then frame 2 at its fade alpha.
                    GS60_Android_Main.gameState.listener.draw(this.secondaryAnim, this.screenWidth / 2, boardY, 3);
                    GS60_Android_Main.gameState.canvas.popTransform();
                    if (n25 > 0) {
                        final GameState gameState7 = GS60_Android_Main.gameState;
                        gameState7.canvas.setClip(0, 0, gameState7.screenWidth2, n25, 0);
                        GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 6);
                        GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                        GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                        GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                        final short n27 = (short) (int) GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                        for (int n28 = n26; n28 < n25; n28 += n21) {
                            final Renderer leftCanvas = GS60_Android_Main.gameState.canvas;
                            final int leftScale = this.scaleFactor;
                            final int fixedRopeY = n28 << 14;
                            leftCanvas.pushTransform(leftScale, leftScale, c << 14, fixedRopeY, 0);
                            final SpriteAnimator listener = GS60_Android_Main.gameState.listener;
                            final SlotState sprite = this.mainAnim;
                            final int drawY = n28 + n27;
                            listener.draw(sprite, c, drawY, 3);
                            GS60_Android_Main.gameState.canvas.popTransform();
                            final Renderer rightCanvas = GS60_Android_Main.gameState.canvas;
                            final int rightScale = this.scaleFactor;
                            rightCanvas.pushTransform(rightScale, rightScale, a2 << 14, fixedRopeY, 0);
                            GS60_Android_Main.gameState.listener.draw(this.mainAnim, a2, drawY, 3);
                            GS60_Android_Main.gameState.canvas.popTransform();
                        }
                        GS60_Android_Main.gameState.canvas.clearClip();
                        GS60_Android_Main.gameState.listener.setFrame(this.mainAnim, 7);
                        GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                        GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                        GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                        final short n29 = (short) (int) GS60_Android_Main.gameState.listener.getBounds(this.mainAnim);
                        final Renderer leftCanvas = GS60_Android_Main.gameState.canvas;
                        final int leftScale = this.scaleFactor;
                        final int fixedRopeTop = n26 << 14;
                        leftCanvas.pushTransform(leftScale, leftScale, c << 14, fixedRopeTop, 0);
                        final SpriteAnimator listener = GS60_Android_Main.gameState.listener;
                        final SlotState sprite = this.mainAnim;
                        final int knotY = n29 / 2 + n26 - n20;
                        listener.draw(sprite, c, knotY, 3);
                        GS60_Android_Main.gameState.canvas.popTransform();
                        final Renderer rightCanvas = GS60_Android_Main.gameState.canvas;
                        final int rightScale = this.scaleFactor;
                        rightCanvas.pushTransform(rightScale, rightScale, a2 << 14, fixedRopeTop, 0);
                        GS60_Android_Main.gameState.listener.draw(this.mainAnim, a2, knotY, 3);
                        GS60_Android_Main.gameState.canvas.popTransform();
                    }
                    final Renderer boardCanvas = GS60_Android_Main.gameState.canvas;
                    final int boardScale = this.scaleFactor;
                    boardCanvas.pushTransform(boardScale, boardScale, this.screenWidth / 2 << 14, fixedBoardY, 0);
                    GS60_Android_Main.gameState.listener.setFrame(this.secondaryAnim, 1);
                    GS60_Android_Main.gameState.listener.draw(this.secondaryAnim, this.screenWidth / 2, boardY, 3);
                    GS60_Android_Main.gameState.canvas.popTransform();
                    // Frame 2 alpha: 0 until 1300 ms, then (n9 - 1300) * 255 / 500, so 1550 ms
                    // gives 127, and 255 after 1800 ms.
                    final int kind4 = this.youWinType;
                    int n30;
                    if (kind4 == 3) {
                        n30 = 0;
                    } else {
                        n30 = 325 + (kind4 == 1 ? (kind4 == 2 ? 0 : 325) + 325 : kind4 == 2 || kind4 == 2 ? 0 : 325);
                    }
                    n30 += 825;
                    int n31;
                    if (n9 > n30) {
                        n31 = 255;
                    } else if (n9 > 325 + (kind4 == 3 ? 0
                            : 325 + (kind4 == 1 ? (kind4 == 2 ? 0 : 325) + 325 : kind4 == 2 || kind4 == 2 ? 0 : 325))) {
                        int fadeLimit;
                        if (kind4 == 3) {
                            fadeLimit = 0;
                        } else {
                            fadeLimit = 325 + (kind4 == 1 ? (kind4 == 2 ? 0 : 325) + 325 : kind4 == 2 || kind4 == 2 ? 0 : 325);
                        }
                        fadeLimit += 825;
                        if (n9 <= fadeLimit) {
                            n31 = (n9 - (325 + (kind4 == 3 ? 0
                                    : 325 + (kind4 == 1 ? (kind4 == 2 ? 0 : 325) + 325 : kind4 == 2 || kind4 == 2 ? 0 : 325))))
                                    * 255 / 500;
                        } else {
                            n31 = 0;
                        }
                    } else {
                        n31 = 0;
                    }
                    if (n31 != 0) {
                        GS60_Android_Main.gameState.listener.setFrame(this.secondaryAnim, 2);
                        final Renderer glowCanvas = GS60_Android_Main.gameState.canvas;
                        final int glowScale = this.scaleFactor;
                        glowCanvas.pushTransform(glowScale, glowScale, this.screenWidth / 2 << 14, fixedBoardY, 0);
                        final GameState gameState7 = GS60_Android_Main.gameState;
                        gameState7.canvas.alpha = n31;
                        gameState7.listener.draw(this.secondaryAnim, this.screenWidth / 2, boardY, 3);
                        final Renderer resetCanvas = GS60_Android_Main.gameState.canvas;
                        resetCanvas.alpha = 255;
                        resetCanvas.popTransform();
                    }
                }
                // The top assembly is drawn before the bottom one, so the bottom one covers it
                // where they overlap.
                this.drawTopBanner(n9);
                this.drawBottomBanner(n9);
            } else if (kind1 == 2) {
                final GameState gameState5 = GS60_Android_Main.gameState;
                if (gameState5.viewHeight > gameState5.screenWidth2) {
                    this.offsetY = this.unitSize * 30 / 100;
                }
                gameState5.listener.setFrame(this.secondaryAnim, 2);
                GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim);
                final short n13 = (short) (int) (GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim) >> 32);
                GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim);
                final int n22 = (int) ((long) ((short) (int) GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim) + n13 << 14) * this.scaleFactor >> 14) >> 14;
                final int unit = this.unitSize;
                final int n34 = androidx.compose.ui.text.input.a_2.C(unit, 15, 100, n22);
                this.bannerY = n34;
                final int hangY = this.targetY = androidx.compose.ui.text.input.a_2.C(unit, 35, 100, n34);
                final int kind2 = this.youWinType;
                int n16;
                if (kind2 == 3) {
                    n16 = 0;
                } else {
                    n16 = 325 + (kind2 == 1 ? (kind2 == 2 ? 0 : 325) + 325 : kind2 == 2 || kind2 == 2 ? 0 : 325);
                }
                n16 += 825;
                this.updateParticles(n10, n16, this.screenWidth / 2, hangY);
                this.drawWinPanel(n9);
            } else {
                final int portraitPercent = 27;
                // Type 3: offsetY is 66% (landscape) or 27% of unitSize when the side ratio is at
                // most about 1.4, otherwise 12% or 18% of frame 2's scaled height. Particles start
                // at 825 ms at targetY, which drawCenterGlow set on the previous frame.
                if (kind1 == 3) {
                    final GameState gameState5 = GS60_Android_Main.gameState;
                    final int height5 = gameState5.viewHeight;
                    final int width5 = gameState5.screenWidth2;
                    if ((height5 > width5 ? (height5 << 14) / width5 : (width5 << 14) / height5) <= 22937) {
                        this.offsetY = this.unitSize * (width5 > height5 ? 66 : portraitPercent) / 100;
                    } else {
                        gameState5.listener.setFrame(this.secondaryAnim, 2);
                        GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim);
                        GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim);
                        GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim);
                        final short n36 = (short) (int) GS60_Android_Main.gameState.listener.getBounds(this.secondaryAnim);
                        final GameState gameState9 = GS60_Android_Main.gameState;
                        if (gameState9.screenWidth2 > gameState9.viewHeight) {
                            this.offsetY = ((int) ((long) (n36 << 14) * this.scaleFactor >> 14) >> 14) * 12 / 100;
                        } else {
                            this.offsetY = ((int) ((long) (n36 << 14) * this.scaleFactor >> 14) >> 14) * 18 / 100;
                        }
                    }
                    final int kind2 = this.youWinType;
                    int n12;
                    if (kind2 == 3) {
                        n12 = 0;
                    } else {
                        n12 = 325 + (kind2 == 1 ? (kind2 == 2 ? 0 : 325) + 325 : kind2 == 2 || kind2 == 2 ? 0 : 325);
                    }
                    n12 += 825;
                    this.updateParticles(n10, n12, this.screenWidth / 2, this.targetY);
                    this.drawCenterGlow(n9);
                } else if (kind1 == 4) {
                    this.updateParticles(n10, 0, this.screenWidth / 2, -GS60_Android_Main.gameState.screenWidth2);
                    this.drawCenterGlowPrimary(n10);
                    this.drawStars(n9);
                } else if (kind1 == 5) {
                    this.drawTitleText(n9);
                } else if (kind1 == 6) {
                    // Type 6: the text, plus glows once the effect clock reaches 500 ms.
                    this.drawStars(n9);
                    if (n10 >= 500) {
                        final TiledBitmap black = this.glowBlackImage;
                        if (black == null || !black.loaded) {
                            if (black == null) {
                                this.glowBlackImage = new TiledBitmap();
                            }
                            this.glowBlackImage.load("/center_glow_blacks.png");
                        }
                        final TiledBitmap red = this.glowRedImage;
                        if (red == null || !red.loaded) {
                            if (red == null) {
                                this.glowRedImage = new TiledBitmap();
                            }
                            this.glowRedImage.load("/center_glow_reds.png");
                        }
                        final int uptimeMillis3 = (int) SystemClock.uptimeMillis();
                        final int sinceNext = uptimeMillis3 - this.glowNextTime;
                        // Spawning a glow: the next slot in turn, x in the middle half of the
                        // width, y at 26% of the height plus or minus a quarter of unitSize, and
                        // the next glow due 200..1199 ms later. The suit effect number is
                        // glowIndex + 1 (1 to 4), and a flash effect is placed at the same point.
                        if (sinceNext >= 0) {
                            this.glowIndex = (this.glowIndex + 1) % 4;
                            final long upper = (long) (int) SystemClock.uptimeMillis() << 32;
                            final long seed = (int) (System.currentTimeMillis() / 1000L) + upper;
                            final int n39 = this.screenWidth / 2;
                            final long mix1 = seed ^ seed >> 12;
                            final long mix2 = mix1 ^ mix1 << 25;
                            final long randomX = mix2 ^ mix2 >> 27;
                            final int offsetX = ((int) (randomX * 2685821657736338717L) & 0x7fffffff) % n39;
                            final int n41 = n39 - n39 / 2 + offsetX;
                            final int n42 = this.unitSize / 2;
                            final long mix3 = randomX ^ randomX >> 12;
                            final long mix4 = mix3 ^ mix3 << 25;
                            final long randomY = mix4 ^ mix4 >> 27;
                            final int offsetYValue = ((int) (randomY * 2685821657736338717L) & 0x7fffffff) % n42;
                            final int n45 = GS60_Android_Main.gameState.viewHeight * 26 / 100 - n42 / 2 + offsetYValue;
                            final long n46 = randomY >> 12 ^ randomY;
                            final long n47 = n46 ^ n46 << 25;
                            this.glowNextTime = ((int) ((n47 ^ n47 >> 27) * 2685821657736338717L) & 0x7fffffff) % 1000 + 200 + uptimeMillis3;
                            final StringBuffer buffer = new StringBuffer(1024);
                            buffer.setLength(0);
                            final String effectPath = buffer.append("/pe_type__you_win_6_suit_").append(this.glowIndex + 1).append(".json")
                                    .toString();
                            final int a3 = GS60_Android_Main.gameState.effectManager.spawn(9, effectPath);
                            // A handle of 0 is skipped, so placement only happens for effects that
                            // were spawned.
                            if (a3 != 0) {
                                final ParticleEffect effect = GS60_Android_Main.gameState.effectManager.findParticle(a3);
                                effect.setPosition(n41, n45);
                                effect.restartSegment();
                            }
                            final int a4 = GS60_Android_Main.gameState.effectManager.spawn(9, "/pe_type__you_win_6_flash.json");
                            if (a4 != 0) {
                                final ParticleEffect effect = GS60_Android_Main.gameState.effectManager.findParticle(a4);
                                effect.setPosition(n41, n45);
                                effect.restartSegment();
                            }
                            final int index = this.glowIndex;
                            this.glowTimes[index] = uptimeMillis3;
                            this.glowXs[index] = n41;
                            this.glowYs[index] = n45;
                        }
                        // Each glow lasts 750 ms. Its scale follows sin over 0 to 180 degrees and
                        // peaks at 1.0 at 375 ms; its alpha rises from 0 to 128 over 125 ms, then
                        // falls over 625 ms (52 at 500 ms). Height is twice unitSize and width
                        // keeps the bitmap's aspect.
                        for (int n48 = 0; n48 < 4; ++n48) {
                            final int n49 = this.glowTimes[n48];
                            int n50 = uptimeMillis3 - n49;
                            if (n49 != 0 && n50 < 750) {
                                TiledBitmap tiledBitmap;
                                if (n48 != 0 && n48 != 3) {
                                    tiledBitmap = this.glowRedImage;
                                } else {
                                    tiledBitmap = this.glowBlackImage;
                                }
                                final int n51 = this.glowXs[n48];
                                final int n52 = this.glowYs[n48];
                                final int n53 = (int) ((n50 << 14) / 750 * 8192L >> 14);
                                final int glowScale = GameState.sineScaled(n53);
                                GS60_Android_Main.gameState.canvas.pushTransform(glowScale, glowScale, n51 << 14, n52 << 14, 0);
                                final int imageWidth = tiledBitmap.width;
                                final int imageHeight = tiledBitmap.height;
                                final int n56 = this.unitSize * 2;
                                final int n57 = imageWidth * n56 / imageHeight;
                                final int n58 = n51 - n57 / 2;
                                final int n59 = n52 - n56 / 2;
                                int n60;
                                if (n50 <= 125) {
                                    n60 = n50 * 128 / 125;
                                } else {
                                    n50 -= 125;
                                    n60 = 128 - n50 * 128 / 625;
                                }
                                final Renderer canvas = GS60_Android_Main.gameState.canvas;
                                canvas.alpha = n60;
                                final int left = n58 << 14;
                                final int top = n59 << 14;
                                final int right = n58 + n57 << 14;
                                final int bottom = n59 + n56 << 14;
                                canvas.drawTexturedQuad(tiledBitmap, left, top, right, top, left, bottom, right, bottom, 0, 0, imageWidth << 14, imageHeight << 14,
                                        16777215);
                                final Renderer resetCanvas = GS60_Android_Main.gameState.canvas;
                                resetCanvas.alpha = 255;
                                resetCanvas.popTransform();
                            }
                        }
                        // Layer 9, the value passed when the suit and flash effects were spawned,
                        // goes through killInRange(9, 9, frameDelta) and then applyToRange(9, 9,
                        // 0, 0) every frame.
                        GS60_Android_Main.gameState.effectManager.killInRange(9, 9, this.frameDelta);
                        GS60_Android_Main.gameState.effectManager.applyToRange(9, 9, 0, 0);
                    }
                }
            }
            if (n9 >= 3000) {
                final GameKeyHandler animationState = GS60_Android_Main.gameState.animationState;
                if (animationState.dragDelay == -1) {
                    animationState.dragDelay = 0;
                }
            }
        } else {
            // Templated screens draw through playSpriteAnimation on its own clock.
            this.playSpriteAnimation();
        }
        GS60_Android_Main.gameState.setLayoutFlags(s2, true);
    }

    /**
     * Frees what render loaded. For type-1 screens that is the two sprites, sprite slot 4, the two
     * particle effects and every effect on layer 9; for templated screens, each object sprite and
     * slot 15; the five bitmaps are released on every call. Each flag is cleared before its
     * resources are freed, so a second call skips sprites and effects.
     */
    public final void releaseResources() {
        final boolean wasInitialized = this.initialized;
        int j = 0;
        if (wasInitialized) {
            this.initialized = false;
            SpriteAnimator.releaseEffects(this.mainAnim);
            SpriteAnimator.releaseEffects(this.secondaryAnim);
            this.mainAnim = null;
            this.secondaryAnim = null;
            GS60_Android_Main.gameState.listener.unloadSprites(4);
            for (int i = 0; i < 2; ++i) {
                final ParticleSystem manager = GS60_Android_Main.gameState.effectManager;
                final ParticleEffect effect = manager.findParticle(this.particleIds[i]);
                if (effect != null) {
                    manager.release(effect);
                }
            }
            final ParticleSystem manager = GS60_Android_Main.gameState.effectManager;
            ParticleEffect next;
            // next is read before release, so the walk does not rely on the released effect's
            // link.
            for (ParticleEffect particleEffect = (ParticleEffect) manager.particles; particleEffect != null; particleEffect = next) {
                next = particleEffect.next;
                final int layer = particleEffect.layer;
                if (layer >= 9 && layer <= 9) {
                    manager.release(particleEffect);
                }
            }
        }
        if (this.templateLoaded) {
            this.templateLoaded = false;
            for (; j < this.animatedCount; ++j) {
                SpriteAnimator.releaseEffects(this.animObjects[j]);
                this.animObjects[j] = null;
            }
            GS60_Android_Main.gameState.listener.unloadSprites(15);
        }
        if (this.starImageLarge != null) {
            this.starImageLarge.release();
        }
        if (this.starImageSmall != null) {
            this.starImageSmall.release();
        }
        if (this.sparkImage != null) {
            this.sparkImage.release();
        }
        if (this.glowRedImage != null) {
            this.glowRedImage.release();
        }
        if (this.glowBlackImage != null) {
            this.glowBlackImage.release();
        }
    }
}
