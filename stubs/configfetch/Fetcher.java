// Stand-in for Firebase Remote Config (renamed fetch handler): fetch settings, custom headers and the fetched-config cache.
package configfetch;

import android.content.Context;
import android.content.SharedPreferences;

import remote.BoardLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class Fetcher {
    /** Default minimum fetch interval: 12 hours, in seconds. */
    public static final long defaultInterval = 43200L;

    public final Settings settings;
    public final Map<String, String> customHeaders = new HashMap<>();
    /** The last fetched config. */
    public final BoardLayout.Cache cache = new BoardLayout.Cache();
    public final Executor executor;

    public Fetcher(Context context, Executor executor) {
        this.settings = new Settings(context.getSharedPreferences("frc_settings", Context.MODE_PRIVATE));
        this.executor = executor;
    }

    /** Stored fetch settings. */
    public static final class Settings {
        public final SharedPreferences prefs;

        Settings(SharedPreferences prefs) {
            this.prefs = prefs;
        }
    }
}
