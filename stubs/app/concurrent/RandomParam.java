// Stand-in for an R8-merged SDK dispatcher (Guava settable future): value holds the result or a BoardLayout failure.
package app.concurrent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.internal.AbstractListenable;

/**
 * Only cancel calls finish here, so done turns true only through cancellation, whereas Guava's
 * settable future also completes through set and setException.
 */
public class RandomParam<V> extends AbstractListenable<V> implements TimerListener {
    private static final Object CANCELLED = new Object();

    public volatile Object value;
    private boolean done;
    private final List<Runnable> listeners = new ArrayList<>();

    private void finish(Object v) {
        List<Runnable> toRun;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            value = v;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
            notifyAll();
        }
        for (Runnable r : toRun) {
            r.run();
        }
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        Runnable r = () -> executor.execute(listener);
        synchronized (this) {
            if (!done) {
                listeners.add(r);
                return;
            }
        }
        r.run();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        synchronized (this) {
            if (done) {
                return false;
            }
        }
        // mayInterruptIfRunning is ignored here, unlike Guava, where cancel(true) makes
        // wasInterrupted report true.
        finish(CANCELLED);
        return true;
    }

    @Override
    public synchronized boolean isCancelled() {
        return done && value == CANCELLED;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @SuppressWarnings("unchecked")
    private V report() throws ExecutionException {
        Object v = value;
        if (v == CANCELLED) {
            throw new CancellationException();
        }
        if (v instanceof BoardLayout) {
            throw new ExecutionException(((BoardLayout) v).failure);
        }
        return (V) v;
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            while (!done) {
                wait();
            }
        }
        return report();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (!done) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return report();
    }
}
