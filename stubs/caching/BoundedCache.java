// Stand-in for an image loader's bounded LRU bitmap cache (renamed caching.BoundedCache): sized by the bytes of its entries.
package caching;

import android.util.LruCache;

import coil.memory.MemoryCache;

public class BoundedCache extends LruCache<MemoryCache.Key, CacheEntry> {
    public BoundedCache(int maxSizeBytes) {
        super(maxSizeBytes);
    }

    @Override
    protected int sizeOf(MemoryCache.Key key, CacheEntry value) {
        return value.size;
    }
}
