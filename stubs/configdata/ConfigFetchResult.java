// Stand-in for Firebase Remote Config (renamed config container): one set of config values.
package configdata;

import org.json.JSONObject;

public final class ConfigFetchResult {
    public final JSONObject configs;

    private ConfigFetchResult(JSONObject configs) {
        this.configs = configs;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public JSONObject configs = new JSONObject();

        public ConfigFetchResult build() {
            return new ConfigFetchResult(configs);
        }
    }
}
