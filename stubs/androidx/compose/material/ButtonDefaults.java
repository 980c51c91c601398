// Stand-in for Jetpack Compose's button defaults (R8 names a: content padding, b: button colours).
package androidx.compose.material;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.runtime.Composer;

public final class ButtonDefaults {
    public static final PaddingValuesImpl a = new PaddingValuesImpl(16, 8, 16, 8);

    private ButtonDefaults() {
    }

    public static ButtonColors b(long backgroundColor, long contentColor, Composer composer, int changed) {
        return new ButtonColors(backgroundColor, contentColor);
    }
}
