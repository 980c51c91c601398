// Stand-in for a datatransport transport (renamed app.delivery.EventTransport): sends an event, telling callback the outcome.
package app.delivery;

import app.transport.LogEvent;

public interface EventTransport {
    void send(LogEvent event, Object callback);
}
