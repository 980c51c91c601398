// Stand-in for the renlarix SDK's rewarded ad: its ad action has nothing to run, since ads never fill here.
package com.renlarix.sdk;

import kotlin.Unit;

public final class RenlaRixRewardedAd {
    public static Object runAdAction(RenlaRixRewardedAd ad, String adId) {
        return Unit.INSTANCE;
    }
}
