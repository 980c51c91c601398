// Stand-in for a shrinker-merged holder class: a logging SDK's logger (a log handler with attributes added to every log), and a plain node by kind (first, second and slot links; value) that game and SDK code chain.
package app.core;

import handlers.LogHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TaggedHolder {
    public LogHandler handler;
    public final ConcurrentHashMap<String, Object> attributes = new ConcurrentHashMap<>();
    public int kind;
    public Object first;
    public Object second;
    public Object slot;
    public Object value;

    public TaggedHolder(LogHandler handler) {
        this.handler = handler;
    }

    public TaggedHolder(int kind) {
        this.kind = kind;
    }

    public static void log(TaggedHolder logger, int level, String message, Throwable throwable,
            Map<String, ?> localAttributes) {
        Map<String, Object> all = new HashMap<>(logger.attributes);
        all.putAll(localAttributes);
        logger.handler.handleLog(level, message, throwable, all);
    }
}
