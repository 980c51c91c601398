// Stand-in for Firebase Analytics: events, user properties, user id and consent are only logged; nothing is uploaded.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import consent.ConsentStatus;
import consent.ConsentType;

import java.util.Map;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    /** The measurement proxy that the code calls directly. */
    public final Proxy a = new Proxy();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Sets the consent state. */
    public void a(Map<ConsentType, ConsentStatus> consent) {
        Log.d(TAG, "consent " + consent);
    }

    public static final class Proxy {
        /** Logs an event. */
        public void zza(String name, Bundle params) {
            Log.d(TAG, "event " + name + (params == null ? "" : " " + params));
        }

        /** Sets a user property. */
        public void zzb(String name, String value) {
            Log.d(TAG, "user property " + name + "=" + value);
        }

        /** Sets the user id. */
        public void zzd(String id) {
            Log.d(TAG, "user id " + id);
        }
    }
}
