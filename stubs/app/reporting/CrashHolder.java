// Stand-in for Firebase Crashlytics (renamed core holder): start time, workers and the controller with the user metadata.
package app.reporting;

import workers.WorkerPool;

import java.util.concurrent.atomic.AtomicMarkableReference;

public class CrashHolder {
    /** User metadata: the current custom value and the workers that persist it. */
    public static class Metadata {
        public Object currentValue = new AtomicMarkableReference<String>(null, false);
        public Object workers;
    }

    /** The controller that owns the metadata. */
    public static class Controller {
        public final Metadata metadata = new Metadata();
    }

    public final long startTime = System.currentTimeMillis();
    public final WorkerPool workers = new WorkerPool();
    public final Controller controller = new Controller();

    public CrashHolder() {
        controller.metadata.workers = workers;
    }
}
