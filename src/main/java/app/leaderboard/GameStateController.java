/*
 * Holds the images, layout values and per-state data for a leaderboard screen. setState moves it
 * into a numbered state: it first resets the shared animation fields, then runs setup for that
 * state. State 5 loads the next level through the shared engine, records where the current entry
 * sits, and counts entries with status 3. State 9 copies a window of up to four leaderboard rows
 * into pointsY, labels and pointsX. States 7 and 8 stamp the uptime clock, and states 17 and 18
 * may fill label from the social state.
 */
package app.leaderboard;

import android.os.SystemClock;
import com.renririo.freecell.solitaire.GS60_Android_Main;

public final class GameStateController {
    public ImageAsset overlayImage;
    public ImageAsset cardImage;
    public ImageAsset baseImage;
    public ImageAsset loadingImage;
    public ImageAsset frameImage;
    public ImageAsset resultsBackground;
    public ImageAsset borderImage;
    public int phaseElapsed;
    public ImageAsset actionFillImage;
    public boolean flipping;
    public ImageAsset actionStrokeImage;
    public boolean flipLocked;
    public ImageAsset flagStrokeImage;
    public boolean dialogShown;
    public ImageAsset coinsIconImage;
    public Sprite birdAnim;
    public ImageAsset wallpaperImage;
    public Sprite birdAnimAlt;
    public ImageAsset patternImage;
    public boolean birdInitialized;
    public ImageAsset fillImage;
    public int scrollOffset;
    public ImageAsset highlightFillImage;
    public int scrollTarget;
    public ImageAsset arrowImage;
    public int scrollSpeed;
    public ImageAsset anchorImage;
    public int moveCount;
    public ImageAsset bankrollBarImage;
    public int friendsTotal;
    public ImageAsset innerStrokeImage;
    public int selectedRow;
    public ImageAsset backgroundPatternImage;
    public int baseColumn;
    public ImageAsset backImage;
    public int rowCount;
    public ImageAsset scoresIconImage;
    /**
     * Packs two leaderboard indices as q * 17 + k, which setState(9) splits apart again.
     */
    public int cursorIndex;
    public ImageAsset innerFillImage;
    public int rowHeight;
    public ImageAsset outsideFillImage;
    public int visibleRows;
    public ImageAsset insideStrokeImage;
    public long phaseStartTime;
    public ImageAsset frameStrokeImage;
    public int phase;
    public ImageAsset noNetworkIcon;
    public boolean finished;
    public ImageAsset noNetworkSmallIcon;
    public int startTime;
    public ImageAsset backdropImage;
    public int finishTime;
    public int screenWidth;
    public ImageAsset insideFillImage;
    /**
     * Must hold at least four elements before setState(9), which writes indices 0 to moveCount - 1
     * and caps moveCount at 4; the same holds for pointsX and pointsY.
     */
    public String[] labels;
    public int screenHeight;
    public ImageAsset landscapeBackground;
    public int[] pointsX;
    public int borderWidth;
    public ImageAsset portraitBottomBackground;
    public int[] pointsY;
    public int offsetX;
    public ImageAsset portraitTopBackground;
    public int lastRankId;
    public int offsetY;
    public ImageAsset landscapeLeftImage;
    public int lastRankIndex;
    public int animFrame;
    public ImageAsset portraitTopImage;
    public int rankStart;
    public int pendingTeam;
    public ImageAsset landscapeRightImage;
    public int cursorIndex2;
    public int panelWidth;
    public ImageAsset portraitBottomImage;
    public int animStartTime;
    public int panelHeight;
    public ImageAsset outsideStrokeImage;
    public boolean closing;
    public int scale;
    public ImageAsset manageLoginsButton;
    public int startTime2;
    public int barWidth;
    public ImageAsset facebookButton;
    public int animFrame2;
    public int barHeight;
    public ImageAsset facebookButtonPressed;
    public int teamIndex;
    public int frameDelta;
    public ImageAsset closeImage;
    public int elapsedTotal;
    public int flyUpId;
    public ImageAsset closePressedImage;
    public int flyInId;
    public ImageAsset benefitsTitleImage;
    public String label;
    public ImageAsset manageLoginsTitleImage;
    public int revealRopeId;
    public ImageAsset facebookSuccessTextImage;
    public long lastFrameTime;
    public ImageAsset avatarFrameImage;
    public int accumulatedTime;
    public ImageAsset avatarPlaceholderImage;
    /**
     * Set by state 5 to the number of the 23 engine entries whose status is 3.
     */
    public int matchCount;
    public ImageAsset rankBadgeImage;
    public ImageAsset rowBackgroundImage;
    public ImageAsset rowHighlightImage;
    public ImageAsset scoreBoxImage;
    public ImageAsset trophyImage;
    public ImageAsset starImage;
    public ImageAsset medalGoldImage;
    public ImageAsset medalSilverImage;
    public ImageAsset medalBronzeImage;
    public ImageAsset inviteButtonImage;
    public ImageAsset playButtonImage;
    public ImageAsset titleImage;
    public ImageAsset shadowImage;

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
            // The level load runs before the entry scan, so the scan below sees the entries as
            // they are after loading.
            GS60_Android_Main.gameState.loadLevel(GS60_Android_Main.gameState.levelIndex + 1, GS60_Android_Main.gameState.levelIds[GS60_Android_Main.gameState.levelIndex]);
            int m;
            // Compares by reference across a fixed 23 slots; when the loop finishes without a
            // match, m is left at 23.
            for (m = 0; m < 23; m++) {
                if (GS60_Android_Main.gameState.entries[m] == GS60_Android_Main.gameState.currentEntry) {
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
                if (GS60_Android_Main.gameState.entries[m].status == 3) {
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
            moveCount = GS60_Android_Main.gameState.leaderboard.counts[q][k] - baseColumn;
            if (moveCount > 4) {
                moveCount = 4;
            }
            if (moveCount > friendsTotal + 1 - baseColumn) {
                moveCount = friendsTotal + 1 - baseColumn;
            }
            // Copies up to four leaderboard rows starting at baseColumn
            for (int j = baseColumn; j < baseColumn + moveCount; j++) {
                pointsY[j - baseColumn] = GS60_Android_Main.gameState.leaderboard.scores[q][k][j];
                labels[j - baseColumn] = GS60_Android_Main.gameState.leaderboard.names[q][k][j];
                pointsX[j - baseColumn] = GS60_Android_Main.gameState.leaderboard.levels[q][k][j];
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
            if (!AccountManager.isLoggedIn() || GS60_Android_Main.gameState.socialState.status != 1) {
                return;
            }
            label = GS60_Android_Main.gameState.socialState.getName(0, 0);
        }
    }
}
