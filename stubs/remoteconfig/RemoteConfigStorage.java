// Stand-in for Firebase Remote Config's metadata store (R8-renamed remoteconfig.RemoteConfigStorage): the last fetch status and the real-time backoff, in shared preferences.
package remoteconfig;

import android.content.SharedPreferences;
import java.util.Date;

public final class RemoteConfigStorage {
    public static final Date NO_BACKOFF_TIME = new Date(-1L);
    public final Object lock = new Object();
    public final SharedPreferences preferences;

    public RemoteConfigStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void markThrottled() {
        synchronized (lock) {
            preferences.edit().putInt("last_fetch_status", 2).apply();
        }
    }

    public void markFailed() {
        synchronized (lock) {
            preferences.edit().putInt("last_fetch_status", 1).apply();
        }
    }

    /**
     * Reads without taking lock, unlike Firebase's metadata client, which reads count and end time
     * together under it.
     */
    public int failedStreams() {
        return preferences.getInt("num_failed_realtime_streams", 0);
    }

    public void setBackoff(int failedStreams, Date backoffEnd) {
        synchronized (lock) {
            preferences.edit().putInt("num_failed_realtime_streams", failedStreams)
                    .putLong("realtime_backoff_end_time_in_millis", backoffEnd.getTime()).apply();
        }
    }
}
