// Stand-in for an R8-merged SDK dispatcher (Helpshift app lifecycle listener): hears foreground and background moves; the support SDK that would act on them is not here.
package app.events;

public class LifecycleEventHandler {
    public void onForeground() {
    }

    public void onBackground() {
    }
}
