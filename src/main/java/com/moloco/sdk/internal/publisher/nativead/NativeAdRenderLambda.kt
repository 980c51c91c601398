/*
 * Serves as a five-argument function whose behaviour depends on lambdaIndex: index 0 builds a
 * NativeAd from a context, an event service, a bid and a link handler, and any other index draws
 * the ad badge inside a composition. The three captured values are fixed at construction and are
 * cast differently on each path, so a caller must supply captures that match the index it uses.
 * The banner view creates it with index 0, passing native params, a visibility checker factory and
 * a persistent HTTP request.
 */
package com.moloco.sdk.internal.publisher.nativead

import Z7.A0_2
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import com.moloco.sdk.internal.ortb.model.Bid
import com.moloco.sdk.internal.services.events.CustomUserEventService
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ImpressionTrackingUrlTransformers
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdBadgeContentLambda
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ButtonTracking
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.BadgeAlternateState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.BadgeDisabledState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.BadgeHiddenState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.BadgeVisibleState
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ButtonType
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest

/**
 * Index 0 builds a native ad from a bid; any other index renders the ad badge.
 */
class NativeAdRenderLambda(
    @JvmField val lambdaIndex: Int,
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
    @JvmField val thirdCapture: Any?
) : (Any?, Any?, Any?, Any?, Any?) -> Any {
    /**
     * Needed because the badge path casts its arguments to Function1 types, which cannot be
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?
    ): Any {
        return when (lambdaIndex) {
            // Arguments are cast by position, and a wrong type in any slot throws
            // ClassCastException. On this path p5 is never read.
            0 -> {
                val context = p1 as Context
                val customUsrEvtSrv = p2 as CustomUserEventService
                val bid = p3 as Bid
                val externalLinkHandler = p4 as ExternalLinkHandler
                // Only the bid's adm string is passed on, not the whole bid. The renderer comes
                // from the captured NativeAdParams and impression URLs use the DEFAULT
                // transformers, so only the call arguments vary between calls on one instance.
                NativeAd(
                    context,
                    customUsrEvtSrv,
                    bid.adm,
                    (firstCapture as NativeAdParams).adRenderer,
                    secondCapture as V3.f,
                    externalLinkHandler,
                    thirdCapture as PersistentHttpRequest,
                    ImpressionTrackingUrlTransformers.DEFAULT
                )
            }
            else -> {
                // On this path p1 is never read. p3 may be null, p4 is the composer, and p5
                // carries the change flags as a Number.
                val onButtonRendered = p2 as Function1<Any?, Unit>
                val adStateFlow = p3 as A0_2<*>?
                val composer = p4 as Composer
                val changed = (p5 as Number).toInt()
                // With no state flow nothing is drawn, and the call still returns Unit.
                if (adStateFlow != null) {
                    val value = SnapshotStateKt.a(adStateFlow, composer).value
                    val modifier = firstCapture as Modifier
                    val badgeText = secondCapture as String
                    val badgeCallback = thirdCapture as Function1<Any?, Unit>
                    when (value) {
                        is BadgeVisibleState -> {
                            // Each branch places its work between B and J calls with its own
                            // constant, and no two branches use the same constant.
                            composer.B(-1855563393)
                            // The visible state draws a tracked AD_BADGE button whose content is
                            // AdBadgeContentLambda variant 0, built from the captured modifier,
                            // text and callback.
                            ButtonTracking.trackedButton(
                                null,
                                ButtonType.AD_BADGE,
                                onButtonRendered,
                                ComposableLambdaKt.b(
                                    composer,
                                    -1432640859,
                                    AdBadgeContentLambda(modifier, badgeText, badgeCallback, 0)
                                ),
                                composer,
                                changed shl 3 and 0x380 or 0xc30,
                                1
                            )
                            composer.J()
                        }
                        is BadgeAlternateState -> {
                            composer.B(-1855562942)
                            // The alternate state differs only in content variant 1 and its
                            // constants. In both calls the flags are changed shl 3 and 0x380 or
                            // 0xc30. For changed 0x70 this gives 0x380 or 0xc30, which is 0xfb0.
                            // For changed 0x80 the masked part is 0, so the result is 0xc30.
                            ButtonTracking.trackedButton(
                                null,
                                ButtonType.AD_BADGE,
                                onButtonRendered,
                                ComposableLambdaKt.b(
                                    composer,
                                    -159323954,
                                    AdBadgeContentLambda(modifier, badgeText, badgeCallback, 1)
                                ),
                                composer,
                                changed shl 3 and 0x380 or 0xc30,
                                1
                            )
                            composer.J()
                        }
                        is BadgeHiddenState -> {
                            // Hidden, disabled, null and any unrecognised state render nothing,
                            // and they differ only in the constant passed to B.
                            composer.B(-1855562497)
                            composer.J()
                        }
                        is BadgeDisabledState -> {
                            composer.B(-1855562439)
                            composer.J()
                        }
                        null -> {
                            composer.B(-1855562404)
                            composer.J()
                        }
                        else -> {
                            composer.B(-1855562380)
                            composer.J()
                        }
                    }
                }
                // Returning Unit lets the badge path also satisfy the Any return type.
                Unit
            }
        }
    }
}
