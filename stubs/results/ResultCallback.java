// Stand-in for an R8-merged SDK dispatcher (Firebase Deferred handler): receives a provided result.
package results;

public interface ResultCallback<T> {
    void onResult(LoadResult<T> result);
}
