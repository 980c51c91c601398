// Stand-in for Jetpack Compose's size modifiers (R8 names e: fill the size, f: fill the width, g: height, j: square size, k: width and height, n: width).
package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

public final class SizeKt {
    private SizeKt() {
    }

    public static Modifier e(Modifier modifier) {
        return modifier.y(new SizeElement(1f, 1f, true));
    }

    public static Modifier f(Modifier modifier) {
        return modifier.y(new SizeElement(1f, Float.NaN, true));
    }

    public static Modifier g(Modifier modifier, float height) {
        return modifier.y(new SizeElement(Float.NaN, height, false));
    }

    public static Modifier j(Modifier modifier, float size) {
        return modifier.y(new SizeElement(size, size, false));
    }

    public static Modifier k(Modifier modifier, float width, float height) {
        return modifier.y(new SizeElement(width, height, false));
    }

    public static Modifier n(Modifier modifier, float width) {
        return modifier.y(new SizeElement(width, Float.NaN, false));
    }
}
