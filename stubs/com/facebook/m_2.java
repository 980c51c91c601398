// Stand-in for the Facebook SDK's settings (R8-renamed com.facebook.m_2): the app context (a) and the app id (b); the SDK is never initialised here, so both are missing.
package com.facebook;

import android.content.Context;

public final class m_2 {
    public static Context a() {
        throw new IllegalStateException("The Facebook SDK has not been initialized");
    }

    public static String b() {
        return null;
    }
}
