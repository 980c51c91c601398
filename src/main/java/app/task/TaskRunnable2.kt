/*
 * Wraps one deferred call in a Runnable whose kind code picks a branch in run(), with target, arg
 * and extra cast to the types that branch needs. Most kinds forward to a static method of another
 * class. A few carry their own logic: storing a crash-report custom key with a debuggable-build
 * rethrow, and refreshing a playback period queue. Others complete a future from a block unless a
 * flag is set, finish a unit of work under a lock and notify listeners, or run login handlers with
 * error reporting. The fields are set only by the constructors and read only by run().
 */
package app.task

import app.concurrent.PendingResult
import app.cache.FrozenList
import app.cache.ResponseItem
import app.cache.ResponseMeta
import app.cache.ResultList
import app.layout.ControllerHolder
import app.layout.PeriodInfo
import app.layout.PlayerImpl
import app.layout.PlayerInternals
import app.layout.ServiceHolder
import app.metadata.KeyValueStore
import app.reporting.CrashHolder
import app.reporting.PeriodQueueTracker

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.Logger
import androidx.work.WorkerParameters
import androidx.work.impl.ExecutionListener
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpecKt

import com.amazon.device.ads.DtbOmSdkSessionManager
import com.applovin.sdk.AppLovinPostbackListener
import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.E0
import com.inmobi.media.Lb
import com.inmobi.media.N7_2
import com.inmobi.media.Qb
import com.inmobi.media.T7_2
import com.inmobi.media.V1_2
import com.inmobi.media.b2_2
import com.inmobi.media.ea
import com.inmobi.media.h6_2
import com.inmobi.media.hd
import com.inmobi.media.rc
import com.inmobi.media.uc
import com.inmobi.media.w5_2
import com.inmobi.media.ya
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.ironsource.a5
import com.ironsource.bk
import com.ironsource.bm
import com.ironsource.ek
import com.ironsource.n4
import com.ironsource.`n4$c`
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ogury.ad.internal.h1_2
import com.ogury.ad.internal.v8_2
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo

import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONObject

class TaskRunnable2 : Runnable {
    /**
     * Selects the branch in run(): values 0 to 28 have dedicated branches, and all other values go
     * to the final one.
     */
    val kind: Int
    val target: Any?
    val arg: Any?
    val extra: Any?

    constructor(kind: Int, target: Any?, arg: Any?, extra: Any?) {
        this.kind = kind
        this.target = target
        this.arg = arg
        this.extra = extra
    }

    // flag is accepted but not stored
    constructor(target: Any?, extra: Any?, flag: Boolean, arg: Any?, kind: Int) {
        // The parameter order differs from the first constructor, but kind alone still decides how
        // run() interprets the three stored values.
        this.kind = kind
        this.target = target
        this.extra = extra
        this.arg = arg
    }

    /**
     * Always builds a kind 15 task, storing the completer in arg and the block in extra, which is
     * the layout case 15 reads. Case 14 expects the reverse, with the block in arg and the
     * completer in extra.
     */
    constructor(target: AtomicBoolean, completer: CallbackToFutureAdapter.Completer<*>, block: () -> Any?) {
        this.kind = 15
        this.target = target
        this.arg = completer
        this.extra = block as kotlin.jvm.internal.o_2
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                E0.a(target as E0?, arg as (() -> Any?)?, extra as ((Any?) -> Unit)?)
            }
            1 -> {
                Lb.c(target as String?, arg as Map<String, Any?>?, extra as Qb?)
            }
            2 -> {
                N7_2.a(target as N7_2?, arg as T7_2?, extra as ViewGroup?)
            }
            3 -> {
                b2_2.a(target as V1_2?, arg as b2_2?, extra as Handler?)
            }
            4 -> {
                ea.a(target as ea?, arg as h6_2?, extra as JSONObject?)
            }
            5 -> {
                hd.a(target as AdConfig.WebAssetCacheConfig?, arg as hd?, extra as Context?)
            }
            6 -> {
                rc.a(target as E0?, arg as rc?, extra as InMobiAdRequestStatus?)
            }
            7 -> {
                uc.b(target as InMobiUnifiedIdInterface?, arg as JSONObject?, extra as Error?)
            }
            8 -> {
                w5_2.a(target as w5_2?, arg as ya?, extra as Context?)
            }
            9 -> {
                // Writes one custom key. An IllegalArgumentException from the store is either
                // rethrown or logged, depending on the application info flags.
                val key = arg as String?
                val value = extra as String?
                val reporter = (target as CrashHolder).reporter
                try {
                    (reporter.metadata.customKeys as KeyValueStore).put(key, value)
                } catch (e: IllegalArgumentException) {
                    val context = reporter.context
                    // rethrow only in debuggable builds
                    if (context != null && (context.applicationInfo.flags and 2) != 0) {
                        throw e
                    }
                    // When the reporter has no context or the build is not debuggable, the failure
                    // is only logged and the task ends normally.
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null)
                }
            }
            10 -> {
                h1_2.a(target as h1_2?, extra as ((Any?) -> Unit)?, arg as Throwable?)
            }
            11 -> {
                v8_2.a(target as v8_2?, extra as ((Any?) -> Unit)?, arg)
            }
            12 -> {
                // Rebuilds the period queue tracker from the result list, then refreshes its
                // timelines from the player.
                val holder = target as ControllerHolder
                val items = (arg as ResultList).build()
                val analytics = holder.analytics
                val player = analytics.player!!
                val tracker = analytics.periodTracker!!
                // The queue is replaced by a frozen copy of the built list on every run, even when
                // that list is empty.
                tracker.queue = FrozenList.copyOf(items)
                // The reading and playing periods change only for a non-empty list. For example,
                // items [A, B] with extra C set reading to A and playing to C, while an empty list
                // leaves both as they were.
                if (!items.isEmpty()) {
                    tracker.readingPeriod = items[0] as ResponseItem?
                    tracker.playingPeriod = extra as ResponseItem
                }
                // The current period is searched for only when none is set, so an existing one is
                // kept.
                if ((tracker.currentPeriod as ResponseItem?) == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(
                        player,
                        tracker.queue as FrozenList?,
                        tracker.readingPeriod as ResponseItem?,
                        tracker.period as PeriodInfo?
                    )
                }
                // Timelines are refreshed last, so they see the queue and periods assigned above.
                tracker.updateTimelines((player as PlayerImpl).getCurrentTimeline())
            }
            13 -> {
                val analytics = ((target as ServiceHolder).owner as PlayerInternals).analytics
                val pair = arg as Pair<*, *>
                // The pair's first element is passed on as an Int and its second as a
                // ResponseItem, alongside the metadata from extra.
                analytics.onCachesStatusUpdated(pair.first as Int?, pair.second as ResponseItem?, extra as ResponseMeta?)
            }
            14 -> {
                val completer = extra as CallbackToFutureAdapter.Completer<Any?>
                val block = arg as () -> Any?
                val callback = target as AtomicBoolean
                // The flag is read once before the block runs. When it is already true, this task
                // leaves the completer untouched.
                if (!callback.get()) {
                    try {
                        // Any Throwable from the block, including errors, completes the future
                        // exceptionally instead of escaping run().
                        completer.set(block.invoke())
                    } catch (e: Throwable) {
                        completer.setException(e)
                    }
                }
            }
            15 -> {
                // Same logic as kind 14, but with the completer in arg and the block in extra,
                // matching the third constructor.
                val completer = arg as CallbackToFutureAdapter.Completer<Any?>
                val block = extra as kotlin.jvm.internal.o_2?
                if (!(target as AtomicBoolean).get()) {
                    try {
                        completer.set((block as () -> Any?).invoke())
                    } catch (throwable: Throwable) {
                        completer.setException(throwable)
                    }
                }
            }
            16 -> {
                val processor = target as Processor
                val pendingResult: Future<*> = arg as PendingResult
                val inflight = extra as WorkerWrapper
                // Defaults to true, so an interrupted or failed get() leaves a reschedule
                // requested.
                var needsReschedule = true
                try {
                    needsReschedule = pendingResult.get() as Boolean
                } catch (ignored: InterruptedException) {
                } catch (ignored: ExecutionException) {
                }
                // Everything below runs while holding processor.k, so the identity check, the call
                // to b and the listener notifications form one step relative to other code locking
                // the same object.
                synchronized(processor.k) {
                    val tokenId: WorkGenerationalId = WorkSpecKt.a(inflight.a)
                    val id = tokenId.a
                    // b(id) is called only when d(id) returns this exact wrapper by reference, so
                    // a different wrapper under the same id is left alone.
                    if (processor.d(id) === inflight) {
                        processor.b(id)
                    }
                    Logger.e().a(
                        Processor.l,
                        processor.javaClass.simpleName + " " + id + " executed; reschedule = " + needsReschedule
                    )
                    val listeners = processor.j as ArrayList<ExecutionListener>
                    // Each listener receives the generational id and the reschedule decision while
                    // the lock is still held.
                    for (listener in listeners) {
                        listener.d(tokenId, needsReschedule)
                    }
                }
            }
            17 -> {
                val launcher = target as WorkLauncherImpl
                launcher.a.h(arg as StartStopToken?, extra as WorkerParameters.RuntimeExtras?)
            }
            18 -> {
                com.amazon.aps.ads.util.adview.f.a(
                    target as com.amazon.aps.ads.util.adview.f?,
                    arg as String?,
                    extra as ValueCallback<*>?
                )
            }
            19 -> {
                DtbOmSdkSessionManager.c(target as DtbOmSdkSessionManager?, arg as View?, extra as FriendlyObstructionPurpose?)
            }
            20 -> {
                com.applovin.impl.adview.a_2.n(target as com.applovin.impl.adview.a_2?, arg as String?, extra as String?)
            }
            21 -> {
                com.applovin.impl.sdk.network.b_2.f(
                    target as com.applovin.impl.sdk.network.b_2?,
                    arg as com.applovin.impl.sdk.network.d_2?,
                    extra as AppLovinPostbackListener?
                )
            }
            22 -> {
                val handler = target as CustomTabLoginMethodHandler
                val request = arg as LoginClient.Request
                val extras = extra as Bundle
                // On success, o gets the extras and a null error. A FacebookException from either
                // call makes o run again with null extras and that exception.
                try {
                    handler.j(request, extras)
                    handler.o(request, extras, null)
                } catch (ex: FacebookException) {
                    handler.o(request, null, ex)
                }
            }
            23 -> {
                val handler = target as NativeAppLoginMethodHandler
                val request = arg as LoginClient.Request
                val extras = extra as Bundle
                // On success, j then p run. FacebookServiceException is caught before the broader
                // FacebookException so its service error details can be reported. Any other
                // FacebookException reports only its message.
                try {
                    handler.j(request, extras)
                    handler.p(request, extras)
                } catch (ex: FacebookServiceException) {
                    val serviceError = ex.c
                    handler.o(request, serviceError.f, serviceError.c(), serviceError.c.toString())
                } catch (ex: FacebookException) {
                    handler.o(request, null, ex.message, null)
                }
            }
            24 -> {
                a5.b(target as a5?, arg as ImpressionDataListener?, extra as ImpressionData?)
            }
            25 -> {
                bk.k(target as bk?, arg as LevelPlayAdInfo?, extra as LevelPlayAdError?)
            }
            26 -> {
                bm.P(target as bm?, arg as AdapterNativeAdData?, extra as AdapterNativeAdViewBinder?)
            }
            27 -> {
                ek.j(target as ek?, arg as LevelPlayAdError?, extra as LevelPlayAdInfo?)
            }
            28 -> {
                ek.v(target as ek?, arg as Activity?, extra as String?)
            }
            else -> {
                // Any kind outside 0 to 28 ends up here.
                `n4$c`.b(target as n4?, arg as String?, extra as n4.d_2?)
            }
        }
    }
}
