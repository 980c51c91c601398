// Stand-in for an R8-merged SDK dispatcher (Crashlytics rate-limited report sender): rate, backoff and retry count; there is no network, so reports fail.
package app.startup;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class StartupTask {
    /** The report counters. */
    public static class Counters {
        public final Object pendingCount = new AtomicInteger();
    }

    public final Counters counters = new Counters();
    public double ratePerMinute = 10.0;
    public double backoffBase = 2.0;
    private int retries;

    public synchronized int retryAttempt() {
        return retries;
    }

    /** Sending needs the network, which is absent: the task fails and the retry count grows. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void sendReport(Object report, TaskCompletionSource source) {
        synchronized (this) {
            retries++;
        }
        source.trySetException(new IOException("No network to send the report"));
    }
}
