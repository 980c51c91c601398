// Stand-in for an R8 outline host (P5.N0_2): string building helpers.
package P5;

public final class N0_2 {
    private N0_2() {
    }

    /** Appends the number and the suffix and returns the text. */
    public static String r(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
