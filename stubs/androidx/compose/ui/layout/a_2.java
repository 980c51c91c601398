// Stand-in for Jetpack Compose's intrinsic size helpers (R8-merged into androidx.compose.ui.layout.a_2): nothing is laid out here, so every intrinsic size is 0.
package androidx.compose.ui.layout;

import androidx.compose.ui.node.LayoutNode$measureScope$1;

import java.util.List;

/**
 * Every argument, including size, is ignored here, whereas Compose's helpers measure the content
 * to derive an intrinsic width or height.
 */
public final class a_2 {
    private a_2() {
    }

    public static int a(LayoutModifier modifier, MeasureScope scope, IntrinsicMeasurable measurable, int size) {
        return 0;
    }

    public static int c(LayoutModifier modifier, MeasureScope scope, IntrinsicMeasurable measurable, int size) {
        return 0;
    }

    public static int e(LayoutModifier modifier, MeasureScope scope, IntrinsicMeasurable measurable, int size) {
        return 0;
    }

    public static int g(LayoutModifier modifier, MeasureScope scope, IntrinsicMeasurable measurable, int size) {
        return 0;
    }

    public static int b(MeasurePolicy policy, LayoutNode$measureScope$1 scope, List measurables, int size) {
        return 0;
    }

    public static int d(MeasurePolicy policy, LayoutNode$measureScope$1 scope, List measurables, int size) {
        return 0;
    }

    public static int f(MeasurePolicy policy, LayoutNode$measureScope$1 scope, List measurables, int size) {
        return 0;
    }

    public static int h(MeasurePolicy policy, LayoutNode$measureScope$1 scope, List measurables, int size) {
        return 0;
    }
}
