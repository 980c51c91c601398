// Stand-in for an R8-merged SDK dispatcher (Helpshift app-launch sync): there is no network, so the events are only logged.
package app.sync;

import android.util.Log;

import org.json.JSONArray;

public final class AppLaunchSyncTask implements Runnable {
    public final Object reporting;
    public final JSONArray events;
    public final long timestamp;

    public AppLaunchSyncTask(Object reporting, JSONArray events, long timestamp) {
        this.reporting = reporting;
        this.events = events;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        Log.d("AppLaunchSyncTask", "Not sent (no network): " + events.length() + " launch events at " + timestamp);
    }
}
