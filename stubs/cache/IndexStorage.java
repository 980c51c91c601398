// Stand-in for a media cache index's storage (renamed cache.IndexStorage).
package cache;

import android.util.SparseArray;

import java.io.IOException;
import java.util.HashMap;

public interface IndexStorage {
    void initialize(long uid);

    boolean exists() throws IOException;

    void delete() throws IOException;

    void load(HashMap<String, CachedContent> content, SparseArray<String> idToKey) throws IOException;

    void storeFully(HashMap<String, CachedContent> content) throws IOException;

    void storeIncremental(HashMap<String, CachedContent> content) throws IOException;

    void onUpdate(CachedContent content);

    void onRemove(CachedContent content, boolean neverStored);
}
