// Stand-in for BidMachine's Google Ad Manager loader: no ad is loaded here, so the given ad is what it has.
package io.bidmachine.ads.networks.gam;

import io.bidmachine.NetworkAdUnit;

public final class GAMLoader {
    public static Object obtainAd(NetworkAdUnit adUnit, InternalGAMAd ad) {
        return ad;
    }
}
