// Stand-in for the Smaato SDK's interstitial delegate (R8 static l). The ad SDK is not part of this build.
package com.smaato.sdk.interstitial.view;

import android.app.Activity;

public class InterstitialAdDelegate {
    public static void l(InterstitialAdDelegate delegate, Activity activity, int code) {
    }
}
