// Stand-in for an R8-merged SDK dispatcher (Crashlytics metadata persist job); there is no store, so it only clears the changed mark.
package jobs;

import java.util.concurrent.atomic.AtomicMarkableReference;

public final class TagUpdateTask implements Runnable {
    public final Object container;
    public final int kind;

    public TagUpdateTask(Object container, int kind) {
        this.container = container;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (container instanceof app.reporting.CrashHolder.Metadata) {
            Object ref = ((app.reporting.CrashHolder.Metadata) container).currentValue;
            if (ref instanceof AtomicMarkableReference) {
                @SuppressWarnings("unchecked")
                AtomicMarkableReference<Object> r = (AtomicMarkableReference<Object>) ref;
                synchronized (r) {
                    r.attemptMark(r.getReference(), false);
                }
            }
        }
    }
}
