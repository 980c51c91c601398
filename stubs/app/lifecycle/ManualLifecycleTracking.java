// Stand-in for an R8-merged SDK dispatcher (Helpshift manual lifecycle tracking): the app reports foreground and background itself.
package app.lifecycle;

import app.events.LifecycleEventHandler;

public class ManualLifecycleTracking {
    public final LifecycleEventHandler handler;

    public ManualLifecycleTracking(LifecycleEventHandler handler) {
        this.handler = handler;
    }

    public void onAppForeground() {
        handler.onForeground();
    }

    public void onAppBackground() {
        handler.onBackground();
    }
}
