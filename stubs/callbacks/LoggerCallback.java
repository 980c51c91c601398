// Stand-in for an SDK's NTP sync listener (R8-merged lambda callbacks.LoggerCallback): sync failures go to the SDK's logger.
package callbacks;

import com.lyft.kronos.SyncListener;
import common.LogHelper;
import core.CoreLogger;
import targets.LogTarget;

public final class LoggerCallback implements SyncListener {
    private final CoreLogger logger;

    public LoggerCallback(CoreLogger logger, int kind) {
        this.logger = logger;
    }

    @Override
    public void onStartSync(String host) {
    }

    @Override
    public void onSuccess(long ticksDelta, long responseTimeMs) {
    }

    @Override
    public void onError(String host, Throwable throwable) {
        LogHelper.log(logger, 5, LogTarget.MAINTAINER, () -> "NTP sync with " + host + " failed", throwable, false, 48);
    }
}
