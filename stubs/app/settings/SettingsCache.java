// Stand-in for Crashlytics' settings cache (R8-renamed app.settings.SettingsCache): reads the cached settings JSON, or null when there is none.
package app.settings;

import org.json.JSONObject;

public interface SettingsCache {
    JSONObject readJson();
}
