// Stand-in for an R8-merged SDK dispatcher (playlist timeline): a timeline made of child timelines.
package player;

public class CompositeTimeline extends PlayerCore.Timeline {
    public PlayerCore.Timeline[] timelines;

    @Override
    public boolean isEmpty() {
        for (PlayerCore.Timeline t : timelines) {
            if (!t.isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
