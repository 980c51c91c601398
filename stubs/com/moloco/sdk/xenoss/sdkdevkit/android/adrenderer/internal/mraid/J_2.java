// Stand-in for the Moloco SDK (R8-renamed MRAID web view): runs URLs and scripts and can be torn down.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

public interface J_2 {
    void loadUrl(String url);

    void destroy();
}
