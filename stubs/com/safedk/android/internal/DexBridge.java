// Stand-in for SafeDK: the application start hook; there is no ad SDK monitoring to start.
package com.safedk.android.internal;

import android.app.Application;

public final class DexBridge {
    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Application application) {
    }
}
