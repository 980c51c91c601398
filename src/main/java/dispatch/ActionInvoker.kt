/*
 * Implements one function-reference class that stands for many zero-argument bound calls and picks
 * the body by classId on each invoke. The constructor passes the reference metadata to
 * FunctionReferenceImpl. invoke reads the bound receiver from it, casts it to the type the chosen
 * branch needs and calls into it. Branches 0 to 2 return a Boolean thread test, and branches 3 to
 * 23 return Unit after their side effects. Id 24, like any other id, returns the result of m8.j.e.
 * A receiver of the wrong type makes the cast throw ClassCastException.
 */
package dispatch

import V1.H
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Looper
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.f0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.p_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.r_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.t_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.u_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.h
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.o0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.q0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.k_2
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Every constructor argument except classId goes unchanged to FunctionReferenceImpl. classId is a
 * val, so a given instance runs the same branch every time.
 */
class ActionInvoker(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val classId: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Any? {

    // classId selects which bound function reference this instance stands for.
    override fun invoke(): Any? = when (classId) {
        0 -> {
            // The cast only checks the receiver's type. The test below uses only the current
            // thread's name.
            receiver as ThreadChecker
            val threadName = Thread.currentThread().name
            // The result is true only when the name begins with this exact prefix. With ignoreCase
            // false, case must match too.
            threadName.startsWith("Firebase Background Thread #", false)
        }
        1 -> {
            receiver as ThreadChecker
            val threadName = Thread.currentThread().name
            // This is the same test as branch 0, with a different prefix.
            threadName.startsWith("Firebase Blocking Thread #", false)
        }
        2 -> {
            receiver as ThreadChecker
            // The result is true off the main thread. Below API 23, myLooper is null on a thread
            // without a looper, so the comparison is still true there.
            if (Build.VERSION.SDK_INT >= 23) !Looper.getMainLooper().isCurrentThread
            else Looper.getMainLooper() != Looper.myLooper()
        }
        3 -> {
            (receiver as com.moloco.sdk.internal.publisher.nativead.e).a(3)
            Unit
        }
        4 -> {
            (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.x_2).h.value = false
            Unit
        }
        5 -> {
            val target = receiver as a0_2
            target.i.value = true
            target.g.value = false
            Unit
        }
        6 -> {
            val vast = receiver as t_2
            val skipOrClose = u_2.SkipOrClose
            // vast.d must be a CoroutineScope. launch does not wait for the r_2 block, so this
            // branch can return before that work finishes.
            vast.d.launch(block = r_2(vast, skipOrClose, null))
            Unit
        }
        7 -> {
            (receiver as p_2).b()
            Unit
        }
        8 -> {
            val nativeAd = (receiver as h).m
            val assets = nativeAd.f.f
            // Nothing happens when the asset holder or its e value is null.
            if (assets != null) {
                val url = assets.e
                if (url != null) {
                    (nativeAd.b as f0_2).a(url)
                }
            }
            Unit
        }
        9 -> {
            (receiver as o0).setAdView(null)
            Unit
        }
        10 -> {
            (receiver as o0).b()
            Unit
        }
        11 -> {
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.c_2.b(
                receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.c_2
            )
            Unit
        }
        12 -> {
            (receiver as q0_2).destroy()
            Unit
        }
        13 -> {
            (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.x_2).y()
            Unit
        }
        14 -> {
            (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.p_2).y()
            Unit
        }
        15 -> {
            // The callback may be null, and then nothing runs.
            val callback = (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.c_2).m.callback as g?
            callback?.invoke()
            Unit
        }
        16 -> {
            val actions = (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.c_2).m
            val url = actions.url
            // The click callback fires before the URL goes to the opener. Neither runs when url is
            // null.
            if (url != null) {
                val clickCallback = actions.clickCallback as g?
                clickCallback?.invoke()
                (actions.urlOpener as f0_2).a(url)
            }
            Unit
        }
        17 -> {
            val callback = (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h).s.callback as g?
            callback?.invoke()
            Unit
        }
        18 -> {
            // This follows the same flow as branch 16, reading the action holder s instead of m.
            val actions = (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h).s
            val url = actions.url
            if (url != null) {
                val clickCallback = actions.clickCallback as g?
                clickCallback?.invoke()
                (actions.urlOpener as f0_2).a(url)
            }
            Unit
        }
        19 -> {
            (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.x_2).A()
            Unit
        }
        20 -> {
            (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.x_2).A()
            Unit
        }
        21 -> {
            (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.x_2).B()
            Unit
        }
        22 -> {
            val videoPlayer = receiver as k_2
            // This logs on every invocation, even when a player already exists.
            MolocoLogger.info("SimplifiedExoPlayer", "Init exo player")
            val playerView = videoPlayer.m
            if (playerView != null) {
                // The player is built only once. Once it is stored in q, later invocations go
                // straight to the surface resume.
                if (videoPlayer.q == null) {
                    val builder = V1.p_2(videoPlayer.b)
                    P2.b_2.i(!builder.t)
                    builder.h = videoPlayer.p
                    P2.b_2.i(!builder.t)
                    builder.r = true
                    P2.b_2.i(!builder.t)
                    builder.t = true
                    val exoPlayer = H(builder)
                    playerView.setPlayer(exoPlayer)
                    videoPlayer.q = exoPlayer
                    exoPlayer.Z(false)
                    exoPlayer.n.a(videoPlayer.t)
                    // e0 receives 0.0 when o is true and 1.0 otherwise.
                    exoPlayer.e0(if (videoPlayer.o) 0.0f else 1.0f)
                    videoPlayer.a(exoPlayer, videoPlayer.n)
                    exoPlayer.m(videoPlayer.v, exoPlayer.B(), false)
                    // Z first receives false. Its final argument is chosen from s only after the
                    // calls above.
                    if (videoPlayer.s) {
                        exoPlayer.Z(true)
                    } else {
                        exoPlayer.Z(false)
                    }
                }
                // GLSurfaceView.onResume runs on every invocation with a non-null m, whether or
                // not a player was just created. Other view types are left untouched.
                val surfaceView = playerView.f
                if (surfaceView is GLSurfaceView) {
                    surfaceView.onResume()
                }
            }
            Unit
        }
        23 -> {
            (receiver as k_2).b()
            Unit
        }
        // Id 24 and every unmatched id take this same path, so the receiver must be a
        // SerialDescriptor.
        24 -> m8.j.e(receiver as SerialDescriptor)
        else -> m8.j.e(receiver as SerialDescriptor)
    }
}
