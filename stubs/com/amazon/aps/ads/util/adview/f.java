// Stand-in for the Amazon APS ad view (R8 name f): click detection. The ad SDK is not part of this build.
package com.amazon.aps.ads.util.adview;

import android.view.MotionEvent;

public class f {
    /** No ad is shown, so no touch is an ad click. */
    public boolean detectAdClick(MotionEvent event) {
        return false;
    }
}
