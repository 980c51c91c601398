// Stand-in for HyBid's bitmap downloader: there is no ad image here, so its steps have no one to tell.
package net.pubnative.lite.sdk.utils;

public class PNBitmapDownloader {
    public static void a(PNBitmapDownloader downloader, android.graphics.Bitmap bitmap) {
    }

    public static void b(PNBitmapDownloader downloader, Exception error) {
    }}
