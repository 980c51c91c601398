package callbacks

import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceHeaderFragmentCompat
import com.ogury.ad.internal.y6_2

/**
 * A [FragmentManager.OnBackStackChangedListener] that handles calls to [onBackStackChanged]
 * for the wrapped instance of a target
 */
class BackStackListener(val target: Any, val mode: Int) :
    FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        when (mode) {
            // Mode 0 needs a y6_2 target and other modes a PreferenceHeaderFragmentCompat.
            0 -> y6_2.a(target as y6_2)
            else -> {
                val fragment = target as PreferenceHeaderFragmentCompat
                // This throws NullPointerException if fragment.b is still null when the back stack
                // changes.
                val callback = fragment.b!!
                // The callback is only enabled while the child back stack is empty
                callback.i(fragment.childFragmentManager.F() == 0)
            }
        }
    }
}
