package androidx.compose.ui.text.input;

/**
 * The game's own integer and string helpers, moved into this package by the shrinker. Every
 * division truncates toward zero.
 */
public final class a_2 {

    /** size * num / den + base: a fraction of a size, placed from base. */
    public static int C(int size, int num, int den, int base) {
        return size * num / den + base;
    }

    /** index / perRow * step + base: the row start of an item in rows of perRow. */
    public static int F(int index, int perRow, int step, int base) {
        return index / perRow * step + base;
    }

    /** (a + b) * c + d: the start of item c when each takes a plus a gap b. */
    public static int g(int a, int b, int c, int d) {
        return (a + b) * c + d;
    }

    /** ((row + top) * width + left) * bytes: the offset of a pixel row in a packed image. */
    public static int h(int row, int top, int width, int left, int bytes) {
        return ((row + top) * width + left) * bytes;
    }

    public static String l(String first, String second) {
        return first + second;
    }

    public static String m(String first, String second, String third) {
        return first + second + third;
    }

    public static String p(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String r(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    public static StringBuilder t(String text) {
        return new StringBuilder(text);
    }
}
