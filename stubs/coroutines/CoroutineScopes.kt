// Stand-in for kotlinx.coroutines helpers (R8-renamed coroutines.CoroutineScopes): running a block on a dispatcher, making a scope, launching in one, a dispatcher for an executor.
package coroutines

import dispatch.DispatchScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CoroutineScopes {
    @JvmStatic
    suspend fun withDispatcher(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit) = withContext(context, block)

    @JvmStatic
    fun create(context: CoroutineContext): DispatchScope = object : DispatchScope {
        override val coroutineContext: CoroutineContext = context + SupervisorJob()
    }

    /** Launches block in scope; a null context means none, and start 0 is CoroutineStart.DEFAULT. The mask is unused. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, CoroutineStart.entries.getOrElse(start) { CoroutineStart.DEFAULT }, block)

    @JvmStatic
    fun from(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()
}
