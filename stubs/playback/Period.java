// Stand-in for a media player's timeline period (renamed playback.Period): its offset and ad group times.
package playback;

public class Period {
    public long positionOffset;
    /** Start times of the ad groups, ascending. */
    public long[] adGroupTimes = new long[0];

    /** The first ad group that starts after position, or -1. */
    public int adGroupAfter(long position) {
        for (int i = 0; i < adGroupTimes.length; i++) {
            if (adGroupTimes[i] > position) {
                return i;
            }
        }
        return -1;
    }
}
