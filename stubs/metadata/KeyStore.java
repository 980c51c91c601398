// Stand-in for a crash reporting SDK's custom keys (renamed metadata.KeyStore).
package metadata;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import tagging.StringTruncator;

public class KeyStore {
    private final Map<String, String> keys = new HashMap<>();

    /** A read-only copy of the keys. */
    public synchronized Map<String, String> keys() {
        return Collections.unmodifiableMap(new HashMap<>(keys));
    }

    /** text without surrounding whitespace, cut to at most max characters; null stays null. */
    public static String trim(int max, String text) {
        return StringTruncator.truncate(max, text);
    }
}
