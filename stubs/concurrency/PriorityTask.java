// Stand-in for an R8-merged SDK dispatcher: a thread priority and StrictMode policy for a job.
package concurrency;

import android.os.StrictMode;

public class PriorityTask {
    public final int threadPriority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public PriorityTask(int threadPriority, StrictMode.ThreadPolicy threadPolicy) {
        this.threadPriority = threadPriority;
        this.threadPolicy = threadPolicy;
    }
}
