// Stand-in for Material Components: a bottom sheet behavior that only records its state.
package com.google.android.material.bottomsheet;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

public class BottomSheetBehavior<V extends View> {
    /** The drag helper, or null when no view is attached. */
    public ViewDragHelper M;
    /** The current state; 2 is settling. */
    public int L = 4;

    /** Moves to the given state. */
    public void C(int state) {
        L = state;
    }
}
