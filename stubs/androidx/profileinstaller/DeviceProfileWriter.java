// Stand-in for androidx.profileinstaller's profile writer: b is the callback told of each result.
package androidx.profileinstaller;

import java.io.Serializable;

public class DeviceProfileWriter {
    /** Told each result code with its data. */
    public interface DiagnosticsCallback {
        void a(int code, Serializable data);
    }

    public DiagnosticsCallback b;
}
