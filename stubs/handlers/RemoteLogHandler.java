// Stand-in for a logging/monitoring SDK (renamed remote log handler): sampled logs at or above the minimum priority go to the logs feature's writer.
package handlers;

import core.FeatureCore;
import features.LogsModule;
import parts.Component;
import sampling.RateSampler;

import java.util.Map;

/**
 * Drops logs below minLogPriority or rejected by the sampler, and writes the rest with the
 * generator's service name.
 */
public final class RemoteLogHandler implements LogHandler {
    private final String loggerName;
    private final Component logGenerator;
    private final LogsModule.DataWriter writer;
    private final RateSampler sampler;
    private final int minLogPriority;

    public RemoteLogHandler(String loggerName, Component logGenerator, FeatureCore core, LogsModule.DataWriter writer,
            boolean networkInfoEnabled, boolean bundleWithTraces, RateSampler sampler, int minLogPriority) {
        this.loggerName = loggerName;
        this.logGenerator = logGenerator;
        this.writer = writer;
        this.sampler = sampler;
        this.minLogPriority = minLogPriority;
    }

    @Override
    public void handleLog(int level, String message, Throwable throwable, Map<String, Object> attributes) {
        if (level < minLogPriority || !sampler.sample()) {
            return;
        }
        writer.write(level, logGenerator.serviceName, loggerName, message, throwable, attributes);
    }
}
