// Stand-in for an R8-merged SDK dispatcher (Helpshift request runner): its container, settings, retry policy and executor.
package app.runtime;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import app.retry.RetryPolicy;

public class RuntimeExceptions {
    public Object container;
    public Object settings;
    public RetryPolicy retryPolicy;
    public ScheduledThreadPoolExecutor executor;
}
