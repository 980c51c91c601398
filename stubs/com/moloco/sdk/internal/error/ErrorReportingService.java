// Stand-in for the Moloco SDK's error reporting service: errors are not reported anywhere here.
package com.moloco.sdk.internal.error;

import android.support.v4.media.g;
import com.moloco.sdk.internal.services.config.ConfigService;

public final class ErrorReportingService {
    public ErrorReportingService(ConfigService configService, g store) {
    }
}
