// Stand-in for an R8-merged SDK dispatcher (Helpshift worker): runs jobs on one background thread.
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TaskExecutor {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public Future<?> submit(Runnable job) {
        return executor.submit(job);
    }
}
