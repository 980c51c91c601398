/*
 * Forwards activity lifecycle events according to kind, with kind 0 passing pause and resume to
 * the Adjust SDK. Any other kind posts work to the Facebook SDK executor on resume, and on stop
 * when the billing proxy activity stops while billing is available. Exceptions thrown while
 * posting are caught and dropped, so they do not escape the lifecycle callback.
 */
package app.leaderboard

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.billing.PurchaseTracker
import com.adjust.sdk.Adjust
import com.facebook.FacebookSdk
import com.vungle.ads.internal.executor.a_2

/**
 * kind picks the branch in each handled callback: 0 selects Adjust, and any other value selects
 * the Facebook executor path.
 */
class ActivityLifecycleHandler(@JvmField val kind: Int) : Application.ActivityLifecycleCallbacks {

    /**
     * Create, destroy, start and state-save events do nothing for any kind.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
        when (kind) {
            0 -> Adjust.onPause()
            else -> Unit
        }
    }

    override fun onActivityResumed(activity: Activity) {
        when (kind) {
            0 -> Adjust.onResume()
            else -> try {
                // The task is queued on the SDK executor rather than run on the calling thread.
                FacebookSdk.getExecutor().execute(a_2(3))
            } catch (e: Exception) {
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        when (kind) {
            0 -> Unit
            else -> try {
                // Only reacts when the billing proxy activity goes away and billing is available
                if (PurchaseTracker.hasBillingService == true) {
                    // getLocalClassName keeps the full name for classes outside the app's own
                    // package, so the billing library's activity is matched by its fully qualified
                    // name.
                    if (activity.getLocalClassName().equals("com.android.billingclient.api.ProxyBillingActivity")) {
                        FacebookSdk.getExecutor().execute(a_2(2))
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun handleCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    private fun handleDestroyed(activity: Activity) {
    }

    private fun handleSaveState(activity: Activity, outState: Bundle) {
    }

    private fun handleStarted(activity: Activity) {
    }

    private fun handleStopped(activity: Activity) {
    }
}
