// Stand-in for an R8-merged SDK dispatcher (Firebase UI executor): runs jobs on the main thread.
package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class DefaultExecutor implements Executor {
    public static final DefaultExecutor INSTANCE = new DefaultExecutor();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private DefaultExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
