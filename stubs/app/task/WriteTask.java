// Stand-in for an R8-merged SDK dispatcher (monitoring SDK write job): hands the storage to the callback, or null without consent.
package app.task;

import app.storage.StorageProvider;
import app.write.WriteCallback;

public final class WriteTask implements Runnable {
    public final StorageProvider storage;
    public final WriteCallback callback;

    public WriteTask(Object owner, StorageProvider storage, boolean forceNewBatch, WriteCallback callback, int kind) {
        this.storage = storage;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.invoke(storage);
    }
}
