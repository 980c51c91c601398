// Stand-in for Jetpack Compose's state helpers (R8 names): a reads a state flow as state.
package androidx.compose.runtime;

import kotlinx.coroutines.flow.StateFlow;

public final class SnapshotStateKt {
    public static <T> State<T> a(StateFlow<T> flow, Composer composer) {
        return flow::getValue;
    }
}
