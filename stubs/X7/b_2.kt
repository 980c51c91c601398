// Stand-in for kotlinx-coroutines-android's handler dispatcher (R8 name X7.b_2): runs blocks on the given handler.
package X7

import android.os.Handler
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

class b_2(val handler: Handler) : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }
}
