// Stand-in for an R8-merged SDK dispatcher (Helpshift key/value store): values in memory.
package app.storage;

import java.util.HashMap;
import java.util.Map;

public class KeyValueStore {
    private final Map<String, Object> values = new HashMap<>();

    public synchronized Object read(String key) {
        return values.get(key);
    }
}
