// Stand-in for media3 ID3 decoder (repackaged in BidMachine): the frame filter that accepts every frame.
package io.bidmachine.media3.extractor.metadata.id3;

public final class Id3Decoder {
    /** Chooses which ID3 frames to decode. */
    public interface FramePredicate {
        boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
    }

    private Id3Decoder() {
    }

    /** The no-filter predicate: every frame is decoded. */
    public static boolean a(int majorVersion, int id0, int id1, int id2, int id3) {
        return true;
    }
}
