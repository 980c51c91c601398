// Stand-in for a media player library's player (R8-renamed V1.H): a player with nothing to play: its play flag (Z), volume (e0) and media (m) go nowhere; it keeps its listeners (n).
package V1;

import java.util.ArrayList;
import java.util.List;

public final class H {
    public final Listeners n = new Listeners();

    public H(p_2 builder) {
    }

    public void Z(boolean playWhenReady) {
    }

    public void e0(float volume) {
    }

    /** The index of the current media item. */
    public int B() {
        return 0;
    }

    public void m(Object media, int index, boolean resetPosition) {
    }

    /** The player's listeners; a adds one. */
    public static final class Listeners {
        public final List<Object> listeners = new ArrayList<>();

        public void a(Object listener) {
            listeners.add(listener);
        }
    }
}
