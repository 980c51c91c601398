// Stand-in for an R8-merged runnable (renamed core.QueueRunnable): work chosen by kind; kind 4 sends a queued crash report.
package core;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.reporting.ReportFile;
import send.ReportQueue;

public final class QueueRunnable implements Runnable {
    private final Object target;
    private final Object item;
    private final TaskCompletionSource<Object> source;
    private final int kind;

    @SuppressWarnings("unchecked")
    public QueueRunnable(Object target, Object item, boolean flag, TaskCompletionSource<?> source, int kind) {
        this.target = target;
        this.item = item;
        this.source = (TaskCompletionSource<Object>) source;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            ((ReportQueue) target).send((ReportFile) item, source);
            return;
        }
        throw new IllegalArgumentException("Unknown runnable kind " + kind);
    }
}
