// Stand-in for an R8-merged SDK dispatcher (queued call): a call that can be run.
package app.coroutines;

public interface RequestResult extends Runnable {
}
