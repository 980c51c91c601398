// Stand-in for an R8-merged lambda class (b7.g): the engine's default configuration blocks h and i, which change nothing.
package b7;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class g implements Function1<Object, Unit> {
    public static final g h = new g();
    public static final g i = new g();

    @Override
    public Unit invoke(Object target) {
        return Unit.INSTANCE;
    }
}
