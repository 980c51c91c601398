// Stand-in for kotlinx.coroutines.flow (R8-renamed Z7.e0_2): a flow of the latest values of two flows, combined by a suspend function.
package Z7;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

public final class e0_2 implements Flow<Object> {
    private final Flow<?> first;
    private final Flow<?> second;
    private final Function3<Object, Object, Continuation<? super Object>, Object> transform;

    public e0_2(Flow<?> first, Flow<?> second, Function3<Object, Object, Continuation<? super Object>, Object> transform) {
        this.first = first;
        this.second = second;
        this.transform = transform;
    }

    @Override
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> continuation) {
        return FlowKt.combine(first, second, transform).collect(collector, continuation);
    }
}
