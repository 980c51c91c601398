/*
 * Wraps one deferred call in a Runnable: the kind code chosen at construction selects the branch
 * of run(), and target, arg and intArg are cast to the types that branch expects. Most kinds
 * forward straight to a static entry point of another class. Kind 1 builds an NDK crash event,
 * sends it to the rum or logs feature, and clears the cached crash once both are handled. Kind 2
 * notifies a set of listener entries. The fields never change after construction, so a kind paired
 * with the wrong argument types only fails with a ClassCastException when run() executes.
 */
package app.task

import app.cache.ListenerEntry
import app.cache.ListenerInvoker
import app.core.FeatureRegistry
import app.di.NdkAttributeReader
import app.di.NdkCrashHandler
import app.di.NdkLogMessage
import app.feature.FeatureScopeImpl
import app.billing.InternalLogger
import app.logging.LogTarget
import app.util.UnboxedEnums

import android.app.Activity
import android.util.Pair

import androidx.profileinstaller.DeviceProfileWriter

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.inmobi.media.y1_2
import com.inmobi.media.ya
import com.smaato.sdk.interstitial.view.InterstitialAdDelegate

import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.exoplayer.MediaSourceList
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener

import java.io.Serializable
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet

class EventRunnable : Runnable {
    /**
     * Selects the branch in run(): values 0 to 7 have their own branches, and every other value
     * falls into the last one.
     */
    val kind: Int
    val target: Any?
    val intArg: Int
    val arg: Any?

    constructor(target: Any?, intArg: Int, arg: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.intArg = intArg
        this.arg = arg
    }

    /**
     * Stores the same four fields as the other constructor, with intArg and arg swapped in the
     * parameter order, so both constructors build identical objects.
     */
    constructor(target: Any?, arg: Any?, intArg: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.arg = arg
        this.intArg = intArg
    }

    override fun run() {
        when (kind) {
            0 -> {
                y1_2.a(target as y1_2?, arg as ya?, intArg)
            }
            1 -> {
                val handler = target as NdkCrashHandler
                val registry = arg as FeatureRegistry
                // Events are sent only when a cached crash exists, but the handled flags further
                // down are updated either way.
                val crash = handler.lastCrash
                if (crash != null) {
                    val lastViewEvent = handler.lastViewEvent
                    val userInfo = handler.userInfo
                    val networkInfo = handler.networkInfo
                    val signalName = crash.signalName
                    // Locale.US keeps the formatted message the same whatever the device locale
                    // is.
                    val message = String.format(Locale.US, "NDK crash detected with signal: %s", signalName)
                    // intArg carries the target as an ordinal. 0 sends to the rum feature and 1
                    // sends to the logs feature. Any other value sends nothing and sets neither
                    // handled flag.
                    val targetOrdinal = UnboxedEnums.ordinal(intArg)
                    val userTarget = LogTarget.USER
                    val sourceType = handler.sourceType
                    val stacktrace = crash.stacktrace
                    val timestamp = crash.timestamp
                    if (targetOrdinal != 0) {
                        if (targetOrdinal == 1) {
                            val attributes: Map<String, Any?>
                            if (lastViewEvent != null) {
                                var ids: Triple<String?, String?, String?>
                                try {
                                    // Reads the application, session and view ids from the last
                                    // view event. Any exception is logged at maintainer level and
                                    // turns all three ids into null.
                                    val reader = NdkAttributeReader(lastViewEvent, 0)
                                    val applicationId = reader.invoke("application") as String?
                                    val sessionId = reader.invoke("session") as String?
                                    val viewId = reader.invoke("view") as String?
                                    ids = Triple(applicationId, sessionId, viewId)
                                } catch (e: Exception) {
                                    InternalLogger.log(
                                        handler.internalLogger, 4, LogTarget.MAINTAINER,
                                        NdkLogMessage.ATTRIBUTE_READ_FAILED, e, false, 48
                                    )
                                    ids = Triple(null, null, null)
                                }
                                val applicationId = ids.first
                                val sessionId = ids.second
                                val viewId = ids.third
                                // The ids are attached only when all three were read. For example,
                                // a view event with an application and session id but no view id
                                // yields only the stack and source type attributes.
                                if (applicationId != null && sessionId != null && viewId != null) {
                                    attributes = mapOf(
                                        "session_id" to sessionId,
                                        "application_id" to applicationId,
                                        "view.id" to viewId,
                                        "error.stack" to stacktrace,
                                        "error.source_type" to sourceType
                                    )
                                } else {
                                    attributes = mapOf("error.stack" to stacktrace, "error.source_type" to sourceType)
                                }
                            } else {
                                attributes = mapOf("error.stack" to stacktrace, "error.source_type" to sourceType)
                            }
                            // When no logs feature is registered, the event is dropped and a
                            // user-targeted message is logged instead.
                            val logsScope = registry.getFeature("logs")
                            if (logsScope != null) {
                                val event = mapOf(
                                    "loggerName" to "ndk_crash",
                                    "type" to "ndk_crash",
                                    "message" to message,
                                    "attributes" to attributes,
                                    "timestamp" to timestamp,
                                    "networkInfo" to networkInfo,
                                    "userInfo" to userInfo
                                )
                                (logsScope as FeatureScopeImpl).sendEvent(event)
                            } else {
                                InternalLogger.log(
                                    handler.internalLogger, 3, userTarget,
                                    NdkLogMessage.LOGS_FEATURE_MISSING, null, false, 56
                                )
                            }
                        }
                    } else if (lastViewEvent != null) {
                        // The rum path needs a last view event. When it is null nothing is sent to
                        // rum, yet rumHandled is still set below.
                        val rumScope = registry.getFeature("rum")
                        if (rumScope != null) {
                            val event = mapOf(
                                "type" to "ndk_crash",
                                "sourceType" to sourceType,
                                "timestamp" to timestamp,
                                "timeSinceAppStartMs" to crash.timeSinceAppStartMs,
                                "signalName" to signalName,
                                "stacktrace" to stacktrace,
                                "message" to message,
                                "lastViewEvent" to lastViewEvent
                            )
                            (rumScope as FeatureScopeImpl).sendEvent(event)
                        } else {
                            InternalLogger.log(
                                handler.internalLogger, 3, userTarget,
                                NdkLogMessage.RUM_FEATURE_MISSING, null, false, 56
                            )
                        }
                    }
                }
                // Computed again outside the crash check, so the handled flag is recorded even
                // when no crash was cached.
                val targetOrdinal = UnboxedEnums.ordinal(intArg)
                if (targetOrdinal != 0) {
                    if (targetOrdinal == 1) {
                        handler.logsHandled = true
                    }
                } else {
                    handler.rumHandled = true
                }
                // drop the cached crash data once both targets have been handled
                if (handler.rumHandled && handler.logsHandled) {
                    // Once cleared, a later run finds lastCrash null and sends nothing for either
                    // target.
                    handler.lastViewEvent = null
                    handler.networkInfo = null
                    handler.userInfo = null
                    handler.lastCrash = null
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val entries = target as CopyOnWriteArraySet<ListenerEntry>
                val eventInvoker = arg as ListenerInvoker
                // The copy-on-write set is iterated over a snapshot, so listeners added or removed
                // while this loop invokes them do not disturb it.
                for (entry in entries) {
                    // Released entries are skipped entirely: they get no flag, no iteration mark
                    // and no call.
                    if (entry.released) continue
                    // -1 means there is no flag to record. Any other value is added to the entry's
                    // flag builder before its listener is invoked.
                    if (intArg != -1) {
                        entry.flagsBuilder.add(intArg)
                    }
                    entry.needsIteration = true
                    eventInvoker.invoke(entry.listener)
                }
            }
            3 -> {
                (target as DeviceProfileWriter).b.a(intArg, arg as Serializable?)
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                MaxAdPlacer.b(target as MaxAdPlacer?, intArg, arg as Collection<Nothing>?)
            }
            5 -> {
                InterstitialAdDelegate.l(target as InterstitialAdDelegate?, arg as Activity?, intArg)
            }
            6 -> {
                ListenerSet.a(target as CopyOnWriteArraySet<*>?, intArg, arg as ListenerSet.Event<*>?)
            }
            7 -> {
                MediaSourceList.a_2.g(target as MediaSourceList.a_2?, arg as Pair<*, *>?, intArg)
            }
            else -> {
                // Any kind below 0 or above 7 reaches this branch.
                DrmSessionEventListener.EventDispatcher.f(
                    target as DrmSessionEventListener.EventDispatcher?,
                    arg as DrmSessionEventListener?,
                    intArg
                )
            }
        }
    }
}
