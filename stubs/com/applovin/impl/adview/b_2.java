// Stand-in for an R8-merged AppLovin SDK host class (com.applovin.impl.adview.b_2): an ad view controller and its touch handling. The ad SDK is not part of this build.
package com.applovin.impl.adview;

import android.view.MotionEvent;
import android.view.View;

public class b_2 {
    /** Leaves the touch to the view. */
    public static boolean c(View view, MotionEvent event) {
        return false;
    }
}
