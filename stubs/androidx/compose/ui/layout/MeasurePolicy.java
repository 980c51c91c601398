// Stand-in for Jetpack Compose's measure policy (R8 names a: measure; b, c, d, e: the intrinsic sizes).
package androidx.compose.ui.layout;

import androidx.compose.ui.node.LayoutNode$measureScope$1;

import java.util.List;

public interface MeasurePolicy {
    MeasureResult a(MeasureScope scope, List measurables, long constraints);

    int b(LayoutNode$measureScope$1 scope, List measurables, int size);

    int c(LayoutNode$measureScope$1 scope, List measurables, int size);

    int d(LayoutNode$measureScope$1 scope, List measurables, int size);

    int e(LayoutNode$measureScope$1 scope, List measurables, int size);
}
