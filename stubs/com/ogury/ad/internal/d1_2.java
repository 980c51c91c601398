// Stand-in for an R8-merged host class in the Ogury SDK (static step a, no work here since ads never fill).
package com.ogury.ad.internal;

public class d1_2 {
    public static void a(d1_2 target) {
    }
}
