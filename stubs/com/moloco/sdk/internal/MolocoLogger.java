// Stand-in for the Moloco SDK logger: writes to logcat.
package com.moloco.sdk.internal;

import android.util.Log;

public final class MolocoLogger {
    private MolocoLogger() {
    }

    public static void error(String tag, String message) {
        Log.e("Moloco", tag + ": " + message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e("Moloco", tag + ": " + message, error);
    }

    public static void info(String tag, String message) {
        Log.i("Moloco", tag + ": " + message);
    }
}
