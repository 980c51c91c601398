// Stand-in for an R8-merged SDK dispatcher (Coil weak memory cache).
package app.imagecache;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.util.Map;

public interface WeakBitmapCache {
    CachedValue get(MemoryCache.Key key);

    void set(MemoryCache.Key key, Bitmap bitmap, Map<String, Object> extras, int sizeBytes);

    void onTrimMemory(int level);
}
