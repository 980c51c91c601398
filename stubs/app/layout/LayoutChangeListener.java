// Stand-in for an SDK's view layout listener (R8-renamed app.layout.LayoutChangeListener).
package app.layout;

import android.view.View;

public interface LayoutChangeListener extends View.OnLayoutChangeListener {
}
