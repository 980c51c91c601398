// Stand-in for a support SDK's key/value store (renamed prefs.KeyValueStore), kept in shared preferences.
package prefs;

import android.content.SharedPreferences;

public class KeyValueStore {
    public SharedPreferences preferences;

    /** The string stored under key, or null. */
    public String getValue(String key) {
        return preferences.getString(key, null);
    }
}
