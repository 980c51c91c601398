// Stand-in for Firebase's request deduplicator (R8-renamed requests.TaskCache): the tasks in flight, by key.
package requests;

import com.google.android.gms.tasks.Task;
import java.util.HashMap;
import java.util.Map;

public final class TaskCache {
    public final Map<String, Task<?>> pendingTasks = new HashMap<>();
}
