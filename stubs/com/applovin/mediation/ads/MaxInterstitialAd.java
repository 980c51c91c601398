// Stand-in for the AppLovin MAX SDK: an interstitial ad. There is no ad network: a load completes at once (or answers no fill when the host sets AppLovinSdk.noFill), and a show draws nothing and reports the ad shown, then hidden a second later (as an ad that stays up until the player closes it), all on the main thread.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd {
    final Handler mainThread = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    MaxAdListener listener;
    private MaxAd loaded;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    /** The format this ad reports. */
    MaxAdFormat format() {
        return MaxAdFormat.INTERSTITIAL;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /** Nothing is really shown, so no revenue is ever reported. */
    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void setLocalExtraParameter(String key, Object value) {
    }

    public void loadAd() {
        mainThread.post(() -> {
            if (AppLovinSdk.noFill) {
                Log.i("AppLovinSdk", format().getLabel() + " " + adUnitId + ": no fill");
                listener.onAdLoadFailed(adUnitId, new MaxError(204, "No Fill"));
                return;
            }
            loaded = new StandInAd(format(), adUnitId);
            Log.i("AppLovinSdk", format().getLabel() + " " + adUnitId + ": loaded");
            listener.onAdLoaded(loaded);
        });
    }

    public boolean isReady() {
        return loaded != null;
    }

    /** Shows the loaded ad: nothing is drawn; the listener hears it shown, then, a second later, closed. */
    public void showAd(Activity activity) {
        MaxAd ad = loaded;
        loaded = null;
        mainThread.post(() -> {
            Log.i("AppLovinSdk", format().getLabel() + " " + adUnitId + ": shown (nothing drawn)");
            listener.onAdDisplayed(ad);
        });
        mainThread.postDelayed(() -> {
            shown(ad);
            Log.i("AppLovinSdk", format().getLabel() + " " + adUnitId + ": hidden");
            listener.onAdHidden(ad);
        }, 1000);
    }

    /** What happens while the ad is up, before it is closed: nothing for an interstitial. */
    void shown(MaxAd ad) {
    }
}
