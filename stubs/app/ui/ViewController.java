// Stand-in for an R8-merged SDK dispatcher: a view that can be refreshed.
package app.ui;

import android.view.View;

public class ViewController {
    public View view;

    public void refresh() {
        if (view != null) {
            view.invalidate();
        }
    }
}
