/*
 * Receives the result of an Amazon bid request made for a MaxBannerAd. On either outcome it logs
 * an analytics event and records the outcome in the banner's state2: 3 on failure, 2 on success.
 * It then attaches the error or the response to the ad view as a local extra parameter and starts
 * the MAX banner load with request reason "init_app". A state2 of -1 makes both callbacks do
 * nothing.
 */
package app.leaderboard;

import app.leaderboard.EventFactory;
import sentinel.AnalyticsEvent;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdResponse;
import com.renririo.freecell.solitaire.GS60_Android_Main;

public final class AmazonBannerCallback implements DTBAdCallback {
    public final MaxBannerAd banner;

    public AmazonBannerCallback(MaxBannerAd maxBannerAd) {
        this.banner = maxBannerAd;
    }

    @Override
    public final void onFailure(AdError adError) {
        if (this.banner.state2 != -1) {
            AdError.ErrorCode errorCode = adError.getCode();
            adError.getMessage();
            // The error code's enum ordinal is what gets reported as error_code.
            int errorOrdinal = errorCode.ordinal();

            AnalyticsEvent eventBuilder = EventFactory.createEvent(GS60_Android_Main.gameState.analytics, "ad:load:failed:network", "network_name", "amazon");
            eventBuilder.putString("ad_type", "banner");
            eventBuilder.putLong(errorOrdinal, "error_code");
            eventBuilder.send();

            this.banner.state2 = 3;

            this.banner.adView.setLocalExtraParameter("amazon_ad_error", adError);
            // loadBanner logs url as the request reason, so it is set before the call.
            this.banner.url = "init_app";
            this.banner.loadBanner();
        }
    }

    @Override
    public final void onSuccess(DTBAdResponse dTBAdResponse) {
        if (this.banner.state2 != -1) {
            AnalyticsEvent eventBuilder = EventFactory.createEvent(GS60_Android_Main.gameState.analytics, "ad:load:completed:network", "network_name", "amazon");
            eventBuilder.putString("ad_type", "banner");
            eventBuilder.putString("ads_params", "{}");
            eventBuilder.send();

            this.banner.state2 = 2;

            this.banner.adView.setLocalExtraParameter("amazon_ad_response", dTBAdResponse);
            this.banner.url = "init_app";
            this.banner.loadBanner();
        }
    }
}
