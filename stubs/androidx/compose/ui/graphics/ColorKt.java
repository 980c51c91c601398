// Stand-in for Jetpack Compose's colour builder (R8 name c: a colour from an ARGB value).
package androidx.compose.ui.graphics;

public final class ColorKt {
    private ColorKt() {
    }

    public static long c(long argb) {
        return (argb & 0xFFFFFFFFL) << 32;
    }
}
