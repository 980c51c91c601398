/*
 * Touch listener that sends each event to a static handler picked by the kind given at
 * construction, and returns that handler's answer as whether the event was consumed.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.N6;
import com.inmobi.media.wa;

public final class ViewTouchListener implements View.OnTouchListener
{
    public final int kind;

    public ViewTouchListener(int kind)
    {
        this.kind = kind;
    }

    public boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0:
                return com.hyprmx.android.sdk.webview.d_2.a(view, event);
            case 1:
                return N6.a(view, event);
            case 2:
                return wa.a(view, event);
            case 3:
                return com.applovin.impl.adview.b_2.c(view, event);
            default:
                // For kinds outside 0 to 3, the touched view takes focus if it lacks it, and
                // returning false lets normal touch handling go on.
                if (!view.hasFocus())
                    view.requestFocus();
                return false;
        }
    }
}
