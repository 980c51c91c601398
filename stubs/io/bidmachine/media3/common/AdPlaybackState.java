// Stand-in for media3's ad playback state (repackaged in BidMachine).
package io.bidmachine.media3.common;

public class AdPlaybackState {
}
