// Stand-in for media3's track group (repackaged in BidMachine).
package io.bidmachine.media3.common;

public class TrackGroup {
}
