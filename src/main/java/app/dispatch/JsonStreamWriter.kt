/*
 * Writes into whatever target it holds, and ready means something different for each kind of
 * target. With a StringBuilder, appendElement builds a comma-separated index list; with a
 * ScratchBuffer, the write methods append JSON text, quoting and escaping strings through
 * EscapeTables; with a SparseBooleanArray, put collects keys until view freezes them. The
 * synchronized methods use ready as a one-shot gate that threads wait on, and logBillingEvent
 * sends to an EventTransport target unless ready is set.
 */
package app.dispatch

import android.util.SparseBooleanArray
import app.delivery.EventTransport
import app.json.EscapeTables
import app.mediacore.Assertions
import app.mediacore.ClockSource
import app.mediacore.SparseBooleanSnapshot
import app.metadata.IndexVisitor
import app.metadata.IndexedItem
import app.transport.LogEvent
import app.transport.Priority
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.internal.play_billing.zzlk
import media.TypedFactory

class JsonStreamWriter : IndexVisitor, com.moloco.sdk.internal.a_2 {

    var ready: Boolean = false
    var target: Any? = null

    constructor(target: Any?) {
        this.ready = true
        this.target = target
    }

    constructor() {
        this.ready = false
        this.target = SparseBooleanArray()
    }

    constructor(@Suppress("UNUSED_PARAMETER") unused: Int) {
        this.ready = false
        this.target = ClockSource.DEFAULT
    }

    constructor(@Suppress("UNUSED_PARAMETER") unused1: Int, @Suppress("UNUSED_PARAMETER") unused2: Int) {
        this.target = null
        this.ready = false
    }

    // IndexVisitor
    override fun appendElement(iterator: IndexedItem?, index: Int) {
        // ready marks that nothing has been written yet: the first index goes in bare and later
        // ones get a ", " prefix, so 2, 5 and 7 give "2, 5, 7". Call open() before starting a new
        // list.
        val sb = target as StringBuilder
        if (ready) {
            ready = false
        } else {
            sb.append(", ")
        }
        sb.append(index)
    }

    fun open() {
        // Unlike tryOpen, this takes no lock and wakes no thread blocked in await.
        ready = true
    }

    fun close() {
        ready = false
    }

    @Synchronized
    fun tryOpen(): Boolean {
        // Only the call that flips ready to true returns true and wakes all waiters; later calls
        // return false until reset.
        if (ready) {
            return false
        } else {
            ready = true
            (this as java.lang.Object).notifyAll()
            return true
        }
    }

    @Synchronized
    @Throws(InterruptedException::class)
    fun await() {
        // The loop re-checks ready because wait can return spuriously.
        while (!ready) {
            (this as java.lang.Object).wait()
        }
    }

    @Synchronized
    fun awaitUninterruptibly() {
        // Interrupts do not end the wait; the thread's interrupt status is restored once the gate
        // opens.
        var wasInterrupted = false
        while (!ready) {
            try {
                (this as java.lang.Object).wait()
            } catch (_: InterruptedException) {
                wasInterrupted = true
            }
        }
        if (wasInterrupted) {
            Thread.currentThread().interrupt()
        }
    }

    @Synchronized
    fun reset() {
        ready = false
    }

    fun view(): SparseBooleanSnapshot {
        // view sets ready, so any later put or a second view fails checkState.
        Assertions.checkState(!ready)
        ready = true
        return SparseBooleanSnapshot(target as SparseBooleanArray)
    }

    fun put(key: Int) {
        Assertions.checkState(!ready)
        (target as SparseBooleanArray).append(key, true)
    }

    @Synchronized
    fun isReady(): Boolean = ready

    fun writeString(value: String) {
        // Raw text only: no quotes or escaping are added.
        val sb = target as ScratchBuffer
        sb.appendText(value)
    }

    fun writeChar(value: Char) {
        val sb = target as ScratchBuffer
        sb.ensureCapacity(sb.size, 1)
        // storage is read only after growing, because ensureCapacity can replace the array.
        val storage = sb.storage as CharArray
        storage[sb.size++] = value
    }

    fun writeByte(value: Byte) {
        val sb = target as ScratchBuffer
        // Integers are written as their decimal text.
        sb.appendText(value.toLong().toString())
    }

    fun writeShort(value: Short) {
        val sb = target as ScratchBuffer
        sb.appendText(value.toLong().toString())
    }

    fun writeInt(value: Int) {
        val sb = target as ScratchBuffer
        sb.appendText(value.toLong().toString())
    }

    fun writeLong(value: Long) {
        val sb = target as ScratchBuffer
        sb.appendText(value.toString())
    }

    // Writes the value in quotes; characters flagged in EscapeTables are escaped.
    fun writeEscapedString(value: String) {
        val sb = target as ScratchBuffer
        val length = value.length
        // This reserves room for both quotes and the text: with size 4 and a 3-character value,
        // the quotes land at 4 and 8, the text at 5..7, and size ends at 9.
        sb.ensureCapacity(sb.size, length + 2)
        val storage = sb.storage as CharArray
        val offset = sb.size

        val writePosition = offset + 1
        storage[offset] = '"'
        val valueLength = value.length
        // Fast path: copy the value unescaped, then scan it; if no character is flagged, only the
        // closing quote is added.
        value.toCharArray(storage, writePosition, 0, valueLength)
        val endPosition = writePosition + valueLength

        var index = writePosition
        var node: Int
        while (index < endPosition) {
            val c = storage[index]
            if (c.code < EscapeTables.escapeMarkers.size && EscapeTables.escapeMarkers[c.code] != 0.toByte()) {
                // From the first flagged character on, the source string is re-read and storage is
                // overwritten from that position, since escapes lengthen the output. Flag 1 writes
                // the table's escape string, any other nonzero flag writes a backslash plus the
                // flag as a char, and every other character is copied as is. sb.storage is re-read
                // after each ensureCapacity.
                for (escapeIndex in (index - writePosition) until value.length) {
                    sb.ensureCapacity(index, 2)
                    val escChar = value[escapeIndex]
                    if (escChar.code < EscapeTables.escapeMarkers.size) {
                        val flag = EscapeTables.escapeMarkers[escChar.code]
                        if (flag != 0.toByte()) {
                            if (flag == 1.toByte()) {
                                val escapeSeq = EscapeTables.escapeStrings[escChar.code]!!
                                sb.ensureCapacity(index, escapeSeq.length)
                                val buf = sb.storage as CharArray
                                escapeSeq.toCharArray(buf, index, 0, escapeSeq.length)
                                index += escapeSeq.length
                                sb.size = index
                            } else {
                                val buf = sb.storage as CharArray
                                node = index + 1
                                buf[index] = '\\'
                                index = node + 1
                                buf[node] = flag.toInt().toChar()
                                sb.size = index
                            }
                        } else {
                            node = index + 1
                            (sb.storage as CharArray)[index] = escChar
                            index = node
                        }
                    } else {
                        node = index + 1
                        (sb.storage as CharArray)[index] = escChar
                        index = node
                    }
                }

                sb.ensureCapacity(index, 1)
                (sb.storage as CharArray)[index] = '"'
                sb.size = index + 1
                return
            }
            index++
        }

        // The local storage reference is still current here because the scan path never grows the
        // buffer.
        storage[endPosition] = '"'
        sb.size = endPosition + 1
    }

    /**
     * No whitespace is written, so both indentation calls do nothing.
     */
    fun indent() {}

    fun unindent() {}

    fun logBillingEvent(log: zzlk?) {
        // When ready is set, the event is dropped.
        if (ready) {
            zze.zzl("BillingLogger", "Skipping logging since initialization failed.")
            return
        }
        // Any Throwable raised while building or sending the event is caught and reported with a
        // message instead of reaching the caller.
        try {
            val i = LogEvent(log, Priority.DEFAULT, null)
            val appInfo = target as EventTransport
            appInfo.send(i, TypedFactory(13))
        } catch (_: Throwable) {
            zze.zzl("BillingLogger", "logging failed.")
        }
    }
}
