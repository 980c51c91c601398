// Stand-in for an R8-merged SDK dispatcher (datatransport event): a payload with its delivery priority.
package transport;

import delivery.DeliveryPriority;

public final class TransportEvent {
    public final Object payload;
    public final DeliveryPriority priority;

    public TransportEvent(Object payload, DeliveryPriority priority) {
        this.payload = payload;
        this.priority = priority;
    }

    public TransportEvent withPriority(DeliveryPriority newPriority) {
        return new TransportEvent(payload, newPriority);
    }
}
