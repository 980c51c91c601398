// Stand-in for Jetpack Compose's colours: a colour is an ARGB value packed into the upper half of a long (R8 fields b: black, d: white, h: unspecified).
package androidx.compose.ui.graphics;

public final class Color {
    public static final long b = ColorKt.c(0xFF000000L);
    public static final long d = ColorKt.c(0xFFFFFFFFL);
    public static final long h = 0L;

    private Color() {
    }
}
