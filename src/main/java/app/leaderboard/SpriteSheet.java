package app.leaderboard;

/**
 * A sprite animation file loaded by SpriteAnimator.loadSprite: its images, the tile table that
 * cuts them into parts, and the JSON that describes its objects and animations.
 */
public final class SpriteSheet {
    /** The asset the sheet was loaded from, its load group, and the id that slots check. */
    public String name;
    public int group;
    public short id;
    /** Scale the sheet is drawn at, 14-bit (16384 unless the file asks to shrink it). */
    public int scale;
    /** Byte offset of the first image in the asset, and the number of images. */
    public int dataOffset, imageCount;
    public TiledBitmap[] images;
    /**
     * Per tile: its image, source corner, size, offset from the sprite origin, and the next tile
     * of the same part (0 ends the part).
     */
    public short[] imageIndex, srcX, srcY, width, height, offsetX, offsetY, nextTile;
    public JsonNode root, objects;
}
