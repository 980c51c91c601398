// Stand-in for the Vungle MRAID ad widget (R8 static a): touch handling. The ad SDK is not part of this build.
package com.vungle.ads.internal.ui.view;

import android.view.MotionEvent;
import android.view.View;

public class MRAIDAdWidget {
    /** Leaves the touch to the view. */
    public static boolean a(MRAIDAdWidget widget, View view, MotionEvent event) {
        return false;
    }
}
