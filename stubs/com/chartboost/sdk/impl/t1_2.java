// Stand-in for the Chartboost SDK (R8 host t1_2): touch handling. The ad SDK is not part of this build.
package com.chartboost.sdk.impl;

import android.view.MotionEvent;
import android.view.View;

public final class t1_2 {
    private t1_2() {
    }

    /** Leaves the touch to the view. */
    public static boolean a(x9 target, View view, MotionEvent event) {
        return false;
    }
}
