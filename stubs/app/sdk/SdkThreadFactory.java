// Stand-in for an R8-merged SDK dispatcher: names the SDK worker threads.
package app.sdk;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class SdkThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, "hs-sdk-" + count.incrementAndGet());
        t.setDaemon(true);
        return t;
    }
}
