// Stand-in for an R8-merged SDK dispatcher (Firebase continuation): passes on the id task's result once the tasks are done.
package app.tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class TaskContinuation implements Continuation<Object, Task<Object>> {
    public final int kind;
    public final Object owner;
    public final Task<?> first;
    public final Task<?> second;

    public TaskContinuation(int kind, Object owner, Task<?> first, Task<?> second) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public Task<Object> then(Task<Object> task) {
        if (!first.isSuccessful()) {
            return Tasks.forException(first.getException());
        }
        if (!second.isSuccessful()) {
            return Tasks.forException(second.getException());
        }
        return Tasks.forResult(first.getResult());
    }
}
