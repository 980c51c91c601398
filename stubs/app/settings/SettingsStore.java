// Stand-in for an R8-merged SDK dispatcher: long settings kept in shared preferences.
package app.settings;

import android.content.SharedPreferences;

public class SettingsStore {
    private SharedPreferences preferences;

    public long read(String key, long defaultValue) {
        return preferences == null ? defaultValue : preferences.getLong(key, defaultValue);
    }
}
