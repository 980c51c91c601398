// Stand-in for AndroidX Collection: SimpleArrayMap, a small key/value map (d is its size, as R8 names it).
package androidx.collection;

import java.util.HashMap;

public class SimpleArrayMap<K, V> {
    private final HashMap<K, V> map = new HashMap<>();
    /** Number of entries. */
    public int d;

    public V put(K key, V value) {
        V old = map.put(key, value);
        d = map.size();
        return old;
    }

    public V getOrDefault(Object key, V defaultValue) {
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }
}
