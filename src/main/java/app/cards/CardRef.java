package app.cards;

/**
 * A place on the board: a pile and a card index in it. Hit tests leave -1 in both when they miss.
 */
public final class CardRef {
    public int pile;
    public int index;
}
