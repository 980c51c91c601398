/*
 * Drives one AppLovin MAX interstitial through load, show and dismissal, logging an analytics
 * event at each step tagged with the request reason, request id and show reason.
 * loadOrRetry(false) starts a load under a fresh id, while a failed load schedules
 * loadOrRetry(true) after a growing delay. A loaded ad is flagged through setShowing, and
 * onAdEvent shows it on request. Hiding or a display failure closes the ad in the shared AdManager
 * and requests the next one at once. Callbacks catch and log exceptions instead of letting them
 * reach the SDK.
 */
package app.leaderboard;

import android.os.Handler;
import android.os.SystemClock;

import app.dispatch.DispatchRunnable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.renririo.freecell.solitaire.GS60_Android_Main;

import java.io.StringWriter;
import java.util.concurrent.TimeUnit;

public final class InterstitialAdController extends AdLoader implements MaxAdListener, MaxAdRevenueListener {
    /**
     * Every method dereferences this without a null check, so it must be set before any of them
     * runs.
     */
    public MaxInterstitialAd interstitialAd;
    /**
     * Callers set this just before loadOrRetry, so the ad:requested event and all later events for
     * that load report why it was requested.
     */
    public String requestReason;
    /**
     * Assigned only on the non-retry path of loadOrRetry, taking the next value of the shared
     * AdManager counter.
     */
    public long requestId;
    /**
     * Wall-clock time recorded in onAdDisplayed; onAdHidden subtracts it to report whole seconds
     * on screen.
     */
    public long shownAtMillis;
    /**
     * Set in onAdEvent and repeated in every later show, click, revenue and dismissal event.
     */
    public String showReason;
    /**
     * AmazonAdListener skips its callbacks while this is -1, and stores 2 or 3 on bid success or
     * failure. Nothing in this class reads it.
     */
    public int loadState;

    /**
     * Returns false without side effects when MAX reports the ad not ready. Otherwise it logs the
     * request and shows the ad, returning true. If any step throws it returns false, and the ad
     * may or may not have been shown.
     */
    @Override // app.leaderboard.AdLoader
        public final boolean onAdEvent(String reason) {
            if (!this.interstitialAd.isReady()) {
                return false;
            }
            try {
                GameState gameState = GS60_Android_Main.gameState;
                // Cleared here; onAdLoaded sets it again once the next ad is ready.
                gameState.adManager.preferWide = false;

                this.showReason = reason;

                gameState.analytics.getClass();
                sentinel.AnalyticsEvent a_ = EventFactory.event("ad:show:requested");
                String str = "ad_type";
                String str2 = "interstitial";
                a_.putString(str, str2);
                a_.putString("request_reason", this.requestReason);
                long j = this.requestId;
                String str3 = "request_id";
                a_.putLong(j, str3);
                a_.putString("show_reason", this.showReason);
                a_.send();

                // Called after the request event is sent, so that event is logged even if showAd
                // throws.
                this.interstitialAd.showAd(GS60_Android_Main.instance);
                return true;
            } catch (Exception e) {
                // The exception is logged with its stack trace and becomes a false result. No
                // controller state is rolled back.
                StringWriter stringWriter = new StringWriter();
                String str4 = " stack: ";
                EventFactory.logException(e, EventFactory.formatException(stringWriter, e, "--- Exception, file: GS60_AdMgr_InterstitialController_Android_AppLovinMax.h, line: 183 error: "), str4, stringWriter);
                return false;
            }
        }

        /**
         * With retry true, it only schedules a later attempt and returns. With false, it starts a
         * load immediately under a new request id.
         */
        public final void loadOrRetry(boolean retry) {
            if (retry) {
                // Exponential backoff: 2^n seconds, capped at 64 seconds
                this.requestState++;
                TimeUnit timeUnit = TimeUnit.SECONDS;
                int i = this.requestState;
                // The exponent is the attempt count capped at 6. For example, attempts 1, 3 and 9
                // wait 2, 8 and 64 seconds. This method only ever increments requestState.
                int i2 = 6;
                if (i <= 6) {
                    i2 = this.requestState;
                }
                // new Handler() binds to the calling thread's Looper, so the retry path must run
                // on a thread that has one. The delayed DispatchRunnable is given this controller.
                new Handler().postDelayed(new DispatchRunnable(this, 5), timeUnit.toMillis((long) Math.pow(2.0, i2)));
                return;
            }

            GameState gameState = GS60_Android_Main.gameState;
            // Each non-retry call takes a new id; the retry branch leaves the previous id in
            // place.
            this.requestId = gameState.adManager.installTime.incrementAndGet();
            String str = "ad:requested";
            String str2 = "ad_type";
            String str3 = "interstitial";
            sentinel.AnalyticsEvent f = EventFactory.createEvent(gameState.analytics, str, str2, str3);
            String str4 = "request_reason";
            f.putString(str4, this.requestReason);
            String str5 = "request_id";
            f.putLong(this.requestId, str5);
            f.send();

            this.interstitialAd.loadAd();
        }

    /**
     * Only logs the click; no controller or AdManager state changes.
     */
    @Override // com.applovin.mediation.MaxAdListener
        public final void onAdClicked(MaxAd maxAd) {

            try {
                GameState gameState = GS60_Android_Main.gameState;
                gameState.analytics.getClass();
                sentinel.AnalyticsEvent a_ = EventFactory.event("ad:clicked");
                String str = "ad_type";
                String str2 = "interstitial";
                a_.putString(str, str2);
                a_.putString("request_reason", this.requestReason);
                long j = this.requestId;
                String str3 = "request_id";
                a_.putLong(j, str3);
                a_.putString("show_reason", this.showReason);
                a_.putString("ads_params", AdInfoFormatter.describeAd(maxAd));
                a_.send();

                GS60_Android_Main.gameState.adManager.getClass();
            } catch (Exception e2) {
                StringWriter stringWriter = new StringWriter();
                String str4 = " stack: ";
                EventFactory.logException(e2, EventFactory.formatException(stringWriter, e2, "--- Exception, file: GS60_AdMgr_InterstitialController_Android_AppLovinMax.h, line: 281 error: "), str4, stringWriter);
            }
        }

    /**
     * Logs the error code, resets loadAttempts, closes the interstitial in AdManager with false,
     * and reloads at once without backoff.
     */
    @Override // com.applovin.mediation.MaxAdListener
        public final void onAdDisplayFailed(MaxAd maxAd, MaxError ad) {

            try {

                GameState gameState = GS60_Android_Main.gameState;
                gameState.analytics.getClass();
                sentinel.AnalyticsEvent a_ = EventFactory.event("ad:show:failed");
                String str = "ad_type";
                String str2 = "interstitial";
                a_.putString(str, str2);
                a_.putLong(ad.getCode(), "error_code");
                a_.putString("request_reason", this.requestReason);
                long j = this.requestId;
                String str3 = "request_id";
                a_.putLong(j, str3);
                a_.putString("show_reason", this.showReason);
                a_.putString("ads_params", AdInfoFormatter.describeAd(maxAd));
                a_.send();

                // The reason is set before loadOrRetry, so the new ad:requested event reports
                // show_failed.
                this.requestReason = "show_failed";
                this.loadAttempts = 0;
                GS60_Android_Main.gameState.adManager.closeInterstitial(false);
                loadOrRetry(false);

            } catch (Exception e2) {
                StringWriter stringWriter = new StringWriter();
                String str4 = " stack: ";
                EventFactory.logException(e2, EventFactory.formatException(stringWriter, e2, "--- Exception, file: GS60_AdMgr_InterstitialController_Android_AppLovinMax.h, line: 252 error: "), str4, stringWriter);
            }
        }

    /**
     * Records the display time, reports the milestone, and marks AdManager as showing.
     */
    @Override // com.applovin.mediation.MaxAdListener
        public final void onAdDisplayed(MaxAd maxAd) {

            try {
                this.shownAtMillis = System.currentTimeMillis();
                GameState gameState = GS60_Android_Main.gameState;
                gameState.analytics.getClass();
                sentinel.AnalyticsEvent a_ = EventFactory.event("ad:show:started");
                String str = "ad_type";
                String str2 = "interstitial";
                a_.putString(str, str2);
                a_.putString("request_reason", this.requestReason);
                long j2 = this.requestId;
                String str3 = "request_id";
                a_.putLong(j2, str3);
                a_.putString("show_reason", this.showReason);
                a_.putString("ads_params", AdInfoFormatter.describeAd(maxAd));
                a_.send();

                AdManager adManager = GS60_Android_Main.gameState.adManager;
                // This controller is reported before the AdManager flags are updated.
                adManager.reportMilestone(this);

                adManager = GS60_Android_Main.gameState.adManager;
                // The flags change only while AdManager holds a current interstitial. Otherwise
                // the display is logged but not recorded as showing.
                if (adManager.currentInterstitial != null) {
                    adManager.showing = true;
                    adManager.lastTime = (int) SystemClock.uptimeMillis();
                    adManager.paused3 = false;
                }

            } catch (Exception e2) {
                StringWriter stringWriter = new StringWriter();
                String str4 = " stack: ";
                EventFactory.logException(e2, EventFactory.formatException(stringWriter, e2, "--- Exception, file: GS60_AdMgr_InterstitialController_Android_AppLovinMax.h, line: 270 error: "), str4, stringWriter);
            }
        }

    /**
     * Sends two events for the same dismissal, then closes the interstitial with true and reloads
     * immediately.
     */
    @Override // com.applovin.mediation.MaxAdListener
        public final void onAdHidden(MaxAd maxAd) {

            try {

                GameState gameState = GS60_Android_Main.gameState;
                gameState.analytics.getClass();
                sentinel.AnalyticsEvent a_ = EventFactory.event("ad:show:completed");
                String str = "ad_type";
                String str2 = "interstitial";
                a_.putString(str, str2);
                a_.putString("request_reason", this.requestReason);
                long j = this.requestId;
                String str3 = "request_id";
                a_.putLong(j, str3);
                a_.putString("show_reason", this.showReason);
                a_.putString("ads_params", AdInfoFormatter.describeAd(maxAd));


                // Duration is in whole seconds, truncated: shown at 1000 and hidden at 5999 gives
                // 4. Each event computes it separately, so the two values can differ by one at a
                // second boundary.
                a_.putLong((System.currentTimeMillis() - this.shownAtMillis)/1000L, "show_time");
                a_.send();

                GS60_Android_Main.gameState.analytics.getClass();
                sentinel.AnalyticsEvent a_1 = EventFactory.event("ad:dismissed");
                String str4 = "ad_type";
                String str5 = "interstitial";
                a_1.putString(str4, str5);
                a_1.putString("request_reason", this.requestReason);
                long j2 = this.requestId;
                String str6 = "request_id";
                a_1.putLong(j2, str6);
                a_1.putString("show_reason", this.showReason);
                a_1.putString("ads_params", AdInfoFormatter.describeAd(maxAd));


                a_1.putLong((System.currentTimeMillis() - this.shownAtMillis)/1000L, "dismissed_time");
                a_1.send();

                this.requestReason = "dismissed";
                // loadAttempts is reset together with the reason, as in onAdDisplayFailed. The
                // backoff counter requestState is left unchanged.
                this.loadAttempts = 0;
                GS60_Android_Main.gameState.adManager.closeInterstitial(true);
                loadOrRetry(false);

            } catch (Exception e2) {
                StringWriter stringWriter = new StringWriter();
                String str7 = " stack: ";
                EventFactory.logException(e2, EventFactory.formatException(stringWriter, e2, "--- Exception, file: GS60_AdMgr_InterstitialController_Android_AppLovinMax.h, line: 298 error: "), str7, stringWriter);
            }
        }

    /**
     * The only caller here that takes the backoff branch. It records load_failed, clears the
     * showing state through setShowing(false, false), and schedules a delayed retry.
     */
    @Override // com.applovin.mediation.MaxAdListener
        public final void onAdLoadFailed(String str, MaxError ad) {

            try {

                GameState gameState = GS60_Android_Main.gameState;
                gameState.analytics.getClass();
                sentinel.AnalyticsEvent a_ = EventFactory.event("ad:load:failed");
                String str2 = "ad_type";
                String str3 = "interstitial";
                a_.putString(str2, str3);
                a_.putLong(ad.getCode(), "error_code");
                a_.putString("request_reason", this.requestReason);
                long j = this.requestId;
                String str4 = "request_id";
                a_.putLong(j, str4);
                a_.send();

                this.requestReason = "load_failed";
                setShowing(false, false);
                loadOrRetry(true);

            } catch (Exception e2) {
                StringWriter stringWriter = new StringWriter();
                String str5 = " stack: ";
                EventFactory.logException(e2, EventFactory.formatException(stringWriter, e2, "--- Exception, file: GS60_AdMgr_InterstitialController_Android_AppLovinMax.h, line: 237 error: "), str5, stringWriter);
            }
        }

    /**
     * Marks the ad available by setting AdManager.preferWide and calling setShowing(true, false).
     * loadState is left untouched.
     */
    @Override // com.applovin.mediation.MaxAdListener
        public final void onAdLoaded(MaxAd maxAd) {

            try {

                GameState gameState = GS60_Android_Main.gameState;
                gameState.analytics.getClass();
                sentinel.AnalyticsEvent a_ = EventFactory.event("ad:load:completed");
                String str = "ad_type";
                String str2 = "interstitial";
                a_.putString(str, str2);
                a_.putString("request_reason", this.requestReason);
                long j = this.requestId;
                String str3 = "request_id";
                a_.putLong(j, str3);
                a_.putString("ads_params", AdInfoFormatter.describeAd(maxAd));
                a_.send();

                GS60_Android_Main.gameState.adManager.preferWide = true;
                setShowing(true, false);

            } catch (Exception e2) {
                StringWriter stringWriter = new StringWriter();
                String str4 = " stack: ";
                EventFactory.logException(e2, EventFactory.formatException(stringWriter, e2, "--- Exception, file: GS60_AdMgr_InterstitialController_Android_AppLovinMax.h, line: 222 error: "), str4, stringWriter);
            }
        }

    /**
     * Forwards placement, network, format label, ad unit and revenue to trackAdImpression before
     * logging ad:revenue. If that call throws, the event is not sent.
     */
    @Override // com.applovin.mediation.MaxAdRevenueListener
        public final void onAdRevenuePaid(MaxAd maxAd) {
            try {
                String placement = maxAd.getPlacement();
                String networkName = maxAd.getNetworkName();
                String label = maxAd.getFormat().getLabel();
                String adUnitId = maxAd.getAdUnitId();
                double revenue = maxAd.getRevenue();

                GS60_Android_Main.instance.getClass();
                GS60_Android_Main.trackAdImpression(placement, networkName, label, adUnitId, revenue);

                GameState gameState = GS60_Android_Main.gameState;
                gameState.analytics.getClass();

                sentinel.AnalyticsEvent a_ = EventFactory.event("ad:revenue");
                String str = "ad_type";
                String str2 = "interstitial";
                a_.putString(str, str2);
                a_.putString("request_reason", this.requestReason);
                long j = this.requestId;
                String str3 = "request_id";
                a_.putLong(j, str3);
                a_.putString("show_reason", this.showReason);
                a_.putString("ads_params", AdInfoFormatter.describeAd(maxAd));
                a_.send();

            } catch (Exception e2) {
                StringWriter stringWriter = new StringWriter();
                String str4 = " stack: ";
                EventFactory.logException(e2, EventFactory.formatException(stringWriter, e2, "--- Exception, file: GS60_AdMgr_InterstitialController_Android_AppLovinMax.h, line: 315 error: "), str4, stringWriter);
            }
        }
}
