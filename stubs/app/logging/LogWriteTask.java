// Stand-in for the Helpshift SDK's debug log write (renamed app.logging.LogWriteTask): appends one line to the log file's stream.
package app.logging;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Date;

public final class LogWriteTask implements Runnable {
    public final DebugLogFile target;
    public final long timestamp;
    public final long threadId;
    public final int level;
    public final String line;
    public final Throwable error;

    public LogWriteTask(DebugLogFile target, long timestamp, long threadId, int level, String line, Throwable error) {
        this.target = target;
        this.timestamp = timestamp;
        this.threadId = threadId;
        this.level = level;
        this.line = line;
        this.error = error;
    }

    @Override
    public void run() {
        StringBuilder text = new StringBuilder()
                .append(DebugLogFile.timestampFormat.format(new Date(timestamp)))
                .append(' ').append(threadId).append(' ').append(level).append(' ').append(line).append('\n');
        if (error != null) {
            text.append(Log.getStackTraceString(error)).append('\n');
        }
        try {
            target.stream.write(text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("Heplshift_LogCollector", "Error writing to debug log file", e);
        }
    }
}
