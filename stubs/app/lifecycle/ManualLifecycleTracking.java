// Stand-in for an R8-merged SDK dispatcher (Helpshift manual lifecycle tracking): the app would report foreground and background itself; nothing here does.
package app.lifecycle;

import app.events.LifecycleEventHandler;

public class ManualLifecycleTracking {
    public ManualLifecycleTracking(LifecycleEventHandler handler) {
    }
}
