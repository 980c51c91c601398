// Stand-in for Jetpack Compose's layout modifier (R8 names x0: measure; r0, k0, R, r: the intrinsic sizes).
package androidx.compose.ui.layout;

import androidx.compose.ui.Modifier;

public interface LayoutModifier extends Modifier.Element {
    MeasureResult x0(MeasureScope scope, Measurable measurable, long constraints);

    int r0(MeasureScope scope, IntrinsicMeasurable measurable, int size);

    int k0(MeasureScope scope, IntrinsicMeasurable measurable, int size);

    int R(MeasureScope scope, IntrinsicMeasurable measurable, int size);

    int r(MeasureScope scope, IntrinsicMeasurable measurable, int size);
}
