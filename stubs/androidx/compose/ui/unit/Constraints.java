// Stand-in for Jetpack Compose's layout constraints: the largest width in the upper half of a long, the largest height in the lower half (R8 names j: width, i: height).
package androidx.compose.ui.unit;

public final class Constraints {
    public final long value;

    public Constraints(long value) {
        this.value = value;
    }

    public static int j(long constraints) {
        return (int) (constraints >>> 32);
    }

    public static int i(long constraints) {
        return (int) constraints;
    }
}
