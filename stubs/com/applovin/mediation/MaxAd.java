// Stand-in for the AppLovin MAX SDK: a loaded ad.
package com.applovin.mediation;

import android.util.Size;

public interface MaxAd {
    MaxAdFormat getFormat();

    Size getSize();

    String getAdUnitId();

    String getNetworkName();

    String getNetworkPlacement();

    double getRevenue();

    String getRevenuePrecision();

    String getCreativeId();

    String getAdReviewCreativeId();

    String getPlacement();

    String getDspName();

    String getDspId();
}
