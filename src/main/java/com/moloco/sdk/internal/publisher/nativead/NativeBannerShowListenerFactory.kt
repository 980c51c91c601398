/*
 * Supplies the show-listener wrapper for native banners: each call wraps the given listener in a
 * new ForwardingShowListener.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.VastAdShowListener

class NativeBannerShowListenerFactory : (VastAdShowListener) -> VastAdShowListener {
    override fun invoke(p1: VastAdShowListener): VastAdShowListener {
        return ForwardingShowListener(p1)
    }

    companion object {
        /**
         * The class holds no state, so one shared instance serves every NativeBannerAdView.
         */
        val factory = NativeBannerShowListenerFactory()
    }
}
