// Stand-in for a playlist adapter (R8-renamed playlist.PlaylistAdapter): the items it shows.
package playlist;

import java.util.ArrayList;
import java.util.List;

public class PlaylistAdapter {
    public final List<Object> items = new ArrayList<>();

    public void updateItems(List<?> newItems) {
        items.clear();
        items.addAll(newItems);
    }
}
