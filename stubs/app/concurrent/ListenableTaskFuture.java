// Stand-in for Guava's listenable future task (renamed app.concurrent.ListenableTaskFuture): a FutureTask that runs its listeners once done.
package app.concurrent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/**
 * A listener whose executor throws stops the remaining listeners here and the exception leaves
 * done or addListener, unlike Guava, which logs it and runs the rest.
 */
public final class ListenableTaskFuture extends FutureTask implements PendingResult {
    private final List<Runnable> listeners = new ArrayList<>();

    public ListenableTaskFuture(Callable callable) {
        super(callable);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        Runnable r = () -> executor.execute(listener);
        synchronized (listeners) {
            if (!isDone()) {
                listeners.add(r);
                return;
            }
        }
        r.run();
    }

    @Override
    protected void done() {
        List<Runnable> toRun;
        synchronized (listeners) {
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
    }
}
