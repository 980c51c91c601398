// Stand-in for BidMachine's copy of media3's DRM session listener and its dispatcher (R8 static f). The ad SDK is not part of this build.
package io.bidmachine.media3.exoplayer.drm;

public interface DrmSessionEventListener {
    class EventDispatcher {
        public static void f(EventDispatcher dispatcher, DrmSessionEventListener listener, int state) {
        }
    }
}
