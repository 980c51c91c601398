// Stand-in for Jetpack Compose's padding (R8 names a: padding values, g: horizontal and vertical padding, j: padding on each side, with a mask of the sides left at 0).
package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

public final class PaddingKt {
    private PaddingKt() {
    }

    public static PaddingValuesImpl a(float horizontal, float vertical) {
        return new PaddingValuesImpl(horizontal, vertical, horizontal, vertical);
    }

    public static Modifier g(Modifier modifier, float horizontal, int vertical) {
        return modifier.y(new PaddingElement(horizontal, vertical, horizontal, vertical));
    }

    /** Bits 0 to 3 of defaults mark start, top, end and bottom as left at 0. */
    public static Modifier j(Modifier modifier, float start, float top, float end, float bottom, int defaults) {
        return modifier.y(new PaddingElement((defaults & 1) != 0 ? 0f : start, (defaults & 2) != 0 ? 0f : top,
                (defaults & 4) != 0 ? 0f : end, (defaults & 8) != 0 ? 0f : bottom));
    }
}
