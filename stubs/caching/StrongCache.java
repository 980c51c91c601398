// Stand-in for an image loader's strong memory cache (renamed caching.StrongCache).
package caching;

import android.graphics.Bitmap;

import java.util.Map;

import coil.memory.MemoryCache;

public interface StrongCache {
    CachedValue get(MemoryCache.Key key);

    void set(MemoryCache.Key key, Bitmap bitmap, Map<String, Object> extras);

    /** Frees memory as the system's trim level asks. */
    void trimMemory(int level);
}
