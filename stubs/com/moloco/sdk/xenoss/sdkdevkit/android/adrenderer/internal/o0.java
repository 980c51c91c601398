// Stand-in for the Moloco SDK (R8-renamed ad view holder): its show listener and its ad view (setAdView; b lets it go).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import android.view.View;

public class o0 {
    public ShowListener adShowListener;
    public View adView;

    public void setAdView(View adView) {
        this.adView = adView;
    }

    public void b() {
        adView = null;
    }

    public interface ShowListener {
        void a();
    }
}
