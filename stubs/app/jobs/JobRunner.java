// Stand-in for an R8-merged SDK dispatcher: runs jobs on one background thread.
package app.jobs;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JobRunner {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void submit(Runnable job) {
        executor.execute(job);
    }
}
