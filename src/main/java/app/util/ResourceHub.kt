/*
 * Implements several unrelated interfaces on top of two untyped slots, state and config, and each
 * constructor fills them for one use. Each method casts the slots to the types it expects, so a
 * method works only on an instance built with matching contents; otherwise the cast throws. The
 * uses are a bitmap memory cache, a codec adapter factory, a file provider, rollout parsing from
 * settings, sampling by rate, a network-info holder and poller start and stop control.
 */
package app.util

import android.graphics.Bitmap
import android.media.MediaCodec
import android.os.HandlerThread
import android.util.Log
import caching.BoundedCache
import caching.CacheEntry
import caching.CachedValue
import caching.StrongCache
import caching.WeakCache
import codec.CodecAdapterFactory
import codec.CodecConfiguration
import codecadapter.AsyncCodecAdapter
import coil.memory.MemoryCache
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.moloco.sdk.internal.publisher.nativead.k_2
import configstore.SettingsResult
import configstore.SettingsStore
import diagnostics.ErrorSource
import diagnostics.ExecutionContext
import files.FileOps
import io.bidmachine.media3.exoplayer.mediacodec.c_2
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.security.SecureRandom
import java.util.HashMap
import java.util.concurrent.ScheduledThreadPoolExecutor
import app.billing.InternalLogger
import netinfo.NetworkInfoHolder
import network.NetworkInfoSource
import org.json.JSONException
import polling.ParamHolder
import retry.QueueHolder
import rollouts.RandomParam
import rollouts.RolloutBuilder
import rollouts.RolloutEntry
import sampling.VariantGame
import settings.SdkSettings
import storage.FileOrchestrator
import support.NetworkInfoReceiver
import tracing.TraceSections

open class ResourceHub : CodecAdapterFactory, FileOrchestrator, StrongCache, NetworkInfoSource {

    /**
     * The meaning of both slots depends on which constructor or setter filled them, and each
     * method reads them through an unchecked cast.
     */
    var state: Any? = null
    var config: Any? = null

    constructor()

    /**
     * For shouldSample: state holds the rate, and config holds a lazy holder that creates its
     * SecureRandom only on first use.
     */
    constructor(sampleRate: Float) {
        this.state = VariantGame(sampleRate, 0)
        this.config = lazy { SecureRandom() }
    }

    /**
     * For writableFile: state is the target file, and config is the context passed to
     * parent-directory creation.
     */
    constructor(file: File?, internalLogger: ExecutionContext) {
        this.state = file
        this.config = internalLogger
    }

    /**
     * Kind 4 stores a 512-byte in-memory buffer in state and a data stream writing into it in
     * config. Any other kind stores an empty HashMap and leaves config null.
     */
    constructor(kind: Int, flag: Boolean) {
        when(kind){
            4 -> {
                val arrayOutputStream = ByteArrayOutputStream(512)
                this.state = arrayOutputStream
                this.config = DataOutputStream(arrayOutputStream)
            } else -> {
            this.state = HashMap<Any, Any>()
            this.config = null
        }
        }
    }

    /**
     * Level 40 or above empties the cache. Levels 10 to 19 halve it, so a cache of size 300 is
     * trimmed to 150. Levels below 10 or from 20 to 39 leave it as it is.
     */
    override fun trimMemory(level: Int) {
        val cache = this.config as BoundedCache
        if (level >= 40) {
            cache.evictAll()
        } else if (10 <= level && level < 20) {
            cache.trimToSize(cache.size() / 2)
        }
    }

    /**
     * Only the bounded cache is read, and a hit returns a fresh wrapper of the stored bitmap and
     * extras.
     */
    override fun get(key: MemoryCache.Key): CachedValue? {
        val entry = (this.config as BoundedCache).get(key) as CacheEntry?
        return if (entry != null) CachedValue(entry.bitmap, entry.extras) else null
    }

    override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>) {
        val size = com.facebook.appevents.g.k(bitmap)
        val cache = this.config as BoundedCache
        // An entry that fits within maxSize goes to the bounded cache. A larger one goes to the
        // weak cache in state, after any bounded entry for the key is removed so that get cannot
        // return the older value.
        if (size <= cache.maxSize()) {
            cache.put(key, CacheEntry(bitmap, extras, size))
        } else {
            cache.remove(key)
            (this.state as WeakCache).set(key, bitmap, extras, size)
        }
    }

    override fun getNetworkInfo(): NetworkInfoHolder? {
        return this.config as NetworkInfoHolder?
    }

    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): AsyncCodecAdapter {
        // The codec is created by name and wrapped with the two handler threads taken from state
        // and config, and then the adapter is initialized with the format, surface and crypto from
        // the configuration.
        val codecName = configuration.codecInfo.name
        var adapter: AsyncCodecAdapter? = null
        var codec: MediaCodec? = null
        try {
            TraceSections.begin("createCodec:$codecName")
            codec = MediaCodec.createByCodecName(codecName)
            adapter = AsyncCodecAdapter(
                codec,
                (this.state as c_2).get() as HandlerThread,
                (this.config as c_2).get() as HandlerThread
            )
            TraceSections.end()
            AsyncCodecAdapter.initialize(adapter, configuration.format, configuration.surface, configuration.crypto)
            return adapter
        } catch (e: Exception) {
            // On failure, the adapter is released if it was built; otherwise the bare codec is
            // released if it was created. The exception is then rethrown.
            if (adapter == null) {
                codec?.release()
            } else {
                adapter.release()
            }
            throw e
        }
    }

    override fun rootDir(): File? {
        return null
    }


    override fun relatedFile(file: File?): File? {
        return null
    }


    override fun writableFile(forceNew: Boolean): File {
        val target = this.state as File
        // A target with no parent directory skips directory creation, and the stored file is
        // returned the same way each time, whatever forceNew is.
        val parentFile = target.parentFile
        if (parentFile != null) {
            FileOps.mkdirsSafely(parentFile, this.config as ExecutionContext)
        }
        return target
    }


    @Throws(FirebaseRemoteConfigClientException::class)
    open fun parseRollouts(result: SettingsResult): RandomParam {
        val rollouts = result.rolloutMetadata
        val version = result.version
        val assignments = HashSet<Any>()
        for (i in 0 until rollouts.length()) {
            try {
                val rollout = rollouts.getJSONObject(i)
                val rolloutId = rollout.getString("rolloutId")
                val parameterKeys = rollout.getJSONArray("affectedParameterKeys")
                // Only the first key is used, and a rollout listing more than one key only logs a
                // warning.
                if (parameterKeys.length() > 1) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId, parameterKeys
                        )
                    )
                }
                // An empty key array yields the empty string as the key.
                val parameterKey = parameterKeys.optString(0, "")
                // Look the value up in the active values first, then fall back to the defaults.
                val active = (this.state as SettingsStore).current()
                var parameterValue: String?
                if (active != null) {
                    // getString throws JSONException when the key is absent. That is caught and
                    // turned into null, so the lookup falls through to the defaults.
                    parameterValue = try {
                        active.entries.getString(parameterKey)
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    parameterValue = null
                }
                if (parameterValue == null) {
                    var defaultValue: String? = null
                    val defaults = (this.config as SettingsStore).current()
                    if (defaults != null) {
                        try {
                            defaultValue = defaults.entries.getString(parameterKey)
                        } catch (e: JSONException) {
                        }
                    }
                    // A key found in neither store gets "", so a key present only in the defaults
                    // takes its default value.
                    parameterValue = defaultValue ?: ""
                }
                val code = RolloutEntry.code
                val builder = RolloutBuilder()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.rolloutId = rolloutId
                val variantId = rollout.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.variantId = variantId
                if (parameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.parameterKey = parameterKey
                builder.parameterValue = parameterValue
                builder.templateVersion = version
                builder.setFields = builder.setFields or 1
                assignments.add(builder.build())
            } catch (e: JSONException) {
                // Any JSON error in any rollout aborts the whole parse, and assignments built
                // before it are discarded.
                throw FirebaseRemoteConfigClientException(
                    "Exception parsing rollouts metadata to create RolloutsState.",
                    e
                )
            }
        }
        return RandomParam(assignments)
    }


    /**
     * getNetworkInfo reads back the stored value, and the receiver in state is told of the change
     * after it is stored.
     */
    override fun setNetworkInfo(info: NetworkInfoHolder) {
        this.config = info
        (this.state as NetworkInfoReceiver).update(info)
    }


    /**
     * The rate is clamped to the range 0 to 100, and an out-of-range value is logged with its own
     * code. A rate of 0 never samples and 100 always does. Otherwise a uniform draw in [0,1) is
     * scaled by 100 and compared with the rate: with rate 25, a draw of 0.2 gives 20, which is at
     * most 25, so the result is true, and about 25% of calls return true.
     */
    open fun shouldSample(): Boolean {
        var sampleRate: Float = (this.state as VariantGame).value
        val sdkError = ErrorSource.USER
        if (sampleRate < 0.0f) {
            InternalLogger.log(
                ExecutionContext.defaultLogger, 4, sdkError,
                VariantGame(sampleRate, 1), null, false, 56
            )
            sampleRate = 0.0f
        } else if (sampleRate > 100.0f) {
            InternalLogger.log(
                ExecutionContext.defaultLogger, 4, sdkError,
                VariantGame(sampleRate, 2), null, false, 56
            )
            sampleRate = 100.0f
        }
        if (sampleRate == 0.0f) {
            return false
        }
        if (sampleRate == 100.0f) {
            return true
        }
        // The SecureRandom is created on the first call that reaches this line.
        val responseBufferLower = (this@ResourceHub.config as Lazy<*>).value as SecureRandom
        return (responseBufferLower.nextFloat()) * 100 <= sampleRate
    }

    /**
     * Locked together with stopPoller. When polling is off or push is synced, this only logs.
     * Otherwise it clears the stopped flag and schedules with 0 only when the holder is not
     * already running, so repeated starts do not schedule twice.
     */
    @Synchronized
    open fun startPoller() {
        val shouldPoll = (this@ResourceHub.config as SdkSettings).shouldPoll()
        val pushSynced = (this@ResourceHub.config as SdkSettings).isPushSynced()
        if (!shouldPoll || pushSynced) {
            k_2.o("ConvPolr", "Not starting poller, shouldPoll: $shouldPoll,  push synced: $pushSynced", null)
        } else {
            k_2.o("ConvPolr", "Starting poller.", null)
            (this@ResourceHub.state as ParamHolder).stopped = false
            if (!(this@ResourceHub.state as ParamHolder).running) {
                (this@ResourceHub.state as ParamHolder).schedule(0)
                (this@ResourceHub.state as ParamHolder).running = true
            }
        }
    }

    /**
     * Sets the stopped flag and clears the running flag, resets the delay state's current value to
     * its initial value, and empties the executor's queue of pending tasks. A failure while
     * clearing the queue is logged and not thrown.
     */
    @Synchronized
    open fun stopPoller() {
        k_2.o("ConvPolr", "Stopping poller.", null)
        (this@ResourceHub.state as ParamHolder).stopped = true
        (this@ResourceHub.state as ParamHolder).running = false
        ((this@ResourceHub.state as ParamHolder).delayState as QueueHolder).current = ((this@ResourceHub.state as ParamHolder).delayState as QueueHolder).initial
        try {
            ((this@ResourceHub.state as ParamHolder).executor as ScheduledThreadPoolExecutor).queue.clear()
        } catch (e: Exception) {
            k_2.q("PolerCntlr", "Error in clearing the polling queue.", e)
        }
    }

}
