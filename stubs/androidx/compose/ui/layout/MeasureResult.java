// Stand-in for Jetpack Compose's measure result (type only).
package androidx.compose.ui.layout;

public interface MeasureResult {
}
