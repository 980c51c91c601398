// Stand-in for an R8-merged SDK dispatcher (Firebase Lazy): a value made on first get.
package factory;

import java.util.function.Supplier;

public final class LazyValue<T> {
    private Supplier<T> supplier;
    private T value;

    public LazyValue(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public synchronized T get() {
        if (supplier != null) {
            value = supplier.get();
            supplier = null;
        }
        return value;
    }
}
