/*
 * Static helpers used by ad rendering. They cover several jobs: turning an ad resource or native
 * asset into something displayable, handling throwables for rethrow, suppression and
 * close-on-failure, assembling a loader, deriving view size specs from layout params and padding,
 * opening a preferences file, writing diagnostics to standard error, and parsing network info
 * JSON. The only state shared across calls is the companion's two public fields and the `e0_2.a`
 * map, where `renderResource` registers renderers under their hash code. `viewSize` depends on
 * `dimension`, and `closeFinally` depends on `addSuppressedCompat`.
 */
package ads.render

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.view.ViewGroup
import app.cache.IntArrays
import callbacks.ActionSupplier
import callbacks.ContextViewFactory
import collections.EmptyItems
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.nativead.ui.templates.m_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.e0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.w_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.C_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.y_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.F_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.G_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.H
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.I_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.n_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.p_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.s_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.u_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.v_2
import coroutines.CoroutineScopes
import coroutines.ValueSource
import dispatch.DispatchScope
import dispatch.MainDispatcherHolder
import drawing.DrawTarget
import enums.ConnectivityNames
import flows.ClickthroughFlow
import flows.ClickthroughHandler
import imageloader.LoaderBuilder
import lambdas.RandomParam
import loader.BuilderLazyInit
import loader.Components
import loader.DefaultLazyInit
import loader.TimerListener2
import network.NetworkInfo
import size.SizeSpec
import sizing.PixelSize
import sizing.UndefinedSize
import sizing.ViewSize
import sizing.ViewSizeSource
import util.Builders
import java.io.Closeable
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.jvm.internal.Ref

abstract class AdUtils {

    abstract fun update(target: DrawTarget, x: Float, y: Float)

    companion object {
        // `@JvmField` exposes this and `initialized` as plain mutable static fields with no
        // accessors. No method in this class reads or writes either of them.
        @JvmField
        var handler: RenderHandler? = null

        @JvmField
        var initialized: Boolean = false

        @JvmStatic
        fun buildNativeTemplate(
            imageAsset: C_2,
            contextViewFactory: ContextViewFactory
        ): m_2? {
            // Only slot 1 of `b` is consulted. A null there makes the whole method return null. A
            // non-null value that is not a `y_2` makes the `as` cast throw `ClassCastException`.
            val asset = imageAsset.b[1] as y_2?
            return if (asset != null) {
                m_2(asset.d, Builders.nativeContent(asset, contextViewFactory))
            } else {
                null
            }
        }

        // Returns through one of three routes. An image-typed `H` resource returns straight away
        // with no release action. Other resources take the null-HTML branch and get a static
        // renderer. Resources whose HTML is found get a `w_2` built on the Activity. The result is
        // null whenever no `I_2` renderer is obtained.
        @JvmStatic
        suspend fun renderResource(
            resource: I_2,
            context: Context,
            executor: com.moloco.sdk.internal.services.events.c_2,
            handler: d0_2,
            width: Int,
            height: Int,
            contextViewInit: ActionSupplier,
            contextViewFactory: ContextViewFactory
        ): s_2? {
            // Plain image resources are shown without a web view
            val imageSource = if (resource is H && resource.a.b == n_2.Image) {
                q_2(resource.a.a, width, height)
            } else {
                null
            }
            if (imageSource != null) {
                return s_2(imageSource, null)
            }

            // The `u_2` block, run on the IO source, fills `htmlRef`. Its `element` is read
            // afterwards, and a null value selects the static-renderer branch.
            val htmlRef = Ref.ObjectRef<String>()
            CoroutineScopes.withDispatcher(ValueSource.io, u_2(htmlRef, resource, null))

            // All three refs go to the release action built further down. Only the refs for the
            // branch actually taken are set; the others stay null.
            val webViewRef = Ref.ObjectRef<w_2>()
            val staticRendererRef = Ref.ObjectRef<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.I_2>()
            val scopeRef = Ref.ObjectRef<DispatchScope>()
            val staticRenderer: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.I_2?

            val htmlContent = htmlRef.element
            if (htmlContent == null) {
                val renderer = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.i(
                    context.applicationContext,
                    executor,
                    handler
                )
                staticRendererRef.element = renderer

                // The clickthrough subscription and the `x_2` job both run in this main-dispatcher
                // scope. Storing the scope in `scopeRef` lets the release action reach it later.
                val renderScope = CoroutineScopes.create(MainDispatcherHolder.dispatcher)
                scopeRef.element = renderScope

                val eventFlow = renderer.clickthroughEvent
                val contextViewListener = v_2(contextViewInit, null)

                ClickthroughHandler.subscribe(
                    ClickthroughFlow(eventFlow, contextViewListener, 2),
                    renderScope
                )

                CoroutineScopes.launch(
                    renderScope,
                    null,
                    0,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.x_2(
                        renderer,
                        contextViewFactory,
                        null
                    ),
                    3
                )

                // Builds the page body by resource type. Non-image `H` gives a script tag pointing
                // at its URL, `F_2` uses its string as-is, and `G_2` gives an iframe whose pixel
                // size comes from the arguments. For example, width 320 and height 50 produce
                // width="320" height="50". Any other type throws `NoWhenBranchMatchedException`.
                val pageContent = when (resource) {
                    is H -> {
                        val asset = resource.a
                        when (asset.b) {
                            n_2.Image -> "<html><head></head><body style=\"margin:0;padding:0\"><img src=\"" + asset.a + "\" width=\"100%\" style=\"max-width:100%;max-height:100%;\" /></body></html>"
                            else -> "<script src=\"" + asset.a + "\"></script>"
                        }
                    }
                    is F_2 -> resource.a.a
                    is G_2 -> "<iframe frameborder=\"0\" scrolling=\"no\" marginheight=\"0\" marginwidth=\"0\" style=\"border: 0px; margin: 0px;\" width=\"" + width + "\" height=\"" + height + "\" src=\"" + resource.a.a + "\"></iframe>"
                    else -> throw NoWhenBranchMatchedException()
                }

                // Prepends a viewport meta tag and a no-margin, no-overflow style to the page. Any
                // exception is logged under the "BaseWebView" tag and swallowed, so the renderer
                // is still registered and returned.
                try {
                    com.facebook.appevents.i.b(
                        renderer,
                        "\n" +
                            "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> \n" +
                            "    <style> body { margin:0; padding:0; overflow:hidden; } </style>\n" +
                            pageContent
                    )
                } catch (exc: Exception) {
                    MolocoLogger.error("BaseWebView", exc.toString(), exc)
                }

                staticRenderer = renderer
            } else {
                // has html content
                val activity = context as Activity
                val webView = w_2(
                    activity,
                    htmlContent,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.y_2.h,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.y_2.i,
                    contextViewInit,
                    contextViewFactory,
                    handler,
                    null
                )
                webViewRef.element = webView
                // The `as?` cast yields null when `d()` returns something that is not an `I_2`. No
                // id is then produced and the method returns null.
                staticRenderer = webView.d() as? com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.I_2
            }

            var rendererId: Int? = null
            if (staticRenderer != null) {
                // The renderer is stored in the shared `e0_2.a` map keyed by its hash code. That
                // same number is wrapped in `p_2`, so the returned result refers back to this map
                // entry.
                val hashCode = staticRenderer.hashCode()
                e0_2.a[hashCode] = staticRenderer
                rendererId = hashCode
            }

            val onRelease = RandomParam(rendererId, webViewRef, staticRendererRef, scopeRef, 14)
            var result: s_2? = null
            // Without a registered renderer there is no result; the release action built above is
            // simply dropped.
            if (rendererId != null) {
                result = s_2(p_2(rendererId), onRelease)
            }
            return result
        }

        @JvmStatic
        fun rethrowCopy(cause: Throwable) {
            val copy: Throwable? = try {
                io.ktor.utils.io.A_2.b(cause, cause)
            } catch (ignored: Throwable) {
                null
            }
            throw copy ?: cause
        }

        @JvmStatic
        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        fun addSuppressedCompat(target: Throwable, exception: Throwable) {
            if (target !== exception) {
                val sdkVersion = platform.SdkVersion.value
                if (sdkVersion != null && sdkVersion < 19) {
                    // Older platforms only expose addSuppressed through reflection
                    val method = reflect.SuppressedReflection.addSuppressedMethod
                    method?.invoke(target, exception)
                } else {
                    (target as java.lang.Throwable).addSuppressed(exception)
                }
            }
        }

        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        addSuppressedCompat(cause, closeException)
                    }
                }
            }
        }

        @JvmStatic
        fun buildLoader(context: Context): TimerListener2 {
            val builder = LoaderBuilder(context)
            val primaryLazy = Builders.lazyValue(BuilderLazyInit(builder, 0))
            val secondaryLazy = Builders.lazyValue(BuilderLazyInit(builder, 1))
            val defaultLazy = Builders.lazyValue(DefaultLazyInit.INSTANCE)
            val emptyItems = EmptyItems.INSTANCE
            val components = Components(emptyItems, emptyItems, emptyItems, emptyItems, emptyItems)
            val options = builder.options
            val loaderContext = builder.context
            val defaults = builder.defaults
            return TimerListener2(loaderContext, defaults, primaryLazy, secondaryLazy, defaultLazy, components, options)
        }

        @JvmStatic
        fun dimension(paramSize: Int, viewSize: Int, paddingSize: Int): SizeSpec? {
            if (paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
                return UndefinedSize.INSTANCE
            }
            val insetParamSize = paramSize - paddingSize
            if (insetParamSize > 0) {
                return PixelSize(insetParamSize)
            }
            val insetViewSize = viewSize - paddingSize
            if (insetViewSize > 0) {
                return PixelSize(insetViewSize)
            }
            return null
        }

        @JvmStatic
        fun messagingPreferences(context: Context): SharedPreferences {
            val applicationContext = context.applicationContext
            return (applicationContext ?: context)
                .getSharedPreferences("com.google.firebase.messaging", 0)
        }

        @JvmStatic
        fun viewSize(source: ViewSizeSource): ViewSize? {
            val paramWidth = source.view.layoutParams?.width ?: -1
            val view = source.view
            val width = view.width
            val subtractPadding = source.subtractPadding
            val horizontalPadding = if (subtractPadding) view.paddingLeft + view.paddingRight else 0
            val widthSpec = dimension(paramWidth, width, horizontalPadding) ?: return null
            val paramHeight = view.layoutParams?.height ?: -1
            val height = view.height
            val verticalPadding = if (subtractPadding) view.paddingTop + view.paddingBottom else 0
            val heightSpec = dimension(paramHeight, height, verticalPadding) ?: return null
            return ViewSize(widthSpec, heightSpec)
        }

        @JvmStatic
        fun report(message: String) {
            System.err.println("SLF4J: $message")
        }

        @JvmStatic
        fun reportFailure(message: String, throwable: Throwable) {
            val err = System.err
            err.println(message)
            err.println("Reported exception:")
            throwable.printStackTrace()
        }

        @JvmStatic
        fun stackTraceString(throwable: Throwable): String {
            val writer = StringWriter()
            val printWriter = PrintWriter(writer)
            throwable.printStackTrace(printWriter)
            // The flush pushes anything buffered in the `PrintWriter` into the `StringWriter`
            // before its text is read.
            printWriter.flush()
            return writer.toString()
        }

        @JvmStatic
        fun parseNetworkInfo(jsonObject: JsonObject): NetworkInfo {
            try {
                val connectivityJson = jsonObject.get("connectivity").asString
                val connectivity: Int
                try {
                    // Picks the first of the 12 candidate values whose name equals the JSON
                    // string. No match becomes a `JsonParseException`, which the outer catches do
                    // not intercept because it is none of their types.
                    connectivity = IntArrays.values(12).first {
                        ConnectivityNames.connectivityJson(it) == connectivityJson
                    }
                } catch (e: NoSuchElementException) {
                    throw JsonParseException("Unable to parse json into type NetworkInfo.Connectivity", e)
                }
                val carrierName = jsonObject.get("carrier_name")?.asString
                val carrierId = jsonObject.get("carrier_id")?.asLong
                val upKbps = jsonObject.get("up_kbps")?.asLong
                val downKbps = jsonObject.get("down_kbps")?.asLong
                val strength = jsonObject.get("strength")?.asLong
                val cellularTechnology = jsonObject.get("cellular_technology")?.asString
                return NetworkInfo(connectivity, carrierName, carrierId, upKbps, downKbps, strength, cellularTechnology)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type NetworkInfo", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type NetworkInfo", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type NetworkInfo", e)
            }
        }
    }
}
