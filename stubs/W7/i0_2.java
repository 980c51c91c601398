// Stand-in for a job as the HTTP client reads it (R8 name W7.i0_2): c registers what to run once it completes.
package W7;

import kotlin.jvm.functions.Function1;

public interface i0_2 {
    Object c(Function1 handler);
}
