// Stand-in for an R8-merged SDK dispatcher (Firebase events subscriber): records subscribers and their executors.
package app.events;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class EventHub {
    /** A subscriber with the executor it runs on. */
    public static final class Subscription {
        public final Executor executor;
        public final Object handler;

        Subscription(Executor executor, Object handler) {
            this.executor = executor;
            this.handler = handler;
        }
    }

    public final Executor defaultExecutor = Executors.newSingleThreadExecutor();
    private final List<Subscription> subscriptions = new ArrayList<>();

    public synchronized void subscribe(Executor executor, Object handler) {
        subscriptions.add(new Subscription(executor, handler));
    }
}
