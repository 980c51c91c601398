// Stand-in for an R8-merged SDK dispatcher (Crashlytics report): named report fields.
package reports;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ReportPayload {
    public final Map<String, Object> fields = new LinkedHashMap<>();
}
