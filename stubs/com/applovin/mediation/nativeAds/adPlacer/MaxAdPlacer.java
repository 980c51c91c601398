// Stand-in for the AppLovin MAX ad placer (R8 static step c, with no work here since ads never fill).
package com.applovin.mediation.nativeAds.adPlacer;

public class MaxAdPlacer {
    public static void c(MaxAdPlacer placer) {
    }

    public static void b(MaxAdPlacer placer, int position, java.util.Collection<?> items) {
    }
}
