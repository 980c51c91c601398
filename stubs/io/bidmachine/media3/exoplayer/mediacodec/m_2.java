// Stand-in for a media player library (R8-renamed mediacodec.m_2): gives a decoder its score.
package io.bidmachine.media3.exoplayer.mediacodec;

public interface m_2 {
    int getScore(Object decoder);
}
