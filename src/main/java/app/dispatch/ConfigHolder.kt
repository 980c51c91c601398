/*
 * Each constructor gives the four untyped slots their own meaning, and every method casts them for
 * that one setup, so a method works only on an instance built for it. Built from a DiskCache and a
 * CacheEntry, it is an edit session: getFile marks and creates dirty files, and commit ends the
 * edit once, both under the cache's lock. Built from a ComponentContainer, it records changes in a
 * StringTruncator and queues a TagUpdateTask only when none is pending. Other setups register a
 * local broadcast receiver, read the messaging auto-init setting once, or query a Spatializer, and
 * the companion builds a rotation matrix.
 */
package app.dispatch

import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.Spatializer
import android.opengl.Matrix
import app.audio.AudioAttrs
import app.crashreport.ComponentContainer
import app.diskcache.CacheEntry
import app.diskcache.DiskCache
import app.encoder.UndoStack
import app.events.EventHub
import app.io.IoUtils
import app.leaderboard.FeatureFlagSet
import app.mediacore.AudioUtil
import app.metadata.StringTruncator
import app.playback.PlaybackInfoHolder
import app.tasks.TagUpdateTask
import dispatch.TaskExecutor
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.facebook.FacebookSdk
import com.google.firebase.messaging.FirebaseMessaging
import okio.Path
import java.io.IOException
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.sqrt

class ConfigHolder {

    /**
     * Depending on the constructor, closed is the edit session's done flag, ensureLoaded's
     * ran-once flag, the receiver-registered flag, or the flag that chose an 8192 or 1024 line
     * limit.
     */
    var manager: Any? = null
    var closed: Boolean = false
    var owner: Any? = null

    var value: Any? = null

    constructor(type: Int) {
        init0(type)
    }

    constructor(owner: ComponentContainer, flag: Boolean) {
        this.owner = owner
        value = AtomicReference<Any?>(null)
        this.closed = flag

        val maxLineSize = if (flag) 8192 else 1024
        val stringHolder = StringTruncator(maxLineSize)
        // The mark starts false, and registerListener sets it once the truncator's contents
        // change.
        manager = AtomicMarkableReference(stringHolder, false)
    }

    constructor(profileCache: FeatureFlagSet, type: Int) {
        init1(profileCache, type)
    }

    constructor(editor: DiskCache, owner: CacheEntry) {
        this.owner = editor
        this.manager = owner
        value = BooleanArray(2)
    }

    constructor()

    @Throws(IOException::class)
    fun commit(success: Boolean) {
        val editor = owner as DiskCache
        synchronized(editor) {
            // A second commit, or a getFile after commit, throws IllegalStateException.
            check(!closed) { "editor is closed" }
            // If the entry already belongs to another editor, this one is only closed.
            if ((manager as CacheEntry).currentEditor == this) {
                DiskCache.completeEdit(editor, this, success)
            }
            closed = true
        }
    }

    @Throws(IOException::class)
    fun getFile(i: Int): Path {
        val editor = owner as DiskCache
        synchronized(editor) {
            check(!closed) { "editor is closed" }

            (value as BooleanArray)[i] = true

            // Index i was just marked written in value, which holds two flags, so i must be 0 or
            // 1.
            val path = ((manager as CacheEntry).dirtyFiles[i]) as Path
            editor.fileSystem.apply {
                // Opening and closing a sink creates an empty file, so the returned path exists
                // even if nothing is ever written to it.
                if (!exists(path)) {
                    IoUtils.closeQuietly(sink(path))
                }
            }

            return path
        }
    }

    @Synchronized
    fun ensureLoaded() {
        // The closed check runs under the same lock as the rest of the method, so the lookup and
        // any subscription happen once per instance.
        if (closed) {
            return
        }

        value = readAutoInitMetadata()
        if (value == null) {
            val listener = io.bidmachine.media3.extractor.ts.f(16)
            val misbehaving = manager as EventHub
            misbehaving.subscribe(misbehaving.defaultExecutor, listener)
        }

        closed = true
    }

    @Synchronized
    fun isAutoInitEnabled(): Boolean {
        ensureLoaded()
        // An explicit preference or manifest value wins; otherwise the answer falls back to
        // isDataCollectionEnabled().
        return value as Boolean? ?: (owner as FirebaseMessaging).a.isDataCollectionEnabled()
    }

    fun readAutoInitMetadata(): Boolean? {
        val app = (owner as FirebaseMessaging).a
        app.ensureAlive()
        val applicationContext = app.context

        val sharedPreferences = applicationContext.getSharedPreferences(
            "com.google.firebase.messaging", Context.MODE_PRIVATE
        )

        // The auto_init preference is checked before the manifest meta-data; null means neither is
        // set or the package info could not be found.
        return if (sharedPreferences.contains("auto_init")) {
            sharedPreferences.getBoolean("auto_init", false)
        } else {
            try {
                val packageManager = applicationContext.packageManager
                if (packageManager != null) {
                    val applicationInfo = packageManager.getApplicationInfo(
                        applicationContext.packageName, PackageManager.GET_META_DATA
                    )

                    if (applicationInfo != null) {
                        val bundle = applicationInfo.metaData
                        if (bundle != null && bundle.containsKey("firebase_messaging_auto_init_enabled")) {
                            applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled")
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            } catch (_: PackageManager.NameNotFoundException) {
                null
            }
        }
    }

    fun registerListener(
        componentName: String,
        componentFactory: String
    ): Boolean {
        synchronized(this) {
            val isEmpty = (manager as AtomicMarkableReference<*>).reference as StringTruncator
            // A false result from update means nothing changed, so no task is queued.
            if (isEmpty.update(componentName, componentFactory)) {
                val mapReference = manager as AtomicMarkableReference<StringTruncator>
                mapReference.set(mapReference.reference, true)
            } else {
                return false
            }
        }

        val task = TagUpdateTask(this, 29)

        val componentsMapHolder = value as AtomicReference<Any?>
        // compareAndSet puts the task into an empty slot; if it fails while the slot is non-null,
        // a task is already pending and nothing is submitted. If the slot was emptied between the
        // two reads, the loop retries.
        while (true) {
            if (componentsMapHolder.compareAndSet(null, task)) break
            if (componentsMapHolder.get() != null) return true
        }

        ((this.owner as ComponentContainer).taskExecutor as TaskExecutor).queue.submit(task)
        return true
    }

    private fun init0(t: Int) {
        when (t) {
            5 -> {
                // Type 5 holds two 16-float arrays and an UndoStack and registers nothing.
                manager = FloatArray(16)
                value = FloatArray(16)
                owner = UndoStack()
            }
            else -> {
                com.facebook.internal.l_2.l()
                val receiver = com.facebook.internal.f(this, 3)
                manager = receiver
                val broadcastManager = LocalBroadcastManager.getInstance(FacebookSdk.getApplicationContext())
                value = broadcastManager
                // closed keeps the access-token receiver from being registered twice on this
                // instance.
                if (!closed) {
                    val intentFilter = IntentFilter()
                    intentFilter.addAction("com.facebook.sdk.ACTION_CURRENT_ACCESS_TOKEN_CHANGED")
                    broadcastManager.registerReceiver(receiver, intentFilter)
                    closed = true
                }
            }
        }
    }

    private fun init1(profileCache: FeatureFlagSet, t: Int) {
        when (t) {
            4 -> {
                owner = profileCache
                com.facebook.internal.l_2.l()
                val receiver = com.facebook.internal.f(this)
                manager = receiver
                val broadcastManager = LocalBroadcastManager.getInstance(FacebookSdk.getApplicationContext())
                value = broadcastManager
                if (!closed) {
                    val intentFilter = IntentFilter()
                    intentFilter.addAction("com.facebook.sdk.ACTION_CURRENT_PROFILE_CHANGED")
                    broadcastManager.registerReceiver(receiver, intentFilter)
                    closed = true
                }
            }

            else -> {
                // Other types keep profileCache in owner and take init0's access-token branch,
                // which replaces manager and value.
                owner = profileCache
                init0(3)
            }
        }
    }

    fun canSpatialize(format: PlaybackInfoHolder, audioAttributesHolder: AudioAttrs): Boolean {
        // A 16-channel audio/eac3-joc format counts as 12 channels for the channel mask.
        val channelCount =
            if ("audio/eac3-joc" == format.mimeType && format.channelCount == 16) {
                12
            } else {
                format.channelCount
            }
        val audioFormatBuilder = AudioFormat.Builder()
            .setEncoding(2) // ENCODING_PCM_16BIT
            .setChannelMask(AudioUtil.channelMaskFor(channelCount))
        val sampleRate = format.sampleRate
        // -1 means the rate is unknown, so no sample rate is set on the format.
        if (sampleRate != -1) {
            audioFormatBuilder.setSampleRate(sampleRate)
        }
        // manager must hold a platform Spatializer for this call.
        return (this.manager as Spatializer).canBeSpatialized(
            audioAttributesHolder.toPlatform().audioAttributes as AudioAttributes,
            audioFormatBuilder.build()
        )
    }

    companion object {
        const val TYPE_DEFAULT = 0

        /**
         * Writes into dst a rotation about the y axis from src[8] and src[10], the x and z entries
         * of src's third column in column-major order, with identity everywhere else. For example,
         * 3 and 4 give length 5, cos 0.8 and sin 0.6; if both are 0, the division yields NaN.
         */
        @JvmStatic
        fun makeRotationMatrix(dst: FloatArray, src: FloatArray) {
            Matrix.setIdentityM(dst, 0)
            val length = sqrt((src[8] * src[8] + src[10] * src[10]).toDouble()).toFloat()
            val cosB = src[10] / length
            dst[0] = cosB
            val sinSource = src[8]
            dst[2] = sinSource / length
            dst[8] = -sinSource / length
            dst[10] = cosB
        }
    }
}
