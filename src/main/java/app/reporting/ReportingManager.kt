/*
 * Gathers several unrelated client jobs into one class, and each group of methods casts the
 * untyped fields to its own types. The jobs are building, enriching and sending crash reports;
 * adding headers to messaging requests; syncing push tokens and posting analytics events through a
 * key-value store; keeping a name-to-id index for cached content; driving an MRAID bridge page
 * with JavaScript; and mapping playback periods to timelines. Which group works depends on what
 * create or the caller stored in the fields, and a method from another group would fail its casts.
 * The index methods share the maps loaded by initialize, mark new and removed ids, and release
 * them in flushState. The companion helpers that build and enrich events work only on their
 * arguments.
 */
package app.reporting

import agent.UserAgent
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.SparseArray
import android.util.SparseBooleanArray
import appcore.AppHandle
import cache.CachedContent
import cache.ContentMetadata
import cache.IndexStorage
import callbacks.SortRule
import callbacks.TaskHook
import collect.FrozenList
import collect.FrozenMap
import collect.FrozenMapBuilder
import collect.FrozenMaps
import com.google.android.gms.cloudmessaging.Rpc
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.helpshift.network.exception.HSRootApiException
import com.moloco.sdk.internal.publisher.M
import com.moloco.sdk.internal.publisher.nativead.k_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.C_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.J_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2
import config.Options
import core.KeysHolder
import core.QueueRunnable
import core.RolloutsHolder
import crashreport.AppSection
import crashreport.AssignmentBuilder
import crashreport.Assignments
import crashreport.BaseEvent
import crashreport.Event
import crashreport.EventLog
import crashreport.KeyValue
import crashreport.Variant
import destination.Endpoint
import display.MetricsProvider
import encoding.Format
import exec.TaskRunner
import heartbeat.HeartbeatController
import heartbeat.HeartbeatSource
import http.HttpClient
import inject.LazyRef
import installations.AuthToken
import installations.InstallationsClient
import io.bidmachine.media3.common.G_2
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicMarkableReference
import logging.Logger
import mapping.Codes
import media.MediaUtil
import metadata.KeyStore
import metadata.LogManager
import metadata.LogStore
import metadata.Rollout
import metadata.RolloutAssignment
import net.Request
import org.json.JSONArray
import org.json.JSONObject
import persistence.ReportStore
import persistence.UserDataStore
import platform.PlatformState
import playback.Period
import playback.Player
import playback.PlayerImpl
import playback.Timeline
import prefs.KeyValueStore
import push.SyncTask
import runtime.DeliveryRuntime
import send.ReportQueue
import send.ReportSender
import serialization.ReportJson
import shared.AppMetadata
import shared.Strings
import source.PeriodKey
import users.UserStore
import workers.WorkerPool

// The six untyped fields are shared by several independent helpers; each helper casts them
// to the type it stores there.
class ReportingManager : t_2 {
    /**
     * For the index methods (initialize, getOrCreateId, removeIfUnused, flushState), the fields
     * hold the following. sessionStore is the name-to-entry map, eventQueue the id-to-name array,
     * webView the ids not yet stored, networkClient the ids awaiting cleanup and cacheStore the
     * current index storage. sdkContext holds an older storage until initialize deletes it.
     */
    @JvmField var sessionStore: Any? = null
    @JvmField var eventQueue: Any? = null
    @JvmField var networkClient: Any? = null
    @JvmField var webView: Any? = null
    @JvmField var cacheStore: Any? = null
    @JvmField var sdkContext: Any? = null
    @JvmField var authListener: Any? = null

    /**
     * Casts webView to J_2, the same view runJavascript loads scripts into, and destroys it.
     */
    override fun destroy() {
        (webView as J_2).destroy()
    }

    /**
     * Adds the token, device id and platform id to the caller's headers map, then submits a
     * SyncTask on the runner held by eventQueue. The callback goes only to that task, so none of
     * the early returns here reach it.
     */
    fun syncPushToken(
        token: String?,
        headers: HashMap<String?, String?>?,
        callback: com.amazon.aps.ads.util.adview.i,
    ) {
        val acsCtx = sdkContext as android.support.v4.media.g
        // Three precondition checks on the context, the token and the headers; any one failing
        // logs and returns before headers is touched.
        if (!acsCtx.z() || M.p(token) || M.q(headers)) {
            k_2.q("pshTknManagr", "Error in syncing push token, preconditions failed.", null)
            return
        }
        val configMgr = webView as com.amazon.aps.ads.util.adview.i
        // Header and route values are read from the key-value store two levels down in webView's c
        // field.
        val networkHeaders = com.facebook.appevents.g.q(
            ((configMgr.c as com.amazon.aps.ads.util.adview.i).c as KeyValueStore).getValue("network_headers")
        )
        val route = ((configMgr.c as com.amazon.aps.ads.util.adview.i).c as KeyValueStore)
            .getValue("push_token_sync_route")
        val platformId = (sessionStore as com.amazon.aps.ads.util.adview.i).p()
        val deviceId = acsCtx.t()
        // A missing header set, route, platform id or device id stops the sync before any request
        // is built.
        if (M.q(networkHeaders) || M.p(route) || M.p(platformId) || M.p(deviceId)) {
            k_2.q(
                "pshTknManagr",
                "Error in reading network header and route data",
                null
            )
            return
        }
        try {
            // The caller's map is changed in place: these three keys overwrite any entries it
            // already had.
            headers!!.put("token", token)
            headers.put("did", deviceId)
            headers.put("platform-id", platformId)
            val requestConfig = android.support.v4.media.g(20, networkHeaders, headers)
            val callbackSuccess = com.amazon.aps.ads.util.adview.i(
                Request(networkClient as HttpClient, route, 1),
                17,
            )
            ((eventQueue as PlatformState).runner as TaskRunner).submit(
                SyncTask(
                    this,
                    callbackSuccess,
                    requestConfig,
                    callback
                )
            )
        } catch (e: Exception) {
            // Any exception while building or submitting the request is logged and swallowed, so
            // the callback is not reached from this path.
            k_2.q("pshTknManagr", "Error in syncing push token", e)
        }
    }

    /**
     * Loads every report file from the store, keeps only the one whose session id equals stubOrgId
     * when it is given, fills in missing installation data and hands each report to the sender.
     * The returned task completes once every per-report continuation has finished.
     */
    fun sendReports(stubOrgId: String?, executor: Executor): Task<Void> {
        @Suppress("UNCHECKED_CAST")
        val validLogFiles = (eventQueue as ReportStore).reportFiles() as ArrayList<File>
        val forwardableReports = ArrayList<ReportFile>()
        for (f in validLogFiles) {
            try {
                // An unreadable file is deleted so it is not retried on every call; exceptions
                // other than IOException from parsing propagate.
                val reportText = ReportStore.readText(f)
                forwardableReports.add(ReportFile(ReportJson.parseReport(reportText), f.name, f))
            } catch (e3: IOException) {
                Log.w("FirebaseCrashlytics", "Could not load report file $f; deleting", e3)
                f.delete()
            }
        }
        val tasks = ArrayList<Task<*>>()
        for (report in forwardableReports) {
            var processedReport = report
            // With a non-null stubOrgId only the matching report is sent; with null, every loaded
            // report is.
            if (stubOrgId != null && stubOrgId != processedReport.sessionId) {
                continue
            }
            val httpClient = networkClient as ReportSender
            val existingMetadata = processedReport.report
            if (existingMetadata.installationId == null || existingMetadata.authToken == null) {
                // Fill in the missing installation id and auth token.
                val stubMetadata = (sdkContext as IdentityManager).fetchIds(true)
                val existingBuilder = processedReport.report.toBuilder()
                existingBuilder.installationId = stubMetadata.fid
                val newReport = existingBuilder.build().toBuilder()
                newReport.authToken = stubMetadata.authToken
                val stubReportMetadata = newReport.build()
                processedReport = ReportFile(
                    stubReportMetadata,
                    processedReport.sessionId,
                    processedReport.file
                )
            }
            // The label picks the path: 1, when a stubOrgId was given, goes through the bounded
            // queue; 0 sends directly.
            val isCrashed = stubOrgId != null
            var outputLabel: Int = if (isCrashed) 1 else 0
            val reportHttpClient = httpClient.queue
            val orgId = reportHttpClient.pending
            // Locking on the pending list keeps the size check and the enqueue consistent with any
            // other caller that locks the same list.
            val task = synchronized(orgId) {
                val source = TaskCompletionSource<Any?>()
                if (outputLabel != 0) {
                    (reportHttpClient.stats.recorded as AtomicInteger).getAndIncrement()
                    // When pending already holds capacity entries the report is dropped instead;
                    // e.g. capacity 10 with 10 pending drops the eleventh.
                    if (reportHttpClient.pending.size >= reportHttpClient.capacity) {
                        outputLabel = 0
                    }

                    if (outputLabel != 0) {
                        val y3 = Logger.DEFAULT
                        y3.debug("Enqueueing report: " + processedReport.sessionId)
                        y3.debug("Queue size: " + reportHttpClient.pending.size)
                        reportHttpClient.executor.execute(
                            QueueRunnable(
                                reportHttpClient,
                                processedReport,
                                false,
                                source,
                                4
                            )
                        )
                        y3.debug("Closing task for report: " + processedReport.sessionId)
                        // The source is completed right after scheduling, so the returned task
                        // does not wait for the QueueRunnable to finish.
                        source.trySetResult(processedReport)
                    } else {
                        // A dropped report still completes its source with the report, so whenAll
                        // is not held up by it.
                        reportHttpClient.onDrop()
                        val msg = "Dropping report due to queue being full: " + processedReport.sessionId
                        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                            Log.d("FirebaseCrashlytics", msg, null)
                        }
                        (reportHttpClient.stats.dropped as AtomicInteger).getAndIncrement()
                        source.trySetResult(processedReport)
                    }
                } else {
                    // On the direct path the source goes to send, which is left to complete it.
                    reportHttpClient.send(processedReport, source)
                }
                source
            }

            // Each report's completion runs a TaskHook on the given executor, and whenAll waits
            // for these continuations.
            tasks.add(task.task.continueWith(executor, TaskHook(this, 7)))
        }
        return Tasks.whenAll(
            tasks
        )
    }

    /**
     * Header collection blocks on installation tasks, so its checked failures become a failed Task
     * instead of being thrown. The bundle then goes out through the Rpc held in networkClient.
     */
    fun sendBundle(
        bundle: Bundle,
        senderId: String?,
        scope: String?,
    ): Task<Bundle> {
        try {
            addHeaders(bundle, senderId, scope)
        } catch (e: InterruptedException) {
            return Tasks.forException(e)
        } catch (e: ExecutionException) {
            return Tasks.forException(e)
        }
        return (networkClient as Rpc).send(bundle)
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun addHeaders(bundle: Bundle, senderId: String?, scope: String?) {
        bundle.putString("scope", scope)
        bundle.putString("sender", senderId)
        // sender and subtype both carry the sender id.
        bundle.putString("subtype", senderId)
        val configProvider = sessionStore as AppHandle
        configProvider.ensureActive()
        bundle.putString("gmp_app_id", configProvider.options.appId)
        val platformInfo = eventQueue as AppMetadata
        var gmsVersionCode: Int
        // The Play services version is looked up once and cached under the metadata object's lock.
        // If the package is not found, the value stays 0 and the lookup is retried on the next
        // call.
        synchronized(platformInfo) {
            if (platformInfo.gmsVersion == 0) {
                val gmsPackageInfo = platformInfo.packageInfo("com.google.android.gms")
                if (gmsPackageInfo != null) {
                    platformInfo.gmsVersion = gmsPackageInfo.versionCode
                }
            }
            gmsVersionCode = platformInfo.gmsVersion
        }
        bundle.putString("gmsv", Integer.toString(gmsVersionCode))
        bundle.putString("osv", Integer.toString(Build.VERSION.SDK_INT))
        bundle.putString("app_ver", (eventQueue as AppMetadata).versionCode())
        bundle.putString("app_ver_name", (eventQueue as AppMetadata).versionName())
        val firebaseApp = sessionStore as AppHandle
        firebaseApp.ensureActive()
        val appName = firebaseApp.name
        val appInfoStr: String = try {
            // The app name is sent only as a Base64 SHA-1 digest; if SHA-1 is unavailable, a fixed
            // marker string is sent instead.
            val md = MessageDigest.getInstance("SHA-1")
            Base64.encodeToString(md.digest(appName.toByteArray(Charset.defaultCharset())), 11)
        } catch (e: NoSuchAlgorithmException) {
            "[HASH-ERROR]"
        }
        bundle.putString("firebase-app-name-hash", appInfoStr)
        try {
            // Tasks.await blocks this thread until the token task ends. A failed or interrupted
            // fetch is only logged, and the bundle goes out without the auth header.
            val installationTokenTask = (sdkContext as InstallationsClient).fetchToken()
            val installationToken = (Tasks.await(installationTokenTask) as AuthToken).token
            if (!TextUtils.isEmpty(installationToken)) {
                bundle.putString("Goog-Firebase-Installations-Auth", installationToken)
            } else {
                Log.w("FirebaseMessaging", "FIS auth token is empty")
            }
        } catch (e3: ExecutionException) {
            Log.e("FirebaseMessaging", "Failed to get FIS auth token", e3)
        } catch (e2: InterruptedException) {
            Log.e("FirebaseMessaging", "Failed to get FIS auth token", e2)
        }
        // Unlike the token, a failure while awaiting the installation id is not caught here; it
        // propagates to sendBundle, which turns it into a failed task.
        val idInstallationTask = (sdkContext as InstallationsClient).fetchId()
        bundle.putString("appid", Tasks.await(idInstallationTask) as String?)
        bundle.putString("cliv", "fcm-24.1.0")
        val logEnv = (cacheStore as LazyRef).get() as HeartbeatSource?
        val userAgentProvider = (webView as LazyRef).get() as UserAgent?
        if (logEnv != null && userAgentProvider != null) {
            val envResult = (logEnv as HeartbeatController).code()
            if (envResult != 1) {
                bundle.putString(
                    "Firebase-Client-Log-Type",
                    Integer.toString(Codes.toCode(envResult))
                )
                bundle.putString("Firebase-Client", userAgentProvider.value())
            }
        }
    }

    /**
     * Writes pending index changes, then frees the ids that removeIfUnused left reserved. Until
     * this runs, those ids stay in the id-to-name array with a null name, so getOrCreateId cannot
     * hand them out again before the store has been written.
     */
    @Throws(IOException::class)
    fun flushState() {
        @Suppress("UNCHECKED_CAST")
        val pending = sessionStore as HashMap<String, CachedContent>
        (cacheStore as IndexStorage).storeIncremental(pending)
        val cleanupIds = networkClient as SparseBooleanArray
        for (i in 0 until cleanupIds.size()) {
            val nameId = cleanupIds.keyAt(i)
            @Suppress("UNCHECKED_CAST")
            (eventQueue as SparseArray<String?>).remove(nameId)
        }
        // Once the write has succeeded no id is still unstored, so both sets are emptied. If
        // storeIncremental throws, neither set is cleared and the next flush covers the same ids.
        cleanupIds.clear()
        val didNotStore = webView as SparseBooleanArray
        didNotStore.clear()
    }

    /**
     * Appends failed events to the stored failed_analytics_events array; an empty batch leaves
     * storage unchanged.
     */
    fun storeFailedEvents(eventArray: JSONArray) {
        if (eventArray.length() == 0) return

        val configMgr = eventQueue as com.amazon.aps.ads.util.adview.i
        var existing = configMgr.m()
        val maxSize = 1000
        // The list is trimmed only when more than 1000 events are already stored. It then keeps
        // the stored indices from the new batch size up to 999: 1005 stored and 10 new keeps
        // indices 10 to 999 (990 events), and appending the 10 makes 1000.
        if (existing.length() > maxSize) {
            val trimmed = JSONArray()
            for (j in (eventArray.length() until maxSize)) {
                trimmed.put(existing.get(j))
            }
            existing = trimmed
        }
        for (i in 0 until eventArray.length()) {
            existing.put(eventArray.get(i))
        }
        configMgr.w("failed_analytics_events", existing.toString())
    }

    // Rebuilds the period-to-timeline map from the queued periods and the three tracked ones,
    // each key added at most once.
    fun collectTransitions(timeline: Timeline) {
        // The builder starts empty on each call. networkClient is replaced only after build, so
        // addEntry can still read the previous map for its fallbacks while the new one is filled.
        val scMeteredUnmeteredBuilder = FrozenMaps.builder<PeriodKey, Timeline>()
        @Suppress("UNCHECKED_CAST")
        val periods = eventQueue as FrozenList<PeriodKey?>
        // With no queued periods, cacheStore, sdkContext and webView are added in that order,
        // skipping any key for which the i.e check against an earlier one is true.
        if (periods.isEmpty()) {
            addEntry(scMeteredUnmeteredBuilder, cacheStore as PeriodKey?, timeline)
            if (!com.facebook.appevents.i.e(
                    sdkContext as PeriodKey?,
                    cacheStore as PeriodKey?
                )
            ) {
                addEntry(scMeteredUnmeteredBuilder, sdkContext as PeriodKey?, timeline)
            }
            if (!com.facebook.appevents.i.e(webView as PeriodKey?, cacheStore as PeriodKey?) &&
                !com.facebook.appevents.i.e(webView as PeriodKey?, sdkContext as PeriodKey?)
            ) {
                addEntry(scMeteredUnmeteredBuilder, webView as PeriodKey?, timeline)
            }
        } else {
            for (t in 0 until periods.size) {
                addEntry(scMeteredUnmeteredBuilder, periods[t], timeline)
            }
            // With queued periods, webView's key is added after them unless the list already
            // contains it.
            if (!periods.contains(webView as PeriodKey?)) {
                addEntry(scMeteredUnmeteredBuilder, webView as PeriodKey?, timeline)
            }
        }

        val activeTransitions = scMeteredUnmeteredBuilder.build()
        networkClient = activeTransitions
    }

    /**
     * Null keys are ignored. A key whose uid is in the new timeline maps to that timeline;
     * otherwise the previous map in networkClient supplies the entry, and a key found in neither
     * is left out.
     */
    fun addEntry(
        bldr: FrozenMapBuilder<PeriodKey, Timeline>,
        fragment: PeriodKey?,
        timeline: Timeline,
    ) {
        if (fragment == null) return

        if (timeline.indexOfPeriod(fragment.uid) != -1) {
            bldr.put(fragment, timeline)
        } else {
            // Fall back to the timeline stored for this period earlier.
            @Suppress("UNCHECKED_CAST")
            val state = (networkClient as FrozenMap<PeriodKey, Timeline>)[fragment]
            if (state != null) {
                bldr.put(fragment, state)
            }
        }
    }

    /**
     * Builds the common request parameters for analytics posts from the device id, the stored user
     * id and email, any legacy event id and the platform state's extra params.
     */
    fun buildEventParams(): HashMap<String, String?> {
        val map = HashMap<String, String?>()
        val deviceId = (sessionStore as android.support.v4.media.g).t()
        val userStore = sdkContext as UserStore
        val userId = userStore.userId()
        val config = eventQueue as com.amazon.aps.ads.util.adview.i
        val legacyIds = (config.c as KeyValueStore).getValue("legacy_event_ids")
        // A user id with no entry in the stored map yields an empty legacy id.
        val legacyId: String? = if (!M.p(legacyIds) && com.facebook.appevents.g.o(legacyIds)) {
            JSONObject(legacyIds).optString(userId, "")
        } else {
            ""
        }
        map["did"] = deviceId
        // id takes the legacy id and falls back to the device id when the M.p check on the legacy
        // id is true.
        map["id"] = if (!M.p(legacyId)) legacyId else deviceId
        map["timestamp"] = System.currentTimeMillis().toString()
        if (M.r(userId)) {
            map["uid"] = userId
        }
        val email = userStore.read("userEmail")
        if (M.r(email)) {
            map["email"] = email
        }
        // Extra params are filled by state.fill and merged after the base keys, so an extra param
        // with the same name overrides did, id, timestamp, uid or email. platform-id is set last
        // and always wins.
        val state = networkClient as PlatformState
        @Suppress("UNCHECKED_CAST")
        val extraParams = state.extraParams as HashMap<String, String?>
        state.fill(extraParams)
        map.putAll(extraParams)
        map["platform-id"] = config.p()
        return map
    }

    /**
     * Pushes the screen, max, current and default rectangles to the page's mraidbridge in one
     * script, then fires a size-change event with the current size. For example, a current
     * Rect(10, 20, 110, 220) is sent as position 10,20,100,200 and size 100,200.
     */
    fun injectScreenMetrics(screenMetrics: MetricsProvider) {
        val scaleAndDimensions = sizeToString(screenMetrics.screenRect as Rect)
        val viewPortSize = sizeToString(screenMetrics.maxRect as Rect)
        val startArea = screenMetrics.currentRect as Rect
        runJavascript(
            "\n                mraidbridge.setScreenSize(" + scaleAndDimensions +
                ");\n                mraidbridge.setMaxSize(" + viewPortSize +
                ");\n                mraidbridge.setCurrentPosition(" + rectToString(startArea) +
                ");\n                mraidbridge.setDefaultPosition(" + rectToString(screenMetrics.defaultRect as Rect) +
                ")\n            "
        )
        runJavascript("mraidbridge.notifySizeChangeEvent(" + sizeToString(startArea) + ")")
    }

    fun notifyError(
        action: C_2,
        message: String,
    ) {
        // JSONObject.quote turns both values into quoted, escaped string literals, so quotes or
        // backslashes in the message stay inside the argument.
        runJavascript("mraidbridge.notifyErrorEvent(${JSONObject.quote(action.a)}, ${JSONObject.quote(message)})")
    }

    /**
     * takeAppLaunchEvents removes the stored array, so the array is written back on every path,
     * including the full one. At 1000 or more events the new launch is not added; otherwise it is
     * appended as {"ts": l, "t": "a"}.
     */
    fun recordAppLaunch(l: Long) {
        val appStartArray: JSONArray = takeAppLaunchEvents()

        val eventCountLimit = appStartArray.length()
        val storage = eventQueue as com.amazon.aps.ads.util.adview.i
        if (eventCountLimit >= 1000) {
            storage.w("app_launch_events", appStartArray.toString())
            return
        }

        try {
            val newEvent = JSONObject()
            newEvent.put("ts", l)
            newEvent.put("t", "a")
            appStartArray.put(newEvent)
        } catch (e: Exception) {
            k_2.q(
                "analyticsMngr",
                "Error in adding app launch event to existing array",
                e
            )
        }

        storage.w("app_launch_events", appStartArray.toString())
    }

    /**
     * Reads and clears the stored launch array under the instance lock. A missing value yields an
     * empty array. A parse failure is logged, returns an empty array and leaves the stored value
     * in place, because removal happens only after parsing.
     */
    @Synchronized
    fun takeAppLaunchEvents(): JSONArray {
        var result = JSONArray()
        try {
            val config = eventQueue as com.amazon.aps.ads.util.adview.i
            val rawValue = (config.c as KeyValueStore).getValue("app_launch_events")

            if (!M.p(rawValue)) {
                result = JSONArray(rawValue)
                val prefs = (eventQueue as com.amazon.aps.ads.util.adview.i).c as KeyValueStore
                val pe = prefs.preferences.edit()
                pe.remove("app_launch_events")
                // A failed commit is retried once; the second result is not checked.
                if (!pe.commit()) {
                    pe.commit()
                }
            }
        } catch (e: Exception) {
            k_2.q(
                "analyticsMngr",
                "Error in getting stored app launch events",
                e
            )
        }
        return result
    }

    /**
     * The script is loaded into the J_2 in webView as a javascript: URL.
     */
    fun runJavascript(js: String) {
        var js = js
        js = "javascript:$js"
        (webView as J_2).loadUrl(js)
    }

    fun afterTask(task: Task<Any?>): Task<*> {
        return task.continueWith(
            androidx.arch.core.executor.a_2(1),
            G_2(this, 28)
        )
    }

    /**
     * Lookup only; unlike getOrCreateId, this never assigns an id.
     */
    fun getExperiment(namestring: String): CachedContent? {
        @Suppress("UNCHECKED_CAST")
        val idsByName = sessionStore as HashMap<String, CachedContent>
        return idsByName[namestring]
    }

    fun getOrCreateId(namestring: String): CachedContent {
        @Suppress("UNCHECKED_CAST")
        val idsByName = sessionStore as HashMap<String, CachedContent>
        var e = idsByName[namestring]
        if (e == null) {
            @Suppress("UNCHECKED_CAST")
            val namesById = eventQueue as SparseArray<String?>

            // Keep ids small by taking one past the highest id in use.
            val len = namesById.size()
            var id = if (len == 0) 0 else namesById.keyAt(len - 1) + 1

            // SparseArray keeps its keys sorted, so keyAt(len - 1) is the largest: ids {0, 1, 4}
            // give 5. The scan below runs only when that sum wraps past Int.MAX_VALUE; with ids
            // {0, 1, 3} it stops at 2.
            if (id < 0) {
                // Overflow: take the lowest id that is not in use, starting at 0.
                id = 0
                while (id < len && id == namesById.keyAt(id)) {
                    id++
                }
            }

            // A new entry starts with empty metadata, goes into both maps, is marked as not yet
            // stored until the next flush, and is reported to the storage through onUpdate.
            e = CachedContent(id, namestring, ContentMetadata.EMPTY)
            idsByName[namestring] = e
            namesById.put(id, namestring)
            val didNotStore = webView as SparseBooleanArray
            didNotStore.put(id, true)
            (cacheStore as IndexStorage).onUpdate(e)
        }
        return e
    }

    /**
     * Loads the name and id maps that the other index methods work on. Both storages are
     * initialized with the same key. Data comes from the new storage unless it does not exist
     * while an old storage with data does; in that case the old data is loaded and written fully
     * to the new one. Any old storage is then deleted and cleared from sdkContext, so a later call
     * skips it.
     */
    @Throws(IOException::class)
    fun initialize(namekey: Long) {
        val newStore = cacheStore as IndexStorage
        newStore.initialize(namekey)

        val oldStore = sdkContext as IndexStorage?
        oldStore?.initialize(namekey)

        @Suppress("UNCHECKED_CAST")
        val idsByName = sessionStore as HashMap<String, CachedContent>
        @Suppress("UNCHECKED_CAST")
        val namesById = eventQueue as SparseArray<String?>

        if (newStore.exists() || oldStore == null || !oldStore.exists()) {
            newStore.load(idsByName, namesById)
        } else {
            // The old store has values and the new one has none, so copy them all over.
            (sdkContext as IndexStorage).load(idsByName, namesById)
            newStore.storeFully(idsByName)
        }

        if (oldStore != null) {
            oldStore.delete()
            sdkContext = null
        }
    }

    fun removeIfUnused(namestring: String) {
        @Suppress("UNCHECKED_CAST")
        val idsByName = sessionStore as HashMap<String, CachedContent>
        val e = idsByName[namestring]
        if (e != null && e.spans.isEmpty() && e.ranges.isEmpty()) {
            // Nothing is held under this key any more, so the entry can go.
            idsByName.remove(namestring)
            val didNotStore = webView as SparseBooleanArray
            val id = e.id
            val found = didNotStore[id]
            (cacheStore as IndexStorage).onRemove(e, found)
            @Suppress("UNCHECKED_CAST")
            val namesById = eventQueue as SparseArray<String?>
            if (found) {
                // "found" == "did not store": it is set to true when the id is created
                // and cleared by the next flush.
                namesById.remove(id)
                didNotStore.delete(id)
            } else {
                // Otherwise, need to make sure the name<->id mapping is removed in the next flush.
                namesById.put(id, null)
                val cleanupIds = networkClient as SparseBooleanArray
                cleanupIds.put(id, true)
            }
        }
    }

    companion object {
        // Returns "left,top,width,height".
        @JvmStatic
        fun rectToString(visibilityLimitedRatio: Rect): String {
            return visibilityLimitedRatio.left.toString() + "," +
                    visibilityLimitedRatio.top + "," +
                    visibilityLimitedRatio.width() + "," +
                    visibilityLimitedRatio.height()
        }

        @JvmStatic
        fun sizeToString(size: Rect): String {
            // Width and height only, as "width,height".
            return size.width().toString() + "," + size.height()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readMap(stream: DataInputStream): ContentMetadata {
            val size: Int = stream.readInt()
            val map = HashMap<String, ByteArray>()
            for (i in 0 until size) {
                val key: String = stream.readUTF()
                val valueSize: Int = stream.readInt()
                // A negative length cannot be a valid size, so the read fails with an IOException.
                if (valueSize < 0) {
                    throw IOException(Strings.withNumber(valueSize, "Invalid value size: "))
                }
                val maxChunk: Int = 10 * 1024 * 1024 // Do not allocate more than 10M at one time.
                var chunkSize: Int = Math.min(valueSize, maxChunk)
                var chunk: ByteArray = MediaUtil.EMPTY_BYTES
                var dataRead: Int = 0
                // The buffer grows by at most 10 MiB per step, so a corrupt large length reaches
                // end of stream and readFully throws before everything is allocated at once. For
                // example, 25 MiB is read as 10, 10 and 5 MiB. A length of 0 skips the loop and
                // stores MediaUtil.EMPTY_BYTES.
                while (dataRead != valueSize) {
                    chunk = Arrays.copyOf(chunk, dataRead + chunkSize)
                    stream.readFully(chunk, dataRead, chunkSize)
                    dataRead += chunkSize
                    chunkSize = Math.min(valueSize - dataRead, maxChunk)
                }

                // If a key appears twice in the stream, the later value replaces the earlier one.
                map[key] = chunk
            }

            return ContentMetadata(map)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeMap(map: ContentMetadata, stream: DataOutputStream) {
            val entries = map.data.entries
            stream.writeInt(entries.size)
            for (entry in entries) {
                stream.writeUTF(entry.key as String)
                val data = entry.value as ByteArray
                stream.writeInt(data.size)
                stream.write(data)
            }
        }

        /**
         * Builds an event with the stored log text, if any, and with the custom and internal keys
         * attached as sorted key-value lists.
         */
        @JvmStatic
        fun enrichEvent(
            matchFilterEvent: Event,
            reportPacket: LogManager,
            settings: UserDataStore,
            logAddedEvents: Map<*, *>,
        ): Event {
            val builder = matchFilterEvent.toBuilder()
            val customData = (reportPacket.log as LogStore).readText()
            if (customData != null) {
                builder.log = EventLog(customData)
            } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "No log data to include with this event.", null)
            }

            val customKeys = settings.customKeys as KeysHolder
            val plusTemplate: Map<*, *>
            // Without event-specific keys, the stored custom keys are used as they are.
            if (logAddedEvents.isEmpty()) {
                plusTemplate = ((customKeys.ref as AtomicMarkableReference<*>).reference as KeyStore).keys()
            } else {
                val localEvents = ((customKeys.ref as AtomicMarkableReference<*>).reference as KeyStore).keys()
                val mergedLogTags = HashMap<Any?, Any?>(localEvents)

                // At most 64 keys are kept; new keys beyond that are counted and skipped.
                var overflowCount = 0
                for (entry in logAddedEvents.entries) {
                    val key = KeyStore.trim(1024, entry.key as String)
                    // Keys and values go through KeyStore.trim with 1024. Once 64 keys are
                    // present, an existing key is still updated: with 64 stored keys, {known: x,
                    // fresh: y} updates known and counts fresh as one ignored.
                    if (mergedLogTags.size >= 64 && !mergedLogTags.containsKey(key)) {
                        overflowCount = overflowCount + 1
                        continue
                    }
                    mergedLogTags[key] = KeyStore.trim(1024, entry.value as String)
                }
                if (overflowCount > 0) {
                    Log.w(
                        "FirebaseCrashlytics",
                        "Ignored $overflowCount keys when adding event specific keys. Maximum allowable: 1024",
                        null
                    )
                }
                plusTemplate = Collections.unmodifiableMap(mergedLogTags)
            }

            val listedMetaData = toSortedList(plusTemplate)
            val additionalData = toSortedList(
                (((settings.internalKeys as KeysHolder).ref as AtomicMarkableReference<*>).reference as KeyStore).keys()
            )
            // The app section is rebuilt only when either list has entries; its other fields are
            // copied from the original event.
            if (!listedMetaData.isEmpty() || !additionalData.isEmpty()) {
                val builderDefn = matchFilterEvent.app
                builder.app = AppSection(
                    builderDefn.execution,
                    listedMetaData,
                    additionalData,
                    builderDefn.background,
                    builderDefn.process,
                    builderDefn.processes,
                    builderDefn.mode
                )
            }
            return builder.build()
        }

        /**
         * Turns each rollout assignment into an assignment record. A null variant id, rollout id,
         * parameter key or parameter value throws NullPointerException, and with no assignments
         * the original event is returned.
         */
        @JvmStatic
        fun addVariants(
            eventMessage: Event,
            reportPacket: UserDataStore,
        ): BaseEvent {
            val variants = (reportPacket.rollouts as RolloutsHolder).assignments()
            val fb = ArrayList<Any?>()
            for (i in 0 until variants.size) {
                val variant = variants[i] as RolloutAssignment
                val builder = AssignmentBuilder()
                val b = variant as Rollout
                val variantId = b.variantId ?: throw NullPointerException("Null variantId")
                val rolloutId = b.rolloutId ?: throw NullPointerException("Null rolloutId")
                builder.variant = Variant(rolloutId, variantId)
                builder.parameterKey = b.parameterKey ?: throw NullPointerException("Null parameterKey")
                builder.parameterValue = b.parameterValue ?: throw NullPointerException("Null parameterValue")
                builder.templateVersion = b.templateVersion
                builder.setMask = builder.setMask or 1
                fb.add(builder.build())
            }

            if (fb.isEmpty()) {
                return eventMessage
            }

            val eventBuilder = eventMessage.toBuilder()
            eventBuilder.rollouts = Assignments(fb)
            return eventBuilder.build()
        }

        @JvmStatic
        fun toSortedList(map: Map<*, *>): List<KeyValue> {
            val newList = ArrayList<KeyValue>()
            newList.ensureCapacity(map.size)
            for (entry in map.entries) {
                val key = entry.key as String? ?: throw NullPointerException("Null key")
                val value = entry.value as String? ?: throw NullPointerException("Null value")
                newList.add(KeyValue(key, value))
            }

            Collections.sort(newList, SortRule(16))
            return Collections.unmodifiableList(newList)
        }

        /**
         * Wires a manager for the crash-report methods. sessionStore gets a new EventCollector,
         * eventQueue a ReportStore, networkClient a ReportSender over a JSON transport, webView
         * the LogManager, cacheStore the UserDataStore passed as webView, and sdkContext the
         * IdentityManager; authListener stays null.
         */
        @JvmStatic
        fun create(
            context: Context,
            sdkContext: IdentityManager,
            networkClient: UserDataStore,
            product: AppInfo,
            eventQueue: LogManager,
            webView: UserDataStore,
            webClient: Options,
            screenMetrics: MetricsProvider,
            executor: Options,
            routingService: SettingsSource,
            routingInfrastructure: WorkerPool,
        ): ReportingManager {
            val sessionStore = EventCollector(
                context,
                sdkContext,
                product,
                webClient,
                screenMetrics
            )

            val cacheStore = ReportStore(networkClient, screenMetrics, routingService)

            val rateLimitedFirehose = ReportSender.serializer
            DeliveryRuntime.init(context)
            val transportFactory = DeliveryRuntime.get().newFactory(
                Endpoint(
                    ReportSender.endpointStart,
                    ReportSender.endpointEnd
                )
            )
                .transport(
                    "FIREBASE_CRASHLYTICS_REPORT",
                    Format("json"),
                    ReportSender.encoder
                )
            val transport =
                ReportQueue(
                    transportFactory,
                    screenMetrics.settings(),
                    executor
                )
            // This local shadows the networkClient parameter, which ReportStore has already
            // received above.
            val networkClient = ReportSender(
                transport
            )

            val configMgr = ReportingManager()
            configMgr.sessionStore = sessionStore
            configMgr.eventQueue = cacheStore
            configMgr.networkClient = networkClient
            configMgr.webView = eventQueue
            configMgr.cacheStore = webView
            configMgr.sdkContext = sdkContext

            return configMgr
        }

        // True when the key refers to the given period and, while an ad plays, to the same ad;
        // otherwise to content with the same next ad group.
        @JvmStatic
        fun matchesState(
            it: PeriodKey,
            imageLoader: Any?,
            isLoadingEnabled: Boolean,
            iconWidth: Int,
            height: Int,
            duration: Int,
        ): Boolean {
            // The uid is compared with ==, so a null key uid matches a null imageLoader, which
            // findActiveState passes when the timeline is empty.
            val sameObject = it.uid == imageLoader

            if (!sameObject) return false
            // For example, while ad group 2 index 0 plays, a key with adGroup 2 and adIndex 0
            // matches. During content, a key with adGroup -1 and nextAdGroup 3 matches when
            // duration is 3.
            val isAccessAllowed = it.adGroup
            return (isLoadingEnabled && isAccessAllowed == iconWidth &&
                        it.adIndex == height) ||
                    (!isLoadingEnabled && isAccessAllowed == -1 &&
                            it.nextAdGroup == duration)
        }

        @JvmStatic
        fun findActiveState(
            currentState: Player,
            previousActives: FrozenList<PeriodKey?>,
            lastRecorded: PeriodKey?,
            period: Period,
        ): PeriodKey? {
            val clock = currentState as PlayerImpl
            val timeline = clock.timeline()
            val localTime = clock.currentPeriodIndex()
            val basicInfo: Any? = if (timeline.isEmpty()) null else timeline.uidOfPeriod(localTime)
            // The content position is converted with MediaUtil.convertTime and shifted by the
            // period's offset before the ad-group lookup.
            val basicInfoIndex = if (clock.playingAd() || timeline.isEmpty()) -1 else timeline.period(
                localTime,
                period,
                false
            ).adGroupAfter(MediaUtil.convertTime(clock.contentPosition()) - period.positionOffset)
            for (i in 0 until previousActives.size) {
                val candidate = previousActives.get(i) as PeriodKey
                if (matchesState(candidate, basicInfo, clock.playingAd(), clock.adGroup(), clock.adIndex(), basicInfoIndex)) {
                    return candidate
                }
            }

            // With no queued periods, fall back to the last recorded one.
            return if (previousActives.isEmpty()) {
                if (lastRecorded != null &&
                    matchesState(lastRecorded, basicInfo, clock.playingAd(), clock.adGroup(), clock.adIndex(), basicInfoIndex)
                ) lastRecorded else null
            } else {
                null
            }
        }

        @JvmStatic
        fun sendEvents(manager: ReportingManager, events: JSONArray, isRetry: Boolean): Int {
            val config = manager.eventQueue as com.amazon.aps.ads.util.adview.i
            var status = 200
            if (events.length() != 0) {
                try {
                    k_2.o(
                        "analyticsMngr",
                        if (isRetry) "Syncing failed analytics events" else "Syncing analytics events",
                        null
                    )
                    val params = manager.buildEventParams()
                    params["e"] = events.toString()
                    val requestConfig = android.support.v4.media.g(
                        20,
                        com.facebook.appevents.g.b(manager.sessionStore as android.support.v4.media.g, config.p()),
                        params
                    )
                    // The URL is built from the stored host and domain values.
                    status = Request(
                        manager.cacheStore as HttpClient,
                        "https://api." + (config.c as KeyValueStore).getValue("host") + "/events/v1/" +
                            (config.c as KeyValueStore).getValue("domain") + "/websdk/",
                        1
                    ).execute(requestConfig).status
                    // On a first attempt, any status outside 200 to 299 saves the batch for a
                    // later retry. A failed retry is not saved again, so the same batch is not
                    // stored twice.
                    if ((status < 200 || status >= 300) && !isRetry) {
                        manager.storeFailedEvents(events)
                    }
                } catch (e: HSRootApiException) {
                    k_2.q("analyticsMngr", "Failed to send the events", e)
                    if (!isRetry) {
                        manager.storeFailedEvents(events)
                    }
                    throw e
                }
            }
            return status
        }
    }
}
