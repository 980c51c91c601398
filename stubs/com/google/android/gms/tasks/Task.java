// Stand-in for Google Play services Tasks: a result that completes once, with listeners and continuations run on executors.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<TResult> {
    private final Object lock = new Object();
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;
    private final List<Runnable> pending = new ArrayList<>();

    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    public TResult getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                // A canceled task throws IllegalStateException here, while Play services throws
                // CancellationException.
                throw new IllegalStateException("Task is already canceled.");
            }
            if (exception != null) {
                // A failed task throws a plain RuntimeException wrapping the failure here, while
                // Play services throws RuntimeExecutionException.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    boolean trySetResult(TResult value) {
        return finish(value, null, false);
    }

    boolean trySetException(Exception e) {
        return finish(null, e, false);
    }

    boolean trySetCanceled() {
        return finish(null, null, true);
    }

    private boolean finish(TResult value, Exception e, boolean cancel) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = e;
            canceled = cancel;
            toRun = new ArrayList<>(pending);
            pending.clear();
            lock.notifyAll();
        }
        for (Runnable r : toRun) {
            r.run();
        }
        return true;
    }

    /** Waits until the task is complete. */
    void await() throws InterruptedException {
        synchronized (lock) {
            while (!complete) {
                lock.wait();
            }
        }
    }

    private void whenDone(Executor executor, Runnable action) {
        Runnable onExecutor = () -> executor.execute(action);
        synchronized (lock) {
            if (!complete) {
                pending.add(onExecutor);
                return;
            }
        }
        onExecutor.run();
    }

    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        whenDone(executor, () -> listener.onComplete(this));
        return this;
    }

    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        whenDone(executor, () -> {
            Exception e = getException();
            if (e != null) {
                listener.onFailure(e);
            }
        });
        return this;
    }

    @SuppressWarnings("unchecked")
    public <R> Task<R> continueWith(Executor executor, Continuation<? super TResult, R> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        whenDone(executor, () -> {
            try {
                // A RuntimeException from then(), such as getResult() on a failed task, reaches
                // the next task as is, while Play services unwraps a RuntimeExecutionException to
                // its cause.
                next.setResult(((Continuation<TResult, R>) continuation).then(this));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next.getTask();
    }

    @SuppressWarnings("unchecked")
    public <R> Task<R> continueWithTask(Executor executor, Continuation<? super TResult, Task<R>> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        whenDone(executor, () -> {
            try {
                Task<R> inner = ((Continuation<TResult, Task<R>>) continuation).then(this);
                if (inner == null) {
                    next.setException(new NullPointerException("Continuation returned null"));
                    return;
                }
                inner.whenDone(Runnable::run, () -> {
                    if (inner.isCanceled()) {
                        next.getTask().trySetCanceled();
                    } else if (inner.getException() != null) {
                        next.setException(inner.getException());
                    } else {
                        next.setResult(inner.getResult());
                    }
                });
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next.getTask();
    }

    private static final Executor MAIN_THREAD = r -> new Handler(Looper.getMainLooper()).post(r);

    /** The listener runs on the main thread. */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(MAIN_THREAD, listener);
    }

    /** The listener runs on the main thread if the task succeeds. */
    @SuppressWarnings("unchecked")
    public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
        // The activity is ignored, so the listener stays registered, unlike Play services, which
        // removes activity-scoped listeners when the activity stops.
        whenDone(MAIN_THREAD, () -> {
            if (isSuccessful()) {
                ((OnSuccessListener<TResult>) listener).onSuccess(getResult());
            }
        });
        return this;
    }

    /** The listener runs on the main thread if the task fails. */
    public Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) {
        // The activity is ignored here too, unlike Play services, where the listener is removed
        // when the activity stops.
        return addOnFailureListener(MAIN_THREAD, listener);
    }

    /** On success the continuation's task gives the result; a failure or cancellation passes on unchanged. */
    @SuppressWarnings("unchecked")
    public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<? super TResult, R> continuation) {
        return continueWithTask(executor, task -> {
            if (task.isCanceled()) {
                TaskCompletionSource<R> canceled = new TaskCompletionSource<>();
                canceled.getTask().trySetCanceled();
                return canceled.getTask();
            }
            if (task.getException() != null) {
                return Tasks.forException(task.getException());
            }
            return ((SuccessContinuation<TResult, R>) continuation).then(task.getResult());
        });
    }
}
