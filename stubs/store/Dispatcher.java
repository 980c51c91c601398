// Stand-in for the datatransport SQLite event store (renamed store.Dispatcher): its database, context lookup, transactions and guarded work.
package store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import sync.Guard;
import sync.TransactionWork;
import transport.TransportEvent;

public abstract class Dispatcher implements EventContext, Guard {
    public abstract SQLiteDatabase getDatabase();

    /** The id of the stored context for the event's priority, or null when there is none. */
    public static Long findContextId(SQLiteDatabase database, TransportEvent event) {
        Cursor cursor = database.rawQuery("SELECT _id FROM transport_contexts WHERE priority = ?",
                new String[]{String.valueOf(event.priority.ordinal())});
        try {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** Runs work on the database in one transaction. */
    public Object runTransaction(functions.StoreFunction work) {
        SQLiteDatabase database = getDatabase();
        database.beginTransaction();
        try {
            Object result = work.invoke(database);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    /** Runs work while holding the store. */
    public synchronized Object runGuarded(TransactionWork work) {
        return work.execute();
    }
}
