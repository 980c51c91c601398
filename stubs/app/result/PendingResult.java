// Stand-in for an R8-merged SDK dispatcher: a one-shot result holder; nothing reads what it completes with.
package app.result;

public class PendingResult {
    public void complete(Object value) {
    }
}
