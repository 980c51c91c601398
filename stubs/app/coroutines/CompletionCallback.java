// Stand-in for an R8-merged SDK dispatcher: a completion callback.
package app.coroutines;

public interface CompletionCallback {
    void complete(Object result);
}
