package app.leaderboard;

import app.leaderboard.EventBuilder;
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
		if (rewardedAdController.pendingCount == -1) {
			return;
		}
		// The error code's ordinal is reported to analytics
		AdError.ErrorCode errorCode = amazonAdError.getCode();
		amazonAdError.getMessage();
		// The reported code is the enum ordinal, so it changes if the SDK reorders its ErrorCode
		// constants.
		int errorIndex = errorCode.ordinal();
		// Send analytics event: ad:load:failed:network
		EventBuilder event = EventFactory.createEvent(GS60_Android_Main.gameState.analytics, "ad:load:failed:network", "network_name", "amazon");
		event.put("ad_type", "rewarded");
		event.putInt(errorIndex, "error_code");
		event.send();
		// Sets pendingCount to 3 and attaches the error to the rewarded ad before loadOrRetry
		// runs.
		rewardedAdController.pendingCount = 3;
		rewardedAdController.rewardedAd.setLocalExtraParameter("amazon_ad_error", amazonAdError);
		rewardedAdController.requestReason = "init_app";
		rewardedAdController.loadOrRetry(false);
	}

	@Override
	public final void onSuccess(DTBAdResponse amazonDTBAdResponse) {
		// Same guard as onFailure.
		RewardedAdController rewardedAdController = this.controller;
		if (rewardedAdController.pendingCount == -1) {
			return;
		}
		// Send analytics event: ad:load:completed:network
		EventBuilder event = EventFactory.createEvent(GS60_Android_Main.gameState.analytics, "ad:load:completed:network", "network_name", "amazon");
		event.put("ad_type", "rewarded");
		event.put("ads_params", "{}");
		event.send();
		// Sets pendingCount to 2 and attaches the bid response before loadOrRetry runs.
		rewardedAdController.pendingCount = 2;
		rewardedAdController.rewardedAd.setLocalExtraParameter("amazon_ad_response", amazonDTBAdResponse);
		rewardedAdController.requestReason = "init_app";
		rewardedAdController.loadOrRetry(false);
	}
}
