// Stand-in for a media extractor's seek map (R8-renamed seek.SeekableMedia): its duration and whether it can seek.
package seek;

public interface SeekableMedia {
    long getDurationUs();

    boolean isSeekable();
}
