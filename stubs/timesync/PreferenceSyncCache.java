// Stand-in for Kronos's Android sync cache (R8-renamed timesync.PreferenceSyncCache): the last sync's times and offset, kept in shared preferences.
package timesync;

import android.content.SharedPreferences;
import com.lyft.kronos.SyncResponseCache;

/**
 * Keeps the last sync's current time, elapsed time and offset as longs in the given preferences,
 * reading 0 when unset.
 */
public final class PreferenceSyncCache implements SyncResponseCache {
    private final SharedPreferences preferences;

    public PreferenceSyncCache(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public long getCurrentTime() {
        return preferences.getLong("com.lyft.kronos.cached_current_time", 0L);
    }

    @Override
    public void setCurrentTime(long value) {
        preferences.edit().putLong("com.lyft.kronos.cached_current_time", value).apply();
    }

    @Override
    public long getElapsedTime() {
        return preferences.getLong("com.lyft.kronos.cached_elapsed_time", 0L);
    }

    @Override
    public void setElapsedTime(long value) {
        preferences.edit().putLong("com.lyft.kronos.cached_elapsed_time", value).apply();
    }

    @Override
    public long getCurrentOffset() {
        return preferences.getLong("com.lyft.kronos.cached_offset", 0L);
    }

    @Override
    public void setCurrentOffset(long value) {
        preferences.edit().putLong("com.lyft.kronos.cached_offset", value).apply();
    }

    @Override
    public void clear() {
        preferences.edit().clear().apply();
    }
}
