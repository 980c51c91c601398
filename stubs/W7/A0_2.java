// Stand-in for kotlinx.coroutines (R8-renamed W7.A0_2): a supervisor job, whose children fail alone.
package W7;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

public class A0_2 extends JobImpl {
    public A0_2(Job parent) {
        super(parent);
    }

    /** A failed child does not cancel this job or its other children. */
    @Override
    public boolean childCancelled(Throwable cause) {
        return false;
    }
}
