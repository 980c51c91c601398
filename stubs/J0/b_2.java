// Stand-in for an R8-merged lambda class (J0.b_2): builder callbacks chosen by kind.
package J0;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class b_2 implements Function1<Object, Unit> {
    public b_2(Object captured, int kind) {
    }

    /** Adds nothing to what it is given: descriptors built with it have no elements. */
    @Override
    public Unit invoke(Object target) {
        return Unit.INSTANCE;
    }
}
