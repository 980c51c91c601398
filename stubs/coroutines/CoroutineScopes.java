// Stand-in for kotlinx-coroutines' executor dispatcher helper (renamed coroutines.CoroutineScopes): hands on to the library.
package coroutines;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class CoroutineScopes {
    private CoroutineScopes() {
    }

    public static CoroutineDispatcher from(Executor executor) {
        return ExecutorsKt.from(executor);
    }
}
