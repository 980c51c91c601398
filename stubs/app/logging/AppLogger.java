// Stand-in for an R8-merged SDK dispatcher (Helpshift lifecycle tracker type, type only).
package app.logging;

public interface AppLogger {
}
