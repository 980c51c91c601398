// Stand-in for an R8-merged SDK dispatcher (Crashlytics custom keys): keys and values cut to a maximum length, at most 64 keys.
package app.metadata;

import java.util.HashMap;
import java.util.Map;

public class StringTruncator {
    private static final int MAX_ENTRIES = 64;

    private final int maxLength;
    private final Map<String, String> entries = new HashMap<>();

    public StringTruncator(int maxLength) {
        this.maxLength = maxLength;
    }

    /** Sets key to value; false when nothing changed or the map is full. */
    public synchronized boolean update(String key, String value) {
        if (key == null) {
            throw new IllegalArgumentException("Custom attribute key must not be null.");
        }
        String k = tagging.StringTruncator.truncate(maxLength, key);
        String v = tagging.StringTruncator.truncate(maxLength, value);
        if (entries.containsKey(k)) {
            String old = entries.get(k);
            if (v == null ? old == null : v.equals(old)) {
                return false;
            }
        } else if (entries.size() >= MAX_ENTRIES) {
            return false;
        }
        entries.put(k, v);
        return true;
    }
}
