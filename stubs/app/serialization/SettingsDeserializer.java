// Stand-in for Crashlytics' settings parser (R8-renamed app.serialization.SettingsDeserializer): reads the expiry time from the settings JSON.
package app.serialization;

import app.settings.CachedSettings;

import org.json.JSONObject;

public final class SettingsDeserializer {
    public CachedSettings parseSettings(JSONObject json) {
        return new CachedSettings(json.optLong("expires_at"));
    }
}
