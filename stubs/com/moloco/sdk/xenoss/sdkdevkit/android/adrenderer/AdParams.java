// Stand-in for the Moloco SDK's ad renderer parameters.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

public interface AdParams {
}
