// Stand-in for the datatransport scheduler's per-priority settings (renamed app.result.DelayValues): the base and the longest delay.
package app.result;

public final class DelayValues {
    public long baseDelay;
    public long maxDelay;
}
