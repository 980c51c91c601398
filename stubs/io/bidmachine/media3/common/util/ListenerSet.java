// Stand-in for BidMachine's copy of media3's listener set: tells each listener an event.
package io.bidmachine.media3.common.util;

import java.util.concurrent.CopyOnWriteArraySet;

public class ListenerSet {
    /** An event told to one listener. */
    public interface Event<T> {
        void invoke(T listener);
    }

    /** Tells every listener in listeners the event (R8 static a; eventFlag names the event). */
    public static void a(CopyOnWriteArraySet listeners, int eventFlag, Event event) {
        for (Object listener : listeners) {
            event.invoke(listener);
        }
    }
}
