// Stand-in for an R8-merged InMobi SDK host class (static step a, no work here since ads never fill).
package com.inmobi.media;

public class w5_2 {
    public static void a(w5_2 target, s0_2 value) {
    }

    public static void a(w5_2 target, ya value, android.content.Context context) {
    }
}
