/*
 * Holds the live cards of every pile plus the reserve bytes, the active pile and an undo counter,
 * and converts them to a flat byte layout. The constructor links each pile to its layout entry
 * from gameState.adState when layouts exist. writeTo fills the array that StateSnapshot sizes and
 * later reads back in the same order. findCardAt maps a touch point to a pile and a card index,
 * using each pile's computed positions.
 */
package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Main;

import app.dispatch.ScratchBuffer;
import app.cards.CardRef;

import java.util.Vector;

/*
 * BoardState holds the primary board-state arrays and indices used during gameplay.
 */
public final class BoardState {
    public final CardStack[] piles;
    public final int columnCount;
    public final int reserveLength;
    /**
     * StateSnapshot sizes the card area from this value, as pileCount * 62 bytes.
     */
    public final int pileCount;
    public final byte[] reserveBytes;
    /**
     * Index of the active pile, -1 for none; writeTo stores it in one byte.
     */
    public int activePile;
    public int undoCounter;

    public BoardState(final int columnCount, final int reserveLength, final int pileCount) {
        this.columnCount = columnCount;
        this.reserveLength = reserveLength;
        this.pileCount = pileCount;
        this.piles = new CardStack[this.columnCount];
        for (int i = 0; i < this.columnCount; ++i) {
            CardStack stack = new CardStack();
            Vector cards = new Vector<>();
            stack.cards = cards;
            stack.hintScore = -2;
            stack.scale = 16384;
            stack.offset = 0;
            cards.removeAllElements();
            stack.owner = null;
            this.piles[i] = stack;
        }
        this.reserveBytes = new byte[this.reserveLength];
        for (int i = 0; i < this.columnCount; ++i) {
            // Piles keep a null owner when adState or its layouts are absent.
            if (GS60_Android_Main.gameState.adState != null && GS60_Android_Main.gameState.adState.layouts != null) {
                this.piles[i].owner = ((CardPile[])GS60_Android_Main.gameState.adState.layouts.storage)[i];
            }
        }
        if (this.reserveBytes != null) {
            for (int i = 0; i < this.reserveLength; ++i) {
                this.reserveBytes[i] = 0;
            }
        }
        this.activePile = -1;
        this.undoCounter = 0;
    }

    public final void placeCard(final int pileIndex, final int mode, final Card card) {
        this.piles[pileIndex].insertCard(mode, card);
    }

    /**
     * Writes each pile's card count and encoded cards, then the reserve bytes,
     * the active pile and the undo counter into the array.
     */
    public final void writeTo(final byte[] array) {
        int offset = 0;
        for (int i = 0; i < this.columnCount; ++i) {
            // The card count is written as a single byte, so a pile of more than 127 cards would
            // read back negative.
            array[offset++] = (byte)((Vector)this.piles[i].cards).size();
            for (int j = 0; j < ((Vector)this.piles[i].cards).size(); ++j) {
                final Card card = this.piles[i].cardAt(j);
                // Bit 7 holds the tail flag and bits 4-5 hold kind - 1, ORed onto code; e.g. code
                // 5 and kind 3 with a tail give 128 | 32 | 5 = 165. A code above 15 would overlap
                // these bits.
                final int bits = (card.hasTail ? 128 : 0) | (card.kind - 1 & 3) << 4;
                array[offset++] = (byte)(card.code | bits);
            }
        }
        for (int k = 0; k < this.reserveLength; ++k) {
            array[offset++] = this.reserveBytes[k];
        }
        // No header precedes the data, so the reader must already know columnCount and
        // reserveLength; an activePile of -1 is stored as 0xFF.
        array[offset] = (byte)this.activePile;
        array[offset + 1] = (byte)this.undoCounter;
    }

    /**
     * Traverse all stacks from top to bottom, checking if the given coordinates
     * fall within each card's rendered bounds. Stores the pile and card index of
     * the hit in cardRef, or -1 and -1 when nothing is hit.
     */
    public final void findCardAt(final SolitaireBoard solitaireBoard, final CardRef cardRef, final int x, final int y, final ScratchBuffer layout) {
        for (int i = this.columnCount - 1; i >= 0; --i) {
            final CardStack cardStack = this.piles[i];
            final CardPile cardPile = ((CardPile[])layout.storage)[i];
            int hit;
            // Piles with lockedSlot set, or locked and empty, can't be hit; they get -2 so the
            // search moves on.
            if (!cardPile.lockedSlot && (((Vector)cardStack.cards).size() != 0 || !cardPile.locked)) {
                final int localX = x - GS60_Android_Main.gameState.view.originX;
                final int localY = y - GS60_Android_Main.gameState.view.originY;
                // Tries the top card first, down to index -1, which asks position for the empty
                // slot, so the topmost overlapping card wins; e.g. a pile of 3 tries 2, 1, 0 and
                // -1, and ends at -2 if none match.
                hit = ((Vector)cardStack.cards).size() - 1;
                while (hit >= -1) {
                    // position packs left into the high 32 bits and top into the low 32; both are
                    // compared against the point made relative to the view origin.
                    final long position = cardStack.position(solitaireBoard, i, cardPile, hit);
                    final int left = (int)(position >> 32);
                    final int top = (int)position;
                    if (localX >= left && localY >= top && localX < left + solitaireBoard.cardWidth && localY < top + solitaireBoard.cardHeight) {
                        break;
                    }
                    --hit;
                }
            }
            else {
                hit = -2;
            }
            // Piles are searched from the last index down, and the first hit returns at once.
            if (hit >= -1) {
                cardRef.pile = i;
                cardRef.index = hit;
                return;
            }
        }
        cardRef.pile = -1;
        cardRef.index = -1;
    }
}
