// Stand-in for an R8-merged host class in the Facebook app-events package: Kotlin-style helpers.
package com.facebook.appevents;

import java.util.Objects;

public final class i {
    private i() {
    }

    /** Whether a and b are equal, two nulls included. */
    public static boolean e(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Loads HTML into a static web renderer; there is no web view here, so nothing is loaded. */
    public static void b(Object renderer, String html) {
    }
}
