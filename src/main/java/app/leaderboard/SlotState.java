package app.leaderboard;

/**
 * The six card arrays are final and fixed at eight entries each; topCard, bottomCard and links
 * start null.
 */
public final class SlotState {
    public final int[] cardsA = new int[8];
    public final int[] cardsB = new int[8];
    public final int[] cardsC = new int[8];
    public final int[] cardsD = new int[8];
    public final int[] cardsE = new int[8];
    public final int[] cardsF = new int[8];
    public short suit = 0;
    public int extra = 0;

    public JsonNode topCard = null;
    public JsonNode bottomCard = null;
    public int[] links = null;
    public int flagsG;
    public short flagsF;
    public int flagsE;
    public short flagsD;
    public short valueJ;
    public short valueI;
    public short valueH;
    public int rank;
    public int count;

}
