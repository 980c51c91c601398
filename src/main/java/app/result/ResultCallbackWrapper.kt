/*
 * Packs a target, a callback object and an integer into one object. Depending on which entry point
 * is called, it serves as an activity-result callback, a retryable transport work item, or a
 * listener event for player or analytics listeners. Only invoke reads kind. onActivityResult and
 * execute cast target and callback to fixed types, so an instance must be built with the types its
 * entry point expects.
 */
package app.result

import android.content.Intent
import android.util.Pair
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import com.facebook.internal.CallbackManagerImpl
import io.bidmachine.media3.common.MediaItem
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector
import kotlin.jvm.internal.Ref
import player.PlaybackPosition
import player.PlayerListener
import playercommon.ListenerInvoker
import sync.TransactionWork
import transport.TransportEvent

class ResultCallbackWrapper : TransactionWork<Any?>, ListenerInvoker<Any?>, ActivityResultCallback<Any?>, ListenerSet.Event<Any?> {

    @JvmField
    val target: Any?
    @JvmField
    val requestCode: Int
    /**
     * Only invoke reads kind, where 1 selects the position-discontinuity event and every other
     * value selects the analytics event.
     */
    @JvmField
    val kind: Int

    /**
     * The type depends on the constructor used: a launcher reference, a playback position, or
     * whatever the general constructor receives.
     */
    @JvmField
    val callback: Any?

    constructor(
        callbackManager: CallbackManagerImpl?,
        requestCode: Int,
        launcherRef: Ref.ObjectRef<ActivityResultLauncher<*>?>
    ) : super() {
        // Kind 2 marks the activity-result form, in which callback holds a reference to the
        // launcher that must be released after delivery.
        this.kind = 2
        this.target = callbackManager
        this.requestCode = requestCode
        this.callback = launcherRef
    }

    constructor(
        target: PlaybackPosition,
        callback: PlaybackPosition,
        reason: Int
    ) : super() {
        // In the player form, requestCode carries the discontinuity reason, and target and
        // callback are the old and new positions.
        this.kind = 1
        this.requestCode = reason
        this.target = target
        this.callback = callback
    }

    constructor(
        target: Any?,
        callback: Any?,
        requestCode: Int,
        kind: Int
    ) : super() {
        this.kind = kind
        this.target = target
        this.callback = callback
        this.requestCode = requestCode
    }

    override fun onActivityResult(result: Any?) {
        val callbackManager = target as CallbackManagerImpl?
        val code = requestCode
        @Suppress("UNCHECKED_CAST")
        val launcherRef = callback as Ref.ObjectRef<ActivityResultLauncher<*>?>
        // The result is expected as a pair of the numeric result code and the returned Intent,
        // which may be null.
        val pair = result as Pair<*, *>
        // Without a supplied manager, a fresh one receives the result.
        val manager = callbackManager ?: CallbackManagerImpl()
        manager.onActivityResult(code, (pair.first as Number).toInt(), pair.second as Intent?)
        val launcher = launcherRef.element
        if (launcher != null) {
            // The launcher is single-use: release it once the result has been delivered
            synchronized(launcher) {
                launcher.unregister()
                // Clearing the reference means a second delivery finds no launcher and does not
                // unregister again.
                launcherRef.element = null
            }
        }
    }

    override fun execute(): Any? {
        // The work is rescheduled with the attempt count one higher, so a requestCode of 2
        // schedules attempt 3.
        val nextAttempt = requestCode + 1
        (target as TransportUploader).workScheduler.schedule(callback as TransportEvent, nextAttempt, false)
        return null
    }

    override fun invoke(listener: Any?) {
        when (kind) {
            1 -> {
                val playerListener = listener as PlayerListener
                val reason = requestCode
                playerListener.onPositionDiscontinuity(reason)
                // Both overloads are called, first the reason-only form and then the form with
                // both positions, all with the same reason.
                playerListener.onPositionDiscontinuity(target as PlaybackPosition, callback as PlaybackPosition, reason)
            }
            else -> {
                val analyticsListener = listener as AnalyticsListener
                // target, callback and requestCode are passed on to the collector together with
                // the listener.
                DefaultAnalyticsCollector.M(
                    target as AnalyticsListener.EventTime,
                    callback as MediaItem,
                    requestCode,
                    analyticsListener
                )
            }
        }
    }
}
