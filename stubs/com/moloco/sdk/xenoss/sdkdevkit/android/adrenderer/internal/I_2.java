// Stand-in for the Moloco SDK (R8-renamed adrenderer.internal.I_2): a static ad renderer.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public interface I_2 {
}
