// Stand-in for a crash reporting SDK's report JSON codec (renamed serialization.ReportJson): reports kept as JSON objects.
package serialization;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportJson {
    /** The report in text; JSON that cannot be read is an IOException. */
    public static Report parseReport(String text) throws java.io.IOException {
        try {
            // Takes any JSON object; Crashlytics' parser fails when required report fields are
            // missing.
            return new Report(new JSONObject(text));
        } catch (JSONException e) {
            throw new java.io.IOException(e);
        }
    }

    public static final class Report {
        public final JSONObject json;
        public final String installationId;
        public final String authToken;

        Report(JSONObject json) {
            this.json = json;
            this.installationId = json.isNull("installationId") ? null : json.optString("installationId");
            this.authToken = json.isNull("authToken") ? null : json.optString("authToken");
        }

        public Builder toBuilder() {
            Builder b = new Builder(json);
            b.installationId = installationId;
            b.authToken = authToken;
            return b;
        }

        /**
         * JSON text, unlike Crashlytics' generated toString, which lists fields by name.
         */
        @Override
        public String toString() {
            return json.toString();
        }
    }

    public static final class Builder {
        private final JSONObject json;
        public String installationId;
        public String authToken;

        Builder(JSONObject json) {
            this.json = json;
        }

        public Report build() {
            try {
                JSONObject copy = new JSONObject(json.toString());
                copy.put("installationId", installationId == null ? JSONObject.NULL : installationId);
                copy.put("authToken", authToken == null ? JSONObject.NULL : authToken);
                return new Report(copy);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
