/*
 * Decodes a pile's flag word into booleans and a cascade direction, and converts its coordinates
 * both on construction and in setPosition. The start point is kept beside the current one.
 */
package app.leaderboard;

/**
 * Layout of one board pile: its behaviour flags, cascade direction and position,
 * plus a 104-entry array of weights.
 */
public final class CardPile {
    public final int[] weights = new int[104];
    public final boolean hasShadow;
    public final boolean stackable;
    public final boolean movable;
    public final boolean faceDown;
    public final boolean horizontalStack;
    public final boolean lockedSlot;
    public final boolean locked;
    public final int flags;
    public int direction;
    public int currentX;
    /**
     * The start and current positions are both set on construction and in setPosition.
     */
    public int startX;
    public int currentY;
    public int startY;
    public final boolean flipped;
    public char glyph;

    public CardPile(final int flags, final int currentX, final int currentY) {
        this.flags = flags;
        // Values below 732805818 are converted from thousandths to 14-bit fixed point.
        int scaledX;
        if (currentX < 732805818) {
            // E.g. 500 becomes (500 << 14) / 1000 = 8192; larger inputs are kept as given.
            scaledX = (currentX << 14) / 1000;
        }
        else {
            scaledX = currentX;
        }
        this.currentX = scaledX;
        this.startX = scaledX;
        int scaledY;
        if (currentY < 732805818) {
            scaledY = (currentY << 14) / 1000;
        }
        else {
            scaledY = currentY;
        }
        this.currentY = scaledY;
        this.startY = scaledY;
        this.currentX = ((currentX < 732805818) ? ((currentX << 14) / 1000) : currentX);
        this.currentY = ((currentY < 732805818) ? ((currentY << 14) / 1000) : currentY);
        this.hasShadow = ((flags & 0x1) != 0x0);
        // stackable and movable are on by default; bits 0x8 and 0x10 turn them off.
        this.stackable = ((flags & 0x8) == 0x0);
        this.movable = ((flags & 0x10) == 0x0);
        this.faceDown = ((flags & 0x20) != 0x0);
        // Either direction bit, 0x40 or 0x80, makes the stack horizontal.
        this.horizontalStack = ((flags & 192) != 0x0);
        this.lockedSlot = ((flags & 0x100) != 0x0);
        this.locked = ((flags & 0x200) != 0x0);
        this.direction = 0;
        if ((flags & 0x80) != 0x0) {
            this.direction = -1;
        }
        // 0x40 is checked last, so with both bits set direction is 1; with neither set it stays 0.
        if ((flags & 0x40) != 0x0) {
            this.direction = 1;
        }
        this.glyph = ' ';
        this.flipped = ((flags & 0x400) != 0x0);
        // Every weight starts at 16384.
        for (int i = 0; i < 104; ++i) {
            this.weights[i] = 16384;
        }
    }

    public final void setPosition(int currentX, int currentY) {
        if (currentX < 732805818) {
            currentX = (currentX << 14) / 1000;
        }
        this.currentX = currentX;
        this.startX = currentX;
        if (currentY < 732805818) {
            currentY = (currentY << 14) / 1000;
        }
        this.currentY = currentY;
        this.startY = currentY;
    }
}
