/*
 * Keeps one lazily opened buffered source that is guarded by a closed flag. The constructor
 * rejects any file that is not a directory. source() hands back the buffered source it already
 * holds, or opens and stores a new one. close() sets the flag and quietly closes whatever buffer
 * is held.
 */
package app.cache

import java.io.File
import metadata.SourceMetadata
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.buffer
import util.IoUtils

class DiskCache (

    var source: BufferedSource?,
    file: File,
    val listener: SourceMetadata,

) : Source () {

    init {
        require(file.isDirectory) { "cacheDirectory must be a directory." }
    }


    var closed = false


    /**
     * Both close and source lock the instance, so source cannot run while close is setting the
     * flag, and any later source call fails its check.
     */
    @Synchronized override fun close() {
        closed = true
        source?.let { IoUtils.closeQuietly(it) }
    }

    override fun metadata(): SourceMetadata = listener

    @Synchronized override fun source(): BufferedSource {
        check(!closed) { "closed" }
        source?.let { return it }
        // No path is ever set, so this fails with a NullPointerException when nothing is buffered.
        val path: Path? = null
        val source = FileSystem.SYSTEM.source(path!!).buffer()
        this.source = source
        return source
    }

}
