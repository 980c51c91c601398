// Stand-in for an R8-merged SDK dispatcher (Helpshift SDK settings): values in memory, a client that has no network.
package app.settings;

import android.util.Log;

import com.amazon.aps.ads.util.adview.i;

import java.util.HashMap;
import java.util.Map;

public class SdkSettings {
    /** The network client; there is no network, so nothing is sent. */
    public static class Client {
        public Object store;

        public void send(String key, HashMap params, Object callback) {
            Log.d("SdkSettings", "Not sent (no network): " + key);
        }
    }

    /** Holds the executor that event jobs go to. */
    public static class Events {
        public Object executor;
    }

    /** Writes tracked analytics events to the log. */
    public static class Analytics {
        public void track(String name, Object value) {
            Log.d("SdkSettings", "track " + name + ": " + value);
        }
    }

    public final i prefs;
    public final i store;
    public final Object reporting;
    public final Object repository;
    public final Client client = new Client();
    public final Events events = new Events();
    public final Analytics analytics = new Analytics();
    public Object container;
    private final Map<String, Object> values = new HashMap<>();

    public SdkSettings(i prefs, Object reporting, i store, Object repository) {
        this.prefs = prefs;
        this.reporting = reporting;
        this.store = store;
        this.repository = repository;
        this.client.store = prefs;
    }

    public synchronized void put(Object value, String key) {
        values.put(key, value);
    }

    public synchronized Object get(Object defaultValue, String key) {
        Object v = values.get(key);
        return v == null ? defaultValue : v;
    }

    private boolean flag(String key, boolean defaultValue) {
        Object v = get(defaultValue, key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public boolean isDisabled() {
        return flag("sdk_disabled", false);
    }

    public boolean isConfigured() {
        return get(null, "platform_id") != null;
    }

    public boolean isPushEnabled() {
        return flag("enable_push", false);
    }

    public boolean shouldSync() {
        return flag("push_token_synced", false);
    }

    public String pushToken() {
        return prefs == null ? null : prefs.l();
    }

    public HashMap defaultParams() {
        HashMap<String, Object> params = new HashMap<>();
        Object platformId = get(null, "platform_id");
        if (platformId != null) {
            params.put("platform-id", platformId);
        }
        return params;
    }

    public HashMap buildParams() {
        HashMap params = defaultParams();
        String token = pushToken();
        if (token != null) {
            params.put("token", token);
        }
        return params;
    }
}
