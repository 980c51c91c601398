// Stand-in for an R8-merged SDK dispatcher: the default polling interval.
package app.defaults;

public class PollingConfig {
    private long intervalMs;

    public long defaultInterval() {
        return intervalMs;
    }
}
