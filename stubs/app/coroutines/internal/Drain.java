// Stand-in for an R8-merged SDK dispatcher (coroutine limited-parallelism queue): queued tasks and their dispatcher.
package app.coroutines.internal;

import java.util.concurrent.ConcurrentLinkedQueue;

import app.coroutines.TaskDispatcher;

public class Drain {
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public final TaskDispatcher queue;

    public Drain(TaskDispatcher queue) {
        this.queue = queue;
    }

    public Runnable poll() {
        return tasks.poll();
    }
}
