// Stand-in for an R8-merged host class in the Facebook internal package: b checks whether a feature is enabled, a asks for it with a callback; none is enabled here, so the callback is not called.
package com.facebook.internal;

public final class y_2 {
    private y_2() {
    }

    public static boolean b(Object feature) {
        return false;
    }

    public static void a(Object callback, w_2 feature) {
    }
}
