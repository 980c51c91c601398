// Stand-in for Jetpack Compose's measurable (R8 name f0: measure under the given constraints).
package androidx.compose.ui.layout;

public interface Measurable extends IntrinsicMeasurable {
    Placeable f0(long constraints);
}
