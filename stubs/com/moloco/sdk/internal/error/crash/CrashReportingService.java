// Stand-in for the Moloco SDK's crash reporting service: crashes are not reported anywhere here.
package com.moloco.sdk.internal.error.crash;

import crashhandling.CrashEventHandler;

public final class CrashReportingService {
    public CrashReportingService(CrashEventHandler handler) {
    }
}
