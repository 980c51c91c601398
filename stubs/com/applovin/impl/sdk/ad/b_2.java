// Stand-in for the AppLovin SDK (R8-renamed sdk.ad.b_2): the ad settings that its getters read; there is no ad here, so none is set.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.tl;

public class b_2 {
    public static Object C(tl settings) {
        return null;
    }

    public static Object G(tl settings) {
        return null;
    }

    public static Object x(tl settings) {
        return null;
    }

    public static Object I(tl settings) {
        return null;
    }

    public static Object y(tl settings) {
        return null;
    }

    public static Object R(tl settings) {
        return null;
    }

    public static Object P(tl settings) {
        return null;
    }

    public static Object N(tl settings) {
        return null;
    }

    public static Object O(tl settings) {
        return null;
    }

    public static Object B(tl settings) {
        return null;
    }
}
