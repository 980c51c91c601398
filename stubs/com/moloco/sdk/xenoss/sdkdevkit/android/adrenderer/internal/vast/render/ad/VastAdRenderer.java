// Stand-in for the Moloco SDK's VAST video renderer: there is no video to play here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

public class VastAdRenderer {
    public void prepare() {
    }

    public void destroy() {
    }
}
