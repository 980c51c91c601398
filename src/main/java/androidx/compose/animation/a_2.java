package androidx.compose.animation;

/**
 * The game's own integer and string helpers, moved into this package by the shrinker.
 */
public final class a_2 {

    /** (to - from) * t + base: with t a Q14 fraction and base 8192 this rounds a Q28 step. */
    public static int i(int to, int from, int t, int base) {
        return (to - from) * t + base;
    }

    public static String s(StringBuilder builder, long value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String v(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
