// Stand-in for Jetpack Compose's button (R8 name a): it runs its content in a row; nothing is drawn here.
package androidx.compose.material;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

public final class ButtonKt {
    private ButtonKt() {
    }

    public static void a(T.a_2 onClick, Modifier modifier, boolean enabled, Object interactionSource, Object elevation,
            Shape shape, Object border, ButtonColors colors, PaddingValuesImpl contentPadding, ComposableLambdaImpl content,
            Composer composer, int changed, int defaults) {
        content.invoke(RowScopeInstance.a, composer, 6);
    }
}
