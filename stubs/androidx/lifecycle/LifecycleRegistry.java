// Stand-in for AndroidX Lifecycle: a registry with no observers, so the events it is handed go nowhere.
package androidx.lifecycle;

public class LifecycleRegistry extends Lifecycle {
    public void handleLifecycleEvent(Event event) {
    }
}
