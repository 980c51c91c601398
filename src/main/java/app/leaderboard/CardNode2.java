package app.leaderboard;

/**
 * One score popup in SolitaireBoard's popup list. It moves from (fromX, fromY) to (toX, toY) in
 * pixels over duration ms; elapsed starts negative while its delay runs. Phase 2 is the flight on
 * to the score, and fadeFlags bits 1, 2 and 4 fade in, fade out and count down shownPoints.
 */
public final class CardNode2 {
    public CardNode2 next;
    public int points;
    public int shownPoints;
    public int phase;
    public int fromX;
    public int fromY;
    public int toX;
    public int toY;
    public boolean eased;
    public int fadeFlags;
    public int elapsed;
    public int duration;
    public boolean finished;
    public int color;
}
