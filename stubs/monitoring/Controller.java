// Stand-in for an R8-merged SDK dispatcher (monitoring SDK core): features by name.
package monitoring;

import java.util.HashMap;
import java.util.Map;

public class Controller {
    private final Map<String, Object> features = new HashMap<>();

    public synchronized Object getFeature(String name) {
        return features.get(name);
    }
}
