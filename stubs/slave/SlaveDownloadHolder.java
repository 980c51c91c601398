// Stand-in for an SDK's download holder (R8-renamed slave.SlaveDownloadHolder): its listener, the downloaded file and what runs once the file is ready.
package slave;

import java.io.File;

public final class SlaveDownloadHolder {
    public SlaveListener listener;
    public File downloadedFile;
    public Runnable onReady;
}
