// Stand-in for Facebook's conversions API event sender (R8-renamed events.EventServiceWrapper): there is no Facebook server here, so events are not sent.
package events;

import org.json.JSONArray;

public final class EventServiceWrapper {
    public static final EventServiceWrapper INSTANCE = new EventServiceWrapper();

    public void sendEvents(EventType type, String applicationId, JSONArray events) {
    }
}
