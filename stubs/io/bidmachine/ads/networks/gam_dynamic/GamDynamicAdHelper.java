// Stand-in for BidMachine's dynamic Google Ad Manager helper: no ad unit resolves here.
package io.bidmachine.ads.networks.gam_dynamic;

public final class GamDynamicAdHelper {
    public static Object resolve(GamDynamicAdHelper helper, String adUnitId) {
        return null;
    }
}
