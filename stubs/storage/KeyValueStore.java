// Stand-in for an R8-merged SDK dispatcher (Helpshift key/value store): strings in shared preferences.
package storage;

import android.content.SharedPreferences;

public class KeyValueStore {
    public final SharedPreferences prefs;

    public KeyValueStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }
}
