// Stand-in for an R8-merged SDK dispatcher (monitoring SDK executor helpers): runs a named task, logging a rejection.
package app.async;

import android.util.Log;

import java.util.concurrent.RejectedExecutionException;

import app.scheduling.Scheduler;

public final class AsyncWriter {
    private AsyncWriter() {
    }

    public static void execute(Scheduler scheduler, String name, Object logger, Runnable task) {
        try {
            scheduler.execute(task);
        } catch (RejectedExecutionException e) {
            Log.e("AsyncWriter", "Unable to schedule " + name + " task on the executor", e);
        }
    }
}
