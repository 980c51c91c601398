// Stand-in for Jetpack Compose's composable lambda helpers (R8 names): b wraps a block in a composable lambda.
package androidx.compose.runtime.internal;

public final class ComposableLambdaKt {
    public static ComposableLambdaImpl b(androidx.compose.runtime.Composer composer, int key, Object block) {
        return new ComposableLambdaImpl(block);
    }
}
