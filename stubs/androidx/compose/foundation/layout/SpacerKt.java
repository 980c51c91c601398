// Stand-in for Jetpack Compose's spacer (R8 name a): empty space of the modifier's size; nothing is drawn here.
package androidx.compose.foundation.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class SpacerKt {
    private SpacerKt() {
    }

    public static void a(Composer composer, Modifier modifier) {
    }
}
