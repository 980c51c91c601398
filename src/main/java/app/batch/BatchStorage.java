/*
 * Callbacks for batch files: events written, closing metadata written, and deletion with a logged
 * reason.
 */
package app.batch;

import app.billing.InternalLogger;

import java.io.File;

public interface BatchStorage {
   void writeEvents(File file, InternalLogger failure);

   void writeMetadata(File file, BatchClosedMetadata metadata);

   void onDeleted(File file, InternalLogger reason);
}
