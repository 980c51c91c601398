// Stand-in for media3 (repackaged in BidMachine, R8-renamed source.n_2): a media period whose step d has no media to seek here.
package io.bidmachine.media3.exoplayer.source;

public class n_2 {
    public static void d(n_2 period, io.bidmachine.media3.extractor.SeekMap seekMap) {
    }}
