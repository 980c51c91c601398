// Stand-in for an image loader's weak memory cache (renamed caching.WeakCache).
package caching;

import android.graphics.Bitmap;

import java.util.Map;

import coil.memory.MemoryCache;

public interface WeakCache {
    void set(MemoryCache.Key key, Bitmap bitmap, Map<String, Object> extras, int size);
}
