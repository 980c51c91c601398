// Stand-in for media3's download service (repackaged in BidMachine): its manager helper (a_2), whose step a has no downloads to attach here.
package io.bidmachine.media3.exoplayer.offline;

public class DownloadService {
    public static class a_2 {
        public static void a(a_2 helper, DownloadService service) {
        }
    }
}
