package app.task

import Functions.ContextViewFactory
import app.sdk.AnalyticsEvent
import android.app.job.JobParameters
import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.AudioTrack
import android.os.Process
import android.os.StrictMode
import android.view.Surface
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DispatchQueue
import androidx.room.MultiInstanceInvalidationClient
import audio.AudioExecutorHolder
import callbacks.IntCallback
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.ExoPlaybackException
import com.inmobi.media.E0
import com.inmobi.media.s0_2
import com.inmobi.media.v3_2
import com.inmobi.media.w0_2
import com.inmobi.media.w5_2
import com.inmobi.media.ya
import com.inmobi.media.z7_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ogury.ad.internal.e5_2
import com.ogury.ad.internal.v8_2
import common.CounterSource
import common.Diagnostics
import common.PlayerConstants
import components.ComponentContainer
import concurrency.FutureWrapper
import concurrency.PriorityTask
import app.reporting.CrashHolder
import app.reporting.CrashLogger
import decoder.FormatEvaluation
import decoder.PlayerLock
import delivery.DeliveryPriority
import app.dispatch.JsonStreamWriter
import jobs.TagUpdateTask
import maps.MapBuilder
import media.ResponseItem
import monitoring.Controller
import app.leaderboard.MathHelpers
import pairs.AttributePair
import app.task2.PlaybackListener
import app.task2.PlayerHolder
import player.CompositeTimeline
import player.EventTask
import player.HttpRequest
import player.ListenerTask
import player.PlaybackInfoHolder
import player.PlaybackStateEvent
import player.PlayerCore
import player.PlayerHandler
import player.PlayerSession
import player.TimelineChange
import providers.PendingResults
import providers.ResultProvider
import results.LoadResult
import results.ResultCallback
import sinks.EventSink
import startup.StartupTask
import surface.VideoSurfaceHolder
import tagging.StringTruncator
import tagging.TagStore
import telemetryconfig.TelemetryConfig
import transport.TransportEvent
import transport.TransportHub
import workers.WorkerPool
import java.util.Arrays
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicMarkableReference

/**
 * Runs one of several small tasks, chosen by [taskId], on [firstArg] and [secondArg].
 */
class TaskRunnable(
    val taskId: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : Runnable {

    /**
     * run picks a branch by taskId and casts firstArg and secondArg to the types that branch
     * expects, so an id paired with the wrong argument types fails with ClassCastException at the
     * cast; any id without its own branch, including negatives and values above 28, falls to else.
     */
    override fun run() {
        when (taskId) {
            // let is called without a safe call, so the lambda runs even when firstArg is null and
            // simply forwards the nullable Int and Context to v3_2.a.
            0 -> {
                (firstArg as Int?).let { safeInt ->
                    v3_2.a(safeInt, secondArg as Context?)
                }
            }
            // Cases 1 through 4 only cast both arguments and forward them to a static call; null
            // arguments reach the callee as null.
            1 -> {
                w0_2.a(firstArg as z7_2?, secondArg as E0?)
            }
            2 -> w5_2.a(firstArg as w5_2?, secondArg as s0_2?)
            3 -> ya.a(firstArg as ya?, secondArg as String?)
            4 -> InMobiSdk.c(firstArg as SdkInitializationListener?, secondArg as String?)
            // Completes a one-shot provider: the pending callback is taken and the result stored
            // in one step under the provider's monitor, and the callback is then invoked after the
            // lock is released.
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val provider = firstArg as ResultProvider<Any?>
                @Suppress("UNCHECKED_CAST")
                val result = secondArg as LoadResult<Any?>?
                if (provider.result === ResultProvider.NOT_PROVIDED) {
                    // The lock block yields the callback that was waiting, so the slot is cleared
                    // and the result stored before anyone is notified.
                    val callback: ResultCallback<Any?> = synchronized(provider) {
                        val previousCallback = provider.pendingCallback
                        provider.pendingCallback = null
                        provider.result = result
                        previousCallback
                    }
                    callback.onResult(result)
                } else {
                    throw IllegalStateException("provide() can be called only once.")
                }
            }
            6 -> deliverResult()
            // Sets the priority and, when present, the StrictMode policy on the current thread
            // before running the wrapped Runnable; both settings remain on the thread after run
            // returns.
            7 -> {
                val priorityTask = firstArg as PriorityTask
                Process.setThreadPriority(priorityTask.threadPriority)
                priorityTask.threadPolicy?.let {
                    StrictMode.setThreadPolicy(it)
                }
                (secondArg as Runnable).run()
            }
            // Completes the listener's future with the callable's value, or with the exception if
            // call throws any Exception; Errors are not caught here.
            8 -> {
                val callable = firstArg as Callable<*>
                val listener = secondArg as AnalyticsEvent
                @Suppress("UNCHECKED_CAST")
                val futureWrapper = listener.future as FutureWrapper<Any?>
                try {
                    futureWrapper.set(callable.call())
                } catch (e: Exception) {
                    futureWrapper.setException(e)
                }
            }
            9 -> LevelPlayNativeAd.e(
                firstArg as LevelPlayNativeAd?,
                secondArg as IronSourceError?
            )
            10 -> {
                val crashLogger = firstArg as CrashLogger
                val key = secondArg as String?
                crashLogger.setFlag(key, false)
            }
            11 -> {
                applyTag()
            }
            // The count is read once and delivered to the callback synchronously on the running
            // thread.
            12 -> {
                val counterSource = firstArg as CounterSource
                val callback = secondArg as IntCallback
                val count = counterSource.currentCount()
                callback.onValue(count)
            }
            // The container's name is the key under which the list, possibly null, is written to
            // its tag store.
            13 -> {
                val container = firstArg as ComponentContainer
                val list = secondArg as List<*>?
                val store = container.store as TagStore
                val key = container.name as String?
                store.update(key, list)
            }
            // jobFinished with false tells the job scheduler the work is done and should not be
            // rescheduled.
            14 -> {
                JobInfoSchedulerService.b
                val service = firstArg as JobInfoSchedulerService
                val parameters = secondArg as JobParameters?
                service.jobFinished(parameters, false)
            }
            // The listener is stored on the player handler before event 25 is sent with a
            // PlaybackStateEvent wrapping the same listener; a null listener is stored and sent as
            // null.
            15 -> {
                val holder = firstArg as PlayerHolder
                PlayerConstants.version
                val session = holder.session
                val handler = session.player
                val listener = secondArg as PlaybackListener?
                handler.playbackListener = listener
                val playbackStateEvent = PlaybackStateEvent(listener)
                handler.listeners.sendEvent(25, playbackStateEvent)
            }
            16 -> {
                dispatchUpdate()
            }
            17 -> {
                // Stores info, possibly null, as the player's inputInfo, then posts event 1017 at
                // the collector's current event time.
                val holder = firstArg as PlayerHolder
                PlayerConstants.version
                val session = holder.session
                val info = secondArg as PlaybackInfoHolder?
                val player = session.player
                player.inputInfo = info
                val collector = player.analytics
                collector.post(collector.currentEventTime(), 1017, ListenerTask(23))
            }
            // Swaps the output surface: a Surface is built from the incoming texture, stored on
            // the holder and set on each listed session's player, and only after that are the
            // previous texture and surface released.
            18 -> {
                val vsh = firstArg as VideoSurfaceHolder
                val oldTexture = vsh.surfaceTexture
                val oldSurface = vsh.surface
                val newTexture = secondArg as SurfaceTexture
                val newSurface = Surface(newTexture)
                vsh.surfaceTexture = newTexture
                vsh.surface = newSurface
                // CopyOnWriteArrayList iterates over a snapshot, so sessions added or removed by
                // other threads during the loop do not disturb it.
                for (session in vsh.sessions as CopyOnWriteArrayList<PlayerSession>) {
                    session.player.setOutputSurface(newSurface)
                }
                // On first use there is no previous texture or surface; the ?. calls then skip the
                // release.
                oldTexture?.release()
                oldSurface?.release()
            }
            19 -> {
                e5_2.a(firstArg as String?, secondArg as e5_2?)
            }
            20 -> {
                v8_2.a(
                    firstArg as v8_2?,
                    secondArg as ContextViewFactory?
                )
            }
            // Uploads the startup transport's event at HIGHEST priority; any Exception from the
            // upload is dropped, and countDown runs after the try so a thread waiting on the latch
            // is released whether or not the upload succeeded.
            21 -> {
                val startupTask = firstArg as StartupTask
                try {
                    val transport = startupTask.transport
                    val priority = DeliveryPriority.HIGHEST
                    val event = (transport.context as TransportEvent).withPriority(priority)
                    TransportHub.getInstance().uploader.upload(event, 1)
                } catch (e: Exception) {
                    // Failures are ignored; the latch is released either way.
                }
                (secondArg as CountDownLatch).countDown()
            }
            22 -> {
                val playerCore = firstArg as PlayerCore
                handleTimelineChange(playerCore, secondArg as TimelineChange)
            }
            23 -> {
                deliverMessage()
            }
            24 -> {
                notifyEvent()
            }
            25 -> {
                releaseAudioTrack()
            }
            // Builds a telemetry-configuration attribute map from config and sends it only when
            // the controller returns a feature for "rum"; with no such feature nothing is sent.
            26 -> {
                val controller = firstArg as Controller
                val config = secondArg as TelemetryConfig
                val typename = controller.getFeature("rum")
                if (typename != null) {
                    // Batch size, upload frequency and processing level are each converted through
                    // a MathHelpers call; use_proxy is true only when a proxy is set, and both
                    // encryption and persistence-factory flags are always false.
                    val attrs = MapBuilder.of(
                        AttributePair(
                            "type",
                            "telemetry_configuration"
                        ),
                        AttributePair("track_errors", config.trackErrors),
                        AttributePair(
                            "batch_size",
                            MathHelpers.longTimeoutFor(config.batchConfig.batchSize)
                        ),
                        AttributePair(
                            "batch_upload_frequency",
                            MathHelpers.timeoutFor(config.batchConfig.uploadFrequency)
                        ),
                        AttributePair("use_proxy", config.batchConfig.proxy != null),
                        AttributePair("use_local_encryption", false),
                        AttributePair(
                            "batch_processing_level",
                            MathHelpers.sampleCountFor(config.batchConfig.processingLevel)
                        ),
                        AttributePair("use_persistence_strategy_factory", false)
                    )
                    (typename as EventSink).send(attrs)
                }
            }
            // Passes the resolved typeface, which may be null, to the callback's c method.
            27 -> {
                val callback = firstArg as ResourcesCompat.FontCallback
                val font = secondArg as Typeface?
                callback.c(font)
            }
            28 -> {
                firstArg as DispatchQueue
                secondArg as Runnable
                throw NullPointerException()
            }
            else -> {
                firstArg as MultiInstanceInvalidationClient
                val table = secondArg as Array<String>
                Arrays.copyOf(table, table.size)
                throw NullPointerException()
            }
        }
    }

    /**
     * Builds a task with id 17, so run installs info as the inputInfo of the holder's player.
     */
    constructor(
        holder: PlayerHolder?,
        info: PlaybackInfoHolder?,
        evaluation: FormatEvaluation?
    ) : this(17, holder, info)

    /**
     * Flushes and releases the track, then in finally opens the writer and decrements the shared
     * pending-release count under AudioExecutorHolder.lock; being in finally, the count drops even
     * if flush or release throws.
     */
    private fun releaseAudioTrack() {
        val track = firstArg as AudioTrack
        val responseWriter = secondArg as JsonStreamWriter
        try {
            track.flush()
            track.release()
        } finally {
            responseWriter.tryOpen()
            synchronized(AudioExecutorHolder.lock) {
                // Example: with two releases pending, the first decrement leaves 1 and the
                // executor keeps running; the second reaches 0, shuts the executor down and clears
                // the holder's field.
                if (--AudioExecutorHolder.pendingReleaseCount == 0) {
                    AudioExecutorHolder.releaseExecutor!!.shutdown()
                    AudioExecutorHolder.releaseExecutor = null
                }
            }
        }
    }

    /**
     * Passes the value through StringTruncator.truncate with 1024, stores it with mark true in the
     * metadata's marked reference, and queues a TagUpdateTask on the worker pool's queue; a value
     * equal to the current one changes nothing and queues nothing.
     */
    private fun applyTag() {
        val crashHolder = firstArg as CrashHolder
        val value = secondArg as String?
        val container = crashHolder.controller.metadata
        val truncated = StringTruncator.truncate(1024, value)
        val reference = container.currentValue as AtomicMarkableReference<*>
        // The comparison and the set happen under the reference's monitor, so two applyTag calls
        // on the same reference cannot interleave between the check and the write.
        synchronized(reference) {
            val current = (container.currentValue as AtomicMarkableReference<*>).reference as String?
            if (truncated == current) {
                // return leaves applyTag entirely, so no update task is submitted for an unchanged
                // value.
                return
            }
            (container.currentValue as AtomicMarkableReference<Any?>).set(truncated, true)
        }
        (container.workers as WorkerPool).queue.submit(TagUpdateTask(container, 28))
    }

    /**
     * While resolvedValues is null the LoadResult itself is queued in pendingProviders; once
     * resolvedValues exists, its value is taken with get() and appended directly, and both the
     * check and the add run under the pendingResults monitor.
     */
    private fun deliverResult() {
        @Suppress("UNCHECKED_CAST")
        val pendingResults = firstArg as PendingResults<Any?>
        @Suppress("UNCHECKED_CAST")
        val result = secondArg as LoadResult<Any?>
        synchronized(pendingResults) {
            if (pendingResults.resolvedValues == null) {
                pendingResults.pendingProviders.add(result)
            } else {
                pendingResults.resolvedValues.add(result.get())
            }
        }
    }

    /**
     * The empty synchronized block only waits until no other thread holds playerLock; nothing is
     * read inside it. The event time is taken for the queue's reading item, event 1020 is posted
     * with an EventTask carrying that time and the lock, and inputInfo is cleared only after
     * posting.
     */
    private fun dispatchUpdate() {
        val playerHolder = firstArg as PlayerHolder
        val playerLock = secondArg as PlayerLock
        synchronized(playerLock) {}
        val session = playerHolder.session
        PlayerConstants.version
        val player = session.player
        val collector = player.analytics
        val eventTime = collector.eventTimeFor(collector.queue.readingItem as ResponseItem)
        collector.post(eventTime, 1020, EventTask(eventTime, playerLock, 5))
        player.inputInfo = null
    }

    /**
     * markProcessed(true) runs in finally, so the message is marked even when the target's handler
     * throws; a playback exception is logged and rethrown wrapped in RuntimeException, while other
     * exceptions propagate unwrapped.
     */
    private fun deliverMessage() {
        val message = secondArg as HttpRequest
        firstArg as PlayerHandler
        try {
            synchronized(message) {}
            try {
                message.target.handleMessage(message.type, message.payload)
            } finally {
                message.markProcessed(true)
            }
        } catch (error: ExoPlaybackException) {
            Diagnostics.logError(
                "ExoPlayerImplInternal",
                "Unexpected error delivering message on external thread.",
                error
            )
            throw RuntimeException(error)
        }
    }

    /**
     * Same pattern as dispatchUpdate: wait on playerLock, then post event 1013 with
     * ListenerTask(28) at the event time of the queue's reading item; no player state is changed.
     */
    private fun notifyEvent() {
        val playerHolder = firstArg as PlayerHolder
        val playerLock = secondArg as PlayerLock
        synchronized(playerLock) {}
        val session = playerHolder.session
        PlayerConstants.version
        val collector = session.player.analytics
        collector.post(
            collector.eventTimeFor(collector.queue.readingItem as ResponseItem),
            1013,
            ListenerTask(28)
        )
    }

    /**
     * Subtracts this change's operation count from the player's pending count; each change records
     * its reasons, but playback info is applied only when the count reaches zero. Example: pending
     * 3 and a change of 2 leaves 1, so only reasons are stored; a later change of 1 reaches 0 and
     * applies its playbackInfo.
     */
    private fun handleTimelineChange(player: PlayerCore, timelineChange: TimelineChange) {
        player.pendingOperationCount -= timelineChange.operationCount
        val pendingCount = player.pendingOperationCount
        // A later change's discontinuity reason overwrites an earlier one, and the flag stays set
        // until the batch is applied.
        if (timelineChange.hasDiscontinuity) {
            player.pendingDiscontinuityReason = timelineChange.discontinuityReason
            player.pendingDiscontinuity = true
        }
        if (timelineChange.hasChange) {
            player.pendingChangeReason = timelineChange.changeReason
        }
        if (pendingCount == 0) {
            val timeline = timelineChange.playbackInfo.timeline
            // Going from a non-empty to an empty timeline resets the masking index to -1 and the
            // masking position to 0.
            if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                player.maskingIndex = -1
                player.maskingPositionMs = 0L
            }
            if (!timeline.isEmpty()) {
                // A non-empty timeline is cast to CompositeTimeline, and its sub-timelines are
                // assigned to periodHolders by index; Diagnostics.check requires both lists to
                // have the same size.
                val periods = (timeline as CompositeTimeline).timelines.asList()
                Diagnostics.check(periods.size == player.periodHolders.size)
                for (index in periods.indices) {
                    player.periodHolders[index].timeline = periods[index]
                }
            }
            // Unless a pending discontinuity changes the period or the start position, false and
            // this initial position value are passed on unchanged.
            var positionDiscontinuity = false
            var discontinuityPositionUs: Long = -9223372036854775807L
            if (player.pendingDiscontinuity) {
                positionDiscontinuity =
                    timelineChange.playbackInfo.periodId != player.playbackInfo.periodId ||
                        timelineChange.playbackInfo.startPositionUs != player.playbackInfo.discontinuityPositionUs
                if (positionDiscontinuity) {
                    // For an empty timeline or an ad period the start position is used as is;
                    // otherwise the period is filled from the timeline and its offsetUs added, so
                    // a start of 2,000,000 with an offset of 500,000 gives 2,500,000.
                    discontinuityPositionUs = if (timeline.isEmpty() ||
                        timelineChange.playbackInfo.periodId.isAd()
                    ) {
                        timelineChange.playbackInfo.startPositionUs
                    } else {
                        val startPositionUs = timelineChange.playbackInfo.startPositionUs
                        val period = player.period
                        timeline.fillPeriod(
                            timelineChange.playbackInfo.periodId.periodUid,
                            period
                        )
                        startPositionUs + period.offsetUs
                    }
                }
            }
            // The flag is cleared on every applied batch, whether or not a position discontinuity
            // was found, so it does not carry into the next batch.
            player.pendingDiscontinuity = false
            // The change and discontinuity reasons passed here are the last ones recorded, which
            // may come from an earlier change in the same batch.
            player.updatePlaybackInfo(
                timelineChange.playbackInfo,
                1,
                player.pendingChangeReason,
                false,
                positionDiscontinuity,
                player.pendingDiscontinuityReason,
                discontinuityPositionUs,
                -1,
                false
            )
        }
    }
}
