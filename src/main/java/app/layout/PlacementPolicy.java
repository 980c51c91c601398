/*
 * Measure policy whose layout size comes only from the incoming constraints, with
 * BoardLayout.STANDARD as the placement block. The measurables list is not measured or placed
 * here, so the children do not affect the size. The four intrinsic queries each pass straight to a
 * different a_2 helper.
 */
package app.layout;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.node.LayoutNode$measureScope$1;
import androidx.compose.ui.unit.Constraints;

import java.util.List;

import z7.y_2;

public final class PlacementPolicy implements MeasurePolicy {
    /**
     * Holds no fields, so one shared instance serves every layout that uses this policy.
     */
    public static final PlacementPolicy INSTANCE = new PlacementPolicy();

    @Override
    public final MeasureResult a(MeasureScope layout, List measurables, long j) {
        // Width and height come from Constraints.j and Constraints.i of j, so the same constraints
        // always give the same size whatever the children are.
        return layout.g0(Constraints.j(j), Constraints.i(j), y_2.b, BoardLayout.STANDARD);
    }

    @Override
    public final int b(LayoutNode$measureScope$1 measureScope, List measurables, int i) {
        return androidx.compose.ui.layout.a_2.d(this, measureScope, measurables, i);
    }

    @Override
    public final int c(LayoutNode$measureScope$1 measureScope, List measurables, int i) {
        return androidx.compose.ui.layout.a_2.h(this, measureScope, measurables, i);
    }

    @Override
    public final int d(LayoutNode$measureScope$1 measureScope, List measurables, int i) {
        return androidx.compose.ui.layout.a_2.b(this, measureScope, measurables, i);
    }

    @Override
    public final int e(LayoutNode$measureScope$1 measureScope, List measurables, int i) {
        return androidx.compose.ui.layout.a_2.f(this, measureScope, measurables, i);
    }
}
