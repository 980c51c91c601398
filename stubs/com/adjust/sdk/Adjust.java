// Stand-in for the Adjust SDK: attribution tracking; there is no attribution server, so calls are only logged.
package com.adjust.sdk;

import android.content.Context;
import android.util.Log;

public final class Adjust {
    private static final String TAG = "Adjust";

    private Adjust() {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void initSdk(AdjustConfig config) {
        Log.d(TAG, "initSdk " + config);
    }

    public static void addGlobalCallbackParameter(String key, String value) {
        Log.d(TAG, "global callback parameter " + key + "=" + value);
    }

    /** The adid comes from the attribution server; with none here, the listener is never called. */
    public static void getAdid(OnAdidReadListener listener) {
    }

    public static void trackEvent(AdjustEvent event) {
        Log.d(TAG, "event " + event);
    }

    public static void trackAdRevenue(AdjustAdRevenue revenue) {
        Log.d(TAG, "ad revenue " + revenue);
    }

    public static void trackThirdPartySharing(AdjustThirdPartySharing sharing) {
        Log.d(TAG, "third-party sharing " + sharing);
    }

    public static void processDeeplink(AdjustDeeplink deeplink, Context context) {
        Log.d(TAG, "deep link " + deeplink);
    }
}
