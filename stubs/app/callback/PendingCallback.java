// Stand-in for an R8-merged SDK dispatcher: a one-shot completion callback.
package app.callback;

public class PendingCallback {
    private boolean completed;
    private Object value;

    public synchronized void complete(Object value) {
        if (!completed) {
            completed = true;
            this.value = value;
        }
    }

    public synchronized boolean isCompleted() {
        return completed;
    }

    public synchronized Object getValue() {
        return value;
    }
}
