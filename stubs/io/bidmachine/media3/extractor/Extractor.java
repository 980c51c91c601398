// Stand-in for media3 (repackaged in BidMachine): a media extractor.
package io.bidmachine.media3.extractor;

public interface Extractor {
}
