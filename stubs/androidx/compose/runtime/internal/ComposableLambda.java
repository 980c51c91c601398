// Stand-in for Jetpack Compose's composable lambda interface (the three-argument call that the code makes).
package androidx.compose.runtime.internal;

public interface ComposableLambda {
    Object invoke(Object p1, Object p2, Object p3);
}
