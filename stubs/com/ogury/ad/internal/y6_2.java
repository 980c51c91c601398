// Stand-in for the Ogury SDK (R8 name y6_2): a back stack change. The ad SDK is not part of this build.
package com.ogury.ad.internal;

public class y6_2 {
    public static void a(y6_2 target) {
    }
}
