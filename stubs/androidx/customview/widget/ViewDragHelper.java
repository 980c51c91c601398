// Stand-in for AndroidX customview: a drag helper with no settle animation in progress.
package androidx.customview.widget;

public class ViewDragHelper {
    /** Continues a settle step; true while the captured view is still moving. */
    public boolean h() {
        return false;
    }
}
