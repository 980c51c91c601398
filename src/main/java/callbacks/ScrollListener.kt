package callbacks

import android.view.ViewTreeObserver
import com.amazon.aps.ads.util.adview.d_2
import com.ogury.ad.internal.q0_2

/**
 * A [ViewTreeObserver.OnScrollChangedListener] that forwards calls to [onScrollChanged]
 * to the wrapped instance of a target
 */
class ScrollListener(val target: Any, val mode: Int) :
    ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        // Mode 0 needs a q0_2 target and any other mode a d_2, or the cast throws.
        when (mode) {
            0 -> q0_2.a(target as q0_2)
            else -> (target as d_2).verifyIsVisible()
        }
    }
}
