// Stand-in for an R8-merged InMobi SDK host class (static step a, no work here since ads never fill).
package com.inmobi.media;

public class ya {
    public static void a(ya target, String value) {
    }
}
