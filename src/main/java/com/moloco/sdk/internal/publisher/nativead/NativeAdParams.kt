package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdParams
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AccountManager

/**
 * A class representing parameters for a native advertisement.
 *
 * @param adRenderer The [AdParams] object defining the renderer for the ad.
 * @param nativeAdOrtbRequestRequirements [NativeAdOrtbRequestRequirements] object contains the requirements for ad request.
 */
internal class NativeAdParams @Suppress("LongParameterList") constructor(
    val adRenderer: AdParams,
    accountManager: AccountManager,
    val nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements
)
{
    /** NativeBannerAdView reads the request requirements under this name. */
    val requirements: NativeAdOrtbRequestRequirements.Requirements
        get() = nativeAdOrtbRequestRequirements
}
