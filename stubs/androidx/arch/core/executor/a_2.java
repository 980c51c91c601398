// Stand-in for an R8-merged AndroidX arch executor (androidx.arch.core.executor.a_2): runs work on the calling thread.
package androidx.arch.core.executor;

import java.util.concurrent.Executor;

public final class a_2 implements Executor {
    public a_2(int kind) {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
