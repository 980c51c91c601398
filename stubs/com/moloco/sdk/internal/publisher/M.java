// Stand-in for the Moloco SDK (R8 host class of string and map helpers).
package com.moloco.sdk.internal.publisher;

import java.util.Map;

public final class M {
    private M() {
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean p(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** True for text with something other than whitespace. */
    public static boolean r(String s) {
        return !p(s);
    }

    /** True for a null or empty map. */
    public static boolean q(Map map) {
        return map == null || map.isEmpty();
    }
}
