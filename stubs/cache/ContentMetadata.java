// Stand-in for a media cache's content metadata (renamed cache.ContentMetadata): named byte values.
package cache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ContentMetadata {
    public static final ContentMetadata EMPTY = new ContentMetadata(Collections.emptyMap());

    public final Map<String, byte[]> data;

    public ContentMetadata(Map<String, byte[]> data) {
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
    }
}
