// Stand-in for a logging/monitoring SDK (renamed no-op implementations, picked by kind): as a log handler it drops every log.
package fallback;

import handlers.LogHandler;

import java.util.Map;

public final class DefaultImpl implements LogHandler {
    public final int kind;

    public DefaultImpl(int kind) {
        this.kind = kind;
    }

    @Override
    public void handleLog(int level, String message, Throwable throwable, Map<String, Object> attributes) {
    }
}
