// Stand-in for an R8-merged SDK dispatcher (monitoring SDK executor): one background thread.
package app.scheduling;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Scheduler {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
