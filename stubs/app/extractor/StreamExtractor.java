// Stand-in for an R8-merged SDK dispatcher (media extractor): an extractor that can be released.
package app.extractor;

public class StreamExtractor {
    public void release() {
    }
}
