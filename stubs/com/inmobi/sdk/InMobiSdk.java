// Stand-in for the InMobi SDK: init (c) never succeeds here, so the listener gets an error.
package com.inmobi.sdk;

public final class InMobiSdk {
    private InMobiSdk() {
    }

    public static void c(SdkInitializationListener listener, String accountId) {
        if (listener != null) {
            listener.onInitializationComplete(new Error("InMobi SDK not available"));
        }
    }
}
