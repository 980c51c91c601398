// Stand-in for an R8-merged SDK dispatcher: holds shared preferences.
package app.storage;

import android.content.SharedPreferences;

public class PreferenceStore {
    public SharedPreferences preferences;
}
