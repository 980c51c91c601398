// Stand-in for a logging SDK's configuration source (renamed app.maintenance.ConfigProvider).
package app.maintenance;

import java.io.File;

public interface ConfigProvider {
    /** The file to write to; with forceNew, a new one; null when there is none. */
    File getFile(boolean forceNew);
}
