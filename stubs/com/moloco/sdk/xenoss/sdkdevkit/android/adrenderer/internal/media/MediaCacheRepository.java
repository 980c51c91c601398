// Stand-in for the Moloco SDK's media cache: made from the media config, the downloader, the stream loader and the file provider.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import download.MediaDownloader;
import files.ContextFileProvider;
import stream.MediaStreamLoader;

public final class MediaCacheRepository {
    public MediaCacheRepository(MediaConfig config, MediaDownloader downloader, MediaStreamLoader streamLoader, ContextFileProvider fileProvider) {
    }
}
