/*
 * Holds the images, layout values and per-state data for a leaderboard screen. setState moves it
 * into a numbered state: it first resets the shared animation fields, then runs setup for that
 * state. State 5 loads the next level through the shared engine, records where the current entry
 * sits, and counts entries with status 3. State 9 copies a window of up to four leaderboard rows
 * into pointsY, labels and pointsX. States 7 and 8 stamp the uptime clock, and states 17 and 18
 * may fill label from the social state.
 */
package app.leaderboard;

import android.content.SharedPreferences;
import android.os.SystemClock;
import androidx.compose.ui.text.input.a_2;
import auth.TokenHolder;
import com.facebook.AccessToken;
import com.renririo.freecell.solitaire.GS60_Android_Main;
import java.util.Date;
import java.util.Vector;
import sentinel.AnalyticsEvent;

public final class GameStateController {
    public TiledBitmap overlayImage;
    public TiledBitmap cardImage;
    /**
     * Each image is created on first use, and load() is called again on every frame while loaded
     * is false.
     */
    public TiledBitmap baseImage; // Header image drawn above the window in portrait layout
    public TiledBitmap loadingImage;     // posgame_loading
    public TiledBitmap frameImage;       // pregame_frame (outer frame fill)
    public TiledBitmap resultsBackground;
    public TiledBitmap borderImage;      // pregame_border (outer frame border)
    public int phaseElapsed; // Elapsed milliseconds within the current phase.
    public TiledBitmap actionFillImage;
    public boolean flipping;
    public TiledBitmap actionStrokeImage;
    public boolean flipLocked;
    public TiledBitmap flagStrokeImage;
    public boolean dialogShown;
    public TiledBitmap coinsIconImage;
    /**
     * Left bird sprite. Both sprites start "fly_in" when phase 1 begins and are advanced and drawn
     * in every phase after 0.
     *
     * Released through SpriteAnimator.releaseEffects together with birdAnimAlt, and set to null
     * afterwards, only while birdInitialized is true.
     *
     * Both sprites are created from the bird animation on the first state 9 frame. birdAnim is
     * also used to measure the three clip durations and is left set to fly_up.
     */
    public SlotState birdAnim;
    public TiledBitmap wallpaperImage; // Wallpaper pattern tiled inside the window
    /**
     * Right bird sprite, drawn with a negative horizontal scale so it faces the other way.
     */
    public SlotState birdAnimAlt;
    public TiledBitmap patternImage;     // pattern_3 (background pattern)
    /**
     * Guards the bird teardown in releaseSprites, so the effects and sprite group 10 are unloaded
     * once, and the flag is cleared afterwards.
     *
     * Set once the bird animation has been loaded and measured, so the state 9 branch does that
     * work only on its first frame.
     */
    public boolean birdInitialized;
    /**
     * Each TiledBitmap field is created on first need and reloaded whenever its loaded flag is
     * false, so a dropped image comes back on the next frame.
     */
    public TiledBitmap fillImage;
    public int scrollOffset;
    public TiledBitmap highlightFillImage;
    public int scrollTarget;
    public TiledBitmap arrowImage;
    public int scrollSpeed;
    public TiledBitmap anchorImage;
    /**
     * In state 9 each unit adds panelWidth*176/872 to the panel height. A value above 2 also
     * raises the landscape height cap from 70% to 76% of the view height.
     */
    public int moveCount; // Number of leaderboard rows in the list.
    public TiledBitmap bankrollBarImage;
    public int friendsTotal;
    public TiledBitmap innerStrokeImage; // leaderboard_inner_frame_stroke_color
    public int selectedRow;
    public TiledBitmap backgroundPatternImage;
    /**
     * Row i of pointsY gets rank baseColumn+1+i, and friendsTotal minus baseColumn is the
     * passed-friends count shown in the subtitle.
     */
    public int baseColumn;
    public TiledBitmap backImage;
    public int rowCount;
    public TiledBitmap scoresIconImage;
    /**
     * Packs two leaderboard indices as q * 17 + k, which setState(9) splits apart again.
     */
    public int cursorIndex; // Selects the title ribbon frame.
    public TiledBitmap innerFillImage;   // leaderboard_inner_frame_fill_color
    public int rowHeight;
    public TiledBitmap outsideFillImage; // Outside window fill
    public int visibleRows;
    public TiledBitmap insideStrokeImage; // Inside window stroke
    public long phaseStartTime;
    public TiledBitmap frameStrokeImage; // Outside window stroke
    public int phase; // Current intro animation phase.
    public TiledBitmap noNetworkIcon;
    /**
     * When set, the zoom runs with the reversed direction flag. Once accumulatedTime reaches 400,
     * drawFrame releases the sprites and returns without drawing.
     */
    public boolean finished;
    public TiledBitmap noNetworkSmallIcon;
    /**
     * Zero means the animation has not started; the first drawScreen frame stores the current
     * uptime here.
     *
     * Uptime in milliseconds when the current open or close animation began. Zero means "not
     * started", so the next render3 call records the current time.
     */
    public int startTime; // Timestamp of the first update, 0 before it.
    public TiledBitmap backdropImage;
    public int finishTime; // Timestamp at which the rows start sliding, 0 before it.
    /**
     * Read only to centre the panel horizontally; drawScreen never writes it.
     *
     * Horizontal extent used to centre the panel (offsetX) and as the horizontal centre of the
     * scale transform; it is read here but not set here, whereas layout sizes come from
     * gameState.screenWidth2.
     *
     * Width used to centre the panel horizontally and as the x pivot of the zoom; it is kept
     * separate from the state's screenWidth2, which drives sizing and the close-button clamp.
     *
     * Used to center the panel horizontally and as the horizontal transform pivot, while the
     * orientation test and size limits use gameState.screenWidth2.
     */
    public int screenWidth;
    // Login panel layers
    public TiledBitmap insideFillImage;
    /**
     * Must hold at least four elements before setState(9), which writes indices 0 to moveCount - 1
     * and caps moveCount at 4; the same holds for pointsX and pointsY.
     */
    public String[] labels = new String[4];
    public int screenHeight;
    public TiledBitmap landscapeBackground;
    /**
     * Avatar id for each row, read at the same index as labels; -1 marks a row with no id.
     */
    public int[] pointsX = new int[4];
    public int borderWidth;
    public TiledBitmap portraitBottomBackground;
    public int[] pointsY = new int[4]; // Scores of the listed rows; the player's score comes first.
    /**
     * Together with offsetY, the panel's top-left corner in pixels, recomputed every frame so the
     * panel stays centred when the view size changes.
     *
     * offsetX, offsetY, panelWidth and panelHeight are recomputed at the start of every drawDialog
     * call and hold the panel's top-left corner and size in pixels.
     *
     * Top-left corner of the panel in screen pixels, recomputed by every render3 call.
     *
     * Top-left corner of the background panel in pixels, rewritten every frame and used as the
     * origin for every text and button position.
     */
    public int offsetX;
    public TiledBitmap portraitTopBackground;
    public int lastRankId; // Previous rank assigned while formatting rows.
    public int offsetY;
    public TiledBitmap landscapeLeftImage;
    public int lastRankIndex; // Rank used for the player's row, -1 when not set.
    /**
     * Selects the header layout: 17 shows the avatar and "You logged in as" block, and any other
     * value shows the two-line success text. It is reset to 0 once the closing animation finishes.
     *
     * Reset to 0 when the closing animation has finished.
     *
     * Set to 0 by render2 once the closing animation has run its full 300 ms.
     *
     * Reset to 0 when the closing animation ends.
     *
     * handleKey does nothing unless this equals 5.
     *
     * Selects the panel drawn by update(). Values 14 and 15 also get a 250 ms fade instead of 500
     * ms and may draw while the game is paused.
     */
    public int animFrame;                // message variant; 8 selects "Data is not available!"
    public TiledBitmap portraitTopImage;
    /**
     * The rank shown for the player's row from phase 4 on; rankStart+moveCount-1 is also measured
     * to size the rank column.
     */
    public int rankStart;
    /**
     * A value of 1 picks the email-support note; any other value picks the longer sync warning and
     * widens the note area.
     */
    public int pendingTeam;
    public TiledBitmap landscapeRightImage;
    /**
     * Index into gameState.piles of the entry whose stats are shown; it must be a valid index
     * because every frame reads that entry.
     */
    public int cursorIndex2;
    /**
     * Popup size and top-left position in screen units. The list, button and birds are laid out
     * directly in these units, mostly as fractions of panelWidth over an 872-wide design.
     *
     * The panel size and offsets are recomputed on every drawScreen frame before anything is
     * drawn.
     *
     * panelWidth, panelHeight, offsetX and offsetY are recomputed on every render, so values set
     * from outside are overwritten before use.
     *
     * Panel size in pixels; drawLoginPanel rewrites it every frame from the screen size before
     * anything else reads it.
     *
     * Panel size in pixels from the last drawn frame; in portrait panelHeight is the height of one
     * of the two stacked halves, not of both.
     *
     * Panel geometry in pixels, recomputed every frame by the branch for the current state before
     * anything is drawn with it.
     */
    public int panelWidth;
    public TiledBitmap portraitBottomImage;
    /**
     * Zero means the animation has not started; the first frame stores the current uptime here.
     */
    public int animStartTime;
    public int panelHeight;
    public TiledBitmap outsideStrokeImage;
    /**
     * When set, the open animation runs in reverse, and the screen is torn down once JUMP_HEIGHT
     * ms have passed.
     *
     * When true, the 300 ms animation runs in reverse and then tears the panel down instead of
     * holding it at full size.
     *
     * When true, the scale runs from full size down toward zero, and the end of the 300 ms span
     * releases sprites instead of holding the panel at full size.
     *
     * When true, the zoom runs from full size down to nothing, and the popup tears down after 300
     * ms instead of staying open.
     *
     * When true, the 300 ms animation runs backwards, and once it ends drawDialog calls
     * releaseSprites and returns without drawing.
     *
     * Sets the direction of the 300 ms scale animation: false grows the menu in, true shrinks it
     * out and, once finished, runs the close actions instead of drawing.
     *
     * Runs the fade and the state 14 zoom backwards. In state 14 the end of the zoom calls
     * releaseSprites() and sets animFrame to 0.
     */
    public boolean closing;
    /**
     * Holds the panelScale of the last frame in 14-bit fixed point; it also multiplies the value
     * returned by drawNineSlice.
     */
    public int scale;
    public TiledBitmap manageLoginsButton;
    /**
     * Subtracted from the int-cast uptime to give dt, which sets the phase of both the spin and
     * the flash.
     *
     * Uptime in milliseconds when the current animation began; 0 means not yet started, and the
     * next drawn frame stamps it.
     *
     * Uptime in milliseconds when the current animation began; 0 means not started, so the next
     * draw stamps the current time.
     *
     * Start time of the zoom animation from SystemClock.uptimeMillis, truncated to int; 0 means
     * not started, and the next render2 call stamps it.
     *
     * Uptime in milliseconds when the current animation began; 0 means not started, so the next
     * frame stores the current time, and setting it back to 0 restarts the timing.
     *
     * Uptime in milliseconds when the fade began. While it is 0 the fade holds at its starting
     * value.
     */
    public int startTime2;               // animation base start time
    public int barWidth; // "Hooray" button width.
    public TiledBitmap facebookButton;
    public int animFrame2;
    public int barHeight; // "Hooray" button height.
    public TiledBitmap facebookButtonPressed;
    public int teamIndex;
    public int frameDelta; // Delta time since the previous animation tick.
    public TiledBitmap closeImage;
    public int elapsedTotal; // Elapsed milliseconds on the intro timeline.
    public int flyUpId;
    public TiledBitmap closePressedImage;
    /**
     * Durations in milliseconds of phases 1, 2 and 3. flyInId must be nonzero because phase 1
     * divides by it.
     *
     * Lengths of the fly_in, reveal_rope and fly_up clips, read once when the bird sprite is set
     * up.
     */
    public int flyInId;
    public TiledBitmap benefitsTitleImage;
    /**
     * When null, the name line is skipped and the progress bar and coin bar move up to fill the
     * gap.
     *
     * Written by refreshStatus only when the player is signed in with social status 1, and
     * otherwise keeps its earlier value.
     */
    public String label;
    public TiledBitmap manageLoginsTitleImage;
    public int revealRopeId;
    public TiledBitmap facebookSuccessTextImage;
    public TiledBitmap avatarFrameImage;
    public int accumulatedTime; // Elapsed milliseconds of the 400 ms open/close zoom.
    public TiledBitmap avatarPlaceholderImage;
    /**
     * Set by state 5 to the number of the 23 engine entries whose status is 3.
     *
     * The previous/next arrows are drawn only when this is above 1.
     */
    public int matchCount;
    public TiledBitmap rankBadgeImage;
    public TiledBitmap rowBackgroundImage;
    public TiledBitmap rowHighlightImage;
    public TiledBitmap scoreBoxImage;
    public TiledBitmap trophyImage;
    public TiledBitmap starImage;
    public TiledBitmap medalGoldImage;
    public TiledBitmap medalSilverImage;
    public TiledBitmap medalBronzeImage;
    public TiledBitmap inviteButtonImage;
    public TiledBitmap playButtonImage;
    public TiledBitmap titleImage;
    public TiledBitmap shadowImage;

    /**
     * Every call sets animFrame to the new state and clears pendingTeam, startTime2, animFrame2
     * and closing, so a state not listed below keeps only that reset.
     */
    public final void setState(int state) {
        animFrame = state;
        pendingTeam = 0;
        startTime2 = 0;
        animFrame2 = 0;
        closing = false;
        if (state == 5) {
            // loadLevel makes the selected game's record (in the style chosen for it) current
            // before the entry scan, so the scan below finds that record.
            GS60_Android_Main.gameState.loadLevel(GS60_Android_Main.gameState.difficultyLevel + 1, GS60_Android_Main.gameState.dealOrder[GS60_Android_Main.gameState.difficultyLevel]);
            int m;
            // Compares by reference across a fixed 23 slots; when the loop finishes without a
            // match, m is left at 23.
            for (m = 0; m < 23; m++) {
                if (GS60_Android_Main.gameState.piles[m] == GS60_Android_Main.gameState.currentEntry) {
                    break;
                }
            }
            // Falls back to the first entry when the current one is not in the list
            if (m >= 23) {
                m = 0;
            }
            cursorIndex2 = m;
            matchCount = 0;
            // Every one of the 23 slots must be non-null here, because status is read with no
            // check.
            for (m = 0; m < 23; m++) {
                if (GS60_Android_Main.gameState.piles[m].kind == 3) {
                    matchCount++;
                }
            }
            animStartTime = 0;
            return;
        }
        if (state == 7 || state == 8) {
            // The uptime milliseconds are cast to int, so the stored start wraps once uptime
            // passes the int range.
            startTime2 = (int) SystemClock.uptimeMillis();
            return;
        }
        if (state == 9) {
            startTime2 = 0;
            startTime = 0;
            phase = 0;
            finishTime = 0;
            finished = false;
            // Splits cursorIndex into the two leaderboard indices, for example 40 gives q = 2 and
            // k = 6.
            int q = cursorIndex / 17;
            int k = cursorIndex % 17;
            // Rows left after baseColumn, capped at four and then at friendsTotal + 1 -
            // baseColumn. With a count of 10, baseColumn 3 and friendsTotal 5, this gives 7, then
            // 4, then 3. A zero or negative result leaves the copy loop empty.
            moveCount = GS60_Android_Main.gameState.adController.altRankCounts[q][k] - baseColumn;
            if (moveCount > 4) {
                moveCount = 4;
            }
            if (moveCount > friendsTotal + 1 - baseColumn) {
                moveCount = friendsTotal + 1 - baseColumn;
            }
            // Copies up to four leaderboard rows starting at baseColumn
            for (int j = baseColumn; j < baseColumn + moveCount; j++) {
                pointsY[j - baseColumn] = GS60_Android_Main.gameState.adController.friendScores[q][k][j];
                labels[j - baseColumn] = GS60_Android_Main.gameState.adController.foundationNames[q][k][j];
                pointsX[j - baseColumn] = GS60_Android_Main.gameState.adController.foundationCards[q][k][j];
            }
            return;
        }
        // These states end with startTime2 at zero and closing false, the same values set at the
        // top of the method.
        if (state == 16 || state == 10 || state == 14 || state == 15) {
            startTime2 = 0;
            closing = false;
            return;
        }
        if (state == 11) {
            startTime2 = 0;
            closing = false;
            return;
        }
        // States 12 and 13 need only the common reset.
        if (state == 12 || state == 13) {
            return;
        }
        if (state == 17 || state == 18) {
            if (state == 17) {
                // Both branches set pendingTeam to 1, so 17 and 18 differ only in the animFrame
                // value.
                pendingTeam = 1;
            } else {
                pendingTeam = 1;
            }

            // When there is no login or the social status is not 1, label keeps whatever value it
            // held before.
            if (!FeatureFlags2.isLoggedIn() || GS60_Android_Main.gameState.socialState.status != 1) {
                return;
            }
            label = GS60_Android_Main.gameState.socialState.getDisplayName(0, 0);
        }
    }

    /*
     * Draws one frame of an animated popup that tells the player how many friends they passed and
     * replays their row climbing a leaderboard list. drawFrame keeps all its timing in instance
     * fields. A 400 ms zoom opens or closes the whole popup, and a phase counter drives two mirrored
     * bird sprites: they fly in, lift the player's row and drop it at the top of the list, and then
     * the other rows slide down one by one. All drawing goes through the shared
     * GS60_Android_Main.gameState canvas, and every transform and clip pushed here is popped before
     * drawFrame returns. The caller sets geometry, scores and sprites before the first frame and then
     * calls drawFrame once per frame.
     */
    public TiledBitmap titleRibbonImage; // Title ribbon
    public TiledBitmap fillImage2; // Inside window fill
    public long lastScore; // Previous row's score while ranks are assigned.
    public int bottomY; // "Hooray" button top Y.
    public int lastFrameTime; // Previous animation timestamp.
    /**
     * Bird anchor positions, recomputed each frame from the phase. The right bird mirrors the left
     * about the popup centre, rightBirdX = 2*offsetX + panelWidth - leftBirdX: with offsetX 100,
     * panelWidth 600 and leftBirdX 150 it is 650.
     */
    public int leftBirdX;
    public int leftBirdY;
    public int rightBirdY;
    public int rightBirdX;

    /**
     * Renders the whole popup and advances its animation by the time since the previous call.
     * baseImage must already be loaded with a nonzero width, pointsY must hold at least moveCount
     * scores with the player's first, and birdAnim and birdAnimAlt must be set before phase 1.
     */
    public final void drawFrame() {
        // uptimeMillis is truncated to int. The first call seeds every clock from it, so the first
        // delta is 0.
        int frameTime = (int) SystemClock.uptimeMillis();
        if (startTime == 0) {
            startTime = frameTime;
            lastFrameTime = frameTime;
            phaseElapsed = 0;
            elapsedTotal = 0;
            accumulatedTime = 0;
        }
        frameDelta = frameTime - lastFrameTime;

        // A negative delta, as after the int wraps, counts as no time passed, so the timelines
        // never run backward.
        if (frameDelta < 0) {
            frameDelta = 0;
        }
        elapsedTotal += frameDelta;
        accumulatedTime += frameDelta;
        lastFrameTime = frameTime;

        // introScale is the 14-bit scale of the whole popup, where 16384 is full size. During the
        // first 400 ms of accumulatedTime, sineEase produces it; the direction flag is true while
        // opening and false once finished is set.
        int introScale;
        if (accumulatedTime < 400) {
            GameState state = GS60_Android_Main.gameState;
            if (16 < state.cardWidth2) {
                state.cardWidth2 = 16;
            }
            introScale = GameState.sineEase(accumulatedTime, 400, !finished);
        } else if (finished) {
            cursorIndex = -1;
            animFrame = 0;
            releaseSprites();
            return;
        } else {
            introScale = 16384;
        }

        // Coordinates passed to the canvas are fixed-point with 14 fractional bits.
        GS60_Android_Main.gameState.canvas.pushTransform(introScale, introScale, panelWidth / 2 + offsetX << 14,
                panelHeight / 2 + offsetY << 14, 0);
        // The popup zooms about its centre. That transform stays pushed until the final
        // popTransform, so everything drawn below scales with the open/close zoom.
        StringBuffer scoreBuffer = new StringBuffer(1024);

        // Each asset is created on first use and loaded again on any frame where it is not yet
        // loaded.
        TiledBitmap overlayImage;
        if ((fillImage2 == null || !fillImage2.loaded)) {
            overlayImage = fillImage2;
            overlayImage = overlayImage == null ? new TiledBitmap() : overlayImage;
            (fillImage2 = overlayImage).load("/m2_movingup_inside_window_fill_color.png");
        }
        if ((insideStrokeImage == null || !insideStrokeImage.loaded)) {
            overlayImage = insideStrokeImage;
            overlayImage = overlayImage == null ? new TiledBitmap() : overlayImage;
            (insideStrokeImage = overlayImage).load("/m2_movingup_inside_window_stroke_color.png");
        }
        if ((outsideFillImage == null || !outsideFillImage.loaded)) {
            overlayImage = outsideFillImage;
            overlayImage = overlayImage == null ? new TiledBitmap() : overlayImage;
            (outsideFillImage = overlayImage).load("/m2_movingup_outside_window_fill_color.png");
        }
        if ((frameStrokeImage == null || !frameStrokeImage.loaded)) {
            overlayImage = frameStrokeImage;
            overlayImage = overlayImage == null ? new TiledBitmap() : overlayImage;
            (frameStrokeImage = overlayImage).load("/m2_movingup_outside_window_stroke_color.png");
        }
        if ((wallpaperImage == null || !wallpaperImage.loaded)) {
            overlayImage = wallpaperImage;
            overlayImage = overlayImage == null ? new TiledBitmap() : overlayImage;
            (wallpaperImage = overlayImage).load("/m2_wallpaper_pattern_1.png");
        }

        // The panel is laid out in baseImage pixels and scaled to panelWidth. panelScale is
        // panelWidth/baseImage.width in 14-bit, and fixedWidth and fixedHeight are the panel size
        // divided by it. Example: panelWidth 600, panelHeight 900 and baseImage.width 872 give
        // panelScale 11273, fixedWidth 872 and fixedHeight 1308.
        int fixedPanelWidth = panelWidth << 14;
        int panelScale = fixedPanelWidth / baseImage.width;
        int fixedWidth = (int) (((long) fixedPanelWidth << 14) / (long) panelScale) >> 14;
        int fixedHeight = (int) (((long) (panelHeight << 14) << 14) / (long) panelScale) >> 14;
        int panelOriginX = MathHelpers.scaleAndOffset(panelWidth, fixedWidth, 2, offsetX);
        int panelOriginY = MathHelpers.scaleAndOffset(panelHeight, fixedHeight, 2, offsetY);
        // Kept for the border thickness below and left in the field after the frame.
        scale = panelScale;

        // Everything up to the popTransform after the subtitle is drawn in these panel units,
        // scaled about the panel centre.
        GS60_Android_Main.gameState.canvas.pushTransform(panelScale, panelScale, (fixedWidth / 2 + panelOriginX) << 14,
                (fixedHeight / 2 + panelOriginY) << 14, 0);
        // The window is layered: outside fill, outside stroke, inside fill, clipped wallpaper,
        // then inside stroke on top. Each nine-slice uses a third of its image as the corner size.
        int strokeWidth = outsideFillImage.width;
        int strokeHeight = outsideFillImage.height;
        GS60_Android_Main.gameState.drawNineSlice(outsideFillImage, panelOriginX, panelOriginY, fixedWidth,
                fixedHeight, strokeWidth, strokeHeight, strokeWidth / 3, strokeHeight / 3, 1, 1729914);
        int scaledStrokeWidth = frameStrokeImage.width;
        int scaledStrokeHeight = frameStrokeImage.height;
        // outlineThickness is the nine-slice result times scale. borderWidth is (stroke
        // width*2/60) * outlineThickness / 16384, so a stroke width of 90 with outlineThickness
        // 16384 gives 3.
        int outlineThickness = (int) ((long) GS60_Android_Main.gameState.drawNineSlice(frameStrokeImage, panelOriginX,
                panelOriginY, fixedWidth, fixedHeight, scaledStrokeWidth, scaledStrokeHeight,
                scaledStrokeWidth / 3, scaledStrokeHeight / 3, 1, 10011342, 16384)
                * scale >> 14);
        int borderWidth = (int) ((long) ((scaledStrokeWidth * 2 / 60) << 14)
                * outlineThickness >> 14) >> 14;

        int innerX = panelOriginX + borderWidth;
        int innerY = panelOriginY + borderWidth;
        int innerWidth = fixedWidth - borderWidth * 2;
        int innerHeight = fixedHeight - borderWidth * 2;
        int fillWidth = fillImage2.width;
        int fillHeight = fillImage2.height;
        GS60_Android_Main.gameState.drawNineSlice(fillImage2, panelOriginX, panelOriginY, fixedWidth, fixedHeight,
                fillWidth, fillHeight, fillWidth / 3, fillHeight / 3, 1, 14809599);
        // The wallpaper is clipped to the inner area, inset on every side by 22/96 of the fill
        // image width.
        int contentInset = fillWidth * 22 / 96;
        GS60_Android_Main.gameState.canvas.pushClip(panelOriginX + contentInset, panelOriginY + contentInset,
                fixedWidth - contentInset * 2, fixedHeight - contentInset * 2, 1);
        // patternScale makes one wallpaper image span fixedWidth*deviceDensity/18 panel units. The
        // quad is sized by the panel size divided by patternScale (inverseScale is its 14-bit
        // reciprocal), so after scaling about the panel origin it covers the panel. Its source
        // rectangle uses that same unscaled size, so the pattern keeps its scale instead of
        // stretching.
        int patternScale = (GS60_Android_Main.gameState.deviceDensity * fixedWidth / 18 << 14)
                / wallpaperImage.width;
        GS60_Android_Main.gameState.canvas.pushTransform(patternScale, patternScale,
                panelOriginX << 14, panelOriginY << 14, 0);
        long inverseScale = (int) (0x10000000L / patternScale);
        int scaledPatternWidth = (int) ((long) (fixedWidth << 14)
                * inverseScale >> 14) >> 14;
        int scaledPatternHeight = (int) ((long) (fixedHeight << 14)
                * inverseScale >> 14) >> 14;
        GS60_Android_Main.gameState.canvas.drawTexturedQuad(wallpaperImage, panelOriginX << 14, panelOriginY << 14,
                (panelOriginX + scaledPatternWidth) << 14, panelOriginY << 14,
                panelOriginX << 14, (panelOriginY + scaledPatternHeight) << 14,
                (panelOriginX + scaledPatternWidth) << 14,
                (panelOriginY + scaledPatternHeight) << 14,
                0, 0, scaledPatternWidth << 14, scaledPatternHeight << 14, 14216948);
        // Pops in reverse order of pushing: the wallpaper transform first, then the clip.
        GS60_Android_Main.gameState.canvas.popTransform();
        GS60_Android_Main.gameState.canvas.popTransform();
        int insideStrokeWidth = insideStrokeImage.width;
        int insideStrokeHeight = insideStrokeImage.height;
        GS60_Android_Main.gameState.drawNineSlice(insideStrokeImage, panelOriginX, panelOriginY, fixedWidth,
                fixedHeight, insideStrokeWidth, insideStrokeHeight, insideStrokeWidth / 3, insideStrokeHeight / 3, 1,
                0xffffff);

        // On portrait screens (width below height) the header image sits above the panel,
        // fixedWidth wide at its own aspect ratio, overlapping the panel top by 16/60 of the
        // outside stroke width. The inner area then grows upward to include it. Example: an
        // 872x300 header, fixedWidth 872 and a 90-wide stroke give shadowHeight 300 and
        // shadowInset 24, and raise innerY by 276 plus borderWidth.
        GameState state = GS60_Android_Main.gameState;
        if (state.screenWidth2 < state.viewHeight) {
            TiledBitmap image = baseImage;
            int imageWidth = image.width;
            int imageHeight = image.height;
            int shadowHeight = imageHeight * fixedWidth / imageWidth;
            int shadowInset = frameStrokeImage.width * 16 / 60;
            int shadowTop = panelOriginY - shadowHeight + shadowInset << 14;
            int shadowBottom = panelOriginY + shadowInset << 14;
            int shadowLeft = panelOriginX << 14;
            int shadowRight = (panelOriginX + fixedWidth) << 14;
            state.canvas.drawTexturedQuad(image, shadowLeft, shadowTop, shadowRight, shadowTop,
                    shadowLeft, shadowBottom, shadowRight, shadowBottom,
                    0, 0, imageWidth << 14, imageHeight << 14, 0xffffff);
            int shadowAdjustment = shadowHeight - shadowInset + borderWidth;
            innerY -= shadowAdjustment;
            innerHeight += shadowAdjustment;
        }

        // Layout flags are cleared for this full-screen fill and then restored from the returned
        // value, so later drawing uses the earlier flags again.
        int flags = GS60_Android_Main.gameState.setLayoutFlags(0, false);
        state = GS60_Android_Main.gameState;
        state.canvas.addTouchRegion(0, 0, state.screenWidth2, state.viewHeight,
                17506, 24);
        GS60_Android_Main.gameState.setLayoutFlags(flags, true);

        // The dark inner fill is inset by a further borderWidth inside the inner area.
        GS60_Android_Main.gameState.canvas.addTouchRegion(innerX + borderWidth, innerY + borderWidth,
                innerWidth - borderWidth * 2, innerHeight - borderWidth * 2, 0, 280);

        boolean needsLoad = ((titleRibbonImage == null || !titleRibbonImage.loaded));
        if (needsLoad) {
            overlayImage = titleRibbonImage;
            overlayImage = overlayImage == null ? new TiledBitmap() : overlayImage;
            (titleRibbonImage = overlayImage).load("/m2_movingup_title_ribbon.png");
        }
        // The ribbon image holds four frames stacked vertically. The ribbon is drawn 283/872 of
        // fixedWidth tall with the frame's aspect ratio.
        int ribbonFrameWidth = titleRibbonImage.width;
        int ribbonFrameHeight = titleRibbonImage.height / 4;
        int ribbonHeight = fixedWidth * 283 / 872;
        int ribbonWidth = ribbonHeight * ribbonFrameWidth / ribbonFrameHeight;
        int ribbonX = MathHelpers.scaleAndOffset(fixedWidth, ribbonWidth, 2, panelOriginX);
        int ribbonY = androidx.compose.ui.text.input.a_2.C(fixedWidth, 33, 872, panelOriginY);
        // frameIndex is 2 when cursorIndex/17 is 0, plus 1 when cursorIndex%17 is nonzero. So
        // cursorIndex 0 gives frame 2, 5 gives 3, 17 gives 0, and -1 (after closing) gives 3,
        // because Java division truncates toward zero.
        int cursor = cursorIndex;
        int row = cursor / 17;
        int column = cursor % 17;
        int frameIndex = 0;
        if (row == 0) {
            frameIndex = 2;
        }
        if (column != 0) {
            frameIndex += 1;
        }
        GS60_Android_Main.gameState.canvas.drawTexturedQuad(titleRibbonImage, ribbonX << 14, ribbonY << 14,
                (ribbonX + ribbonWidth) << 14, ribbonY << 14,
                ribbonX << 14, (ribbonY + ribbonHeight) << 14,
                (ribbonX + ribbonWidth) << 14, (ribbonY + ribbonHeight) << 14,
                0, (frameIndex * ribbonFrameHeight) << 14, ribbonFrameWidth << 14,
                ribbonFrameHeight << 14, 0xffffff);
        int titleHeight = fixedWidth * 83 / 872;
        int titleY = androidx.compose.ui.text.input.a_2.C(fixedWidth, 197, 872, panelOriginY);
        int titleX = androidx.compose.ui.text.input.a_2.C(fixedWidth, 63, 872, panelOriginX);
        int titleWidth = fixedWidth * 749 / 872;
        GS60_Android_Main.gameState.fontLarge.selectSlot(0, 4875359);
        // The count is friendsTotal minus baseColumn, and only exactly 1 takes the singular
        // "friend!".
        int newFriendCount = friendsTotal - baseColumn;
        GS60_Android_Main.gameState.drawText("You've passed", titleX, titleY, titleWidth, titleHeight, 1);
        scoreBuffer.setLength(0);
        scoreBuffer.append(newFriendCount);
        if (newFriendCount == 1) {
            scoreBuffer.append("  friend!");
        } else {
            scoreBuffer.append("  friends!");
        }
        int subtitleY = androidx.compose.ui.text.input.a_2.C(titleHeight, 9, 10, titleY);
        GS60_Android_Main.gameState.drawText(scoreBuffer.toString(), titleX, subtitleY, titleWidth, titleHeight, 1);
        // This returns to popup units: the button, list and birds below use panelWidth and
        // offsetX/offsetY directly rather than panel units.
        GS60_Android_Main.gameState.canvas.popTransform();
        // The button is placed with the same helper as panelOriginX, with barWidth in place of
        // fixedWidth, and its top at bottomY.
        int barX = MathHelpers.scaleAndOffset(panelWidth, barWidth, 2, offsetX);
        int barY = bottomY;
        GS60_Android_Main.gameState.fontLarge.selectSlot(0, 0x502302);
        GS60_Android_Main.gameState.drawActionButton("Hooray", 17506, 50, barX, barY, barWidth,
                barHeight, barWidth * 75 / 100, barHeight * 67 / 100, -(barHeight * 2 / 100),
                true, true);

        // Each phase runs from phaseStart to phaseDuration on the elapsed timeline.
        int currentPhase = phase;
        // On the elapsedTotal timeline, phase 0 ends at 400, phase 1 at flyInId, phase 2 at
        // flyInId+revealRopeId, phase 3 at that plus flyUpId, and phase 4 after a further 500.
        // Phase 5 is final and never advances.
        int phaseDuration = 400;
        int phaseStart = 0;
        if (currentPhase == 0) {
            phaseStart = 0;
            phaseDuration = 400;
        } else if (currentPhase == 1) {
            phaseDuration = flyInId;
            phaseStart = 0;
        } else if (currentPhase == 2) {
            phaseStart = flyInId;
            phaseDuration = phaseStart + revealRopeId;
        } else if (currentPhase == 3) {
            phaseStart = flyInId + revealRopeId;
            phaseDuration = phaseStart + flyUpId;
        } else if (currentPhase == 4) {
            phaseStart = flyInId + revealRopeId + flyUpId;
            phaseDuration = phaseStart + 500;
        } else {
            phaseDuration = 0;
        }
        // At most one phase advances per frame, and phaseElapsed keeps the overshoot: with flyInId
        // 600, an elapsedTotal of 620 in phase 1 moves to phase 2 with phaseElapsed 20. Entering
        // phase 1 starts both bird animations and restarts elapsedTotal at 0, so phase 0's 400 ms
        // are not on the later timeline. frameDelta is cleared so the sprites are not advanced by
        // this frame's time.
        if (currentPhase < 5) {
            if (elapsedTotal >= phaseDuration) {
                phase = currentPhase + 1;
                phaseElapsed = elapsedTotal - phaseDuration;
                if (phase == 1) {
                    GS60_Android_Main.gameState.listener.setAnimationByName(birdAnim, "fly_in");
                    GS60_Android_Main.gameState.listener.setAnimationByName(birdAnimAlt, "fly_in");
                    frameDelta = 0;
                    phaseElapsed = 0;
                    elapsedTotal = phaseStart;
                }
            } else {
                phaseElapsed = elapsedTotal - phaseStart;
            }
        }

        // finishTime is latched once elapsedTotal reaches 400 + flyInId + revealRopeId + flyUpId/3
        // on the restarted timeline, and it starts the row slide. With 600, 300 and 900 that is
        // 1600 ms, in the middle of phase 3 (900 to 1800).
        if (finishTime == 0) {
            int textEnd = 400 + flyInId + revealRopeId + flyUpId / 3;
            if (elapsedTotal >= textEnd) {
                finishTime = (int) SystemClock.uptimeMillis();
            }
        }

        StringBuffer rowBuffer = new StringBuffer(1024);
        int rowCount = moveCount;
        // List geometry in popup units as fractions of an 872-wide design: rows are 157 tall on a
        // 176 step, the list starts 363 down and 63 in, and it is exactly moveCount steps tall.
        // With panelWidth 872, rowSpacing is 176, rowHeight 157 and listHeight 176*moveCount.
        int listBaseHeight = panelWidth * 176;
        int listHeight = listBaseHeight * rowCount / 872;
        int listY = androidx.compose.ui.text.input.a_2.C(panelWidth, 363, 872, offsetY);
        int listX = androidx.compose.ui.text.input.a_2.C(panelWidth, 63, 872, offsetX);
        int rowWidth = panelWidth * 750 / 872;

        int rowHeight = panelWidth * 157 / 872;
        int rowSpacing = listBaseHeight / 872;
        int hiddenOffset = panelWidth * 401 / 872;
        int borderY = panelHeight * 456 / 872;
        state = GS60_Android_Main.gameState;
        // The row width is published on the leaderboard screen state, and the list is clipped so
        // rows outside it are cut off.
        state.adController.listRowWidth = rowWidth;
        state.canvas.pushClip(listX, listY, rowWidth, listHeight, 1);
        int rowTextHeight = rowHeight * 39 / 99;
        GS60_Android_Main.gameState.fontLarge.selectSlot(0, 5317632);
        rowBuffer.setLength(0);
        // The largest rank, rankStart+moveCount-1, is measured at 8/10 of the row text height.
        // This sizes one rank column shared by all rows, so the scores line up.
        rowBuffer.append("Rank: ");
        rowBuffer.append(rankStart + rowCount - 1);
        String rankLabel = rowBuffer.toString();
        int scoreTextHeight = rowTextHeight * 8 / 10;
        int rankTextWidth = GS60_Android_Main.gameState.fitTextSize(GS60_Android_Main.gameState.screenWidth2,
                scoreTextHeight, rankLabel);
        int rankColumnWidth = rowTextHeight / 2 + rankTextWidth;
        lastRankId = -1;
        lastScore = -1L;
        int lastRow = rowCount - 1;
        // The player's row starts in the last list slot and is lifted above the list top before
        // settling. raisedY is 1.5 steps above listY on portrait screens and half a step above it
        // on landscape ones.
        int playerRowY = rowSpacing * lastRow + listY;
        state = GS60_Android_Main.gameState;
        int screenHeight = state.viewHeight;
        int raisedY = listY - (state.screenWidth2 < screenHeight ? rowSpacing * 3 / 2 : rowSpacing / 2);
        int displayRank = lastRankIndex;
        // The birds start hidden, at x minus half of hiddenOffset (401/872 of panelWidth) and y
        // borderStartY. Their resting x is never less than hiddenOffset.
        int hiddenStartX = 0 - hiddenOffset / 2;
        int borderStartY = screenHeight / 2 - borderY;
        int minimumOffset = androidx.compose.ui.text.input.a_2.C(panelWidth, 63, 872, offsetX);
        if (minimumOffset < hiddenOffset) {
            minimumOffset = hiddenOffset;
        }
        if (phase == 0) {
            leftBirdX = hiddenStartX;
            leftBirdY = borderStartY;
            rightBirdY = borderStartY;
            rightBirdX = offsetX * 2 + panelWidth - hiddenStartX;
        } else if (phase == 1) {
            int easeIndex = phaseElapsed;
            int duration = flyInId;
            int easedInDuration = (int) ((long) ((easeIndex << 14) / duration) * 4096L >> 14);
            leftBirdX = MathHelpers.scaleOffsetProduct(minimumOffset, hiddenStartX, easeIndex, duration, hiddenStartX);
            int sinCurrent = GameState.sineScaled(easedInDuration + 0x1000);
            int endDelta = playerRowY - borderStartY;
            leftBirdY = playerRowY - ((int) ((long) (endDelta << 14) * sinCurrent >> 14) >> 14);
            rightBirdY = leftBirdY;
            rightBirdX = offsetX * 2 + panelWidth - leftBirdX;
        } else if (phase == 2) {
            leftBirdX = minimumOffset;
            leftBirdY = playerRowY;
            rightBirdY = playerRowY;
            rightBirdX = offsetX * 2 + panelWidth - minimumOffset;
        } else if (phase == 3) {
            int easeIndex = phaseElapsed;
            int duration = flyUpId;
            GameState.sineScaled(0x1333);
            int easedOutDuration;
            if (easeIndex <= 0) {
                easedOutDuration = 0;
            } else if (easeIndex >= duration) {
                easedOutDuration = 0x4000;
            } else {
                int easedInDuration = easeIndex * 4915 / duration;
                easedOutDuration = (int) (((long) GameState.sineScaled(easedInDuration) << 14)
                        / GameState.sineScaled(0x1333));
            }
            int sinEndDelta = raisedY - playerRowY;
            playerRowY += (int) ((long) (sinEndDelta << 14) * easedOutDuration >> 14) >> 14;
            leftBirdX = minimumOffset;
            leftBirdY = playerRowY;
            rightBirdY = playerRowY;
            rightBirdX = offsetX * 2 + panelWidth - minimumOffset;
        } else if (phase == 4) {
            int easeIndex = (int) ((long) ((phaseElapsed << 14) / 500) * 4096L >> 14);
            int sinScale = GameState.sineScaled(easeIndex + 0x1000);
            int scaledDelta = listY - raisedY;
            playerRowY = listY - ((int) ((long) (scaledDelta << 14) * sinScale >> 14) >> 14);
            displayRank = rankStart;
            leftBirdX = minimumOffset;
            leftBirdY = raisedY;
            rightBirdY = raisedY;
            rightBirdX = offsetX * 2 + panelWidth - minimumOffset;
        } else if (phase == 5) {
            displayRank = rankStart;
            leftBirdX = minimumOffset;
            leftBirdY = raisedY;
            rightBirdY = raisedY;
            rightBirdX = offsetX * 2 + panelWidth - minimumOffset;
            playerRowY = listY;
        }
        GameState listState = GS60_Android_Main.gameState;
        if (16 < listState.cardWidth2) {
            listState.cardWidth2 = 16;
        }
        // Milliseconds since the rows began sliding, or 0 until finishTime is latched.
        int flyAnimDuration = finishTime == 0 ? 0 : frameTime - finishTime;

        listState.fontLarge.selectSlot(0, 0);
        // The player's score is pointsY[0] and ranks count from baseColumn+1. lastScore and
        // lastRankId start from the player's row, so a row tied with the player shares its rank.
        int[] adjustedRanks = new int[rowCount];
        int[] peekScores = pointsY;
        long playerScore = peekScores[0];
        int currentRank = baseColumn + 1;
        lastScore = playerScore;
        lastRankId = currentRank;

        int currentY = listY;
        int maxNameWidth = 0;
        int visibleRowCount = 0;
        // The first pass assigns ranks and measures scores, the second draws the visible rows.
        for (int sourcePass = 0; sourcePass < 2; ++sourcePass) {
            // Only array indices 1 to moveCount-1 are visited. Index 0, the player, is drawn after
            // the list clip is removed so it can move outside the list.
            int rowIndex = baseColumn + 1;
            while (rowIndex < baseColumn + rowCount) {
                int arrayIndex = rowIndex - baseColumn;
                long score = peekScores[arrayIndex];
                // Pass 0 uses the widest "Score: " label to set the score column width. Each row's
                // rank is its position after baseColumn, copied from the previous row when the
                // score is equal: baseColumn 10 with scores 500, 480, 480, 300 gives ranks 12, 12,
                // 14 for rows 1 to 3.
                if (sourcePass == 0) {
                    rowBuffer.setLength(0);
                    rowBuffer.append("Score: ");
                    LeaderboardScreen.appendCompactCount(rowBuffer, score);
                    GameState measureState = GS60_Android_Main.gameState;
                    String scoreLabel = rowBuffer.toString();
                    int textWidth = measureState.fitTextSize(GS60_Android_Main.gameState.screenWidth2, scoreTextHeight,
                            scoreLabel);
                    if (textWidth > maxNameWidth) {
                        maxNameWidth = textWidth;
                    }
                    adjustedRanks[arrayIndex] = currentRank + arrayIndex;
                    if (score == lastScore) {
                        adjustedRanks[arrayIndex] = lastRankId;
                    }
                    lastRankId = adjustedRanks[arrayIndex];
                    lastScore = score;
                } else if (currentY + rowHeight < listY) {
                    currentY += rowSpacing;
                } else if (currentY >= listY + listHeight) {
                    break;
                } else {
                    // After finishTime, each row slides down one rowSpacing over 200 ms, delayed
                    // 50 ms for each step of moveCount-1-rowIndex; with moveCount 5 and baseColumn
                    // 0, rowIndex 1 starts 150 ms after finishTime. The offset is 0 when the sine
                    // term is 16384 and rowSpacing when it is 0, and it stays at rowSpacing after
                    // 200 ms.
                    int shiftOffset = 0;
                    if (flyAnimDuration > 0 && flyAnimDuration > (rowCount - 1 - rowIndex) * 50) {
                        int staggeredDuration = flyAnimDuration - (rowCount - 1 - rowIndex) * 50;
                        if (staggeredDuration >= 200) {
                            shiftOffset = rowSpacing;
                        } else {
                            shiftOffset = GameState.sineScaled(
                                    0x1000 + (int) ((staggeredDuration << 14) / 200 * 4096L >> 14));
                            shiftOffset = rowSpacing - ((int) ((long) (rowSpacing << 14) * shiftOffset >> 14) >> 14);
                        }
                    }

                    // Rows at or below the player's moving row keep their rank and are counted in
                    // visibleRowCount. Rows above it whose score differs from the player's show
                    // one less.
                    int rowY = currentY + shiftOffset;
                    boolean currentRankFlag = playerRowY <= rowY;
                    int legendLabelWidth = currentRankFlag ? 1 : 0;
                    int displayedRank = adjustedRanks[arrayIndex];
                    if (!currentRankFlag && playerScore != score) {
                        --displayedRank;
                    }
                    int contentWidth = androidx.compose.ui.text.input.a_2.C(rowWidth, 2, 100, listX);
                    drawRankRow(arrayIndex, contentWidth, rowY, rowWidth * 96 / 100, rowHeight, rankColumnWidth,
                            rowTextHeight, maxNameWidth, score, displayedRank);
                    visibleRowCount += legendLabelWidth;
                    currentY += rowSpacing;
                }
                ++rowIndex;
            }
        }
        GS60_Android_Main.gameState.canvas.popTransform();

        // The player's rank is moveCount - visibleRowCount - 1 plus a base: lastRankIndex (or
        // currentRank when that is -1) until phase 4, and rankStart after. With moveCount 5 and
        // lastRankIndex 20 it shows 24 with no rows below the player and 22 with two.
        int rank = rowCount - visibleRowCount - 1 + (displayRank == -1 ? currentRank : displayRank);
        int centeredX = androidx.compose.ui.text.input.a_2.C(rowWidth, 2, 100, listX);
        drawRankRow(0, centeredX, playerRowY, rowWidth * 96 / 100, rowHeight, rankColumnWidth, rowTextHeight,
                maxNameWidth, playerScore, rank);
        // From phase 1 on, each bird is scaled so its "Width" property becomes 512/872 of
        // panelWidth and is advanced by frameDelta. The right bird uses a negative x scale so it
        // faces the other way.
        int animationTimestamp = frameDelta;
        if (phase != 0) {
            int flyWidth = GS60_Android_Main.gameState.listener.getCoord(birdAnim, "Width", 0);
            int scale2 = (panelWidth * 512 / 872 << 14) / flyWidth;
            GS60_Android_Main.gameState.canvas.pushTransform(scale2, scale2, leftBirdX << 14, leftBirdY << 14, 0);
            GS60_Android_Main.gameState.listener.update(birdAnim, animationTimestamp);
            GS60_Android_Main.gameState.listener.draw(birdAnim, leftBirdX, leftBirdY, 3);
            GS60_Android_Main.gameState.canvas.popTransform();
            GS60_Android_Main.gameState.canvas.pushTransform(-scale2, scale2, rightBirdX << 14, rightBirdY << 14, 0);
            GS60_Android_Main.gameState.listener.update(birdAnimAlt, animationTimestamp);
            GS60_Android_Main.gameState.listener.draw(birdAnimAlt, rightBirdX, rightBirdY, 3);
            GS60_Android_Main.gameState.canvas.popTransform();
        }
        // Pops the zoom transform pushed at the start of the frame, leaving the canvas stack as
        // drawFrame found it.
        GS60_Android_Main.gameState.canvas.popTransform();
    }

    /*
     * Draws a modal popup and its leaderboard rows. drawScreen runs once per frame: it times an open
     * or close animation from startTime, sizes a panel from portrait or landscape artwork against the
     * view, the top bar and the bottom safe area, and stores the result in the panel fields. It then
     * draws the panel, the close button and a pulsing badge, and registers a touch area for each
     * button. drawRankRow draws one row from pointsX and labels at a given index. Every bitmap field
     * is created and loaded on first use, and loading is retried while loaded is false. Coordinates
     * given to drawQuad and pushTransform are shifted left 14 bits, so SCALE_MAX stands for a scale of
     * 1.0.
     */
    /**
     * Length of the open and close animation in milliseconds, because it is compared against
     * elapsed uptime.
     */
    static final int JUMP_HEIGHT = 420;
    /**
     * Top bar height per 768 units of the view's shorter side; a 1080-pixel short side gives
     * 1080*66/768 = 92.
     */
    static final int BORDER_WIDTH = 66;
    /**
     * The badge pulse repeats every RENDER_TIME ms. It pulses only during the first
     * RENDERABLE_TIME_LIMIT ms of each cycle, and each pulse lasts ROTATE_ANIM_TIME, so a cycle
     * holds 2400/800 = 3 pulses.
     */
    private static final int RENDER_TIME = 4400;
    private static final int RENDERABLE_TIME_LIMIT = 2400;
    private static final int ROTATE_ANIM_TIME = 800;
    private static final int SCALE_MAX = 16384;
    public TiledBitmap rankPillFill;
    public TiledBitmap rankPillStroke;
    public TiledBitmap rowStrokeImage;
    public TiledBitmap rowFillImage;

	/**
	 * Draws a row in the box x, y, width, height. It draws a nine-sliced stroke and fill, a square
	 * avatar, a rank pill to the right of the avatar, the name below the pill and a score pill
	 * aligned to the right. Sizes scale with width against a 750-unit design, so width 750 and
	 * height 100 give margin 10, doubleMargin 20 and avatarSize 80.
	 */
	public final void drawRankRow(int index, int x, int y, int width, int height, int pillWidth,
			int pillHeight, int scoreWidth, long score, int rank) {
		// One buffer builds both the rank and score strings; it is cleared with setLength(0)
		// before each.
		StringBuffer buffer = new StringBuffer(1024);
		if (this.rowStrokeImage == null || !this.rowStrokeImage.loaded) {
			if (this.rowStrokeImage == null) {
				this.rowStrokeImage = new TiledBitmap();
			}

			this.rowStrokeImage.load("/" + "m2_leaderboard_row_stroke_color.png");
		}

		if (this.rowFillImage == null || !this.rowFillImage.loaded) {
			if (this.rowFillImage == null) {
				this.rowFillImage = new TiledBitmap();
			}

			this.rowFillImage.load("/" + "m2_leaderboard_row_fill_color.png");
		}

		// index must be valid for both pointsX and labels.
		int avatarId = this.pointsX[index];
		String name = this.labels[index];
		// the signed-in player's own row is drawn with highlight colors
		String ownName;
		// Short-circuit evaluation means ownName is assigned only when the player is signed in,
		// and only a non-null name is compared.
		boolean ownRow = FeatureFlags2.isLoggedIn() && (ownName = GS60_Android_Main.gameState.pendingUrl) != null
				&& name.compareTo(ownName) == 0;

		TiledBitmap stroke = this.rowStrokeImage;
		int strokeWidth = stroke.width;
		int strokeHeight = stroke.height;
		GameState state = GS60_Android_Main.gameState;
		// Slices take one third of the bitmap on each side. The tint index depends on whether this
		// is the player's own row.
		state.drawNineSlice(stroke, x, y, width, height, strokeWidth, strokeHeight, strokeWidth / 3,
				strokeHeight / 3, 1, state.screen.getColor(2, ownRow ? 37 : 12, true));
		TiledBitmap fill = this.rowFillImage;
		int fillWidth = fill.width;
		int fillHeight = fill.height;
		GameState fillState = GS60_Android_Main.gameState;
		fillState.drawNineSlice(fill, x, y, width, height, fillWidth, fillHeight, fillWidth / 3,
				fillHeight / 3, 1, fillState.screen.getColor(2, ownRow ? 36 : 11, true));
		int margin = width * 10 / 750;
		int left = x + margin;
		int top = y + margin;
		int doubleMargin = width * 20 / 750;
		int avatarSize = height - doubleMargin;
		int avatarType;
		// A row with no avatar id whose name equals pendingUrl gets avatar type 0 with id 0; every
		// other row uses type 2 with its own id. Unlike ownRow, this test does not require
		// sign-in. The same pair later selects the displayed name.
		if (avatarId == -1 && GS60_Android_Main.gameState.pendingUrl != null
				&& name.compareTo(GS60_Android_Main.gameState.pendingUrl) == 0) {
			avatarId = 0;
			avatarType = 0;
		} else {
			avatarType = 2;
		}

		GS60_Android_Main.gameState.socialState.drawAvatar(left, top, false, avatarSize, avatarSize, avatarType,
				avatarId);
		if (this.backdropImage == null || !this.backdropImage.loaded) {
			if (this.backdropImage == null) {
				this.backdropImage = new TiledBitmap();
			}

			this.backdropImage.load("/" + "m2_sticker_cell_stroke.png");
		}

		GameState cellState = GS60_Android_Main.gameState;
		Renderer canvas = cellState.canvas;
		TiledBitmap cell = this.backdropImage;
		// The cell stroke is drawn over the avatar square in 14-bit fixed-point coordinates,
		// always with tint 37.
		int left14 = left << 14;
		int top14 = top << 14;
		int right14 = left + avatarSize << 14;
		int bottom14 = top + avatarSize << 14;
		canvas.drawTexturedQuad(cell, left14, top14, right14, top14, left14, bottom14, right14, bottom14, 0, 0,
				cell.width << 14, cell.height << 14, cellState.screen.getColor(2, 37, true));
		if (this.rankPillFill == null || !this.rankPillFill.loaded) {
			if (this.rankPillFill == null) {
				this.rankPillFill = new TiledBitmap();
			}

			this.rankPillFill.load("/" + "m2_leaderboard_rank_score_pill_fill_color.png");
		}

		if (this.rankPillStroke == null || !this.rankPillStroke.loaded) {
			if (this.rankPillStroke == null) {
				this.rankPillStroke = new TiledBitmap();
			}

			this.rankPillStroke.load("/" + "m2_leaderboard_rank_score_pill_stroke_color.png");
		}

		// Text takes 80% of the pill height; the remaining textSpace is used to place it
		// vertically.
		int textHeight = pillHeight * 8 / 10;
		// The rank pill starts one margin to the right of the avatar, and the name later starts at
		// the same x.
		int pillX = avatarSize + margin + left;
		int pillY = a_2.C(width, 15, 750, y);
		TiledBitmap pillStroke = this.rankPillStroke;
		int pillStrokeWidth = pillStroke.width;
		int pillStrokeHeight = pillStroke.height;
		GameState pillStrokeState = GS60_Android_Main.gameState;
		// Pill slices use a third of the width and half of the height, with mode 9 instead of mode
		// 1 used for the row background.
		pillStrokeState.drawNineSlice(pillStroke, pillX, pillY, pillWidth, pillHeight, pillStrokeWidth,
				pillStrokeHeight, pillStrokeWidth / 3, pillStrokeHeight / 2, 9,
				pillStrokeState.screen.getColor(2, ownRow ? 16 : 23, true));
		TiledBitmap pillFill = this.rankPillFill;
		int pillFillWidth = pillFill.width;
		int pillFillHeight = pillFill.height;
		GameState pillFillState = GS60_Android_Main.gameState;
		pillFillState.drawNineSlice(pillFill, pillX, pillY, pillWidth, pillHeight, pillFillWidth,
				pillFillHeight, pillFillWidth / 3, pillFillHeight / 2, 9,
				pillFillState.screen.getColor(2, ownRow ? 16 : 23, true));
		GameState fontState = GS60_Android_Main.gameState;
		fontState.fontLarge.selectSlot(0, fontState.screen.getColor(2, 0, true));
		buffer.setLength(0);
		buffer.append("Rank: ");
		buffer.append(rank);
		String rankText = buffer.toString();
		// Rank text is inset a quarter of the pill height from the left, and its width is cut by
		// half the pill height.
		int textInset = pillHeight / 4;
		int textSpace = pillHeight - textHeight;
		int rankTextY = a_2.C(textSpace, 52, 100, pillY);
		int halfPillHeight = pillHeight / 2;
		GS60_Android_Main.gameState.drawText(rankText, pillX + textInset, rankTextY, pillWidth - halfPillHeight,
				textHeight, 0);
		// The name is 90% of the pill height and is offered the row width minus the row height and
		// two margins.
		int nameHeight = pillHeight * 9 / 10;
		int nameY = MathHelpers.sumMinusTwo(y, height, margin, nameHeight);
		int nameWidth = width - height - doubleMargin;
		GameState nameState = GS60_Android_Main.gameState;
		nameState.fontLarge.selectSlot(0, nameState.screen.getColor(2, ownRow ? 35 : 23, true));
		GameState nameTextState = GS60_Android_Main.gameState;
		nameTextState.drawText(nameTextState.socialState.getDisplayName(avatarType, avatarId), pillX, nameY,
				nameWidth, nameHeight, 0);
		GameState scoreFontState = GS60_Android_Main.gameState;
		scoreFontState.fontLarge.selectSlot(0, scoreFontState.screen.getBaseColor(10));
		// scorePillWidth starts from a limit derived from the width not used by the rank pill and
		// avatar. wantedWidth replaces it only when it is not larger, so the score pill never
		// exceeds that limit.
		int scorePillWidth = androidx.compose.ui.text.input.a_2.C(width, 120, 750, width - pillWidth - avatarSize);
		int wantedWidth = a_2.F(pillHeight, 3, 2, scoreWidth);
		if (wantedWidth <= scorePillWidth) {
			scorePillWidth = wantedWidth;
		}

		// The score pill reuses the rank pill bitmaps. Its stroke follows ownRow, but its fill
		// always uses base color 0.
		int scorePillX = MathHelpers.sumMinusTwo(x, width, margin, scorePillWidth);
		TiledBitmap scoreStroke = this.rankPillStroke;
		int scoreStrokeWidth = scoreStroke.width;
		int scoreStrokeHeight = scoreStroke.height;
		GameState scoreStrokeState = GS60_Android_Main.gameState;
		scoreStrokeState.drawNineSlice(scoreStroke, scorePillX, pillY, scorePillWidth, pillHeight,
				scoreStrokeWidth, scoreStrokeHeight, scoreStrokeWidth / 3, scoreStrokeHeight / 2, 9,
				scoreStrokeState.screen.getColor(2, ownRow ? 16 : 23, true));
		TiledBitmap scoreFill = this.rankPillFill;
		int scoreFillWidth = scoreFill.width;
		int scoreFillHeight = scoreFill.height;
		GameState scoreFillState = GS60_Android_Main.gameState;
		scoreFillState.drawNineSlice(scoreFill, scorePillX, pillY, scorePillWidth, pillHeight, scoreFillWidth,
				scoreFillHeight, scoreFillWidth / 3, scoreFillHeight / 2, 9, scoreFillState.screen.getBaseColor(0));
		buffer.setLength(0);
		buffer.append("Score: ");
		// The score number is formatted by LeaderboardScreen.appendCompactCount. The text is
		// centred vertically by textSpace/2 and drawn with mode 1, while the rank text uses mode
		// 0.
		LeaderboardScreen.appendCompactCount(buffer, score);
		GS60_Android_Main.gameState.drawText(buffer.toString(), scorePillX + textInset, textSpace / 2 + pillY,
				scorePillWidth - halfPillHeight, textHeight, 1);
	}

	/**
	 * Per-frame entry point. The elapsed time drives both the open/close scale and the badge
	 * pulse, so resetting startTime to 0 restarts both.
	 */
	public final void drawScreen() {
		int now = (int) SystemClock.uptimeMillis();
		if (this.startTime == 0) {
			this.startTime = now;
		}

		int elapsed = now - this.startTime;
		// A negative elapsed time restarts the clock at zero, so the easing never gets a negative
		// input.
		if (elapsed < 0) {
			this.startTime = now;
			elapsed = 0;
		}

		int scale;
		// During the first JUMP_HEIGHT ms the panel scale eases from 0 to SCALE_MAX, or from
		// SCALE_MAX down to 0 when closing.
		if (elapsed < JUMP_HEIGHT) {
			GameState openState = GS60_Android_Main.gameState;
			if (16 < openState.cardWidth2) {
				openState.cardWidth2 = 16;
			}

			int eased = GameState.sineEase(elapsed, JUMP_HEIGHT, true);
			scale = this.closing ? SCALE_MAX - eased : eased;
		} else {
			// Once the close animation has ended, sprites are released, animFrame and
			// animationState.flagJ are cleared, and nothing is drawn this frame.
			if (this.closing) {
				this.releaseSprites();
				this.animFrame = 0;
				GS60_Android_Main.gameState.animationState.flagJ = false;
				return;
			}

			scale = SCALE_MAX;
		}

		// The value returned here is passed back to setLayoutFlags with true after the panel is drawn, so
		// the two calls must stay paired around the panel drawing.
		int savedLayer = GS60_Android_Main.gameState.setLayoutFlags(15, false);
		GameState state = GS60_Android_Main.gameState;
		int viewWidth = state.screenWidth2;
		int viewHeight = state.viewHeight;
		// topBar is taken from the shorter view side, whichever orientation is active.
		int topBar = (viewWidth > viewHeight ? viewHeight * BORDER_WIDTH : viewWidth * BORDER_WIDTH) / 768;
		if (viewHeight > viewWidth) {
			if (this.portraitTopImage == null || !this.portraitTopImage.loaded) {
				if (this.portraitTopImage == null) {
					this.portraitTopImage = new TiledBitmap();
				}

				this.portraitTopImage.load("/" + "m_explore_theme_store_portrait_t.png");
			}

			if (this.portraitBottomImage == null || !this.portraitBottomImage.loaded) {
				if (this.portraitBottomImage == null) {
					this.portraitBottomImage = new TiledBitmap();
				}

				this.portraitBottomImage.load("/" + "m_explore_theme_store_portrait_b.png");
			}

			TiledBitmap topImage = this.portraitTopImage;
			int imageWidth = topImage.width;
			int imageHeight = topImage.height;
			GameState current = GS60_Android_Main.gameState;
			int height = current.viewHeight;
			int width = current.screenWidth2;
			// 16.16 fixed-point aspect ratio; 22937 is about 1.4
			int ratio = height > width ? (height << 14) / width : (width << 14) / height;
			// panelWidth is assigned inside the argument list, so it is set before scaleProduct
			// computes the height from the artwork.
			int scaledHeight = MathHelpers.scaleProduct(
					this.panelWidth = viewWidth * (ratio <= 22937 ? 750 : 910) / 1000, imageHeight, imageWidth, 2);
			this.panelHeight = scaledHeight;
			int top = (height - scaledHeight) / 2;
			this.offsetY = top;
			// The panel must start at least topBar plus a fifth of it from the top; topBar 92
			// gives 110. If the centred panel would start higher, the panel shrinks by twice the
			// overshoot, stays centred, and its width is recomputed from the artwork aspect.
			int minTop = topBar / 5 + topBar;
			if (top < minTop) {
				int reduced = scaledHeight - (minTop - top) * 2;
				this.panelHeight = reduced;
				this.panelWidth = reduced * imageWidth / imageHeight / 2;
				this.offsetY = (height - reduced) / 2;
			}

			// If the panel would reach into the bottom safe area, only its height and width
			// shrink; offsetY is kept.
			if (this.offsetY + this.panelHeight > height - current.adManager.getDelay()) {
				GameState latest = GS60_Android_Main.gameState;
				this.panelWidth = (this.panelHeight = latest.viewHeight - latest.adManager.getDelay() - this.offsetY)
						* imageWidth / imageHeight / 2;
			}
		} else {
			if (this.landscapeLeftImage == null || !this.landscapeLeftImage.loaded) {
				if (this.landscapeLeftImage == null) {
					this.landscapeLeftImage = new TiledBitmap();
				}

				this.landscapeLeftImage.load("/" + "m_explore_theme_store_landscape_l.png");
			}

			if (this.landscapeRightImage == null || !this.landscapeRightImage.loaded) {
				if (this.landscapeRightImage == null) {
					this.landscapeRightImage = new TiledBitmap();
				}

				this.landscapeRightImage.load("/" + "m_explore_theme_store_landscape_r.png");
			}

			TiledBitmap leftImage = this.landscapeLeftImage;
			int imageWidth = leftImage.width;
			int imageHeight = leftImage.height;
			GameState current = GS60_Android_Main.gameState;
			int height = current.viewHeight;
			int width = current.screenWidth2;
			// In landscape the panel height is 68% of the view height, or 85% when the aspect is
			// above about 1.4. Its width follows from the left artwork, capped at 98% of the view
			// width.
			int ratio = height > width ? (height << 14) / width : (width << 14) / height;
			int scaledWidth = this.panelWidth = MathHelpers.scaleProduct(
					this.panelHeight = (ratio <= 22937 ? 680 : 850) * height / 1000, imageWidth, imageHeight, 2);
			int maxWidth = viewWidth * 98 / 100;
			if (scaledWidth > maxWidth) {
				this.panelWidth = maxWidth;
				this.panelHeight = maxWidth / 2 * imageHeight / imageWidth;
			}

			int currentHeight = this.panelHeight;
			int top = (height - currentHeight) / 2;
			this.offsetY = top;
			int minTop = topBar / 5 + topBar;
			if (top < minTop) {
				this.offsetY = (height - (this.panelHeight = currentHeight - (minTop - top) * 2)) / 2;
			}

			if (this.offsetY + this.panelHeight > height - current.adManager.getDelay()) {
				GameState latest = GS60_Android_Main.gameState;
				this.panelHeight = latest.viewHeight - latest.adManager.getDelay() - this.offsetY;
			}

			// Width is always recomputed from the final height, so every earlier height adjustment
			// is carried through to the width.
			this.panelWidth = MathHelpers.scaleProduct(this.panelHeight, imageWidth, imageHeight, 2);
		}

		this.offsetX = (this.screenWidth - this.panelWidth) / 2;
		GameState backgroundState = GS60_Android_Main.gameState;
		backgroundState.canvas.addTouchRegion(0, 0, backgroundState.screenWidth2, backgroundState.viewHeight, 51004, 24);
		GS60_Android_Main.gameState.canvas.addTouchRegion(this.offsetX, this.offsetY, this.panelWidth, this.panelHeight,
				51005, 24);
		GameState transformState = GS60_Android_Main.gameState;
		// The open/close scale is applied around the panel's horizontal centre and the view's
		// vertical centre.
		transformState.canvas.pushTransform(scale, scale, this.panelWidth / 2 + this.offsetX << 14,
				transformState.viewHeight / 2 << 14, 0);
		GameState panelState = GS60_Android_Main.gameState;
		if (panelState.viewHeight > panelState.screenWidth2) {
			int left = this.offsetX;
			int top = this.offsetY;
			TiledBitmap topImage = this.portraitTopImage;
			int topWidth = topImage.width;
			int topHeight = topImage.height;
			int width = this.panelWidth;
			// In portrait, the top artwork spans the panel width at its own aspect, and the bottom
			// artwork is stacked right under it; panelHeight is not used to size the drawing.
			int topPartHeight = width * topHeight / topWidth;
			Renderer canvas = panelState.canvas;
			int left14 = left << 14;
			int top14 = top << 14;
			int right14 = left + width << 14;
			int middle = top + topPartHeight;
			int middle14 = middle << 14;
			canvas.drawTexturedQuad(topImage, left14, top14, right14, top14, left14, middle14, right14, middle14, 0, 0,
					topWidth << 14, topHeight << 14, 16777215);
			TiledBitmap bottomImage = this.portraitBottomImage;
			int bottomWidth = bottomImage.width;
			int bottomHeight = bottomImage.height;
			int bottomPartHeight = width * bottomHeight / bottomWidth;
			Renderer bottomCanvas = GS60_Android_Main.gameState.canvas;
			int bottom14 = middle + bottomPartHeight << 14;
			bottomCanvas.drawTexturedQuad(bottomImage, left14, middle14, right14, middle14, left14, bottom14, right14,
					bottom14, 0, 0, bottomWidth << 14, bottomHeight << 14, 16777215);
		} else {
			TiledBitmap leftImage = this.landscapeLeftImage;
			int leftWidth = leftImage.width;
			int leftHeight = leftImage.height;
			int left = this.offsetX;
			int top = this.offsetY;
			int height = this.panelHeight;
			// In landscape, the left and right artwork are drawn side by side at panel height,
			// each keeping its own aspect.
			int leftPartWidth = height * leftWidth / leftHeight;
			Renderer canvas = panelState.canvas;
			int left14 = left << 14;
			int top14 = top << 14;
			int middle = left + leftPartWidth;
			int middle14 = middle << 14;
			int bottom14 = top + height << 14;
			canvas.drawTexturedQuad(leftImage, left14, top14, middle14, top14, left14, bottom14, middle14, bottom14, 0, 0,
					leftWidth << 14, leftHeight << 14, 16777215);
			TiledBitmap rightImage = this.landscapeRightImage;
			int rightWidth = rightImage.width;
			int rightHeight = rightImage.height;
			int rightPartWidth = height * rightWidth / rightHeight;
			Renderer rightCanvas = GS60_Android_Main.gameState.canvas;
			int right14 = middle + rightPartWidth << 14;
			rightCanvas.drawTexturedQuad(rightImage, middle14, top14, right14, top14, middle14, bottom14, right14, bottom14,
					0, 0, rightWidth << 14, rightHeight << 14, 16777215);
		}

		if (this.closeImage == null || !this.closeImage.loaded) {
			if (this.closeImage == null) {
				this.closeImage = new TiledBitmap();
			}

			this.closeImage.load("/" + "m2_x2.png");
		}

		TiledBitmap close = this.closeImage;
		int closeWidth = close.width;
		int closeHeight = close.height;
		GameState buttonState = GS60_Android_Main.gameState;
		int buttonWidth;
		int buttonHeight;
		int buttonX;
		int buttonY;
		// The close button is 16% of the panel width in portrait or 15% of the panel height in
		// landscape, and its height follows the bitmap aspect.
		if (buttonState.viewHeight > buttonState.screenWidth2) {
			int width = this.panelWidth;
			buttonWidth = width * 16 / 100;
			buttonHeight = buttonWidth * closeHeight / closeWidth;
			buttonX = a_2.C(width, 901, 1023, this.offsetX);
			buttonY = androidx.compose.ui.text.input.a_2.C(width, 9, 100, this.offsetY);
		} else {
			int height = this.panelHeight;
			buttonWidth = height * 15 / 100;
			buttonHeight = buttonWidth * closeHeight / closeWidth;
			buttonX = a_2.C(this.panelWidth, 1329, 1586, this.offsetX);
			buttonY = androidx.compose.ui.text.input.a_2.C(height, 7, 100, this.offsetY);
		}

		// The touch area is registered with exactly the rectangle where the button image is drawn.
		buttonState.drawInView(buttonX, buttonY, buttonWidth, buttonHeight, buttonX, buttonY, buttonWidth,
				buttonHeight, 51004, 70, 0);
		Renderer closeCanvas = GS60_Android_Main.gameState.canvas;
		int buttonLeft14 = buttonX << 14;
		int buttonTop14 = buttonY << 14;
		int buttonRight14 = buttonX + buttonWidth << 14;
		int buttonBottom14 = buttonY + buttonHeight << 14;
		closeCanvas.drawTexturedQuad(this.closeImage, buttonLeft14, buttonTop14, buttonRight14, buttonTop14, buttonLeft14,
				buttonBottom14, buttonRight14, buttonBottom14, 0, 0, closeWidth << 14, closeHeight << 14, 16777215);
		GS60_Android_Main.gameState.canvas.popTransform();
		GS60_Android_Main.gameState.canvas.popTransform();
		GS60_Android_Main.gameState.setLayoutFlags(savedLayer, true);
		GameState badgeState = GS60_Android_Main.gameState;
		int screenHeight = badgeState.viewHeight;
		int screenWidthNow = badgeState.screenWidth2;
		int screenRatio = screenHeight > screenWidthNow ? (screenHeight << 14) / screenWidthNow
				: (screenWidthNow << 14) / screenHeight;
		// tall portrait screens place the badge relative to the screen width
		boolean tallPortrait = screenRatio > 22937 && screenHeight > screenWidthNow;
		// The badge margin follows the screen width on tall portrait screens and otherwise a fifth
		// of the item width.
		int badgeMargin = tallPortrait ? screenWidthNow * 10 / 768 : badgeState.animationState.itemMarginX / 5;
		// In landscape the bar size comes from the safe area and view height. In portrait it is
		// 66/768 of the width, or 84/768 on tall screens.
		int barSize = screenWidthNow > screenHeight
				? MathHelpers.scaleToDesign(badgeState.adManager, screenHeight, 66, 768)
				: (screenRatio <= 22937 ? screenWidthNow * 66 : screenWidthNow * 84) / 768;
		int badgeX;
		if (tallPortrait) {
			badgeX = badgeMargin + barSize + badgeMargin;
		} else {
			badgeX = a_2.C(barSize, 3, 2, badgeMargin);
		}

		int halfItemHeight = badgeState.animationState.itemMarginY / 2;
		int badgeOffset = tallPortrait ? a_2.C(barSize, 5, 72, badgeMargin) : badgeMargin;
		// The two itemMarginY/2 terms cancel exactly, so badgeY always equals badgeOffset.
		int badgeY = halfItemHeight + badgeOffset - GS60_Android_Main.gameState.animationState.itemMarginY / 2;
		int phase;
		int pulse;
		// The badge pulses only while not closing. For example, elapsed 5000 gives phase 600,
		// which is at most 2400, so computeScale(600, 800, 1638) is used. Elapsed 7000 gives phase
		// 2600, so the badge stays at SCALE_MAX.
		if (!this.closing && (phase = elapsed % RENDER_TIME) <= RENDERABLE_TIME_LIMIT) {
			pulse = GameState.computeScale(phase % ROTATE_ANIM_TIME, ROTATE_ANIM_TIME, 1638);
		} else {
			pulse = SCALE_MAX;
		}

		GameState pulseState = GS60_Android_Main.gameState;
		GameKeyHandler animation = pulseState.animationState;
		// The pulse scales around the badge centre, half an item width and height from badgeX and
		// badgeY.
		pulseState.canvas.pushTransform(pulse, pulse, animation.itemMarginX / 2 + badgeX << 14,
				animation.itemMarginY / 2 + badgeY << 14, 0);
		GameState areaState = GS60_Android_Main.gameState;
		GameKeyHandler areaAnimation = areaState.animationState;
		int badgeWidth = areaAnimation.itemMarginX;
		int badgeHeight = areaAnimation.itemMarginY;
		// The badge touch area matches the item-sized box that drawButton draws at the same
		// origin.
		areaState.drawInView(badgeX, badgeY, badgeWidth, badgeHeight, badgeX, badgeY, badgeWidth, badgeHeight,
				51005, 50, 0);
		GS60_Android_Main.gameState.animationState.drawButton(badgeX, badgeY, 6);
		GS60_Android_Main.gameState.canvas.popTransform();
		GS60_Android_Main.gameState.canvas.popTransform();
	}

    /*
     * Draws the leaderboard "unavailable" dialog in a single pass, and is meant to be called again on
     * every frame. It loads its images into fields the first time they are needed. It then paints the
     * layers from back to front: the background, the pattern, the outer frames, the inner panel, the
     * buttons, the message and the icon. All drawing goes through the shared
     * GS60_Android_Main.gameState and its canvas, and this code sets and resets that object's alpha,
     * fill colour and font colours. Sizes use 14-bit fixed point, where 1 << 14 is 1.0, or are
     * fractions of an 830-unit inner panel width.
     */
    // Draws the dialog shown when leaderboard data cannot be loaded: its frames,
    // loading and retry buttons, the optional cancel button and the message.
    /**
     * Selects which request flags make the loading icon spin, and only mode 1 draws the Cancel
     * button.
     */
    public int countH;                   // active mode id
    public TiledBitmap noNetIcon;        // large_nonet_icon
    public int countS;

    /**
     * Each call must redraw everything, because nothing drawn here is cached between frames.
     */
    public final void drawLeaderboardDialog(int x, int y, int width, int height) {
        // Ensure required images are loaded
        if (patternImage == null || !patternImage.loaded) {
            // Each image is created once and kept in its field; load is retried on every call
            // until the loaded flag turns true.
            if (patternImage == null) patternImage = new TiledBitmap();
            patternImage.load("/m2_wallpaper_pattern_3.png");
        }
        if (borderImage == null || !borderImage.loaded) {
            if (borderImage == null) borderImage = new TiledBitmap();
            borderImage.load("/m2__pregame_border.png");
        }
        if (frameImage == null || !frameImage.loaded) {
            if (frameImage == null) frameImage = new TiledBitmap();
            frameImage.load("/m2__pregame_frame.png");
        }
        if (innerFillImage == null || !innerFillImage.loaded) {
            if (innerFillImage == null) innerFillImage = new TiledBitmap();
            innerFillImage.load("/m2_leaderboard_inner_frame_fill_color.png");
        }
        if (innerStrokeImage == null || !innerStrokeImage.loaded) {
            if (innerStrokeImage == null) innerStrokeImage = new TiledBitmap();
            innerStrokeImage.load("/m2_leaderboard_inner_frame_stroke_color.png");
        }
        if (noNetIcon == null || !noNetIcon.loaded) {
            if (noNetIcon == null) noNetIcon = new TiledBitmap();
            noNetIcon.load("/m2_large_nonet_icon.png");
        }
        if (loadingImage == null || !loadingImage.loaded) {
            if (loadingImage == null) loadingImage = new TiledBitmap();
            loadingImage.load("/m2_posgame_loading.png");
        }

        // Inset of the background area inside the outer border (fixed point, 14 bits)
        long borderW = borderImage.width * 23 / 120 << 14;
        // With a 120-pixel border image at uiScale 1.0 (16384), the inset is 23 << 14, and the
        // shift below gives 23 pixels.
        long borderOff = borderW * GS60_Android_Main.gameState.uiScale >> 14;
        // The cast applies before the shift, so the long is narrowed while it still carries 14
        // fractional bits.
        int borderOff2 = (int) borderOff >> 14;

        int dx = x + borderOff2;
        int dy = y + borderOff2;
        int dw = width - borderOff2 * 2;
        int dh = height - borderOff2 * 2;

        // Background fill
        GameState gs2 = GS60_Android_Main.gameState;
        // bgColor stays set on the shared state after this draw.
        gs2.bgColor = 0xFFDBB0;
        gs2.drawQuad(dx, dy, dw, dh);

        // Pattern tiled with alpha 0.5
        int scale4 = (dw * 10 / 79 << 14) / patternImage.width;
        // Scaling the pattern so that dw*10/79 pixels cover one image width places about 7.9 tiles
        // across the area.
        GS60_Android_Main.gameState.canvas.pushTransform(scale4, scale4, dx << 14, dy << 14, 0);
        // 0x10000000 is 1.0 squared in 14-bit fixed point, so dividing it by scale4 gives the
        // inverse scale, still in 14-bit form.
        int bW4 = (int)(0x10000000L / scale4);
        // bw4S and bh4S are dw and dh divided by the scale. With dw 790 and a 100-pixel pattern,
        // scale4 is 16384 and bw4S is 790, so the texture coordinates run past the image width.
        int bw4S = (int)((long)(dw << 14) * bW4 >> 14) >> 14;
        int bh4S = (int)((long)(dh << 14) * bW4 >> 14) >> 14;
        Renderer r10 = GS60_Android_Main.gameState.canvas;
        r10.alpha = 0x7F;
        r10.drawTexturedQuad(patternImage,
            dx << 14, dy << 14, (dx + bw4S) << 14, dy << 14,
            dx << 14, (dy + bh4S) << 14, (dx + bw4S) << 14, (dy + bh4S) << 14,
            0, 0, bw4S << 14, bh4S << 14, 0xFFFFFF);
        // Alpha is restored at once, so the frames below are not drawn at half strength.
        GS60_Android_Main.gameState.canvas.alpha = 0xFF;
        GS60_Android_Main.gameState.canvas.popTransform();

        // Outer 9-slice frame
        GS60_Android_Main.gameState.drawNineSlice(frameImage, x, y, width, height,
            frameImage.width, frameImage.height, frameImage.width/3, frameImage.height/3, 1, 0xF5C08A,
            GS60_Android_Main.gameState.uiScale);

        // Outer border with pregame_border (pure white)
        GS60_Android_Main.gameState.drawNineSlice(borderImage, x, y, width, height,
            borderImage.width, borderImage.height, borderImage.width/3, borderImage.height/3, 1, 0xFFFFFF,
            GS60_Android_Main.gameState.uiScale);

        // Inner panel
        long innerPad = borderImage.width * 42 / 120 << 14;
        long innerOff = innerPad * GS60_Android_Main.gameState.uiScale >> 14;
        int ipx = (int)innerOff >> 14;
        int ipdx = x + ipx, ipdy = y + ipx;
        int ipdw = width - ipx * 2, ipdh = height - ipx * 2;
        // Inner fill: alpha 0.5
        GS60_Android_Main.gameState.canvas.alpha = 0x7F;
        // The alpha set just above applies to this draw only; the stroke draws at full alpha.
        GS60_Android_Main.gameState.drawNineSlice(innerFillImage, ipdx, ipdy, ipdw, ipdh,
            innerFillImage.width, innerFillImage.height, innerFillImage.width/3, innerFillImage.height/3, 1, 0xFFFFFF,
            GS60_Android_Main.gameState.uiScale);
        // Inner stroke: alpha 1.0
        GS60_Android_Main.gameState.canvas.alpha = 0xFF;
        GS60_Android_Main.gameState.drawNineSlice(innerStrokeImage, ipdx, ipdy, ipdw, ipdh,
            innerStrokeImage.width, innerStrokeImage.height, innerStrokeImage.width/3, innerStrokeImage.height/3, 1, 0xFFFFFF,
            GS60_Android_Main.gameState.uiScale);

        // Loading button in the top-right corner of the inner panel
        int s = ipdw * 60 / 830;
        // The gap is 5/120 of the border width, scaled by uiScale, and is reused as the margin
        // above the text bottom.
        int gap = (int)((long)(borderImage.width * 5 / 120 << 14) * GS60_Android_Main.gameState.uiScale >> 14) >> 14;
        // The button is right-aligned inside the panel, one gap in from the edge.
        int ldx = ipdx + ipdw - s - gap;
        int ldy = gap + ipdy;
        // p enlarges the hit box by a quarter of the button on every side; with s 60, the tested
        // square is 90 by 90.
        int p = s / 4;

        // hit test for button state (pressed buttons are drawn at 95%)
        int btnState = GS60_Android_Main.gameState.canvas.addTouchRegion(
            ldx - p, ldy - p, s + p*2, s + p*2, 1150, 792)
            ? (int)(0.95f * (1 << 14)) : (1 << 14);

        // Spin the loading icon while a request for the active mode is in progress
        int loadRot;
        int mode = countH;
        int dt = (int) SystemClock.uptimeMillis() - startTime2;
        if (mode == 1 && (GS60_Android_Main.gameState.adController.mode1Busy || GS60_Android_Main.gameState.adController.mode1Pending)) {
            // This maps one 2000 ms cycle onto 0..16383, since the multiply by 0x4000 and the
            // shift by 14 cancel out. At dt 500, (500 << 14) / 2000 is 4096, a quarter cycle.
            loadRot = (int)((long)((dt % 2000) << 14) / 2000 * 0x4000L >> 14);
        } else if (mode == 3 && (GS60_Android_Main.gameState.adController.mode3Busy || GS60_Android_Main.gameState.adController.mode3Pending)) {
            loadRot = (int)((long)((dt % 2000) << 14) / 2000 * 0x4000L >> 14);
        } else if (mode == 2 && GS60_Android_Main.gameState.cardDrawer.busy) {
            loadRot = (int)((long)((dt % 2000) << 14) / 2000 * 0x4000L >> 14);
        } else if (mode == 4 && (GS60_Android_Main.gameState.adController.mode4Busy || GS60_Android_Main.gameState.adController.mode4Pending)) {
            loadRot = (int)((long)((dt % 2000) << 14) / 2000 * 0x4000L >> 14);
        } else {
            // Idle modes leave the icon unrotated.
            loadRot = 0;
        }
        // The scale and rotation pivot on the button centre, so pressing it shrinks it in place.
        GS60_Android_Main.gameState.canvas.pushTransform(btnState, btnState,
            (ldx + s/2) << 14, (ldy + s/2) << 14, loadRot);
        // Draw loading image with fill=0xffffff (white tint)
        GS60_Android_Main.gameState.canvas.drawTexturedQuad(loadingImage,
            ldx<<14, ldy<<14, (ldx+s)<<14, ldy<<14,
            ldx<<14, (ldy+s)<<14, (ldx+s)<<14, (ldy+s)<<14,
            0, 0, loadingImage.width<<14, loadingImage.height<<14, 0xFFFFFF);
        // The popTransform closes the rotated level before the Retry button sets its own scale.
        GS60_Android_Main.gameState.canvas.popTransform();

        // Retry button, left of the loading button
        GS60_Android_Main.gameState.fontLarge.selectSlot(0, 0x511A0A);
        // The colour is set before drawText, which draws in the large font.
        int retryW = ipdw * 173 / 830;
        // Retry ends exactly at the loading button's left edge, with no gap between them.
        int retryRx = ldx - retryW;
        int retryRy = androidx.compose.ui.text.input.a_2.C(s, 17, 100, ldy);
        int retryH = ipdw * 50 / 830;
        // Draw retry button with hit-test scale
        int retryBtnState = GS60_Android_Main.gameState.canvas.addTouchRegion(
            retryRx - p, retryRy - p, retryW + p*2, retryH + p*2, 1150, 792)
            ? (int)(0.95f * (1 << 14)) : (1 << 14);
        GS60_Android_Main.gameState.canvas.pushTransform(retryBtnState, retryBtnState,
            (retryW/2 + retryRx) << 14, (retryH/2 + retryRy) << 14, 0);
        GS60_Android_Main.gameState.drawText("Retry",
            retryRx, retryRy, retryW, retryH, 2);
        GS60_Android_Main.gameState.canvas.popTransform();

        // Cancel button at the bottom, horizontally centered (mode 1 only)
        int innerCy2 = ipdy + ipdh;  // default: bottom of inner panel (used if mode != 1)
        if (countH == 1) {
            int cancelW = ipdw * 330 / 830;
            int cancelH = ipdw * 110 / 830;
            int cancelX = MathHelpers.scaleAndOffset(width, cancelW, 2, x);
            // This inset is scaled by uiScale like the other insets. With a 120-pixel border at
            // scale 1.0, it is 3 pixels.
            int cancelY = ipdy + ipdh - cancelH -
                ((int)((long)(borderImage.width * 3 / 120 << 14) * GS60_Android_Main.gameState.uiScale >> 14) >> 14);
            GS60_Android_Main.gameState.fontLarge.selectSlot(0, 0x502302);
            GS60_Android_Main.gameState.drawActionButton("Cancel", 1151, 50, cancelX, cancelY, cancelW, cancelH,
                cancelW * 75 / 100, cancelH * 6 / 10, 0, true, true);
            innerCy2 = cancelY;  // text area ends just above Cancel button
        }

        // Wrapped message text, centered in the inner panel
        int textX = ipdx + ipdw / 2;
        int textY = androidx.compose.ui.text.input.a_2.C(ipdw, 78, 830, ipdy);
        int textBot = innerCy2 - gap;         // just above Cancel button / panel bottom
        int textW2  = 546 * ipdw / 830;
        int lineH   = 64 * ipdw / 830;

        // Measure first, shrink if needed, then draw
        String msg = (ConfigFlags.networkType() == 0 || !GS60_Android_Main.gameState.maintenanceMode.get())
            ? (animFrame == 8
               ? "Data is not available!"
               : "Network connection is required to view leaderboards")
            : "Leaderboards are unavailable due to server maintenance";
        // The false first argument measures the text and returns its height without drawing it.
        // The letter spacing is the negated font spacing shifted right by 8, because unary minus
        // binds before >>.
        int drawnH = GS60_Android_Main.gameState.drawWrappedLine(false, msg,
            textX, textY, textW2, GS60_Android_Main.gameState.viewHeight,
            -GS60_Android_Main.gameState.defaultFont.letterSpacing >> 8, 0, 1, lineH);

        // Shrink the line height in 5% steps until the text fits
        while (textY + drawnH >= textBot) {
            // Integer truncation shrinks lineH in steps of 64, 60, 57, 54 and so on.
            lineH = lineH * 95 / 100;
            // The message is rebuilt from live state on each pass, with the same choice as before.
            String m2 = (ConfigFlags.networkType() == 0 || !GS60_Android_Main.gameState.maintenanceMode.get())
                ? (animFrame == 8
                   ? "Data is not available!"
                   : "Network connection is required to view leaderboards")
                : "Leaderboards are unavailable due to server maintenance";
            drawnH = GS60_Android_Main.gameState.drawWrappedLine(false, m2, textX, textY, textW2, GS60_Android_Main.gameState.viewHeight,
                -GS60_Android_Main.gameState.defaultFont.letterSpacing >> 8, 0, 1, lineH);
        }

        // Center vertically in the inner panel
        int actualCY = MathHelpers.scaleAndOffset(ipdh, drawnH, 2, ipdy);

        // Draw wrapped message centered horizontally and vertically
        String msgFinal = (ConfigFlags.networkType() == 0 || !GS60_Android_Main.gameState.maintenanceMode.get())
            ? (animFrame == 8
               ? "Data is not available!"
               : "Network connection is required to view leaderboards")
            : "Leaderboards are unavailable due to server maintenance";
        // This call draws the text with the final lineH found by the shrink loop.
        GS60_Android_Main.gameState.drawWrappedLine(true, msgFinal, textX, actualCY, textW2, GS60_Android_Main.gameState.viewHeight,
            -GS60_Android_Main.gameState.defaultFont.letterSpacing >> 8, 0, 1, lineH);

        // Flashing no-network icon near the top-left of the inner panel, mirrored horizontally
        int iconX = androidx.compose.ui.text.input.a_2.C(ipdw, 20, 830, ipdx);
        int iconY = androidx.compose.ui.text.input.a_2.C(ipdw, 85, 830, ipdy);
        // At a panel width of 830, the icon is 110 by 80 pixels.
        int iconW = ipdw * 110 / 830;
        int iconH = ipdw * 80 / 830;
        // The flash repeats every 1500 ms.
        int iconFt = dt % 1500;
        if (GS60_Android_Main.gameState.currentScreen == GS60_Android_Main.gameState.cardDrawer) {
            // While the card drawer is the current screen, the flash follows that screen's start
            // time instead of startTime2.
            iconFt = ((int)SystemClock.uptimeMillis() - GS60_Android_Main.gameState.cardDrawer.startTime) % 1500;
        }
        // Alpha ramps 92..255 over the first half of the cycle and back down over the second
        int iconAlpha = iconFt < 750 ? androidx.compose.ui.text.input.a_2.C(iconFt, 163, 750, 92)
                                     : 255 - (iconFt - 750) * 163 / 750;
        Renderer r16 = GS60_Android_Main.gameState.canvas;
        r16.alpha = iconAlpha;
        // Listing the right edge before the left for both rows puts texture x = 0 on the right,
        // which mirrors the icon.
        r16.drawTexturedQuad(noNetIcon,
            (iconW+iconX)<<14, iconY<<14, iconX<<14, iconY<<14,
            (iconW+iconX)<<14, (iconY+iconH)<<14, iconX<<14, (iconY+iconH)<<14,
            0, 0, noNetIcon.width<<14, noNetIcon.height<<14, 0x551A0A);
        // Alpha is reset so that later drawing on the shared canvas is not left faded by the
        // flash.
        GS60_Android_Main.gameState.canvas.alpha = 0xFF;
    }

    /*
     * Draws an animated modal panel confirming a sign-in, with the player's level, coin total and
     * sticker count, a "Let's Go!" button, a note and a support button. render() is called once per
     * frame: it lazily loads its images, derives a 14-bit fixed-point scale from the time since
     * startTime2, and pushes a transform centred on the screen. It then sizes the panel from the
     * view's aspect ratio and layers nine-slice frames, a tiled wallpaper and text, all sized as
     * thousandths of panelWidth. State lives in public fields that other code sets before drawing
     * (closing, animFrame, pendingTeam, label, screenWidth), plus shared singletons on
     * GS60_Android_Main.gameState.
     */
    public TiledBitmap outsideFillImage2;
    public TiledBitmap supportButtonImage;
    public int anchor;

	/** Draws the sign-in confirmation dialog, scaling it in while opening and out while closing. */
	public final void render() {
		// One buffer is reused for the level, coin and sticker lines, and is cleared with
		// setLength(0) before each.
		StringBuffer mGFX = new StringBuffer( 32767 ) ;


// An unstarted panel is never started while the auto-player runs, but one already animating keeps
// drawing.
if (GS60_Android_Main.gameState.autoPlayer.isShowing() && (this.startTime2 == 0)) {
  return;
}

{
	// Each image is re-requested on every frame until its loaded flag is set, so a failed load is
	// retried rather than cached.
	if ((outsideFillImage2 == null) || (!outsideFillImage2.loaded)) {
		if (outsideFillImage2 == null) outsideFillImage2 = new TiledBitmap();
		outsideFillImage2.load( "/m2_window_outside_fill_color.png" );
	}
}

{
	if ((outsideStrokeImage == null) || (!outsideStrokeImage.loaded)) {
		if (outsideStrokeImage == null) outsideStrokeImage = new TiledBitmap();
		outsideStrokeImage.load( "/m2_window_outside_stroke_color.png" );
	}
}

{
	if ((insideFillImage == null) || (!insideFillImage.loaded)) {
		if (insideFillImage == null) insideFillImage = new TiledBitmap();
		insideFillImage.load( "/m2_window_inside_fill_color.png" );
	}
}

{
	if ((insideStrokeImage == null) || (!insideStrokeImage.loaded)) {
		if (insideStrokeImage == null) insideStrokeImage = new TiledBitmap();
		insideStrokeImage.load( "/m2_window_inside_stroke_color.png" );
	}
}

{
	if ((wallpaperImage == null) || (!wallpaperImage.loaded)) {
		if (wallpaperImage == null) wallpaperImage = new TiledBitmap();
		wallpaperImage.load( "/m2_wallpaper_pattern_4.png" );
	}
}

  // scales are 14-bit fixed point (16384 == 1.0)
  int animScale = 16384;
  int cachedUptime2 = (int) SystemClock.uptimeMillis();
  if (this.startTime2 == 0) {
    this.startTime2 = cachedUptime2;
  }
  int elapsed1 = cachedUptime2 - this.startTime2;
  // A negative elapsed time, for example after the int-truncated uptime wraps, restarts the
  // animation instead of scaling with a negative value.
  if (elapsed1 < 0) {
    this.startTime2 = cachedUptime2;
    elapsed1 = 0;
  }
  if (elapsed1 < 300) {
    if (16 < GS60_Android_Main.gameState.cardWidth2) {
      GS60_Android_Main.gameState.cardWidth2 = 16;
    }
    // Closing mirrors the opening curve: a sineEase result v becomes 16384 - v.
    animScale = GameState.sineEase( elapsed1 , 300 , true );
    if (this.closing == true) {
      animScale = 16384 - animScale;
    }
  } else {
    if (this.closing != true) {
      animScale = 16384;
    } else {
      // The finished closing animation frees the sprites and returns before pushTransform, so no
      // canvas state is left to pop.
      releaseSprites();
      this.animFrame = 0;
      return;
    }
  }
  // The scale pivots on the screen centre, given in the same 14-bit fixed point as the scale.
  GS60_Android_Main.gameState.canvas.pushTransform( animScale, animScale, ((this.screenWidth / 2) << 14), ((GS60_Android_Main.gameState.viewHeight / 2) << 14), 0 );
  int fW = GS60_Android_Main.gameState.screenWidth2;
  int fH = GS60_Android_Main.gameState.viewHeight;
  int scaleVal = 690;
  if (fW > fH) {
    // In this branch fH > fW is never true, so ratio is width/height in fixed point. Above 22937
    // (about 1.4) the panel grows: for 1920x1080, ratio = 29127, so scaleVal = 886, panelWidth =
    // 956 and panelHeight = 1010.
    int ratio = ((fH > fW)?((fH << 14) / fW):((fW << 14) / fH));
    if (ratio > 22937) {
      scaleVal = 886;
    }
    this.panelWidth = scaleVal * fH / 1000;
    this.panelHeight = this.panelWidth * 1057 / 1000;
  } else {
    // Portrait uses width instead: for 1080x1920 the ratio is again 29127, so scaleVal = 950,
    // panelWidth = 1026 and panelHeight = 1084.
    int ratio = ((fH > fW)?((fH << 14) / fW):((fW << 14) / fH));
    if (ratio > 22937) {
      scaleVal = 950;
    }
    this.panelWidth = fW * scaleVal / 1000;
    this.panelHeight = this.panelWidth * 1057 / 1000;
  }
  int px = (this.screenWidth - this.panelWidth) / 2;
  int py = (fH - this.panelHeight) / 2;
  this.offsetX = px;
  this.offsetY = py;
  TiledBitmap oSt = outsideStrokeImage;
  int oW = oSt.width;
  int oH = oSt.height;
  // The outer stroke image's width is mapped onto 18.6% of panelWidth. The same sliceScale is
  // reused for every panel slice so that the border thickness matches across layers.
  int sliceScale = ((((this.panelWidth * 186 / 1000) << 14) / oW));
  GS60_Android_Main.gameState.drawNineSlice( outsideFillImage2, px, py, this.panelWidth, this.panelHeight, oW, oH, oW / 3, oH / 3, 1, 15308583, sliceScale );
  TiledBitmap oStStroke = outsideStrokeImage;
  int osW = oStStroke.width;
  int osH = oStStroke.height;
  GS60_Android_Main.gameState.drawNineSlice( oStStroke, px, py, this.panelWidth, this.panelHeight, osW, osH, osW / 3, osH / 3, 1, 16102497, sliceScale );
  // markRegion is called first for the whole screen and then for the panel rectangle, in that
  // order.
  GS60_Android_Main.gameState.canvas.addTouchRegion( 0, 0, GS60_Android_Main.gameState.screenWidth2, GS60_Android_Main.gameState.viewHeight, 140000, 792 );
{
  GS60_Android_Main.gameState.canvas.addTouchRegion( this.offsetX, this.offsetY, this.panelWidth, this.panelHeight, 0, 792 );
}
  TiledBitmap iSt = insideFillImage;
  int iW = iSt.width;
  int iH = iSt.height;
  // The inner frame is inset by 2.6% of panelWidth on each side, and its height inset is also
  // based on width. For panelWidth 956 that is 24 px per side and 49 px in total.
  int inW = this.panelWidth - this.panelWidth * 52 / 1000;
  int inH = this.panelHeight - this.panelWidth * 52 / 1000;
  int inX = this.offsetX + this.panelWidth * 26 / 1000;
  int inY = this.offsetY + this.panelWidth * 26 / 1000;
  GS60_Android_Main.gameState.drawNineSlice( iSt, inX, inY, inW, inH, iW, iH, iW / 3, iH / 3, 1, 15776883, sliceScale );
{
  // This is the inner corner size: a tenth of the fill image height scaled by sliceScale, with the
  // product widened to long before shifting back out of fixed point. The clip is shrunk by this
  // size so the wallpaper stays inside the rounded corners.
  int inR = (int) (((long) ((insideFillImage.height * 9 / 90) << 14)) * sliceScale >> 14) >> 14;
  GS60_Android_Main.gameState.canvas.pushClip( inX + inR, inY + inR, inW - inR * 2, inH - inR * 2, 0 );
}
  GS60_Android_Main.gameState.canvas.alpha = 32;
  TiledBitmap wallBmp = wallpaperImage;
  int wallW = wallBmp.width;
  int wallH = wallBmp.height;
  int wallStep = this.panelWidth / 12;
  // Square tiles of panelWidth/12 are drawn at alpha 32. The last row and column may overhang and
  // are cut by the clip, which is popped only after alpha is restored.
  for (int y = inY; y < (inY + inH); y += wallStep) {
    for (int x = inX; x < (inX + inW); x += wallStep) {
      GS60_Android_Main.gameState.canvas.drawTexturedQuad( wallpaperImage, x << 14, y << 14, (x + wallStep) << 14, y << 14, x << 14, (y + wallStep) << 14, (x + wallStep) << 14, (y + wallStep) << 14, 0, 0, wallW << 14, wallH << 14, 16777215 );
    }
  }
  GS60_Android_Main.gameState.canvas.alpha = 255;
  GS60_Android_Main.gameState.canvas.popTransform();
  TiledBitmap iStStroke = insideStrokeImage;
  int isW = iStStroke.width;
  int isH = iStStroke.height;
  GS60_Android_Main.gameState.drawNineSlice( iStStroke, inX, inY, inW, inH, isW, isH, isW / 3, isH / 3, 1, 16377289, sliceScale );
  GS60_Android_Main.gameState.fontLarge.selectSlot( 0, 4663841 );
  if (this.animFrame != 17) {
    int txtW = this.panelWidth * 842 / 1000;
    int txtH = this.panelWidth * 85 / 1000;
    int txtX = MathHelpers.scaleAndOffset( this.panelWidth, txtW, 2, this.offsetX );
    int txtY = androidx.compose.ui.text.input.a_2.C( this.panelWidth, 77, 1000, this.offsetY );
    GS60_Android_Main.gameState.drawText( "You have successfully", txtX, txtY, txtW, txtH, 1 );
    GS60_Android_Main.gameState.drawText( "signed in with Apple.", txtX, txtY + txtH, txtW, txtH, 1 );
  } else {
    int lineH = this.panelWidth * 88 / 1000;
    int iconSize = this.panelWidth * 179 / 1000;
    int iconX = this.offsetX + this.panelWidth * 88 / 1000;
    int iconY = androidx.compose.ui.text.input.a_2.C( this.panelWidth, 75, 1000, this.offsetY );
    // The avatar frame scale comes from the screen width relative to actionBtnImage, expressed in
    // fixed point and divided by 768.
    int avatarScale = ((GS60_Android_Main.gameState.screenWidth2 * 80 / GS60_Android_Main.gameState.actionBtnImage.width) << 14) / 768;
{
  // The frame border thickness is profileFrameImage.width/16 scaled by avatarScale. The frame
  // below is grown by this amount on every side so that it surrounds the avatar.
  int avR = (int) (((long) ((GS60_Android_Main.gameState.profileFrameImage.width * 2 / 32) << 14)) * avatarScale >> 14) >> 14;
  GS60_Android_Main.gameState.socialState.drawAvatar( iconX, iconY, false, iconSize, iconSize, 0, 0 );
  TiledBitmap frmBmp = GS60_Android_Main.gameState.profileFrameImage;
  int frmW = frmBmp.width;
  int frmH = frmBmp.height;
  GS60_Android_Main.gameState.drawNineSlice( frmBmp, iconX - avR, iconY - avR, iconSize + avR * 2, iconSize + avR * 2, frmW, frmH, frmW / 3, frmH / 3, 1, 9591309, avatarScale );
  GS60_Android_Main.gameState.fontLarge.selectSlot( 0, 4663841 );
  int topTxtW = androidx.compose.ui.text.input.a_2.C( this.panelWidth, 300, 1000, this.offsetX );
  int totalLines = androidx.compose.ui.text.input.a_2.C( this.panelWidth, 618, 1000, this.offsetX );
  GS60_Android_Main.gameState.drawText( "You logged in as", topTxtW, iconY, totalLines, lineH, 0 );
  GS60_Android_Main.gameState.socialState.getClass();
  // The label line is drawn only when signed in and a label is set, and refreshStatus runs just
  // before it.
  if (FeatureFlags2.isLoggedIn() == true) {
    if (this.label != null) {
      int labelH = this.panelWidth * 84 / 1000;
      refreshStatus();
      GS60_Android_Main.gameState.drawText( this.label, topTxtW, iconY + lineH, totalLines, labelH, 0 );
    }
  }
}
  }
  TiledBitmap bgImg = insideFillImage;
  int bW = bgImg.width;
  int bH = bgImg.height;
  int loginBoxW = this.panelWidth * 877 / 1000;
  int loginBoxH = this.panelWidth * 525 / 1000;
  int loginBoxX = MathHelpers.scaleAndOffset( this.panelWidth, loginBoxW, 2, this.offsetX );
  int loginBoxY = androidx.compose.ui.text.input.a_2.C( this.panelWidth, 260, 1000, this.offsetY );
  // The stats box fill is drawn translucent at alpha 140, then alpha is restored so its stroke
  // draws opaque.
  GS60_Android_Main.gameState.canvas.alpha = 140;
  GS60_Android_Main.gameState.drawNineSlice( bgImg, loginBoxX, loginBoxY, loginBoxW, loginBoxH, bW, bH, bW / 3, bH / 3, 1, 16777215, sliceScale );
  GS60_Android_Main.gameState.canvas.alpha = 255;
  TiledBitmap bgStrokeImg = insideStrokeImage;
  int wS = bgStrokeImg.width;
  int hS = bgStrokeImg.height;
  GS60_Android_Main.gameState.drawNineSlice( bgStrokeImg, loginBoxX, loginBoxY, loginBoxW, loginBoxH, wS, hS, wS / 3, hS / 3, 1, 16777215, sliceScale );
  int lvlW = this.panelWidth * 800 / 1000;
  int lvlH = this.panelWidth * 88 / 1000;
  int lvlX = MathHelpers.scaleAndOffset( this.panelWidth, lvlW, 2, this.offsetX );
  int lvlY = androidx.compose.ui.text.input.a_2.C( this.panelWidth, 303, 1000, this.offsetY );
  mGFX.setLength( 0 );
  mGFX.append( "Level " );
  // currentKeyIndex is zero-based, so 0 is shown as "Level 1".
  mGFX.append( GS60_Android_Main.gameState.currentKeyIndex + 1 );
  GS60_Android_Main.gameState.drawText( mGFX.toString(), lvlX, lvlY, lvlW, lvlH, 1 );
  int coinsEarned = (int) GS60_Android_Main.gameState.bitFlags.getTotal( 0 );
  mGFX.setLength( 0 );
  GS60_Android_Main.gameState.getClass();
  GameState.appendNumberWithCommas( mGFX, coinsEarned );
  GS60_Android_Main.gameState.analyticsLog.appendString( 40, mGFX );
  // Rows are spaced 103% of lvlH apart, giving offsets of 1x, 2x and 3x for the coin, sticker and
  // button rows.
  GS60_Android_Main.gameState.drawText( mGFX.toString(), lvlX, lvlY + lvlH * 103 / 100, lvlW, lvlH, 1 );
  int stickersCount = 0;
  // All 17 sticker counters are summed. The singular wording is used for totals of 0 and 1.
  for (int s = 0; s < 17; s += 1) {
    stickersCount += GS60_Android_Main.gameState.adScheduler.counterC[s];
  }
  mGFX.setLength( 0 );
  mGFX.append( stickersCount );
  if (stickersCount > 1) {
    mGFX.append( " Stickers earned" );
  } else {
    mGFX.append( " Sticker earned" );
  }
  GS60_Android_Main.gameState.drawText( mGFX.toString(), lvlX, lvlY + lvlH * 103 / 100 * 2, lvlW, lvlH, 1 );
  int spinW = this.panelWidth * 445 / 1000;
  int spinH = this.panelWidth * 161 / 1000;
  int spinX = MathHelpers.scaleAndOffset( this.panelWidth, spinW, 2, this.offsetX );
  // The button sits just below the third row, 0.6% of panelWidth lower.
  int spinY = androidx.compose.ui.text.input.a_2.C( this.panelWidth, 6, 1000, lvlY + lvlH * 103 / 100 * 3 );
  GS60_Android_Main.gameState.drawActionButton( "Let's Go!", 140000, 50, spinX, spinY, spinW, spinH, spinW * 75 / 100, spinH * 50 / 100, -(spinH * 2 / 100), true, true );
  int shiftX = 0;
  if (this.pendingTeam != 1) {
    // The longer warning shifts the note left by 25/1065 of panelWidth (22 px for 956) and widens
    // it by twice that amount.
    shiftX = this.panelWidth * 25 / 1065;
  }
  int txtNoteX = this.panelWidth * 120 / 1065 + this.offsetX - shiftX;
  int txtNoteY = androidx.compose.ui.text.input.a_2.C( this.panelWidth, 67, 1000, spinY + spinH );
  int noteW = ((this.panelWidth * 610 / 1000)) + shiftX * 2;
  int noteH = this.panelWidth * 60 / 1000;
{
  GS60_Android_Main.gameState.fontLarge.selectSlot( 0, 4663841 );
  String note;
  if (pendingTeam != 1) {
    note = "NOTE: your progress will not be synced to your Apple ID, please contact support.";
  } else {
    note = "If this is not what you wanted to do, please email customer support.";
  }
  GS60_Android_Main.gameState.drawWrappedLine( true, note, txtNoteX, txtNoteY, noteW, GS60_Android_Main.gameState.viewHeight, -(noteH * 3 / 100), 0, 0, noteH );
}
  if ((supportButtonImage == null) || (!supportButtonImage.loaded)) {
    if (supportButtonImage == null) supportButtonImage = new TiledBitmap();
    supportButtonImage.load( "/m2_home_support_button.png" );
  }
  TiledBitmap supportBtn = supportButtonImage;
  int sbW = supportBtn.width;
  int sbH = supportBtn.height;
  int supportX = androidx.compose.ui.text.input.a_2.C( this.panelWidth, 750, 1065, this.offsetX );
  int supportY = androidx.compose.ui.text.input.a_2.C( this.panelWidth, 813, 1065, this.offsetY );
  int rBW = this.panelWidth * 257 / 1065;
  int wRatio = sbW;
  int hRatio = sbH;
  // The support button is 257/1065 of panelWidth wide, and its height keeps the image's aspect
  // ratio.
  int rBH = hRatio * rBW / wRatio;
  GS60_Android_Main.gameState.drawInView( supportX, supportY, rBW, rBH, supportX, supportY, rBW, rBH, 140001, 50, 0 );
  GS60_Android_Main.gameState.canvas.drawTexturedQuad( supportButtonImage, supportX << 14, supportY << 14, (supportX + rBW) << 14, supportY << 14, supportX << 14, (supportY + rBH) << 14, (supportX + rBW) << 14, (supportY + rBH) << 14, 0, 0, sbW << 14, sbH << 14, 16777215 );
  // Both popState calls are reached on every frame that drew, since every early return happens
  // before pushTransform.
  GS60_Android_Main.gameState.canvas.popTransform();
  GS60_Android_Main.gameState.canvas.popTransform();
}

    /*
     * Draws an animated modal login panel each frame: it scales the panel in or out over 300 ms, sizes
     * it from the screen shape and the login state, loads its bitmaps on first use, then draws the
     * frame, wallpaper, title, close button, three benefit rows and either a login button or a success
     * bar with a log-out button. Nearly every measure is a fraction of one length, unit, so the whole
     * panel scales together. Geometry and animation state live in the public fields, while drawing,
     * touch areas and text go through the shared GS60_Android_Main.gameState and its canvas.
     * drawLoginPanel is called once per frame; with closing set, it scales the panel out and, once 300
     * ms have passed, releases sprites and stops drawing.
     */
    public TiledBitmap securityIconImage;
    public TiledBitmap successBarImage;
    public TiledBitmap facebookButtonImage;

    /**
     * Draws one frame of the panel and registers its touch areas; it returns early, drawing
     * nothing, once a closing animation has run past 300 ms.
     */
    public final void drawLoginPanel() {
        // Monotonic uptime, so clock changes don't disturb the animation; the int cast can wrap,
        // but elapsed is a difference, and two's-complement subtraction still gives the right
        // span.
        int now = (int) SystemClock.uptimeMillis();
        if (startTime2 == 0) {
            startTime2 = now;
        }
        int elapsed = now - startTime2;
        // Panel scale in 14-bit fixed point, 16384 being full size
        int scale;
        // Opening uses the eased value directly and closing uses 16384 minus it, so the two
        // animations mirror each other over the same 300 ms.
        if (elapsed < 300) {
            GameState animState = GS60_Android_Main.gameState;
            // Caps the shared cardWidth2 at 16 on every animating frame; after 300 ms this method
            // no longer touches it.
            if (16 < animState.cardWidth2) {
                animState.cardWidth2 = 16;
            }
            int eased = GameState.sineEase(elapsed, 300, true);
            scale = this.closing ? 16384 - eased : eased;
        } else {
            // A finished close releases sprites and returns before any drawing, so no touch areas
            // are registered on that frame either.
            if (this.closing) {
                releaseSprites();
                animFrame = 0;
                return;
            }
            scale = 16384;
        }
        GameState state = GS60_Android_Main.gameState;
        int screenW = state.screenWidth2;
        int screenH = state.viewHeight;
        // Layout unit: panel height in landscape, panel width in portrait
        int unit;
        if (screenW > screenH) {
            // The aspect ratio is taken in 14-bit fixed point, and 22937/16384 is about 1.4. For
            // example, at 1920x1080, (1920<<14)/1080 = 29127 is above the limit, so height =
            // 1080*960/1000 = 1036 and width = 1036*1102/1000 = 1141, well under the cap of 1824.
            int height = screenH * ((screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937 ? 705 : 960) / 1000;
            this.panelHeight = height;
            int width = height * 1102 / 1000;
            this.panelWidth = width;
            // If the panel would be wider than 95% of the screen, the width is capped and the
            // height is shrunk by the same ratio to keep the 1102:1000 shape.
            int maxWidth = screenW * 95 / 100;
            if (width > maxWidth) {
                this.panelHeight = height * maxWidth / width;
                this.panelWidth = maxWidth;
            }
            unit = this.panelHeight;
        } else {
            // Portrait sizes by width. For example, at 1080x1920 the ratio is again 29127, so
            // panelWidth = 1080*900/1000 = 972, giving a height of 1103 logged out (655/577) or
            // 1177 logged in (699/577).
            this.panelWidth = screenW * ((screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937 ? 680 : 900) / 1000;
            // getClass() dereferences socialState, so a null socialState throws
            // NullPointerException here before the login state is read.
            state.socialState.getClass();
            if (FeatureFlags2.isLoggedIn()) {
                this.panelHeight = this.panelWidth * 699 / 577;
            } else {
                this.panelHeight = this.panelWidth * 655 / 577;
            }
            // The height is capped at 90% of the view height, with the width reduced by the same
            // ratio so the proportions hold.
            int maxHeight = GS60_Android_Main.gameState.viewHeight * 90 / 100;
            int height = this.panelHeight;
            if (height > maxHeight) {
                this.panelWidth = this.panelWidth * maxHeight / height;
                this.panelHeight = maxHeight;
            }
            unit = this.panelWidth;
        }
        // Centring uses the screenWidth field horizontally but gameState.viewHeight vertically.
        offsetX = (screenWidth - this.panelWidth) / 2;
        state = GS60_Android_Main.gameState;
        int viewHeight = state.viewHeight;
        this.offsetY = (viewHeight - this.panelHeight) / 2;
        // The backdrop is filled before setTransform, so it covers the whole view at full size
        // while only the panel drawn afterward grows and shrinks.
        state.canvas.addTouchRegion(0, 0, state.screenWidth2, viewHeight, 17115, 792);
        TiledBitmap image = insideFillImage;
        // Each image is created on first use, and load is retried on every frame while loaded is
        // false; every other image in this method follows the same pattern.
        if (image == null || !image.loaded) {
            if (image == null) {
                insideFillImage = new TiledBitmap();
            }
            insideFillImage.load("/m2_window_inside_fill_color.png");
        }
        image = insideStrokeImage;
        if (image == null || !image.loaded) {
            if (image == null) {
                insideStrokeImage = new TiledBitmap();
            }
            insideStrokeImage.load("/m2_window_inside_stroke_color.png");
        }
        image = wallpaperImage;
        if (image == null || !image.loaded) {
            if (image == null) {
                wallpaperImage = new TiledBitmap();
            }
            wallpaperImage.load("/m2_wallpaper_pattern_4.png");
        }
        image = outsideFillImage2;
        if (image == null || !image.loaded) {
            if (image == null) {
                outsideFillImage2 = new TiledBitmap();
            }
            outsideFillImage2.load("/m2_window_outside_fill_color.png");
        }
        image = outsideStrokeImage;
        if (image == null || !image.loaded) {
            if (image == null) {
                outsideStrokeImage = new TiledBitmap();
            }
            outsideStrokeImage.load("/m2_window_outside_stroke_color.png");
        }
        state = GS60_Android_Main.gameState;
        // Scales about the centre point in 14-bit fixed point, so at 16384 drawing is full size;
        // "/" binds tighter than "<<", so the centre is (screenWidth/2)<<14.
        state.canvas.pushTransform(scale, scale, screenWidth / 2 << 14, state.viewHeight / 2 << 14, 0);

        // Outer window frame
        image = outsideFillImage2;
        int imageWidth = image.width;
        int imageHeight = image.height;
        int panelW = this.panelWidth;
        int panelH = this.panelHeight;
        state = GS60_Android_Main.gameState;
        screenW = state.screenWidth2;
        screenH = state.viewHeight;
        // The outer frame reaches past the panel edges by a unit-relative amount, using a factor
        // of 35 in portrait and 34 in landscape.
        int outsideHeight = androidx.compose.ui.text.input.a_2.C(unit, screenW < screenH ? 35 : 34, 1000, panelH);
        int panelX = offsetX;
        int outsideY = androidx.compose.ui.text.input.a_2.C(unit, screenW < screenH ? 35 : 34, 1000, this.offsetY);
        // 14-bit factor that draws the nine-slice image width as 19.6% of unit. For example, with
        // unit 1036 that is 203 px, so a 100 px wide image gives (203<<14)/100 = 33259, about
        // 2.03x; the same factor is reused for every frame piece.
        int sliceScale = (unit * 196 / 1000 << 14) / imageWidth;
        // Corners are taken as a third of the source image on each axis.
        state.drawNineSlice(image, panelX, outsideY, panelW, outsideHeight, imageWidth, imageHeight, imageWidth / 3, imageHeight / 3, 1, 15308583, sliceScale);
        image = outsideStrokeImage;
        imageWidth = image.width;
        imageHeight = image.height;
        GS60_Android_Main.gameState.drawNineSlice(image, panelX, outsideY, panelW, outsideHeight, imageWidth, imageHeight, imageWidth / 3, imageHeight / 3, 1, 16102497, sliceScale);

        // Inner window area
        image = insideFillImage;
        imageWidth = image.width;
        imageHeight = image.height;
        panelW = this.panelWidth;
        state = GS60_Android_Main.gameState;
        screenW = state.screenWidth2;
        screenH = state.viewHeight;
        int innerWidth = androidx.compose.ui.text.input.a_2.C(unit, screenW < screenH ? 52 : 50, 1000, panelW);
        int innerHeight = androidx.compose.ui.text.input.a_2.C(unit, screenW < screenH ? 87 : 84, 1000, this.panelHeight);
        int innerX = androidx.compose.ui.text.input.a_2.C(unit, screenW < screenH ? 26 : 25, 1000, offsetX);
        int innerY = androidx.compose.ui.text.input.a_2.C(unit, screenW < screenH ? 61 : 59, 1000, this.offsetY);
        state.drawNineSlice(image, innerX, innerY, innerWidth, innerHeight, imageWidth, imageHeight, imageWidth / 3, imageHeight / 3, 1, 15776883, sliceScale);
        // The border is one tenth of the inside image height, scaled by sliceScale. For example, a
        // height of 90 gives 9, and 9*33259>>14 = 18 px. The multiply runs in long because
        // (9<<14)*33259, about 4.9e9, would overflow int.
        long borderBase = insideFillImage.height * 9 / 90 << 14;
        long sliceScaleLong = sliceScale;
        int border = (int) (borderBase * sliceScaleLong >> 14) >> 14;
        Renderer canvas = GS60_Android_Main.gameState.canvas;
        int doubleBorder = border * 2;
        // The clip sits border pixels inside the inner rectangle on every side, so the wallpaper
        // tiles never paint over the stroke drawn later.
        canvas.setClip(innerX + border, innerY + border, innerWidth - doubleBorder, innerHeight - doubleBorder, 0);

        // Faint wallpaper tiles inside the clip
        state = GS60_Android_Main.gameState;
        // Tiles are drawn nearly transparent at alpha 32 out of 255.
        state.canvas.alpha = 32;
        image = wallpaperImage;
        imageWidth = image.width;
        imageHeight = image.height;
        // Tiles are square and sized from the inner width. For example, 1100/12 = 91 px in
        // landscape; 13 columns are needed to pass 1100, and the clip trims the last one, which
        // reaches 1183.
        int tileSize = innerWidth / (state.screenWidth2 < state.viewHeight ? 11 : 12);
        for (int tileY = innerY; tileY < innerY + innerHeight; tileY += tileSize) {
            int tileX = innerX;
            while (tileX < innerX + innerWidth) {
                Renderer tileCanvas = GS60_Android_Main.gameState.canvas;
                TiledBitmap wallpaper = wallpaperImage;
                // drawTexturedQuad takes the corners as top-left, top-right, bottom-left and
                // bottom-right in 14-bit fixed point, followed by the full source rectangle.
                int tileLeft = tileX << 14;
                int tileTop = tileY << 14;
                tileX += tileSize;
                int tileRight = tileX << 14;
                int tileBottom = tileY + tileSize << 14;
                tileCanvas.drawTexturedQuad(wallpaper, tileLeft, tileTop, tileRight, tileTop, tileLeft, tileBottom, tileRight, tileBottom, 0, 0, imageWidth << 14, imageHeight << 14, 16777215);
            }
        }
        canvas = GS60_Android_Main.gameState.canvas;
        // Alpha goes back to 255 before the stroke, so only the wallpaper is faint.
        canvas.alpha = 255;
        canvas.popTransform();
        image = insideStrokeImage;
        imageWidth = image.width;
        imageHeight = image.height;
        // The inner stroke is drawn after the tiles so it lies on top of them.
        GS60_Android_Main.gameState.drawNineSlice(image, innerX, innerY, innerWidth, innerHeight, imageWidth, imageHeight, imageWidth / 3, imageHeight / 3, 1, 16377289, sliceScale);

        // Title
        GS60_Android_Main.gameState.socialState.getClass();
        TiledBitmap title;
        // The title image follows the login state, the same test that chose the taller panel.
        if (FeatureFlags2.isLoggedIn()) {
            image = manageLoginsTitleImage;
            if (image == null || !image.loaded) {
                if (image == null) {
                    manageLoginsTitleImage = new TiledBitmap();
                }
                manageLoginsTitleImage.load("/m__login_title_managelogins.png");
            }
            title = manageLoginsTitleImage;
        } else {
            image = benefitsTitleImage;
            if (image == null || !image.loaded) {
                if (image == null) {
                    benefitsTitleImage = new TiledBitmap();
                }
                benefitsTitleImage.load("/m__login_title_loginbenefits.png");
            }
            title = benefitsTitleImage;
        }
        imageWidth = title.width;
        imageHeight = title.height;
        state = GS60_Android_Main.gameState;
        // The title width is a fraction of unit and its height keeps the image aspect ratio; for
        // example, with unit 1000 in portrait, a 400x100 image becomes 777x194.
        int titleWidth = (state.screenWidth2 < state.viewHeight ? 777 : 750) * unit / 1000;
        int titleHeight = titleWidth * imageHeight / imageWidth;
        panelX = offsetX;
        int titleX = MathHelpers.scaleAndOffset(this.panelWidth, titleWidth, 2, panelX);
        // The title's top edge sits on the panel's top edge.
        int titleY = this.offsetY;
        canvas = state.canvas;
        int left = titleX << 14;
        int top = titleY << 14;
        int right = titleX + titleWidth << 14;
        int bottom = titleY + titleHeight << 14;
        canvas.drawTexturedQuad(title, left, top, right, top, left, bottom, right, bottom, 0, 0, imageWidth << 14, imageHeight << 14, 16777215);

        // Close button
        image = closeImage;
        if (image == null || !image.loaded) {
            if (image == null) {
                closeImage = new TiledBitmap();
            }
            closeImage.load("/m2_close_x.png");
        }
        int closeSize = unit * 135 / 1000;
        // The close button is placed so its centre lies border pixels in from the panel's right
        // edge, using the same border formula as the clip.
        int closeX = offsetX + this.panelWidth - ((int) ((insideFillImage.height * 9 / 90 << 14) * sliceScaleLong >> 14) >> 14) - closeSize / 2;
        state = GS60_Android_Main.gameState;
        screenW = state.screenWidth2;
        // The button is pushed left so it never runs past the right edge of the screen.
        if (closeX + closeSize > screenW) {
            closeX = screenW - closeSize;
        }
        int closeY = this.offsetY;
        image = closeImage;
        imageWidth = image.width;
        imageHeight = image.height;
        // The touch rectangle is registered with exactly the bounds of the drawn close image, so
        // taps line up with the button.
        state.drawInView(closeX, closeY, closeSize, closeSize, closeX, closeY, closeSize, closeSize, 17115, 150, 0);
        canvas = GS60_Android_Main.gameState.canvas;
        image = closeImage;
        left = closeX << 14;
        top = closeY << 14;
        right = closeX + closeSize << 14;
        bottom = closeY + closeSize << 14;
        canvas.drawTexturedQuad(image, left, top, right, top, left, bottom, right, bottom, 0, 0, imageWidth << 14, imageHeight << 14, 16777215);
        GS60_Android_Main.gameState.canvas.popTransform();

        // Content box behind the benefit list
        image = insideFillImage;
        imageWidth = image.width;
        imageHeight = image.height;
        state = GS60_Android_Main.gameState;
        screenW = state.screenWidth2;
        screenH = state.viewHeight;
        int boxHeight;
        int boxWidth;
        if (screenW > screenH) {
            // In landscape the box is just over one unit wide and its height derives from
            // panelHeight; in portrait the width derives from panelWidth, and the height follows a
            // 544:517 ratio.
            boxWidth = unit * 1001 / 1000;
            boxHeight = androidx.compose.ui.text.input.a_2.C(unit, 185, 1000, this.panelHeight);
        } else {
            boxWidth = androidx.compose.ui.text.input.a_2.C(unit, screenW < screenH ? 104 : 100, 1000, this.panelWidth);
            boxHeight = boxWidth * 544 / 517;
            state.socialState.getClass();
            if (FeatureFlags2.isLoggedIn()) {
                // When logged in on portrait, the box height is adjusted by 46/577 of panelWidth.
                boxHeight = androidx.compose.ui.text.input.a_2.C(this.panelWidth, 46, 577, boxHeight);
            }
        }
        panelX = offsetX;
        state = GS60_Android_Main.gameState;
        screenW = state.screenWidth2;
        screenH = state.viewHeight;
        int boxX = androidx.compose.ui.text.input.a_2.C(unit, screenW < screenH ? 52 : 50, 1000, panelX);
        int boxY = androidx.compose.ui.text.input.a_2.C(unit, screenW < screenH ? 139 : 135, 1000, this.offsetY);
        // The box fill is drawn half transparent at alpha 140, then alpha is restored so its
        // stroke is drawn opaque.
        state.canvas.alpha = 140;
        state.drawNineSlice(insideFillImage, boxX, boxY, boxWidth, boxHeight, imageWidth, imageHeight, imageWidth / 3, imageHeight / 3, 1, 16777215, sliceScale);
        state = GS60_Android_Main.gameState;
        state.canvas.alpha = 255;
        image = insideStrokeImage;
        imageWidth = image.width;
        imageHeight = image.height;
        state.drawNineSlice(image, boxX, boxY, boxWidth, boxHeight, imageWidth, imageHeight, imageWidth / 3, imageHeight / 3, 1, 16777215, sliceScale);

        // First benefit: security
        image = securityIconImage;
        if (image == null || !image.loaded) {
            if (image == null) {
                securityIconImage = new TiledBitmap();
            }
            securityIconImage.load("/m__login_icon_security.png");
        }
        image = securityIconImage;
        imageWidth = image.width;
        imageHeight = image.height;
        state = GS60_Android_Main.gameState;
        screenW = state.screenWidth2;
        screenH = state.viewHeight;
        int iconWidth;
        if (screenW < screenH) {
            // Portrait measures are per-thousand or per-577 of unit, and landscape measures are
            // per-599; the three rows repeat these icon sizes.
            iconWidth = unit * 174 / 1000;
        } else {
            iconWidth = unit * 99 / 599;
        }
        // The icon height keeps the image aspect ratio.
        int iconHeight = iconWidth * imageHeight / imageWidth;
        panelX = offsetX;
        int iconInset;
        if (screenW < screenH) {
            iconInset = unit * 14 / 577;
        } else {
            iconInset = unit * 15 / 599;
        }
        int iconX = panelX + iconInset;
        // The first row's icon is offset down from the panel top by 125/577 of unit in portrait or
        // 110/599 in landscape.
        int iconY = this.offsetY + (screenW < screenH ? unit * 125 / 577 : unit * 110 / 599);
        canvas = state.canvas;
        left = iconX << 14;
        top = iconY << 14;
        right = iconX + iconWidth << 14;
        bottom = iconY + iconHeight << 14;
        canvas.drawTexturedQuad(image, left, top, right, top, left, bottom, right, bottom, 0, 0, imageWidth << 14, imageHeight << 14, 16777215);
        GS60_Android_Main.gameState.fontLarge.selectSlot(0, 0);
        state = GS60_Android_Main.gameState;
        screenW = state.screenWidth2;
        screenH = state.viewHeight;
        // Text starts right of the icon column and wraps within textWidth.
        int textWidth = screenW < screenH ? unit * 676 / 1000 : unit * 430 / 599;
        // fontSize is computed once here and reused by all three rows.
        int fontSize = (screenW < screenH ? unit * 72 : unit * 58) / 1000;
        int textX = offsetX + (screenW < screenH ? unit * 218 / 1000 : unit * 123 / 599);
        int textY = (screenW < screenH ? unit * 175 / 577 : unit * 169 / 599) + this.offsetY;
        // Measure first, then draw vertically centred on the icon row
        int textHeight = state.drawWrappedLine(false, "Keep your coins, cards, stickers, and rank on any device you use!", 0, 0, textWidth, screenH,
                -state.defaultFont.height >> 8, 0, 0, fontSize);
        state = GS60_Android_Main.gameState;
        // Negation binds before ">> 8". The block starts half its measured height above textY, so
        // it is centred there; for example, a height of 120 starts 60 px above.
        state.drawWrappedLine(true, "Keep your coins, cards, stickers, and rank on any device you use!", textX, textY - textHeight / 2, textWidth,
                state.viewHeight, -state.defaultFont.height >> 8, 0, 0, fontSize);

        // Second benefit: leaderboards
        image = scoresIconImage;
        if (image == null || !image.loaded) {
            if (image == null) {
                scoresIconImage = new TiledBitmap();
            }
            scoresIconImage.load("/m__login_icon_scores.png");
        }
        image = scoresIconImage;
        imageWidth = image.width;
        imageHeight = image.height;
        state = GS60_Android_Main.gameState;
        screenW = state.screenWidth2;
        screenH = state.viewHeight;
        if (screenW < screenH) {
            iconWidth = unit * 174 / 1000;
        } else {
            iconWidth = unit * 99 / 599;
        }
        iconHeight = iconWidth * imageHeight / imageWidth;
        panelX = offsetX;
        if (screenW < screenH) {
            iconInset = unit * 14 / 577;
        } else {
            iconInset = unit * 15 / 599;
        }
        iconX = panelX + iconInset;
        // The second row sits 136/577 of unit below the first in portrait (261 vs 125), or 118/599
        // in landscape (228 vs 110).
        iconY = this.offsetY + (screenW < screenH ? unit * 261 / 577 : unit * 228 / 599);
        canvas = state.canvas;
        left = iconX << 14;
        top = iconY << 14;
        right = iconX + iconWidth << 14;
        bottom = iconY + iconHeight << 14;
        canvas.drawTexturedQuad(image, left, top, right, top, left, bottom, right, bottom, 0, 0, imageWidth << 14, imageHeight << 14, 16777215);
        GS60_Android_Main.gameState.fontLarge.selectSlot(0, 0);
        state = GS60_Android_Main.gameState;
        screenW = state.screenWidth2;
        screenH = state.viewHeight;
        textWidth = screenW < screenH ? unit * 676 / 1000 : unit * 430 / 599;
        textX = offsetX + (screenW < screenH ? unit * 218 / 1000 : unit * 123 / 599);
        // The text centre moves down by the same portrait step, 311 vs 175.
        textY = (screenW < screenH ? unit * 311 / 577 : unit * 278 / 599) + this.offsetY;
        textHeight = state.drawWrappedLine(false, "Play on the World and Friend Leaderboards!", 0, 0, textWidth, screenH, -state.defaultFont.height >> 8, 0, 0,
                fontSize);
        state = GS60_Android_Main.gameState;
        state.drawWrappedLine(true, "Play on the World and Friend Leaderboards!", textX, textY - textHeight / 2, textWidth, state.viewHeight, -state.defaultFont.height >> 8,
                0, 0, fontSize);

        // Third benefit: coins
        image = coinsIconImage;
        if (image == null || !image.loaded) {
            if (image == null) {
                coinsIconImage = new TiledBitmap();
            }
            coinsIconImage.load("/m__login_icon_coins.png");
        }
        image = coinsIconImage;
        imageWidth = image.width;
        imageHeight = image.height;
        state = GS60_Android_Main.gameState;
        screenW = state.screenWidth2;
        screenH = state.viewHeight;
        if (screenW < screenH) {
            iconWidth = unit * 174 / 1000;
        } else {
            iconWidth = unit * 99 / 599;
        }
        iconHeight = iconWidth * imageHeight / imageWidth;
        // The third row computes its icon inset inline, with the same values as the earlier rows.
        iconX = offsetX + (screenW < screenH ? unit * 14 / 577 : unit * 15 / 599);
        iconY = this.offsetY + (screenW < screenH ? unit * 397 / 577 : unit * 343 / 599);
        canvas = state.canvas;
        left = iconX << 14;
        top = iconY << 14;
        right = iconX + iconWidth << 14;
        bottom = iconY + iconHeight << 14;
        canvas.drawTexturedQuad(image, left, top, right, top, left, bottom, right, bottom, 0, 0, imageWidth << 14, imageHeight << 14, 16777215);
        Font2 fontLarge = GS60_Android_Main.gameState.fontLarge;
        // A zero vertical gap, used below so the landscape log-out button sits directly under the
        // success bar.
        int noGap = 0;
        fontLarge.selectSlot(0, 0);
        state = GS60_Android_Main.gameState;
        screenW = state.screenWidth2;
        screenH = state.viewHeight;
        // The third row's landscape text is wider than the first two, 477/599 against 430/599.
        textWidth = screenW < screenH ? unit * 676 / 1000 : unit * 477 / 599;
        textX = offsetX + (screenW < screenH ? unit * 218 / 1000 : unit * 123 / 599);
        textY = this.offsetY + (screenW < screenH ? unit * 444 / 577 : unit * 393 / 599);
        textHeight = state.drawWrappedLine(false, "Earn more COINS everyday when you and your friends play!", 0, 0, textWidth, screenH,
                -state.defaultFont.height >> 8, 0, 0, fontSize);
        state = GS60_Android_Main.gameState;
        state.drawWrappedLine(true, "Earn more COINS everyday when you and your friends play!", textX, textY - textHeight / 2, textWidth, state.viewHeight,
                -state.defaultFont.height >> 8, 0, 0, fontSize);

        // Bottom: success bar with log out when logged in, otherwise the login button
        GS60_Android_Main.gameState.socialState.getClass();
        // The login state picks the bottom section, matching the taller panel chosen for logged-in
        // portrait.
        if (FeatureFlags2.isLoggedIn()) {
            image = facebookSuccessTextImage;
            if (image == null || !image.loaded) {
                if (image == null) {
                    facebookSuccessTextImage = new TiledBitmap();
                }
                facebookSuccessTextImage.load("/m__login_successtext_facebook.png");
            }
            image = successBarImage;
            if (image == null || !image.loaded) {
                if (image == null) {
                    successBarImage = new TiledBitmap();
                }
                successBarImage.load("/m__login_successbar.png");
            }
            // The bar is inset into the box by 7/90 of the inside image height, scaled by
            // sliceScale. For example, a height of 90 gives 7, and 7*33259>>14 = 14 px on each
            // side.
            int barInset = (int) ((insideFillImage.height * 7 / 90 << 14) * sliceScaleLong >> 14) >> 14;
            image = successBarImage;
            imageWidth = image.width;
            imageHeight = image.height;
            state = GS60_Android_Main.gameState;
            screenW = state.screenWidth2;
            screenH = state.viewHeight;
            int barHeight;
            if (screenW < screenH) {
                barHeight = unit * 55 / 577;
            } else {
                barHeight = unit * 50 / 599;
            }
            int barWidth = boxWidth - barInset * 2;
            int barX = boxX + barInset;
            int barY = this.offsetY + (screenW < screenH ? unit * 527 / 577 : unit * 447 / 599);
            // This nine-slice uses its own factor, mapping the source image height exactly onto
            // barHeight, rather than the frame's sliceScale.
            state.drawNineSlice(image, barX, barY, barWidth, barHeight, imageWidth, imageHeight, imageWidth / 3, imageHeight / 3, 1, 16777215, (barHeight << 14) / imageHeight);
            image = facebookSuccessTextImage;
            imageWidth = image.width;
            imageHeight = image.height;
            // The success text is drawn at the bar's full height with its width kept in aspect
            // ratio.
            int successWidth = barHeight * imageWidth / imageHeight;
            int successX = MathHelpers.scaleAndOffset(boxWidth, successWidth, 2, boxX);
            canvas = GS60_Android_Main.gameState.canvas;
            left = successX << 14;
            top = barY << 14;
            right = successX + successWidth << 14;
            bottom = barY + barHeight << 14;
            canvas.drawTexturedQuad(image, left, top, right, top, left, bottom, right, bottom, 0, 0, imageWidth << 14, imageHeight << 14, 16777215);
            state = GS60_Android_Main.gameState;
            screenW = state.screenWidth2;
            screenH = state.viewHeight;
            // In portrait a gap of 11/1000 of unit separates the bar from the button; in landscape
            // the button sits directly under the bar.
            int buttonY = barHeight + (screenW < screenH ? unit * 11 / 1000 : noGap) + barY;
            int buttonWidth = (screenW < screenH ? unit * 306 : unit * 295) / 1000;
            int buttonHeight = (screenW < screenH ? unit * 94 : unit * 90) / 1000;
            // The last size arguments pass 80% of the button width and 60% of its height.
            state.drawButton("Log Out", 17126, 50, MathHelpers.scaleAndOffset(boxWidth, buttonWidth, 2, boxX), buttonY, buttonWidth, buttonHeight, buttonWidth * 8 / 10, buttonHeight * 6 / 10, 0);
        } else {
            image = facebookButtonImage;
            if (image == null || !image.loaded) {
                if (image == null) {
                    facebookButtonImage = new TiledBitmap();
                }
                facebookButtonImage.load("/m__login_bakedbutton_facebook.png");
            }
            image = facebookButtonImage;
            imageWidth = image.width;
            imageHeight = image.height;
            state = GS60_Android_Main.gameState;
            screenW = state.screenWidth2;
            screenH = state.viewHeight;
            int buttonHeight;
            if (screenW < screenH) {
                buttonHeight = unit * 69 / 577;
            } else {
                buttonHeight = unit * 71 / 599;
            }
            // The button width follows the image aspect ratio at the chosen height.
            int buttonWidth = buttonHeight * imageWidth / imageHeight;
            int buttonX = MathHelpers.scaleAndOffset(boxWidth, buttonWidth, 2, boxX);
            int buttonY = this.offsetY + (screenW < screenH ? unit * 527 / 577 : unit * 463 / 599);
            // The touch rectangle matches the drawn login button exactly.
            state.drawInView(buttonX, buttonY, buttonWidth, buttonHeight, buttonX, buttonY, buttonWidth, buttonHeight, 17124, 70, 0);
            canvas = GS60_Android_Main.gameState.canvas;
            image = facebookButtonImage;
            left = buttonX << 14;
            top = buttonY << 14;
            right = buttonX + buttonWidth << 14;
            bottom = buttonY + buttonHeight << 14;
            canvas.drawTexturedQuad(image, left, top, right, top, left, bottom, right, bottom, 0, 0, imageWidth << 14, imageHeight << 14, 16777215);
            GS60_Android_Main.gameState.canvas.popTransform();
        }
        // This closing endDraw runs on both branches, after the bottom section has been drawn.
        GS60_Android_Main.gameState.canvas.popTransform();
    }

    /*
     * Draws a player card popup each frame: a framed panel that zooms open or shut over 300 ms and
     * shows the player's avatar, name, level progress, coin balance and action buttons. When the
     * player belongs to a team, it also shows a team section with a place ribbon, flag, score and
     * weekly contribution. render2 is the single entry point: it reads the shared State in
     * GS60_Android_Main.gameState, sizes the panel from the screen, then draws layer by layer and
     * registers touch areas as it goes. Almost every size is a per-thousand (or per-887) fraction of
     * one length, unit, so the layout scales with the screen. Positions and scales handed to the
     * renderer use 14-bit fixed point, where 16384 means 1.0.
     */
    /*
     * Holds the popup's lazily loaded images and its layout and animation state. render2 recomputes
     * the panel geometry on every call, so the panel* fields only reflect the most recent frame.
     */
    /**
     * Ribbon images for places 2, 3 and 4 onwards; each one is created and loaded only on a frame
     * where the team place needs it.
     */
    public TiledBitmap ribbonSecond;
    public TiledBitmap ribbonThird;
    public TiledBitmap ribbonOther;
    /**
     * Score pill images, shared by the team score pill and the weekly contribution pill, with the
     * stroke drawn before the fill.
     */
    public TiledBitmap pillFill;
    public TiledBitmap pillStroke;
    public TiledBitmap img_insideFill;
    public TiledBitmap img_insideStroke;
    public TiledBitmap img_wallpaper;
    public TiledBitmap img_outsideFill;
    public TiledBitmap img_outsideStroke;
    /**
     * Panel rectangle in screen pixels, rewritten on every render2 call and used as the origin for
     * every element inside the panel.
     */
    public int panelLeft;
    public int panelTop;
    public int subState;
    public TiledBitmap flagStroke;
    /**
     * 1, 2 and 3 pick their own ribbons, 4 and above use the generic ribbon with the number drawn
     * on it, and 0 or below draws no ribbon.
     *
     * Filled by refreshStatus from the leaderboard's animCounts[1], so it always reflects tab 1.
     */
    public int teamPlace;
    /**
     * Best time for slot 1, which refreshStatus takes from times[1] at the position given by
     * bestIndex[1].
     */
    public long teamScore;
    /**
     * Slot-1 count for the current level, which refreshStatus reads with the level turned into a
     * zero-based index.
     */
    public int weeklyContribution;
    public TiledBitmap closeButton;
    public TiledBitmap bankrollBar;
    public TiledBitmap auxImage;
    public TiledBitmap supportButton;
    public TiledBitmap statsButton;
    public TiledBitmap ribbonFirst;

    /**
     * Draws one frame of the popup and registers its touch areas, or releases it once the closing
     * animation has finished. Nothing is drawn on the frame where the close completes, because the
     * method returns before the layout code.
     */
    public final void render2() {
        // buffer is reused for the percent, level and coin texts and is cleared with setLength(0)
        // before each one; numberBuffer holds only the ribbon place number.
        StringBuffer buffer = new StringBuffer(32767);
        StringBuffer numberBuffer = new StringBuffer(1024);
        refreshStatus();

        // Open/close zoom animation over 300 ms (14-bit fixed point scale)
        int now = (int) SystemClock.uptimeMillis();
        // The first frame after startTime2 is cleared becomes time zero, so elapsed is 0 on that
        // frame.
        if (startTime2 == 0) {
            startTime2 = now;
        }
        int elapsed = now - startTime2;
        int zoom;
        if (elapsed < 300) {
            GameState current = GS60_Android_Main.gameState;
            // While the animation runs, cardWidth2 in the shared state is capped at 16.
            if (16 < current.cardWidth2) {
                current.cardWidth2 = 16;
            }
            // The eased value is used as a 14-bit scale. Opening grows it towards 16384; closing
            // mirrors it as 16384 minus the value, so the panel shrinks.
            int eased = GameState.sineEaseIn(elapsed, 300);
            zoom = this.closing ? 16384 - eased : eased;
        } else {
            if (this.closing) {
                // The close has run its full 300 ms, so the popup frees its sprites, clears
                // animFrame and draws nothing more this frame.
                releaseSprites();
                animFrame = 0;
                return;
            }
            zoom = 16384;
        }

        GameState state = GS60_Android_Main.gameState;
        int teamId = state.curStateId;
        boolean hasTeam;
        // A positive curStateId is treated as team membership; it also serves as the team key for
        // the flag and the team name lookup further down.
        if (teamId > 0) {
            hasTeam = true;
        } else {
            hasTeam = false;
        }
        int screenWidth = state.screenWidth2;
        int screenHeight = state.viewHeight;
        boolean wideLayout;
        // The side-by-side layout needs both a landscape screen and a team. A landscape screen
        // without a team still gets the tall, single-column layout.
        if (screenWidth > screenHeight && hasTeam) {
            wideLayout = true;
        } else {
            wideLayout = false;
        }

        // Panel size; 22937 is an aspect ratio of 1.4 in 14-bit fixed point
        int unit;
        if (wideLayout) {
            // Long side over short side in 14-bit fixed point picks 700 or 900 per thousand of the
            // screen height. Example: 1920x1080 gives 1920*16384/1080 = 29127, which is above
            // 22937, so 900; panelHeight = 900*1080/1000 = 972 and panelWidth = 972*1489/1057 =
            // 1369. This is within 90% of the width (1728), so no clamp applies and unit = 972.
            int fitWidth = this.panelWidth = (this.panelHeight = ((screenHeight > screenWidth
                    ? (screenHeight << 14) / screenWidth
                    : (screenWidth << 14) / screenHeight) <= 22937 ? 700 : 900) * screenHeight / 1000) * 1489 / 1057;
            int maxWidth = screenWidth * 90 / 100;
            // If the fixed 1489:1057 shape is wider than 90% of the screen, the width is clamped
            // and the height is rederived so the shape is kept.
            if (fitWidth > maxWidth) {
                this.panelWidth = maxWidth;
                this.panelHeight = maxWidth * 1057 / 1489;
            }
            unit = this.panelHeight;
        } else {
            // The tall layout takes unit from the shorter screen side at 680 or 900 per thousand.
            // For a 1080x1920 portrait screen: 900*1080/1000 = 972, so the panel is 972 wide and
            // 972*1309/981 = 1297 tall.
            int shortSide = screenWidth > screenHeight ? screenHeight : screenWidth;
            unit = ((screenHeight > screenWidth
                    ? (screenHeight << 14) / screenWidth
                    : (screenWidth << 14) / screenHeight) <= 22937 ? 680 : 900) * shortSide / 1000;
            this.panelWidth = unit;
            int fitHeight = this.panelHeight = unit * 1309 / 981;
            // Without a team, the height is reduced by 521/1000 of unit. The
            // same 521/1000 of unit is subtracted from the stats and support row further down, so
            // that row tracks this height.
            if (teamId <= 0) {
                this.panelHeight = fitHeight - unit * 521 / 1000;
            }
            int maxHeight = screenHeight * 90 / 100;
            // The height is capped at 90% of the screen height, and the width is rederived from
            // unit in the 981:1309 ratio. unit itself is left unchanged, so the elements inside
            // keep their size.
            if (this.panelHeight > maxHeight) {
                this.panelHeight = maxHeight;
                this.panelWidth = unit * 981 / 1309;
            }
        }
        panelLeft = (screenWidth - this.panelWidth) / 2;
        this.panelTop = (screenHeight - this.panelHeight) / 2;

        // Tapping outside the panel closes it
        state.canvas.addTouchRegion(0, 0, screenWidth, screenHeight, 17129, 792);
        // and so does back (2), which handleCommand reads as the dialog id
        state.dialogId = 17129;
        GS60_Android_Main.gameState.canvas.addTouchRegion(panelLeft, this.panelTop, this.panelWidth,
                this.panelHeight, 0, 792);

        // Each image is created on first use and loaded again on any frame where it is not yet
        // loaded, so drawing can start before loading completes.
        if (img_insideFill == null || !img_insideFill.isLoaded()) {
            if (img_insideFill == null) {
                img_insideFill = new TiledBitmap();
            }
            img_insideFill.load("/m2_window_inside_fill_color.png");
        }
        if (img_insideStroke == null || !img_insideStroke.isLoaded()) {
            if (img_insideStroke == null) {
                img_insideStroke = new TiledBitmap();
            }
            img_insideStroke.load("/m2_window_inside_stroke_color.png");
        }
        if (img_wallpaper == null || !img_wallpaper.isLoaded()) {
            if (img_wallpaper == null) {
                img_wallpaper = new TiledBitmap();
            }
            img_wallpaper.load("/m2_wallpaper_pattern_4.png");
        }
        if (img_outsideFill == null || !img_outsideFill.isLoaded()) {
            if (img_outsideFill == null) {
                img_outsideFill = new TiledBitmap();
            }
            img_outsideFill.load("/m2_window_outside_fill_color.png");
        }
        if (img_outsideStroke == null || !img_outsideStroke.isLoaded()) {
            if (img_outsideStroke == null) {
                img_outsideStroke = new TiledBitmap();
            }
            img_outsideStroke.load("/m2_window_outside_stroke_color.png");
        }

        GameState zoomState = GS60_Android_Main.gameState;
        // The zoom pivots on the centre of the canvas, so the panel grows from and shrinks to that
        // point; it stays in force until the progress bar replaces the transform.
        zoomState.canvas.pushTransform(zoom, zoom, screenWidth / 2 << 14, zoomState.viewHeight / 2 << 14, 0);

        // Outside frame
        int outsideFillW = img_outsideFill.getWidth();
        int outsideFillH = img_outsideFill.getHeight();
        int frameWidth = this.panelWidth;
        int frameHeight = this.panelHeight;
        int frameLeft = panelLeft;
        int frameTop = this.panelTop;
        // Scales the nine-slice corners so that the outside image's width maps to 19.6% of unit.
        // Example: unit 972 gives 190 px, and with a 96 px image, (190<<14)/96 = 32426, about
        // 1.98x.
        int sliceScale = (unit * 196 / 1000 << 14) / outsideFillW;
        GS60_Android_Main.gameState.drawNineSlice(img_outsideFill, frameLeft, frameTop, frameWidth, frameHeight,
                outsideFillW, outsideFillH, outsideFillW / 3, outsideFillH / 3, 1, 15308583, sliceScale);
        int outsideStrokeW = img_outsideStroke.getWidth();
        int outsideStrokeH = img_outsideStroke.getHeight();
        GS60_Android_Main.gameState.drawNineSlice(img_outsideStroke, frameLeft, frameTop, frameWidth, frameHeight,
                outsideStrokeW, outsideStrokeH, outsideStrokeW / 3, outsideStrokeH / 3, 1, 16102497, sliceScale);

        // Inside panel
        int insideFillW = img_insideFill.getWidth();
        int insideFillH = img_insideFill.getHeight();
        // The inside panel is inset by half a border on each side, so it loses a full border from
        // each dimension; at unit 972, border is 50 and halfBorder is 25.
        int border = unit * 52 / 1000;
        int insideW = this.panelWidth - border;
        int insideH = this.panelHeight - border;
        int halfBorder = unit * 26 / 1000;
        int insideX = panelLeft + halfBorder;
        int insideY = halfBorder + this.panelTop;
        GS60_Android_Main.gameState.drawNineSlice(img_insideFill, insideX, insideY, insideW, insideH, insideFillW,
                insideFillH, insideFillW / 3, insideFillH / 3, 1, 15776883, sliceScale);
        // Inset for the solid fill: a tenth of the inside image height, scaled by sliceScale.
        // Example: height 96 gives 9 px, and at a scale of 32426 that becomes 9*32426>>14 = 17 px.
        // scale is a long so that the fixed-point product is computed in 64 bits.
        int insetFixed = img_insideFill.getHeight() * 9 / 90 << 14;
        long scale = sliceScale;
        int inset = (int) (insetFixed * scale >> 14) >> 14;
        Renderer insideCanvas = GS60_Android_Main.gameState.canvas;
        int doubleInset = inset * 2;
        insideCanvas.fillRect(insideX + inset, insideY + inset, insideW - doubleInset, insideH - doubleInset, 0);

        // Wallpaper pattern, tiled faintly over the inside panel
        GS60_Android_Main.gameState.canvas.alpha = 32;
        int wallpaperW = img_wallpaper.getWidth();
        int wallpaperH = img_wallpaper.getHeight();
        // Tiles are unit/12 square (81 px at unit 972) and are not clipped, so the last row and
        // column can extend past the inside panel's right and bottom edges.
        int tile = unit / 12;
        for (int tileY = insideY; tileY < insideY + insideH; tileY += tile) {
            int tileX = insideX;
            while (tileX < insideX + insideW) {
                Renderer tileCanvas = GS60_Android_Main.gameState.canvas;
                TiledBitmap wallpaper = img_wallpaper;
                int x0 = tileX << 14;
                int y0 = tileY << 14;
                // tileX is advanced before x1 is computed, so each quad's right edge is the next
                // tile's left edge.
                tileX += tile;
                int x1 = tileX << 14;
                int y1 = tileY + tile << 14;
                tileCanvas.drawTexturedQuad(wallpaper, x0, y0, x1, y0, x0, y1, x1, y1, 0, 0, wallpaperW << 14,
                        wallpaperH << 14, 16777215);
            }
        }
        Renderer patternCanvas = GS60_Android_Main.gameState.canvas;
        patternCanvas.alpha = 255;
        patternCanvas.popTransform();
        int insideStrokeW = img_insideStroke.getWidth();
        int insideStrokeH = img_insideStroke.getHeight();
        GS60_Android_Main.gameState.drawNineSlice(img_insideStroke, insideX, insideY, insideW, insideH,
                insideStrokeW, insideStrokeH, insideStrokeW / 3, insideStrokeH / 3, 1, 16377289, sliceScale);

        // Translucent player card area
        int contentFillW = img_insideFill.getWidth();
        int contentFillH = img_insideFill.getHeight();
        // doubleBorder is twice border, and contentX starts one border in, so the player card area
        // keeps the same margin on the left and right.
        int doubleBorder = unit * 104 / 1000;
        int contentW = this.panelWidth - doubleBorder;
        int contentH;
        if (wideLayout) {
            contentH = unit * 407 / 1000;
        } else {
            contentH = unit * 361 / 1000;
        }
        int contentX = panelLeft + border;
        int contentY = this.panelTop + border;
        GameState contentState = GS60_Android_Main.gameState;
        // The card fill is drawn at alpha 140, and its touch region (code 17136) is registered
        // before alpha goes back to 255 for the stroke.
        contentState.canvas.alpha = 140;
        contentState.drawNineSlice(img_insideFill, contentX, contentY, contentW, contentH, contentFillW,
                contentFillH, contentFillW / 3, contentFillH / 3, 1, 16777215, sliceScale);
        GS60_Android_Main.gameState.canvas.addTouchRegion(contentX, contentY, contentW, contentH, 17136, 792);
        GS60_Android_Main.gameState.canvas.alpha = 255;
        int contentStrokeW = img_insideStroke.getWidth();
        int contentStrokeH = img_insideStroke.getHeight();
        GS60_Android_Main.gameState.drawNineSlice(img_insideStroke, contentX, contentY, contentW, contentH,
                contentStrokeW, contentStrokeH, contentStrokeW / 3, contentStrokeH / 3, 1, 16777215, sliceScale);

        // Avatar
        int avatarX = androidx.compose.ui.text.input.a_2.C(unit, wideLayout ? 103 : 99, 1000, panelLeft);
        int avatarY = androidx.compose.ui.text.input.a_2.C(unit, !wideLayout ? 99 : 103, 1000, this.panelTop);
        int avatarSize = (wideLayout ? 309 : 265) * unit / 1000;
        GameState avatarState = GS60_Android_Main.gameState;
        int avatarScreenW = avatarState.screenWidth2;
        int avatarScreenH = avatarState.viewHeight;
        int avatarScale;
        // The avatar frame's scale comes from the shorter screen side: 80 per 768 of that side,
        // divided by the action button image's width.
        if (avatarScreenW > avatarScreenH) {
            avatarScale = (avatarScreenH * 80 / avatarState.actionButton.getWidth() << 14) / 768;
        } else {
            avatarScale = (avatarScreenW * 80 / avatarState.actionButton.getWidth() << 14) / 768;
        }
        // The picture is inset on every side by a sixteenth of the frame image's width, scaled
        // like the frame, so it sits inside the frame's border.
        int avatarInset = (int) ((long) (GS60_Android_Main.gameState.avatarFrame.getWidth() * 2 / 32 << 14)
                * avatarScale >> 14) >> 14;
        FeatureFlags2 socialLogin = GS60_Android_Main.gameState.socialState;
        int pictureSize = avatarSize - avatarInset * 2;
        // Only the picture's square is handed to the player's avatar here; the frame drawn next is
        // the nine-slice around that square.
        socialLogin.drawAvatar(avatarX + avatarInset, avatarY + avatarInset, false, pictureSize, pictureSize, 0, 0);
        GameState frameState = GS60_Android_Main.gameState;
        TiledBitmap avatarFrame = frameState.avatarFrame;
        frameState.drawNineSlice(avatarFrame, avatarX, avatarY, avatarSize, avatarSize, avatarFrame.getWidth(),
                GS60_Android_Main.gameState.avatarFrame.getHeight(),
                GS60_Android_Main.gameState.avatarFrame.getWidth() / 3,
                GS60_Android_Main.gameState.avatarFrame.getHeight() / 3, 1, 4471879, avatarScale);

        // Player name
        int infoCenterX = androidx.compose.ui.text.input.a_2.C(unit, wideLayout ? 178 : 146, 1000,
                this.panelWidth / 2 + panelLeft);
        if (FeatureFlags2.isLoggedIn() && label != null) {
            int nameW = (wideLayout ? 500 : 538) * unit / 1000;
            int nameH = (wideLayout ? 70 : 75) * unit / 1000;
            int nameX = infoCenterX - nameW / 2;
            int nameY = androidx.compose.ui.text.input.a_2.C(unit, wideLayout ? 97 : 93, 1000, this.panelTop);
            GS60_Android_Main.gameState.fontLarge.selectSlot(0, 4471353);
            GS60_Android_Main.gameState.drawText(label, nameX, nameY, nameW, nameH, 1);
        }

        // Level progress bar
        int nameShift = FeatureFlags2.isLoggedIn() && label != null ? 0
                : (wideLayout ? 55 : 60) * unit / 1000;
        int barW = (wideLayout ? 689 : 496) * unit / 1000;
        int barH = (wideLayout ? 61 : 54) * unit / 1000;
        int barX = infoCenterX - barW / 2;
        int barY = unit * (wideLayout ? 232 : 226) / 1000 + this.panelTop - nameShift;
        // The bar's padding is 12/56 of the progress image height, scaled by the same sliceScale
        // as the panel. The frame is widened by that padding on each side.
        int barPad = (int) ((GS60_Android_Main.gameState.progressBar.getHeight() * 12 / 56 << 14) * scale
                >> 14) >> 14;
        int barBottom = barY + barPad;
        int doublePad = barPad * 2;
        int frameW = barW + doublePad;
        int frameX = barX - barPad;
        int barImageH = GS60_Android_Main.gameState.progressBar.getHeight();
        // The bar image is drawn at its native height under a transform of barScale, chosen so
        // that native height fills barH plus both paddings on screen.
        int barScale = (barH + doublePad << 14) / barImageH;
        // Width in native units that appears frameW wide after scaling. Example: frameW 700 at
        // barScale 32768 (2x) gives (700<<28)/32768>>14 = 350.
        int innerW = (int) (((long) (frameW << 14) << 14) / barScale) >> 14;
        int innerY = MathHelpers.scaleAndOffset(barH, barImageH, 2, barY);
        // This transform pivots on the bar's centre and replaces the opening zoom transform.
        GS60_Android_Main.gameState.canvas.pushTransform(barScale, barScale, frameW / 2 + frameX << 14,
                barH / 2 + barY << 14, 0);
        // Centres the wider native-width bar on the same centre as the frame, so that scaling
        // about the pivot lands it on the frame.
        int innerX = frameX - (innerW - frameW) / 2;
        GameState barState = GS60_Android_Main.gameState;
        TiledBitmap progressBar = barState.progressBar;
        barState.drawNineSlice(progressBar, innerX, innerY, innerW, barImageH, progressBar.getWidth(),
                barImageH, GS60_Android_Main.gameState.progressBar.getWidth() / 3,
                GS60_Android_Main.gameState.progressBar.getHeight() / 3, 17, 16777215);
        int margin = (int) ((GS60_Android_Main.gameState.progressBar.getWidth() * 10 / 96 << 14) * scale
                >> 14) >> 14;
        // Experience is stat 6, narrowed to int, and xpRemaining turns it into progress within
        // the current level.
        int experience = (int) GS60_Android_Main.gameState.bitFlags.getTotal(6);
        GameState progressState = GS60_Android_Main.gameState;
        int progress = progressState.xpRemaining(progressState.currentKeyIndex, experience);
        GameState levels = GS60_Android_Main.gameState;
        int level = levels.currentKeyIndex;
        int[] thresholds = levels.keyTimes;
        int levelSpan;
        // keyTimes are cumulative, so a level's span is the difference from the previous
        // threshold; level 0 spans from zero to thresholds[0].
        if (level == 0) {
            levelSpan = thresholds[level];
        } else {
            levelSpan = thresholds[level] - thresholds[level - 1];
        }
        int filled;
        // On the last level the bar is always full. Otherwise the fill is proportional: innerW
        // 350, progress 30 and span 120 give 87.
        if (level < levels.levelCount - 1) {
            filled = innerW * progress / levelSpan;
        } else {
            filled = innerW;
        }
        if (filled >= innerW) {
            filled = innerW;
        }
        // Fills narrower than the bar image are rounded down to an even width, so 87 becomes 86.
        int fillWidth = filled < levels.progressBar.getWidth() ? filled / 2 * 2 : filled;
        GS60_Android_Main.gameState.drawProgressFill(innerX, innerY, fillWidth, barImageH, 0, 0, 0);
        GS60_Android_Main.gameState.canvas.popTransform();
        GS60_Android_Main.gameState.fontLarge.selectSlot(13954795, 16777215);
        buffer.setLength(0);
        int textH = unit * 51 / 1000;
        GameState percentState = GS60_Android_Main.gameState;
        int percent;
        // The percent uses the same ratio as the fill: 30 of 120 shows 25%. It is capped at 100,
        // and the last level always shows 100%.
        if (percentState.currentKeyIndex == percentState.levelCount - 1) {
            percent = 100;
        } else {
            percent = progress * 100 / levelSpan;
        }
        buffer.append(percent > 100 ? 100 : percent);
        buffer.append("%");
        GS60_Android_Main.gameState.drawText(buffer.toString(), innerX,
                MathHelpers.scaleAndOffset(barImageH, textH, 2, innerY), innerW, textH, 1);

        // Level label
        int levelW = (wideLayout ? 363 : 391) * unit / 1000;
        int levelH = (wideLayout ? 54 : 58) * unit / 1000;
        int levelX = infoCenterX - levelW / 2;
        int levelY = androidx.compose.ui.text.input.a_2.C(levelH, 116, 100, barBottom);
        buffer.setLength(0);
        buffer.append("Level ");
        // level is zero-based (level 0 reads thresholds[0]), so the label shows level + 1.
        GameState.appendNumberWithCommas(buffer, GS60_Android_Main.gameState.currentKeyIndex + 1);
        GS60_Android_Main.gameState.fontLarge.selectSlot(0, 4471879);
        GS60_Android_Main.gameState.drawText(buffer.toString(), levelX, levelY, levelW, levelH, 1);

        // Coin balance
        int coinsShift;
        // Without a name line, the coin bar moves up by 40 or 45 per thousand of unit; the coin
        // text uses the same shift.
        if (FeatureFlags2.isLoggedIn() && label != null) {
            coinsShift = 0;
        } else {
            coinsShift = (wideLayout ? 40 : 45) * unit / 1000;
        }
        TiledBitmap bankroll = this.bankrollBar;
        if (bankroll == null || !bankroll.isLoaded()) {
            if (this.bankrollBar == null) {
                this.bankrollBar = new TiledBitmap();
            }
            this.bankrollBar.load("/m__playercard_bankroll_bar.png");
        }
        int bankrollImageW = this.bankrollBar.getWidth();
        int bankrollImageH = this.bankrollBar.getHeight();
        int bankrollW = (wideLayout ? 464 : 315) * unit / 1000;
        int bankrollH = (wideLayout ? 113 : 91) * unit / 1000;
        int bankrollX = androidx.compose.ui.text.input.a_2.C(bankrollImageH, 8, 455, frameX + margin);
        int bankrollY = this.panelTop + (wideLayout ? unit * 299 / 1000 : unit * 257 / 887) - coinsShift;
        // Corners are scaled to the bar's on-screen height. This bankrollScale is also reused for
        // the team boxes and for placing the close button.
        int bankrollScale = (bankrollH << 14) / bankrollImageH;
        GS60_Android_Main.gameState.drawNineSlice(this.bankrollBar, bankrollX, bankrollY, bankrollW, bankrollH,
                bankrollImageW, bankrollImageH, bankrollImageW / 3, bankrollImageH / 3, 1, 16777215, bankrollScale);
        // The coin count is stat 0, narrowed to int before being formatted.
        int coins = (int) GS60_Android_Main.gameState.bitFlags.getTotal(0);
        int coinsX = androidx.compose.ui.text.input.a_2.C(bankrollW, 33, 455, bankrollX);
        int coinsW = bankrollW * 295 / 455;
        int coinsNumerator;
        int coinsDenominator;
        if (wideLayout) {
            coinsNumerator = unit * 333;
            coinsDenominator = 1000;
        } else {
            coinsNumerator = unit * 276;
            coinsDenominator = 887;
        }
        int coinsY = this.panelTop + coinsNumerator / coinsDenominator - coinsShift;
        buffer.setLength(0);
        GameState.appendNumberWithCommas(buffer, coins);
        GS60_Android_Main.gameState.fontLarge.selectSlot(0, 16777215);
        GS60_Android_Main.gameState.drawText(buffer.toString(), coinsX, coinsY, coinsW, textH, 1);

        // Buy Coins button
        TiledBitmap actionButton = GS60_Android_Main.gameState.actionButton;
        if (actionButton == null || !actionButton.isLoaded()) {
            GameState buttonState = GS60_Android_Main.gameState;
            if (buttonState.actionButton == null) {
                buttonState.actionButton = new TiledBitmap();
            }
            buttonState.actionButton.load("/m2_action_btn.png");
        }
        int actionButtonW = GS60_Android_Main.gameState.actionButton.getWidth();
        // The Buy Coins button is vertically centred on the coin text's middle line.
        int coinsCenterY = textH / 2 + coinsY;
        int buyW = (wideLayout ? 247 : 200) * unit / 1000;
        int buyH = (wideLayout ? 130 : 104) * unit / 1000;
        int buyX = androidx.compose.ui.text.input.a_2.C(actionButtonW, 9, 120,
                MathHelpers.sumMinusTwo(frameX, frameW, margin, buyW));
        int buyY = coinsCenterY - buyH / 2;
        GS60_Android_Main.gameState.fontLarge.selectSlot(0, 5251842);
        GS60_Android_Main.gameState.drawButton("Buy Coins", 17135, 50, buyX, buyY, buyW, buyH, buyW * 8 / 10,
                buyH * 45 / 100, 0);

        // Manage Logins / Invite Friends buttons
        int buttonW;
        // The tall layout measures these buttons in 887ths of unit. Its height also switches
        // between 113 and 123 on the same 1.4 aspect cut used for the panel.
        if (wideLayout) {
            buttonW = unit * 452 / 1000;
        } else {
            buttonW = unit * 387 / 887;
        }
        int buttonH;
        if (wideLayout) {
            buttonH = unit * 124 / 1000;
        } else {
            GameState ratioState = GS60_Android_Main.gameState;
            int ratioH = ratioState.viewHeight;
            int ratioW = ratioState.screenWidth2;
            buttonH = ((ratioH > ratioW ? (ratioH << 14) / ratioW : (ratioW << 14) / ratioH) <= 22937 ? 113 : 123)
                    * unit / 887;
        }
        int buttonShift;
        if (wideLayout) {
            // In the side-by-side layout, a logged-out player's button row moves down by 44 or 50
            // per 887 of unit. The stats and support row is moved up by the same amount.
            if (!FeatureFlags2.isLoggedIn()) {
                GameState ratioState = GS60_Android_Main.gameState;
                int ratioH = ratioState.viewHeight;
                int ratioW = ratioState.screenWidth2;
                buttonShift = ((ratioH > ratioW ? (ratioH << 14) / ratioW : (ratioW << 14) / ratioH) <= 22937
                        ? 44 : 50) * unit / 887;
            } else {
                buttonShift = 0;
            }
        } else {
            buttonShift = 0;
        }
        int rowNumerator;
        int rowDenominator;
        if (wideLayout) {
            rowNumerator = unit * 479;
            rowDenominator = 1000;
        } else {
            GameState ratioState = GS60_Android_Main.gameState;
            int ratioH = ratioState.viewHeight;
            int ratioW = ratioState.screenWidth2;
            rowNumerator = ((ratioH > ratioW ? (ratioH << 14) / ratioW : (ratioW << 14) / ratioH) <= 22937
                    ? 361 : 356) * unit;
            rowDenominator = 887;
        }
        // Without a team, the row moves down by 15 per thousand of unit.
        int buttonY = this.panelTop + rowNumerator / rowDenominator + buttonShift
                + (hasTeam ? 0 : unit * 15 / 1000);
        int buttonX;
        // The wide layout always puts these buttons in the right column. The tall layout puts
        // Manage Logins at the left margin when Invite Friends will sit beside it, and centres it
        // otherwise.
        if (FeatureFlags2.isLoggedIn()) {
            if (wideLayout) {
                buttonX = androidx.compose.ui.text.input.a_2.C(unit, 881, 1000, panelLeft);
            } else {
                buttonX = androidx.compose.ui.text.input.a_2.C(unit, 56, 887, panelLeft);
            }
        } else {
            if (wideLayout) {
                buttonX = androidx.compose.ui.text.input.a_2.C(unit, 881, 1000, panelLeft);
            } else {
                buttonX = MathHelpers.scaleAndOffset(this.panelWidth, buttonW, 2, panelLeft);
            }
        }
        // The touch area (code 17130) is registered before the image is loaded, so the button
        // responds even on frames where its icon is not yet ready.
        GS60_Android_Main.gameState.drawInView(buttonX, buttonY, buttonW, buttonH, buttonX, buttonY, buttonW,
                buttonH, 17130, 50, 0);
        TiledBitmap loginsImage = this.manageLoginsButton;
        if (loginsImage == null || !loginsImage.isLoaded()) {
            if (this.manageLoginsButton == null) {
                this.manageLoginsButton = new TiledBitmap();
            }
            this.manageLoginsButton.load("/m2_home_generic_unlock_button.png");
        }
        GS60_Android_Main.gameState.drawButton(null, 0, 50, buttonX, buttonY, buttonW, buttonH, buttonW, buttonH,
                0, false, 3492990);
        int loginsIconW = this.manageLoginsButton.getWidth();
        // The frame border is a sixth of the button frame image's width, scaled by uiScale from
        // 14-bit fixed point.
        long frameBorderFixed = GS60_Android_Main.gameState.buttonFrame.getWidth() * 20 / 120 << 14;
        GameState iconState = GS60_Android_Main.gameState;
        int frameBorder = (int) (frameBorderFixed * iconState.uiScale >> 14) >> 14;
        int doubleFrameBorder = frameBorder * 2;
        int iconSize = MathHelpers.scaleDifference(buttonH, doubleFrameBorder, 6, 10);
        // The same padding places the square icon both down from the top and in from the left, so
        // it sits centred vertically at the button's left end.
        int iconPad = (buttonH - iconSize) / 2;
        Renderer iconCanvas = iconState.canvas;
        TiledBitmap loginsIcon = this.manageLoginsButton;
        int iconX = buttonX + iconPad;
        int iconX0 = iconX << 14;
        int iconY = buttonY + iconPad;
        int iconY0 = iconY << 14;
        int iconSizeFixed = iconSize << 14;
        int iconX1 = iconX0 + iconSizeFixed;
        int iconY1 = iconY0 + iconSizeFixed;
        int iconSource = loginsIconW << 14;
        iconCanvas.drawTexturedQuad(loginsIcon, iconX0, iconY0, iconX1, iconY0, iconX0, iconY1, iconX1, iconY1, 0, 0,
                iconSource, iconSource, 16777215);
        GS60_Android_Main.gameState.fontLarge.selectSlot(0, 16777215);
        int labelX = frameBorder / 2 + (iconX + iconSize);
        // The label fills what remains right of the icon, less both frame borders and a tenth of
        // the frame image width.
        int labelW = buttonW - iconSize - iconPad - doubleFrameBorder
                - GS60_Android_Main.gameState.buttonFrame.getWidth() / 10;
        GS60_Android_Main.gameState.drawText("Manage Logins", labelX, iconY, labelW, iconSize, 1);
        GS60_Android_Main.gameState.canvas.popTransform();
        // Invite Friends appears only when logged in: stacked under Manage Logins in the wide
        // layout, or mirrored to the right margin in the tall one. It reuses Manage Logins' sizes
        // and icon math.
        if (FeatureFlags2.isLoggedIn()) {
            if (wideLayout) {
                buttonY += buttonH;
            } else {
                // Mirrors the 56/887 left margin used by Manage Logins, so the two buttons sit
                // symmetrically.
                buttonX = panelLeft + this.panelWidth - unit * 56 / 887 - buttonW;
            }
            GS60_Android_Main.gameState.drawInView(buttonX, buttonY, buttonW, buttonH, buttonX, buttonY, buttonW,
                    buttonH, 17131, 50, 0);
            TiledBitmap inviteImage = this.facebookButton;
            if (inviteImage == null || !inviteImage.isLoaded()) {
                if (this.facebookButton == null) {
                    this.facebookButton = new TiledBitmap();
                }
                this.facebookButton.load("/m2_home_facebook_button2.png");
            }
            GS60_Android_Main.gameState.drawButton(null, 0, 50, buttonX, buttonY, buttonW, buttonH, buttonW,
                    buttonH, 0, false, 3492990);
            int inviteIconW = this.facebookButton.getWidth();
            long inviteBorderFixed = GS60_Android_Main.gameState.buttonFrame.getWidth() * 20 / 120 << 14;
            GameState inviteState = GS60_Android_Main.gameState;
            int inviteBorder = (int) (inviteBorderFixed * inviteState.uiScale >> 14) >> 14;
            int doubleInviteBorder = inviteBorder * 2;
            int inviteIconSize = MathHelpers.scaleDifference(buttonH, doubleInviteBorder, 6, 10);
            int invitePad = (buttonH - inviteIconSize) / 2;
            Renderer inviteCanvas = inviteState.canvas;
            TiledBitmap inviteIcon = this.facebookButton;
            int inviteX = buttonX + invitePad;
            int inviteX0 = inviteX << 14;
            int inviteY = buttonY + invitePad;
            int inviteY0 = inviteY << 14;
            int inviteSizeFixed = inviteIconSize << 14;
            int inviteX1 = inviteX0 + inviteSizeFixed;
            int inviteY1 = inviteY0 + inviteSizeFixed;
            int inviteSource = inviteIconW << 14;
            inviteCanvas.drawTexturedQuad(inviteIcon, inviteX0, inviteY0, inviteX1, inviteY0, inviteX0, inviteY1, inviteX1,
                    inviteY1, 0, 0, inviteSource, inviteSource, 16777215);
            GS60_Android_Main.gameState.fontLarge.selectSlot(0, 16777215);
            int inviteLabelW = buttonW - inviteIconSize - invitePad - doubleInviteBorder
                    - GS60_Android_Main.gameState.buttonFrame.getWidth() / 10;
            GS60_Android_Main.gameState.drawText("Invite Friends", inviteX + inviteIconSize + inviteBorder, inviteY,
                    inviteLabelW, inviteIconSize, 1);
            GS60_Android_Main.gameState.canvas.popTransform();
        }

        // Stats and support buttons
        int smallW = (wideLayout ? unit * 182 : unit * 229) / 1000;
        int smallH = (wideLayout ? unit * 218 : unit * 275) / 1000;
        int statsX = panelLeft + (wideLayout ? unit * 921 / 1000 : unit * 178 / 887);
        // This row moves by buttonShift opposite to the button row. Without a team it moves up by
        // the same 521/1000 of unit that sized the panel.
        int smallY = this.panelTop + (wideLayout ? unit * 747 : unit * 1056) / 1000 - buttonShift
                - (hasTeam ? 0 : unit * 521 / 1000);
        TiledBitmap statsImage = this.statsButton;
        if (statsImage == null || !statsImage.isLoaded()) {
            if (this.statsButton == null) {
                this.statsButton = new TiledBitmap();
            }
            this.statsButton.load("/m2_postgame_stats_button.png");
        }
        int statsImageW = this.statsButton.getWidth();
        int statsImageH = this.statsButton.getHeight();
        GS60_Android_Main.gameState.drawInView(statsX, smallY, smallW, smallH, statsX, smallY, smallW, smallH,
                17133, 50, 0);
        Renderer statsCanvas = GS60_Android_Main.gameState.canvas;
        TiledBitmap statsIcon = this.statsButton;
        int statsX0 = statsX << 14;
        // smallY0 and smallY1 are computed once here and reused for the support button, which
        // shares this row.
        int smallY0 = smallY << 14;
        int statsX1 = statsX + smallW << 14;
        int smallY1 = smallY + smallH << 14;
        statsCanvas.drawTexturedQuad(statsIcon, statsX0, smallY0, statsX1, smallY0, statsX0, smallY1, statsX1, smallY1, 0,
                0, statsImageW << 14, statsImageH << 14, 16777215);
        GS60_Android_Main.gameState.canvas.popTransform();
        int supportNumerator;
        int supportDenominator;
        if (wideLayout) {
            supportNumerator = unit * 1109;
            supportDenominator = 1000;
        } else {
            supportNumerator = unit * 509;
            supportDenominator = 887;
        }
        int supportX = panelLeft + supportNumerator / supportDenominator;
        TiledBitmap supportImage = this.supportButton;
        if (supportImage == null || !supportImage.isLoaded()) {
            if (this.supportButton == null) {
                this.supportButton = new TiledBitmap();
            }
            this.supportButton.load("/m2_home_support_button.png");
        }
        int supportImageW = this.supportButton.getWidth();
        int supportImageH = this.supportButton.getHeight();
        GS60_Android_Main.gameState.drawInView(supportX, smallY, smallW, smallH, supportX, smallY, smallW, smallH,
                17134, 50, 0);
        Renderer supportCanvas = GS60_Android_Main.gameState.canvas;
        TiledBitmap supportIcon = this.supportButton;
        int supportX0 = supportX << 14;
        int supportX1 = supportX + smallW << 14;
        supportCanvas.drawTexturedQuad(supportIcon, supportX0, smallY0, supportX1, smallY0, supportX0, smallY1, supportX1,
                smallY1, 0, 0, supportImageW << 14, supportImageH << 14, 16777215);
        GS60_Android_Main.gameState.canvas.popTransform();

        // Team section
        if (hasTeam) {
            int teamFillW = img_insideFill.getWidth();
            int teamFillH = img_insideFill.getHeight();
            int teamBoxY;
            int teamBoxW;
            int teamBoxH;
            if (wideLayout) {
                teamBoxH = unit * 504 / 1000;
                teamBoxW = unit * 813 / 1000;
                teamBoxY = androidx.compose.ui.text.input.a_2.C(unit, 441, 1000, this.panelTop);
            } else {
                teamBoxW = this.panelWidth - doubleBorder;
                teamBoxH = unit * 548 / 1000;
                teamBoxY = androidx.compose.ui.text.input.a_2.C(unit, 527, 1000, this.panelTop);
            }
            int teamBoxX = panelLeft + border;
            GameState teamState = GS60_Android_Main.gameState;
            // The team box is drawn the same way as the player card area, translucent fill then
            // opaque stroke, but with corners scaled by bankrollScale.
            teamState.canvas.alpha = 140;
            teamState.drawNineSlice(img_insideFill, teamBoxX, teamBoxY, teamBoxW, teamBoxH, teamFillW, teamFillH,
                    teamFillW / 3, teamFillH / 3, 1, 16777215, bankrollScale);
            GS60_Android_Main.gameState.canvas.alpha = 255;
            int teamStrokeW = img_insideStroke.getWidth();
            int teamStrokeH = img_insideStroke.getHeight();
            GS60_Android_Main.gameState.drawNineSlice(img_insideStroke, teamBoxX, teamBoxY, teamBoxW, teamBoxH,
                    teamStrokeW, teamStrokeH, teamStrokeW / 3, teamStrokeH / 3, 1, 16777215, bankrollScale);
            // The whole team box reports code 17132, the same code the See More button carries, so
            // a tap anywhere in the box acts like that button.
            GS60_Android_Main.gameState.canvas.addTouchRegion(teamBoxX, teamBoxY, teamBoxW, teamBoxH, 17132, 792);

            // Team place ribbon
            int ribbonW = (wideLayout ? unit * 103 : unit * 115) / 1000;
            int ribbonH = (wideLayout ? unit * 150 : unit * 167) / 1000;
            int ribbonX = panelLeft + (wideLayout ? unit * 85 : unit * 87) / 1000;
            int ribbonY = this.panelTop + (wideLayout ? unit * 469 : unit * 560) / 1000;
            int place = this.teamPlace;
            TiledBitmap ribbon;
            // Places 1 to 3 each have their own ribbon image. Any other place, including 0 or a
            // negative number, loads the generic ribbon, but only places above 0 draw it.
            if (place == 1) {
                TiledBitmap first = this.ribbonFirst;
                if (first == null || !first.isLoaded()) {
                    if (this.ribbonFirst == null) {
                        this.ribbonFirst = new TiledBitmap();
                    }
                    this.ribbonFirst.load("/m2_leaderboard_team_place_ribbon_1.png");
                }
                ribbon = this.ribbonFirst;
            } else if (place == 2) {
                TiledBitmap second = ribbonSecond;
                if (second == null || !second.isLoaded()) {
                    if (ribbonSecond == null) {
                        ribbonSecond = new TiledBitmap();
                    }
                    ribbonSecond.load("/m2_leaderboard_team_place_ribbon_2.png");
                }
                ribbon = ribbonSecond;
            } else if (place == 3) {
                TiledBitmap third = ribbonThird;
                if (third == null || !third.isLoaded()) {
                    if (ribbonThird == null) {
                        ribbonThird = new TiledBitmap();
                    }
                    ribbonThird.load("/m2_leaderboard_team_place_ribbon_3.png");
                }
                ribbon = ribbonThird;
            } else {
                TiledBitmap other = ribbonOther;
                if (other == null || !other.isLoaded()) {
                    if (ribbonOther == null) {
                        ribbonOther = new TiledBitmap();
                    }
                    ribbonOther.load("/m2_leaderboard_team_place_ribbon_n.png");
                }
                ribbon = ribbonOther;
            }
            if (place > 0) {
                Renderer ribbonCanvas = GS60_Android_Main.gameState.canvas;
                int ribbonX0 = ribbonX << 14;
                int ribbonY0 = ribbonY << 14;
                int ribbonX1 = ribbonX + ribbonW << 14;
                int ribbonY1 = ribbonH + ribbonY << 14;
                ribbonCanvas.drawTexturedQuad(ribbon, ribbonX0, ribbonY0, ribbonX1, ribbonY0, ribbonX0, ribbonY1, ribbonX1,
                        ribbonY1, 0, 0, ribbon.getWidth() << 14, ribbon.getHeight() << 14, 16777215);
                // Places from 4 on show their number on the generic ribbon
                if (place >= 4) {
                    GS60_Android_Main.gameState.fontLarge.selectSlot(0, 0);
                    numberBuffer.setLength(0);
                    StringBuffer placeText = numberBuffer.append(place);
                    GS60_Android_Main.gameState.drawText(placeText.toString(),
                            androidx.compose.ui.text.input.a_2.C(ribbonW, 36, 100, ribbonX),
                            androidx.compose.ui.text.input.a_2.C(ribbonW, 49, 100, ribbonY), ribbonW * 32 / 100,
                            ribbonW * 52 / 100, 1);
                }
            }

            // Team flag and name
            StringBuffer teamBuffer = new StringBuffer(1024);
            int flagW = (wideLayout ? unit * 170 : unit * 193) / 1000;
            int flagH = (wideLayout ? unit * 115 : unit * 131) / 1000;
            int flagX = panelLeft + (wideLayout ? unit * 205 : unit * 214) / 1000;
            int flagY = this.panelTop + (wideLayout ? unit * 492 : unit * 582) / 1000;
            GameState flagState = GS60_Android_Main.gameState;
            // The flag is found through the leaderboard from the same curStateId that decides team
            // membership. The flag stroke image is passed along so it is drawn with the flag.
            int flagIndex = flagState.adController.loadMenuIcon(flagState.curStateId);
            TiledBitmap flagBorder = this.flagStroke;
            if (flagBorder == null || !flagBorder.isLoaded()) {
                if (this.flagStroke == null) {
                    this.flagStroke = new TiledBitmap();
                }
                this.flagStroke.load("/menu__flag_stroke_color.png");
            }
            GameState.drawFlag(GS60_Android_Main.gameState.adController.flagImages[flagIndex], this.flagStroke, flagX << 14,
                    flagY << 14, flagW << 14, flagH << 14, 0, 0, 0, -1);
            int teamNameW = (wideLayout ? unit * 441 : unit * 494) / 1000;
            int teamNameH = (wideLayout ? unit * 70 : unit * 75) / 1000;
            int teamNameX = panelLeft + (wideLayout ? unit * 387 : unit * 419) / 1000;
            int teamNameOffset = (wideLayout ? unit * 479 : unit * 569) / 1000;
            // The team name is the curStateId entry of the TeamNames string table.
            teamBuffer.append(GS60_Android_Main.gameState.adController.strings.findChild("TeamNames")
                    .getChildAt(GS60_Android_Main.gameState.curStateId).getText());
            GS60_Android_Main.gameState.fontLarge.selectSlot(0, 4471353);
            GS60_Android_Main.gameState.drawText(teamBuffer.toString(), teamNameX, this.panelTop + teamNameOffset,
                    teamNameW, teamNameH, 1);

            // Team score pill
            int pillW = (wideLayout ? unit * 340 : unit * 387) / 1000;
            // The score pill is one border tall in the wide layout and 58 per thousand of unit in
            // the tall one.
            int pillH = border;
            if (!wideLayout) {
                pillH = unit * 58 / 1000;
            }
            int pillX = panelLeft + (wideLayout ? unit * 437 : unit * 474) / 1000;
            int pillY = this.panelTop + (wideLayout ? unit * 555 : unit * 655) / 1000;
            TiledBitmap fill = pillFill;
            if (fill == null || !fill.isLoaded()) {
                if (pillFill == null) {
                    pillFill = new TiledBitmap();
                }
                pillFill.load("/m2_leaderboard_rank_score_pill_fill_color.png");
            }
            TiledBitmap stroke = pillStroke;
            if (stroke == null || !stroke.isLoaded()) {
                if (pillStroke == null) {
                    pillStroke = new TiledBitmap();
                }
                pillStroke.load("/m2_leaderboard_rank_score_pill_stroke_color.png");
            }
            int pillStrokeW = pillStroke.getWidth();
            int pillStrokeH = pillStroke.getHeight();
            GameState pillStrokeState = GS60_Android_Main.gameState;
            // Pill corners take a third of the image width and half its height, so the ends are
            // fully rounded. The stroke goes under the fill, each tinted by a theme colour.
            pillStrokeState.drawNineSlice(pillStroke, pillX, pillY, pillW, pillH, pillStrokeW, pillStrokeH,
                    pillStrokeW / 3, pillStrokeH / 2, 9, pillStrokeState.screen.getColor(2, 16, true));
            int pillFillW = pillFill.getWidth();
            int pillFillH = pillFill.getHeight();
            GameState pillFillState = GS60_Android_Main.gameState;
            pillFillState.drawNineSlice(pillFill, pillX, pillY, pillW, pillH, pillFillW, pillFillH, pillFillW / 3,
                    pillFillH / 2, 9, pillFillState.screen.getColor(2, 0, true));
            teamBuffer.setLength(0);
            long score = this.teamScore;
            GameState.appendNumberWithCommas(teamBuffer, score);
            GS60_Android_Main.gameState.fontLarge.selectSlot(0, 4471353);
            // The text is inset a quarter of the pill height on each side and drops 11% of the
            // height, so a 58 px pill gets a 14 px margin and 52 px tall text.
            GS60_Android_Main.gameState.drawText(teamBuffer.toString(), pillH / 4 + pillX,
                    androidx.compose.ui.text.input.a_2.C(pillH, 110, 1000, pillY), pillW - pillH / 2,
                    pillH * 90 / 100, 1);

            // Weekly contribution
            int captionW = (wideLayout ? unit * 738 : unit * 685) / 1000;
            int captionH = (wideLayout ? unit * 67 : unit * 62) / 1000;
            int captionX = MathHelpers.scaleAndOffset(teamBoxW, captionW, 2, teamBoxX);
            int captionOffset = (wideLayout ? unit * 636 : unit * 750) / 1000;
            GS60_Android_Main.gameState.drawText("Your Weekly Contribution:", captionX,
                    this.panelTop + captionOffset, captionW, captionH, 1);
            int contributionW = (wideLayout ? unit * 308 : unit * 333) / 1000;
            int contributionH = (wideLayout ? unit * 69 : unit * 64) / 1000;
            int contributionX = MathHelpers.scaleAndOffset(teamBoxW, contributionW, 2, teamBoxX);
            int contributionY = this.panelTop + (wideLayout ? unit * 724 : unit * 844) / 1000;
            int contributionStrokeW = pillStroke.getWidth();
            int contributionStrokeH = pillStroke.getHeight();
            GameState contributionStrokeState = GS60_Android_Main.gameState;
            contributionStrokeState.drawNineSlice(pillStroke, contributionX, contributionY, contributionW,
                    contributionH, contributionStrokeW, contributionStrokeH, contributionStrokeW / 3,
                    contributionStrokeH / 2, 9, contributionStrokeState.screen.getColor(2, 16, true));
            int contributionFillW = pillFill.getWidth();
            int contributionFillH = pillFill.getHeight();
            GameState contributionFillState = GS60_Android_Main.gameState;
            contributionFillState.drawNineSlice(pillFill, contributionX, contributionY, contributionW, contributionH,
                    contributionFillW, contributionFillH, contributionFillW / 3, contributionFillH / 2, 9,
                    contributionFillState.screen.getColor(2, 0, true));
            teamBuffer.setLength(0);
            // The int contribution is widened to long for the same formatter the team score uses.
            long contribution = weeklyContribution;
            GameState.appendNumberWithCommas(teamBuffer, contribution);
            GS60_Android_Main.gameState.fontLarge.selectSlot(0, 4471353);
            GS60_Android_Main.gameState.drawText(teamBuffer.toString(), contributionH / 4 + contributionX,
                    androidx.compose.ui.text.input.a_2.C(contributionH, 110, 1000, contributionY),
                    contributionW - contributionH / 2, contributionH * 90 / 100, 1);

            // See More button
            int seeMoreW = (wideLayout ? unit * 293 : unit * 289) / 1000;
            int seeMoreH = unit * 109 / 1000;
            int seeMoreX = MathHelpers.scaleAndOffset(teamBoxW, seeMoreW, 2, teamBoxX);
            int seeMoreOffset = (wideLayout ? unit * 798 : unit * 929) / 1000;
            GS60_Android_Main.gameState.drawButton("See More", 17132, 50, seeMoreX, this.panelTop + seeMoreOffset,
                    seeMoreW, seeMoreH, 0, 0, 0, true, 16115065);
        }

        // Close button at the top right corner, kept on screen
        TiledBitmap closeImage = this.closeButton;
        if (closeImage == null || !closeImage.isLoaded()) {
            if (this.closeButton == null) {
                this.closeButton = new TiledBitmap();
            }
            this.closeButton.load("/m2_close_x.png");
        }
        // The close button is 135 per thousand of unit and centred on a point inset from the
        // panel's top-right corner. The inset is a tenth of the inside image height, scaled by
        // bankrollScale.
        int closeSize = unit * 135 / 1000;
        int panelRight = panelLeft + this.panelWidth;
        long closeInsetFixed = img_insideFill.getHeight() * 9 / 90 << 14;
        long closeScale = bankrollScale;
        int halfClose = closeSize / 2;
        int closeX = panelRight - ((int) (closeInsetFixed * closeScale >> 14) >> 14) - halfClose;
        int screenRight = GS60_Android_Main.gameState.screenWidth2;
        // The button is pulled back left so that its right edge never passes the screen width; the
        // top edge is not clamped.
        if (closeX + closeSize > screenRight) {
            closeX = screenRight - closeSize;
        }
        int closeY = this.panelTop + ((int) ((img_insideFill.getHeight() * 9 / 90 << 14) * closeScale >> 14) >> 14)
                - halfClose;
        int closeImageW = this.closeButton.getWidth();
        int closeImageH = this.closeButton.getHeight();
        // The button's touch area uses code 17129, the same as the full-screen region, with 150 as
        // the value where the other buttons pass 50.
        GS60_Android_Main.gameState.drawInView(closeX, closeY, closeSize, closeSize, closeX, closeY, closeSize,
                closeSize, 17129, 150, 0);
        Renderer closeCanvas = GS60_Android_Main.gameState.canvas;
        TiledBitmap closeIcon = this.closeButton;
        int closeX0 = closeX << 14;
        int closeY0 = closeY << 14;
        int closeX1 = closeX + closeSize << 14;
        int closeY1 = closeY + closeSize << 14;
        closeCanvas.drawTexturedQuad(closeIcon, closeX0, closeY0, closeX1, closeY0, closeX0, closeY1, closeX1, closeY1, 0, 0,
                closeImageW << 14, closeImageH << 14, 16777215);
        GS60_Android_Main.gameState.canvas.popTransform();
        GS60_Android_Main.gameState.canvas.popTransform();
    }

    /*
     * Draws a statistics dialog for the gameState.piles entry chosen by cursorIndex2 each time
     * drawDialog runs, reading and writing the shared GS60_Android_Main.gameState. Panel size comes
     * from the view's aspect ratio, and a 300 ms eased fade and scale then opens or closes it. A tiled
     * pattern, a nine-slice frame and border, a close button, optional side arrows, and two boxes
     * drawn by drawScoreBox follow. Images load lazily into fields on first use, so later steps rely
     * on earlier loads. Pixel coordinates are shifted left 14 bits into the canvas's fixed-point form,
     * where 16384 is 1.0.
     */
    /**
     * Passed to drawInView as the ids of the left and right arrows, in the slot where the close
     * button passes 53006.
     */
    private static final int ARROW_PREV_BTN_ID = 53007;
    private static final int ARROW_NEXT_BTN_ID = 53008;
    public int state;
    public String caption;
    public TiledBitmap closeImage2;

    /**
     * Draws one box as two nine-slice passes over the same rectangle: the fill at alpha 98, then
     * the stroke at full alpha, with corners sized by cornerSize. It leaves alpha at 255 and sets
     * fillImage, which drawDialog later reads for the arrow margin.
     */
    public final void drawScoreBox(int x, int y, int w, int h, int cornerSize) {
        if (fillImage == null || !fillImage.loaded) {
            if (fillImage == null) fillImage = new TiledBitmap();
            fillImage.load("/m2_scorebox_fill_color.png");
        }
        if (overlayImage == null || !overlayImage.loaded) {
            if (overlayImage == null) overlayImage = new TiledBitmap();
            overlayImage.load("/m2_scorebox_stroke_color.png");
        }
        GS60_Android_Main.gameState.canvas.alpha = 98;
        GS60_Android_Main.gameState.drawNineSlice(fillImage, x, y, w, h,
                fillImage.width, fillImage.height,
                fillImage.width / 3, fillImage.height / 3,
                1, 16777215, cornerSize);
        GS60_Android_Main.gameState.canvas.alpha = 255;
        GS60_Android_Main.gameState.drawNineSlice(overlayImage, x, y, w, h,
                overlayImage.width, overlayImage.height,
                overlayImage.width / 3, overlayImage.height / 3,
                1, 16777215, cornerSize);
    }

    /**
     * Lays out and draws the whole dialog for one frame and must be called every frame while it is
     * shown. The open/close animation is driven by uptime rather than by a frame count.
     */
    public final void drawDialog() {
        int viewWidth = GS60_Android_Main.gameState.screenWidth2;
        int viewHeight = GS60_Android_Main.gameState.viewHeight;
        // Long side over short side in 14-bit fixed point; 22937 is about 1.4
        int aspect = viewHeight > viewWidth ? (viewHeight << 14) / viewWidth : (viewWidth << 14) / viewHeight;
        // In landscape, at 1920x1080 the aspect is 29127, which is above 22937. So panelWidth =
        // 1080*1025/1000 = 1107, under the 90% cap of 1728, and panelHeight = 8846*1107/10000 =
        // 979.
        if (viewWidth > viewHeight) {
            panelWidth = (aspect <= 22937 ? viewHeight * 778 : viewHeight * 1025) / 1000;
            if (panelWidth > (viewWidth * 90) / 100) {
                panelWidth = (viewWidth * 90) / 100;
            }
        } else {
            panelWidth = (aspect <= 22937 ? viewWidth * 778 : viewWidth * 955) / 1000;
        }
        panelHeight = (aspect <= 22937 ? 9000 : 8846) * panelWidth / 10000;
        // Centres horizontally on the screenWidth field, but vertically on gameState.viewHeight.
        offsetX = (screenWidth - panelWidth) / 2;
        offsetY = (viewHeight - panelHeight) / 2;
        if (patternImage == null || !patternImage.loaded) {
            if (patternImage == null) {
                patternImage = new TiledBitmap();
            }
            patternImage.load("/m2__settings_pattern.png");
        }
        if (frameImage == null || !frameImage.loaded) {
            if (frameImage == null) {
                frameImage = new TiledBitmap();
            }
            frameImage.load("/m2__pregame_frame.png");
        }
        if (borderImage == null || !borderImage.loaded) {
            if (borderImage == null) {
                borderImage = new TiledBitmap();
            }
            borderImage.load("/m2__pregame_border.png");
        }
        int i = (int) SystemClock.uptimeMillis();
        int i2 = closing ? 0 : 192;
        int i3 = animStartTime;
        if (i3 == 0) {
            animStartTime = i;
            i3 = i;
        }
        // The uptime is truncated to int, so elapsed time can turn negative when that value wraps;
        // the animation then restarts from zero instead of using a bogus delay.
        int i4 = i - i3;
        if (i4 < 0) {
            animStartTime = i;
            i4 = 0;
        }
        int sineEase;
        // While under 300 ms, gameState.cardWidth2 is capped at 16. The backdrop alpha is
        // 192*ease>>14, so halfway through (ease 8192) it is 96. Closing mirrors the ease from
        // 16384 down to 0.
        if (i4 < 300) {
            if (16 < GS60_Android_Main.gameState.cardWidth2) {
                GS60_Android_Main.gameState.cardWidth2 = 16;
            }
            sineEase = GameState.sineEase(i4, 300, true);
            if (closing) {
                sineEase = 16384 - sineEase;
            }
            i2 = (192 * sineEase) >> 14;
        } else {
            if (closing) {
                releaseSprites();
                animFrame = 0;
                return;
            }
            sineEase = 16384;
        }
        GS60_Android_Main.gameState.canvas.alpha = i2;
        GS60_Android_Main.gameState.bgColor = 0;
        // setLayoutFlags returns the previous flags; they are cleared only for the full-view
        // backdrop quad and restored at once.
        int undoState = GS60_Android_Main.gameState.setLayoutFlags(0, false);
        GS60_Android_Main.gameState.drawQuad(0, 0, GS60_Android_Main.gameState.screenWidth2, GS60_Android_Main.gameState.viewHeight);
        GS60_Android_Main.gameState.setLayoutFlags(undoState, true);
        GS60_Android_Main.gameState.canvas.alpha = 255;
        // The eased value is passed as both scale arguments, with the panel centre in fixed point,
        // so the panel grows from or shrinks toward its middle.
        GS60_Android_Main.gameState.canvas.pushTransform(sineEase, sineEase, (offsetX + (panelWidth / 2)) << 14, (offsetY + (panelHeight / 2)) << 14, 0);
        GameState gameState = GS60_Android_Main.gameState;
        // Scale is the short side of the view times 128 over the frame width, in 14-bit form,
        // divided by 768. The division by frameImage.width happens before the shift, so it
        // truncates. If the short side were 768 and the frame 128 wide, this gives 16384, i.e.
        // 1.0.
        int scaleForResolution = (gameState.screenWidth2 > gameState.viewHeight ? (gameState.viewHeight * 128) / frameImage.width << 14 : (gameState.screenWidth2 * 128) / frameImage.width << 14) / 768;
        long scale = scaleForResolution;
        // A sixth of the frame height, scaled: a 120-pixel frame at scale 16384 gives an inset of
        // 20.
        int inset = (int) (((frameImage.height * 20) / 120 << 14) * scale >> 14) >> 14;
        // The clip keeps the pattern inside the frame. That lets the column loop start at offsetX
        // instead of offsetX plus the inset.
        gameState.canvas.pushClip(offsetX + inset, offsetY + inset, panelWidth - inset * 2, panelHeight - inset * 2, 1);
        int tileWidth = patternImage.width;
        int tileHeight = patternImage.height;
        int step;
        for (int i5 = offsetY + inset; i5 < (offsetY + panelHeight) - inset; i5 = androidx.compose.ui.text.input.a_2.C(step, 175, 1130, i5)) {
            int i6 = offsetX;
            while (true) {
                step = panelWidth;
                if (i6 >= offsetX + step) {
                    break;
                }
                // Square tiles are 175/1130 of the panel width, so for 1107 each is 171 pixels.
                // The four corners go top-left, top-right, bottom-left, bottom-right.
                int tile = (step * 175) / 1130;
                GS60_Android_Main.gameState.canvas.drawTexturedQuad(patternImage, i6 << 14, i5 << 14, (i6 + tile) << 14, i5 << 14, i6 << 14, (i5 + tile) << 14, (i6 + tile) << 14, (i5 + tile) << 14, 0, 0, tileWidth << 14, tileHeight << 14, 16770510);
                i6 = androidx.compose.ui.text.input.a_2.C(panelWidth, 175, 1130, i6);
            }
        }
        GS60_Android_Main.gameState.canvas.popTransform();
        GS60_Android_Main.gameState.drawNineSlice(frameImage, offsetX, offsetY, panelWidth, panelHeight, frameImage.width, frameImage.height, frameImage.width / 3, frameImage.height / 3, 1, 16694658, scaleForResolution);
        // The full view is filled with the same 53006 value later stored in dialogId, then the
        // panel rectangle with 0, both with 24.
        GS60_Android_Main.gameState.canvas.addTouchRegion(0, 0, GS60_Android_Main.gameState.screenWidth2, GS60_Android_Main.gameState.viewHeight, 53006, 24);
        GS60_Android_Main.gameState.canvas.addTouchRegion(offsetX, offsetY, panelWidth, panelHeight, 0, 24);
        GS60_Android_Main.gameState.drawNineSlice(borderImage, offsetX, offsetY, panelWidth, panelHeight, borderImage.width, borderImage.height, borderImage.width / 3, borderImage.height / 3, 1, 16777215, scaleForResolution);
        if (closeImage2 == null || !closeImage2.loaded) {
            if (closeImage2 == null) {
                closeImage2 = new TiledBitmap();
            }
            closeImage2.load("/m2_close_x.png");
        }
        // The close button's side is 90/1130 of the panel width. Its centre sits on the frame's
        // top-right corner, moved inward by the inset.
        int i7 = (panelWidth * 90) / 1130;
        int i8 = (offsetX + panelWidth) - (i7 / 2) - inset;
        int i11 = (offsetY - (i7 / 2)) + inset;
        GS60_Android_Main.gameState.drawInView(i8, i11, i7, i7, i8, i11, i7, i7, 53006, 50, 0);
        GS60_Android_Main.gameState.dialogId = 53006;
        GS60_Android_Main.gameState.canvas.drawTexturedQuad(closeImage2, i8 << 14, i11 << 14, (i8 + i7) << 14, i11 << 14, i8 << 14, (i11 + i7) << 14, (i8 + i7) << 14, (i11 + i7) << 14, 0, 0, closeImage2.width << 14, closeImage2.height << 14, 16777215);
        GS60_Android_Main.gameState.canvas.popTransform();
        int borderHeight = borderImage.height;
        // Header band height is 153/1061 of the panel height. i13 is the side margin, two border
        // insets plus one frame inset, so boxWidth leaves i13 on each side.
        int i12 = (panelHeight * 153) / 1061;
        int borderInset = (int) (((borderHeight * 17) / 210 << 14) * scale >> 14) >> 14;
        int frameInset = (int) (((frameImage.height * 28) / 120 << 14) * scale >> 14) >> 14;
        int i13 = borderInset * 2 + frameInset;
        int i14 = offsetY + borderInset + frameInset;
        int boxWidth = panelWidth - (i13 * 2);
        int i15 = (panelWidth * 117) / 1000;
        // Left edge shared by both boxes and all their text.
        int scaleAndOffset = MathHelpers.scaleAndOffset(panelWidth, boxWidth, 2, offsetX);
        int i16 = i14 + i12;
        drawScoreBox(scaleAndOffset, i16, boxWidth, i15, scaleForResolution);
        // Clears one bit of achievementMask on every frame: a bitIndex of 3 clears bit 2, value 4.
        GS60_Android_Main.gameState.achievementMask &= ~(1 << (GS60_Android_Main.gameState.piles[cursorIndex2].bitIndex - 1));
        if (arrowImage == null || !arrowImage.loaded) {
            if (arrowImage == null) {
                arrowImage = new TiledBitmap();
            }
            arrowImage.load("/m2_stats_scren_arrow.png");
        }
        // Arrow width is 5.24% of the panel width; its height keeps the image's proportions.
        int i18 = (panelWidth * 524) / 10000;
        int i19 = (arrowImage.height * i18) / arrowImage.width;
        // Arrows bob sideways over time
        int sineScaled = GameState.sineScaled((int) SystemClock.uptimeMillis() * 700 / 100) * i18 * 5 / 100 >> 14;
        // Reads fillImage, which is loaded by the drawScoreBox call above, so that call must stay
        // before this line.
        int arrowMargin = (int) ((fillImage.width * 2) / 128 * scale >> 14);
        int arrowLeft = scaleAndOffset + arrowMargin;
        // The left arrow adds the bob offset and the right one subtracts it, so the two move in
        // opposite directions. Touch padding is 20% of the arrow width.
        int i22 = (i18 * 5) / 100 + arrowLeft + sineScaled;
        int scaleAndOffset2 = MathHelpers.scaleAndOffset(i12, i19, 2, i14);
        if (matchCount > 1) {
            int hitPadding = (i18 * 2) / 10;
            GS60_Android_Main.gameState.drawInView(i22, scaleAndOffset2, i18, i19, i22, scaleAndOffset2, i18, i19, ARROW_PREV_BTN_ID, 50, hitPadding);
            GS60_Android_Main.gameState.canvas.drawTexturedQuad(arrowImage, i22 << 14, scaleAndOffset2 << 14, (i22 + i18) << 14, scaleAndOffset2 << 14, i22 << 14, (scaleAndOffset2 + i19) << 14, (i22 + i18) << 14, (scaleAndOffset2 + i19) << 14, 0, 0, arrowImage.width << 14, arrowImage.height << 14, 16777215);
            GS60_Android_Main.gameState.canvas.popTransform();
            int i23 = scaleAndOffset + boxWidth - (i18 * 6) / 100 - arrowMargin - i18 - sineScaled;
            GS60_Android_Main.gameState.drawInView(i23, scaleAndOffset2, i18, i19, i23, scaleAndOffset2, i18, i19, ARROW_NEXT_BTN_ID, 50, hitPadding);
            // Mirrored horizontally to point the other way
            GS60_Android_Main.gameState.canvas.drawTexturedQuad(arrowImage, (i23 + i18) << 14, scaleAndOffset2 << 14, i23 << 14, scaleAndOffset2 << 14, (i23 + i18) << 14, (scaleAndOffset2 + i19) << 14, i23 << 14, (scaleAndOffset2 + i19) << 14, 0, 0, arrowImage.width << 14, arrowImage.height << 14, 16777215);
            GS60_Android_Main.gameState.canvas.popTransform();
        }
        int titleGap = (i18 * 150) / 100;
        // The title starts one and a half arrow widths past the left arrow's edge, so it clears
        // the arrow.
        int i24 = arrowLeft + titleGap;
        int i25 = androidx.recyclerview.widget.a_2.B(arrowMargin, titleGap, 2, boxWidth);
        int titleHeight = (panelWidth * 90) / 1130;
        int scaleAndOffset3 = MathHelpers.scaleAndOffset(i12, titleHeight, 2, i14);
        StringBuffer stringBuffer = new StringBuffer(1024);
        GS60_Android_Main.gameState.fontLarge.selectSlot(16770510, 13132047);
        stringBuffer.setLength(0);
        // A negative lastElapsed means a single value with no " - " part. The buffer is emptied
        // with setLength(0) before each new string.
        GS60_Android_Main.gameState.analyticsLog.appendString(GS60_Android_Main.gameState.piles[cursorIndex2].labelKey, stringBuffer);
        if (GS60_Android_Main.gameState.piles[cursorIndex2].subLabelKey >= 0) {
            stringBuffer.append(" - ");
            GS60_Android_Main.gameState.analyticsLog.appendString(GS60_Android_Main.gameState.piles[cursorIndex2].subLabelKey, stringBuffer);
        }
        GS60_Android_Main.gameState.drawText(stringBuffer.toString(), i24, scaleAndOffset3, i25, titleHeight, 1);
        int scoreHeight = (panelWidth * 79) / 1000;
        int scaleAndOffset4 = MathHelpers.scaleAndOffset(i15, scoreHeight, 2, i16);
        stringBuffer.setLength(0);
        stringBuffer.append("High Score  ");
        // Scores below 10000 get one more leading space.
        if (GS60_Android_Main.gameState.piles[cursorIndex2].score < 10000) {
            stringBuffer.append(" ");
        }
        GameState.appendNumberWithCommas(stringBuffer, GS60_Android_Main.gameState.piles[cursorIndex2].score);
        GS60_Android_Main.gameState.fontLarge.selectSlot(16770510, 7686970);
        GS60_Android_Main.gameState.drawText(stringBuffer.toString(), scaleAndOffset, scaleAndOffset4, boxWidth, scoreHeight, 1);
        int i27 = (panelWidth * 4975) / 10000;
        // The algebra reduces the box top to offsetY + panelHeight - i13 - i27. Its bottom
        // therefore sits i13 above the panel's bottom edge, the same margin as at the sides.
        int i26 = i16 + i15 + (panelHeight - i13 - (i14 - offsetY) - i12 - i15 - i27);
        int i29 = (panelWidth * 60) / 1000;
        drawScoreBox(scaleAndOffset, i26, boxWidth, i27, scaleForResolution);
        int i30 = (i29 * 35) / 100;
        // Six rows with five gaps of 35% of i29. The padding is half of whatever height is left
        // after subtracting those gaps and six times i29; the actual rows use i33 height with a
        // stride i39 of gap plus i33.
        int i31 = ((i27 - (i30 * 5)) - (i29 * 6)) / 2;
        int i32 = (panelWidth * 145) / 1130;
        int i33 = (panelWidth * 67) / 1130;
        int i34 = i30;
        int i35 = offsetX + i32;
        int i36 = i26 + i31;
        int i37 = (panelWidth * 55) / 100;
        int i38 = (panelWidth * 20) / 100;
        // Labels start 145/1130 of the panel width in and span 55% of it, with last argument 0.
        // Values use MathHelpers.sumMinusTwo with 20% width and 2; the title and score use 1.
        GS60_Android_Main.gameState.drawText("Best Time", i35, i36, i37, i33, 0);
        int rightAlign = MathHelpers.sumMinusTwo(offsetX, panelWidth, i32, i38);
        stringBuffer.setLength(0);
        GameState.appendTime(GS60_Android_Main.gameState.piles[cursorIndex2].bestTime, stringBuffer);
        GS60_Android_Main.gameState.drawText(stringBuffer.toString(), rightAlign, i36, i38, i33, 2);
        int i39 = i34 + i33;
        int i40 = i36 + i39;
        GS60_Android_Main.gameState.drawText("Current Winning Streak", offsetX + i32, i40, i37, i33, 0);
        int rightAlign2 = MathHelpers.sumMinusTwo(offsetX, panelWidth, i32, i38);
        stringBuffer.setLength(0);
        stringBuffer.append(GS60_Android_Main.gameState.piles[cursorIndex2].currentStreak);
        GS60_Android_Main.gameState.drawText(stringBuffer.toString(), rightAlign2, i40, i38, i33, 2);
        int i41 = i40 + i39;
        GS60_Android_Main.gameState.drawText("Longest Winning Streak", offsetX + i32, i41, i37, i33, 0);
        int rightAlign3 = MathHelpers.sumMinusTwo(offsetX, panelWidth, i32, i38);
        stringBuffer.setLength(0);
        stringBuffer.append(GS60_Android_Main.gameState.piles[cursorIndex2].longestStreak);
        GS60_Android_Main.gameState.drawText(stringBuffer.toString(), rightAlign3, i41, i38, i33, 2);
        int i42 = i41 + i39;
        GS60_Android_Main.gameState.drawText("Games Played", offsetX + i32, i42, i37, i33, 0);
        int rightAlign4 = MathHelpers.sumMinusTwo(offsetX, panelWidth, i32, i38);
        stringBuffer.setLength(0);
        stringBuffer.append(GS60_Android_Main.gameState.piles[cursorIndex2].gamesPlayed);
        GS60_Android_Main.gameState.drawText(stringBuffer.toString(), rightAlign4, i42, i38, i33, 2);
        int i43 = i42 + i39;
        GS60_Android_Main.gameState.drawText("Wins", offsetX + i32, i43, i37, i33, 0);
        int rightAlign5 = MathHelpers.sumMinusTwo(offsetX, panelWidth, i32, i38);
        stringBuffer.setLength(0);
        stringBuffer.append(GS60_Android_Main.gameState.piles[cursorIndex2].wins);
        GS60_Android_Main.gameState.drawText(stringBuffer.toString(), rightAlign5, i43, i38, i33, 2);
        int i44 = i39 + i43;
        GS60_Android_Main.gameState.drawText("Win Rate", offsetX + i32, i44, i37, i33, 0);
        stringBuffer.setLength(0);
        PlayerStats stats = GS60_Android_Main.gameState.piles[cursorIndex2];
        int gamesPlayed = stats.gamesPlayed;
        // The check for zero games avoids dividing by zero, showing 0%. Otherwise the percentage
        // truncates: 7 wins in 9 games gives 700/9 = 77%.
        if (gamesPlayed == 0) {
            stringBuffer.append(0);
        } else {
            stringBuffer.append((stats.wins * 100) / gamesPlayed);
        }
        stringBuffer.append("%");
        GS60_Android_Main.gameState.drawText(stringBuffer.toString(), MathHelpers.sumMinusTwo(offsetX, panelWidth, i32, i38), i44, i38, i33, 2);
        GS60_Android_Main.gameState.canvas.popTransform();
    }

    /*
     * Drives a centred popup panel that confirms a team change and routes button commands for the
     * surrounding leaderboard, profile, store and social screens. render3 draws one frame: it scales
     * the panel in or out over 300 ms, sizes it to the screen's aspect, and lays out the close button,
     * text, team flag, a hint and a "View Leaderboard" button. handleCommand maps command ids to
     * actions, and many of them only set closing and reset startTime2. The next render3 call then
     * plays the shrink animation, releases sprites and carries out any deferred action such as
     * openLeaderboardOnClose. cursorIndex2 is shared with the piles array for profile stepping.
     */
    /**
     * Modulus for cursorIndex2 when stepping through piles: (i + 1) % 23 moves forward one slot
     * and (i + 22) % 23 moves back one, so 22 wraps to 0 and 0 wraps to 22.
     */
    private static final int DF2 = 23;
    // Commands
    static final int REQ_BUFFERED_RANK = 1150;
    static final int BTN_FYBTOGGLE = 17115;
    static final int BTN_BUY_AND_PLAY = 17117;
    static final int BTN_CLICKED_EVENT = 17119;
    static final int BTN_ENDLESSMODE = 17120;
    static final int BTN_VIEW_LEADERBOARD = 17121;
    static final int BTN_CHANGEPASS = 17122;
    static final int BTN_CONTINUE = 17123;
    static final int BTN_FB_CONNECT = 17124;
    static final int BTN_FB_IGNORE = 17125;
    static final int BTN_FB_DISCONNECT = 17126;
    static final int BTN_YES = 17128;
    static final int BTN_ONEMOMENT = 17129;
    static final int BTN_CHANGETEAM = 17130;
    static final int BTN_PICKNAME = 17131;
    static final int BTN_BUYMORE = 17132;
    static final int BTN_SETTINGS = 17133;
    static final int BTN_GUIDETOCLAIM = 17134;
    static final int BTN_VIPASSOCIATION = 17135;
    static final int BTN_HELPSHIFTCONV = 140001;
    static final int BTN_RETRY = 140000;
    static final int BTN_FORGOTPASS = 17136;
    static final int BTN_VIEW_PROFILE = 17506;
    static final int BTN_HELP = 1151;
    static final int BTN_PREV_PROFILE = 53006;
    static final int BTN_NEXT_PROFILE = 53008;
    private static final int BTN_BUY_MORE_BOARD = 51005;
    static final int CLICKED_EVENT = 1083;
    static final int CLICKED_SCORE = 53007;
    static final int BTN_BOARDRANK = 1084;
    private static final int BTN_DONE = 51004;
    static final int BTN_SERVERINT = 53004;
    /**
     * Codes compared against PlayerStats.kind and PlayerStats.direction when CLICKED_SCORE or
     * BTN_NEXT_PROFILE moves cursorIndex2.
     */
    private static final byte DIRECTION_LEFT = 2;
    private static final byte KIND_STATELOOP = 1;
    private static final byte KIND_GAMER = 2;
    private static final byte DIRECTION_RIGHT = 3;
    private static final byte KIND_CAP = 3;
    /**
     * Value written to animFrame when a command leaves this panel's mode.
     */
    private static final int STATE_BOARD = 0;
    public int mode;
    /**
     * When set, the end of the closing animation posts event 12 on the game's event bus; it is
     * cleared on use, so the event is posted once per close.
     */
    public boolean clickPending;
    /**
     * Set by handleCommand and read when the close animation finishes. render3 consumes
     * openLeaderboardOnClose.
     *
     * When set, the end of the closing animation reconfigures adController and hands control to
     * keyHandler; it is cleared on use, so the switch happens once per close.
     */
    public boolean pendingTeamScreen;
    public boolean openLeaderboardOnClose;
    public TiledBitmap pileImage;
    public int stepCount;

	/**
	 * Draws one frame of the popup. Sizes are fractions of panelWidth in thousandths, and
	 * coordinates passed to the renderer are shifted left 14 bits, so 16384 stands for 1.0.
	 */
	public final void render3() {
		// Loads the background lazily and retries the load on any frame where it is still not
		// loaded.
		if (resultsBackground == null || !resultsBackground.loaded) {
			if (resultsBackground == null) {
				resultsBackground = new TiledBitmap();
			}
			resultsBackground.load("/m2_pick_your_team_results_bg.png");
		}
		int i10 = (int) SystemClock.uptimeMillis();
		// handleCommand sets startTime2 to 0 when it starts a close, so this restarts the 300 ms
		// clock for that animation.
		if (startTime2 == 0) {
			startTime2 = i10;
		}
		i10 -= startTime2;
		// Once 300 ms have passed, an opening panel is drawn at full scale. A closing panel is
		// torn down instead, and the method returns before drawing anything.
		if (i10 >= 300) {
			if (closing) {
				releaseSprites();
				animFrame = 0;
				if (openLeaderboardOnClose) {
					openLeaderboardOnClose = false;
					GameState gs = GS60_Android_Main.gameState;
					// Hands control to the leaderboard screen only when it is not already the
					// current screen. The flag is cleared first so this happens once.
					if (gs.currentScreen != gs.adController) {
						gs.adController.handleInput2(2);
					}
				}
				return;
			}
			i10 = 16384;
		} else {
			if (16 < GS60_Android_Main.gameState.cardWidth2) {
				GS60_Android_Main.gameState.cardWidth2 = 16;
			}
			// Before 300 ms the scale follows a sine ease of the elapsed time. When closing, the
			// scale is subtracted from 16384, so the panel shrinks toward the centre instead of
			// growing.
			i10 = GameState.sineEase(i10, 300, true);
			if (closing) {
				i10 = 16384 - i10;
			}
		}
		// Scales both axes by the eased factor about the screen centre. The centre is given in
		// 14-bit fixed point.
		GS60_Android_Main.gameState.canvas.pushTransform(i10, i10, screenWidth / 2 << 14, GS60_Android_Main.gameState.viewHeight / 2 << 14, 0);
		int wa7 = resultsBackground.width;
		int wa9 = resultsBackground.height;
		GameState gs = GS60_Android_Main.gameState;
		int i13 = gs.screenWidth2;
		int i14 = gs.viewHeight;
		// Landscape: the height is 800/1000 of the view height and the width follows the
		// background's aspect ratio. The width is capped at 98% of the screen, with the height
		// recomputed from the cap. Example: view 1920x1080 with a 1020x1000 background gives
		// height 864 and width 881, well under the 1881 cap.
		if (i13 > i14) {
			int i16 = (i14 > i13) ? ((i14 << 14) / i13) : ((i13 << 14) / i14);
			panelWidth = 800;
			panelHeight = 800;
			if (i16 > 0x5999) {
				panelWidth = 850;
				panelHeight = 850;
			}
			panelHeight = (panelHeight * i14) / 1000;
			panelWidth = (panelHeight * wa7) / wa9;
			int i17 = (i13 * 98) / 100;
			if (panelWidth > i17) {
				panelWidth = i17;
				panelHeight = (panelWidth * wa9) / wa7;
			}
		} else {
			// Portrait: i18 is height over width in 14-bit fixed point. Above 0x5999 (about 1.4)
			// the panel takes 950/1000 of the width, otherwise 800/1000. The height follows the
			// aspect ratio and is capped at 90% of the view height, with the width recomputed if
			// the cap applies.
			int i18 = (i13 > i14) ? ((i13 << 14) / i14) : ((i14 << 14) / i13);
			panelWidth = 800;
			panelHeight = 800;
			if (i18 > 0x5999) {
				panelWidth = 950;
				panelHeight = 950;
			}
			panelWidth = (panelWidth * i13) / 1000;
			panelHeight = (panelWidth * wa9) / wa7;
			int i19 = (i14 * 90) / 100;
			if (panelHeight > i19) {
				panelHeight = i19;
				panelWidth = (panelHeight * wa7) / wa9;
			}
		}
		// Centres the panel. The horizontal offset uses the screenWidth field, while the sizing
		// above used gameState.screenWidth2.
		int i20 = (screenWidth - panelWidth) / 2;
		offsetX = i20;
		int i21 = (i14 - panelHeight) / 2;
		offsetY = i21;
		Renderer renderer = gs.canvas;
		TiledBitmap bitmap = resultsBackground;
		int i22 = i20 << 14;
		int i23 = i21 << 14;
		int i24 = (i20 + panelWidth) << 14;
		int i25 = (i21 + panelHeight) << 14;
		// Stretches the whole background texture over the panel rectangle, giving the four corners
		// in fixed point with a white tint.
		renderer.drawTexturedQuad(bitmap, i22, i23, i24, i23, i22, i25, i24, i25, 0, 0, wa7 << 14, wa9 << 14, 0xffffff);

		GS60_Android_Main.gameState.canvas.addTouchRegion(0, 0, GS60_Android_Main.gameState.screenWidth2, GS60_Android_Main.gameState.viewHeight, 0x42E0, 0x318);

		GS60_Android_Main.gameState.canvas.addTouchRegion(offsetX, offsetY, panelWidth, panelHeight, 0, 0x318);

		if (closeImage == null || !closeImage.loaded) {
			if (closeImage == null) {
				closeImage = new TiledBitmap();
			}
			closeImage.load("/m2_close_x.png");
		}
		// The margin is 6/102 of the background width, scaled by the fixed-point swayAngle. The
		// close button is 128/1020 of what remains after two margins. Example: panelWidth 881 with
		// a zero margin gives closeSize 110.
		long closeScale = resultsBackground.width * 6 / 102 << 14;
		int closeMargin = (int) (closeScale * GS60_Android_Main.gameState.swayAngle >> 14) >> 14;
		int panelGap2 = (panelWidth - closeMargin * 2);
		int closeSize = (panelGap2 * 128) / 1020;

		int i32 = panelWidth;
		int i33 = GS60_Android_Main.gameState.screenWidth2;
		int i34 = GS60_Android_Main.gameState.viewHeight;

		int closeX;
		if (i33 > i34) {
			// The horizontal anchor is 980/1000 of the panel width in landscape and 970/1000 in
			// portrait. The button is then moved left by half its size.
			closeX = androidx.compose.ui.text.input.a_2.C(i32, 980, 1000, offsetX);
		} else {
			closeX = androidx.compose.ui.text.input.a_2.C(i32, 970, 1000, offsetX);
		}
		closeX -= closeSize / 2;

		// keep the close button inside the screen
		if (closeX + closeSize > i33) {
			closeX = ((i33 - closeSize));
		}

		int i37;
		// The vertical anchor uses 10/1000 of the panel width in landscape and 20/1000 in
		// portrait, also moved up by half the button size.
		if (i33 > i34) {
			i37 = androidx.compose.ui.text.input.a_2.C(i32, 10, 1000, offsetY);
		} else {
			i37 = androidx.compose.ui.text.input.a_2.C(i32, 20, 1000, offsetY);
		}
		i37 -= closeSize / 2;

		int i38 = closeImage.width;
		int i39 = closeImage.height;
		GS60_Android_Main.gameState.drawInView(closeX, i37, closeSize, closeSize, closeX, i37, closeSize, closeSize, 0x42E0, 150, 0);

		renderer = GS60_Android_Main.gameState.canvas;
		bitmap = closeImage;
		int i26 = closeX << 14;
		i25 = i37 << 14;
		int close160XR = (closeX + closeSize) << 14;
		int close140XB = (i37 + closeSize) << 14;
		renderer.drawTexturedQuad(bitmap, i26, i25, close160XR, i25, i26, close140XB, close160XR, close140XB, 0, 0, i38 << 14, i39 << 14, 0xffffff);
		GS60_Android_Main.gameState.canvas.popTransform();

		int panelGap = 780;
		// Three text lines share a block 780/1000 of the panel wide and 240/1000 tall. Each line
		// gets a third of that height and is stacked by adding that third to rankLineTop.
		int rankLineWidth = (panelWidth * panelGap) / 1000;
		int rankLineHeight = (panelWidth * 240) / 1000;
		int rankLineLeft = MathHelpers.scaleAndOffset(panelWidth, rankLineWidth, 2, offsetX);
		int rankLineTop = androidx.compose.ui.text.input.a_2.C(panelWidth, 107, 1000, offsetY);

		GS60_Android_Main.gameState.fontLarge.selectSlot(0, 0x6F4E30);
		GS60_Android_Main.gameState.drawText("You have successfully", rankLineLeft, rankLineTop, rankLineWidth, rankLineHeight / 3, 1);
		rankLineTop += rankLineHeight / 3;
		GS60_Android_Main.gameState.drawText("changed to", rankLineLeft, rankLineTop, rankLineWidth, rankLineHeight / 3, 1);
		rankLineTop += rankLineHeight / 3;
		// Builds "Team " plus the name from the TeamNames text group, indexed by the current team
		// id curStateId.
		StringBuffer sb = new StringBuffer(1024);
		sb.append("Team ").append(GS60_Android_Main.gameState.adController.strings.findChild("TeamNames")
				.getChildAt(GS60_Android_Main.gameState.curStateId).text);
		GS60_Android_Main.gameState.drawText(sb.toString(), rankLineLeft, rankLineTop, rankLineWidth, rankLineHeight / 3, 1);

		// Picks the flag bitmap for the current team. The flag's width is 240/1000 of the panel
		// and its height keeps the bitmap's aspect ratio. Example: panelWidth 881 and a 200x120
		// flag give width 211, height 126 and a redrawn width of 210.
		int i30 = GS60_Android_Main.gameState.adController.loadMenuIcon(GS60_Android_Main.gameState.curStateId);
		TiledBitmap bitmap2 = GS60_Android_Main.gameState.adController.flagImages[i30];

		int i31;
		int i44 = (bitmap2.width);
		int i45 = (bitmap2.height);
		i31 = 240;
		rankLineHeight = ((panelWidth * i31) / 1000);
		i31 = (rankLineHeight * i45) / i44;
		rankLineLeft = MathHelpers.scaleAndOffset(panelWidth, rankLineHeight, 2, offsetX);
		rankLineTop = androidx.compose.ui.text.input.a_2.C(panelWidth, 370, 1000, offsetY);
		rankLineWidth = (i44 * i31) / i45;

		int i46 = 0xFFB040;

		if (flagStroke == null || !flagStroke.loaded) {
			if (flagStroke == null) {
				flagStroke = new TiledBitmap();
			}
			flagStroke.load("/menu__flag_stroke_color.png");
		}
		// Draws the flag together with the stroke overlay, tinted 0xFFB040, at 370/1000 of the
		// panel width down from the top.
		GameState.drawFlag(GS60_Android_Main.gameState.adController.flagImages[i30], flagStroke, rankLineLeft << 14, rankLineTop << 14, rankLineWidth << 14, i31 << 14, i46, 0, 0, 0xffffffff);

		int rankLineGap = (panelWidth * 150) / 1000;
		rankLineWidth = (panelWidth * 780) / 1000;
		rankLineLeft = MathHelpers.scaleAndOffset(panelWidth, rankLineWidth, 2, offsetX);
		GS60_Android_Main.gameState.fontLarge.selectSlot(0, 0x6F4E30);

		int rankLineTop2;
		// animFrame 13 shows a single wrapped hint centred in a band 150/1000 of the panel tall.
		// Any other animFrame shows two fixed lines, each half that band high.
		if (animFrame == 13) {
			rankLineHeight = (panelWidth * 60) / 1000;
			rankLineTop2 = androidx.compose.ui.text.input.a_2.C(panelWidth, 588, 1000, offsetY);
			GameState gameState = GS60_Android_Main.gameState;
			int center = rankLineLeft + rankLineWidth / 2;
			// first pass only measures the wrapped text, second pass draws it vertically centred
			int textHeight = gameState.drawWrappedLine(false, "Click on any Team in the Leaderboards to see more details about them!", center, rankLineTop2, rankLineWidth, gameState.viewHeight, -gameState.defaultFont.letterSpacing >> 8, 0, 1, rankLineHeight);
			gameState = GS60_Android_Main.gameState;
			gameState.drawWrappedLine(true, "Click on any Team in the Leaderboards to see more details about them!", center, MathHelpers.scaleAndOffset(rankLineGap, textHeight, 2, rankLineTop2), rankLineWidth, gameState.viewHeight, -gameState.defaultFont.letterSpacing >> 8, 0, 1, rankLineHeight);
		} else {
			rankLineTop2 = androidx.compose.ui.text.input.a_2.C(panelWidth, 596, 1000, offsetY);
			rankLineGap = rankLineGap / 2;
			GS60_Android_Main.gameState.drawText("You can select a different", rankLineLeft, rankLineTop2, rankLineWidth, rankLineGap, 1);
			GS60_Android_Main.gameState.drawText("team in the Settings Menu", rankLineLeft, rankLineTop2 + rankLineGap, rankLineWidth, rankLineGap, 1);
		}

		// The action button is 780x170 thousandths of the panel width, at 740/1000 down. Its inner
		// insets shrink by twice a sway-scaled margin taken from the button image width.
		int buttonWidth = (panelWidth * 780) / 1000;
		int buttonHeight = (panelWidth * 170) / 1000;
		int buttonLeft = MathHelpers.scaleAndOffset(panelWidth, buttonWidth, 2, offsetX);
		int buttonTop = androidx.compose.ui.text.input.a_2.C(panelWidth, 740, 1000, offsetY);
		int btnImageWidth = GS60_Android_Main.gameState.actionBtnImage.width;
		int i53 = 6;
		int i54 = 60;
		int i55 = (int) ((long) (btnImageWidth * i53 / i54 << 14) * GS60_Android_Main.gameState.swayAngle >> 14) >> 14;
		GS60_Android_Main.gameState.fontLarge.selectSlot(0, 0x502302);
		GameState gameState2 = GS60_Android_Main.gameState;
		int i57 = i55 * 2;
		// Command 17121 is BTN_VIEW_LEADERBOARD. handleCommand answers it by starting the close
		// and setting openLeaderboardOnClose, so render3 opens the leaderboard after the shrink.
		gameState2.drawButton("View Leaderboard", 17121, 50, buttonLeft, buttonTop, buttonWidth, buttonHeight, MathHelpers.scaleDifference(buttonWidth, i57, 9, 10), MathHelpers.scaleDifference(buttonHeight, i57, 65, 100), 0);
		GS60_Android_Main.gameState.canvas.popTransform();
	}

	/**
	 * Dispatches a command id. animFrame 16 has its own command set; every other animFrame uses
	 * the long else-chain below. Commands that close the panel start the animation only when
	 * closing is false, so repeated taps do not restart it.
	 */
	public final void handleCommand(int cmd) {
		// Command 2 is replaced by the stored dialogId, so the later checks against 2 only match
		// when dialogId itself is 2.
		if (cmd == 2) {
			cmd = GS60_Android_Main.gameState.dialogId;
		}
		if (animFrame == 16) {
			if (cmd == BTN_CHANGETEAM) {
				// A network type of 0 shows the network error instead of switching state.
				if (ConfigFlags.networkType() == 0) {
					HomeScreen.showNetworkError();
				} else {
					setState(10);
				}
			} else if (cmd == BTN_PICKNAME) {
				if (ConfigFlags.networkType() == 0) {
					HomeScreen.showNetworkError();
				} else {
					GS60_Android_Main.gameState.socialState.showNameDialog();
				}
			} else if (cmd == BTN_BUYMORE) {
				// While busy2 is set, the buy request only shows a message and changes no state.
				if (GS60_Android_Main.gameState.busy2.get()) {
					GameState gs = GS60_Android_Main.gameState;
					gs.showMessage(gs.title);
					return;
				}
				animFrame = STATE_BOARD;
				GameState gs = GS60_Android_Main.gameState;
				gs.soundManager.play(gs.selectSound, 1);
				GS60_Android_Main.gameState.adController.handleInput2(1);
			} else if (cmd == BTN_SETTINGS) {
				setState(5);
			} else if (cmd == BTN_GUIDETOCLAIM) {
				animFrame = STATE_BOARD;
				GameState gs = GS60_Android_Main.gameState;
				gs.soundManager.play(gs.selectSound, 1);
				GS60_Android_Main.gameState.setBoard(4, 0x12c, 0x0);
				GameState gs1 = GS60_Android_Main.gameState;
				MainMenuScreen achievements = gs1.achievementManager;
				// If achievements is already the current screen, only pendingState is set.
				// Otherwise state 4 is set and the canvas is switched before the return fields are
				// written.
				if (gs1.currentScreen == achievements) {
					achievements.pendingState = 4;
				} else {
					achievements.state = 4;
					gs1.setCanvas(achievements);
					GameState gs2 = GS60_Android_Main.gameState;
					MainMenuScreen achievements2 = gs2.achievementManager;
					achievements2.fallbackScreen = gs2.currentScreen;
					achievements2.returnPending = true;
				}
			} else if (cmd == BTN_ONEMOMENT) {
				// Resetting startTime2 makes render3 time a fresh 300 ms close from the next
				// frame.
				if (!closing) {
					animFrame2 = 0;
					startTime2 = 0;
					closing = true;
				}
			} else if (cmd != BTN_FORGOTPASS) {
				if (cmd == BTN_VIPASSOCIATION) {
					if (ConfigFlags.networkType() == 0) {
						HomeScreen.showNetworkError();
					} else {
						GameState gs = GS60_Android_Main.gameState;
						if (gs.coinPackagesLoading) {
							// The "loading" message box is queued only when the history is empty,
							// so repeated taps do not stack popups. The popup is placed at 8192
							// (0.5) horizontally. Vertically, with viewHeight 1000 and a line
							// height of 40, i11 = (1080 << 14) / 2000 = 8847.
							if (gs.history.size() == 0) {
								Vector history = GS60_Android_Main.gameState.history;
								TutorialBox messageBox = new TutorialBox();
								messageBox.stepOffsets = new int[64];
								messageBox.init(1, 0x4000,
										"One moment, the latest coin package deals are loading.\\\\", true);
								history.addElement(messageBox);
								GameState gs1 = GS60_Android_Main.gameState;
								gs1.cacheValid = true;
								int i10 = gs1.viewHeight;
								int i11 = (gs1.fontLarge.height * 2 + i10 << 14) / (i10 * 2);
								gs1.popupFromX = 8192;
								gs1.popupFromY = i11;
								gs1.popupToX = 8192;
								gs1.popupToY = i11;
								gs1.popupAnimating = true;
							}
						} else {
							// When coin packages are not loading, opens the coin store and records
							// the current screen to return to.
							CoinStoreScreen coinStore = gs.hintHelper;
							coinStore.returnScreen = gs.currentScreen;
							coinStore.notEnoughCoins = false;
							gs.setCanvas(coinStore);
						}
					}
				}
			}
		} else if (cmd == BTN_YES) {
			GS60_Android_Main.gameState.nameState.setState(16);
		} else if (cmd != BTN_SERVERINT && cmd != BTN_SETTINGS) {
			if (cmd != BTN_PREV_PROFILE && cmd != BTN_HELP && cmd != 2) {
				if (cmd == BTN_VIEW_PROFILE) {
					// The finished flag lets the profile close start only once; accumulatedTime
					// restarts with it.
					if (!closing && !finished) {
						animFrame2 = 0;
						closing = true;
						finished = true;
						accumulatedTime = 0;
					}
				} else if (cmd == BTN_CONTINUE) {
					HomeScreen.startGame(true);
				} else if (cmd != BTN_FYBTOGGLE && cmd != BTN_CHANGEPASS && cmd != BTN_FB_CONNECT
						&& cmd != BTN_FB_IGNORE && cmd != BTN_FB_DISCONNECT && cmd != 17127) {
					// Moves cursorIndex2 backward, then walks back one slot at a time until it
					// reaches a KIND_CAP slot. The loop only ends if piles holds at least one
					// KIND_CAP entry within the first 23 slots.
					if (cmd == CLICKED_SCORE) {
						PlayerStats currentStats = GS60_Android_Main.gameState.piles[cursorIndex2];
						if (currentStats.kind == KIND_STATELOOP && currentStats.direction == DIRECTION_LEFT) {
							cursorIndex2 = cursorIndex2 + 1;
						} else if (currentStats.kind == KIND_STATELOOP && currentStats.direction == DIRECTION_RIGHT) {
							cursorIndex2 = cursorIndex2 - 2;
						} else if (currentStats.kind == KIND_GAMER && currentStats.direction == 0) {
							cursorIndex2 = cursorIndex2 - 2;
						} else {
							cursorIndex2 = ((cursorIndex2 + 22) % DF2);
						}

						// step backwards, wrapping around, until a slot of kind KIND_CAP is reached
						while (GS60_Android_Main.gameState.piles[cursorIndex2].kind != KIND_CAP) {
							cursorIndex2 = ((cursorIndex2 + 22) % DF2);
						}
						return;
					}
					// Moves cursorIndex2 forward by the same rules, wrapping 22 to 0, until it
					// reaches a KIND_CAP slot.
					if (cmd == BTN_NEXT_PROFILE) {
						PlayerStats currentStats = GS60_Android_Main.gameState.piles[cursorIndex2];
						if (currentStats.kind == KIND_STATELOOP && currentStats.direction == DIRECTION_LEFT) {
							cursorIndex2 = cursorIndex2 + 2;
						} else if (currentStats.kind == KIND_STATELOOP && currentStats.direction == DIRECTION_RIGHT) {
							cursorIndex2 = cursorIndex2 - 1;
						} else if (currentStats.kind == KIND_STATELOOP && currentStats.direction == 1) {
							cursorIndex2 = cursorIndex2 + 2;
						} else {
							cursorIndex2 = ((cursorIndex2 + 1) % DF2);
						}

						// step forwards, wrapping around, until a slot of kind KIND_CAP is reached
						while (GS60_Android_Main.gameState.piles[cursorIndex2].kind != KIND_CAP) {
							cursorIndex2 = ((cursorIndex2 + 1) % DF2);
						}
						return;
					}
					if (cmd == REQ_BUFFERED_RANK) {
						// Only mode 1 re-enables daily requests for this command.
						if (countH == 1) {
							LeaderboardScreen am = GS60_Android_Main.gameState.adController;
							am.dailyEnabled = true;
							am.lastDailyRequestTime = (int) (System.currentTimeMillis() / 1000) - 180;
						}
					} else if (cmd == BTN_BUY_AND_PLAY) {
						// Picks team 0, marks the team as chosen, updates the rank, re-sorts the
						// level keys, re-arms the daily request and starts the close. clickPending
						// makes drawFrame2 show panel 12 (the team note) once the close is over.
						if (!closing) {
							GameState gs = GS60_Android_Main.gameState;
							gs.curStateId = 0;
							GameState gs1 = GS60_Android_Main.gameState;
							gs1.teamChosen = true;
							gs1.adController.updateRank(gs1.curStateId);
							GS60_Android_Main.gameState.adController.sortLevelKeys(false);
							GameState gs2 = GS60_Android_Main.gameState;
							gs2.triggerCount = 0;
							LeaderboardScreen am = gs2.adController;
							am.dailyEnabled = true;
							// three minutes in the past so the next daily request is sent at once
							am.lastDailyRequestTime = (int) (System.currentTimeMillis() / 1000) - 180;
							animFrame2 = 0;
							startTime2 = 0;
							closing = true;
							clickPending = true;
						}
					} else if (cmd == 17118) {
						if (!closing) {
							animFrame2 = 0;
							startTime2 = 0;
							closing = true;
						}
					} else if (cmd == BTN_CLICKED_EVENT) {
						if (!closing) {
							animFrame2 = 0;
							startTime2 = 0;
							closing = true;
							pendingTeamScreen = true;
						}
					} else if (cmd != BTN_ENDLESSMODE && cmd != BTN_VIEW_LEADERBOARD && cmd != BTN_DONE) {
						if (cmd == BTN_RETRY) {
							// BTN_RETRY sets closing without the !closing guard and without
							// resetting animFrame2.
							startTime2 = 0;
							closing = true;
						} else if (cmd == BTN_HELPSHIFTCONV) {
							GameState.showHelpshiftConversion(pendingTeam);
						} else if (cmd != CLICKED_EVENT && cmd != BTN_BOARDRANK) {
							if (cmd == BTN_BUY_MORE_BOARD) {
								if (GS60_Android_Main.gameState.busy2.get()) {
									GameState gs = GS60_Android_Main.gameState;
									gs.showMessage(gs.title);
									return;
								}
								GS60_Android_Main.gameState.setBoard(4, 0x12c, 0x0);
								GameState gs = GS60_Android_Main.gameState;
								BoardScreen store = gs.boardState;
								// The store is told which screen to return to and gets dirtyMask
								// 0xf before it becomes the canvas.
								store.returnScreen = gs.currentScreen;
								store.dirtyMask = 0xf;
								gs.setCanvas(store);
							}
						} else {
							GS60_Android_Main.gameState.tryStart(3);
						}
					} else if (!closing) {
						animFrame2 = 0;
						startTime2 = 0;
						closing = true;
						if (cmd == BTN_VIEW_LEADERBOARD) {
							openLeaderboardOnClose = true;
						}
					}
				} else if (!closing) {
					animFrame2 = 0;
					startTime2 = 0;
					closing = true;
					if (cmd != BTN_FYBTOGGLE) {
						// BTN_FYBTOGGLE only closes. BTN_FB_CONNECT starts a Facebook login for
						// teamIndex.
						if (cmd == BTN_FB_CONNECT) {
							GS60_Android_Main.gameState.startFacebookLogin(teamIndex);
						} else if (cmd == BTN_FB_DISCONNECT) {
							// Logs the log-out analytics event, then resets profile and picture
							// slots 0 and 2 to 10006. It also clears the stored user identity and
							// saves, drops friends, requests and any pending request, and clears
							// the Facebook SDK's current session.
							FeatureFlags2 social = GS60_Android_Main.gameState.socialState;
							AnalyticsEvent event = EventFactory.createEvent(GS60_Android_Main.gameState.analytics,
									"button:clicked", "feature", "social");
							event.putString("popup_type", "");
							event.putString("action", "fb_log_out");
							event.send();
							GameState gs = GS60_Android_Main.gameState;
							FeatureFlags2 social2 = gs.socialState;
							int[] profileSlots = FeatureFlags2.profileSlots;
							profileSlots[2] = 10006;
							profileSlots[0] = 10006;
							int[] pictureSlots = FeatureFlags2.pictureSlots;
							pictureSlots[2] = 10006;
							pictureSlots[0] = 10006;
							social.loggedOut = true;
							gs.stateFlags = gs.stateFlags | 0xE0000008;
							FeatureFlags2.userId = null;
							FeatureFlags2.userName = null;
							FeatureFlags2.userIndex = -1;
							social2.saveState();
							GS60_Android_Main.gameState.loginState = 0;
							social.clearFriends();
							social.clearRequests();
							// The pending request is read, cancelled and cleared under
							// FeatureFlags2.lock, so no other holder of that lock sees a cancelled
							// request still stored.
							synchronized (FeatureFlags2.lock) {
								SocialRequest request = social.pendingRequest;
								if (request != null) {
									request.cancel();
								}
								social.pendingRequest = null;
							}
							com.facebook.login.y_2 loginManager = com.facebook.login.y_2.a();
							Date expiry = AccessToken.n;
							com.facebook.e.f_3.A().c(null, true);
							TokenHolder.setCurrent(null);
							com.facebook.g.f.H().a(null, true);
							// Writes express_login_allowed as false. apply() commits the change
							// asynchronously.
							SharedPreferences.Editor editor = loginManager.a.edit();
							editor.putBoolean("express_login_allowed", false);
							editor.apply();
						}
					}
				}
			} else {
				// BTN_HELP also clears the leaderboard's helpPending flag before closing.
				if (cmd == BTN_HELP) {
					GS60_Android_Main.gameState.adController.helpPending = false;
				}
				// In animFrame 5 the close restarts from a reset animStartTime, unless a close is
				// already running. Any other animFrame releases the sprites and leaves at once.
				// closing is set in both cases.
				if (animFrame == 5) {
					if (!closing) {
						animFrame2 = 0;
						animStartTime = 0;
					}
				} else {
					releaseSprites();
					animFrame = STATE_BOARD;
				}
				closing = true;
			}
		} else {
			// BTN_SERVERINT and BTN_SETTINGS, outside animFrame 16, switch to state 5.
			setState(5);
		}
	}

    /*
     * Draws a three-choice team menu over the game each frame and runs its open and close animation.
     * drawFrame2 times a 300 ms scale ease from startTime2. It then lays out a background panel and
     * stores its size and origin in panelWidth, panelHeight, offsetX and offsetY. Three text blocks
     * and three buttons are placed at fixed thousandths of panelWidth from that origin. Bitmaps load
     * lazily into fields on first use and are reused on later frames, and when a closing animation
     * finishes the method draws nothing and instead fires whichever pending action the flags request.
     */
    /*
     * Keeps per-menu state between frames: callers set closing, clickPending and pendingTeamScreen,
     * and drawFrame2 reads them and clears the two pending flags after acting on them.
     */
    public int[] indexTable;
    /**
     * Background bitmaps are created on first use, and one whose loaded flag is still false is
     * loaded again on the next frame.
     */
    public TiledBitmap landscapeBg;
    public TiledBitmap portraitBottomBg;
    public TiledBitmap portraitTopBg;
    /**
     * Shared by all three buttons, as are actionStroke and flagStroke.
     */
    public TiledBitmap actionFill;
    public TiledBitmap actionStroke;
    public TiledBitmap extraImage;

    /**
     * Draws one frame of the menu, or finishes the close, in a fixed order: animation scale,
     * background, then text and button blocks from top to bottom.
     */
    public final void drawFrame2() {

        // Read once per frame; it feeds the team-screen setup on close and is the icon index
        // requested for the second button.
        int sliderValue = GS60_Android_Main.gameState.curStateId;
        // Uptime is truncated to int, and elapsed time is the difference from startTime2.
        int now = (int) SystemClock.uptimeMillis();

        if (this.startTime2 == 0) {
            this.startTime2 = now;
        }

        int elapsed = now - this.startTime2;
        int scale;

        // For the first 300 ms the scale comes from sineEase, and the code treats 16384 as full
        // size, which is 1.0 in the 14-bit fixed point used throughout. Closing subtracts the
        // eased value from 16384 to run the curve backwards: an eased 12000 becomes a closing
        // scale of 4384.
        if (elapsed < 300) {

            // While the animation runs, gameState.cardWidth2 is capped at 16.
            if (16 < GS60_Android_Main.gameState.cardWidth2) {
                GS60_Android_Main.gameState.cardWidth2 = 16;
            }

            scale = GameState.sineEase(elapsed, 300, true);

            if (this.closing) {
                scale = 16384 - scale;
            }

        } else {

            // Once the closing animation is over, the menu is torn down and the method returns
            // before any drawing, so the fully shrunk menu is never shown.
            if (this.closing) {

                this.releaseSprites();
                this.animFrame = 0;

                if (this.clickPending) {
                    this.clickPending = false;
                    GS60_Android_Main.gameState.nameState.setState(12);
                }

                if (this.pendingTeamScreen) {
                    this.pendingTeamScreen = false;

                    // The slot is set before the adController fields below are configured.
                    GS60_Android_Main.gameState.keyHandler.screenSlot = 1;

                    // Both fields get the zero-based form of curStateId: for a curStateId of 3
                    // both become 2, while findRankIndex below receives the unadjusted 3.
                    GS60_Android_Main.gameState.adController.hintValue =
                            GS60_Android_Main.gameState.adController.frameHeight = sliderValue - 1;

                    // findRankIndex runs before disabled is cleared two lines below, so it sees
                    // the flag's previous value.
                    GS60_Android_Main.gameState.adController.rank =
                            GS60_Android_Main.gameState.adController.findRankIndex(
                                    sliderValue,
                                    GS60_Android_Main.gameState.adController.periodIndex,
                                    GS60_Android_Main.gameState.adController.disabled);

                    GS60_Android_Main.gameState.adController.layoutChanged = true;
                    GS60_Android_Main.gameState.adController.disabled = false;

                    GS60_Android_Main.gameState.setBoard(4, 300, 0);

                    // The current screen is stored as keyHandler's home screen before setCanvas is
                    // called with keyHandler, so it records the screen that was showing while this
                    // menu closed.
                    GS60_Android_Main.gameState.keyHandler.homeScreen =
                            GS60_Android_Main.gameState.currentScreen;

                    GS60_Android_Main.gameState.setCanvas(
                            GS60_Android_Main.gameState.keyHandler);
                }

                return;
            }

            // After the opening animation the menu stays at full size until closing is set.
            scale = 16384;
        }

        // Transform
        GS60_Android_Main.gameState.canvas.pushTransform(
                scale, scale,
                (this.screenWidth / 2) << 14,
                (GS60_Android_Main.gameState.viewHeight / 2) << 14,
                0
        );

        // ==========================
        // Background
        // ==========================

        int q = GS60_Android_Main.gameState.screenWidth2;
        int r = GS60_Android_Main.gameState.viewHeight;

        // A view wider than tall draws one landscape image; otherwise two portrait halves are
        // stacked vertically.
        if (q > r) {

            // ---- Landscape Mode ----

            if (this.landscapeBg == null || !this.landscapeBg.loaded) {
                // The instance is created only once, but load is called again whenever loaded is
                // false.
                if (this.landscapeBg == null) {
                    this.landscapeBg = new TiledBitmap();
                }
                this.landscapeBg.load("/m2_pick_your_team_bg_landscape.png");
            }

            TiledBitmap bmp = this.landscapeBg;
            int bw = bmp.width;
            int bh = bmp.height;

            int s = GS60_Android_Main.gameState.viewHeight;

            // Aspect ratio of the view as long side over short side, in 14-bit fixed point and
            // independent of orientation: 1920x1080 gives 1920*16384/1080 = 29127.
            int factor = (s > GS60_Android_Main.gameState.screenWidth2)
                    ? (s * 16384) / GS60_Android_Main.gameState.screenWidth2
                    : (GS60_Android_Main.gameState.screenWidth2 * 16384) / s;

            // A ratio up to 22937 (about 1.4 in this fixed point) gives a panel 80% of the view
            // height; longer views get 95%, so the 29127 example gets 95.
            int scalePercent = (factor <= 22937) ? 80 : 95;

            // Height is chosen first and width follows the bitmap's aspect: 1080*95/100 = 1026,
            // and a 1000x600 bitmap gives a width of 1000*1026/600 = 1710.
            int height = (s * scalePercent) / 100;
            int width = (bw * height) / bh;

            int screenLimit = (GS60_Android_Main.gameState.screenWidth2 * 98) / 100;

            // A width above 98% of the view width is capped and the height is recomputed from the
            // aspect; 1710 is below 1920*98/100 = 1881, so the example keeps its size.
            if (width > screenLimit) {
                width = screenLimit;
                height = (bh * width) / bw;
            }

            this.panelWidth = width;
            this.panelHeight = height;

            // Centered on screenWidth and the view height, and integer division drops an odd
            // leftover pixel.
            int x = (this.screenWidth - width) / 2;
            int y = (s - height) / 2;

            this.offsetX = x;
            this.offsetY = y;

            // Corners are passed as four 14-bit fixed-point points in the order (x,y), (x+w,y),
            // (x,y+h), (x+w,y+h), followed by the whole bitmap as the source rectangle.
            GS60_Android_Main.gameState.canvas.drawTexturedQuad(
                    bmp,
                    x << 14,
                    y << 14,
                    (x + this.panelWidth) << 14,
                    y << 14,
                    x << 14,
                    (y + height) << 14,
                    (x + this.panelWidth) << 14,
                    (y + height) << 14,
                    0,
                    0,
                    bw << 14,
                    bh << 14,
                    16777215);

        } else {

            // ---- Portrait Mode ----

            if (this.portraitBottomBg == null || !this.portraitBottomBg.loaded) {
                // Both halves are loaded independently, so one can be ready while the other is
                // retried.
                if (this.portraitBottomBg == null) {
                    this.portraitBottomBg = new TiledBitmap();
                }
                this.portraitBottomBg.load("/m2_pick_your_team_bg_portrait_b.png");
            }

            if (this.portraitTopBg == null || !this.portraitTopBg.loaded) {
                if (this.portraitTopBg == null) {
                    this.portraitTopBg = new TiledBitmap();
                }
                this.portraitTopBg.load("/m2_pick_your_team_bg_portrait_t.png");
            }

            // The aspect ratio uses the bottom half's width and the top half's height, and both
            // halves are drawn from that same bw by bh source rectangle.
            int bw = this.portraitBottomBg.width;
            int bh = this.portraitTopBg.height;

            int s2 = GS60_Android_Main.gameState.viewHeight;

            int factor1 = (s2 > GS60_Android_Main.gameState.screenWidth2)
                    ? (s2 * 16384) / GS60_Android_Main.gameState.screenWidth2
                    : (GS60_Android_Main.gameState.screenWidth2 * 16384) / s2;

            int scalePercent1 = (factor1 <= 22937) ? 80 : 95;

            // In portrait the width is chosen first, as 80% or 95% of the view width by the same
            // aspect test as landscape, and the height of one half follows from bw and bh.
            int width = (GS60_Android_Main.gameState.screenWidth2 * scalePercent1) / 100;
            int height = (bh * width) / bw;

            // Each half is capped at 45% of the view height, so the pair takes at most 90%. For a
            // 1080x1920 view with bw 1000 and bh 700, the width is 1026 and the height is
            // 1026*700/1000 = 718, under the cap of 864.
            int screenLimit2 = (s2 * 45) / 100;

            if (height > screenLimit2) {
                height = screenLimit2;
                width = (bw * height) / bh;
            }

            this.panelWidth = width;
            this.panelHeight = height;

            int x = (this.screenWidth - width) / 2;

            // vertically center both halves
            int y = (s2 - (height * 2)) / 2;

            // offsetY is the top of the upper half, so portrait positions below measure from the
            // top of the stacked pair: in the 718 example y = (1920 - 1436)/2 = 242.
            this.offsetX = x;
            this.offsetY = y;

            // ---- Draw TOP part ----
            GS60_Android_Main.gameState.canvas.drawTexturedQuad(
                    this.portraitTopBg,
                    x << 14,
                    y << 14,
                    (x + width) << 14,
                    y << 14,
                    x << 14,
                    (y + height) << 14,
                    (x + width) << 14,
                    (y + height) << 14,
                    0,
                    0,
                    bw << 14,
                    bh << 14,
                    16777215);

            // ---- Draw BOTTOM part ----
            GS60_Android_Main.gameState.canvas.drawTexturedQuad(
                    this.portraitBottomBg,
                    x << 14,
                    (y + height) << 14,
                    (x + width) << 14,
                    (y + height) << 14,
                    x << 14,
                    (y + (height * 2)) << 14,
                    (x + width) << 14,
                    (y + (height * 2)) << 14,
                    0,
                    0,
                    bw << 14,
                    bh << 14,
                    16777215);
        }

        // ==========================
        // TEXT 1 (Suggested)
        // ==========================

        int textWidth;
        int textHeight;
        int textX;
        int textY;

        int qq = GS60_Android_Main.gameState.screenWidth2;
        int rr = GS60_Android_Main.gameState.viewHeight;

        // Text sizes are thousandths of panelWidth, with different fractions per orientation;
        // portrait y fractions go above 1000 because the stacked panel is taller than it is wide.
        if (qq > rr) {
            textWidth = (this.panelWidth * 457) / 1000;
            textHeight = (this.panelWidth * 118) / 1000;
            textX = a_2.C(this.panelWidth, 486, 1000, this.offsetX);
            textY = a_2.C(this.panelWidth, 54, 1000, this.offsetY);
        } else {
            textWidth = (this.panelWidth * 773) / 1000;
            textHeight = (this.panelWidth * 204) / 1000;
            textX = MathHelpers.scaleAndOffset(this.panelWidth, textWidth, 2, this.offsetX);
            textY = a_2.C(this.panelWidth, 424, 1000, this.offsetY);
        }

        // Each text block is three equal lines: a 1710-wide landscape panel gives textHeight
        // 1710*118/1000 = 201, so each line is 67 pixels tall.
        int lineHeight = textHeight / 3;

        // The brown color stays in effect for all three lines until the white button label changes
        // it.
        GS60_Android_Main.gameState.fontLarge.selectSlot(0, 0x6D4B2D);
        GS60_Android_Main.gameState.drawText(
                "Suggested:",
                textX,
                textY,
                textWidth,
                lineHeight,
                1);

        int line2Y = textY + lineHeight;

        GS60_Android_Main.gameState.drawText(
                "'I would like to switch to",
                textX,
                line2Y,
                textWidth,
                lineHeight,
                1);

        int line3Y = line2Y + lineHeight;

        // One buffer holds every composed string in the frame and is emptied with setLength(0)
        // before each reuse.
        StringBuffer buffer = new StringBuffer(1024);
        buffer.append("Team ");

        // The first entry under TeamNames names the suggested team, both here and on the first
        // button's label.
        JsonNode teamNames = GS60_Android_Main.gameState.adController.strings.findChild("TeamNames");

        buffer.append(teamNames.getChildAt(0L).text);

        buffer.append("'");

        GS60_Android_Main.gameState.drawText(
                buffer.toString(),
                textX,
                line3Y,
                textWidth,
                lineHeight,
                1);

        // ==========================
        // ACTION BUTTON 1
        // ==========================

        int q2 = GS60_Android_Main.gameState.screenWidth2;
        int r2 = GS60_Android_Main.gameState.viewHeight;

        int h;
        int y_btn;

        // Button width h and height y_btn are thousandths of panelWidth; the 1710 landscape panel
        // gives 813 by 182.
        if (q2 > r2) {
            h = (this.panelWidth * 476) / 1000;
            y_btn = (this.panelWidth * 107) / 1000;
        } else {
            h = (this.panelWidth * 773) / 1000;
            y_btn = (this.panelWidth * 167) / 1000;
        }

        int x_btn;
        int ay;

        if (q2 > r2) {
            x_btn = a_2.C(this.panelWidth, 477, 1000, this.offsetX);
            ay = a_2.C(this.panelWidth, 163, 1000, this.offsetY);
        } else {
            x_btn = MathHelpers.scaleAndOffset(this.panelWidth, h, 2, this.offsetX);
            ay = a_2.C(this.panelWidth, 618, 1000, this.offsetY);
        }

        // The lazy-load check is repeated before each button, so every button block loads what it
        // draws on its own.
        if (this.actionFill == null || !this.actionFill.loaded) {
            if (this.actionFill == null) {
                this.actionFill = new TiledBitmap();
            }
            this.actionFill.load("/m2_action_btn_fill.png");
        }

        if (this.actionStroke == null || !this.actionStroke.loaded) {
            if (this.actionStroke == null) {
                this.actionStroke = new TiledBitmap();
            }
            this.actionStroke.load("/m2_action_btn_stroke.png");
        }

        // The button rectangle is passed twice, along with a value that differs per button (0x42dd
        // here, 0x42de and 0x42df for the others).
        GS60_Android_Main.gameState.drawInView(
                x_btn,
                ay,
                h,
                y_btn,
                x_btn,
                ay,
                h,
                y_btn,
                0x42dd,
                70,
                0);

        TiledBitmap fillBmp = this.actionFill;
        int fillWidth = fillBmp.width;
        int fillHeight = fillBmp.height;

        // Fill and then stroke are drawn over the same rectangle, each with edge regions a third
        // of its bitmap's size; the fill color changes per button, while the stroke always uses
        // 0xFFFFFF.
        GS60_Android_Main.gameState.drawNineSlice(
                fillBmp,
                x_btn,
                ay,
                h,
                y_btn,
                fillWidth,
                fillHeight,
                fillWidth / 3,
                fillHeight / 3,
                1,
                0xFFAE2E,
                GS60_Android_Main.gameState.swayAngle);

        GS60_Android_Main.gameState.drawNineSlice(
                this.actionStroke,
                x_btn,
                ay,
                h,
                y_btn,
                this.actionStroke.width,
                this.actionStroke.height,
                this.actionStroke.width / 3,
                this.actionStroke.height / 3,
                1,
                0xFFFFFF,
                GS60_Android_Main.gameState.swayAngle);

        // loadMenuIcon returns an index into flagImages; the first and third buttons request 0,
        // and the second requests curStateId.
        int iconIndex = GS60_Android_Main.gameState.adController.loadMenuIcon(0);

        // stroke insets scaled by the sway factor (fixed point, 14 bits)
        int insetYFixed = ((this.actionStroke.width * 8) / 60) << 14;
        // The inset is actionStroke.width*8/60 scaled by swayAngle in 14-bit fixed point, and the
        // two shifts remove both fixed-point factors. A 60-pixel stroke with swayAngle 16384 gives
        // 8<<14 = 131072, times 16384 then >>14 is 131072, then >>14 is 8.
        int insetY = (int) ((insetYFixed * GS60_Android_Main.gameState.swayAngle) >> 14) >> 14;

        int insetXFixed = ((this.actionStroke.width * 4) / 60) << 14;
        // The horizontal inset is half as large: 4 for the same numbers.
        int insetX = (int) ((insetXFixed * GS60_Android_Main.gameState.swayAngle) >> 14) >> 14;

        // Flag height is the button height minus both insets, less 10% padding on each side: a
        // 182-pixel button with inset 8 gives 166, padding 16, and flag height 134.
        int flagHeight = (y_btn - insetY * 2);
        int padding = (flagHeight * 10) / 100;
        flagHeight -= padding * 2;

        int flagX = insetX + padding + x_btn;
        int flagY = insetY + padding + ay;

        // Flag width keeps the flag image's aspect ratio at that height: a 60x40 image at 134 high
        // becomes 201 wide.
        int flagWidth = ((GS60_Android_Main.gameState.adController.flagImages[iconIndex].width * flagHeight)
                / GS60_Android_Main.gameState.adController.flagImages[iconIndex].height);

        if (this.flagStroke == null || !this.flagStroke.loaded) {
            if (this.flagStroke == null) {
                this.flagStroke = new TiledBitmap();
            }
            this.flagStroke.load("/menu__flag_stroke_color.png");
        }

        // The flag and its stroke are drawn in 14-bit fixed point with a color value that differs
        // per button.
        GameState.drawFlag(
                GS60_Android_Main.gameState.adController.flagImages[iconIndex],
                this.flagStroke,
                flagX << 14,
                flagY << 14,
                flagWidth << 14,
                flagHeight << 14,
                0xC3B556,
                0,
                0,
                -1);

        GS60_Android_Main.gameState.fontLarge.selectSlot(0, 0xFFFFFF);

        buffer.setLength(0);
        buffer.append("Team ");

        teamNames = GS60_Android_Main.gameState.adController.strings.findChild("TeamNames");

        buffer.append(teamNames.getChildAt(0L).text);

        // Label height is 80% of the flag's, so 107 for a 134-pixel flag.
        int labelHeight = ((flagHeight * 8) / 10);
        int labelY = MathHelpers.scaleAndOffset(flagHeight, labelHeight, 2, flagY);

        // Label width is the button width minus both insets, the flag and three paddings: before
        // the flag, between flag and label, and after the label.
        GS60_Android_Main.gameState.drawText(
                buffer.toString(),
                flagX + flagWidth + padding,
                labelY,
                h - insetX * 2 - flagWidth - padding * 3,
                labelHeight,
                1);

        // endFrame is called once after each button block.
        GS60_Android_Main.gameState.canvas.popTransform();

        // ==========================
        // TEXT 2 (Current)
        // ==========================

        int q3 = GS60_Android_Main.gameState.screenWidth2;
        int r3 = GS60_Android_Main.gameState.viewHeight;

        // The second text block uses the same sizes as the first and sits lower: 302 instead of 54
        // in landscape, 845 instead of 424 in portrait.
        if (q3 > r3) {
            textWidth = (this.panelWidth * 457) / 1000;
            textHeight = (this.panelWidth * 118) / 1000;
            textX = a_2.C(this.panelWidth, 486, 1000, this.offsetX);
            textY = a_2.C(this.panelWidth, 302, 1000, this.offsetY);
        } else {
            textWidth = (this.panelWidth * 773) / 1000;
            textHeight = (this.panelWidth * 204) / 1000;
            textX = MathHelpers.scaleAndOffset(this.panelWidth, textWidth, 2, this.offsetX);
            textY = a_2.C(this.panelWidth, 845, 1000, this.offsetY);
        }

        lineHeight = textHeight / 3;

        GS60_Android_Main.gameState.fontLarge.selectSlot(0, 0x6D4B2D);

        GS60_Android_Main.gameState.drawText(
                "Current:",
                textX,
                textY,
                textWidth,
                lineHeight,
                1);

        line2Y = textY + lineHeight;

        GS60_Android_Main.gameState.drawText(
                "'I would like to remain on",
                textX,
                line2Y,
                textWidth,
                lineHeight,
                1);

        line3Y = line2Y + lineHeight;

        buffer.setLength(0);

        // The current team line is a fixed string, not a TeamNames entry.
        buffer.append("Team World!'");

        GS60_Android_Main.gameState.drawText(
                buffer.toString(),
                textX,
                line3Y,
                textWidth,
                lineHeight,
                1);

        // ==========================
        // ACTION BUTTON 2
        // ==========================

        int qb = GS60_Android_Main.gameState.screenWidth2;
        int rb = GS60_Android_Main.gameState.viewHeight;

        // Button sizes match the first button; only the vertical fraction changes, to 411 in
        // landscape and 1041 in portrait.
        if (qb > rb) {
            h = (this.panelWidth * 476) / 1000;
            y_btn = (this.panelWidth * 107) / 1000;
        } else {
            h = (this.panelWidth * 773) / 1000;
            y_btn = (this.panelWidth * 167) / 1000;
        }

        if (qb > rb) {
            x_btn = a_2.C(this.panelWidth, 477, 1000, this.offsetX);
            ay = a_2.C(this.panelWidth, 411, 1000, this.offsetY);
        } else {
            x_btn = MathHelpers.scaleAndOffset(this.panelWidth, h, 2, this.offsetX);
            ay = a_2.C(this.panelWidth, 1041, 1000, this.offsetY);
        }

        if (this.actionFill == null || !this.actionFill.loaded) {
            if (this.actionFill == null) {
                this.actionFill = new TiledBitmap();
            }
            this.actionFill.load("/m2_action_btn_fill.png");
        }

        if (this.actionStroke == null || !this.actionStroke.loaded) {
            if (this.actionStroke == null) {
                this.actionStroke = new TiledBitmap();
            }
            this.actionStroke.load("/m2_action_btn_stroke.png");
        }

        GS60_Android_Main.gameState.drawInView(
                x_btn,
                ay,
                h,
                y_btn,
                x_btn,
                ay,
                h,
                y_btn,
                0x42de,
                70,
                0);

        fillBmp = this.actionFill;
        fillWidth = fillBmp.width;
        fillHeight = fillBmp.height;

        // Same geometry as the first button, with a different fill color value.
        GS60_Android_Main.gameState.drawNineSlice(
                fillBmp,
                x_btn,
                ay,
                h,
                y_btn,
                fillWidth,
                fillHeight,
                fillWidth / 3,
                fillHeight / 3,
                1,
                0xF18640,
                GS60_Android_Main.gameState.swayAngle);

        GS60_Android_Main.gameState.drawNineSlice(
                this.actionStroke,
                x_btn,
                ay,
                h,
                y_btn,
                this.actionStroke.width,
                this.actionStroke.height,
                this.actionStroke.width / 3,
                this.actionStroke.height / 3,
                1,
                0xFFFFFF,
                GS60_Android_Main.gameState.swayAngle);

        // The icon index comes from curStateId read at the start of the frame, so this button's
        // flag follows the current state.
        int iconIndex2 = GS60_Android_Main.gameState.adController.loadMenuIcon(sliderValue);

        insetYFixed = ((this.actionStroke.width * 8) / 60) << 14;
        insetY = (int) ((insetYFixed * GS60_Android_Main.gameState.swayAngle) >> 14) >> 14;

        insetXFixed = ((this.actionStroke.width * 4) / 60) << 14;
        insetX = (int) ((insetXFixed * GS60_Android_Main.gameState.swayAngle) >> 14) >> 14;

        // Flag geometry repeats the first button's arithmetic, using this button's position.
        flagHeight = (y_btn - insetY * 2);
        padding = (flagHeight * 10) / 100;
        flagHeight -= padding * 2;

        flagX = insetX + padding + x_btn;
        flagY = insetY + padding + ay;

        flagWidth = ((GS60_Android_Main.gameState.adController.flagImages[iconIndex2].width * flagHeight)
                / GS60_Android_Main.gameState.adController.flagImages[iconIndex2].height);

        if (this.flagStroke == null || !this.flagStroke.loaded) {
            if (this.flagStroke == null) {
                this.flagStroke = new TiledBitmap();
            }
            this.flagStroke.load("/menu__flag_stroke_color.png");
        }

        GameState.drawFlag(
                GS60_Android_Main.gameState.adController.flagImages[iconIndex2],
                this.flagStroke,
                flagX << 14,
                flagY << 14,
                flagWidth << 14,
                flagHeight << 14,
                0xFFB528,
                0,
                0,
                -1);

        GS60_Android_Main.gameState.fontLarge.selectSlot(0, 0xFFFFFF);

        buffer.setLength(0);
        // The label is fixed text, unlike the first button's TeamNames entry.
        buffer.append("Team World");

        labelHeight = ((flagHeight * 8) / 10);
        labelY = MathHelpers.scaleAndOffset(flagHeight, labelHeight, 2, flagY);

        GS60_Android_Main.gameState.drawText(
                buffer.toString(),
                flagX + flagWidth + padding,
                labelY,
                h - insetX * 2 - flagWidth - padding * 3,
                labelHeight,
                1);

        // Closes the second button block the same way as the first.
        GS60_Android_Main.gameState.canvas.popTransform();

        // ==========================
        // TEXT 3 (Change team)
        // ==========================

        int qc = GS60_Android_Main.gameState.screenWidth2;
        int rc = GS60_Android_Main.gameState.viewHeight;

        // This block is a single line, so its whole textHeight (39 or 69 thousandths) is passed as
        // the line height rather than a third of it.
        if (qc > rc) {
            textWidth = (this.panelWidth * 457) / 1000;
            textHeight = (this.panelWidth * 39) / 1000;
            textX = a_2.C(this.panelWidth, 486, 1000, this.offsetX);
            textY = a_2.C(this.panelWidth, 548, 1000, this.offsetY);
        } else {
            textWidth = (this.panelWidth * 773) / 1000;
            textHeight = (this.panelWidth * 69) / 1000;
            textX = MathHelpers.scaleAndOffset(this.panelWidth, textWidth, 2, this.offsetX);
            textY = a_2.C(this.panelWidth, 1267, 1000, this.offsetY);
        }

        GS60_Android_Main.gameState.fontLarge.selectSlot(0, 0x6D4B2D);

        GS60_Android_Main.gameState.drawText(
                "Pick a new Team entirely!",
                textX,
                textY,
                textWidth,
                textHeight,
                1);

        // ==========================
        // ACTION BUTTON 3
        // ==========================

        int qd = GS60_Android_Main.gameState.screenWidth2;
        int rd = GS60_Android_Main.gameState.viewHeight;

        if (qd > rd) {
            h = (this.panelWidth * 476) / 1000;
            y_btn = (this.panelWidth * 107) / 1000;
        } else {
            h = (this.panelWidth * 773) / 1000;
            y_btn = (this.panelWidth * 167) / 1000;
        }

        // Third button position: 580 thousandths in landscape, 1330 in portrait.
        if (qd > rd) {
            x_btn = a_2.C(this.panelWidth, 477, 1000, this.offsetX);
            ay = a_2.C(this.panelWidth, 580, 1000, this.offsetY);
        } else {
            x_btn = MathHelpers.scaleAndOffset(this.panelWidth, h, 2, this.offsetX);
            ay = a_2.C(this.panelWidth, 1330, 1000, this.offsetY);
        }

        if (this.actionFill == null || !this.actionFill.loaded) {
            if (this.actionFill == null) {
                this.actionFill = new TiledBitmap();
            }
            this.actionFill.load("/m2_action_btn_fill.png");
        }

        if (this.actionStroke == null || !this.actionStroke.loaded) {
            if (this.actionStroke == null) {
                this.actionStroke = new TiledBitmap();
            }
            this.actionStroke.load("/m2_action_btn_stroke.png");
        }

        GS60_Android_Main.gameState.drawInView(
                x_btn,
                ay,
                h,
                y_btn,
                x_btn,
                ay,
                h,
                y_btn,
                0x42df,
                70,
                0);

        fillBmp = this.actionFill;
        fillWidth = fillBmp.width;
        fillHeight = fillBmp.height;

        GS60_Android_Main.gameState.drawNineSlice(
                fillBmp,
                x_btn,
                ay,
                h,
                y_btn,
                fillWidth,
                fillHeight,
                fillWidth / 3,
                fillHeight / 3,
                1,
                0xCF5D43,
                GS60_Android_Main.gameState.swayAngle);

        GS60_Android_Main.gameState.drawNineSlice(
                this.actionStroke,
                x_btn,
                ay,
                h,
                y_btn,
                this.actionStroke.width,
                this.actionStroke.height,
                this.actionStroke.width / 3,
                this.actionStroke.height / 3,
                1,
                0xFFFFFF,
                GS60_Android_Main.gameState.swayAngle);

        // The third button requests icon 0, the same as the first.
        int iconIndex3 = GS60_Android_Main.gameState.adController.loadMenuIcon(0);

        insetYFixed = ((this.actionStroke.width * 8) / 60) << 14;
        insetY = (int) ((insetYFixed * GS60_Android_Main.gameState.swayAngle) >> 14) >> 14;

        insetXFixed = ((this.actionStroke.width * 4) / 60) << 14;
        insetX = (int) ((insetXFixed * GS60_Android_Main.gameState.swayAngle) >> 14) >> 14;

        flagHeight = (y_btn - insetY * 2);
        padding = (flagHeight * 10) / 100;
        flagHeight -= padding * 2;

        flagX = insetX + padding + x_btn;
        flagY = insetY + padding + ay;

        flagWidth = ((GS60_Android_Main.gameState.adController.flagImages[iconIndex3].width * flagHeight)
                / GS60_Android_Main.gameState.adController.flagImages[iconIndex3].height);

        if (this.flagStroke == null || !this.flagStroke.loaded) {
            if (this.flagStroke == null) {
                this.flagStroke = new TiledBitmap();
            }
            this.flagStroke.load("/menu__flag_stroke_color.png");
        }

        GameState.drawFlag(
                GS60_Android_Main.gameState.adController.flagImages[iconIndex3],
                this.flagStroke,
                flagX << 14,
                flagY << 14,
                flagWidth << 14,
                flagHeight << 14,
                0xF5A141,
                0,
                0,
                -1);

        GS60_Android_Main.gameState.fontLarge.selectSlot(0, 0xFFFFFF);

        buffer.setLength(0);
        // The label is fixed text, with no team name appended.
        buffer.append("Change Team");

        labelHeight = ((flagHeight * 8) / 10);
        labelY = MathHelpers.scaleAndOffset(flagHeight, labelHeight, 2, flagY);

        GS60_Android_Main.gameState.drawText(
                buffer.toString(),
                flagX + flagWidth + padding,
                labelY,
                h - insetX * 2 - flagWidth - padding * 3,
                labelHeight,
                1);

        // endFrame runs once for the third button block and once more as the frame's last call.
        GS60_Android_Main.gameState.canvas.popTransform();
        GS60_Android_Main.gameState.canvas.popTransform();
    }

    /*
     * Keeps the leaderboard menu's bitmaps, two bird animations and a few display values, and works
     * against the shared GS60_Android_Main.gameState. handleKey turns one key press into a page event,
     * but only in one animation frame and only while two game-state values are in range.
     * releaseSprites releases every bitmap that was loaded and tears down the bird animations at most
     * once per set-up. refreshStatus copies a label from the social state and the best time, rank and
     * count for the current level from the leaderboard into this object's fields.
     */
    public TiledBitmap headerImage;
    public TiledBitmap smallTextImage;
    public TiledBitmap largeTextImage;
    public TiledBitmap panelImage;
    public TiledBitmap rowImage;
    public TiledBitmap dividerImage;
    public TiledBitmap tabImage;
    public TiledBitmap tabActiveImage;
    public TiledBitmap avatarImage;
    public TiledBitmap scrollBarImage;
    public TiledBitmap scrollThumbImage;
    public TiledBitmap rankIconImage;
    public TiledBitmap starEmptyImage;
    public TiledBitmap crownImage;
    public TiledBitmap badgeImage;
    public TiledBitmap ribbonImage;
    public TiledBitmap labelBgImage;
    public TiledBitmap nameFieldImage;
    public TiledBitmap scoreFieldImage;
    public TiledBitmap timeFieldImage;
    public TiledBitmap buttonImage;
    public TiledBitmap buttonPressedImage;
    public TiledBitmap nextImage;
    public TiledBitmap prevImage;
    public TiledBitmap chipsImage;
    public TiledBitmap chipsOpenImage;
    public boolean loadingSprites;
    public int stateCounter;
    public int stepCounter;
    public TiledBitmap glowImage;
    public TiledBitmap highlightImage;
    public TiledBitmap markerImage;

    /**
     * Any key other than 2, or any frame other than 5, is ignored without touching the game state.
     */
    public final void handleKey(int key) {
        // Forward the page direction as an event while both values are within their bounds
        if (animFrame == 5 && key == 2)
        {
            GameState state = GS60_Android_Main.gameState;
            int day = state.dayCounter;
            // Both bounds are inclusive: with screenWidth2 at 10, a dayCounter of 10 passes, while
            // 11 or -1 blocks the event.
            if (day >= 0 && day <= state.screenWidth2)
            {
                int level = state.extraLevel;
                if (level >= 0 && level <= state.viewHeight)
                {
                    int page = state.pageIndex;
                    // A pageIndex of 1 sends 53007 and -1 sends 53008, and any other value,
                    // including 0, sends nothing.
                    if (page == 1)
                        handleCommand(53007);
                    else if (page == -1)
                        handleCommand(53008);
                }
            }
        }
    }

    /**
     * Each reference is checked on its own, so this can run when only some images were ever
     * loaded.
     */
    public final void releaseSprites() {
        if (closeImage != null)
            closeImage.release();
        if (frameImage != null)
            frameImage.release();
        if (borderImage != null)
            borderImage.release();
        if (closeImage2 != null)
            closeImage2.release();
        if (titleImage != null)
            titleImage.release();
        if (arrowImage != null)
            arrowImage.release();
        if (overlayImage != null)
            overlayImage.release();
        if (headerImage != null)
            headerImage.release();
        if (panelImage != null)
            panelImage.release();
        if (rowImage != null)
            rowImage.release();
        if (rowHighlightImage != null)
            rowHighlightImage.release();
        if (dividerImage != null)
            dividerImage.release();
        if (tabImage != null)
            tabImage.release();
        if (tabActiveImage != null)
            tabActiveImage.release();
        if (avatarImage != null)
            avatarImage.release();
        if (rankIconImage != null)
            rankIconImage.release();
        if (starImage != null)
            starImage.release();
        if (starEmptyImage != null)
            starEmptyImage.release();
        if (trophyImage != null)
            trophyImage.release();
        if (crownImage != null)
            crownImage.release();
        if (badgeImage != null)
            badgeImage.release();
        if (ribbonImage != null)
            ribbonImage.release();
        if (labelBgImage != null)
            labelBgImage.release();
        if (nameFieldImage != null)
            nameFieldImage.release();
        if (scoreFieldImage != null)
            scoreFieldImage.release();
        if (timeFieldImage != null)
            timeFieldImage.release();
        if (buttonImage != null)
            buttonImage.release();
        if (buttonPressedImage != null)
            buttonPressedImage.release();
        if (nextImage != null)
            nextImage.release();
        if (prevImage != null)
            prevImage.release();
        if (facebookSuccessTextImage != null)
            facebookSuccessTextImage.release();
        if (coinsIconImage != null)
            coinsIconImage.release();
        if (scoresIconImage != null)
            scoresIconImage.release();
        if (backImage != null)
            backImage.release();
        if (chipsImage != null)
            chipsImage.release();
        if (chipsOpenImage != null)
            chipsOpenImage.release();
        if (landscapeBg != null)
            landscapeBg.release();
        if (portraitBottomBg != null)
            portraitBottomBg.release();
        if (portraitTopBg != null)
            portraitTopBg.release();
        if (actionFill != null)
            actionFill.release();
        if (actionStroke != null)
            actionStroke.release();
        if (flagStroke != null)
            flagStroke.release();
        if (resultsBackground != null)
            resultsBackground.release();
        if (shadowImage != null)
            shadowImage.release();
        if (glowImage != null)
            glowImage.release();
        if (highlightImage != null)
            highlightImage.release();
        if (markerImage != null)
            markerImage.release();
        if (portraitBottomImage != null)
            portraitBottomImage.release();
        if (landscapeLeftImage != null)
            landscapeLeftImage.release();
        if (landscapeRightImage != null)
            landscapeRightImage.release();
        if (scrollThumbImage != null)
            scrollThumbImage.release();
        if (scrollBarImage != null)
            scrollBarImage.release();
        if (bankrollBar != null)
            bankrollBar.release();
        if (facebookButton != null)
            facebookButton.release();
        if (manageLoginsButton != null)
            manageLoginsButton.release();
        if (loadingImage != null)
            loadingImage.release();
        if (noNetworkIcon != null)
            noNetworkIcon.release();
        if (cardImage != null)
            cardImage.release();
        if (smallTextImage != null)
            smallTextImage.release();
        if (largeTextImage != null)
            largeTextImage.release();
        if (wallpaperImage != null)
            wallpaperImage.release();
        // The bird animations are handled separately from the bitmaps, because they are released
        // through SpriteAnimator and the listener rather than by calling release on a bitmap.
        if (birdInitialized)
        {
            SpriteAnimator.releaseEffects(birdAnim);
            SpriteAnimator.releaseEffects(birdAnimAlt);
            // The references are cleared only after releaseEffects has received them, because
            // clearing them first would pass null.
            birdAnim = null;
            birdAnimAlt = null;
            // Unloads sprite group 10 through the game-state listener, and happens only in the
            // same guarded pass that released the bird effects.
            GS60_Android_Main.gameState.listener.unloadSprites(10);
            birdInitialized = false;
        }
    }

    /**
     * Called to bring the label and the score fields up to date, and changes nothing when the
     * player is signed out or the level is not positive.
     */
    public final void refreshStatus() {
        // Runs the static check before reading the socialState instance, so the status and name
        // are read only when the player is signed in.
        if (FeatureFlags2.isLoggedIn())
        {
            FeatureFlags2 flags = GS60_Android_Main.gameState.socialState;
            if (flags.status == 1)
                label = flags.getDisplayName(0, 0);
        }
        GameState state = GS60_Android_Main.gameState;
        int level = state.currentLevel;
        // Must be positive because weeklyContribution is read at level - 1, and a level of 0
        // would index -1 and throw.
        if (level > 0)
        {
            LeaderboardScreen board = state.adController;
            // While the board is not ready, teamPlace, teamScore and weeklyContribution keep the
            // values from an earlier call.
            if (board.ready)
            {
                teamPlace = board.animCounts[1];
                // For example, with bestIndex[1] equal to 2, teamScore becomes times[1][2].
                teamScore = board.times[1][board.bestIndex[1]];
                // For example, at level 3 this reads counts[1][2].
                weeklyContribution = board.counts[1][level - 1];
            }
        }
    }

    /*
     * Draws the overlay panel chosen by animFrame over the game screen, once per frame. It fades a dim
     * tint in or out, works out the panel size and position from the screen size and aspect ratio, and
     * then either calls a per-state draw method or draws the theme promo and the undo message itself.
     * All shared data lives on GS60_Android_Main.gameState: its canvas, layout flags, touch regions and
     * buttons are changed here. This object keeps the panel geometry, the timers and the lazily loaded
     * images from one frame to the next. Layout flags are saved before drawing and put back at the
     * end, and also on the early closing return. A timer value of zero means the timer has not started
     * yet.
     */
    /**
     * Uptime when the state 14 zoom began. 0 means not started, and the state 14 branch sets it on
     * its first frame.
     */
    public int zoomStartTime;
    public int auxIndex;
    public int auxCount;
    public int auxState;
    public int auxFlags;
    public String text;
    public TiledBitmap themePortraitTop;
    public TiledBitmap themePortraitBottom;
    public TiledBitmap themeLandscape;

    public final void update() {
        // 1. Pause and transition gates.
        if (GS60_Android_Main.gameState.paused && (GS60_Android_Main.gameState.backRenderer != GS60_Android_Main.gameState.activeScreen || this.animFrame != 14) && this.animFrame != 15) {
            return;
        }
        // 2. Scene-specific update gates.
        if (GS60_Android_Main.gameState.currentScreen == GS60_Android_Main.gameState.boardState && GS60_Android_Main.gameState.boardState.rewardPopupOpen) {
            return;
        }

        // 3. Animation timing and alpha.
        int curTime = (int) SystemClock.uptimeMillis();
        // Start the open timer once the autoplayer is idle.
        if (this.startTime2 == 0 && !GS60_Android_Main.gameState.autoPlayer.isShowing()) {
            this.startTime2 = curTime;
        }
        // Calculate elapsed time or reset if clock skew.
        int elapsed = this.startTime2 == 0 ? 0 : curTime - this.startTime2;
        if (elapsed < 0) {
            this.startTime2 = curTime;
            elapsed = 0;
        }
        // Reset the zoom start time if the clock ran backward.
        if (this.zoomStartTime != 0 && curTime - this.zoomStartTime < 0) {
            this.zoomStartTime = curTime;
        }
        // Calculate alpha for close/open.
        int closeAlpha = this.closing ? 0 : 192;
        int fadeDuration = this.animFrame != 14 && this.animFrame != 15 ? 500 : 250;
        if (elapsed < fadeDuration) {
            closeAlpha = elapsed * 192 / fadeDuration;
            // While the fade runs, cardWidth2 is capped at 16 on every frame.
            if (16 < GS60_Android_Main.gameState.cardWidth2) {
                GS60_Android_Main.gameState.cardWidth2 = 16;
            }
            if (this.closing) {
                closeAlpha = 192 - closeAlpha;
            }
        }
        // 4. Overlay tint.
        if (this.animFrame != 6 && this.animFrame != 5) {
            GS60_Android_Main.gameState.canvas.alpha = closeAlpha;
            GS60_Android_Main.gameState.blendMode = 0;
            // The value returned by setLayoutFlags is passed back with true afterwards to restore
            // the earlier flags. savedLayoutFlags and messageFlags follow the same pairing.
            int overlayFlags = GS60_Android_Main.gameState.setLayoutFlags(0, false);
            GS60_Android_Main.gameState.canvas.fillRect(0, 0, GS60_Android_Main.gameState.screenWidth2, GS60_Android_Main.gameState.viewHeight, 0);
            GS60_Android_Main.gameState.setLayoutFlags(overlayFlags, true);
            GS60_Android_Main.gameState.canvas.alpha = 255;
        }
        // 5. Reset prompt and touch region state.
        GS60_Android_Main.gameState.promptState = 0;
        GS60_Android_Main.gameState.activeRegionId = 0;
        // Flags 15 stay in force for all drawing below. They are restored at step 10, or on the
        // closing return in state 14.
        int savedLayoutFlags = GS60_Android_Main.gameState.setLayoutFlags(15, false);
        // 6. Layout offset and sizing.
        int width = this.screenWidth = GS60_Android_Main.gameState.screenWidth2;
        // State 9 builds a panel whose height grows with moveCount. It is shrunk first to fit
        // maxHeight, then again so that 1626/950 of its width fits the screen.
        if (this.animFrame == 9) {
            int viewHeight = GS60_Android_Main.gameState.viewHeight;
            int maxHeight;
            // Portrait caps the panel at 60% of the view height; landscape caps it at 70%, or 76%
            // when moveCount exceeds 2.
            if (width < viewHeight) {
                maxHeight = viewHeight * 6 / 10;
            } else {
                maxHeight = viewHeight * (this.moveCount > 2 ? 76 : 70) / 100;
            }
            // 7. Load layout assets.
            if (this.baseImage == null || !this.baseImage.loaded) {
                if (this.baseImage == null) {
                    this.baseImage = new TiledBitmap();
                }
                this.baseImage.load("/m2_movingup_portrait_frame_top.png");
            }
            if (this.frameStrokeImage == null || !this.frameStrokeImage.loaded) {
                if (this.frameStrokeImage == null) {
                    this.frameStrokeImage = new TiledBitmap();
                }
                this.frameStrokeImage.load("/m2_movingup_outside_window_stroke_color.png");
            }
            int screenW = GS60_Android_Main.gameState.screenWidth2;
            int screenH = GS60_Android_Main.gameState.viewHeight;
            // Long side / short side in 2.14 fixed point is at most about 1.4.
            boolean lowAspect = (screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937;
            int frameOffset;
            // Landscape uses no frame offset. Portrait derives frameOffset from the top frame
            // image's height scaled to the panel width, which divides by baseImage.width.
            if (screenW > screenH) {
                this.panelWidth = (lowAspect ? 872 : 900) * width / 1450;
                frameOffset = 0;
            } else {
                int portraitWidth = this.panelWidth = (lowAspect ? 805 : 1000) * width / 1339;
                int frameHeight = this.baseImage.height * portraitWidth / this.baseImage.width;
                frameOffset = MathHelpers.subtractScaled(this.frameStrokeImage.width, 16, 60, frameHeight);
            }

            int panelW = this.panelWidth;
            // For a 1080x1920 screen with moveCount 2: panelWidth is 1000*1080/1339 = 806, and height
            // is 325 + 384 = 709, under the 1152 cap. But 806*1626/950 = 1379 exceeds 1080, so the
            // width becomes 1080*950/1626 = 630 and the height becomes 709*630/806 = 554.
            int contentHeight = this.moveCount * panelW * 176 / 872 + panelW * 416 / 872;
            this.panelHeight = contentHeight;
            if (contentHeight > maxHeight) {
                // Shrinking keeps the aspect ratio by scaling the width by the same factor as the
                // height.
                this.panelWidth = panelW * maxHeight / contentHeight;
                this.panelHeight = maxHeight;
            }
            int fittedWidth = this.panelWidth;
            if (fittedWidth * 1626 / 950 > width) {
                this.panelWidth = width * 950 / 1626;
                this.panelHeight = this.panelHeight * this.panelWidth / fittedWidth;
            }
            // 8. Compute offsets.
            int finalWidth = this.panelWidth;
            // All pieces are proportional to the final width on an 872-unit grid. With width 630
            // the gap is 8, the bar is 288 by 93, and offsetX is (1080-630)/2 = 225.
            int buttonGapPx = finalWidth * 12 / 872;
            this.barWidth = finalWidth * 400 / 872;
            this.barHeight = finalWidth * 129 / 872;
            this.offsetX = (this.screenWidth - finalWidth) / 2;
            int panelH = this.panelHeight;
            int top = androidx.compose.ui.text.input.a_2.C(this.frameStrokeImage.height, 6, 60, (screenH - panelH + frameOffset - this.barHeight - buttonGapPx) / 2);
            this.offsetY = top;
            // In landscape the panel is moved down by half the bar height.
            if (screenW > screenH) {
                this.offsetY = this.barHeight / 2 + top;
            }
            // bottomY is the row just below the panel plus one gap.
            this.bottomY = this.offsetY + panelH + buttonGapPx;
            // The three durations are read by switching birdAnim through the clips in turn, so it
            // ends on fly_up. birdAnimAlt is created from the same loaded sprite.
            if (!this.birdInitialized) {
                // Bird animation setup.
                GS60_Android_Main.gameState.listener.loadSprite(10, "/passing_friends__bird.anm");
                this.birdAnim = GS60_Android_Main.gameState.listener.create("passing_friends__bird");
                this.birdAnimAlt = GS60_Android_Main.gameState.listener.create("passing_friends__bird");
                GS60_Android_Main.gameState.listener.setAnimationByName(this.birdAnim, "fly_in");
                this.flyInId = GS60_Android_Main.gameState.listener.getDuration(this.birdAnim, this.birdAnim.animationIndex);
                GS60_Android_Main.gameState.listener.setAnimationByName(this.birdAnim, "reveal_rope");
                this.revealRopeId = GS60_Android_Main.gameState.listener.getDuration(this.birdAnim, this.birdAnim.animationIndex);
                GS60_Android_Main.gameState.listener.setAnimationByName(this.birdAnim, "fly_up");
                this.flyUpId = GS60_Android_Main.gameState.listener.getDuration(this.birdAnim, this.birdAnim.animationIndex);
                this.birdInitialized = true;
            }
        } else if (this.animFrame == 6) {
            int messageFlags = GS60_Android_Main.gameState.setLayoutFlags(15, false);
            int screenW = GS60_Android_Main.gameState.screenWidth2;
            int screenH = GS60_Android_Main.gameState.viewHeight;
            boolean lowAspect = (screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937;
            // The message sits at a fraction of the short side (80 or 95% of the height in
            // landscape, 75 or 95% of the width in portrait), capped at screenWidth3. For example,
            // 1920x1080 gives 95*1080/100 = 1026.
            int messageOffset = (screenW > screenH ? (lowAspect ? 80 : 95) * screenH : (lowAspect ? 75 : 95) * screenW) / 100;
            int boardWidth = GS60_Android_Main.gameState.screenWidth3;
            if (messageOffset > boardWidth) {
                messageOffset = boardWidth;
            }
            int centerX = boardWidth / 2 + GS60_Android_Main.gameState.boardX;
            int textScale = lowAspect ? 18 : 23;
            // The text size chains integer divisions that truncate at each step. For a short side
            // of 1080 and textScale 23 the steps give 1005, 326, 134 and finally 71.
            GS60_Android_Main.gameState.drawPreservingSettings(centerX, messageOffset, (screenH <= screenW ? screenH : screenW) * 1430 / 1536 * 464 / 1430 * 192 / 464 * textScale / 43, 1084, "Cannot undo any further!", 0, 0);
            GS60_Android_Main.gameState.canvas.addTouchRegion(0, 0, GS60_Android_Main.gameState.screenWidth2, GS60_Android_Main.gameState.viewHeight, 1083, 64);
            // pointerInRegion is true only when dirty is set and hintCount2 and infoCount lie
            // inside the screen, both ends included.
            GS60_Android_Main.gameState.pointerInRegion = GS60_Android_Main.gameState.dirty && GS60_Android_Main.gameState.hintCount2 >= 0 && GS60_Android_Main.gameState.hintCount2 <= GS60_Android_Main.gameState.screenWidth2 && GS60_Android_Main.gameState.infoCount >= 0 && GS60_Android_Main.gameState.infoCount <= GS60_Android_Main.gameState.viewHeight;
            GS60_Android_Main.gameState.activeRegionId = 1083;
            GS60_Android_Main.gameState.setLayoutFlags(messageFlags, true);
        }
        // 9. Mode-specific rendering.
        int state = this.animFrame;
        // States 7 and 8 share the boxed dialog in the last branch, and 12 and 13 share
        // render3(). Any state not listed draws nothing here but still gets the tint.
        if (state != 7 && state != 8) {
            if (state == 9) {
                drawFrame();
            } else if (state == 5) {
                drawDialog();
            } else if (state == 10) {
                drawLoginPanel();
            } else if (state == 16) {
                render2();
            } else if (state == 11) {
                drawFrame2();
            } else if (state != 12 && state != 13) {
                if (state == 14) {
                    int screenH = GS60_Android_Main.gameState.viewHeight;
                    int screenW = GS60_Android_Main.gameState.screenWidth2;
                    boolean lowAspect = (screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937;
                    // Portrait makes the panel 80.5% or 98.7% of the screen width and 1.54 times
                    // as tall; a 1080-wide screen gives 1065 by 1640. Landscape makes a square of
                    // the same fraction of the view height.
                    if (screenH > screenW) {
                        this.panelHeight = (this.panelWidth = this.screenWidth * (lowAspect ? 805 : 987) / 1000) * 1540 / 1000;
                    } else {
                        this.panelWidth = this.panelHeight = (lowAspect ? 805 : 987) * screenH / 1000;
                    }
                    this.offsetX = (this.screenWidth - this.panelWidth) / 2;
                    this.offsetY = (screenH - this.panelHeight) / 2;
                    int now = (int) SystemClock.uptimeMillis();
                    if (this.zoomStartTime == 0) {
                        this.zoomStartTime = now;
                    }
                    // The GameState.sineEase result is used as a 2.14 scale where 16384 means full
                    // size. The panel grows over 420 ms when opening and shrinks when closing.
                    int zoomElapsed = now - this.zoomStartTime;
                    int scale;
                    if (zoomElapsed < 420) {
                        if (16 < GS60_Android_Main.gameState.cardWidth2) {
                            GS60_Android_Main.gameState.cardWidth2 = 16;
                        }
                        int eased = GameState.sineEase(zoomElapsed, 420, true);
                        scale = this.closing ? 16384 - eased : eased;
                    } else {
                        // When the closing zoom ends, the panel is finished and cleared here. The
                        // flags are restored by hand because this return skips step 10.
                        if (this.closing) {
                            releaseSprites();
                            this.animFrame = 0;
                            GS60_Android_Main.gameState.setLayoutFlags(savedLayoutFlags, true);
                            return;
                        }
                        scale = 16384;
                    }
                    // The scale is centred on the panel's middle horizontally and on the view's
                    // middle vertically, both given in 2.14 fixed point.
                    GS60_Android_Main.gameState.canvas.pushTransform(scale, scale, this.panelWidth / 2 + this.offsetX << 14, GS60_Android_Main.gameState.viewHeight / 2 << 14, 0);
                    if (GS60_Android_Main.gameState.viewHeight > GS60_Android_Main.gameState.screenWidth2) {
                        if (this.themePortraitTop == null || !this.themePortraitTop.loaded) {
                            if (this.themePortraitTop == null) {
                                this.themePortraitTop = new TiledBitmap();
                            }
                            this.themePortraitTop.load("/m2_new_theme_portrait_t.png");
                        }
                        if (this.themePortraitBottom == null || !this.themePortraitBottom.loaded) {
                            if (this.themePortraitBottom == null) {
                                this.themePortraitBottom = new TiledBitmap();
                            }
                            this.themePortraitBottom.load("/m2_new_theme_portrait_b.png");
                        }
                        // The portrait art is two images stacked, each scaled to the panel width
                        // at its own aspect ratio. The bottom image starts where the top one ends.
                        TiledBitmap topImage = this.themePortraitTop;
                        int topImageW = topImage.width;
                        int topImageH = topImage.height;
                        int left = this.offsetX;
                        int top = this.offsetY;
                        int panelW = this.panelWidth;
                        int topHeight = panelW * topImageH / topImageW;
                        int x0 = left << 14;
                        int y0 = top << 14;
                        int x1 = left + panelW << 14;
                        int topEnd = top + topHeight;
                        int y1 = topEnd << 14;
                        GS60_Android_Main.gameState.canvas.drawTexturedQuad(topImage, x0, y0, x1, y0, x0, y1, x1, y1, 0, 0, topImageW << 14, topImageH << 14, 16777215);
                        TiledBitmap bottomImage = this.themePortraitBottom;
                        int bottomImageW = bottomImage.width;
                        int bottomImageH = bottomImage.height;
                        int bottomHeight = panelW * bottomImageH / bottomImageW;
                        int y2 = topEnd + bottomHeight << 14;
                        GS60_Android_Main.gameState.canvas.drawTexturedQuad(bottomImage, x0, y1, x1, y1, x0, y2, x1, y2, 0, 0, bottomImageW << 14, bottomImageH << 14, 16777215);
                    } else {
                        if (this.themeLandscape == null || !this.themeLandscape.loaded) {
                            if (this.themeLandscape == null) {
                                this.themeLandscape = new TiledBitmap();
                            }
                            this.themeLandscape.load("/m2_new_theme_landscape.png");
                        }
                        TiledBitmap landscapeImage = this.themeLandscape;
                        int imageW = landscapeImage.width;
                        int imageH = landscapeImage.height;
                        int left = this.offsetX;
                        int top = this.offsetY;
                        int panelW = this.panelWidth;
                        // The landscape art is one image scaled to the panel width; its drawn
                        // height follows the image ratio, not panelHeight.
                        int imageHeight = panelW * imageH / imageW;
                        int x0 = left << 14;
                        int y0 = top << 14;
                        int x1 = left + panelW << 14;
                        int y1 = top + imageHeight << 14;
                        GS60_Android_Main.gameState.canvas.drawTexturedQuad(landscapeImage, x0, y0, x1, y0, x0, y1, x1, y1, 0, 0, imageW << 14, imageH << 14, 16777215);
                    }
                    // Preview area of the active screen inside the panel.
                    int insetTop;
                    int areaX;
                    int areaY;
                    int areaW;
                    int areaH;
                    // The active screen is fitted into a window of the art. In portrait the window
                    // is 80.9% of the panel width at a 636:809 ratio; in landscape it is 60.5% at
                    // 474:605. insetTop is non-zero only in portrait.
                    if (GS60_Android_Main.gameState.viewHeight > GS60_Android_Main.gameState.screenWidth2) {
                        areaX = androidx.compose.ui.text.input.a_2.C(this.panelWidth, 101, 1000, this.offsetX);
                        areaY = androidx.compose.ui.text.input.a_2.C(this.panelWidth, 639, 1000, this.offsetY);
                        areaW = this.panelWidth * 809 / 1000;
                        areaH = areaW * 636 / 809;
                        insetTop = areaW * 289 / 1024;
                    } else {
                        areaX = androidx.compose.ui.text.input.a_2.C(this.panelWidth, 199, 1000, this.offsetX);
                        areaY = androidx.compose.ui.text.input.a_2.C(this.panelWidth, 219, 1000, this.offsetY);
                        areaW = this.panelWidth * 605 / 1000;
                        areaH = areaW * 474 / 605;
                        insetTop = 0;
                    }
                    GS60_Android_Main.gameState.activeScreen.layoutPromo(areaX, areaY, areaW, areaH, true, false);
                    // The full-screen region and the close button both use id 17122, so a tap
                    // outside the panel reports the same id as the close button. The panel region
                    // below insetTop and the action button share 17123.
                    GS60_Android_Main.gameState.canvas.addTouchRegion(0, 0, GS60_Android_Main.gameState.screenWidth2, GS60_Android_Main.gameState.viewHeight, 17122, 792);
                    GS60_Android_Main.gameState.canvas.addTouchRegion(this.offsetX, this.offsetY + insetTop, this.panelWidth, this.panelHeight - insetTop, 17123, 792);
                    // Close button.
                    if (this.closeImage == null || !this.closeImage.loaded) {
                        if (this.closeImage == null) {
                            this.closeImage = new TiledBitmap();
                        }
                        this.closeImage.load("/m2_x2.png");
                    }
                    int closeImageW = this.closeImage.width;
                    int closeImageH = this.closeImage.height;
                    int closeW;
                    int closeH;
                    int closeX;
                    int closeCenterY;
                    if (GS60_Android_Main.gameState.viewHeight > GS60_Android_Main.gameState.screenWidth2) {
                        // The close button is 13.4% of the panel width wide and keeps its image
                        // ratio. Its centre is computed from panelWidth and the panel offset, with
                        // fractions that differ by orientation.
                        closeW = this.panelWidth * 134 / 1000;
                        closeH = closeW * closeImageH / closeImageW;
                        closeX = androidx.compose.ui.text.input.a_2.C(this.panelWidth, 1079, 1103, this.offsetX) - closeW / 2;
                        closeCenterY = androidx.compose.ui.text.input.a_2.C(this.panelWidth, 295, 1000, this.offsetY);
                    } else {
                        closeW = this.panelWidth * 134 / 1000;
                        closeH = closeW * closeImageH / closeImageW;
                        closeX = androidx.compose.ui.text.input.a_2.C(this.panelWidth, 978, 1000, this.offsetX) - closeW / 2;
                        closeCenterY = androidx.compose.ui.text.input.a_2.C(this.panelWidth, 21, 1000, this.offsetY);
                    }
                    int closeY = closeCenterY - closeH / 2;
                    // A button that would start above the screen is placed 5/96 of its image
                    // height above the top edge. One that passes the right edge is repositioned
                    // from screenWidth.
                    if (closeY < 0) {
                        closeY = -closeImageH * 5 / 96;
                    }
                    if (closeX + closeW > this.screenWidth) {
                        closeX = MathHelpers.subtractScaled(closeW, 91, 96, this.screenWidth);
                    }
                    GS60_Android_Main.gameState.drawInView(closeX, closeY, closeW, closeH, closeX, closeY, closeW, closeH, 17122, 70, 0);
                    int closeX0 = closeX << 14;
                    int closeY0 = closeY << 14;
                    int closeX1 = closeX + closeW << 14;
                    int closeY1 = closeY + closeH << 14;
                    GS60_Android_Main.gameState.canvas.drawTexturedQuad(this.closeImage, closeX0, closeY0, closeX1, closeY0, closeX0, closeY1, closeX1, closeY1, 0, 0, closeImageW << 14, closeImageH << 14, 16777215);
                    // The art, preview window and close button are drawn before this restore, and
                    // the promo text and action button after it.
                    GS60_Android_Main.gameState.canvas.popTransform();
                    // Promo text.
                    GS60_Android_Main.gameState.fontLarge.selectSlot(0, 5317637);
                    int textY;
                    int textW;
                    int textH;
                    // Text size follows the panel width on a 1000-unit grid, with its height in a
                    // fixed ratio to its width, such as 74:807 in portrait.
                    if (GS60_Android_Main.gameState.viewHeight > GS60_Android_Main.gameState.screenWidth2) {
                        textW = this.panelWidth * 807 / 1000;
                        textH = textW * 74 / 807;
                        textY = androidx.compose.ui.text.input.a_2.C(this.panelWidth, 560, 1000, this.offsetY);
                    } else {
                        textW = this.panelWidth * 792 / 1000;
                        textH = textW * 72 / 792;
                        textY = androidx.compose.ui.text.input.a_2.C(this.panelWidth, 700, 1000, this.offsetY);
                    }
                    int textX = MathHelpers.scaleAndOffset(this.panelWidth, textW, 2, this.offsetX);
                    GS60_Android_Main.gameState.drawText(GS60_Android_Main.gameState.promoMessage, textX, textY, textW, textH, 1);
                    // Action button.
                    if (GS60_Android_Main.gameState.actionButtonFill == null || !GS60_Android_Main.gameState.actionButtonFill.loaded) {
                        if (GS60_Android_Main.gameState.actionButtonFill == null) {
                            GS60_Android_Main.gameState.actionButtonFill = new TiledBitmap();
                        }
                        GS60_Android_Main.gameState.actionButtonFill.load("/m2_action_btn_fill_lg.png");
                    }
                    if (GS60_Android_Main.gameState.actionButtonStroke == null || !GS60_Android_Main.gameState.actionButtonStroke.loaded) {
                        if (GS60_Android_Main.gameState.actionButtonStroke == null) {
                            GS60_Android_Main.gameState.actionButtonStroke = new TiledBitmap();
                        }
                        GS60_Android_Main.gameState.actionButtonStroke.load("/m2_action_btn_stroke_lg.png");
                    }
                    GS60_Android_Main.gameState.fontLarge.selectSlot(0, 5251842);
                    int buttonW;
                    int buttonH;
                    int buttonY;
                    if (GS60_Android_Main.gameState.viewHeight > GS60_Android_Main.gameState.screenWidth2) {
                        buttonW = this.panelWidth * 753 / 1000;
                        buttonH = buttonW * 168 / 753;
                        buttonY = androidx.compose.ui.text.input.a_2.C(this.panelWidth, 1293, 1000, this.offsetY);
                    } else {
                        buttonW = this.panelWidth * 785 / 1000;
                        buttonH = buttonW * 158 / 785;
                        buttonY = androidx.compose.ui.text.input.a_2.C(this.panelWidth, 789, 1000, this.offsetY);
                    }
                    int buttonX = MathHelpers.scaleAndOffset(this.panelWidth, buttonW, 2, this.offsetX);
                    int fillW = GS60_Android_Main.gameState.actionButtonFill.width;
                    int fillH = GS60_Android_Main.gameState.actionButtonFill.height;
                    // The button is registered before it is drawn, with the same rectangle used
                    // for its hit area and its bounds.
                    GS60_Android_Main.gameState.drawInView(buttonX, buttonY, buttonW, buttonH, buttonX, buttonY, buttonW, buttonH, 17123, 70, 0);
                    int sliceW = fillW / 3;
                    int sliceH = fillH / 3;
                    // The fill is drawn first and the stroke over it, with the same geometry and
                    // slices of one third of the fill image. The scale returned for the fill also
                    // sizes the label inset below.
                    int drawScale = GS60_Android_Main.gameState.drawNineSlice(GS60_Android_Main.gameState.actionButtonFill, buttonX, buttonY, buttonW, buttonH, fillW, fillH, sliceW, sliceH, 1, 16772732, 16384);
                    GS60_Android_Main.gameState.drawNineSlice(GS60_Android_Main.gameState.actionButtonStroke, buttonX, buttonY, buttonW, buttonH, fillW, fillH, sliceW, sliceH, 1, 16777215, 16384);
                    // Stroke thickness on both sides, scaled like the nine-patch.
                    int strokeWidth = ((int) ((long) (fillH * 8 / 111 << 14) * drawScale >> 14) >> 14) * 2;
                    int labelW = MathHelpers.scaleDifference(buttonW, strokeWidth, 9, 10);
                    int labelH = MathHelpers.scaleDifference(buttonH, strokeWidth, 58, 100);
                    int labelX = MathHelpers.scaleAndOffset(this.panelWidth, labelW, 2, this.offsetX);
                    // The label is centred vertically in the button, then lifted by one percent of
                    // the button height.
                    int labelY = -buttonH / 100 + MathHelpers.scaleAndOffset(buttonH, labelH, 2, buttonY);
                    GS60_Android_Main.gameState.drawText("Explore the Theme Store!", labelX, labelY, labelW, labelH, 1);
                    GS60_Android_Main.gameState.canvas.popTransform();
                    GS60_Android_Main.gameState.canvas.popTransform();
                } else if (state == 15) {
                    drawScreen();
                } else if (state == 17 || state == 18) {
                    render();
                }
            } else {
                render3();
            }
        } else {
            // States 7 and 8 size the dialog from the short side on a 1536-unit grid and make it
            // 1000/560 times as wide as it is tall. A 1080-wide portrait screen gives height
            // 1080*680/1536 = 478 and width 853.
            int screenW = GS60_Android_Main.gameState.screenWidth2;
            int screenH = GS60_Android_Main.gameState.viewHeight;
            boolean lowAspect = (screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937;
            if (screenW > screenH) {
                this.panelWidth = (this.panelHeight = (lowAspect ? 535 : 680) * screenH / 1536) * 1000 / 560;
            } else {
                this.panelWidth = (this.panelHeight = screenW * (lowAspect ? 535 : 680) / 1536) * 1000 / 560;
            }
            int panelW = this.panelWidth;
            int left = this.offsetX = (this.screenWidth - panelW) / 2;
            int panelH = this.panelHeight;
            // The dialog is centred on both axes, and offsetY is stored before drawLeaderboardDialog
            // receives it.
            drawLeaderboardDialog(left, this.offsetY = (screenH - panelH) / 2, panelW, panelH);
        }
        // 10. Restore layout flags.
        GS60_Android_Main.gameState.setLayoutFlags(savedLayoutFlags, true);
    }
}
