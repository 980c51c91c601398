// Stand-in for the datatransport work scheduler (renamed; the code reads it as workScheduler and as writable): schedules an event's next upload try.
package app.result;

import transport.TransportEvent;

public interface RetryScheduler {
    void schedule(TransportEvent event, int attempt, boolean force);

    default void scheduleRetry(TransportEvent event, int attempt, boolean force) {
        schedule(event, attempt, force);
    }
}
