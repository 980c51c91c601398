// Stand-in for BidMachine's dynamic GAM waterfall loader: there is no ad server here, so no ad unit is loaded.
package io.bidmachine.ads.networks.gam_dynamic;

import io.bidmachine.protobuf.Waterfall;

public class WaterfallLoader {
    public static void c(WaterfallLoader loader, Waterfall.Configuration.AdUnit adUnit) {
    }
}
