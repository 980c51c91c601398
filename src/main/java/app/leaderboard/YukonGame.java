/*
 * Supplies the rules, layout and scoring of two solitaire layouts on top of SolitaireBoard, chosen
 * by variant. For variant 1 the constructor builds a twelve-pile board: piles 0..3 take cards
 * upward by suit from the ace, 4..10 are dealt tableau piles, and 11 is stockPile. Any other
 * variant gets a nine-pile board, where pile 0 receives complete 13-card runs and pile 1 deals one
 * card to each of piles 2..8. The overrides pair case 0 with the nine-pile rules and their default
 * with the twelve-pile ones. The scoring overrides both test a move and perform it through
 * moveCards and placeCard, returning result codes, while hintReady carries state between calls.
 */
package app.leaderboard;

import app.cards.CardRef;
import com.renririo.freecell.solitaire.GS60_Android_Main;
import app.dispatch.ScratchBuffer;

public class YukonGame extends SolitaireBoard {
    /**
     * Fixed at construction and read by every override: case 0 branches hold the nine-pile rules
     * and default branches the twelve-pile ones.
     */
    public final int variant;
    /**
     * In the twelve-pile rules, true means tableau builds need cards of different sameColorGroup
     * and false means the same suit; it also picks between the two setGameParams sets in
     * getScoreAt. In the nine-pile rules, computeHintBonus sets it after moving a run and clears
     * it otherwise.
     */
    public boolean hintReady;

    private void reset() {
    }

    /**
     * Sets variant 1 only; no piles, no initBoard call and no stockPile or hintReady setup happen
     * here.
     */
    public YukonGame(boolean v) {
        this.variant = 1;
    }

    public YukonGame(int variant) {
        // Assigned before the switch because layoutCards, called from this constructor, switches
        // on variant.
        this.variant = variant;
        // Case 1 builds the twelve-pile board; every other variant, including 0, gets the
        // nine-pile one.
        switch (variant) {
            case 1: {
                // These arrays and the numeric arguments go straight to initBoard. The nine-pile
                // branch differs here only in deltaWinCount's first entry, 102 instead of 0.
                int[] pStatA = new int[]{66, 131, 150, 999999};
                int[] deltaWinOnly = new int[]{0, 140, 999999};
                int[] deltaWinCount = new int[]{0, 99999999};
                // Entry i of storage describes pile i. Piles 0..3 share one first argument and
                // piles 4..10 another, with the second argument stepping by 1000 along each row;
                // entry 11 is the pile later made stockPile.
                ScratchBuffer anims = new ScratchBuffer(12);

                CardPile a0 = new CardPile(163841, 1500, 0);
                ((CardPile[]) anims.storage)[0] = a0;
                CardPile a1 = new CardPile(163841, 2500, 0);
                ((CardPile[]) anims.storage)[1] = a1;
                CardPile a2 = new CardPile(163841, 3500, 0);
                ((CardPile[]) anims.storage)[2] = a2;
                CardPile a3 = new CardPile(163841, 4500, 0);
                ((CardPile[]) anims.storage)[3] = a3;


                CardPile a4 = new CardPile(786498, 0, 1100);
                ((CardPile[]) anims.storage)[4] = a4;
                CardPile a5 = new CardPile(786498, 1000, 1100);
                ((CardPile[]) anims.storage)[5] = a5;
                CardPile a6 = new CardPile(786498, 2000, 1100);
                ((CardPile[]) anims.storage)[6] = a6;
                CardPile a7 = new CardPile(786498, 3000, 1100);
                ((CardPile[]) anims.storage)[7] = a7;
                CardPile a8 = new CardPile(786498, 4000, 1100);
                ((CardPile[]) anims.storage)[8] = a8;
                CardPile a9 = new CardPile(786498, 5000, 1100);
                ((CardPile[]) anims.storage)[9] = a9;
                CardPile a10 = new CardPile(786498, 6000, 1100);
                ((CardPile[]) anims.storage)[10] = a10;
                CardPile aF = new CardPile(2228300, 3500, 732805821);
                ((CardPile[]) anims.storage)[11] = aF;


                // Runs after all twelve entries are stored, and before touchPile and
                // setPileSymbol, which address piles by the same indices.
                initBoard(anims, createLayout(), 1, 7000, 3700, 9, 0, 164114, deltaWinOnly, deltaWinCount, pStatA, 4, 90);
                int fIdx;
                // Piles 0..10 are touched in two passes; pile 11 is not.
                for (fIdx = 0; fIdx <= 3; ++fIdx) {
                    this.touchPile(fIdx);
                }

                for (fIdx = 4; fIdx <= 10; ++fIdx) {
                    this.touchPile(fIdx);
                }

                this.setPileSymbol(0, '$');
                this.setPileSymbol(1, '%');
                this.setPileSymbol(2, '^');
                this.setPileSymbol(3, '&');
                // True from the start here, so tableau builds in scoreRun use the sameColorGroup
                // test and getScoreAt picks the 90, 255, 1080 set.
                this.hintReady = true;
                // The default branches of canMoveTo and scoreRun refuse index 11 as a target.
                this.stockPile = 11;
                break;
            }
            default: {
                int[] pStatA = new int[]{66, 131, 150, 999999};
                int[] deltaWinOnly = new int[]{0, 140, 999999};
                int[] deltaWinCount = new int[]{102, 99999999};
                // Nine entries, one per pile, with piles 2..8 stepping by 1000 in the second
                // argument.
                ScratchBuffer anims = new ScratchBuffer(9);

                GameState state = GS60_Android_Main.gameState;
                // The Animation2 argument is 2000 when screenWidth2 exceeds viewHeight and 3000
                // otherwise; layoutCards repeats this choice.
                CardPile a0 = new CardPile(2228228, 0, state.screenWidth2 > state.viewHeight ? 2000 : 3000);
                ((CardPile[]) anims.storage)[0] = a0;
                CardPile a1 = new CardPile(2228288, 0, 0);
                ((CardPile[]) anims.storage)[1] = a1;
                CardPile a2 = new CardPile(786498, 1000, 0);
                ((CardPile[]) anims.storage)[2] = a2;
                CardPile a3 = new CardPile(786498, 2000, 0);
                ((CardPile[]) anims.storage)[3] = a3;
                CardPile a4 = new CardPile(786498, 3000, 0);
                ((CardPile[]) anims.storage)[4] = a4;
                CardPile a5 = new CardPile(786498, 4000, 0);
                ((CardPile[]) anims.storage)[5] = a5;
                CardPile a6 = new CardPile(786498, 5000, 0);
                ((CardPile[]) anims.storage)[6] = a6;
                CardPile a7 = new CardPile(786498, 6000, 0);
                ((CardPile[]) anims.storage)[7] = a7;
                CardPile a8 = new CardPile(786498, 7000, 0);
                ((CardPile[]) anims.storage)[8] = a8;

                // Counting placeCard's second argument as cards, pile 1 gets 24 and pile i+2 gets
                // i fc cards under one fMax. That is 1 to 7 cards per tableau pile, 52 in all.
                BoardState b = new BoardState(9, 0, 1);
                Card fc = new Card(false, (byte) 0, (byte) 0);
                Card fMax = new Card(true, (byte) 0, (byte) 0);
                b.placeCard(1, 24, fc);
                for (int i = 0; i <= 6; ++i) {
                    b.placeCard(i + 2, i, fc);
                    b.placeCard(i + 2, 1, fMax);
                }

                initBoard(anims, b, 1, 8000, 4000, 15, 0, 1056786, deltaWinOnly, deltaWinCount, pStatA, 2, 90);
                // The animations above already hold the positions that layoutCards'
                // non-animating5 branch sets, so it only needs to run when animating5 is set. It
                // runs after initBoard because it reads layouts.
                if (GS60_Android_Main.gameState.animating5) {
                    this.layoutCards();
                }

                // Tableau piles 2..8 are touched first, then pile 1; pile 0 is not.
                for (int p = 2; p <= 8; ++p) {
                    this.touchPile(p);
                }

                this.touchPile(1);
                // scoreTableau's case 0 deals from this pile.
                this.stockPile = 1;
                break;
            }
        }
    }

    /**
     * Builds the twelve-pile deal. Counting placeCard's second argument as cards, pile 4 gets one
     * fMax and pile 4+i gets i fc cards under five fMax. Piles 4..10 then hold 1, 6, 7, 8, 9, 10
     * and 11 cards, 52 in all, and the other piles get none.
     */
    public static BoardState createLayout() {
        BoardState b = new BoardState(12, 0, 1);
        Card fc = new Card(false, (byte) 0, (byte) 0);
        Card fMax = new Card(true, (byte) 0, (byte) 0);
        b.placeCard(4, 1, fMax);
        for (int i = 1; i < 7; ++i) {
            b.placeCard(i + 4, i, fc);
            b.placeCard(i + 4, 5, fMax);
        }
        return b;
    }

    /**
     * Returns the spread for card ord of pile curPile, packed as a long with the high 32 bits
     * first and the low 32 bits after. Both branches leave the high half 0, so the value is just
     * the low offset.
     */
    @Override
    public final long getCardOffset(CardStack p, int curPile, int ord) {
        switch (this.variant) {
            case 0: {
                int resultHi = 0;
                int resultLo = 0;
                // On pile 1, ordinals 2, 9, 16 and so on get half of stackOffset; on pile 0,
                // ordinals 12, 25, 38 and 51 do. Other cards there get 0. resultHi only feeds that
                // halving and is zeroed before packing.
                if (curPile == 1) {
                    if (ord >= 2 && (ord - 2) % 7 == 0) {
                        resultHi = this.stackOffset;
                        resultLo = resultHi >> 1;
                    } else {
                        resultLo = 0;
                    }
                } else if (curPile == 0) {
                    if (ord % 13 == 12) {
                        resultHi = this.stackOffset;
                        resultLo = resultHi >> 1;
                    } else {
                        resultLo = 0;
                    }
                } else {
                    // Face-up tableau cards take the full stackOffset and face-down ones a quarter:
                    // with stackOffset 40, that is 40 and 10.
                    Card c = p.cardAt(ord);
                    int shift;
                    if (c.hasTail) {
                        shift = this.stackOffset;
                    } else {
                        shift = this.stackOffset >> 2;
                    }
                    resultLo = shift;
                }
                resultHi = 0;
                long packed = ((long) resultHi << 32) + (long) resultLo;
                return packed;
            }
            default:
                // Only tableau piles 4..10 spread their cards: the full stackOffset for hasTail
                // cards and a quarter otherwise. Foundations and pile 11 stack at 0.
                return ((long) 0 << 32) + (curPile >= 4 && curPile <= 10 ? (p.cardAt(ord).hasTail ? this.stackOffset : this.stackOffset >> 2) : 0);
        }
    }

    /**
     * Both branches call pileDistance with the same arguments except the first, which is 1 in the
     * nine-pile rules and -1 otherwise.
     */
    @Override
    public final int scoreTarget(int dstCol, int dstIdx, int fromSlot, int toSlot) {
        switch (this.variant) {
            case 0:
                return this.pileDistance(1, -1, dstCol, dstIdx, fromSlot, toSlot);
            default:
                return this.pileDistance(-1, -1, dstCol, dstIdx, fromSlot, toSlot);
        }
    }

    /**
     * Passes the last index of the receiving piles: pile 0 in the nine-pile layout, piles 0..3 in
     * the twelve-pile one.
     */
    @Override
    public final int getPileSum() {
        switch (this.variant) {
            case 0:
                return this.cardsUpTo(0);
            default:
                return this.cardsUpTo(3);
        }
    }

    /**
     * fromHint is not read and the result is always 0; the effect is the setGameParams call, and
     * the nine-pile branch also clears hintReady.
     */
    @Override
    public final int getScoreAt(boolean fromHint) {
        switch (this.variant) {
            case 0:
                this.hintReady = false;
                this.setGameParams(1000, 0, -5, 125, 0, 480, 1800);
                return 0;
            default:
                if (this.hintReady) {
                    this.setGameParams(1000, 0, -5, 90, 0, 255, 1080);
                } else {
                    this.setGameParams(1000, 0, -5, 80, 0, 210, 1140);
                }

                return 0;
        }
    }

    /**
     * In the nine-pile rules it returns 16 once pile 0 holds all 52 cards. Otherwise it moves at
     * most one complete run to pile 0 per call and returns 0. The twelve-pile rules delegate to
     * tryAutoComplete with 3 and 1.
     */
    @Override
    public final int computeHintBonus() {
        switch (this.variant) {
            case 0: {
                int bonus = 0;
                if (this.pileSize(0) == 52) {
                    bonus = 16;
                } else {
                    // a face-up run of 13 cards of one suit on a tableau pile goes to pile 0
                    columns:
                    for (int col = 2; col <= 8; ++col) {
                        if (this.pileSize(col) >= 13) {
                            // k walks the pairs among the top 13 cards. With pileSize 15, k runs
                            // from 13 down to 2, so each card from index 3 to 14 must have a code
                            // one below the card under it, share its kind, and sit on a hasTail
                            // card. A failing pair skips to the next column.
                            for (int k = this.pileSize(col) - 2; k >= this.pileSize(col) - 13; --k) {
                                int next = k + 1;
                                if (this.cardAt(col, next).code != this.cardAt(col, k).code - 1 || this.cardAt(col, next).kind != this.cardAt(col, k).kind || !this.cardAt(col, k).hasTail) {
                                    continue columns;
                                }
                            }
                            // Read before the move: the card left on top afterwards, at index size
                            // - 14, gets the self-move when it lacks hasTail. A pile of exactly 13
                            // cards has no such card.
                            boolean flip = this.pileSize(col) > 13 && !this.cardAt(col, this.pileSize(col) - 14).hasTail;
                            this.moveCards(col, 0, 13, 33);
                            if (flip) {
                                this.moveCards(col, col, 1, 1);
                            }
                            // Returns right after the first run, so any other complete runs wait
                            // for later calls.
                            this.hintReady = true;
                            return bonus;
                        }
                    }
                    if (this.hintReady) {
                        this.hintReady = false;
                    }
                }
                return bonus;
            }
            default:
                return this.tryAutoComplete(3, 1);
        }
    }

    /**
     * The nine-pile rules always return 128. The twelve-pile rules move the top card of a pile
     * above 3 onto a foundation and return 66. They return 132 when the card is not a top card,
     * comes from piles 0..3, or fits no foundation.
     */
    @Override
    public final int scoreFoundation(int fromIdx, int fromOrd) {
        switch (this.variant) {
            case 0:
                return 128;
            default: {
                int opp;
                int result = 132;
                if (fromIdx > 3 && this.isTopCard(fromIdx, fromOrd)) {
                    // An ace goes to the pile that suitSortIndex gives for its suit. Any other card
                    // goes to the first of piles 0..3 whose top has the same suit and is one rank
                    // lower.
                    if (this.cardAt(fromIdx, fromOrd).code == 1) {
                        // 0x21 is 33, the same flag computeHintBonus uses for its moves to pile 0.
                        // The self-move on fromIdx follows whenever cards remain, without
                        // scoreRun's savedCounter and popup handling.
                        this.moveCards(fromIdx, suitSortIndex(this.cardAt(fromIdx, fromOrd).kind), 1, 0x21);
                        if (!this.isPileEmpty(fromIdx)) {
                            this.moveCards(fromIdx, fromIdx, 1, 1);
                        }
                    } else {
                        // break keeps opp at the matching pile, so opp reaches 4 only when no
                        // foundation matched.
                        for (opp = 0; opp <= 3; ++opp) {
                            if (!this.isPileEmpty(opp) && sameSuit(this.topCard(opp), this.cardAt(fromIdx, fromOrd)) && this.topCard(opp).code + 1 == this.cardAt(fromIdx, fromOrd).code) {
                                this.moveCards(fromIdx, opp, 1, 0x21);
                                if (!this.isPileEmpty(fromIdx)) {
                                    this.moveCards(fromIdx, fromIdx, 1, 1);
                                }
                                break;
                            }
                        }
                        // no foundation takes the card
                        if (opp > 3) {
                            return result;
                        }
                    }
                    result = 66;
                }
                return result;
            }
        }
    }

    /**
     * Tries to move the card at bi of pile pIdx, with every card above it, onto pile ai, and
     * performs the move when it is legal. 132 and 128 come back when nothing moves. A completed
     * move returns 68 in the nine-pile rules, and 64 or the foundation result in the twelve-pile
     * ones.
     */
    @Override
    public final int scoreRun(int pIdx, int bi, int ai) {
        switch (this.variant) {
            case 0: {
                int result = 132;
                if (pIdx > 1 && this.cardAt(pIdx, bi).hasTail) {
                    // Piles 0 and 1 never receive a build here.
                    if (ai != 1 && ai != 0) {
                        // Each card above bi must be one code lower than the card beneath it and
                        // sameSuit with it.
                        for (int k = bi + 1; k < this.pileSize(pIdx); ++k) {
                            int prev = k - 1;
                            if (this.cardAt(pIdx, prev).code != this.cardAt(pIdx, k).code + 1 || !sameSuit(this.cardAt(pIdx, prev), this.cardAt(pIdx, k))) {
                                return result;
                            }
                        }
                        // Any run may go onto an empty pile. Otherwise only the start card's code
                        // must be one below the target's top, whatever its kind: a 7 may go on any
                        // 8.
                        if (this.isPileEmpty(ai) || this.cardAt(pIdx, bi).code == this.topCard(ai).code - 1) {
                            this.placeCard(pIdx, bi, ai, 0);
                            // The newly exposed top card of pIdx gets the self-move when it lacks
                            // hasTail.
                            if (!this.isPileEmpty(pIdx) && !this.topCard(pIdx).hasTail) {
                                this.moveCards(pIdx, pIdx, 1, 1);
                            }
                            return 68;
                        }
                    }
                    result = 128;
                }
                return result;
            }
            default: {
                int result = 132;
                // Pile 11 never receives, and the start card must have hasTail. The cards above it
                // move along with no order check.
                if (ai != 11 && this.cardAt(pIdx, bi).hasTail) {
                    // Targets above 3 are tableau piles. Piles 0..3 take only a top card: an ace
                    // (code 1) on the empty pile given by suitSortIndex of its kind, or a card one
                    // code above the top that is sameSuit with the pile's bottom card.
                    if (ai > 3) {
                        // A card with code 13 may go only to an empty tableau pile. Any other card
                        // needs a non-empty target whose top is one code higher and that passes
                        // the hintReady suit test.
                        if (this.cardAt(pIdx, bi).code == 13) {
                            if (this.isPileEmpty(ai)) {
                                this.placeCard(pIdx, bi, ai, 0);
                                // When the self-move returns true, savedCounter counts it. The
                                // "yuk_closedcard" popup is then shown unless quickMode is on or
                                // getCard(7) is 1, in which case endMove runs instead. The
                                // ResultHandler tag gives the move: 1 for a king to an empty pile,
                                // 2 for a tableau build and 0 for a foundation.
                                if (!this.isPileEmpty(pIdx) && this.moveCards(pIdx, pIdx, 1, 1)) {
                                    ++this.savedCounter;
                                    GameState state = GS60_Android_Main.gameState;
                                    if (!state.quickMode && state.getCard(7) != 1) {
                                        GS60_Android_Main.gameState.adManager.showInterstitial("yuk_closedcard", new ResultHandler(this, 1));
                                    } else {
                                        this.endMove();
                                    }
                                }
                                return 64;
                            }
                        } else if (!this.isPileEmpty(ai) && (this.hintReady ? !sameColorGroup(this.cardAt(pIdx, bi), this.topCard(ai)) : sameSuit(this.cardAt(pIdx, bi), this.topCard(ai)))
                                && this.cardAt(pIdx, bi).code + 1 == this.topCard(ai).code) {
                            this.placeCard(pIdx, bi, ai, 0);
                            if (!this.isPileEmpty(pIdx) && this.moveCards(pIdx, pIdx, 1, 1)) {
                                ++this.savedCounter;
                                GameState state = GS60_Android_Main.gameState;
                                if (!state.quickMode && state.getCard(7) != 1) {
                                    GS60_Android_Main.gameState.adManager.showInterstitial("yuk_closedcard", new ResultHandler(this, 2));
                                } else {
                                    this.endMove();
                                }
                            }
                            return 64;
                        }
                    } else if (this.isTopCard(pIdx, bi) && (this.isPileEmpty(ai) ? this.cardAt(pIdx, bi).code == 1 && suitSortIndex(this.cardAt(pIdx, bi).kind) == ai
                            : sameSuit(this.cardAt(pIdx, bi), this.cardAt(ai, 0)) && this.cardAt(pIdx, bi).code == this.topCard(ai).code + 1)) {
                        // The result is built before placeCard, so moveFlags sees the card
                        // still on pIdx. 2097218 is 0x200042, so both outcomes carry the 0x42 bits
                        // that scoreFoundation returns as 66.
                        result = this.hintReady ? this.moveFlags(3, 1, pIdx, bi, ai) | 0x42 : 2097218;
                        this.placeCard(pIdx, bi, ai, 0x20);
                        if (!this.isPileEmpty(pIdx) && this.moveCards(pIdx, pIdx, 1, 1)) {
                            ++this.savedCounter;
                            GameState state = GS60_Android_Main.gameState;
                            if (!state.quickMode && state.getCard(7) != 1) {
                                GS60_Android_Main.gameState.adManager.showInterstitial("yuk_closedcard", new ResultHandler(this, 0));
                                // With the popup shown, endMove is not called here.
                                return result;
                            }
                            this.endMove();
                        }
                        return result;
                    }
                    // The start card qualified, but no target rule fit.
                    result = 128;
                }
                return result;
            }
        }
    }

    /**
     * Only the nine-pile rules reposition piles; the twelve-pile branch keeps the positions from
     * construction. With animating5 set, piles 0 and 1 get first argument 7000 and piles 2..8 get
     * 0..6000. Without it, pile 0 gets 0 and piles 1..8 get 0..7000, so pile 5 moves from 3000 to
     * 4000.
     */
    @Override
    public void layoutCards() {
        switch (this.variant) {
            case 0: {
                GameState state = GS60_Android_Main.gameState;
                if (state.animating5) {
                    ((CardPile[]) this.layouts.storage)[0].setPosition(7000, state.screenWidth2 > state.viewHeight ? 2000 : 3000);
                    ((CardPile[]) this.layouts.storage)[1].setPosition(7000, 0);

                    for (int p = 2; p < 9; ++p) {
                        ((CardPile[]) this.layouts.storage)[p].setPosition((p - 2) * 1000, 0);
                    }
                } else {
                    ((CardPile[]) this.layouts.storage)[0].setPosition(0, state.screenWidth2 > state.viewHeight ? 2000 : 3000);

                    for (int p = 1; p < 9; ++p) {
                        ((CardPile[]) this.layouts.storage)[p].setPosition((p - 1) * 1000, 0);
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * In the nine-pile rules, pile 0 is never a target and pile 1 is not one while empty.
     * Otherwise a move is refused only when the slot is empty, order is negative and quickCheck is
     * set.
     */
    @Override
    public final boolean canMoveTo(int slot, int order, boolean quickCheck) {
        switch (this.variant) {
            case 0:
                if (slot == 0) {
                    return false;
                } else {
                    return !(slot == 1 && this.isPileEmpty(1)) && (!this.isPileEmpty(slot) || order >= 0 || !quickCheck);
                }
            default:
                // Pile 11 is never a target. With quickCheck set and a negative order, only a
                // non-empty pile outside 0..3 is accepted: slot 2 is refused and a non-empty slot
                // 5 is accepted.
                return slot != 11 && (order >= 0 || !quickCheck || !this.isPileEmpty(slot) && (slot < 0 || slot > 3));
        }
    }

    /**
     * In the nine-pile rules, a tap on non-empty pile 1 deals, one on another non-empty pile above
     * 0 returns 32, and the rest return 132. The twelve-pile rules return 32 for non-empty piles
     * above 3 and 132 otherwise.
     */
    @Override
    public final int scoreTableau(int pile, int order) {
        switch (this.variant) {
            case 0: {
                int result = 132;
                if (order >= 0 && pile != 0) {
                    if (pile == 1) {
                        if (!this.isPileEmpty(1)) {
                            int lower;
                            int i;
                            // Dealing is refused while any of piles 2..8 is empty, and showMessage
                            // shows message 5 with the analyticsLog string.
                            for (i = 2; i <= 8; ++i) {
                                if (this.isPileEmpty(i)) {
                                    this.showMessage(5, GS60_Android_Main.gameState.analyticsLog.getString(0x45));
                                    return 128;
                                }
                            }

                            // lower is the last pile to get a card: pileSize + 1 when fewer than 7
                            // cards remain, else 8. With 3 cards left, piles 2..4 get one each;
                            // with 24 left, piles 2..8 get seven.
                            if (this.pileSize(1) - 7 < 0) {
                                lower = this.pileSize(1) + 1;
                            } else {
                                lower = 8;
                            }

                            for (i = 2; i <= lower; ++i) {
                                if (!this.isPileEmpty(1)) {
                                    this.moveCards(1, i, 1, 1);
                                }
                            }

                            // flipCount counts deals only while simulating is set.
                            if (this.simulating) {
                                GS60_Android_Main.gameState.adState.flipCount++;
                            }

                            return 68;
                        }
                    } else if (!this.isPileEmpty(pile)) {
                        result = 32;
                    }
                }
                return result;
            }
            default:
                return pile > 3 && !this.isPileEmpty(pile) ? 32 : 132;
        }
    }

    /**
     * Used by the nine-pile rules only. For a card in piles 2..8 that heads a same-kind run
     * descending by one code to the top, it returns the tableau pile whose top run of hasTail
     * cards ends one code above it and is longest. It returns -1 when there is none, and ties keep
     * the lower pile index.
     */
    @Override
    public final int findSource(CardRef cr) {
        switch (this.variant) {
            case 0: {
                int target = -1;
                if (cr.pile >= 2 && cr.pile <= 8) {
                    byte rank = this.cardAt(cr.pile, cr.index).code;
                    byte suit = this.cardAt(cr.pile, cr.index).kind;
                    int h = 1;
                    for (int i = cr.index + 1; i < this.pileSize(cr.pile); ++i) {
                        if (this.cardAt(cr.pile, i).kind != suit) {
                            h = 0;
                        }

                        // Card i must have code rank - (i - cr.index): over a 9, the next two must
                        // be 8 and 7.
                        if (this.cardAt(cr.pile, i).code != rank - i + cr.index) {
                            h = 0;
                        }
                    }

                    if (h != 0) {
                        int best = 0;

                        for (int i = 2; i <= 8; ++i) {
                            int size = this.pileSize(i);
                            int runLen = 0;

                            // Counts from the top down: the top card must be rank + 1, the one
                            // below rank + 2, and so on. With the chosen card a 5, a pile ending
                            // in a 7 and then a 6 of the same kind, both with hasTail, gives
                            // runLen 2.
                            for (int runStart = size - 1; runStart >= 0 && this.cardAt(i, runStart).hasTail && this.cardAt(i, runStart).kind == suit && this.cardAt(i, runStart).code == rank + size - runStart; --runStart) {
                                ++runLen;
                            }

                            if (runLen > best) {
                                target = i;
                                best = runLen;
                            }
                        }
                    }
                }

                return target;
            }
            default:
                return -1;
        }
    }
}
