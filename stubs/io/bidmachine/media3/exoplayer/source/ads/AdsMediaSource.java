// Stand-in for media3's ads media source (repackaged in BidMachine): its prepare listener (b_2) and its ads loader listener (c_2), whose steps have no ads to load here.
package io.bidmachine.media3.exoplayer.source.ads;

import io.bidmachine.media3.common.AdPlaybackState;
import io.bidmachine.media3.exoplayer.source.MediaSource;

public class AdsMediaSource {
    public static class b_2 {
        public static void a(b_2 listener, MediaSource.MediaPeriodId id) {
        }
    }

    public static class c_2 {
        public static void a(c_2 listener, AdPlaybackState state) {
        }
    }
}
