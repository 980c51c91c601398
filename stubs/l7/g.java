// Stand-in for a Ktor client internal (R8-renamed l7.g): a context element under the given key that swallows uncaught coroutine exceptions.
package l7;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class g extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public g(CoroutineContext.Key<?> key) {
        super(key);
    }

    /** Failures stay with the job that failed; nothing more is done with them here. */
    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
    }
}
