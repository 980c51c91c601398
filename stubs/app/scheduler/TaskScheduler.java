// Stand-in for an R8-merged SDK dispatcher: runs scheduled jobs on one background thread.
package app.scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskScheduler {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void schedule(Runnable job) {
        executor.execute(job);
    }
}
