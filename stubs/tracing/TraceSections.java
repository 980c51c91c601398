// Stand-in for a media player's trace helpers (renamed tracing.TraceSections): systrace sections.
package tracing;

import android.os.Trace;

public final class TraceSections {
    private TraceSections() {
    }

    public static void begin(String name) {
        Trace.beginSection(name);
    }

    public static void end() {
        Trace.endSection();
    }
}
