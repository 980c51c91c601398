/*
 * Holds the state shared by every solitaire game and leaves legality and scoring to subclasses
 * through the abstract methods at the end. initBoard fixes layout and rules, and newDeal or load
 * builds a deal that stepDeal animates out of stockPile. Touches and keys become performAction or
 * tryMoveRun calls whose result bits pass through applyFlags, and afterMove records an UndoStack
 * snapshot. Trial moves run with simulating set and are undone from cardHistory. draw runs each
 * frame, advancing deal, drag and script animations and painting piles, score popups and the
 * tutorial overlay, and other code reads this object through gameState.adState.
 */
package app.leaderboard;

import android.os.SystemClock;

import com.renririo.freecell.solitaire.GS60_Android_Main;
import app.encoder.UndoStack;
import app.dispatch.ScratchBuffer;
import app.cards.CardRef;
import pool.ScratchBlock;
import sentinel.AnalyticsEvent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.util.Vector;

/**
 * Base of each game board. Subclasses answer legality and scoring questions through the abstract
 * methods. Many fields are public and are read back by draw, the tutorial overlay and GameState
 * through gameState.adState, so renaming or retyping one reaches beyond this class.
 */
public abstract class SolitaireBoard {
    /**
     * True while startHint's fly of a dropped run is under way. draw eases dragX and dragY toward
     * dragEndX and dragEndY until animDuration has passed, then calls finishAnimation, which
     * clears this flag and commits the move.
     */
    public boolean animating;
    public int winScore;
    public int tapTime;
    public int animStartTime;
    public int stockScore;
    /**
     * Sideways offset in pixels that draw computes for 200 ms after a rejected tap (tapShake): a
     * sine of the time since tapTime, scaled by cardWidth/30.
     */
    public int shakeOffset;
    public int animDuration;
    public int pointsPerTap;
    /**
     * cardIndex kept across a preview or a round of trial moves; cancelPreview and autoMoveCards
     * put it back afterwards.
     */
    public int savedCursor;
    /**
     * lastRank, lastSuit, lastCard, lastUndoCount and lastHistoryCount are hasChanged's memory of
     * the previous auto-move. lastCard holds the pile that move went to, so tapping the same card
     * again where it landed counts as a repeat.
     */
    public int lastRank;
    public int pointsPerUndo;
    /**
     * Set around trial moves. While it is true, moveCards does nothing, placeCard skips its score
     * samples and effects, burstEffect and showMessage stay silent, and onTapCard plays no sound.
     */
    public boolean simulating;
    public int lastSuit;
    public int pointsPerFoundationCard;
    /**
     * A trial move from showPreview is on the board and on cardHistory, and cancelPreview undoes
     * it. While this is set, computeScore returns cachedScore plus getBonus, so the shown score
     * ignores the preview.
     */
    public boolean previewActive;
    public int lastCard;
    public int comboPoints;
    /**
     * Set by deal; tryAutoComplete sets it when it starts moving cards and clears it when an
     * automatic run stops on a rank change.
     */
    public boolean autoCompleteArmed;
    public int lastHistoryCount;
    public int timeBonusMax;
    public int lastUndoCount;
    public int timeBonusMid;
    public int selectedCount;
    public int timeBonusMidTime;
    public int timeBonusEndTime;
    /**
     * Rule bits from initBoard. Bits read here: 2 for allowsFreeMoves, 0x800 keeps the target-pile
     * cursor without previews, 0x4000 turns autoRevealEnabled off, 0x80000 lets a useful tap break
     * the combo only once comboBreakArmed, and 0x100000 hides score popups while skipScript
     * fast-forwards and makes finishAll clear them.
     */
    public int ruleFlags;
    public int extraCounter;
    public boolean optionFlag;
    public int drawCount;
    /**
     * Seed of the current deal. Values from -100 up are shuffled and lower values give an ordered
     * deck (see deal). newDeal replaces 0 with a clock-derived seed, and save writes the real
     * value only for a full save.
     */
    public int dealSeed;
    public int bonusCounter;
    public int cardWidth;
    public int cardHeight;
    /**
     * Number of widthLimits entries the screen width reaches; heightTier is the same for
     * heightLimits. Both feed the spacing and lift arithmetic, and savedWidthTier and
     * savedHeightTier keep the values initBoard found.
     */
    public int widthTier;
    public int heightTier;
    public boolean moveAnimation;
    public int savedWidthTier;
    /**
     * Pile that deal fills with the whole deck and that stepDeal deals from; findNextPile never
     * picks it as a destination.
     */
    public int stockPile;
    public int savedHeightTier;
    /**
     * Round-robin pile cursor shared by findNextPile and stepDeal; it wraps to 0 at the template's
     * columnCount.
     */
    public int dealPile;
    public int layoutOffset;
    public int animationTime;
    public int stackOffset;
    public int lastAnimTick;
    public int layoutSpacing;
    public boolean animationDone;
    public int layoutPadding;
    public int playTime;
    /**
     * Start delay in milliseconds given to the next card moveCards animates. It is 1 when a new
     * animation begins and grows by one step per moved card, so a multi-card move plays one card
     * after another.
     */
    public int animDelay;
    public int layoutVariant;
    public boolean autoCompleteAsked;
    public int targetPile;
    /**
     * Index into scriptMoves, scriptSpeeds and scriptDurations for a running scripted move. 0
     * means no script runs (isScripted), and updateScript ends a script when the index wraps back
     * to 0 after step 20.
     */
    public int scriptStep;
    /**
     * Input state: 0 idle, 1 pressed on a pickable card, 2 dragging, 3 cursor walking the marked
     * cards of the active pile, 4 cursor choosing a target pile with a live preview. endMove
     * always returns it to 0.
     */
    public int gameMode;
    /**
     * Cursor position inside board.activePile. setPileIndex and endMove put it on the top card,
     * and in mode 3 moveCursor steps it only between set markedCards entries.
     */
    public int cardIndex;
    public int popupY;
    public boolean pickedPreview;
    /**
     * Redraw requests still owed. draw pays one every 20 ms of frameTime and advances
     * lastRedrawTime by exactly 20, so the pace stays even when frames arrive late.
     */
    public int pendingRedraws;
    public int startPile;
    public int scriptFrom;
    public int lastRedrawTime;
    public int scriptTo;
    public boolean usedAutoComplete;
    public boolean gameWon;
    public int scriptRepeat;
    public int gameOverDelay;
    public int scriptCount;
    public int frameCounter;
    public int variantCount;
    public int scriptFlags;
    public int savedCounter;
    public boolean flipping;
    public int scriptSpeed;
    /**
     * Game number starting at 1. gamesStarted, gameScores, gameMoves and recordWin use gameType-1,
     * while tableFlags and jokerBits use it unchanged. Types 1, 3 and 15 get special handling in
     * load, moveCards and placeCard, and findNearestPile.
     */
    public byte gameType;
    /**
     * Position of the scripted flying card in 14-bit fixed point (pixels << 14); flyTargetX and
     * flyTargetY hold where it lands and flyVelocityX and flyVelocityY its movement per
     * millisecond.
     */
    public int flyX;
    public int actionCount;
    public int flyY;
    public int deckCount;
    public int flipCount;
    public int flyTargetX;
    public int scaleX;
    public int moveCount;
    public int flyTargetY;
    public int scaleY;
    public int usefulTaps;
    public int flyVelocityX;
    public int undoCount;
    public int flyVelocityY;
    public int uselessTaps;
    public int flyPhases;
    public int actionStartTime;
    public int flyTime;
    public int dragX;
    public int comboScore;
    public int flyDuration;
    public int dragY;
    public int flyTick;
    public int dragStartX;
    public int scriptGroup;
    public int dragStartY;
    /**
     * Play time in milliseconds that timeBonus reads; save and load carry it.
     */
    public int timerMillis;
    public int dragEndX;
    /**
     * Last full computeScore result, returned again while previewActive so a preview does not
     * change the score.
     */
    public long cachedScore;
    public boolean tapShake;
    public int dragEndY;
    public int lastUsefulTaps;
    public int tapPile;
    public boolean dragging;
    public int startingScore;
    public int tapIndex;
    public final ScratchBlock[] pool = new ScratchBlock[250];
    public final CardRef selection;
    public final CardRef target;
    public final CardRef dragOrigin;
    public final int[] pileBuffer;
    /**
     * Flags by card position in the selected pile, set by tryMoveRun for each index from which an
     * accepted move starts. autoMoveCards clears all 104 first, and startHint takes the lowest set
     * index as the card to fly.
     */
    public final boolean[] markedCards;
    public final int[] scriptSpeeds;
    public final int[] scriptDurations;
    /**
     * Each entry packs one scripted move: bits 24-31 the source pile, 16-23 the destination pile,
     * 8-15 a repeat count, 6-7 face flags and the low 7 bits a group number that skipScript
     * compares.
     */
    public final int[] scriptMoves;
    public boolean gameOver;
    /**
     * Undo history for the current deal. newDeal and the end of a deal animation replace it with a
     * fresh UndoStack, and load fills it from the stream.
     */
    public UndoStack cardHistory;
    public BoardState board;
    public ScratchBuffer layouts;
    public BoardState dealLayout;
    public byte[] variantChoices;
    public byte[] savedVariants;
    public boolean animationRunning;
    /**
     * Deal countdown: deal sets it to 2, each stepDeal lowers it, and the cards go out on the step
     * that sees 0; -1 means no deal step is pending. finishAll runs stepDeal while it is 0 or
     * more.
     */
    public int dealStep;
    /**
     * False while stepDeal animates a deal. computeScore counts ranks, taps and combo only when
     * this or moveAnimation is true, or a tutorial runs.
     */
    public boolean dealSettled;
    public boolean tutorialMode;
    /**
     * Score popups in start order as a singly linked list; finished nodes move to freePopups and
     * addScorePopup reuses them before allocating.
     */
    public CardNode2 popups;
    public CardNode2 freePopups;
    /**
     * updateCombo sets comboJustScored when a foundation card scores, so the next rise in useful
     * taps that draw sees does not reset the combo. Both flags are cleared again there and on
     * load.
     */
    public boolean comboJustScored;
    public boolean comboBreakArmed;
    /**
     * True while skipScript drives updateScript; with ruleFlags 0x100000 it keeps placeCard and
     * moveCards from adding popups.
     */
    public boolean fastForwarding;
    public boolean restored;
    // Round state that the game screen (GameKeyHandler) keeps on the rules object.
    /** Bit 0 is set by the per-game sticker rules when the round ends; recorded with the round. */
    public int flags;
    public boolean started;
    public boolean wasInterrupted;
    public boolean showingHint;
    public boolean idleFlag;
    public boolean autoMoving;
    public boolean autoMoveQueued;
    public int clickTicks;
    public int pendingMoves;
    public int breakActions;
    public int breakTriggers;
    /** A drag ended and its drop is still to be applied; the play clock runs meanwhile. */
    public boolean dropPending;
    public boolean dragReleased;
    /** Set by the game screen's layout, in pixels. */
    public int stepSize;
    public int stepCap;

    /**
     * Creates an empty board. initBoard() and a deal must run before any method that reads board or
     * layouts, because both start as null.
     */
    public SolitaireBoard() {
        for (int index = 0; index < 250; index++) {
            pool[index] = new ScratchBlock(24);
        }
        selection = new CardRef();
        target = new CardRef();
        dragOrigin = new CardRef();
        pileBuffer = new int[32];
        markedCards = new boolean[104];
        scriptSpeeds = new int[21];
        scriptDurations = new int[21];
        scriptMoves = new int[21];
        gameOver = false;
        cardHistory = null;
        board = null;
        layouts = null;
        dealLayout = null;
        variantChoices = null;
        savedVariants = null;
        animationRunning = false;
        // -1 means no deal step pending, and a settled board lets computeScore count the full
        // score from the start.
        dealStep = -1;
        dealSettled = true;
        tutorialMode = false;
        // Drops every queued dialog so a new board never opens under a message left by the
        // previous game. cacheValid is set on each removal.
        while (GS60_Android_Main.gameState.history.size() != 0) {
            // The inner check repeats the loop condition. Each pass casts the first entry to
            // TutorialBox, which throws ClassCastException for any other type; getClass() only
            // adds a null check before the entry is removed.
            if (GS60_Android_Main.gameState.history.size() != 0) {
                GameState engine = GS60_Android_Main.gameState;
                engine.cacheValid = true;
                ((TutorialBox) engine.history.firstElement()).getClass();
                GS60_Android_Main.gameState.history.removeElementAt(0);
            }
        }
        popups = null;
        this.freePopups = null;
        comboJustScored = false;
        comboBreakArmed = false;
        fastForwarding = false;
        restored = false;
    }

    /**
     * Puts kinds 1 and 4 in one group and every other kind in the other, then says whether both
     * cards share a group: kinds 1 and 4 give true, 1 and 2 give false, 2 and 3 give true.
     */
    public static boolean sameColorGroup(Card first, Card second) {
        byte firstKind = first.kind;
        int firstGroup = firstKind != 1 && firstKind != 4 ? 0 : 1;
        byte secondKind = second.kind;
        return firstGroup == (secondKind != 1 && secondKind != 4 ? 0 : 1);
    }

    public static boolean sameSuit(Card first, Card second) {
        return first.kind == second.kind;
    }

    /** Sends a positive score popup on to the score counter, or marks it finished. */
    public static void retargetPopup(CardNode2 popup) {
        // Phase 1 to 2: the popup restarts from where its first leg ended, aims at a point derived
        // from the board centre and 15/100 of panelWidth, and runs 800 ms without easing, with
        // fadeFlags 6 so draw fades it out near the end. A second expiry, or any expiry of a popup
        // worth zero or fewer points, ends it.
        if (popup.points > 0) {
            if (popup.phase == 1) {
                popup.fromX = popup.toX;
                popup.fromY = popup.toY;
                GameState engine = GS60_Android_Main.gameState;
                int areaX = engine.boardX;
                int centerX = engine.screenWidth3 / 2 + areaX;
                popup.toX = MathHelpers.subtractScaled(engine.view.panelWidth, 15, 100, centerX);
                popup.eased = false;
                popup.fadeFlags = 6;
                popup.phase = 2;
                popup.elapsed = 0;
                popup.duration = 800;
                engine.soundManager.play(engine.soundPopupFly, 50);
            } else {
                popup.finished = true;
            }
        } else {
            popup.finished = true;
        }
    }

    /**
     * setFaceUp sets hasTail and the rest of the class treats hasTail as face up. A redraw is
     * requested only when the flag really changes, so repeating the call costs nothing.
     */
    public static void setFaceDown(Card card) {
        if (card.hasTail) {
            card.hasTail = false;
            GS60_Android_Main.gameState.requestRedraw(1);
        }
    }

    public static void setFaceUp(Card card) {
        if (!card.hasTail) {
            card.hasTail = true;
            GS60_Android_Main.gameState.requestRedraw(1);
        }
    }

    /**
     * Maps kind 3 to 0, 4 to 1, 1 to 3, and every other value, including 2, to 2.
     */
    public static int suitSortIndex(int suit) {
        if (suit == 3) {
            return 0;
        }
        if (suit == 4) {
            return 1;
        }
        if (suit == 1) {
            return 3;
        }
        return 2;
    }

    /**
     * Adds the sizes of piles 0 through lastPile inclusive; lastPile -1 gives 0, and an index past
     * the last pile throws from the pile array.
     */
    public final int cardsUpTo(int lastPile) {
        int total = 0;
        for (int pile = 0; pile <= lastPile; pile++) {
            total += pileSize(pile);
        }
        return total;
    }

    /**
     * Moves the keyboard cursor. In mode 3 a vertical step walks cardIndex to the next marked
     * card. Otherwise findNearestPile picks a pile: in mode 4 it becomes targetPile, and without
     * rule 0x800 the old preview is undone and a new one applied there. After any move in mode 4
     * every layout's 104 weights return to 16384.
     */
    public final void moveCursor(int pile, int horizontal, int vertical) {
        choose: {
            if (gameMode == 3) {
                if (vertical != 0) {
                    int current = board.activePile;
                    int cursor = this.cardIndex;
                    do {
                        cursor += vertical;
                        if (cursor < 0 || cursor > ((Vector) board.piles[current].cards).size() - 1) {
                            // Leaving the block skips the cardIndex update, so a step past the
                            // first or last marked card changes nothing.
                            break choose;
                        }
                    } while (!markedCards[cursor]);
                    this.cardIndex = cursor;
                }
            } else if ((ruleFlags & 0x800) != 0) {
                int nearest = findNearestPile(pile, horizontal, vertical);
                if (gameMode == 4) {
                    targetPile = nearest;
                }
                setPileIndex(nearest);
            } else {
                int nearest = findNearestPile(pile, horizontal, vertical);
                if (gameMode == 4) {
                    cancelPreview();
                    targetPile = nearest;
                    showPreview();
                } else {
                    setPileIndex(nearest);
                }
            }
        }
        if (gameMode == 4) {
            ScratchBuffer layouts = this.layouts;
            for (int index = 0; index < layouts.size; index++) {
                CardPile layout = ((CardPile[]) layouts.storage)[index];
                for (int card = 0; card < 104; card++) {
                    layout.weights[card] = 16384;
                }
                layout.getClass();
            }
        }
    }

    /**
     * Returns 16, the win bit applyFlags reads, when each foundation 0..lastFoundation holds 13
     * cards. Otherwise, if undo is allowed and neither a prompt was shown nor a tutorial runs, it
     * plays foundation moves itself and returns 0. Every other non-empty pile must be a face-up
     * descending run, or it stops at once.
     */
    public final int tryAutoComplete(int lastFoundation, int baseRank) {
        for (int pile = 0; pile <= lastFoundation; pile++) {
            if (pileSize(pile) != 13) {
                if (GS60_Android_Main.gameState.undoAllowed && !autoCompleteAsked && !tutorialMode) {
                    autoCompleteArmed = true;
                    // 98 keeps the rank check out of the first pass. After a move the loop goes on
                    // only while the lowest top rank equals the one just moved: having moved a 5
                    // it continues if another pile shows a 5 and stops when the lowest is a 6.
                    // Ranks below baseRank count 13 higher.
                    int previousRank = 98;
                    while (true) {
                        int lowestRank = 99;
                        int lowestPile = -1;
                        int found = 0;
                        for (int source = 0; source < layouts.size; source++) {
                            if ((source < 0 || source > lastFoundation) && !isPileEmpty(source)) {
                                if (!isDescendingRun(source, baseRank)) {
                                    return 0;
                                }
                                int rank = topCard(source).code;
                                if (rank < baseRank) {
                                    rank += 13;
                                }
                                if (rank < lowestRank) {
                                    lowestPile = source;
                                    lowestRank = rank;
                                    found = 1;
                                }
                            }
                        }
                        if (previousRank <= 13 && previousRank != lowestRank) {
                            if (autoCompleteArmed) {
                                autoCompleteArmed = false;
                            }
                            return 0;
                        }
                        if (found == 0) {
                            return 0;
                        }
                        GameState engine = GS60_Android_Main.gameState;
                        // Without randomDeal it asks once through the restart dialog instead of
                        // moving; autoCompleteAsked blocks a second prompt.
                        if (!engine.randomDeal) {
                            autoCompleteAsked = true;
                            GameKeyHandler.showRestartDialog();
                            return 0;
                        }
                        byte suit = topCard(lowestPile).kind;
                        byte rank = topCard(lowestPile).code;
                        int foundation;
                        // Finds the first foundation that takes the card: an empty one when its
                        // rank is baseRank, or one whose bottom card has the same kind and whose
                        // top is one rank lower; with deckCount 1 the matching kind alone is
                        // enough. If none matches, foundation ends at lastFoundation+1.
                        for (foundation = 0; foundation <= lastFoundation && (isPileEmpty(foundation) ? rank != baseRank : suit != cardAt(foundation, 0).kind || rank != topCard(foundation).code + 1 && deckCount != 1); foundation++) {}
                        usedAutoComplete = true;
                        moveCards(lowestPile, foundation, 1, 1);
                        registerUsefulTap();
                        previousRank = lowestRank;
                    }
                }
                return 0;
            }
        }
        return 16;
    }

    /**
     * Returns the pile with the smallest non-zero scoreTarget among the piles canMoveTo accepts.
     * If none qualifies, returns from unchanged.
     */
    public final int findNearestPile(int from, int horizontal, int vertical) {
        int bestDistance = Integer.MAX_VALUE;
        int best = from;
        int pile = 0;
        while (true) {
            BoardState board = this.board;
            if (pile >= board.columnCount) {
                return best;
            }
            if (pile != from) {
                int mode = this.gameMode;
                int source = -1;
                // In mode 4 only piles that tryMoveRun rated above -1 compete, and canMoveTo is
                // asked about them with the selected pile as source.
                if (mode != 4 || board.piles[pile].hintScore > -1) {
                    if (mode == 4) {
                        source = selection.pile;
                    }
                    if (canMoveTo(pile, source, autoRevealEnabled())) {
                        // Game type 15 steps from 'from' in the horizontal direction, skipping
                        // empty piles for at most columnCount-1 steps, and returns this candidate
                        // at once if it is the first non-empty pile reached. With 8 columns, from
                        // 7 and horizontal 1, the first step looks at (7+1+8)%8 = 0.
                        if (gameType == 15) {
                            int next = from;
                            int steps = 0;
                            while (true) {
                                int count = this.board.columnCount;
                                if (steps < count - 1) {
                                    next = (next + horizontal + count) % count;
                                    if (isPileEmpty(next)) {
                                        steps++;
                                        continue;
                                    }
                                }
                                if (next == pile) {
                                    return pile;
                                }
                                break;
                            }
                        }
                        int distance = scoreTarget(from, pile, horizontal, vertical);
                        // A scoreTarget of 0 marks a pile that is not in that direction, so it is
                        // never chosen.
                        if (distance != 0 && distance < bestDistance) {
                            best = pile;
                            bestDistance = distance;
                        }
                    }
                }
            }
            pile++;
        }
    }

    /**
     * Rates moving the top card of pile onto foundation for tryMoveRun's level bits: 0 when the
     * foundation index is outside 0..lastFoundation, the pile is empty, index is not the top or
     * the card is face down; otherwise 0x200000 (level 6) or 0x40000 (level 2).
     */
    public final int moveFlags(int lastFoundation, int baseRank, int pile, int index, int foundation) {
        int other = 0;
        if (foundation < 0) {
            return 0;
        }
        if (foundation > lastFoundation) {
            return 0;
        }
        if (isPileEmpty(pile)) {
            return 0;
        }
        if (index != pileSize(pile) - 1) {
            return 0;
        }
        Card card = topCard(pile);
        if (!card.hasTail) {
            return 0;
        }
        boolean red = card.isLongForm();
        int rank = card.code;
        if (rank < baseRank) {
            rank += 13;
        }
        // baseRank and baseRank+1 always get 0x200000, which is level 6 in tryMoveRun. Higher
        // ranks count the foundations whose top card has the other isLongForm value and is at most 2
        // ranks lower.
        if (rank != baseRank && rank != baseRank + 1) {
            int close = 0;
            for (; other <= lastFoundation; other++) {
                if (!isPileEmpty(other)) {
                    Card top = topCard(other);
                    boolean otherRed = top.isLongForm();
                    int otherRank = top.code;
                    if (otherRank < baseRank) {
                        otherRank += 13;
                    }
                    if (otherRed != red && rank - otherRank <= 2) {
                        close++;
                    }
                }
            }
            // Half the foundations, rounded down, must qualify. With lastFoundation 3, baseRank 1
            // and a 7, two foundations of the other isLongForm value topped by a 5 or higher give
            // close 2 and 0x200000; only one gives 0x40000.
            if (close == (lastFoundation + 1) / 2) {
                return 2097152;
            }
            return 262144;
        }
        return 2097152;
    }

    public final boolean isTopCard(int pile, int index) {
        return ((Vector) board.piles[pile].cards).size() == index + 1;
    }

    /**
     * Tries to move cards from the selected pile onto destination; returns 64 if any start index
     * was accepted, else 128. Mode bit 2 scans every index from the top down, otherwise only one
     * index is tried, and gameMode 3 uses cardIndex. Mode bit 1 makes each move a trial that is
     * undone. The best accepted level, or -1, goes into destination's hintScore, and
     * selection.index is restored at the end.
     */
    public final int tryMoveRun(CardRef destination, int mode, int minLevel) {
        CardRef selection = this.selection;
        int savedIndex = selection.index;
        BoardState board = this.board;
        int source = selection.pile;
        CardStack stack = board.piles[source];
        CardPile layout = ((CardPile[]) this.layouts.storage)[source];
        int size = ((Vector) stack.cards).size();
        int scanAll = mode & 2;
        int loop;
        int step;
        if (scanAll != 0) {
            // Starting one past the top means the first step of -1 tries the top card.
            selection.index = size;
            step = -1;
            loop = 1;
        } else {
            step = 0;
            loop = 0;
        }
        int currentMode = this.gameMode;
        if (currentMode != 2) {
            if (currentMode != 3) {
                if (currentMode == 4) {
                    step = 0;
                    loop = 0;
                }
            } else {
                selection.index = this.cardIndex;
                step = 0;
                loop = 0;
            }
        } else {
            step = 0;
            loop = 0;
        }
        int result = 128;
        int bestLevel = -1;
        do {
            // With step 0 and loop 0 the body runs once, on selection.index itself.
            int index = selection.index + step;
            selection.index = index;
            if (index < 0 || index >= size) {
                break;
            }
            long offset = scaledCardOffset(stack, selection.pile, index);
            int current = selection.index;
            // Only the top card, or a card whose scaled offset is not zero so that it shows under
            // the cards above it, can start a run.
            int blocked = current == size - 1 ? 0 : 1;
            if ((int) (offset >> 32) != 0 || (int) offset != 0) {
                blocked = 0;
            }
            // scoreTableau bit 0x20 says the card can be picked up. scoreRun then performs the
            // move on the board, as the undo below shows, and bit 0x40 says it happened, so each
            // accepted try leaves a change to keep or undo.
            if (blocked == 0 && (scoreTableau(selection.pile, current) & 0x20) != 0) {
                int flags = scoreRun(selection.pile, selection.index, destination.pile);
                int movable = flags & 0x40;
                if (movable != 0) {
                    int level;
                    // Ranks the move from scoreRun's flag bits, from level 6 (0x200000) down to
                    // level 0 (0x10000). A move with none of these bits counts as level 3.
                    if (movable == 0) {
                        level = -1;
                    } else if ((0x200000 & flags) != 0) {
                        level = 6;
                    } else if ((0x100000 & flags) != 0) {
                        level = 5;
                    } else if ((0x80000 & flags) != 0) {
                        level = 4;
                    } else if ((0x40000 & flags) != 0) {
                        level = 2;
                    } else if ((0x20000 & flags) != 0) {
                        level = 1;
                    } else if ((0x10000 & flags) != 0) {
                        level = 0;
                    } else {
                        level = 3;
                    }
                    int accepted;
                    // minLevel 0 accepts any movable result. showPreview, handleKey, autoMoveCards
                    // and mode 4 taps pass 1, so a move rated level 0 (only 0x10000) is refused
                    // there.
                    if (level >= minLevel) {
                        accepted = 1;
                    } else {
                        accepted = 0;
                    }
                    // Hint bonus bits are added only for a real move outside a script, an
                    // animation or a simulation.
                    if (scriptStep == 0 && !animationRunning && !simulating) {
                        flags |= computeHintBonus();
                    }
                    int cursor = this.cardIndex;
                    int undo = mode & 1;
                    // A trial or refused move first has its script fast-forwarded and its bits
                    // applied, then it is undone through cancelPreview or cardHistory and the
                    // cursor is put back.
                    if (undo != 0 || accepted == 0) {
                        skipScript(true);
                    }
                    applyFlags(flags);
                    if (accepted != 0) {
                        if (level > bestLevel) {
                            bestLevel = level;
                        }
                        markedCards[selection.index] = true;
                        result = 64;
                    }
                    if (undo != 0 || accepted == 0) {
                        if (previewActive) {
                            cancelPreview();
                        } else {
                            cardHistory.undo(false);
                        }
                        this.cardIndex = cursor;
                    }
                    // Without scanning, the first movable candidate ends the loop whether or not
                    // its level was accepted.
                    if (scanAll == 0) {
                        break;
                    }
                }
            }
        } while (loop != 0);
        selection.index = savedIndex;
        BoardState board1 = this.board;
        int destinationPile = destination.pile;
        // -1 when nothing was accepted; findNearestPile and autoMoveCards read this rating.
        board1.piles[destinationPile].hintScore = bestLevel;
        return result;
    }

    /**
     * Finds where the selected card can go and starts the fly there. Every other pile gets a trial
     * move and piles that accept are counted. One target is used directly; with several, repeated
     * taps cycle through them by hintScore, pileBuffer remembering piles already offered; with
     * none the tap is rejected with a shake. A source pile whose layout has flag 0x10000 counts as
     * having no targets.
     */
    public final void autoMoveCards(boolean single) {
        savedCursor = this.cardIndex;
        BoardState board = this.board;
        CardRef selection = this.selection;
        int source = selection.pile;
        CardStack stack = board.piles[source];
        // Bit 1 always makes these tries trials; bit 2 scans the whole pile unless single is true.
        int mode = (single ? 0 : 2) | 1;
        int lastMarked = 103;
        int clearIndex = 103;
        boolean[] marked;
        while (true) {
            marked = markedCards;
            if (clearIndex < 0) {
                break;
            }
            marked[clearIndex] = false;
            clearIndex--;
        }
        int pile = this.board.columnCount - 1;
        int bestPile = -1;
        int targets = 0;
        int lastTarget = -1;
        for (; pile >= 0; pile--) {
            if (pile != selection.pile) {
                CardRef target = this.target;
                target.pile = pile;
                target.index = ((Vector) this.board.piles[pile].cards).size() - 1;
                simulating = true;
                int result = tryMoveRun(target, mode, 1);
                simulating = false;
                if ((result & 0x40) != 0) {
                    targets++;
                    lastTarget = pile;
                }
            }
        }
        if ((((CardPile) stack.owner).flags & 0x10000) != 0) {
            targets = 0;
        }
        previewActive = false;
        setPileIndex(selection.pile);
        int markedCount = 0;
        for (int index = 103; index >= 0; index--) {
            if (marked[index]) {
                markedCount++;
            }
        }
        this.cardIndex = savedCursor;
        int[] buffer = pileBuffer;
        int move;
        if (targets != 1) {
            if (targets < 1) {
                move = 0;
            } else {
                // findSource's pile gets a rating of 1048576 so it competes with the real targets
                // and outranks any level tryMoveRun stores, which is at most 6.
                int sourcePile = findSource(selection);
                if (sourcePile >= 0) {
                    this.board.piles[sourcePile].hintScore = 1048576;
                }
                BoardState board1 = this.board;
                int selected = selection.pile;
                // A new selection (see hasChanged) clears pileBuffer, which then starts with the
                // source pile so it is not offered as a target.
                if (hasChanged(selection, board1.piles[selected].cardAt(selection.index))) {
                    buffer[0] = selection.pile;
                    selectedCount = 1;
                }
                // Picks the highest-rated pile not yet in pileBuffer. Example: piles 2 and 5
                // accept with ratings 6 and 4. The first tap moves the card to 2; tapping it again
                // on pile 2 right after is a repeat, so pile 5 is chosen next.
                int bestScore = -1;
                int candidate = 0;
                while (true) {
                    BoardState board2 = this.board;
                    if (candidate >= board2.columnCount) {
                        break;
                    }
                    int score = board2.piles[candidate].hintScore;
                    if (score >= 0) {
                        int used = 0;
                        while (true) {
                            if (used >= selectedCount) {
                                if (score > bestScore) {
                                    bestPile = candidate;
                                    bestScore = score;
                                }
                                break;
                            }
                            if (buffer[used] == candidate) {
                                break;
                            }
                            used++;
                        }
                    }
                    candidate++;
                }
                lastTarget = bestPile;
                // When every rated pile has been offered, the oldest buffer entries are dropped
                // one at a time until one with a rating of 0 or more comes out, and that pile is
                // offered again.
                while (lastTarget < 0) {
                    int first = buffer[0];
                    int shift = 1;
                    int count;
                    while (true) {
                        count = selectedCount;
                        if (shift >= count) {
                            break;
                        }
                        buffer[shift - 1] = buffer[shift];
                        shift++;
                    }
                    count--;
                    selectedCount = count;
                    if (this.board.piles[first].hintScore >= 0) {
                        lastTarget = first;
                    }
                }
                buffer[selectedCount++] = lastTarget;
                lastCard = lastTarget;
                move = 1;
            }
        } else {
            // With a single target, the source and target piles are added to pileBuffer if
            // missing, so a following repeat tap treats both as used.
            BoardState board1 = this.board;
            int selected = selection.pile;
            if (hasChanged(selection, board1.piles[selected].cardAt(selection.index))) {
                buffer[selectedCount++] = selection.pile;
            }
            lastCard = lastTarget;
            int index = 0;
            int hasSource = 0;
            int hasTarget = 0;
            int count;
            while (true) {
                count = selectedCount;
                if (index >= count) {
                    break;
                }
                int entry = buffer[index];
                if (entry == selection.pile) {
                    hasSource = 1;
                }
                if (entry == lastTarget) {
                    hasTarget = 1;
                }
                index++;
            }
            if (hasSource == 0) {
                selectedCount = count + 1;
                buffer[count] = selection.pile;
            }
            if (hasTarget == 0) {
                buffer[selectedCount++] = lastTarget;
            }
            move = 1;
        }
        // With exactly one marked start index the cursor lands on it.
        if (markedCount == 1) {
            this.cardIndex = 0;
            while (true) {
                int cursor = this.cardIndex;
                if (cursor >= 104 || marked[cursor]) {
                    break;
                }
                cursor++;
                this.cardIndex = cursor;
            }
        }
        // startHint animates the marked run to lastTarget; with no target the tap is only rejected
        // and any input mode ended.
        if (move != 0) {
            startHint(lastTarget);
        } else if (targets == 0) {
            onTapCard(selection.pile, selection.index);
            endMove();
        } else {
            if (markedCount <= 1) {
                while (true) {
                    if (lastMarked < 0) {
                        lastMarked = -999;
                        break;
                    }
                    if (marked[lastMarked]) {
                        break;
                    }
                    lastMarked--;
                }
                selection.index = lastMarked;
                int sourcePile = findSource(selection);
                if (sourcePile >= 0) {
                    startHint(sourcePile);
                    return;
                }
                gameMode = 4;
                targetPile = this.board.activePile;
                savedCursor = this.cardIndex;
                showPreview();
                return;
            }
            gameMode = 3;
            this.cardIndex = 0;
            if (!marked[0]) {
                moveCursor(this.board.activePile, 0, 1);
            }
        }
    }

    public void showJokerTutorial() {}

    /**
     * Loads the saved game, or starts a new deal when fresh is true. A save that fails to load is
     * replaced by a new deal.
     */
    public final void load(BufferedInputStream stream, boolean fresh) {
        // dealSeed 0 makes newDeal on the fresh path derive a new seed from the clock.
        dealSeed = 0;
        try {
            // The fresh path never reads the stream, which is why the failure path below can call
            // it with a half-read stream.
            if (fresh) {
                int index = 0;
                int count;
                while (true) {
                    count = this.variantCount;
                    if (index >= count) {
                        break;
                    }
                    this.savedVariants[index] = 0;
                    this.variantChoices[index] = 0;
                    index++;
                }
                // Variant 0 follows the current difficulty through dealOrder; it is written again
                // after newDeal.
                if (count > 0) {
                    byte[] choices = this.variantChoices;
                    byte[] saved = this.savedVariants;
                    GameState engine = GS60_Android_Main.gameState;
                    choices[0] = saved[0] = (byte) engine.dealOrder[engine.difficultyLevel];
                }
                actionStartTime = playTime;
                actionCount = 0;
                flipCount = 0;
                moveCount = 0;
                usefulTaps = 0;
                lastUsefulTaps = 0;
                undoCount = 0;
                uselessTaps = 0;
                comboScore = 0;
                timerMillis = 0;
                savedCounter = 0;
                newDeal(0, true);
                if (this.variantCount > 0) {
                    byte[] choices = this.variantChoices;
                    byte[] saved = this.savedVariants;
                    GameState engine = GS60_Android_Main.gameState;
                    choices[0] = saved[0] = (byte) engine.dealOrder[engine.difficultyLevel];
                }
            } else {
                GS60_Android_Main.gameState.getClass();
                // Save format: an Integer.MAX_VALUE marker, a version and the seed, or for version
                // 0 the seed alone. Version 1 adds optionFlag and uselessTaps, version 3 the
                // action, flip and move counts; save writes version 4.
                int first = GameState.readIntBigEndian(stream);
                int version;
                if (first == Integer.MAX_VALUE) {
                    GS60_Android_Main.gameState.getClass();
                    version = GameState.readIntBigEndian(stream);
                    GS60_Android_Main.gameState.getClass();
                    dealSeed = GameState.readIntBigEndian(stream);
                } else {
                    dealSeed = first;
                    version = 0;
                }
                if (version >= 1) {
                    GS60_Android_Main.gameState.getClass();
                    optionFlag = GameState.readBoolean(stream);
                } else {
                    optionFlag = true;
                }
                for (int index = 0; index < this.variantCount; index++) {
                    byte[] saved = this.savedVariants;
                    GS60_Android_Main.gameState.getClass();
                    saved[index] = (byte) GameState.readByte(stream);
                    this.variantChoices[index] = this.savedVariants[index];
                }
                if (version >= 3) {
                    GS60_Android_Main.gameState.getClass();
                    actionCount = GameState.readIntBigEndian(stream);
                    GS60_Android_Main.gameState.getClass();
                    flipCount = GameState.readIntBigEndian(stream);
                    GS60_Android_Main.gameState.getClass();
                    moveCount = GameState.readIntBigEndian(stream);
                } else {
                    actionCount = 0;
                }
                GS60_Android_Main.gameState.getClass();
                usefulTaps = GameState.readIntBigEndian(stream);
                GS60_Android_Main.gameState.getClass();
                undoCount = GameState.readIntBigEndian(stream);
                if (version >= 1) {
                    GS60_Android_Main.gameState.getClass();
                    uselessTaps = GameState.readIntBigEndian(stream);
                } else {
                    uselessTaps = 1;
                }
                GS60_Android_Main.gameState.getClass();
                comboScore = GameState.readIntBigEndian(stream);
                GS60_Android_Main.gameState.getClass();
                timerMillis = GameState.readIntBigEndian(stream);
                GS60_Android_Main.gameState.getClass();
                playTime = GameState.readIntBigEndian(stream);
                GS60_Android_Main.gameState.getClass();
                savedCounter = GameState.readIntBigEndian(stream);
                // The deal is rebuilt from the saved seed with the loaded counters kept, the deal
                // animation is cancelled so the board is settled, and then the saved history is
                // replayed onto it.
                newDeal(dealSeed, false);
                moveAnimation = true;
                animationRunning = false;
                dealStep = -1;
                dealSettled = true;
                int adjust;
                if (gameType == 1 && version != 0 && version < 2) {
                    adjust = dealLayout.reserveLength - 14;
                } else {
                    adjust = 0;
                }
                // Older saves store history positions shifted. Example: version 1, gameType 1,
                // reserveLength 20 and pileCount 8 give adjust 6 and offset 6 + 80 = 86; version 4
                // gives 0.
                int offset = version != 0 && version < 4 ? adjust + dealLayout.pileCount * 10 : adjust;
                cardHistory.load(stream, board, offset);
                int dealTarget = getScoreAt(true);
                GS60_Android_Main.gameState.registerDeal(gameType, dealTarget);
                // Syncing lastUsefulTaps keeps draw from reading the loaded taps as a new useful
                // tap that would reset the combo.
                lastUsefulTaps = usefulTaps;
            }
            comboJustScored = false;
            comboBreakArmed = false;
            setPileIndex(board.activePile);
        } catch (Exception e) {
            // A save that cannot be read is replaced by a new deal.
            if (!fresh) {
                // When reading fails partway, the same call starts a fresh deal instead; a failure
                // on that fresh path is dropped.
                load(stream, true);
            }
        }
    }

    /**
     * Runs once per frame, in this order: tap shake, drag fly, redeal and deal step, scripted
     * flight, the pile layers, the drag highlight, combo upkeep, the flying script card, particle
     * effects, score popups, paced redraws and the tutorial overlay. Each animated part lowers
     * gameState.frameDelay to 16 ms so frames keep coming while it moves.
     */
    public final void draw() {
        if (tapShake) {
            // The shake runs 200 ms from tapTime; a negative elapsed time ends it as well.
            int elapsed = (int) SystemClock.uptimeMillis() - tapTime;
            if (elapsed <= 200 && elapsed >= 0) {
                GameState engine = GS60_Android_Main.gameState;
                if (16 < engine.frameDelay) {
                    engine.frameDelay = 16;
                }
                int width = cardWidth;
                // The sine input is elapsed<<14 over 100, and the result is scaled by cardWidth/30
                // and shifted out of 14-bit fixed point.
                shakeOffset = GameState.sineScaled((elapsed << 14) / 100) * width / 30 >> 14;
            } else {
                tapShake = false;
            }
        }
        if (this.dragging && animating) {
            GameState engine = GS60_Android_Main.gameState;
            if (16 < engine.frameDelay) {
                engine.frameDelay = 16;
            }
            int elapsed = (int) SystemClock.uptimeMillis() - animStartTime;
            if (elapsed < 0) {
                elapsed = 0;
            }
            int duration = animDuration;
            if (elapsed > duration) {
                finishAnimation(false);
            } else {
                // Eases out on a quarter sine: progress is sin(elapsed/duration * pi/2). Halfway
                // through, sin(pi/4) = 0.707, so dragX going from 100 toward 300 is 100 +
                // (int)(200*0.707+0.5) = 241.
                double sin = Math.sin(elapsed * 1.5707963267948966 / duration);
                int startX = this.dragStartX;
                dragX = startX + (int) ((this.dragEndX - startX) * sin + 0.5);
                int startY = this.dragStartY;
                dragY = startY + (int) ((this.dragEndY - startY) * sin + 0.5);
            }
        }
        // replayDeal restarts the deal from the current seed when no animation is running.
        if (GS60_Android_Main.gameState.replayDeal && !animationRunning) {
            deal(dealSeed);
        }
        // While idle every pile's rating becomes -2, below the -1 tryMoveRun writes, so no old
        // rating lasts into the next selection.
        if (this.gameMode == 0) {
            for (int index = this.board.columnCount - 1; index >= 0; index--) {
                this.board.piles[index].hintScore = -2;
            }
        }
        boolean running = animationRunning;
        // A move animation advances every frame; a deal animation advances only while no dialog is
        // queued in history.
        if (running && moveAnimation || running && GS60_Android_Main.gameState.history.size() == 0) {
            stepDeal();
        } else {
            animationTime = 0;
        }
        updateScript();
        BoardState board = this.board;
        ScratchBuffer layouts = this.layouts;
        int pile = 0;
        int pileCount;
        CardStack[] piles;
        while (true) {
            pileCount = board.columnCount;
            piles = board.piles;
            if (pile >= pileCount) {
                break;
            }
            for (int index = 0; index < ((Vector) piles[pile].cards).size(); index++) {
                Card card = piles[pile].cardAt(index);
                GS60_Android_Main.gameState.adState.getCardOffset(piles[pile], pile, index);
                card.getClass();
            }
            pile++;
        }
        // The piles are painted layer by layer, each layer across all piles, so no later layer is
        // covered by an earlier one of another pile; layers 5 and 4 come last, from the last pile
        // down.
        for (int index = 0; index < pileCount; index++) {
            piles[index].draw(index, ((CardPile[]) layouts.storage)[index], layouts.startAt(index), layouts.endAt(index), 0, false);
        }
        for (int index = 0; index < pileCount; index++) {
            piles[index].draw(index, ((CardPile[]) layouts.storage)[index], layouts.startAt(index), layouts.endAt(index), 1, false);
        }
        for (int index = 0; index < pileCount; index++) {
            piles[index].draw(index, ((CardPile[]) layouts.storage)[index], layouts.startAt(index), layouts.endAt(index), 2, false);
        }
        for (int index = 0; index < pileCount; index++) {
            piles[index].draw(index, ((CardPile[]) layouts.storage)[index], layouts.startAt(index), layouts.endAt(index), 3, false);
        }
        // Drag highlight: during a fly its size follows a sine over half the animation, otherwise
        // it grows linearly over 100 ms, up to a quarter of cardHeight; cardHeight 120 and 50 ms
        // give 30*50/100 = 15. The box spans the cursor card to the active pile's top card,
        // shifted by the drag offset.
        if (GS60_Android_Main.gameState.adState.dragging) {
            int now = (int) SystemClock.uptimeMillis();
            GameState engine = GS60_Android_Main.gameState;
            SolitaireBoard active = engine.adState;
            int elapsed = now - active.animStartTime;
            if (active.animating) {
                if (elapsed < 0) {
                    elapsed = 0;
                }
                int duration = active.animDuration;
                int sine = GameState.sineScaled(((elapsed > duration ? duration : elapsed) << 14) / duration / 2);
                GameState engine1 = GS60_Android_Main.gameState;
                engine1.highlightSize = (engine1.adState.cardHeight >> 2) * sine >> 14;
            } else {
                if (elapsed < 0) {
                    elapsed = 0;
                }
                int clamped = elapsed > 100 ? 100 : elapsed;
                engine.highlightSize = (active.cardHeight >> 2) * clamped / 100;
            }
            GameState engine2 = GS60_Android_Main.gameState;
            engine2.highlightInset = engine2.highlightSize >> 1;
            int current = board.activePile;
            CardStack stack = piles[current];
            SolitaireBoard active1 = engine2.adState;
            long start = stack.position(active1, current, ((CardPile[]) layouts.storage)[current], active1.cardIndex);
            int current1 = board.activePile;
            CardStack stack1 = piles[current1];
            long end = stack1.position(GS60_Android_Main.gameState.adState, current1, ((CardPile[]) layouts.storage)[current1], ((Vector) stack1.cards).size() - 1);
            int startX = (int) (start >> 32);
            int startY = (int) start;
            GameState engine3 = GS60_Android_Main.gameState;
            GameKeyHandler view = engine3.view;
            int left = view.originX + startX;
            SolitaireBoard active2 = engine3.adState;
            engine3.drawHighlight(left + active2.dragX - active2.dragStartX + engine3.highlightInset, view.originY + startY + active2.dragY - active2.dragStartY, (int) (end >> 32) - startX + active2.cardWidth,
                    (int) end - startY + active2.cardHeight);
        }
        int lastPile = pileCount - 1;
        for (int index = lastPile; index >= 0; index--) {
            piles[index].draw(index, ((CardPile[]) layouts.storage)[index], layouts.startAt(index), layouts.endAt(index), 5, true);
        }
        for (; lastPile >= 0; lastPile--) {
            piles[lastPile].draw(lastPile, ((CardPile[]) layouts.storage)[lastPile], layouts.startAt(lastPile), layouts.endAt(lastPile), 4, false);
        }
        // Combo upkeep once animations allow it: if useful taps rose since the last frame and
        // updateCombo did not just score, the combo count (board.undoCounter) resets; with rule
        // 0x80000 the reset waits for comboBreakArmed.
        if (!animationRunning || moveAnimation) {
            int taps = GS60_Android_Main.gameState.adState.usefulTaps;
            int previous = this.lastUsefulTaps;
            if (previous != taps && this.usefulTaps - previous > 0) {
                if (comboJustScored) {
                    comboJustScored = false;
                } else if ((ruleFlags & 0x80000) == 0 || comboBreakArmed) {
                    this.board.undoCounter = 0;
                    comboBreakArmed = false;
                }
            }
            this.lastUsefulTaps = taps;
        }
        if (scriptStep != 0) {
            int flip;
            // Flip progress in 14-bit fixed point, clamped to 0..8192: it grows over twice
            // flyDuration, scriptFlags bit 2 runs it backwards, and once flyPhases reaches 0 it
            // holds its end value.
            if (flipping) {
                flip = (this.flyTime << 14) / (flyDuration * 2);
                if ((scriptFlags & 2) != 0) {
                    flip = 8192 - flip;
                    if (flyPhases == 0) {
                        flip = 0;
                    }
                } else if (flyPhases == 0) {
                    flip = 8192;
                }
                if (flip < 0) {
                    flip = 0;
                }
                if (flip > 8192) {
                    flip = 8192;
                }
            } else if ((scriptFlags & 1) == 0) {
                flip = 0;
            } else {
                flip = 8192;
            }
            // scriptFlags bit 4 draws the last scriptCount cards of the destination at their pile
            // positions; otherwise one card is drawn at the flight position.
            if ((scriptFlags & 4) != 0) {
                int size = pileSize(this.scriptTo);
                for (int index = size - this.scriptCount; index < size; index++) {
                    BoardState board1 = this.board;
                    int to = this.scriptTo;
                    long position = board1.piles[to].position(this, to, ((CardPile[]) this.layouts.storage)[to], index);
                    GS60_Android_Main.gameState.drawCard(cardAt(this.scriptTo, index), (int) (position >> 32), (int) position, flip, true);
                }
            } else {
                // Adding 8192 before the shift rounds the fixed-point flight position to the
                // nearest pixel.
                GS60_Android_Main.gameState.drawCard(topCard(this.scriptTo), this.flyX + 8192 >> 14, this.flyY + 8192 >> 14, flip, true);
            }
        }
        GameState engine = GS60_Android_Main.gameState;
        engine.effectManager.killInRange(4, 4, engine.frameDelta);
        GS60_Android_Main.gameState.effectManager.applyToRange(4, 4, 0, 0);
        // Popups advance by at most 100 ms per frame. A popup whose elapsed is still negative is
        // waiting out its start delay and is not drawn; one past its duration goes through
        // retargetPopup first and is skipped if that finishes it.
        StringBuffer buffer = new StringBuffer(256);
        CardNode2 popup = popups;
        if (popup != null) {
            GameState engine1 = GS60_Android_Main.gameState;
            int step = engine1.frameDelta;
            if (step > 100) {
                step = 100;
            }
            int delta = step < 0 ? 0 : step;
            int textHeight = engine1.view.panelHeight * 50 / 100;
            for (; popup != null; popup = popup.next) {
                if (!popup.finished) {
                    int elapsed = popup.elapsed + delta;
                    popup.elapsed = elapsed;
                    if (elapsed >= 0) {
                        if (elapsed > popup.duration) {
                            retargetPopup(popup);
                            if (popup.finished) {
                                continue;
                            }
                        }
                        buffer.setLength(0);
                        if (popup.points > 0) {
                            buffer.append('+');
                        }
                        buffer.append(popup.points);
                        // progress is elapsed/duration in 14-bit fixed point; eased popups pass a
                        // quarter of it through sineScaled.
                        int progress = (popup.elapsed << 14) / popup.duration;
                        if (popup.eased) {
                            GameState engine2 = GS60_Android_Main.gameState;
                            int quarter = progress / 4;
                            engine2.getClass();
                            progress = GameState.sineScaled(quarter);
                        }
                        int fromX = popup.fromX;
                        int x = fromX + (androidx.compose.animation.a_2.i(popup.toX, fromX, progress, 8192) >> 14);
                        int fromY = popup.fromY;
                        int y = fromY + (androidx.compose.animation.a_2.i(popup.toY, fromY, progress, 8192) >> 14) - textHeight / 2;
                        GameState engine2 = GS60_Android_Main.gameState;
                        int width = engine2.screenWidth;
                        int left = x - width / 2;
                        engine2.fontLarge.selectSlot(0, popup.color);
                        int flags = popup.fadeFlags;
                        int faded;
                        // fadeFlags bit 2 fades out from 400 ms to the end: with duration 800,
                        // elapsed 600 gives 200*255/400 = 127. Bit 1 fades in over the first 300
                        // ms, and bit 4 recomputes shownPoints from progress, which pendingScore
                        // counts.
                        if ((flags & 2) != 0) {
                            int duration = popup.duration;
                            int alpha = (duration - popup.elapsed) * 255 / (duration - 400);
                            if (alpha < 0) {
                                alpha = 0;
                            }
                            if (alpha < 255) {
                                GS60_Android_Main.gameState.canvas.alpha = alpha;
                                faded = 1;
                            } else {
                                faded = 0;
                            }
                        } else {
                            faded = 0;
                        }
                        if ((flags & 1) != 0) {
                            int alpha = popup.elapsed * 255 / 300;
                            if (alpha < 255) {
                                GS60_Android_Main.gameState.canvas.alpha = alpha;
                                faded = 1;
                            }
                        }
                        if ((flags & 4) != 0) {
                            popup.shownPoints = androidx.compose.animation.a_2.i(16384, progress, popup.points, 8192) >> 14;
                        }
                        GS60_Android_Main.gameState.drawText(buffer.toString(), left, y, width, textHeight, 1);
                        if (faded != 0) {
                            GS60_Android_Main.gameState.canvas.alpha = 255;
                        }
                        GameState engine3 = GS60_Android_Main.gameState;
                        if (16 < engine3.frameDelay) {
                            engine3.frameDelay = 16;
                        }
                    }
                }
            }
            // Only the list head is recycled, at most one per frame, so a finished popup behind an
            // unfinished one stays in the list until it reaches the front.
            CardNode2 head = popups;
            if (head.finished) {
                popups = head.next;
                head.next = this.freePopups;
                this.freePopups = head;
            }
        }
        int pending = pendingRedraws;
        if (pending > 0) {
            GameState engine1 = GS60_Android_Main.gameState;
            if (16 < engine1.frameDelay) {
                engine1.frameDelay = 16;
            }
            int now = engine1.frameTime;
            int lastRedraw = this.lastRedrawTime;
            if (now - lastRedraw >= 20) {
                this.lastRedrawTime = lastRedraw + 20;
                pendingRedraws = pending - 1;
                engine1.requestRedraw(1);
            }
        }
        // Tutorial overlay: images load on first use, then highlight frames, pile arrows, the
        // first queued dialog, the demonstrating hand, page buttons and dots are drawn inside the
        // layout state from setLayoutFlags(15, false), which is restored at the end.
        if (tutorialMode) {
            ScreenController tutorial = GS60_Android_Main.gameState.tutorial;
            tutorial.runScript(tutorial.idlePage, true);
            TiledBitmap arrowImage = tutorial.backgroundLayer;
            if (arrowImage == null || !arrowImage.loaded) {
                if (arrowImage == null) {
                    tutorial.backgroundLayer = new TiledBitmap();
                }
                tutorial.backgroundLayer.load("/m2_tutorial_arrow.png");
            }
            TiledBitmap forwardImage = tutorial.forwardImage;
            if (forwardImage == null || !forwardImage.loaded) {
                if (forwardImage == null) {
                    tutorial.forwardImage = new TiledBitmap();
                }
                tutorial.forwardImage.load("/m2_tutorial_button_forward.png");
            }
            TiledBitmap backImage = tutorial.backImage;
            if (backImage == null || !backImage.loaded) {
                if (backImage == null) {
                    tutorial.backImage = new TiledBitmap();
                }
                tutorial.backImage.load("/m2_tutorial_button_back.png");
            }
            TiledBitmap closeImage = tutorial.closeImage;
            if (closeImage == null || !closeImage.loaded) {
                if (closeImage == null) {
                    tutorial.closeImage = new TiledBitmap();
                }
                tutorial.closeImage.load("/m2_tutorial_button_x.png");
            }
            TiledBitmap dotCurrent = tutorial.dotCurrentImage;
            if (dotCurrent == null || !dotCurrent.loaded) {
                if (dotCurrent == null) {
                    tutorial.dotCurrentImage = new TiledBitmap();
                }
                tutorial.dotCurrentImage.load("/m2_tutorial_pagedot_current_page.png");
            }
            TiledBitmap dotOther = tutorial.dotOtherImage;
            if (dotOther == null || !dotOther.loaded) {
                if (dotOther == null) {
                    tutorial.dotOtherImage = new TiledBitmap();
                }
                tutorial.dotOtherImage.load("/m2_tutorial_pagedot_other_page.png");
            }
            TiledBitmap handImage = tutorial.handImage;
            if (handImage == null || !handImage.loaded) {
                if (handImage == null) {
                    tutorial.handImage = new TiledBitmap();
                }
                tutorial.handImage.load("/m2_tutorial_hand.png");
            }
            int layer = GS60_Android_Main.gameState.setLayoutFlags(15, false);
            if (tutorial.pileSlotCount > 0) {
                GameState engine1 = GS60_Android_Main.gameState;
                SolitaireBoard active = engine1.adState;
                BoardState activeBoard = active.board;
                ScratchBuffer activeLayouts = active.layouts;
                int width = active.cardWidth;
                int height = active.cardHeight;
                int margin = width * 8 / 100;
                GameKeyHandler view = engine1.view;
                int originX = view.originX;
                int originY = view.originY;
                // Each highlight group is framed by four bars of thickness margin, 8% of
                // cardWidth, around the box spanning the first and top cards of its piles;
                // cardWidth 100 gives 8-pixel bars.
                for (int group = 0; group < tutorial.pileSlotCount; group++) {
                    int right = -9999999;
                    int left = 9999999;
                    int bottom = -9999999;
                    int top = 9999999;
                    for (int member = 0; member < tutorial.slotLength[group]; member++) {
                        int entry = tutorial.slotStart[group] + member;
                        int highlighted = tutorial.slotPiles[entry];
                        CardStack stack = activeBoard.piles[highlighted];
                        long position = stack.position(GS60_Android_Main.gameState.adState, highlighted, ((CardPile[]) activeLayouts.storage)[highlighted], 0);
                        int x = (int) (position >> 32);
                        int y = (int) position;
                        if (x < left) {
                            left = x;
                        }
                        if (y < top) {
                            top = y;
                        }
                        int farX = x + width;
                        if (farX > right) {
                            right = farX;
                        }
                        int farY = y + height;
                        if (farY > bottom) {
                            bottom = farY;
                        }
                        int size = ((Vector) stack.cards).size();
                        if (size > 1) {
                            SolitaireBoard active1 = GS60_Android_Main.gameState.adState;
                            CardPile layout = ((CardPile[]) activeLayouts.storage)[highlighted];
                            size--;
                            long lastPosition = stack.position(active1, highlighted, layout, size);
                            int lastX = (int) (lastPosition >> 32);
                            int lastY = (int) lastPosition;
                            if (lastX < left) {
                                left = lastX;
                            }
                            if (lastY < top) {
                                top = lastY;
                            }
                            int lastFarX = lastX + width;
                            if (lastFarX > right) {
                                right = lastFarX;
                            }
                            int lastFarY = lastY + height;
                            if (lastFarY > bottom) {
                                bottom = lastFarY;
                            }
                        }
                    }
                    GameState engine2 = GS60_Android_Main.gameState;
                    engine2.bgColor = tutorial.slotColor[group];
                    int boxX = originX + left - margin;
                    int boxY = originY + top;
                    int boxWidth = margin * 2 + (right - left);
                    engine2.drawQuad(boxX, boxY - margin, boxWidth, margin);
                    GS60_Android_Main.gameState.drawQuad(boxX, originY + bottom, boxWidth, margin);
                    GameState engine3 = GS60_Android_Main.gameState;
                    int boxHeight = bottom - top;
                    engine3.drawQuad(boxX, boxY, margin, boxHeight);
                    GS60_Android_Main.gameState.drawQuad(right + originX, boxY, margin, boxHeight);
                }
            }
            SolitaireBoard active = GS60_Android_Main.gameState.adState;
            BoardState activeBoard = active.board;
            ScratchBuffer activeLayouts = active.layouts;
            // A locked pile gets an arrow next to its top card, or its base when empty: direction
            // 0 above, 1 right, 2 below, 3 left, with a gap of an eighth of cardWidth. The arrow
            // sheet holds four frames side by side, sized 1.3 times relative to rewardCardWidth
            // and rewardCardHeight.
            for (int arrowPile = 0; arrowPile < activeBoard.columnCount; arrowPile++) {
                if (tutorial.pileLocked[arrowPile]) {
                    CardStack stack = activeBoard.piles[arrowPile];
                    int size = ((Vector) stack.cards).size();
                    SolitaireBoard active1 = GS60_Android_Main.gameState.adState;
                    int width = active1.cardWidth;
                    int height = active1.cardHeight;
                    CardPile layout = ((CardPile[]) activeLayouts.storage)[arrowPile];
                    if (size == 0) {
                        size = 0;
                    } else {
                        size--;
                    }
                    long position = stack.position(active1, arrowPile, layout, size);
                    GameState engine1 = GS60_Android_Main.gameState;
                    GameKeyHandler view = engine1.view;
                    int originX = view.originX;
                    int centerX = width / 2 + originX + (int) (position >> 32);
                    int originY = view.originY;
                    int centerY = height / 2 + originY + (int) position;
                    TiledBitmap arrow = tutorial.backgroundLayer;
                    int frameWidth = arrow.width / 4;
                    int frameHeight = arrow.height;
                    int arrowWidth = (int) (frameWidth * 1.3F * width / engine1.rewardCardWidth);
                    int arrowHeight = (int) (frameHeight * 1.3F * height / engine1.rewardCardHeight);
                    int gap = width / 8;
                    int direction = tutorial.pileDirection[arrowPile];
                    int[] colors = tutorial.pileColor;
                    if (direction == 0) {
                        tutorial.drawFrame(0, centerX - arrowWidth / 2, centerY - arrowHeight - gap, colors[arrowPile]);
                    } else if (direction == 1) {
                        tutorial.drawFrame(1, centerX + gap, centerY - arrowHeight / 2, colors[arrowPile]);
                    } else if (direction == 2) {
                        tutorial.drawFrame(2, centerX - arrowWidth / 2, centerY + gap, colors[arrowPile]);
                    } else if (direction == 3) {
                        tutorial.drawFrame(3, centerX - arrowWidth - gap, centerY - arrowHeight / 2, colors[arrowPile]);
                    }
                }
            }
            if (GS60_Android_Main.gameState.history.size() != 0) {
                ((TutorialBox) GS60_Android_Main.gameState.history.firstElement()).render();
            }
            if (tutorial.inputPending) {
                GameState engine1 = GS60_Android_Main.gameState;
                if (16 < engine1.frameDelay) {
                    engine1.frameDelay = 16;
                }
                // The hand demo counts waitDuration down by frameDelta. It is pressed, at scale
                // 15073/16384 (about 0.92), between 600 and 400 ms left, taps on the frame that
                // crosses 400, and then rests where it tapped. When the count is 0, inputPending
                // clears unless a drag still runs.
                int handTime = tutorial.waitDuration;
                if (handTime > 0) {
                    if ((tutorial.waitDuration = handTime - engine1.frameDelta) < 0) {
                        tutorial.waitDuration = 0;
                    }
                    int remaining = tutorial.waitDuration;
                    int settled = remaining < 400 ? 1 : 0;
                    int tapping;
                    if (handTime > 400 && remaining <= 400) {
                        tapping = 1;
                    } else {
                        tapping = 0;
                    }
                    int pressed = remaining < 600 && remaining > 400 ? 1 : 0;
                    int handX;
                    int handY;
                    if (settled != 0 && tapping == 0) {
                        handX = tutorial.handX;
                        handY = tutorial.handY;
                    } else {
                        int handPile = tutorial.targetPile;
                        // Without a target pile the hand points at the board centre; otherwise at
                        // the centre of the target card's visible part, which is the distance to
                        // the next card when cards overlap.
                        if (handPile < 0) {
                            handX = engine1.boardX + engine1.screenWidth3 / 2;
                            tutorial.handX = handX;
                            int areaY = engine1.dragSlot;
                            handY = engine1.screenHeight3 / 2 + areaY;
                            tutorial.handY = handY;
                        } else {
                            SolitaireBoard active1 = engine1.adState;
                            int width = active1.cardWidth;
                            int height = active1.cardHeight;
                            BoardState board1 = active1.board;
                            ScratchBuffer layouts1 = active1.layouts;
                            CardStack stack = board1.piles[handPile];
                            long position = stack.position(active1, handPile, ((CardPile[]) layouts1.storage)[handPile], tutorial.targetCard);
                            int x = (int) (position >> 32);
                            int y = (int) position;
                            int size = ((Vector) stack.cards).size();
                            int nextCard = tutorial.targetCard + 1;
                            if (size > nextCard) {
                                SolitaireBoard active2 = GS60_Android_Main.gameState.adState;
                                int pileIndex = tutorial.targetPile;
                                long next = stack.position(active2, pileIndex, ((CardPile[]) layouts1.storage)[pileIndex], nextCard);
                                int nextX = (int) (next >> 32);
                                int nextY = (int) next;
                                if (nextX != x) {
                                    width = nextX - x;
                                }
                                if (nextY != y) {
                                    height = nextY - y;
                                }
                            }
                            int midX = width / 2 + x;
                            int midY = height / 2 + y;
                            GameKeyHandler view = GS60_Android_Main.gameState.view;
                            handX = view.originX + midX;
                            handY = view.originY + midY;
                            tutorial.handX = handX;
                            tutorial.handY = handY;
                        }
                    }
                    GameState engine2 = GS60_Android_Main.gameState;
                    // Hand scale in 14-bit fixed point: 1.4 times cardWidth over the image width.
                    int scale = (engine2.adState.cardWidth << 14) / tutorial.handImage.width * 140 / 100;
                    int handScale = pressed != 0 ? (int) (scale * 15073L >> 14) : scale;
                    int time = tutorial.waitDuration;
                    int alpha;
                    // Alpha drops toward 0 over the last 166 ms, uses MathHelpers.scaleDifference
                    // above 834 ms, and is opaque in between.
                    if (time < 166) {
                        alpha = time * 255 / 166;
                    } else if (time > 834) {
                        alpha = MathHelpers.scaleDifference(1000, time, 255, 166);
                    } else {
                        alpha = 255;
                    }
                    if (alpha != 255) {
                        engine2.canvas.alpha = alpha;
                    }
                    int fixedX = handX << 14;
                    int fixedY = handY << 14;
                    engine2.canvas.pushTransform(handScale, handScale, fixedX, fixedY, 0);
                    Renderer renderer = GS60_Android_Main.gameState.canvas;
                    TiledBitmap hand = tutorial.handImage;
                    int drawX = handX - hand.width / 2;
                    int drawY = handY - hand.height * 11 / 122;
                    renderer.getClass();
                    renderer.drawTile(hand, drawX, drawY, hand.width, hand.height, drawX, drawY, 16777215);
                    GS60_Android_Main.gameState.canvas.popTransform();
                    if (alpha != 255) {
                        GS60_Android_Main.gameState.canvas.alpha = 255;
                    }
                    if (tapping != 0) {
                        // Replays the demonstrated tap as a real touch.
                        GameState engine3 = GS60_Android_Main.gameState;
                        // The demo overwrites the touch point (hintCount2, infoCount) and dirty,
                        // clears tutorialMode so handleTouch accepts input, sends a press and a
                        // release, then restores all four values.
                        boolean touchActive = engine3.dirty;
                        int touchX = engine3.hintCount2;
                        int touchY = engine3.infoCount;
                        engine3.dirty = true;
                        engine3.hintCount2 = handX;
                        engine3.infoCount = handY;
                        SolitaireBoard active1 = engine3.adState;
                        active1.tutorialMode = false;
                        active1.handleTouch(0);
                        GS60_Android_Main.gameState.adState.handleTouch(2);
                        GameState engine4 = GS60_Android_Main.gameState;
                        engine4.adState.tutorialMode = true;
                        engine4.dirty = touchActive;
                        engine4.hintCount2 = touchX;
                        engine4.infoCount = touchY;
                    }
                } else if (!engine1.adState.dragging) {
                    tutorial.inputPending = false;
                }
            }
            double buttonSize = tutorial.bannerHeight * 0.85;
            int forwardWidth = tutorial.forwardImage.width;
            int dotWidth = tutorial.dotCurrentImage.width;
            int panelX = tutorial.popupX;
            int panelWidth = tutorial.popupWidth;
            int button = (int) buttonSize;
            int halfButton = button / 2;
            int dot = (int) (buttonSize * 50.0 / 100.0) + 1;
            int dotGap = dot / 2;
            int spacing;
            // Dots start at half the button size and shrink until the gap between them is at least
            // a sixth of a dot. Example: bannerHeight 100 gives button 85 and halfButton 42; dot
            // starts at 43 and becomes 42; with panelWidth 600 and 5 pages, free = 600-84-170 =
            // 346 and spacing = (346-210)/6 = 22, which passes, and dotGap stays 21.
            do {
                dot--;
                int free = panelWidth - halfButton * 2 - button * 2;
                int pages = tutorial.pageCount;
                spacing = (free - pages * dot) / (pages + 1);
            } while (spacing < dot / 6);
            if (spacing <= dotGap) {
                dotGap = spacing;
            }
            GameState engine1 = GS60_Android_Main.gameState;
            int screenHeight = engine1.screenHeight;
            int rowSize = tutorial.bannerHeight;
            int rowTop = screenHeight - rowSize;
            int buttonY = MathHelpers.scaleAndOffset(rowSize, button, 2, rowTop);
            int dotY = MathHelpers.scaleAndOffset(rowSize, dot, 2, rowTop);
            int halfWidth = engine1.screenWidth / 2;
            // The left and right screen halves become touch regions 140100 and 140101, the same
            // ids drawInView gives the back and the forward or close buttons.
            engine1.canvas.addTouchRegion(0, 0, halfWidth, screenHeight, 140100, 24);
            GameState engine2 = GS60_Android_Main.gameState;
            Renderer renderer = engine2.canvas;
            int half = engine2.screenWidth / 2;
            renderer.addTouchRegion(half, 0, half, engine2.screenHeight, 140101, 24);
            if (tutorial.pageIndex > 0) {
                GameState engine3 = GS60_Android_Main.gameState;
                int backX = panelX + halfButton;
                engine3.drawInView(backX, buttonY, button, button, backX, buttonY, button, button, 140100, 50, button / 3);
                Renderer renderer1 = GS60_Android_Main.gameState.canvas;
                TiledBitmap image = tutorial.backImage;
                int left = backX << 14;
                int top = buttonY << 14;
                int right = backX + button << 14;
                int bottom = buttonY + button << 14;
                int texture = forwardWidth << 14;
                renderer1.drawTexturedQuad(image, left, top, right, top, left, bottom, right, bottom, 0, 0, texture, texture, 16777215);
                GS60_Android_Main.gameState.canvas.popTransform();
            }
            // The last page shows the close image in the forward button's place.
            if (tutorial.pageIndex < tutorial.pageCount - 1) {
                GameState engine3 = GS60_Android_Main.gameState;
                int forwardX = panelX + panelWidth - (halfButton + button);
                engine3.drawInView(forwardX, buttonY, button, button, forwardX, buttonY, button, button, 140101, 50, button / 3);
                Renderer renderer1 = GS60_Android_Main.gameState.canvas;
                TiledBitmap image = tutorial.forwardImage;
                int left = forwardX << 14;
                int top = buttonY << 14;
                int right = forwardX + button << 14;
                int bottom = buttonY + button << 14;
                int texture = forwardWidth << 14;
                renderer1.drawTexturedQuad(image, left, top, right, top, left, bottom, right, bottom, 0, 0, texture, texture, 16777215);
                GS60_Android_Main.gameState.canvas.popTransform();
            } else {
                GameState engine3 = GS60_Android_Main.gameState;
                int closeX = panelX + panelWidth - (halfButton + button);
                engine3.drawInView(closeX, buttonY, button, button, closeX, buttonY, button, button, 140101, 50, button / 3);
                Renderer renderer1 = GS60_Android_Main.gameState.canvas;
                TiledBitmap image = tutorial.closeImage;
                int left = closeX << 14;
                int top = buttonY << 14;
                int right = closeX + button << 14;
                int bottom = buttonY + button << 14;
                int texture = forwardWidth << 14;
                renderer1.drawTexturedQuad(image, left, top, right, top, left, bottom, right, bottom, 0, 0, texture, texture, 16777215);
                GS60_Android_Main.gameState.canvas.popTransform();
            }
            int pages = tutorial.pageCount;
            // The dot row is centred in the panel; its width is pages dots plus pages-1 gaps.
            int dotsX = (panelWidth - ((pages - 1) * dotGap + pages * dot)) / 2 + panelX;
            for (int page = 0; page < tutorial.pageCount; page++) {
                int dotX = androidx.compose.ui.text.input.a_2.g(dot, dotGap, page, dotsX);
                TiledBitmap image = page == tutorial.pageIndex ? tutorial.dotCurrentImage : tutorial.dotOtherImage;
                Renderer renderer1 = GS60_Android_Main.gameState.canvas;
                int left = dotX << 14;
                int top = dotY << 14;
                int size = dot << 14;
                int right = left + size;
                int bottom = top + size;
                int texture = dotWidth << 14;
                renderer1.drawTexturedQuad(image, left, top, right, top, left, bottom, right, bottom, 0, 0, texture, texture, 16777215);
            }
            GameState engine3 = GS60_Android_Main.gameState;
            if (engine3.view.menuOpen) {
                engine3.ratingPrompt.render();
            }
            GS60_Android_Main.gameState.setLayoutFlags(layer, true);
        }
        int mode = this.gameMode;
        // Press and drag modes keep frames at 16 ms so the dragged card follows the finger.
        if (mode == 1 || mode == 2) {
            GameState engine1 = GS60_Android_Main.gameState;
            if (16 < engine1.frameDelay) {
                engine1.frameDelay = 16;
            }
        }
    }

    /**
     * A useful tap restarts the action clock, so finishAnimation's action_time is measured from
     * here.
     */
    public final void registerUsefulTap() {
        usefulTaps++;
        actionStartTime = playTime;
    }

    /**
     * Counts a move committed to history (UndoStack.recordSnapshot); the undo of a trial move
     * takes it back.
     */
    public final void markMoved() {
        moveCount++;
    }

    /**
     * getCardOffset packs x in the high 32 bits and y in the low 32. When the stack's scale
     * differs from baseScale both halves are scaled by scale/16384: (20, 30) at scale 8192 becomes
     * (10, 15).
     */
    public final long scaledCardOffset(CardStack stack, int pile, int index) {
        long offset = getCardOffset(stack, pile, index);
        int scale = stack.scale;
        if (scale != GS60_Android_Main.gameState.baseScale) {
            long factor = scale;
            offset = ((long) (int) ((int) (offset >> 32) * factor >> 14) << 32) + (int) ((int) offset * factor >> 14);
        }
        return offset;
    }

    /**
     * Moves the cards from index upward in pile onto destination at once, without animation.
     * Outside simulation it takes three weighted score samples before and after: foundation weight
     * only, all weights zero, and the two tap weights. Their change is the points gained, which
     * picks a sound and adds a popup at the destination's top card. Flag bits 0x18 burst at the
     * source card, 0x20 at the destination.
     */
    public final void placeCard(int pile, int index, int destination, int flags) {
        Card card = board.piles[pile].cardAt(index);
        card.pile = pile;
        if (!simulating && (flags & 0x18) != 0) {
            int screenX = card.screenX;
            GameKeyHandler view = GS60_Android_Main.gameState.view;
            burstEffect(screenX + view.originX, card.screenY + view.originY);
        }
        // Foundation total before the move, so updateCombo can score the cards it adds.
        int foundation = getPileSum();
        int baseBefore;
        int foundationBefore;
        int tapsBefore;
        if (!simulating) {
            foundationBefore = computeScore(0, 0, 0, 0, 16384, 0, 0, 0, true);
            baseBefore = computeScore(0, 0, 0, 0, 0, 0, 0, 0, true);
            tapsBefore = computeScore(0, 0, 0, 0, 0, 16384, 16384, 0, true);
        } else {
            tapsBefore = 0;
            foundationBefore = 0;
            baseBefore = 0;
        }
        CardStack[] piles = board.piles;
        piles[pile].moveTo(index, piles[destination]);
        if (!simulating) {
            updateCombo(foundation);
            if (gameType == 3 && destination >= 4 && destination <= 7) {
                GS60_Android_Main.gameState.foundationMask |= 1 << destination - 4;
            }
            int pileFlags = ((CardPile[]) this.layouts.storage)[pile].flags;
            if (!fastForwarding || (ruleFlags & 0x100000) == 0) {
                int foundationAfter = computeScore(0, 0, 0, 0, 16384, 0, 0, 0, true);
                int baseAfter = computeScore(0, 0, 0, 0, 0, 0, 0, 0, true);
                int gained = foundationAfter + baseAfter + computeScore(0, 0, 0, 0, 0, 16384, 16384, 0, true) - foundationBefore - baseBefore - tapsBefore;
                // Any loss plays the score-down sound; otherwise a foundation gain plays moveGood2
                // with an optional vibration, and a gain in base points alone plays moveGood1.
                if (gained < 0) {
                    GameState engine = GS60_Android_Main.gameState;
                    engine.soundManager.play(engine.soundScoreDown, 50);
                } else if (foundationAfter - foundationBefore > 0) {
                    GameState engine = GS60_Android_Main.gameState;
                    engine.soundManager.play(engine.moveGood2Sound, 50);
                    if (GS60_Android_Main.gameState.vibrationEnabled) {
                        GS60_Android_Main.instance.getClass();
                        GS60_Android_Main.vibrateBriefly();
                    }
                } else if (baseAfter - baseBefore > 0) {
                    GameState engine = GS60_Android_Main.gameState;
                    engine.soundManager.play(engine.moveGood1Sound, 50);
                }
                if (gained != 0) {
                    CardStack stack = board.piles[destination];
                    long position = stack.position(this, destination, ((CardPile[]) this.layouts.storage)[destination], ((Vector) stack.cards).size() - 1);
                    GameKeyHandler view = GS60_Android_Main.gameState.view;
                    int x = (int) (position >> 32) + view.originX;
                    int centerX = cardWidth / 2 + x;
                    int y = (int) position + view.originY;
                    addScorePopup(gained, centerX, cardHeight / 2 + y, 0);
                }
            }
        }
        if (!simulating && (flags & 0x20) != 0) {
            CardStack stack = board.piles[destination];
            long position = stack.position(this, destination, ((CardPile[]) this.layouts.storage)[destination], ((Vector) stack.cards).size() - 1);
            GameKeyHandler view = GS60_Android_Main.gameState.view;
            burstEffect((int) (position >> 32) + view.originX, (int) position + view.originY);
        }
        GS60_Android_Main.gameState.requestRedraw(1);
    }

    /** Hit-tests the point, optionally retrying a few nearby points when nothing was found. */
    public final void hitTest(CardRef ref, int x, int y, boolean widen) {
        board.findCardAt(this, ref, x, y, layouts);
        if (widen) {
            if (ref.pile >= 0) {
                return;
            }
            // Retries go up half a card, then up a quarter and a quarter to each side, then up and
            // left by half. With cardWidth 80 and cardHeight 120 they test (x, y-60), (x-20,
            // y-30), (x+20, y-30) and (x-40, y-60).
            board.findCardAt(this, ref, x, y - (cardHeight >> 1), layouts);
            if (ref.pile >= 0) {
                return;
            }
            board.findCardAt(this, ref, x - (cardWidth >> 2), y - (cardHeight >> 2), layouts);
            if (ref.pile >= 0) {
                return;
            }
            board.findCardAt(this, ref, x + (cardWidth >> 2), y - (cardHeight >> 2), layouts);
            if (ref.pile >= 0) {
                return;
            }
            board.findCardAt(this, ref, x - (cardWidth >> 1), y - (cardHeight >> 1), layouts);
        }
    }

    /**
     * Moves only the top card, first recording its source pile in card.pile, and asks for a
     * redraw; there is no score, sound or animation here.
     */
    public final void moveTopCard(int pile, int destination) {
        ((Card) ((Vector) this.board.piles[pile].cards).lastElement()).pile = pile;
        BoardState board = this.board;
        int index = pileSize(pile) - 1;
        CardStack[] piles = board.piles;
        piles[pile].moveTo(index, piles[destination]);
        GS60_Android_Main.gameState.requestRedraw(1);
    }

    /**
     * Undoes the one trial move showPreview left on cardHistory and puts the cursor back; without
     * a preview it does nothing.
     */
    public final void cancelPreview() {
        if (previewActive) {
            previewActive = false;
            cardHistory.undo(false);
            cardIndex = savedCursor;
        }
    }

    public final int verticalSpacing() {
        int scale = this.scaleY;
        int height = cardHeight;
        int tier = heightTier;
        return (androidx.compose.ui.text.input.a_2.g(height, tier, scale, 8192) >> 14) - tier;
    }

    /**
     * Applies the move to targetPile as a kept trial: tryMoveRun mode 0 does not undo, simulating
     * silences effects, and previewActive is set only if the move was accepted, so cancelPreview
     * undoes only what exists. Rule 0x800, or a target equal to the source, shows nothing.
     */
    public final void showPreview() {
        if ((ruleFlags & 0x800) == 0) {
            int pile = this.targetPile;
            if (pile != selection.pile) {
                CardRef target = this.target;
                target.pile = pile;
                target.index = ((Vector) board.piles[pile].cards).size() - 1;
                simulating = true;
                int result = tryMoveRun(target, 0, 1);
                simulating = false;
                if ((result & 0x40) != 0) {
                    previewActive = true;
                }
            }
        }
    }

    public final int horizontalSpacing() {
        int scale = this.scaleX;
        int width = cardWidth;
        int tier = widthTier;
        return (androidx.compose.ui.text.input.a_2.g(width, tier, scale, 8192) >> 14) - tier;
    }

    public final int pileSize(int pile) {
        return ((Vector) board.piles[pile].cards).size();
    }

    /**
     * Sets layout and rules for a game. Scales arrive in thousandths and become 14-bit fixed
     * point: 1250 gives 1250*16384/1000 = 20480. Each tier is the index of the first limit the
     * screen size is below; the loops have no bound, so each limits array needs an entry above any
     * screen size. originY is 1 unless originLimits gives a tier.
     */
    public final void initBoard(ScratchBuffer layoutSet, BoardState templateBoard, int decks, int horizontalScale, int verticalScale, int type, int variants, int flags, int[] heightLimits, int[] widthLimits,
            int[] originLimits, int firstPile, int spacing) {
        this.startPile = firstPile;
        this.layouts = layoutSet;
        this.dealLayout = templateBoard;
        deckCount = decks;
        scaleX = (horizontalScale << 14) / 1000;
        scaleY = (verticalScale << 14) / 1000;
        layoutSpacing = spacing;
        scriptStep = 0;
        gameType = (byte) type;
        this.variantCount = variants;
        if (variants != 0) {
            variantChoices = new byte[variants];
            savedVariants = new byte[variants];
        }
        ruleFlags = flags;
        startingScore = 0;
        winScore = 0;
        stockScore = 0;
        pointsPerTap = 0;
        pointsPerUndo = 0;
        pointsPerFoundationCard = 0;
        comboPoints = 0;
        timeBonusMax = 0;
        timeBonusMid = 0;
        timeBonusMidTime = 1000;
        timeBonusEndTime = 2000;
        drawCount = 0;
        bonusCounter = 0;
        int tier;
        for (tier = 0; GS60_Android_Main.gameState.screenWidth >= widthLimits[tier]; tier++) {}
        widthTier = tier;
        int heightIndex = 0;
        while (true) {
            GameState engine = GS60_Android_Main.gameState;
            if (engine.screenHeight < heightLimits[heightIndex]) {
                heightTier = heightIndex;
                engine.view.originY = 1;
                if (originLimits != null) {
                    int originIndex = 0;
                    while (true) {
                        GameState engine1 = GS60_Android_Main.gameState;
                        if (engine1.screenHeight < originLimits[originIndex]) {
                            engine1.view.originY = originIndex;
                            break;
                        }
                        originIndex++;
                    }
                }
                savedWidthTier = widthTier;
                savedHeightTier = heightTier;
                simulating = false;
                previewActive = false;
                autoCompleteAsked = false;
                return;
            }
            heightIndex++;
        }
    }

    /**
     * Starts the fly of the marked run to destination. A running fly is finished first, the lowest
     * marked index becomes the selection and drag origin, and the end point is destination's top
     * card, lifted unless the pile is empty or its layout has flag 0x8000. finishAnimation commits
     * the move when the fly ends.
     */
    public final void startHint(int destination) {
        CardRef target = this.target;
        target.pile = destination;
        target.index = ((Vector) this.board.piles[destination].cards).size() - 1;
        finishAnimation(true);
        int lift = 0;
        this.cardIndex = 0;
        int cursor;
        while (true) {
            cursor = this.cardIndex;
            if (cursor >= 104 || markedCards[cursor]) {
                break;
            }
            cursor++;
            this.cardIndex = cursor;
        }
        CardRef selection = this.selection;
        selection.index = cursor;
        int source = selection.pile;
        CardRef origin = this.dragOrigin;
        origin.pile = source;
        origin.index = cursor;
        BoardState board = this.board;
        int selected = selection.pile;
        long start = board.piles[selected].position(this, selected, ((CardPile[]) this.layouts.storage)[selected], selection.index);
        int startX = (int) (start >> 32);
        int startY = (int) start;
        dragX = startX;
        dragStartX = startX;
        this.dragY = startY;
        dragStartY = startY;
        BoardState board1 = this.board;
        int destinationPile = target.pile;
        CardStack stack = board1.piles[destinationPile];
        int lastIndex = pileSize(destinationPile) - 1;
        int destinationPile1 = target.pile;
        long end = stack.position(this, destinationPile1, ((CardPile[]) this.layouts.storage)[destinationPile1], lastIndex);
        int endX = (int) (end >> 32);
        int endY = (int) end;
        if (lastIndex >= 0) {
            ScratchBuffer layouts = this.layouts;
            int targetIndex = target.pile;
            if ((((CardPile[]) layouts.storage)[targetIndex].flags & 0x8000) == 0) {
                // The lift is the stack offset scaled by the destination stack's scale, combined
                // with cardHeight and heightTier.
                int offset = (int) ((long) stackOffset * stack.scale >> 14);
                lift = androidx.compose.ui.text.input.a_2.g(cardHeight, heightTier, offset, 8192) >> 14;
            }
        }
        dragEndX = endX;
        // Distance is measured in card widths in 14-bit fixed point, so the duration does not
        // depend on screen size.
        int finalY = dragEndY = endY + lift;
        int deltaX = endX - dragStartX << 14;
        int width = cardWidth;
        int normalX = deltaX / width;
        int normalY = (finalY - dragStartY << 14) / width;
        GameState engine = GS60_Android_Main.gameState;
        long squaredX = normalX;
        long squaredY = normalY;
        engine.getClass();
        int distance = GameState.sqrt((int) (squaredX * squaredX >> 14) + (int) (squaredY * squaredY >> 14));
        GameState engine1 = GS60_Android_Main.gameState;
        boolean fast = engine1.hasScoreBonus;
        // Duration is a base of 300*300/1000 = 90 ms, or 45 ms with hasScoreBonus outside a
        // tutorial, plus a part that grows with the distance.
        animDuration = (fast && !engine1.adState.tutorialMode ? 150 : 300) * 300 / 1000 + (MathHelpers.scaleProduct(200, !fast || engine1.adState.tutorialMode ? 300 : 150, 1000, distance) >> 14);
        dragging = true;
        animStartTime = (int) SystemClock.uptimeMillis();
        animating = true;
        GS60_Android_Main.gameState.requestRedraw(1);
    }

    /**
     * Starts a deal from seed, or from a clock-derived seed when it is 0. The game is marked
     * started unless a tutorial is pending, the cursor goes to startPile, a fresh UndoStack
     * begins, and this game's score and move totals in gameState are zeroed. resetStats also
     * clears the counters and play time; load passes false to keep the saved ones.
     */
    public final void newDeal(int seed, boolean resetStats) {
        usedAutoComplete = false;
        pendingRedraws = 0;
        GameState engine = GS60_Android_Main.gameState;
        boolean[] started = engine.gamesStarted;
        byte type = this.gameType;
        boolean wasStarted = started[type - 1];
        if (engine.tutorialPending) {
            engine.view.tutorialMode = true;
        } else {
            engine.view.tutorialMode = false;
            started[type - 1] = true;
        }
        int next;
        // Without a given seed, derive one from the clock with an xorshift mix.
        for (; seed == 0; seed = next % 1000000) {
            next = (int) SystemClock.uptimeMillis();
            long state = next;
            for (int round = 0; round < 20; round++) {
                long mixed = state ^ state >> 12;
                long shifted = mixed ^ mixed << 25;
                state = shifted ^ shifted >> 27;
                next = (int) (2685821657736338717L * state) & 0x7fffffff;
            }
        }
        // A derived seed is masked non-negative and reduced modulo 1000000, so it lies between 1
        // and 999999 and takes the shuffled path in deal.
        dealSeed = seed;
        deal(seed);
        endMove();
        setPileIndex(startPile);
        gameOver = false;
        int dealTarget = getScoreAt(false);
        GS60_Android_Main.gameState.registerDeal(this.gameType, dealTarget);
        cardHistory = null;
        cardHistory = new UndoStack(this.board);
        if (resetStats) {
            actionStartTime = playTime;
            actionCount = 0;
            flipCount = 0;
            moveCount = 0;
            usefulTaps = 0;
            lastUsefulTaps = 0;
            undoCount = 0;
            uselessTaps = 0;
            savedCounter = 0;
            comboScore = 0;
            timerMillis = 0;
            extraCounter = 0;
        }
        GS60_Android_Main.gameState.view.getClass();
        GameState engine1 = GS60_Android_Main.gameState;
        int[] scores = engine1.gameScores;
        int gameIndex = this.gameType - 1;
        scores[gameIndex] = 0;
        engine1.gameMoves[gameIndex] = 0;
        if (resetStats) {
            playTime = 0;
            actionStartTime = playTime;
        }
        lastSuit = -1;
        lastRank = -1;
        selectedCount = 0;
    }

    /**
     * Commits a finished drag fly and reports it. tryMoveRun with minLevel 0 applies the drop,
     * then the counters taken before tell the action's kind: a move first, else a deck flip, a
     * useful tap or a useless tap. One analytics event goes out for the first that changed, none
     * if nothing did. action_time is whole seconds since actionStartTime, 0 when that was never
     * set.
     */
    public final void finishAnimation(boolean notify) {
        if (this.dragging && animating) {
            animating = false;
            int scoreBefore = GS60_Android_Main.gameState.adState.totalScore(false);
            SolitaireBoard active = GS60_Android_Main.gameState.adState;
            int startTime = active.actionStartTime;
            int flips = active.flipCount;
            int moves = active.moveCount;
            int taps = active.usefulTaps;
            int useless = active.uselessTaps;
            CardRef target = this.target;
            tryMoveRun(target, 0, 0);
            onCardMoved(target.pile, target.index);
            SolitaireBoard active1 = GS60_Android_Main.gameState.adState;
            int actionNumber = active1.actionCount + 1;
            int actionTime;
            if (startTime == 0) {
                actionTime = 0;
            } else {
                // playTime 95000 with a start of 92500 gives 2500/1000 = 2 seconds.
                actionTime = (active1.playTime - startTime) / 1000;
            }
            int actionScore = active1.totalScore(false) - scoreBefore;
            // The move counted itself when it was committed (markMoved).
            GameState engine = GS60_Android_Main.gameState;
            SolitaireBoard active2 = engine.adState;
            if (active2.moveCount - moves != 0) {
                AnalyticsEvent event = EventFactory.createEvent(engine.analytics, "game_action:completed", "action_type", "move_card");
                event.putLong(actionNumber, "action_num");
                event.putLong(actionTime, "action_time");
                event.putLong(actionScore, "action_score");
                event.send();
                GS60_Android_Main.gameState.adState.actionCount++;
            } else if (active2.flipCount - flips != 0) {
                AnalyticsEvent event = EventFactory.createEvent(engine.analytics, "game_action:completed", "action_type", "flip_card_deck");
                event.putLong(actionNumber, "action_num");
                event.putLong(actionTime, "action_time");
                event.putLong(actionScore, "action_score");
                event.send();
                GS60_Android_Main.gameState.adState.actionCount++;
            } else if (active2.usefulTaps - taps != 0) {
                AnalyticsEvent event = EventFactory.createEvent(engine.analytics, "game_action:completed", "action_type", "tap_card_useful");
                event.putLong(actionNumber, "action_num");
                event.putLong(actionTime, "action_time");
                event.putLong(actionScore, "action_score");
                event.send();
                GS60_Android_Main.gameState.adState.actionCount++;
            } else if (active2.uselessTaps - useless != 0) {
                AnalyticsEvent event = EventFactory.createEvent(engine.analytics, "game_action:completed", "action_type", "tap_card_useless");
                event.putLong(actionNumber, "action_num");
                event.putLong(actionTime, "action_time");
                event.putLong(actionScore, "action_score");
                event.send();
                GS60_Android_Main.gameState.adState.actionCount++;
            }
            // notify ends the move animation at once through endAnimation instead of letting
            // stepDeal finish it.
            if (notify) {
                moveAnimation = true;
                endAnimation();
            }
            endMove();
            GS60_Android_Main.gameState.requestRedraw(1);
        }
    }

    /**
     * Says whether this auto-move tap is new rather than a repeat. It is a repeat only when
     * history grew by exactly one entry since the last call, rank and kind match the last card,
     * the card sits on the pile the last move went to, and no undo happened in between. A new tap
     * empties pileBuffer; the history position is stored either way.
     */
    public final boolean hasChanged(CardRef ref, Card card) {
        int previous = lastHistoryCount;
        boolean changed = true;
        int count = cardHistory.position;
        boolean differs = previous + 1 != count;
        int rank = lastRank;
        byte cardRank = card.code;
        if (rank != cardRank) {
            differs = true;
        }
        int suit = lastSuit;
        byte cardSuit = card.kind;
        if (suit != cardSuit) {
            differs = true;
        }
        if (lastCard != ref.pile) {
            differs = true;
        }
        int undo = lastUndoCount;
        int undos = undoCount;
        if (undo == undos) {
            changed = differs;
        }
        if (changed) {
            lastRank = cardRank;
            lastSuit = cardSuit;
            lastUndoCount = undos;
            selectedCount = 0;
        }
        lastHistoryCount = count;
        return changed;
    }

    public void animateJoker() {}

    public final boolean isPileEmpty(int pile) {
        return ((Vector) board.piles[pile].cards).size() == 0;
    }

    public void onJokerTapped() {}

    /**
     * True when every card is face up and ranks never rise from bottom to top, ranks below
     * baseRank counting 13 higher; an empty pile is true. With baseRank 3 a 2 counts as 15, so 2,
     * K, 5 (15, 13, 5) passes.
     */
    public final boolean isDescendingRun(int pile, int baseRank) {
        int previous = 99;
        int index = 0;
        while (index < pileSize(pile)) {
            Card card = cardAt(pile, index);
            if (!card.hasTail) {
                return false;
            }
            int rank = card.code;
            if (rank < baseRank) {
                rank += 13;
            }
            if (rank > previous) {
                return false;
            }
            index++;
            previous = rank;
        }
        return true;
    }

    public void onPauseHook() {}

    /**
     * Applies result bits while the game is running: 0x10 wins (recordWin, onGameOver), 8 loses,
     * and 0x40 records the move through afterMove unless a script runs, because updateScript calls
     * afterMove when the script ends. Game over starts a 500 ms gameOverDelay and makes later
     * calls do nothing. With both 0x10 and 8 set, onGameOver runs twice and the game ends as lost.
     */
    public final void applyFlags(int flags) {
        if (!gameOver) {
            if ((flags & 0x10) != 0) {
                gameWon = true;
                gameOver = true;
                GS60_Android_Main.gameState.recordWin(gameType - 1);
                onGameOver();
            }
            if ((flags & 8) != 0) {
                gameWon = false;
                gameOver = true;
                onGameOver();
            }
            if ((flags & 0x40) != 0 && scriptStep == 0) {
                afterMove();
            }
            if (gameOver) {
                gameOverDelay = 500;
            }
        }
    }

    /**
     * Subclass hook from registerTap: true exempts the tap from the useless-tap count.
     */
    public boolean tryFoundation(int pile, int destination, boolean drop) {
        return false;
    }

    public void onAction(int pile) {}

    public void onCardMoved(int pile, int index) {}

    public final boolean allowsFreeMoves() {
        return (ruleFlags & 2) != 0;
    }

    public final void touchPile(int pile) {
        ((CardPile[]) layouts.storage)[pile].getClass();
    }

    public final void setPileSymbol(int pile, char symbol) {
        ((CardPile[]) layouts.storage)[pile].glyph = symbol;
    }

    public final void setValue(int pile, int tag) {
        board.reserveBytes[pile] = (byte) tag;
    }

    /**
     * Animates count cards off the top of from onto to, one at a time, so a moved run lands in
     * reverse order. Bits 1 or 4 turn cards face up, otherwise face down; bit 8 bursts at the
     * source; bits 0x30 are kept on the card. A card that changes neither pile nor face is
     * skipped. While simulating nothing happens. Returns true when any card was animated.
     */
    public final boolean moveCards(int from, int to, int count, int flags) {
        if (gameType == 3 && to >= 4 && to <= 7) {
            GS60_Android_Main.gameState.foundationMask |= 1 << to - 4;
        }
        GameState engine = GS60_Android_Main.gameState;
        if (engine.hasScoreBonus) {
            boolean tutorial = engine.adState.tutorialMode;
        }
        boolean moved;
        if (!simulating) {
            moveAnimation = true;
            if (!animationRunning) {
                animDelay = 1;
                animationRunning = true;
                animationDone = false;
                dealStep = -1;
                animationTime = 0;
                // A new move animation starts only when none runs; further moves before it ends
                // keep adding delay to it.
                lastAnimTick = (int) SystemClock.uptimeMillis();
            }
            GameState engine1 = GS60_Android_Main.gameState;
            int step = MathHelpers.scaleChain(1500, engine1.hasScoreBonus && !engine1.adState.tutorialMode ? 150 : 300, 1000, 400, 1000);
            moved = false;
            for (int moveIndex = 0; moveIndex < count; moveIndex++) {
                int top = ((Vector) board.piles[from].cards).size() - 1;
                Card card = board.piles[from].cardAt(top);
                card.screenX = cardX(from, top);
                card.screenY = cardY(from, top);
                int foundationBefore = computeScore(0, 0, 0, 0, 16384, 0, 0, 0, true);
                int baseBefore = computeScore(0, 0, 0, 0, 0, 0, 0, 0, true);
                int tapsBefore = computeScore(0, 0, 0, 0, 0, 16384, 16384, 0, true);
                int foundation = getPileSum();
                CardStack stack = board.piles[from];
                long position = stack.position(this, from, ((CardPile[]) this.layouts.storage)[from], ((Vector) stack.cards).size() - 1);
                if (from != to) {
                    moveTopCard(from, to);
                }
                CardStack destination = board.piles[to];
                Card moving = destination.cardAt(((Vector) destination.cards).size() - 1);
                if ((flags & 8) != 0) {
                    int screenX = moving.screenX;
                    GameKeyHandler view = GS60_Android_Main.gameState.view;
                    burstEffect(screenX + view.originX, moving.screenY + view.originY);
                }
                // wasFaceUp keeps the card's face from before the move for its animation.
                boolean wasFaceUp = moving.wasFaceUp = moving.hasTail;
                boolean faceUp;
                if ((flags & 5) != 0) {
                    faceUp = true;
                } else {
                    faceUp = false;
                }
                if (from != to || faceUp != wasFaceUp) {
                    if (faceUp) {
                        setFaceUp(moving);
                    } else {
                        setFaceDown(moving);
                    }
                    moving.startX = moving.screenX;
                    moving.startY = moving.screenY;
                    moving.delay = animDelay;
                    moving.animating = true;
                    // Other moves get 1073741823 as duration; only a flip of one card in place
                    // gets 800*300/1000 = 240 ms, or 120 ms with hasScoreBonus outside a tutorial.
                    moving.duration = 1073741823;
                    if (from == to && count == 1) {
                        GameState engine2 = GS60_Android_Main.gameState;
                        moving.duration = 800 * (engine2.hasScoreBonus && !engine2.adState.tutorialMode ? 150 : 300) / 1000;
                    }
                    updateCombo(foundation);
                    int foundationAfter = computeScore(0, 0, 0, 0, 16384, 0, 0, 0, true);
                    int baseAfter = computeScore(0, 0, 0, 0, 0, 0, 0, 0, true);
                    int gained = foundationAfter + baseAfter + computeScore(0, 0, 0, 0, 0, 16384, 16384, 0, true) - foundationBefore - baseBefore - tapsBefore;
                    if (gained != 0) {
                        int pileFlags = ((CardPile[]) this.layouts.storage)[from].flags;
                        if (!fastForwarding || (ruleFlags & 0x100000) == 0) {
                            // Points show at once for a source layout with flag 0x400000;
                            // otherwise they ride on the card as pendingPoints and pendingSound,
                            // and pendingScore turns them into a popup once animation stops.
                            if ((pileFlags & 0x400000) != 0) {
                                GameKeyHandler view = GS60_Android_Main.gameState.view;
                                int x = (int) (position >> 32) + view.originX;
                                int centerX = cardWidth / 2 + x;
                                int y = (int) position + view.originY;
                                addScorePopup(gained, centerX, cardHeight / 2 + y, animDelay);
                            } else {
                                moving.pendingPoints = gained;
                                if (gained < 0) {
                                    GameState engine2 = GS60_Android_Main.gameState;
                                    engine2.soundManager.play(engine2.soundScoreDown, 50);
                                } else if (foundationAfter - foundationBefore > 0) {
                                    GameState engine2 = GS60_Android_Main.gameState;
                                    moving.pendingSound = engine2.moveGood2Sound;
                                    if (engine2.vibrationEnabled) {
                                        GS60_Android_Main.instance.getClass();
                                        GS60_Android_Main.vibrateBriefly();
                                    }
                                } else if (baseAfter - baseBefore > 0) {
                                    moving.pendingSound = GS60_Android_Main.gameState.moveGood1Sound;
                                }
                            }
                        }
                    }
                    moving.effectFlags = flags & 0x30;
                    animDelay += step;
                    moved = true;
                }
            }
            GS60_Android_Main.gameState.dirty = false;
        } else {
            moved = false;
        }
        return moved;
    }

    public void onInit() {}

    /**
     * Writes version 4 of the format load reads: marker, version, seed (0 unless full),
     * optionFlag, variant choices and ten counters, then for a full save the history, after ending
     * any input mode so no preview is stored. Exceptions are dropped.
     */
    public final void save(BufferedOutputStream stream, boolean full) {
        try {
            GS60_Android_Main.gameState.getClass();
            GameState.writeInt(stream, Integer.MAX_VALUE);
            GS60_Android_Main.gameState.getClass();
            GameState.writeInt(stream, 4);
            GameState engine = GS60_Android_Main.gameState;
            int index = 0;
            int seed = full ? dealSeed : 0;
            engine.getClass();
            GameState.writeInt(stream, seed);
            GameState engine1 = GS60_Android_Main.gameState;
            boolean option = optionFlag;
            engine1.getClass();
            GameState.writeBoolean(stream, option);
            for (; index < variantCount; index++) {
                GameState engine2 = GS60_Android_Main.gameState;
                byte choice = variantChoices[index];
                engine2.getClass();
                GameState.writeByte(stream, choice);
            }
            GameState engine2 = GS60_Android_Main.gameState;
            int actions = this.actionCount;
            engine2.getClass();
            GameState.writeInt(stream, actions);
            GameState engine3 = GS60_Android_Main.gameState;
            int flips = this.flipCount;
            engine3.getClass();
            GameState.writeInt(stream, flips);
            GameState engine4 = GS60_Android_Main.gameState;
            int moves = this.moveCount;
            engine4.getClass();
            GameState.writeInt(stream, moves);
            GameState engine5 = GS60_Android_Main.gameState;
            int taps = this.usefulTaps;
            engine5.getClass();
            GameState.writeInt(stream, taps);
            GameState engine6 = GS60_Android_Main.gameState;
            int undos = undoCount;
            engine6.getClass();
            GameState.writeInt(stream, undos);
            GameState engine7 = GS60_Android_Main.gameState;
            int useless = this.uselessTaps;
            engine7.getClass();
            GameState.writeInt(stream, useless);
            GameState engine8 = GS60_Android_Main.gameState;
            int combo = this.comboScore;
            engine8.getClass();
            GameState.writeInt(stream, combo);
            GameState engine9 = GS60_Android_Main.gameState;
            int timer = this.timerMillis;
            engine9.getClass();
            GameState.writeInt(stream, timer);
            GameState engine10 = GS60_Android_Main.gameState;
            int time = playTime;
            engine10.getClass();
            GameState.writeInt(stream, time);
            GameState engine11 = GS60_Android_Main.gameState;
            int counter = this.savedCounter;
            engine11.getClass();
            GameState.writeInt(stream, counter);
            if (full) {
                SolitaireBoard active = GS60_Android_Main.gameState.adState;
                if (active.gameMode != 0) {
                    active.endMove();
                }
                cardHistory.save(stream, board);
            }
        } catch (Exception e) {}
    }

    /**
     * Ends the running animation. After moves it clears card delays, asks computeHintBonus for end
     * bits and, unless that started another animation, applies them and resets the cursor. After a
     * deal it puts the cursor on startPile's top card, starts a new UndoStack so the deal cannot
     * be undone, and saves unless saveSuppressed.
     */
    public final void endAnimation() {
        animationRunning = false;
        GS60_Android_Main.gameState.replayDeal = false;
        if (moveAnimation) {
            // Start delays left on cards by moveCards are cleared.
            for (int pile = this.board.columnCount - 1; pile >= 0; pile--) {
                for (int index = ((Vector) this.board.piles[pile].cards).size() - 1; index >= 0; index--) {
                    Card card = this.board.piles[pile].cardAt(index);
                    if (card.delay != 0) {
                        card.delay = 0;
                    }
                }
            }
            int flags = computeHintBonus();
            // If computeHintBonus started another animation, the end flags wait for that one to
            // finish.
            if (!animationRunning) {
                applyFlags(flags);
                int current = this.board.activePile;
                if (current != -1) {
                    setPileIndex(current);
                }
            }
        } else {
            BoardState board = this.board;
            int start = this.startPile;
            cardIndex = ((Vector) board.piles[start].cards).size() - 1;
            getScoreAt(false);
            cardHistory = null;
            dealSettled = true;
            onPauseHook();
            cardHistory = new UndoStack(this.board);
            GameState engine = GS60_Android_Main.gameState;
            if (!engine.saveSuppressed) {
                engine.saveGame();
            }
        }
    }

    /**
     * Builds a new BoardState shaped like dealLayout and puts deckCount full decks, each card face
     * down, into stockPile. Seeds from -100 up are shuffled; lower seeds give an ordered deck.
     * Template reserve bytes are copied, and dealStep 2 lets stepDeal deal on its third call.
     */
    public final void deal(int seed) {
        animationRunning = true;
        moveAnimation = false;
        autoCompleteArmed = true;
        this.board = null;
        BoardState template;
        this.board = new BoardState((template = this.dealLayout).columnCount, template.reserveLength, deckCount);
        int decks = deckCount;
        Vector vector = new Vector<>();
        if (seed >= -100) {
            for (int deckIndex = 0; deckIndex < decks; deckIndex++, deckIndex = (byte) deckIndex) {
                for (int rank = 1; rank <= 13; rank++, rank = (byte) rank) {
                    for (int suit = 1; suit <= 4; suit++, suit = (byte) suit) {
                        vector.addElement(new Card(false, (byte) rank, (byte) suit));
                    }
                }
            }
            // Linear congruential shuffle, so a seed always gives the same deal.
            int random = seed;
            // Each pass draws a random card from the first size cards and appends it, shifting
            // earlier draws down one place, so the final order is the order of the draws. The draw
            // is bits 16-30 of the state modulo size.
            for (int size = vector.size(); size > 0; size--) {
                random = random * 214013 + 2531011;
                int pick = (random >> 16 & 0x7fff) % size;
                Card card = (Card) vector.elementAt(pick);
                int last = size - 1;
                vector.setElementAt((Card) vector.elementAt(last), pick);
                vector.removeElementAt(last);
                vector.addElement(card);
            }
        } else {
            // Ordered deck: the first rank is -seed % 100, then ranks step up for seeds -101 to
            // -200 or down below -200, wrapping between 1 and 13, four kinds per rank. Seed -105
            // gives 5, 6, ... 13, 1, ... 4; seed -205 gives 5, 4, ... 1, 13, ... 6.
            int direction;
            if (seed < -200) {
                direction = -1;
            } else {
                direction = 1;
            }
            for (int deckIndex = 0; deckIndex < decks; deckIndex++, deckIndex = (byte) deckIndex) {
                byte rank = (byte) ((byte) (-seed % 100) - direction);
                for (int count = 13; count >= 1; count--, count = (byte) count) {
                    rank += direction;
                    if (rank < 1) {
                        rank = 13;
                    }
                    if (rank > 13) {
                        rank = 1;
                    }
                    for (int suit = 1; suit <= 4; suit++, suit = (byte) suit) {
                        vector.addElement(new Card(false, rank, (byte) suit));
                    }
                }
            }
        }
        // Cards enter stockPile in vector order, each with layout weight 16384 (1.0).
        while (vector.size() != 0) {
            BoardState board = this.board;
            int stock = stockPile;
            Card card = (Card) vector.elementAt(0);
            vector.removeElementAt(0);
            CardStack stack = board.piles[stock];
            Vector cards = (Vector) stack.cards;
            cards.addElement(card);
            CardPile owner = (CardPile) stack.owner;
            if (owner != null) {
                int last = cards.size() - 1;
                owner.weights[last] = 16384;
            }
        }
        int tag = 0;
        while (true) {
            BoardState template1 = this.dealLayout;
            if (tag >= template1.reserveLength) {
                break;
            }
            this.board.reserveBytes[tag] = template1.reserveBytes[tag];
            tag++;
        }
        animationDone = false;
        // stepDeal's countdown runs 2, 1, then deals on 0.
        dealStep = 2;
        dealPile = 0;
        animationTime = 0;
        onDealHook();
        lastAnimTick = (int) SystemClock.uptimeMillis();
    }

    /**
     * Queues a score popup unless a tutorial hides scores. delay is stored as negative elapsed, so
     * draw holds it that many milliseconds. Gains fly from the card, eased, to popupY in 900 ms
     * (2700 in a tutorial, where they rise straight off the top); losses slide sideways at popupY
     * in 800 ms with fadeFlags 6. Each popup fades in (bit 1) and joins the list tail.
     */
    public final void addScorePopup(int points, int x, int y, int delay) {
        GameState engine = GS60_Android_Main.gameState;
        ScreenController tutorial = engine.tutorial;
        boolean active = tutorial.active;
        if (active && !tutorial.showScores) {
            return;
        }
        CardNode2 popup = this.freePopups;
        if (popup != null) {
            this.freePopups = popup.next;
        } else {
            popup = new CardNode2();
        }
        popup.next = null;
        popup.shownPoints = points;
        popup.points = points;
        popup.elapsed = -delay;
        popup.finished = false;
        if (points > 0) {
            popup.phase = 1;
            popup.duration = active ? 2700 : 900;
            int areaX = engine.boardX;
            int centerX = engine.screenWidth3 / 2 + areaX;
            popup.toX = MathHelpers.subtractScaled(engine.view.panelWidth, 60, 100, centerX);
            popup.toY = popupY;
            popup.fromX = x;
            popup.fromY = y;
            popup.eased = true;
            popup.color = 9551352;
            popup.fadeFlags = 0;
            // A gain given at 0,0 has no start point, so it goes straight to retargetPopup's
            // second leg.
            if (x == 0 && y == 0) {
                retargetPopup(popup);
            }
            GameState engine1 = GS60_Android_Main.gameState;
            if (engine1.tutorial.active) {
                popup.toY = -(engine1.view.panelHeight * 50 / 100);
                popup.toX = popup.fromX;
            }
        } else {
            popup.phase = 1;
            popup.duration = 800;
            int areaX = engine.boardX;
            int centerX = engine.screenWidth3 / 2 + areaX;
            int panelWidth = engine.view.panelWidth;
            popup.fromX = androidx.compose.ui.text.input.a_2.C(panelWidth, 15, 100, centerX);
            popup.toY = popup.fromY = popupY;
            popup.toX = androidx.compose.ui.text.input.a_2.C(panelWidth, 60, 100, centerX);
            popup.eased = false;
            popup.color = 15347265;
            popup.fadeFlags = 6;
        }
        popup.fadeFlags |= 1;
        CardNode2 tail = popups;
        if (tail != null) {
            while (true) {
                CardNode2 next = tail.next;
                if (next == null) {
                    tail.next = popup;
                    return;
                }
                tail = next;
            }
        }
        popups = popup;
    }

    public void onDealHook() {}

    /**
     * Points still on their way to the score: unfinished popups' shownPoints plus every card's
     * pendingPoints. When no animation runs, cards with positive pending points also spawn popups
     * 500 ms apart. computeScore subtracts this total when includePending is true.
     */
    public final int pendingScore() {
        CardNode2 popup = popups;
        int delay = 0;
        int total = 0;
        for (; popup != null; popup = popup.next) {
            if (!popup.finished) {
                total += popup.shownPoints;
            }
        }
        for (int pile = board.columnCount - 1; pile >= 0; pile--) {
            for (int index = pileSize(pile) - 1; index >= 0; index--) {
                Card card = cardAt(pile, index);
                if (card.pendingPoints > 0 && !animationRunning) {
                    GS60_Android_Main.gameState.spawnScorePopup(card, card.screenX, card.screenY, delay);
                    delay += 500;
                }
                total += card.pendingPoints;
            }
        }
        return total;
    }

    /**
     * Returns where dealPile takes its next card, its current size, when it holds fewer cards than
     * the template pile and is not stockPile; otherwise it moves on and dealPile stays on the pile
     * found. After columnCount piles without a match it returns -1, which ends stepDeal's loop.
     */
    public int findNextPile() {
        int attempts = 0;
        do {
            if (dealPile >= this.dealLayout.columnCount) {
                dealPile = 0;
            }
            int size = pileSize(dealPile);
            BoardState template = this.dealLayout;
            int pile = dealPile;
            if (size < ((Vector) template.piles[pile].cards).size() && dealPile != stockPile) {
                return size;
            }
            dealPile++;
            attempts++;
        } while (attempts < this.dealLayout.columnCount);
        return -1;
    }

    /**
     * Recycles every popup and drops all pending card points without showing them.
     */
    public final void clearPopups() {
        while (true) {
            CardNode2 popup = popups;
            if (popup == null) {
                break;
            }
            popups = popup.next;
            popup.next = freePopups;
            freePopups = popup;
        }
        for (int pile = board.columnCount - 1; pile >= 0; pile--) {
            for (int index = pileSize(pile) - 1; index >= 0; index--) {
                cardAt(pile, index).pendingPoints = 0;
            }
        }
    }

    /**
     * Completes the deal and then every animation at once, and clears popups when rule 0x100000 is
     * set or the game is won.
     */
    public final void finishAll() {
        while (dealStep >= 0) {
            stepDeal();
        }
        while (animationRunning) {
            endAnimation();
        }
        if ((ruleFlags & 0x100000) != 0 || gameOver && gameWon) {
            clearPopups();
        }
    }

    /**
     * Scores comboPoints times the running combo count for each foundation card added since
     * foundationBefore, raising the count each time. Example: comboPoints 10 and undoCounter 2
     * with two cards added give 20 then 30 and leave the count at 4.
     */
    public final void updateCombo(int foundationBefore) {
        int added = getPileSum() - foundationBefore;
        if (added > 0) {
            for (int index = 0; index < added; index++) {
                int score = this.comboScore;
                int points = comboPoints;
                BoardState board = this.board;
                int combo = board.undoCounter;
                this.comboScore = points * combo + score;
                board.undoCounter = combo + 1;
                comboJustScored = true;
                comboBreakArmed = false;
            }
        }
    }

    /**
     * Advances a deal or move animation by one frame. Frame time is clamped by
     * MathHelpers.scaleChain and is 0 while paused. On the call that sees dealStep 0, every card
     * moves from stockPile to its pile in round-robin order and the animation is marked done, so
     * the next call ends it through endAnimation.
     */
    public final void stepDeal() {
        if (animationRunning) {
            GameState engine = GS60_Android_Main.gameState;
            if (16 < engine.frameDelay) {
                engine.frameDelay = 16;
            }
            dealSettled = false;
            int now = (int) SystemClock.uptimeMillis();
            int delta = now - lastAnimTick;
            lastAnimTick = now;
            if (delta < 0) {
                delta = 0;
            }
            GameState engine1 = GS60_Android_Main.gameState;
            boolean fast = engine1.hasScoreBonus;
            int clamped = delta > MathHelpers.scaleChain(1500, fast && !engine1.adState.tutorialMode ? 150 : 300, 1000, 200, 1000)
                    ? MathHelpers.scaleChain(1500, fast && !engine1.adState.tutorialMode ? 150 : 300, 1000, 200, 1000) : delta;
            int step = engine1.paused ? 0 : clamped;
            animationTime += step;
            if (animationDone) {
                endAnimation();
                return;
            }
            int remaining = dealStep;
            // Move animations start with dealStep -1, so their first step marks them done and the
            // second ends them.
            if (remaining <= 0) {
                animationDone = true;
            }
            dealStep = remaining - 1;
            if (remaining == 0) {
                int previousPile = -1;
                int delay = 500;
                while (true) {
                    int index = findNextPile();
                    if (index < 0) {
                        return;
                    }
                    moveTopCard(stockPile, dealPile);
                    BoardState template = this.dealLayout;
                    int pile = dealPile;
                    Card model = template.piles[pile].cardAt(index);
                    BoardState board = this.board;
                    int pile1 = dealPile;
                    Card card = board.piles[pile1].cardAt(index);
                    // Each card takes its face from the template card at the same position.
                    if (model.hasTail) {
                        setFaceUp(card);
                    } else {
                        setFaceDown(card);
                    }
                    int current = dealPile;
                    int gap;
                    // Each card waits 45 ms more than the one before (22 ms with hasScoreBonus
                    // outside a tutorial: 150*1500/1000*100/1000) after a 500 ms start, so the
                    // first card starts at 545 ms.
                    if (current == previousPile) {
                        GameState engine2 = GS60_Android_Main.gameState;
                        gap = (engine2.hasScoreBonus && !engine2.adState.tutorialMode ? 150 : 300) * 1500 / 1000 * 100 / 1000;
                    } else if (current < previousPile) {
                        GameState engine2 = GS60_Android_Main.gameState;
                        gap = (engine2.hasScoreBonus && !engine2.adState.tutorialMode ? 150 : 300) * 1500 / 1000 * 100 / 1000;
                    } else {
                        GameState engine2 = GS60_Android_Main.gameState;
                        gap = (engine2.hasScoreBonus && !engine2.adState.tutorialMode ? 150 : 300) * 1500 / 1000 * 100 / 1000;
                    }
                    delay = gap + delay;
                    card.startX = card.screenX;
                    card.startY = card.screenY;
                    card.delay = delay;
                    card.animating = true;
                    GameState engine2 = GS60_Android_Main.gameState;
                    card.duration = MathHelpers.scaleChain(1500, engine2.hasScoreBonus && !engine2.adState.tutorialMode ? 150 : 300, 1000, 800, 1000);
                    card.effectFlags = 0;
                    card.wasFaceUp = false;
                    dealPile = current + 1;
                    previousPile = current;
                }
            }
        }
    }

    /** Weighted score; weights are 14-bit fixed point (16384 = 1.0). */
    public final int computeScore(int baseWeight, int winWeight, int stockWeight, int timeWeight, int foundationWeight, int tapWeight, int unusedWeight, int undoWeight,
            boolean includePending) {
        // Ranks, taps and combo count only after this game's tutorial was seen and the board is
        // settled or moving, or while a tutorial runs. Otherwise the score is startingScore plus
        // getBonus.
        GameState engine = GS60_Android_Main.gameState;
        long cached;
        int extra;
        long score;
        if (engine.tableFlags[gameType] && (dealSettled || moveAnimation) || engine.tutorial.active) {
            if (!previewActive) {
                long total = (long) (startingScore * baseWeight / 16384) + winScore * winWeight / 16384 + stockScore * stockWeight / 16384
                        + androidx.recyclerview.widget.a_2.D(usefulTaps, pointsPerTap, tapWeight, 16384)
                        + androidx.recyclerview.widget.a_2.D(undoCount, pointsPerUndo, undoWeight, 16384) + 0 / 16384 + comboScore * foundationWeight / 16384
                        + androidx.recyclerview.widget.a_2.D(getPileSum(), pointsPerFoundationCard, foundationWeight, 16384) + getBonus() * foundationWeight / 16384;
                // includePending subtracts points still flying in popups or held on cards,
                // weighted like foundation points, so the shown total only rises as they land.
                score = includePending ? total - pendingScore() * foundationWeight / 16384 : total;
                this.cachedScore = score;
            } else {
                cached = this.cachedScore;
                extra = getBonus();
                score = cached + extra;
            }
        } else {
            cached = startingScore;
            extra = getBonus();
            score = cached + extra;
        }
        long result = timerMillis / 10000L * 0 * 10000L / 1000L / 1000L + score;
        // The time bonus counts only for a won game and a positive timeWeight, and the result is
        // clamped at 0; totalScore passes 16384 (1.0) for every weight.
        if (timeWeight > 0 && gameOver && gameWon) {
            result += (long) (timeBonus() * timeWeight / 16384);
        }
        return (int) (result < 0L ? 0L : result);
    }

    /**
     * Queues a message box unless simulating; flag bit 4 forces it during a simulation. The scale
     * is 120/768 of the shorter screen side over the sprite width, capped at 1.0: a 1080x1920
     * screen and a 600-pixel sprite give (216<<14)/768 = 4608, about 0.28.
     */
    public final void showMessage(int flags, String text) {
        int forced = (flags & 4) != 0 ? 1 : 0;
        if (simulating && forced == 0) {
            return;
        }
        GameState engine = GS60_Android_Main.gameState;
        TiledBitmap box = engine.logoSprite;
        if (box == null || !box.loaded) {
            if (box == null) {
                engine.logoSprite = new TiledBitmap();
            }
            engine.logoSprite.load("/m2_tutorial_box.png");
        }
        GameState engine1 = GS60_Android_Main.gameState;
        int width = engine1.screenWidth;
        int height = engine1.screenHeight;
        int scale = (width > height ? height * 120 / engine1.logoSprite.width << 14 : width * 120 / engine1.logoSprite.width << 14) / 768;
        int clamped = scale > 16384 ? 16384 : scale;
        Vector dialogs = engine1.history;
        TutorialBox dialog = new TutorialBox();
        dialog.stepOffsets = new int[64];
        dialog.init(3, clamped, text, false);
        dialogs.addElement(dialog);
        GS60_Android_Main.gameState.cacheValid = true;
    }

    public final int totalScore(boolean includePending) {
        return computeScore(16384, 16384, 16384, 16384, 16384, 16384, 16384, 16384, includePending);
    }

    /**
     * Falls linearly from timeBonusMax at 0 to timeBonusMid at timeBonusMidTime, then to 0 at
     * timeBonusEndTime. With setGameParams midSeconds 60 and endSeconds 120: 30 s gives 2000 -
     * 1500*30000/60000 = 1250, and 90 s gives 500 - 30000*500/60000 = 250.
     */
    public final int timeBonus() {
        int elapsed = this.timerMillis;
        int end = timeBonusEndTime;
        int bonus;
        if (elapsed < end) {
            int mid = timeBonusMidTime;
            if (elapsed < mid) {
                int max = timeBonusMax;
                bonus = max - (max - timeBonusMid) * elapsed / mid;
            } else {
                int midBonus = timeBonusMid;
                bonus = midBonus - (elapsed - mid) * midBonus / (end - mid);
            }
        } else {
            bonus = 0;
        }
        return bonus;
    }

    /**
     * Records the move in cardHistory. If the cursor's pile cannot take the selection, the cursor
     * moves along the layout's direction for horizontally stacked piles before being reset to the
     * top card.
     */
    public final void afterMove() {
        cardHistory.recordSnapshot(gameOver);
        if (!canMoveTo(board.activePile, gameMode != 0 ? selection.pile : -1, autoRevealEnabled())) {
            ScratchBuffer layouts = this.layouts;
            int current = board.activePile;
            CardPile layout = ((CardPile[]) layouts.storage)[current];
            if (layout.horizontalStack) {
                moveCursor(current, layout.direction, 0);
            }
        }
        setPileIndex(board.activePile);
    }

    /**
     * Puts the cursor on the top card of pile. Outside scripts, animations and tutorials it also
     * writes the settled board into the latest history snapshot.
     */
    public final void setPileIndex(int pile) {
        cardIndex = ((Vector) this.board.piles[pile].cards).size() - 1;
        this.board.activePile = pile;
        if (!isScripted() && !animationRunning && !tutorialMode) {
            UndoStack history = this.cardHistory;
            if (history != null) {
                BoardState board = this.board;
                int last = ((Vector) history.items).size() - 1;
                if (last >= 0) {
                    StateSnapshot snapshot = (StateSnapshot) ((Vector) history.items).elementAt(last);
                    board.writeTo(snapshot.data);
                    snapshot.validate();
                }
            }
        }
    }

    /**
     * Counts a useless tap unless something exempts it. Exemptions come from the pile's layout
     * flags 0x20000 (always), 0x40000 (empty), 0x80000 (face-down card) and 0x100000 (not the
     * top), a drop onto a 0x200000 pile, or the subclass's tryFoundation.
     */
    public final void registerTap(int pile, int index, int destination, int destinationIndex, boolean drop) {
        int flags = ((CardPile[]) layouts.storage)[pile].flags;
        if ((0x20000 & flags) != 0) {
            return;
        }
        if ((0x40000 & flags) != 0 && isPileEmpty(pile)) {
            return;
        }
        if ((0x80000 & flags) != 0 && index >= 0 && !cardAt(pile, index).hasTail) {
            return;
        }
        if ((flags & 0x100000) != 0 && index != pileSize(pile) - 1) {
            return;
        }
        if (drop && (((CardPile[]) layouts.storage)[destination].flags & 0x200000) != 0) {
            return;
        }
        if (tryFoundation(pile, destination, drop)) {
            return;
        }
        uselessTaps++;
    }

    /**
     * Feedback for a rejected tap: it may count a useless tap, records the card for the shake,
     * starts a 200 ms shake and plays moveBad unless the active board is simulating.
     */
    public final void onTapCard(int pile, int index) {
        registerTap(pile, index, -1, -1, false);
        tapPile = pile;
        this.tapIndex = index;
        tapShake = true;
        tapTime = (int) SystemClock.uptimeMillis();
        GameState engine = GS60_Android_Main.gameState;
        SolitaireBoard active = engine.adState;
        if (active == null || !active.simulating) {
            engine.soundManager.play(engine.moveBadSound, 40);
        }
    }

    /**
     * Keys 0-3 move the cursor left, right, up and down; 4 selects or confirms; 5 cancels a
     * selection, or closes the tutorial while one runs. A running fly is finished first. Returns
     * 128 when nothing applied, 129 when confirming onto the selected pile itself, or the action's
     * bits.
     */
    public final int handleKey(int key) {
        finishAnimation(true);
        SystemClock.uptimeMillis();
        boolean tutorial = tutorialMode;
        int result = 128;
        if (tutorial) {
            if (key == 5) {
                endTutorial();
            }
        } else {
            int mode = this.gameMode;
            int pile;
            if (mode == 4) {
                pile = this.targetPile;
            } else {
                pile = board.activePile;
            }
            if (key == 0) {
                moveCursor(pile, -1, 0);
            } else if (key == 1) {
                moveCursor(pile, 1, 0);
            } else if (key == 2) {
                moveCursor(pile, 0, -1);
            } else if (key == 3) {
                moveCursor(pile, 0, 1);
            } else if (key == 4) {
                cancelPreview();
                CardRef target = this.target;
                target.pile = pile;
                target.index = ((Vector) board.piles[pile].cards).size() - 1;
                getPileSum();
                int currentMode = this.gameMode;
                // Idle: bit 0x20 from the select means the card can be picked, so auto-move takes
                // over. Mode 3 confirms the marked card, and mode 4 moves to the chosen pile.
                if (currentMode == 0) {
                    result = performAction(0, target);
                    if ((result & 0x20) != 0) {
                        endMove();
                        autoMoveCards(false);
                    }
                } else if (currentMode == 3) {
                    autoMoveCards(true);
                    GS60_Android_Main.gameState.getClass();
                } else {
                    if (target.pile != selection.pile) {
                        result = tryMoveRun(target, 0, 1);
                        if (this.gameMode == 4) {
                            GS60_Android_Main.gameState.getClass();
                        }
                    } else {
                        result = 129;
                    }
                    endMove();
                    setPileIndex(board.activePile);
                }
            } else if (key == 5 && mode != 0) {
                cancelPreview();
            }
        }
        return result;
    }

    public final boolean isScripted() {
        return scriptStep != 0;
    }

    /**
     * Action 0 selects ref and asks scoreTableau, 1 moves the current selection onto ref's pile
     * through scoreRun, and 2 asks scoreFoundation; any other value gives 128. The bits then go
     * through applyFlags.
     */
    public final int performAction(int action, CardRef ref) {
        CardRef selection = this.selection;
        if (action != 1) {
            selection.pile = ref.pile;
            selection.index = ref.index;
        }
        int result;
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    result = 128;
                } else {
                    result = scoreFoundation(ref.pile, ref.index);
                }
            } else {
                result = scoreRun(selection.pile, selection.index, ref.pile);
            }
        } else {
            result = scoreTableau(ref.pile, ref.index);
        }
        if (result == 128) {
            GameState engine = GS60_Android_Main.gameState;
            int height = engine.screenHeight;
            int width = engine.screenWidth;
            // A refused action vibrates only on tall screens, aspect above 22937/16384 (about
            // 1.4): 1920x1080 gives 29127 and vibrates, 1024x768 gives 21845 and does not.
            if ((height > width ? (height << 14) / width : (width << 14) / height) > 22937) {
                GS60_Android_Main.instance.getClass();
                GS60_Android_Main.vibrateBriefly();
            }
        }
        if ((result & 0x40) != 0 && scriptStep == 0 && !animationRunning) {
            result |= computeHintBonus();
        }
        applyFlags(result);
        return result;
    }

    /**
     * Starts the current script step; next reads a new entry, false replays the same one for a
     * repeat. The flight runs from the source pile's top card to the destination's new top, both
     * clamped to 16 pixels past the screen edges and kept in 14-bit fixed point. A face change
     * sets flipping and takes its time from scriptDurations instead of distance over speed.
     */
    public final void startScriptStep(boolean next) {
        if (next) {
            int step = scriptStep;
            int move = scriptMoves[step];
            this.scriptFrom = move >> 24 & 0xff;
            this.scriptTo = move >> 16 & 0xff;
            scriptRepeat = move >> 8 & 0xff;
            scriptFlags = move >> 6 & 3;
            scriptGroup = move & 0x7f;
            scriptSpeed = scriptSpeeds[step];
            this.scriptCount = 1;
        }
        BoardState board = this.board;
        int from = this.scriptFrom;
        CardStack stack = board.piles[from];
        long start = stack.position(this, from, ((CardPile[]) this.layouts.storage)[from], ((Vector) stack.cards).size() - 1);
        int startX = this.flyX = (int) (start >> 32);
        int startY = this.flyY = (int) start;
        GameState engine = GS60_Android_Main.gameState;
        int maxXBase = engine.screenWidth + 16;
        GameKeyHandler view = engine.view;
        int originX = view.originX;
        int maxX = maxXBase + originX;
        if (startX > maxX) {
            this.flyX = maxX;
        }
        int currentX = this.flyX;
        int minX = -cardWidth - 16 - originX;
        if (currentX < minX) {
            this.flyX = minX;
        }
        int maxYBase = engine.screenHeight + 16;
        int originY = view.originY;
        int maxY = maxYBase + originY;
        if (startY > maxY) {
            this.flyY = maxY;
        }
        int currentY = this.flyY;
        int minY = -cardHeight - 16 - originY;
        if (currentY < minY) {
            this.flyY = minY;
        }
        this.flyX <<= 14;
        this.flyY <<= 14;
        Card top = topCard(this.scriptFrom);
        this.flipping = false;
        // If the card's face differs from what scriptFlags bit 1 asks for, the last scriptCount
        // cards are turned before the flight and flipping animates the turn.
        if (top.hasTail) {
            if ((scriptFlags & 1) == 0) {
                this.flipping = true;
                for (int index = pileSize(this.scriptFrom) - this.scriptCount; index < pileSize(this.scriptFrom); index++) {
                    setFaceDown(cardAt(this.scriptFrom, index));
                }
            }
        } else if ((scriptFlags & 1) != 0) {
            this.flipping = true;
            for (int index = pileSize(this.scriptFrom) - this.scriptCount; index < pileSize(this.scriptFrom); index++) {
                setFaceUp(cardAt(this.scriptFrom, index));
            }
        }
        int fromPile = this.scriptFrom;
        int toPile = this.scriptTo;
        if (fromPile != toPile) {
            moveTopCard(fromPile, toPile);
        }
        BoardState board1 = this.board;
        int to = this.scriptTo;
        CardStack stack1 = board1.piles[to];
        long end = stack1.position(this, to, ((CardPile[]) this.layouts.storage)[to], ((Vector) stack1.cards).size() - 1);
        int endX = (int) (end >> 32);
        int endY = (int) end;
        GameState engine1 = GS60_Android_Main.gameState;
        int maxXBase1 = engine1.screenWidth + 16;
        GameKeyHandler view1 = engine1.view;
        int originX1 = view1.originX;
        int maxX1 = maxXBase1 + originX1;
        if (endX > maxX1) {
            endX = maxX1;
        }
        int minX1 = -cardWidth - 16 - originX1;
        if (endX < minX1) {
            endX = minX1;
        }
        int maxYBase1 = engine1.screenHeight + 16;
        int originY1 = view1.originY;
        int maxY1 = maxYBase1 + originY1;
        if (endY > maxY1) {
            endY = maxY1;
        }
        int minY1 = -cardHeight - 16 - originY1;
        int clampedY = endY < minY1 ? minY1 : endY;
        int targetX = flyTargetX = endX << 14;
        int targetY = flyTargetY = clampedY << 14;
        int deltaX = targetX - this.flyX;
        int deltaY = targetY - this.flyY;
        // Approximates the distance without a square root.
        int major;
        int minor;
        int minorA;
        int minorB;
        if ((deltaX < 0 ? -deltaX : deltaX) > (deltaY < 0 ? -deltaY : deltaY)) {
            major = (deltaX < 0 ? -deltaX : deltaX) - ((deltaX < 0 ? -deltaX : deltaX) >> 5) - ((deltaX < 0 ? -deltaX : deltaX) >> 7);
            minor = (deltaY < 0 ? -deltaY : deltaY) + ((deltaY < 0 ? -deltaY : deltaY) >> 1) >> 2;
            minorA = deltaY < 0 ? -deltaY : deltaY;
            minorB = deltaY < 0 ? -deltaY : deltaY;
        } else {
            major = (deltaY < 0 ? -deltaY : deltaY) - ((deltaY < 0 ? -deltaY : deltaY) >> 5) - ((deltaY < 0 ? -deltaY : deltaY) >> 7);
            minor = (deltaX < 0 ? -deltaX : deltaX) + ((deltaX < 0 ? -deltaX : deltaX) >> 1) >> 2;
            minorA = deltaX < 0 ? -deltaX : deltaX;
            minorB = deltaX < 0 ? -deltaX : deltaX;
        }
        // Octagonal estimate of the length: for dx 300 and dy 400 it gives major 400-12-3 = 385,
        // minor (300+150)>>2 = 112 and 450>>6 = 7, total 504 against the true 500.
        int distance = minor + (minorA + (minorB >> 1) >> 6) + major;
        // Velocity is the unit direction times scriptSpeed, matching updateScript's step of
        // velocity times elapsed milliseconds.
        flyVelocityX = deltaX == 0 ? 0 : (int) ((long) (int) (((long) deltaX << 14) / distance) * scriptSpeed >> 14);
        flyVelocityY = deltaY == 0 ? 0 : (int) ((long) (int) (((long) deltaY << 14) / distance) * scriptSpeed >> 14);
        // No distance and no flip means zero phases, so the step ends on the next expiry.
        flyPhases = distance != 0 ? 1 : 0;
        boolean flip = this.flipping;
        if (flip) {
            flyPhases = 1;
        }
        flyDuration = flip ? scriptDurations[scriptStep] : (int) (((long) distance << 14) / scriptSpeed) >> 14;
        flyTick = (int) SystemClock.uptimeMillis();
        flyTime = 0;
    }

    /**
     * Handles a touch at gameState.hintCount2 and infoCount: phase 0 press, 1 move, 2 release. A
     * running fly is finished first, and while a dialog is queued the touch only closes every
     * dialog.
     */
    public final void handleTouch(int phase) {
        int unchanged = 1;
        finishAnimation(true);
        if (GS60_Android_Main.gameState.history.size() != 0) {
            // A message marked 5 holds the end check back (Poker's last hand); once it is closed
            // the check runs, as onLevel runs it when a key closes one.
            boolean endCheck = ((TutorialBox) GS60_Android_Main.gameState.history.firstElement()).frameCount == 5;
            while (GS60_Android_Main.gameState.history.size() != 0) {
                if (GS60_Android_Main.gameState.history.size() != 0) {
                    GameState engine = GS60_Android_Main.gameState;
                    engine.cacheValid = true;
                    ((TutorialBox) engine.history.firstElement()).getClass();
                    GS60_Android_Main.gameState.history.removeElementAt(0);
                }
            }
            if (endCheck) {
                applyFlags(computeHintBonus());
            }
            return;
        }
        getPileSum();
        CardRef selection = this.selection;
        // Press on a pickable pile: a simulated select is undone at once if it moved something
        // (0x40), and pickedPreview then stops a drag so the release acts as a tap; a refusal
        // (0x80) restores the cursor and rejects the tap. Otherwise mode 1 starts with the drag
        // anchored at the touch.
        if (phase == 0) {
            if (this.gameMode == 0) {
                pickedPreview = false;
                GameState engine = GS60_Android_Main.gameState;
                hitTest(selection, engine.hintCount2, engine.infoCount, false);
                int pile = selection.pile;
                if (pile >= 0) {
                    GameKeyHandler view = GS60_Android_Main.gameState.view;
                    boolean zoomed = view.zoomed;
                    // In either zoom state, a press once zoomTimer passes 300 marks the zoom
                    // gesture handled and stops panning.
                    if (zoomed && view.zoomTimer > 300 || !zoomed && view.zoomTimer > 300) {
                        view.zoomHandled = true;
                        view.panning = false;
                    }
                    CardPile layout = ((CardPile[]) this.layouts.storage)[pile];
                    if (canMoveTo(pile, -1, true)) {
                        int current = this.board.activePile;
                        setPileIndex(selection.pile);
                        this.cardIndex = selection.index;
                        simulating = true;
                        int result = performAction(0, selection);
                        simulating = false;
                        if ((result & 0x40) != 0) {
                            cardHistory.undo(false);
                            pickedPreview = true;
                        } else if ((result & 0x80) != 0) {
                            setPileIndex(current);
                            onTapCard(selection.pile, selection.index);
                            return;
                        }
                        GameState engine1 = GS60_Android_Main.gameState;
                        dragX = dragStartX = engine1.hintCount2;
                        dragY = dragStartY = engine1.infoCount;
                        this.gameMode = 1;
                    } else {
                        onTapCard(selection.pile, selection.index);
                    }
                }
            }
        } else if (phase == 1) {
            GameState engine = GS60_Android_Main.gameState;
            dragX = engine.hintCount2;
            dragY = engine.infoCount;
            // The first move after a press on a card switches to dragging, unless the press
            // already found a move.
            if (this.gameMode == 1 && !pickedPreview && selection.index >= 0) {
                this.gameMode = 2;
                animStartTime = (int) SystemClock.uptimeMillis();
                this.dragging = true;
                GS60_Android_Main.gameState.requestRedraw(1);
                animating = false;
                int pile = selection.pile;
                CardRef origin = this.dragOrigin;
                origin.pile = pile;
                origin.index = selection.index;
            }
        } else if (phase == 2) {
            int mode = this.gameMode;
            if (mode != 0) {
                CardRef target = this.target;
                if (mode != 1) {
                    if (mode != 2) {
                        // Mode 4 release: a tap on another pile tries the run there.
                        if (mode == 4) {
                            GameState engine = GS60_Android_Main.gameState;
                            hitTest(target, engine.hintCount2, engine.infoCount, false);
                            int pile = target.pile;
                            if (pile >= 0 && pile != selection.pile) {
                                tryMoveRun(target, 0, 1);
                            }
                            endMove();
                            setPileIndex(this.board.activePile);
                        }
                    } else {
                        if (this.cardIndex >= 0) {
                            BoardState board = this.board;
                            int current = board.activePile;
                            int size = ((Vector) board.piles[current].cards).size();
                            int cursor = this.cardIndex;
                            if (size > cursor) {
                                BoardState board1 = this.board;
                                int current1 = board1.activePile;
                                Card card = board1.piles[current1].cardAt(cursor);
                                int screenX = card.screenX;
                                int dropX;
                                int dropY;
                                // 99999 as screenX marks a card without a drawn position, so the
                                // touch point is used; otherwise the centre of the dragged card.
                                if (screenX == 99999) {
                                    GameState engine = GS60_Android_Main.gameState;
                                    dropX = engine.hintCount2;
                                    dropY = engine.infoCount;
                                } else {
                                    GameKeyHandler view = GS60_Android_Main.gameState.view;
                                    dropX = screenX + view.originX + (cardWidth >> 1);
                                    dropY = card.screenY + view.originY + (cardHeight >> 1);
                                }
                                hitTest(target, dropX, dropY, true);
                                int pile = target.pile;
                                int selected = selection.pile;
                                // Dropped on itself: with dirty still set the release is handled
                                // again as a tap in mode 1, otherwise the drag is cancelled.
                                if (pile == selected && target.index == selection.index) {
                                    if (GS60_Android_Main.gameState.dirty) {
                                        this.gameMode = 1;
                                        handleTouch(2);
                                        return;
                                    }
                                    endMove();
                                    return;
                                }
                                if (pile < 0) {
                                    endMove();
                                    return;
                                }
                                // A drop on the source pile uses 1, which lacks 0x80, so it is
                                // never counted or sounded as a useless move.
                                if (((pile != selected ? tryMoveRun(target, 0, 0) : unchanged) & 0x80) != 0) {
                                    registerTap(selection.pile, selection.index, target.pile, target.index, true);
                                    GameState engine = GS60_Android_Main.gameState;
                                    SolitaireBoard active = engine.adState;
                                    if (active == null || !active.simulating) {
                                        engine.soundManager.play(engine.moveBadSound, 40);
                                    }
                                }
                                endMove();
                                setPileIndex(this.board.activePile);
                                return;
                            }
                        }
                        endMove();
                    }
                } else {
                    int pile = selection.pile;
                    int index = selection.index;
                    GameState engine = GS60_Android_Main.gameState;
                    hitTest(target, engine.hintCount2, engine.infoCount, false);
                    // Tap release: 0x20 with 0x100 replays the remembered selection as a run move
                    // onto the tapped card; 0x20 alone starts auto-move.
                    if (target.pile >= 0) {
                        int result = performAction(0, target);
                        if ((result & 0x40) != 0) {
                            endMove();
                        }
                        if ((result & 0x20) != 0) {
                            if ((result & 0x100) != 0) {
                                selection.pile = pile;
                                selection.index = index;
                                performAction(1, target);
                                endMove();
                            } else {
                                endMove();
                                autoMoveCards(true);
                            }
                        }
                    } else {
                        endMove();
                    }
                }
            } else {
                // Release with nothing selected toggles zoom, but not after a pan, a pinch or a
                // press that already handled zoom.
                GameKeyHandler view = GS60_Android_Main.gameState.view;
                boolean zoomed = view.zoomed;
                if ((zoomed && view.zoomTimer > 300 || !zoomed && view.zoomTimer > 300) && !view.panning && !view.zoomHandled && !view.pinching) {
                    view.zoomed = !zoomed;
                    view.zoomTimer = 0;
                }
            }
        }
    }

    /**
     * Fast-forwards the running script: each pass moves flyTick 10 s back so updateScript advances
     * its 250 ms maximum, until the script ends or moves to another group (all skips every group).
     * Afterwards pendingScore turns held points into popups, and a won game clears them.
     */
    public final void skipScript(boolean all) {
        int group = this.scriptGroup;
        while (scriptStep != 0 && (group == this.scriptGroup || all)) {
            flyTick -= 10000;
            updateScript();
            fastForwarding = true;
        }
        if (fastForwarding) {
            pendingScore();
            fastForwarding = false;
            if (gameOver && gameWon) {
                clearPopups();
            }
        }
    }

    /**
     * Drops any preview, returns to idle, requests a redraw if a drag was held without a fly, and
     * puts the cursor on the active pile's top card.
     */
    public final void endMove() {
        cancelPreview();
        gameMode = 0;
        if (dragging && !animating) {
            GS60_Android_Main.gameState.requestRedraw(1);
        }
        dragging = false;
        BoardState board = this.board;
        int current = board.activePile;
        if (current >= 0) {
            cardIndex = ((Vector) board.piles[current].cards).size() - 1;
        }
    }

    /**
     * Advances the scripted flight by elapsed time, at most 250 ms a frame. Past flyDuration a
     * phase ends; reaching 0 snaps to the target and keeps flyTime, so the next frame ends the
     * step. The step then repeats, moves to the next entry, or the script is over and its end bits
     * and snapshot are applied unless computeHintBonus started a new script.
     */
    public final void updateScript() {
        if (scriptStep != 0) {
            GameState engine = GS60_Android_Main.gameState;
            if (16 < engine.frameDelay) {
                engine.frameDelay = 16;
            }
            engine.idle = false;
            int now = (int) SystemClock.uptimeMillis();
            int delta = now - flyTick;
            flyTick = now;
            if (delta < 0) {
                delta = 0;
            }
            if (delta > 250) {
                delta = 250;
            }
            int time = flyTime += delta;
            long fixedDelta = delta << 14;
            int moveX = (int) (flyVelocityX * fixedDelta >> 14);
            int moveY = (int) (fixedDelta * flyVelocityY >> 14);
            flyX += moveX;
            flyY += moveY;
            if (time > flyDuration) {
                int phases = flyPhases - 1;
                flyPhases = phases;
                if (phases > 0) {
                    flyTime = 0;
                }
                if (phases <= 0) {
                    if (phases == 0) {
                        flyX = flyTargetX;
                        flyY = flyTargetY;
                    } else if (--scriptRepeat > 0) {
                        startScriptStep(false);
                    } else if ((scriptStep = (scriptStep + 1) % 21) != 0) {
                        startScriptStep(true);
                    } else {
                        boolean running = animationRunning;
                        if (!running) {
                            int flags = computeHintBonus();
                            if (scriptStep == 0) {
                                applyFlags(flags);
                                afterMove();
                            }
                        } else if (!running) {
                            endAnimation();
                        }
                    }
                }
            }
        }
    }

    /**
     * Win: a 1000 ms delay before the win screen and gameState.onGameWon. Loss: the out-of-moves
     * state, the first queued dialog removed and the out-of-moves sound.
     */
    public final void onGameOver() {
        GameState engine = GS60_Android_Main.gameState;
        GameKeyHandler view = engine.view;
        view.winDelayActive = false;
        if (this.gameWon) {
            view.winDelay = 1000;
            view.winPending = true;
            if (variantCount > 0) {
                byte variant = variantChoices[0];
            }
            if (this.gameType == 4) {
                isPileEmpty(28);
            }
            if (this.gameType == 5) {
                pileSize(28);
            }
            byte type = this.gameType;
            if (type == 6) {
                boolean bonus = GS60_Android_Main.gameState.bonusEnabled;
            }
            if (type == 7 && !isPileEmpty(8) && !isPileEmpty(9) && !isPileEmpty(10)) {
                isPileEmpty(11);
            }
            byte type1 = this.gameType;
            if (type1 == 8) {
                boolean bonus = GS60_Android_Main.gameState.bonusEnabled;
            }
            if (type1 == 10) {
                pileSize(7);
            }
            GameState engine1 = GS60_Android_Main.gameState;
            int best = engine1.currentEntry.score;
            engine1.onGameWon();
        } else {
            view.lost = true;
            view.outOfMovesShown = true;
            view.outOfMovesStart = 0;
            if (engine.history.size() != 0 && GS60_Android_Main.gameState.history.size() != 0) {
                GameState engine1 = GS60_Android_Main.gameState;
                engine1.cacheValid = true;
                ((TutorialBox) engine1.history.firstElement()).getClass();
                GS60_Android_Main.gameState.history.removeElementAt(0);
            }
            GameState engine1 = GS60_Android_Main.gameState;
            engine1.soundManager.play(engine1.outOfMovesSound, 50);
        }
        if (this.gameType == 10) {
            computeScore(16384, 0, 0, 0, 16384, 16384, 16384, 16384, false);
        }
    }

    /**
     * Particle burst at the centre of a card whose top-left is x, y; spawn returns 0 when no
     * effect was made.
     */
    public final void burstEffect(int x, int y) {
        if (!simulating) {
            GameState engine = GS60_Android_Main.gameState;
            if (!engine.tutorial.effectsHidden) {
                int centerX = cardWidth / 2 + x;
                int centerY = cardHeight / 2 + y;
                int effect = engine.effectManager.spawn(4, "pe_type__foundation_pile_burst.json");
                if (effect != 0) {
                    GS60_Android_Main.gameState.effectManager.findParticle(effect).setPosition(centerX, centerY);
                }
            }
        }
    }

    public final boolean autoRevealEnabled() {
        return (ruleFlags & 0x4000) == 0;
    }

    /**
     * A stock draw restarts the action clock just as a useful tap does.
     */
    public final void registerDraw() {
        drawCount++;
        actionStartTime = playTime;
    }

    /**
     * Subclass bonus. computeScore adds it weighted like foundation points, and adds it to
     * startingScore before this game's tutorial was seen.
     */
    public int getBonus() {
        return 0;
    }

    /**
     * Opens this game's tutorial: prefers the downloaded config, selects the game by gameType-1
     * and the variant by the first variant choice, reads colours and text sizes with per-game
     * overrides, saves the game, stops the board's animation and shows page 0. Numeric settings
     * are read from each node's childCount.
     */
    public final void startTutorial() {
        boolean portrait = true;
        tutorialMode = true;
        GameState engine = GS60_Android_Main.gameState;
        ScreenController tutorial = engine.tutorial;
        byte type = this.gameType;
        int gameIndex = type - 1;
        byte[] choices = this.variantChoices;
        byte variant = choices == null ? (byte) 0 : choices[0];
        tutorial.gameIndex = gameIndex;
        tutorial.variantId = variant;
        tutorial.active = true;
        tutorial.effectsHidden = true;
        engine.jokerBits = 1 << type | engine.jokerBits;
        JsonParser parser = new JsonParser();
        if (AssetRegistry.containsAsset("/dl_tutorial_v2.json")) {
            tutorial.config = parser.parseString("/dl_tutorial_v2.json");
        } else {
            tutorial.config = parser.parseString("/tutorial_v2.json");
        }
        tutorial.pageListRoot = (tutorial.pagesRoot = tutorial.config.findChild("games").getChildAt(tutorial.gameIndex)).findChild("variants").getChildAt(tutorial.variantId);
        tutorial.idlePage = null;
        if (tutorial.pagesRoot.containsKey("sizing")) {
            tutorial.layoutList = tutorial.pagesRoot.findChild("sizing");
        } else {
            tutorial.layoutList = tutorial.config.findChild("sizing");
        }
        JsonNode colors = tutorial.config.findChild("colors");
        tutorial.colorIndex = new int[tutorial.colorCount = (int) colors.childCount];
        for (int index = 0; index < tutorial.colorCount; index++) {
            int color = (int) colors.getChildAt(index).childCount;
            // Each colour keeps only its low 24 bits, as three bytes.
            tutorial.colorIndex[index] = ((color >> 16 & 0xff) << 16) + ((color >> 8 & 0xff) << 8) + (color & 0xff);
        }
        tutorial.titleColorIndex = (int) tutorial.config.findChild("title_color").childCount;
        tutorial.titleSize = (int) tutorial.config.findChild("title_size").childCount;
        tutorial.bodyColorIndex = (int) tutorial.config.findChild("body_color").childCount;
        tutorial.bodySize = (int) tutorial.config.findChild("body_size").childCount;
        tutorial.defaultSize = (int) tutorial.config.findChild("separator_size").childCount;
        if (tutorial.pagesRoot.containsKey("title_color")) {
            tutorial.titleColorIndex = (int) tutorial.pagesRoot.findChild("title_color").childCount;
        }
        if (tutorial.pagesRoot.containsKey("title_size")) {
            tutorial.titleSize = (int) tutorial.pagesRoot.findChild("title_size").childCount;
        }
        if (tutorial.pagesRoot.containsKey("body_color")) {
            tutorial.bodyColorIndex = (int) tutorial.pagesRoot.findChild("body_color").childCount;
        }
        if (tutorial.pagesRoot.containsKey("body_size")) {
            tutorial.bodySize = (int) tutorial.pagesRoot.findChild("body_size").childCount;
        }
        if (tutorial.pagesRoot.containsKey("separator_size")) {
            tutorial.defaultSize = (int) tutorial.pagesRoot.findChild("separator_size").childCount;
        }
        tutorial.inputPending = false;
        tutorial.pageTimer = 0;
        tutorial.pageIndex = -1;
        tutorial.pageCount = (int) tutorial.pageListRoot.findChild("page_list").childCount;
        GameState engine1 = GS60_Android_Main.gameState;
        tutorial.isPortrait = engine1.screenHeight <= engine1.screenWidth ? false : portrait;
        tutorial.layoutPopup();
        GS60_Android_Main.gameState.saveGame();
        GS60_Android_Main.gameState.adState.animationRunning = false;
        tutorial.showPage(0);
    }

    public final Card cardAt(int pile, int index) {
        return board.piles[pile].cardAt(index);
    }

    /**
     * tableFlags and jokerBits are indexed by gameType itself, not gameType-1. A pending
     * first-run tutorial ends the game without a win and returns to the menu.
     */
    public final void endTutorial() {
        if (tutorialMode) {
            GameState engine = GS60_Android_Main.gameState;
            if (engine.tutorialPending) {
                engine.tutorialFinished = true;
                gameOver = true;
                gameWon = false;
                animationRunning = false;
                engine.tutorialPending = false;
                GameKeyHandler view = engine.view;
                InactivityTimer menu = engine.menuScreen;
                view.getClass();
                GS60_Android_Main.gameState.setBoard(5, 300, 1);
                GS60_Android_Main.gameState.setCanvas(menu);
            }
            GameState engine1 = GS60_Android_Main.gameState;
            boolean[] seen = engine1.tableFlags;
            byte type = this.gameType;
            seen[type] = true;
            engine1.jokerBits |= 1 << type;
            engine1.saveGame();
            // The tutorial startTutorial opened is over: scores and effects show again.
            engine1.tutorial.active = false;
            engine1.tutorial.effectsHidden = false;
            // and its popup goes at once
            engine1.challengeState.cancel(engine1.tutorial.popupId, 16);
            GameState engine2 = GS60_Android_Main.gameState;
            if (engine2.firstLaunch) {
                engine2.firstLaunch = false;
                engine2.view.menuOpen = true;
                engine2.view.hidden = false;
            }
        }
    }

    /**
     * x is the high 32 bits of the pile's position for that card; cardY returns the low 32.
     */
    public final int cardX(int pile, int index) {
        return (int) (board.piles[pile].position(this, pile, ((CardPile[]) layouts.storage)[pile], index) >> 32);
    }

    /**
     * Sets scoring: each undo costs 20, and the time bonus falls from 2000 to 500 at midSeconds
     * and to 0 at endSeconds.
     */
    public final void setGameParams(int baseScore, int bonus, int tapPoints, int foundationPoints, int combo, int midSeconds, int endSeconds) {
        this.startingScore = baseScore;
        winScore = bonus;
        stockScore = 0;
        pointsPerTap = tapPoints;
        pointsPerUndo = -20;
        pointsPerFoundationCard = foundationPoints;
        comboPoints = combo;
        timeBonusMax = 2000;
        timeBonusMid = 500;
        timeBonusMidTime = midSeconds * 1000;
        timeBonusEndTime = endSeconds * 1000;
    }

    public final int cardY(int pile, int index) {
        return (int) board.piles[pile].position(this, pile, ((CardPile[]) layouts.storage)[pile], index);
    }

    public final int getPileByte(int pile) {
        return board.reserveBytes[pile];
    }

    public final Card topCard(int pile) {
        return (Card) ((Vector) board.piles[pile].cards).lastElement();
    }

    /**
     * Distance the cursor uses to pick the next pile. Piles first and second are measured at their
     * top card, others at their first. Horizontal: a step against the direction adds 10000 and
     * each pixel of vertical offset counts 10000, so 120 right gives 120, 120 left 9880, 120 right
     * and 50 down 500120; pure vertical offset returns 2147483646. Vertical: no change in y
     * returns 0, which findNearestPile skips.
     */
    public final int pileDistance(int first, int second, int from, int to, int horizontal, int vertical) {
        int toIndex;
        if (to != first && to != second) {
            toIndex = 0;
        } else {
            toIndex = pileSize(to) - 1;
        }
        int fromIndex;
        if (from != first && from != second) {
            fromIndex = 0;
        } else {
            fromIndex = pileSize(from) - 1;
        }
        int dx = cardX(to, toIndex) - cardX(from, fromIndex);
        int dy = cardY(to, toIndex) - cardY(from, fromIndex);
        if (horizontal != 0) {
            if (horizontal < 0) {
                dx = -dx;
            }
            if (dx < 0) {
                dx += 10000;
            }
            if (dy < 0) {
                dy = -dy;
            }
            if (dy != 0 && dx == 0) {
                return 2147483646;
            }
            return dy * 10000 + dx;
        }
        if (vertical < 0) {
            dy = -dy;
        }
        if (dy == 0) {
            return 0;
        }
        return androidx.recyclerview.widget.a_2.C(dx < 0 ? -dx : dx, 10000, dy < 0 ? dy + 10000 : dy, 1);
    }

    /** A square board area counts as landscape. */
    public final boolean isLandscape() {
        GameState engine = GS60_Android_Main.gameState;
        return engine.screenWidth3 >= engine.screenHeight3;
    }

    /**
     * Width the board takes at the current card size (horizontalSpacing) and the game screen's
     * buttons beside it: a column at each side in landscape.
     */
    public final int horizontalInset() {
        return horizontalSpacing() + (isLandscape() ? GS60_Android_Main.gameState.view.itemMarginX * 2 : 0);
    }

    /**
     * Height the board takes at the current card size (verticalSpacing) and the game screen's
     * buttons above it: a row at the top in portrait.
     */
    public final int verticalInset() {
        return verticalSpacing() + (isLandscape() ? 0 : GS60_Android_Main.gameState.view.itemMarginY);
    }

    /** Runs each frame while the round is over. */
    public void restartStars() {}

    /**
     * Offset of a card within its stack, x in the high 32 bits and y in the low; a non-zero value
     * lets tryMoveRun start a run from a card below the top.
     */
    public abstract long getCardOffset(CardStack stack, int pile, int index);

    /**
     * Score target registered with gameState for each deal; loaded is true when load calls it.
     */
    public abstract int getScoreAt(boolean loaded);

    /**
     * Foundation total: updateCombo scores its rise and computeScore multiplies it by
     * pointsPerFoundationCard.
     */
    public abstract int getPileSum();

    /**
     * Cursor distance from one pile to another in a direction; 0 means the pile is not a
     * candidate.
     */
    public abstract int scoreTarget(int from, int to, int horizontal, int vertical);

    /**
     * Pile that autoMoveCards also rates as a target, or below 0 for none.
     */
    public abstract int findSource(CardRef ref);

    public abstract void layoutCards();

    /**
     * End-of-move bits such as 0x10 win and 8 loss, ORed into results; it may start a script or
     * animation, which callers check afterwards.
     */
    public abstract int computeHintBonus();

    /**
     * Whether pile can be the cursor's target with source as the moving pile, -1 for none.
     */
    public abstract boolean canMoveTo(int pile, int source, boolean autoReveal);

    public abstract int scoreFoundation(int pile, int index);

    /**
     * Select result bits: 0x20 pickable, 0x40 something moved, 0x80 refused, and 0x100 the tap
     * should move the earlier selection here.
     */
    public abstract int scoreTableau(int pile, int index);

    /**
     * Run move from pile at index onto destination, applied to the board; 0x40 means it moved and
     * bits 0x10000 to 0x200000 rate it for tryMoveRun.
     */
    public abstract int scoreRun(int pile, int index, int destination);
}
