package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Main;

import java.util.Vector;

/**
 * One pile of a board: its cards bottom first, the layout it is drawn with and its hint score.
 * Positions are pixels from the board origin, packed as x in the high 32 bits and y in the low 32.
 */
public final class CardStack {
    public Vector cards;
    /** The pile's layout, or null on a template board. */
    public CardPile owner;
    /** Scale of the card offsets in 14-bit fixed point; 16384 is 1.0. */
    public int scale;
    public int offset;
    /**
     * Best level tryMoveRun found with this pile as target, -1 for none and -2 while idle. Tutorial
     * scripts set 0 or -1 to let the cursor onto the pile or keep it off.
     */
    public int hintScore;

    public final Card cardAt(int index) {
        return (Card) cards.elementAt(index);
    }

    /** Appends count references to card, as the deal templates do. */
    public final void insertCard(int count, Card card) {
        for (int i = 0; i < count; i++) {
            cards.addElement(card);
        }
    }

    /** Moves the cards from index to the top onto destination, keeping their order. */
    public final void moveTo(int index, CardStack destination) {
        if (destination == this) {
            return;
        }
        int size = cards.size();
        for (int i = index; i < size; i++) {
            destination.cards.addElement(cards.elementAt(i));
        }
        cards.setSize(index);
    }

    /**
     * Where card index sits, in pixels from the board origin. The layout position is in pixels
     * (the game screen's layout turns the layout's card units into pixels); the card offsets are in
     * card units (14-bit fixed point), one unit being a card plus the board's gap. Offsets of the
     * cards below index add up (the layout's direction is the cursor's step, not the fan's). Index
     * -1 gives the empty pile's place.
     */
    public final long position(SolitaireBoard board, int pile, CardPile layout, int index) {
        long stepX = board.cardWidth + board.widthTier;
        long stepY = board.cardHeight + board.heightTier;
        long x = (long) layout.currentX << 14;
        long y = (long) layout.currentY << 14;
        for (int i = 0; i < index; i++) {
            long offset = board.scaledCardOffset(this, pile, i);
            long dx = (int) (offset >> 32) * stepX;
            x += dx;
            y += (int) offset * stepY;
        }
        return (x + 8192 >> 14 << 32) | (y + 8192 >> 14 & 0xffffffffL);
    }

    /**
     * Draws one layer of the pile. Layer 0 frames an empty slot (layouts with hasShadow) and its
     * symbol, and moves flying cards on by one frame; 1 draws cards at rest, 2 cards waiting for
     * their flight, 4 flying cards, and 5, with dragged set, the run picked up by a drag or a hint.
     * startMark and endMark are the layout set's marks for the pile; drawing does not need them.
     */
    public final void draw(int pile, CardPile layout, int startMark, int endMark, int layer, boolean dragged) {
        GameState state = GS60_Android_Main.gameState;
        SolitaireBoard board = state.adState;
        int size = cards.size();
        if (layer == 0) {
            fly(board, pile, layout);
            if (layout.hasShadow) {
                long at = position(board, pile, layout, -1);
                int x = (int) (at >> 32) + state.view.originX;
                int y = (int) at + state.view.originY;
                int width = board.cardWidth;
                int height = board.cardHeight;
                int line = width / 25 + 1;
                state.bgColor = 0xa0a0a0;
                state.drawQuad(x, y, width, line);
                state.drawQuad(x, y + height - line, width, line);
                state.drawQuad(x, y, line, height);
                state.drawQuad(x + width - line, y, line, height);
                if (size == 0 && layout.glyph != ' ') {
                    state.drawText(String.valueOf(layout.glyph), x, y + height / 4, width, height / 2, 1);
                }
            }
            return;
        }
        // The run from the drag origin up follows the finger, or the eased hint point.
        int dragFrom = board.dragging && board.dragOrigin.pile == pile ? board.dragOrigin.index : size;
        for (int i = 0; i < size; i++) {
            Card card = cardAt(i);
            int cardLayer = 1;
            int x;
            int y;
            // A layout with flipped (flag 0x400, the waste) shows its cards face up even where
            // hasTail is off (there it only stops the fan).
            int flip = card.hasTail || layout.flipped ? 8192 : 0;
            if (i >= dragFrom) {
                long at = position(board, pile, layout, i);
                x = (int) (at >> 32) + board.dragX - board.dragStartX;
                y = (int) at + board.dragY - board.dragStartY;
                cardLayer = dragged ? 5 : -1;
            } else if (card.animating && card.delay > 0) {
                x = card.startX;
                y = card.startY;
                flip = card.wasFaceUp ? 8192 : 0;
                cardLayer = 2;
            } else if (card.animating) {
                x = card.screenX;
                y = card.screenY;
                if (card.wasFaceUp != card.hasTail) {
                    // The face turns over during the flight: 0 is the back, 8192 the face.
                    int turn = (int) (-card.delay * 8192L / flightTime(board, card));
                    flip = card.hasTail ? turn : 8192 - turn;
                }
                cardLayer = 4;
            } else {
                long at = position(board, pile, layout, i);
                x = (int) (at >> 32);
                y = (int) at;
            }
            if (cardLayer == layer) {
                card.screenX = x;
                card.screenY = y;
                state.drawCard(card, x, y, flip, true);
            }
        }
    }

    /**
     * Advances the flights of this pile's cards by the frame time. delay counts down to the start
     * and then below zero, so -delay is the time flown. A flight eases from the drawn point to the
     * card's place and lands after flightTime, playing the held sound and, with effect flags 0x30,
     * a burst.
     */
    public final void fly(SolitaireBoard board, int pile, CardPile layout) {
        GameState state = GS60_Android_Main.gameState;
        int step = state.frameDelta;
        if (step < 0) {
            step = 0;
        }
        if (step > 100) {
            step = 100;
        }
        for (int i = 0; i < cards.size(); i++) {
            Card card = cardAt(i);
            if (!card.animating) {
                continue;
            }
            if (16 < state.frameDelay) {
                state.frameDelay = 16;
            }
            card.delay -= step;
            if (card.delay > 0) {
                continue;
            }
            if (card.screenX == 99999) {
                card.screenX = card.startX;
                card.screenY = card.startY;
            }
            long at = position(board, pile, layout, i);
            int x = (int) (at >> 32);
            int y = (int) at;
            int left = flightTime(board, card) + card.delay;
            if (left <= 0 || card.screenX == 99999) {
                card.screenX = x;
                card.screenY = y;
                card.animating = false;
                if (card.pendingSound != null) {
                    state.soundManager.play(card.pendingSound, 50);
                    card.pendingSound = null;
                }
                if ((card.effectFlags & 0x30) != 0) {
                    board.burstEffect(x + state.view.originX, y + state.view.originY);
                }
            } else {
                int span = left + step;
                card.screenX += (int) ((long) (x - card.screenX) * step / span);
                card.screenY += (int) ((long) (y - card.screenY) * step / span);
            }
        }
    }

    /**
     * A card's flight time: its duration, or for moves (duration 1073741823) the time of a single
     * in-place flip, 240 ms or 120 ms with fast animations outside the tutorial.
     */
    public static int flightTime(SolitaireBoard board, Card card) {
        if (card.duration < 1073741823) {
            return card.duration > 0 ? card.duration : 1;
        }
        return 800 * (GS60_Android_Main.gameState.hasScoreBonus && !board.tutorialMode ? 150 : 300) / 1000;
    }
}
