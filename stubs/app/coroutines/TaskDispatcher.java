// Stand-in for an R8-merged SDK dispatcher (coroutine dispatcher): hands a busy drain's worker to a new thread.
package app.coroutines;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskDispatcher {
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /** Whether the worker should yield its thread and go on elsewhere; always, so other work gets a turn. */
    public boolean tryStart(Object drain) {
        return true;
    }

    public void scheduleNext(Object drain, Runnable worker) {
        executor.execute(worker);
    }
}
