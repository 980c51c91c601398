// Stand-in for an R8-merged SDK dispatcher (Crashlytics report JSON transform): encodes a report as JSON text.
package serialization;

import org.json.JSONObject;

import reports.ReportPayload;

public final class ReportSerializer {
    public static final ReportSerializer JSON = new ReportSerializer();

    private ReportSerializer() {
    }

    public String encode(ReportPayload payload) {
        return new JSONObject(payload.fields).toString();
    }
}
