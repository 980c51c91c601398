/*
 * Turns a plain ExecutorService into a listening one. Lifecycle and raw execution calls go
 * straight to the delegate. The submit() variants and submitCallable() go through
 * AbstractExecutorService, which builds each task with newTaskFor as a ListenableTaskFuture,
 * passes it to execute() and so to the delegate, and returns that task. Every submit variant casts
 * the returned task to PendingResult, so those casts depend on the task type newTaskFor produces.
 */
package app.concurrent;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;

public class DelegatingExecutorService extends AbstractExecutorService implements ListeningExecutorService {
    /**
     * This class has no lifecycle of its own; its shutdown and termination state are those of this
     * delegate.
     */
    public final ExecutorService delegate;

    public DelegatingExecutorService(ExecutorService delegate) {
        // getClass() throws NullPointerException for a null delegate, so construction fails at
        // once instead of at first use.
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return this.delegate.awaitTermination(timeout, unit);
    }

    @Override
    public final void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }

    @Override
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public final RunnableFuture newTaskFor(Callable callable) {
        return new ListenableTaskFuture(callable);
    }

    @Override
    public final void shutdown() {
        this.delegate.shutdown();
    }

    @Override
    public final List shutdownNow() {
        return this.delegate.shutdownNow();
    }

    @Override
    public final Future submit(Runnable task) {
        return (PendingResult) super.submit(task);
    }

    /**
     * Works like submit(Callable) but is typed as PendingResult, so callers need no cast.
     */
    public final PendingResult submitCallable(Callable callable) {
        return (PendingResult) super.submit(callable);
    }

    @Override
    public final String toString() {
        // Produces the superclass string followed by the delegate in square brackets; the computed
        // capacity only presizes the builder.
        String superString = super.toString();
        String valueOf = String.valueOf(this.delegate);
        int prefixLength = com.applovin.mediation.adapters.b_2.e(2, superString);
        int capacity = valueOf.length() + prefixLength;
        return new StringBuilder(capacity).append(superString).append("[").append(valueOf).append("]").toString();
    }

    @Override
    public final RunnableFuture newTaskFor(Runnable runnable, Object value) {
        // Executors.callable makes the runnable report value as its result once it completes.
        return new ListenableTaskFuture(Executors.callable(runnable, value));
    }

    @Override
    public final Future submit(Runnable task, Object result) {
        return (PendingResult) super.submit(task, result);
    }

    @Override
    public final Future submit(Callable task) {
        return (PendingResult) super.submit(task);
    }
}
