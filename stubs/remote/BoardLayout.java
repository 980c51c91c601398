// Stand-in for Firebase Remote Config (renamed FirebaseRemoteConfig): default and activated values kept in memory; there is no config server to fetch from.
package remote;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import configdata.ConfigFetchResult;
import configfetch.Fetcher;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class BoardLayout {
    public final Context context;
    public final Executor executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "remote-config");
        thread.setDaemon(true);
        return thread;
    });
    public final Cache defaultsCache = new Cache();
    public final Cache activatedCache = new Cache();
    public final Fetcher fetcher;

    public BoardLayout(Context context) {
        this.context = context;
        this.fetcher = new Fetcher(context, executor);
    }

    /** Every key with its value, activated values over defaults. */
    public Map<String, Value> getAll() {
        Map<String, Value> all = new HashMap<>();
        addAll(all, defaultsCache.current());
        addAll(all, activatedCache.current());
        return all;
    }

    private static void addAll(Map<String, Value> into, ConfigFetchResult result) {
        if (result == null) {
            return;
        }
        JSONObject configs = result.configs;
        for (Iterator<String> keys = configs.keys(); keys.hasNext(); ) {
            String key = keys.next();
            into.put(key, new Value(configs.optString(key)));
        }
    }

    /** One config value. */
    public static final class Value {
        private final String value;

        Value(String value) {
            this.value = value;
        }

        public String asString() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /** Holds one config set. */
    public static final class Cache {
        private ConfigFetchResult current;

        public synchronized ConfigFetchResult current() {
            return current;
        }

        /**
         * Keeps the set only in memory and gives a completed task, unlike Firebase's cache client,
         * which also writes it to a file.
         */
        public Task<ConfigFetchResult> put(ConfigFetchResult result) {
            synchronized (this) {
                current = result;
            }
            return Tasks.forResult(result);
        }

        /**
         * Reads no file: gives the last put, or null before any, where Firebase reads the file.
         */
        public Task<ConfigFetchResult> load() {
            return Tasks.forResult(current());
        }
    }
}
