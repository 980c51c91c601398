// Stand-in for androidx.preference's two-pane fragment (an AAR): its child fragments and the back callback of its inner pane.
package androidx.preference;

import androidx.fragment.app.FragmentManager;

public class PreferenceHeaderFragmentCompat {
    private final FragmentManager childFragmentManager = new FragmentManager();
    public BackCallback b;

    public FragmentManager getChildFragmentManager() {
        return childFragmentManager;
    }

    /** The inner pane's back press callback, by R8 name i for setting it on or off. */
    public static class BackCallback {
        public boolean enabled;

        public void i(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
