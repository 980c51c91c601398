// Stand-in for media3's AudioAttributes (repackaged in BidMachine).
package io.bidmachine.media3.common;

public class AudioAttributes {
}
