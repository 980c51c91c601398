// Stand-in for media3's media source (repackaged in BidMachine): a media period's id.
package io.bidmachine.media3.exoplayer.source;

public interface MediaSource {
    final class MediaPeriodId {
    }
}
