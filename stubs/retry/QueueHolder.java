// Stand-in for a support SDK's poll delay (renamed retry.QueueHolder): the current and the starting delay in milliseconds.
package retry;

public class QueueHolder {
    public long initial;
    public long current;
}
