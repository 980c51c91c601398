// Stand-in for Jetpack Compose's composable lambda: calls its block, if it has one.
package androidx.compose.runtime.internal;

import kotlin.jvm.functions.Function3;

public class ComposableLambdaImpl {
    private final Object block;

    public ComposableLambdaImpl(Object block) {
        this.block = block;
    }

    @SuppressWarnings("unchecked")
    public Object invoke(Object p1, Object p2, Object p3) {
        if (block instanceof Function3) {
            return ((Function3<Object, Object, Object, Object>) block).invoke(p1, p2, p3);
        }
        return null;
    }
}
