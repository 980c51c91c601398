// Stand-in for media3's seek map (repackaged in BidMachine).
package io.bidmachine.media3.extractor;

public class SeekMap {
}
