// Stand-in for the Moloco SDK's ad render context (R8-renamed adrenderer.internal.AccountManager).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public interface AccountManager {
}
