// Stand-in for kotlinx.coroutines.flow's mutable state flow (R8-renamed Z7.h0_2): the served type under this name.
package Z7

typealias h0_2<T> = kotlinx.coroutines.flow.MutableStateFlow<T>
