// Stand-in for an R8-merged SDK dispatcher (type only).
package app.delivery;

public final class CardRef {
}
