/*
 * Layout modifier that records the constraints of each measure pass in a state object and exposes
 * a suspending method over that same state. x0 writes the incoming constraints, measures the
 * single child with them unchanged, and reports a layout built from the child's placeable and a
 * PlacementBlock. a reads the state through p0_2.n, so it depends on x0 having run for real
 * constraints; before that it sees the starting value set in the constructor. Intrinsic sizes and
 * the predicate and chaining methods delegate to shared helpers.
 */
package app.layout;

import Z7.C0_2;
import Z7.p0_2;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.LayoutModifier;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Constraints;

import z7.y_2;

public final class ConstrainedLayoutModifier implements LayoutModifier, v.g {
    /**
     * Written by x0 on every measure and read by a, so both methods share this one object.
     */
    public final C0_2 constraintsState;

    public ConstrainedLayoutModifier() {
        // The starting value comes from AdParams.DEFAULT_CONSTRAINTS, so the state holds a value
        // before any measure pass.
        long unbounded = AdParams.DEFAULT_CONSTRAINTS;
        this.constraintsState = p0_2.c(new Constraints(unbounded));
    }

    @Override
    public final Object a(k.i continuation) {
        // Tag 3 selects what o_2 does with the state; AdRenderCallback passes 2 for its own state.
        return p0_2.n(new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.o_2(this.constraintsState, 3), continuation);
    }

    @Override
    public final int r0(MeasureScope scope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return androidx.compose.ui.layout.a_2.g(this, scope, intrinsicMeasurable, i);
    }

    @Override
    public final boolean w(M7.c_2 predicate) {
        return androidx.compose.animation.a_2.a(this, predicate);
    }

    @Override
    public final Modifier y(Modifier other) {
        return androidx.compose.animation.a_2.e(this, other);
    }

    @Override
    public final int k0(MeasureScope scope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return androidx.compose.ui.layout.a_2.a(this, scope, intrinsicMeasurable, i);
    }

    /**
     * Applies the operation with the accumulated value first and this element second.
     */
    @Override
    public final Object L(Object obj, M7.e operation) {
        return operation.invoke(obj, this);
    }

    /**
     * Argument order is the reverse of L: this element first, then the accumulated value.
     */
    @Override
    public final Object n(Object obj, M7.e operation) {
        return operation.invoke(this, obj);
    }

    @Override
    public final int R(MeasureScope scope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return androidx.compose.ui.layout.a_2.c(this, scope, intrinsicMeasurable, i);
    }

    @Override
    public final MeasureResult x0(MeasureScope measure, Measurable measurable, long j) {
        C0_2 animation;
        animation = this.constraintsState;
        // publish the incoming constraints before measuring
        animation.k(null, new Constraints(j));
        // The child gets exactly the constraints this modifier received, so the modifier adds no
        // padding or limit of its own.
        final Placeable inner = measurable.f0(j);
        final int i = inner.b;
        final int i2 = inner.c;
        // The result takes its two size values from the child's placeable, and PlacementBlock with
        // tag 0 places that placeable.
        return measure.g0(i, i2, y_2.b, new PlacementBlock(0, inner));
    }

    @Override
    public final int r(MeasureScope scope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return androidx.compose.ui.layout.a_2.e(this, scope, intrinsicMeasurable, i);
    }
}
