// Stand-in for the Moloco SDK's native ad defaults.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

val nativeAdDefaults: Any = Any()
