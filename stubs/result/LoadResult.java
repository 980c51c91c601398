// Stand-in for an R8-merged SDK dispatcher (Firebase Provider): a lazily loaded value.
package result;

public interface LoadResult<T> {
    T get();
}
