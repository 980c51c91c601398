// Stand-in for a support SDK's poller (renamed polling.ParamHolder): schedules polls on its executor; the stand-in has nothing to fetch.
package polling;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ParamHolder implements Runnable {
    public volatile boolean stopped;
    public volatile boolean running;
    /** The poll delay (a QueueHolder). */
    public Object delayState;
    /** The scheduler polls run on. */
    public Object executor;

    /** Runs a poll after delayMillis. */
    public void schedule(long delayMillis) {
        ((ScheduledExecutorService) executor).schedule(this, delayMillis, TimeUnit.MILLISECONDS);
    }

    /** One poll: there is no server to ask, so the cycle ends here. */
    @Override
    public void run() {
        running = false;
    }
}
