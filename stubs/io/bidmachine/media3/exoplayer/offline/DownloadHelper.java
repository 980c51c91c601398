// Stand-in for media3's download helper (repackaged in BidMachine): there is no media to prepare here, so its callback steps (g, b) have nothing to tell.
package io.bidmachine.media3.exoplayer.offline;

import java.io.IOException;

public class DownloadHelper {
    public static void g(DownloadHelper helper, Callback callback) {
    }

    public static void b(DownloadHelper helper, IOException error) {
    }

    public interface Callback {
    }
}
