// Stand-in for the Helpshift SDK (R8-renamed core): the installed instance (y) and its worker queue (q).
package c5;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class c_2 {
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

    public static synchronized void install(Map<String, Object> config) {
        if (y == null) {
            y = new c_2(config);
        }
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
