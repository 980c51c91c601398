// Stand-in for an R8-merged SDK dispatcher: a one-shot result holder.
package app.result;

public class PendingResult {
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
