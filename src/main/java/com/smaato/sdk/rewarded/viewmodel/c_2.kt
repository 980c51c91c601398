/*
 * Runs one of thirty deferred actions picked by an integer, so a single Runnable type can stand
 * for many small closures handed to executors, timers or handlers. The constructor stores the
 * selector b and two untyped payloads c and d. run reads them as first and second, casts them to
 * the types the chosen case needs, and either forwards them to a static helper or does the work
 * inline. Callers must pair each selector with payloads of the matching types, because a
 * mismatched non-null payload makes run throw ClassCastException. Most cases only forward, while
 * case 20 builds a synced clock, 21 re-queues events, 23 reschedules a timer task, 24 skips
 * requests whose digest is unchanged and 25 notifies a copy of a listener list.
 */
package com.smaato.sdk.rewarded.viewmodel

import bidding.BidResult
import callbacks.LoggerCallback
import codeless.EventSender
import codeless.IndexingTask
import codeless.RequestBuilder
import codeless.ScreenIndexer
import common.ListenerHub
import common.LogHelper
import components.TimeClient
import corefeature.CoreMessages
import corefeature.CoreState
import crashguard.CrashGuard
import eventqueue.RetryQueue
import fallback.DefaultImpl
import imaging.ImageAction
import imaging.ImageListener
import ntp.NtpDefaults
import ntphosts.NtpServer
import parts.Component
import sntp.NetworkFactory
import sntp.SyncService
import targets.LogTarget
import time.TimeSource
import timesync.NtpClock
import timesync.PreferenceSyncCache
import tokens.TokenAccess

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.WebView

import com.facebook.internal.O
import com.facebook.m_2
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.smaato.sdk.core.util.fi.Consumer
import com.smaato.sdk.rewarded.EventListener
import com.smaato.sdk.rewarded.RewardedRequestError
import com.smaato.sdk.video.vast.tracking.VastBeaconTracker
import com.smaato.sdk.video.vast.tracking.VastErrorTracker
import com.smaato.sdk.video.vast.widget.element.VastElementView
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.vungle.ads.BidTokenCallback
import com.vungle.ads.VungleError
import com.vungle.ads.internal.BannerAdImpl
import com.vungle.ads.internal.`BannerAdImpl$adPlayCallback$1`
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.VungleInternal
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
import com.vungle.ads.internal.network.TpatSender
import com.vungle.ads.internal.platform.AndroidPlatform
import com.vungle.ads.internal.session.UnclosedAdDetector
import com.vungle.ads.internal.ui.VungleWebClient
import com.vungle.ads.internal.util.ActivityManager
import com.vungle.ads.internal.util.ImageLoader

import io.bidmachine.E_2
import io.bidmachine.ads.networks.gam_dynamic.WaterfallLoader
import io.bidmachine.protobuf.Waterfall

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * c and d are kept as Any? and cast only inside run, so nothing is checked at construction time.
 */
class c_2(@JvmField val b: Int, @JvmField val c: Any?, @JvmField val d: Any?) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val second = d
        val first = c
        // Any selector other than 0 to 28, including a negative one, falls to the else branch.
        when (b) {
            // Cases 0 to 19 and 26 onward only cast and forward; their casts are nullable, so a
            // null payload reaches the helper unchanged and any null handling is up to it.
            0 -> {
                val error = second as RewardedRequestError?
                RewardedAdEventListenerNotifications.j(first as EventListener?, error)
            }
            1 -> {
                val notifications = first as RewardedAdEventListenerNotifications?
                val consumer = second as Consumer<EventListener>?
                RewardedAdEventListenerNotifications.i(notifications, consumer)
            }
            // The whole url set is handed over in one call rather than one url at a time.
            2 -> {
                val tracker = first as VastBeaconTracker?
                val urls = second as Set<String>?
                VastBeaconTracker.a(tracker, urls)
            }
            3 -> {
                val tracker = first as VastErrorTracker?
                val url = second as String?
                VastErrorTracker.a(tracker, url)
            }
            4 -> {
                val elementView = first as VastElementView?
                val uri = second as String?
                VastElementView.g(elementView, uri)
            }
            5 -> {
                val signals = second as BiddingSignals?
                BiddingBaseManager.a(first as BiddingBaseManager?, signals)
            }
            6 -> {
                BiddingBaseManager.b(first as BiddingBaseManager?, second as String?)
            }
            7 -> {
                val showOperationState = first as ShowOperationState?
                val message = second as String?
                ShowOperationState.b(showOperationState, message)
            }
            8 -> {
                val showOperationState = first as ShowOperationState?
                val showCompletionState = second as UnityAds.UnityAdsShowCompletionState?
                ShowOperationState.d(showOperationState, showCompletionState)
            }
            9 -> {
                val bannerAdImpl = first as BannerAdImpl?
                val err = second as VungleError?
                `BannerAdImpl$adPlayCallback$1`.e(bannerAdImpl, err)
            }
            10 -> {
                val vungleInitializer = first as VungleInitializer?
                val errorCallback = second as VungleError?
                VungleInitializer.a(vungleInitializer, errorCallback)
            }
            11 -> {
                VungleInternal.a(first as BidTokenCallback?, second as BidResult?)
            }
            12 -> {
                val baseAdLoader = first as BaseAdLoader?
                val downloadRequest = second as DownloadRequest?
                `BaseAdLoader$assetDownloadListener$1`.b(baseAdLoader, downloadRequest)
            }
            13 -> {
                val tpatSender = first as TpatSender?
                val message = second as String?
                TpatSender.a(tpatSender, message)
            }
            14 -> {
                val platform = first as AndroidPlatform?
                val cb = second as androidx.core.util.Consumer<String>?
                AndroidPlatform.a(platform, cb)
            }
            15 -> {
                val message = second as String?
                UnclosedAdDetector.c(first as UnclosedAdDetector?, message)
            }
            16 -> {
                val client = first as VungleWebClient?
                val webView = second as WebView?
                VungleWebClient.b(client, webView)
            }
            17 -> {
                // Argument order differs here: the Context is the first payload and the manager
                // the second, unlike most cases where the object acted on comes first.
                ActivityManager.b(first as Context?, second as ActivityManager?)
            }
            18 -> {
                // Cases 18 and 19 also take a String first and the listener or action second.
                ImageLoader.b(first as String?, second as ImageListener?)
            }
            19 -> {
                ImageLoader.a(first as String?, second as ImageAction?)
            }
            20 -> {
                // Case 20 casts without ?, so a null or wrong-typed payload throws before any
                // setup; first must be the CoreState whose clock and time provider are replaced.
                val completion = first as CoreState
                val context = second as Context
                // On API 24 and up the device-protected context is used, so the stored sync data
                // can be read before the user unlocks the device; older versions use the given
                // context.
                val appCtx = if (Build.VERSION.SDK_INT >= 24) {
                    context.createDeviceProtectedStorageContext() ?: context
                } else {
                    context
                }

                // The hosts of NtpServer NTP_0 to NTP_3, in that order, form the server list
                // handed to the sync service.
                val fallbacks = listOf(NtpServer.NTP_0, NtpServer.NTP_1, NtpServer.NTP_2, NtpServer.NTP_3)
                    .map { it.host }

                // 30 minutes is 1,800,000 ms and 5 minutes is 300,000 ms; both are passed to
                // SyncService below.
                val cacheExpirationMillis = TimeUnit.MINUTES.toMillis(30L)
                val memoryCacheTimeoutMillis = TimeUnit.MINUTES.toMillis(5L)

                val logger = completion.internalLogger
                val connectionConfig = LoggerCallback(logger, 3)
                val requestTimeoutMillis = NtpDefaults.requestTimeoutMs
                val maxResponseTimeMillis = NtpDefaults.maxResponseTimeMs
                val clock = DefaultImpl(15)
                // Mode 0 is MODE_PRIVATE; this preferences file backs the sync cache.
                val sharedPreferences = appCtx.getSharedPreferences("com.lyft.kronos.shared_preferences", 0)
                val syncCache = PreferenceSyncCache(sharedPreferences)
                val timeClient = TimeClient(clock, NetworkFactory(), NetworkFactory())
                val responseCache = Component(17, syncCache, clock)
                // Arguments are positional: host list, then request timeout, memory cache timeout,
                // cache expiration and maximum response time; the two cache durations are both
                // Long, so swapping them would still compile.
                val builtKronosClock = SyncService(
                        timeClient,
                        clock,
                        responseCache,
                        connectionConfig,
                        fallbacks,
                        requestTimeoutMillis,
                        memoryCacheTimeoutMillis,
                        cacheExpirationMillis,
                        maxResponseTimeMillis
                )
                val trueTimeClock = NtpClock(builtKronosClock, clock)
                try {
                    // Sync starts in the background; an IllegalStateException is logged for
                    // maintainers and the clock is still installed below, so setup never aborts
                    // here.
                    builtKronosClock.syncInBackground()
                } catch (e: IllegalStateException) {
                    LogHelper.log(completion.internalLogger, 5, LogTarget.MAINTAINER, CoreMessages.syncFailed, e, false, 48)
                }

                // Both fields wrap the same NtpClock and are set only after the sync has been
                // started.
                completion.timeProvider = TimeSource(trueTimeClock, 4)
                completion.clock = trueTimeClock
            }
            21 -> {
                // Case 21 acts only on a task id that is pending and not yet completed; any other
                // id leaves the queue untouched.
                val items = second as List<Any?>
                val taskId = first as Int?

                if (taskId !in RetryQueue.completedIds &&
                        taskId in RetryQueue.pendingIds
                ) {
                    // After five re-queues the whole event list, not just these items, is cleared;
                    // e.g. with retryCount 4 the items are re-queued and the count becomes 5, and
                    // the next failure empties the list and resets it to 0.
                    if (RetryQueue.retryCount >= 5) {
                        RetryQueue.getEvents().clear()
                        RetryQueue.retryCount = 0
                    } else {
                        // Failed items go back in at index 0 so they are sent before events queued
                        // later.
                        RetryQueue.getEvents().addAll(0, items)
                        RetryQueue.retryCount++
                    }
                }
            }
            22 -> {
                val eventName = first as String?
                val parameterBundle = second as Bundle?
                if (!CrashGuard.isDisabled(EventSender::class.java)) {
                    try {
                        val context = m_2.a()
                        // Each run builds a new com.facebook.appevents.m_2 and passes it the
                        // bundle, then the event name.
                        com.facebook.appevents.m_2(context, null)
                                .e(parameterBundle, eventName)
                    } catch (throwable: Throwable) {
                        CrashGuard.handle(EventSender::class.java, throwable)
                    }
                }
            }
            23 -> {
                val facebookWebFallback = first as ScreenIndexer?
                val accessTokenAppIdPair = second as IndexingTask?
                if (!CrashGuard.isDisabled(ScreenIndexer::class.java)) {
                    try {
                        try {
                            val timer = facebookWebFallback!!.timer

                            // Any running timer is cancelled first so only one schedule is active
                            // at a time.
                            timer?.cancel()
                            // Clearing previousDigest means the first request after rescheduling
                            // is never suppressed by case 24's comparison.
                            facebookWebFallback.previousDigest = null
                            val newTimer = Timer()
                            val indexingTask: TimerTask = accessTokenAppIdPair!!
                            // Starts at once and repeats every 1000 ms; a TimerTask that was
                            // already scheduled or cancelled makes Timer throw
                            // IllegalStateException, which the inner catch logs.
                            newTimer.scheduleAtFixedRate(indexingTask, 0L, 1000L)
                            facebookWebFallback.timer = newTimer
                        } catch (e: Exception) {
                            // A NullPointerException from a null indexer or task is also an
                            // Exception and is logged here, so only Errors reach CrashGuard.
                            Log.e(ScreenIndexer.TAG, "Error scheduling indexing job", e)
                        }
                    } catch (throwable: Throwable) {
                        CrashGuard.handle(ScreenIndexer::class.java, throwable)
                    }
                }
            }
            24 -> {
                // This cast sits outside the try, so a null or non-String first payload throws out
                // of run instead of reaching CrashGuard.
                val attributionIdentifiers = first as String
                val eventName = second as ScreenIndexer?

                if (!CrashGuard.isDisabled(ScreenIndexer::class.java)) {
                    try {
                        val bytes = attributionIdentifiers.toByteArray(charset = Charsets.UTF_8)
                        // O.w is given "MD5" and the UTF-8 bytes of the first payload; a null
                        // result never matches below, so the request is then always sent.
                        val checksum = O.w("MD5", bytes)

                        val accessTokenAppIdPair = TokenAccess.current()

                        // An equal, non-null result returns from run without sending, so unchanged
                        // content is not sent twice.
                        if (checksum != null && checksum == eventName!!.previousDigest) {
                            return
                        }
                        eventName!!.sendRequest(RequestBuilder.build(attributionIdentifiers, accessTokenAppIdPair,
                                m_2.b()
                        ), checksum)
                    } catch (throwable: Throwable) {
                        CrashGuard.handle(ScreenIndexer::class.java, throwable)
                    }
                }
            }
            25 -> {
                val listener = first as ListenerHub?
                val callback = second as com.vungle.ads.internal.executor.a_2?

                if (!CrashGuard.isDisabled(ListenerHub::class.java)) {
                    try {
                        // The list is copied before dispatch so listeners added or removed during
                        // callbacks do not disturb the iteration.
                        val listCopy = ArrayList(listener!!.listeners)
                        listener.dispatch(listCopy, callback)
                    } catch (throwable: Throwable) {
                        CrashGuard.handle(ListenerHub::class.java, throwable)
                    }
                }
            }
            26 -> {
                val context = second as Context?
                E_2.c(first as E_2?, context)
            }
            27 -> {
                val adUnit = second as Waterfall.Configuration.AdUnit?
                WaterfallLoader.c(first as WaterfallLoader?, adUnit)
            }
            28 -> {
                val error = second as LoadAdError?
                io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.c_2.a_2.b(
                        first as io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.c_2.a_2?,
                        error
                )
            }
            else -> {
                // The default branch reads second as an AdValue, so an unknown selector with any
                // other non-null payload type fails with ClassCastException.
                val value = second as AdValue?
                io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.c_2.b_2.a(
                        first as io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.c_2.b_2?,
                        value
                )
            }
        }
    }
}
