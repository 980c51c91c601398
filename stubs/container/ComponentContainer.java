// Stand-in for an R8-merged SDK class (renamed container.ComponentContainer): a Helpshift web chat host (its fragment, stores and settings) and a component registry looked up by qualifier or, as component.ComponentContainer, by type.
package container;

import java.util.HashMap;
import java.util.Map;

import components.Qualified;

public class ComponentContainer extends component.ComponentContainer {
    public Object fragmentReference;
    public Object delegate;
    public Object dataManager;
    public Object settings;
    public Object userSession;
    private final Map<String, String> configs = new HashMap<>();
    private final Map<Qualified, Object> components = new HashMap<>();

    public synchronized void saveConfig(String key, String value) {
        configs.put(key, value);
    }

    /** The component registered under key, or null. */
    public synchronized Object get(Qualified key) {
        return components.get(key);
    }
}
