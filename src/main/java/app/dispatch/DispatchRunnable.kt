package app.dispatch

import app.callback.PendingCallback
import app.config.ConfigValues
import app.defaults.PollingConfig
import app.diagnostics.LogTarget
import app.extractor.StreamExtractor
import app.identity.IdentityProvider
import app.ignite.IgniteServiceClient
import app.leaderboard.InterstitialAdController
import app.leaderboard.GameState
import app.leaderboard.SyncRequest
import app.leaderboard.RewardedAdController
import app.logging.InternalLogs
import app.media.StreamPeriod
import app.migration.FailureLogSyncer
import app.network.RequestSender
import app.ntp.TimeSyncService
import app.ntp.TimeSyncState
import app.operation.PendingOperation
import app.polling.PollingScheduler
import app.remoteconfig.ConfigUpdateClient
import app.result.PendingResult
import app.settings.SettingsStore
import app.tasks.TaskContinuation
import app.telemetry.MessageBuilder
import app.tracking.TrackingInfo
import app.ui.DebouncedOnClickListener
import app.work.TaskHolder
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.customview.widget.ViewDragHelper
import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.lyft.kronos.internal.ntp.NTPSyncException
import com.renririo.freecell.solitaire.GS60_Android_Main
import io.bidmachine.q0_2
import `j$`.util.DesugarTimeZone
import org.json.JSONArray
import org.json.JSONObject
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

class DispatchRunnable(val payload: Any, val mode: Int) : Runnable {

    private fun deliverLeaderboardResponse() {
        // -8 with an empty body reports a failed request
        val res = try {
            GS60_Android_Main.gameState!!.leaderboardManager.send()
        } catch (e: Exception) {
            try {
                val manager = GS60_Android_Main.gameState!!.leaderboardManager
                manager.responseBody = null
                manager.responseLength = 0
                -8
            } catch (e2: Exception) {
                return
            }
        }
        try {
            synchronized(GS60_Android_Main.instance!!.stateLock) {
                val callback = payload as SyncRequest
                val manager = GS60_Android_Main.gameState!!.leaderboardManager
                val body = manager.responseBody
                callback.onResponse(res, manager.responseLength, body)
                GS60_Android_Main.gameState!!.leaderboardManager.responseBody = null
            }
        } catch (e: Exception) {
        }
    }

    override fun run() {
        when (mode) {
            0 -> {
                val pack = payload as AdParams
                val client = pack.client
                client.setState(0)
                val res = BillingConstants.SERVICE_TIMEOUT
                client.reportError(24, 6, res)
                pack.deliver(res)
            }
            1 -> (payload as TaskHolder).task.execute()
            2 -> {
                val comp = payload as IgniteServiceClient
                synchronized(comp.lock) {
                    Intent().apply {
                        setClassName(comp.servicePackage, "com.digitalturbine.ignite.cl.IgniteRemoteService")
                        comp.context?.bindService(this, comp, 1)
                    }
                }
            }
            3 -> {
                val view = payload as StreamPeriod
                view.queues.forEach { item ->
                    item.reset(true)
                    val session = item.session
                    if (session != null) {
                        session.release(item.eventDispatcher)
                        item.session = null
                        item.format = null
                    }
                }
                view.extractorHolder.let {
                    (it.extractor as StreamExtractor?)?.let { player ->
                        player.release()
                        it.extractor = null
                    }
                    it.input = null
                }
            }
            4 -> {
                val engineObj = payload as TimeSyncService
                engineObj.ensureRunning()
                for (item in engineObj.hosts) {
                    val lastSync: AtomicLong = engineObj.lastSyncTime
                    val idle = TimeSyncState.IDLE
                    val syncState: AtomicReference<TimeSyncState> = engineObj.syncState
                    val syncing = TimeSyncState.SYNCING
                    if (syncState.getAndSet(syncing) != syncing) {
                        val s = SystemClock.elapsedRealtime()
                        val errofnull = engineObj.logger
                        try {
                            val ntpDetails = engineObj.client.requestTime(item, engineObj.timeoutMs)
                            val sTime = ntpDetails.deviceTimeMs
                            val offset = ntpDetails.offsetMs
                            val finT = sTime + offset
                            val n = SystemClock.elapsedRealtime()
                            val exOffset = ntpDetails.responseElapsedMs
                            if (finT + (n - exOffset) < 0) {
                                throw NTPSyncException("Invalid time ${SystemClock.elapsedRealtime() - exOffset + finT} received from $item")
                            }
                            val e = SystemClock.elapsedRealtime() - s
                            val leeway = engineObj.maxLatencyMs
                            if (e > leeway) {
                                throw NTPSyncException("Ignoring response from $item because the network latency ($e ms) is longer than the required value ($leeway ms")
                            }
                            engineObj.responseCache.store(ntpDetails)
                            // The first successful host ends the sync
                            return
                        } catch (t: Throwable) {
                            if (errofnull != null) {
                                InternalLogs.log(errofnull.internalLogger, 5, LogTarget.MAINTAINER, MessageBuilder(item, 20), t, false, 48)
                            }
                        } finally {
                            syncState.set(idle)
                            lastSync.set(SystemClock.elapsedRealtime())
                        }
                    }
                }
            }
            5 -> (payload as InterstitialAdController).loadOrRetry(false)
            6 -> (payload as RewardedAdController).loadOrRetry(false)
            7 -> {
                val adid = payload as String?
                GS60_Android_Main.gameState!!.adjustAdId = adid
                Log.i("GS60", "Adjust: attribution adid (" + adid + ") assigned")
            }
            8 -> {
                val state = GS60_Android_Main.gameState!!
                val triple = payload as TrackingInfo
                val partner = triple.partner as String?
                state.installId = partner
                state.gameTitle = triple.campaign as String?
                GS60_Android_Main.setAnalyticsString("tracking_partner", partner)
                GS60_Android_Main.setAnalyticsString("tracking_campaign", GS60_Android_Main.gameState!!.gameTitle)
                GS60_Android_Main.instance?.takeIf { it._fetchState != 0 }?.fetchRemoteConfig()
            }
            9 -> {
                val loops = payload as GameState
                try {
                    while (!loops.stopRequested) {
                        val soundId = loops.pendingSoundId
                        if (soundId != 0) {
                            try { GS60_Android_Main.gameState!!.soundManager.engine.play(soundId, 1f, 1f, 1, 0, 1f) } catch (ignore: Exception) {}
                            loops.pendingSoundId = 0
                        }
                        try { loops.updater?.update() } catch (ignore: Exception) {}
                        try { Thread.sleep(50L) } catch (ignore: Exception) {}
                    }
                } catch (ignore: Exception) {}
            }
            10 -> deliverLeaderboardResponse()
            11 -> {
                val anim = payload as DebouncedOnClickListener
                anim.posted = false
                val behavior = anim.behavior as BottomSheetBehavior<*>
                val helper: ViewDragHelper? = behavior.M
                if (helper != null && helper.h()) {
                    anim.settle(anim.targetState)
                } else if (behavior.L == 2) {
                    behavior.C(anim.targetState)
                }
            }
            12 -> {
                val mView = payload as MediaView
                mView.removeAllViews()
                mView.mAdComponentViewApi = null
                mView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mView.mConstructorParams.getContext()).createMediaViewApi()
                mView.attachAdComponentViewApi(mView.mMediaViewApi)
                mView.mMediaViewApi.initialize(mView.mConstructorParams, mView)
            }
            13 -> {
                val war = payload as FailureLogSyncer
                val prefs: SharedPreferences = war.preferences
                val config = war.config
                val device = war.deviceInfo
                val inProgress: AtomicBoolean = FailureLogSyncer.syncInProgress
                var acquired = false
                try {
                    if (!inProgress.compareAndSet(false, true)) {
                        Log.d("MgrFailLog", "Migration failure log sync already in progress. Skipping.")
                    } else {
                        acquired = true
                        val stored = prefs.getString("failure_logs", "")
                        if (!com.moloco.sdk.internal.publisher.M.p(stored)) {
                            val failJson = JSONObject(stored)
                            val logsArr = JSONArray()
                            logsArr.put(failJson)
                            val ver = device.q()
                            val build = device.r()

                            val metaList = ArrayList<JSONObject>()
                            val fullUrl = (config.c as ConfigValues).getValue("domain") + "." + (config.c as ConfigValues).getValue("host")
                            metaList.add(JSONObject().put("domain", fullUrl))
                            metaList.add(JSONObject().put("dm", Build.MODEL))
                            metaList.add(JSONObject().put("did", device.t()))
                            metaList.add(JSONObject().put("os", Build.VERSION.RELEASE))

                            if (!com.moloco.sdk.internal.publisher.M.p(ver)) metaList.add(JSONObject().put("an", ver))
                            if (!com.moloco.sdk.internal.publisher.M.p(build)) metaList.add(JSONObject().put("av", build))

                            val meta = if (metaList.size == 0) JSONArray() else JSONArray(metaList)

                            val body = HashMap<String, String>()
                            body["id"] = UUID.randomUUID().toString()
                            body["v"] = "1"
                            val format: DateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH)
                            format.timeZone = DesugarTimeZone.getTimeZone("UTC")
                            body["ctime"] = format.format(Date())
                            body["src"] = "sdkx.android.10.3.0"
                            body["logs"] = logsArr.toString()
                            body["md"] = meta.toString()
                            body["platform-id"] = config.p()

                            val request = android.support.v4.media.g(20, com.facebook.appevents.g.b(device, config.p()), body)
                            val stat = RequestSender(war.appContext, FailureLogSyncer.endpoint(war), 1).send(request).statusCode
                            if (stat in 200..299) {
                                prefs.edit().putBoolean("failure_logs_synced", true).apply()
                                prefs.edit().putString("failure_logs", "").commit()
                            }
                        } else {
                            Log.d("MgrFailLog", "Migration failure logs are empty. Skipping.")
                        }
                    }
                } catch (e: Exception) {
                    com.moloco.sdk.internal.publisher.nativead.k_2.q("MgrFailLog", "Migration failure logs synced failed", e)
                } finally {
                    if (acquired) inProgress.set(false)
                }
            }
            14 -> (payload as PollingScheduler).schedule((payload.settings as SettingsStore).read("sdkx_polling", (payload.timing as PollingConfig).defaultInterval()))
            15 -> {
                val w = payload as TextInputLayout
                (w.d.i as View).apply { performClick().also { jumpDrawablesToCurrentState() } }
            }
            16 -> (payload as PendingResult).complete(null)
            17 -> (payload as PendingOperation).complete(null)
            18 -> {
                val gInst = payload as ConfigUpdateClient
                if (!gInst.canFetch()) return
                val meta = gInst.metadata.backoffInfo()
                val mts = Date(gInst.clock.currentTimeMillis())
                if (mts.before(meta.backoffEndTime)) {
                    gInst.scheduleRetry()
                } else {
                    val provider = gInst.identityProvider as IdentityProvider
                    val idTask: Task<*> = provider.requestId()
                    val tokenTask: Task<*> = provider.requestToken()
                    val allDone = Tasks.whenAllComplete(idTask, tokenTask)
                    val continuation = TaskContinuation(12, gInst, idTask, tokenTask)
                    val executor: ScheduledExecutorService = gInst.executor
                    val chained = allDone.continueWithTask(executor, continuation)
                    Tasks.whenAllComplete(chained).continueWith(executor, q0_2(25, gInst, chained))
                }
            }
            else -> (payload as PendingCallback).complete(null)
        }
    }
}
