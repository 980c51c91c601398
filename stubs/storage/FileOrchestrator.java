// Stand-in for a logging SDK's file orchestrator (renamed storage.FileOrchestrator).
package storage;

import java.io.File;

public interface FileOrchestrator {
    /** The folder the files live in, or null. */
    File rootDir();

    /** The file that belongs with file (such as its metadata), or null. */
    File relatedFile(File file);

    /** The file to write to; with forceNew, a new one. */
    File writableFile(boolean forceNew);
}
