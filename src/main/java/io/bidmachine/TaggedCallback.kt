/*
 * Dispatches on the integer tag fixed at construction to one of several unrelated operations, and
 * implements many callback interfaces so one object type can be handed to track selection,
 * listener sets, lazy values, task chains, component registration, device info loading and file
 * downloads. Each instance holds a target and a payload, which the chosen branch casts to the
 * types it needs; pairing a tag with the wrong interface or wrong argument types fails with
 * ClassCastException when the callback runs. Methods with a single body ignore the tag. The remote
 * config branches cache fetch results, persist fetch status, and run one realtime connection
 * attempt with backoff and retry.
 */
package io.bidmachine

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.explorestack.protobuf.MessageOrBuilder
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import com.safedk.android.internal.partials.BidMachineNetworkBridge
import io.bidmachine.ads.networks.gam.GAMLoader
import io.bidmachine.ads.networks.gam.InternalGAMAd
import io.bidmachine.media3.common.AudioAttributes
import io.bidmachine.media3.common.FlagSet
import io.bidmachine.media3.common.Metadata
import io.bidmachine.media3.common.PlaybackParameters
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.TrackGroup
import io.bidmachine.media3.common.TrackSelectionParameters
import io.bidmachine.media3.common.Tracks
import io.bidmachine.media3.common.VideoSize
import io.bidmachine.media3.common.text.CueGroup
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector
import io.bidmachine.utils.BMError
import io.bidmachine.utils.lazy.LazyValue
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
import java.util.HashMap
import net.pubnative.lite.sdk.HyBid
import net.pubnative.lite.sdk.DeviceInfo
import io.bidmachine.ads.networks.gam_dynamic.GamDynamicAdHelper
import io.bidmachine.displays.handlers.DisplayErrorHandler
import component.CompletionCallback
import container.ComponentContainer
import files.Callback
import info.AppInstallInfo
import platform.DeviceInfoSource
import remoteconfig.ConfigFetchHolder
import remoteconfig.ConfigFetchResult
import remoteconfig.ConfigHttpFetcher
import remoteconfig.RemoteConfigManager
import remoteconfig.RemoteConfigStorage
import requests.IntentHandler
import requests.TaskCache
import slave.SlaveDownloadHolder
import slave.SlaveListener

/**
 * Shared implementation of several callback interfaces; [tag] selects which call each one performs.
 */
class TaggedCallback(val tag: Int, val target: Any?, val payload: Any?) : LazyValue<Any?>, ListenerSet.Event<Any?>, ListenerSet.IterationFinishedEvent<Any?>, DefaultTrackSelector.TrackInfo.Factory, Callback, DeviceInfo.Listener, OnCompleteListener<Any?>, Continuation<Any?, Any?>, CompletionCallback, SuccessContinuation<Any?, Any?> {

    /**
     * Reorders the arguments into the primary constructor, so target must be a String or null
     * here.
     */
    constructor(payload: Any?, target: String?, tag: Int) : this(tag, target, payload)

    /**
     * Tag 15 passes payload as the parameters and target as a String; every other tag swaps the
     * roles, taking target as the parameters and payload as an IntArray.
     */
    override fun create(index: Int, group: TrackGroup?, supports: IntArray?): List<DefaultTrackSelector.TrackInfo> {
        return when (tag) {
            15 -> DefaultTrackSelector.e(payload as DefaultTrackSelector.Parameters, target as String, index, group, supports)
            else -> DefaultTrackSelector.f(target as DefaultTrackSelector.Parameters, payload as IntArray, index, group, supports)
        }
    }

    /**
     * Tags 0 to 2 each pick a builder; any other tag falls through to the display error handler,
     * so an unexpected tag with the wrong argument types fails in that cast.
     */
    override fun get(): Any? {
        return when (tag) {
            0 -> ProtoMessageHelper.buildFromMessage(target as String, payload as MessageOrBuilder)
            1 -> GAMLoader.obtainAd(target as NetworkAdUnit, payload as InternalGAMAd)
            2 -> GamDynamicAdHelper.resolve(payload as GamDynamicAdHelper, target as String)
            else -> DisplayErrorHandler.handleError(target as DisplayErrorHandler, payload as BMError)
        }
    }

    /**
     * Tags 4 to 13 each forward to a different collector method with a different payload type; tag
     * 7 is not listed, so it and every other unlisted tag reach the List branch.
     */
    override fun invoke(listener: Any?) {
        when (tag) {
            4 -> DefaultAnalyticsCollector.k(target as AnalyticsListener.EventTime, payload as Player.Commands, listener as AnalyticsListener)
            5 -> DefaultAnalyticsCollector.A(target as AnalyticsListener.EventTime, payload as CueGroup, listener as AnalyticsListener)
            6 -> DefaultAnalyticsCollector.v(target as AnalyticsListener.EventTime, payload as VideoSize, listener as AnalyticsListener)
            8 -> DefaultAnalyticsCollector.q0(target as AnalyticsListener.EventTime, payload as PlaybackParameters, listener as AnalyticsListener)
            9 -> DefaultAnalyticsCollector.Y(target as AnalyticsListener.EventTime, payload as Tracks, listener as AnalyticsListener)
            10 -> DefaultAnalyticsCollector.n(target as AnalyticsListener.EventTime, payload as io.bidmachine.media3.common.DeviceInfo, listener as AnalyticsListener)
            11 -> DefaultAnalyticsCollector.c(target as AnalyticsListener.EventTime, payload as Metadata, listener as AnalyticsListener)
            12 -> DefaultAnalyticsCollector.f(target as AnalyticsListener.EventTime, payload as TrackSelectionParameters, listener as AnalyticsListener)
            13 -> DefaultAnalyticsCollector.c0(target as AnalyticsListener.EventTime, payload as AudioAttributes, listener as AnalyticsListener)
            else -> DefaultAnalyticsCollector.i0(target as AnalyticsListener.EventTime, payload as List<*>, listener as AnalyticsListener)
        }
    }

    /**
     * Pulls the Context from the container and pairs the target name with a string chosen by the
     * payload's kind, using an empty string whenever the value can't be read.
     */
    override fun buildEnvironmentInfo(container: ComponentContainer): Any {
        val context = container.get(Context::class.java) as Context;
        return AppInstallInfo(target as String, when ((payload as DeviceInfoSource).kind) {
            // Yields an empty string when applicationInfo is null.
            2 -> context.applicationInfo?.targetSdkVersion?.toString() ?: ""
            // minSdkVersion is read only on API 24 and above; older devices get an empty string.
            3 -> context.applicationInfo.let { if (it != null && Build.VERSION.SDK_INT >= 24) it.minSdkVersion.toString() else "" }
            // Checks run in order and the first match wins, so a device reporting both television
            // and watch features yields "tv"; automotive needs API 23 and embedded needs API 26.
            4 -> if (context.packageManager.hasSystemFeature("android.hardware.type.television"))
                "tv"
            else if (context.packageManager.hasSystemFeature("android.hardware.type.watch"))
                "watch"
            else if (Build.VERSION.SDK_INT >= 23 && context.packageManager.hasSystemFeature("android.hardware.type.automotive"))
                "auto"
            else if (Build.VERSION.SDK_INT >= 26 && context.packageManager.hasSystemFeature("android.hardware.type.embedded"))
                "embedded"
            else
                ""
            else -> context.packageManager.getInstallerPackageName(context.packageName)?.let { FirebaseCommonRegistrar.a(it) } ?: ""
        })
    }

    /**
     * Ignores the task's outcome and completes the handler with the payload intent whether the
     * task succeeded, failed or was cancelled.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as IntentHandler).complete(payload as Intent)
    }

    override fun onInfoLoaded() {
        HyBid.b(target as String, payload as HyBid.InitialisationListener)
    }

    /**
     * The incoming result is ignored; the payload is stored as a completed task under the holder's
     * lock, so readers synchronizing on the same holder see it, and an equal completed task is
     * returned.
     */
    override fun then(result: Any?): Task<Any?> {
        val holder = target as ConfigFetchHolder;
        val fetchResult = payload as ConfigFetchResult;
        synchronized(holder) {
            holder.cachedTask = Tasks.forResult(fetchResult)
        }
        return Tasks.forResult<Any?>(fetchResult)
    }

    /**
     * Tags 20 and 24 return the task they received, so the chain continues with its original
     * outcome after their side effects.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (tag) {
            20 -> task.also {
                val cache = payload as TaskCache;
                val key = target as String;
                synchronized(cache) {
                    // Runs after the task finishes, so a later request for the same key no longer
                    // finds this entry and starts a new task.
                    cache.pendingTasks.remove(key);
                }
            }
            // Passes 0L as the second argument along with the payload map.
            23 -> (target as RemoteConfigManager).continueFetch(task, 0L, payload as HashMap<String, Set<String>>)
            24 -> task.also {
                with(target as RemoteConfigManager) {
                    val date = payload as Date;
                    // A task that neither succeeded nor has an exception, such as a cancelled one,
                    // records nothing.
                    if (task.isSuccessful) {
                        val storage = statusStore;
                        synchronized(storage.lock) {
                            // Status and time go into one editor and are applied together under
                            // the storage lock.
                            storage.preferences.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.time).apply()
                        }
                    } else if (task.exception != null) {
                        val error = task.exception;
                        if (error is FirebaseRemoteConfigFetchThrottledException) {
                            statusStore.markThrottled()
                        } else {
                            statusStore.markFailed()
                        }
                    }
                }
            }
            else -> {
                with(target as ConfigHttpFetcher) {
                    val inner = payload as Task<*>;
                    var connection: HttpURLConnection? = null;
                    var responseCode: Int? = null;
                    try {
                        if (!inner.isSuccessful) {
                            // Wrapping the failure as IOException sends it to the catch below, so
                            // finally still runs with responseCode left null.
                            throw IOException(inner.exception)
                        }
                        // Set before reading the response and cleared in finally on every path.
                        setInProgress(true);
                        connection = inner.result as HttpURLConnection
                        val code = BidMachineNetworkBridge.httpUrlConnectionGetResponseCode(connection)
                        responseCode = code
                        if (code == 200) {
                            // On 200 the retry budget is reset to 8 and backoff cleared before
                            // listening begins; exceptions from listen are caught by the same
                            // handler.
                            synchronized(this) { remainingRetries = 8 };
                            backoffStore.setBackoff(0, RemoteConfigStorage.NO_BACKOFF_TIME)
                            createHandler(connection).listen();
                        }
                    } catch (e: IOException) {
                        Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e)
                    } finally {
                        ConfigHttpFetcher.closeConnection(connection)
                        setInProgress(false);
                        // Without a response code the attempt is treated like a retryable status.
                        val retryable = responseCode == null || ConfigHttpFetcher.isRetryableStatus(responseCode)
                        // Backoff is computed from the current clock time.
                        if (retryable) {
                            updateBackoff(Date(clock.currentTimeMillis()))
                        }

                        // A null code is retryable, so it updates backoff and retries. A 200 skips
                        // this branch because of the inequality and also ends in retryConnection.
                        // A 403 that isn't classed as retryable reads its message from the error
                        // stream before handleServerError runs.
                        if (!retryable && responseCode != 200) {
                            val errorMessage = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode);
                            val message = if (responseCode == 403) ConfigHttpFetcher.readErrorMessage(connection!!.errorStream) else errorMessage

                            FirebaseRemoteConfigServerException(responseCode!!, message, 0)
                            handleServerError()
                        } else {
                            retryConnection()
                        }
                    }
                    // Always yields a completed task with a null result, whatever the connection
                    // attempt did.
                    Tasks.forResult<Any?>(null)
                }
            }
        }
    }

    /**
     * Ignores the tag and forwards the flags with the collector, player and listener.
     */
    override fun invoke(listener: Any?, flags: FlagSet) {
        DefaultAnalyticsCollector.Z(target as DefaultAnalyticsCollector, payload as Player, listener as AnalyticsListener, flags)
    }

    /**
     * Stores the listener and file before running onReady, so the callback sees both; when onReady
     * is null they are only stored.
     */
    override fun onFileReady(file: File) {
        with(target as SlaveDownloadHolder) {
            this.listener = payload as SlaveListener
            downloadedFile = file
            onReady?.run();
        }
    }
}
