package app.leaderboard;

import app.cards.CardRef;
import app.dispatch.ScratchBuffer;
import com.renririo.freecell.solitaire.GS60_Android_Main;

/**
 * Two rule sets on one board of single-card piles. Piles 0-27 hold one card each, row by row, a
 * card being covered by the two cards of the next row that overlap it; pile 28 is the stock and
 * pile 29 the waste.
 * Kind 0, Pyramid (game type 4): a pyramid of seven rows, all face up. Two uncovered cards whose
 * ranks sum to 13 go to the discard, pile 30, and a king goes there alone. The waste top counts as
 * uncovered, and the waste may be turned back into the stock twice (reserve byte 0 counts the
 * turns).
 * Kind 1, TriPeaks (game type 5): three peaks of 3, 6, 9 and 10 cards, only the bottom row face
 * up. An uncovered card one rank above or below the waste top, king and ace wrapping, goes onto the
 * waste; cards left uncovered turn face up.
 */
public final class PyramidGame extends SolitaireBoard {
    public final int kind;
    /** The two piles covering each of piles 0-27, or -1 for a card of the bottom row. */
    public final int[] coverLeft = new int[28];
    public final int[] coverRight = new int[28];

    public PyramidGame(int kind) {
        this.kind = kind;
        int piles = kind == 0 ? 31 : 30;
        ScratchBuffer slots = new ScratchBuffer(piles);
        // Empty tableau places are neither drawn nor hit (0x200), so the cards they covered can be
        // touched; a card played onto a tableau card lands on it (0x8000).
        for (int i = 0; i < 28; i++) {
            ((CardPile[]) slots.storage)[i] = new CardPile(0x48200, 0, 0);
            coverLeft[i] = -1;
            coverRight[i] = -1;
        }
        ((CardPile[]) slots.storage)[28] = new CardPile(0x20001, 0, 0);
        ((CardPile[]) slots.storage)[29] = new CardPile(0x48001, 0, 0);
        BoardState deal = new BoardState(piles, 1, 1);
        Card down = new Card(false, (byte) 0, (byte) 0);
        Card up = new Card(true, (byte) 0, (byte) 0);
        if (kind == 0) {
            ((CardPile[]) slots.storage)[30] = new CardPile(0x208101, 0, 0);
            // Row r starts at pile r(r+1)/2; card c of row r is covered by cards c and c+1 of the
            // next row.
            for (int row = 0, pile = 0; row < 6; row++) {
                for (int col = 0; col <= row; col++, pile++) {
                    coverLeft[pile] = pile + row + 1;
                    coverRight[pile] = pile + row + 2;
                }
            }
            // Deal: one face-up card to each of piles 0..27; the other 24 stay in the stock.
            for (int i = 0; i < 28; i++) {
                deal.placeCard(i, 1, up);
            }
            deal.placeCard(28, 24, down);
            initBoard(slots, deal, 1, 7000, 3700, 4, 0, 0x800, new int[]{0, 140, 999999}, new int[]{0, 99999999}, null, 28, 90);
        } else {
            // Peak k's top is pile k, its second row piles 3+2k and 4+2k; piles 9..17 and 18..27
            // are the two long rows.
            for (int peak = 0; peak < 3; peak++) {
                coverLeft[peak] = 3 + 2 * peak;
                coverRight[peak] = 4 + 2 * peak;
                for (int side = 0; side < 2; side++) {
                    coverLeft[3 + 2 * peak + side] = 9 + 3 * peak + side;
                    coverRight[3 + 2 * peak + side] = 10 + 3 * peak + side;
                }
            }
            for (int i = 9; i <= 17; i++) {
                coverLeft[i] = i + 9;
                coverRight[i] = i + 10;
            }
            // Deal: 18 face-down cards to piles 0..17, 10 face-up ones to piles 18..27 and the
            // first waste card; the other 23 stay in the stock (18 + 10 + 1 + 23 = 52).
            for (int i = 0; i < 28; i++) {
                deal.placeCard(i, 1, i < 18 ? down : up);
            }
            deal.placeCard(28, 23, down);
            deal.placeCard(29, 1, up);
            initBoard(slots, deal, 1, 10000, 3750, 5, 0, 0x800, new int[]{0, 140, 999999}, new int[]{0, 99999999}, null, 28, 90);
        }
        // The deck is built on the stock and dealt from it.
        this.stockPile = 28;
        layoutCards();
    }

    /** Places the piles; with animating5 the stock and waste change sides. */
    @Override
    public final void layoutCards() {
        boolean swap = GS60_Android_Main.gameState.animating5;
        CardPile[] slots = (CardPile[]) this.layouts.storage;
        if (this.kind == 0) {
            // Rows step half a card down, so each row shows the upper part of the row above.
            for (int row = 0, pile = 0; row < 7; row++) {
                for (int col = 0; col <= row; col++, pile++) {
                    slots[pile].setPosition(3000 - row * 500 + col * 1000, row * 450);
                }
            }
            slots[28].setPosition(swap ? 6000 : 0, 0);
            slots[29].setPosition(swap ? 5000 : 1000, 0);
            slots[30].setPosition(swap ? 0 : 6000, 0);
        } else {
            for (int peak = 0; peak < 3; peak++) {
                slots[peak].setPosition(1500 + peak * 3000, 0);
                slots[3 + 2 * peak].setPosition(1000 + peak * 3000, 500);
                slots[4 + 2 * peak].setPosition(2000 + peak * 3000, 500);
            }
            for (int i = 0; i < 9; i++) {
                slots[9 + i].setPosition(500 + i * 1000, 1000);
            }
            for (int i = 0; i < 10; i++) {
                slots[18 + i].setPosition(i * 1000, 1500);
            }
            slots[28].setPosition(swap ? 5000 : 4000, 2750);
            slots[29].setPosition(swap ? 4000 : 5000, 2750);
        }
    }

    /** Every pile stacks its cards on one place. */
    @Override
    public final long getCardOffset(CardStack stack, int pile, int index) {
        return 0L;
    }

    /** Sets the scoring; Pyramid also shows on the empty stock how many turns are left. */
    @Override
    public final int getScoreAt(boolean loaded) {
        if (this.kind == 0) {
            showTurnsLeft();
            setGameParams(1000, 0, 0, 20, 0, 240, 1200);
        } else {
            setGameParams(1000, 0, 0, 30, 10, 120, 1200);
        }
        return 0;
    }

    /** Cards cleared: the discard in Pyramid, the cards gone from the peaks in TriPeaks. */
    @Override
    public final int getPileSum() {
        return this.kind == 0 ? pileSize(30) : 28 - cardsUpTo(27);
    }

    @Override
    public final int scoreTarget(int from, int to, int horizontal, int vertical) {
        return pileDistance(28, 29, from, to, horizontal, vertical);
    }

    @Override
    public final int findSource(CardRef ref) {
        return -1;
    }

    /**
     * 0x10 once piles 0-27 are empty. 8 when the stock is out, the waste cannot be turned again
     * and no uncovered card can be played.
     */
    @Override
    public final int computeHintBonus() {
        if (cardsUpTo(27) == 0) {
            return 0x10;
        }
        if (!isPileEmpty(28) || this.kind == 0 && !isPileEmpty(29) && getPileByte(0) < 2) {
            return 0;
        }
        for (int pile = 0; pile <= 29; pile++) {
            if (!isFree(pile, pileSize(pile) - 1)) {
                continue;
            }
            if (this.kind != 0) {
                if (pile != 29 && !isPileEmpty(29) && follows(topCard(pile), topCard(29))) {
                    return 0;
                }
                continue;
            }
            if (topCard(pile).code == 13) {
                return 0;
            }
            for (int other = pile + 1; other <= 29; other++) {
                if (isFree(other, pileSize(other) - 1) && topCard(pile).code + topCard(other).code == 13) {
                    return 0;
                }
            }
        }
        return 8;
    }

    /**
     * With no source, the piles that can be played from: the stock while it can deal, and the
     * uncovered cards (the waste top in Pyramid). With a source, the piles its card can go to.
     */
    @Override
    public final boolean canMoveTo(int pile, int source, boolean autoReveal) {
        if (pile == 28) {
            return source < 0 && (!isPileEmpty(28) || this.kind == 0 && !isPileEmpty(29) && getPileByte(0) < 2);
        }
        if (this.kind != 0) {
            return source < 0 ? pile < 28 && isFree(pile, pileSize(pile) - 1) : pile == 29 && !isPileEmpty(29);
        }
        return isFree(pile, pileSize(pile) - 1);
    }

    /** Neither game has a second action: taps already send cards where they can go. */
    @Override
    public final int scoreFoundation(int pile, int index) {
        return 128;
    }

    /**
     * The stock deals one card onto the waste, or in Pyramid turns the waste back while turns are
     * left. Pyramid: an uncovered king goes to the discard (64); another uncovered card waits for
     * a partner (32, which shows where it can go). TriPeaks: an uncovered card next in rank to the
     * waste top goes onto it (64). Anything else is refused (128).
     */
    @Override
    public final int scoreTableau(int pile, int index) {
        if (pile == 28) {
            if (!isPileEmpty(28)) {
                moveCards(28, 29, 1, 1);
            } else if (this.kind == 0 && !isPileEmpty(29) && getPileByte(0) < 2) {
                setValue(0, getPileByte(0) + 1);
                moveCards(29, 28, pileSize(29), 0);
                showTurnsLeft();
            } else {
                return 128;
            }
            if (!this.simulating) {
                registerUsefulTap();
            }
            return 64;
        }
        if (!isFree(pile, index)) {
            return 128;
        }
        if (this.kind != 0) {
            return scoreRun(pile, index, 29);
        }
        if (cardAt(pile, index).code == 13) {
            moveCards(pile, 30, 1, 33);
            return 64;
        }
        return 32;
    }

    /**
     * Pyramid: the card at pile and index and the top of destination, both uncovered and summing
     * to 13, go to the discard together. TriPeaks: the card goes onto the waste when next in rank.
     */
    @Override
    public final int scoreRun(int pile, int index, int destination) {
        if (pile == destination || !isFree(pile, index) || isPileEmpty(destination)) {
            return 128;
        }
        Card card = cardAt(pile, index);
        if (this.kind != 0) {
            if (destination != 29 || pile > 27 || !follows(card, topCard(29))) {
                return 128;
            }
            moveCards(pile, 29, 1, 33);
            // Cards whose covering cards are both gone turn face up.
            for (int i = 0; i < 18; i++) {
                if (!isPileEmpty(i) && !topCard(i).hasTail && isFree(i, 0)) {
                    moveCards(i, i, 1, 1);
                }
            }
            return 64;
        }
        if (!isFree(destination, pileSize(destination) - 1) || card.code + topCard(destination).code != 13) {
            return 128;
        }
        // Stacks the card on its partner so that one two-card move discards both.
        placeCard(pile, index, destination, 0);
        moveCards(destination, 30, 2, 33);
        return 64;
    }

    /**
     * True for the top card of the waste (Pyramid only) or the card of a tableau pile whose
     * covering piles are both empty.
     */
    public final boolean isFree(int pile, int index) {
        if (index < 0 || index != pileSize(pile) - 1) {
            return false;
        }
        if (pile == 29) {
            return this.kind == 0;
        }
        return pile < 28 && (coverLeft[pile] < 0 || isPileEmpty(coverLeft[pile]) && isPileEmpty(coverRight[pile]));
    }

    /** One rank apart, king and ace counting as neighbours. */
    public static boolean follows(Card card, Card top) {
        int gap = card.code - top.code;
        return gap == 1 || gap == -1 || gap == 12 || gap == -12;
    }

    /** Shows on the empty stock place how many times the waste can still be turned. */
    public final void showTurnsLeft() {
        setPileSymbol(28, (char) ('0' + 2 - getPileByte(0)));
    }
}
