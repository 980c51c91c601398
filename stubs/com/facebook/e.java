// Stand-in for an R8-merged host class in the Facebook SDK package: a queued step, a(), with no work here; f_3 the access token manager.
package com.facebook;

public class e {
    public void a() {
    }

    /** The access token manager (R8-renamed): with no sign-in, the current access token is not kept. */
    public static final class f_3 {
        private static f_3 instance;

        public static synchronized f_3 A() {
            if (instance == null) {
                instance = new f_3();
            }
            return instance;
        }

        /** Sets the current token. */
        public void c(Object token, boolean save) {
        }
    }
}
