// Stand-in for the datatransport priority (renamed app.transport.Priority).
package app.transport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
