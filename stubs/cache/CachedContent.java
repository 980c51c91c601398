// Stand-in for a media cache's entry (renamed cache.CachedContent): its id, key, metadata, cached spans and locked ranges.
package cache;

import java.util.ArrayList;
import java.util.TreeSet;

public final class CachedContent {
    public final int id;
    public final String key;
    public final ContentMetadata metadata;
    public final TreeSet<Object> spans = new TreeSet<>();
    public final ArrayList<Object> ranges = new ArrayList<>();

    public CachedContent(int id, String key, ContentMetadata metadata) {
        this.id = id;
        this.key = key;
        this.metadata = metadata;
    }
}
