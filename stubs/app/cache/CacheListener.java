// Stand-in for an R8-merged SDK dispatcher (monitoring SDK batch storage): hands out batches and takes them back.
package app.cache;

import app.billing.InternalLogger;
import app.layout.DataContext;
import app.write.WriteCallback;

public interface CacheListener {
    void onFileUpdated(CachePath id, InternalLogger reason, boolean deleteFile);

    void scheduleWrite(DataContext context, boolean forceNewBatch, WriteCallback callback);

    CacheResult createSnapshot();
}
