// Stand-in for the Moloco SDK's media stream loader (R8-renamed stream.MediaStreamLoader): there are no ad media to stream here.
package stream;

import com.moloco.sdk.internal.error.ErrorReportingService;
import com.moloco.sdk.internal.services.ConnectivityService;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig;

public final class MediaStreamLoader {
    public MediaStreamLoader(MediaConfig config, ConnectivityService connectivity, ErrorReportingService errors, Object httpClient) {
    }
}
