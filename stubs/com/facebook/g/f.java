// Stand-in for the Facebook SDK (R8-renamed ProfileManager): with no sign-in, the current profile is not kept.
package com.facebook.g;

public final class f {
    private static f instance;

    public static synchronized f H() {
        if (instance == null) {
            instance = new f();
        }
        return instance;
    }

    /** Sets the current profile. */
    public void a(Object profile, boolean save) {
    }
}
