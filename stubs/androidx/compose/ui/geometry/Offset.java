// Stand-in for Jetpack Compose's offset: x in the upper half of a long and y in the lower, as float bits (R8 names b: zero, c: x, d: y).
package androidx.compose.ui.geometry;

public final class Offset {
    public static final long b = 0L;

    private Offset() {
    }

    public static float c(long offset) {
        return Float.intBitsToFloat((int) (offset >>> 32));
    }

    public static float d(long offset) {
        return Float.intBitsToFloat((int) offset);
    }
}
