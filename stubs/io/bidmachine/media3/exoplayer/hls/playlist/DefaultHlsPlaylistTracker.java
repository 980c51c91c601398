// Stand-in for media3's HLS playlist tracker (repackaged in BidMachine): its playlist bundle (b_2), whose step a has no playlist to load here.
package io.bidmachine.media3.exoplayer.hls.playlist;

public class DefaultHlsPlaylistTracker {
    public static class b_2 {
        public static void a(b_2 bundle, android.net.Uri url) {
        }
    }
}
