// Stand-in for the Moloco SDK (R8 host class of log helpers).
package com.moloco.sdk.internal.publisher.nativead;

import android.util.Log;

public final class k_2 {
    private k_2() {
    }

    /** Debug log line. */
    public static void o(String tag, String message, Throwable t) {
        Log.d(tag, message, t);
    }

    /** Error log line. */
    public static void q(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
