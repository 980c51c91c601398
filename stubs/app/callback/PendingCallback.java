// Stand-in for an R8-merged SDK dispatcher: a one-shot completion callback; nothing reads what it completes with.
package app.callback;

public class PendingCallback {
    public void complete(Object value) {
    }
}
