/*
 * Routes touch events on a View to a target chosen by mode. Modes 0 to 3 delegate to t1_2.a,
 * detectAdClick, AndroidWebViewContainer.a and MRAIDAdWidget.a. Mode 4 drives a TapDetector, and
 * any other mode reacts to ACTION_DOWN on an ApsInterstitialActivity. The returned Boolean tells
 * Android whether the event was consumed.
 */
package R

import android.view.MotionEvent
import android.view.View
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.chartboost.sdk.impl.t1_2
import com.chartboost.sdk.impl.x9
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.vungle.ads.internal.ui.view.MRAIDAdWidget
import touch.TapDetector

class TouchListener(val target: Any, val mode: Int) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean =
        when (mode) {
            0 -> t1_2.a(target as x9, v, event)
            1 -> (target as com.amazon.aps.ads.util.adview.f).detectAdClick(event)
            2 -> AndroidWebViewContainer.a(target as AndroidWebViewContainer, v, event)
            3 -> MRAIDAdWidget.a(target as MRAIDAdWidget, v, event)
            4 -> {
                val tapDetector = target as TapDetector
                if (event!!.action == MotionEvent.ACTION_UP) {
                    // A tap outside 300 ms of the previous one is not treated as a repeated tap
                    val elapsed = System.currentTimeMillis() - tapDetector.lastTapTime
                    // The range also rejects a negative gap. For example, a last tap at 1000 and
                    // now 1250 gives 250, so repeatTap keeps the value the previous tap left.
                    if (elapsed !in 0L..300L) {
                        tapDetector.repeatTap = false
                    }
                    tapDetector.onTap()
                    // Because repeatTap is set after onTap, the next tap arrives flagged as
                    // repeated unless the 300 ms check clears it.
                    tapDetector.repeatTap = true
                    tapDetector.lastTapTime = System.currentTimeMillis()
                }
                false
            }
            else -> {
                val interstitialActivity = target as ApsInterstitialActivity
                val action = event!!.action
                if (action == MotionEvent.ACTION_DOWN) {
                    interstitialActivity.b()
                    true
                } else {
                    false
                }
            }
        }
}
