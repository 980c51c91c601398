// Stand-in for media3's PlaybackParameters (repackaged in BidMachine).
package io.bidmachine.media3.common;

public class PlaybackParameters {
}
