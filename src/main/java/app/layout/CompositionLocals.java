/*
 * Holds one static composition local whose default, used where no provider supplies a value, is
 * LayoutDefaults.defaultPlacement.
 */
package app.layout;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class CompositionLocals {
    public static final StaticProvidableCompositionLocal LocalPlacement = CompositionLocalKt.c(LayoutDefaults.defaultPlacement);
}
