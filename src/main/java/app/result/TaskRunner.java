/*
 * Runs work chosen by kind. Kind 0 delivers a transport event: it first runs a store task under
 * the worker's guard. If the device is offline, it runs a ResultCallbackWrapper under the guard
 * instead of sending; otherwise it sends the event with its attempt number. The callback runs
 * after every kind 0 outcome. Other kinds recast the fields and forward them to y_2.i.
 */
package app.result;

import transport.TransportEvent;

import store.Dispatcher;
import store.EventContext;

import sync.Guard;

import work.StoreTask;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.ironsource.y_2;

import j$.util.Objects;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object worker;
    public final Object event;
    public final int attempt;
    public final Object callback;

    public TaskRunner(Object worker, Object event, int attempt, Object callback, int kind) {
        this.kind = kind;
        this.worker = worker;
        this.event = event;
        this.attempt = attempt;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TransportEvent transportEvent = (TransportEvent) this.event;
                int attemptNumber = this.attempt;
                Runnable callback = (Runnable) this.callback;
                TransportWorker worker = (TransportWorker) this.worker;
                Guard guard = worker.guard;
                try {
                    EventContext eventContext = worker.eventContext;
                    Objects.requireNonNull(eventContext);
                    StoreTask storeTask = new StoreTask(eventContext, 23);
                    ((Dispatcher) guard).runGuarded(storeTask);
                    // Connectivity is checked only after the store task completes.
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) worker.context.getSystemService("connectivity")).getActiveNetworkInfo();
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        ResultCallbackWrapper wrapper = new ResultCallbackWrapper(worker, transportEvent, attemptNumber, 0);
                        ((Dispatcher) guard).runGuarded(wrapper);
                        return;
                    }
                    worker.sendEvent(transportEvent, attemptNumber);
                    return;
                } catch (SynchronizationException e) {
                    // A synchronization failure schedules another try with the attempt number
                    // raised by one, so attempt 3 retries as 4.
                    worker.writable.scheduleRetry(transportEvent, attemptNumber + 1, false);
                    return;
                } finally {
                    // Runs after a send, the offline path, a retry or any other exception alike.
                    callback.run();
                }
            default:
                // Here the event, attempt and callback fields carry an error type, a number and a
                // string.
                y_2.i((y_2) this.worker, (AdapterErrorType) this.event, this.attempt, (String) this.callback);
                return;
        }
    }
}
