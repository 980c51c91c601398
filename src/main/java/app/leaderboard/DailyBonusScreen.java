package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Main;

/**
 * The daily bonus (gameState.gameRules): twelve tiles, each worth a bonus of (rewardTier + 1)
 * times its autoStack percent, of which the player turns one (ids 18400 to 18411). The reveal
 * runs revealState 0 to 3, stateTime counting within each state (SpriteAnimator scales the chosen
 * tile's "bonus_percent" text in states 2 and 3). A rewarded ad raises rewardTier and runs the
 * reveal again (AdLoader). While locked the router does not switch away; a tap once the reveal is
 * done (18412, or back) runs router action targetScreen.
 */
public final class DailyBonusScreen extends InactivityTimer {
    public final Object lock = new Object();
    public final SlotState[] tileAnims = new SlotState[12];
    public SlotState friendTileAnim;
    public boolean locked;
    public int targetScreen;
    public int animFrame;
    public boolean shown;
    public int chosenIndex = -1;
    public int revealState;
    public boolean revealing;
    public int rewardTier;
    public int spinsLeft;
    public int stateTime;

    @Override
    public final void onStage(int stage) {
        markActive();
        if (stage == 1) {
            // offered today: the next resume of the day goes home without it
            GS60_Android_Main.gameState.bonusDay = today();
            synchronized (lock) {
                shown = true;
                locked = true;
                chosenIndex = -1;
                revealing = false;
                revealState = 0;
                stateTime = 0;
            }
        }
    }

    /**
     * Today, in whole days since the epoch (UTC, as StartupTask counts them): home offers the
     * bonus on the first resume of a day other than gameState.bonusDay.
     */
    public static int today() {
        return (int) (System.currentTimeMillis() / 86400000L);
    }

    @Override
    public final void onTick(int reason) {
        if (reason == 1) {
            shown = false;
            releaseAssets();
        }
    }

    /** Frees the tiles' sprite effects; the tiles are made again when next shown. */
    public final void releaseAssets() {
        synchronized (lock) {
            for (int i = 0; i < 12; i++) {
                if (tileAnims[i] != null) {
                    SpriteAnimator.releaseEffects(tileAnims[i]);
                }
            }
            if (friendTileAnim != null) {
                SpriteAnimator.releaseEffects(friendTileAnim);
            }
        }
    }

    @Override
    public final void paint() {
        GameState g = GS60_Android_Main.gameState;
        int savedFlags = g.setLayoutFlags(15, false);
        synchronized (lock) {
            if (revealing) {
                // States 0 and 1 turn the tile (250 ms each); 2 and 3 grow its text (500 ms each).
                stateTime += g.frameDelta;
                int length = revealState < 2 ? 250 : 500;
                if (stateTime >= length) {
                    stateTime = 0;
                    if (++revealState > 3) {
                        revealState = 3;
                        revealing = false;
                    }
                }
                if (16 < g.frameDelay) {
                    g.frameDelay = 16;
                }
            }
            g.canvas.fillRect(0, 0, g.screenWidth2, g.viewHeight, 0x1E3C5A);
            int width = g.screenWidth2;
            int height = g.viewHeight;
            int cell = (width < height ? width / 4 : height / 4) * 85 / 100;
            int gap = cell / 10;
            int left = (width - cell * 4 - gap * 3) / 2;
            int top = (height - cell * 3 - gap * 2) / 2;
            for (int i = 0; i < 12; i++) {
                int x = left + i % 4 * (cell + gap);
                int y = top + i / 4 * (cell + gap);
                boolean turned = i == chosenIndex && revealState >= 2;
                g.canvas.addTouchRegion(x, y, cell, cell, chosenIndex < 0 ? 18400 + i : 0, 24);
                g.canvas.fillRect(x, y, cell, cell, turned ? 0xF7E26B : 0x3E7CB1);
                if (turned) {
                    g.fontLarge.selectSlot(0, 0x44382B);
                    g.drawText("+" + (rewardTier + 1) * g.autoStack[i] + "%", x, y + cell / 4, cell, cell / 2, 1);
                }
            }
            if (chosenIndex >= 0 && !revealing) {
                g.canvas.addTouchRegion(0, 0, width, height, 18412, 24);
            }
        }
        g.setLayoutFlags(savedFlags, true);
        g.applyPendingLayout();
    }

    @Override
    public final void onProgress(int command) {
        GameState g = GS60_Android_Main.gameState;
        synchronized (lock) {
            if (command >= 18400 && command <= 18411 && chosenIndex < 0) {
                g.soundManager.play(g.selectSound, 1);
                chosenIndex = command - 18400;
                revealing = true;
                revealState = 0;
                stateTime = 0;
                return;
            }
            if ((command != 18412 && command != 2) || chosenIndex < 0 || revealing) {
                return;
            }
            locked = false;
        }
        g.setBoard(5, 300, 1);
        g.board.performAction(targetScreen);
    }
}
