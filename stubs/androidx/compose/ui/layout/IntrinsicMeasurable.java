// Stand-in for Jetpack Compose's intrinsic measurable (type only).
package androidx.compose.ui.layout;

public interface IntrinsicMeasurable {
}
