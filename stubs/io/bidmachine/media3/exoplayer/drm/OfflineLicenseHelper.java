// Stand-in for media3's offline DRM license helper (repackaged in BidMachine): there is no protected media here, so b has no license to fetch.
package io.bidmachine.media3.exoplayer.drm;

public class OfflineLicenseHelper {
    public static void b(OfflineLicenseHelper helper, app.concurrent.LicenseRequest request) {
    }}
