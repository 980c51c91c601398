/*
 * Runs one database unit of work chosen by kind. Kind 0 checks, inside its own transaction,
 * whether any stored event row shares the context of the given transport event, and returns a
 * Boolean. Any other kind passes a StoreFunction of kind 8 to the dispatcher's runTransaction and
 * returns that result as an Iterable.
 */
package app.result;

import transport.TransportEvent;

import store.Dispatcher;

import sync.TransactionWork;

import functions.StoreFunction;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class ContextExistsQuery implements TransactionWork {
    public final int kind;
    public final TransportWorker worker;
    public final TransportEvent event;

    public ContextExistsQuery(TransportWorker worker, TransportEvent event, int kind) {
        this.kind = kind;
        this.worker = worker;
        this.event = event;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 0: {
                TransportEvent transportEvent = this.event;
                Dispatcher dispatcher = (Dispatcher) this.worker.eventContext;
                SQLiteDatabase database = dispatcher.getDatabase();
                // The finally block always ends this transaction, which is committed only when the
                // lookup finishes without throwing.
                database.beginTransaction();
                Boolean exists;
                try {
                    Long contextId = Dispatcher.findContextId(database, transportEvent);
                    // With no matching context there can be no events, so FALSE is returned
                    // without querying events.
                    if (contextId == null) {
                        exists = Boolean.FALSE;
                    } else {
                        // LIMIT 1 suffices because only existence matters; moveToNext is true
                        // exactly when a row came back.
                        Cursor cursor = dispatcher.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
                        try {
                            exists = Boolean.valueOf(cursor.moveToNext());
                        } finally {
                            cursor.close();
                        }
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return exists;
            }
            default: {
                Dispatcher dispatcher = (Dispatcher) this.worker.eventContext;
                dispatcher.getClass();
                return (Iterable) dispatcher.runTransaction(new StoreFunction(8, dispatcher, this.event));
            }
        }
    }
}
