// Stand-in for an R8-merged SDK dispatcher: a thread priority and StrictMode policy for a job.
package concurrency;

import android.os.StrictMode;

public class PriorityTask {
    public int threadPriority;
    public StrictMode.ThreadPolicy threadPolicy;
}
