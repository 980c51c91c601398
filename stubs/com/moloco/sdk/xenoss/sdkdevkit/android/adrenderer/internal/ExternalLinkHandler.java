// Stand-in for the Moloco SDK's external link handler.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public interface ExternalLinkHandler {
}
