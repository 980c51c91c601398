// Stand-in for an R8-merged SDK dispatcher (Guava ListenableFuture), raw as its Java and Kotlin callers name it.
package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface PendingResult extends Future {
    void addListener(Runnable listener, Executor executor);
}
