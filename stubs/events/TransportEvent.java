// Stand-in for an R8-merged SDK dispatcher (datatransport stored event): backend name, payload and priority.
package events;

import transport.Priority;

public final class TransportEvent {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public TransportEvent(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
}
