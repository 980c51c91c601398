// Stand-in for an R8-merged SDK dispatcher (call dispatcher): runs queued calls on a background pool.
package app.coroutines;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Dispatcher {
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public void enqueue(Runnable call) {
        executor.execute(call);
    }
}
