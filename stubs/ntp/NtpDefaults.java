// Stand-in for an SDK's NTP defaults (R8-renamed ntp.NtpDefaults): Kronos's request timeout and longest response time.
package ntp;

import com.lyft.kronos.DefaultParam;

public final class NtpDefaults {
    public static final long requestTimeoutMs = DefaultParam.INSTANCE.getTIMEOUT_MS();
    public static final long maxResponseTimeMs = DefaultParam.INSTANCE.getMAX_NTP_RESPONSE_TIME_MS();
}
