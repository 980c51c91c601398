// Stand-in for Vungle's asset download listener: there is no ad here, so no asset is downloaded.
package com.vungle.ads.internal.load;

public class BaseAdLoader$assetDownloadListener$1 {
    public static void b(BaseAdLoader loader, com.vungle.ads.internal.downloader.DownloadRequest request) {
    }}
