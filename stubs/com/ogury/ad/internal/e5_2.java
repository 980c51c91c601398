// Stand-in for an R8-merged host class in the Ogury SDK (static steps a, no work here since ads never fill).
package com.ogury.ad.internal;

public class e5_2 {
    public static void a(e5_2 target) {
    }

    public static void a(String value, e5_2 target) {
    }
}
