// Stand-in for media3's DeviceInfo (repackaged in BidMachine).
package io.bidmachine.media3.common;

public class DeviceInfo {
}
