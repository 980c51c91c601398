// Stand-in for an R8-merged SDK dispatcher (Crashlytics settings JSON): the raw settings.
package util;

import org.json.JSONObject;

public final class ConfigData {
    public final JSONObject json;

    public ConfigData(JSONObject json) {
        this.json = json;
    }
}
