// Stand-in for an R8-merged host class in the Facebook SDK package: a queued step, a(), with no work here; f_3 the access token manager.
package com.facebook;

public class e {
    public void a() {
    }

    /** The access token manager (R8-renamed): the current access token, none unless one is set. */
    public static final class f_3 {
        private static f_3 instance;
        private Object current;

        public static synchronized f_3 A() {
            if (instance == null) {
                instance = new f_3();
            }
            return instance;
        }

        /** Sets the current token; save would also write it to the SDK's cache, which is not kept here. */
        public synchronized void c(Object token, boolean save) {
            current = token;
        }
    }
}
