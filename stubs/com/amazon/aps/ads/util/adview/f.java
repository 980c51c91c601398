// Stand-in for the Amazon APS ad view (R8 name f): click detection and its script step. The ad SDK is not part of this build.
package com.amazon.aps.ads.util.adview;

import android.view.MotionEvent;

public class f {
    /** No ad is shown, so no touch is an ad click. */
    public boolean detectAdClick(MotionEvent event) {
        return false;
    }

    /** No ad view runs a script here. */
    public static void a(f target, String script, android.webkit.ValueCallback<?> callback) {
    }
}
