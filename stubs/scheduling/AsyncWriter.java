// Stand-in for a logging SDK's delayed task helper (renamed scheduling.AsyncWriter): runs a block once the delay has passed.
package scheduling;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

public final class AsyncWriter {
    private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    private AsyncWriter() {
    }

    public static void runWithDelay(long delayNanos, Object logger, Function0<?> block) {
        scheduler.schedule(block::invoke, delayNanos, TimeUnit.NANOSECONDS);
    }
}
