/*
 * Resolves a qualified Executor from a ComponentContainer and wraps it with CoroutineScopes.from,
 * acting as a CompletionCallback whose create result depends on the type fixed at construction.
 * The companion holds one preset instance for each of the four qualifiers.
 */
package app.support2

import components.CompletionCallback
import components.Qualified
import container.ComponentContainer
import coroutines.CoroutineScopes
import java.util.concurrent.Executor
import qualifiers.Background
import qualifiers.Core
import qualifiers.Io
import qualifiers.Main

class ExecutorComponentFactory(val type: Int) : CompletionCallback {

    override fun create(container: ComponentContainer): Any {
        // 0 selects Core, 1 Io and 2 Background, and any other value falls back to Main. The cast
        // throws ClassCastException if the container returns something other than an Executor for
        // that key.
        when (this.type) {
            0 -> {
                val executor = container.get(Qualified(Core::class.java, Executor::class.java)) as Executor
                return CoroutineScopes.from(executor)
            }
            1 -> {
                val executor = container.get(Qualified(Io::class.java, Executor::class.java)) as Executor
                return CoroutineScopes.from(executor)
            }
            2 -> {
                val executor = container.get(Qualified(Background::class.java, Executor::class.java)) as Executor
                return CoroutineScopes.from(executor)
            }
            else -> {
                val executor = container.get(Qualified(Main::class.java, Executor::class.java)) as Executor
                return CoroutineScopes.from(executor)
            }
        }
    }

    companion object {
        val CORE_EXECUTOR: ExecutorComponentFactory = ExecutorComponentFactory(0)
        val IO_EXECUTOR: ExecutorComponentFactory = ExecutorComponentFactory(1)
        val BACKGROUND_EXECUTOR: ExecutorComponentFactory = ExecutorComponentFactory(2)
        val MAIN_EXECUTOR: ExecutorComponentFactory = ExecutorComponentFactory(3)
    }
}
