// Stand-in for an SDK's background job (R8-renamed app.task.BackgroundJob): a job that can be cancelled.
package app.task;

import java.util.concurrent.CancellationException;

public interface BackgroundJob {
    void cancel(CancellationException cause);
}
