// Stand-in for BidMachine's lazy value: get makes or returns the value.
package io.bidmachine.utils.lazy;

public interface LazyValue<T> {
    T get();
}
