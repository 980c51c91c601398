// Stand-in for a crash reporting SDK's send queue (renamed send.ReportQueue): a bounded queue worked by one thread.
package send;

import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.reporting.ReportFile;
import runtime.DeliveryRuntime;

public final class ReportQueue {
    /** Reports that may wait at once. */
    public final int capacity = 4;
    public final BlockingQueue<Runnable> pending = new ArrayBlockingQueue<>(capacity);
    public final Executor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, pending);
    public final Stats stats = new Stats();
    private final DeliveryRuntime.Transport transport;

    public ReportQueue(DeliveryRuntime.Transport transport, Object settings, Object options) {
        this.transport = transport;
    }

    /** Hands report to the transport and completes source with it. */
    public void send(ReportFile report, TaskCompletionSource<Object> source) {
        try {
            transport.send(report);
            source.trySetResult(report);
        } catch (RuntimeException e) {
            source.trySetException(e);
        }
    }

    /** Called when a report is dropped because the queue is full. */
    public void onDrop() {
        Log.w("FirebaseCrashlytics", "Report queue full: " + stats.dropped.get() + " reports dropped before this one");
    }

    public static final class Stats {
        public final AtomicInteger recorded = new AtomicInteger();
        public final AtomicInteger dropped = new AtomicInteger();
    }
}
