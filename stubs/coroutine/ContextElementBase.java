// Stand-in for Kotlin's base coroutine context element (renamed coroutine.ContextElementBase); exception handlers among its subclasses take the context under its renamed type.
package coroutine;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public abstract class ContextElementBase extends AbstractCoroutineContextElement {
    public ContextElementBase(ContextKey key) {
        super(key);
    }

    public void handleException(CoroutineContext context, Throwable exception) {
        handleException(new SessionContext(context), exception);
    }

    public void handleException(SessionContext context, Throwable exception) {
    }
}
