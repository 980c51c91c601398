// Stand-in for an R8-merged SDK dispatcher (billing result delivery): hands a list to its listener.
package app.callbacks;

import java.util.List;
import java.util.function.Consumer;

public class ExecutorHolder {
    private Consumer<List> listener;

    public void deliver(List list) {
        if (listener != null) {
            listener.accept(list);
        }
    }
}
