// Stand-in for ktor's HTTP client (R8 name X6.f): its engine, configuration and coroutine context, which holds its job.
package X6;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.JobKt;

public class f {
    public final b7.d_2 engine;
    public final i config;
    public final CoroutineContext f_3 = JobKt.Job(null);

    public f(b7.d_2 engine, i config) {
        this.engine = engine;
        this.config = config;
    }
}
