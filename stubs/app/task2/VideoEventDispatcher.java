// Stand-in for a video renderer's event dispatcher (renamed app.task2.VideoEventDispatcher): through its listener, the player whose
// analytics collector and listeners hear of a rendered first frame.
package app.task2;

public class VideoEventDispatcher {
    /** The listener that holds the player. */
    public static class Listener {
        public Player player;
    }

    /** The player: its current video output, analytics collector and listeners. */
    public static class Player {
        public Object videoOutput;
        public AnalyticsCollector analyticsCollector;
        public Listeners listeners;
    }

    public interface AnalyticsCollector {
        Object currentEventTime();

        void reportEvent(Object eventTime, int eventFlag, Object event);
    }

    public interface Listeners {
        void sendEvent(int eventFlag, Object event);
    }

    public Listener listener;
}
