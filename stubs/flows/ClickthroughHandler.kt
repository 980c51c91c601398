// Stand-in for the Moloco SDK (R8-renamed flows.ClickthroughHandler): runs the listener's action for each click-through event, in the given scope.
package flows

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

object ClickthroughHandler {
    @JvmStatic
    fun subscribe(flow: ClickthroughFlow, scope: CoroutineScope) {
        flow.events.onEach { flow.listener.action.invoke() }.launchIn(scope)
    }
}
