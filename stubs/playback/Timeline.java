// Stand-in for a media player's timeline (renamed playback.Timeline).
package playback;

public interface Timeline {
    boolean isEmpty();

    Object uidOfPeriod(int index);

    /** period filled with the data of the period at index. */
    Period period(int index, Period period, boolean withIds);

    /** The index of the period with the uid, or -1. */
    int indexOfPeriod(Object uid);
}
