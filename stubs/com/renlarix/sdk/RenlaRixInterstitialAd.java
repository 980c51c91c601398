// Stand-in for the renlarix SDK's interstitial ad: its ad action has nothing to run, since ads never fill here.
package com.renlarix.sdk;

import kotlin.Unit;

public final class RenlaRixInterstitialAd {
    public static Object runAdAction(RenlaRixInterstitialAd ad, String adId) {
        return Unit.INSTANCE;
    }
}
