/*
 * Describes one debug log file under the app's files directory. The constructor prunes older logs
 * and names the file. The logger opens the output stream lazily, and writes go through a
 * single-thread executor in submission order.
 */
package app.logging;

import com.renririo.freecell.solitaire.GS60_Android_Application;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DebugLogFile {
   public static final String LOG_DIR = androidx.compose.animation.a_2.v(new StringBuilder("helpshift"), File.separator, "debugLogs");
   public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
   public final ExecutorService executor = Executors.newSingleThreadExecutor();
   public final File file;
   public FileOutputStream stream;
   public final long startTime;

   public DebugLogFile(GS60_Android_Application application, String name, long startTime) {
      File filesDir = application.getFilesDir();
      File logDir = new File(filesDir, LOG_DIR);
      logDir.mkdirs();
      File[] logs = logDir.listFiles();
      // With eight files, sorting by name and deleting indexes 0 to 2 leaves five, while five or
      // fewer are left alone. Pruning runs before this file exists, so up to six can exist
      // afterward.
      if (logs != null && logs.length > 5) {
         Arrays.sort(logs);

         // Keep only the last five files in name order.
         for(int index = 0; index < logs.length - 5; ++index) {
            logs[index].delete();
         }
      }

      this.file = new File(logDir, androidx.compose.ui.text.input.a_2.l(name, ".txt"));
      this.startTime = startTime;
   }
}
