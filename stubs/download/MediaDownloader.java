// Stand-in for the Moloco SDK's media downloader (R8-renamed download.MediaDownloader): there are no ad media to download here.
package download;

import com.moloco.sdk.internal.error.ErrorReportingService;
import com.moloco.sdk.internal.services.ConnectivityService;

public final class MediaDownloader {
    public MediaDownloader(ConnectivityService connectivity, ErrorReportingService errors, Object httpClient) {
    }
}
