// Stand-in for the Moloco SDK (R8-renamed vast.render.ad.x_2): a VAST ad's controls (y, A, B); there is no ad playing here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

public class x_2 {
    public void y() {
    }

    public void A() {
    }

    public void B() {
    }
}
