package app.support;

import callbacks.SupportCallback;

import com.helpshift.activities.HSDebugActivity;

/**
 * Runnable run on the notifier's handler. Type 0 notifies the listener held weakly by the
 * notifier, doing nothing once the listener has been collected. Every other type posts a fixed
 * debug-log notification that opens the debug activity.
 */
public final class SupportRunnable implements Runnable {

    public final int type;
    public final SupportNotifier notifier;

    public SupportRunnable(SupportNotifier supportNotifier, int i) {
        this.type = i;
        this.notifier = supportNotifier;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                // The weak reference lets the listener be garbage-collected; get() then returns
                // null and the callback is skipped.
                SupportCallback listener = (SupportCallback) this.notifier.listenerRef.get();
                if (listener != null) {
                    listener.onNotificationReceived();
                    return;
                }
                return;
            default:
                // The fixed text still goes through showNotification's checks and fallbacks, so
                // the same icon, channel and permission rules apply.
                SupportNotifier.showNotification(this.notifier, "Helpshift Debugger: Tap to share debug logs", HSDebugActivity.class);
                return;
        }
    }
}
