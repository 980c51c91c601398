// Stand-in for the Facebook SDK: its executor and application context (set when the app activates the SDK); it has no app id here.
package com.facebook;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FacebookSdk {
    private static ExecutorService executor;
    private static Context applicationContext;
    private static String applicationId;

    private FacebookSdk() {
    }

    public static synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    /** The real SDK starts itself with the app; this one starts when the app activates it (SdkUtils.activateApp). */
    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized Context getApplicationContext() {
        if (applicationContext == null) {
            throw new IllegalStateException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
        }
        return applicationContext;
    }

    public static synchronized String getApplicationId() {
        if (applicationId == null) {
            throw new IllegalStateException("No Facebook app id is set here.");
        }
        return applicationId;
    }
}
