// Stand-in for an R8-merged SDK dispatcher: the default polling interval.
package app.defaults;

public class PollingConfig {
    private final long intervalMs;

    public PollingConfig(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    public long defaultInterval() {
        return intervalMs;
    }
}
