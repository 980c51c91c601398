// Stand-in for an R8-merged SDK dispatcher (monitoring SDK configuration): error tracking and batching settings.
package telemetryconfig;

public class TelemetryConfig {
    /** Batching settings: levels 1-3 for size, frequency and processing. */
    public static class BatchConfig {
        public int batchSize = 2;
        public int uploadFrequency = 2;
        public int processingLevel = 2;
        public Object proxy;
    }

    public boolean trackErrors = true;
    public final BatchConfig batchConfig = new BatchConfig();
}
