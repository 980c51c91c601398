package app.leaderboard;

/**
 * One sprite on screen, driven by SpriteAnimator: which sheet, object and animation it shows,
 * where it is in the animation, its particle effects, and eight slots each of alpha, scale,
 * rotation, x and y offset and colour that the animation's indexed tracks and formulas read. The
 * six arrays are final and fixed at eight entries each; timeline, sequence and effectHandles
 * start null.
 */
public final class SlotState {
    public final int[] alphas = new int[8];
    public final int[] scales = new int[8];
    public final int[] rotations = new int[8];
    public final int[] offsetsX = new int[8];
    public final int[] offsetsY = new int[8];
    public final int[] colors = new int[8];
    public short sheetIndex = 0;
    public int timeLeft = 0;

    public JsonNode timeline = null;
    public JsonNode sequence = null;
    public int[] effectHandles = null;
    public int effectCount;
    public short objectIndex;
    public int sequenceDuration;
    public short animationIndex;
    public short frameIndex;
    public short sheetId;
    public short flags;
    public int scale;
    public int frameTime;

}
