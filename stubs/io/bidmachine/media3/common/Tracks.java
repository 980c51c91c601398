// Stand-in for media3's Tracks (repackaged in BidMachine).
package io.bidmachine.media3.common;

public class Tracks {
}
