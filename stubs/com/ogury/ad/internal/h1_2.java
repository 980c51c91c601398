// Stand-in for an Ogury SDK internal (R8-renamed h1_2): its step a has nothing to do, since there is no ad here.
package com.ogury.ad.internal;

public class h1_2 {
    public static void a(h1_2 target, kotlin.jvm.functions.Function1<?, ?> callback, Throwable error) {
    }}
