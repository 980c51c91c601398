// Stand-in for the AppLovin MAX native ad view (R8 static step c, with no work here since ads never fill).
package com.applovin.mediation.nativeAds;

public class MaxNativeAdView {
    public static void c(MaxNativeAdView view) {
    }
}
