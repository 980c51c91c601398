/*
 * Content lambda that draws a template's main image in a ColumnScope. It passes Modifier through
 * PaddingKt, the scope and SizeKt with IconTemplate.iconSize and 11, and applies the image's style
 * with AssetModifiers.withStyle. It then hands the TextParams value from state.data to
 * AdImages.AdCenteredMainImage with the description "main image".
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import images.AdImages
import kotlin.jvm.internal.Lambda
import modifiers.AssetModifiers

class NativeMediumImageLambda(
    val state: TemplateData,
) : Lambda<Unit>(3), Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
        // 18 is 2|16, both tracked slots unchanged with bit 0 clear; only then, and only while the
        // composer is skipping, is drawing skipped.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = SizeKt.f(scope.a(PaddingKt.g(Modifier, IconTemplate.iconSize, 11), true))
            // state.data must be TextParams; null or another type throws here.
            val image = state.data as TextParams
            val styledModifier = AssetModifiers.withStyle(modifier, image.style)
            AdImages.AdCenteredMainImage(
                image.value,
                "main image",
                styledModifier,
                null,
                null,
                null,
                ContentScale.Companion.b,
                0.0f,
                null,
                0,
                composer,
                1572912,
                952
            )
        }
    }
}
