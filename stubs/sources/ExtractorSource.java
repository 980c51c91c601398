// Stand-in for an R8-merged SDK dispatcher (media3 extractor source marker, no members used).
package sources;

public interface ExtractorSource {
}
