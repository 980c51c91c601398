// Stand-in for the AppLovin SDK's native ad: x reads a setting; there is no ad here, so none is set.
package com.applovin.impl.sdk.nativeAd;

import com.applovin.impl.tl;

public class AppLovinNativeAdImpl {
    public static Object x(tl settings) {
        return null;
    }
}
