/*
 * Dispatches Android Handler messages to one of several behaviors, chosen by the integer kind
 * fixed at construction, and casts the stored target to the type that behavior expects. Kind 2
 * drives a codec wrapper: it queues plain or secure input buffers and opens a condition on
 * request. It records the first failure in the wrapper's shared pending-error slot instead of
 * throwing. Kind 0 runs under the target's stateLock, and kind 1 runs behind a CrashGuard check.
 * Any other kind treats what 3 as a session update and launches a coroutine for it, while
 * unmatched messages fall through to the base Handler.
 */
package app.leaderboard

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import app.codec.MediaCodecWrapper
import app.codec.QueuedInput
import app.context.SessionContext
import app.coroutines.CoroutineScopes
import app.crashguard.CrashGuard
import app.sessions.SessionUpdateCoroutine
import com.renririo.freecell.solitaire.GS60_Android_Main

class EventHandler : Handler {
    /**
     * Selects the branch in handleMessage; the two typed constructors fix it at 3 and 2, while the
     * generic one lets the caller pass any value and a target of the matching type.
     */
    @JvmField val kind: Int
    @JvmField val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Session update messages are always handled on the main thread.
     */
    constructor(b: SessionContext) : super(Looper.getMainLooper()) {
        this.kind = 3
        this.target = b
    }

    /**
     * Codec work runs on whichever looper the caller passes in.
     */
    constructor(b: MediaCodecWrapper, looper: Looper) : super(looper) {
        this.kind = 2
        this.target = b
    }

    /**
     * Each buffer message carries a pooled QueuedInput that is recycled after the call whether or
     * not queueing failed, so the sender must not touch it afterwards; what 2 and unknown codes
     * carry no input and recycle nothing.
     */
    private fun handleCodecMessage(message: Message) {
        val wrapper = target as MediaCodecWrapper
        var queued: QueuedInput? = null
        when (message.what) {
            0 -> {
                val input = message.obj as QueuedInput
                queued = input
                try {
                    wrapper.codec.queueInputBuffer(input.index, 0, input.size, input.presentationTimeUs, input.flags)
                } catch (e: RuntimeException) {
                    // only the first recorded error is kept
                    val error = wrapper.pendingError
                    // The loop ends once the swap succeeds or some error is already stored, so a
                    // later error never replaces an earlier one: if A is stored first, B's
                    // compareAndSet fails, get() is non-null, and B is dropped.
                    while (!error.compareAndSet(null, e) && error.get() == null) {
                    }
                }
            }
            1 -> {
                val input = message.obj as QueuedInput
                queued = input
                try {
                    // Secure queueing is serialized across all wrappers through the class-level
                    // lock; plain queueing at what 0 takes no lock.
                    synchronized(MediaCodecWrapper.lock) {
                        wrapper.codec.queueSecureInputBuffer(input.index, 0, input.cryptoInfo, input.presentationTimeUs, input.flags)
                    }
                } catch (e: RuntimeException) {
                    val error = wrapper.pendingError
                    while (!error.compareAndSet(null, e) && error.get() == null) {
                    }
                }
            }
            // Wakes threads blocked on the wrapper's condition; since the looper handles messages
            // in order, this happens only after every input posted before it was processed.
            2 -> wrapper.condition.open()
            else -> {
                val error = wrapper.pendingError
                // An unknown code is stored as an error whose message is the code, e.g. what 7
                // gives "7".
                val e = IllegalStateException(message.what.toString())
                while (!error.compareAndSet(null, e) && error.get() == null) {
                }
            }
        }
        if (queued != null) {
            MediaCodecWrapper.recycle(queued)
        }
    }

    override fun handleMessage(message: Message) {
        when (kind) {
            0 -> {
                val v = target as GS60_Android_Main
                // The whole dispatch holds the target's stateLock, so it waits for any other
                // holder and blocks them while a dialog is shown or finish runs.
                synchronized(v.stateLock) {
                    when (message.what) {
                        1 -> (message.obj as AlertDialog.Builder).show()
                        // Codes 2, 8 and 9 do no work: they throw NullPointerException when obj is
                        // null and ClassCastException otherwise, on the handler's thread.
                        2 -> {
                            if (message.obj == null) {
                                throw NullPointerException()
                            }
                            throw ClassCastException()
                        }
                        4 -> v.finish()
                        8 -> {
                            if (message.obj == null) {
                                throw NullPointerException()
                            }
                            throw ClassCastException()
                        }
                        9 -> {
                            if (message.obj == null) {
                                throw NullPointerException()
                            }
                            throw ClassCastException()
                        }
                        else -> super.handleMessage(message)
                    }
                }
            }
            1 -> {
                // Once CrashGuard reports this handler as crashing, the message is ignored; any
                // throwable from the work is handed to CrashGuard instead of propagating.
                if (!CrashGuard.isCrashing(this)) {
                    try {
                        if (!CrashGuard.isCrashing(this)) {
                            try {
                                val v = target as com.facebook.login.m_2
                                // Only a message whose what equals the target's i field is
                                // handled; others are dropped silently.
                                if (message.what == v.i) {
                                    val result = message.data
                                    val b2 = result.getString("com.facebook.platform.status.ERROR_TYPE")
                                    // A reply carrying an error type is forwarded as null,
                                    // otherwise the whole bundle is forwarded; either way the
                                    // service is then unbound, and an IllegalArgumentException
                                    // from unbinding is ignored.
                                    if (b2 != null) {
                                        v.d(null as Bundle?)
                                    } else {
                                        v.d(result)
                                    }
                                    try {
                                        v.b.unbindService(v)
                                    } catch (e: IllegalArgumentException) {
                                    }
                                }
                            } catch (e: Throwable) {
                                CrashGuard.handle(this, e)
                            }
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handle(this, e)
                    }
                }
            }
            2 -> {
                handleCodecMessage(message)
            }
            else -> {
                if (message.what == 3) {
                    val data = message.data
                    // Falls back to the empty string both when there is no bundle and when the key
                    // is missing, so the coroutine always gets a non-null string.
                    var extras: String? = ""
                    if (data != null) {
                        extras = data.getString("SessionUpdateExtra")
                        if (extras == null) {
                            extras = ""
                        }
                    }
                    Log.d("SessionLifecycleClient", "Session update received.")
                    val v = target as SessionContext
                    // The update is processed asynchronously in the scope tied to the session
                    // context, and handleMessage returns at once.
                    CoroutineScopes.launch(CoroutineScopes.scope(v), null, 0, SessionUpdateCoroutine(extras.toString(), null), 3)
                } else {
                    Log.w("SessionLifecycleClient", "Received unexpected event from the SessionLifecycleService: $message")
                    super.handleMessage(message)
                }
            }
        }
    }
}
