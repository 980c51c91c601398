// Stand-in for an R8-merged datatransport lambda (renamed work.StoreTask, made with a kind number): kind 23 cleans up the event store.
package work;

import store.EventContext;
import sync.TransactionWork;

public final class StoreTask implements TransactionWork<Object> {
    private final EventContext store;
    private final int kind;

    public StoreTask(EventContext store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Object execute() {
        if (kind != 23) {
            throw new IllegalArgumentException("Unknown store task kind " + kind);
        }
        return store.cleanUp();
    }
}
