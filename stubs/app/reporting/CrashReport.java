// Stand-in for an R8-merged SDK dispatcher (Crashlytics report): its id.
package app.reporting;

public class CrashReport {
    public final String reportId;

    public CrashReport(String reportId) {
        this.reportId = reportId;
    }
}
