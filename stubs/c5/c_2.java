// Stand-in for the Helpshift SDK's core (R8-renamed): the installed instance, which is app.sdk.Sdk.instance too, and its worker queue (q). There is no support server.
package c5;

import android.app.Application;
import android.content.SharedPreferences;

import com.amazon.aps.ads.util.adview.i;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.dispatch.DispatchRunnable2;
import app.sdk.Sdk;
import executor.TaskExecutor;
import storage.KeyValueStore;

public final class c_2 extends Sdk {
    /** The installed core, null until install. */
    public static volatile c_2 y;

    public final Worker q = new Worker();
    public final Map<String, Object> config;

    private c_2(Map<String, Object> config) {
        this.config = new HashMap<>(config);
    }

    /** Whether the SDK is installed. */
    public static boolean c() {
        return y != null;
    }

    /**
     * Installs the core: the install config is kept in the SDK's store, the SDK's own set-up
     * (DispatchRunnable2 kind 5) wires the parts, and the core fills in the ones that it leaves.
     */
    public static synchronized void install(Application application, Map<String, Object> config) {
        c_2 core = new c_2(config);
        SharedPreferences prefs = application.getSharedPreferences("__hs_lite_sdk_store", 0);
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, Object> entry : config.entrySet()) {
            if (entry.getValue() instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) entry.getValue());
            } else if (entry.getValue() != null) {
                editor.putString(entry.getKey(), entry.getValue().toString());
            }
        }
        editor.apply();
        core.appLogger = new i(core, 0);
        core.appLogger.c = new KeyValueStore(prefs);
        core.logStore.application = application;
        core.logStore.preferences = prefs;
        core.logStore.logger = new app.kv.KeyValueStore();
        new DispatchRunnable2(5, core, application, new HashMap<>(config)).run();
        core.notifier = core.supportNotifier;
        core.supportNotifier.handler = new TaskExecutor();
        core.components = new app.config.ComponentContainer();
        core.components.prefs = core.appLogger;
        core.loggingEnabled = Boolean.TRUE.equals(config.get("enableLogging"));
        y = core;
        Sdk.instance = core;
    }

    /** Runs queued tasks one at a time on its own thread. */
    public static final class Worker {
        private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "helpshift-worker");
            thread.setDaemon(true);
            return thread;
        });

        public void K(Runnable task) {
            executor.execute(task);
        }
    }
}
