/*
 * Keeps untyped fields that two groups of methods read as different types. One group loads a
 * dictionary asset and up to two string blocks for the current language, and builds per-block bit
 * offsets and lengths from a packed header. It then decodes strings lazily by walking the
 * dictionary bit stream under control of the block's bits, caching each result. The other group
 * acts as a cache listener: it tracks in-use files in a synchronized set, deletes them with their
 * metadata, schedules writes by consent and hands out the next readable file. Each field must hold
 * the type that the calling method casts it to, or the cast fails.
 */
package app.leaderboard

import com.renririo.freecell.solitaire.GS60_Android_Main
import app.async.AsyncWriter
import app.batch.BatchStorage
import app.batch.FileLogMessage
import particles.BitReader
import app.cache.CacheListener
import app.cache.CachePath
import app.cache.CacheResult
import app.cache.CacheEntry
import app.storage.FileChecker
import app.core.ErrorSource
import app.core.ExecutionContext
import app.events.AppEventConverter
import app.billing.InternalLogger
import app.di.FileLoader
import app.scheduling.Scheduler
import app.storage.StorageProvider
import app.task.WriteTask
import app.write.WriteCallback
import app.layout.DataContext
import java.util.LinkedHashSet

class StringTable : CacheListener {
    /**
     * Untyped so one field can serve both groups, e.g. entries is an array of dictionaries for
     * decoding but a LinkedHashSet of CacheEntry for the cache methods.
     */
    @JvmField var decoder: Any? = null
    @JvmField var names: Any? = null
    @JvmField var currentName: Any? = null
    @JvmField var language: Any? = null
    @JvmField var counts: Any? = null
    @JvmField var indices: Any? = null
    @JvmField var lengths: Any? = null
    @JvmField var offsets: Any? = null
    @JvmField var blockData: Any? = null
    @JvmField var entries: Any? = null
    @JvmField var strings: Any? = null

    /**
     * Goes through getString, so it always reads block 0 and decodes only on first use.
     */
    fun appendString(i: Int, buffer: StringBuffer) {
        buffer.append(getString(i))
    }

    override fun onFileUpdated(data: CachePath, reason: InternalLogger, deleteFile: Boolean) {
        // Lookup and removal each take the set's monitor separately, so the set is unlocked while
        // files are deleted.
        val entry = synchronized(entries as LinkedHashSet<CacheEntry>) {
            (entries as LinkedHashSet<CacheEntry>).find { it.file.absolutePath == data.path }
        }
        // An unknown path is ignored; any found entry is removed from the set at the end, whether
        // or not deletion was requested or succeeded.
        if (entry == null) return
        if (deleteFile) {
            val file = entry.file
            val checker = indices as FileChecker
            // A successful delete notifies the batch storage; a failed one is only logged, and the
            // entry is still dropped.
            if (checker.delete(file)) {
                (blockData as BatchStorage).onDeleted(file, reason)
            } else {
                InternalLogger.log(lengths as ExecutionContext, 4, ErrorSource.MAINTAINER, FileLogMessage(file, 1), null, false, 56)
            }

            val file2 = entry.metaFile
            // The metadata file is optional: it is deleted only if it exists, and a failed delete
            // is logged but never reported to the batch storage.
            if (file2 != null && AppEventConverter.fileExists(file2, lengths as ExecutionContext) && !checker.delete(file2)) {
                InternalLogger.log(lengths as ExecutionContext, 4, ErrorSource.MAINTAINER, FileLogMessage(file2, 2), null, false, 56)
            }
        }
        synchronized(entries as LinkedHashSet<CacheEntry>) { (entries as LinkedHashSet<CacheEntry>).remove(entry) }
    }

    /**
     * Reads block 0 only, with the dictionary chosen by indices[0]; loadBlock must have filled
     * offsets and lengths for index i first.
     */
    fun decodeString(i: Int): String {
        val game = GS60_Android_Main.gameState!!
        game.textData = (entries as Array<ByteArray?>)[(indices as ShortArray)[0].toInt()]
        val bytes = (blockData as Array<ByteArray?>)[0]
        val bitReader = decoder as BitReader
        bitReader.data = bytes
        bitReader.bitPos = 0
        bitReader.bytePos = 0
        // The bit offset is split into byte and bit: offset 83 gives bytePos 10 and bitPos 3.
        val offset = (offsets as Array<IntArray>)[0][i]
        bitReader.bytePos = offset shr 3
        bitReader.bitPos = offset and 7
        val length = (lengths as Array<ShortArray>)[0][i]
        // The stored length only sizes the buffer; the zero character, not the length, ends the
        // string.
        val sBuilder = StringBuffer(length.toInt())

        val textReader = game.textReader
        textReader.data = game.textData
        textReader.bitPos = 0
        textReader.bytePos = 0
        // The first 10 bits of the dictionary give the bit width used for every count and
        // character read below.
        val width = textReader.readBits(10)

        // the block's bits steer the walk through the dictionary until a zero character ends the string
        var c: Char
        do {
            // Each character restarts the walk at byte 1, bit 2 of the dictionary, which is bit
            // 10, right after the width field.
            textReader.bytePos = 1
            textReader.bitPos = 2
            // A 0 flag continues the walk. If the block bit is 1, a width-bit count n is read and
            // (width + 1) * n bits are skipped, so width 8 and n 3 skip 27 bits. If the block bit
            // is 0, only the count field is skipped. A 1 flag ends the walk, and the next width
            // bits are the character.
            while (textReader.readBits(1) == 0) {
                if (bitReader.readBits(1) != 0) {
                    textReader.skipBits((width + 1) * textReader.readBits(width))
                    continue
                }
                textReader.skipBits(width)
            }
            c = textReader.readBits(width).toChar()
            // The terminating zero is not appended.
            if (c != '\u0000') {
                sBuilder.append(c)
            }
        } while (c != '\u0000')
        return sBuilder.toString()
    }

    /**
     * Clears the old dictionary before the existence check, so a missing asset leaves slot 0 empty
     * while currentName keeps its old value.
     */
    fun loadDictionary(s: String?) {
        val dictionaries = entries as Array<ByteArray?>
        if (dictionaries[0] != null) {
            dictionaries[0] = null
            dictionaries[0] = null
        }
        if (!AssetRegistry.assetExists("$s${language as String?}.dat")) {
            return
        }
        (currentName as Array<String?>)[0] = s
        (entries as Array<ByteArray?>)[0] = AssetRegistry.loadAsset("$s${language as String?}.dat", false)
    }

    /**
     * Resets block i's tables, cache and count before loading, so a missing asset leaves the block
     * empty with count 0, while names and indices keep their old values.
     */
    fun loadBlock(i: Int, dictionaryIndex: Int, s: String?) {
        (offsets as Array<IntArray?>)[i] = null
        (lengths as Array<ShortArray?>)[i] = null
        val blocks = blockData as Array<ByteArray?>
        blocks[i] = null
        blocks[i] = null
        val cache = strings as Array<Array<String?>?>?
        if (cache != null && cache[i] != null) {
            cache[i] = null
        }
        (counts as ShortArray)[i] = 0
        if (!AssetRegistry.assetExists("$s${language as String?}.dat")) {
            return
        }
        (names as Array<String?>)[i] = s
        (blockData as Array<ByteArray?>)[i] = AssetRegistry.loadAsset("$s${language as String?}.dat", false)
        (indices as ShortArray)[i] = dictionaryIndex.toShort()
        val bitReader = decoder as BitReader
        bitReader.data = (blockData as Array<ByteArray?>)[i]
        bitReader.bitPos = 0
        bitReader.bytePos = 0
        (counts as ShortArray)[i] = bitReader.readBits(16).toShort()
        val count = (counts as ShortArray)[i].toInt()
        (offsets as Array<IntArray?>)[i] = IntArray(count)
        (lengths as Array<ShortArray?>)[i] = ShortArray(count)
        (strings as Array<Array<String?>?>)[i] = arrayOfNulls<String>(count)
        val offsetBits = bitReader.readBits(16)
        val lengthBits = bitReader.readBits(16)
        // start is in bits. A header read from bit 0 ends at bytePos 6, bitPos 0, giving 48.
        val start = (bitReader.bytePos shl 3) + bitReader.bitPos
        // string data begins right after the table of per-entry offset steps and lengths
        var offset = (offsetBits + lengthBits) * (counts as ShortArray)[i] + start
        // Each entry records the running offset before its own step is added, so entry n starts at
        // the first offset plus the steps of all earlier entries; each length is read before its
        // step, matching the interleaved table.
        for (n in 0 until (counts as ShortArray)[i]) {
            (offsets as Array<IntArray?>)[i]!![n] = offset
            (lengths as Array<ShortArray?>)[i]!![n] = bitReader.readBits(lengthBits).toShort()
            offset += bitReader.readBits(offsetBits)
            (strings as Array<Array<String?>?>)[i]!![n] = null
        }
    }

    /**
     * The first call for an index decodes and stores the string in row 0; later calls return the
     * cached value until loadBlock clears the row.
     */
    fun getString(i: Int): String? {
        val row = (strings as Array<Array<String?>>)[0]
        if (row[i] == null) {
            row[i] = decodeString(i)
        }
        return (strings as Array<Array<String?>>)[0][i]
    }

    /**
     * Forces the language to "eng" and then reloads, through the game state's analyticsLog, the
     * dictionary and the blocks 0 and 1 that are currently loaded, keeping their names and
     * dictionary indices.
     */
    fun reload() {
        language = "eng"
        if ((entries as Array<ByteArray?>)[0] != null) {
            GS60_Android_Main.gameState!!.analyticsLog.loadDictionary((currentName as Array<String?>)[0])
        }
        for (i in 0..1) {
            if ((blockData as Array<ByteArray?>)[i] != null) {
                GS60_Android_Main.gameState!!.analyticsLog.loadBlock(i, (indices as ShortArray)[i].toInt(), (names as Array<String?>)[i])
            }
        }
    }

    override fun scheduleWrite(datadogContext: DataContext, forceNew: Boolean, callback: WriteCallback) {
        // Consent ordinal 1 passes no storage provider, and any ordinal above 2 throws.
        val storageProvider = when (datadogContext.consent.ordinal) {
            0 -> names as StorageProvider
            1 -> null
            2 -> currentName as StorageProvider
            else -> throw NoWhenBranchMatchedException()
        }
        AsyncWriter.execute(decoder as Scheduler, "Data write", lengths as ExecutionContext,
                WriteTask(this, storageProvider, forceNew, callback, 11))
    }

    override fun createSnapshot(): CacheResult? {
        // Choosing the next readable file and registering it happen under one lock, so files
        // already in the set are excluded and two callers cannot take the same file.
        val (file, metaFile) = synchronized(entries as LinkedHashSet<CacheEntry>) {
            val provider = names as StorageProvider
            val locked = entries as LinkedHashSet<CacheEntry>
            // When no readable file is left, null is returned and nothing is added to the set.
            val readable = provider.nextReadableFile(locked.map { it.file }.toSet()) ?: return null
            val meta = (names as StorageProvider).metadataFileOf(readable)
            locked.add(CacheEntry(readable, meta))
            readable to meta
        }
        val path = CachePath(file.absolutePath)
        // Metadata is read only when the metadata file exists; otherwise the result carries null.
        val metadata = if (metaFile != null && AppEventConverter.fileExists(metaFile, lengths as ExecutionContext)) {
            (counts as FileChecker).readData(metaFile) as ByteArray?
        } else {
            null
        }
        val items = (language as FileLoader).readItems(file)
        return CacheResult(path, items, metadata)
    }
}
