// Stand-in for an R8-merged SDK dispatcher (Firebase ComponentContainer): components by type.
package component;

import java.util.HashMap;
import java.util.Map;

public class ComponentContainer {
    private final Map<Class<?>, Object> components = new HashMap<>();

    public synchronized <T> T get(Class<T> type) {
        return type.cast(components.get(type));
    }
}
