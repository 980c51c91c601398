// Stand-in for Vungle's asset download request.
package com.vungle.ads.internal.downloader;

public class DownloadRequest {
}
