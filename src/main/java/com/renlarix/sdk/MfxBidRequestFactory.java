/*
 * Adapts createMfxBidRequest to a four-argument function by casting the arguments, in order, to
 * String, Integer, Integer and Boolean.
 */
package com.renlarix.sdk;

import com.renlarix.sdk.mfx.MfxRequestAdKt;

public final class MfxBidRequestFactory implements Functions.QuadFunction {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        return MfxRequestAdKt.createMfxBidRequest((String) obj, (Integer) obj2, (Integer) obj3, (Boolean) obj4);
    }
}
