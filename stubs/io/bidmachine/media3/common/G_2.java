// Stand-in for an R8-merged lambda in BidMachine's media3 package (io.bidmachine.media3.common.G_2): callbacks chosen by kind.
package io.bidmachine.media3.common;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class G_2 implements Continuation<Object, Object> {
    private final Object captured;
    private final int kind;

    public G_2(Object captured, int kind) {
        this.captured = captured;
        this.kind = kind;
    }

    /** For kind 18: a downloaded file, added to the captured list. */
    public void a(java.io.File file) {
        if (kind != 18) {
            throw new IllegalArgumentException("Unknown callback kind " + kind);
        }
        ((java.util.List<Object>) captured).add(file);
    }

    /** For kind 28: the finished task's result, or its failure thrown. */
    @Override
    public Object then(Task<Object> task) throws Exception {
        if (kind != 28) {
            throw new IllegalArgumentException("Unknown continuation kind " + kind);
        }
        Exception failure = task.getException();
        if (failure != null) {
            throw failure;
        }
        return task.getResult();
    }
}
