/*
 * Implements several single-method callback interfaces in one class, with the constructor's kind
 * value choosing which branch each method runs. The method c acts only when its flag is true: it
 * sets flags, registers a callback, schedules a task or sends a settings request. The apply method
 * passes its argument to a function chosen by kind, and e hands a component container to one of
 * two registrars. The attachCompleter method fails its completer every time, and filter returns
 * the text unchanged. Kind is the only state held here; the other state touched lives in fields of
 * other classes.
 */
package adapters

import H3.f
import androidx.arch.core.util.Function
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.impl.model.WorkSpec
import b2.k_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.tl
import com.applovin.impl.tr
import com.applovin.impl.ub
import com.facebook.appevents.o_2
import com.facebook.appevents.p_2
import com.facebook.internal.E_2
import com.facebook.internal.u_2
import com.facebook.internal.w_2
import com.facebook.internal.y_2
import com.facebook.m_2
import com.facebook.x_2
import com.facebook.z
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar
import com.smaato.sdk.core.util.fi.FunctionUtils
import i1.g
import org.json.JSONException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

/**
 * Shared implementation of several callback interfaces; [kind] selects the behaviour of each.
 */
class ResultAdapter(val kind: Int
    ) : f, VisualTransformation, CallbackToFutureAdapter.Resolver<Any?>, Function<Any?, Any?>,
    com.smaato.sdk.core.util.fi.Function<Any?, Any?>, ub.b_2, u_2 {

    /**
     * Each branch does nothing when enabled is false. Kinds 22 to 28 each have their own branch,
     * and any other kind sends the settings request.
     */
    override fun c(enabled: Boolean) {
        when (kind) {
            22 -> if (enabled && z.c()) {
                y_2.a(io.bidmachine.media3.extractor.ts.f(10), w_2.CrashReport)
                y_2.a(io.bidmachine.media3.extractor.ts.f(11), w_2.ErrorReport)
                y_2.a(io.bidmachine.media3.extractor.ts.f(12), w_2.AnrReport)
            }
            // The work runs only when t1.a_2.b returns false for p_2. Any throwable is passed to
            // t1.a_2.a for that class instead of reaching the caller.
            23 -> if (enabled && !t1.a_2.b(p_2::class.java)) {
                try {
                    val callback = o_2()
                    // The callback is added to E_2.e before E_2.d() runs.
                    E_2.e.add(callback)
                    E_2.d()
                } catch (e: Throwable) {
                    t1.a_2.a(p_2::class.java, e)
                }
            }
            24 -> if (enabled) {
                m_2.l = true
            }
            25 -> if (enabled) {
                m_2.m = true
            }
            26 -> if (enabled) {
                m_2.n = true
            }
            27 -> if (enabled && !t1.a_2.b(c1.a_2::class.java)) {
                try {
                    try {
                        // An exception from scheduling is swallowed by the inner catch. Any other
                        // throwable goes to t1.a_2.a for c1.a_2.
                        m_2.c().execute(F5.E_2(17))
                    } catch (e: Exception) {
                        // A failure to schedule the task is ignored.
                    }
                } catch (e: Throwable) {
                    t1.a_2.a(c1.a_2::class.java, e)
                }
            }
            28 -> if (enabled) {
                if (!t1.a_2.b(g::class.java)) {
                    try {
                        g.a.a()
                        val hashSet = g.c
                        // After g.a.a() runs, g.b is set to false only when both g.c and g.d are
                        // null or empty. The return then leaves c without reaching the true
                        // assignment. If either collection holds an entry, g.b becomes true.
                        if (hashSet == null || hashSet.isEmpty()) {
                            val hashMap = g.d
                            if (hashMap == null || hashMap.isEmpty()) {
                                g.b = false
                                return
                            }
                        }
                        g.b = true
                    } catch (e: Throwable) {
                        t1.a_2.a(g::class.java, e)
                    }
                }
            }
            else -> if (enabled) {
                val behavior = x_2.APP_EVENTS
                try {
                    val callback = d1.c_2(0)
                    // The request path is m_2.b(), the application id, followed by
                    // "/cloudbridge_settings".
                    val request = com.facebook.r_2(
                        null,
                        m_2.b() + "/cloudbridge_settings",
                        null,
                        com.facebook.w_2.GET,
                        callback
                    )
                    // The request is logged under APP_EVENTS before it is sent with d(). A
                    // JSONException is logged under the same behaviour and tag instead of being
                    // thrown.
                    W3.a_2.G(behavior, "d1.d",
                        " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                        request)
                    request.d()
                } catch (e: JSONException) {
                    W3.a_2.G(
                        behavior,
                        "d1.d",
                        " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                        x8.f.n(e)
                    )
                }
            }
        }
    }

    override fun a(value: Any?) {
        // The cast is unchecked at compile time, so a value of any other type throws
        // ClassCastException.
        tr.d(value as com.applovin.impl.adview.b_2)
    }

    override fun apply(param: Any?): Any? {
        // Kind 5 maps each WorkInfoPojo through a() and returns null for a null list. Kind 8
        // forwards the argument unchanged to FunctionUtils.c. Kinds 10 to 19 and any unlisted kind
        // cast the argument to tl, so an argument of another type throws ClassCastException.
        return when (kind) {
            5 -> {
                val pojos = param as List<WorkSpec.WorkInfoPojo>?
                pojos?.map { it.a() }
            }
            8 -> FunctionUtils.c(param)
            10 -> com.applovin.impl.sdk.ad.b_2.C(param as tl)
            11 -> com.applovin.impl.sdk.ad.b_2.G(param as tl)
            12 -> com.applovin.impl.sdk.ad.b_2.x(param as tl)
            13 -> com.applovin.impl.sdk.ad.b_2.I(param as tl)
            14 -> com.applovin.impl.sdk.ad.b_2.y(param as tl)
            15 -> com.applovin.impl.sdk.ad.b_2.R(param as tl)
            16 -> com.applovin.impl.sdk.ad.b_2.P(param as tl)
            17 -> com.applovin.impl.sdk.ad.b_2.N(param as tl)
            18 -> com.applovin.impl.sdk.ad.b_2.O(param as tl)
            19 -> com.applovin.impl.sdk.ad.b_2.B(param as tl)
            else -> AppLovinNativeAdImpl.x(param as tl)
        }
    }

    /**
     * Returns the constructor of an optional extractor; for the FLAC one, null when its library is unavailable.
     */
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun findExtractorConstructor(): Constructor<out k_2>? {
        val constructor: Constructor<out k_2>? = null
        return when (kind) {
            6 -> {
                // Kind 6 calls the static isAvailable reflectively. Only a Boolean TRUE result
                // returns the constructor taking one int; any other result returns the null held
                // in constructor. Every other kind returns the no-argument constructor, and a
                // class that is absent throws ClassNotFoundException.
                if (java.lang.Boolean.TRUE == Class.forName(
                        "com.google.android.exoplayer2.ext.flac.FlacLibrary"
                    ).getMethod("isAvailable").invoke(null)
                ) {
                    Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor")
                        .asSubclass(k_2::class.java)
                        .getConstructor(Integer.TYPE)
                } else {
                    constructor
                }
            }
            else -> Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor")
                .asSubclass(k_2::class.java)
                .getConstructor()
        }
    }

    override fun e(param: T3.c_2): Any? {
        return when (kind) {
            // Kinds 0 and 1 use the two TransportRegistrar functions, and every other kind goes to
            // FirebaseDynamicLinkRegistrar.
            0 -> TransportRegistrar.b(param)
            1 -> TransportRegistrar.a(param)
            else -> FirebaseDynamicLinkRegistrar.a(param)
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        // The future is failed at once, so it never completes with a value. The returned string is
        // only the resolver's debug label.
        completer.setException(IllegalStateException("Expedited WorkRequests require a ListenableWorker to provide an implementation for" + "`getForegroundInfoAsync()`"))
        return "default failing getForegroundInfoAsync"
    }

    override fun filter(text: AnnotatedString): TransformedText {
        // The text is wrapped without any change.
        return TransformedText(text)
    }
}
