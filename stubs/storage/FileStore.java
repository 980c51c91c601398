// Stand-in for an R8-merged SDK dispatcher (media3 TrackGroup-like bundle item): an id, read from its Bundle form.
package storage;

import bundles.BundleCreator;
import bundles.BundleItem;

public final class FileStore implements BundleItem {
    private static final String FIELD_ID = Integer.toString(0, 36);

    public static final BundleCreator CREATOR = bundle -> new FileStore(bundle.getString(FIELD_ID, ""));

    public final String id;

    public FileStore(String id) {
        this.id = id;
    }
}
