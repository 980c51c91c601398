/*
 * Keeps untyped modifier and data values plus a renderType, and replays the chosen ad composable
 * when invoke runs with a Composer. renderType alone decides what each slot must hold, and invoke
 * casts them back. A mismatched pair therefore fails with ClassCastException only at invocation,
 * not at construction.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import com.moloco.sdk.internal.publisher.nativead.ui.templates.SpacedTemplate
import com.moloco.sdk.internal.publisher.nativead.ui.templates.TemplateData
import com.moloco.sdk.internal.publisher.nativead.ui.templates.TemplateHost
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdContainer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdControls
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastAdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastAdContent
import sections.TemplateSections

/**
 * Recompose callback for the privacy icon, the templates and the VAST ad composables.
 *
 * @property renderType Type of composable to render:
 *   - 0: PrivacyIcon
 *   - 1: TemplateHost.Render
 *   - 2: SpacedTemplate.Render
 *   - 3: AdContainer.Container
 *   - 4: AdControls.Controls (with skipping)
 *   - else: VastAdContent.Content
 */
internal class AdRenderLambda(
    private val modifier: Any?,
    private val data: Any?,
    private val tag: Int,
    private val renderType: Int
) : (Composer, Int) -> Unit {

    /**
     * The argument order is swapped against the primary constructor: the renderer goes into data
     * and the modifier into modifier. The else branch, reached through type 5, reads them that
     * way.
     */
    constructor(renderer: VastAdRenderer, modifier: Modifier, tag: Int) : this(modifier, renderer, tag, 5)

    override fun invoke(composer: Composer, changed: Int) {
        val tag = this.tag or 1

        when (this.renderType) {
            0 -> PrivacyIcon(this.modifier as Modifier, this.data as () -> Unit, composer, tag)
            1 -> TemplateHost.Render(this.modifier as Modifier, this.data as TemplateData, composer, tag)
            2 -> SpacedTemplate.Render(this.modifier as Modifier, this.data as TemplateSections, composer, tag)
            // For type 3, the modifier slot holds the AdContainer receiver, and data holds the
            // content lambda handed to Container.
            3 -> (this.modifier as AdContainer).Container(this.data as ComposableLambdaImpl, composer, tag)
            4 -> {
                // Skips when nothing changed, otherwise renders the ad controls
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // For type 4, modifier holds the controller. Its uiState is read and two
                    // method references are bound on each invocation that is not skipped.
                    val controller = this.modifier as VastAdController
                    // The flags come from the raw field, not the local tag. Bits outside 0xe are
                    // dropped and 0x40 is added, so tag 5 gives 0x44.
                    AdControls.Controls(
                        controller.uiState,
                        controller::goNextAdPartOrDismissAd,
                        controller::onButtonRendered,
                        this.data as M7.k_2,
                        composer,
                        (this.tag and 0xe) or 0x40
                    )
                }
            }
            else -> VastAdContent.Content(this.data as VastAdRenderer, this.modifier as Modifier, composer, tag)
        }
    }
}
