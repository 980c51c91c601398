// Stand-in for the Moloco SDK (R8-renamed vast.render.ad.p_2): a VAST ad's control y; there is no ad playing here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

public class p_2 {
    public void y() {
    }
}
