// Stand-in for an R8-merged SDK dispatcher (Crashlytics report): its id.
package app.reporting;

public class CrashReport {
    public String reportId;
}
