// Stand-in for an immutable map builder (renamed collect.FrozenMapBuilder): a key put twice is an error.
package collect;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FrozenMapBuilder<K, V> {
    private final Map<K, V> entries = new LinkedHashMap<>();

    public FrozenMapBuilder<K, V> put(K key, V value) {
        if (key == null || value == null) {
            throw new NullPointerException("null key or value");
        }
        if (entries.containsKey(key)) {
            throw new IllegalArgumentException("Multiple entries with same key: " + key);
        }
        entries.put(key, value);
        return this;
    }

    public FrozenMap<K, V> build() {
        return new FrozenMap<>(entries);
    }
}
