// Stand-in for the AppLovin MAX SDK: the ad a stand-in load gives; no network served it, so it names none and earned nothing.
package com.applovin.mediation.ads;

import android.util.Size;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;

/**
 * Fixed answers beyond the given format and unit id: network "none", zero revenue, null ids;
 * banners 320 by 50, others -1 by -1.
 */
final class StandInAd implements MaxAd {
    private final MaxAdFormat format;
    private final String adUnitId;

    StandInAd(MaxAdFormat format, String adUnitId) {
        this.format = format;
        this.adUnitId = adUnitId;
    }

    @Override
    public MaxAdFormat getFormat() {
        return format;
    }

    @Override
    public Size getSize() {
        return format == MaxAdFormat.BANNER ? new Size(320, 50) : new Size(-1, -1);
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getNetworkName() {
        return "none";
    }

    @Override
    public String getNetworkPlacement() {
        return "";
    }

    @Override
    public double getRevenue() {
        return 0;
    }

    @Override
    public String getRevenuePrecision() {
        return "undefined";
    }

    @Override
    public String getCreativeId() {
        return null;
    }

    @Override
    public String getAdReviewCreativeId() {
        return null;
    }

    @Override
    public String getPlacement() {
        return null;
    }

    @Override
    public String getDspName() {
        return null;
    }

    @Override
    public String getDspId() {
        return null;
    }
}
