// Stand-in for AndroidX's consumer: takes one value.
package androidx.core.util;

public interface Consumer<T> {
    void accept(T value);
}
