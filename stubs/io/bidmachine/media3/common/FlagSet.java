// Stand-in for media3's flag set (repackaged in BidMachine).
package io.bidmachine.media3.common;

public class FlagSet {
}
