// Stand-in for WorkManager's processor (R8 names): its lock (k), the running workers by id (d gets one, b removes it), its listeners (j) and its log tag (l); there is no worker to start here (h).
package androidx.work.impl;

import androidx.work.WorkerParameters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Processor {
    public static final String l = "Processor";
    public final Object k = new Object();
    public final ArrayList<ExecutionListener> j = new ArrayList<>();
    private final Map<String, WorkerWrapper> running = new HashMap<>();

    public WorkerWrapper d(String id) {
        return running.get(id);
    }

    public WorkerWrapper b(String id) {
        return running.remove(id);
    }

    public boolean h(StartStopToken token, WorkerParameters.RuntimeExtras extras) {
        return false;
    }
}
