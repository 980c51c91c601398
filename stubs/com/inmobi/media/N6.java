// Stand-in for an R8-merged InMobi SDK host class (N6): touch handling. The ad SDK is not part of this build.
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

public final class N6 {
    private N6() {
    }

    /** Leaves the touch to the view. */
    public static boolean a(View view, MotionEvent event) {
        return false;
    }
}
