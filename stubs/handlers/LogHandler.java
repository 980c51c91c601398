// Stand-in for a logging/monitoring SDK (renamed log handler).
package handlers;

import java.util.Map;

public interface LogHandler {
    void handleLog(int level, String message, Throwable throwable, Map<String, Object> attributes);
}
