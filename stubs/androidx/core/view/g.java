// Stand-in for AndroidX Core (R8 outline host in androidx.core.view): a WindowInsetsController call.
package androidx.core.view;

import android.view.WindowInsetsController;

public final class g {
    private g() {
    }

    /** System bars hidden by the app come back only transiently on a swipe. */
    public static void p(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
