// Stand-in for an R8-merged SDK dispatcher: retry delays in milliseconds.
package app.retry;

public class RetryPolicy {
    public int initialDelay;
    public int maxDelay;
    public int delayStep;

    /** The delay before the given retry: initial plus one step per earlier retry, at most maxDelay. */
    public int delayFor(int retry) {
        return Math.min(maxDelay, initialDelay + delayStep * Math.max(0, retry));
    }
}
