// Stand-in for the datatransport uploader as its upload task reads it (renamed app.result.TransportWorker): context, store, guard and the send.
package app.result;

import android.content.Context;

import store.EventContext;
import sync.Guard;
import transport.TransportEvent;

public abstract class TransportWorker extends TransportUploader {
    public Context context;
    public EventContext eventContext;
    public Guard guard;
    public RetryScheduler writable;

    public abstract void sendEvent(TransportEvent event, int attempt);
}
