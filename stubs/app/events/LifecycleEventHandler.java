// Stand-in for an R8-merged SDK dispatcher (Helpshift app lifecycle listener): counts foreground and background moves.
package app.events;

public class LifecycleEventHandler {
    public int foregroundCount;
    public int backgroundCount;

    public synchronized void onForeground() {
        foregroundCount++;
    }

    public synchronized void onBackground() {
        backgroundCount++;
    }
}
