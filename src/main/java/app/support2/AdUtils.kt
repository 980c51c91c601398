/*
 * Standalone helpers that turn ad payloads and config JSON into app objects. All but one of the
 * extension functions on C_2 look up one entry by a fixed index and, when it exists, build a
 * template whose tracker comes from wrapTracker. parseAdConfig reads a JSONObject into a
 * SlaveDownloadHolder. cacheAsset takes such a holder, deletes older cached versions, and then
 * either hands the cached file to its callback or downloads it. The remaining functions are
 * independent factories and parsers.
 */
package app.support2

import ads.render.RenderUtils
import android.content.Context
import android.content.pm.PackageManager
import android.support.v4.media.g
import android.util.Base64
import android.view.View
import android.view.ViewParent
import androidx.core.view.ViewCompat
import arrays.ArrayUtils
import assets.AssetCache
import assets.SlaveDownloadHolder
import assets.ThresholdParser
import callbacks.ActionSupplier
import callbacks.ContextViewFactory
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.moloco.sdk.internal.publisher.nativead.ui.templates.m_2
import com.moloco.sdk.internal.publisher.nativead.ui.templates.n_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.B_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.C_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.a_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.z
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.k_2
import coroutines.PlaybackStateEvent
import download.AssetDownloader
import io.bidmachine.media3.common.G_2
import io.ktor.utils.io.ByteBufferChannel
import java.io.File
import java.lang.reflect.Type
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import keyvalues.KeyValuePair
import kotlin.NoWhenBranchMatchedException
import kotlin.reflect.KClass
import kotlin.reflect.KType
import lazyinit.LazyMode
import lazyinit.LazyValue
import lazyinit.PublicationLazyValue
import lazyinit.SynchronizedLazyValue
import lazyinit.Uninitialized
import lazyinit.UnsafeLazyValue
import org.json.JSONException
import org.json.JSONObject
import renderer.AltRenderer
import renderer.DefaultRenderer
import renderer.RenderContext
import safety.SafeGuard
import tracking.TrackerWrapper
import typeinfo.ReifiedTypeAdapter
import userinfo.NetworkInfoHolder

/**
 * ByteBuffer.wrap shares content rather than copying it, and the buffer spans the whole array from
 * index 0 to its size.
 */
fun toBuffer(content: ByteArray): ByteBufferChannel {
    val length = content.size
    val companion = ByteBufferChannel.j
    return ByteBufferChannel(java.nio.ByteBuffer.wrap(content, 0, length))
}

/**
 * Returns a wrapper only when the tracker's c is non-null. The template builders below pass this
 * possibly-null result straight through.
 */
fun wrapTracker(tracker: B_2, contextViewFactory: ContextViewFactory): TrackerWrapper? {
    val trackingUrl = tracker.c
    return if (trackingUrl != null) TrackerWrapper(3, contextViewFactory, tracker) else null
}

/**
 * Unlike the other builders, this one always attaches a TrackerWrapper when the entry at index 8
 * exists, without checking its c.
 */
fun C_2.buildClickTarget(contextViewFactory: ContextViewFactory): g? {
    val textAsset = a[8]
    return if (textAsset != null) {
        g(10, textAsset.d, TrackerWrapper(4, contextViewFactory, textAsset))
    } else {
        null
    }
}

fun createNativeAd(
    context: Context,
    adm: String,
    scope: PlaybackStateEvent,
    externalLinkHandler: d0_2,
    persistentTransport: k_2?,
    impressionTrackingUrlTransformer: ContextViewFactory
): a_2 {
    return a_2(context, adm, scope, externalLinkHandler, persistentTransport, impressionTrackingUrlTransformer)
}

/**
 * Returns null for a null json, or when use_case, asset_uri, version_id or thresholds is missing
 * or has the wrong type, because those getters throw and the exception is swallowed below.
 * rules_uri is optional and defaults to null.
 */
fun parseAdConfig(json: JSONObject?): SlaveDownloadHolder? {
    var result: SlaveDownloadHolder? = null
    if (json != null) {
        try {
            val useCase = json.getString("use_case")
            val assetUri = json.getString("asset_uri")
            val rulesUri = json.optString("rules_uri", null as String?)
            val versionId = json.getInt("version_id")
            val parser = ThresholdParser
            val jsonArray = json.getJSONArray("thresholds")
            // Unparsable entries stay 0; any other failure is reported and yields no thresholds
            val thresholds: FloatArray? = if (!SafeGuard.isCrashing(ThresholdParser::class.java)) {
                try {
                    // When SafeGuard.isCrashing reports true for the class or for the object,
                    // parsing is skipped and thresholds stay null, but the holder is still built.
                    if (!SafeGuard.isCrashing(parser) && jsonArray != null) {
                        try {
                            // An entry whose getString throws JSONException keeps its default 0f.
                            // A NumberFormatException from toFloat leaves the loop and reaches the
                            // handler below, so the whole array becomes null; for example,
                            // ["0.5","abc"] yields null rather than [0.5, 0].
                            val values = FloatArray(jsonArray.length())
                            val length = jsonArray.length()
                            for (i in 0 until length) {
                                try {
                                    values[i] = jsonArray.getString(i).toFloat()
                                } catch (ignored: JSONException) {
                                }
                            }
                            values
                        } catch (e: Throwable) {
                            SafeGuard.handleThrowable(parser, e)
                            null
                        }
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    SafeGuard.handleThrowable(ThresholdParser::class.java, e)
                    null
                }
            } else {
                null
            }
            result = SlaveDownloadHolder(useCase, assetUri, rulesUri, versionId, thresholds)
        } catch (ignored: Exception) {
        }
    }
    return result
}

fun C_2.buildHeaderTemplate(contextViewFactory: ContextViewFactory): m_2? {
    val titleAsset = b[0]
    return if (titleAsset != null) {
        m_2(titleAsset.d, wrapTracker(titleAsset, contextViewFactory))
    } else {
        null
    }
}

/**
 * Each top-level value must be an object with a non-empty k. For example,
 * {"seg":{"k":"a,b","v":"x"}} registers KeyValuePair("seg", "x", ["a", "b"]). Non-object values
 * and entries without k are skipped, and a missing v becomes an empty string because optString
 * defaults to "".
 */
fun registerKeyValues(json: JSONObject) {
    for (key in json.keys()) {
        val inner = json.optJSONObject(key) ?: continue
        val k = inner.optString("k")
        val v = inner.optString("v")
        if (k.isEmpty()) continue
        KeyValuePair.registry().add(KeyValuePair(key, v, k.split(",")))
    }
}

/**
 * Only type 1 selects AltRenderer; 0 and every other value fall back to DefaultRenderer.
 */
fun createByType(type: Int): RenderUtils {
    return if (type != 0) {
        if (type != 1) {
            DefaultRenderer()
        } else {
            AltRenderer()
        }
    } else {
        DefaultRenderer()
    }
}

fun C_2.buildRatingTemplate(contextViewFactory: ContextViewFactory): n_2? {
    val textAsset = a[7]
    return textAsset?.let {
        // If d isn't a number, the rating is 0f; for example, "4.5" gives 4.5f and "n/a" gives 0f.
        n_2(it.d.toFloatOrNull() ?: 0f, wrapTracker(it, contextViewFactory))
    }
}

fun C_2.buildBodyTemplate(contextViewFactory: ContextViewFactory): m_2? {
    val textAsset = a[5]
    return if (textAsset != null) {
        m_2(textAsset.d, wrapTracker(textAsset, contextViewFactory))
    } else {
        null
    }
}

fun cacheAsset(holder: SlaveDownloadHolder, list: ArrayList<*>) {
    val assetCacheDir = AssetCache.directory()
    val versionId = holder.versionId
    val useCase = holder.useCase
    if (assetCacheDir != null) {
        val files = assetCacheDir.listFiles()
        if (files != null && files.isNotEmpty()) {
            for (current in files) {
                val name = current.name
                val str = "${useCase}_${versionId}"
                // Remove files of older versions of the same use case
                val isMatch = name.startsWith(useCase) && !name.startsWith(str)
                if (isMatch) {
                    current.delete()
                }
            }
        }
    }
    val file = File(AssetCache.directory(), "${useCase}_${versionId}")
    val assetUri = holder.assetUri
    val callback = G_2(list, 18)
    // An existing file for the current version goes to the callback at once, with no download.
    // Otherwise AssetDownloader writes to that path and reports through the same callback.
    if (file.exists()) {
        callback.a(file)
    } else {
        AssetDownloader(assetUri, file, callback).execute()
    }
}

fun C_2.buildCtaTemplate(contextViewFactory: ContextViewFactory): m_2? {
    val imageEntry = c[4]
    return if (imageEntry != null) {
        m_2(imageEntry.d, wrapTracker(imageEntry, contextViewFactory))
    } else {
        null
    }
}

/**
 * Hashes each signature with SHA1, Base64-encodes the digest and joins the results with colons.
 * Returns an empty string if the package isn't found or SHA1 is unavailable.
 */
fun getAppSignatureHash(ctx: Context): String {
    return try {
        val signatures = ctx.packageManager.getPackageInfo(ctx.packageName, 64).signatures!!
        val sb = StringBuilder()
        val messageDigest = MessageDigest.getInstance("SHA1")
        for (signature in signatures) {
            messageDigest.update(signature.toByteArray())
            // digest() also resets the MessageDigest, so each signature is hashed on its own
            // rather than cumulatively.
            sb.append(Base64.encodeToString(messageDigest.digest(), 0))
            sb.append(":")
        }
        if (sb.isNotEmpty()) {
            // Drops the trailing colon, so two signatures give "A:B" and none give "".
            sb.setLength(sb.length - 1)
        }
        sb.toString()
    } catch (ignored: PackageManager.NameNotFoundException) {
        ""
    } catch (ignored: NoSuchAlgorithmException) {
        ""
    }
}

/**
 * The synchronized and publication variants are filled in field by field and start out holding
 * Uninitialized, while the unsafe variant takes the initializer through its constructor.
 */
fun createLazyByMode(mode: LazyMode, initializer: ActionSupplier): LazyValue {
    return when (mode) {
        LazyMode.UNSAFE -> UnsafeLazyValue(initializer)
        LazyMode.SYNCHRONIZED -> {
            val lazyValue = SynchronizedLazyValue()
            lazyValue.initializer = initializer
            lazyValue.value = Uninitialized
            lazyValue
        }
        LazyMode.PUBLICATION -> {
            val lazyValue = PublicationLazyValue()
            lazyValue.initializer = initializer
            lazyValue.value = Uninitialized
            lazyValue
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

fun createUnsafeLazy(initializer: ActionSupplier): UnsafeLazyValue {
    return UnsafeLazyValue(initializer)
}

/**
 * Does nothing unless the config is present and wide. Sums ViewCompat.k over every ancestor that
 * is a View, stopping at the first parent that isn't; for example, ancestors contributing 2f and
 * 3f give 5f. refresh() runs only when that total differs from the stored offset, so repeated
 * calls with an unchanged total don't refresh.
 */
fun updateParentOffset(view: View, renderContext: RenderContext) {
    val config = renderContext.state.config
    if (config != null && config.isWide) {
        var parent: ViewParent? = view.parent
        var aggregateOffset = 0f
        while (parent is View) {
            aggregateOffset += ViewCompat.k(parent)
            parent = parent.parent
        }
        if (renderContext.state.offset != aggregateOffset) {
            renderContext.state.offset = aggregateOffset
            renderContext.refresh()
        }
    }
}

fun createTypeAdapter(reifiedType: Type, kClass: KClass<*>?, kType: KType?): ReifiedTypeAdapter {
    return ReifiedTypeAdapter(reifiedType, kClass, kType)
}

/**
 * id, name and email become null when absent. Every entry whose key isn't in reservedKeys is
 * copied into extras as its raw JsonElement. IllegalStateException, NumberFormatException and
 * NullPointerException are rethrown as JsonParseException, with the cause kept.
 */
fun parseUserInfo(json: JsonObject): NetworkInfoHolder {
    return try {
        val id = json.get("id")?.getAsString()
        val name = json.get("name")?.getAsString()
        val email = json.get("email")?.getAsString()
        val extras = mutableMapOf<String, Any?>()
        for ((key, value) in json.entrySet()) {
            if (!ArrayUtils.contains(NetworkInfoHolder.reservedKeys, key)) {
                extras[key] = value
            }
        }
        NetworkInfoHolder(id, name, email, extras)
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type UserInfo", e)
    } catch (e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type UserInfo", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type UserInfo", e)
    }
}
