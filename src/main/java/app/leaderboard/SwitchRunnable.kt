/*
 * Runs one of many short tasks, chosen by the kind given at construction, after casting the stored
 * target to the type that task needs. Most kinds forward straight to a single static or instance
 * method on the target. The longer branches fetch the advertising id info and set the target's id
 * and consent flag, or release a video surface after detaching it from its players. Others send a
 * final event and then release the listeners, or step a process lifecycle owner to pause and stop.
 * If the target's type does not match the kind, running it throws ClassCastException.
 */
package app.leaderboard

import app.analytics.EventCollector
import app.analytics.ResultCode
import app.callback.Callback
import app.component.DispatchingComponent
import app.coroutines.CompletionCallback
import app.crashguard.CrashGuard
import app.dispatch.Dispatcher
import app.player.PlayerTask
import app.ui.ViewController
import app.video.VideoSurfaceHolder
import com.adjust.sdk.ActivityHandler
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.chartboost.sdk.impl.ub
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.material.carousel.CarouselLayoutManager
import com.renlarix.sdk.AdRendererContainer
import com.renlarix.sdk.RenlaRix
import com.renlarix.sdk.SdkInitListener
import com.renririo.freecell.solitaire.GS60_Android_Application
import com.renririo.freecell.solitaire.GS60_Android_Main
import com.ogury.ad.internal.e5_2
import android.view.Surface
import androidx.compose.material.ripple.RippleHostView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import java.io.IOException

/**
 * Any kind outside 0 to 28 falls into the last branch, which expects an SdkInitListener target.
 */
class SwitchRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val v = target as GS60_Android_Main
                var info: AdvertisingIdClient.Info? = null
                try {
                    // getAdvertisingIdInfo may not be called on the main thread, so this kind must
                    // run off it; the three caught failures are printed and leave info null.
                    info = AdvertisingIdClient.getAdvertisingIdInfo(
                        GS60_Android_Application.appContext
                    )
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: GooglePlayServicesNotAvailableException) {
                    e.printStackTrace()
                } catch (e: GooglePlayServicesRepairableException) {
                    e.printStackTrace()
                }
                // With limit ad tracking on, or no info at all, the id becomes the all-zero string
                // and consent is false. A returned id equal to that same string also clears
                // consent, so consentLoaded is true only for any other id.
                if (info != null && !info.isLimitAdTrackingEnabled) {
                    v.defaultSound = info.id
                    if (v.defaultSound == "00000000-0000-0000-0000-000000000000") {
                        v.consentLoaded = false
                    } else {
                        v.consentLoaded = true
                    }
                } else {
                    v.defaultSound = "00000000-0000-0000-0000-000000000000"
                    v.consentLoaded = false
                }
            }
            1 -> {
                val v = target as DispatchingComponent
                // Builds a Callback with code 25 for the component and hands it to the component's
                // dispatcher; nothing else runs here.
                val callback = Callback(v, 25)
                val dispatcher = v.dispatcher
                (dispatcher as Dispatcher).dispatch(callback)
            }
            2 -> {
                com.chartboost.sdk.impl.c_2.a(target as com.chartboost.sdk.impl.c_2)
            }
            3 -> {
                ub.a(target as ub)
            }
            4 -> {
                val o = target
                val v = o as VideoSurfaceHolder
                val surface = v.surface
                // Players are detached only when a surface exists, and before it is released, so
                // none keeps a released surface as output.
                if (surface != null) {
                    for (f in v.listeners) {
                        f.player.setVideoOutput(null as Surface?)
                    }
                }
                val surfaceTexture = v.surfaceTexture
                surfaceTexture?.release()
                surface?.release()
                // Clearing both fields makes a later run of this kind release nothing.
                v.surfaceTexture = null
                v.surface = null
            }
            5 -> {
                com.ogury.ad.internal.d1_2.a(target as com.ogury.ad.internal.d1_2)
            }
            6 -> {
                e5_2.a(target as e5_2)
            }
            7 -> {
                (target as PlayerTask).execute()
            }
            8 -> {
                val v = target as EventCollector
                // Sends event 1028 with result code 21, stamped with the collector's current time,
                // and only then releases its listeners.
                v.sendEvent(v.currentEventTime(), 1028, ResultCode(21))
                v.listeners.release()
            }
            9 -> {
                val v = target as ViewController
                v.refresh()
            }
            10 -> {
                (target as CarouselLayoutManager).s0()
            }
            11 -> {
                RippleHostView.a(target as RippleHostView)
            }
            12 -> {
                val owner = target as ProcessLifecycleOwner
                val registry: LifecycleRegistry = owner.h
                // ON_PAUSE is dispatched only when c is 0, and d records that it happened. ON_STOP
                // needs b at 0 and d set, so it can follow only a pause from this run or an
                // earlier one, and f is set after it.
                if (owner.c == 0) {
                    owner.d = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.b == 0 && owner.d) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.f = true
                }
            }
            13 -> {
                // A null target is allowed here and does nothing; otherwise complete receives
                // null.
                val target2 = target as CompletionCallback?
                target2?.complete(null)
            }
            14 -> {
                ActivityHandler.b(target as ActivityHandler)
            }
            15 -> {
                AppLovinFullscreenActivity.a(target as AppLovinFullscreenActivity)
            }
            16 -> {
                com.applovin.exoplayer2.ui.b_2.b(target as com.applovin.exoplayer2.ui.b_2)
            }
            17 -> {
                MessagingServiceImpl.c(target as AppLovinCommunicatorMessage)
            }
            18 -> {
                com.applovin.impl.sdk.b_2.a(target as com.applovin.impl.sdk.b_2)
            }
            19 -> {
                com.applovin.impl.sdk.f.a(target as com.applovin.impl.sdk.f)
            }
            20 -> {
                com.applovin.impl.sdk.k_2.b(target as com.applovin.impl.sdk.k_2)
            }
            21 -> {
                MaxNativeAdView.c(target as MaxNativeAdView)
            }
            22 -> {
                MaxAdPlacer.c(target as MaxAdPlacer)
            }
            23 -> {
                (target as com.facebook.e).a()
            }
            24 -> {
                val reason = target as com.facebook.appevents.q_2
                // Skipped whenever CrashGuard flags the class as crashing; any throwable from the
                // call goes to CrashGuard instead of propagating.
                if (!CrashGuard.isCrashing(com.facebook.appevents.h::class.java)) {
                    try {
                        com.facebook.appevents.h.d(reason)
                    } catch (e: Throwable) {
                        CrashGuard.handle(com.facebook.appevents.h::class.java, e)
                    }
                }
            }
            25 -> {
                com.facebook.internal.t_2.g(target as com.facebook.internal.t_2)
            }
            26 -> {
                val v = target as com.facebook.internal.x_2
                // The result computed from v.b is passed to v.a.c on the same thread.
                val result = com.facebook.internal.y_2.b(v.b)
                v.a.c(result)
            }
            27 -> {
                (target as com.google.android.material.timepicker.e).k()
            }
            28 -> {
                AdRendererContainer.a(target as AdRendererContainer)
            }
            else -> {
                RenlaRix.a(target as SdkInitListener)
            }
        }
    }
}
