// Stand-in for an R8-merged host class in the Facebook SDK package: a queued step, a(), with no work here; f_3 the access token manager.
package com.facebook;

public class e {
    public void a() {
    }

    /** The access token manager (R8-renamed): keeps the current access token (null when signed out). */
    public static final class f_3 {
        private static f_3 instance;
        private AccessToken current;

        public static synchronized f_3 A() {
            if (instance == null) {
                instance = new f_3();
            }
            return instance;
        }

        /** Sets the current token; save (keeping it on the device) has nothing to keep it in here. */
        public synchronized void c(AccessToken token, boolean save) {
            current = token;
        }

        public synchronized AccessToken currentToken() {
            return current;
        }
    }
}
