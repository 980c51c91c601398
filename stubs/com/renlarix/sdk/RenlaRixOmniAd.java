// Stand-in for the renlarix SDK's omni ad: its ad action has nothing to run, since ads never fill here.
package com.renlarix.sdk;

import kotlin.Unit;

public final class RenlaRixOmniAd {
    public static Object runAdAction(RenlaRixOmniAd ad, String adId) {
        return Unit.INSTANCE;
    }
}
