// Stand-in for the Helpshift SDK's user data (renamed app.reporting.UserSession): its log name, key/value store and in-memory cache.
package app.reporting;

import java.util.HashMap;

public class UserSession {
    public final String logName;
    public Object keyValueStore;
    public final HashMap<String, Object> cache = new HashMap<>();

    public UserSession(String logName) {
        this.logName = logName;
    }

    public String getLogName() {
        return logName;
    }
}
