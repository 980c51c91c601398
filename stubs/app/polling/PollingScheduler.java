// Stand-in for an R8-merged SDK dispatcher: schedules the next poll on an executor.
package app.polling;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PollingScheduler {
    public Object settings;
    public Object timing;
    public ScheduledExecutorService executor;
    public Runnable poll;
    private ScheduledFuture<?> next;

    public synchronized void schedule(long delayMs) {
        if (next != null) {
            next.cancel(false);
        }
        if (executor != null && poll != null && delayMs > 0) {
            next = executor.schedule(poll, delayMs, TimeUnit.MILLISECONDS);
        }
    }
}
