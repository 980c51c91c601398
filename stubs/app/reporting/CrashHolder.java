// Stand-in for Firebase Crashlytics (renamed core holder): start time, workers and the controller (also read as reporter) with the app context and the user metadata.
package app.reporting;

import app.metadata.KeyValueStore;

import workers.WorkerPool;

import java.util.concurrent.atomic.AtomicMarkableReference;

public class CrashHolder {
    /** User metadata: the current custom value and the workers that persist it. */
    public static class Metadata {
        public Object currentValue = new AtomicMarkableReference<String>(null, false);
        public Object workers;
        public final Object customKeys = new KeyValueStore();
    }

    /** The controller that owns the metadata. */
    public static class Controller {
        public final Metadata metadata = new Metadata();
        public android.content.Context context;
    }

    public final long startTime = System.currentTimeMillis();
    public final WorkerPool workers = new WorkerPool();
    public final Controller controller = new Controller();
    public final Controller reporter = controller;

    public CrashHolder() {
        controller.metadata.workers = workers;
    }
}
