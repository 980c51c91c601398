// Stand-in for Jetpack Compose's layout helpers (R8 name a: the content that applies a modifier to the new node; nothing is drawn here).
package androidx.compose.ui.layout;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class LayoutKt {
    private LayoutKt() {
    }

    public static ComposableLambdaImpl a(Modifier modifier) {
        return new ComposableLambdaImpl((Function3<Object, Object, Object, Unit>) (updater, composer, changed) -> Unit.INSTANCE);
    }
}
