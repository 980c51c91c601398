// Stand-in for an R8-merged SDK dispatcher (disk LRU cache): entries on an okio file system, edits committed by moving dirty files.
package app.diskcache;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.FileSystem;
import okio.Path;

public class DiskCache {
    public final FileSystem fileSystem;
    public final Map<String, CacheEntry> entries = new LinkedHashMap<>();

    public DiskCache(FileSystem fileSystem, Path directory) {
        this.fileSystem = fileSystem;
    }

    /** Finishes the edit held by editor: on success the dirty files replace the clean ones, otherwise they are deleted. */
    public static void completeEdit(DiskCache cache, Object editor, boolean success) throws IOException {
        synchronized (cache) {
            CacheEntry entry = null;
            for (CacheEntry e : cache.entries.values()) {
                if (e.currentEditor == editor) {
                    entry = e;
                    break;
                }
            }
            if (entry == null) {
                return;
            }
            for (int i = 0; i < entry.dirtyFiles.size(); i++) {
                Path dirty = entry.dirtyFiles.get(i);
                if (success && cache.fileSystem.exists(dirty)) {
                    cache.fileSystem.atomicMove(dirty, entry.cleanFiles.get(i));
                } else {
                    cache.fileSystem.delete(dirty, false);
                }
            }
            entry.readable = entry.readable || success;
            entry.currentEditor = null;
        }
    }
}
