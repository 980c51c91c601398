// Stand-in for the AppLovin MAX SDK: a banner view. There is no ad network: a load completes at once with an ad that draws nothing (or answers no fill when the host sets AppLovinSdk.noFill), on the main thread.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /** Nothing is really shown, so no revenue is ever reported. */
    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void setLocalExtraParameter(String key, Object value) {
    }

    public void setExtraParameter(String key, String value) {
    }

    public void loadAd() {
        MaxAdViewAdListener current = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AppLovinSdk.noFill) {
                Log.i("AppLovinSdk", "banner " + adUnitId + ": no fill");
                current.onAdLoadFailed(adUnitId, new MaxError(204, "No Fill"));
            } else {
                Log.i("AppLovinSdk", "banner " + adUnitId + ": loaded");
                current.onAdLoaded(new StandInAd(MaxAdFormat.BANNER, adUnitId));
            }
        });
    }

    /** The banner's one ad stays; there is nothing to refresh it with. */
    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }
}
