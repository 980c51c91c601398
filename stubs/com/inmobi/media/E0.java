// Stand-in for an InMobi SDK internal (R8-renamed E0): its step a has nothing to do, since there is no ad here.
package com.inmobi.media;

public class E0 {
    public static void a(E0 target, kotlin.jvm.functions.Function0<?> block, kotlin.jvm.functions.Function1<?, ?> callback) {
    }
}
