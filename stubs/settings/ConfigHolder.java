// Stand-in for an R8-merged SDK dispatcher (Crashlytics settings): settings made from the raw config.
package settings;

import util.ConfigData;

public final class ConfigHolder {
    public final ConfigData data;
    public final long createdAt = System.currentTimeMillis();

    public ConfigHolder(ConfigData data) {
        this.data = data;
    }
}
