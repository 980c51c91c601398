// Stand-in for the Moloco SDK (R8-renamed crash.b_2): the crash handler service's event handler (a) and the handler that was installed before it (b).
package com.moloco.sdk.internal.error.crash;

import crashhandling.CrashEventHandler;

public final class b_2 {
    public CrashEventHandler a;
    public Thread.UncaughtExceptionHandler b;
}
