// Stand-in for an R8-merged SDK dispatcher (media player lock object, type only).
package decoder;

public final class PlayerLock {
}
