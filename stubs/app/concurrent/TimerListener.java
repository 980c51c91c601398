// Stand-in for an R8-merged SDK dispatcher (Guava trusted-future marker).
package app.concurrent;

public interface TimerListener {
}
