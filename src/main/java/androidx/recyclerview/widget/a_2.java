package androidx.recyclerview.widget;

/**
 * The game's own integer layout helpers, moved into this package by the shrinker. Every division
 * truncates toward zero.
 */
public final class a_2 {

    /** (count * gap + width) * scale: a row of buttons and their gaps, scaled by a Q14 factor. */
    public static int a(int count, int gap, int width, int scale) {
        return (count * gap + width) * scale;
    }

    /** end - (margin + size) * count: the start that leaves count margin-and-size runs before end. */
    public static int B(int margin, int size, int count, int end) {
        return end - (margin + size) * count;
    }

    /** a * b + c + d: packs a row and column into one key, as in dy * 10000 + dx + 1. */
    public static int C(int a, int b, int c, int d) {
        return a * b + c + d;
    }

    /** a * b * c / d, multiplied out before the single division. */
    public static int D(int a, int b, int c, int d) {
        return a * b * c / d;
    }
}
