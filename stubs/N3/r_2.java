// Stand-in for Firebase Crashlytics (R8-renamed core): the user id is kept in memory, set through its workers; nothing is uploaded.
package N3;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class r_2 {
    /** The user id set through the workers. */
    public volatile String userId;
    public final Workers o = new Workers();

    public static final class Workers {
        /** The common worker. */
        public final Worker a = new Worker();
    }

    /** Runs submitted tasks one at a time on its own thread. */
    public static final class Worker {
        private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "crash-common-worker");
            thread.setDaemon(true);
            return thread;
        });

        public void a(Runnable task) {
            executor.execute(task);
        }
    }
}
