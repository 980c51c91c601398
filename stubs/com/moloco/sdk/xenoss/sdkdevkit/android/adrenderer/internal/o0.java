// Stand-in for the Moloco SDK (R8-renamed ad view holder): its show listener; it shows no ad view here (setAdView, b).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import android.view.View;

public class o0 {
    public ShowListener adShowListener;
    public void setAdView(View adView) {
    }

    public void b() {
    }

    public interface ShowListener {
        void a();
    }
}
