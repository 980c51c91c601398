/*
 * Each constructor fixes what storage and size mean, and each method casts storage to the kind it
 * needs. As a char buffer, appendText and ensureCapacity grow the CharArray that JsonStreamWriter
 * writes into; type 8's toString reads it back, and recycle returns it to CharArrayPool. Holding a
 * LinkedHashMap of weak bitmap lists, it acts as a size-ordered bitmap cache in which size counts
 * calls until the next sweep of cleared references. Other setups serve as a lazily loaded codec
 * list, a growable LongArray, a capped list, a reference count with a callback, pile arrays, and a
 * variable-length integer reader.
 */
package app.dispatch

import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.util.Log
import app.codec.CodecListSource
import app.concurrent.TaskRunnable
import app.cards.CardRef
import app.extractor.PeekableInput
import app.imagecache.CachedValue
import app.imagecache.WeakBitmapCache
import app.imagecache.WeakEntry
import app.json.CharArrayPool
import app.leaderboard.CardPile
import app.mediacore.ParsableBytes
import coil.memory.MemoryCache
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Collections

class ScratchBuffer : CodecListSource, WeakBitmapCache {

    val type: Int

    @JvmField var storage: Any? = null
    @JvmField var size: Int = 0

    constructor(type: Int, @Suppress("UNUSED_PARAMETER") c: Char) {
        this.type = type
    }

    constructor(type: Byte, i: Int) {
        this.type = i
        // Only i chooses the role: 2 gives a list capped at 128, 7 a ParsableBytes scratch for
        // readVarLong, 10 the bitmap map, 6 no storage, and anything else a LongArray of 32.
        when (i) {
            2 -> {
                this.storage = ArrayList<Any>()
                this.size = 128
            }
            7 -> {
                this.storage = ParsableBytes(8)
            }
            10 -> {
                this.storage = LinkedHashMap<Any, Any>()
            }
            6 -> {
                this.size = 0
            }
            else -> {
                this.storage = LongArray(32)
            }
        }
    }

    constructor(i: Int, array: Array<CardRef>) {
        type = 4
        this.size = i
        storage = array
    }

    constructor(i: Int) {
        type = 3
        this.size = i
        val array = arrayOfNulls<CardPile>(i)
        this.storage = array
        for (i_ in 0 until i) {
            array[i_] = null
        }
    }

    constructor(z: Boolean, z1: Boolean) {
        type = 9
        size = if (z || z1) 1 else 0
    }

    constructor(billingResult: BillingResult, i: Int) {
        this.type = 0
        this.storage = billingResult
        this.size = i
    }


    override fun getCodecCount(): Int {
        // The codec list is loaded on first use and cached, with size passed as MediaCodecList's
        // kind; getCodecInfoAt shares the same lazy load.
        if (this.storage == null) {
            val list = MediaCodecList(this.size)
            this.storage = list.codecInfos
        }

        val infos = storage as Array<MediaCodecInfo>
        return infos.size
    }

    override fun getCodecInfoAt(i: Int): MediaCodecInfo {
        if (this.storage == null) {
            val list = MediaCodecList(this.size)
            this.storage = list.codecInfos
        }

        val infos = storage as Array<MediaCodecInfo>
        return infos[i]
    }

    override fun isRequired(string: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return capabilities.isFeatureRequired(string)
    }

    override fun secureDecodersExplicit(): Boolean {
        return true
    }

    override fun isFeatureSupported(string: String, string2: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return capabilities.isFeatureSupported(string)
    }

    fun startAt(i: Int): Int {
        // Type 3 starts with every slot null, so a pile must be stored at i before startAt or
        // endAt is called, or they throw NullPointerException.
        return (storage as Array<CardPile>)[i].startX
    }

    fun endAt(i: Int): Int {
        return (storage as Array<CardPile>)[i].startY
    }

    /**
     * Increments the reference count.
     */
    @Synchronized
    fun increment() {
        ++size
    }

    /**
     * Decrements the reference count and runs the callback if the reference count is 0.
     */
    @Synchronized
    fun decrement() {
        // The callback in storage, if any, runs on every decrement that leaves the count at 0 or
        // below.
        --size
        if (size <= 0) {
            (storage as TaskRunnable?)?.run()
        }
    }

    override fun onTrimMemory(level: Int) {
        synchronized(this) {
            // Sweeps at levels of 10 or more except 20, so level 15 sweeps while levels 5 and 20
            // do not.
            if (level >= 10 && level != 20) {
                evictEmpty()
            }
        }
    }

    override fun get(
        key: MemoryCache.Key
    ): CachedValue? {
        synchronized(this) {
            // Lists run largest first, so the first reachable bitmap is the largest live one; if
            // all are cleared, the result is null.
            val valuesForKey = (storage as LinkedHashMap<MemoryCache.Key, ArrayList<WeakEntry>>)[key]
                ?: return null

            var strongReference: CachedValue? = null
            for (i in 0 until valuesForKey.size) {
                val entry = valuesForKey[i]
                val bitmapRef = entry.bitmap
                val bitmap = bitmapRef.get() as Bitmap?
                strongReference = if (bitmap != null) {
                    CachedValue(bitmap, entry.extras)
                } else {
                    null
                }

                if (strongReference != null) break
            }

            // size counts get and set calls since the last sweep: calls that see 0 to 9 pass, the
            // 11th sees 10 and sweeps, and evictEmpty restarts the count at 0.
            if (size++ >= 10) {
                evictEmpty()
            }

            return strongReference
        }
    }

    override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, sizeBytes: Int) {
        synchronized(this) {
            val entries = storage as LinkedHashMap<MemoryCache.Key, ArrayList<WeakEntry>>
            var list = entries[key]
            if (list == null) {
                list = ArrayList()
                entries[key] = list
            }

            val identityHashCode = System.identityHashCode(bitmap)
            val newEntry = WeakEntry(identityHashCode, WeakReference(bitmap), extras, sizeBytes)
            val count = list.size
            var i = 0
            // Entries are kept ordered by size, largest first.
            while (true) {
                if (i >= count) {
                    list.add(newEntry)
                    break
                }
                val existing = list[i]
                // Larger entries are skipped. At the first entry that is not larger, the same
                // bitmap (matching hash and referent) is replaced; otherwise the new entry goes
                // before it, so [300, 100] plus 200 gives [300, 200, 100].
                if (sizeBytes < existing.size) {
                    i++
                    continue
                }
                if (existing.identityHashCode == identityHashCode && existing.bitmap.get() === bitmap) {
                    list[i] = newEntry
                } else {
                    list.add(i, newEntry)
                }
                break
            }

            if (size++ >= 10) {
                evictEmpty()
            }
        }
    }

    /**
     * Evicts all values whose weak reference was collected, and removes keys left empty.
     */
    fun evictEmpty() {
        // Callers must hold this object's lock, as get, set and onTrimMemory do.
        size = 0
        val entryIterator = (storage as LinkedHashMap<MemoryCache.Key, ArrayList<WeakEntry>>)
            .values
            .iterator()

        while (entryIterator.hasNext()) {
            val entry = entryIterator.next()
            // A list of zero or one entries with no live bitmap has its key dropped.
            if (entry.size <= 1) {
                val onlyValue = entry.firstOrNull()
                if (onlyValue?.bitmap?.get() == null) {
                    entryIterator.remove()
                }
            } else {
                val count = entry.size
                var i1 = 0

                // i1 counts removals, so i - i1 stays on the intended element after the list
                // shifts left; [live, dead, dead, live] ends as [live, live].
                for (i in 0 until count) {
                    if (entry[i - i1].bitmap.get() == null) {
                        entry.removeAt(i - i1)
                        i1++
                    }
                }

                if (entry.isEmpty()) {
                    entryIterator.remove()
                }
            }
        }
    }

    fun snapshot(): List<Any?> {
        synchronized(this) {
            // The list is copied under the lock, so later setAll calls do not change the returned
            // list.
            return Collections.unmodifiableList(ArrayList<Any?>(storage as ArrayList<Any?>))
        }
    }

    fun setAll(newList: List<Any?>): Boolean {
        synchronized(this) {
            (storage as ArrayList<Any?>).clear()

            // size caps the list: 130 inputs with a cap of 128 keep only the first 128. The result
            // is addAll's, so an empty input returns false.
            if (newList.size > this.size) {
                Log.w(
                    "FirebaseCrashlytics",
                    "Ignored 0 entries when adding rollout assignments. " +
                            "Maximum allowable: ${this.size}",
                    null
                )

                val trimmed = newList.subList(0, this.size)
                return (storage as ArrayList<Any?>).addAll(trimmed)
            }

            return (storage as ArrayList<Any?>).addAll(newList)
        }
    }

    fun longAt(index: Int): Long {
        // The index is checked against the count of appended values, not the array length.
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("Invalid index $index, size is $size")
        }
        return (storage as LongArray)[index]
    }

    fun append(value: Long) {
        val arr = storage as LongArray
        // A full array doubles, for example from 32 to 64, before the value is stored at size.
        if (size == arr.size) {
            storage = arr.copyOf(size * 2)
        }
        (storage as LongArray)[size++] = value
    }

    fun recycle() {
        val buffer = storage as CharArray
        synchronized(CharArrayPool.instance) {
            // The array is pooled only while the pool's total stays under its limit; otherwise it
            // is not kept.
            if (CharArrayPool.charsTotal + buffer.size < CharArrayPool.maxCharsTotal) {
                CharArrayPool.charsTotal += buffer.size
                CharArrayPool.arrays.addLast(buffer)
            }
        }
    }

    // Reads a variable-length integer whose byte count is given by the leading set bit of the first byte.
    @Throws(IOException::class)
    fun readVarLong(input: PeekableInput): Long {
        val scratch = storage as ParsableBytes
        input.peekFully(scratch.data, 0, 1, false)
        val firstByte = scratch.data[0].toInt() and 255
        // A zero first byte carries no length marker, so Long.MIN_VALUE is returned and size is
        // left unchanged.
        if (firstByte == 0) return Long.MIN_VALUE

        var mask = 128
        var extraBytes = 0
        // The leading zero bits before the first set bit give extraBytes, from 0 to 7; that bit is
        // then cleared and the following bytes are appended big-endian. For example, 0x41 followed
        // by 0x02 gives 1, then (1 shl 8) + 2 = 258.
        while ((firstByte and mask) == 0) {
            mask = mask shr 1
            extraBytes++
        }

        var result = mask.inv() and firstByte
        input.peekFully(scratch.data, 1, extraBytes, false)
        for (i in 0 until extraBytes) {
            result = (scratch.data[i + 1].toInt() and 255) + (result shl 8)
        }

        // size adds up all bytes read, marker byte included.
        size = 1 + extraBytes + size
        return result.toLong()
    }

    override fun toString(): String {
        return when(type) {
            8 -> {
                String(storage as CharArray, 0, size)
            }
            else -> {
                super.toString()
            }
        }
    }

    fun appendText(text: String) {
        val strLen = text.length
        if (strLen != 0) {
            ensureCapacity(size, strLen)
            text.toCharArray(storage as CharArray, size, 0, strLen)
            size += strLen
        }
    }

    fun ensureCapacity(position: Int, count: Int) {
        val required = count + position
        val chars = storage as CharArray
        // Grows when capacity is at most position + count, to the larger of that sum and twice
        // position; capacity 16 with position 10 and count 8 grows to 20.
        if (chars.size <= required) {
            val doubled = position * 2
            storage = chars.copyOf(if (required < doubled) doubled else required)
        }
    }
}
