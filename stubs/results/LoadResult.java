// Stand-in for an R8-merged SDK dispatcher (Firebase Provider/Deferred): a lazily loaded value.
package results;

public interface LoadResult<T> {
    T get();
}
