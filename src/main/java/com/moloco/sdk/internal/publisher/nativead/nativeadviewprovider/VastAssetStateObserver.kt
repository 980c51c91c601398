/*
 * Suspending listener that maps ad state events onto two callbacks. An ErrorState reports
 * NATIVE_AD_MEDIUM_VIEW_VAST_ASSET_LOAD_ERROR with 3 to onError. HIDDEN passes false to onReady,
 * READY passes true, and any other event is ignored.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.amazon.aps.ads.util.adview.c_2
import com.moloco.sdk.internal.publisher.ImageAsset
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.ErrorCode
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdStateEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.ErrorState

class VastAssetStateObserver(
    val onError: c_2,
    val onReady: ImageAsset,
) : suspend (AdStateEvent) -> Unit {
    override suspend operator fun invoke(state: AdStateEvent) {
        // The type check runs before the two equality checks, so every ErrorState instance goes to
        // onError.
        if (state is ErrorState) {
            onError.invoke(ErrorCode.NATIVE_AD_MEDIUM_VIEW_VAST_ASSET_LOAD_ERROR, 3)
        } else if (state == AdState.HIDDEN) {
            onReady.invoke(false)
        } else if (state == AdState.READY) {
            onReady.invoke(true)
        }
    }
}
