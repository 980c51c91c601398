package app.leaderboard;

import app.dispatch.Brush;

public final class Card {
    public boolean animating;
    public int effectFlags;
    public int pile;
    public int duration;
    public int pendingPoints;
    public int startX;
    public int delay;
    public boolean wasFaceUp;
    public Brush pendingSound;
    public byte kind;
    public boolean dirty;
    public byte code;
    public int startY;
    public boolean hasTail;
    public int screenY;
    public int screenX;

    public Card(boolean hasTail, byte code, byte kind) {
        // Runs first so the arguments below overwrite its defaults.
        reset();
        this.hasTail = hasTail;
        this.kind = kind;
        this.code = code;
    }

    /**
     * Both bounds are exclusive, and a delay of 0 always means out of range. With delay 100 and
     * duration 10, animation times 101 to 109 match.
     */
    public final boolean inRange(SolitaireBoard state) {
        if (this.delay != 0) {
            int tick = state.animationTime;
            if (tick > this.delay && tick < this.delay + this.duration)
                return true;
        }
        return false;
    }

    /** Kinds 2 and 3, diamonds and hearts: the red cards. */
    public final boolean isLongForm() {
        return this.kind == 2 || this.kind == 3;
    }

    /** Code 15 marks the joker. */
    public final boolean isJoker() {
        return this.code == 15;
    }

    /**
     * Leaves duration, startX, startY and wasFaceUp untouched. A screenX of 99999 means the card
     * has not been drawn yet.
     */
    public final void reset() {
        this.hasTail = false;
        this.kind = 0;
        this.code = 0;
        this.pile = -1;
        this.delay = 0;
        this.dirty = false;
        this.effectFlags = 0;
        this.pendingPoints = 0;
        this.pendingSound = null;
        this.screenX = 99999;
        this.screenY = 99999;
        this.animating = false;
    }

    // Unpacks the face-up flag (bit 7), kind (bits 4-5, plus one) and code (low nibble).
    public Card(byte code) {
        reset();
        // Example: 0xA7 gives hasTail true, kind 3 (a heart) and code 7.
        this.hasTail = ((code & 0x80) != 0);
        this.kind = ((byte) (code >> 4 & 0x3));
        this.kind = (byte) (this.kind + 1);
        this.code = (byte) (code & 0xF);
    }
}
