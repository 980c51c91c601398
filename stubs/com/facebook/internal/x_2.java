// Stand-in for an R8-merged host class in the Facebook internal package: a feature check with the callback that gets its result.
package com.facebook.internal;

public class x_2 {
    /** Receives the check result. */
    public interface ResultCallback {
        void c(boolean enabled);
    }

    public ResultCallback a;
    public Object b;
}
