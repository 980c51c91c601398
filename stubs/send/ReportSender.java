// Stand-in for a crash reporting SDK's report sender (renamed send.ReportSender): reports go through its queue as JSON.
package send;

import java.nio.charset.StandardCharsets;

import app.reporting.ReportFile;
import kotlin.jvm.functions.Function1;
import serialization.ReportJson;

public final class ReportSender {
    public static final ReportJson serializer = new ReportJson();
    /** The delivery address, in two parts; the stand-in has none. */
    public static final String endpointStart = "";
    public static final String endpointEnd = "";
    /** A report as UTF-8 JSON. */
    public static final Function1<Object, byte[]> encoder =
            report -> ((ReportFile) report).report.toString().getBytes(StandardCharsets.UTF_8);

    public final ReportQueue queue;

    public ReportSender(ReportQueue queue) {
        this.queue = queue;
    }
}
