// Stand-in for the Smaato SDK's function helpers (R8 statics a and b): the two orders of applying a pair of functions.
package com.smaato.sdk.video.fi;

public final class CheckedFunctionUtils {
    private CheckedFunctionUtils() {
    }

    /** first, then second on its result. */
    public static Object a(CheckedFunction first, CheckedFunction second, Object input) {
        return second.apply(first.apply(input));
    }

    /** second, then first on its result. */
    public static Object b(CheckedFunction first, CheckedFunction second, Object input) {
        return first.apply(second.apply(input));
    }
}
