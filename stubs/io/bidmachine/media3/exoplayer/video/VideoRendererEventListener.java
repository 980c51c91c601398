// Stand-in for BidMachine's copy of media3's video renderer listener: its event dispatcher, whose steps (f, c, g, j) have no listener to tell here. The ad SDK is not part of this build.
package io.bidmachine.media3.exoplayer.video;

import io.bidmachine.media3.common.VideoSize;

public interface VideoRendererEventListener {
    final class EventDispatcher {
        public static void f(EventDispatcher dispatcher, Exception error) {
        }

        public static void c(EventDispatcher dispatcher, String decoderName) {
        }

        public static void g(EventDispatcher dispatcher, Object output, long renderTimeMs) {
        }

        public static void j(EventDispatcher dispatcher, VideoSize size) {
        }
    }
}
