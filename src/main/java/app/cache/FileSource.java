/*
 * Source backed by a file: a buffered reader over path in fileSystem is opened on the first
 * source() call and cached. close() marks the source closed and then closes both the cached reader
 * and the optional extra resource. Both methods are synchronized on the instance, so they never
 * interleave on closed or bufferedSource.
 */
package app.cache;

import closeables.CloseUtils;

import java.io.Closeable;

import metadata.SourceMetadata;

import okio.BufferedSource;
import okio.FileSystem;
import okio.Okio;
import okio.Path;

public final class FileSource extends Source {

    public final Path path;
    public final FileSystem fileSystem;
    public final String name;
    public final Closeable resource;
    public BufferedSource bufferedSource;
    /**
     * Set only by close(); once true, every later source() call fails and no new reader is opened.
     */
    public boolean closed;

    public FileSource( Path path,  FileSystem fileSystem,  String name,  Closeable resource) {
        this.path = path;
        this.fileSystem = fileSystem;
        this.name = name;
        this.resource = resource;
    }

    @Override
    public synchronized  BufferedSource source() {
        // FileSystem.source declares IOException; it is rethrown unchecked
        try {
            if (closed) {
                throw new IllegalStateException("closed");
            }

            // Repeated calls return the same reader, so bytes already read by one caller are gone
            // for the next.
            BufferedSource source = bufferedSource;
            if (source != null) {
                return source;
            }

            source = Okio.buffer(fileSystem.source(path));
            bufferedSource = source;
            return source;
        } catch (Throwable thrown) {
            // The IllegalStateException raised above is also caught here and passes through
            // unchanged.
            throw rethrow(thrown);
        }
    }

    @Override
    public  SourceMetadata metadata() {
        return null;
    }

    @Override
    public synchronized void close() {
        closed = true;
        BufferedSource source = bufferedSource;
        if (source != null) {
            CloseUtils.closeQuietly(source);
        }
        // Closing is quiet and still runs when source() was never called, so close() is fine to
        // call more than once.
        Closeable resourceToClose = resource;
        if (resourceToClose != null) {
            CloseUtils.closeQuietly(resourceToClose);
        }
    }

    /**
     * Because T is inferred as an unchecked type at the call site, a checked exception such as
     * IOException escapes without a throws clause or wrapping; the return type only lets callers
     * write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
