// Stand-in for an SDK's file download callback (R8-renamed files.Callback).
package files;

import java.io.File;

public interface Callback {
    void onFileReady(File file);
}
