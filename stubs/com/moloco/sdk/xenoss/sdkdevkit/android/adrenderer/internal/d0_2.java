// Stand-in for the Moloco SDK (R8 name d0_2): the handler of an ad's external links and renders.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public interface d0_2 {
}
