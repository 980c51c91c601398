// Stand-in for the Facebook SDK (R8-renamed com.facebook.z): whether data may be sent to Facebook; nothing is sent to Facebook here, so it may not.
package com.facebook;

public final class z {
    public static boolean c() {
        return false;
    }
}
