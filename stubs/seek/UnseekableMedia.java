// Stand-in for a media extractor's unseekable seek map (R8-renamed seek.UnseekableMedia): a duration, and no seeking.
package seek;

public final class UnseekableMedia implements SeekableMedia {
    private final long durationUs;

    public UnseekableMedia(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }
}
