// Stand-in for media3 FLAC extractor (repackaged in BidMachine); no media is parsed here.
package io.bidmachine.media3.extractor.flac;

import io.bidmachine.media3.extractor.Extractor;

public final class FlacExtractor implements Extractor {
    public static Extractor[] a() {
        return new Extractor[] {new FlacExtractor()};
    }
}
