// Stand-in for an SDK's coroutine scope type (R8-renamed dispatch.DispatchScope).
package dispatch;

import kotlinx.coroutines.CoroutineScope;

public interface DispatchScope extends CoroutineScope {
}
