// Stand-in for Jetpack Compose's recompose scope: keeps the block that composes its group again (R8 field d).
package androidx.compose.runtime;

import kotlin.jvm.functions.Function2;

public final class RecomposeScopeImpl {
    public Function2 d;

    public void updateScope(Function2 block) {
        d = block;
    }
}
