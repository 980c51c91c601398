// Stand-in for an R8-merged InMobi SDK host class (static step a, no work here since ads never fill).
package com.inmobi.media;

public final class w0_2 {
    private w0_2() {
    }

    public static void a(z7_2 first, E0 second) {
    }
}
