// Stand-in for kotlinx-coroutines' Job key holder (R8 name W7.h0_2): b is the key of a context's job.
package W7;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

public final class h0_2 {
    public static final CoroutineContext.Key<Job> b = Job.Key;

    private h0_2() {
    }
}
