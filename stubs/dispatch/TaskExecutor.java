// Stand-in for an R8-merged SDK dispatcher (Crashlytics workers): a serial queue on one thread.
package dispatch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TaskExecutor {
    /** Runs submitted jobs one at a time. */
    public static final class Queue {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public Future<?> submit(Runnable job) {
            return executor.submit(job);
        }
    }

    public final Queue queue = new Queue();
}
