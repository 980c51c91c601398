// Stand-in for Jetpack Compose's disposable effect result: what runs when the effect leaves the composition.
package androidx.compose.runtime;

public interface DisposableEffectResult {
    void dispose();
}
