/*
 * Content lambda that renders a VAST ad in a ColumnScope for the template built by
 * TemplateHost2.NativeTemplate. It casts state.data, takes a VastAd and an AssetStyle from it, and
 * applies the style to a modifier built with IconTemplate.iconSize and 6. It then calls
 * VastRenderer.renderAd with that modifier, VastColors and the captured ViewVisibilityTracker. The
 * captured changed value is NativeTemplate's dirty.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastColors
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastRenderer
import kotlin.jvm.internal.Lambda
import modifiers.AssetModifiers
import style.AssetStyle
import tracking.ViewVisibilityTracker

class VastMediumLambda(
    val state: TemplateData,
    val viewVisibilityTracker: ViewVisibilityTracker,
    val changed: Int,
) : Lambda<Unit>(3), Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changedFlags: Int) {
        val dirty = if ((changedFlags and 0xe) == 0) {
            changedFlags or (if (composer.changed(scope)) 4 else 2)
        } else {
            changedFlags
        }
        // 18 is 2|16: both tracked slots unchanged with bit 0 clear, and only then may the render
        // be skipped.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = SizeKt.f(scope.a(PaddingKt.g(Modifier, IconTemplate.iconSize, 6), true))
            val media = state.data as android.support.v4.media.g
            val styledModifier = AssetModifiers.withStyle(modifier, media.d as AssetStyle)
            val backgroundColor = Color.b
            val style = media.d as AssetStyle
            // The same AssetStyle is given for all three VastColors arguments.
            val vastColors = VastColors(style, style, style)
            // renderAd receives only bits 7-9 of the captured changed value, which are the
            // tracker's slot in NativeTemplate's dirty; dirty 148 gives 148 and 0x380 = 128.
            VastRenderer.renderAd(
                media.c as VastAd,
                styledModifier,
                backgroundColor,
                null,
                null,
                null,
                null,
                null,
                vastColors,
                null,
                null,
                null,
                viewVisibilityTracker,
                composer,
                819662208,
                changed and 0x380,
                3088
            )
        }
    }
}
