/*
 * Keeps the leaderboard menu's bitmaps, two bird animations and a few display values, and works
 * against the shared GS60_Android_Main.gameState. handleKey turns one key press into a page event,
 * but only in one animation frame and only while two game-state values are in range.
 * releaseSprites releases every bitmap that was loaded and tears down the bird animations at most
 * once per set-up. refreshStatus copies a label from the feature flags and the best time, rank and
 * count for the current level from the score board into this object's fields.
 */
package app.leaderboard;
import com.renririo.freecell.solitaire.GS60_Android_Main;

public final class MenuController {
    public TiledBitmap headerImage;
    public TiledBitmap smallTextImage;
    public TiledBitmap titleImage;
    public TiledBitmap largeTextImage;
    public TiledBitmap panelImage;
    public TiledBitmap wallpaperImage;
    public TiledBitmap rowImage;
    public TiledBitmap rowHighlightImage;
    public TiledBitmap dividerImage;
    public TiledBitmap tabImage;
    public TiledBitmap tabActiveImage;
    /**
     * Released through SpriteAnimator.releaseEffects together with birdAnimAlt, and set to null
     * afterwards, only while birdInitialized is true.
     */
    public SlotState birdAnim;
    public TiledBitmap avatarImage;
    public SlotState birdAnimAlt;
    public TiledBitmap scrollBarImage;
    /**
     * Guards the bird teardown in releaseSprites, so the effects and sprite group 10 are unloaded
     * once, and the flag is cleared afterwards.
     */
    public boolean birdInitialized;
    public TiledBitmap scrollThumbImage;
    public TiledBitmap rankIconImage;
    public TiledBitmap starImage;
    public TiledBitmap starEmptyImage;
    public TiledBitmap trophyImage;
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
    public TiledBitmap facebookSuccessTextImage;
    public TiledBitmap coinsIconImage;
    public TiledBitmap scoresIconImage;
    public TiledBitmap backImage;
    public TiledBitmap chipsImage;
    /**
     * handleKey does nothing unless this equals 5.
     */
    public int animFrame;
    public TiledBitmap chipsOpenImage;
    public TiledBitmap landscapeBg;
    public TiledBitmap portraitBottomBg;
    public TiledBitmap portraitTopBg;
    public boolean loadingSprites;
    public TiledBitmap actionFill;
    public TiledBitmap actionStroke;
    public TiledBitmap flagStroke;
    public int stateCounter;
    public TiledBitmap resultsBackground;
    public TiledBitmap shadowImage;
    public int stepCounter;
    public TiledBitmap glowImage;
    /**
     * Written by refreshStatus only when the feature flags are enabled and in mode 1, and
     * otherwise keeps its earlier value.
     */
    public String label;
    public TiledBitmap highlightImage;
    /**
     * Filled by refreshStatus from board.ranks[1], so it always reflects score-board slot 1.
     */
    public int anchor;
    public TiledBitmap markerImage;
    /**
     * Best time for slot 1, which refreshStatus takes from times[1] at the position given by
     * bestIndex[1].
     */
    public long duration;
    public TiledBitmap portraitBottomImage;
    /**
     * Slot-1 count for the current level, which refreshStatus reads with the level turned into a
     * zero-based index.
     */
    public int count;
    public TiledBitmap landscapeLeftImage;
    public TiledBitmap landscapeRightImage;
    public TiledBitmap closeImage;
    public TiledBitmap bankrollBar;
    public TiledBitmap frameImage;
    public TiledBitmap facebookButton;
    public TiledBitmap borderImage;
    public TiledBitmap manageLoginsButton;
    public TiledBitmap closeImage2;
    public TiledBitmap loadingImage;
    public TiledBitmap arrowImage;
    public TiledBitmap noNetworkIcon;
    public TiledBitmap overlayImage;
    public TiledBitmap cardImage;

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
                        handleEvent(53007);
                    else if (page == -1)
                        handleEvent(53008);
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
     * flags are off or the level is not positive.
     */
    public final void refreshStatus() {
        // Runs the static check before reading the featureFlags instance, so the mode and text are
        // read only when the flags are enabled.
        if (FeatureFlags2.isEnabled())
        {
            FeatureFlags2 flags = GS60_Android_Main.gameState.featureFlags;
            if (flags.mode == 1)
                label = flags.getText(0, 0);
        }
        GameState state = GS60_Android_Main.gameState;
        int level = state.currentLevel;
        // Must be positive because count is read at level - 1, and a level of 0 would index -1 and
        // throw.
        if (level > 0)
        {
            ScoreBoard board = state.scoreBoard;
            // While the board is not ready, anchor, duration and count keep the values from an
            // earlier call.
            if (board.ready)
            {
                anchor = board.ranks[1];
                // For example, with bestIndex[1] equal to 2, duration becomes times[1][2].
                duration = board.times[1][board.bestIndex[1]];
                // For example, at level 3 this reads counts[1][2].
                count = board.counts[1][level - 1];
            }
        }
    }
}
