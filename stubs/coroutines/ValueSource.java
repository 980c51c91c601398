// Stand-in for kotlinx.coroutines' dispatchers (R8-renamed coroutines.ValueSource): the IO dispatcher.
package coroutines;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class ValueSource {
    public static final CoroutineDispatcher io = Dispatchers.getIO();
}
