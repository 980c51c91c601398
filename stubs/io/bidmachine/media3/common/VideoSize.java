// Stand-in for media3's VideoSize (repackaged in BidMachine).
package io.bidmachine.media3.common;

public class VideoSize {
}
