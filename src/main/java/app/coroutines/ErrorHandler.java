/*
 * Coroutine context element that acts as the exception handler; an exception delivered to it goes
 * nowhere and is neither logged nor rethrown.
 */
package app.coroutines;

import coroutine.ContextElementBase;
import coroutine.ContextKey;
import coroutine.SessionContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ErrorHandler extends ContextElementBase implements CoroutineExceptionHandler {
    // exceptions are swallowed
    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(SessionContext context, Throwable th) {
    }

    /**
     * The key is passed to the base so this element can be found under it in a context.
     */
    public ErrorHandler(ContextKey key) {
        super(key);
    }
}
