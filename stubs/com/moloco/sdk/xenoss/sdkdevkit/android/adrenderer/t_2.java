// Stand-in for the Moloco SDK (R8-renamed adrenderer.t_2): something that can be torn down.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

public interface t_2 {
    void destroy();
}
