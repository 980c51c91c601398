// Stand-in for an R8-merged SDK dispatcher (media analytics collector): sends events to its listener set.
package app.analytics;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class EventCollector {
    /** Receives analytics events. */
    public interface Listener {
        void onEvent(long eventTime, int eventType, Object payload);
    }

    /** The registered listeners; once released, events are dropped. */
    public static final class ListenerSet {
        private final List<Listener> listeners = new ArrayList<>();
        private boolean released;

        public synchronized void send(long eventTime, int eventType, Object payload) {
            if (released) {
                return;
            }
            for (Listener l : listeners) {
                l.onEvent(eventTime, eventType, payload);
            }
        }

        public synchronized void release() {
            listeners.clear();
            released = true;
        }
    }

    public final ListenerSet listeners = new ListenerSet();

    public long currentEventTime() {
        return SystemClock.elapsedRealtime();
    }

    public void sendEvent(long eventTime, int eventType, Object payload) {
        listeners.send(eventTime, eventType, payload);
    }
}
