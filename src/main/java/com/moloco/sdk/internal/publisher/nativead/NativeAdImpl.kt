/*
 * Implements a mediation native ad whose content comes from the ad markup of an OpenRTB bid.
 * `load` records a metric and hands the bid JSON to a loader, which receives
 * `recreateXenossNativeAd` as the function that turns a `Bid` into a loadable ad. Each such call
 * releases everything built for the previous bid and creates a new native ad, render scope and
 * tracking objects. The asset getters read from whichever native ad is current and return null
 * before one exists or after `destroy`. The `video` getter builds the player once and caches it,
 * while impressions and clicks pass through the native ad before reaching the listener and
 * tracking.
 */
package com.moloco.sdk.internal.publisher.nativead

import adhelpers.createAdLoader
import adhelpers.createComposeView
import adhelpers.createVastVideoRenderer
import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.support.v4.media.g
import android.view.View
import android.view.ViewGroup
import com.moloco.sdk.acm.ClientMetrics
import com.moloco.sdk.acm.TimerEvent
import com.moloco.sdk.internal.AdViewBinder
import com.moloco.sdk.internal.ortb.model.Bid
import com.moloco.sdk.internal.ortb.model.BidTrackingData
import com.moloco.sdk.internal.publisher.CreateAdTimeoutCalculator
import com.moloco.sdk.internal.publisher.NativeAdApi
import com.moloco.sdk.internal.publisher.PublisherBid
import com.moloco.sdk.internal.publisher.nativead.ui.templates.AssetValue
import com.moloco.sdk.internal.scheduling.schedulingScope
import com.moloco.sdk.internal.services.AudioService
import com.moloco.sdk.internal.services.MolocoAdServices
import com.moloco.sdk.internal.services.events.EventTracker
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.NativeAdForMediation
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoad as XenossAdLoad
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AccountManager
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.XenossNativeAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.nativeAdDefaults
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nativeassets.callToActionButton
import nativeassets.clickHandler
import nativeassets.createNativeAd
import nativeassets.iconImage
import nativeassets.ratingStars
import nativeassets.sponsoredText
import nativeassets.titleText
import nativemedia.mainImage
import videoplayer.NativeVideoOptions
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Native ad for mediation that renders the native ad markup of a bid response.
 */
@Suppress("LongParameterList")
internal class NativeAdImpl(
    private val context: Context,
    private val services: MolocoAdServices,
    private val eventTracker: EventTracker,
    private val audioProvider: AudioService,
    private val adUnitId: String,
    private val adConfig: NativeVideoOptions,
    private val renderContext: AccountManager,
    private val persistentTransport: PersistentTransport,
    private val requirements: NativeAdOrtbRequestRequirements.Requirements,
    private val createAdTracker: CreateAdTimeoutCalculator,
    private val deviceInfo: AdViewBinder,
) : NativeAdForMediation, NativeAdApi {
    /**
     * Started when the object is constructed and recorded in `load`, so it captures the time
     * between creation and the load call, tagged with the ad format taken from `requirements`.
     */
    internal val acmTimer: TimerEvent =
        ClientMetrics.startTimerEvent("ad_create_to_load_ms").also {
            it.withTag("ad_type", toAdFormatType(requirements).name.lowercase())
        }

    /**
     * Set to null in `destroy`, so callbacks that fire after that point reach no one.
     */
    override var interactionListener: NativeAdForMediation.InteractionListener? = null
    private var videoRenderer: VastAdRenderer? = null
    private var videoView: NativeVideoContainer? = null

    /**
     * Owned by the current native ad and replaced on every recreate, unlike `scope`, which lasts
     * for the whole object and is only cancelled in `destroy`.
     */
    private var renderScope: CoroutineScope? = null
    private var xenossAd: XenossNativeAd? = null
    private var adInfo: g? = null
    private var bid: BidTrackingData? = null
    private var publisherBid: PublisherBid? = null

    private val scope = MainScope()

    /**
     * The loader uses the same `createAdTracker` whose start time `setCreateAdObjectStartTime`
     * fills in, so that time should be set before loading begins.
     */
    private val loader = createAdLoader(
        scope,
        createAdTracker::calculateTimeout,
        adUnitId,
        ::recreateXenossNativeAd,
        toAdFormatType(requirements)
    )

    // Ad Override
    override val isLoaded: Boolean
        get() = loader.isLoaded

    // Ad Override
    override fun load(bidResponseJson: String, adLoadListener: AdLoad.Listener?) {
        // The timer is recorded before delegating, so the metric stops at the load call and does
        // not include the loading work itself.
        ClientMetrics.recordTimerEvent(acmTimer)
        loader.load(bidResponseJson, adLoadListener)
    }

    /**
     * This getter and the ones below have no fallback, so all of them yield null until the loader
     * has built an ad.
     */
    override val title: String?
        get() = xenossAd?.nativeResponse?.assets?.titleText {}?.value

    override val description: String?
        get() {
            val nativeAssets = xenossAd?.nativeResponse?.assets ?: return null
            val onClick: (Int) -> Unit = {}
            val descriptionAsset = nativeAssets.dataAssets[6]
            val descriptionValue = if (descriptionAsset != null) {
                AssetValue(descriptionAsset.value, descriptionAsset.clickHandler(onClick))
            } else {
                null
            }
            return descriptionValue?.value
        }

    override val mainImageUri: String?
        get() = xenossAd?.nativeResponse?.assets?.mainImage {}?.value

    override val iconUri: String?
        get() = xenossAd?.nativeResponse?.assets?.iconImage {}?.value

    override val callToActionText: String?
        get() = xenossAd?.nativeResponse?.assets?.callToActionButton {}?.c as String?

    override val sponsorText: String?
        get() = xenossAd?.nativeResponse?.assets?.sponsoredText {}?.value

    override val rating: Float?
        get() = xenossAd?.nativeResponse?.assets?.ratingStars {}?.value

    override val video: View?
        get() {
            // Later reads return the same container, so only one renderer is created and prepared
            // per ad. `releaseResources` clears the cache, so the next ad builds a fresh player.
            if (videoView != null) {
                return videoView
            }

            val nativeAssets = xenossAd?.nativeResponse?.assets
            val videoAsset = nativeAssets?.videoAssets?.get(3)

            if (videoAsset != null) {
                val audioManager = audioProvider.audioManager
                // On API 23 and above the stream mute flag decides this, and on older versions a
                // music volume of 0 counts as muted. If no audio manager is available the video
                // starts muted; for example, volume 0 on API 21 gives true.
                val isMuted: Boolean =
                    audioManager?.let {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            audioManager.isStreamMute(AudioManager.STREAM_MUSIC)
                        } else {
                            val vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                            vol == 0
                        }
                    } ?: true

                val currentVideoRenderer = createVastVideoRenderer(
                    videoAsset.vastAd,
                    renderContext,
                    context,
                    eventTracker,
                    isMuted,
                    false,
                    0,
                    0,
                    0,
                    false,
                    false
                ).apply {
                    // The renderer is stored before `prepare` so that `releaseResources` can
                    // destroy it even if the view is never shown.
                    videoRenderer = this
                    prepare()
                }

                // Clicks on the player go through `dispatchClick`, so they count only when the
                // native ad accepts them.
                val onVideoClick = ::handleVideoViewClick

                val videoViewContainer = NativeVideoContainer(context)
                // Binds the container on the scheduling scope.
                schedulingScope.launch { deviceInfo.bind(videoViewContainer) }

                val composeView = createComposeView(context) {
                    NativeVideoPlayer(onVideoClick, currentVideoRenderer, adConfig)
                }
                videoViewContainer.addView(
                    composeView,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )

                // The reference is kept so that `releaseResources` can still reach the compose
                // view after the container's children have been removed.
                videoViewContainer.composeView = composeView
                videoView = videoViewContainer
                return videoViewContainer
            }

            return null
        }

    /**
     * The native ad handles the impression first. The listener and `adInfo` are then notified
     * regardless of that call's result, and are still notified when no ad exists.
     */
    override fun handleImpression() {
        xenossAd?.handleImpression()
        interactionListener?.onImpressionHandled()
        adInfo?.onAdShowSuccess(createAdInfo(adUnitId))
    }

    override fun handleGeneralAdClick() {
        dispatchClick(null)
    }

    /**
     * Each click target passes its own fixed value to the native ad, while a general click passes
     * null.
     */
    override fun handleMainImageClick() = dispatchClick(1)

    override fun handleIconClick() = dispatchClick(0)

    private fun handleVideoViewClick() {
        dispatchClick(3)
    }

    private fun dispatchClick(action: Int?) {
        // Only an explicit true from the native ad counts, so a missing ad or a rejected click
        // triggers no listener call or click tracking.
        val isClickSuccess = xenossAd?.handleClick(action) == true
        if (isClickSuccess) {
            interactionListener?.onGeneralClickHandled()
            adInfo?.onAdClicked(createAdInfo(adUnitId))
        }
    }

    override val nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements
        get() = requirements

    /**
     * The start time is stored on the same tracker whose `calculateTimeout` the loader was given.
     */
    override fun setCreateAdObjectStartTime(createAdStartTime: Long) {
        createAdTracker.createAdObjectStartTime = createAdStartTime
    }

    override fun destroy() {
        // Cancelling the loader's scope stops coroutines launched on it. After this the object
        // cannot load again, because the scope is not recreated.
        scope.cancel()
        releaseResources()
        interactionListener = null
    }

    /**
     * Views are detached and the compose view handled first, then the renderer is destroyed, then
     * the render scope is cancelled, and finally every per-ad reference is dropped. Because each
     * recreate calls this first, a reload never keeps the previous ad's player or scope alive.
     */
    private fun releaseResources() {
        videoView?.removeAllViews()
        videoView?.composeView?.c()
        videoView?.composeView = null
        videoView = null
        videoRenderer?.destroy()
        videoRenderer = null
        renderScope?.cancel()
        renderScope = null
        xenossAd = null
        adInfo = null
        bid = null
        publisherBid = null
    }

    private fun recreateXenossNativeAd(ortbBid: Bid): XenossAdLoad {
        releaseResources()

        // A fresh main-thread scope is created for each native ad, since the previous one was
        // cancelled by `releaseResources`.
        val newRenderScope = MainScope()
        renderScope = newRenderScope
        val nativeAd = createNativeAd(
            context,
            ortbBid.adMarkup,
            newRenderScope,
            renderContext,
            persistentTransport,
            nativeAdDefaults
        )
        xenossAd = nativeAd

        // Either value stays null when the bid lacks the extension or the publisher data.
        bid = ortbBid.extension?.trackingData
        publisherBid = ortbBid.publisherBidData?.let {
            PublisherBid(it)
        }

        // The lambdas read `bid` and `publisherBid` at call time rather than capturing them now.
        // After a release they therefore yield null, and after a recreate they yield the newest
        // values.
        adInfo = g(
            null,
            services,
            eventTracker,
            { bid },
            { publisherBid },
            toAdFormatType(requirements)
        )

        // The native ad is returned as the renderer's load type, so the loader drives its loading
        // directly.
        return nativeAd
    }

    companion object {
        val AD_LOAD_TIMEOUT = 9.toDuration(DurationUnit.SECONDS)
    }
}
