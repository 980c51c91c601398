// Stand-in for Google Play Billing internals: logging and request-bundle helpers.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

public final class zze {
    private zze() {
    }

    /** Adds the library version and extra client info to a request bundle. */
    public static void zzc(Bundle bundle, String version, String extra) {
        bundle.putString("playBillingLibraryVersion", version);
        if (extra != null) {
            bundle.putString("playBillingLibraryWrapperVersion", extra);
        }
    }

    public static void zzk(String tag, String message) {
        Log.i(tag, message);
    }

    public static void zzl(String tag, String message) {
        Log.w(tag, message);
    }

    public static void zzm(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }
}
