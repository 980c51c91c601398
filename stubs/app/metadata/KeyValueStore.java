// Stand-in for Firebase Crashlytics' custom keys (R8-renamed app.metadata.KeyValueStore): keys and values, trimmed to 1024 characters; a null key is refused.
package app.metadata;

import java.util.HashMap;
import java.util.Map;

public final class KeyValueStore {
    private final Map<String, String> values = new HashMap<>();

    public synchronized void put(String key, String value) {
        if (key == null) {
            throw new IllegalArgumentException("Custom attribute key must not be null.");
        }
        values.put(trim(key), value == null ? "" : trim(value));
    }

    private static String trim(String text) {
        text = text.trim();
        return text.length() > 1024 ? text.substring(0, 1024) : text;
    }
}
