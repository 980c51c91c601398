// Stand-in for the AppLovin MAX SDK (R8 outline host in its adapters package): string helpers.
package com.applovin.mediation.adapters;

public final class b_2 {
    private b_2() {
    }

    /** Appends the value to the builder and returns the text. */
    public static String m(Object value, StringBuilder builder) {
        builder.append(value);
        return builder.toString();
    }

    /** The text's length plus extra, for sizing a builder. */
    public static int e(int extra, String text) {
        return text.length() + extra;
    }
}
