// Stand-in for an R8-merged SDK dispatcher (main-thread executor, type only).
package app.executor;

public class MainExecutor {
}
