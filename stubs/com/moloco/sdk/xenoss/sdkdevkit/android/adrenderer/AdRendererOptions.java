// Stand-in for the Moloco SDK's ad renderer options.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

public final class AdRendererOptions {
    public AdRendererOptions(Object options) {
    }
}
