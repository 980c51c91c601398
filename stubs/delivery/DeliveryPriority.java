// Stand-in for an R8-merged SDK dispatcher (datatransport priority).
package delivery;

public enum DeliveryPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
