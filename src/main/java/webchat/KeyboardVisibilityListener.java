/*
 * Watches layout passes of the chat fragment's content view and tells the fragment about soft
 * keyboard visibility only when it changes, keeping the last known state in
 * fragment.isKeyboardVisible.
 */
package webchat;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

 /* Treats the soft keyboard as shown when it hides more than 15% of the root view's height. */
public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ChatFragment fragment;

    public KeyboardVisibilityListener(ChatFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onGlobalLayout() {

        if(fragment.contentView == null) return;

        Rect r = new Rect();
        fragment.contentView.getWindowVisibleDisplayFrame(r);
        int screenHeight = fragment.contentView.getRootView().getHeight();

        // Example: a root height of 2000 with a visible frame bottom of 1400 gives 600, which is
        // above 300, so the keyboard counts as shown; a bottom of 1900 gives 100, so it counts as
        // hidden.
        int keypadHeight = screenHeight - r.bottom;
        boolean isKeyboardShowing = keypadHeight > screenHeight * 0.15;

        if (isKeyboardShowing!=fragment.isKeyboardVisible) {
         fragment.sendKeyboardVisibility(isKeyboardShowing);
        }
        // Stored after the comparison, so the next layout pass compares against this result.
        fragment.isKeyboardVisible = isKeyboardShowing;
    }
}
