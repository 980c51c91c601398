// Stand-in for an R8-renamed function of no arguments (Kotlin Function0 returning Unit): a click handler.
package T;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface a_2 extends Function0<Unit> {
}
