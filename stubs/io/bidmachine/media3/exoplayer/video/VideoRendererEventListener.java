// Stand-in for media3's video renderer listener (repackaged in BidMachine): its event dispatcher, whose steps (f, c, j) have no listener to tell here.
package io.bidmachine.media3.exoplayer.video;

import io.bidmachine.media3.common.VideoSize;

public interface VideoRendererEventListener {
    final class EventDispatcher {
        public static void f(EventDispatcher dispatcher, Exception error) {
        }

        public static void c(EventDispatcher dispatcher, String decoderName) {
        }

        public static void j(EventDispatcher dispatcher, VideoSize size) {
        }
    }
}
