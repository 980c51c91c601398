// Stand-in for the Moloco SDK (R8-renamed adrenderer.internal.d0_2): the render handler of an ad.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public interface d0_2 {
}
