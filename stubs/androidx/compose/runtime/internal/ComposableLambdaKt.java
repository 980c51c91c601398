// Stand-in for Jetpack Compose's composable lambda builders (R8 names b: remembered in a composer, c: created once).
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;

public final class ComposableLambdaKt {
    private ComposableLambdaKt() {
    }

    public static ComposableLambdaImpl b(Composer composer, int key, Object block) {
        return new ComposableLambdaImpl(block);
    }

    public static ComposableLambdaImpl c(int key, Object block, boolean tracked) {
        return new ComposableLambdaImpl(block);
    }
}
