// Stand-in for Facebook's conversions API event types (R8-renamed events.EventType).
package events;

public enum EventType {
    MOBILE_APP_INSTALL,
    CUSTOM_APP_EVENTS
}
