// Stand-in for an R8-merged SDK dispatcher (monitoring SDK batch in use): a batch file and its metadata file.
package app.cache;

import java.io.File;

public final class CacheEntry {
    public final File file;
    public final File metaFile;

    public CacheEntry(File file, File metaFile) {
        this.file = file;
        this.metaFile = metaFile;
    }
}
