// Stand-in for the datatransport scheduler's per-priority settings (renamed app.result.DelayValues): the base and the longest delay.
package app.result;

public final class DelayValues {
    public final long baseDelay;
    public final long maxDelay;

    public DelayValues(long baseDelay, long maxDelay) {
        this.baseDelay = baseDelay;
        this.maxDelay = maxDelay;
    }
}
