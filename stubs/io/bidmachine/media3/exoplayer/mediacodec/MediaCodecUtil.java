// Stand-in for a media player library's decoder helpers (R8 name d: the order of two decoders, the higher score first).
package io.bidmachine.media3.exoplayer.mediacodec;

public final class MediaCodecUtil {
    private MediaCodecUtil() {
    }

    public static int d(m_2 scorer, Object first, Object second) {
        return scorer.getScore(second) - scorer.getScore(first);
    }
}
