// Stand-in for Google Play Billing (renamed BillingClientImpl): connection state and logging of a client that never binds a service.
package app.dispatch;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.play_billing.zzan;

public class BillingClientImpl {
    /** Receives the result of a connection setup. */
    public interface ConnectionListener {
        void onReady(boolean supportsLatestLevel);
    }

    /** Holds the purchases listener the client reports to. */
    public static final class BroadcastManager {
        public Object listener;
    }

    /** Writes billing log records to the platform log. */
    public static final class EventLogger {
        public void log(Object record) {
            Log.d("BillingClient", "log: " + record);
        }
    }

    public final Object lock = new Object();
    public int state;
    public Context context;
    public String clientVersion;
    public String clientExtra;
    public zzan service;
    public ConnectionListener listener;
    public final BroadcastManager broadcastManager = new BroadcastManager();
    public final EventLogger logger = new EventLogger();
    public boolean subsSupported;
    public int inAppLevel;
    public boolean supportsLevel6;
    public boolean supportsLevel9;
    public boolean supportsLevel14;
    public boolean supportsLevel15;
    public boolean supportsLevel16;
    public boolean supportsLevel17;
    public boolean supportsLevel19;
    public boolean supportsLevel20;
    public boolean supportsLevel21;

    public void setState(int state) {
        synchronized (lock) {
            this.state = state;
        }
    }

    public void logEvent(Object event) {
        logger.log(event);
    }

    public void logBillingEvent(int reason, int operation, BillingResult result) {
        logger.log("error " + reason + " op " + operation + " " + result);
    }

    public void reportError(int reason, int operation, BillingResult result) {
        logBillingEvent(reason, operation, result);
    }

    public void reportErrorWithMessage(int reason, int operation, BillingResult result, String message) {
        logger.log("error " + reason + " op " + operation + " " + result + (message == null ? "" : " " + message));
    }
}
