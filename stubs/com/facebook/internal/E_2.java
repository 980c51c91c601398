// Stand-in for the Facebook SDK (R8-renamed internal.E_2): its listeners (e) and a step that tells them (d); there are no settings to load here.
package com.facebook.internal;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class E_2 {
    public static final ConcurrentLinkedQueue<Object> e = new ConcurrentLinkedQueue<>();

    public static void d() {
    }
}
