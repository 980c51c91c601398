// Stand-in for the Unity Ads web view container (R8 static a): touch handling. The ad SDK is not part of this build.
package com.unity3d.ads.adplayer;

import android.view.MotionEvent;
import android.view.View;

public class AndroidWebViewContainer {
    /** Leaves the touch to the view. */
    public static boolean a(AndroidWebViewContainer container, View view, MotionEvent event) {
        return false;
    }
}
