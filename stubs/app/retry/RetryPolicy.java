// Stand-in for an R8-merged SDK dispatcher: retry delays in milliseconds.
package app.retry;

public class RetryPolicy {
    public int initialDelay;
    public int maxDelay;
    public int delayStep;
}
