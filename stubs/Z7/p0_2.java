// Stand-in for kotlinx.coroutines.flow (R8-renamed Z7.p0_2): flow operator helpers.
package Z7;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import k.i;

public final class p0_2 {
    private p0_2() {
    }

    /** The flow shared in scope as a state flow that starts with initial. */
    public static StateFlow<Object> u(Flow<?> flow, CoroutineScope scope, SharingStarted started, Object initial) {
        return FlowKt.stateIn(flow, scope, started, initial);
    }

    /** A flow whose values block sends. */
    public static c_2 h(Function2<? super ProducerScope<? super Object>, ? super Continuation<? super Unit>, ?> block) {
        return new c_2(block);
    }

    /** A mutable state flow that starts with value. */
    public static C0_2 c(Object value) {
        return new C0_2(value);
    }

    /** Collects the flow to its end. */
    public static Object n(Flow<?> flow, i continuation) {
        return FlowKt.collect(flow, continuation);
    }
}
