// Stand-in for the renlarix SDK's banner ad: its ad action has nothing to run, since ads never fill here.
package com.renlarix.sdk;

import kotlin.Unit;

public final class RenlaRixBannerAd {
    public static Object runAdAction(RenlaRixBannerAd ad, String adId) {
        return Unit.INSTANCE;
    }
}
