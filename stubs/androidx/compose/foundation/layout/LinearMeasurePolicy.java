// Stand-in for the measure policy of Jetpack Compose's rows and columns: it takes the largest size the constraints allow and places nothing (nothing is drawn here).
package androidx.compose.foundation.layout;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.node.LayoutNode$measureScope$1;
import androidx.compose.ui.unit.Constraints;

import java.util.Collections;
import java.util.List;

final class LinearMeasurePolicy implements MeasurePolicy {
    static final LinearMeasurePolicy INSTANCE = new LinearMeasurePolicy();

    @Override
    public MeasureResult a(MeasureScope scope, List measurables, long constraints) {
        return scope.g0(Constraints.j(constraints), Constraints.i(constraints), Collections.emptyMap(), placement -> null);
    }

    @Override
    public int b(LayoutNode$measureScope$1 scope, List measurables, int size) {
        return 0;
    }

    @Override
    public int c(LayoutNode$measureScope$1 scope, List measurables, int size) {
        return 0;
    }

    @Override
    public int d(LayoutNode$measureScope$1 scope, List measurables, int size) {
        return 0;
    }

    @Override
    public int e(LayoutNode$measureScope$1 scope, List measurables, int size) {
        return 0;
    }
}
