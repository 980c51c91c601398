/*
 * Listener and state holder for a MAX banner ad view, reporting each ad lifecycle step as an
 * analytics event. loadBanner takes a new request id from the ad manager's counter, stores it in
 * startTime, logs ad:requested with url as the reason and calls loadAd. Later callbacks tag their
 * events with the same url and id, and with the current show reason held in tag. onAdLoaded sets
 * loaded; while phase is 0 it pauses auto-refresh and activates the banner in state 1, otherwise
 * it logs a show as init_app or auto_refresh. Exceptions inside the callbacks are caught and
 * logged through EventFactory.
 */
package app.leaderboard;

import android.os.SystemClock;

import app.leaderboard.EventFactory;
import sentinel.AnalyticsEvent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.renririo.freecell.solitaire.GS60_Android_Main;

import java.io.StringWriter;

public final class MaxBannerAd extends StateTask implements MaxAdViewAdListener, MaxAdRevenueListener {

    /**
     * Amazon bid outcome written by AmazonBannerCallback: 2 on success, 3 on failure. A value of
     * -1 makes that callback ignore results.
     */
    public int state2;

    /**
     * Set to true by the first successful load and not reset here; BannerTask checks it before
     * starting or stopping auto-refresh.
     */
    public boolean loaded;

    /**
     * Counts shows logged while phase is not 0; at 0 the next show reason is init_app, and above 0
     * it is auto_refresh.
     */
    public int refreshCount;

    public MaxAdView adView;

    public final void loadBanner() {
        // The new id is stored before logging, so every later event for this request carries the
        // same request_id.
        long t = GS60_Android_Main.gameState.adManager.installTime.incrementAndGet();
        this.startTime = t;
        AnalyticsEvent eventBuilder = EventFactory.createEvent(GS60_Android_Main.gameState.analytics, "ad:requested", "ad_type", "banner");
        // Callers set url before calling, as AmazonBannerCallback does with "init_app".
        eventBuilder.putString("request_reason", this.url);
        eventBuilder.putLong(t, "request_id");
        eventBuilder.send();

        this.adView.loadAd();
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        try {
            GS60_Android_Main.gameState.analytics.getClass();
            AnalyticsEvent eventBuilder = EventFactory.event("ad:clicked");
            eventBuilder.putString("ad_type", "banner");
            eventBuilder.putString("request_reason", this.url);
            eventBuilder.putLong(this.startTime, "request_id");
            eventBuilder.putString("show_reason", this.tag);
            eventBuilder.putString("ads_params", AdInfoFormatter.describeAd(maxAd));
            eventBuilder.send();
            GS60_Android_Main.gameState.adManager.getClass();
        } catch (Exception e) {
            StringWriter StringWriter = new StringWriter();
            EventFactory.logException(e, EventFactory.formatException(StringWriter, e, "--- Exception, file: GS60_AdMgr_BannerPrecache_Android_AppLovinMax.h, line: 390 error: "), " stack: ", StringWriter);
        }
    }

    @Override
    public final void onAdCollapsed(MaxAd maxAd) {
        try {
            // Collapse calls onResult(false) and expand calls onResult(true), so the two callbacks
            // mirror each other.
            onResult(false);
        } catch (Exception e) {
            StringWriter StringWriter = new StringWriter();
            EventFactory.logException(e, EventFactory.formatException(StringWriter, e, "--- Exception, file: GS60_AdMgr_BannerPrecache_Android_AppLovinMax.h, line: 409 error: "), " stack: ", StringWriter);
        }
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        try {
            GS60_Android_Main.gameState.analytics.getClass();
            AnalyticsEvent eventBuilder = EventFactory.event("ad:show:failed");
            eventBuilder.putString("ad_type", "banner");
            eventBuilder.putLong(maxError.getCode(), "error_code");
            eventBuilder.putString("request_reason", this.url);
            eventBuilder.putLong(this.startTime, "request_id");
            eventBuilder.putString("show_reason", this.tag);
            eventBuilder.putString("ads_params", AdInfoFormatter.describeAd(maxAd));
            eventBuilder.send();
        } catch (Exception e) {
            StringWriter StringWriter = new StringWriter();
            EventFactory.logException(e, EventFactory.formatException(StringWriter, e, "--- Exception, file: GS60_AdMgr_BannerPrecache_Android_AppLovinMax.h, line: 379 error: "), " stack: ", StringWriter);
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public final void onAdExpanded(MaxAd maxAd) {
        try {
            GS60_Android_Main.gameState.adManager.getClass();
            onResult(true);
        } catch (Exception e) {
            StringWriter StringWriter = new StringWriter();
            EventFactory.logException(e, EventFactory.formatException(StringWriter, e, "--- Exception, file: GS60_AdMgr_BannerPrecache_Android_AppLovinMax.h, line: 400 error: "), " stack: ", StringWriter);
        }
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
    }

    @Override
    public final void onAdLoadFailed(String str, MaxError maxError) {
        try {
            GS60_Android_Main.gameState.analytics.getClass();
            AnalyticsEvent eventBuilder = EventFactory.event("ad:load:failed");
            eventBuilder.putString("ad_type", "banner");
            eventBuilder.putLong(maxError.getCode(), "error_code");
            eventBuilder.putString("request_reason", this.url);
            eventBuilder.putLong(this.startTime, "request_id");
            eventBuilder.send();
            // A failed load deactivates the banner only when state is 1.
            if (this.state == 1) {
                setActive(false, false);
            }
        } catch (Exception e) {
            StringWriter StringWriter = new StringWriter();
            EventFactory.logException(e, EventFactory.formatException(StringWriter, e, "--- Exception, file: GS60_AdMgr_BannerPrecache_Android_AppLovinMax.h, line: 364 error: "), " stack: ", StringWriter);
        }
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        try {
            GS60_Android_Main.gameState.analytics.getClass();
            AnalyticsEvent eventBuilder = EventFactory.event("ad:load:completed");
            eventBuilder.putString("ad_type", "banner");
            eventBuilder.putString("request_reason", this.url);
            eventBuilder.putLong(this.startTime, "request_id");
            eventBuilder.putString("ads_params", AdInfoFormatter.describeAd(maxAd));
            eventBuilder.send();
            this.loaded = true;
            // With phase 0 no ad:show:started is logged. The extra parameter is set before
            // stopAutoRefresh so the pause applies at once, and in state 1 setActive(true, false)
            // runs.
            if (this.phase == 0) {
                this.adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
                this.adView.stopAutoRefresh();
                if (this.state == 1) {
                    setActive(true, false);
                    return;
                }
                return;
            }
            int uptimeMillis = (int) SystemClock.uptimeMillis();
            // retries receives the show's start time in uptime milliseconds, truncated to int.
            this.retries = uptimeMillis;
            System.currentTimeMillis();
            String showReason = "init_app";
            // For example, refreshCount 0 tags this show init_app and then becomes 1, so the next
            // load while phase is not 0 is tagged auto_refresh.
            if (this.refreshCount != 0) {
                showReason = "auto_refresh";
            }
            this.tag = showReason;
            int i = this.refreshCount + 1;
            this.refreshCount = i;
            GS60_Android_Main.gameState.analytics.getClass();
            AnalyticsEvent eventBuilder2 = EventFactory.event("ad:show:started");
            eventBuilder2.putString("ad_type", "banner");
            eventBuilder2.putString("request_reason", this.url);
            eventBuilder2.putLong(this.startTime, "request_id");
            eventBuilder2.putString("show_reason", this.tag);
            eventBuilder2.putString("ads_params", AdInfoFormatter.describeAd(maxAd));
            eventBuilder2.send();
        } catch (Exception e) {
            StringWriter StringWriter = new StringWriter();
            EventFactory.logException(e, EventFactory.formatException(StringWriter, e, "--- Exception, file: GS60_AdMgr_BannerPrecache_Android_AppLovinMax.h, line: 353 error: "), " stack: ", StringWriter);
        }
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        try {
            // The same placement, network, format, unit id and revenue go to trackAdImpression,
            // and the ad itself is described again in the ad:revenue event.
            String placement = maxAd.getPlacement();
            String networkName = maxAd.getNetworkName();
            String label = maxAd.getFormat().getLabel();
            String adUnitId = maxAd.getAdUnitId();
            double revenue = maxAd.getRevenue();
            GS60_Android_Main.instance.getClass();
            GS60_Android_Main.trackAdImpression(placement, networkName, label, adUnitId, revenue);
            GS60_Android_Main.gameState.analytics.getClass();
            AnalyticsEvent eventBuilder = EventFactory.event("ad:revenue");
            eventBuilder.putString("ad_type", "banner");
            eventBuilder.putString("request_reason", this.url);
            eventBuilder.putLong(this.startTime, "request_id");
            eventBuilder.putString("show_reason", this.tag);
            eventBuilder.putString("ads_params", AdInfoFormatter.describeAd(maxAd));
            eventBuilder.send();
        } catch (Exception e) {
            StringWriter StringWriter = new StringWriter();
            EventFactory.logException(e, EventFactory.formatException(StringWriter, e, "--- Exception, file: GS60_AdMgr_BannerPrecache_Android_AppLovinMax.h, line: 444 error: "), " stack: ", StringWriter);
        }
    }
}
