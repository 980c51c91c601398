// Stand-in for an R8-merged SDK dispatcher (monitoring SDK batch): id, items and metadata of a batch read for upload.
package app.cache;

import java.util.List;

public final class CacheResult {
    public final CachePath id;
    public final List<byte[]> items;
    public final byte[] metadata;

    public CacheResult(CachePath id, List<byte[]> items, byte[] metadata) {
        this.id = id;
        this.items = items;
        this.metadata = metadata;
    }
}
