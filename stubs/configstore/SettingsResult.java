// Stand-in for a remote config's stored values (renamed configstore.SettingsResult): entries, rollout metadata and template version.
package configstore;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingsResult {
    public JSONObject entries = new JSONObject();
    public JSONArray rolloutMetadata = new JSONArray();
    public long version;
}
