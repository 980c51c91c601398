/*
 * Connects an AppLovin MAX rewarded ad to the game's ad manager and analytics. loadOrRetry starts
 * each load with a fresh requestId or schedules a delayed retry. The SDK callbacks report each
 * stage as an analytics event tagged rewarded, with requestReason, requestId and, once shown,
 * showReason. onAdLoaded flags readiness, onAdEvent shows the ad, and onAdHidden or
 * onAdDisplayFailed close the interstitial and start the next load. Each callback catches its own
 * exceptions and logs them.
 */
package app.leaderboard;


import android.os.Handler;
import android.os.SystemClock;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.renririo.freecell.solitaire.GS60_Android_Main;

import app.dispatch.DispatchRunnable;
import sentinel.AnalyticsEvent;
import app.leaderboard.EventFactory;

import java.io.StringWriter;
import java.util.concurrent.TimeUnit;

public final class RewardedAdController extends AdLoader implements MaxRewardedAdListener, MaxAdRevenueListener {
    public MaxRewardedAd rewardedAd;
    public int adSlot;
    /**
     * Wall-clock milliseconds set in onAdDisplayed; onAdHidden measures whole seconds shown from
     * it.
     */
    public long showStartTime;
    /**
     * Changed only by a fresh load in loadOrRetry; delayed retries and all show events keep the
     * previous value.
     */
    public long requestId;
    /**
     * Overwritten with show_failed, dismissed or load_failed before the next load starts, so the
     * following request's events carry the cause.
     */
    public String requestReason;
    /**
     * Set from the reason passed to onAdEvent and attached to every later show, click, revenue and
     * dismiss event.
     */
    public String showReason;

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        try {
            showStartTime = System.currentTimeMillis();

            AnalyticsEvent event = EventFactory.event("ad:show:started");
            event.putString("ad_type", "rewarded");
            event.putString("request_reason", requestReason);
            // putLong takes the value first and the key second, the reverse of putString.
            event.putLong(requestId, "request_id");
            event.putString("show_reason", showReason);
            event.putString("ads_params", AdInfoFormatter.describeAd(ad));
            event.send();

            GS60_Android_Main.gameState.adManager.reportMilestone(this);
            AdManager adManager = GS60_Android_Main.gameState.adManager;

            // When the ad manager holds a current interstitial, it is marked showing, lastTime
            // takes the uptime cut to int, and paused3 is cleared.
            if (adManager.currentInterstitial != null) {
                adManager.showing = true;
                adManager.lastTime = (int) SystemClock.uptimeMillis();
                adManager.paused3 = false;
            }
        } catch (Exception ex) {
            StringWriter writer = new StringWriter();
            EventFactory.logException(ex,
                    EventFactory.formatException(writer, ex,
                    "--- Exception, file: GS60_AdMgr_InterstitialController_Android_AppLovinMax_Rewarded.h, line: 273 error: "),
                    " stack: ", writer);
        }
    }

    /**
     * Resets loadAttempts and closes the interstitial with false, where onAdHidden passes true. It
     * then starts a fresh load rather than a delayed retry.
     */
    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        try {
            AnalyticsEvent event = EventFactory.event("ad:show:failed");
            event.putString("ad_type", "rewarded");
            event.putLong(error.getCode(), "error_code");
            event.putString("request_reason", requestReason);
            event.putLong(requestId, "request_id");
            event.putString("show_reason", showReason);
            event.putString("ads_params", AdInfoFormatter.describeAd(ad));
            event.send();

            requestReason = "show_failed";
            loadAttempts = 0;
            GS60_Android_Main.gameState.adManager.closeInterstitial(false);
            loadOrRetry(false);
        } catch (Exception ex) {
            StringWriter writer = new StringWriter();
            EventFactory.logException(ex,
                    EventFactory.formatException(writer, ex,
                    "--- Exception, file: GS60_AdMgr_InterstitialController_Android_AppLovinMax_Rewarded.h, line: 255 error: "),
                    " stack: ", writer);
        }
    }

    /**
     * Sends a completed event and a dismissed event, each with the elapsed time in whole seconds;
     * integer division truncates, so 2999 ms gives 2.
     */
    @Override
    public final void onAdHidden(MaxAd ad) {
        try {
            AnalyticsEvent event = EventFactory.event("ad:show:completed");
            event.putString("ad_type", "rewarded");
            event.putString("request_reason", requestReason);
            event.putLong(requestId, "request_id");
            event.putString("show_reason", showReason);
            event.putString("ads_params", AdInfoFormatter.describeAd(ad));
            event.putLong((System.currentTimeMillis() - showStartTime) / 1000L, "show_time");
            event.send();

            AnalyticsEvent dismissEvent = EventFactory.event("ad:dismissed");
            dismissEvent.putString("ad_type", "rewarded");
            dismissEvent.putString("request_reason", requestReason);
            dismissEvent.putLong(requestId, "request_id");
            dismissEvent.putString("show_reason", showReason);
            dismissEvent.putString("ads_params", AdInfoFormatter.describeAd(ad));
            dismissEvent.putLong((System.currentTimeMillis() - showStartTime) / 1000L, "dismissed_time");
            dismissEvent.send();

            requestReason = "dismissed";
            // With loadAttempts at 0, a reward reported after this point is granted at once in
            // onUserRewarded.
            loadAttempts = 0;
            GS60_Android_Main.gameState.adManager.closeInterstitial(true);
            loadOrRetry(false);
        } catch (Exception ex) {
            StringWriter writer = new StringWriter();
            EventFactory.logException(ex,
                    EventFactory.formatException(writer, ex,
                    "--- Exception, file: GS60_AdMgr_InterstitialController_Android_AppLovinMax_Rewarded.h, line: 301 error: "),
                    " stack: ", writer);
        }
    }

    /**
     * Unlike the show callbacks, this leaves loadAttempts as it is, calls setShowing(false, false)
     * and asks for a delayed retry instead of an immediate load.
     */
    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        try {
            AnalyticsEvent event = EventFactory.event("ad:load:failed");
            event.putString("ad_type", "rewarded");
            event.putLong(error.getCode(), "error_code");
            event.putString("request_reason", requestReason);
            event.putLong(requestId, "request_id");
            event.send();

            requestReason = "load_failed";
            setShowing(false, false);
            loadOrRetry(true);
        } catch (Exception ex) {
            StringWriter writer = new StringWriter();
            EventFactory.logException(ex,
                    EventFactory.formatException(writer, ex,
                    "--- Exception, file: GS60_AdMgr_InterstitialController_Android_AppLovinMax_Rewarded.h, line: 240 error: "),
                    " stack: ", writer);
        }
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        try {
            AnalyticsEvent event = EventFactory.event("ad:load:completed");
            event.putString("ad_type", "rewarded");
            event.putString("request_reason", requestReason);
            event.putLong(requestId, "request_id");
            event.putString("ads_params", AdInfoFormatter.describeAd(ad));
            event.send();

            // preferLarge is set on load and cleared by onAdEvent just before the ad is shown.
            GS60_Android_Main.gameState.adManager.preferLarge = true;
            setShowing(true, false);
        } catch (Exception ex) {
            StringWriter writer = new StringWriter();
            EventFactory.logException(ex,
                    EventFactory.formatException(writer, ex,
                    "--- Exception, file: GS60_AdMgr_InterstitialController_Android_AppLovinMax_Rewarded.h, line: 225 error: "),
                    " stack: ", writer);
        }
    }

    /**
     * Forwards placement, network, format label, ad unit and revenue to the app's impression
     * tracking, then sends the revenue event.
     */
    @Override
    public final void onAdRevenuePaid(MaxAd ad) {
        try {
            String placement = ad.getPlacement();
            String networkName = ad.getNetworkName();
            String label = ad.getFormat().getLabel();
            String adUnitId = ad.getAdUnitId();
            double revenue = ad.getRevenue();
            GS60_Android_Main.trackAdImpression(placement, networkName, label, adUnitId, revenue);

            AnalyticsEvent event = EventFactory.event("ad:revenue");
            event.putString("ad_type", "rewarded");
            event.putString("request_reason", requestReason);
            event.putLong(requestId, "request_id");
            event.putString("show_reason", showReason);
            event.putString("ads_params", AdInfoFormatter.describeAd(ad));
            event.send();
        } catch (Exception ex) {
            StringWriter writer = new StringWriter();
            EventFactory.logException(ex,
                    EventFactory.formatException(writer, ex,
                    "--- Exception, file: GS60_AdMgr_InterstitialController_Android_AppLovinMax_Rewarded.h, line: 340 error: "),
                    " stack: ", writer);
        }
    }

    /**
     * Always marks the reward pending, but calls grantPendingReward only when loadAttempts is 0;
     * otherwise only the flag is set.
     */
    @Override
    public final void onUserRewarded(MaxAd ad, MaxReward reward) {
        try {
            if (loadAttempts == 0) {
                rewardPending = true;
                grantPendingReward();
            } else {
                rewardPending = true;
            }
        } catch (Exception ex) {
            StringWriter writer = new StringWriter();
            EventFactory.logException(ex,
                    EventFactory.formatException(writer, ex,
                    "--- Exception, file: GS60_AdMgr_InterstitialController_Android_AppLovinMax_Rewarded.h, line: 321 error: "),
                    " stack: ", writer);
        }
    }

    /**
     * Shows only when the SDK reports the ad ready. Returns true once showAd has been called
     * without throwing, and false if the ad is not ready or the call threw.
     */
    @Override
    public final boolean onAdEvent(String reason) {
        if (rewardedAd.isReady()) {
            try {
                GS60_Android_Main.gameState.adManager.preferLarge = false;

                showReason = reason;
                AnalyticsEvent event = EventFactory.event("ad:show:requested");
                event.putString("ad_type", "rewarded");
                event.putString("request_reason", requestReason);
                event.putLong(requestId, "request_id");
                event.putString("show_reason", showReason);
                event.send();

                this.rewardedAd.showAd(GS60_Android_Main.instance);
                return true;
            } catch (Exception ex) {
                StringWriter writer = new StringWriter();
                EventFactory.logException(ex,
                        EventFactory.formatException(writer, ex,
                        "--- Exception, file: GS60_AdMgr_InterstitialController_Android_AppLovinMax_Rewarded.h, line: 186 error: "),
                        " stack: ", writer);
                return false;
            }
        }
        return false;
    }

    /**
     * A fresh load takes the next requestId, reports the request with the current requestReason
     * and loads at once. A retry raises requestState to n and posts a DispatchRunnable after
     * 2^min(6, n) seconds: n = 1 gives 2 s, then 4, 8, 16 and 32 s, and 64 s from n = 6 on.
     */
    public final void loadOrRetry(boolean isRetry) {
        if (!isRetry) {
            // The counter is shared through the ad manager, so each fresh load request gets the
            // next value.
            requestId = GS60_Android_Main.gameState.adManager.installTime.incrementAndGet();

            AnalyticsEvent event = EventFactory.createEvent(GS60_Android_Main.gameState.analytics, "ad:requested", "ad_type", "rewarded");
            event.putString("request_reason", requestReason);
            event.putLong(requestId, "request_id");
            event.send();

            rewardedAd.loadAd();
        } else {
            int requestCount = requestState + 1;
            requestState = requestCount;
            double backoffSeconds = Math.pow(2.0d, Math.min(6, requestCount));
            TimeUnit unit = TimeUnit.SECONDS;
            // new Handler() binds to the calling thread's Looper, so this branch must run on a
            // thread that has one.
            Handler handler = new Handler();
            handler.postDelayed(new DispatchRunnable(this, 6), unit.toMillis((long) backoffSeconds));
        }
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        try {
            AnalyticsEvent event = EventFactory.event("ad:clicked");
            event.putString("ad_type", "rewarded");
            event.putString("request_reason", requestReason);
            event.putLong(requestId, "request_id");
            event.putString("show_reason", showReason);
            event.putString("ads_params", AdInfoFormatter.describeAd(ad));
            event.send();
        } catch (Exception ex) {
            StringWriter writer = new StringWriter();
            EventFactory.logException(ex,
                    EventFactory.formatException(writer, ex,
                    "--- Exception, file: GS60_AdMgr_InterstitialController_Android_AppLovinMax_Rewarded.h, line: 284 error: "),
                    " stack: ", writer);
        }
    }
}
