// Stand-in for the datatransport event store (renamed store.EventContext): dropping old events.
package store;

public interface EventContext {
    int cleanUp();
}
