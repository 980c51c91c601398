// Stand-in for media3's default track selector (repackaged in BidMachine): the tracks of a group that the parameters allow; none are offered here, since nothing plays.
package io.bidmachine.media3.exoplayer.trackselection;

import io.bidmachine.media3.common.TrackGroup;
import java.util.Collections;
import java.util.List;

public class DefaultTrackSelector {
    public static List<TrackInfo> e(Parameters parameters, String language, int rendererIndex, TrackGroup group, int[] formatSupports) {
        return Collections.emptyList();
    }

    public static List<TrackInfo> f(Parameters parameters, int[] rendererSupports, int rendererIndex, TrackGroup group, int[] formatSupports) {
        return Collections.emptyList();
    }

    /** The selector's parameters. */
    public static class Parameters {
    }

    /** One track that can be selected. */
    public static class TrackInfo {
        /** Makes the track infos of one track group. */
        public interface Factory {
            List<TrackInfo> create(int rendererIndex, TrackGroup group, int[] formatSupports);
        }
    }
}
