/*
 * Runs one deferred action chosen by type, passing along two payload objects and a timestamp. Type
 * 0 reports a rendered first frame to the player's analytics collector and listeners. Types 1 to 4
 * pass their fields unchanged to static helpers, and type 5 or any other value updates the shared
 * session state in SessionTracker. The session path decides whether the timestamp starts a new
 * session, extends the current one, or counts as an interruption, and then persists the session.
 */
package app.task2

import android.content.Context
import app.leaderboard.ListenerEvent
import com.applovin.impl.sb
import com.applovin.impl.wq
import com.applovin.impl.yl
import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettingsManager
import events.RenderedFirstFrameEvent
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener
import sessions.SessionRecord
import tracking.SessionEventLogger
import tracking.SessionTracker

class ActionRunnable : Runnable {

    @JvmField
    val type: Int
    @JvmField
    val timestamp: Long
    @JvmField
    val data1: Any?
    @JvmField
    val data2: Any?

    constructor(appContext: Context, activityName: String, timestamp: Long) {
        // Type 5 reaches the else branch of run, with data1 holding the activity name and data2
        // the context.
        this.type = 5
        this.timestamp = timestamp
        this.data1 = activityName
        this.data2 = appContext
    }

    constructor(data1: Any?, data2: Any?, timestamp: Long, type: Int) {
        this.type = type
        this.data1 = data1
        this.data2 = data2
        this.timestamp = timestamp
    }

    override fun run() {
        when (type) {
            0 -> {
                val dispatcher = data1 as VideoEventDispatcher
                val player = dispatcher.listener.player
                val collector = player.analyticsCollector
                val eventTime = collector.currentEventTime()
                val renderTime = timestamp
                val output = data2
                // The event is reported unconditionally, even when the output is no longer the
                // current one.
                collector.reportEvent(eventTime, 26, RenderedFirstFrameEvent(eventTime, output, renderTime))
                // Listeners are only told when the frame belongs to the current output
                if (player.videoOutput === output) {
                    val event = ListenerEvent(28)
                    player.listeners.sendEvent(26, event)
                }
            }

            1 -> sb.c(data1 as sb, data2 as Context, timestamp)

            2 -> wq.a_2.e(data1 as wq.a_2, data2, timestamp)

            3 -> yl.a(data1 as yl, data2 as Thread, timestamp)

            4 -> VideoRendererEventListener.EventDispatcher.g(
                data1 as VideoRendererEventListener.EventDispatcher,
                data2,
                timestamp
            )

            else -> {
                val activityName = data1 as String
                val appContext = data2 as Context
                val currentSession = SessionTracker.currentSession
                // This is read from the session as it stood before this run, and stays null when
                // no session exists.
                val lastEventTime = currentSession?.lastEventTime

                if (SessionTracker.currentSession == null) {
                    // With no session yet, the timestamp opens one and an activation is logged.
                    SessionTracker.currentSession = SessionRecord(timestamp, null)
                    val appId = SessionTracker.appId
                    SessionEventLogger.logActivate(appContext, activityName, appId)
                } else if (lastEventTime != null) {
                    val elapsedTime = timestamp - lastEventTime

                    val config = FetchedAppSettingsManager.getAppSettingsWithoutQuery(FacebookSdk.getApplicationId())

                    // When no app settings have been fetched, the timeout defaults to 60 seconds.
                    val threshold = if (config == null) 60 else config.sessionTimeoutInSeconds

                    // A long pause starts a new session, a shorter one counts as an interruption
                    if (elapsedTime > threshold * 1000) {
                        // The old session is logged as deactivated before it is replaced, so its
                        // data is still available to the logger.
                        SessionEventLogger.logDeactivate(activityName, SessionTracker.currentSession, SessionTracker.appId)
                        val appId = SessionTracker.appId
                        SessionEventLogger.logActivate(appContext, activityName, appId)
                        SessionTracker.currentSession = SessionRecord(timestamp, null)
                    } else if (elapsedTime > 1000L) {
                        val session = SessionTracker.currentSession
                        if (session != null) {
                            session.interruptionCount++
                        }
                    }
                }

                val updatedSession = SessionTracker.currentSession
                if (updatedSession != null) {
                    // Every run stamps and saves whatever session is current, including one just
                    // created.
                    updatedSession.lastEventTime = timestamp
                }
                val savedSession = SessionTracker.currentSession
                if (savedSession != null) {
                    savedSession.persist()
                }
            }
        }
    }
}
