// Stand-in for a media player's utilities (renamed media.MediaUtil).
package media;

public final class MediaUtil {
    public static final byte[] EMPTY_BYTES = new byte[0];

    private MediaUtil() {
    }

    /** Milliseconds as microseconds. */
    public static long convertTime(long millis) {
        return millis * 1000;
    }
}
