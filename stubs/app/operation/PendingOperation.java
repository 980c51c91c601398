// Stand-in for an R8-merged SDK dispatcher: a one-shot operation completion; nothing reads what it completes with.
package app.operation;

public class PendingOperation {
    public void complete(Object value) {
    }
}
