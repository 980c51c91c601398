// Stand-in for an R8-merged SDK dispatcher: posts jobs to one background thread.
package app.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void post(Runnable job) {
        executor.execute(job);
    }
}
