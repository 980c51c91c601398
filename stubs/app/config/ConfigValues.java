// Stand-in for an R8-merged SDK dispatcher (Helpshift config): string values by key.
package app.config;

import java.util.HashMap;
import java.util.Map;

public class ConfigValues {
    private final Map<String, String> values = new HashMap<>();

    public String getValue(String key) {
        return values.get(key);
    }
}
