// Stand-in for androidx.fragment's FragmentManager (an AAR): its back stack, by R8 name F for the entry count.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    public final List<Object> backStack = new ArrayList<>();

    public int F() {
        return backStack.size();
    }

    public interface OnBackStackChangedListener {
        void onBackStackChanged();
    }
}
