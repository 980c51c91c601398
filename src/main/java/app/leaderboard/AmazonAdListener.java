/*
 * Relays the Amazon bid result to the shared InterstitialAdController. Each callback logs an
 * analytics event, stores a load state and attaches the Amazon response or error to the MAX
 * interstitial. It then starts a non-retry load with request reason "init_app". Both callbacks do
 * nothing while the controller's loadState is -1.
 */
package app.leaderboard;

import sentinel.AnalyticsEvent;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdResponse;
import com.renririo.freecell.solitaire.GS60_Android_Main;

public final class AmazonAdListener implements DTBAdCallback {
    /**
     * Both callbacks read and write this controller's fields directly.
     */
    public final InterstitialAdController controller;

    public AmazonAdListener(InterstitialAdController controller) {
        this.controller = controller;
    }

    @Override
        public final void onFailure(AdError adError) {
            InterstitialAdController controller = this.controller;
            // At -1 the callback does nothing at all: no event, no state change and no load.
            if (controller.loadState == -1) {
                return;
            }
            AdError.ErrorCode code = adError.getCode();
            adError.getMessage();
            // The error is reported by its enum position rather than by a numeric code from the
            // SDK.
            int ordinal = code.ordinal();

            GameState gameState = GS60_Android_Main.gameState;
            String str = "ad:load:failed:network";
            String str2 = "network_name";
            String str3 = "amazon";
            sentinel.AnalyticsEvent f = EventFactory.createEvent(gameState.analytics, str, str2, str3);
            String str4 = "ad_type";
            String str5 = "interstitial";
            f.putString(str4, str5);
            f.putLong(ordinal, "error_code");
            f.send();

            // State and extra parameter are set before loadOrRetry, so the MAX load request goes
            // out with the Amazon error already attached.
            controller.loadState = 3;
            controller.interstitialAd.setLocalExtraParameter("amazon_ad_error", adError);
            controller.requestReason = "init_app";
            controller.loadOrRetry(false);
        }

    @Override // com.amazon.device.ads.DTBAdCallback
        public final void onSuccess(DTBAdResponse dTBAdResponse) {
            InterstitialAdController controller = this.controller;
            if (controller.loadState == -1) {
                return;
            }

            GameState gameState = GS60_Android_Main.gameState;
            String str = "ad:load:completed:network";
            String str2 = "network_name";
            String str3 = "amazon";
            sentinel.AnalyticsEvent f = EventFactory.createEvent(gameState.analytics, str, str2, str3);
            String str4 = "ad_type";
            String str5 = "interstitial";
            f.putString(str4, str5);
            f.putString("ads_params", "{}");
            f.send();

            // Success stores 2 where failure stores 3; the rest of the sequence is the same as in
            // onFailure.
            controller.loadState = 2;
            controller.interstitialAd.setLocalExtraParameter("amazon_ad_response", dTBAdResponse);
            controller.requestReason = "init_app";
            controller.loadOrRetry(false);
        }
}
