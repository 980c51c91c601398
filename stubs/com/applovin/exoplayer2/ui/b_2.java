// Stand-in for an R8-merged host class in AppLovin's repackaged ExoPlayer UI (static step b, no work here).
package com.applovin.exoplayer2.ui;

public class b_2 {
    public static void b(b_2 target) {
    }
}
