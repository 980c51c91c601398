// Stand-in for Jetpack Compose's intrinsic size modifier (R8 name a: the height of the smallest intrinsic height).
package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

public final class IntrinsicKt {
    private IntrinsicKt() {
    }

    public static Modifier a(Modifier modifier) {
        return modifier.y(MinIntrinsicHeightElement.INSTANCE);
    }
}
