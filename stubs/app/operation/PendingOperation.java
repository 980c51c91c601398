// Stand-in for an R8-merged SDK dispatcher: a one-shot operation completion.
package app.operation;

public class PendingOperation {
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
}
