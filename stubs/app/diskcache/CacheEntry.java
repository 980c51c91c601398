// Stand-in for an R8-merged SDK dispatcher (disk LRU cache entry): its clean and dirty files and current editor.
package app.diskcache;

import java.util.ArrayList;

import okio.Path;

public class CacheEntry {
    public final ArrayList<Path> cleanFiles = new ArrayList<>();
    public final ArrayList<Path> dirtyFiles = new ArrayList<>();
    public Object currentEditor;
    public boolean readable;

    public CacheEntry(Path directory, String key, int valueCount) {
        for (int i = 0; i < valueCount; i++) {
            cleanFiles.add(directory.resolve(key + "." + i));
            dirtyFiles.add(directory.resolve(key + "." + i + ".tmp"));
        }
    }
}
