/*
 * Logs tagged messages to Logcat by severity and, when a DebugLogFile is attached, queues the same
 * line for that file. Nothing happens unless enabled is set.
 */
package app.logging;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

import app.cache.IntArrays;

public final class HelpshiftLogger {
   public final boolean enabled;
   public DebugLogFile logFile;
   public final boolean verbose;

   public HelpshiftLogger(boolean verbose, boolean enabled) {
      this.verbose = verbose;
      this.enabled = enabled;
   }

   public final void log(String tag, int level, String message, Throwable error) {
      if (this.enabled) {
         String line = androidx.compose.ui.text.input.a_2.m(tag, " : ", message);
         // The index picks the Logcat call: 0 is debug and needs verbose, 1 is warning, 2 is
         // error, and any other value gives no Logcat line. The file write below runs for every
         // level.
         int levelIndex = IntArrays.decrementOrThrow(level);
         if (levelIndex != 0) {
            if (levelIndex != 1) {
               if (levelIndex == 2) {
                  Log.e("Helpshift", line, error);
               }
            } else {
               Log.w("Helpshift", line, error);
            }
         } else if (this.verbose) {
            Log.d("Helpshift", line, error);
         }

         DebugLogFile target = this.logFile;
         if (target != null) {
            File file = target.file;
            // Time and thread are captured on the caller's thread, not when the executor runs the
            // write.
            long timestamp = System.currentTimeMillis();
            long threadId = Thread.currentThread().getId();
            // Opening under the file object's lock stops concurrent callers from opening two
            // streams. If opening fails, the message is dropped and the next call tries again.
            synchronized (target) {
               if (target.stream == null) {
                  try {
                     target.stream = new FileOutputStream(file, true);
                  } catch (Exception openError) {
                     Log.e("Heplshift_LogCollector", "Error opening debug log file: " + file.getAbsolutePath(), openError);
                     return;
                  }
               }
            }

            try {
               target.executor.submit(new LogWriteTask(target, timestamp, threadId, level, line, error));
            } catch (Exception submitError) {
               Log.e("Heplshift_LogCollector", "Error submitting to executor", submitError);
            }
         }

      }
   }
}
