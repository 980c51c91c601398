// Stand-in for the Ogury SDK (R8 name q0_2): a scroll change. The ad SDK is not part of this build.
package com.ogury.ad.internal;

public class q0_2 {
    public static void a(q0_2 target) {
    }
}
