// Stand-in for an R8-merged SDK dispatcher (ExoPlayer AdPlaybackState): ad groups and timing, with their Bundle keys.
package media;

import bundles.BundleItem;

public final class AdPlaybackState implements BundleItem {
    public static final String FIELD_AD_GROUPS = Integer.toString(1, 36);
    public static final String FIELD_AD_RESUME_POSITION_US = Integer.toString(2, 36);
    public static final String FIELD_CONTENT_DURATION_US = Integer.toString(3, 36);
    public static final String FIELD_REMOVED_AD_GROUP_COUNT = Integer.toString(4, 36);

    public final Object[] adGroups;
    public final long adResumePositionUs;
    public final long contentDurationUs;
    public final int removedAdGroupCount;

    /**
     * Unlike ExoPlayer, no adsId is kept and no adGroupCount (ExoPlayer: adGroups.length +
     * removedAdGroupCount) is derived.
     */
    public AdPlaybackState(Object[] adGroups, long adResumePositionUs, long contentDurationUs, int removedAdGroupCount) {
        this.adGroups = adGroups;
        this.adResumePositionUs = adResumePositionUs;
        this.contentDurationUs = contentDurationUs;
        this.removedAdGroupCount = removedAdGroupCount;
    }
}
