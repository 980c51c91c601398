// Stand-in for an R8-merged SDK dispatcher (Firebase Deferred handler, R8 name c).
package result;

public interface ResultCallback {
    void c(LoadResult result);
}
