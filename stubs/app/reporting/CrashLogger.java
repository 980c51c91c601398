// Stand-in for an R8-merged SDK dispatcher (crash logger): named boolean flags.
package app.reporting;

import java.util.HashMap;
import java.util.Map;

public class CrashLogger {
    private final Map<String, Boolean> flags = new HashMap<>();

    public synchronized void setFlag(String key, boolean value) {
        flags.put(key, value);
    }

    public synchronized boolean getFlag(String key) {
        Boolean v = flags.get(key);
        return v != null && v;
    }
}
