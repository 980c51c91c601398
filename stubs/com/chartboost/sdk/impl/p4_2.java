// Stand-in for the Chartboost SDK (R8-renamed impl.p4_2): hands an uncaught exception on to the given handler.
package com.chartboost.sdk.impl;

public final class p4_2 {
    public static void a(Thread.UncaughtExceptionHandler handler, Thread thread, Throwable throwable) {
        handler.uncaughtException(thread, throwable);
    }
}
