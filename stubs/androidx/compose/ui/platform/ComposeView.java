// Stand-in for Jetpack Compose's compose view: there is no composition here; c lets its content go.
package androidx.compose.ui.platform;

import android.content.Context;
import android.widget.FrameLayout;

public class ComposeView extends FrameLayout {
    public ComposeView(Context context) {
        super(context);
    }

    public void c() {
        removeAllViews();
    }
}
