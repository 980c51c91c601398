// Stand-in for an R8-merged SDK dispatcher: a future completed by set or setException.
package concurrency;

import java.util.concurrent.CompletableFuture;

public class FutureWrapper<T> extends CompletableFuture<T> {
    public boolean set(T value) {
        return complete(value);
    }

    public boolean setException(Throwable t) {
        return completeExceptionally(t);
    }
}
