// Stand-in for the Moloco SDK (R8-renamed adrenderer.internal.f0_2): opens a click-through URL (a).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public interface f0_2 {
    void a(String url);
}
