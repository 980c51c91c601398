// Stand-in for the Moloco SDK (R8-renamed vast.render.linear.g): a callback of a VAST ad.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear;

public interface g {
    void invoke();
}
