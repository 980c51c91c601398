/*
 * Turns numeric command ids into actions on the shared leaderboard state held in
 * GS60_Android_Main.gameState.adController, a LeaderboardScreen, and draws that leaderboard each
 * frame. onStage prepares the leaderboard and menu music when the screen is entered. paint draws
 * the back button, the leaderboard, the banner and any overlays, and can itself issue the back
 * command. onProgress dispatches command ids by value or range, for example 73000–73999 for row
 * selection or 70100–70116 for a column. The auto player overlay is always served first, and
 * onNotice routes keys with that same priority. Every method reads and writes gameState directly,
 * so the order of these calls decides what the leaderboard shows.
 */
package app.leaderboard;

import android.os.SystemClock;

import com.renririo.freecell.solitaire.GS60_Android_Main;

public final class GameScreen extends InactivityTimer {
    /**
     * Uptime in milliseconds at the previous paint, used only to work out the frame delta.
     */
    public int lastFrameTime;
    /**
     * Screen opened by the back command when screenSlot is 1; it can be swapped for the active
     * screen when it is the card drawer with a pending exit.
     */
    public InactivityTimer homeScreen;
    /**
     * Chooses the back target: 1 selects homeScreen and any other value selects backScreen; with a
     * value other than 1, entering in mode 1 also sets the mirrored flag.
     */
    public int screenSlot;
    public InactivityTimer backScreen;

    @Override
    public final void onStage(int mode) {
        // markActive and checkInactivity both come from InactivityTimer; this call runs on every
        // entry, and the check runs at the end of every paint.
        this.markActive();
        // Mode 1 resets the leaderboard to column 3, stage 0 and anchor 0 before it is shown;
        // mirrored is set here but never cleared in this class.
        if(mode == 1) {
            GS60_Android_Main.gameState.adController.column = 3;
            GS60_Android_Main.gameState.adController.setStage(0, true);
            GS60_Android_Main.gameState.adController.anchor = 0;
            if(this.screenSlot != 1) {
                GS60_Android_Main.gameState.mirrored = true;
            }
        }

        // dealCount works as a marker for the music in use: music is restarted only when it is not
        // already 1, so entering again keeps menu music playing without a restart.
        if(GS60_Android_Main.gameState.dealCount != 1) {
            GS60_Android_Main.gameState.soundManager.stopMusic();
            GS60_Android_Main.gameState.dealCount = 1;
            GS60_Android_Main.gameState.soundManager.playMusic("/menu_music");
        }
    }

    @Override
    public final void onTick(int reason) {
        // Reason 1 frees the leaderboard's resources and moves the social state to phase 6, but
        // only when the leaderboard is not the current screen.
        if(reason == 1 && GS60_Android_Main.gameState.currentScreen != GS60_Android_Main.gameState.adController) {
            GS60_Android_Main.gameState.adController.releaseResources();
            GS60_Android_Main.gameState.socialState.setPhase(6);
        }
    }

    @Override
    public final void onLevel(int command) {
        if(command == 2) {
            int selected = GS60_Android_Main.gameState.dialogId;
        }
    }

    @Override
    public final void onProgress(int command) {
        // Command 2 stands for whatever id gameState.dialogId holds, so the rest of the method
        // dispatches on that id.
        if(command == 2) {
            command = GS60_Android_Main.gameState.dialogId;
        }

        // While the auto player is showing it receives the command and nothing below runs.
        if(GS60_Android_Main.gameState.autoPlayer.isShowing()) {
            if(GS60_Android_Main.gameState.autoPlayer.isShowing()) {
                GS60_Android_Main.gameState.autoPlayer.handleEvent(command);
            }

            return;
        }

        // 70000 is the back command, sent by the back button and also by paint; it plays the back
        // sound, calls setBoard and then switches the canvas to the target that screenSlot
        // chooses.
        if(command == 70000) {
            GS60_Android_Main.gameState.soundManager.play(GS60_Android_Main.gameState.backSound, 1);
            GS60_Android_Main.gameState.setBoard(5, 300, 1);
            if(this.screenSlot == 1) {
                // If the home target is the card drawer with a pending exit, the flag is cleared
                // and the target becomes the active screen; the chosen target is also kept for
                // later back presses.
                if((this.homeScreen == GS60_Android_Main.gameState.cardDrawer) && (GS60_Android_Main.gameState.cardDrawer.exitPending)) {
                    GS60_Android_Main.gameState.cardDrawer.exitPending = false;
                    this.homeScreen = GS60_Android_Main.gameState.activeScreen;
                }

                GS60_Android_Main.gameState.setCanvas(this.homeScreen);
            }
            else {
                if((this.backScreen == GS60_Android_Main.gameState.cardDrawer) && (GS60_Android_Main.gameState.cardDrawer.exitPending)) {
                    GS60_Android_Main.gameState.cardDrawer.exitPending = false;
                    this.backScreen = GS60_Android_Main.gameState.activeScreen;
                }

                GS60_Android_Main.gameState.setCanvas(this.backScreen);
            }
        }
        else {
            // 70012 refreshes the social state, but with networkType 0 it shows the network error
            // and does nothing else.
            if(command == 70012) {
                if(ConfigFlags.networkType() == 0) {
                    GS60_Android_Main.gameState.activeScreen.getClass();
                    HomeScreen.showNetworkError();
                    return;
                }

                GS60_Android_Main.gameState.socialState.refresh();
                return;
            }

            // Row selection: the row is the offset into the range, so 73004 gives row 4. The
            // per-period table is animTargets when disabled is set and cardSuits otherwise; its
            // value is 1-based and becomes the zero-based index selected, so a stored 7 gives
            // index 6.
            if(command >= 73000 && command <= 73999) {
                int row = command - 73000;
                // Clearing elapsedSeconds lets the next 74001–74006 command store a new choice
                // rather than call tryStart.
                GS60_Android_Main.gameState.adController.elapsedSeconds = 0;
                LeaderboardScreen leaderboard = GS60_Android_Main.gameState.adController;
                int selected = 0;
                if(leaderboard.disabled) {
                    selected = GS60_Android_Main.gameState.adController.animTargets[GS60_Android_Main.gameState.adController.periodIndex][row];
                }
                else {
                    selected = GS60_Android_Main.gameState.adController.cardSuits[GS60_Android_Main.gameState.adController.periodIndex][row];
                }

                GS60_Android_Main.gameState.adController.columnCount = selected;
                selected = GS60_Android_Main.gameState.adController.columnCount - 1;
                // Rank the selected entry against every other entry in each category
                int index;
                // For each of the five categories, totalRanks counts the other entries with a
                // strictly larger total, and messageTimes counts those with a strictly larger
                // integer average. Tied entries therefore share a rank. Entries run from 0 to
                // bestTime - 1.
                for(index = 0; index < 5; ++index) {
                    LeaderboardScreen board = GS60_Android_Main.gameState.adController;
                    int[] rankCounts = board.totalRanks;
                    rankCounts[index] = 0;
                    board.messageTimes[index] = 0;
                    int other;
                    for(other = 0; other < GS60_Android_Main.gameState.adController.bestTime; ++other) {
                        if(other != selected) {
                            long[] totals = GS60_Android_Main.gameState.adController.historyTotals[index];
                            if((totals[other] > totals[selected])) {
                                ++rankCounts[index];
                            }
                        }

                        if(other != selected) {
                            int[] counts = GS60_Android_Main.gameState.adController.historyFlags[index];
                            // When the selected entry has a count of zero, every other entry with
                            // a positive count is counted above it; entries with a count of zero
                            // are never counted. Averages use integer division, so 10/3 and 7/2
                            // both give 3 and tie.
                            if(counts[other] > 0 && (counts[selected] == 0 || (GS60_Android_Main.gameState.adController.historyTotals[index][other] / counts[other] > GS60_Android_Main.gameState.adController.historyTotals[index][selected] / counts[selected]))) {
                                int[] averageRanks = GS60_Android_Main.gameState.adController.messageTimes;
                                ++averageRanks[index];
                            }
                        }
                    }
                }

                // topCounts holds the counts of the three kept combos and gameIconIds their combo
                // numbers; both start at zero so the first candidates always fit.
                int[] topCounts = new int[3];
                for(int slot = 0; slot < 3; ++slot) {
                    topCounts[slot] = 0;
                    GS60_Android_Main.gameState.adController.gameIconIds[slot] = 0;
                }

                // Keep the three games with the highest combo counts, highest first
                for(int combo = 16; combo >= 1; --combo) {
                    int position = 0;
                    while(position < 3) {
                        // The test is >= and combos are visited from 16 down to 1, so on a tie the
                        // lower combo takes the higher slot. If combos 5 and 3 both have count 4,
                        // combo 5 goes to slot 0 first and combo 3 then pushes it to slot 1. With
                        // every count zero the slots end as combos 1, 2, 3. Column 0 of
                        // comboCounts is never a candidate.
                        if(GS60_Android_Main.gameState.adController.comboCounts[selected][combo] >= topCounts[position]) {
                            // Moves slots from position onward down by one; whatever sat in slot 2
                            // is dropped.
                            for(int shift = 2; shift > position; --shift) {
                                GS60_Android_Main.gameState.adController.gameIconIds[shift] = GS60_Android_Main.gameState.adController.gameIconIds[shift - 1];
                                topCounts[shift] = topCounts[shift - 1];
                            }

                            topCounts[position] = GS60_Android_Main.gameState.adController.comboCounts[selected][combo];
                            GS60_Android_Main.gameState.adController.gameIconIds[position] = ((byte)combo);
                            break;
                        }

                        ++position;
                    }
                }

                int value;
                LeaderboardScreen leaderboardScreen = GS60_Android_Main.gameState.adController;
                // gameScores copies the counts of the three kept combos in slot order.
                value = GS60_Android_Main.gameState.adController.comboCounts[selected][((int)GS60_Android_Main.gameState.adController.gameIconIds[0])];
                leaderboardScreen.gameScores[0] = value;
                leaderboardScreen = GS60_Android_Main.gameState.adController;
                value = GS60_Android_Main.gameState.adController.comboCounts[selected][((int)GS60_Android_Main.gameState.adController.gameIconIds[1])];
                leaderboardScreen.gameScores[1] = value;
                leaderboardScreen = GS60_Android_Main.gameState.adController;
                leaderboardScreen.gameScores[2] = GS60_Android_Main.gameState.adController.comboCounts[selected][((int)GS60_Android_Main.gameState.adController.gameIconIds[2])];
                // adjustedRank starts at 1 and goes up for each other entry with a positive
                // history count whose comboScores[..][0] average is strictly higher, or for every
                // such entry when the selected count is 0. With a selected average of 50 and
                // others of 60, 50 and 40, the rank is 2.
                GS60_Android_Main.gameState.adController.adjustedRank = 1;
                for(index = 0; index < GS60_Android_Main.gameState.adController.bestTime; ++index) {
                    if(index != selected) {
                        leaderboardScreen = GS60_Android_Main.gameState.adController;
                        value = leaderboardScreen.historyCounts[index];
                        if(value > 0) {
                            value = leaderboardScreen.historyCounts[selected];
                            if(value != 0 && (GS60_Android_Main.gameState.adController.comboScores[index][0] / GS60_Android_Main.gameState.adController.historyCounts[index] <= GS60_Android_Main.gameState.adController.comboScores[selected][0] / GS60_Android_Main.gameState.adController.historyCounts[selected])) {
                                continue;
                            }

                            leaderboardScreen = GS60_Android_Main.gameState.adController;
                            ++leaderboardScreen.adjustedRank;
                        }
                    }
                }

                // xorshift64* step seeded from the clocks
                long seed = ((long) (int) SystemClock.uptimeMillis() << 32) + (int) (System.currentTimeMillis() / 1000L);
                long mixed = seed ^ seed >> 12;
                long scrambled = mixed ^ mixed << 25;
                // The mask keeps the value non-negative, so the modulo leaves bannerState in 0 to
                // getAdditionalFactCount(columnCount) - 1.
                GS60_Android_Main.gameState.adController.bannerState = (GS60_Android_Main.gameState.adController.bannerState = 0x7fffffff & (int) ((scrambled ^ scrambled >> 27) * 2685821657736338717L)) % GS60_Android_Main.gameState.adController.getAdditionalFactCount(GS60_Android_Main.gameState.adController.columnCount);
                // Resets scrolling and animation for the new row; active is false, so a following
                // 74000 starts the animation.
                GS60_Android_Main.gameState.adController.scrollOffset = 0;
                GS60_Android_Main.gameState.adController.bonusOffset = 0;
                GS60_Android_Main.gameState.adController.loaded2 = true;
                GS60_Android_Main.gameState.adController.animStartTime2 = 0;
                GS60_Android_Main.gameState.adController.active = false;
                GS60_Android_Main.gameState.adController.idleFrames = -1;
                GS60_Android_Main.gameState.adController.indexOfLevel(GS60_Android_Main.gameState.adController.columnCount, GS60_Android_Main.gameState.adController.disabled);
                return;
            }

            // 74000 starts the animation from time 0 only when it is not already running; repeats
            // are ignored.
            if(command == 74000) {
                if(GS60_Android_Main.gameState.adController.active) {
                    return;
                }

                GS60_Android_Main.gameState.adController.animStartTime2 = 0;
                GS60_Android_Main.gameState.adController.active = true;
                return;
            }

            // 70121 and 70122 both move bannerState on by one and wrap it, so with a count of 4
            // state 3 becomes 0. 70121 counts against columnCount, 70122 against frameHeight + 1
            // as set by the 71000 range.
            if(command == 70121) {
                LeaderboardScreen leaderboard = GS60_Android_Main.gameState.adController;
                leaderboard.bannerState = (leaderboard.bannerState + 1) % GS60_Android_Main.gameState.adController.getAdditionalFactCount(GS60_Android_Main.gameState.adController.columnCount);
                return;
            }

            if(command == 70122) {
                LeaderboardScreen leaderboard = GS60_Android_Main.gameState.adController;
                leaderboard.bannerState = (leaderboard.bannerState + 1) % GS60_Android_Main.gameState.adController.getAdditionalFactCount(GS60_Android_Main.gameState.adController.frameHeight + 1);
                return;
            }

            switch(command) {
                case 74001: 
                case 74002: 
                case 74003: 
                case 74004: 
                case 74005: 
                case 74006: {
                    // The first of 74001–74006 stores 1 to 6 in elapsedSeconds, so 74003 stores 3,
                    // and resets drag state. Once a value is stored, any of them calls tryStart(1)
                    // instead.
                    if(GS60_Android_Main.gameState.adController.elapsedSeconds != 0) {
                        GS60_Android_Main.gameState.tryStart(1);
                        return;
                    }

                    GS60_Android_Main.gameState.adController.elapsedSeconds = command - 74000;
                    GS60_Android_Main.gameState.resetDragState();
                    return;
                }
                default: {
                    // 70100–70116 selects column 0 to 16; choosing the current column does
                    // nothing, and a new one marks the layout changed and clears hint, undo and
                    // pending moves.
                    if(command >= 70100 && command <= 70116) {
                        LeaderboardScreen leaderboard = GS60_Android_Main.gameState.adController;
                        int column = command - 70100;
                        if(leaderboard.column == column) {
                            return;
                        }

                        GS60_Android_Main.gameState.adController.column = column;
                        GS60_Android_Main.gameState.adController.layoutChanged = true;
                        LeaderboardScreen changed = GS60_Android_Main.gameState.adController;
                        changed.hintValue = 0;
                        changed.pendingUndo = 0;
                        changed.pendingMoves = 0;
                        return;
                    }

                    // 70015 and 70016 select slot 0 or 1; a new slot resets anchor and stage,
                    // stamps the play start time, saves the current column in initialStatus and
                    // recomputes barWidth through findRank.
                    if(command == 70015 || command == 70016) {
                        LeaderboardScreen leaderboard = GS60_Android_Main.gameState.adController;
                        int slot = command - 70015;
                        if(leaderboard.bestSlot == slot) {
                            return;
                        }

                        GS60_Android_Main.gameState.adController.anchor = -1;
                        GS60_Android_Main.gameState.adController.playStartTime = ((int)SystemClock.uptimeMillis());
                        GS60_Android_Main.gameState.adController.pendingStage = 0;
                        GS60_Android_Main.gameState.adController.initialStatus = GS60_Android_Main.gameState.adController.column;
                        GS60_Android_Main.gameState.adController.bestSlot = slot;
                        leaderboard = GS60_Android_Main.gameState.adController;
                        leaderboard.barWidth = leaderboard.findRank(slot, GS60_Android_Main.gameState.adController.disabled);
                        return;
                    }

                    // The commands below are handled here only when no name animation is running
                    // and the command is not 17128; otherwise the command goes to
                    // nameState.handleCommand.
                    if(command != 17128 && GS60_Android_Main.gameState.nameState.animFrame == 0) {
                        if(command == 70017) {
                            if(ConfigFlags.networkType() == 0) {
                                GS60_Android_Main.gameState.activeScreen.getClass();
                                HomeScreen.showNetworkError();
                                return;
                            }

                            // The request for state frameHeight + 1 is set up only when that id
                            // differs from curStateId, so a repeated 70017 for the same state does
                            // nothing; lastDailyRequestTime is set 180 seconds before the current
                            // epoch second.
                            int stateId = GS60_Android_Main.gameState.adController.frameHeight + 1;
                            if(stateId != GS60_Android_Main.gameState.curStateId) {
                                GS60_Android_Main.gameState.stateOverflow = true;
                                GS60_Android_Main.gameState.curStateId = stateId;
                                GS60_Android_Main.gameState.adController.sortLevelKeys(false);
                                GS60_Android_Main.gameState.triggerCount = 0;
                                GS60_Android_Main.gameState.adController.dailyEnabled = true;
                                GS60_Android_Main.gameState.adController.lastDailyRequestTime = ((int)(System.currentTimeMillis() / 1000L)) - 180;
                                GS60_Android_Main.gameState.nameState.setState(13);
                                GS60_Android_Main.gameState.dirtyFlag3 = true;
                                GS60_Android_Main.gameState.adController.getClass();
                            }

                            return;
                        }

                        // Outside 71000–71999: 1094 opens the game select menu and 1095 opens the
                        // card catalog with startKind 10, each only if tryStart(5) succeeds. 1093
                        // only calls tryStart(5), 70117 is handled next, and any other id is
                        // ignored.
                        if(command < 71000 || command > 71999) {
                            if(command != 1094) {
                                if(command == 1095) {
                                    if(GS60_Android_Main.gameState.tryStart(5)) {
                                        GS60_Android_Main.gameState.cardCatalog.startKind = 10;
                                        GS60_Android_Main.gameState.setCanvas(GS60_Android_Main.gameState.cardCatalog);
                                    }

                                    return;
                                }

                                if(command == 1093) {
                                    GS60_Android_Main.gameState.tryStart(5);
                                    return;
                                }

                                if(command != 70117) {
                                    return;
                                }

                                // The level is the column minus one, so column 3 gives level 2. If
                                // that level's card is face up it becomes activeIndex, which later
                                // makes paint show the resume prompt; otherwise the card catalog
                                // opens.
                                int level = GS60_Android_Main.gameState.adController.column;
                                --level;
                                GS60_Android_Main.gameState.difficultyLevel = ((short)level);
                                GS60_Android_Main.gameState.scoreBoard.selectedIndex = level;
                                if(GS60_Android_Main.gameState.cardFaceUp[GS60_Android_Main.gameState.difficultyLevel]) {
                                    GS60_Android_Main.gameState.activeIndex = ((short)GS60_Android_Main.gameState.difficultyLevel);
                                    GS60_Android_Main.gameState.resetDragState();
                                    return;
                                }

                                GS60_Android_Main.gameState.cardCatalog.startKind = 10;
                                GS60_Android_Main.gameState.setCanvas(GS60_Android_Main.gameState.cardCatalog);
                                return;
                            }

                            if(GS60_Android_Main.gameState.tryStart(5)) {
                                GS60_Android_Main.gameState.scoreBoard.getClass();
                                GameSelectScreen.openMenu();
                            }

                            return;
                        }

                        // 71000–71999 stores the offset in both frameHeight and pendingMoves, so
                        // 71002 gives 2. findRankIndex gets the 1-based value, here 3, together
                        // with the current period and disabled flag.
                        GS60_Android_Main.gameState.adController.pendingMoves = (GS60_Android_Main.gameState.adController.frameHeight = command - 71000);
                        GS60_Android_Main.gameState.adController.rank = GS60_Android_Main.gameState.adController.findRankIndex(command - 70999, GS60_Android_Main.gameState.adController.periodIndex, GS60_Android_Main.gameState.adController.disabled);
                        // xorshift64* step seeded from the clocks
                        long seed = ((long) (int) SystemClock.uptimeMillis() << 32) + (int) (System.currentTimeMillis() / 1000L);
                        long mixed = seed ^ seed >> 12;
                        long scrambled = mixed ^ mixed << 25;
                        // Same clock-seeded draw as for row selection, but bounded by the count
                        // for frameHeight + 1, the same bound 70122 uses.
                        GS60_Android_Main.gameState.adController.bannerState = (GS60_Android_Main.gameState.adController.bannerState = 0x7fffffff & (int) ((scrambled ^ scrambled >> 27) * 2685821657736338717L)) % GS60_Android_Main.gameState.adController.getAdditionalFactCount(GS60_Android_Main.gameState.adController.frameHeight + 1);
                        return;
                    }

                    GS60_Android_Main.gameState.nameState.handleCommand(command);
                }
            }
        }
    }

    @Override
    public final void paint() {
        // When the leaderboard reports gameVersion above this threshold or disabled2, and the game
        // is not paused, the board is locked and the back command leaves this screen before
        // drawing.
        if((GS60_Android_Main.gameState.adController.gameVersion > 73860864 || GS60_Android_Main.gameState.adController.disabled2) && !GS60_Android_Main.gameState.paused) {
            GS60_Android_Main.gameState.boardLocked = true;
            this.onProgress(70000);
        }

        int frameTime = ((int)SystemClock.uptimeMillis());
        int frameDelta = frameTime - this.lastFrameTime;
        this.lastFrameTime = frameTime;
        // The frame delta is capped at 200 ms, and a negative value from the int uptime wrapping
        // also gives 200; a first frame with lastFrameTime 0 or a 500 ms stall therefore advances
        // animations by only 200 ms.
        if(frameDelta < 0 || frameDelta > 200) {
            frameDelta = 200;
        }

        // dialogId is cleared before drawing starts and set to 70000 once the back button is
        // drawn, which is the value a command 2 later resolves to.
        GS60_Android_Main.gameState.dialogId = 0;
        GS60_Android_Main.gameState.refreshMenuBackground();
        // The returned flags are the earlier ones; they are passed back once the leaderboard and
        // banner are drawn, so the overlays after that use the caller's flags.
        int layoutFlags = GS60_Android_Main.gameState.setLayoutFlags(15, false);
        // The label reads "Home" only when the target chosen by screenSlot is the active screen;
        // in every other case it reads "Back".
        String backLabel = (this.screenSlot != 1 || this.homeScreen != GS60_Android_Main.gameState.activeScreen) && (this.screenSlot != 0 || this.backScreen != GS60_Android_Main.gameState.activeScreen) ? "Back" : "Home";
        GS60_Android_Main.gameState.drawBackButton(70000, backLabel);
        GS60_Android_Main.gameState.drawProfile(true, false);
        GS60_Android_Main.gameState.dialogId = 70000;
        // Layout is computed and applied before drawFrame so the frame draws with the current
        // geometry; popTransform then undoes the transform in use during the leaderboard drawing.
        GS60_Android_Main.gameState.adController.computeLayout();
        GS60_Android_Main.gameState.adController.layoutScreen();
        GS60_Android_Main.gameState.adController.drawFrame(0, frameDelta);
        GS60_Android_Main.gameState.adController.getClass();
        GS60_Android_Main.gameState.canvas.popTransform();
        if(GS60_Android_Main.gameState.adManager.ready) {
            GS60_Android_Main.gameState.drawBanner();
        }

        GS60_Android_Main.gameState.adController.drawTeamDetails();
        // The name overlay updates only while its animation runs and this screen is current;
        // otherwise a non-negative activeIndex, set by the 70117 command, shows the resume prompt.
        if(GS60_Android_Main.gameState.nameState.animFrame != 0 && GS60_Android_Main.gameState.currentScreen == this) {
            GS60_Android_Main.gameState.nameState.update();
        }
        else if(GS60_Android_Main.gameState.activeIndex >= 0) {
            GameState.showResumePrompt();
        }

        GS60_Android_Main.gameState.setLayoutFlags(layoutFlags, true);
        // Auto player, social tick and pending layout run after the flags are restored, and the
        // inactivity check comes last in the frame.
        GS60_Android_Main.gameState.autoPlayer.drawScreen();
        GS60_Android_Main.gameState.socialState.tick();
        GS60_Android_Main.gameState.applyPendingLayout();
        this.checkInactivity();
    }

    @Override
    public final void onNotice(int key) {
        // Keys follow the same priority as commands: the auto player first, then nothing while a
        // resume is pending, then the name overlay, and only then the leaderboard.
        if(GS60_Android_Main.gameState.autoPlayer.isShowing()) {
            GS60_Android_Main.gameState.autoPlayer.forwardEvent(key);
            return;
        }

        if(GS60_Android_Main.gameState.activeIndex >= 0) {
            return;
        }

        if(GS60_Android_Main.gameState.nameState.animFrame != 0) {
            GS60_Android_Main.gameState.nameState.handleKey(key);
            return;
        }

        GS60_Android_Main.gameState.adController.onNotice(key);
    }
}
