// Stand-in for Coil's memory cache: the cache key type.
package coil.memory;

import java.util.Map;

public interface MemoryCache {
    /** A cache key and its extras. */
    final class Key {
        public final String key;
        public final Map<String, String> extras;

        public Key(String key, Map<String, String> extras) {
            this.key = key;
            this.extras = extras;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Key && key.equals(((Key) o).key) && extras.equals(((Key) o).extras);
        }

        @Override
        public int hashCode() {
            return 31 * key.hashCode() + extras.hashCode();
        }
    }
}
