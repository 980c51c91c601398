// Stand-in for Jetpack Compose's state holders and effects: plain values (no snapshot system here), and effects that start their block at once.
package androidx.compose.runtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

interface MutableState<T> {
    var value: T
}

private class PlainState<T>(override var value: T) : MutableState<T>

fun <T> mutableStateOf(value: T): MutableState<T> = PlainState(value)

/** Emits the value that block reads now. */
fun <T> snapshotFlow(block: () -> T): Flow<T> = flow { emit(block()) }

fun LaunchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit) {
    CoroutineScope(Dispatchers.Unconfined).launch(block = block)
}
