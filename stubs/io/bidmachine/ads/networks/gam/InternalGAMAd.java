// Stand-in for BidMachine's Google Ad Manager ad.
package io.bidmachine.ads.networks.gam;

public class InternalGAMAd {
}
