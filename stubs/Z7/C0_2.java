// Stand-in for kotlinx.coroutines.flow's mutable state flow (R8-renamed Z7.C0_2), kept in a served MutableStateFlow.
package Z7;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class C0_2 {
    public final MutableStateFlow<Object> flow;

    public C0_2(Object initial) {
        this.flow = StateFlowKt.MutableStateFlow(initial);
    }

    /** R8 name of updateState: with no expected value it sets update, else only while expect still holds. */
    public boolean k(Object expect, Object update) {
        if (expect == null) {
            flow.setValue(update);
            return true;
        }
        return flow.compareAndSet(expect, update);
    }
}
