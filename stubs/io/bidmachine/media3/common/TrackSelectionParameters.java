// Stand-in for media3's TrackSelectionParameters (repackaged in BidMachine).
package io.bidmachine.media3.common;

public class TrackSelectionParameters {
}
