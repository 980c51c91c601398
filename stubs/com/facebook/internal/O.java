// Stand-in for the Facebook SDK (R8-renamed Utility): string helpers.
package com.facebook.internal;

public final class O {
    private O() {
    }

    /** True for a null or empty string. */
    public static boolean C(String text) {
        return text == null || text.isEmpty();
    }

    /** Whether the app limits data processing; nothing sets such a limit here. */
    public static boolean A() {
        return false;
    }
}
