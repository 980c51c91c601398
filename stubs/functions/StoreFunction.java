// Stand-in for an R8-merged datatransport store lambda (renamed functions.StoreFunction, made with a kind number): kind 8 lists the ids of the events stored for an event's context.
package functions;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import store.Dispatcher;
import transport.TransportEvent;

public final class StoreFunction implements Function1<SQLiteDatabase, Object> {
    private final int kind;
    private final TransportEvent event;

    public StoreFunction(int kind, Dispatcher store, TransportEvent event) {
        this.kind = kind;
        this.event = event;
    }

    @Override
    public Object invoke(SQLiteDatabase database) {
        if (kind != 8) {
            throw new IllegalArgumentException("Unknown store function kind " + kind);
        }
        List<Long> ids = new ArrayList<>();
        Long contextId = Dispatcher.findContextId(database, event);
        if (contextId == null) {
            return ids;
        }
        Cursor cursor = database.rawQuery("SELECT _id FROM events WHERE context_id = ?", new String[]{contextId.toString()});
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }
}
