// Stand-in for an R8-merged SDK dispatcher (Firebase OptionalProvider): a result that is provided once, and the callback waiting for it.
package providers;

import results.ResultCallback;

public class ResultProvider<T> {
    public static final Object NOT_PROVIDED = new Object();

    public Object result = NOT_PROVIDED;
    public ResultCallback<T> pendingCallback;
}
