/*
 * Composable body that derives the VAST native ad's template pieces from its stored renderer,
 * state, callbacks and asset, then passes them with modifierParams to TemplateHost2. Change
 * tracking follows the same pattern as the other content classes: only the modifier slot is
 * computed, and the caller's flags decide skipping. The derived pieces are built again on every
 * run of the body and are not remembered between compositions.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.support.v4.media.g
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.moloco.sdk.internal.publisher.ImageAsset
import com.moloco.sdk.internal.publisher.nativead.ui.templates.TemplateData
import com.moloco.sdk.internal.publisher.nativead.ui.templates.TemplateHost2
import com.moloco.sdk.internal.publisher.nativead.ui.templates.TextParams
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.HttpRequest
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAsset
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.ParamHolder
import dispatch.ActionInvoker
import app.core.SwitchedLambda
import mappers.NativeAssetMappers
import options.TemplateOptions

class NativeAdVastContent(
    val renderer: ParamHolder,
    val adState: HttpRequest,
    val vastCallbacks: ImageAsset,
    val mediaTemplate: TextParams,
    val adRenderer: NativeAsset,
    val ctaTemplate: TextParams,
    val icon: g,
    val showAdChoices: Boolean,
    val adChoices: ActionInvoker?,
    val modifierParams: TemplateOptions
) : (Modifier, Composer, Int) -> Unit {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int) {
        var flags = changed
        if (flags and 0xe == 0) {
            flags = flags or if (composer.changed(modifier)) 4 else 2
        }
        if (flags and 0x5b == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The supplier built from adState and vastCallbacks feeds only the g(9, renderer, ...)
            // call on the next line. bodyTemplate and ctaStyle instead come from adRenderer with
            // the same callbacks.
            val mediaClick = NativeAssetMappers.actionSupplier(adState, vastCallbacks)
            val titleTemplate = g(9, renderer, mediaClick)
            val bodyTemplate = NativeAssetMappers.textParams(adRenderer, vastCallbacks)
            val ctaStyle = NativeAssetMappers.sizedTextStyle(adRenderer, vastCallbacks)
            // When showAdChoices is false, TemplateData receives null even if adChoices is set.
            val adChoicesClick = if (showAdChoices) adChoices else null

            // The TemplateData order does not follow the local names: mediaTemplate goes second
            // and the mapped bodyTemplate third. vastCallbacks is also wrapped again in a
            // SwitchedLambda with 7.
            TemplateHost2.NativeTemplate(
                modifier,
                TemplateData(
                    titleTemplate,
                    mediaTemplate,
                    bodyTemplate,
                    ctaTemplate,
                    ctaStyle,
                    icon,
                    adChoicesClick,
                    SwitchedLambda(vastCallbacks, 7)
                ),
                modifierParams,
                composer,
                flags and 0xe
            )
        }
    }
}
