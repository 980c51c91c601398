// Stand-in for BidMachine's copy of media3's video renderer listener and its dispatcher (R8 static g). The ad SDK is not part of this build.
package io.bidmachine.media3.exoplayer.video;

public interface VideoRendererEventListener {
    class EventDispatcher {
        public static void g(EventDispatcher dispatcher, Object output, long renderTimeMs) {
        }
    }
}
