// Stand-in for a playlist holder (R8-renamed playlist.PlaylistHolder): its playlist and the playlist's items.
package playlist;

import java.util.ArrayList;
import java.util.List;

public class PlaylistHolder {
    public final Playlist playlist = new Playlist();

    public static final class Playlist {
        public final List<Object> items = new ArrayList<>();
    }
}
