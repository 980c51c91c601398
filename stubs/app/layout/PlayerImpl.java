// Stand-in for a media player (R8-renamed app.layout.PlayerImpl): its current timeline, empty since nothing plays here.
package app.layout;

import java.util.Collections;
import java.util.List;

public class PlayerImpl {
    public List<Object> getCurrentTimeline() {
        return Collections.emptyList();
    }
}
