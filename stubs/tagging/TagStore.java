// Stand-in for an R8-merged SDK dispatcher: lists stored by key.
package tagging;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TagStore {
    private final Map<String, List<?>> entries = new HashMap<>();

    public synchronized void update(String key, List<?> values) {
        entries.put(key, values);
    }
}
