// Stand-in for an SDK's event retry queue (R8-renamed eventqueue.RetryQueue): the queued events, the ids of batches sent and in flight, and the shared retry count.
package eventqueue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class RetryQueue {
    public static final Set<Integer> completedIds = new HashSet<>();
    public static final Set<Integer> pendingIds = new HashSet<>();
    public static int retryCount;
    private static final List<Object> events = new ArrayList<>();

    public static List<Object> getEvents() {
        return events;
    }
}
