// Stand-in for an R8-merged SDK dispatcher (playback info update): a new playback info with its pending reasons.
package player;

public class TimelineChange {
    public PlayerCore.PlaybackInfo playbackInfo;
    public int operationCount;
    public boolean hasDiscontinuity;
    public int discontinuityReason;
    public boolean hasChange;
    public int changeReason;
}
