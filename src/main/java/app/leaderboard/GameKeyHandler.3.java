package app.leaderboard;

import android.os.SystemClock;
import com.renririo.freecell.solitaire.GS60_Android_Main;

/**
 * Game screen input. onProgress sends each action code through a fixed order of handlers: tutorial
 * pages, open dialog, result popup, interrupted state, menu, then in-game codes.
 */
public final class GameKeyHandler extends Screen {
    public ImageAsset actionBtnOne;
    public ImageAsset actionBtnTwo;
    public int dragDelay;
    /**
     * Read as an uptime stamp in milliseconds by the quick-tap check.
     */
    public int emptyCount;
    public boolean autoPlay;
    public int animTimer;
    public boolean gameActive;
    public int animDuration;
    public boolean fullHeight;
    public boolean fadeStarted;
    public boolean paused2;
    public int frameWidth;
    public boolean fadingIn;
    public boolean dealing2;
    public int frameHeight;
    public boolean animating;
    public int cardHeight;
    public int bonusY;
    public int flashTimer;
    public int bonusTimer;
    public int pendingLevel;
    public boolean hintShown;
    public long elapsedMillis;
    public boolean notifierPending;
    public int commercialState;
    public boolean autoMoveDone;
    public int actionCount;
    public boolean hidden;
    public boolean dirty;
    public ImageAsset backdrop;
    public boolean suspended;
    public ImageAsset bonusFrame;
    public boolean canUndo;
    public ImageAsset bonusPile;
    public boolean menuOpen;
    public ImageAsset buttonHint;
    public boolean hintRequested;
    public ImageAsset buttonPlay;
    public boolean boardViewOpen;
    /**
     * Holds the (int) uptime when the board view was opened, or 0 when it has not been.
     */
    public int moves;
    public ImageAsset cellPile;
    public int exitTime;
    public ImageAsset coinSprite;
    public boolean cancelled;
    public ImageAsset columnB;
    public ImageAsset columnI;
    public Sprite cardBack;
    public ImageAsset columnJ;
    public ImageAsset extraPile;
    public ImageAsset suitIcons;
    public ImageAsset winBanner;

    @Override
    public final void onProgress(int steps) {
        GameState state = GS60_Android_Main.gameState;
        if (state.paused) {
            return;
        }
        if (commercialState != 0) {
            return;
        }
        // Tutorial mode consumes every code and returns, so none of the game handling below runs
        // while it is active.
        if (state.adState.tutorialActive) {
            // Tutorial page navigation
            SavedLayout layout = state.tutorialLayout;
            switch (steps) {
                case 140100:
                    {
                        // Previous page. Does nothing on the first page.
                        int page = layout.currentPage;
                        if (page > 0) {
                            layout.showPage(page - 1);
                        }
                        break;
                    }
                case 140101:
                    {
                        int page = layout.currentPage;
                        // On the last page, next closes the tutorial instead of advancing past
                        // pageCount - 1.
                        if (page == layout.pageCount - 1) {
                            layout.visible = false;
                            layout.close();
                            layout.message = null;
                            GS60_Android_Main.gameState.effects.play(layout.closeSound, 16);
                            GameState game = GS60_Android_Main.gameState;
                            // Read before finishTutorial runs, so the reload check below uses the
                            // value from before that call.
                            boolean wasTutorial = game.tutorial;
                            game.adState.finishTutorial();
                            GameState afterFinish = GS60_Android_Main.gameState;
                            afterFinish.adState.tutorialActive = true;
                            if (!wasTutorial) {
                                afterFinish.loadGame(layout.savedGame);
                            }
                            GS60_Android_Main.gameState.updateTimer();
                            // Drains the history from the front and sets cacheValid once per
                            // removed element. Every element must be a DialogItem, or the cast
                            // throws ClassCastException with the rest still queued. An empty
                            // history skips the loop.
                            while (GS60_Android_Main.gameState.history.size() != 0) {
                                if (GS60_Android_Main.gameState.history.size() != 0) {
                                    GameState pending = GS60_Android_Main.gameState;
                                    pending.cacheValid = true;
                                    ((DialogItem) pending.history.firstElement()).getClass();
                                    GS60_Android_Main.gameState.history.removeElementAt(0);
                                }
                            }
                            layout.active = false;
                            break;
                        }
                        layout.showPage(page + 1);
                        break;
                    }
                // 140102 jumps to the first page and 140103 to the last. Both do nothing when
                // already there.
                case 140102:
                    if (layout.currentPage > 0) {
                        layout.showPage(0);
                    }
                    break;
                case 140103:
                    {
                        int page = layout.currentPage;
                        int lastPage = layout.pageCount - 1;
                        if (page < lastPage) {
                            layout.showPage(lastPage);
                        }
                        break;
                    }
                default:
                    {
                        layout.getClass();
                        break;
                    }
            }
            return;
        }
        // Code 2 is replaced by the pending dialogId only when no menu, dialog or result popup is
        // showing.
        if (steps == 2 && !menuOpen && !state.gameDialog.isShown() && !GS60_Android_Main.gameState.resultPopup.isVisible()) {
            steps = GS60_Android_Main.gameState.dialogId;
        }
        // Everything below needs the board view closed and the game unpaused. Otherwise the code
        // is dropped.
        if (!boardViewOpen) {
            GameState current = GS60_Android_Main.gameState;
            if (!current.paused) {
                // The hidden flag lets one code through each time it is set. While it is false
                // every code is dropped here, and it is cleared before the code is handled.
                if (!hidden) {
                    return;
                }
                hidden = false;
                // An open dialog takes the code exclusively.
                if (current.gameDialog.isShown()) {
                    if (GS60_Android_Main.gameState.gameDialog.isShown()) {
                        GS60_Android_Main.gameState.gameDialog.onKey(steps);
                    }
                    return;
                }
                if (GS60_Android_Main.gameState.resultPopup.isVisible()) {
                    if (steps == 140004) {
                        // Backdates dragDelay by 13.5 s, so uptime 100000 stores 86500. The
                        // interrupted-state path backdates by 11.5 s instead.
                        dragDelay = (int) SystemClock.uptimeMillis() - 13500;
                    } else if (steps == 140003) {
                        GameState game = GS60_Android_Main.gameState;
                        if (game.gameVariant > 0) {
                            // The ad is shown only outside quick mode and when getCard(7) is not
                            // 1. Otherwise the win sound plays at once. The same gate guards the
                            // other adManager.show calls in this method.
                            if (!game.quickMode && game.getCard(7) != 1) {
                                GS60_Android_Main.gameState.adManager.show("level_up", new Callback(12));
                            } else {
                                GS60_Android_Main.gameState.gameScreen.getClass();
                                playWinSound();
                            }
                        } else {
                            game.gameScreen.getClass();
                            playWinSound();
                        }
                    } else if (steps == 140002) {
                        GS60_Android_Main.gameState.cardDrawer.getClass();
                        DealSession.show();
                    } else if (steps == 140005) {
                        GS60_Android_Main.gameState.nameState.open(5);
                    } else {
                        NameState nameState = GS60_Android_Main.gameState.nameState;
                        if (nameState.mode != 0) {
                            nameState.onKey(steps);
                        }
                    }
                    return;
                }
                // Codes 51004, 140000 and 140001, and any code while name entry is active, skip
                // the game handling and go straight to nameState.onKey at the end.
                if (steps != 51004 && steps != 140000 && steps != 140001 && GS60_Android_Main.gameState.nameState.mode == 0) {
                    // Set when this key follows the previous one within 600 ms
                    int quickTap;
                    // Both timestamps go through the same (int) cast, so the difference stays
                    // correct after uptime passes Integer.MAX_VALUE (about 24.8 days) as long as
                    // the gap is small. For example, emptyCount 50000 and uptime 50450 give 450,
                    // which counts as a quick tap.
                    if (autoPlay && (int) SystemClock.uptimeMillis() - emptyCount <= 600) {
                        quickTap = 1;
                    } else {
                        quickTap = 0;
                    }
                    GameState game = GS60_Android_Main.gameState;
                    GameSession session = game.adState;
                    // Outside the tutorial, 51000 during a drag finishes the game instead of
                    // opening the menu.
                    if (!session.tutorialActive && steps == 51000 && session.isDragging) {
                        session.finishGame();
                        return;
                    }
                    // An interrupted game with saved state reacts only to 140004 and 140003. All
                    // other codes are dropped.
                    if (session.wasInterrupted && session.hasSavedState) {
                        if (steps == 140004) {
                            dragDelay = (int) SystemClock.uptimeMillis() - 11500;
                        } else if (steps == 140003) {
                            game.gameScreen.getClass();
                            playWinSound();
                        }
                        return;
                    }
                    // While the menu is open it takes every code and returns. A paused state or a
                    // locked prompt drops the code entirely, including the nameState call at the
                    // end of this branch.
                    if (menuOpen) {
                        RatingPrompt prompt = game.ratingPrompt;
                        prompt.getClass();
                        GameState live = GS60_Android_Main.gameState;
                        if (!live.paused && !prompt.locked) {
                            // Code 2 is remapped again here because the earlier remap is skipped
                            // while the menu is open.
                            if (steps == 2) {
                                steps = live.dialogId;
                            }
                            // Codes 50021 to 50036 map to indexes 0 to 15, for example 50024 to 3,
                            // so cardFaceUp needs at least 16 entries.
                            if (steps >= 50021 && steps <= 50036) {
                                short index = (short) (steps - 50021);
                                if (live.cardFaceUp[index]) {
                                    live.activeIndex = index;
                                    live.resetDragState();
                                } else {
                                    prompt.select(index);
                                }
                            } else if (steps == 1094) {
                                RatingPrompt.dismiss();
                                GS60_Android_Main.gameState.gameDialog.close();
                                GameState latest = GS60_Android_Main.gameState;
                                // difficultyLevel must copy activeIndex before activeIndex is
                                // reset to -1.
                                latest.difficultyLevel = latest.activeIndex;
                                latest.activeIndex = -1;
                                latest.finishLevel(false);
                            } else if (steps == 1095) {
                                if (live.tryStart(5)) {
                                    prompt.select(GS60_Android_Main.gameState.activeIndex);
                                }
                            } else if (steps == 1093) {
                                live.tryStart(5);
                            } else if (steps == 50004) {
                                RatingPrompt.dismiss();
                                GS60_Android_Main.gameState.setBoard(5, 300, 1);
                                GameState latest = GS60_Android_Main.gameState;
                                if (!latest.quickMode && latest.getCard(7) != 1) {
                                    GS60_Android_Main.gameState.adManager.show("game_exit", new Callback(11));
                                } else {
                                    GameState target = GS60_Android_Main.gameState;
                                    target.setCanvas(target.activeScreen);
                                }
                            } else {
                                audio.Sound selectSound = live.selectSound;
                                // Codes 50000, 2 and 50001 share the last branch, which starts
                                // closing the prompt.
                                if (steps != 50000 && steps != 2 && steps != 50001) {
                                    if (steps == 50002) {
                                        // The closing guard keeps a repeated press from replaying
                                        // the sound and restarting the transition while the prompt
                                        // is already closing.
                                        if (!prompt.closing) {
                                            live.soundManager.play(selectSound, 1);
                                            GameState latest = GS60_Android_Main.gameState;
                                            GameSession latestSession = latest.adState;
                                            latestSession.wasInterrupted = false;
                                            latestSession.hasSavedState = true;
                                            latest.showGameOver(4, true);
                                            GameState target = GS60_Android_Main.gameState;
                                            target.cardCatalog.fromGame = true;
                                            target.hidden = true;
                                            target.restartPending = true;
                                            target.setBoard(0, 100, 0);
                                            GameState shown = GS60_Android_Main.gameState;
                                            shown.setCanvas(shown.cardCatalog);
                                        }
                                    } else if (steps == 1100) {
                                        prompt.confirmShown = false;
                                    } else if (steps == 1101) {
                                        prompt.confirmShown = false;
                                        GameSession liveSession = live.adState;
                                        liveSession.wasInterrupted = false;
                                        liveSession.hasSavedState = true;
                                        byte[] savedRanks = liveSession.savedRanks;
                                        if (savedRanks != null) {
                                            byte firstRank = savedRanks[0];
                                        }
                                        RatingPrompt.dismiss();
                                        GameState latest = GS60_Android_Main.gameState;
                                        latest.cardCatalog.setup(true, false, latest.difficultyLevel);
                                        GS60_Android_Main.gameState.gameScreen.startNewGame();
                                        GS60_Android_Main.gameState.saveGame();
                                        GS60_Android_Main.gameState.showGameOver(1, true);
                                    } else if (steps == 50003) {
                                        live.soundManager.play(selectSound, 1);
                                        GameState latest = GS60_Android_Main.gameState;
                                        // Five or more stars on the current level asks for
                                        // confirmation first. currentLevel must be a valid index
                                        // into levelStars.
                                        if (latest.adScheduler.levelStars[latest.adState.currentLevel] >= 5) {
                                            latest.resetDragState();
                                            prompt.confirmShown = true;
                                        } else {
                                            latest.gameDialog.close();
                                            GS60_Android_Main.gameState.setBoard(4, 300, 0);
                                            GameState target = GS60_Android_Main.gameState;
                                            target.soundManager.play(target.selectSound, 1);
                                            GameState shown = GS60_Android_Main.gameState;
                                            CatalogScreen catalog = shown.cardCatalog;
                                            catalog.mode = 20;
                                            shown.setCanvas(catalog);
                                        }
                                    } else if (steps == 50005) {
                                        live.setBoard(4, 300, 0);
                                        GameState latest = GS60_Android_Main.gameState;
                                        OptionsScreen options = latest.optionsScreen;
                                        options.returnScreen = latest.currentScreen;
                                        options.page = 0;
                                        latest.setCanvas(options);
                                    } else if (steps == 50006) {
                                        live.setBoard(4, 300, 0);
                                        GameState latest = GS60_Android_Main.gameState;
                                        BoardScreen board = latest.boardState;
                                        board.returnScreen = latest.currentScreen;
                                        board.fromGame = true;
                                        latest.setCanvas(board);
                                    } else if (steps == 50010) {
                                        if (!prompt.closing) {
                                            live.tutorialRequested = true;
                                            live.adState.loadTutorial();
                                            prompt.timer = 0;
                                            prompt.closing = true;
                                        }
                                    } else if (steps == 50011) {
                                        live.setBoard(4, 300, 0);
                                        GameState latest = GS60_Android_Main.gameState;
                                        OptionsScreen options = latest.optionsScreen;
                                        options.returnScreen = latest.currentScreen;
                                        latest.setCanvas(options);
                                        GameState target = GS60_Android_Main.gameState;
                                        OptionsScreen targetOptions = target.optionsScreen;
                                        // Item indexes sit one below the level, so level 3 selects
                                        // item 2.
                                        targetOptions.selectedItem = target.adState.currentLevel - 1;
                                        targetOptions.scroll = 0;
                                        targetOptions.page = 6;
                                        targetOptions.keepState = true;
                                    } else if (steps == 50008) {
                                        live.nameState.open(5);
                                    } else if (steps == 50009) {
                                        live.adController.show(3);
                                    } else if (steps == 50007) {
                                        live.onStoreTapped();
                                        RatingPrompt.dismiss();
                                        AdScheduler scheduler = GS60_Android_Main.gameState.adScheduler;
                                        scheduler.storeOpened = true;
                                        scheduler.refresh();
                                        GS60_Android_Main.gameState.setBoard(4, 300, 0);
                                        GameState latest = GS60_Android_Main.gameState;
                                        latest.adScheduler.storeLevel = latest.adState.currentLevel;
                                    }
                                } else {
                                    if (!prompt.closing) {
                                        live.soundManager.play(selectSound, 1);
                                        prompt.timer = 0;
                                        prompt.closing = true;
                                    }
                                    GameState latest = GS60_Android_Main.gameState;
                                    if (!latest.quickMode && latest.getCard(7) != 1) {
                                        GS60_Android_Main.gameState.adManager.show("game_resume", new Callback(6));
                                    }
                                }
                            }
                            // Every code that passed the lock check also reaches name entry after
                            // the menu handling.
                            GS60_Android_Main.gameState.nameState.onKey(steps);
                        }
                        return;
                    }
                    if (steps == 51006) {
                        fadingIn = true;
                        // The first toggle fades over 200 and later ones use 0, since fadeStarted
                        // is never cleared in this method.
                        if (!fadeStarted) {
                            animDuration = 200;
                            animTimer = 0;
                        } else {
                            animDuration = 0;
                        }
                        fadeStarted = true;
                        dealing2 = false;
                        animating = false;
                        // Each 51006 flips paused2.
                        paused2 ^= true;
                    } else if (steps == 51000 || steps == 2 && !autoPlay && !suspended && game.nameState.mode == 0 && game.history.size() == 0) {
                        GameState live = GS60_Android_Main.gameState;
                        // In the tutorial this restarts the game instead of opening the menu.
                        if (live.adState.tutorialActive) {
                            restartGame();
                        } else {
                            live.getCard(34);
                            GameState latest = GS60_Android_Main.gameState;
                            RatingPrompt prompt = latest.ratingPrompt;
                            prompt.closing = false;
                            prompt.timer = 0;
                            latest.adState.endMove();
                            GS60_Android_Main.gameState.saveCurrentGame();
                            GameState target = GS60_Android_Main.gameState;
                            target.soundManager.play(target.pauseSound, 50);
                            // From here on, codes go to the menu branch above until menuOpen is
                            // cleared.
                            menuOpen = true;
                            GameState shown = GS60_Android_Main.gameState;
                            shown.ratingPrompt.level = shown.difficultyLevel;
                        }
                        return;
                    }
                    if (steps == 51002) {
                        // While busy, the board view stays closed and only the title message is
                        // shown.
                        if (GS60_Android_Main.gameState.busy.get()) {
                            GameState live = GS60_Android_Main.gameState;
                            live.showMessage(live.title);
                            return;
                        }
                        // moves holds the (int) uptime at which the board view opened. A nonzero
                        // value blocks a second open.
                        if (moves == 0) {
                            GS60_Android_Main.gameState.adState.endMove();
                            GS60_Android_Main.gameState.setBoard(4, 300, 0);
                            GameState live = GS60_Android_Main.gameState;
                            live.boardState.returnScreen = live.currentScreen;
                            live.saveCurrentGame();
                            moves = (int) SystemClock.uptimeMillis();
                            boardViewOpen = true;
                        }
                        return;
                    }
                    if (steps == 51003) {
                        if (exitTime == 0) {
                            GS60_Android_Main.gameState.adController.show(4);
                        }
                        return;
                    }
                    // 51007 stops the session and then falls through to the handling below.
                    if (steps == 51007) {
                        GS60_Android_Main.gameState.adState.stop();
                    }
                    // The else branch below runs for 1079, and for code 2 during auto play outside
                    // the 600 ms window. A quick tap of 2 during auto play takes the first branch
                    // instead.
                    if (steps != 1079 && (!autoPlay || steps != 2 || quickTap != 0)) {
                        // 1082, 1081 and 1080 act only when the press is not a quick tap.
                        if (steps == 1082 && quickTap == 0) {
                            GameState live = GS60_Android_Main.gameState;
                            int score = live.currentGameStats.score;
                            live.resetStats();
                            gameActive = false;
                            GameState latest = GS60_Android_Main.gameState;
                            // selectLevel takes currentLevel - 1, so level 4 selects 3.
                            latest.selectLevel(latest.adState.currentLevel - 1);
                            GameState target = GS60_Android_Main.gameState;
                            GameKeyHandler screen = target.gameScreen;
                            MenuScreen menu = target.activeScreen;
                            screen.getClass();
                            GS60_Android_Main.gameState.setBoard(5, 300, 1);
                            GS60_Android_Main.gameState.setCanvas(menu);
                        } else if (steps == 1081 && quickTap == 0) {
                            GameState live = GS60_Android_Main.gameState;
                            int score = live.currentGameStats.score;
                            live.resetStats();
                            gameActive = false;
                            GameState latest = GS60_Android_Main.gameState;
                            latest.selectLevel(latest.adState.currentLevel - 1);
                            GameState target = GS60_Android_Main.gameState;
                            GameSession targetSession = target.adState;
                            targetSession.wasInterrupted = false;
                            targetSession.hasSavedState = true;
                            target.hidden = true;
                            target.setBoard(0, 100, 0);
                            GameState shown = GS60_Android_Main.gameState;
                            shown.setCanvas(shown.cardCatalog);
                        } else if (steps == 1050) {
                            suspended = false;
                            GS60_Android_Main.gameState.saveGame();
                            if (notifierPending) {
                                notifierPending = false;
                                GS60_Android_Main.gameState.notifier.cancel();
                            }
                            GameState live = GS60_Android_Main.gameState;
                            GameSession liveSession = live.adState;
                            liveSession.finished = true;
                            live.tableFlags[liveSession.currentLevel] = false;
                            liveSession.loadTutorial();
                        } else if (steps != 1051 && (!suspended || steps != 2)) {
                            if (steps == 1080 && quickTap == 0) {
                                gameActive = false;
                                autoPlay = false;
                                GameState live = GS60_Android_Main.gameState;
                                live.soundManager.play(live.selectSound, 1);
                                GameState latest = GS60_Android_Main.gameState;
                                GameSession latestSession = latest.adState;
                                latestSession.wasInterrupted = false;
                                latestSession.hasSavedState = true;
                                latest.showGameOver(4, false);
                                GameState target = GS60_Android_Main.gameState;
                                target.cardCatalog.fromGame = true;
                                target.hidden = true;
                                target.setBoard(0, 100, 0);
                                GameState shown = GS60_Android_Main.gameState;
                                shown.setCanvas(shown.cardCatalog);
                            }
                        } else {
                            if (notifierPending) {
                                notifierPending = false;
                                GS60_Android_Main.gameState.notifier.cancel();
                            }
                            GameState live = GS60_Android_Main.gameState;
                            boolean[] tableFlags = live.tableFlags;
                            GameSession liveSession = live.adState;
                            tableFlags[liveSession.currentLevel] = true;
                            liveSession.finished = true;
                            suspended = false;
                            if (live.history.size() != 0) {
                                // Same front-to-back drain as when the tutorial closes, with the
                                // same DialogItem requirement on every element.
                                while (GS60_Android_Main.gameState.history.size() != 0) {
                                    if (GS60_Android_Main.gameState.history.size() != 0) {
                                        GameState pending = GS60_Android_Main.gameState;
                                        pending.cacheValid = true;
                                        ((DialogItem) pending.history.firstElement()).getClass();
                                        GS60_Android_Main.gameState.history.removeElementAt(0);
                                    }
                                }
                            }
                        }
                    } else {
                        // Music is reset and dealCount set to 2 only when auto play was on.
                        // handleUndo runs either way.
                        if (autoPlay) {
                            GameState live = GS60_Android_Main.gameState;
                            int previousDealCount = live.dealCount;
                            live.soundManager.stop();
                            GameState latest = GS60_Android_Main.gameState;
                            latest.dealCount = 2;
                            latest.soundManager.playMusic("/ingame_music");
                        }
                        handleUndo();
                        autoPlay = false;
                    }
                    GameState live = GS60_Android_Main.gameState;
                    // With hold enabled, 1069 and 1068 are ignored.
                    if (live.holdEnabled) {
                        return;
                    }
                    if (steps >= 1072 && steps <= 1074) {
                        boolean tableFlag = live.tableFlags[live.adState.currentLevel];
                    }
                    // 1069 and 1068 both need tryStart(7) to succeed. Only 1068 allows undo and
                    // resets the drag, click and hint state.
                    if (steps == 1069) {
                        if (live.tryStart(7)) {
                            GameState latest = GS60_Android_Main.gameState;
                            latest.adState.autoBlocked = false;
                            latest.undoAllowed = false;
                            latest.randomDeal = true;
                        }
                    } else if (steps == 1068) {
                        if (live.tryStart(7)) {
                            GameState latest = GS60_Android_Main.gameState;
                            GameSession latestSession = latest.adState;
                            latestSession.autoBlocked = false;
                            latest.randomDeal = true;
                            latest.undoAllowed = true;
                            latestSession.isDragging = true;
                            latestSession.idleFlag = false;
                            latestSession.clickTicks = 0;
                            latestSession.computeHintBonus();
                        }
                        // Set even when tryStart fails.
                        hintRequested = true;
                    }
                    return;
                }
                GS60_Android_Main.gameState.nameState.onKey(steps);
            }
        }
    }
}
