package app.leaderboard;

import android.os.SystemClock;
import com.renririo.freecell.solitaire.GS60_Android_Main;
import dialogs.ExitDialog;

public final class StickerWindow extends InactivityTimer {
    public Widget fillBarLarge;
    public int bgCount;
    public Widget bodyLayer;
    public boolean gameOver;
    public int cbCount;
    public Widget closeIcon;
    public int cfCount;
    public Widget detailLayer;
    public Widget edgeLayer;
    public int bgBlinkState;
    public Widget faceLayer;
    public Widget frameFill;
    public Widget handLayer;
    public Widget achievementsHeader;
    public Widget jointLayer;
    public Widget keyLayer;
    public Widget leftLayer;
    public Widget expandIcon;
    public Widget collapseIcon;
    public InactivityTimer currentScreen;
    public boolean exitRequested;
    public boolean dragging;
    public boolean dirty2;
    public int alphaLevel;
    public boolean autoPlay;
    public boolean refreshPending;
    public Widget buttonA;
    public Widget buttonB;
    public Widget buttonC;
    public Widget buttonD;
    public int animFrame;
    public Widget wallpaperPattern1;
    public int screenIndex;
    public Widget buttonF;
    public Widget innerFrameImage;
    public Widget bottomFrameImage;
    public Widget buttonI;
    public Widget buttonJ;
    public Widget wallpaperPattern2;
    public Widget buttonL;
    public Widget buttonM;
    /**
     * The per-slot arrays hold 1024 entries, and each int[32] mask keeps one bit per slot in 32
     * words of 32 bits. Slot 37, for example, is word 1, bit 5.
     */
    public final short[] achievementIds = new short[1024];
    public final short[] cardSlot = new short[1024];
    public final JsonNode[] slots = new JsonNode[1024];
    public final int[] updatedMask = new int[32];
    public final int[] animMask = new int[32];
    public final int[] awarded = new int[32];
    public final int[] goalCounts = new int[32];
    public final int[] awardClaimed = new int[32];
    public final int[] availableBits = new int[32];
    public final int[] activeMask = new int[32];
    public final boolean[] keyDown = new boolean[17];
    public final boolean[] flagsCleared = new boolean[17];
    public final int[] amplitudeTable = new int[32];
    public final int[] bandTable = new int[32];
    public final int[] counterA = new int[17];
    public final short[] highShorts = new short[64];
    public final short[] orderedSlots = new short[64];
    public final int[] hideMask = new int[32];
    public final int[] channelIndex = new int[3];
    public final SlotState[] cardImages = new SlotState[1024];
    public final int[] counts;
    public final int[] gainTable;
    public final int[] altFoundations;
    public final SlotState[] fixedImages;
    public JsonNode rootNode;
    public boolean animRunning;
    public int pendingState;
    public boolean closing;
    public int fadeLevel;
    public int activeIndex;
    public boolean dirtyFlag;
    public int levelNumber;
    public boolean seeking;
    public boolean extraImageLoaded;
    public final Object lock;
    public SlotState currentSprite;
    public InactivityTimer overlay;

    // -------------------------------------------------------------------------
    // refreshSlot()
    // -------------------------------------------------------------------------
    public final void refreshSlot(int index) {
        if (!hasSlot(index)) {
            return;
        }
        short slot = cardSlot[index];
        boolean active = isActive(index);
        if (!active) {
            // keyDown has 17 entries, so every cardSlot value must be 0..16 or this throws, as do
            // counterA and counts below.
            keyDown[slot] = true;
            activeMask[index / 32] |= 1 << index % 32;
            dirty2 = true;
        } else {
            activeMask[index / 32] &= ~(1 << index % 32);
        }
        // The updated bit is set on both paths, whether the slot is being turned on or off.
        updatedMask[index / 32] |= 1 << index % 32;
        int imgIndex = (int) slots[index].findChild("img").childCount;
        if (!active) {
            if (cardImages[index] != null) {
                ImageStore.dispose(cardImages[index]);
                cardImages[index] = null;
            }
            // Slots marked "multi" keep their listener image and goal bits, and only their own
            // card image is disposed.
            if (!slots[index].containsKey("multi")) {
                GS60_Android_Main.gameState.listener.unload(imgIndex + 1000);
                // Image bits use imgIndex rather than the slot index, so imgIndex must stay within
                // 0..1023 to land in the 32 mask words.
                int word = imgIndex / 32;
                goalCounts[word] = goalCounts[word] & ~(1 << (imgIndex % 32));
                awardClaimed[word] = awardClaimed[word] & ~(1 << (imgIndex % 32));
            }
            if (activeIndex == index && currentSprite != null) {
                ImageStore.dispose(currentSprite);
                currentSprite = null;
                // For the selected slot, applySlotState runs twice, first with (false, true) after
                // the sprite is dropped and then with (false, false) below.
                applySlotState(index, false, true);
            }
            applySlotState(index, false, false);
        }
    }

    // -------------------------------------------------------------------------
    // getTypeValue() / getRepeatCount() / getCardCount()
    // -------------------------------------------------------------------------
    public final int getTypeValue(int index) {
        int type = (int) slots[index].findChild("type").childCount;
        // An "FM_prog" key takes precedence over "type". A negative flag id is read as its
        // positive value.
        if (slots[index].containsKey("FM_prog")) {
            int id = (int) slots[index].findChild("FM_prog").childCount;
            if (id < 0) id = -id;
            return (int) GS60_Android_Main.gameState.bitFlags.get(id);
        }
        if      (type == 11) return counterA[cardSlot[index]];
        else if (type == 10) return counterA[0];
        else if (type ==  2) return counts[cardSlot[index]];
        else if (type ==  3) {
            int c = 0;
            // Starts at 1, so counts[0] is never included in the tally of nonzero entries.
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
            int stateId = GS60_Android_Main.gameState.selectedStateId;
            // A stateId of 0 means none is selected and yields 0. Otherwise the id is 1-based, so
            // id 3 reads cellFlags[1][2].
            return stateId != 0
                ? GS60_Android_Main.gameState.leaderboardScreen.cellFlags[1][stateId - 1]
                : 0;
        }
        else if (type == 18) {
            LeaderboardScreen ia = GS60_Android_Main.gameState.leaderboardScreen;
            // Returns -1 while the leaderboard screen is inactive, so callers can tell that case
            // apart from a real total of 0.
            return ia.active ? ia.ghostTotal : -1;
        }
        // Unlisted types, including 0 and 1, report 0.
        return 0;
    }

    public final int getRepeatCount(int index) {
        if (slots[index].containsKey("FM_rep")) {
            int flagId = (int) slots[index].findChild("FM_rep").childCount;
            return (int) GS60_Android_Main.gameState.bitFlags.get(flagId);
        }
        return 0;
    }

    public final int getCardCount(int index) {
        int type = (int) slots[index].findChild("type").childCount;
        int width;
        // Type 18 is always three wide and type 16 takes its width from "contrib". Other types use
        // "count" when present and 1 otherwise.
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
        // Only slots 0..1023 that exist in a loaded tree are touched. Anything else returns
        // quietly.
        if (index >= 1024 || rootNode == null || slots[index] == null) return;
        int imgIndex = (int) slots[index].findChild("img").childCount;
        if (cardImages[index] != null) {
            ImageStore.dispose(cardImages[index]);
            cardImages[index] = null;
        }
        if (!slots[index].containsKey("multi")) {
            GS60_Android_Main.gameState.listener.unload(imgIndex + 1000);
            int teamIdx = imgIndex / 32;
            goalCounts[teamIdx] = goalCounts[teamIdx] & ~(1 << (imgIndex % 32));
            teamIdx = imgIndex / 32;
            awardClaimed[teamIdx] = awardClaimed[teamIdx] & ~(1 << (imgIndex % 32));
        }
        if (activeIndex == index && currentSprite != null) {
            ImageStore.dispose(currentSprite);
            currentSprite = null;
        }
    }

    // -------------------------------------------------------------------------
    // releaseAll()
    // -------------------------------------------------------------------------
    public final void releaseAll() {
        // Card images, the listener images and the selected sprite are dropped before the widgets
        // are released.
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
        // Assumes fixedImages has at least four entries, and clears each one so a second call does
        // nothing more.
        for (int i = 0; i < 4; i++) {
            if (fixedImages[i] != null) {
                ImageStore.dispose(fixedImages[i]);
                fixedImages[i] = null;
            }
        }
        // The flag is cleared first, so resource 21 is unloaded at most once per load.
        if (extraImageLoaded) {
            extraImageLoaded = false;
            GS60_Android_Main.gameState.listener.unload(21);
        }
    }

    // -------------------------------------------------------------------------
    // resetCache()
    // -------------------------------------------------------------------------
    public final void resetCache() {
        for (int idx = 0; idx < 1024; idx++) {
            if (cardImages[idx] != null) {
                ImageStore.dispose(cardImages[idx]);
                cardImages[idx] = null;
            }
        }
        for (int idx = 0; idx < 1024; idx++)
            GS60_Android_Main.gameState.listener.unload(idx + 1000);
        // All 32 words are cleared, which covers all 1024 image bits.
        for (int w2 = 0; w2 < 32; w2++) { goalCounts[w2] = 0; awardClaimed[w2] = 0; }
        if (currentSprite != null) {
            ImageStore.dispose(currentSprite);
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
            // Each step follows one "hide" link, and 32 steps bound the walk even if the links
            // form a cycle.
            if (!GS60_Android_Main.gameState.adScheduler.slots[index].containsKey("hide")) break;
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
        if (!isReady(index)) return;
        slots[index].containsKey("show_prog");
        if (pileType == 2) {
            for (int n = 0; n < channelIndex[2]; n++)
                if (orderedSlots[n] == index) return;
            // Each pile holds at most 64 entries. Once full, new indices are dropped without
            // notice, and indices already present are never added twice.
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

    /**
     * Here index is a position in orderedSlots, not a slot index. Later entries shift down one
     * place. A position at or past the end removes only the last entry, and an empty pile is left
     * unchanged.
     */
    public final void removeFromPile(int index) {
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

    @Override
    public final void onPause() {
        exitRequested = true;
    }

    @Override
    public final void onStateChange(int gameStateType) {
        if (gameStateType == 1) {
            for (int i = 0; i < 32; i++) {
                // Clears, in every word, the active bits that are also set in amplitudeTable.
                activeMask[i] = activeMask[i] & ~amplitudeTable[i];
            }
            dirty2 = false;
            // After a finished game the widgets are kept. Otherwise everything is released.
            if (!gameOver) {
                releaseAll();
            }
            // Unless the animation screen was the current one, back navigation falls back to the
            // home screen.
            if (this.currentScreen != GS60_Android_Main.gameState.animationState) {
                this.currentScreen = GS60_Android_Main.gameState.homeScreen;
            }
        }
    }

    @Override
    public final void onKey(int gameStateType) {
        if (gameStateType == 2) {
            int aaType = GS60_Android_Main.gameState.lastCommand;
        }
    }

    @Override
    public final void onCommand(int commandId) {
        if (commandId == 2) {
            commandId = GS60_Android_Main.gameState.lastCommand;
        }
        // While an ad is active, no overlay is open and this window is on screen, every command
        // goes to the ad controller and nothing below runs.
        if (GS60_Android_Main.gameState.adController.isActive() &&
                this.overlay == null &&
                GS60_Android_Main.gameState.activeScreen == this) {
            if (GS60_Android_Main.gameState.adController.isActive()) {
                GS60_Android_Main.gameState.adController.onMenuKey(commandId);
            }
            return;
        }
        if (commandId == 55000) {
            GS60_Android_Main.gameState.sound.play(GS60_Android_Main.gameState.backSound, 1);
            GS60_Android_Main.gameState.setBoard(5, 300, 1);
            // An open overlay takes priority. Back returns to it and clears it, and currentScreen
            // is left alone.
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
                    // The exit popup appears only in ad mode 0, outside quick mode and when card 7
                    // is not 1. In every other case back goes straight to currentScreen.
                    if (!GS60_Android_Main.gameState.quickMode && GS60_Android_Main.gameState.getCard(7) != 1) {
                        GS60_Android_Main.gameState.adManager.show("popup_exit", new ExitDialog(this, 20));
                    } else {
                        GS60_Android_Main.gameState.setCanvas(this.currentScreen);
                    }
                } else {
                    GS60_Android_Main.gameState.setCanvas(this.currentScreen);
                }
            }
            // After a back command no slot stays selected.
            activeIndex = -1;
        } else if (commandId >= 55201 && commandId <= 60000) {
            // Commands 55201..60000 select a slot by offset
            animFrame = (int) SystemClock.uptimeMillis();
            // Maps the command to a slot offset. 55238 selects slot 37, which clears bit 5 of
            // activeMask[1].
            activeIndex = commandId - 55201;
            int word = activeIndex / 32;
            int shift = activeIndex % 32;
            activeMask[word] = activeMask[word] & ~(1 << shift);
        } else if (commandId != 55001 && commandId != 55004 && commandId != 55005) {
            if (commandId != 55006 && commandId != 55007) {
                if (commandId != 17128 && commandId != 53005) {
                    // Unless nameState.state is 0, everything except the commands above goes to
                    // nameState. Commands 17128 and 53005 go there regardless.
                    if (GS60_Android_Main.gameState.nameState.state == 0) {
                        if (commandId == 55008) {
                            // A fadeLevel of 0 opens the scoreboard. Otherwise fadeLevel is one
                            // above the chosen index, so 3 selects 2.
                            if (fadeLevel == 0) {
                                GS60_Android_Main.gameState.adController.reset();
                                GS60_Android_Main.gameState.setBoard(4, 300, 0);
                                GS60_Android_Main.gameState.sound.play(GS60_Android_Main.gameState.selectSound, 1);
                                GS60_Android_Main.gameState.scoreBoard.returnScreen = GS60_Android_Main.gameState.activeScreen;
                                GS60_Android_Main.gameState.setCanvas(GS60_Android_Main.gameState.scoreBoard);
                            } else {
                                short idx = (short) (fadeLevel - 1);
                                GS60_Android_Main.gameState.difficultyLevel = idx;
                                GS60_Android_Main.gameState.scoreBoard.selectedIndex = fadeLevel - 1;
                                // Only face-up cards can become the active index. For the others,
                                // dialog 8 is shown instead.
                                if (GS60_Android_Main.gameState.cardFaceUp[idx]) {
                                    GS60_Android_Main.gameState.activeIndex = idx;
                                    GS60_Android_Main.gameState.resetDragState();
                                } else {
                                    ScoreBoard.showDialog(8);
                                }
                            }
                        } else if (commandId == 1094) {
                            // The menu for 1094 and the dialog for 1095 open only when tryStart(5)
                            // succeeds. For 1093 the result is not used.
                            if (GS60_Android_Main.gameState.tryStart(5)) {
                                ScoreBoard.openMenu();
                            }
                        } else if (commandId == 1095) {
                            if (GS60_Android_Main.gameState.tryStart(5)) {
                                ScoreBoard.showDialog(8);
                            }
                        } else if (commandId == 1093) {
                            GS60_Android_Main.gameState.tryStart(5);
                        } else if (commandId == 55009) {
                            // The first 55009 resets drag state and sets the flag. Every later one
                            // calls tryStart(6) instead.
                            if (!dirtyFlag) {
                                GS60_Android_Main.gameState.resetDragState();
                                dirtyFlag = true;
                            } else {
                                GS60_Android_Main.gameState.tryStart(6);
                            }
                        }
                        // Stops commands handled at this level from also reaching nameState.
                        return;
                    }
                }
                GS60_Android_Main.gameState.nameState.handleCommand(commandId);
            } else {
                autoPlay = true;
                GS60_Android_Main.gameState.saveGame();
                // Only 55007, and only while the card drawer is on screen, switches to the
                // scheduler and marks the drawer's game as over.
                if (GS60_Android_Main.gameState.activeScreen == GS60_Android_Main.gameState.cardDrawer &&
                        commandId == 55007) {
                    GS60_Android_Main.gameState.setBoard(4, 300, 0);
                    currentScreen = GS60_Android_Main.gameState.cardDrawer;
                    fadeLevel = GS60_Android_Main.gameState.adState.level;
                    release();
                    GS60_Android_Main.gameState.cardDrawer.gameOver = true;
                    GS60_Android_Main.gameState.setCanvas(GS60_Android_Main.gameState.adScheduler);
                }
                if (commandId == 55006) {
                    // Stores the uptime in milliseconds, truncated to int.
                    GS60_Android_Main.gameState.leaderboardScreen.bestMoves = (int) SystemClock.uptimeMillis();
                }
            }
        } else if (!closing) {
            // The closing flag means repeated 55001, 55004 or 55005 commands start the close only
            // once.
            closing = true;
            animFrame = (int) SystemClock.uptimeMillis();
        }
    }
}
