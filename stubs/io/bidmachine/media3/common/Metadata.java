// Stand-in for media3's Metadata (repackaged in BidMachine).
package io.bidmachine.media3.common;

public class Metadata {
}
