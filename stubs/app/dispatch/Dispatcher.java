// Stand-in for an R8-merged SDK dispatcher: runs dispatched jobs on its executor.
package app.dispatch;

import java.util.concurrent.Executor;

public class Dispatcher {
    private Executor executor;

    public void dispatch(Runnable job) {
        executor.execute(job);
    }
}
