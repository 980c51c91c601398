// Stand-in for an R8-merged host class in the Ogury SDK (static step a, no work here since ads never fill).
package com.ogury.ad.internal;

public class v8_2 {
    public static void a(v8_2 target, Object viewFactory) {
    }

    public static void a(v8_2 target, kotlin.jvm.functions.Function1<?, ?> callback, Object value) {
    }
}
