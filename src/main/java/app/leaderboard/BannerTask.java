/*
 * Runnable that performs one banner operation on a MaxBannerAd, chosen by the action code given at
 * construction. Action 0 starts auto-refresh while no ad has loaded and, when the banner's state
 * is 1, passes the loaded flag to setActive. Action 1 attaches the ad view to the GL view's parent
 * if it is missing, makes it visible and starts auto-refresh. Any other action hides the view and
 * stops auto-refresh once an ad has loaded. Actions other than 0 log exceptions through
 * EventFactory instead of throwing.
 */
package app.leaderboard;

import android.view.View;
import android.view.ViewGroup;

import app.leaderboard.EventFactory;

import com.renririo.freecell.solitaire.GS60_Android_Main;

import java.io.StringWriter;

public final class BannerTask implements Runnable {
    public final int action;
    public final MaxBannerAd banner;

    public BannerTask(MaxBannerAd maxBannerAd, int i) {
        this.action = i;
        this.banner = maxBannerAd;
    }

    @Override
    public final void run() {
        boolean z = true;
        switch (this.action) {
            case 0:
                MaxBannerAd c = this.banner;
                if (!c.loaded) {
                    c.adView.startAutoRefresh();
                }
                boolean v;
                {
                    // loaded is read after startAutoRefresh, so setActive receives whether an ad
                    // is loaded at this moment.
                    v = c.loaded;
                }
                if (c.state != 1) {
                    z = false;
                }
                if (z) {
                    c.setActive(v, false);
                    return;
                }
                return;
            case 1:
                MaxBannerAd k = this.banner;
                try {
                    if (k.adView != null) {
                        GS60_Android_Main gS60_Android_Main = GS60_Android_Main.instance;
                        if (gS60_Android_Main.getGlView() != null) {
                            ViewGroup viewGroup = (ViewGroup) gS60_Android_Main.getGlView().getParent();
                            // indexOfChild returns -1 only when the view is not yet a child, which
                            // keeps repeated runs from adding it twice; addView throws for a view
                            // that already has a parent.
                            if (viewGroup.indexOfChild(k.adView) == -1) {
                                viewGroup.addView(k.adView);
                            }
                        }
                        k.adView.setVisibility(View.VISIBLE);
                        k.adView.startAutoRefresh();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    StringWriter stringWriter = new StringWriter();
                    EventFactory.logException(e, EventFactory.formatException(stringWriter, e, "--- Exception, file: GS60_AdMgr_BannerPrecache_Android_AppLovinMax.h, line: 235 error: "), " stack: ", stringWriter);
                    return;
                }
            default:
                MaxBannerAd i2 = this.banner;
                try {
                    if (i2.adView != null) {
                        i2.adView.setVisibility(View.GONE);
                        // Refresh is stopped only once an ad has loaded; before that the view is
                        // just hidden.
                        if (i2.loaded) {
                            i2.adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
                            i2.adView.stopAutoRefresh();
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    StringWriter writer = new StringWriter();
                    EventFactory.logException(e2, EventFactory.formatException(writer, e2, "--- Exception, file: GS60_AdMgr_BannerPrecache_Android_AppLovinMax.h, line: 263 error: "), " stack: ", writer);
                    return;
                }
        }
    }
}
