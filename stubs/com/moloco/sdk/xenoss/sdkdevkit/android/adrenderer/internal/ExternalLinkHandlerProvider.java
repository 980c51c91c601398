// Stand-in for the Moloco SDK's external link handler provider.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public interface ExternalLinkHandlerProvider {
}
