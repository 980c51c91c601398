/*
 * Presents one scheduled task as a single future. Results, completion state and listeners come
 * from a listenable future, while delay and ordering come from the ScheduledFuture that triggers
 * the task. delegate() exposes the listenable side to ForwardingFuture.
 */
package app.concurrent;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.forwarding.ForwardingFuture;

public final class DelegatingScheduledListenableFuture extends ForwardingFuture implements PendingResult, ScheduledFuture, Future {
    public final RandomParam listenableFuture;
    public final ScheduledFuture scheduledFuture;

    public DelegatingScheduledListenableFuture(RandomParam listenableFuture, ScheduledFuture scheduledFuture) {
        this.listenableFuture = listenableFuture;
        this.scheduledFuture = scheduledFuture;
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        this.listenableFuture.addListener(listener, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The listenable side is cancelled first, and the scheduled trigger is cancelled only if
        // that succeeded. A task that already completed is therefore left untouched, and the
        // return value reflects the listenable future.
        boolean cancelled = cancelListenable(mayInterruptIfRunning);
        if (cancelled) {
            this.scheduledFuture.cancel(mayInterruptIfRunning);
        }
        return cancelled;
    }

    @Override
    public final int compareTo(Object obj) {
        Delayed delayed = (Delayed) obj;
        // Ordering follows the scheduled future's delay, as Delayed requires; an argument that is
        // not Delayed throws ClassCastException.
        return this.scheduledFuture.compareTo(delayed);
    }

    @Override
    public final Object delegate() {
        return this.listenableFuture;
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.listenableFuture.get();
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        return this.scheduledFuture.getDelay(unit);
    }

    @Override
    public final boolean isCancelled() {
        return this.listenableFuture.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.listenableFuture.isDone();
    }

    /**
     * Cancels only the listenable side and leaves the scheduled trigger in place.
     */
    public final boolean cancelListenable(boolean mayInterruptIfRunning) {
        return this.listenableFuture.cancel(mayInterruptIfRunning);
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.listenableFuture.get(timeout, unit);
    }
}
