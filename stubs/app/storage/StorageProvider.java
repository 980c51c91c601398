// Stand-in for an R8-merged SDK dispatcher (monitoring SDK file orchestrator): picks batch files.
package app.storage;

import java.io.File;
import java.util.Set;

public interface StorageProvider {
    File nextReadableFile(Set<File> excluded);

    File metadataFileOf(File file);
}
