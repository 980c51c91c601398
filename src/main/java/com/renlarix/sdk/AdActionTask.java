/*
 * Deferred action that calls runAdAction on one of four ad classes, chosen by an int code, passing
 * the stored target and ad id.
 */
package com.renlarix.sdk;

public final class AdActionTask implements Functions.ActionSupplier {
    public final String adId;
    public final int kind;
    public final Object target;

    public AdActionTask(Object obj, String str, int i) {
        this.kind = i;
        this.target = obj;
        this.adId = str;
    }

    // Dispatches to the ad type selected by kind.
    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        String str = this.adId;
        // Kinds 0, 1 and 2 map to banner, interstitial and omni; every other value goes to
        // rewarded, and a target whose class does not match its kind throws ClassCastException.
        switch (i) {
            case 0:
                return RenlaRixBannerAd.runAdAction((RenlaRixBannerAd) obj, str);
            case 1:
                return RenlaRixInterstitialAd.runAdAction((RenlaRixInterstitialAd) obj, str);
            case 2:
                return RenlaRixOmniAd.runAdAction((RenlaRixOmniAd) obj, str);
            default:
                return RenlaRixRewardedAd.runAdAction((RenlaRixRewardedAd) obj, str);
        }
    }
}
