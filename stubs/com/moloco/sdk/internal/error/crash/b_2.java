// Stand-in for the Moloco SDK (R8-renamed crash.b_2): the crash handler service's event handler (a) and the handler that was installed before it (b).
package com.moloco.sdk.internal.error.crash;

import crashhandling.CrashEventHandler;

public final class b_2 {
    public final CrashEventHandler a;
    public final Thread.UncaughtExceptionHandler b;

    public b_2(CrashEventHandler a, Thread.UncaughtExceptionHandler b) {
        this.a = a;
        this.b = b;
    }
}
