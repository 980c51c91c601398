// Stand-in for the datatransport priority (renamed scheduling.Priority).
package scheduling;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
