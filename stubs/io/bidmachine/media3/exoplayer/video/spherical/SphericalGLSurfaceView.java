// Stand-in for media3's spherical video view (repackaged in BidMachine): there is no 360 video here, so b has no surface to attach.
package io.bidmachine.media3.exoplayer.video.spherical;

public class SphericalGLSurfaceView {
    public static void b(SphericalGLSurfaceView view, android.graphics.SurfaceTexture texture) {
    }}
