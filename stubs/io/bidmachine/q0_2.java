// Stand-in for an R8-merged host class in the BidMachine SDK package: a continuation that reports how a chained task ended.
package io.bidmachine;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class q0_2 implements Continuation<Object, Object> {
    public final int kind;
    public final Object owner;
    public final Task<?> chained;

    public q0_2(int kind, Object owner, Task<?> chained) {
        this.kind = kind;
        this.owner = owner;
        this.chained = chained;
    }

    @Override
    public Object then(Task<Object> task) {
        if (chained != null && chained.getException() != null) {
            Log.w("q0_2", "Chained task failed", chained.getException());
        }
        return null;
    }
}
