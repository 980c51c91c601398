// Stand-in for BidMachine's copy of media3's media source list: its event forwarder (R8 nested a_2, static g). The ad SDK is not part of this build.
package io.bidmachine.media3.exoplayer;

import android.util.Pair;

public class MediaSourceList {
    public static class a_2 {
        public static void g(a_2 forwarder, Pair<?, ?> ids, int code) {
        }
    }
}
