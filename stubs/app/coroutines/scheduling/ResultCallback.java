// Stand-in for an R8-merged SDK dispatcher (queued callback): a callback that can be run.
package app.coroutines.scheduling;

public interface ResultCallback extends Runnable {
}
