// Stand-in for a crash report's session event (renamed crashreport.Event): its app section, log and rollouts.
package crashreport;

/**
 * Holds an event's app, log and rollouts; toBuilder copies all three, and build throws
 * IllegalStateException only when app is null.
 */
public final class Event extends BaseEvent {
    public final AppSection app;
    public final EventLog log;
    public final Assignments rollouts;

    Event(AppSection app, EventLog log, Assignments rollouts) {
        this.app = app;
        this.log = log;
        this.rollouts = rollouts;
    }

    public Builder toBuilder() {
        Builder b = new Builder();
        b.app = app;
        b.log = log;
        b.rollouts = rollouts;
        return b;
    }

    public static final class Builder {
        public AppSection app;
        public EventLog log;
        public Assignments rollouts;

        public Event build() {
            if (app == null) {
                throw new IllegalStateException("Missing required properties: app");
            }
            return new Event(app, log, rollouts);
        }
    }
}
