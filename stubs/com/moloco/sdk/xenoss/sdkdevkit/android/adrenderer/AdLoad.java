// Stand-in for the Moloco SDK's ad renderer load contract: an ad made from a bid.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

public interface AdLoad {
}
