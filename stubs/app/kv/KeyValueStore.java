// Stand-in for an R8-merged SDK dispatcher (Helpshift migration logger): writes errors to the platform log.
package app.kv;

import android.util.Log;

public class KeyValueStore {
    public void logError(Throwable t, String message) {
        Log.e("Helpshift_Migrator", message, t);
    }
}
