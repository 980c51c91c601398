// Stand-in for the Facebook SDK's settings (R8-renamed com.facebook.m_2): the app context (a), the app id (b), the SDK's executor (c) and three feature flags (l, m, n); these settings are never initialised here, so context and app id are missing.
package com.facebook;

import android.content.Context;

public final class m_2 {
    public static boolean l;
    public static boolean m;
    public static boolean n;
    private static final java.util.concurrent.Executor EXECUTOR = java.util.concurrent.Executors.newSingleThreadExecutor();

    public static Context a() {
        throw new IllegalStateException("The Facebook SDK has not been initialized");
    }

    public static String b() {
        return null;
    }

    public static java.util.concurrent.Executor c() {
        return EXECUTOR;
    }
}
