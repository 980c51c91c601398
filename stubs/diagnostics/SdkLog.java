// Stand-in for a logging/monitoring SDK (renamed): the SDK's internal logger.
package diagnostics;

import core.CoreLogger;

public final class SdkLog {
    public static final CoreLogger logger = new CoreLogger("MonitoringSdk");

    private SdkLog() {
    }
}
