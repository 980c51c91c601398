// Stand-in for R8's unboxed enum helper (renamed app.util.UnboxedEnums): the ordinal of an enum kept as its 1-based number; hands on to app.cache.IntArrays.
package app.util;

import app.cache.IntArrays;

public final class UnboxedEnums {
    private UnboxedEnums() {
    }

    public static int ordinal(int value) {
        return IntArrays.decrementOrThrow(value);
    }
}
