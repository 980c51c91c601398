// Stand-in for an R8-merged SDK dispatcher (Helpshift manual lifecycle tracking): the app would report foreground and background itself; nothing here does.
package app.lifecycle;

import app.events.LifecycleEventHandler;
import app.logging.AppLogger;

public class ManualLifecycleTracking implements AppLogger {
    public ManualLifecycleTracking(LifecycleEventHandler handler) {
    }
}
