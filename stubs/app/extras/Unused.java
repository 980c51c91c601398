// Stand-in for an R8-merged SDK dispatcher (type only).
package app.extras;

public final class Unused {
}
