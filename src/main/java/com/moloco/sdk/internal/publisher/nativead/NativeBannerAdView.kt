/*
 * Hosts a shared banner view inside a native banner container and hands nearly all behaviour to
 * it. The inner CommonBannerAdView gets a NativeAdRenderLambda at index 0 to turn bids into native
 * ads, plus a factory that wraps show listeners. It is added as a full-size child during
 * construction. Loading, loaded state, visibility and the show listener are all read from or
 * written to that inner view, while the ad-object start time is kept on the createAdState object.
 */
package com.moloco.sdk.internal.publisher.nativead

import Z7.A0_2
import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup
import com.moloco.sdk.internal.publisher.CommonBannerAdView
import com.moloco.sdk.internal.publisher.NativeAdApi
import com.moloco.sdk.internal.publisher.TimeoutCalculator
import com.moloco.sdk.internal.services.BillingResult
import com.moloco.sdk.internal.services.events.CustomUserEventService
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements
import com.moloco.sdk.publisher.NativeBanner
import com.moloco.sdk.service_locator.ServiceLocator
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererOptions
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandlerProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

@Suppress("EXPOSED_PARAMETER_TYPE")
class NativeBannerAdView(
    context: Context,
    services: BillingResult,
    eventService: CustomUserEventService,
    adUnitId: String,
    autocachingEnabled: Boolean,
    nativeAdParams: NativeAdParams,
    viewVisibilityCheckerFactory: V3.f,
    externalLinkHandler: ExternalLinkHandlerProvider,
    persistentHttpRequest: PersistentHttpRequest,
    val createAdState: TimeoutCalculator
) : NativeBanner(context), NativeAdApi {
    override val nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements =
        nativeAdParams.requirements

    /**
     * This must stay above the init block. Property initializers and init blocks run in source
     * order, so adView must already be set when init adds it as a child.
     */
    val adView = CommonBannerAdView(
        context,
        services,
        eventService,
        adUnitId,
        autocachingEnabled,
        externalLinkHandler,
        NativeAdRenderLambda(
            0,
            nativeAdParams,
            viewVisibilityCheckerFactory,
            persistentHttpRequest
        ),
        NativeBannerShowListenerFactory.factory,
        AdRendererOptions(null),
        createAdState,
        ServiceLocator.environmentInfo.value
    )

    override val isLoaded: Boolean
        get() = adView.adLoader.isLoaded

    override var adShowListener: BannerAdShowListener?
        get() = adView.adShowListener
        set(value) {
            adView.adShowListener = value
        }

    /**
     * The value is kept in createAdState's d field rather than here, so every holder of that same
     * createAdState object sees it.
     */
    override var createAdObjectStartTime: Long
        get() = createAdState.d
        set(value) {
            createAdState.d = value
        }

    override fun isViewShown(): A0_2<Boolean> {
        return adView.isViewShown()
    }

    override fun load(bidResponseJson: String, listener: AdLoad.Listener?) = adView.load(bidResponseJson, listener)

    init {
        addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * The inner view is destroyed first and then detached from this container.
     */
    override fun destroy() {
        adView.destroy()
        removeView(adView)
    }

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        // Each touch is first reported to DetectTouchUtils with the string com.moloco. Dispatch
        // then proceeds unchanged, and its result is returned.
        DetectTouchUtils.viewOnTouch("com.moloco", this, me)
        return super.dispatchTouchEvent(me)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
