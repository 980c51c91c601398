// Stand-in for Jetpack Compose's text sizes (R8 name b: a size in sp; the value is kept as its float bits).
package androidx.compose.ui.unit;

public final class TextUnitKt {
    private TextUnitKt() {
    }

    public static long b(int sp) {
        return Float.floatToIntBits(sp);
    }
}
