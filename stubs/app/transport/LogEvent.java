// Stand-in for a datatransport event (renamed app.transport.LogEvent): a payload with its priority and product data.
package app.transport;

public final class LogEvent {
    public final Object payload;
    public final Priority priority;
    public final Object productData;

    public LogEvent(Object payload, Priority priority, Object productData) {
        this.payload = payload;
        this.priority = priority;
        this.productData = productData;
    }
}
