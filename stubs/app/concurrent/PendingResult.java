// Stand-in for an R8-merged SDK dispatcher (Guava ListenableFuture).
package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface PendingResult extends Future<Object> {
    void addListener(Runnable listener, Executor executor);
}
