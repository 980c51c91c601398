// Stand-in for kotlinx.coroutines (R8-renamed W7.B_2): the context key of exception handlers.
package W7;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class B_2 {
    public static final CoroutineContext.Key<CoroutineExceptionHandler> b = CoroutineExceptionHandler.Key;

    private B_2() {
    }
}
