package app.leaderboard;

import app.dispatch.Brush;

public final class Card {
    public boolean ready;
    public int mode;
    public int index;
    public int span;
    public int counter;
    public int minCount;
    public int base;
    public boolean closed;
    public Brush payload;
    public byte kind;
    public boolean dirty;
    public byte code;
    public int maxCount;
    public boolean hasTail;
    public int highWater;
    public int lowWater;

    public Card(boolean hasTail, byte code, byte kind) {
        // Runs first so the arguments below overwrite its defaults.
        reset();
        this.hasTail = hasTail;
        this.kind = kind;
        this.code = code;
    }

    /**
     * Both bounds are exclusive, and a base of 0 always means out of range. With base 100 and span
     * 10, ticks 101 to 109 match.
     */
    public final boolean inRange(AdState state) {
        if (this.base != 0) {
            int tick = state.clickTicks;
            if (tick > this.base && tick < this.base + this.span)
                return true;
        }
        return false;
    }

    public final boolean isLongForm() {
        return this.kind == 2 || this.kind == 3;
    }

    public final boolean isEnd() {
        return this.code == 15;
    }

    /**
     * Leaves span, minCount, maxCount and closed untouched.
     */
    public final void reset() {
        this.hasTail = false;
        this.kind = 0;
        this.code = 0;
        this.index = -1;
        this.base = 0;
        this.dirty = false;
        this.mode = 0;
        this.counter = 0;
        this.payload = null;
        this.lowWater = 99999;
        this.highWater = 99999;
        this.ready = false;
    }

    // Unpacks the tail flag (bit 7), kind (bits 4-5, plus one) and code (low nibble).
    public Card(byte code) {
        reset();
        // Example: 0xA7 gives hasTail true, kind 3 (long form) and code 7.
        this.hasTail = ((code & 0x80) != 0);
        this.kind = ((byte) (code >> 4 & 0x3));
        this.kind = (byte) (this.kind + 1);
        this.code = (byte) (code & 0xF);
    }
}
