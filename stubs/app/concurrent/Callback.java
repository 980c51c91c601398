// Stand-in for an R8-merged SDK dispatcher (Guava FutureCallback).
package app.concurrent;

public interface Callback {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}
