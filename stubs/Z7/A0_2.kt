// Stand-in for kotlinx.coroutines.flow (R8-renamed Z7.A0_2): a state flow that holds one value.
package Z7

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

open class A0_2<T>(initial: T) : StateFlow<T> by MutableStateFlow(initial)
