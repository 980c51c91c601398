/*
 * Turns numeric action ids into screen changes, round starts and small side tasks, reading and
 * writing the one shared game state held in GS60_Android_Main.gameState. performAction clears the
 * pending action and then handles the id. Zero and negative ids run inline tasks such as opening a
 * page, prompting for consent or stamping and saving settings. Id 24 shows animationState, and
 * every other id is recorded in lastAction and passed to transitionFor. transitionFor either
 * switches screens or installs a new round itself and returns null, or returns a SplashScreen that
 * performAction makes the canvas. loadResources rebuilds graphics and layout for id 1, and for id
 * 23 calls showPlacementAd, which either shows an interstitial with a follow-up callback or goes
 * on with action 24.
 */
package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Application;
import com.renririo.freecell.solitaire.GS60_Android_Main;

import org.json.JSONObject;

/**
 * Apart from pendingReset, resumeFlag and lastAction, the methods shown keep their state on the
 * static GameState. They fetch GS60_Android_Main.gameState again between steps rather than holding
 * one reference throughout, so each write lands on whatever object that field holds at that
 * moment.
 */
public final class ActionRouter {

    /**
     * Action -1 clears this, and so does the last step of performAction, so it is false whenever
     * performAction returns normally.
     */
    public boolean pendingReset;
    /**
     * Read only by the 2xx and 3xx round starts. It is copied into the new round's dealSeed, and
     * any nonzero value counts as true when optionFlag is chosen. Tutorial starts (4xx) do not
     * read it.
     */
    public int resumeFlag;
    /**
     * Set for each positive id other than 24 before transitionFor runs, including ids
     * transitionFor has no case for, so it records the request rather than a completed screen
     * change.
     */
    public int lastAction;
    public boolean busy;

    public TiledBitmap mainScreen, overlayScreen, fallbackScreen;

    // Reads the decimal digits of text starting at start; stops at the first non-digit.
    public static int parseNumber(int start, String text) {
        // The value builds up in base ten. For text "a305b" with start 1 the loop gives 3, then
        // 30, then 305, and stops at 'b'. An empty text, a start at or past the end, or a
        // non-digit at start returns 0. A minus sign counts as a non-digit, so negative numbers
        // are not read. Values above Integer.MAX_VALUE wrap around silently under int arithmetic,
        // and a negative start makes charAt throw.
        int value = 0;
        for (; start < text.length(); start++) {
            int digit = text.charAt(start);
            // 48 and 57 are the character codes of '0' and '9', so any char outside that closed
            // range ends the number.
            if (digit < 48 || digit > 57) {
                break;
            }
            // Subtracting 48 turns the character code into its digit value. For example '7', code
            // 55, becomes 7.
            digit -= 48;
            value = value * 10 + digit;
        }
        return value;
    }

    /**
     * The id decides one of three paths: up to zero goes to the inline switch, 24 shows
     * animationState directly, and anything else goes through transitionFor. The final
     * pendingReset step runs after all three.
     */
    public final void performAction(int action) {
        GameState gS = GS60_Android_Main.gameState;
        // pendingAction is cleared before any handler runs, so a handler that queues a new
        // pendingAction keeps it instead of having it wiped afterwards.
        gS.pendingAction = 0;

        // Zero and negative ids without a case reach the default branch and change nothing beyond
        // the pendingAction and pendingReset clearing.
        if (action <= 0) {
            switch (action) {
                case -35:
                    // -35 makes only this one static GameState call. No router or game-state field
                    // is changed by this branch.
                    GameState.showHelpshiftConversion(9);
                    break;
                case -34:
                    // -34 and -33 each open a fixed page through the main activity instance.
                    // Unlike the store link under -11, an exception here is not caught and leaves
                    // performAction.
                    GS60_Android_Main.instance.openBrowser("https://publisher.example/#privacy-policy");
                    break;
                case -33:
                    GS60_Android_Main.instance.openBrowser("https://publisher.example/#terms-of-service");
                    break;
                case -32:
                    // -32 shows the consent prompt again. This method does not read the answer,
                    // which is handled by gdprConsent.
                    gS.gdprConsent.showPrompt();
                    break;
                case -21:
                    // -21 turns input back on as well as auto hints, then calls
                    // updateAnimationTiming(0). -1 below does the last two steps but leaves
                    // inputEnabled untouched and clears pendingReset instead.
                    gS.inputEnabled = true;
                    gS.useAutoHint = true;
                    gS.updateAnimationTiming(0);
                    break;
                case -20:
                    // -20 passes the text in versionText to the browser as its target, and only
                    // when networkType() is nonzero. With networkType 0 the id does nothing.
                    if (ConfigFlags.networkType() != 0)
                        GS60_Android_Main.instance.openBrowser(GS60_Android_Main.gameState.versionText);
                    break;
                // -11, -12 and -13 share this block. They stamp autoSaveCount with the current
                // time in whole seconds, set autoSaveInterval to 1 and menuIndex to 0, then set
                // scoreValue and hexColors per id before saving with saveGame. -11 gives 2 and
                // -1, -12 gives 1 and -1, and -13 gives 3 and 3.
                case -13:
                case -12:
                case -11:
                    // Milliseconds are divided by 1000 before the cast to int, so autoSaveCount
                    // holds whole seconds. For example, a clock reading of 1,500,000,999 ms stores
                    // 1,500,000.
                    gS.autoSaveCount = (int) (System.currentTimeMillis() / 1000L);
                    gS.autoSaveInterval = 1;
                    gS.menuIndex = 0;
                    switch (action) {
                        case -14:
                        case -11:
                            gS.scoreValue = 2;
                            gS.hexColors = -1;
                            if (action == -11) {
                                // Any exception from opening the store page is dropped, so
                                // saveGame below still runs for -11.
                                try { GS60_Android_Main.instance.openBrowser("market://details?id=com.example.freecell.solitaire"); } catch (Exception ignored) {}
                            }
                            break;
                        case -13:
                            gS.scoreValue = 3;
                            gS.hexColors = 3;
                            break;
                        case -12:
                            gS.scoreValue = 1;
                            gS.hexColors = -1;
                            break;
                        default:
                            break;
                    }
                    // saveGame runs only after the stamp, interval, menuIndex, scoreValue and
                    // hexColors are all set, so one save records all of them together.
                    gS.saveGame();
                    break;
                case -1:
                    // -1 clears pendingReset here, and the check at the end of performAction would
                    // clear it too, so the result is the same either way.
                    pendingReset = false;
                    gS.useAutoHint = true;
                    gS.updateAnimationTiming(0);
                    break;
                default:
                    break;
            }
        } else if (action != 24) {
            // This is written even when transitionFor returns null without doing anything, so it
            // does not prove a screen changed.
            lastAction = action;
            SplashScreen transition = transitionFor(action);
            // A null result means transitionFor already changed screens or rounds itself, or the
            // id has no case. Only a returned SplashScreen is installed here, through setCanvas on
            // the current static gameState.
            if (transition != null) {
                GS60_Android_Main.gameState.setCanvas(transition);
            }
        } else {
            // showPlacementAd calls performAction(24) on this router when it has no placement, so
            // that path ends here on animationState.
            gS.setCanvas(gS.animationState);
        }

        // Whatever a handler did, pendingReset is false once this line runs. The test only skips
        // the write when the flag is already false.
        if (pendingReset) { pendingReset = false; }
    }

    // Runs the screen change for an action id; returns a transition to show, or null when handled here.
    // 2xx start a round of a game, 3xx start one keeping the previous round's flag, 4xx start a tutorial round.
    public final SplashScreen transitionFor(int action) {
        // performAction calls this only for positive ids other than 24. Ids without a case, such
        // as 2 or 217, fall to default and return null with nothing changed.
        switch (action) {
            case 1:
                // Id 1 returns a SplashScreen over the current board, which performAction then
                // installs. loadResources has a separate branch for id 1 that rebuilds graphics
                // and layout.
                return new SplashScreen(GS60_Android_Main.gameState.board, 99999999, 99999999, 5, 5, "splashscreen.png");

            case 5: {
                GameState gS = GS60_Android_Main.gameState;
                // Id 5 returns to activeScreen only when three things hold: it is not already
                // current, the game rules are not locked, and no ad is showing. If any test fails,
                // the current screen stays.
                if (gS.currentScreen != gS.activeScreen && !gS.gameRules.locked) {
                    if (!GS60_Android_Main.gameState.adManager.showing) {
                        GameState current = GS60_Android_Main.gameState;
                        current.setCanvas(current.activeScreen);
                    }
                }
                return null;
            }

            case 7: {
                GameState gS = GS60_Android_Main.gameState;
                // Id 7 switches to the menu screen without the lock and ad checks that id 5 makes.
                gS.setCanvas(gS.menuScreen);
                return null;
            }

            case 21: {
                GS60_Android_Main.gameState.applyCardSelections(false, false);
                // The transition starts after selections are applied and before PauseMenu is
                // dismissed and the canvas moves to animationState.
                GS60_Android_Main.gameState.setBoard(1, 300, 20);
                PauseMenu.dismiss();
                GameState gS = GS60_Android_Main.gameState;
                gS.setCanvas(gS.animationState);
                return null;
            }

            case 23: {
                GameState gS = GS60_Android_Main.gameState;
                // When hasWon3 is false, the promo screen is reset to step 0 and not exiting, its
                // assets are loaded and the board is set up before it becomes the canvas, and null
                // is returned. When true, a SplashScreen with no image name is returned for
                // performAction to install instead.
                if (!gS.hasWon3) {
                    ThemePickerScreen promoScreen = gS.promoScreen;
                    promoScreen.step = 0;
                    promoScreen.exiting = false;
                    // loadAssets runs before setBoard and setCanvas, so the promo screen has its
                    // assets before it is shown.
                    promoScreen.loadAssets();
                    GS60_Android_Main.gameState.setBoard(4, 300, 0);
                    GameState current = GS60_Android_Main.gameState;
                    current.setCanvas(current.promoScreen);
                    return null;
                }
                return new SplashScreen(gS.board, 0, 536870911, 0, 0, null);
            }

            case 40: {
                GameState gS = GS60_Android_Main.gameState;
                // Case 40 opens cardDrawer from a clean state: win and level-up flags set, timer
                // and overlay reset, first sticker selected. loggedIn is sampled from
                // FeatureFlags2.isLoggedIn() at this moment.
                gS.cardDrawer.isWon = true;
                gS.cardDrawer.startTime = 0;
                gS.cardDrawer.pendingLevelUp = true;
                gS.cardDrawer.loggedIn = FeatureFlags2.isLoggedIn();
                gS = GS60_Android_Main.gameState;
                gS.cardDrawer.exitPending = false;
                gS.cardDrawer.overlayFading = false;
                gS.cardDrawer.overlayStartTime = -1;
                gS.cardDrawer.stickerIndexSelected = 0;
                gS.setCanvas(gS.cardDrawer);
                return null;
            }

            case 41: {
                GameState gS = GS60_Android_Main.gameState;
                // Id 41 reopens cardDrawer resetting only startTime. Unlike id 40 it keeps isWon,
                // pendingLevelUp, loggedIn, exitPending, the overlay state and the selected
                // sticker as they were.
                gS.cardDrawer.startTime = 0;
                gS.setCanvas(gS.cardDrawer);
                return null;
            }

            // Each 2xx case starts a fresh round of one game type. 201 to 216 differ only in the
            // constructed game and the game_type name sent. The steps run in the same order in
            // each: install the game, update ids, seed the deal order, apply selections, derive
            // optionFlag, reset animation, save, switch to state 1, track the start.
            case 201: {
                GameState gS = GS60_Android_Main.gameState;
                gS.adState = null;
                // FreeCellLayout serves eight game types, each with its own argument from 0 to 7:
                // 211 uses 0, 206 uses 1, 203 uses 2, 210 uses 3, 214 uses 4, 201 uses 5, 208 uses
                // 6 and 212 uses 7. The matching 3xx and 4xx cases pass the same argument.
                gS.adState = new FreeCellLayout(5);
                // The name sent here is only for the debug event. In 2xx starts, activeGameId
                // comes from difficultyLevel, not from this name or from the round's gameType.
                GS60_Android_Main.sendDebugEvent("game_type", "Klondike");
                // gameState is fetched again after sendDebugEvent, so every later step writes to
                // the object the static field holds at this point.
                gS = GS60_Android_Main.gameState;
                int previousId = gS.activeGameId;
                short selected = gS.difficultyLevel;
                // activeGameId is the difficulty index plus one, not the round's own gameType.
                // Example: difficultyLevel 2 gives nextId 3. previousGameId moves only when the id
                // changes, so restarting with the same selection keeps the older previous id.
                int nextId = selected + 1;
                if (previousId != nextId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = nextId;
                }
                SolitaireBoard game = gS.adState;
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    // Both first slots get the same value, truncated to a byte, so a dealOrder
                    // entry of 300 is stored as 44. difficultyLevel must index inside dealOrder.
                    // savedVariants must exist whenever variantChoices does, since only variantChoices is
                    // checked for null.
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[selected];
                }
                // In 2xx starts, card selections are applied after the new round is installed and
                // its deal order seeded. 3xx starts apply them before the round is replaced, and
                // 4xx starts apply them before anything else.
                gS.applyCardSelections(false, false);
                // gS and game are both read again after applyCardSelections, so the optionFlag and
                // dealSeed writes go to the round that adState holds at that moment.
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                // resumeFlag is stored on the round as its dealSeed, and optionFlag is true for any
                // nonzero value. Example: resumeFlag 2 gives optionFlag true; 0 gives false.
                game.optionFlag = (game.dealSeed = resumeFlag) != 0;
                // animationState is reset only after the round's flags are set. saveGame then runs
                // before changeState(1, false), so the save is taken before the state switch.
                gS.animationState.reset();
                GS60_Android_Main.gameState.saveGame();
                GS60_Android_Main.gameState.changeState(1, false);
                // The round:started event is sent last, so it is skipped if any earlier step
                // throws. It carries no game name, unlike the game_type debug event.
                EventFactory.event("round:started").send();
                return null;
            }
            case 202: {
                GameState gS = GS60_Android_Main.gameState;
                gS.adState = null;
                // JokerPile takes no argument. Cases 202, 302 and 402 are the only starts that
                // build it.
                gS.adState = new JokerPile();
                GS60_Android_Main.sendDebugEvent("game_type", "Spider");
                gS = GS60_Android_Main.gameState;
                int previousId = gS.activeGameId;
                // difficultyLevel is a short, and the addition is done in int, so nextId is simply
                // the level plus one. Example: level 0 gives nextId 1, and if activeGameId is
                // already 1 neither id changes.
                short selected = gS.difficultyLevel;
                int nextId = selected + 1;
                if (previousId != nextId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = nextId;
                }
                SolitaireBoard game = gS.adState;
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    // dealOrder is indexed with the short difficultyLevel. A negative level, or
                    // one at or past dealOrder.length, throws here, after the new round is
                    // installed but before applyCardSelections, saveGame or the state change run.
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[selected];
                }
                gS.applyCardSelections(false, false);
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                // dealSeed takes resumeFlag unchanged. Example: resumeFlag 5 gives dealSeed 5 and
                // optionFlag true, while resumeFlag -1 gives dealSeed -1 and also optionFlag true,
                // since only zero counts as false.
                game.optionFlag = (game.dealSeed = resumeFlag) != 0;
                gS.animationState.reset();
                GS60_Android_Main.gameState.saveGame();
                GS60_Android_Main.gameState.changeState(1, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 203: {
                GameState gS = GS60_Android_Main.gameState;
                gS.adState = null;
                gS.adState = new FreeCellLayout(2);
                GS60_Android_Main.sendDebugEvent("game_type", "FreeCell");
                gS = GS60_Android_Main.gameState;
                // previousId is read before any write, so when the id changes previousGameId gets
                // the value from before this start. Example: activeGameId 2 with difficultyLevel 2
                // gives nextId 3, so previousGameId becomes 2 and activeGameId 3.
                int previousId = gS.activeGameId;
                short selected = gS.difficultyLevel;
                int nextId = selected + 1;
                if (previousId != nextId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = nextId;
                }
                SolitaireBoard game = gS.adState;
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[selected];
                }
                gS.applyCardSelections(false, false);
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.optionFlag = (game.dealSeed = resumeFlag) != 0;
                gS.animationState.reset();
                GS60_Android_Main.gameState.saveGame();
                GS60_Android_Main.gameState.changeState(1, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 204: {
                GameState gS = GS60_Android_Main.gameState;
                gS.adState = null;
                // PyramidGame is built with 0 here and with 1 in case 205, and the matching 3xx
                // and 4xx cases use the same arguments.
                gS.adState = new PyramidGame(0);
                GS60_Android_Main.sendDebugEvent("game_type", "Pyramid");
                gS = GS60_Android_Main.gameState;
                int previousId = gS.activeGameId;
                short selected = gS.difficultyLevel;
                int nextId = selected + 1;
                if (previousId != nextId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = nextId;
                }
                SolitaireBoard game = gS.adState;
                // When the new round has no variantChoices array, the deal-order seed is skipped
                // and both arrays stay as the constructor left them. The later steps still run.
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[selected];
                }
                gS.applyCardSelections(false, false);
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.optionFlag = (game.dealSeed = resumeFlag) != 0;
                gS.animationState.reset();
                GS60_Android_Main.gameState.saveGame();
                GS60_Android_Main.gameState.changeState(1, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 205: {
                GameState gS = GS60_Android_Main.gameState;
                gS.adState = null;
                gS.adState = new PyramidGame(1);
                GS60_Android_Main.sendDebugEvent("game_type", "TriPeaks");
                gS = GS60_Android_Main.gameState;
                int previousId = gS.activeGameId;
                short selected = gS.difficultyLevel;
                int nextId = selected + 1;
                if (previousId != nextId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = nextId;
                }
                SolitaireBoard game = gS.adState;
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    // The cast keeps only the low eight bits of the dealOrder entry, so values
                    // above 127 turn negative. For example, an entry of 130 is stored as -126 in
                    // both arrays.
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[selected];
                }
                gS.applyCardSelections(false, false);
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.optionFlag = (game.dealSeed = resumeFlag) != 0;
                gS.animationState.reset();
                GS60_Android_Main.gameState.saveGame();
                // Normal starts move to state 1, while the 4xx tutorial starts move to state 6.
                // The false argument is the same in all of them.
                GS60_Android_Main.gameState.changeState(1, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 206: {
                GameState gS = GS60_Android_Main.gameState;
                gS.adState = null;
                gS.adState = new FreeCellLayout(1);
                GS60_Android_Main.sendDebugEvent("game_type", "Chinese");
                gS = GS60_Android_Main.gameState;
                int previousId = gS.activeGameId;
                short selected = gS.difficultyLevel;
                int nextId = selected + 1;
                if (previousId != nextId) {
                    gS.previousGameId = previousId;
                    // Only activeGameId and previousGameId are touched here. difficultyLevel
                    // itself is left as it is, so the next start at the same level gives the same
                    // nextId again.
                    gS.activeGameId = nextId;
                }
                SolitaireBoard game = gS.adState;
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[selected];
                }
                gS.applyCardSelections(false, false);
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                // optionFlag in 2xx starts comes only from resumeFlag. dirty2 and the previous
                // round's optionFlag are neither read nor cleared here, unlike the 3xx starts.
                game.optionFlag = (game.dealSeed = resumeFlag) != 0;
                gS.animationState.reset();
                GS60_Android_Main.gameState.saveGame();
                GS60_Android_Main.gameState.changeState(1, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 207: {
                GameState gS = GS60_Android_Main.gameState;
                gS.adState = null;
                // FreeCellGame takes no argument, and cases 207, 307 and 407 are the starts that
                // build it.
                gS.adState = new FreeCellGame();
                GS60_Android_Main.sendDebugEvent("game_type", "KingsInTheCorners");
                gS = GS60_Android_Main.gameState;
                int previousId = gS.activeGameId;
                short selected = gS.difficultyLevel;
                int nextId = selected + 1;
                if (previousId != nextId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = nextId;
                }
                SolitaireBoard game = gS.adState;
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[selected];
                }
                gS.applyCardSelections(false, false);
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.optionFlag = (game.dealSeed = resumeFlag) != 0;
                gS.animationState.reset();
                GS60_Android_Main.gameState.saveGame();
                GS60_Android_Main.gameState.changeState(1, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 208: {
                GameState gS = GS60_Android_Main.gameState;
                gS.adState = null;
                gS.adState = new FreeCellLayout(6);
                GS60_Android_Main.sendDebugEvent("game_type", "Scorpion");
                gS = GS60_Android_Main.gameState;
                int previousId = gS.activeGameId;
                short selected = gS.difficultyLevel;
                int nextId = selected + 1;
                if (previousId != nextId) {
                    gS.previousGameId = previousId;
                    // A 2xx start never looks at the new round's gameType for the ids. Two
                    // different game types at the same difficulty therefore give the same
                    // activeGameId, and previousGameId does not move between them.
                    gS.activeGameId = nextId;
                }
                SolitaireBoard game = gS.adState;
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[selected];
                }
                gS.applyCardSelections(false, false);
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.optionFlag = (game.dealSeed = resumeFlag) != 0;
                gS.animationState.reset();
                GS60_Android_Main.gameState.saveGame();
                GS60_Android_Main.gameState.changeState(1, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 209: {
                GameState gS = GS60_Android_Main.gameState;
                gS.adState = null;
                // YukonGame is built with 1 here and with 0 in case 215, and the matching 3xx and
                // 4xx cases keep those arguments.
                gS.adState = new YukonGame(1);
                GS60_Android_Main.sendDebugEvent("game_type", "Yukon");
                gS = GS60_Android_Main.gameState;
                int previousId = gS.activeGameId;
                short selected = gS.difficultyLevel;
                int nextId = selected + 1;
                if (previousId != nextId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = nextId;
                }
                SolitaireBoard game = gS.adState;
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[selected];
                }
                gS.applyCardSelections(false, false);
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.optionFlag = (game.dealSeed = resumeFlag) != 0;
                gS.animationState.reset();
                GS60_Android_Main.gameState.saveGame();
                GS60_Android_Main.gameState.changeState(1, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 210: {
                GameState gS = GS60_Android_Main.gameState;
                gS.adState = null;
                gS.adState = new FreeCellLayout(3);
                GS60_Android_Main.sendDebugEvent("game_type", "Golf");
                gS = GS60_Android_Main.gameState;
                int previousId = gS.activeGameId;
                short selected = gS.difficultyLevel;
                int nextId = selected + 1;
                if (previousId != nextId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = nextId;
                }
                SolitaireBoard game = gS.adState;
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[selected];
                }
                gS.applyCardSelections(false, false);
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.optionFlag = (game.dealSeed = resumeFlag) != 0;
                // gS here is the object fetched after applyCardSelections, so the reset applies to
                // that object's animationState.
                gS.animationState.reset();
                GS60_Android_Main.gameState.saveGame();
                GS60_Android_Main.gameState.changeState(1, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 211: {
                GameState gS = GS60_Android_Main.gameState;
                gS.adState = null;
                gS.adState = new FreeCellLayout(0);
                GS60_Android_Main.sendDebugEvent("game_type", "Canfield");
                gS = GS60_Android_Main.gameState;
                int previousId = gS.activeGameId;
                short selected = gS.difficultyLevel;
                int nextId = selected + 1;
                if (previousId != nextId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = nextId;
                }
                SolitaireBoard game = gS.adState;
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[selected];
                }
                gS.applyCardSelections(false, false);
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.optionFlag = (game.dealSeed = resumeFlag) != 0;
                gS.animationState.reset();
                GS60_Android_Main.gameState.saveGame();
                GS60_Android_Main.gameState.changeState(1, false);
                // Each 2xx case sends exactly one game_type debug event and one round:started
                // event per call that completes.
                EventFactory.event("round:started").send();
                return null;
            }
            case 212: {
                GameState gS = GS60_Android_Main.gameState;
                gS.adState = null;
                gS.adState = new FreeCellLayout(7);
                GS60_Android_Main.sendDebugEvent("game_type", "VanishingCross");
                gS = GS60_Android_Main.gameState;
                int previousId = gS.activeGameId;
                short selected = gS.difficultyLevel;
                int nextId = selected + 1;
                if (previousId != nextId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = nextId;
                }
                SolitaireBoard game = gS.adState;
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[selected];
                }
                gS.applyCardSelections(false, false);
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.optionFlag = (game.dealSeed = resumeFlag) != 0;
                gS.animationState.reset();
                GS60_Android_Main.gameState.saveGame();
                GS60_Android_Main.gameState.changeState(1, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 213: {
                GameState gS = GS60_Android_Main.gameState;
                gS.adState = null;
                // TableLayout takes no argument and is built only by cases 213, 313 and 413.
                gS.adState = new TableLayout();
                GS60_Android_Main.sendDebugEvent("game_type", "Russian");
                gS = GS60_Android_Main.gameState;
                int previousId = gS.activeGameId;
                short selected = gS.difficultyLevel;
                int nextId = selected + 1;
                if (previousId != nextId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = nextId;
                }
                SolitaireBoard game = gS.adState;
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[selected];
                }
                gS.applyCardSelections(false, false);
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.optionFlag = (game.dealSeed = resumeFlag) != 0;
                gS.animationState.reset();
                GS60_Android_Main.gameState.saveGame();
                GS60_Android_Main.gameState.changeState(1, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 214: {
                GameState gS = GS60_Android_Main.gameState;
                gS.adState = null;
                gS.adState = new FreeCellLayout(4);
                GS60_Android_Main.sendDebugEvent("game_type", "Harp");
                gS = GS60_Android_Main.gameState;
                int previousId = gS.activeGameId;
                short selected = gS.difficultyLevel;
                int nextId = selected + 1;
                if (previousId != nextId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = nextId;
                }
                SolitaireBoard game = gS.adState;
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[selected];
                }
                gS.applyCardSelections(false, false);
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.optionFlag = (game.dealSeed = resumeFlag) != 0;
                gS.animationState.reset();
                GS60_Android_Main.gameState.saveGame();
                GS60_Android_Main.gameState.changeState(1, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 215: {
                GameState gS = GS60_Android_Main.gameState;
                gS.adState = null;
                // Spiderette uses YukonGame(0), while Yukon in 209 uses YukonGame(1). Only the
                // constructor argument and the debug name separate the two starts.
                gS.adState = new YukonGame(0);
                GS60_Android_Main.sendDebugEvent("game_type", "Spiderette");
                gS = GS60_Android_Main.gameState;
                int previousId = gS.activeGameId;
                short selected = gS.difficultyLevel;
                int nextId = selected + 1;
                if (previousId != nextId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = nextId;
                }
                SolitaireBoard game = gS.adState;
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[selected];
                }
                gS.applyCardSelections(false, false);
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.optionFlag = (game.dealSeed = resumeFlag) != 0;
                gS.animationState.reset();
                GS60_Android_Main.gameState.saveGame();
                GS60_Android_Main.gameState.changeState(1, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 216: {
                GameState gS = GS60_Android_Main.gameState;
                gS.adState = null;
                // FreeCellGame2 takes no argument and is built only by cases 216, 316 and 416.
                gS.adState = new FreeCellGame2();
                GS60_Android_Main.sendDebugEvent("game_type", "Poker");
                gS = GS60_Android_Main.gameState;
                int previousId = gS.activeGameId;
                short selected = gS.difficultyLevel;
                int nextId = selected + 1;
                if (previousId != nextId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = nextId;
                }
                SolitaireBoard game = gS.adState;
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[selected];
                }
                gS.applyCardSelections(false, false);
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.optionFlag = (game.dealSeed = resumeFlag) != 0;
                gS.animationState.reset();
                GS60_Android_Main.gameState.saveGame();
                GS60_Android_Main.gameState.changeState(1, false);
                EventFactory.event("round:started").send();
                return null;
            }

            // Each 3xx case starts a round of the same game type as the matching 2xx case. The
            // difference is that optionFlag is taken from the previous round when dirty2 is set. The
            // steps run in this order: capture the flag, clear dirty2, apply selections, install
            // the game, set optionFlag, update ids, seed the deal order, copy resumeFlag, reset
            // animation, save, switch to state 1, track.
            case 301: {
                // resume is worked out from resumeFlag before anything else. Example: resumeFlag 0
                // gives false and resumeFlag 3 gives true.
                boolean resume = resumeFlag != 0;
                GameState gS = GS60_Android_Main.gameState;
                SolitaireBoard game = gS.adState;
                // The ternary groups as (game != null && gS.dirty2) ? game.optionFlag : resume. The old
                // round's optionFlag carries over only when a round exists and dirty2 is set;
                // otherwise a nonzero resumeFlag decides. Example: old optionFlag true, dirty2 true, resumeFlag 0
                // gives true. The same round with dirty2 false gives false.
                boolean _v301 = game != null && gS.dirty2 ? game.optionFlag : resume;
                // dirty2 is cleared right after it is read, so a second 3xx start in a row falls
                // back to resumeFlag unless something sets dirty2 again in between.
                gS.dirty2 = false;
                gS.applyCardSelections(false, false);
                gS = GS60_Android_Main.gameState;
                // This must stay after the flag is captured above, because once adState is
                // replaced the old round's optionFlag can no longer be read. Clearing to null before
                // construction means a constructor that throws leaves no round installed rather
                // than the previous one.
                gS.adState = null;
                gS.adState = new FreeCellLayout(5);
                GS60_Android_Main.sendDebugEvent("game_type", "Klondike");
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                // In 3xx starts, optionFlag is set right after construction, before the id and
                // deal-order steps. The 2xx starts set it only after applyCardSelections.
                game.optionFlag = _v301;
                int previousId = gS.activeGameId;
                short selected = gS.difficultyLevel;
                int nextId = selected + 1;
                if (previousId != nextId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = nextId;
                }
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[selected];
                }
                // resumeFlag is copied onto the round's dealSeed even when optionFlag came from the
                // old round, so the two can disagree. Example: resumeFlag 0 with optionFlag true.
                game.dealSeed = resumeFlag;
                gS.animationState.reset();
                // As in the 2xx starts, saveGame runs after the round, ids and dealSeed are in
                // place and before changeState(1, false), and the event follows the state change.
                GS60_Android_Main.gameState.saveGame();
                GS60_Android_Main.gameState.changeState(1, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 302: {
                boolean resume = resumeFlag != 0;
                GameState gS = GS60_Android_Main.gameState;
                // When no round has ever been installed, game is null and the ternary uses resume
                // without reading any old flag. Example: adState null, dirty2 true and resumeFlag
                // 4 give true, while resumeFlag 0 gives false.
                SolitaireBoard game = gS.adState;
                boolean _v302 = game != null && gS.dirty2 ? game.optionFlag : resume;
                gS.dirty2 = false;
                gS.applyCardSelections(false, false);
                gS = GS60_Android_Main.gameState;
                gS.adState = null;
                gS.adState = new JokerPile();
                GS60_Android_Main.sendDebugEvent("game_type", "Spider");
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.optionFlag = _v302;
                int previousId = gS.activeGameId;
                short selected = gS.difficultyLevel;
                int nextId = selected + 1;
                if (previousId != nextId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = nextId;
                }
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[selected];
                }
                game.dealSeed = resumeFlag;
                gS.animationState.reset();
                GS60_Android_Main.gameState.saveGame();
                GS60_Android_Main.gameState.changeState(1, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 303: {
                boolean resume = resumeFlag != 0;
                GameState gS = GS60_Android_Main.gameState;
                SolitaireBoard game = gS.adState;
                // With an existing round but dirty2 false, the old flag is ignored. Example: old
                // optionFlag false, dirty2 false and resumeFlag 3 give true.
                boolean _v303 = game != null && gS.dirty2 ? game.optionFlag : resume;
                gS.dirty2 = false;
                gS.applyCardSelections(false, false);
                gS = GS60_Android_Main.gameState;
                gS.adState = null;
                gS.adState = new FreeCellLayout(2);
                GS60_Android_Main.sendDebugEvent("game_type", "FreeCell");
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.optionFlag = _v303;
                int previousId = gS.activeGameId;
                short selected = gS.difficultyLevel;
                int nextId = selected + 1;
                if (previousId != nextId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = nextId;
                }
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[selected];
                }
                game.dealSeed = resumeFlag;
                gS.animationState.reset();
                GS60_Android_Main.gameState.saveGame();
                GS60_Android_Main.gameState.changeState(1, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 304: {
                boolean resume = resumeFlag != 0;
                GameState gS = GS60_Android_Main.gameState;
                SolitaireBoard game = gS.adState;
                boolean _v304 = game != null && gS.dirty2 ? game.optionFlag : resume;
                gS.dirty2 = false;
                // applyCardSelections runs while adState still holds the previous round, because
                // the replacement happens only on the next lines.
                gS.applyCardSelections(false, false);
                gS = GS60_Android_Main.gameState;
                gS.adState = null;
                gS.adState = new PyramidGame(0);
                GS60_Android_Main.sendDebugEvent("game_type", "Pyramid");
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.optionFlag = _v304;
                int previousId = gS.activeGameId;
                short selected = gS.difficultyLevel;
                int nextId = selected + 1;
                if (previousId != nextId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = nextId;
                }
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[selected];
                }
                game.dealSeed = resumeFlag;
                gS.animationState.reset();
                GS60_Android_Main.gameState.saveGame();
                GS60_Android_Main.gameState.changeState(1, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 305: {
                boolean resume = resumeFlag != 0;
                GameState gS = GS60_Android_Main.gameState;
                SolitaireBoard game = gS.adState;
                boolean _v305 = game != null && gS.dirty2 ? game.optionFlag : resume;
                gS.dirty2 = false;
                gS.applyCardSelections(false, false);
                gS = GS60_Android_Main.gameState;
                gS.adState = null;
                gS.adState = new PyramidGame(1);
                GS60_Android_Main.sendDebugEvent("game_type", "TriPeaks");
                gS = GS60_Android_Main.gameState;
                // game is set to the new round here, so the later writes go to it and the
                // reference to the old round is dropped.
                game = gS.adState;
                game.optionFlag = _v305;
                int previousId = gS.activeGameId;
                short selected = gS.difficultyLevel;
                int nextId = selected + 1;
                if (previousId != nextId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = nextId;
                }
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[selected];
                }
                game.dealSeed = resumeFlag;
                gS.animationState.reset();
                GS60_Android_Main.gameState.saveGame();
                GS60_Android_Main.gameState.changeState(1, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 306: {
                boolean resume = resumeFlag != 0;
                GameState gS = GS60_Android_Main.gameState;
                SolitaireBoard game = gS.adState;
                boolean _v306 = game != null && gS.dirty2 ? game.optionFlag : resume;
                gS.dirty2 = false;
                gS.applyCardSelections(false, false);
                gS = GS60_Android_Main.gameState;
                gS.adState = null;
                gS.adState = new FreeCellLayout(1);
                GS60_Android_Main.sendDebugEvent("game_type", "Chinese");
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.optionFlag = _v306;
                int previousId = gS.activeGameId;
                short selected = gS.difficultyLevel;
                int nextId = selected + 1;
                if (previousId != nextId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = nextId;
                }
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[selected];
                }
                // dealSeed is written last among the round's fields, after the deal-order seed.
                // The new round's optionFlag has already been set from the captured value.
                game.dealSeed = resumeFlag;
                gS.animationState.reset();
                GS60_Android_Main.gameState.saveGame();
                GS60_Android_Main.gameState.changeState(1, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 307: {
                boolean resume = resumeFlag != 0;
                GameState gS = GS60_Android_Main.gameState;
                SolitaireBoard game = gS.adState;
                boolean _v307 = game != null && gS.dirty2 ? game.optionFlag : resume;
                gS.dirty2 = false;
                gS.applyCardSelections(false, false);
                gS = GS60_Android_Main.gameState;
                gS.adState = null;
                // As in 207, FreeCellGame is built with no argument. Only the optionFlag rule and
                // the order of steps differ from that case.
                gS.adState = new FreeCellGame();
                GS60_Android_Main.sendDebugEvent("game_type", "KingsInTheCorners");
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.optionFlag = _v307;
                int previousId = gS.activeGameId;
                short selected = gS.difficultyLevel;
                int nextId = selected + 1;
                if (previousId != nextId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = nextId;
                }
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[selected];
                }
                game.dealSeed = resumeFlag;
                gS.animationState.reset();
                GS60_Android_Main.gameState.saveGame();
                GS60_Android_Main.gameState.changeState(1, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 308: {
                boolean resume = resumeFlag != 0;
                GameState gS = GS60_Android_Main.gameState;
                SolitaireBoard game = gS.adState;
                boolean _v308 = game != null && gS.dirty2 ? game.optionFlag : resume;
                gS.dirty2 = false;
                gS.applyCardSelections(false, false);
                gS = GS60_Android_Main.gameState;
                gS.adState = null;
                gS.adState = new FreeCellLayout(6);
                GS60_Android_Main.sendDebugEvent("game_type", "Scorpion");
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                // The captured value goes onto the new round unchanged. Example: old round
                // optionFlag true with dirty2 set gives the Scorpion round optionFlag true, even
                // if resumeFlag is 0.
                game.optionFlag = _v308;
                int previousId = gS.activeGameId;
                short selected = gS.difficultyLevel;
                int nextId = selected + 1;
                if (previousId != nextId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = nextId;
                }
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[selected];
                }
                game.dealSeed = resumeFlag;
                gS.animationState.reset();
                GS60_Android_Main.gameState.saveGame();
                GS60_Android_Main.gameState.changeState(1, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 309: {
                boolean resume = resumeFlag != 0;
                GameState gS = GS60_Android_Main.gameState;
                SolitaireBoard game = gS.adState;
                boolean _v309 = game != null && gS.dirty2 ? game.optionFlag : resume;
                gS.dirty2 = false;
                gS.applyCardSelections(false, false);
                gS = GS60_Android_Main.gameState;
                gS.adState = null;
                // Same YukonGame(1) round as case 209. Only the optionFlag rule and the order of
                // steps differ.
                gS.adState = new YukonGame(1);
                GS60_Android_Main.sendDebugEvent("game_type", "Yukon");
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.optionFlag = _v309;
                int previousId = gS.activeGameId;
                short selected = gS.difficultyLevel;
                int nextId = selected + 1;
                if (previousId != nextId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = nextId;
                }
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[selected];
                }
                game.dealSeed = resumeFlag;
                gS.animationState.reset();
                GS60_Android_Main.gameState.saveGame();
                GS60_Android_Main.gameState.changeState(1, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 310: {
                boolean resume = resumeFlag != 0;
                GameState gS = GS60_Android_Main.gameState;
                SolitaireBoard game = gS.adState;
                boolean _v310 = game != null && gS.dirty2 ? game.optionFlag : resume;
                gS.dirty2 = false;
                gS.applyCardSelections(false, false);
                gS = GS60_Android_Main.gameState;
                gS.adState = null;
                gS.adState = new FreeCellLayout(3);
                GS60_Android_Main.sendDebugEvent("game_type", "Golf");
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.optionFlag = _v310;
                int previousId = gS.activeGameId;
                short selected = gS.difficultyLevel;
                int nextId = selected + 1;
                if (previousId != nextId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = nextId;
                }
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[selected];
                }
                game.dealSeed = resumeFlag;
                gS.animationState.reset();
                GS60_Android_Main.gameState.saveGame();
                GS60_Android_Main.gameState.changeState(1, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 311: {
                boolean resume = resumeFlag != 0;
                GameState gS = GS60_Android_Main.gameState;
                SolitaireBoard game = gS.adState;
                boolean _v311 = game != null && gS.dirty2 ? game.optionFlag : resume;
                gS.dirty2 = false;
                gS.applyCardSelections(false, false);
                gS = GS60_Android_Main.gameState;
                gS.adState = null;
                gS.adState = new FreeCellLayout(0);
                GS60_Android_Main.sendDebugEvent("game_type", "Canfield");
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.optionFlag = _v311;
                int previousId = gS.activeGameId;
                short selected = gS.difficultyLevel;
                int nextId = selected + 1;
                if (previousId != nextId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = nextId;
                }
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[selected];
                }
                // A 3xx start does not call newDeal, just like the 2xx starts. Only the 4xx starts
                // begin the deal inside this method.
                game.dealSeed = resumeFlag;
                gS.animationState.reset();
                GS60_Android_Main.gameState.saveGame();
                GS60_Android_Main.gameState.changeState(1, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 312: {
                boolean resume = resumeFlag != 0;
                GameState gS = GS60_Android_Main.gameState;
                SolitaireBoard game = gS.adState;
                boolean _v312 = game != null && gS.dirty2 ? game.optionFlag : resume;
                gS.dirty2 = false;
                gS.applyCardSelections(false, false);
                gS = GS60_Android_Main.gameState;
                gS.adState = null;
                gS.adState = new FreeCellLayout(7);
                GS60_Android_Main.sendDebugEvent("game_type", "VanishingCross");
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.optionFlag = _v312;
                int previousId = gS.activeGameId;
                short selected = gS.difficultyLevel;
                int nextId = selected + 1;
                if (previousId != nextId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = nextId;
                }
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[selected];
                }
                game.dealSeed = resumeFlag;
                gS.animationState.reset();
                GS60_Android_Main.gameState.saveGame();
                GS60_Android_Main.gameState.changeState(1, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 313: {
                boolean resume = resumeFlag != 0;
                GameState gS = GS60_Android_Main.gameState;
                SolitaireBoard game = gS.adState;
                boolean _v313 = game != null && gS.dirty2 ? game.optionFlag : resume;
                gS.dirty2 = false;
                gS.applyCardSelections(false, false);
                gS = GS60_Android_Main.gameState;
                gS.adState = null;
                gS.adState = new TableLayout();
                GS60_Android_Main.sendDebugEvent("game_type", "Russian");
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                // difficultyLevel is read after the new round is set up, so the id and deal-order
                // steps use the level current at that time.
                game.optionFlag = _v313;
                int previousId = gS.activeGameId;
                short selected = gS.difficultyLevel;
                int nextId = selected + 1;
                if (previousId != nextId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = nextId;
                }
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[selected];
                }
                game.dealSeed = resumeFlag;
                gS.animationState.reset();
                GS60_Android_Main.gameState.saveGame();
                GS60_Android_Main.gameState.changeState(1, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 314: {
                boolean resume = resumeFlag != 0;
                GameState gS = GS60_Android_Main.gameState;
                SolitaireBoard game = gS.adState;
                boolean _v314 = game != null && gS.dirty2 ? game.optionFlag : resume;
                gS.dirty2 = false;
                gS.applyCardSelections(false, false);
                gS = GS60_Android_Main.gameState;
                gS.adState = null;
                gS.adState = new FreeCellLayout(4);
                GS60_Android_Main.sendDebugEvent("game_type", "Harp");
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.optionFlag = _v314;
                int previousId = gS.activeGameId;
                short selected = gS.difficultyLevel;
                int nextId = selected + 1;
                if (previousId != nextId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = nextId;
                }
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[selected];
                }
                game.dealSeed = resumeFlag;
                gS.animationState.reset();
                GS60_Android_Main.gameState.saveGame();
                GS60_Android_Main.gameState.changeState(1, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 315: {
                boolean resume = resumeFlag != 0;
                GameState gS = GS60_Android_Main.gameState;
                SolitaireBoard game = gS.adState;
                boolean _v315 = game != null && gS.dirty2 ? game.optionFlag : resume;
                gS.dirty2 = false;
                gS.applyCardSelections(false, false);
                gS = GS60_Android_Main.gameState;
                gS.adState = null;
                gS.adState = new YukonGame(0);
                GS60_Android_Main.sendDebugEvent("game_type", "Spiderette");
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.optionFlag = _v315;
                int previousId = gS.activeGameId;
                short selected = gS.difficultyLevel;
                int nextId = selected + 1;
                if (previousId != nextId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = nextId;
                }
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[selected];
                }
                // As in every 2xx and 3xx start, dealSeed mirrors resumeFlag even when optionFlag
                // was carried over from the old round.
                game.dealSeed = resumeFlag;
                gS.animationState.reset();
                GS60_Android_Main.gameState.saveGame();
                GS60_Android_Main.gameState.changeState(1, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 316: {
                boolean resume = resumeFlag != 0;
                GameState gS = GS60_Android_Main.gameState;
                SolitaireBoard game = gS.adState;
                boolean _v316 = game != null && gS.dirty2 ? game.optionFlag : resume;
                gS.dirty2 = false;
                gS.applyCardSelections(false, false);
                gS = GS60_Android_Main.gameState;
                gS.adState = null;
                gS.adState = new FreeCellGame2();
                GS60_Android_Main.sendDebugEvent("game_type", "Poker");
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.optionFlag = _v316;
                int previousId = gS.activeGameId;
                short selected = gS.difficultyLevel;
                int nextId = selected + 1;
                if (previousId != nextId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = nextId;
                }
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[selected];
                }
                // The last 3xx case follows the same order as 301, with FreeCellGame2 as the
                // round.
                game.dealSeed = resumeFlag;
                gS.animationState.reset();
                GS60_Android_Main.gameState.saveGame();
                GS60_Android_Main.gameState.changeState(1, false);
                EventFactory.event("round:started").send();
                return null;
            }

            // Each 4xx case starts a tutorial round. tutorialPending is set, optionFlag is forced true, the id
            // comes from the game itself, the deal is started here, and the state changes to 6.
            // Unlike the 2xx and 3xx starts, nothing is saved, animationState is not reset and
            // resumeFlag is not copied.
            case 401: {
                // In tutorial starts card selections are applied first, while adState still holds
                // the previous round and before tutorialPending is set.
                GS60_Android_Main.gameState.applyCardSelections(false, false);
                GameState gS = GS60_Android_Main.gameState;
                // tutorialPending is set before the new round is constructed. Nothing shown here
                // clears it.
                gS.tutorialPending = true;
                gS.adState = null;
                gS.adState = new FreeCellLayout(5);
                GS60_Android_Main.sendDebugEvent("game_type", "Klondike");
                gS = GS60_Android_Main.gameState;
                int previousId = gS.activeGameId;
                SolitaireBoard game = gS.adState;
                // Here activeGameId takes the round's own gameType, widened from byte, rather than
                // difficultyLevel + 1 as in the other starts. previousGameId still moves only when
                // the id changes.
                byte gameId = game.gameType;
                if (previousId != gameId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = gameId;
                }
                // optionFlag is forced true for every tutorial round, whatever resumeFlag holds.
                game.optionFlag = true;
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[gS.difficultyLevel];
                }
                // Flags are reset before the deal starts. newDeal reaches the round through the
                // static gameState, so the round installed above must still be current.
                gS.resetFlags();
                GS60_Android_Main.gameState.adState.newDeal(0, true);
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                // tutorialMode is cleared only after the deal has started, so newDeal runs
                // with whatever value the constructor left.
                game.tutorialMode = false;
                // gameType must be non-negative and below tableFlags.length, or this throws. The
                // entry is only ever set to true here, never cleared.
                gS.tableFlags[game.gameType] = true;
                // Tutorial rounds move to state 6, unlike the state 1 of normal starts. No
                // saveGame call comes before this switch.
                GS60_Android_Main.gameState.changeState(6, false);
                // As in the other starts, the event is sent only after the state change has
                // completed.
                EventFactory.event("round:started").send();
                return null;
            }
            case 402: {
                GS60_Android_Main.gameState.applyCardSelections(false, false);
                GameState gS = GS60_Android_Main.gameState;
                gS.tutorialPending = true;
                gS.adState = null;
                gS.adState = new JokerPile();
                GS60_Android_Main.sendDebugEvent("game_type", "Spider");
                gS = GS60_Android_Main.gameState;
                int previousId = gS.activeGameId;
                SolitaireBoard game = gS.adState;
                // activeGameId can differ between a tutorial and a normal start of the same game.
                // Example: a tutorial with gameType 5 sets activeGameId 5, then a 2xx start at
                // difficulty 2 gives nextId 3, so previousGameId becomes 5.
                byte gameId = game.gameType;
                if (previousId != gameId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = gameId;
                }
                game.optionFlag = true;
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    // dealOrder is indexed with difficultyLevel directly, not with a saved local,
                    // so the value read here is the one current after the ids were updated.
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[gS.difficultyLevel];
                }
                // resetFlags runs on gS after the round, ids and deal order are in place and
                // before the deal starts.
                gS.resetFlags();
                GS60_Android_Main.gameState.adState.newDeal(0, true);
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.tutorialMode = false;
                gS.tableFlags[game.gameType] = true;
                GS60_Android_Main.gameState.changeState(6, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 403: {
                GS60_Android_Main.gameState.applyCardSelections(false, false);
                GameState gS = GS60_Android_Main.gameState;
                gS.tutorialPending = true;
                gS.adState = null;
                gS.adState = new FreeCellLayout(2);
                GS60_Android_Main.sendDebugEvent("game_type", "FreeCell");
                gS = GS60_Android_Main.gameState;
                int previousId = gS.activeGameId;
                SolitaireBoard game = gS.adState;
                byte gameId = game.gameType;
                if (previousId != gameId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = gameId;
                }
                game.optionFlag = true;
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[gS.difficultyLevel];
                }
                gS.resetFlags();
                GS60_Android_Main.gameState.adState.newDeal(0, true);
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.tutorialMode = false;
                gS.tableFlags[game.gameType] = true;
                GS60_Android_Main.gameState.changeState(6, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 404: {
                GS60_Android_Main.gameState.applyCardSelections(false, false);
                GameState gS = GS60_Android_Main.gameState;
                gS.tutorialPending = true;
                gS.adState = null;
                gS.adState = new PyramidGame(0);
                GS60_Android_Main.sendDebugEvent("game_type", "Pyramid");
                gS = GS60_Android_Main.gameState;
                int previousId = gS.activeGameId;
                SolitaireBoard game = gS.adState;
                byte gameId = game.gameType;
                if (previousId != gameId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = gameId;
                }
                game.optionFlag = true;
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[gS.difficultyLevel];
                }
                gS.resetFlags();
                GS60_Android_Main.gameState.adState.newDeal(0, true);
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.tutorialMode = false;
                gS.tableFlags[game.gameType] = true;
                GS60_Android_Main.gameState.changeState(6, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 405: {
                GS60_Android_Main.gameState.applyCardSelections(false, false);
                GameState gS = GS60_Android_Main.gameState;
                gS.tutorialPending = true;
                gS.adState = null;
                gS.adState = new PyramidGame(1);
                GS60_Android_Main.sendDebugEvent("game_type", "TriPeaks");
                gS = GS60_Android_Main.gameState;
                int previousId = gS.activeGameId;
                SolitaireBoard game = gS.adState;
                byte gameId = game.gameType;
                if (previousId != gameId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = gameId;
                }
                game.optionFlag = true;
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[gS.difficultyLevel];
                }
                gS.resetFlags();
                // newDeal(0, true) is reached through the static chain, so it runs on whatever
                // adState the current gameState holds, which is the round installed just above.
                GS60_Android_Main.gameState.adState.newDeal(0, true);
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.tutorialMode = false;
                gS.tableFlags[game.gameType] = true;
                GS60_Android_Main.gameState.changeState(6, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 406: {
                GS60_Android_Main.gameState.applyCardSelections(false, false);
                GameState gS = GS60_Android_Main.gameState;
                gS.tutorialPending = true;
                gS.adState = null;
                gS.adState = new FreeCellLayout(1);
                GS60_Android_Main.sendDebugEvent("game_type", "Chinese");
                gS = GS60_Android_Main.gameState;
                int previousId = gS.activeGameId;
                SolitaireBoard game = gS.adState;
                byte gameId = game.gameType;
                if (previousId != gameId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = gameId;
                }
                game.optionFlag = true;
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[gS.difficultyLevel];
                }
                gS.resetFlags();
                GS60_Android_Main.gameState.adState.newDeal(0, true);
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.tutorialMode = false;
                // If gameType is out of range for tableFlags, the exception comes after newDeal
                // has started the deal but before changeState(6) and the event run.
                gS.tableFlags[game.gameType] = true;
                GS60_Android_Main.gameState.changeState(6, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 407: {
                GS60_Android_Main.gameState.applyCardSelections(false, false);
                GameState gS = GS60_Android_Main.gameState;
                gS.tutorialPending = true;
                gS.adState = null;
                gS.adState = new FreeCellGame();
                GS60_Android_Main.sendDebugEvent("game_type", "KingsInTheCorners");
                gS = GS60_Android_Main.gameState;
                int previousId = gS.activeGameId;
                SolitaireBoard game = gS.adState;
                byte gameId = game.gameType;
                if (previousId != gameId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = gameId;
                }
                game.optionFlag = true;
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[gS.difficultyLevel];
                }
                gS.resetFlags();
                GS60_Android_Main.gameState.adState.newDeal(0, true);
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.tutorialMode = false;
                // No saveGame call appears in the 4xx starts, so this path does not write the
                // tutorial round out.
                gS.tableFlags[game.gameType] = true;
                GS60_Android_Main.gameState.changeState(6, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 408: {
                GS60_Android_Main.gameState.applyCardSelections(false, false);
                GameState gS = GS60_Android_Main.gameState;
                gS.tutorialPending = true;
                gS.adState = null;
                gS.adState = new FreeCellLayout(6);
                GS60_Android_Main.sendDebugEvent("game_type", "Scorpion");
                gS = GS60_Android_Main.gameState;
                int previousId = gS.activeGameId;
                SolitaireBoard game = gS.adState;
                byte gameId = game.gameType;
                if (previousId != gameId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = gameId;
                }
                // resumeFlag and dirty2 are neither read nor changed in tutorial starts, and
                // animationState is not reset.
                game.optionFlag = true;
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[gS.difficultyLevel];
                }
                gS.resetFlags();
                GS60_Android_Main.gameState.adState.newDeal(0, true);
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.tutorialMode = false;
                gS.tableFlags[game.gameType] = true;
                GS60_Android_Main.gameState.changeState(6, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 409: {
                GS60_Android_Main.gameState.applyCardSelections(false, false);
                GameState gS = GS60_Android_Main.gameState;
                gS.tutorialPending = true;
                gS.adState = null;
                gS.adState = new YukonGame(1);
                GS60_Android_Main.sendDebugEvent("game_type", "Yukon");
                gS = GS60_Android_Main.gameState;
                int previousId = gS.activeGameId;
                SolitaireBoard game = gS.adState;
                byte gameId = game.gameType;
                if (previousId != gameId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = gameId;
                }
                game.optionFlag = true;
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[gS.difficultyLevel];
                }
                gS.resetFlags();
                GS60_Android_Main.gameState.adState.newDeal(0, true);
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.tutorialMode = false;
                // The tableFlags entry for this round's gameType is set only after tutorialMode is
                // cleared.
                gS.tableFlags[game.gameType] = true;
                GS60_Android_Main.gameState.changeState(6, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 410: {
                GS60_Android_Main.gameState.applyCardSelections(false, false);
                GameState gS = GS60_Android_Main.gameState;
                gS.tutorialPending = true;
                gS.adState = null;
                gS.adState = new FreeCellLayout(3);
                GS60_Android_Main.sendDebugEvent("game_type", "Golf");
                gS = GS60_Android_Main.gameState;
                int previousId = gS.activeGameId;
                SolitaireBoard game = gS.adState;
                byte gameId = game.gameType;
                if (previousId != gameId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = gameId;
                }
                game.optionFlag = true;
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[gS.difficultyLevel];
                }
                gS.resetFlags();
                GS60_Android_Main.gameState.adState.newDeal(0, true);
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.tutorialMode = false;
                gS.tableFlags[game.gameType] = true;
                GS60_Android_Main.gameState.changeState(6, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 411: {
                GS60_Android_Main.gameState.applyCardSelections(false, false);
                GameState gS = GS60_Android_Main.gameState;
                gS.tutorialPending = true;
                gS.adState = null;
                gS.adState = new FreeCellLayout(0);
                GS60_Android_Main.sendDebugEvent("game_type", "Canfield");
                gS = GS60_Android_Main.gameState;
                int previousId = gS.activeGameId;
                SolitaireBoard game = gS.adState;
                byte gameId = game.gameType;
                if (previousId != gameId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = gameId;
                }
                game.optionFlag = true;
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[gS.difficultyLevel];
                }
                gS.resetFlags();
                GS60_Android_Main.gameState.adState.newDeal(0, true);
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.tutorialMode = false;
                gS.tableFlags[game.gameType] = true;
                GS60_Android_Main.gameState.changeState(6, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 412: {
                GS60_Android_Main.gameState.applyCardSelections(false, false);
                GameState gS = GS60_Android_Main.gameState;
                gS.tutorialPending = true;
                gS.adState = null;
                gS.adState = new FreeCellLayout(7);
                GS60_Android_Main.sendDebugEvent("game_type", "VanishingCross");
                gS = GS60_Android_Main.gameState;
                int previousId = gS.activeGameId;
                SolitaireBoard game = gS.adState;
                byte gameId = game.gameType;
                if (previousId != gameId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = gameId;
                }
                game.optionFlag = true;
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[gS.difficultyLevel];
                }
                gS.resetFlags();
                GS60_Android_Main.gameState.adState.newDeal(0, true);
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.tutorialMode = false;
                // Each 4xx case differs from the others only in the constructed round and the
                // debug name. All run the same order of steps.
                gS.tableFlags[game.gameType] = true;
                GS60_Android_Main.gameState.changeState(6, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 413: {
                GS60_Android_Main.gameState.applyCardSelections(false, false);
                GameState gS = GS60_Android_Main.gameState;
                gS.tutorialPending = true;
                gS.adState = null;
                gS.adState = new TableLayout();
                GS60_Android_Main.sendDebugEvent("game_type", "Russian");
                gS = GS60_Android_Main.gameState;
                int previousId = gS.activeGameId;
                SolitaireBoard game = gS.adState;
                byte gameId = game.gameType;
                if (previousId != gameId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = gameId;
                }
                game.optionFlag = true;
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[gS.difficultyLevel];
                }
                gS.resetFlags();
                GS60_Android_Main.gameState.adState.newDeal(0, true);
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.tutorialMode = false;
                gS.tableFlags[game.gameType] = true;
                GS60_Android_Main.gameState.changeState(6, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 414: {
                GS60_Android_Main.gameState.applyCardSelections(false, false);
                GameState gS = GS60_Android_Main.gameState;
                gS.tutorialPending = true;
                gS.adState = null;
                gS.adState = new FreeCellLayout(4);
                GS60_Android_Main.sendDebugEvent("game_type", "Harp");
                gS = GS60_Android_Main.gameState;
                int previousId = gS.activeGameId;
                SolitaireBoard game = gS.adState;
                byte gameId = game.gameType;
                if (previousId != gameId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = gameId;
                }
                game.optionFlag = true;
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[gS.difficultyLevel];
                }
                gS.resetFlags();
                GS60_Android_Main.gameState.adState.newDeal(0, true);
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.tutorialMode = false;
                // tutorialMode is set to false on the round held in adState after the deal,
                // fetched again from the static gameState.
                gS.tableFlags[game.gameType] = true;
                GS60_Android_Main.gameState.changeState(6, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 415: {
                GS60_Android_Main.gameState.applyCardSelections(false, false);
                GameState gS = GS60_Android_Main.gameState;
                gS.tutorialPending = true;
                gS.adState = null;
                gS.adState = new YukonGame(0);
                GS60_Android_Main.sendDebugEvent("game_type", "Spiderette");
                gS = GS60_Android_Main.gameState;
                int previousId = gS.activeGameId;
                SolitaireBoard game = gS.adState;
                byte gameId = game.gameType;
                if (previousId != gameId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = gameId;
                }
                game.optionFlag = true;
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[gS.difficultyLevel];
                }
                gS.resetFlags();
                GS60_Android_Main.gameState.adState.newDeal(0, true);
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.tutorialMode = false;
                gS.tableFlags[game.gameType] = true;
                GS60_Android_Main.gameState.changeState(6, false);
                EventFactory.event("round:started").send();
                return null;
            }
            case 416: {
                GS60_Android_Main.gameState.applyCardSelections(false, false);
                GameState gS = GS60_Android_Main.gameState;
                gS.tutorialPending = true;
                gS.adState = null;
                gS.adState = new FreeCellGame2();
                GS60_Android_Main.sendDebugEvent("game_type", "Poker");
                gS = GS60_Android_Main.gameState;
                int previousId = gS.activeGameId;
                SolitaireBoard game = gS.adState;
                byte gameId = game.gameType;
                if (previousId != gameId) {
                    gS.previousGameId = previousId;
                    gS.activeGameId = gameId;
                }
                game.optionFlag = true;
                byte[] savedRanks = game.variantChoices;
                if (savedRanks != null) {
                    savedRanks[0] = game.savedVariants[0] = (byte) gS.dealOrder[gS.difficultyLevel];
                }
                gS.resetFlags();
                GS60_Android_Main.gameState.adState.newDeal(0, true);
                gS = GS60_Android_Main.gameState;
                game = gS.adState;
                game.tutorialMode = false;
                gS.tableFlags[game.gameType] = true;
                GS60_Android_Main.gameState.changeState(6, false);
                EventFactory.event("round:started").send();
                return null;
            }

            default:
                return null;
        }
    }

    /**
     * Only ids 1 and 23 do anything here. For 23 it hands over to showPlacementAd. For 1 it
     * releases all graphics, picks an image set and layout size from the size label and the
     * screen's shorter side, rebuilds the layout, starts online services when networking is on,
     * runs a pending reload, does one-time game setup and calls finishLoading.
     */
    public final void loadResources(int action) {
        StringBuffer buffer = new StringBuffer(32767);
        // It stays false unless the one-time setup finds an enabled joker config under the lock.
        boolean jokerEnabled = false;
        buffer.setLength(0);
        if (action != 1) {
            if (action == 23) {
                showPlacementAd();
            }
        } else {
            GameState gS = GS60_Android_Main.gameState;
            // Images, sprites, fonts and layouts are released before imageSet and layoutSize are
            // chosen again, and the layout is worked out again below.
            gS.releaseImages();
            gS.releaseSprites();
            gS.backgroundImage = null;
            gS.frameImage = null;
            gS.releaseFonts();
            gS.releaseLayouts();
            // The size label from the main activity is copied into a new string, and the five
            // comparisons below read that copy.
            String profile = new StringBuffer(1024).append(GS60_Android_Main.instance.resolveSizeLabel()).toString();
            gS.imageSet = null;
            gS.layoutSize = null;
            GameState current = GS60_Android_Main.gameState;
            // shortSide ends up as the smaller of screenWidth and screenHeight. Example: 1136 by
            // 640 gives 640, and 320 by 480 gives 320.
            int shortSide = current.screenWidth;
            int screenHeight = current.screenHeight;
            if (shortSide >= screenHeight) {
                shortSide = screenHeight;
            }
            // compareTo returning nonzero means the label differs. A label equal to any one of the
            // five listed takes the else branch, which gives the large layout.
            if (profile.compareTo("iphone6") != 0 && profile.compareTo("iphone6plus") != 0 && profile.compareTo("iphonex") != 0
                    && profile.compareTo("ipad3") != 0 && profile.compareTo("large") != 0) {
                gS.layoutSize = "small";
                // Within the small layout, the first phone image set is chosen only when shortSide
                // is 320 and the label is not "small". A short side of 768 or 640, the label
                // "small", or any other size gets the second set. Example: an unlisted label at
                // 320 gets the first set, and "small" at 320 gets the second.
                if (shortSide != 768 && shortSide != 640 && profile.compareTo("small") != 0) {
                    if (shortSide == 320) {
                        gS.imageSet = "iphone";
                    } else {
                        gS.imageSet = "iphone4";
                    }
                } else {
                    gS.imageSet = "iphone4";
                }
            } else {
                gS.imageSet = "ipad3";
                gS.layoutSize = "large";
            }
            // networkType() is read twice. A value of 0 turns onlineMode off before the layout is
            // rebuilt, and any other value starts online services after it. onlineMode is not set
            // to true in this method.
            if (ConfigFlags.networkType() == 0) {
                gS.onlineMode = false;
            }
            // updateLayout and refreshLayout run only after imageSet and layoutSize have new
            // values, since both were set to null above.
            gS.updateLayout();
            gS.refreshLayout();
            if (ConfigFlags.networkType() != 0) {
                gS.startOnlineServices();
            }
            if (gS.reloadPending) {
                // The request is consumed before reload() runs, so the flag is already false even
                // if reload throws.
                gS.reloadPending = false;
                gS.reload();
            }
            GameState state = GS60_Android_Main.gameState;
            // This block runs only while initialized is false, and sets it true at its end, so
            // later id-1 loads skip initGame, the flag resets and the joker lookup. If anything
            // inside throws, initialized stays false and the next id-1 load repeats the block.
            if (!state.initialized) {
                state.initGame();
                // The six animation flags are cleared on the animationState fetched after
                // initGame, so they apply to whatever object initGame left in place.
                GameKeyHandler animationState = GS60_Android_Main.gameState.animationState;
                animationState.paused = false;
                animationState.hintShown = false;
                animationState.autoPlaying = false;
                animationState.dragActive = false;
                animationState.dealing = false;
                animationState.animating = false;
                GS60_Android_Application application = GS60_Android_Application.instance;
                Object lock = application.lock;
                // splitConfigs is read under the application lock. A missing key leaves jokerEnabled
                // false. The stored value must be a JSONObject, and a missing is_enabled reads as
                // false.
                synchronized (lock) {
                    if (application.splitConfigs.containsKey("joker_params_config")) {
                        jokerEnabled = ((JSONObject) application.splitConfigs.get("joker_params_config")).optBoolean("is_enabled", false);
                    }
                }
                // The game screen loads the joker HUD instead of the plain one while this is set.
                animationState.jokerMode = jokerEnabled;
                GS60_Android_Main.gameState.initialized = true;
            }
            // finishLoading runs on every id-1 load, whether or not the one-time block ran.
            GS60_Android_Main.gameState.finishLoading();
        }
    }

    // Shows an interstitial for the pending placement, or goes straight on with action 24.
    public final void showPlacementAd() {
        GameState gS = GS60_Android_Main.gameState;
        // adsDisabled is read once. When set, placement stays null and the call goes on with
        // action 24 on this router.
        boolean adsDisabled = gS.adsDisabled;
        String placement;
        if (!adsDisabled) {
            // Triggers 1 to 6 each map to one placement name. 0 or any other value gives null,
            // which leads straight to action 24.
            switch (gS.adTrigger) {
                case 1:
                    placement = "arcade_start";
                    break;
                case 2:
                    placement = "resume_mainmenu";
                    break;
                case 3:
                    placement = "new_deal";
                    break;
                case 4:
                    placement = "restart_deal";
                    break;
                case 5:
                    placement = "resume_pause";
                    break;
                case 6:
                    placement = "tutorial_start";
                    break;
                default:
                    placement = null;
                    break;
            }
        } else {
            placement = null;
        }
        // adTrigger is reset to 0 on every call, whether or not an ad is shown, so each trigger
        // produces at most one placement.
        gS.adTrigger = 0;
        if (placement != null) {
            // placement can only be non-null when ads are enabled, so here the choice turns on
            // getCard(7). A value of 1 skips the interstitial and sends action 24 to the board
            // object's performAction, not to this router as the no-placement path does.
            if (!adsDisabled && gS.getCard(7) != 1) {
                // Callback(13) is handed to the interstitial as its follow-up.
                // performAction(24) is not called here directly.
                GS60_Android_Main.gameState.adManager.showInterstitial(placement, new Callback(13));
            } else {
                GS60_Android_Main.gameState.board.performAction(24);
            }
        } else {
            // With no placement, action 24 runs at once on this router, which makes animationState
            // the canvas.
            performAction(24);
        }
    }

}
