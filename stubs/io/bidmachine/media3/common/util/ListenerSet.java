// Stand-in for BidMachine's copy of media3's listener set: tells each listener an event; the event sent after an iteration carries its flags.
package io.bidmachine.media3.common.util;

import io.bidmachine.media3.common.FlagSet;

import java.util.concurrent.CopyOnWriteArraySet;

public class ListenerSet {
    /** An event told to one listener. */
    public interface Event<T> {
        void invoke(T listener);
    }

    public interface IterationFinishedEvent<T> {
        void invoke(T listener, FlagSet flags);
    }

    /** Tells every listener in listeners the event (R8 static a; eventFlag names the event). */
    public static void a(CopyOnWriteArraySet listeners, int eventFlag, Event event) {
        for (Object listener : listeners) {
            event.invoke(listener);
        }
    }
}
