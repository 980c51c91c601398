package app.leaderboard;

import sentinel.AnalyticsEvent;
import app.leaderboard.EventFactory;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdResponse;
import com.renririo.freecell.solitaire.GS60_Android_Main;

/** Amazon bid callback for the rewarded ad: reports the result and resumes loading. */
public final class AmazonRewardedListener implements DTBAdCallback {
	public final RewardedAdController controller;

	public AmazonRewardedListener(RewardedAdController rewardedAdController) {
		this.controller = rewardedAdController;
	}

	@Override
	public final void onFailure(AdError amazonAdError) {
		RewardedAdController rewardedAdController = this.controller;
		// Ignore callbacks once the state is -1
		if (rewardedAdController.adSlot == -1) {
			return;
		}
		// The error code's ordinal is reported to analytics
		AdError.ErrorCode errorCode = amazonAdError.getCode();
		amazonAdError.getMessage();
		// The reported code is the enum ordinal, so it changes if the SDK reorders its ErrorCode
		// constants.
		int errorIndex = errorCode.ordinal();
		// Send analytics event: ad:load:failed:network
		AnalyticsEvent event = EventFactory.createEvent(GS60_Android_Main.gameState.analytics, "ad:load:failed:network", "network_name", "amazon");
		event.putString("ad_type", "rewarded");
		event.putLong(errorIndex, "error_code");
		event.send();
		// Sets adSlot to 3 and attaches the error to the rewarded ad before loadOrRetry
		// runs.
		rewardedAdController.adSlot = 3;
		rewardedAdController.rewardedAd.setLocalExtraParameter("amazon_ad_error", amazonAdError);
		rewardedAdController.requestReason = "init_app";
		rewardedAdController.loadOrRetry(false);
	}

	@Override
	public final void onSuccess(DTBAdResponse amazonDTBAdResponse) {
		// Same guard as onFailure.
		RewardedAdController rewardedAdController = this.controller;
		if (rewardedAdController.adSlot == -1) {
			return;
		}
		// Send analytics event: ad:load:completed:network
		AnalyticsEvent event = EventFactory.createEvent(GS60_Android_Main.gameState.analytics, "ad:load:completed:network", "network_name", "amazon");
		event.putString("ad_type", "rewarded");
		event.putString("ads_params", "{}");
		event.send();
		// Sets adSlot to 2 and attaches the bid response before loadOrRetry runs.
		rewardedAdController.adSlot = 2;
		rewardedAdController.rewardedAd.setLocalExtraParameter("amazon_ad_response", amazonDTBAdResponse);
		rewardedAdController.requestReason = "init_app";
		rewardedAdController.loadOrRetry(false);
	}
}
