// Stand-in for an R8-merged SDK dispatcher (media3 track selection override): a group and its selected indices.
package analytics;

import java.util.List;

import bundles.BundleItem;
import storage.FileStore;

public final class AnalyticsFile implements BundleItem {
    public static final String FIELD_FILE_STORE = Integer.toString(0, 36);
    public static final String FIELD_INDICES = Integer.toString(1, 36);

    public final FileStore fileStore;
    public final List<?> indices;

    public AnalyticsFile(FileStore fileStore, List<?> indices) {
        this.fileStore = fileStore;
        this.indices = indices;
    }
}
