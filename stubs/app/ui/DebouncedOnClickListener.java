// Stand-in for an R8-merged SDK dispatcher (bottom sheet settle runnable): the behavior it drives and its target state.
package app.ui;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class DebouncedOnClickListener {
    public boolean posted;
    public Object behavior;
    public int targetState;

    public void settle(int state) {
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior<?>) behavior).C(state);
        }
    }
}
