// Stand-in for an R8-merged SDK dispatcher (datatransport priority).
package transport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
