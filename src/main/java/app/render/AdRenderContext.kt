package app.render

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.webkit.WebView
import app.device.AppIdProvider
import app.device.DeviceInfoSource
import app.hardware.DeviceTypeFactory
import app.layout.LayoutChangeListener
import app.model.DeviceType
import app.serialization.SettingsDeserializer
import app.settings.CachedSettings
import app.settings.SettingsCache
import app.task.BackgroundJob
import app.util.dpToPx
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject

/**
 * Holds device information, rect scaling state, cached settings access
 * and the render view cleanup. Which part is filled depends on how the
 * instance was created.
 */
class AdRenderContext() : t_2, DeviceInfoSource {

    /** Application context used to scale rects */
    lateinit var appCtx: Context

    lateinit var rootRect: Rect
    lateinit var rootScaledRect: Rect
    lateinit var viewRect: Rect
    lateinit var viewScaledRect: Rect
    lateinit var visibleRect: Rect
    lateinit var visibleScaledRect: Rect
    lateinit var screenRect: Rect
    lateinit var screenScaledRect: Rect

    /** Source of the cached settings JSON */
    lateinit var cache: SettingsCache

    /** Turns the cached settings JSON into [CachedSettings] */
    lateinit var cacheDeserializer: SettingsDeserializer

    /**
     * The currently cached settings for Crashlytics behavior.
     */
    lateinit var settingsRef: AtomicReference<CachedSettings>

    /** View whose layout listener is removed on [destroy] */
    lateinit var webView: WebView

    /** Job cancelled on [destroy] */
    var scaleListener: BackgroundJob? = null

    /** Layout listener removed from [webView] on [destroy] */
    var checklistEvaluator: LayoutChangeListener? = null

    private lateinit var deviceTypeLazy: Lazy<DeviceType>
    private lateinit var deviceNameLazy: Lazy<String>
    private lateinit var deviceBrandLazy: Lazy<String>
    private lateinit var userAgentLazy: Lazy<String>
    private lateinit var appIdLazy: Lazy<String>

    /** Device type (e.g., phone, tablet) */
    override val deviceType: DeviceType
        get() = deviceTypeLazy.value

    /** Device name */
    override val deviceName: String
        get() = deviceNameLazy.value

    /** Device brand */
    override val deviceBrand: String
        get() = deviceBrandLazy.value

    /** Device model */
    override lateinit var deviceModel: String

    /** Device ID */
    override lateinit var deviceId: String

    /** Platform name */
    override lateinit var platformName: String

    /** OS version */
    override lateinit var osVersion: String

    /** User agent string */
    override val userAgent: String
        get() = userAgentLazy.value

    /** Application ID */
    override val appId: String
        get() = appIdLazy.value

    /**
     * Mode 4 collects device information; any other mode prepares rect scaling.
     */
    constructor(context: Context, mode: Int) : this() {
        // Each mode sets a separate group of lateinit fields. Reading a field the chosen mode
        // skipped throws UninitializedPropertyAccessException.
        when (mode) {
            4 -> {
                // Null Build fields become empty strings, so the derived strings never contain
                // "null".
                val brand = Build.BRAND ?: ""
                val model = Build.MODEL ?: ""
                val buildId = Build.ID ?: ""
                val release = Build.VERSION.RELEASE ?: ""
                // With PUBLICATION, concurrent first reads may each run the initializer, but every
                // reader sees the first published value.
                deviceTypeLazy = lazy(LazyThreadSafetyMode.PUBLICATION) {
                    DeviceTypeFactory().create(model, context)
                }
                // This lambda reads deviceBrand and deviceModel, which are assigned further down.
                // Lazy evaluation delays that read until after construction. With brand "" and
                // model "X", " X" is trimmed to "X".
                deviceNameLazy = lazy(LazyThreadSafetyMode.PUBLICATION) {
                    "$deviceBrand $deviceModel".trim()
                }
                deviceBrandLazy = lazy(LazyThreadSafetyMode.PUBLICATION) { brand }
                deviceModel = model
                deviceId = buildId
                platformName = "Android"
                osVersion = release
                // With model "X" and release "14", this yields "X; Android 14".
                userAgentLazy = lazy(LazyThreadSafetyMode.PUBLICATION) {
                    "$deviceModel; $platformName $osVersion"
                }
                appIdLazy = lazy(LazyThreadSafetyMode.PUBLICATION) {
                    AppIdProvider().get()
                }
            }
            else -> {
                appCtx = context.applicationContext
                rootRect = Rect()
                rootScaledRect = Rect()
                viewRect = Rect()
                viewScaledRect = Rect()
                visibleRect = Rect()
                visibleScaledRect = Rect()
                screenRect = Rect()
                screenScaledRect = Rect()
            }
        }
    }

    /**
     * The current settings, may be null if not loaded.
     */
    fun getSettings(): CachedSettings? = settingsRef.get()

    /**
     * Load cached settings from [SettingsCache], handling expiry logic.
     * Behavior 2 skips the cache lookup, behavior 3 ignores expiry.
     */
    fun loadCachedSettings(cacheBehavior: Int): CachedSettings? {
        var settings: CachedSettings? = null
        try {
            // Behavior 2 returns before cache or cacheDeserializer is touched, so neither has to
            // be set for it.
            if (cacheBehavior == 2) {
                return null
            }
            val settingsJson = cache.readJson()
            if (settingsJson == null) {
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "No cached settings data found.", null)
                }
                return null
            }

            val cachedSettings = cacheDeserializer.parseSettings(settingsJson)
            // This line runs only after parsing succeeded.
            logJsonMessage("Loaded cached settings: ", settingsJson)

            val currentTimestamp = System.currentTimeMillis()

            // Check if the cached settings have expired.
            if (cacheBehavior != 3 && cachedSettings.expiresAt < currentTimestamp) {
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Cached settings have expired.", null)
                }
                return null
            }

            settings = cachedSettings
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "Returning cached settings.", null)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get cached settings", e)
        }
        return settings
    }

    /**
     * Cancels the job and removes the layout listener from the view.
     */
    override fun destroy() {
        // webView must be initialized, otherwise destroy throws after the job is already
        // cancelled.
        scaleListener?.cancel(null)
        webView.removeOnLayoutChangeListener(checklistEvaluator)
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"

        @JvmStatic
        fun logJsonMessage(message: String, json: JSONObject) {
            // The message is concatenated even when debug logging is disabled.
            val logMessage = message + json.toString()
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, logMessage, null)
            }
        }
    }

    /**
     * Scales a given [Rect] to pixels and writes the result into a result [Rect].
     */
    fun scaleRectToPixels(inputRect: Rect, outputRect: Rect) {
        // This needs an instance built with a mode other than 4, because appCtx is set only there.
        // All four input values are read before outputRect is written, so both arguments may be
        // the same Rect.
        val ctx = appCtx
        val left = inputRect.left.toFloat().dpToPx(ctx)
        val top = inputRect.top.toFloat().dpToPx(ctx)
        val right = inputRect.right.toFloat().dpToPx(ctx)
        val bottom = inputRect.bottom.toFloat().dpToPx(ctx)
        outputRect.set(left, top, right, bottom)
    }
}
