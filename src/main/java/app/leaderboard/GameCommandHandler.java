/*
 * Runs a leaderboard screen on top of the shared global game state, routing input to an auto-play
 * overlay, a name-entry state or the leaderboard controller in that order of precedence.
 * onProgress turns numeric command codes into changes of the controller's selection, transition
 * and table fields, into screen switches, or into social and network actions. paint draws each
 * frame and passes a clamped frame time to the controller. The mode field chooses which of the
 * controller's parallel tables a command reads. onStage resets the view on entry, onHide reloads
 * data and sets button animations, and onTick clears the controller's disabled flag.
 */
package app.leaderboard;

import android.os.SystemClock;

import com.renririo.freecell.solitaire.GS60_Android_Main;

public final class GameCommandHandler
    extends InactivityTimer
{

    /**
     * Screen restored by command 70000. paint compares it with activeScreen to label the back
     * button "Home" or "Back".
     */
    public InactivityTimer returnScreen;
    /**
     * Chooses the data set that commands read. Mode 1 uses columnStates, dealNames, labelTable and
     * dealTypes. Mode 2 uses messageKinds and altNames, plus cellIndexes for the cell width. Mode
     * 0 ranks with findRank.
     */
    public int mode;
    /**
     * Uptime in milliseconds at the previous paint, used to compute the elapsed frame time.
     */
    public int lastTick;

    /**
     * Precedence runs from a visible auto-play overlay, to dropping the notice while activeIndex
     * is non-negative, to an animating name-entry state, and finally to the leaderboard
     * controller.
     */
    @Override
    public final void onNotice(int i)
    {
        if(GS60_Android_Main.gameState.autoPlayer.isShowing())
        {
            GS60_Android_Main.gameState.autoPlayer.forwardEvent(i);
            return;
        }
        int j = GS60_Android_Main.gameState.activeIndex;
        // activeIndex is set to a difficulty level by command 70117–70119 when a game can resume.
        // While it is set, the screen ignores notices.
        if(j >= 0)
            return;
        GameStateController nameState = GS60_Android_Main.gameState.nameState;
        if(nameState.animFrame != 0)
            nameState.handleKey(i);
        else
            GS60_Android_Main.gameState.adController.onNotice(i);
    }

    @Override
    public final void onStage(int i)
    {
        // Marks the screen active before any reset, so the inherited inactivity timer is reset
        // even when i is not 1.
        markActive();
        // Stage 1 resets the controller to no anchor, no highlighted cell and no layout mode, then
        // reloads its leaderboards.
        if(i == 1)
        {
            GS60_Android_Main.gameState.adController.anchor = 0;
            GS60_Android_Main.gameState.adController.highlightRow = -1;
            GS60_Android_Main.gameState.adController.highlightColumn = -1;
            GS60_Android_Main.gameState.adController.layoutMode = -1;
            GS60_Android_Main.gameState.adController.loadLeaderboards();
            GS60_Android_Main.gameState.mirrored = true;
        }
        // dealCount acts as the music marker. The menu track is restarted only when dealCount is
        // not already 1, so re-entering the screen leaves the playing track alone.
        if(GS60_Android_Main.gameState.dealCount != 1)
        {
            GS60_Android_Main.gameState.soundManager.stop();
            GS60_Android_Main.gameState.dealCount = 1;
            GS60_Android_Main.gameState.soundManager.playMusic("/menu_music");
        }
    }

    @Override
    public final void onProgress(int i)
    {
        // Code 2 is a generic confirm and is replaced by dialogId. paint sets dialogId to 70000
        // right after drawing the back button.
        if(i == 2)
            i = GS60_Android_Main.gameState.dialogId;
        if(GS60_Android_Main.gameState.autoPlayer.isShowing())
        {
            if(GS60_Android_Main.gameState.autoPlayer.isShowing())
                GS60_Android_Main.gameState.autoPlayer.handleEvent(i);
            return;
        }
        // Back command: plays the back sound, calls setBoard(5, 300, 1) and returns to
        // returnScreen.
        if(i == 70000)
        {
            GS60_Android_Main.gameState.soundManager.play(GS60_Android_Main.gameState.backSound, 1);
            GS60_Android_Main.gameState.setBoard(5, 300, 1);
            GS60_Android_Main.gameState.setCanvas(returnScreen);
            return;
        }
        // Codes 70015 and 70016 pick slot 0 or 1. The anchor == 0 guard lets only the first press
        // start a transition, and anchor stays -1 until something resets it, such as onStage(1).
        if(i == 70015 || i == 70016)
        {
            if(GS60_Android_Main.gameState.adController.anchor == 0)
            {
                GS60_Android_Main.gameState.adController.pendingStage = mode;
                GS60_Android_Main.gameState.adController.initialStatus = GS60_Android_Main.gameState.adController.column;
                GS60_Android_Main.gameState.adController.bestSlot = i - 70015;
                GS60_Android_Main.gameState.adController.anchor = -1;
                // Uptime in milliseconds, truncated to int, marks the start of the transition.
                GS60_Android_Main.gameState.adController.playStartTime = (int)SystemClock.uptimeMillis();
                if(mode == 0)
                {
                    GS60_Android_Main.gameState.adController.barWidth = GS60_Android_Main.gameState.adController.findRank(GS60_Android_Main.gameState.adController.bestSlot, GS60_Android_Main.gameState.adController.disabled);
                    int j = GS60_Android_Main.gameState.adController.bestSlot;
                } else
                {
                    // In modes 1 and 2 the per-entry selection bits are cleared, because a new
                    // slot invalidates earlier toggles.
                    GS60_Android_Main.gameState.adController.bitFlags[1] = 0;
                    GS60_Android_Main.gameState.adController.bitFlags[0] = 0;
                    // barWidth is 0 when disabled. Otherwise it is the table value if positive,
                    // else -1. For example, a columnStates value of 7 gives 7, and 0 gives -1.
                    if(GS60_Android_Main.gameState.adController.disabled)
                    {
                        GS60_Android_Main.gameState.adController.barWidth = 0;
                    } else
                    {
                        GS60_Android_Main.gameState.adController.barWidth = -1;
                        if(mode == 1)
                        {
                            if(GS60_Android_Main.gameState.adController.columnStates[GS60_Android_Main.gameState.adController.bestSlot][GS60_Android_Main.gameState.adController.column] > 0)
                                GS60_Android_Main.gameState.adController.barWidth = GS60_Android_Main.gameState.adController.columnStates[GS60_Android_Main.gameState.adController.bestSlot][GS60_Android_Main.gameState.adController.column];
                        } else
                        if(GS60_Android_Main.gameState.adController.messageKinds[GS60_Android_Main.gameState.adController.bestSlot][GS60_Android_Main.gameState.adController.column] > 0)
                            GS60_Android_Main.gameState.adController.barWidth = GS60_Android_Main.gameState.adController.messageKinds[GS60_Android_Main.gameState.adController.bestSlot][GS60_Android_Main.gameState.adController.column];
                    }
                }
            }
            return;
        }
        // Codes 70100–70116 select column 0–16 (70103 gives 3) within the current periodIndex,
        // using the same positive-or--1 rule for barWidth.
        if(i >= 70100 && i <= 70116)
        {
            if(GS60_Android_Main.gameState.adController.anchor == 0)
            {
                GS60_Android_Main.gameState.adController.initialStatus = i - 70100;
                GS60_Android_Main.gameState.adController.pendingStage = mode;
                GS60_Android_Main.gameState.adController.bestSlot = GS60_Android_Main.gameState.adController.periodIndex;
                GS60_Android_Main.gameState.adController.anchor = -1;
                GS60_Android_Main.gameState.adController.playStartTime = (int)SystemClock.uptimeMillis();
                GS60_Android_Main.gameState.adController.barWidth = -1;
                if(mode == 1)
                {
                    if(GS60_Android_Main.gameState.adController.columnStates[GS60_Android_Main.gameState.adController.bestSlot][GS60_Android_Main.gameState.adController.initialStatus] > 0)
                        GS60_Android_Main.gameState.adController.barWidth = GS60_Android_Main.gameState.adController.columnStates[GS60_Android_Main.gameState.adController.bestSlot][GS60_Android_Main.gameState.adController.initialStatus];
                } else
                if(GS60_Android_Main.gameState.adController.messageKinds[GS60_Android_Main.gameState.adController.bestSlot][GS60_Android_Main.gameState.adController.initialStatus] > 0)
                    GS60_Android_Main.gameState.adController.barWidth = GS60_Android_Main.gameState.adController.messageKinds[GS60_Android_Main.gameState.adController.bestSlot][GS60_Android_Main.gameState.adController.initialStatus];
            }
            return;
        }
        // Column 0 opens the score board, which returns to the current screen. Other columns map
        // to difficulty level column-1.
        if(i == 70117 || i == 70118 || i == 70119)
        {
            if(GS60_Android_Main.gameState.adController.column == 0)
            {
                GS60_Android_Main.gameState.setBoard(4, 300, 0);
                GS60_Android_Main.gameState.soundManager.play(GS60_Android_Main.gameState.selectSound, 1);
                GS60_Android_Main.gameState.scoreBoard.returnScreen = GS60_Android_Main.gameState.currentScreen;
                GS60_Android_Main.gameState.setCanvas(GS60_Android_Main.gameState.scoreBoard);
            } else
            {
                GS60_Android_Main.gameState.difficultyLevel = (short)(GS60_Android_Main.gameState.adController.column - 1);
                GS60_Android_Main.gameState.scoreBoard.selectedIndex = GS60_Android_Main.gameState.adController.column - 1;
                // If cardFaceUp is set for that level, the game is resumed by setting activeIndex,
                // which then blocks notices. Otherwise the card catalog opens with startKind 9.
                if(GS60_Android_Main.gameState.cardFaceUp[GS60_Android_Main.gameState.difficultyLevel])
                {
                    GS60_Android_Main.gameState.activeIndex = GS60_Android_Main.gameState.difficultyLevel;
                    GS60_Android_Main.gameState.resetDragState();
                } else
                {
                    GS60_Android_Main.gameState.cardCatalog.startKind = 9;
                    GS60_Android_Main.gameState.setCanvas(GS60_Android_Main.gameState.cardCatalog);
                }
            }
            return;
        }
        // Codes 70301–70350 toggle selection bit 0–49, stored in two ints. For example, 70335
        // gives 34, which flips bit 2 of bitFlags[1].
        if(i >= 70301 && i <= 70350)
        {
            i -= 70301;
            GS60_Android_Main.gameState.adController.bitFlags[i / 32] ^= 1 << i % 32;
            // The name lookup runs only when the toggle has just set the bit, not when it cleared
            // it.
            if((GS60_Android_Main.gameState.adController.bitFlags[i / 32] >> i % 32 & 1) == 1)
            {
                String s;
                int obj;
                boolean flag;
                // The name comes from one of four tables, chosen by the disabled flag and by mode
                // 1 versus any other mode. Each table is indexed by periodIndex, column and entry.
                if(GS60_Android_Main.gameState.adController.disabled)
                {
                    if(mode == 1)
                        s = GS60_Android_Main.gameState.adController.dealNames[GS60_Android_Main.gameState.adController.periodIndex][GS60_Android_Main.gameState.adController.column][i];
                    else
                        s = GS60_Android_Main.gameState.adController.foundationNames[GS60_Android_Main.gameState.adController.periodIndex][GS60_Android_Main.gameState.adController.column][i];
                } else
                if(mode == 1)
                    s = GS60_Android_Main.gameState.adController.labelTable[GS60_Android_Main.gameState.adController.periodIndex][GS60_Android_Main.gameState.adController.column][i];
                else
                    s = GS60_Android_Main.gameState.adController.altNames[GS60_Android_Main.gameState.adController.periodIndex][GS60_Android_Main.gameState.adController.column][i];
                GS60_Android_Main.gameState.socialState.getClass();
                // flag is false only when the player is signed in and s equals pendingUrl. When the
                // comparison is reached, s must be non-null.
                if(!FeatureFlags2.isLoggedIn() || GS60_Android_Main.gameState.pendingUrl == null || s.compareTo(GS60_Android_Main.gameState.pendingUrl) != 0)
                    flag = true;
                else
                    flag = false;
                if(mode == 1)
                {
                    if(flag)
                    {
                        obj = GS60_Android_Main.gameState.adController.periodIndex;
                    } else
                    {
                        obj = GS60_Android_Main.gameState.adController.periodIndex;
                        return;
                    }
                } else
                if(flag)
                {
                    obj = GS60_Android_Main.gameState.adController.periodIndex;
                } else
                {
                    obj = GS60_Android_Main.gameState.adController.periodIndex;
                    return;
                }
            }
            return;
        }
        // Codes 72000–72999 pick a column through cardSlots for the current period. For example,
        // 72002 reads cardSlots[periodIndex][2].
        if(i >= 72000 && i <= 72999)
        {
            GS60_Android_Main.gameState.adController.bonusCount = mode;
            GS60_Android_Main.gameState.adController.column = GS60_Android_Main.gameState.adController.cardSlots[GS60_Android_Main.gameState.adController.periodIndex][i - 72000];
            GS60_Android_Main.gameState.adController.needsRedraw = true;
            // cellHeight holds the uptime at which opening began. opening stays true until a 74007
            // code restamps it.
            GS60_Android_Main.gameState.adController.cellHeight = (int)SystemClock.uptimeMillis();
            GS60_Android_Main.gameState.adController.opening = true;
            // Mode 1 clears the selection bits because they refer to the previous column. Mode 0
            // leaves cellWidth unchanged.
            if(mode == 1)
            {
                GS60_Android_Main.gameState.adController.bitFlags[1] = 0;
                GS60_Android_Main.gameState.adController.bitFlags[0] = 0;
                GS60_Android_Main.gameState.adController.cellWidth = GS60_Android_Main.gameState.adController.dealTypes[GS60_Android_Main.gameState.adController.periodIndex][GS60_Android_Main.gameState.adController.column];
            } else
            if(mode == 2)
                GS60_Android_Main.gameState.adController.cellWidth = GS60_Android_Main.gameState.adController.cellIndexes[GS60_Android_Main.gameState.adController.periodIndex][GS60_Android_Main.gameState.adController.column];
            return;
        }
        // Only the first 74007 after an opening restamps cellHeight, because opening is cleared
        // here.
        if(i == 74007)
        {
            if(GS60_Android_Main.gameState.adController.opening)
            {
                GS60_Android_Main.gameState.adController.cellHeight = (int)SystemClock.uptimeMillis();
                GS60_Android_Main.gameState.adController.opening = false;
            }
            return;
        }
        // Code 17128 goes to the name-entry state whether or not it is animating.
        if(i == 17128)
        {
            GS60_Android_Main.gameState.nameState.handleCommand(i);
            return;
        }
        // While the name-entry state animates, every other remaining code is handed to it at the
        // else branch below.
        if(GS60_Android_Main.gameState.nameState.animFrame == 0)
        {
            // Codes 70019–70021 set pendingStage to 0–2. Stage 0 ranks with findRank(bestSlot,
            // true) and the other stages start with barWidth 0.
            if(i >= 70019 && i <= 70021)
            {
                if(GS60_Android_Main.gameState.adController.anchor == 0)
                {
                    GS60_Android_Main.gameState.adController.anchor = -1;
                    GS60_Android_Main.gameState.adController.playStartTime = (int)SystemClock.uptimeMillis();
                    GS60_Android_Main.gameState.adController.initialStatus = GS60_Android_Main.gameState.adController.column;
                    GS60_Android_Main.gameState.adController.pendingStage = i - 70019;
                    GS60_Android_Main.gameState.adController.bestSlot = GS60_Android_Main.gameState.adController.periodIndex;
                    GS60_Android_Main.gameState.adController.bitFlags[1] = 0;
                    GS60_Android_Main.gameState.adController.bitFlags[0] = 0;
                    if(GS60_Android_Main.gameState.adController.pendingStage == 0)
                    {
                        GS60_Android_Main.gameState.adController.barWidth = GS60_Android_Main.gameState.adController.findRank(GS60_Android_Main.gameState.adController.bestSlot, true);
                        int j = GS60_Android_Main.gameState.adController.bestSlot;
                    } else
                    {
                        GS60_Android_Main.gameState.adController.barWidth = 0;
                    }
                }
                return;
            }
            // With no network (networkType 0) an error is shown. Otherwise the name-entry state
            // moves to state 10 with a team index.
            if(i == 70011)
            {
                if(ConfigFlags.networkType() == 0)
                {
                    GS60_Android_Main.gameState.activeScreen.getClass();
                    HomeScreen.showNetworkError();
                    return;
                }
                GameState gamestate = GS60_Android_Main.gameState;
                int c;
                // Team index 4 or 5 is used only when the controller is disabled and mode is 1 or
                // 2. Every other case gives 0.
                if(gamestate.adController.disabled)
                {
                    if(mode == 1)
                        c = 4;
                    else
                    if(mode == 2)
                        c = 5;
                    else
                        c = 0;
                } else
                {
                    c = 0;
                }
                // setState(10) runs before teamIndex is assigned.
                gamestate.nameState.setState(10);
                GS60_Android_Main.gameState.nameState.teamIndex = c;
                return;
            }
            // Codes 1093–1095 all call tryStart(5). Only 1094 and 1095 act further on success,
            // opening the menu or the card catalog.
            if(i == 1094)
            {
                if(GS60_Android_Main.gameState.tryStart(5))
                {
                    GS60_Android_Main.gameState.scoreBoard.getClass();
                    GameSelectScreen.openMenu();
                }
                return;
            }
            if(i == 1095)
            {
                if(GS60_Android_Main.gameState.tryStart(5))
                {
                    GS60_Android_Main.gameState.cardCatalog.startKind = 9;
                    GS60_Android_Main.gameState.setCanvas(GS60_Android_Main.gameState.cardCatalog);
                }
                return;
            }
            if(i == 1093)
            {
                GS60_Android_Main.gameState.tryStart(5);
                return;
            }
            // For countH 4 or 3, the matching request flag is set and its timestamp is backdated
            // 180 seconds in epoch seconds, truncated to int. Other countH values do nothing.
            if(i == 1150)
            {
                if(GS60_Android_Main.gameState.nameState.countH == 4)
                {
                    GS60_Android_Main.gameState.adController.loaded = true;
                    GS60_Android_Main.gameState.adController.friendsTimestamp = (int)(System.currentTimeMillis() / 1000L) - 180;
                } else
                if(GS60_Android_Main.gameState.nameState.countH == 3)
                {
                    GS60_Android_Main.gameState.adController.flagRequested = true;
                    GS60_Android_Main.gameState.adController.flagTimestamp = (int)(System.currentTimeMillis() / 1000L) - 180;
                }
                return;
            }
            // Code 70012 refreshes social state only when networkType is non-zero.
            if(i == 70012)
            {
                if(ConfigFlags.networkType() == 0)
                {
                    GS60_Android_Main.gameState.activeScreen.getClass();
                    HomeScreen.showNetworkError();
                    return;
                } else
                {
                    GS60_Android_Main.gameState.socialState.refresh();
                    return;
                }
            }
            // Unhandled codes reach keyHandler only while the controller's mode is 0. Otherwise
            // they are dropped.
            if(GS60_Android_Main.gameState.adController.mode == 0)
                GS60_Android_Main.gameState.keyHandler.onProgress(i);
        } else
        {
            GS60_Android_Main.gameState.nameState.handleCommand(i);
        }
    }

    @Override
    public final void onLevel(int i)
    {
        if(i == 2)
            i = GS60_Android_Main.gameState.dialogId;
    }

    /**
     * Reloads leaderboards, then plays "start_play_forever" on the button for the active mode
     * (backButton for mode 1, alltimeCallback for mode 2) and "idle" on the other. Any other mode
     * idles both.
     */
    @Override
    public final void onHide()
    {
        GS60_Android_Main.gameState.adController.loadLeaderboards();
        if(mode == 1)
        {
            GS60_Android_Main.gameState.listener.setAnimationByName(GS60_Android_Main.gameState.adController.backButton, "start_play_forever");
            GS60_Android_Main.gameState.listener.setAnimationByName(GS60_Android_Main.gameState.adController.alltimeCallback, "idle");
        } else
        if(mode == 2)
        {
            GS60_Android_Main.gameState.listener.setAnimationByName(GS60_Android_Main.gameState.adController.backButton, "idle");
            GS60_Android_Main.gameState.listener.setAnimationByName(GS60_Android_Main.gameState.adController.alltimeCallback, "start_play_forever");
        } else
        {
            GS60_Android_Main.gameState.listener.setAnimationByName(GS60_Android_Main.gameState.adController.backButton, "idle");
            GS60_Android_Main.gameState.listener.setAnimationByName(GS60_Android_Main.gameState.adController.alltimeCallback, "idle");
        }
        // With journalStore.mode 1 and the player signed in, the timestamp is backdated 180 s
        // before the fetch.
        if(GS60_Android_Main.gameState.journalStore.mode == 1)
        {
            GS60_Android_Main.gameState.socialState.getClass();
            if(FeatureFlags2.isLoggedIn())
            {
                GS60_Android_Main.gameState.adController.flagTimestamp = (int)(System.currentTimeMillis() / 1000L) - 180;
                GS60_Android_Main.gameState.adController.fetchLeaderboard();
            }
        }
    }

    @Override
    public final void paint()
    {
        // When gameVersion exceeds the fixed threshold or disabled2 is set, and the game is not
        // paused, the board is locked and the back command runs on every such frame.
        if((GS60_Android_Main.gameState.adController.gameVersion > 73860864 || GS60_Android_Main.gameState.adController.disabled2) && !GS60_Android_Main.gameState.paused){
            GS60_Android_Main.gameState.boardLocked = true;
            onProgress(70000);
        }
        int i = (int)SystemClock.uptimeMillis();
        // Uptime is truncated to int, so the delta uses int arithmetic. On the first paint
        // lastTick is 0, so the delta is the whole uptime and is clamped to 200. A 16 ms frame
        // passes through unchanged.
        int delta = i - lastTick;
        lastTick = i;
        // frame time, capped at 200 ms
        int clamped = delta < 0 || delta > 200 ? 200 : delta;
        // dialogId is zeroed before drawing and set to 70000 once the back button is drawn, which
        // is what code 2 resolves to in onProgress.
        GS60_Android_Main.gameState.dialogId = 0;
        GS60_Android_Main.gameState.refreshMenuBackground();
        // The value returned by setLayoutFlags(15, false) is kept and passed back with true once
        // the leaderboard and its overlays are drawn.
        int j = GS60_Android_Main.gameState.setLayoutFlags(15, false);
        GS60_Android_Main.gameState.drawProfile(true, false);
        GS60_Android_Main.gameState.drawBackButton(70000, returnScreen == GS60_Android_Main.gameState.activeScreen ? "Home" : "Back");
        GS60_Android_Main.gameState.dialogId = 70000;
        // Layout is computed and applied before drawFrame animates with the mode and the clamped
        // frame time.
        GS60_Android_Main.gameState.adController.computeLayout();
        GS60_Android_Main.gameState.adController.layoutScreen();
        GS60_Android_Main.gameState.adController.drawFrame(mode, clamped);
        GS60_Android_Main.gameState.adController.getClass();
        GS60_Android_Main.gameState.canvas.popTransform();
        // Team details are drawn only when the controller's mode is 0 and it is disabled.
        if(GS60_Android_Main.gameState.adController.mode == 0 && GS60_Android_Main.gameState.adController.disabled)
            GS60_Android_Main.gameState.adController.drawTeamDetails();
        // The name-entry state advances only while animating and while this screen is current.
        // Otherwise a resume prompt is shown if a game can resume.
        if(GS60_Android_Main.gameState.nameState.animFrame != 0 && GS60_Android_Main.gameState.currentScreen == this)
            GS60_Android_Main.gameState.nameState.update();
        else
        if(GS60_Android_Main.gameState.activeIndex >= 0)
            GameState.showResumePrompt();
        if(GS60_Android_Main.gameState.adManager.ready)
            GS60_Android_Main.gameState.drawBanner();
        GS60_Android_Main.gameState.setLayoutFlags(j, true);
        // The auto-play overlay is drawn after the layout flags are restored. The social tick, the
        // pending layout and the inactivity check run last in each frame.
        GS60_Android_Main.gameState.autoPlayer.drawScreen();
        GS60_Android_Main.gameState.socialState.tick();
        GS60_Android_Main.gameState.applyPendingLayout();
        checkInactivity();
    }

    @Override
    public final void onTick(int i)
    {
        // On tick 1, resources and social phase 6 apply only when the controller is not the
        // current screen, while disabled is cleared in every tick-1 case.
        if(i == 1)
        {
            if(GS60_Android_Main.gameState.currentScreen != GS60_Android_Main.gameState.adController)
            {
                GS60_Android_Main.gameState.adController.releaseResources();
                GS60_Android_Main.gameState.socialState.setPhase(6);
            }
            GS60_Android_Main.gameState.adController.disabled = false;
        }
    }
}
