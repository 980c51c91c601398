// Stand-in for the Facebook SDK (R8-renamed ProfileManager): the current profile, none unless one is set.
package com.facebook.g;

public final class f {
    private static f instance;
    private Object current;

    public static synchronized f H() {
        if (instance == null) {
            instance = new f();
        }
        return instance;
    }

    /** Sets the current profile; save would also write it to the SDK's cache, which is not kept here. */
    public synchronized void a(Object profile, boolean save) {
        current = profile;
    }
}
