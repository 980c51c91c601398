package app.leaderboard;

/**
 * The record of one of the 23 game variants (gameState.piles): its names and place in the stats
 * pages, and the player's results in it. The server's win counts (wins0 to wins5) come with the
 * user data.
 */
public final class PlayerStats {
    /** String ids of the variant's name and of its second line (-1 for none). */
    public int labelKey;
    public int subLabelKey = -1;
    /** The game type (1 to 16) the variant belongs to, and the variant's number within it. */
    public int playerSlot;
    public int variant;
    /**
     * Place in the stats pages: kind 3 is a page of its own; kind 1 and 2 with direction 1 to 3
     * sit beside the page they belong to (the previous/next arrows skip them).
     */
    public int kind;
    public int direction;
    /** Bit of the variant in gameState.achievementMask (1-based; 0 for none). */
    public int bitIndex;
    public int gamesPlayed;
    public int wins;
    public int currentStreak;
    public int longestStreak;
    /** Best time in seconds, and the best score. */
    public int bestTime;
    public int score;
    /** Rounds started and rounds in a row, as the pregame screen counts them. */
    public int count;
    public int consecutive;
    public int wins0;
    public int wins1;
    public int wins2;
    public int wins3;
    public int wins4;
    public int wins5;
}
