// Stand-in for AndroidX Lifecycle: records the last lifecycle event handled.
package androidx.lifecycle;

public class LifecycleRegistry extends Lifecycle {
    private Event lastEvent;

    public void handleLifecycleEvent(Event event) {
        lastEvent = event;
    }

    public Event getLastEvent() {
        return lastEvent;
    }
}
