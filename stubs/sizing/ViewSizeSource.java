// Stand-in for an image loader's view size resolver (R8-renamed sizing.ViewSizeSource): the view and whether its padding is taken off.
package sizing;

import android.view.View;

public final class ViewSizeSource {
    public View view;
    public boolean subtractPadding;
}
