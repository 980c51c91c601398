// Stand-in for an R8-merged InMobi SDK host class (y1_2, static step a). The ad SDK is not part of this build.
package com.inmobi.media;

public class y1_2 {
    public static void a(y1_2 target, ya value, int code) {
    }
}
