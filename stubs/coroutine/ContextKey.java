// Stand-in for a coroutine context key (renamed coroutine.ContextKey).
package coroutine;

import kotlin.coroutines.CoroutineContext;

public interface ContextKey extends CoroutineContext.Key {
}
