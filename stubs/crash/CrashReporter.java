// Stand-in for Firebase Crashlytics (renamed): custom keys and log lines are kept in memory, written on the core's worker queue; nothing is uploaded.
package crash;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CrashReporter {
    public final Core core = new Core();

    public static final class Core {
        /** Custom keys with their values. */
        public final Map<String, String> keys = new ConcurrentHashMap<>();
        /** Log lines, each with its time since start in ms. */
        public final List<String> logs = new CopyOnWriteArrayList<>();
        public final long startTime = System.currentTimeMillis();
        public final Worker worker = new Worker();
    }

    public static final class Worker {
        public final Queue queue = new Queue();
    }

    /** Runs posted tasks one at a time on its own thread. */
    public static final class Queue {
        private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "crash-reporter-worker");
            thread.setDaemon(true);
            return thread;
        });

        public void post(Runnable task) {
            executor.execute(task);
        }
    }
}
