// Stand-in for an R8-merged SDK dispatcher (monitoring feature): receives event attributes.
package sinks;

import java.util.Map;

public interface EventSink {
    void send(Map<String, Object> attributes);
}
