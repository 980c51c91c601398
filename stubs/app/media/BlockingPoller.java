// Stand-in for ExoPlayer's SimpleDecoder (R8-renamed): decode() runs one decode step and says whether to go on; with no input queued there is nothing to decode.
package app.media;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class BlockingPoller {
    public final BlockingQueue<Runnable> input = new LinkedBlockingQueue<>();

    public boolean decode() throws InterruptedException {
        Runnable step = input.poll();
        if (step == null) {
            return false;
        }
        step.run();
        return true;
    }
}
