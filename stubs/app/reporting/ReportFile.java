// Stand-in for a crash reporting SDK's stored report (renamed app.reporting.ReportFile): the report, its session id and its file.
package app.reporting;

import java.io.File;

import serialization.ReportJson;

public class ReportFile {
    public final ReportJson.Report report;
    public final String sessionId;
    public final File file;

    public ReportFile(ReportJson.Report report, String sessionId, File file) {
        this.report = report;
        this.sessionId = sessionId;
        this.file = file;
    }
}
