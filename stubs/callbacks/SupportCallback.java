// Stand-in for an R8-merged SDK dispatcher (Helpshift notification callback).
package callbacks;

public interface SupportCallback {
    void onNotificationReceived();
}
