// Stand-in for ktor's client configuration (R8 name X6.i): d is the engine configuration block, which by default changes nothing.
package X6;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class i {
    public Function1<Object, Unit> d = engineConfig -> Unit.INSTANCE;
}
