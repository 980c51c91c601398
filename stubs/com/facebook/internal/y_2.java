// Stand-in for an R8-merged host class in the Facebook internal package: b checks whether a feature is enabled; none is here.
package com.facebook.internal;

public final class y_2 {
    private y_2() {
    }

    public static boolean b(Object feature) {
        return false;
    }
}
