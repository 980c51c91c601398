// Stand-in for an R8-merged SDK dispatcher (Helpshift event sync): there is no network, so the events are only logged.
package app.sync;

import android.util.Log;

import org.json.JSONArray;

public final class EventSyncTask implements Runnable {
    public final Object reporting;
    public final JSONArray events;
    public final int kind;

    public EventSyncTask(Object reporting, JSONArray events, int kind) {
        this.reporting = reporting;
        this.events = events;
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.d("EventSyncTask", "Not sent (no network): " + events.length() + " events");
    }
}
