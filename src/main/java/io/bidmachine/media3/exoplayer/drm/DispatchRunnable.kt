/*
 * Runs one deferred call, picked by the integer kind fixed at construction, on a target object
 * with one argument. The instance holds no state of its own, so each run depends only on the three
 * constructor values and on the target's state. Most kinds just cast the two values and forward
 * them to one static or instance method. A few kinds do more: kind 13 converts and sends app
 * events behind SafeGuard checks, kind 14 serializes a report and stores it under a size limit,
 * kinds 23 and 24 complete a task source, and every unmatched kind updates a media object's
 * fields.
 */
package io.bidmachine.media3.exoplayer.drm

import conversion.AppEventConverter

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.net.Uri

import seek.SeekableMedia
import seek.UnseekableMedia

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging

import io.bidmachine.media3.common.AdPlaybackState
import io.bidmachine.media3.common.VideoSize
import io.bidmachine.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker
import io.bidmachine.media3.exoplayer.offline.DownloadHelper
import io.bidmachine.media3.exoplayer.offline.DownloadService
import io.bidmachine.media3.exoplayer.source.MediaSource
import io.bidmachine.media3.exoplayer.source.n_2
import io.bidmachine.media3.exoplayer.source.ads.AdsMediaSource
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener
import io.bidmachine.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import io.bidmachine.media3.extractor.SeekMap

import io.bidmachine.rendering.internal.adform.video.a_2

import app.billing.InternalLogger
import app.concurrent.LicenseRequest
import app.core.TaggedHolder
import app.di.Dependencies

import java.io.IOException

import net.pubnative.lite.sdk.analytics.ReportingController
import net.pubnative.lite.sdk.analytics.ReportingEvent
import net.pubnative.lite.sdk.analytics.tracker.ReportingTracker
import net.pubnative.lite.sdk.mraid.nativefeature.MRAIDNativeFeatureProvider
import net.pubnative.lite.sdk.utils.PNBitmapDownloader
import net.pubnative.lite.sdk.viewability.ViewabilityManager
import net.pubnative.lite.sdk.views.endcard.HyBidEndCardView
import net.pubnative.lite.sdk.vpaid.CloseButtonListener

import reporting.ErrorSource

import safety.SafeGuard

import events.AppEventProcessor
import events.EventServiceWrapper
import events.EventType

import serialization.Serializers

import collections.ListFactory

import messaging.IntentHandler
import messaging.ResultProvider

import tracking.ClickEventProcessor
import tracking.ViewTracker

import playlist.PlaylistAdapter
import playlist.PlaylistHolder

import z2.K_2

/**
 * Runs one of several deferred callbacks, selected by [kind], on [target] with [argument].
 */
class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {
    /**
     * Each branch ends with a return, so exactly one branch runs per call, and no branch falls
     * through into the next.
     */
    override fun run() {
        // The kind must match the target and argument types. A mismatch throws ClassCastException,
        // and a null target in a branch with a non-null cast throws NullPointerException, before
        // any call is made.
        when (kind) {
            0 -> {
                // This cast is used only for its type check, so that target can be passed as an
                // OfflineLicenseHelper below.
                target as OfflineLicenseHelper
                // The argument is cast to a nullable type, so a null argument is passed on
                // unchanged rather than rejected.
                OfflineLicenseHelper.b(target, argument as LicenseRequest?)
                return
            }
            1 -> {
                target as DefaultHlsPlaylistTracker.b_2
                DefaultHlsPlaylistTracker.b_2.a(target, argument as Uri?)
                return
            }
            2 -> {
                target as DownloadHelper
                DownloadHelper.g(target, argument as DownloadHelper.Callback?)
                return
            }
            3 -> {
                target as DownloadHelper
                DownloadHelper.b(target, argument as IOException?)
                return
            }
            4 -> {
                target as DownloadService.a_2
                DownloadService.a_2.a(target, argument as DownloadService?)
                return
            }
            5 -> {
                target as n_2
                n_2.d(target, argument as SeekMap?)
                return
            }
            6 -> {
                target as AdsMediaSource.b_2
                AdsMediaSource.b_2.a(target, argument as MediaSource.MediaPeriodId?)
                return
            }
            7 -> {
                target as AdsMediaSource.c_2
                AdsMediaSource.c_2.a(target, argument as AdPlaybackState?)
                return
            }
            8 -> {
                target as VideoRendererEventListener.EventDispatcher
                VideoRendererEventListener.EventDispatcher.f(target, argument as Exception?)
                return
            }
            9 -> {
                target as VideoRendererEventListener.EventDispatcher
                VideoRendererEventListener.EventDispatcher.c(target, argument as String?)
                return
            }
            10 -> {
                target as VideoRendererEventListener.EventDispatcher
                VideoRendererEventListener.EventDispatcher.j(target, argument as VideoSize?)
                return
            }
            11 -> {
                target as SphericalGLSurfaceView
                SphericalGLSurfaceView.b(target, argument as SurfaceTexture?)
                return
            }
            12 -> {
                target as a_2.b_2
                a_2.b_2.a(target, argument as Uri?)
                return
            }
            13 -> {
                val toCopy = target as String
                val requests = argument as com.facebook.appevents.e
                // If AppEventProcessor is switched off in SafeGuard, the whole branch does
                // nothing.
                if (!SafeGuard.isDisabled(AppEventProcessor::class.java)) {
                    try {
                        // If the conversion fails, the outer catch records the failure under
                        // AppEventProcessor.
                        val jSONObject = AppEventConverter.toList(requests)
                        // If the event service is switched off, the converted events are dropped
                        // without being sent.
                        if (!SafeGuard.isDisabled(EventServiceWrapper::class.java)) {
                            try {
                                val str = toCopy
                                EventServiceWrapper.INSTANCE.sendEvents(EventType.CUSTOM_APP_EVENTS, str, jSONObject)
                            } catch (th: Throwable) {
                                // A failure to send is recorded under EventServiceWrapper, so the
                                // outer handler never sees it.
                                SafeGuard.handleThrowable(EventServiceWrapper::class.java, th)
                            }
                            return
                        }
                        return
                    } catch (th2: Throwable) {
                        SafeGuard.handleThrowable(AppEventProcessor::class.java, th2)
                        return
                    }
                }
                return
            }
            14 -> {
                // The target holds the Dependencies in its first slot, and the argument is the
                // object to serialize.
                val tagged = target as TaggedHolder
                val param = tagged.first as Dependencies
                val queue = Serializers.serializeToByteArray(param.contextProvider, argument, param.internalLogger)
                // A null from serialization means nothing is logged and nothing is written.
                if (queue != null) {
                    // Locking on the shared Dependencies makes the size check and the write one
                    // step for all runnables that share that instance.
                    synchronized(param) {
                        // The size is measured in bytes. For example, 600000 bytes is more than
                        // 524288, so that report is logged and not written.
                        val logger = queue.size.toLong()
                        // Reports larger than 512 KiB are not written.
                        if (logger > 524288) {
                            // The message is given as a lambda, so its text is built only if the
                            // logger uses it. The log goes to both the USER and TELEMETRY sources.
                            InternalLogger.log(
                                param.internalLogger,
                                5,
                                ListFactory.listOf(ErrorSource.USER, ErrorSource.TELEMETRY),
                                { "The report file exceeds MAX_FILE_SIZE" },
                                null,
                                56
                            )
                        } else {
                            // If no file is returned, the report is dropped and nothing is logged.
                            val eventFolder = param.configProvider.getFile(false)
                            if (eventFolder != null) {
                                param.storage.writeData(eventFolder, queue, false)
                            }
                        }
                    }
                }
                return
            }
            15 -> {
                // Only the link may be null; a null second value fails the cast before any
                // processing starts.
                val link = target as String?
                val str2 = argument as String
                val trackedViews = ViewTracker.trackedViews
                // An empty float array is passed as the third argument.
                ClickEventProcessor.processEvent(link, str2, FloatArray(0))
                return
            }
            16 -> {
                target as PNBitmapDownloader
                PNBitmapDownloader.a(target, argument as Bitmap?)
                return
            }
            17 -> {
                target as PNBitmapDownloader
                PNBitmapDownloader.b(target, argument as Exception?)
                return
            }
            18 -> {
                target as ViewabilityManager
                ViewabilityManager.a(target, argument as Application?)
                return
            }
            19 -> {
                target as HyBidEndCardView
                HyBidEndCardView.b(target, argument as CloseButtonListener?)
                return
            }
            20 -> {
                target as ReportingController
                ReportingController.b(target, argument as ReportingEvent?)
                return
            }
            21 -> {
                target as ReportingController
                ReportingController.a(target, argument as ReportingTracker?)
                return
            }
            22 -> {
                target as IntentHandler
                // Unlike most branches, this one calls a method on the target object instead of a
                // static helper.
                target.handleIntent(argument as Intent?)
                return
            }
            23 -> {
                // This cast is unchecked because of generics, so a wrong type parameter is not
                // caught here.
                val source = argument as TaskCompletionSource<Any?>
                val store = FirebaseMessaging.k
                val firebaseMessaging = target as FirebaseMessaging
                try {
                    // Any Exception thrown by the call becomes the task's failure, so a waiting
                    // caller gets an error instead of waiting forever. Errors that are not
                    // Exceptions are not caught.
                    source.setResult(firebaseMessaging.a())
                } catch (e: Exception) {
                    source.setException(e)
                }
                return
            }
            24 -> {
                val task = argument as TaskCompletionSource<Any?>
                val authProvider = target as ResultProvider
                try {
                    // This uses the same pattern as kind 23: the result of compute completes the
                    // task, and an Exception thrown by it fails the task.
                    task.setResult(authProvider.compute())
                } catch (e2: Exception) {
                    task.setException(e2)
                }
                return
            }
            25 -> {
                target as MRAIDNativeFeatureProvider
                MRAIDNativeFeatureProvider.b(target, argument as String?)
                return
            }
            26 -> {
                // The adapter's items are replaced with the holder's current playlist items.
                target as PlaylistHolder
                (argument as PlaylistAdapter).updateItems(target.playlist.items)
                return
            }
            else -> {
                // This branch handles every kind not listed above, including negative values.
                target as K_2
                val segments = target.t
                argument as SeekableMedia
                // The argument is stored as-is only when t is null. Otherwise an UnseekableMedia
                // with unknown duration is stored instead.
                target.A = if (segments == null) argument else UnseekableMedia(com.google.android.exoplayer2.C.TIME_UNSET)
                // B always takes the argument's duration, even when A was replaced by the
                // unseekable object.
                target.B = argument.durationUs
                // C is true only when H is false and the duration is unknown. For example, a
                // TIME_UNSET duration with H false gives true, and D then becomes 7.
                target.C =
                    !target.H && argument.durationUs == com.google.android.exoplayer2.C.TIME_UNSET
                target.D = if (target.C) 7 else 1
                // The seekable flag is read from the argument, not from A, so it can disagree with
                // an unseekable A.
                target.i.s(
                    target.B,
                    argument.isSeekable,
                    target.C
                )
                // m is called only while x is false; otherwise the branch returns without calling
                // it.
                if (!target.x) {
                    target.m()
                    return
                }
                return
            }
        }
    }
}
