/*
 * Boots the app's process-wide services and keeps remote-config state that the rest of the game
 * reads. On creation it installs multidex and publishes the instance and context through the
 * companion. It then starts a remote-config fetch, loads bundled defaults, installs the help desk,
 * registers a default monitoring core and finally builds the tagged remote logger.
 * applyRemoteConfig runs under lock and turns fetched values into split JSON, ad point configs and
 * a compact JSON summary, which getAdsPointConfig and readers of remoteConfigJson consume.
 * logError and logCikEvent only reach the remote logger once onCreate has assigned datadogLogger
 * at its very end.
 */
package com.renririo.freecell.solitaire

import callables.ConfigCallable
import callbacks.MessageFactory
import common.LogHelper
import components.LogsConfig
import configdata.ConfigFetchResult
import core.CoreImpl
import core.CoreLogger
import core.FeatureCore
import corefeature.FeatureScopeImpl
import defaults.DefaultsReader
import diagnostics.SdkLog
import executors.DirectExecutor
import fallback.DefaultImpl
import features.LogsModule
import handlers.LogHandler
import handlers.RemoteLogHandler
import helpdesk.HelpdeskInstaller
import app.leaderboard.AdPointConfig
import app.leaderboard.JsonParser
import listeners.TaskCompleteListener
import app.core.TaggedHolder
import logmessages.LogMessages
import monitoring.MonitoringSdk
import monitoring.SdkMessages
import parts.Component
import platform.PlatformApp
import remote.BoardLayout
import remote.ConfigComponent
import sampling.RateSampler
import sdkconfig.SdkConfig
import settings.FetchSettings
import targets.LogTarget

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.support.multidex.MultiDex
import android.util.Log

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.helpshift.HelpshiftInstallException
import com.helpshift.UnsupportedOSVersionException
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import java.nio.charset.Charset
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

import org.json.JSONException
import org.json.JSONObject

open class GS60_Android_Application : Application() {

    /**
     * instance and appContext are lateinit, so reading them before onCreate has set them throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var instance: GS60_Android_Application
        lateinit var appContext: Context
        @JvmField
        var datadogLogger: TaggedHolder? = null

        @JvmStatic
        fun trackAdjustEvent(token: String?) {
            // A null token is ignored; otherwise one event carrying that token is sent.
            token?.let {
                Adjust.trackEvent(AdjustEvent(it))
            }
        }

        @JvmStatic
        fun logCikEvent(statusCode: Int, cikId: String?) {
            // Does nothing until onCreate has set datadogLogger; after that cikId must be non-null
            // or the !! throws. The status code becomes the user id as a string, e.g. 403 and
            // "abc" give user "403" with extra {cik=abc}, overwriting the "0" values set during
            // onCreate.
            if (datadogLogger != null) {
                val userId = statusCode.toString()
                val extraInfo = Collections.unmodifiableMap(hashMapOf("cik" to cikId!!))
                MonitoringSdk.getInstance(null).setUserInfo(userId, null, null, extraInfo)
            }
        }

        @JvmStatic
        fun logError(message: String) {
            Log.e("GS60", message)
            // Logcat always gets the message, but it is forwarded at ERROR level with no throwable
            // and no attributes only once datadogLogger is set, so errors raised earlier in
            // onCreate reach logcat alone.
            datadogLogger?.let {
                TaggedHolder.log(it, Log.ERROR, message, null, emptyMap<String, Any?>())
            }
        }
    }

    /**
     * Guards adsPointConfigs, splitConfigs and remoteConfigJson while applyRemoteConfig rebuilds
     * them; getAdsPointConfig takes the same lock, so it never sees a half-applied update.
     */
    @JvmField
    val lock = Any()
    /**
     * Stays "{}" until the first applyRemoteConfig call rebuilds it.
     */
    @JvmField
    var remoteConfigJson = "{}"
    /**
     * Only the keys of this map are looked up in the fetched config; its values are not read in
     * this class.
     */
    @JvmField
    var remoteConfigKeys = HashMap<String, Any>()
    /**
     * Keyed by the part of the config key after "ads_point_config_"; entries are replaced per name
     * but never removed here.
     */
    @JvmField
    val adsPointConfigs = HashMap<String, AdPointConfig>()
    /**
     * Cleared and refilled on every apply with the parsed JSON of each listed key that has an
     * integer split_id.
     */
    @JvmField
    val splitConfigs = HashMap<String, JSONObject>()
    @JvmField
    var firebaseAnalytics: FirebaseAnalytics? = null

    fun getAdsPointConfig(name: String): AdPointConfig? {
        synchronized(lock) {
            return adsPointConfigs[name]
        }
    }

    fun applyRemoteConfig(remoteConfig: BoardLayout?) {
        synchronized(lock) {
            // remoteConfig must be non-null, or the !! throws before any state changes.
            val res = remoteConfig!!.getAll()
            // Cleared first so keys that vanish or stop parsing also drop out of remoteConfigJson.
            splitConfigs.clear()

            // First pass: each value must be JSON text with an integer split_id, so {"split_id":3}
            // is kept while {"split_id":"3"} or {"split_id":3.5} is logged and skipped.
            for (key in remoteConfigKeys.keys) {
                val value = res[key]
                if (value == null) {
                    logError("[RC] invalid get value: $key in configs: ${res.keys}")
                    continue
                }
                try {
                    val jsonStr = value.asString()
                    val json = JSONObject(jsonStr)
                    if (!json.has("split_id")) {
                        logError("[RC] invalid parse json config: $key split_id is not found")
                        continue
                    }
                    if (json.opt("split_id") !is Int) {
                        logError("[RC] invalid parse json config: $key split_id is not an integer")
                        continue
                    }
                    splitConfigs[key] = json
                } catch (e2: JSONException) {
                    logError("[RC] invalid parse json config: $key value: $value exception: ${e2.message}")
                }
            }

            // Second pass over the same keys; prefixed keys build ad point configs whether or not
            // they passed the split_id check above.
            for (key in remoteConfigKeys.keys) {
                val value = res[key]
                if (value == null) continue

                if (key.startsWith("ads_point_config_")) {
                    val name = key.substring("ads_point_config_".length)
                    val bytes = value.asString().toByteArray(Charset.defaultCharset())

                    // A null parse result skips this name and leaves any earlier config for it in
                    // place.
                    val jsonNode = JsonParser().parseInput(0, bytes.size, bytes)
                    if (jsonNode == null) {
                        logError("[RC] invalid parse json ads point: $name value: $value")
                        continue
                    }
                    // The old sequenceIndex is carried into the new config so a refresh keeps its
                    // position instead of restarting at 0.
                    var index = 0
                    if (adsPointConfigs.containsKey(name)) {
                        index = adsPointConfigs[name]!!.sequenceIndex
                    }
                    val adPointConfig = AdPointConfig()
                    adPointConfig.sequence = IntArray(65)
                    adPointConfig.load(key, jsonNode, index)
                    adsPointConfigs[name] = adPointConfig
                }
            }

            // Third pass writes name:split_id pairs joined by ", ", e.g. keys a with split 1 and b
            // with split 2 give {"a":1, "b":2}; order follows HashMap iteration.
            val jsonString = StringBuffer()
            jsonString.append("{")
            var first = true
            for (name in splitConfigs.keys) {
                val data = splitConfigs[name]
                if (first) {
                    first = false
                } else {
                    jsonString.append(", ")
                }
                jsonString.append("\"")
                    .append(name)
                    .append("\"")
                    .append(":")
                    .append(data!!.optInt("split_id"))
            }
            jsonString.append("}")
            remoteConfigJson = jsonString.toString()
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs here, before onCreate, so classes in secondary dex files can be loaded during the
        // rest of startup.
        MultiDex.install(this)
    }

    @Suppress("UNCHECKED_CAST")
    final override fun onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/renririo/freecell/solitaire/GS60_Android_Application;->onCreate()V")
        DexBridge.appClassOnCreateBefore(this)
        super.onCreate()
        // Published before any service starts, so callbacks reached during the remaining setup can
        // use instance and appContext.
        instance = this
        appContext = applicationContext

        // Must come before getInstance below, which looks up the config component.
        PlatformApp.initialize(appContext)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        firebaseAnalytics!!.a.zzb("is_development", "false")

        val dc = PlatformApp.getInstance().get(ConfigComponent::class.java) as ConfigComponent
        val ra = dc.getDefault()
        val settingsBuilder = FetchSettings()
        // A zero minimum interval lets fetches go out without waiting; the value is copied into a
        // second settings object that is the one passed on.
        settingsBuilder.minimumFetchInterval = 0L
        val settings = FetchSettings()
        settings.minimumFetchInterval = settingsBuilder.minimumFetchInterval
        // The returned task is not awaited, so startup continues while ConfigCallable runs on the
        // config executor.
        com.google.android.gms.tasks.Tasks.call(ra.executor, ConfigCallable(4, ra, settings))
        val clientDefaultsJson = DefaultsReader.read(ra.context)

        val fetchResultBuilder = ConfigFetchResult.newBuilder()
        try {
            fetchResultBuilder.configs = JSONObject(clientDefaultsJson)
            val fetchResult = fetchResultBuilder.build()
            // TaskCompleteListener(4, this, ra) is attached on both paths, after the defaults are
            // cached or, when they are not valid JSON, to an already finished task, so its
            // follow-up runs either way.
            ra.defaultsCache.put(fetchResult).onSuccessTask(
                DirectExecutor.INSTANCE,
                io.bidmachine.media3.extractor.ts.f(20)
            ).addOnCompleteListener(TaskCompleteListener(4, this, ra))
        } catch (e3: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e3)
            com.google.android.gms.tasks.Tasks.forResult<Void>(null).addOnCompleteListener(
                TaskCompleteListener(4, this, ra)
            )
        }

        val helpshiftConfig = HashMap<String, Any?>()
        helpshiftConfig["notificationChannelId"] = "NotificationChannel_com.renririo.freecell.solitaire"
        helpshiftConfig["enableInAppNotification"] = true
        // Install failures are logged and swallowed so the rest of startup still runs.
        try {
            HelpdeskInstaller.install(this, helpshiftConfig)
        } catch (e4: UnsupportedOSVersionException) {
            logError("[Helpshift] Android OS versions prior to Lollipop (< SDK 21) are not supported.")
        } catch (e5: HelpshiftInstallException) {
            logError("[Helpshift] Install exception: ${e5.toString()}")
        }

        val site = SdkConfig.defaultCore
        val env = emptyMap<String, Any>()
        val datadogConfig = SdkConfig(site, "<DATADOG_CLIENT_TOKEN>", "prod", "", null, false, env)

        val ctx = appContext
        val sdkCore = MonitoringSdk.registry

        // Locking the registry makes the existence check and the later insert one step, so two
        // callers cannot both register "_dd.sdk_core.default".
        synchronized(sdkCore) {
            if ((sdkCore.d as Map<String, Any?>)["_dd.sdk_core.default"] != null) {
                LogHelper.log(SdkLog.logger, 4, LogTarget.USER, SdkMessages.alreadyInitialized, null, false, 56)
            } else {
                val lowestPriority = "null/${site.site.siteName}"
                val storage = MonitoringSdk.hashGenerator.generate(lowestPriority)

                // With no storage id, nothing is registered and setup moves on.
                if (storage == null) {
                    LogHelper.log(SdkLog.logger, 5, LogTarget.USER, SdkMessages.idGenerationFailed, null, false, 56)
                } else {
                    val sdkCoreBuilder = CoreImpl(ctx, storage, "_dd.sdk_core.default")

                    sdkCoreBuilder.initialize(datadogConfig)

                    val sdkCoreInstance = sdkCoreBuilder.getCoreFeature()

                    // Persistence is prepared before the core is put in the registry.
                    sdkCoreInstance.persistence.prepare()

                    val cores = sdkCore.d as MutableMap<String, Any?>
                    // Checked again before the insert so an entry already present is logged
                    // instead of overwritten.
                    if (cores.containsKey("_dd.sdk_core.default")) {
                        val log = MessageFactory("_dd.sdk_core.default", 6)
                        LogHelper.log(sdkCore.c as CoreLogger, 4, LogTarget.USER, log, null, false, 56)
                    } else {
                        cores["_dd.sdk_core.default"] = sdkCoreBuilder
                    }
                }
            }
        }

        val cikId = "0"
        val extraInfo = Collections.unmodifiableMap(hashMapOf("cik" to cikId))
        // User "0" with cik "0" stays in place until logCikEvent is called.
        MonitoringSdk.getInstance(null).setUserInfo("0", null, null, extraInfo)

        val logsConfig = LogsConfig()
        val featureCore = MonitoringSdk.getInstance(null) as FeatureCore
        // The logs module is registered and then looked up again by the name "logs"; a null lookup
        // leads to the fallback handler below.
        featureCore.registerFeature(LogsModule(featureCore, logsConfig))

        val logsCore = MonitoringSdk.getInstance(null) as FeatureCore
        val context = logsCore.getFeature("logs")
        val logsFeature: LogsModule? = context?.let {
            (it as FeatureScopeImpl).feature as LogsModule
        }

        // When the feature is present, entries go through its data writer with a RateSampler of
        // 100; otherwise featureMissing is logged and DefaultImpl(8) becomes the handler.
        val lf: LogHandler = if (100f > 0f && logsFeature != null) {
            val entryFactory = Component("mdxfreecell")
            val dataWriter = logsFeature.dataWriter
            val sampler = RateSampler(100f)
            RemoteLogHandler("mdx", entryFactory, logsCore, dataWriter, true, true, sampler, -1)
        } else {
            LogHelper.log(logsCore.getInternalLogger(), 5, LogTarget.USER, LogMessages.featureMissing, null, false, 56)
            DefaultImpl(8)
        }

        val logger = TaggedHolder(lf)

        try {
            val jsonObj = JSONObject()
            jsonObj.put("environment", "Prod")
            jsonObj.put("is_release", true)
            // A missing package gives version number 0 instead of aborting.
            val v = try {
                appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                0
            }
            jsonObj.put("number", v)
            jsonObj.put("version", "4.67.7")
            (logger.attributes as ConcurrentHashMap<String, Any>)["build"] = jsonObj

            // build, device and os are stored as JSONObjects in the logger's attribute map, which
            // this code casts to ConcurrentHashMap.
            val deviceObj = JSONObject()
            deviceObj.put("model", Build.MODEL)
            (logger.attributes as ConcurrentHashMap<String, Any>)["device"] = deviceObj

            val osObj = JSONObject()
            osObj.put("family", "Android")
            osObj.put("version", "Android " + Build.VERSION.RELEASE)
            (logger.attributes as ConcurrentHashMap<String, Any>)["os"] = osObj
        } catch (e: JSONException) {
            // A JSON failure only drops the attributes not yet stored; the logger is still
            // assigned below.
            logError("[Datadog] logger JSONException: ${e.toString()}")
        }
        // Assigned last, so the companion helpers forward only to a fully configured logger.
        datadogLogger = logger
    }
}
