// Stand-in for an R8-merged SDK dispatcher (media period): sample queues and the extractor holder it releases.
package app.media;

public class StreamPeriod {
    /** A DRM session that a queue can release. */
    public static class DrmSession {
        public void release(Object eventDispatcher) {
        }
    }

    /** A sample queue with its DRM session and format. */
    public static class SampleQueue {
        public DrmSession session;
        public Object eventDispatcher;
        public Object format;

        public void reset(boolean resetUpstreamFormat) {
        }
    }

    /** Holds the extractor and its input. */
    public static class ExtractorHolder {
        public Object extractor;
        public Object input;
    }

    public SampleQueue[] queues = new SampleQueue[0];
    public ExtractorHolder extractorHolder = new ExtractorHolder();
}
