// Stand-in for an R8-merged SDK dispatcher (mapOf): builds an ordered map from pairs.
package maps;

import java.util.LinkedHashMap;
import java.util.Map;

import pairs.AttributePair;

public final class MapBuilder {
    private MapBuilder() {
    }

    public static Map<String, Object> of(AttributePair... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (AttributePair p : pairs) {
            map.put(p.key, p.value);
        }
        return map;
    }
}
